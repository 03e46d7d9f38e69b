/*
 * Shows the side model's periods as narrow columns next to the main table and paints marked cells
 * as a solid bar. Edit-copy and the copy key both go through the owning TablePanel, and every
 * model structure change rebuilds the columns and passes them on to the panel's header.
 */
package com.brabeza.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The table panel's side table (SideTableModel); its column header is the panel's HeaderPanel.
 */
public class SideTable extends JTable {
    /**
     * Colour of the bar drawn in a marked cell.
     */
    private static final Color BAR = new Color(70, 110, 170);

    private final TablePanel owner;

    /**
     * The JTable constructor already builds columns from the model before owner is assigned, which
     * is why createDefaultColumnsFromModel has to allow for a null owner.
     */
    public SideTable(final TablePanel owner) {
        super(new SideTableModel());
        this.owner = owner;
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setCellSelectionEnabled(true);
        // a marked period is drawn as a bar across its cell
        setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus,
                    int row, int column) {
                // A marked cell gets the bar colour and empty text in place of the block
                // character; any other cell gets a null background, so it falls back to the
                // table's own colour. While a cell is selected, the renderer uses the selection
                // colour instead.
                boolean marked = SideTableModel.MARK.equals(value);
                setBackground(marked ? BAR : null);
                return super.getTableCellRendererComponent(table, marked ? "" : value, selected, focus, row, column);
            }
        });
        // Putting an action under the copy action's name overrides the table's standard copy, so
        // the copy key runs the panel's copySelection rather than Swing's transfer handler.
        getActionMap().put(TransferHandler.getCopyAction().getValue(javax.swing.Action.NAME), new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                owner.copySelection();
            }
        });
    }

    /**
     * The cast holds because the constructor always installs a SideTableModel; the model then
     * rebuilds its periods and fires a structure change.
     */
    public void setLevel(int level) {
        ((SideTableModel) getModel()).setLevel(level);
    }

    public void copySelection() {
        DataTable.copySelection(this);
    }

    /** New periods: narrow columns, shown in the panel's header. */
    @Override
    public void createDefaultColumnsFromModel() {
        // This runs again on every fireTableStructureChanged, such as a level or record change, so
        // the 64-pixel width is put back each time.
        super.createDefaultColumnsFromModel();
        for (int column = 0; column < getColumnCount(); column++)
            getColumnModel().getColumn(column).setPreferredWidth(64);
        // The null checks cover the call made from the JTable constructor and any time the panel
        // has no header yet.
        if (owner != null && owner.getHeaderPanel() != null)
            owner.getHeaderPanel().showColumns(this);
    }
}
