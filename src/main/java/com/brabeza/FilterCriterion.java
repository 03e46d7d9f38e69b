/*
 * Builds, checks, encodes and applies record filters, which travel as text. isPattern decides
 * whether a text is in the pattern language, parse turns it into criteria (or into a single name
 * criterion when it is not one), encode writes criteria back, and matches tests one record. The
 * static factories build START criteria for ranges, lists of days and the period before the
 * current one. dateListInRange and previousWeek read the open document through SPVFrame.getRecord,
 * so a document must be loaded. Every comparison is on text, with dates written yyyy-MM-dd.
 */
package com.brabeza;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.brabeza.config.DateUtils;
import com.brabeza.spv.SPVFrame;

/**
 * One condition on a field of the records, and the pattern language a list of them is written in.
 * A pattern is one or more clauses joined by ';', all of which a record must meet. A clause is
 * FIELD=VALUE (VALUE may be a list a|b|c, or a range from..to with both ends included),
 * FIELD~TEXT (the field holds the text, case ignored) or ~TEXT (any field holds it);
 * '!' before '=' or '~' keeps the records that do not meet it. Dates are written yyyy-MM-dd.
 * Any other text, such as the "any" entry of a box, is no pattern.
 */
public class FilterCriterion {
    /**
     * Groups: 1 the field digits, possibly empty; 2 an optional '!'; 3 the operator; 4 the rest.
     * Example: "6!=A|B" gives 6, !, = and A|B.
     */
    private static final Pattern CLAUSE = Pattern.compile("(\\d*)(!?)([=~])(.*)");

    /**
     * 0 means every column of the document; matches then runs a case-blind contains test whatever
     * the operator.
     */
    private final int field;
    private final Operator operator;
    private final Object value;
    private final Object value2;
    /**
     * false inverts the result in matches.
     */
    private final boolean include;

    /**
     * @param value the value, a List of values for EQUALS, or the start of a BETWEEN range
     * @param value2 the end of a BETWEEN range
     * @param include false to keep the records that do not meet the condition
     */
    public FilterCriterion(int field, Operator operator, Object value, Object value2, boolean include) {
        this.field = field;
        this.operator = operator;
        this.value = value;
        this.value2 = value2;
        this.include = include;
    }

    /** Whether a record of the document meets this condition. */
    public boolean matches(ChangeEvent record, DataRecord document) {
        if (operator == Operator.IS_ANY_VALUE)
            return true;
        boolean hit = false;
        if (field == 0) {
            // Ignores case and counts a null value as ""; an empty search text therefore matches
            // every record.
            for (ColumnSpec column : document.getColumns())
                hit |= text(record.getValue(column.getId())).toLowerCase().contains(text(value).toLowerCase());
        } else {
            // Values are compared as text: dates through yyyy-MM-dd, levels as decimal strings.
            String actual = text(record.getValue(field));
            if (operator == Operator.CONTAINS)
                hit = actual.toLowerCase().contains(text(value).toLowerCase());
            else if (operator == Operator.BETWEEN)
                hit = !actual.isEmpty() && actual.compareTo(text(value)) >= 0 && actual.compareTo(text(value2)) <= 0;
            else
                for (Object one : values())
                    hit |= actual.equalsIgnoreCase(text(one));
        }
        // hit == include keeps the hits when include is true and the misses when it is false.
        return hit == include;
    }

    private List<?> values() {
        // Wraps a single value so that EQUALS loops the same way over one value or many.
        return value instanceof List ? (List<?>) value : List.of(value);
    }

    private String encode() {
        // Field 0 writes no field, which gives a clause such as "~text".
        StringBuilder clause = new StringBuilder(field == 0 ? "" : String.valueOf(field));
        // Only CONTAINS writes '~'; EQUALS and BETWEEN both write '='.
        clause.append(include ? "" : "!").append(operator == Operator.CONTAINS ? "~" : "=");
        if (operator == Operator.BETWEEN)
            return clause.append(text(value)).append("..").append(text(value2)).toString();
        for (Object one : values())
            clause.append(text(one)).append('|');
        // Drops the trailing '|'. Example: field 6, values A and B, include false gives "6!=A|B".
        return clause.substring(0, clause.length() - 1);
    }

    private static String text(Object value) {
        if (value == null)
            return "";
        if (value instanceof Date)
            return new SimpleDateFormat(DataRecord.DATE_PATTERN).format((Date) value);
        return value.toString();
    }

    /** The pattern of a list of criteria; "" when they keep every record. */
    public static String encode(List<FilterCriterion> criteria) {
        StringBuilder pattern = new StringBuilder();
        for (FilterCriterion criterion : criteria)
            if (criterion.operator != Operator.IS_ANY_VALUE)
                pattern.append(pattern.length() > 0 ? ";" : "").append(criterion.encode());
        return pattern.toString();
    }

