/*
 * Base for typed settings: holds only the key and reads, writes or resets the value in
 * PropertyStore on every call, so subclasses only convert text and keep no copy.
 */
package com.brabeza.config;

/**
 * One setting: bound to a key that PropertyStore knows, read from and saved to the settings file.
 */
public abstract class PropertyEntry {
    private final String key;

    protected PropertyEntry(String key) {
        this.key = key;
    }

    protected String read() {
        return PropertyStore.getValue(key);
    }

    protected void write(String value) {
        PropertyStore.setValue(key, value);
    }

    /** Restores the default value of the key. */
    public void reset() {
        PropertyStore.reset(key);
    }
}
