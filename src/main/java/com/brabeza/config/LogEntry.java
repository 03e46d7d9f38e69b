/*
 * Built once and reused: each open fills the text area from a change event, using the current
 * document's columns, and then shows the window.
 */
package com.brabeza.config;

import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.brabeza.ChangeEvent;
import com.brabeza.ColumnSpec;
import com.brabeza.DataRecord;
import com.brabeza.spv.DateFormats;
import com.brabeza.spv.SPVFrame;

/**
 * The window a click on a record's flag cell opens: the record's values, one field a line.
 */
public class LogEntry extends JDialog {
    /**
     * Read-only; pack sizes the window from the area's 12 by 40 preferred size.
     */
    private final JTextArea text = new JTextArea(12, 40);

    public LogEntry() {
        super(SPVFrame.mainFrame);
        text.setEditable(false);
        add(new JScrollPane(text));
        pack();
    }

    public void open(ChangeEvent change) {
        StringBuilder lines = new StringBuilder();
        for (ColumnSpec column : SPVFrame.getRecord().getColumns()) {
            Object value = change.getValue(column.getId());
            // Dates use the current format; other values, null included, are appended in their
            // string form.
            lines.append(column.getName()).append(": ")
                    .append(value instanceof Date ? DateFormats.formatWithCurrentPattern((Date) value) : value).append('\n');
        }
        // The title is the record's name value; when it is missing the title reads "null".
        setTitle(String.valueOf(change.getValue(DataRecord.NAME)));
        text.setText(lines.toString());
        // Moving the caret to the start makes the view open at the first line.
        text.setCaretPosition(0);
        setLocationRelativeTo(getOwner());
        // The dialog is not modal, so open returns at once.
        setVisible(true);
    }
}
