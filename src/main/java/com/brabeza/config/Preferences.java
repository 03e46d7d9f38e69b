/*
 * Factory of typed setting entries: each method returns a new entry bound to a fixed key, so
 * values live only in the property store and any two entries for one key see the same value. Text,
 * number and yes/no entries differ only in how they convert the stored text.
 */
package com.brabeza.config;

/**
 * The settings of the Options dialog, each bound to a key of PropertyStore.
 */
public class Preferences {

    // general page
    public static TextEntry selectionMode() { return new TextEntry("options.selection.mode"); }
    /**
     * Reading a number entry whose stored text is not a whole number throws when getValue is
     * called.
     */
    public static NumberEntry sizeValue() { return new NumberEntry("options.size"); }
    public static NumberEntry fixedCount() { return new NumberEntry("options.fixed.count"); }
    public static NumberEntry sizeLimit() { return new NumberEntry("options.size.limit"); }
    public static TextEntry styleValue() { return new TextEntry("options.style"); }
    public static YesNoEntry autoStart() { return new YesNoEntry("options.auto.start"); }
    public static YesNoEntry autoSave() { return new YesNoEntry("options.auto.save"); }

    // cache page
    public static TextEntry cachePolicy() { return new TextEntry("cache.policy"); }
    public static YesNoEntry showHidden() { return new YesNoEntry("cache.show.hidden"); }
    public static YesNoEntry markFlag() { return new YesNoEntry("cache.mark"); }

    // formats page
    public static YesNoEntry rememberChoice() { return new YesNoEntry("date.remember"); }
    /**
     * The date and account keys come from SettingsStore constants, so these values are shared with
     * any code reading those keys.
     */
    public static TextEntry dateFormat() { return new TextEntry(SettingsStore.DATE_FORMAT); }
    public static TextEntry dateSeparator() { return new TextEntry(SettingsStore.DATE_SEPARATOR); }
    public static TextEntry formatCode() { return new TextEntry(SettingsStore.DATE_ORDER); }

    // account page
    public static TextEntry userName() { return new TextEntry(SettingsStore.ACCOUNT_NAME); }
    public static TextEntry passwordText() { return new TextEntry(SettingsStore.ACCOUNT_PASSWORD); }
    public static NumberEntry maxSize() { return new NumberEntry("account.max.size"); }
    public static TextEntry secretValue() { return new TextEntry("account.secret"); }
}
