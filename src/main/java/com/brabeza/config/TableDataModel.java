/*
 * Backs the main table: columns come from the document's column specs, rows are the given
 * ChangeEvents, and every cell is looked up by row index and column id.
 */
package com.brabeza.config;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import com.brabeza.ChangeEvent;
import com.brabeza.ColumnSpec;
import com.brabeza.DataRecord;
import com.brabeza.spv.DateFormats;

/**
 * The rows of the table panel's main table: one a record, one column a field of the document.
 */
public class TableDataModel extends AbstractTableModel {
    public static int flag = 0;

    private Vector<ColumnSpec> columns = new Vector<>();
    private Vector<ChangeEvent> rows = new Vector<>();

    /** Takes the document's columns and the given rows, or all its records when rows is null. */
    public void setRecord(DataRecord record, Vector<ChangeEvent> rows) {
        columns = record.getColumns();
        fireTableStructureChanged();
        setItems(rows == null ? new Vector<>(record.getRecords()) : rows);
    }

    /** Shows the given rows; null shows none. */
    public void setItems(Vector<ChangeEvent> items) {
        // The given Vector is held as it is, so later changes to it show up in the table only
        // after another fire.
        rows = items == null ? new Vector<>() : items;
        fireTableDataChanged();
    }

    public int indexOf(ChangeEvent change) {
        // Uses equals, so the result is the first equal row, or -1 when there is none.
        return rows.indexOf(change);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        return columns.get(column).getName();
    }

    public Object getValueAt(int row, int column) {
        Object value = rows.get(row).getValue(columns.get(column).getId());
        // Dates are formatted each time a cell is read, so a changed date pattern shows on the
        // next repaint; a null becomes empty text.
        if (value instanceof Date)
            return DateFormats.formatWithCurrentPattern((Date) value);
        return value == null ? "" : value;
    }
}
