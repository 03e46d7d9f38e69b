/*
 * Wraps one resource name as DataRecord.getEntries lists it for the resource filter.
 */
package com.brabeza;

/**
 * An entry of the resource filter: one resource of the document.
 */
public class FilterEntry {
    private final String value;

    public FilterEntry(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
