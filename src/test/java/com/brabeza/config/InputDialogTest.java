package com.brabeza.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The one-line input dialog driven through its own buttons. */
public class InputDialogTest {
    private final DialogsTestSupport ui = new DialogsTestSupport();

    private InputDialog show(boolean warning) throws Exception {
        return ui.open(() -> InputDialog.showDialog(null, warning, true), InputDialog.class);
    }

    private static JTextField field(InputDialog dialog) {
        return DialogsTestSupport.find(dialog, JTextField.class, null);
    }

    @Test
    public void okGivesTheTrimmedText() throws Exception {
        InputDialog dialog = show(false);
        SwingUtilities.invokeAndWait(() -> field(dialog).setText("  /tmp/docs/a b.tsv \t"));
        ui.press(dialog, LocalizedText.getLocalizedString("input.ok"));
        ui.awaitClosed();
        assertEquals(1, InputDialog.result);
        assertEquals("/tmp/docs/a b.tsv", InputDialog.getInputText());
    }

    @Test
    public void pasteTakesTheClipboardTextAndCancelGivesCancel() throws Exception {
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(" /data/x.tsv\n"), null);
        InputDialog dialog = show(false);
        ui.press(dialog, LocalizedText.getLocalizedString("input.paste"));
        assertEquals("/data/x.tsv", field(dialog).getText());
        ui.press(dialog, LocalizedText.getLocalizedString("input.cancel"));
        ui.awaitClosed();
        assertEquals(JOptionPane.CANCEL_OPTION, InputDialog.result);
    }

    @Test
    public void warningLineOnlyWhenAskedFor() throws Exception {
        String warning = LocalizedText.getLocalizedString("input.warning");
        for (boolean asked : new boolean[] {true, false, true}) {
            InputDialog dialog = show(asked);
            JLabel line = DialogsTestSupport.find(dialog, JLabel.class, warning);
            if (asked) assertNotNull(line); else assertNull(line);
            ui.press(dialog, LocalizedText.getLocalizedString("input.cancel"));
            ui.awaitClosed();
        }
    }

}
