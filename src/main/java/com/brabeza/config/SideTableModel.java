/*
 * Turns the document's records into a calendar grid. setRecord, setLevel and clear each call
 * update, which finds the earliest start and latest end over all rows and then chains DateRange
 * periods of the chosen DateUnit from the first date on. getValueAt marks a cell when that row's
 * date span overlaps the column's period.
 */
package com.brabeza.config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;

/**
 * The table panel's side table: the same rows as the main table, one column a period of the scale the
 * level names (DateUnit), a mark where the record's start..end dates touch the period.
 */
public class SideTableModel extends AbstractTableModel {
    /**
     * Block character put in a marked cell, which SideTable swaps for the bar colour.
     */
    static final String MARK = "\u2588";

    private List<ChangeEvent> rows = new ArrayList<>();
    private final List<DateRange> periods = new ArrayList<>();
    /**
     * Defaults to the default locale's first weekday until setRecord takes the record's own.
     */
    private int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
    /**
     * Index into DateUnit.values(), so it has to be a valid ordinal or update throws.
     */
    private int level = 0;

    public void setRecord(DataRecord record) {
        rows = record.getRecords();
        firstDayOfWeek = record.getFirstDayOfWeek();
        update();
    }

    public void setLevel(int level) {
        this.level = level;
        update();
    }

    public void clear() {
        rows = new ArrayList<>();
        update();
    }

    /** The column of the period that holds the date, -1 when none does. */
    public int indexOf(Date date) {
        // Returns the first period in column order that contains the date.
        for (int column = 0; column < periods.size(); column++)
            if (periods.get(column).overlaps(date, date))
                return column;
        return -1;
    }

    private void update() {
        periods.clear();
        Date first = null, last = null;
        // Rows without a start, or without an end, are skipped for that bound. For example, starts
        // on the 3rd and 10th and ends on the 8th and 20th give first the 3rd and last the 20th.
        for (ChangeEvent row : rows) {
            Date start = (Date) row.getValue(DataRecord.START), end = (Date) row.getValue(DataRecord.END);
            if (start != null && (first == null || start.before(first)))
                first = start;
            if (end != null && (last == null || end.after(last)))
                last = end;
        }
        // When no row has a start, no periods are made and the table ends up with no columns.
        if (first != null) {
            // With no usable end, or an end before the first start, last is set to first so that
            // exactly one period is made.
            if (last == null || last.before(first))
                last = first;
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(firstDayOfWeek);
            DateUnit unit = DateUnit.values()[level];
            // Each period starts where the one before it ended, and the loop stops once a period
            // would start after last, so the final period holds last.
            for (DateRange period = new DateRange(first, unit, calendar); !period.getStart().after(last);
                    period = new DateRange(period.getEnd(), unit, calendar))
                periods.add(period);
        }
        // Fired even when the periods are unchanged, so SideTable always rebuilds its columns.
        fireTableStructureChanged();
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return periods.size();
    }

    @Override
    public String getColumnName(int column) {
        return periods.get(column).getLabel();
    }

    public Object getValueAt(int row, int column) {
        Date start = (Date) rows.get(row).getValue(DataRecord.START), end = (Date) rows.get(row).getValue(DataRecord.END);
        // A row without a start is never marked in any column.
        if (start == null)
            return "";
        // A missing end makes the span a single day, the start itself.
        return periods.get(column).overlaps(start, end == null ? start : end) ? MARK : "";
    }
}
