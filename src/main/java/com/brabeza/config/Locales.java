/*
 * Constant holder naming one locale for special decoding of bundle text.
 */
package com.brabeza.config;

import java.util.Locale;

public class Locales {
    /** The locale whose bundle texts are read as bytes and decoded again. */
    public static final Locale reencoded = Locale.JAPANESE;
}
