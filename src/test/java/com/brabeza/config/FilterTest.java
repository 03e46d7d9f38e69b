/*
 * Checks, against a seven-record document written at startup, that the tool bar's date presets,
 * status box and search text, the ticked records, and the pick-value menu each leave the expected
 * records in the result table. It also checks that the last-clicked record is the one annotated
 * and that posted filters reach the event bus. The main window is opened once for the class, and
 * every test reloads the document through `table()` so filters and selections start fresh. All UI
 * work runs on the event thread, and results are read as record keys in view order.
 */
package com.brabeza.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.brabeza.spv.SPVFrame;
import com.brabeza.spv.SPVFrameTest;
import com.brabeza.spv.data.shadowData.Annotation;

/** The tool bar's boxes and the result panel narrow the records of the result table. */
public class FilterTest {
    private static File document;

    @BeforeClass
    public static void openWindow() throws Exception {
        // Installed before the window opens, so error dialogs raised during the tests are recorded
        // in `MessageBoxes.last`.
        MessageBoxes.install();
        document = File.createTempFile("filter", ".txt");
        document.deleteOnExit();
        // Each row gives a key, a date, a status and a name; the dates sit on both sides of week,
        // quarter and year boundaries around the test's fixed date.
        String[][] rows = { { "a", "2026-03-30", FilterToolBar.STATUS_OPTION_2, "alpha" },
                { "b", "2026-04-01", FilterToolBar.STATUS_OPTION_4, "beta" },
                { "c", "2026-04-05", FilterToolBar.STATUS_OPTION_2, "gamma" },
                { "d", "2026-04-06", FilterToolBar.STATUS_OPTION_4, "alphabet" },
                { "e", "2026-06-30", FilterToolBar.STATUS_OPTION_2, "delta" },
                { "f", "2026-07-01", FilterToolBar.STATUS_OPTION_4, "beta" },
                { "g", "2025-12-31", FilterToolBar.STATUS_OPTION_2, "beta" } };
        StringBuilder text = new StringBuilder("181\t2\t7\t1\n#firstDayOfWeek=2\n");
        for (String[] row : rows)
            text.append(String.join("\t", row)).append('\n');
        Files.write(document.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        SwingUtilities.invokeAndWait(() -> SPVFrame.open(document));
    }

    private static ResultTable table() throws Exception {
        // Reloading resets the tool bar and the selection, so each test starts from all seven
        // records.
        SwingUtilities.invokeAndWait(() -> SPVFrame.mainFrame.loadDocument(document));
        return find(SPVFrame.mainFrame, ResultTable.class).get(0);
    }

    private static FilterToolBar toolBar() {
        return SPVFrame.mainFrame.getFilterToolBar();
    }

    private static List<String> shown(ResultTable table) {
        List<String> keys = new ArrayList<String>();
        ResultTableModel model = table.getDataModel();
        for (int row = 0; row < model.getRowCount(); row++)
            keys.add(model.getChange(model.resolveRow(row)).getKey());
        return keys;
    }

    private static List<String> preset(ResultTable table, String preset) throws Exception {
        // The default now is 2 April 2026 at 15:30, since `GregorianCalendar` months count from 0.
        return preset(table, preset, new GregorianCalendar(2026, 3, 2, 15, 30));
    }

    private static List<String> preset(ResultTable table, String preset, GregorianCalendar now) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            toolBar().applyDatePreset(preset, now);
            table.populateWithFilter(true, toolBar(), false);
        });
        return shown(table);
    }

    @Test
    public void eachDatePresetKeepsExactlyTheRecordsInItsRange() throws Exception {
        ResultTable table = table();
        // The week of 2 April starts on Monday 30 March, giving a, b and c. The quarter is April
        // to June, giving b to e, and the month-excluded preset drops the April records b, c and
        // d. The year is 2026, which leaves out only g.
        assertEquals(Arrays.asList("a", "b", "c"), preset(table, FilterToolBar.DATE_WEEK));
        // a Sunday, in a document whose weeks start on Monday, ends the week begun on the 30th
        assertEquals(Arrays.asList("a", "b", "c"), preset(table, FilterToolBar.DATE_WEEK, new GregorianCalendar(2026, 3, 5, 15, 30)));
        assertEquals(Arrays.asList("b", "c", "d", "e"), preset(table, FilterToolBar.DATE_QUARTER));
        assertEquals(Arrays.asList("a", "e", "f", "g"), preset(table, FilterToolBar.DATE_MONTH_EXCL));
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), preset(table, FilterToolBar.DATE_YEAR));
        assertEquals(Arrays.asList("a", "b", "c"), preset(table, FilterToolBar.DATE_WEEK_LIST));
        assertEquals(Arrays.asList("b", "c", "d", "e"), preset(table, FilterToolBar.DATE_QUARTER_LIST));
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f", "g"), preset(table, FilterToolBar.DATE_ANY));
    }

    @Test
    public void aStatusChoiceHidesTheOtherRecordsAndResetShowsAll() throws Exception {
        ResultTable table = table();
        SwingUtilities.invokeAndWait(() -> toolBar().getStatusBox().setSelectedItem(FilterToolBar.STATUS_OPTION_4));
        // b, d and f are the three records with status option 4.
        assertEquals(Arrays.asList("b", "d", "f"), shown(table));
        press(ResetAction.class);
        assertEquals(7, shown(table).size());
    }

    @Test
    public void aSearchTextHidesTheOtherRecords() throws Exception {
        ResultTable table = table();
        search(table, "~ALPHA");
        // "alpha" and "alphabet" both match the upper-case pattern, so the match ignores case.
        assertEquals(Arrays.asList("a", "d"), shown(table));
        search(table, "1=beta;2!=2026-01-01..2026-06-30");
        // "1=beta" keeps b, f and g; the negated range then drops b, dated 2026-04-01, and keeps f
        // and g, which fall outside January to June 2026.
        assertEquals(Arrays.asList("f", "g"), shown(table));
    }

    @Test
    public void aPatternTheDocumentCannotReadGivesTheErrorAndKeepsTheToolBarEnabled() throws Exception {
        ResultTable table = table();
        MessageBoxes.last = null;
        search(table, "99=x");
        // The error message must end with the pattern it could not use, and the status box must
        // not be left disabled afterwards.
        assertTrue(MessageBoxes.last, MessageBoxes.last.endsWith("99=x"));
        assertTrue(toolBar().getStatusBox().isEnabled());
    }

    private static void search(ResultTable table, String pattern) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The spec keeps the tool bar's current selections and only replaces the search text,
            // before Apply runs in the same event-thread task.
            FilterSpec spec = new FilterSpec("", toolBar().getSelectedValues());
            spec.setSearchText(pattern);
            toolBar().setFilter(spec);
            pressed(ApplyFilterAction.class);
        });
    }

    @Test
    public void aPostedFilterReachesTheRegisteredSources() throws Exception {
        final FilterSpec[] got = new FilterSpec[1];
        EventBus.getInstance().register(new FilterSource() {
            public FilterSpec getFilter() {
                return null;
            }

            public void setFilter(FilterSpec filter) {
                got[0] = filter;
            }
        });
        FilterSpec spec = new FilterSpec("mine", Arrays.asList("7=x", "", "", "", ""));
        SPVFrame.post(new FilterEvent("me", spec));
        // The check follows `post` directly, so this passes only when delivery to registered
        // sources happens within the call.
        assertEquals(spec, got[0]);
    }

    /** Clicks the name of the record in that row of the result table, as the mouse does. */
    private static void clickName(ResultTable table, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Model column 1 is turned into its view position, and the click lands 2 pixels inside
            // the cell.
            Rectangle cell = table.getCellRect(row, table.convertColumnIndexToView(1), true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 1, false));
        });
    }

    @Test
    public void theRecordClickedLastIsTheOneAnnotated() throws Exception {
        ResultTable table = table();
        clickName(table, 0);
        clickName(table, 1);
        // Row 0 is clicked last, so only the first record may receive the annotation.
        clickName(table, 0);
        DialogsTestSupport ui = new DialogsTestSupport();
        AnnotationDialog dialog = ui.open(SPVFrameTest.menuItem("menu.annotate")::doClick, AnnotationDialog.class);
        SwingUtilities.invokeAndWait(() -> DialogsTestSupport.find(dialog, JTextArea.class, null).setText("first"));
        ui.press(dialog, LocalizedText.getLocalizedString("annotation.save"));
        ui.awaitClosed();
        assertEquals("first", Annotation.get(table.getDataModel().getChange(0)).getNote());
        assertEquals(null, Annotation.get(table.getDataModel().getChange(1)));
    }

    @Test
    public void aSecondClickOnTheOnlyRecordLeftKeepsItSelected() throws Exception {
        ResultTable table = table();
        search(table, "1=gamma");
        assertEquals(Arrays.asList("c"), shown(table));
        clickName(table, 0);
        clickName(table, 0);
        // c is model row 2, and a second click must leave it the selected record rather than
        // clearing it.
        assertTrue(SPVFrame.isShown(table.getDataModel().getChange(2)));
    }

    @Test
    public void applyShowsOnlyTheTickedRecordsUntilAPickedColumnValueReplacesThem() throws Exception {
        ResultTable table = table();
        ResultTableModel model = table.getDataModel();
        // Ticks a and c, so Apply limits the table to those two.
        AppContext.getInstance().updateSelection(Arrays.asList(model.getChange(0), model.getChange(2)), false);
        press(ApplyFilterAction.class);
        assertEquals(Arrays.asList("a", "c"), shown(table));
        SwingUtilities.invokeAndWait(() -> table.changeSelection(0, table.convertColumnIndexToView(1), false, false));
        // Invoked later instead of waited for, because the value dialog is modal and would block
        // this thread.
        SwingUtilities.invokeLater(SPVFrameTest.menuItem("menu.pickValue")::doClick);
        JDialog dialog = valueDialog();
        SwingUtilities.invokeAndWait(() -> {
            find(dialog, JComboBox.class).get(0).setSelectedItem("beta");
            dialog.getRootPane().getDefaultButton().doClick();
        });
        // Empty task that lets the rest of `pickValue`, queued behind the dialog, finish before
        // the check; "1=beta" then shows b, f and g, with the ticks dropped.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(Arrays.asList("b", "f", "g"), shown(table));
    }

    private static JDialog valueDialog() throws Exception {
        JDialog dialog = null;
        // Polls up to 100 times, 50 ms apart, and returns null if no value dialog has appeared.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows())
                if (window instanceof ValueSelectionDialog && window.isShowing())
                    dialog = (JDialog) window;
        }
        return dialog;
    }

    @Test
    public void theValueDialogListsEachValueOnceAndTakesATypedOne() throws Exception {
        ResultTable table = table();
        SwingUtilities.invokeLater(() -> ValueSelectionDialog.show(table.getDataModel(), 1));
        JDialog dialog = valueDialog();
        JComboBox<?> box = find(dialog, JComboBox.class).get(0);
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < box.getItemCount(); i++)
            items.add(box.getItemAt(i));
        // From index 2 on, the box holds each name once, in record order; "beta", which appears
        // three times, is listed once.
        assertEquals(Arrays.asList("alpha", "beta", "gamma", "alphabet", "delta"), items.subList(2, items.size()));
        final JDialog shown = dialog;
        SwingUtilities.invokeAndWait(() -> {
            box.setSelectedIndex(1);
            find(shown, JTextField.class).get(0).setText("typed");
            for (AbstractButton button : find(shown, AbstractButton.class))
                if (button == shown.getRootPane().getDefaultButton())
                    button.doClick();
        });
        assertEquals(1, ValueSelectionDialog.result);
        // Text typed in the field wins over the chosen list item.
        assertEquals("typed", ValueSelectionDialog.getSelectedValue());
    }

    /** Presses the result panel's button that runs an action of that class. */
    private static void press(Class<?> action) throws Exception {
        SwingUtilities.invokeAndWait(() -> pressed(action));
    }

    /**
     * Clicks every button in the main window whose first action listener is of the given class, so
     * several matching buttons are all pressed.
     */
    private static void pressed(Class<?> action) {
        for (AbstractButton button : find(SPVFrame.mainFrame, AbstractButton.class))
            if (button.getActionListeners().length > 0 && action.isInstance(button.getActionListeners()[0]))
                button.doClick();
    }

    /**
     * Collects every match at every depth, unlike `DialogsTestSupport.find`, which stops at the
     * first.
     */
    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container) child, type));
        }
        return found;
    }
}
