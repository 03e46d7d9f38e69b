/*
 * Wraps FormatEntry for the settings' date format table and offers its pattern lookup under the
 * name format.
 */
package com.brabeza.config;

import com.brabeza.spv.FormatEntry;

/**
 * A date format of the settings' table: answers its pattern for a date order code.
 */
public class DateFormatSpec extends FormatEntry {

    public DateFormatSpec(String pattern, String monthFirstPattern, int key) {
        super(pattern, monthFirstPattern, key);
    }

    /** The pattern for the given date order code. */
    public String format(String order) {
        // Delegates entirely to FormatEntry.pattern.
        return pattern(order);
    }
}
