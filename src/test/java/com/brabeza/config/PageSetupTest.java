/*
 * Tests the page setup dialog by setting its fields directly and pressing its localized buttons.
 * The saved settings are then read back through a new PageSetup rather than the dialog's own
 * object. Margins are typed in inches and read back in points at 72 per inch. The preview tests
 * check that PagePreviewPanel and PreviewPrintable follow the applied paper, orientation and
 * scaling, including how a loaded document is split into pages.
 */
package com.brabeza.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.brabeza.spv.SPVFrame;

/** The page setup dialog driven through its own buttons, and the preview's size. */
public class PageSetupTest {

    @BeforeClass
    public static void openMainWindow() throws Exception {
        // The main window is opened once for the class; open and the document tests use its page
        // setup and frame.
        MessageBoxes.install();
        SwingUtilities.invokeAndWait(() -> SPVFrame.open(null));
    }

    /** Opens the program's page setup dialog on the event thread. */
    private static PageSetup open() throws Exception {
        PageSetup setup = SPVFrame.getPageSetup();
        // The tests edit the dialog after this call returns, so showDialog is expected to return
        // while the dialog is still showing.
        SwingUtilities.invokeAndWait(() -> setup.showDialog(SPVFrame.mainFrame));
        return setup;
    }

    private static void press(PageSetup setup, String key) throws Exception {
        String text = LocalizedText.getLocalizedString(key);
        // Looks the button up in the window that holds paperCombo; a label with no button gives
        // null, and the click then fails.
        SwingUtilities.invokeAndWait(() -> find(SwingUtilities.getWindowAncestor(setup.paperCombo), text).doClick());
    }

