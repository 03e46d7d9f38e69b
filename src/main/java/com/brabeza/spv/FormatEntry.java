/*
 * Holds one date format's day-first and month-first patterns plus its key, and picks the pattern
 * to use for a date order code.
 */
package com.brabeza.spv;

import java.util.regex.Pattern;

import com.brabeza.DateOrder;

/**
 * One date format: its pattern with the day first, its pattern with the month first, and its key.
 */
public class FormatEntry {
    /** A day-first pattern with a year: optional weekday, day, separator, month, separator, year, rest. */
    private static final Pattern DAY_FIRST_WITH_YEAR = Pattern.compile("^(EEE )?dd(.)(M+)\\2(y+)(.*)$");

    private final String pattern;
    private final String monthFirstPattern;
    private final int key;

    public FormatEntry(String pattern, String monthFirstPattern, int key) {
        this.pattern = pattern;
        this.monthFirstPattern = monthFirstPattern;
        this.key = key;
    }

    /** The pattern for a date order code; year first turns a day-first pattern with a year around. */
    public String pattern(String order) {
        switch (DateFormats.parseDateOrder(order)) {
            case MDY:
                return monthFirstPattern;
            case YMD:
                // The rewrite keeps the weekday, moves the year to the front and writes the day as
                // dd. For example, EEE dd.MM.yyyy HH:mm becomes EEE yyyy.MM.dd HH:mm. A pattern
                // that does not match is returned unchanged.
                return DAY_FIRST_WITH_YEAR.matcher(pattern).replaceFirst("$1$4$2$3$2dd$5");
            // Day first, and any other order, use the stored pattern as it is.
            default:
                return pattern;
        }
    }

    public int key() {
        return key;
    }
}
