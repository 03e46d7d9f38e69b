/*
 * Lists the date formats by constant name. Each constant carries the order of its day, month and
 * year and the separator between them, and DataRecord picks one from the document's dateFormat
 * property.
 */
package com.brabeza;

/**
 * The date formats the program offers. The value is the format's key in the date format tables
 * and its index in the list of formats the Options dialog shows.
 */
public enum DateFormatType {
    DD_MM_YY_HH_MM, DD_MM_YY, DD_MMMMM_YYYY_HH_MM, DD_MMMMM_YYYY, DD_MMM_HH_MM, DD_MMM_YY, DD_MMMMM, DD_MMM,
    EEE_DD_MM_YY_HH_MM, EEE_DD_MM_YY, EEE_DD_MMM_YY, EEE_HH_MM, DD_MM, DD, HH_MM, EEE_DD_MMM, EEE_DD_MM, EEE_DD,
    DD_MM_YYYY,
    YYYY_MM_DD(DateOrder.YMD, "-");

    private final DateOrder formatFirst;
    private final String dateSeparator;

    /**
     * Every constant except YYYY_MM_DD uses this: day first, with '.' between the parts.
     */
    DateFormatType() {
        this(DateOrder.DMY, ".");
    }

    DateFormatType(DateOrder formatFirst, String dateSeparator) {
        this.formatFirst = formatFirst;
        this.dateSeparator = dateSeparator;
    }

    public int getValue() {
        // The value is the ordinal, so reordering or inserting constants changes every stored
        // value and every list index.
        return ordinal();
    }

    /** The part of the date this format writes first. */
    public DateOrder getFormatFirst() {
        return formatFirst;
    }

    /** The separator this format writes between the parts of a date. */
    public String getDateSeparator() {
        return dateSeparator;
    }
}
