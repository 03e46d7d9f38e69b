/*
 * A text field eight columns wide that takes the font of the form it sits on.
 */
package com.brabeza.config;

import java.awt.Component;

import javax.swing.JTextField;

/** A field for one date, typed in the pattern of {@code DateFormats.dateFormatter()}, in its form's font. */
public class DateField extends JTextField {

    public DateField(Component form, String text) {
        super(text, 8);
        setFont(form.getFont());
        // Capping the maximum at the preferred size keeps a box layout from stretching the field.
        setMaximumSize(getPreferredSize());
    }
}
