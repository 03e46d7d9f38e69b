/*
 * Button listener that passes its page setup dialog to PageSetup.invokeSave on each click and does
 * nothing else.
 */
package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Save button of the page setup dialog.
 */
class SaveAction implements ActionListener
{
    private final PageSetup pageSetup;

    SaveAction(PageSetup pageSetup)
    {
        this.pageSetup = pageSetup;
    }

    public void actionPerformed(ActionEvent e)
    {
        PageSetup.invokeSave(pageSetup);
    }
}
