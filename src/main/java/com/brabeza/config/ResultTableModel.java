/*
 * Table model that keeps every record of a document plus a set of hidden keys and a set of checked
 * document indices. Each change to the hidden keys rebuilds the rows array, which maps table rows
 * to document indices; table reads go through it, while check marks and direct value access use
 * document indices.
 */
package com.brabeza.config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import com.brabeza.ChangeEvent;
import com.brabeza.ColumnSpec;
import com.brabeza.DataRecord;

/**
 * The records of the result table. A model column is a field id; a table row shows one record that is not hidden.
 * Records are addressed by their index in the document; resolveRow turns a table row into that index.
 */
public class ResultTableModel extends AbstractTableModel {
    private List<ChangeEvent> records = new ArrayList<ChangeEvent>();
    private int columnCount = 0;
    private final Set<String> hiddenKeys = new HashSet<String>();
    private final Set<Integer> checked = new HashSet<Integer>();
    /**
     * Ascending document indices of visible records; for 5 records with records 1 and 3 hidden it
     * is [0, 2, 4].
     */
    private int[] rows = new int[0];

    /** Shows the records of a document (none when null), all of them visible and unchecked. */
    public void setRecord(DataRecord document) {
        records = document == null ? new ArrayList<ChangeEvent>() : new ArrayList<ChangeEvent>(document.getRecords());
        columnCount = 0;
        if (document != null)
            for (ColumnSpec column : document.getColumns())
                columnCount = Math.max(columnCount, column.getId() + 1);
        // A new document drops hidden keys and check marks, since old indices would point at other
        // records.
        hiddenKeys.clear();
        checked.clear();
        update();
    }

    /** Shows every record again. */
    public void reset() {
        // Check marks are kept; only hiding is undone.
        hiddenKeys.clear();
        update();
    }

    public int getRecordCount() {
        return records.size();
    }

    public int getEntryCount() {
        return getRecordCount();
    }

    public ChangeEvent getRecord(int index) {
        return records.get(index);
    }

    public ChangeEvent getChange(int index) {
        return getRecord(index);
    }

    /** Shows (true) or hides (false) the records with that key. */
    public void setMatched(String key, Boolean matched) {
        // Set add and remove report whether anything changed, so repeating the same call triggers
        // no update.
        boolean changed = matched.booleanValue() ? hiddenKeys.remove(key) : hiddenKeys.add(key);
        if (changed)
            update();
    }

    public boolean isHidden(int index) {
        return hiddenKeys.contains(records.get(index).getKey());
    }

    /** The document index of the record shown in a table row; -1 when there is no such row. */
    public int resolveRow(int row) {
        // With rows [0, 2, 4], row 1 resolves to 2 and row 3 to -1.
        return row < rows.length ? rows[row] : -1;
    }

    public void setChecked(int index, boolean check) {
        if (check ? checked.add(index) : checked.remove(index))
            fireTableDataChanged();
    }

    public boolean isChecked(int index) {
        return checked.contains(index);
    }

    /** The value of a field of the record with that document index. */
    public Object getValue(int index, int fieldId) {
        return records.get(index).getValue(fieldId);
    }

    public int getRowCount() {
        return rows.length;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Object getValueAt(int row, int fieldId) {
        return getValue(resolveRow(row), fieldId);
    }

    private void update() {
        int count = 0;
        // Sized for all records, then cut to the count of visible ones.
        int[] shown = new int[records.size()];
        for (int index = 0; index < records.size(); index++)
            if (!isHidden(index))
                shown[count++] = index;
        rows = java.util.Arrays.copyOf(shown, count);
        fireTableDataChanged();
    }
}
