/*
 * A print preview window that owns a PreviewPrintable and the panel painting it. The page buttons
 * and Updater move the page through setPage, then updateView refreshes the label, button states
 * and drawing. updateLayout sizes the window to the panel, capped to the screen.
 */
package com.brabeza.spv;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.brabeza.config.LocalizedText;
import com.brabeza.config.PagePreviewPanel;
import com.brabeza.config.PreviewPrintable;

/**
 * Print preview window: one page of the document at a time, with buttons to the previous and next page.
 */
public class PreviewFrame extends JFrame
{
    private final PreviewPrintable printable = new PreviewPrintable();
    private final PagePreviewPanel panel = new PagePreviewPanel(printable);
    private final JButton previousButton = new JButton(LocalizedText.getLocalizedString("preview.previous"));
    private final JButton nextButton = new JButton(LocalizedText.getLocalizedString("preview.next"));
    private final JLabel pageLabel = new JLabel();

    public PreviewFrame()
    {
        super(LocalizedText.getLocalizedString("preview.title"));
        // Closing only hides the window, so the frame lives on for reuse, and Updater refreshes it
        // only while it is visible.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        setIconImage(new ImageIcon(ButtonFactory.getIcon()).getImage());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(previousButton);
        buttons.add(nextButton);
        buttons.add(pageLabel);
        // Each button steps the page by one through turn, which moves the page and then updates
        // the view.
        previousButton.addActionListener(e -> turn(-1));
        nextButton.addActionListener(e -> turn(1));
        getContentPane().add(buttons, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(panel), BorderLayout.CENTER);
    }

    /** Shows the page of that index (from 0), kept within the document's pages. */
    public void setPage(int page)
    {
        printable.setPageIndex(page);
    }

    /** Fits the window to the paper size of the page setup, within the screen. */
    public void updateLayout()
    {
        panel.revalidate();
        // pack sizes the window to the panel's preferred size, and it is then capped to the screen
        // less 40 pixels each way. For example, a 900x1200 result on a 1920x1080 screen becomes
        // 900x1040.
        pack();
        Rectangle screen = getGraphicsConfiguration().getBounds();
        setSize(Math.min(getWidth(), screen.width - 40), Math.min(getHeight(), screen.height - 40));
    }

    /** Redraws the page and the page number. */
    public void updateView()
    {
        int page = printable.getPageIndex();
        int count = printable.getPageCount();
        // Shows a one-based number: index 0 of 3 pages reads 1 / 3, with previous disabled and
        // next enabled.
        pageLabel.setText((page + 1) + " / " + count);
        previousButton.setEnabled(page > 0);
        // With no pages, count - 1 is -1, so next is disabled as well.
        nextButton.setEnabled(page < count - 1);
        panel.repaint();
    }

    private void turn(int step)
    {
        // setPage runs before updateView so the label and buttons reflect the new index.
        setPage(printable.getPageIndex() + step);
        updateView();
    }
}
