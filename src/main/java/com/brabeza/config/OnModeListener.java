/*
 * Puts OptionsDialog's first mode label text on the shared static icon label, then repaints the
 * owning dialog so the change appears at once.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cache page: choosing the high policy sets the icon label's text. */
public class OnModeListener implements ActionListener {
    private final OptionsDialog dialog;

    public OnModeListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        OptionsDialog.getIconLabel().setText(OptionsDialog.getModeLabelOne());
        dialog.repaint();
    }
}
