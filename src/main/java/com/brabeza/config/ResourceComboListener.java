/*
 * Action for the resource combo box: it reads the chosen item and lets the tool bar helper run the
 * update for the resource field.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The resource box keeps the records of the chosen resource or named parameter. */
@SuppressWarnings("serial")
class ResourceComboListener extends AbstractAction {
    private final FilterToolBar toolBar;

    ResourceComboListener(FilterToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @SuppressWarnings("unchecked")
    public void actionPerformed(ActionEvent e) {
        final Object choice = toolBar.getResourceBox().getSelectedItem();
        toolBar.helper.choose(toolBar.getResourceBox(), FilterField.RESOURCE, () -> {
            // The any-resource entry is stored directly with no parsed selection; any other choice
            // is treated as text, parsed by the tool bar and applied as the resource filter.
            if (choice.equals(FilterToolBar.RESOURCE_ANY))
                toolBar.helper.store(FilterField.RESOURCE, choice, FilterToolBar.RESOURCE_ANY, 0, null);
            else
                FilterToolBar.applyFilter(toolBar, FilterField.RESOURCE, FilterToolBar.parseSelectionFor(toolBar, (String) choice));
        });
    }
}
