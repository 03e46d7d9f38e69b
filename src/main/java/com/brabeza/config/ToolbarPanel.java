/*
 * A plain panel whose maximum size is unlimited in width but capped at its preferred height.
 */
package com.brabeza.config;

import java.awt.Dimension;

import javax.swing.JPanel;

/** The button row of a ResultPanel: as wide as the panel, never taller than its buttons. */
@SuppressWarnings("serial")
class ToolbarPanel extends JPanel {
    final ResultPanel owner;

    ToolbarPanel(ResultPanel owner) {
        this.owner = owner;
    }

    @Override
    public Dimension getMaximumSize() {
        // In a BoxLayout this lets the row stretch across the panel while staying as tall as its
        // contents.
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
    }
}
