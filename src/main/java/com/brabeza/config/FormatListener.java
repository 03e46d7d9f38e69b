/*
 * Rebuilds the formats page's date list whenever a date order radio fires, then repaints the
 * dialog.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Formats page: a date order radio refills the date list in that order. */
public class FormatListener implements ActionListener {
    private final OptionsDialog dialog;

    public FormatListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // The list is rebuilt from static OptionsDialog state; the dialog reference serves only
        // the repaint.
        OptionsDialog.reloadDates();
        dialog.repaint();
    }
}
