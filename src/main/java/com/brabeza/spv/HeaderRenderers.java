/*
 * Caches one header renderer per Font style and shares it across every table that asks for that
 * style. Each renderer copies the asking table's header font, with the style applied, and its
 * colours.
 */
package com.brabeza.spv;

import java.awt.Component;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The header renderers of the result tables: one a style, the style being the Font style of the header text.
 */
public class HeaderRenderers {
    private final Map<Integer, TableCellRenderer> renderers = new HashMap<Integer, TableCellRenderer>();

    public TableCellRenderer getRenderer(int style) {
        // The first request for a style creates its renderer, and later requests return that same
        // object.
        return renderers.computeIfAbsent(style, HeaderRenderer::new);
    }

    public TableCellRenderer getDefaultRenderer() {
        return getRenderer(Font.PLAIN);
    }

    @SuppressWarnings("serial")
    private static class HeaderRenderer extends DefaultTableCellRenderer {
        private final int style;

        HeaderRenderer(int style) {
            this.style = style;
            setHorizontalAlignment(SwingConstants.CENTER);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // Selection and focus are passed as false, so a header cell never looks selected.
            super.getTableCellRendererComponent(table, value, false, false, row, column);
            // A null table keeps the renderer's current font and colours and sets only the border.
            if (table != null) {
                setFont(table.getTableHeader().getFont().deriveFont(style));
                setBackground(table.getTableHeader().getBackground());
                setForeground(table.getTableHeader().getForeground());
            }
            // The border comes from the look and feel each time, so it follows the current theme.
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            return this;
        }
    }
}
