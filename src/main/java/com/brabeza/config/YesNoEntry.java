/*
 * A PropertyEntry that stores a boolean as the localized yes or no word.
 */
package com.brabeza.config;

/** A yes/no setting, saved as the yes or no word of the resource bundle. */
public class YesNoEntry extends PropertyEntry {

    public YesNoEntry(String key) {
        super(key);
    }

    public boolean getValue() {
        // True only when LocalizedText accepts the stored text as affirmative.
        return LocalizedText.isAffirmative(read());
    }

    public void setValue(boolean value) {
        write(LocalizedText.yesNoText(value));
    }
}
