/*
 * The account page's secret checkbox calls this listener, which has OptionsDialog update the
 * secret row through its static refreshSecret and then repaints the dialog instance it was given.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Account page: the secret box shows or hides the secret row. */
public class SecretToggleListener implements ActionListener {
    private final OptionsDialog dialog;

    public SecretToggleListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        OptionsDialog.refreshSecret();
        dialog.repaint();
    }
}
