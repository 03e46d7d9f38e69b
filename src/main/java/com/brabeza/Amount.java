/*
 * Pairs a number with an instrument and the currency its document names. Writes them as localized
 * text: the number, the instrument and the currency in brackets.
 */
package com.brabeza;

import java.text.NumberFormat;

/** A quantity or price of an instrument, in the currency of the document it belongs to. */
public class Amount {
    private final double value;
    private final Instrument instrument;
    private final String currency;

    public Amount(double value, Instrument instrument, DataRecord document) {
        this.value = value;
        this.instrument = instrument;
        // Without a document the currency is empty, so toString leaves out the bracketed part.
        this.currency = null == document ? "" : document.getCurrency();
    }

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return NumberFormat.getNumberInstance().format(value) + " " + instrument
                + (currency.isEmpty() ? "" : " (" + currency + ")");
    }
}
