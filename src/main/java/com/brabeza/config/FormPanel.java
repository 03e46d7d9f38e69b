/*
 * Wraps a JPanel with helpers that create a common control, add it and return it. align in the
 * constructor picks the layout. size sets a floor on the preferred size, and the maximum size is
 * pinned to the preferred size so box layouts never stretch the panel. Every add goes through
 * addImpl, which left-aligns the components of a column.
 */
package com.brabeza.config;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A panel of form controls: align 0 lays them out in a row from the left, align 1 in a column from
 * the top. It is at least the given size, larger when its controls need more, and never stretched.
 */
public class FormPanel extends JPanel {
    private final boolean column;
    private final Dimension size;

    public FormPanel(Dimension size, int align) {
        this.size = size;
        // Any align other than 1 gives the row layout.
        column = align == 1;
        if (column) {
            setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        } else {
            // No gaps, so spacing comes only from spacers and borders.
            setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        }
    }

    /** A panel with an empty margin of {@code margin} pixels on each side. */
    public FormPanel(Dimension size, int align, int margin) {
        // The border adds to the size the controls need, but the floor set by size still applies
        // to the total.
        this(size, align);
        setBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin));
    }

    @Override
    public Dimension getPreferredSize() {
        final Dimension needed = super.getPreferredSize();
        // Each side is taken on its own: a floor of 200x30 and controls that need 250x20 give
        // 250x30.
        return new Dimension(Math.max(size.width, needed.width), Math.max(size.height, needed.height));
    }

    @Override
    public Dimension getMaximumSize() {
        // Pinning the maximum stops a BoxLayout from growing the panel into spare space.
        return getPreferredSize();
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        // a column keeps all its rows flush left
        if (column && comp instanceof JComponent) {
            ((JComponent) comp).setAlignmentX(Component.LEFT_ALIGNMENT);
        }
        // Every add method ends up here, so the alignment rule covers all of them.
        super.addImpl(comp, constraints, index);
    }

    public JLabel addLabel(String text) {
        return addLabel(text, null);
    }

    public JLabel addLabel(String text, Icon icon) {
        // Leading alignment follows the component's orientation instead of being fixed to the
        // left.
        final JLabel label = new JLabel(text, icon, JLabel.LEADING);
        add(label);
        return label;
    }

    /** Adds a label made elsewhere, such as a text in its own font. */
    public void addText(JLabel text) {
        add(text);
    }

    public void addSpacer() {
        // A fixed 20-pixel width; in a column it adds width but no height.
        add(Box.createHorizontalStrut(20));
    }

    /** The button's action command is its label, so a ButtonGroup's selection tells which one it is. */
    public JRadioButton addRadioButton(String label, boolean selected) {
        final JRadioButton button = new JRadioButton(label, selected);
        button.setActionCommand(label);
        add(button);
        return button;
    }

    public JCheckBox addCheckBox(String label, boolean selected) {
        final JCheckBox box = new JCheckBox(label, selected);
        // As with radio buttons, the label also serves as the action command.
        box.setActionCommand(label);
        add(box);
        return box;
    }

    public JComboBox addComboBox(Vector<?> items, Object selected) {
        final JComboBox box = new JComboBox(items);
        box.setSelectedItem(selected);
        // Pinning the maximum keeps a column layout from stretching the box to full width.
        box.setMaximumSize(box.getPreferredSize());
        add(box);
        return box;
    }

    public NumberField addNumberField(String text, int min, int max, int columns) {
        // The range and the columns are handed to NumberField as given.
        final NumberField field = new NumberField(text, min, max, columns);
        add(field);
        return field;
    }

    public void addComponent(Component component) {
        add(component);
    }

    /**
     * Components are added in array order, so the array order is the order on screen.
     */
    public void addRow(Component[] components) {
        for (Component component : components) {
            add(component);
        }
    }
}
