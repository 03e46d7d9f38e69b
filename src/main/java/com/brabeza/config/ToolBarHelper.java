/*
 * Shared by a FilterToolBar's box listeners. choose guards against re-entry and refusal, runs the
 * listener's apply step, records the box's choice in SelectionState and then tells the host. store
 * builds the single criterion for a field and hands it to the tool bar.
 */
package com.brabeza.config;

import java.util.LinkedList;

import javax.swing.JComboBox;

import com.brabeza.FilterCriterion;
import com.brabeza.Operator;

/**
 * What the box listeners of a FilterToolBar share: a change is refused while the override is active
 * (the box goes back to its last applied choice); an applied choice is stored and the host told.
 */
class ToolBarHelper {
    private final FilterToolBar toolBar;
    /**
     * Set while a choice is being handled. Resetting the box inside choose fires the box's action
     * listener again, and this flag makes that nested call return at once.
     */
    private boolean busy = false;

    ToolBarHelper(FilterToolBar toolBar) {
        this.toolBar = toolBar;
    }

    /** Applies the box's choice through apply, unless the change is refused or comes while one is applied. */
    void choose(JComboBox box, FilterField field, Runnable apply) {
        if (busy || FilterToolBar.isSuppressed(toolBar) || box.getSelectedItem() == null)
            return;
        busy = true;
        try {
            // A true result refuses the change. The box goes back to its last stored choice, or to
            // item 0 when none is stored, and the host is not told.
            if (FilterToolBar.runPermissionCheck(toolBar)) {
                Object last = toolBar.selection == null ? null : toolBar.selection.get(field);
                box.setSelectedItem(last != null ? last : box.getItemAt(0));
                return;
            }
            apply.run();
            // Made lazily, at the first accepted choice.
            if (toolBar.selection == null)
                toolBar.selection = new SelectionState();
            toolBar.selection.set(field, box.getSelectedItem());
        } finally {
            // Cleared in finally, so a refusal or an exception in apply does not leave the helper
            // stuck busy.
            busy = false;
        }
        // Reached only after a successful apply, because the refusal path returns from inside the
        // try.
        FilterToolBar.getHost(toolBar).notifyChanged(true, toolBar);
    }

    /** Stores for the field: every record when the choice is the box's "any" text, else those whose field equals it. */
    void store(FilterField field, Object choice, String anyText, int fieldId, Object value) {
        LinkedList<FilterCriterion> criteria = new LinkedList<FilterCriterion>();
        // choice is non-null, since choose returns on an empty selection before apply runs.
        // Choosing the any text gives one IS_ANY_VALUE criterion on field 0; any other item gives
        // fieldId EQUALS value.
        criteria.add(choice.equals(anyText) ? new FilterCriterion(0, Operator.IS_ANY_VALUE, null, null, true)
                : new FilterCriterion(fieldId, Operator.EQUALS, value, null, true));
        FilterToolBar.applyFilter(toolBar, field, criteria);
    }
}
