/*
 * Turns a cancel button click into a call on PageSetup, which restores the settings it captured.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The cancel button of the page setup dialog: restores the settings captured when it opened.
 */
class CopyAction implements ActionListener
{
    private final PageSetup pageSetup;

    /**
     * Keeps the page setup whose saved settings a click restores.
     */
    CopyAction(PageSetup pageSetup)
    {
        this.pageSetup = pageSetup;
    }

    public void actionPerformed(ActionEvent e)
    {
        // All the restoring happens in PageSetup.invokeCopy; this listener holds no state of its
        // own.
        PageSetup.invokeCopy(pageSetup);
    }
}
