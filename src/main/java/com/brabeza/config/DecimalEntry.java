/*
 * Reads and writes a property as a double, using PropertyEntry's text storage.
 */
package com.brabeza.config;

/** A decimal-number setting. */
public class DecimalEntry extends PropertyEntry {

    public DecimalEntry(String key) {
        super(key);
    }

    public double getValue() {
        // Text that is not a number makes Double.parseDouble throw NumberFormatException.
        return Double.parseDouble(read().trim());
    }

    public void setValue(double value) {
        write(Double.toString(value));
    }
}
