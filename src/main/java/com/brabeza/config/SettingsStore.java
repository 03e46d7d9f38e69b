/*
 * Maps each page setup, date, filter, folder and account setting to a PropertyStore key. The
 * static accessors build a new entry object on every call, and that entry reads and writes its key
 * in PropertyStore, so two calls give separate objects over the same stored value. The few
 * instance methods need getInstance.
 */
package com.brabeza.config;

/**
 * The page setup, date and state settings, each bound to a key of PropertyStore.
 */
public class SettingsStore {
    /**
     * The date and account keys are package-visible constants so that other classes in this
     * package use the same key strings.
     */
    static final String DATE_FORMAT = "date.format";
    static final String DATE_SEPARATOR = "date.separator";
    static final String DATE_ORDER = "date.order";
    static final String ACCOUNT_NAME = "account.name";
    static final String ACCOUNT_PASSWORD = "account.password";

    /**
     * Created eagerly when the class loads, with no state of its own, so every caller shares it.
     */
    private static final SettingsStore instance = new SettingsStore();

    public static SettingsStore getInstance() {
        return instance;
    }

    // page setup
    public static StringEntry scaleMode() { return new StringEntry("page.scale.mode"); }
    public static NumberEntry scalePercent() { return new NumberEntry("page.scale.percent"); }
    public static NumberEntry fitWidthPages() { return new NumberEntry("page.fit.wide"); }
    public static NumberEntry fitTallPages() { return new NumberEntry("page.fit.tall"); }
    public static YesNoEntry centered() { return new YesNoEntry("page.centered"); }
    public static StringEntry headerStyle() { return new StringEntry("page.header"); }
    public static YesNoEntry cropMarks() { return new YesNoEntry("page.crop.marks"); }
    public static DecimalEntry paperWidth() { return new DecimalEntry("page.paper.width"); }
    public static DecimalEntry paperHeight() { return new DecimalEntry("page.paper.height"); }
    public static DecimalEntry marginLeft() { return new DecimalEntry("page.margin.left"); }
    public static DecimalEntry marginTop() { return new DecimalEntry("page.margin.top"); }
    public static DecimalEntry marginRight() { return new DecimalEntry("page.margin.right"); }
    public static DecimalEntry marginBottom() { return new DecimalEntry("page.margin.bottom"); }
    public static NumberEntry orientation() { return new NumberEntry("page.count"); }
    public static NumberEntry paperIndex() { return new NumberEntry("page.paper.index"); }

    // dates
    public static StringEntry dateFormatStore() { return new StringEntry(DATE_FORMAT); }
    public static StringEntry dateOrderStore() { return new StringEntry(DATE_ORDER); }
    public static StringEntry separatorStore() { return new StringEntry(DATE_SEPARATOR); }

    // data directory
    public static String getDirectoryRoot() {
        return PropertyStore.getValue("data.directory.root");
    }

    public static String getDirectoryName() {
        return PropertyStore.getValue("data.directory.name");
    }

    /**
     * Reads the yes/no word stored under the key, so the answer follows the stored text rather
     * than a cached flag.
     */
    public boolean isInstantFilter() {
        return new YesNoEntry("filter.instant").getValue();
    }

    public String getLastDirectory() {
        return PropertyStore.getValue("file.last.directory");
    }

    public void setLastDirectory(String directory) {
        PropertyStore.setValue("file.last.directory", directory);
    }

    public String getAccountName() {
        return PropertyStore.getValue(ACCOUNT_NAME);
    }

    /** True while no account password is set. */
    public boolean isUnconfigured() {
        // The account counts as unconfigured exactly while the stored password text has length
        // zero; the account name plays no part.
        return PropertyStore.getValue(ACCOUNT_PASSWORD).length() == 0;
    }
}
