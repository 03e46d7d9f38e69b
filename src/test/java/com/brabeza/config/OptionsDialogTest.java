/*
 * Tests the Options dialog by opening one of its pages, typing into its fields on the event thread
 * and clicking its localized buttons. Each test then checks the static OptionsDialog.result and
 * the values saved in Preferences. open and waitHidden poll the window list because the dialog is
 * opened without waiting. press waits for the click to be handled, and the account test reads the
 * text of each refusal from MessageBoxes.last.
 */
package com.brabeza.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Options dialog driven through its own buttons. */
public class OptionsDialogTest {

    @BeforeClass
    public static void quiet() {
        // Installed once for the class so that boxes raised by refused input are dismissed and
        // their text recorded.
        MessageBoxes.install();
    }

    @Test
    public void okSavesTheFieldsClampedAndCancelSavesNothing() throws Exception {
        OptionsDialog dialog = open(0);
        // The first NumberField on page 0 is the one bound to Preferences.sizeValue, as the
        // assertions show.
        type(fields(dialog, NumberField.class).get(0), "42");
        press(dialog, LocalizedText.getLocalizedString("options.ok"));
        waitHidden(dialog);
        // In this class's assertions, result 1 means OK and 2 means cancel.
        assertEquals(1, OptionsDialog.result);
        assertEquals(42, Preferences.sizeValue().getValue());

        dialog = open(0);
        JTextField size = fields(dialog, NumberField.class).get(0);
        // A reopened dialog loads the saved value, so the field shows 42 again.
        assertEquals("42", size.getText());
        type(size, "77");
        press(dialog, LocalizedText.getLocalizedString("options.cancel"));
        waitHidden(dialog);
        assertEquals(2, OptionsDialog.result);
        assertEquals(42, Preferences.sizeValue().getValue());

        dialog = open(0);
        type(fields(dialog, NumberField.class).get(0), "0");
        press(dialog, LocalizedText.getLocalizedString("options.ok"));
        waitHidden(dialog);
        // Typing 0 saves 1, so OK raises a value below the field's floor to 1 instead of refusing
        // it.
        assertEquals(1, Preferences.sizeValue().getValue());
    }

    @Test
    public void closingTheWindowIsCancelAndTheDialogOpensAgain() throws Exception {
        OptionsDialog dialog = open(0);
        type(fields(dialog, NumberField.class).get(0), "33");
        SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        waitHidden(dialog);
        // Closing the window counts as cancel, so the typed 33 is not kept.
        assertEquals(2, OptionsDialog.result);
        assertTrue(open(0).isShowing());
        press(dialog, LocalizedText.getLocalizedString("options.cancel"));
        waitHidden(dialog);
    }

    @Test
    public void accountPageRefusesAShortNameOrAnEmptyLimitAndKeepsTheDialogOpen() throws Exception {
        // Starting from the default name makes before the value that every refused OK must leave
        // untouched.
        Preferences.userName().reset();
        final String before = Preferences.userName().getText();
        OptionsDialog dialog = open(3);
        List<TextInputField> account = fields(dialog, TextInputField.class);
        type(account.get(0), "abc");
        type(account.get(1), "secret");
        type(account.get(2), "5");
        // Cleared so the check after the press proves that the refusal raised a new box.
        MessageBoxes.last = null;
        press(dialog, LocalizedText.getLocalizedString("options.ok"));
        // A three-letter name is refused even with the other fields filled; the dialog stays open
        // and nothing is saved.
        assertNotNull(MessageBoxes.last);
        assertTrue(dialog.isVisible());
        assertEquals(before, Preferences.userName().getText());

        type(account.get(0), "abcdef");
        type(account.get(2), "");
        press(dialog, LocalizedText.getLocalizedString("options.ok"));
        // With a six-letter name, the empty third field is the only thing refused, and it gets its
        // own message.
        assertEquals(LocalizedText.getLocalizedString("options.error.number"), MessageBoxes.last);
        assertTrue(dialog.isVisible());
        assertEquals(before, Preferences.userName().getText());

        type(account.get(2), "5");
        press(dialog, LocalizedText.getLocalizedString("options.ok"));
        waitHidden(dialog);
        assertEquals("abcdef", Preferences.userName().getText());
    }

    /**
     * Opens on the event thread without waiting, then polls up to 100 times at 50 ms, about five
     * seconds, for a showing OptionsDialog; page is the index passed to openPage.
     */
    private static OptionsDialog open(final int page) throws Exception {
        SwingUtilities.invokeLater(() -> OptionsDialog.openPage(null, page));
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof OptionsDialog && w.isShowing()) return (OptionsDialog) w;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the dialog did not open");
    }

    private static void waitHidden(Window w) throws Exception {
        // Gives the dialog the same five seconds to hide before the assertion fails.
        for (int i = 0; i < 100 && w.isShowing(); i++) Thread.sleep(50);
        assertFalse(w.isShowing());
    }

    private static void type(final JTextField field, final String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    /**
     * Clicks the first button, in component order, whose text equals the given label, waiting for
     * the click's handlers; it fails if no button matches.
     */
    private static void press(Container c, final String text) throws Exception {
        final List<AbstractButton> buttons = fields(c, AbstractButton.class);
        for (final AbstractButton b : buttons) {
            if (text.equals(b.getText())) {
                SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static <T> List<T> fields(Container c, Class<T> type) {
        final List<T> found = new ArrayList<>();
        collect(c, type, found);
        return found;
    }

    /**
     * Depth-first walk in component order that also takes components not showing, so get(0) in the
     * tests means the first component of that type in the dialog's layout.
     */
    private static <T> void collect(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) collect((Container) child, type, found);
        }
    }
}
