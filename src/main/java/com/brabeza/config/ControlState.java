/*
 * Holds one static int, level, that any code may read or change; it starts at 0.
 */
package com.brabeza.config;

/** Opaque switch of ValueSelectionDialog; always 0. */
public class ControlState {
    public static int level = 0;
}