    /** Whether a text is written in the pattern language. */
    public static boolean isPattern(String text) {
        if (text == null || text.isBlank())
            return false;
        // The -1 limit keeps empty trailing clauses, so "6=A;" is rejected instead of passing as a
        // single clause.
        for (String clause : text.split(";", -1)) {
            Matcher m = CLAUSE.matcher(clause);
            // A clause needs an operator, a non-empty value, and a field unless the operator is
            // '~'. Examples: "~abc" and "6=A" pass; "=A", "6=" and "any" fail.
            if (!m.matches() || (m.group(1).isEmpty() && !m.group(3).equals("~")) || m.group(4).isEmpty())
                return false;
        }
        return true;
    }

    /**
     * The criteria of a text: a pattern, or else the name of a parameter (named) or of a resource.
     * @throws IllegalArgumentException when a clause names a field the document lacks or a date it cannot read
     */
    public static LinkedList<FilterCriterion> parse(String text, boolean named, DataRecord document) {
        LinkedList<FilterCriterion> criteria = new LinkedList<FilterCriterion>();
        // A named text becomes a search of every field; any other text that is no pattern is taken
        // as one RESOURCE value. Both keep the matching records.
        if (named || !isPattern(text)) {
            criteria.add(named ? new FilterCriterion(0, Operator.CONTAINS, text, null, true)
                    : new FilterCriterion(DataRecord.RESOURCE, Operator.EQUALS, text, null, true));
            return criteria;
        }
        for (String clause : text.split(";")) {
            Matcher m = CLAUSE.matcher(clause);
            // This call is needed before the groups can be read; it cannot fail, because isPattern
            // has already passed every clause.
            m.matches();
            int field = m.group(1).isEmpty() ? 0 : Integer.parseInt(m.group(1));
            // A field the header lacks fails the whole parse, with the clause as the message.
            if (field != 0 && !hasField(document, field))
                throw new IllegalArgumentException(clause);
            boolean include = m.group(2).isEmpty();
            String body = m.group(4);
            // The first ".." splits a range, unless the operator is '~', where it is plain text.
            // Example: "8=1..3" gives BETWEEN "1" and "3".
            int range = body.indexOf("..");
            if (m.group(3).equals("~"))
                criteria.add(new FilterCriterion(field, Operator.CONTAINS, body, null, include));
            else if (range >= 0)
                criteria.add(new FilterCriterion(field, Operator.BETWEEN, checked(field, body.substring(0, range)),
                        checked(field, body.substring(range + 2)), include));
            else {
                List<String> values = new ArrayList<String>();
                // The -1 limit keeps empty items, so "6=A|" matches A or an empty field.
                for (String one : body.split("\\|", -1))
                    values.add(checked(field, one));
                criteria.add(new FilterCriterion(field, Operator.EQUALS, values, null, include));
            }
        }
        return criteria;
    }

    private static boolean hasField(DataRecord document, int field) {
        for (ColumnSpec column : document.getColumns())
            if (column.getId() == field)
                return true;
        return false;
    }

    private static String checked(int field, String value) {
        // Only START and END values are parsed, strictly, to reject a bad date; the text itself is
        // returned unchanged and compared as text later.
        if (DataRecord.isDateField(field)) {
            SimpleDateFormat format = new SimpleDateFormat(DataRecord.DATE_PATTERN);
            format.setLenient(false);
            try {
                format.parse(value);
            } catch (ParseException e) {
                throw new IllegalArgumentException(value);
            }
        }
        return value;
    }

    private static LinkedList<FilterCriterion> single(FilterCriterion criterion) {
        LinkedList<FilterCriterion> criteria = new LinkedList<FilterCriterion>();
        criteria.add(criterion);
        return criteria;
    }

    /** Start dates from one day to another, both included. */
    public static LinkedList<FilterCriterion> between(Date from, Date to) {
        // Operator 2 makes rangeWithOperator keep the range.
        return rangeWithOperator(2, from, to);
    }

    public static LinkedList<FilterCriterion> customRange(Date from, Date to) {
        return between(from, to);
    }

    /** Start dates in the range (operator 2) or outside it (operator 3). */
    public static LinkedList<FilterCriterion> rangeWithOperator(int operator, Date from, Date to) {
        // Any operator other than 2, not only 3, excludes the range.
        return single(new FilterCriterion(DataRecord.START, Operator.BETWEEN, from, to, operator == 2));
    }

