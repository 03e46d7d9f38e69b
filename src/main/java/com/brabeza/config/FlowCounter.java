/*
 * Holds one shared static int, value, which starts at 0.
 */
package com.brabeza.config;

/**
 * Switch of the input dialog's code; off.
 */
public class FlowCounter {
    public static int value = 0;
}
