/*
 * Clears the text of the icon label held statically by OptionsDialog and repaints the dialog so
 * the empty label shows at once.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cache page: choosing the off policy clears the icon label's text. */
public class OffModeListener implements ActionListener {
    private final OptionsDialog dialog;

    public OffModeListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        OptionsDialog.getIconLabel().setText("");
        dialog.repaint();
    }
}
