/*
 * Lays out the loaded document as padded monospaced text lines and counts or prints pages from a
 * Layout built fresh on each call. Layout takes margins and paper size from the page setup when no
 * PageFormat is given (page counting) or the format's imageable area when printing, picks a scale,
 * and splits the text into a grid of pages. print draws the header and crop marks, then shifts and
 * clips the graphics so only that page's slice of the text shows.
 */
package com.brabeza.config;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.brabeza.ColumnSpec;
import com.brabeza.DataRecord;
import com.brabeza.spv.DateFormats;
import com.brabeza.spv.SPVFrame;

/**
 * Prints the loaded document as text lines (the column names, then one record a line) at the
 * paper size, margins and scale of the page setup. The content is cut into pages across and down;
 * pages are numbered across first.
 */
public class PreviewPrintable implements Printable
{
    private static final Font TEXT_FONT = new Font(Font.MONOSPACED, Font.PLAIN, 9);
    private static final String GAP = "  ";

    /**
     * Current preview page, kept between 0 and the page count minus one by setPageIndex.
     */
    private int pageIndex = 0;

    public int getPageIndex()
    {
        return pageIndex;
    }

    public void setPageIndex(int index)
    {
        // The page count is at least 1, so the clamp always lands on a valid index: 7 with 3 pages
        // becomes 2, and -1 becomes 0.
        pageIndex = Math.max(0, Math.min(index, getPageCount() - 1));
    }

    /** Number of pages the document takes at the current page setup. */
    public int getPageCount()
    {
        // A throwaway 1x1 image supplies font metrics so pages can be counted without a printer.
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        Layout layout = new Layout(g.getFontMetrics(TEXT_FONT), null);
        g.dispose();
        return layout.across * layout.down;
    }

    public int print(Graphics graphics, PageFormat format, int page) throws PrinterException
    {
        Graphics2D g = (Graphics2D) graphics;
        Layout layout = new Layout(g.getFontMetrics(TEXT_FONT), format);
        // Indices beyond across times down tell the printing system there are no more pages.
        if (page < 0 || page >= layout.across * layout.down)
            return NO_SUCH_PAGE;
        PageSetup setup = SPVFrame.getPageSetup();
        if (setup.isHeaderShown())
        {
            g.setFont(new Font(DataRecord.getFontName(), Font.PLAIN, 8));
            g.setColor(Color.DARK_GRAY);
            DataRecord document = SPVFrame.getRecord();
            String title = document == null ? "" : document.getFile().getName() + GAP;
            // The page is shown as page of total after the file name and gap, e.g. "3 / 6"; its
            // baseline stays at least 10 points from the top.
            g.drawString(title + (page + 1) + " / " + layout.across * layout.down,
                    (int) layout.x, (int) Math.max(10, layout.y - 6));
        }
        if (setup.isCropMarks())
            drawCropMarks(g, layout);

        // Pages run across first: with 2 across, page 4 is column 0 of row 2.
        int col = page % layout.across;
        int row = page / layout.across;
        AffineTransform saved = g.getTransform();
        g.clipRect((int) layout.x, (int) layout.y, (int) layout.width, (int) layout.height);
        // Shifting left by whole page widths brings this column's slice of the text under the clip
        // rectangle; the vertical shift skips the rows of earlier pages at scaled line height.
        double offsetX = layout.x - col * layout.width;
        if (setup.isCentered() && layout.across == 1)
            offsetX += (layout.width - layout.textWidth * layout.scale) / 2;
        g.translate(offsetX, layout.y - row * layout.perPage * layout.lineHeight * layout.scale);
        g.scale(layout.scale, layout.scale);
        g.setFont(TEXT_FONT);
        g.setColor(Color.BLACK);
        FontMetrics fm = g.getFontMetrics(TEXT_FONT);
        int lineHeight = layout.lineHeight;
        // Only this page's lines are drawn, in unscaled coordinates, each baseline one ascent
        // below the top of its line.
        int first = row * layout.perPage;
        int last = Math.min(layout.lines.size(), first + layout.perPage);
        for (int n = first; n < last; n++)
            g.drawString(layout.lines.get(n), 0, n * lineHeight + fm.getAscent());
        // Restores the transform so later drawing on this graphics is neither shifted nor scaled.
        g.setTransform(saved);
        return PAGE_EXISTS;
    }

