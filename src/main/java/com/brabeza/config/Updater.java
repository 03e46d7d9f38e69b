/*
 * Reloads the shared page setup, then brings an open preview up to date with it.
 */
package com.brabeza.config;

import com.brabeza.spv.PreviewFrame;
import com.brabeza.spv.SPVFrame;

/**
 * Brings the program's page setup and the print preview in line with the saved page settings.
 */
class Updater
{
    static void update()
    {
        SPVFrame.getPageSetup().reload();
        PreviewFrame preview = SPVFrame.previewFrame;
        // A hidden or never-made preview is skipped. Otherwise it goes back to page 0, since the
        // page count may have changed, and is resized before it is redrawn.
        if (preview != null && preview.isVisible())
        {
            preview.setPage(0);
            preview.updateLayout();
            preview.updateView();
        }
    }
}
