/*
 * Same flow as the status box, applied to the type box: capture the choice, then let ToolBarHelper
 * accept or refuse it before a TYPE criterion is stored.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.brabeza.DataRecord;

/** The type box keeps the records of the chosen type. */
class TypeComboListener implements ActionListener {
    private final FilterToolBar toolBar;
    private final String anyText;

    TypeComboListener(FilterToolBar toolBar, String anyText) {
        this.toolBar = toolBar;
        this.anyText = anyText;
    }

    public void actionPerformed(ActionEvent e) {
        // Captured first, because a refusal in choose may reset the box before apply would read
        // it.
        final Object choice = toolBar.getTypeBox().getSelectedItem();
        toolBar.helper.choose(toolBar.getTypeBox(), FilterField.TYPE,
                () -> toolBar.helper.store(FilterField.TYPE, choice, anyText, DataRecord.TYPE, choice));
    }
}
