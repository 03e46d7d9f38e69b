/*
 * The part order, day-month-year, month-day-year or year-month-day, that a DateFormatType carries.
 */
package com.brabeza;

/**
 * Which part of a date comes first: day, month or year.
 */
public enum DateOrder {
    DMY, MDY, YMD
}
