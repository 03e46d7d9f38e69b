/*
 * Holds one shared static int, mode, which starts at 0.
 */
package com.brabeza.config;

/**
 * Holds the opaque switch of the row actions; always 0.
 */
public class TextCanvas {
    public static int mode = 0;
}
