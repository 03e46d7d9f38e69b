/*
 * Holds Locale constants in two groups, help-page languages and font groups, which code elsewhere
 * can compare with the current locale. Most are the JDK's own constants. The rest are built from a
 * language code, optionally with a country: German in Austria, plain Thai, and Thai in Thailand.
 */
package com.brabeza.spv;

import java.util.Locale;

/**
 * The locales that have their own help pages, and the locales that need their own fonts.
 */
public class AppLocales {
    public static final Locale FIRST_LANGUAGE = Locale.GERMAN;
    public static final Locale FIRST_LANGUAGE_VARIANT = Locale.GERMANY;
    public static final Locale FIRST_LANGUAGE_REGION = new Locale("de", "AT");
    public static final Locale SECOND_LANGUAGE = Locale.FRENCH;
    public static final Locale SECOND_LANGUAGE_VARIANT = Locale.FRANCE;
    public static final Locale THIRD_LANGUAGE = Locale.ITALIAN;

    public static final Locale FIRST_FONT_GROUP = Locale.JAPANESE;
    public static final Locale FIRST_FONT_GROUP_VARIANT = Locale.JAPAN;
    public static final Locale SECOND_FONT_GROUP = Locale.CHINESE;
    public static final Locale SECOND_FONT_GROUP_VARIANT = Locale.SIMPLIFIED_CHINESE;
    public static final Locale SECOND_FONT_GROUP_REGION = Locale.TRADITIONAL_CHINESE;
    public static final Locale THIRD_FONT_GROUP = Locale.KOREAN;
    public static final Locale THIRD_FONT_GROUP_VARIANT = Locale.KOREA;
    public static final Locale FOURTH_FONT_GROUP = new Locale("th");
    public static final Locale FOURTH_FONT_GROUP_VARIANT = new Locale("th", "TH");
}
