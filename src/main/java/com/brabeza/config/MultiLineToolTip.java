/*
 * Turns long tool tip text into HTML with line breaks; a wrap width of 0 leaves the text plain.
 */
package com.brabeza.config;

import javax.swing.JToolTip;

/** A tool tip that breaks its text into lines of at most the wrap width (in characters). */
@SuppressWarnings("serial")
class MultiLineToolTip extends JToolTip {
    private int wrapWidth = 0;

    void setWrapWidth(int characters) {
        wrapWidth = characters;
    }

    @Override
    public void setTipText(String text) {
        // Short text passes through unchanged, without HTML.
        if (text == null || wrapWidth <= 0 || text.length() <= wrapWidth) {
            super.setTipText(text);
            return;
        }
        StringBuilder html = new StringBuilder("<html>");
        int line = 0;
        for (String word : text.split(" ")) {
            // Breaks before a word that would make the line reach the width: with a width of 10,
            // "alpha beta gamma" gives "alpha beta" and then "gamma". A word longer than the width
            // stays whole.
            if (line > 0 && line + word.length() >= wrapWidth) {
                html.append("<br>");
                line = 0;
            } else if (line > 0) {
                html.append(' ');
                line++;
            }
            // Escaping & and < keeps words from being read as markup.
            html.append(word.replace("&", "&amp;").replace("<", "&lt;"));
            line += word.length();
        }
        super.setTipText(html.toString());
    }
}
