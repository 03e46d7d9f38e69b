/*
 * Enum with a single constant, naming what DatePicker.open is asked for.
 */
package com.brabeza.config;

/** What a DatePicker asks for. */
public enum DateType {
    DATE
}