    /** Start dates on one of the calendar days from one date to another (include), or on none of them. */
    public static LinkedList<FilterCriterion> dateList(Date from, Date to, boolean include) {
        List<Date> days = new ArrayList<Date>();
        GregorianCalendar day = new GregorianCalendar();
        day.setTime(from);
        DateUtils.setBoundary(day, false);
        // Adds one day at a time while the day is not after to; a from later than to yields an
        // empty list, which matches no record (or keeps every record when include is false).
        while (!day.getTime().after(to)) {
            days.add(day.getTime());
            day.add(GregorianCalendar.DAY_OF_MONTH, 1);
        }
        return single(new FilterCriterion(DataRecord.START, Operator.EQUALS, days, null, include));
    }

    public static LinkedList<FilterCriterion> dateListFromCalendar(Date from, Date to) {
        return dateList(from, to, true);
    }

    /** The start dates the open document's records have within the range, each once. */
    public static LinkedList<FilterCriterion> dateListInRange(Date from, Date to) {
        TreeSet<Date> days = new TreeSet<Date>();
        // Reads the open document, so SPVFrame.getRecord must return one.
        for (ChangeEvent record : SPVFrame.getRecord().getRecords()) {
            Date start = (Date) record.getValue(DataRecord.START);
            // Keeps only starts from from to to, both included; the TreeSet sorts the dates and
            // drops duplicates.
            if (start != null && !start.before(from) && !start.after(to))
                days.add(start);
        }
        // With no start in range, falls back to a BETWEEN criterion over the same bounds.
        if (days.isEmpty())
            return between(from, to);
        // Dates match by their day text, so the times in from and to no longer matter once the
        // days are chosen.
        return single(new FilterCriterion(DataRecord.START, Operator.EQUALS, new ArrayList<Date>(days), null, true));
    }

    public static LinkedList<FilterCriterion> onDate(Date date) {
        return single(new FilterCriterion(DataRecord.START, Operator.EQUALS, date, null, true));
    }

    public static LinkedList<FilterCriterion> previousDay() {
        return previous(GregorianCalendar.DAY_OF_MONTH, 1);
    }

    /** The week before this one; weeks start on the open document's first day of week. */
    public static LinkedList<FilterCriterion> previousWeek() {
        return previous(GregorianCalendar.WEEK_OF_YEAR, 1);
    }

    public static LinkedList<FilterCriterion> previousMonth() {
        return previous(GregorianCalendar.MONTH, 1);
    }

    public static LinkedList<FilterCriterion> previousQuarter() {
        return previous(GregorianCalendar.MONTH, 3);
    }

    public static LinkedList<FilterCriterion> previousYear() {
        return previous(GregorianCalendar.YEAR, 1);
    }

    /** The last seven days, today included. */
    public static LinkedList<FilterCriterion> lastN() {
        GregorianCalendar end = new GregorianCalendar();
        // The clone keeps end at the current time while start moves back six days, which covers
        // seven calendar days with today included.
        GregorianCalendar start = (GregorianCalendar) end.clone();
        start.add(GregorianCalendar.DAY_OF_MONTH, -6);
        DateUtils.setBoundary(start, false);
        return between(start.getTime(), end.getTime());
    }

    /** The period of unit and length before the current one. */
    private static LinkedList<FilterCriterion> previous(int unit, int length) {
        GregorianCalendar start = new GregorianCalendar();
        DateUtils.setBoundary(start, false);
        // Steps back to the latest first day of week. Example: today Thursday (5) with Monday (2)
        // as first day gives (5 - 2 + 7) % 7 = 3 days back.
        if (unit == GregorianCalendar.WEEK_OF_YEAR) {
            int firstDay = SPVFrame.getRecord().getFirstDayOfWeek();
            start.add(GregorianCalendar.DAY_OF_MONTH, -((start.get(GregorianCalendar.DAY_OF_WEEK) - firstDay + 7) % 7));
        } else if (unit == GregorianCalendar.MONTH) {
            DateUtils.setBoundary(start, true);
            // Rounds the month down to a multiple of length. For quarters, May (4) becomes 4 / 3 *
            // 3 = 3, April; with length 1 the month stays.
            start.set(GregorianCalendar.MONTH, start.get(GregorianCalendar.MONTH) / length * length);
        } else if (unit == GregorianCalendar.YEAR) {
            start.set(GregorianCalendar.DAY_OF_YEAR, 1);
        }
        // end starts at the current period's start, and start moves back by length units. One
        // second before that start falls on the last day of the previous period, and matching
        // compares only days.
        GregorianCalendar end = (GregorianCalendar) start.clone();
        start.add(unit, -length);
        end.add(GregorianCalendar.SECOND, -1);
        return between(start.getTime(), end.getTime());
    }
}
