package com.brabeza.config;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The table panel's side table (SideTableModel); its column header is the panel's HeaderPanel.
 */
public class SideTable extends JTable {
    private final TablePanel owner;

    public SideTable(final TablePanel owner) {
        super(new SideTableModel());
        this.owner = owner;
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setCellSelectionEnabled(true);
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        setDefaultRenderer(Object.class, renderer);
        getActionMap().put(TransferHandler.getCopyAction().getValue(javax.swing.Action.NAME), new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                owner.copySelection();
            }
        });
    }

    public void setLevel(int level) {
        ((SideTableModel) getModel()).setLevel(level);
    }

    public void copySelection() {
        DataTable.copySelection(this);
    }

    /** New periods: narrow columns, shown in the panel's header. */
    @Override
    public void createDefaultColumnsFromModel() {
        super.createDefaultColumnsFromModel();
        for (int column = 0; column < getColumnCount(); column++)
            getColumnModel().getColumn(column).setPreferredWidth(64);
        if (owner != null && owner.getHeaderPanel() != null)
            owner.getHeaderPanel().showColumns(this);
    }
}
