/*
 * Exercises ButtonFactory actions on the running application frame. It exports the loaded record
 * through a real file chooser and reloads it, launches the browser with the help address, refuses
 * missing or malformed licence data, and applies the DataFileValidator rules. Dialogs run on the
 * Swing event thread while the test thread polls for windows and MessageBoxes.last. This lets the
 * test thread find and answer a chooser that the action is still waiting on.
 */
package com.brabeza.spv;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;
import com.brabeza.config.MessageBoxes;
import com.brabeza.config.LocalizedText;

public class ButtonFactoryTest {

    /**
     * Searches a component tree depth-first and returns the first JFileChooser found, or null if
     * there is none.
     */
    private static JFileChooser findChooser(Component c) {
        if (c instanceof JFileChooser)
            return (JFileChooser) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                JFileChooser found = findChooser(child);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void exportThenOpenGivesTheSameRecords() throws Exception {
        MessageBoxes.install();
        SwingUtilities.invokeAndWait(() -> SPVFrame.open(new File("example/sample.tsv")));
        File target = new File(System.getProperty("java.io.tmpdir"), "exported");
        // The chosen name has no extension and the export adds .tsv, so this is the file actually
        // written. It is deleted first so a stale copy cannot pass.
        File written = new File(target.getPath() + ".tsv");
        written.delete();
        MessageBoxes.last = null;
        // invokeLater rather than invokeAndWait keeps the test thread free to find and approve the
        // chooser that exportFile shows.
        SwingUtilities.invokeLater(ButtonFactory::exportFile);
        JFileChooser chooser = null;
        // Polls up to 100 times at 100 ms for a showing window that contains the chooser.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w.isShowing() && chooser == null)
                    chooser = findChooser(w);
        }
        // Copied to an effectively final local so the lambda can use it.
        JFileChooser found = chooser;
        SwingUtilities.invokeAndWait(() -> {
            found.setSelectedFile(target);
            found.approveSelection();
        });
        for (int i = 0; i < 100 && MessageBoxes.last == null; i++)
            Thread.sleep(50);
        // The completion message ends with the absolute path of the written file.
        assertTrue(MessageBoxes.last.endsWith(written.getAbsolutePath()));
        List<ChangeEvent> before = SPVFrame.getRecord().getRecords();
        SwingUtilities.invokeAndWait(() -> SPVFrame.mainFrame.loadDocument(written));
        List<ChangeEvent> after = SPVFrame.getRecord().getRecords();
        assertEquals(before.size(), after.size());
        // Every record must keep each listed field's value through the export and reload.
        for (int i = 0; i < before.size(); i++)
            for (int id : new int[] { 1, 2, 3, 6, 7, 8, 181, 186, 187 })
                assertEquals(before.get(i).getValue(id), after.get(i).getValue(id));
        // Disposes the frame so it does not carry over into later tests.
        SwingUtilities.invokeAndWait(() -> SPVFrame.mainFrame.dispose());
    }

    @Test
    public void theStandInBrowserReceivesTheHelpAddress() throws Exception {
        File log = new File("/tmp/stub-browser.log");
        log.delete();
        assertTrue(ButtonFactory.openInBrowser(ButtonFactory.buildLaunchArgs()));
        for (int i = 0; i < 50 && !log.exists(); i++)
            Thread.sleep(100);
        // After the log appears, a further 200 ms gives the browser time to finish writing before
        // the log is read.
        Thread.sleep(200);
        String address = Files.readString(log.toPath()).trim();
        assertEquals(ButtonFactory.buildLaunchArgs(), address);
        assertTrue(address.startsWith("file:"));
        // The address is a file: URL with a fragment. The text between the five-character prefix
        // and the first # must name an existing file.
        assertTrue(new File(address.substring(5, address.indexOf('#'))).isFile());
    }

    @Test
    public void checkRefusesMissingAndMalformedLicenceData() throws Exception {
        MessageBoxes.install();
        File data = new File(ButtonFactory.resolveDataFile());
        // Deleted so checkLicense finds no data: that case gives licence.error.1, while unreadable
        // content gives licence.error.2.
        data.delete();
        assertFalse(ButtonFactory.checkLicense(false, 1, true));
        assertEquals(LocalizedText.getLocalizedString("licence.error.1"), MessageBoxes.last);
        data.getParentFile().mkdirs();
        Files.writeString(data.toPath(), "not a licence");
        try {
            assertFalse(ButtonFactory.checkLicense(false, 1, true));
            assertEquals(LocalizedText.getLocalizedString("licence.error.2"), MessageBoxes.last);
        } finally {
            // Removes the malformed file so later tests do not find it.
            data.delete();
        }
    }

    @Test
    public void validatorRulesJudgeValuesThatAreStillRefused() {
        // The two strings differ only in the third field, an expiry date, and the fourth, which
        // holds R in the restricted one.
        String expiredRestricted = "Someone;5;2020-01-31;R;AAAA";
        String current = "Someone;5;2999-01-31;;AAAA";
        assertTrue(DataFileValidator.isExpired(expiredRestricted));
        assertTrue(DataFileValidator.isRestricted(expiredRestricted));
        assertFalse(DataFileValidator.isExpired(current));
        assertFalse(DataFileValidator.isRestricted(current));
        // isValid refuses all three strings: expired and restricted, current and unrestricted, and
        // one cut short after its third field.
        assertFalse(DataFileValidator.isValid(expiredRestricted, 1));
        assertFalse(DataFileValidator.isValid(current, 1));
        assertFalse(DataFileValidator.isValid("Someone;5;2999-01-31;", 1));
    }
}
