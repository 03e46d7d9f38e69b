/*
 * Input verifier for text components that accepts only text parsing to a whole number within
 * inclusive bounds.
 */
package com.brabeza.config;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Lets the focus leave a text field only when it holds a whole number within the range.
 */
public class RangeVerifier extends InputVerifier
{
    private final int min;
    private final int max;

    public RangeVerifier(int min, int max)
    {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean verify(JComponent input)
    {
        try
        {
            // Surrounding spaces are trimmed, so " 7 " passes for 1 to 12; empty text, "13" or
            // "7.5" fail.
            int value = Integer.parseInt(((JTextComponent) input).getText().trim());
            return value >= min && value <= max;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
}
