/*
 * Drives the main window, SPVFrame, on the Swing event thread. The tests cover a start without a
 * licence, the sample records in the result table, refused documents that leave the previous one
 * in place, annotations cleared on a new load, document menu items enabled by a load, and exit
 * closing every window. Helpers find the result table and menu items by walking components and
 * menu text. load() runs loadDocument on the event thread and returns its result. close() disposes
 * every frame and clears the static mainFrame after each test, because both outlive a single test.
 */
package com.brabeza.spv;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.brabeza.DataRecord;
import com.brabeza.config.MessageBoxes;
import com.brabeza.config.ResultTable;
import com.brabeza.config.LocalizedText;
import com.brabeza.spv.data.shadowData.Annotation;

public class SPVFrameTest {

    /**
     * Searches depth-first and returns the first ResultTable below the container, or null.
     */
    private static ResultTable table(Container container) {
        for (Component child : container.getComponents()) {
            ResultTable found = child instanceof ResultTable ? (ResultTable) child
                    : child instanceof Container ? table((Container) child) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames())
                f.dispose();
        });
        SPVFrame.mainFrame = null;
    }

    @Test
    public void startWithoutLicenceIsRefusedAndOpensNoWindow() throws Exception {
        MessageBoxes.install();
        SPVFrame.main(new String[] { "example/sample.tsv" });
        // Waiting on an empty task lets whatever main queued on the event thread run first, so the
        // message and frame state are settled.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(LocalizedText.getLocalizedString("licence.error.1"), MessageBoxes.last);
        assertNull(SPVFrame.mainFrame);
        for (Frame f : Frame.getFrames())
            assertFalse(f.isVisible());
    }

    @Test
    public void windowShowsTheExampleRecordsInTheResultTab() throws Exception {
        MessageBoxes.install();
        SwingUtilities.invokeAndWait(() -> SPVFrame.open(new File("example/sample.tsv")));
        assertEquals(SPVFrame.getRecord().getRecords().size(),
                table(SPVFrame.mainFrame).getRowCount());
        assertTrue(SPVFrame.getRecord().getRecords().size() >= 12);
    }

    private static final File SAMPLE = new File("example/sample.tsv");

    private static File document(String... lines) throws Exception {
        File file = File.createTempFile("document", ".tsv");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return file;
    }

    private static boolean load(File file) throws Exception {
        // A one-element array lets the lambda pass the boolean back out of invokeAndWait.
        boolean[] loaded = new boolean[1];
        SwingUtilities.invokeAndWait(() -> loaded[0] = SPVFrame.mainFrame.loadDocument(file));
        return loaded[0];
    }

    /**
     * Matches items by their localized text, skipping components such as separators, and returns
     * the first match across all menus or null.
     */
    public static JMenuItem menuItem(String key) {
        for (int m = 0; m < SPVFrame.mainFrame.getJMenuBar().getMenuCount(); m++)
            for (Component item : SPVFrame.mainFrame.getJMenuBar().getMenu(m).getMenuComponents())
                if (item instanceof JMenuItem && ((JMenuItem) item).getText().equals(LocalizedText.getLocalizedString(key)))
                    return (JMenuItem) item;
        return null;
    }

    @Test
    public void aRefusedDocumentShowsItsMessageAndLeavesThePreviousOneEverywhere() throws Exception {
        MessageBoxes.install();
        SwingUtilities.invokeAndWait(() -> SPVFrame.open(SAMPLE));
        DataRecord previous = SPVFrame.getRecord();
        String title = SPVFrame.mainFrame.getTitle();

        // The row's end precedes its start. The message ends with the localized reason followed by
        // the row's first field, R-1.
        assertFalse(load(document("181\t1\t2\t3", "R-1\tx\t2026-02-01\t2026-01-31")));
        assertTrue(MessageBoxes.last, MessageBoxes.last.endsWith(LocalizedText.getLocalizedString("table.row.endsBeforeStart") + " R-1"));
        // The #excluded=abc line makes the load fail. The message starts with the open.failed text
        // and ends with the value in quotes.
        assertFalse(load(document("1\t2", "#excluded=abc", "x\t2026-01-01")));
        assertTrue(MessageBoxes.last, MessageBoxes.last.startsWith(LocalizedText.getLocalizedString("open.failed")));
        assertTrue(MessageBoxes.last, MessageBoxes.last.endsWith("\"abc\""));

        // After both refusals, the same record object, the title and the row count are all still
        // in place.
        assertSame(previous, SPVFrame.getRecord());
        assertEquals(title, SPVFrame.mainFrame.getTitle());
        assertEquals(previous.getRecords().size(), table(SPVFrame.mainFrame).getRowCount());
    }

    @Test
    public void aRecordWithAnEmptyDateIsRefusedWithItsLine() throws Exception {
        MessageBoxes.install();
        SwingUtilities.invokeAndWait(() -> SPVFrame.open(SAMPLE));
        // The third line of the file has an empty date, and the message must name it as file name,
        // then 3, each followed by a colon.
        File empty = document("1\t2\t3", "x\t2026-01-01\t2026-01-02", "y\t2026-01-01\t");
        assertFalse(load(empty));
        assertTrue(MessageBoxes.last, MessageBoxes.last.contains(empty.getName() + ":3:"));
    }

    @Test
    public void anotherDocumentStartsWithNoAnnotations() throws Exception {
        SwingUtilities.invokeAndWait(() -> SPVFrame.open(SAMPLE));
        // Reloading the same file must give the new first record no annotation, even though the
        // old one had one.
        Annotation.put(SPVFrame.getRecord().getRecords().get(0), new Annotation(0, "icon", "note"));
        assertTrue(load(SAMPLE));
        assertNull(Annotation.get(SPVFrame.getRecord().getRecords().get(0)));
    }

    @Test
    public void theDocumentItemsAreDisabledUntilADocumentLoads() throws Exception {
        // open(null) shows the window with no document loaded.
        SwingUtilities.invokeAndWait(() -> SPVFrame.open(null));
        for (String key : new String[] { "menu.export", "menu.preview", "menu.copy", "menu.back", "menu.annotate", "menu.pickValue" })
            assertFalse(key, menuItem(key).isEnabled());
        assertTrue(menuItem("menu.open").isEnabled());
        assertTrue(load(SAMPLE));
        assertTrue(menuItem("menu.export").isEnabled());
    }

    @Test
    public void exitWithThePreviewOpenClosesEveryWindow() throws Exception {
        SwingUtilities.invokeAndWait(() -> SPVFrame.open(SAMPLE));
        SwingUtilities.invokeAndWait(menuItem("menu.preview")::doClick);
        assertTrue(SPVFrame.previewFrame.isShowing());
        SwingUtilities.invokeAndWait(menuItem("menu.exit")::doClick);
        // Exit must dispose every window, the preview included, so none stays displayable.
        for (Window window : Window.getWindows())
            assertFalse(window.isDisplayable());
    }
}
