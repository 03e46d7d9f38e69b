/*
 * Turns a choice in the level box into a stored level filter through the tool bar's helper.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.brabeza.DataRecord;

/** The level box keeps the records of the chosen level; its second entry is the top level, 0. */
@SuppressWarnings("serial")
class LevelComboListener extends AbstractAction {
    private final FilterToolBar toolBar;

    LevelComboListener(FilterToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        // Read once, when the event fires, so the deferred work uses this choice.
        final Object choice = toolBar.getLevelBox().getSelectedItem();
        // Stores the choice against LEVEL_ANY and DataRecord.LEVEL; the top entry is stored as "0"
        // and every other choice as itself.
        toolBar.helper.choose(toolBar.getLevelBox(), FilterField.LEVEL, () -> toolBar.helper.store(FilterField.LEVEL,
                choice, FilterToolBar.LEVEL_ANY, DataRecord.LEVEL,
                choice.equals(FilterToolBar.LEVEL_TOP) ? "0" : choice));
    }
}
