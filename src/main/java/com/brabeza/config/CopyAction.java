package com.brabeza.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Copy button of the page setup dialog.
 */
class CopyAction implements ActionListener
{
    private final PageSetup pageSetup;

    CopyAction(PageSetup pageSetup)
    {
        this.pageSetup = pageSetup;
    }

    public void actionPerformed(ActionEvent e)
    {
        PageSetup.invokeCopy(pageSetup);
    }
}
