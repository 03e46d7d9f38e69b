package com.brabeza;

/**
 * A row of results whose values are read by field id.
 */
public interface ResultEntry {
    Object getValue(int fieldId);
}
