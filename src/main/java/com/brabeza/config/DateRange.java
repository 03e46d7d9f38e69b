/*
 * Fixes the span of a unit around a date when the range is built: DateUnit moves a calendar back
 * to the unit's start, then steps it one unit on to get the end. overlaps and toString work on
 * this half-open interval from start to end.
 */
package com.brabeza.config;

import java.util.Calendar;
import java.util.Date;

import com.brabeza.spv.DateFormats;

/**
 * The day, week, month, quarter or year that holds a date: from its first moment up to, not including, the next one's.
 */
public class DateRange {
    private final DateUnit unit;
    private final Date start;
    private final Date end;

    public DateRange(Date date, DateUnit unit) {
        // Uses the default calendar, so weeks follow the default locale's first day of week.
        this(date, unit, Calendar.getInstance());
    }

    /** Weeks start on the calendar's first day of week. */
    public DateRange(Date date, DateUnit unit, Calendar calendar) {
        this.unit = unit;
        // The calendar passed in is changed and is left one unit after the start.
        calendar.setTime(date);
        unit.truncate(calendar);
        start = calendar.getTime();
        unit.next(calendar);
        end = calendar.getTime();
    }

    public DateUnit getUnit() {
        return unit;
    }

    public Date getStart() {
        return start;
    }

    /** The first moment after the range. */
    public Date getEnd() {
        return end;
    }

    /** Whether the days from..to (both included) touch this range. */
    public boolean overlaps(Date from, Date to) {
        // For the month of March, 28 February..1 March overlaps but 1 April..2 April does not,
        // because 1 April is the end itself.
        return from.before(end) && !to.before(start);
    }

    public String getLabel() {
        return unit.label(start);
    }

    /** Its first day, and its last one when it spans more than a day, in the current date format. */
    @Override
    public String toString() {
        String first = DateFormats.formatWithCurrentPattern(start);
        // One millisecond before the end is the last moment inside, so a month shows its first and
        // its last day.
        return unit == DateUnit.DAY ? first : first + " - " + DateFormats.formatWithCurrentPattern(new Date(end.getTime() - 1));
    }
}
