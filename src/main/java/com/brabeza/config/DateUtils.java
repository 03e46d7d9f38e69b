/*
 * Stateless calendar helpers for the date presets.
 */
package com.brabeza.config;

import java.util.GregorianCalendar;

/** Calendar helpers of the date presets. */
public class DateUtils {
    /** Moves a calendar to the start of its day, or of its month when monthStart is true. */
    public static void setBoundary(GregorianCalendar calendar, boolean monthStart) {
        // The calendar is changed in place; nothing is returned.
        calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
        calendar.set(GregorianCalendar.MINUTE, 0);
        calendar.set(GregorianCalendar.SECOND, 0);
        calendar.set(GregorianCalendar.MILLISECOND, 0);
        if (monthStart)
            calendar.set(GregorianCalendar.DAY_OF_MONTH, 1);
    }

    /** The quarter (1 to 4) of a month (0 to 11). */
    public static int quarterOf(int month) {
        // Integer division: months 0 to 2 give 1, month 7 gives 3 and month 11 gives 4.
        return month / 3 + 1;
    }
}
