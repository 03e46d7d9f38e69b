/*
 * Lists the instruments an order can name. Each constant shows as the localized text of its
 * message key, and getInstance maps a list index back to a constant.
 */
package com.brabeza;

import com.brabeza.config.LocalizedText;

/** The kinds of instrument an order can name, in the order of the order tab's list. */
public enum Instrument {
    SHARES("order.instrument.shares"),
    BONDS("order.instrument.bonds"),
    FUNDS("order.instrument.funds"),
    OPTIONS("order.instrument.options"),
    FUTURES("order.instrument.futures");

    private final String key;

    Instrument(String key) {
        this.key = key;
    }

    public static Instrument getInstance(int index) {
        // The index is the ordinal; anything outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return values()[index];
    }

    @Override
    public String toString() {
        return LocalizedText.getLocalizedString(key);
    }
}
