/*
 * Resetting the selections must come first, because the new filter, with empty text, is built from
 * the values selected afterwards; the table model then unhides every record.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.brabeza.spv.SPVFrame;

/** The result panel's reset button: clears the main window's tool bar filter and shows every record. */
class ResetAction implements ActionListener {
    private final ResultPanel panel;

    ResetAction(ResultPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        FilterToolBar toolBar = SPVFrame.mainFrame.getFilterToolBar();
        toolBar.resetSelections();
        toolBar.setFilter(new FilterSpec("", toolBar.getSelectedValues()));
        panel.getTable().getDataModel().reset();
    }
}
