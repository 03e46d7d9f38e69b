/*
 * Reordering these constants changes which selected value each field maps to.
 */
package com.brabeza.config;

/** The boxes of the FilterToolBar, in the order of its selected values. */
public enum FilterField {
    STATUS, TYPE, DATE, LEVEL, RESOURCE
}
