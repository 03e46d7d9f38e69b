/*
 * Header for the side table; it shares the table's column model and shows the current scale in its
 * tool tip.
 */
package com.brabeza.config;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * The column header of the table panel's side table: the period labels, the scale's name as its tool tip.
 */
public class HeaderPanel extends JTableHeader {

    public HeaderPanel() {
        setReorderingAllowed(false);
    }

    public void setLevel(int level) {
        // level indexes DateUnit.values(): 2 gives MONTH and the key "table.scale.month", and a
        // level outside 0..4 throws.
        setToolTipText(LocalizedText.getLocalizedString("table.scale." + DateUnit.values()[level].name().toLowerCase()));
    }

    public void showColumns(JTable table) {
        // Sharing the table's column model keeps the header and the columns in step.
        setColumnModel(table.getColumnModel());
        setTable(table);
        resizeAndRepaint();
    }
}
