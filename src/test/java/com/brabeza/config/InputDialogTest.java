/*
 * Tests the one-line input dialog by opening it through DialogsTestSupport, editing its text field
 * on the event thread and pressing its localized buttons. After the window has closed, each test
 * reads the static InputDialog.result and getInputText(). Because those results are static, each
 * test waits for the close before asserting, and one test checks that an earlier OK leaves nothing
 * behind for the next dialog. MessageBoxes is installed where the main window is opened, so any
 * message box it raises is dismissed.
 */
package com.brabeza.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.brabeza.spv.SPVFrame;

/** The one-line input dialog driven through its own buttons. */
public class InputDialogTest {
    private final DialogsTestSupport ui = new DialogsTestSupport();

    /**
     * Opens the dialog through showDialog and returns the shown instance; warning chooses whether
     * the warning line appears, as the last test checks.
     */
    private InputDialog show(boolean warning) throws Exception {
        return ui.open(() -> InputDialog.showDialog(null, warning, true), InputDialog.class);
    }

    private static JTextField field(InputDialog dialog) {
        return DialogsTestSupport.find(dialog, JTextField.class, null);
    }

    @Test
    public void okGivesTheTrimmedTextAndTheWindowOpensThatDocument() throws Exception {
        MessageBoxes.install();
        SwingUtilities.invokeAndWait(() -> SPVFrame.open(null));
        JMenuItem item = null;
        String text = LocalizedText.getLocalizedString("menu.openLocation");
        // Scans every menu of the main window for the item whose text is the localized
        // open-location label; if none matches, item stays null and the method reference below
        // fails at once.
        for (int m = 0; m < SPVFrame.mainFrame.getJMenuBar().getMenuCount(); m++)
            for (Component c : SPVFrame.mainFrame.getJMenuBar().getMenu(m).getMenuComponents())
                if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
                    item = (JMenuItem) c;
        InputDialog dialog = ui.open(item::doClick, InputDialog.class);
        File document = new File("example/sample.tsv").getAbsoluteFile();
        // Leading spaces and a trailing space and tab around the absolute path check that OK trims
        // both ends before storing the text.
        SwingUtilities.invokeAndWait(() -> field(dialog).setText("  " + document + " \t"));
        ui.press(dialog, LocalizedText.getLocalizedString("input.ok"));
        ui.awaitClosed();
        // 1 is the value the dialog gives for OK; the last assertion shows that OK also makes the
        // main window load that file.
        assertEquals(1, InputDialog.result);
        assertEquals(document.getPath(), InputDialog.getInputText());
        assertEquals(document, SPVFrame.getRecord().getFile());
        // Disposes the main window so later tests do not find its menus or dialogs.
        SwingUtilities.invokeAndWait(SPVFrame.mainFrame::dispose);
    }

    @Test
    public void pasteTakesTheClipboardTextAndCancelGivesCancel() throws Exception {
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(" /data/x.tsv\n"), null);
        InputDialog dialog = show(false);
        ui.press(dialog, LocalizedText.getLocalizedString("input.paste"));
        // The clipboard held a leading space and a trailing newline, so pasting trims as well.
        assertEquals("/data/x.tsv", field(dialog).getText());
        ui.press(dialog, LocalizedText.getLocalizedString("input.cancel"));
        ui.awaitClosed();
        assertEquals(JOptionPane.CANCEL_OPTION, InputDialog.result);
    }

    @Test
    public void closingTheWindowAfterAnEarlierOkGivesCancelAndNoText() throws Exception {
        InputDialog dialog = show(false);
        SwingUtilities.invokeAndWait(() -> field(dialog).setText("/data/first.tsv"));
        ui.press(dialog, LocalizedText.getLocalizedString("input.ok"));
        ui.awaitClosed();
        // A second dialog is opened and closed by a window event; result and text must be reset to
        // cancel and empty rather than kept from the OK above.
        show(false);
        SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        ui.awaitClosed();
        assertEquals(JOptionPane.CANCEL_OPTION, InputDialog.result);
        assertEquals("", InputDialog.getInputText());
    }

    @Test
    public void warningLineOnlyWhenAskedFor() throws Exception {
        String warning = LocalizedText.getLocalizedString("input.warning");
        // True, false, true checks that the label appears, is left out, and comes back, so a
        // dialog shown after an earlier one does not keep the previous choice.
        for (boolean asked : new boolean[] {true, false, true}) {
            InputDialog dialog = show(asked);
            JLabel line = DialogsTestSupport.find(dialog, JLabel.class, warning);
            if (asked) assertNotNull(line); else assertNull(line);
            ui.press(dialog, LocalizedText.getLocalizedString("input.cancel"));
            ui.awaitClosed();
        }
    }

}
