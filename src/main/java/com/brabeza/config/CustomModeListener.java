/*
 * Reacts to choosing the custom cache policy by changing the shared icon label's text and
 * repainting the options dialog.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cache page: choosing the custom policy sets the icon label's text. */
public class CustomModeListener implements ActionListener {
    private final OptionsDialog dialog;

    public CustomModeListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // The label is reached statically through OptionsDialog, so the dialog passed in is used
        // only for the repaint.
        OptionsDialog.getIconLabel().setText(OptionsDialog.getModeLabelThree());
        dialog.repaint();
    }
}
