/*
 * Panel that lists records in a table whose first column is a check box, with a count label below.
 * The selected array runs parallel to results by row; setRecords replaces both, and every change
 * of ticks goes through setSelection to refresh the label and then on to AppContext. It registers
 * with ChangeBroadcaster so that a broadcast record gets ticked.
 */
package com.brabeza.config;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;

/**
 * The records tab: the document's records with a check box each (ResultsTableModel); the ticked ones are the
 * selection that AppContext holds.
 */
public class ResultsPanel extends JPanel implements DataListener {
    boolean[] selected = new boolean[0];
    private List<ChangeEvent> results = new ArrayList<>();
    private final ResultsTableModel model = new ResultsTableModel(this);
    final JTable table = new JTable(model);
    private final JLabel count = new JLabel();

    public ResultsPanel() {
        super(new BorderLayout());
        // Column 0 holds the check box, so it is kept narrow.
        table.getColumnModel().getColumn(0).setMaxWidth(30);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(count, BorderLayout.SOUTH);
        ChangeBroadcaster.getInstance().addListener(this);
    }

    static List<ChangeEvent> getResults(ResultsPanel panel) {
        return panel.results;
    }

    /** The ticked records. */
    static List<ChangeEvent> getSelection(ResultsPanel panel) {
        List<ChangeEvent> selection = new ArrayList<>();
        // Relies on selected being as long as results, which setRecords keeps by replacing both
        // together.
        for (int row = 0; row < panel.results.size(); row++)
            if (panel.selected[row])
                selection.add(panel.results.get(row));
        return selection;
    }

    /** Ticks exactly the given records. */
    static void setSelection(ResultsPanel panel, List<ChangeEvent> selection) {
        for (int row = 0; row < panel.results.size(); row++)
            panel.selected[row] = selection.contains(panel.results.get(row));
        // The ticked count and the total, e.g. 3 and 10, fill the localized pattern.
        panel.count.setText(MessageFormat.format(LocalizedText.getLocalizedString("results.count"),
                selection.size(), panel.results.size()));
        panel.table.repaint();
    }

    public void applyRecord(DataRecord record) {
        setRecords(record.getRecords());
    }

    /** Lists the records, none ticked. */
    public void setRecords(List<ChangeEvent> records) {
        results = records;
        selected = new boolean[results.size()];
        model.fireTableDataChanged();
        // All ticks are false now, so this only resets the label to 0 of the total and repaints;
        // AppContext then learns the selection is empty.
        setSelection(this, getSelection(this));
        AppContext.getInstance().updateSelection(getSelection(this), false);
    }

    /** A record chosen in the result table gets ticked. */
    public void onEvent(ChangeEvent change) {
        int row = results.indexOf(change);
        // Ticks through the model so the label and AppContext update as for a click; already
        // ticked or unknown records are ignored.
        if (row >= 0 && !selected[row])
            model.setValueAt(Boolean.TRUE, row, 0);
    }
}
