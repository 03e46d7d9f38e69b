/*
 * When the general page's unit box changes, the count field is refilled with the value
 * OptionsDialog keeps for the newly chosen unit.
 */
package com.brabeza.config;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * General page: choosing the other unit puts the count kept for that unit under the unit box
 * (the first unit holds the fixed count, the second the size limit).
 */
public class UnitChangeListener implements ItemListener {
    private final OptionsDialog dialog;

    public UnitChangeListener(OptionsDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent e) {
        // A selection change also sends a DESELECTED event for the old item; skipping it means the
        // field is set once, for the new item.
        if (e.getStateChange() != ItemEvent.SELECTED) return;
        // Index 0 takes the fixed count and any other index takes the size limit.
        final boolean first = ((JComboBox) e.getSource()).getSelectedIndex() == 0;
        final int count = first ? OptionsDialog.getFixedCount() : OptionsDialog.getSizeLimit();
        OptionsDialog.getCountField().setText(Integer.toString(count));
        dialog.repaint();
    }
}
