/*
 * Shows the localized message for a licence error code and returns false.
 */
package com.brabeza.spv;

import com.brabeza.config.Dialogs;
import com.brabeza.config.LocalizedText;

/**
 * Reports why the licence check refused the start.
 * Codes: 1 missing, 2 not valid, 3 expired, 4 suppressed, 7 restricted.
 */
public class ErrorReporter {
    /** Shows the error of the code; the check never passes after a report. */
    public static boolean report(int code) {
        // The message key is the licence.error. prefix followed by the code number, for example
        // licence.error.3.
        Dialogs.showError(LocalizedText.getLocalizedString("licence.error." + code));
        // Returning false lets a check end in one step by returning report's result.
        return false;
    }
}
