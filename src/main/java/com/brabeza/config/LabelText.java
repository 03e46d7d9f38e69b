/*
 * A label pinned to a given size and font.
 */
package com.brabeza.config;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

/** A label of a fixed size in its own font. */
public class LabelText extends JLabel {

    public LabelText(String text, Dimension size, Font font) {
        super(text);
        setFont(font);
        setPreferredSize(size);
        // The maximum is pinned as well, so box layouts never stretch the label.
        setMaximumSize(size);
    }
}
