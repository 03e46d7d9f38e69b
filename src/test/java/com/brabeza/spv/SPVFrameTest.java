package com.brabeza.spv;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.brabeza.config.MessageBoxes;
import com.brabeza.config.ResultTable;
import com.brabeza.config.LocalizedText;

public class SPVFrameTest {

    private static ResultTable table(Container container) {
        for (Component child : container.getComponents()) {
            ResultTable found = child instanceof ResultTable ? (ResultTable) child
                    : child instanceof Container ? table((Container) child) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    @After
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames())
                f.dispose();
        });
        SPVFrame.mainFrame = null;
    }

    @Test
    public void startWithoutLicenceIsRefusedAndOpensNoWindow() throws Exception {
        MessageBoxes.install();
        SPVFrame.main(new String[] { "example/sample.tsv" });
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(LocalizedText.getLocalizedString("licence.error.1"), MessageBoxes.last);
        assertNull(SPVFrame.mainFrame);
        for (Frame f : Frame.getFrames())
            assertFalse(f.isVisible());
    }

    @Test
    public void windowShowsTheExampleRecordsInTheResultTab() throws Exception {
        MessageBoxes.install();
        SwingUtilities.invokeAndWait(() -> SPVFrame.open(new File("example/sample.tsv")));
        assertEquals(SPVFrame.getRecord().getRecords().size(),
                table(SPVFrame.mainFrame).getRowCount());
        assertTrue(SPVFrame.getRecord().getRecords().size() >= 12);
    }
}
