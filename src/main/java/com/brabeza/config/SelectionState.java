/*
 * Remembers, for each FilterField, the last choice a box applied, so a refused change can put the
 * box back to that choice.
 */
package com.brabeza.config;

import java.util.EnumMap;
import java.util.Map;

/** The choices the FilterToolBar's boxes last applied, so that a refused change can be undone. */
class SelectionState {
    /**
     * Holds at most one choice for each field, and get returns null for a field that was never
     * set; ToolBarHelper then falls back to the box's first item.
     */
    private final Map<FilterField, Object> choices = new EnumMap<FilterField, Object>(FilterField.class);

    void set(FilterField field, Object choice) {
        choices.put(field, choice);
    }

    Object get(FilterField field) {
        return choices.get(field);
    }
}
