/*
 * Lets a test drive a modal dialog from outside the event thread. `open` posts the code that shows
 * the dialog to the event thread, then polls until a showing window of the wanted type appears. A
 * latch counts down once that code returns, which is when the modal dialog has closed. `press`,
 * `find` and `awaitClosed` then work against that dialog. Each `open` replaces the latch, so
 * `awaitClosed` always refers to the most recent dialog.
 */
package com.brabeza.config;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** Opens a modal dialog off the test thread, finds it and presses its buttons. */
class DialogsTestSupport {
    private CountDownLatch closed;

    <T extends Window> T open(Runnable show, Class<T> type) throws Exception {
        closed = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            show.run();
            // A modal `show` blocks inside this task until the dialog closes, so reaching this
            // line marks the close.
            closed.countDown();
        });
        // Polls up to 100 times, 50 ms apart, giving about 5 seconds before failing.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    void press(Container root, String text) throws Exception {
        AbstractButton button = find(root, AbstractButton.class, text);
        // The click runs on the event thread, and the call returns once the button's action has
        // finished.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    void awaitClosed() throws InterruptedException {
        if (!closed.await(5, TimeUnit.SECONDS))
            throw new AssertionError("dialog still open");
    }

    /**
     * Depth-first search that returns the first match. A null text matches any component of the
     * type; otherwise only buttons and labels can match, since other components have no text here.
     */
    static <T extends Component> T find(Container root, Class<T> type, String text) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(textOf(c))))
                return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static String textOf(Component c) {
        return c instanceof AbstractButton ? ((AbstractButton) c).getText()
                : c instanceof JLabel ? ((JLabel) c).getText() : null;
    }
}
