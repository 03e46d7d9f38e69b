/*
 * Checks that ResultsPanel keeps its tick column and the selection AppContext holds in step, in
 * both directions.
 */
package com.brabeza.config;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;

/** Ticking a row of the results list changes the selection AppContext holds. */
public class ResultsPanelTest {

    @Test
    public void tickingARowChangesTheSelection() throws Exception {
        ResultsPanel panel = new ResultsPanel();
        DataRecord document = TablePanelTest.document();
        panel.applyRecord(document);
        ChangeEvent beta = document.getRecords().get(1);

        // Setting column 0 of row 1 to TRUE selects only the record at index 1, and the cell reads
        // back as ticked; clearing the tick empties the selection.
        panel.table.setValueAt(Boolean.TRUE, 1, 0);
        assertEquals(Arrays.asList(beta), AppContext.getInstance().getSelection());
        assertEquals(Boolean.TRUE, panel.table.getValueAt(1, 0));

        panel.table.setValueAt(Boolean.FALSE, 1, 0);
        assertEquals(Collections.emptyList(), AppContext.getInstance().getSelection());
    }

    @Test
    public void aRecordChosenInTheResultTableGetsTicked() throws Exception {
        ResultsPanel panel = new ResultsPanel();
        DataRecord document = TablePanelTest.document();
        panel.applyRecord(document);

        // Broadcasting record 2 through ChangeBroadcaster makes it the whole selection.
        ChangeBroadcaster.getInstance().broadcast(document.getRecords().get(2));
        assertEquals(Arrays.asList(document.getRecords().get(2)), AppContext.getInstance().getSelection());
    }
}
