/*
 * On an action, sets the Options dialog's static icon label to the second mode label and repaints
 * the dialog.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cache page: choosing the automatic policy sets the icon label's text. */
public class AutoModeListener implements ActionListener {
    private final OptionsDialog dialog;

    public AutoModeListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        OptionsDialog.getIconLabel().setText(OptionsDialog.getModeLabelTwo());
        dialog.repaint();
    }
}
