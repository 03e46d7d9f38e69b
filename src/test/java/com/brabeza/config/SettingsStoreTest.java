/*
 * Tests that items in Preferences and SettingsStore persist, reset to the defaults PropertyStore
 * lists, and refuse unknown keys with a message. Persistence is checked by reading each item
 * through a separate class loader, whose copies of the classes start with fresh static state.
 * MessageBoxes catches the refusal boxes, and the items the tests write are reset after each test.
 */
package com.brabeza.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SettingsStoreTest {

    @Before
    public void quietDialogs() {
        MessageBoxes.install();
        MessageBoxes.last = null;
    }

    @After
    public void restoreDefaults() {
        // Resets what the tests write so that later tests and runs start from the defaults.
        Preferences.sizeValue().reset();
        Preferences.autoSave().reset();
        Preferences.userName().reset();
        SettingsStore.marginLeft().reset();
    }

    /** Reads an item's value in a fresh copy of the program's classes, as after a restart. */
    private static Object readAfterRestart(String owner, String item) throws Exception {
        // Loads the program's classes from the same location as PropertyStore, with the platform
        // loader as parent, so none of them are shared with this test's copy.
        URL classes = PropertyStore.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader restarted = new URLClassLoader(new URL[]{classes}, ClassLoader.getPlatformClassLoader())) {
            Class<?> type = restarted.loadClass("com.brabeza.config." + owner);
            // Fails if the class came from the test's own loader, which would defeat the check.
            assertFalse(type == Class.forName("com.brabeza.config." + owner));
            // Calls the static item accessor and then getValue by reflection, since the fresh
            // classes cannot be cast to the test's types.
            Object entry = type.getMethod(item).invoke(null);
            return entry.getClass().getMethod("getValue").invoke(entry);
        }
    }

    @Test
    public void setValuesSurviveARestart() throws Exception {
        Preferences.sizeValue().setValue(42);
        Preferences.autoSave().setValue(true);
        Preferences.userName().setText("someone");
        SettingsStore.marginLeft().setValue(12.5);

        assertEquals(42, readAfterRestart("Preferences", "sizeValue"));
        assertEquals(Boolean.TRUE, readAfterRestart("Preferences", "autoSave"));
        assertEquals("someone", readAfterRestart("Preferences", "userName"));
        assertEquals(12.5, readAfterRestart("SettingsStore", "marginLeft"));

        Preferences.autoSave().setValue(false);
        // Changing a value again must be stored too, not only the first write.
        assertEquals(Boolean.FALSE, readAfterRestart("Preferences", "autoSave"));
    }

    @Test
    public void settingsFileLivesUnderTheTestHome() {
        // Writing a setting makes sure the settings file exists before the test looks for it.
        SettingsStore.getInstance().setLastDirectory("somewhere");
        String home = System.getProperty("user.home");
        // The test run must point user.home away from HOME, so the file lands in the test's own
        // directory.
        assertNotEquals(System.getenv("HOME"), home);
        File file = new File(PropertyStore.getFilePath(true));
        assertTrue(file.getPath(), file.isFile() && file.getPath().startsWith(home));
    }

    @Test
    public void resetGivesTheDefault() {
        Preferences.fixedCount().setValue(9);
        SettingsStore.paperWidth().setValue(100.0);
        Preferences.fixedCount().reset();
        SettingsStore.paperWidth().reset();
        // The defaults are parsed from the same strings PropertyStore gives, so the check holds
        // whatever the defaults are.
        assertEquals(Integer.parseInt(PropertyStore.getDefaultValue("options.fixed.count")), Preferences.fixedCount().getValue());
        assertEquals(Double.parseDouble(PropertyStore.getDefaultValue("page.paper.width")), SettingsStore.paperWidth().getValue(), 0.0);
        assertTrue(SettingsStore.paperWidth().getValue() > 0.0);
    }

    @Test
    public void unknownKeyIsRefused() {
        // An unknown key reads as an empty string and raises a box whose text ends with the key.
        assertEquals("", PropertyStore.getValue("no.such.setting"));
        assertNotNull(MessageBoxes.last);
        assertTrue(MessageBoxes.last, MessageBoxes.last.endsWith("no.such.setting"));

        MessageBoxes.last = null;
        // Setting an unknown key is refused the same way and does not create it.
        PropertyStore.setValue("no.such.setting", "x");
        assertTrue(MessageBoxes.last.endsWith("no.such.setting"));
        assertEquals("", PropertyStore.getValue("no.such.setting"));
    }
}
