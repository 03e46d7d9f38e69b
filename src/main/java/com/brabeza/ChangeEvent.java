/*
 * Holds one record's values in a map keyed by field id, together with its row in the document.
 * DataRecord.read creates one per data line and fills it through setValue, and readers pick values
 * by the DataRecord field constants.
 */
package com.brabeza;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * One record of a document: its values by field id.
 */
public class ChangeEvent {
    private final int index;
    /**
     * A field that was never set reads as null from getValue, the same as a field set to null.
     */
    private final Map<Integer, Object> values = new HashMap<>();

    public ChangeEvent(int index) {
        this.index = index;
    }

    public Object getValue(int fieldId) {
        return values.get(fieldId);
    }

    public void setValue(int fieldId, Object value) {
        values.put(fieldId, value);
    }

    /** The row of this record in its document. */
    public int getIndex() {
        return index;
    }

    /** The record's code, or its row when it has none. */
    public String getKey() {
        Object code = values.get(DataRecord.CODE);
        // Example: a record at row 4 with no CODE value, or an empty one, has key "4"; with CODE
        // "A7" its key is "A7".
        return code == null || code.toString().isEmpty() ? String.valueOf(index) : code.toString();
    }

    /** The record's values, a line a field, by field id. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts the lines by field id, so field 1 comes before 181; null
        // values print as nothing after the colon.
        for (Map.Entry<Integer, Object> value : new TreeMap<>(values).entrySet())
            text.append(value.getKey()).append(": ").append(value.getValue() == null ? "" : value.getValue()).append('\n');
        return text.toString();
    }

    /** A record can be shown when it has a name. */
    public boolean isSelectable() {
        Object name = values.get(DataRecord.NAME);
        return name != null && !name.toString().isEmpty();
    }
}
