/*
 * Tests the table panel against a three-record document that is built fresh for each test. The
 * tests cover the sizes of the main and side tables, copying a block of cells to the system
 * clipboard, select-all acting on the table that holds the selection, and stepping the side table
 * through its five levels. They also cover jumping to a record and its day, and refusing a row
 * that ends before it starts. build() clears MessageBoxes.last first, so any message a test checks
 * was shown during that test.
 */
package com.brabeza.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;

/** The table tab: rows of the document, levels, select-all and copy. */
public class TablePanelTest {
    private TablePanel panel;
    private DataRecord document;

    /** Three records over two months; field 186/187 make an address. */
    static DataRecord document(String... extraRows) throws Exception {
        File file = File.createTempFile("table", ".txt");
        file.deleteOnExit();
        StringBuilder text = new StringBuilder("1\t181\t2\t3\t6\t7\t8\t186\t187\t190\n"
                + "Alpha\tA1\t2026-03-02\t2026-03-04\tNorth\topen\t0\thttps://example.org/item?id=\tA1\t\n"
                + "Beta\tB2\t2026-03-10\t2026-04-20\t\tdone\t1\t\t\tx\n"
                + "Gamma\tC3\t2026-04-01\t2026-04-01\tSouth\topen\t2\t\t\t\n");
        // Extra rows follow the three fixed ones, so they take record index 3 onward.
        for (String row : extraRows)
            text.append(row).append('\n');
        Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
        return DataRecord.read(file);
    }

    @Before
    public void build() throws Exception {
        MessageBoxes.install();
        // last is static, so without this a message from an earlier test could satisfy or break a
        // later assertion.
        MessageBoxes.last = null;
        panel = new TablePanel();
        panel.buildUi();
        document = document();
        panel.applyRecord(document);
    }

    @Test
    public void showsTheRowsInBothTables() {
        assertEquals(3, panel.getTable().getRowCount());
        assertEquals(10, panel.getTable().getColumnCount());
        assertEquals(3, panel.getSideTable().getRowCount());
    }

    @Test
    public void copyPutsTheSelectedCellsOnTheClipboard() throws Exception {
        // The second call passes extend=true, which stretches the selection from the anchor at
        // (0,0) to (1,1). That makes a two-by-two block, copied as tab-separated cells with rows
        // joined by a newline.
        panel.getTable().changeSelection(0, 0, false, false);
        panel.getTable().changeSelection(1, 1, false, true);
        panel.copySelection();
        Object copied = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        // trim drops any trailing line break, so only the cell text is compared.
        assertEquals("Alpha\tA1\nBeta\tB2", copied.toString().trim());
        assertNull(MessageBoxes.last);
    }

    @Test
    public void copyWithNothingSelectedShowsTheMessage() {
        // build() leaves both tables unselected, so there is nothing to copy and a message must
        // appear instead.
        panel.copySelection();
        assertNotNull(MessageBoxes.last);
    }

    @Test
    public void selectAllSelectsTheTableThatHasTheSelection() {
        panel.getSideTable().changeSelection(0, 0, false, false);
        // Only the side table holds a selection, so select-all fills its three rows and leaves the
        // main table at zero.
        panel.selectAll();
        assertEquals(3, panel.getSideTable().getSelectedRowCount());
        assertEquals(0, panel.getTable().getSelectedRowCount());
    }

    @Test
    public void navigationStaysBetweenLevelZeroAndFour() {
        // Level 0 is the lower bound, so this step changes nothing. At day level the side table
        // has one column per day from the earliest start to the latest end, which is 50 here.
        panel.navigate(true);
        assertEquals(0, panel.getLevel());
        assertEquals(50, panel.getSideTable().getColumnCount()); // days, 2 March .. 20 April
        int[] columns = new int[5];
        // Five steps from level 0 would reach 5, but the level stops at 4. So columns[4] is simply
        // written twice and the index never leaves the array.
        for (int step = 1; step <= 5; step++) {
            panel.navigate(false);
            columns[panel.getLevel()] = panel.getSideTable().getColumnCount();
        }
        assertEquals(4, panel.getLevel());
        assertEquals(2, columns[2]); // months
        assertEquals(2, columns[3]); // quarters
        assertEquals(1, columns[4]); // years
        // At year level there is one column, and the second record's cell in it holds MARK.
        assertEquals(SideTableModel.MARK, panel.getSideTable().getValueAt(1, 0));
    }

    @Test
    public void viewsTwoAndSixShowARecordAndItsDay() {
        // Moving up to level 2 first shows that showRange returns to day level rather than already
        // being there.
        panel.navigate(false);
        panel.navigate(false);
        ChangeEvent gamma = document.getRecords().get(2);
        panel.showRange(new DateRange((Date) gamma.getValue(DataRecord.START), DateUnit.DAY));
        assertEquals(0, panel.getLevel());
        assertEquals(50, panel.getSideTable().getColumnCount());
        // showRecord selects Gamma's row, index 2, across all ten columns.
        panel.showRecord(gamma);
        assertEquals(2, panel.getTable().getSelectedRow());
        assertEquals(10, panel.getTable().getSelectedColumnCount());
    }

    @Test
    public void aRowEndingBeforeItStartsIsRefused() throws Exception {
        try {
            // The added fourth row ends before it starts. validate must throw, and the message
            // ends with that row's second field; fail() is reached only if nothing is thrown.
            RowValidator.validate(document("Bad\tD4\t2026-05-02\t2026-05-01\t\topen\t0\t\t\t"));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().endsWith("D4"));
        }
    }
}
