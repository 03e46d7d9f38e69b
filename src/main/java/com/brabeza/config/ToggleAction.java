/*
 * Each action flips the session's order note: when none is set, it asks for one, and when one is
 * set, it clears it. Either way it then updates the order entry toggle label.
 */
package com.brabeza.config;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/** Switches the order note on (asking for its text) and off again; the note is kept in the {@link Session}. */
public class ToggleAction extends AbstractAction {
    private final Component owner;

    public ToggleAction(Component owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (Session.getNote().isEmpty()) {
            // The action's name is the prompt text, and the dialog is centred on owner.
            final String note = JOptionPane.showInputDialog(owner, getValue(NAME));
            // Cancel returns null, and blank input counts as cancel too; both leave the note unset
            // and the label unchanged.
            if (null == note || note.trim().isEmpty()) {
                return;
            }
            Session.setNote(note.trim());
        } else {
            Session.setNote("");
        }
        // The label is set from whether a note is now stored, which is true after a save and false
        // after a clear.
        OrderEntryPanel.setToggleLabel(!Session.getNote().isEmpty());
    }
}
