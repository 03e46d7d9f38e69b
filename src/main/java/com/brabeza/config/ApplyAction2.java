package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.brabeza.spv.SPVFrame;

/** The result panel's apply button: shows the records that match the main window's tool bar filter. */
class ApplyAction2 implements ActionListener {
    private final ResultPanel panel;

    ApplyAction2(ResultPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.getTable().populateWithFilter(true, SPVFrame.mainFrame.getFilterToolBar(), true);
    }
}
