/*
 * A PropertyEntry that reads and writes its key's value as plain text, with no conversion.
 */
package com.brabeza.config;

/** A text setting of the page setup and the program's state. */
public class StringEntry extends PropertyEntry {

    public StringEntry(String key) {
        super(key);
    }

    public String getString() {
        return read();
    }

    public void setString(String value) {
        write(value);
    }

    /**
     * Gives the same read as getString, under a different name.
     */
    public String getValue() {
        return read();
    }
}
