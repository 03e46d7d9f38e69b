/*
 * Previews a separator chosen on the formats page and undoes it unless the dialog is confirmed. A
 * choice is written to the shared store at once and the date list is rebuilt. The field keeps the
 * last confirmed separator, which is what an undo writes back.
 */
package com.brabeza.config;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Formats page: a separator chosen in the separator box is put in force so that the date list shows
 * today's date with it. When the dialog closes without OK, the separator saved before is restored
 * and the date formats are built with it again.
 */
public class DateFormatListener implements ItemListener {
    /**
     * The last confirmed separator: it is replaced on OK and written back on any other close.
     */
    private String separator;

    public DateFormatListener(OptionsDialog dialog, String separator) {
        this.separator = separator;
        dialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(ComponentEvent e) {
                // Result 1 means OK, so the separator now in the store becomes the new value to
                // restore later.
                if (OptionsDialog.result == 1) {
                    DateFormatListener.this.separator = SettingsStore.separatorStore().getValue();
                } else {
                    SettingsStore.separatorStore().setString(DateFormatListener.this.separator);
                    OptionsDialog.reloadDates();
                }
            }
        });
    }

    public void itemStateChanged(ItemEvent e) {
        // Changing a selection also fires a DESELECTED event; only the SELECTED one writes the
        // store.
        if (e.getStateChange() != ItemEvent.SELECTED) return;
        SettingsStore.separatorStore().setString((String) OptionsDialog.getSeparatorCombo().getSelectedItem());
        OptionsDialog.reloadDates();
    }
}
