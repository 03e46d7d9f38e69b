/*
 * Each unit holds the calendar field and step that next adds, plus a label pattern. truncate and
 * next together let DateRange find where a unit starts and where it ends.
 */
package com.brabeza.config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A span of the calendar; also the scales of the table panel's side table, finest first (level 0..4).
 */
public enum DateUnit {
    DAY(Calendar.DAY_OF_MONTH, 1, "d MMM"),
    WEEK(Calendar.DAY_OF_MONTH, 7, "'W'w yyyy"),
    MONTH(Calendar.MONTH, 1, "MMM yyyy"),
    /**
     * Has no pattern, so label builds the quarter text itself.
     */
    QUARTER(Calendar.MONTH, 3, null),
    YEAR(Calendar.YEAR, 1, "yyyy");

    private final int field;
    private final int amount;
    private final String pattern;

    DateUnit(int field, int amount, String pattern) {
        this.field = field;
        this.amount = amount;
        this.pattern = pattern;
    }

    /** Moves the calendar back to the first moment of the unit that holds it; weeks start on its first day of week. */
    void truncate(Calendar calendar) {
        // The time of day is cleared for every unit, which is why DAY needs no case of its own.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        switch (this) {
            // Steps back to the first day of the week: on a Wednesday with Monday first, (4 - 2 +
            // 7) % 7 = 2 days back. The + 7 keeps the result from going negative; a Sunday gives
            // 6.
            case WEEK -> calendar.add(Calendar.DAY_OF_MONTH,
                    -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7));
            case MONTH -> calendar.set(Calendar.DAY_OF_MONTH, 1);
            case QUARTER -> {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Integer division rounds down to the quarter's first month: May (4) becomes April
                // (3).
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / 3 * 3);
            }
            case YEAR -> calendar.set(Calendar.DAY_OF_YEAR, 1);
            default -> { }
        }
    }

    void next(Calendar calendar) {
        calendar.add(field, amount);
    }

    String label(Date start) {
        if (pattern != null)
            return new SimpleDateFormat(pattern).format(start);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // August (month 7) gives Q3.
        return "Q" + (calendar.get(Calendar.MONTH) / 3 + 1) + " " + calendar.get(Calendar.YEAR);
    }
}