    /**
     * Depth-first search over the window's components that returns the first button whose text
     * matches.
     */
    private static AbstractButton find(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = find((Container) child, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    /** The left and top margins and the printable width and height, in inches. */
    private static void margins(PageSetup setup, String left, String top, String width, String height) {
        setup.marginLeftField.setText(left);
        setup.marginTopField.setText(top);
        setup.printableWidthField.setText(width);
        setup.printableHeightField.setText(height);
    }

    private static boolean shown(PageSetup setup) {
        Window w = SwingUtilities.getWindowAncestor(setup.paperCombo);
        return w.isVisible();
    }

    @Test
    public void applySavesMarginsAndScalingThatANewPageSetupReadsBack() throws Exception {
        PageSetup setup = open();
        assertTrue(setup.paperCombo.getItemCount() >= 3);
        setup.paperCombo.setSelectedIndex(0);
        setup.portraitButton.setSelected(true);
        // 0.5, 0.75, 7 and 10 inches become 36, 54, 504 and 720 points below.
        margins(setup, "0.5", "0.75", "7", "10");
        setup.percentButton.setSelected(true);
        setup.percentField.setText("80");
        press(setup, "page.apply");
        assertFalse(shown(setup));

        PageSetup read = new PageSetup();
        assertEquals(36.0, read.getMarginLeft(), 1e-6);
        assertEquals(54.0, read.getMarginTop(), 1e-6);
        // The right and bottom margins are what the paper leaves over, for example paper width
        // minus 36 minus 504.
        assertEquals(read.getPaperWidth() - 36.0 - 504.0, read.getMarginRight(), 1e-6);
        assertEquals(read.getPaperHeight() - 54.0 - 720.0, read.getMarginBottom(), 1e-6);
        // A percent of 80 gives a scale of 0.8 for these content and area sizes.
        assertEquals(80, read.getScalePercent());
        assertEquals(0.8, read.getScale(1000, 1000, 500, 500), 1e-9);

        setup = open();
        // The reopened dialog shows the saved left margin in inches again and keeps percent
        // scaling chosen.
        assertEquals("0.5", setup.marginLeftField.getText());
        assertTrue(setup.percentButton.isSelected());
        setup.fitButton.setSelected(true);
        setup.fitField.setText("2");
        // Fit to two pages, with unit index 1 being the one counted as pages tall, as
        // getFitTallPages shows.
        setup.fitUnitCombo.setSelectedIndex(1);
        press(setup, "page.apply");
        read = new PageSetup();
        assertEquals(2, read.getFitTallPages());
        // two pages tall: content twice the printable height fits at full size
        assertEquals(1.0, read.getScale(100, 1000, 500, 500), 1e-9);
    }

    @Test
    public void fractionalMarginsShowWithThePointTheyAreReadWithInACommaLocale() throws Exception {
        Locale before = Locale.getDefault();
        // The German default locale writes decimals with a comma, yet the margin field must still
        // show 0.75 with a point, the form it is read in.
        Locale.setDefault(Locale.GERMANY);
        try {
            PageSetup setup = open();
            margins(setup, "0.5", "0.75", "7", "10");
            press(setup, "page.apply");
            setup = open();
            assertEquals("0.75", setup.marginTopField.getText());
            press(setup, "page.apply");
            assertFalse(shown(setup));
        } finally {
            // Restores the default locale so that later tests parse and format as before.
            Locale.setDefault(before);
        }
    }

    @Test
    public void aNonNumberIsRefusedAndNothingIsSaved() throws Exception {
        PageSetup setup = open();
        margins(setup, "0.5", "0.5", "0.5", "0.5");
        // Refresh fixes a known starting point; saved is the left margin stored at this moment.
        press(setup, "page.refresh");
        double saved = new PageSetup().getMarginLeft();

        // A word in the left margin field is refused with the margin message; the dialog stays
        // open and the stored margin does not change.
        margins(setup, "half", "0.5", "0.5", "0.5");
        press(setup, "page.apply");
        assertEquals(LocalizedText.getLocalizedString("page.error.margin"), MessageBoxes.last);
        assertTrue(shown(setup));
        assertEquals(saved, new PageSetup().getMarginLeft(), 1e-6);

        margins(setup, "1", "0.5", "0.5", "0.5");
        setup.percentButton.setSelected(true);
        // Even with valid margins, including a new left margin of 1, a bad percent stops the whole
        // apply, so the stored margin still equals saved.
        setup.percentField.setText("lots");
        press(setup, "page.apply");
        assertEquals(LocalizedText.getLocalizedString("page.error.percent"), MessageBoxes.last);
        assertEquals(saved, new PageSetup().getMarginLeft(), 1e-6);

        // the restore button brings back the settings of the dialog's opening
        press(setup, "page.restore");
        assertFalse(shown(setup));
    }

    @Test
    public void percentFieldTakesOnlyOneToHundred() {
        // Bounds are inclusive: 1 and 100 pass, while 0, 101 and -5 fail, and so do text that is
        // not a number and the empty string.
        RangeVerifier verifier = new RangeVerifier(1, 100);
        for (String bad : new String[]{"0", "101", "-5", "ten", ""})
            assertFalse(bad, verifier.verify(new JTextField(bad)));
        for (String good : new String[]{"1", "55", "100"})
            assertTrue(good, verifier.verify(new JTextField(good)));
    }

    @Test
    public void previewPanelSizeFollowsThePaperSize() throws Exception {
        // One panel is kept across all the applies, so its preferred size must follow the saved
        // settings each time it is asked.
        PagePreviewPanel panel = new PagePreviewPanel(new PreviewPrintable());
        Dimension[] sizes = new Dimension[2];
        for (int n = 0; n < 2; n++) {
            PageSetup setup = open();
            setup.paperCombo.setSelectedIndex(n);
            setup.portraitButton.setSelected(true);
            press(setup, "page.apply");
            PageSetup read = new PageSetup();
            sizes[n] = panel.getPreferredSize();
            // The preferred size is the paper in points plus 40 each way; a 500 by 700 point paper
            // would give 540 by 740.
            assertEquals((int) read.getPaperWidth() + 40, sizes[n].width);
            assertEquals((int) read.getPaperHeight() + 40, sizes[n].height);
        }
        assertFalse(sizes[0].equals(sizes[1]));

        PageSetup setup = open();
        // Paper index 1 is still chosen from the last loop pass, so landscape must swap that
        // paper's preferred width and height.
        setup.landscapeButton.setSelected(true);
        press(setup, "page.apply");
        Dimension landscape = panel.getPreferredSize();
        assertEquals(sizes[1].width, landscape.height);
        assertEquals(sizes[1].height, landscape.width);
    }

    @Test
    public void theExampleAtHalfSizeTakesOnePage() throws Exception {
        // Loads the sample document; at 50 percent on a 7 by 10 inch printable area, it must take
        // a single page.
        SwingUtilities.invokeAndWait(() -> SPVFrame.mainFrame.loadDocument(new java.io.File("example/sample.tsv")));
        PageSetup setup = open();
        margins(setup, "0.5", "0.5", "7", "10");
        setup.percentButton.setSelected(true);
        setup.percentField.setText("50");
        press(setup, "page.apply");
        assertEquals(1, new PreviewPrintable().getPageCount());
    }

    @Test
    public void freshSettingsDrawTheHeaderTheDialogShows() throws Exception {
        // After a reset, the header the dialog shows must be the one a new PageSetup reads, and it
        // must be on.
        SettingsStore.headerStyle().reset();
        PageSetup setup = open();
        boolean drawn = setup.isHeaderShown();
        press(setup, "page.apply");
        assertEquals(new PageSetup().isHeaderShown(), drawn);
        assertTrue(drawn);
    }

    @Test
    public void noRecordLineIsSplitBetweenTwoPages() throws Exception {
        File file = File.createTempFile("lines", ".tsv");
        file.deleteOnExit();
        // One short line followed by 130 lines of 8888, fitted to two pages tall, so a page break
        // falls inside the block of equal lines.
        Files.writeString(file.toPath(), "1\n" + "8888\n".repeat(130));
        SwingUtilities.invokeAndWait(() -> SPVFrame.mainFrame.loadDocument(file));
        PageSetup setup = open();
        setup.paperCombo.setSelectedIndex(0);
        setup.portraitButton.setSelected(true);
        margins(setup, "0.5", "0.5", "7", "9");
        setup.fitButton.setSelected(true);
        setup.fitField.setText("2");
        setup.fitUnitCombo.setSelectedIndex(1);
        press(setup, "page.apply");
        PreviewPrintable printable = new PreviewPrintable();
        assertEquals(2, printable.getPageCount());
        // Page 0 is drawn onto a white image the size of the paper, so every drawn pixel differs
        // from white.
        BufferedImage page = new BufferedImage((int) setup.getPaperWidth(), (int) setup.getPaperHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, page.getWidth(), page.getHeight());
        // The check below reads row y = 36 + 648 − 1 = 683 and x from 40 to 535, inside the 36 to
        // 540 printable width; the mask drops the alpha byte that getRGB returns.
        printable.print(g, null, 0);
        // the last row of page 1's printable area (0.5 + 9 inches down) holds no half-drawn line
        for (int x = 40; x < 536; x++)
            assertEquals("x " + x, 0xFFFFFF, page.getRGB(x, 36 + 648 - 1) & 0xFFFFFF);
    }
}
