package com.brabeza.spv;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.brabeza.config.Dialogs;
import com.brabeza.config.LocalizedText;

public class SPVFrameTest {

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames())
                f.dispose();
        });
        SPVFrame.mainFrame = null;
    }

    @Test
    public void startWithoutLicenceIsRefusedAndOpensNoWindow() {
        Dialogs.quiet = true;
        SPVFrame.main(new String[] { "example/sample.tsv" });
        assertEquals(LocalizedText.getLocalizedString("licence.error.1"), Dialogs.lastMessage);
        assertNull(SPVFrame.mainFrame);
        for (Frame f : Frame.getFrames())
            assertFalse(f.isDisplayable());
    }

    @Test
    public void windowShowsTheExampleRecordsInTheResultTab() throws Exception {
        Dialogs.quiet = true;
        SwingUtilities.invokeAndWait(() -> SPVFrame.open(new File("example/sample.tsv")));
        assertEquals(SPVFrame.getRecord().getRecords().size(),
                SPVFrame.mainFrame.getResultPanel().getTable().getRowCount());
        assertTrue(SPVFrame.getRecord().getRecords().size() >= 12);
    }
}
