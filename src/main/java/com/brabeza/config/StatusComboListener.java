/*
 * Wires the status combo box into the shared ToolBarHelper: the chosen item is read once, and only
 * if choose accepts the change does it become a STATUS criterion.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.brabeza.DataRecord;

/** The status box keeps the records of the chosen status. */
class StatusComboListener implements ActionListener {
    private final FilterToolBar toolBar;
    private final String anyText;

    StatusComboListener(FilterToolBar toolBar, String anyText) {
        this.toolBar = toolBar;
        this.anyText = anyText;
    }

    public void actionPerformed(ActionEvent e) {
        // Read before choose runs, because choose may reset the box to an earlier item when the
        // change is refused.
        final Object choice = toolBar.getStatusBox().getSelectedItem();
        // The choice is passed both as the text to compare against "any" and as the value to match
        // in the DataRecord.STATUS field.
        toolBar.helper.choose(toolBar.getStatusBox(), FilterField.STATUS,
                () -> toolBar.helper.store(FilterField.STATUS, choice, anyText, DataRecord.STATUS, choice));
    }
}