    private static void drawCropMarks(Graphics2D g, Layout layout)
    {
        // At each corner two 8-point strokes point outward, starting 2 points away so they do not
        // touch the frame.
        int len = 8;
        int left = (int) layout.x, top = (int) layout.y;
        int right = (int) (layout.x + layout.width), bottom = (int) (layout.y + layout.height);
        g.setColor(Color.GRAY);
        for (int x : new int[]{left, right})
        {
            for (int y : new int[]{top, bottom})
            {
                int dx = x == left ? -1 : 1, dy = y == top ? -1 : 1;
                g.drawLine(x + dx * 2, y, x + dx * (2 + len), y);
                g.drawLine(x, y + dy * 2, x, y + dy * (2 + len));
            }
        }
    }

    /** The document's text lines, the values of each column padded to one width. */
    private static List<String> textLines()
    {
        List<String> lines = new ArrayList<String>();
        DataRecord document = SPVFrame.getRecord();
        if (document == null)
            return lines;
        List<ColumnSpec> columns = document.getColumns();
        List<String[]> rows = new ArrayList<String[]>();
        int[] widths = new int[columns.size()];
        // Row -1 is the header of column names; its widths count like any record's.
        for (int r = -1; r < document.getRecords().size(); r++)
        {
            String[] row = new String[columns.size()];
            for (int c = 0; c < row.length; c++)
            {
                Object value = r < 0 ? columns.get(c).getName() : document.getRecords().get(r).getValue(columns.get(c).getId());
                if (value instanceof Date)
                    value = DateFormats.formatWithCurrentPattern((Date) value);
                row[c] = value == null ? "" : value.toString();
                // Widths count characters, which lines up on paper only because the text font is
                // monospaced.
                widths[c] = Math.max(widths[c], row[c].length());
            }
            rows.add(row);
        }
        for (String[] row : rows)
        {
            StringBuilder line = new StringBuilder();
            for (int c = 0; c < row.length; c++)
                line.append(String.format("%-" + (widths[c] + GAP.length()) + "s", row[c]));
            lines.add(line.toString().trim());
        }
        return lines;
    }

    /** Printable area, scale and page grid of the document at the current page setup. */
    private static class Layout
    {
        final List<String> lines = textLines();
        double x, y, width, height, scale, textWidth;
        int across, down, perPage, lineHeight;

        Layout(FontMetrics fm, PageFormat format)
        {
            PageSetup setup = SPVFrame.getPageSetup();
            if (format != null)
            {
                x = format.getImageableX();
                y = format.getImageableY();
                width = format.getImageableWidth();
                height = format.getImageableHeight();
            }
            else
            {
                x = setup.getMarginLeft();
                y = setup.getMarginTop();
                width = setup.getPaperWidth() - x - setup.getMarginRight();
                height = setup.getPaperHeight() - y - setup.getMarginBottom();
            }
            // Clamped to at least 1 so margins larger than the paper cannot give zero or negative
            // divisors.
            width = Math.max(width, 1);
            height = Math.max(height, 1);
            for (String line : lines)
                textWidth = Math.max(textWidth, fm.stringWidth(line));
            lineHeight = fm.getHeight();
            int tall = Math.max(1, setup.getFitTallPages());
            // The line count is rounded up to a multiple of the fit-tall pages: 301 lines with 3
            // pages tall count as 303.
            double textHeight = Math.ceil(lines.size() / (double) tall) * tall * lineHeight;
            scale = setup.getScale(textWidth, textHeight, width, height);
            // Written as not-greater-than-zero so NaN, zero and negative scales all fall back to
            // 1.
            if (!(scale > 0))
                scale = 1.0;
            // The small epsilon keeps rounding noise from adding a page: 1000 points wide at scale
            // 0.5 on 451 points gives 2 across, while exactly 451 gives 1.
            across = Math.max(1, (int) Math.ceil(textWidth * scale / width - 1e-9));
            // Whole lines per page: 700 points high with 12-point lines at scale 0.5 holds 116, so
            // 300 lines need 3 pages down.
            perPage = Math.max(1, (int) (height / (lineHeight * scale) + 1e-9));
            down = Math.max(1, (lines.size() + perPage - 1) / perPage);
        }
    }
}
