/*
 * Listener that passes the dialog's OK click to PageSetup.invokeApply for the page setup it was
 * built with.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The OK button of the page setup dialog: saves the fields and closes it.
 */
class ApplyAction implements ActionListener
{
    private final PageSetup pageSetup;

    ApplyAction(PageSetup pageSetup)
    {
        this.pageSetup = pageSetup;
    }

    public void actionPerformed(ActionEvent e)
    {
        PageSetup.invokeApply(pageSetup);
    }
}
