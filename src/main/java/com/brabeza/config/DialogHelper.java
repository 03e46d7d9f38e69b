/*
 * Wires both ways of cancelling a dialog to one routine that records result 2 and hides the
 * dialog.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Makes Escape and the window's close box cancel a ValueSelectionDialog (result 2).
 */
public class DialogHelper {
    public DialogHelper(final JDialog dialog) {
        // Bound to the focused window, so Escape works whichever control has the focus.
        dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        dialog.getRootPane().getActionMap().put("cancel", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                cancel(dialog);
            }
        });
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancel(dialog);
            }
        });
    }

    /**
     * The dialog is hidden, not disposed, so it can be shown again. The result is written before
     * hiding, so it is already set when a modal show returns.
     */
    private static void cancel(JDialog dialog) {
        ValueSelectionDialog.result = 2;
        dialog.setVisible(false);
    }
}
