/*
 * Text field whose document filter drops any insertion containing a letter, with an optional
 * focus-loss step that clamps a parsed whole number into an inclusive range. Both constructors
 * share the filter; the ranged one adds only the listener.
 */
package com.brabeza.config;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field for numbers (and dates written in digits): it refuses letters. With a range, a whole
 * number outside it is brought back to the nearest bound when the field loses the focus.
 */
public class NumberField extends JTextField {

    public NumberField(String text, int columns) {
        super(text, columns);
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String s, AttributeSet a)
                    throws BadLocationException {
                if (isNumeric(s)) super.insertString(fb, offset, s, a);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a)
                    throws BadLocationException {
                if (isNumeric(s)) super.replace(fb, offset, length, s, a);
            }
        });
        // Minimum and maximum are pinned to the preferred size so layouts neither stretch nor
        // squash the field.
        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());
    }

    public NumberField(String text, final int min, final int max, int columns) {
        this(text, columns);
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                try {
                    final int value = Integer.parseInt(getText().trim());
                    // Clamps inclusively: with min 1 and max 100, "250" becomes "100" and "-3"
                    // becomes "1"; text already in range is rewritten unchanged.
                    setText(Integer.toString(Math.max(min, Math.min(max, value))));
                } catch (NumberFormatException ex) {
                    // empty or not a whole number: the form that reads the field reports it
                }
            }
        });
    }

    private static boolean isNumeric(String s) {
        // A null string is let through so that a replace which only removes text still works.
        if (s == null) return true;
        for (int i = 0; i < s.length(); i++) {
            if (Character.isLetter(s.charAt(i))) return false;
        }
        return true;
    }
}
