/*
 * A PropertyEntry for Options dialog text, adding an emptiness check alongside plain reads and
 * writes.
 */
package com.brabeza.config;

/** A text setting of the Options dialog. */
public class TextEntry extends PropertyEntry {

    public TextEntry(String key) {
        super(key);
    }

    public String getText() {
        return read();
    }

    public void setText(String text) {
        write(text);
    }

    public String getValue() {
        return read();
    }

    public boolean isEmpty() {
        // Empty means the stored text has length zero.
        return read().length() == 0;
    }
}
