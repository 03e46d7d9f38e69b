/*
 * Passes date box selections on to the tool bar's date preset logic through its helper.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The date box applies the chosen preset (FilterToolBar.applyDatePreset). */
class DateComboListener implements ActionListener {
    private final FilterToolBar toolBar;
    private final String anyText;

    DateComboListener(FilterToolBar toolBar, String anyText) {
        this.toolBar = toolBar;
        this.anyText = anyText;
    }

    public void actionPerformed(ActionEvent e) {
        // Hands helper.choose the box, its field and a lambda that passes anyText when the "any"
        // entry is chosen and an empty string otherwise.
        toolBar.helper.choose(toolBar.getDateBox(), FilterField.DATE, () -> toolBar.applyDatePreset(anyText.equals(
                toolBar.getDateBox().getSelectedItem()) ? anyText : "", null));
    }
}
