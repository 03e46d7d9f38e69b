/*
 * Maps each DateOrder ordinal to a switch case number; orders not listed stay 0.
 */
package com.brabeza.config;

import com.brabeza.DateOrder;

/** The case of OptionsDialog's date order switch for each DateOrder ordinal. */
class FormatSwitchMap {
    /**
     * The array is sized from DateOrder, so a new constant gets a slot that holds 0.
     */
    static final int[] ordinals = new int[DateOrder.values().length];

    static {
        ordinals[DateOrder.DMY.ordinal()] = 1;
        ordinals[DateOrder.MDY.ordinal()] = 2;
        ordinals[DateOrder.YMD.ordinal()] = 3;
    }
}
