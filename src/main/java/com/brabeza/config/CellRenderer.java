/*
 * Renders each result-table cell through DefaultTableCellRenderer after turning its value into
 * text. It then sets the font weight from the model's checked state and sets the tool tip.
 */
package com.brabeza.config;

import java.awt.Component;
import java.awt.Font;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import com.brabeza.spv.DateFormats;

/**
 * Draws a cell of the result table: dates in the default format, the records checked in bold,
 * the whole text as tool tip.
 */
@SuppressWarnings("serial")
class CellRenderer extends DefaultTableCellRenderer {
    private final ResultTableModel model;

    CellRenderer(ResultTableModel model) {
        this.model = model;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        String text = value == null ? "" : value instanceof Date ? DateFormats.formatWithDefaultFormatter((Date) value)
                : value.toString();
        super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
        // row is a view row, so resolveRow maps it to the model's row before isChecked is asked.
        // Deriving from the current font keeps its face and size.
        setFont(getFont().deriveFont(model.isChecked(model.resolveRow(row)) ? Font.BOLD : Font.PLAIN));
        // An empty cell gets no tool tip rather than an empty one.
        setToolTipText(text.isEmpty() ? null : text);
        return this;
    }
}
