/*
 * Stores a whole-number setting as decimal text under its key and parses it back when read.
 */
package com.brabeza.config;

/** A whole-number setting. */
public class NumberEntry extends PropertyEntry {

    public NumberEntry(String key) {
        super(key);
    }

    public int getValue() {
        // Surrounding spaces are trimmed; any other text that is not a whole number throws
        // NumberFormatException.
        return Integer.parseInt(read().trim());
    }

    public void setValue(int value) {
        write(Integer.toString(value));
    }
}
