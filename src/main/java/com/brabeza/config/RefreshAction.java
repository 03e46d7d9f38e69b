/*
 * Button listener that passes its page setup dialog to PageSetup.invokeRefresh on every click and
 * does nothing else.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Refresh button of the page setup dialog.
 */
class RefreshAction implements ActionListener
{
    private final PageSetup pageSetup;

    RefreshAction(PageSetup pageSetup)
    {
        this.pageSetup = pageSetup;
    }

    public void actionPerformed(ActionEvent e)
    {
        PageSetup.invokeRefresh(pageSetup);
    }
}
