/*
 * Password field sized from OptionsDialog's shared field size, with the maximum pinned to it so
 * layouts do not stretch it.
 */
package com.brabeza.config;

import java.awt.Component;

import javax.swing.JPasswordField;

/** A password field of the Options dialog's field size that follows its owner's orientation. */
public class PasswordInput extends JPasswordField {

    public PasswordInput(Component owner, String text) {
        super(text);
        setPreferredSize(OptionsDialog.getFieldSize());
        setMaximumSize(OptionsDialog.getFieldSize());
        // Orientation is copied once here; later changes on the owner are not followed.
        setComponentOrientation(owner.getComponentOrientation());
    }
}
