/*
 * Two shared static ints, count and value, both starting at 0.
 */
package com.brabeza.spv;

public class BuildFlags {
    public static int count = 0, value = 0;
}
