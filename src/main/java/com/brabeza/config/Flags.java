/*
 * Holds one shared static boolean, testMode, which starts as false.
 */
package com.brabeza.config;

/**
 * Switch of the page setup code; off.
 */
public class Flags
{
    public static boolean testMode = false;
}
