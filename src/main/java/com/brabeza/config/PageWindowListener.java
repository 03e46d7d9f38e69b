/*
 * Window listener that hands its PageSetup to PageSetup.invokeCopy when the page setup window is
 * being closed; other window events do nothing.
 */
package com.brabeza.config;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the page setup window keeps nothing of its fields: the settings captured when it opened come back.
 */
class PageWindowListener extends WindowAdapter
{
    private final PageSetup pageSetup;

    PageWindowListener(PageSetup pageSetup)
    {
        this.pageSetup = pageSetup;
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        PageSetup.invokeCopy(pageSetup);
    }
}
