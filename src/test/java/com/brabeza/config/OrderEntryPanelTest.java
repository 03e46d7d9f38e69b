/*
 * Drives the order entry panel inside a packed, visible frame the way a user would: choose a mode,
 * press Next, type a date, choose an option, type its value and confirm. Outcomes are read from
 * the text MessageBoxes captured from the panel's message box, and from whether any text fields
 * still show. The form's fields show only between Next and a confirmed order. Each test gets a new
 * panel and frame, and the note held by Session is cleared afterwards.
 */
package com.brabeza.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brabeza.ChangeEvent;
import com.brabeza.spv.ButtonFactory;
import com.brabeza.spv.DateFormats;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OrderEntryPanelTest {
    /**
     * Today's date in the program's own format, the text a user would type into the date field.
     */
    private static final String TODAY = DateFormats.dateFormatter().format(new Date());
    /**
     * 9 × 86,400,000 ms is nine days ahead of now, an end date that falls after TODAY.
     */
    private static final String LATER = DateFormats.dateFormatter().format(new Date(System.currentTimeMillis() + 9L * 86400000L));
    private JFrame frame;
    private OrderEntryPanel panel;

    @Before
    public void setUp() throws Exception {
        MessageBoxes.install();
        // Cleared so each test sees only the boxes its own clicks raise.
        MessageBoxes.last = null;
        SwingUtilities.invokeAndWait(() -> {
            // Built on the event thread because it creates Swing components; the record passed to
            // setAccount carries "A-17", which the accepted message names.
            panel = new OrderEntryPanel(new Dimension(700, 120), 1, 2);
            ChangeEvent record = new ChangeEvent(0);
            record.setValue(181, "A-17");
            OrderEntryPanel.setAccount(record);
            frame = new JFrame();
            frame.add(panel);
            frame.pack();
            // The frame must be showing, because all only collects showing components and the
            // focus checks need a window.
            frame.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        Session.setNote("");
    }

    private static String t(String key) {
        return LocalizedText.getLocalizedString(key);
    }

    /**
     * Collects only showing components, so fields() is empty while the panel is in selection mode
     * and its indexes count just the visible form fields.
     */
    private static <T extends Component> List<T> all(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && child.isShowing()) found.add(type.cast(child));
            if (child instanceof Container) all((Container) child, type, found);
        }
        return found;
    }

    private List<JTextField> fields() {
        return all(panel, JTextField.class, new ArrayList<>());
    }

    private AbstractButton button(String text) {
        for (AbstractButton b : all(panel, AbstractButton.class, new ArrayList<>())) {
            if (text.equals(b.getText())) return b;
        }
        throw new AssertionError("no button " + text);
    }

    private void click(String text) throws Exception {
        // Runs the click on the event thread and waits for its handlers before the test goes on.
        SwingUtilities.invokeAndWait(() -> button(text).doClick());
    }

    /** Chooses a mode, fills the date, chooses an option and types its value into the given field. */
    private void order(String mode, String option, int field, String value) throws Exception {
        click(t(mode));
        click(t("order.next"));
        // After Next, field 0 is the date field; the option click below adds the field at the
        // given index.
        SwingUtilities.invokeAndWait(() -> fields().get(0).setText(TODAY));
        click(t(option));
        SwingUtilities.invokeAndWait(() -> fields().get(field).setText(value));
        click(t("order.confirm"));
    }

    private void assertAccepted(String part) {
        // An accepted order's message starts with the localized accepted text and the account
        // record, and then holds the order's parts.
        assertTrue(MessageBoxes.last, MessageBoxes.last.startsWith(t("order.accepted") + " record A-17"));
        assertTrue(MessageBoxes.last, MessageBoxes.last.contains(part));
        assertTrue(fields().isEmpty()); // back in selection mode
    }

    private void assertFocused(int field) throws Exception {
        // Focus moves asynchronously, so the pause lets a pending focus request land before the
        // window's most recent focus owner is compared.
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> assertEquals(fields().get(field),
                SwingUtilities.getWindowAncestor(panel).getMostRecentFocusOwner()));
    }

    @Test
    public void buyOrderIsAccepted() throws Exception {
        order("order.mode.buy", "order.quantity", 1, "12");
        // A buy order with quantity 12 also names the bonds instrument in the message.
        assertAccepted("quantity 12 " + t("order.instrument.bonds"));
    }

    @Test
    public void sellOrderIsAccepted() throws Exception {
        order("order.mode.sell", "order.percent", 1, "40");
        assertAccepted("percent 40");
    }

    @Test
    public void holdOrderIsAccepted() throws Exception {
        order("order.mode.hold", "order.enddate", 1, LATER);
        assertAccepted("end " + LATER);
    }

    @Test
    public void builderRefusesAnEndBeforeTheStart() throws Exception {
        // Epoch zero as the end date lies before today's start date, so the order is refused with
        // a message that mentions "before".
        order("order.mode.hold", "order.enddate", 1, DateFormats.dateFormatter().format(new Date(0)));
        assertFalse(fields().isEmpty()); // the form stays
        assertTrue(MessageBoxes.last.contains("before"));
    }

    @Test
    public void confirmWithoutChoiceIsRefused() throws Exception {
        click(t("order.next"));
        // Next with no mode chosen is refused with a message, and the form never opens.
        assertTrue(MessageBoxes.last != null && fields().isEmpty());
    }

    @Test
    public void missingQuantityIsRefused() throws Exception {
        order("order.mode.buy", "order.quantity", 1, "");
        assertFalse(MessageBoxes.last.startsWith(t("order.accepted")));
        assertFalse(fields().isEmpty());
        // The refused quantity field, index 1, gets the focus back.
        assertFocused(1);
    }

    @Test
    public void badDateIsRefused() throws Exception {
        click(t("order.mode.sell"));
        click(t("order.next"));
        // Keeps the layout of today's date but writes 9 for every digit, which the panel must
        // refuse as an invalid date before refocusing field 0.
        SwingUtilities.invokeAndWait(() -> fields().get(0).setText(TODAY.replaceAll("\\d", "9")));
        click(t("order.percent"));
        SwingUtilities.invokeAndWait(() -> fields().get(1).setText("40"));
        click(t("order.confirm"));
        assertEquals(t("order.date.invalid"), MessageBoxes.last);
        assertFocused(0);
    }

    /**
     * Polls every 100 ms up to 50 times, about five seconds, and returns the first showing JDialog
     * of any kind.
     */
    private static JDialog waitForDialog() throws Exception {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
            }
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void noAccountNameOpensTheOptions() throws Exception {
        Preferences.userName().reset();
        // Run without waiting so the test thread can look for the dialog even if validateAccount
        // does not return while it shows.
        SwingUtilities.invokeLater(OrderEntryPanel::validateAccount);
        final JDialog dialog = waitForDialog();
        assertTrue(dialog instanceof OptionsDialog);
        // Closing through a window event, as the window's close button would, must hide the
        // dialog.
        SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        Thread.sleep(200);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void helpOpensThePageInTheBrowser() throws Exception {
        final File log = new File(System.getenv().getOrDefault("BROWSER_LOG", "/tmp/stub-browser.log"));
        // Counts the lines the browser stub has already logged, so that the new line can be told
        // from old ones.
        final int before = log.exists() ? Files.readAllLines(log.toPath()).size() : 0;
        click(t("order.help"));
        List<String> lines = new ArrayList<>();
        // Waits up to five seconds for the log to grow past the earlier count.
        for (int i = 0; i < 50 && lines.size() <= before; i++) {
            Thread.sleep(100);
            lines = log.exists() ? Files.readAllLines(log.toPath()) : lines;
        }
        final String address = lines.get(lines.size() - 1);
        // The opened address must start with the launch arguments and add something after them.
        assertTrue(address, address.startsWith(ButtonFactory.buildLaunchArgs()));
        assertTrue(address.length() > ButtonFactory.buildLaunchArgs().length());
    }

    @Test
    public void toggleAddsTheNoteToTheOrder() throws Exception {
        click(t("order.mode.buy"));
        click(t("order.next"));
        // Run without waiting because the note dialog this click opens may hold the event thread
        // until it closes.
        SwingUtilities.invokeLater(() -> button(t("order.note.add")).doClick());
        final JDialog dialog = waitForDialog();
        SwingUtilities.invokeAndWait(() -> {
            // The dialog's first text field takes the note, and its first button confirms it.
            all(dialog, JTextField.class, new ArrayList<>()).get(0).setText("call first");
            all(dialog, AbstractButton.class, new ArrayList<>()).get(0).doClick();
        });
        Thread.sleep(200);
        assertEquals("call first", Session.getNote());
        SwingUtilities.invokeAndWait(() -> fields().get(0).setText(TODAY));
        click(t("order.quantity"));
        SwingUtilities.invokeAndWait(() -> fields().get(1).setText("3"));
        click(t("order.confirm"));
        // The accepted message carries the note, and the note is cleared once the order is
        // accepted.
        assertAccepted("note call first");
        assertEquals("", Session.getNote());
    }
}
