/*
 * Builds the main field table and sends its copy keystroke to the owning panel's copy logic.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * The table panel's main table: the document's fields; its copy key goes through the panel.
 */
public class DataTable extends JTable {

    public DataTable(final TablePanel owner) {
        super(new TableDataModel());
        // Columns keep their own widths instead of being squeezed to the viewport, so a wide table
        // scrolls sideways.
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setCellSelectionEnabled(true);
        // Putting this action under the standard copy action's name makes the copy key call
        // owner.copySelection instead of the default copy.
        getActionMap().put(TransferHandler.getCopyAction().getValue(javax.swing.Action.NAME), new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                owner.copySelection();
            }
        });
    }

    /** Puts the selected cells on the system clipboard as text: cells split by tabs, rows by line breaks. */
    public void copySelection() {
        copySelection(this);
    }

    static void copySelection(JTable table) {
        // The table's own transfer handler decides what text is exported for the selection.
        table.getTransferHandler().exportToClipboard(table, table.getToolkit().getSystemClipboard(), TransferHandler.COPY);
    }
}
