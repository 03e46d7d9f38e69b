/*
 * A text field fixed to the Options dialog's field size, with preferred and maximum set equal, so
 * layouts do not stretch it.
 */
package com.brabeza.config;

import java.awt.Component;

import javax.swing.JTextField;

/** A text field of the Options dialog's field size that follows its owner's orientation. */
public class TextInputField extends JTextField {

    public TextInputField(Component owner, String text) {
        super(text);
        setPreferredSize(OptionsDialog.getFieldSize());
        setMaximumSize(OptionsDialog.getFieldSize());
        // The orientation is copied only once, when the field is built; later changes to the owner
        // are not followed.
        setComponentOrientation(owner.getComponentOrientation());
    }
}
