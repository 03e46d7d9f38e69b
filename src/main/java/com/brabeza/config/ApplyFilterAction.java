/*
 * Turns the ticked records into a set of keys for the tool bar's filter, then repopulates the
 * panel's table through that filter.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.brabeza.ChangeEvent;
import com.brabeza.spv.SPVFrame;

/**
 * The result panel's apply button: shows the records ticked in the records list when there are any,
 * else those that match the main window's tool bar filter.
 */
class ApplyFilterAction implements ActionListener {
    private final ResultPanel panel;

    ApplyFilterAction(ResultPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        FilterToolBar toolBar = SPVFrame.mainFrame.getFilterToolBar();
        List<Object> ticked = AppContext.getInstance().getSelection();
        // Stays null when nothing is ticked, so the filter can tell "no ticks" apart from a set of
        // ticks.
        Set<String> keys = null;
        if (!ticked.isEmpty()) {
            keys = new HashSet<String>();
            for (Object record : ticked)
                keys.add(((ChangeEvent) record).getKey());
        }
        toolBar.getFilter().setCheckedKeys(keys);
        panel.getTable().populateWithFilter(true, toolBar, true);
    }
}
