/*
 * Asks ButtonFactory on every call, so the answer always follows the current override.
 */
package com.brabeza.config;

import com.brabeza.spv.ButtonFactory;

/** While the override is allowed (active), the tool bar takes no filter from outside. */
public class Guard {
    public static boolean isAllowed() {
        return ButtonFactory.isOverrideActive();
    }
}
