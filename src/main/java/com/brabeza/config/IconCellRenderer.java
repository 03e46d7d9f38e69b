/*
 * One label is reused for every cell, so each call sets the icon, text, tool tip and colors
 * afresh.
 */
package com.brabeza.config;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows an entry of the annotation dialog's icon box as its icon, with the icon's name.
 */
public class IconCellRenderer extends JLabel implements ListCellRenderer<Object> {

    public IconCellRenderer() {
        // Must be opaque, or the selection background would not be painted.
        setOpaque(true);
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
        // The index is -1 for the box's closed display, so the box's own selection picks the icon
        // there.
        int position = index >= 0 ? index : AnnotationDialog.getIconCombo().getSelectedIndex();
        ImageIcon[] icons = AnnotationDialog.getIcons();
        // A position out of range, including no selection, shows no icon.
        setIcon(position >= 0 && position < icons.length ? icons[position] : null);
        // A null value shows an empty text.
        setText(value == null ? "" : value.toString());
        setToolTipText(getText());
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        return this;
    }
}
