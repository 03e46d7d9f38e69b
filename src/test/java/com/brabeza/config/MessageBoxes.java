/*
 * Keeps tests from stalling on message boxes: a daemon thread polls every 20 ms and, on the event
 * thread, hides each showing dialog that holds a plain message pane, after storing the pane's text
 * in last. Only OK-only panes with a String message and no input are closed; every other dialog is
 * left for the tests to drive.
 */
package com.brabeza.config;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Closes each message box the program shows (OK only, no input) and keeps its text, as a user would read it. */
public class MessageBoxes {
    /**
     * Volatile because the event thread writes it and test threads read it; tests set it to null
     * before an action to see whether that action raised a box.
     */
    public static volatile String last = null;
    private static Thread watcher = null;
    private static final Map<Window, Long> seen = new WeakHashMap<Window, Long>();

    public static synchronized void install() {
        // Repeat calls return here, so every test class can call install without starting a second
        // watcher.
        if (watcher != null)
            return;
        watcher = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(20);
                    SwingUtilities.invokeAndWait(MessageBoxes::closeShown);
                }
            } catch (Exception e) {
                // Any failure, an interrupt included, ends the watcher thread, and boxes shown
                // after that stay open.
                throw new IllegalStateException(e);
            }
        });
        // A daemon thread does not keep the JVM alive once the tests finish.
        watcher.setDaemon(true);
        watcher.start();
    }

    /** Closes the message boxes shown for a while: a modal box hidden the moment it shows can leave its caller waiting. */
    private static void closeShown() {
        long now = System.currentTimeMillis();
        for (Window window : Window.getWindows()) {
            if (!(window instanceof JDialog) || !window.isShowing()) {
                // Forgetting a window that is not showing restarts its clock if it is shown again
                // later.
                seen.remove(window);
                continue;
            }
            // Keeps the time a dialog was first seen showing; one first seen at 1000 ms is skipped
            // until a poll at 1150 ms or later.
            if (now - seen.computeIfAbsent(window, w -> now) < 150)
                continue;
            JOptionPane pane = find(((JDialog) window).getContentPane());
            if (pane == null || pane.getWantsInput() || pane.getOptionType() != JOptionPane.DEFAULT_OPTION
                    || !(pane.getMessage() instanceof String))
                continue;
            last = (String) pane.getMessage();
            window.setVisible(false);
        }
    }

    /**
     * Depth-first search that returns the first JOptionPane found, or null when the dialog holds
     * none.
     */
    private static JOptionPane find(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof JOptionPane)
                return (JOptionPane) child;
            if (child instanceof Container) {
                JOptionPane found = find((Container) child);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
