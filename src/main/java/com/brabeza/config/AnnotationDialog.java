package com.brabeza.config;

import com.brabeza.spv.SPVFrame;
import com.brabeza.spv.ButtonFactory;

import com.brabeza.ChangeEvent;
import com.brabeza.spv.data.shadowData.Annotation;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AnnotationDialog extends JDialog implements ActionListener {

    private static AnnotationDialog instance = null;
    private static JPanel mainPanel = null;
    private static JComboBox iconCombo = null;
    private static JTextArea noteArea = null;

    // set by the button that closed the dialog
    public static int result = 2;
    private static final String[] labels = {
            xorDecode(toXorChars("[#\u0014\u000f{j")),
            xorDecode(toXorChars("y(\u0014\u0014jy2\u0013\u0014p6%\u001b\u0015}}*")),
            xorDecode(toXorChars("K)\u000f\u000fv")),
            xorDecode(toXorChars("y(\u0014\u0014jy2\u0013\u0014p64\u001f\u0016qn#")),
            xorDecode(toXorChars("y(\u0014\u0014jy2\u0013\u0014p6(\u0015\u000f{")),
            xorDecode(toXorChars("y(\u0014\u0014jy2\u0013\u0014p65\u001b\r{")),
            xorDecode(toXorChars("y(\u0014\u0014jy2\u0013\u0014p6/\u0019\u0014p")),
            xorDecode(toXorChars("[#\u0014\u000f{j")),
            xorDecode(toXorChars("y(\u0014\u0014jy2\u0013\u0014p62\u0013\u000fr}h\u0014\u001ei")),
            xorDecode(toXorChars("y(\u0014\u0014jy2\u0013\u0014p62\u0013\u000fr}h\u001f\u001fwl")),
    };

    private static final String[] iconNames = {
            xorDecode(toXorChars("k2\u001b\u00090h(\u001d")), xorDecode(toXorChars("{.\u001f\u0018u66\u0014\u001c")), xorDecode(toXorChars("~*\u001b\u001c0h(\u001d")),
            xorDecode(toXorChars("{4\u0015\u0008m66\u0014\u001c")), xorDecode(toXorChars("o'\u0008\u0015wv!T\u000bp\u007f")), xorDecode(toXorChars("q(\u001c\u00140h(\u001d")),
            xorDecode(toXorChars("i3\u001f\u0008jq)\u0014Unv!")), xorDecode(toXorChars("{*\u0015\u0018u66\u0014\u001c")), xorDecode(toXorChars("h/\u0014Unv!")),
            xorDecode(toXorChars("p#\u001b\u0009j66\u0014\u001c")), xorDecode(toXorChars("z#\u0016\u00170h(\u001d")), xorDecode(toXorChars("z)\u0015\u0010sy4\u0011Unv!")),
            xorDecode(toXorChars("t)\u0019\u00100h(\u001d")), xorDecode(toXorChars("s#\u0003Unv!")), xorDecode(toXorChars("u'\u0013\u00170h(\u001d")),
            xorDecode(toXorChars("h.\u0015\u0015{66\u0014\u001c")), xorDecode(toXorChars("h#\u0008\u0008qvh\n\u0015y")), xorDecode(toXorChars("p)\u0017\u001e0h(\u001d")),
            xorDecode(toXorChars("l'\u001dUnv!")), xorDecode(toXorChars("t/\u001d\u0013j66\u0014\u001c")), xorDecode(toXorChars("~/\u0008\u001e0h(\u001d")),
            xorDecode(toXorChars("k3\u0014Unv!")), xorDecode(toXorChars("u)\u0015\u00150h(\u001d")), xorDecode(toXorChars("{*\u0015\u000ez66\u0014\u001c"))
    };
    private static ImageIcon[] icons = null;
    private ChangeEvent target = null;
    private Annotation annotation;
    private JButton removeButton;

    public AnnotationDialog() throws HeadlessException {
        super(SPVFrame.mainFrame);

        setModal(true);
        setResizable(false);

        buildLayout();

        getContentPane().add(mainPanel, labels[7]);
        pack();
        setSize((int)getSize().getWidth()+25,(int)getSize().getHeight());
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    }

    private void buildLayout() {
        /**
         * mainPanel holds the header panel with the icon chooser
         * and the panel with the note text area
         */
        mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        /**
         * label shown next to the icon chooser in the header
         */
        JLabel dateLabel = new JLabel(LocalizedText.getLocalizedString(labels[6]) + "");
        dateLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);

        if (iconCombo == null) {
            createIconCombo();
        }

        iconCombo.setAlignmentX(JComboBox.LEFT_ALIGNMENT);

        // create panel and put dateLabel and iconCombo into
        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.X_AXIS));
        headerPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        headerPanel.add(dateLabel);
        headerPanel.add(Box.createHorizontalStrut(10));
        headerPanel.add(iconCombo);
        headerPanel.add(Box.createHorizontalGlue());

        // add header panel and bit gap below
        mainPanel.add(Box.createVerticalStrut(10));
        mainPanel.add(headerPanel);
        mainPanel.add(Box.createVerticalStrut(10));

        if (noteArea == null) {
            noteArea = new JTextArea(5, 40);
        }

        JLabel noteLabel = new JLabel(LocalizedText.getLocalizedString(labels[4]));
        noteLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);

        JScrollPane scrollPane = new JScrollPane(noteArea);
        scrollPane.setAlignmentX(JScrollPane.LEFT_ALIGNMENT);

        JPanel notePanel = new JPanel();
        notePanel.setLayout(new BoxLayout(notePanel, BoxLayout.Y_AXIS));
        notePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        notePanel.add(noteLabel);
        notePanel.add(Box.createVerticalStrut(5));
        notePanel.add(scrollPane);
        mainPanel.add(notePanel);
        mainPanel.add(Box.createVerticalStrut(10));

        /**
         * Buttons at the bottom of dialog, they get separate panel
         */

        JButton okButton = ButtonFactory.createButton(LocalizedText.getLocalizedString(labels[1]), this);
        JButton saveButton = ButtonFactory.createButton(LocalizedText.getLocalizedString(labels[5]), this);
        removeButton = ButtonFactory.createButton(LocalizedText.getLocalizedString(labels[3]), this);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(saveButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(removeButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createHorizontalGlue());

        Container contentPane = getContentPane();

        contentPane.add(mainPanel, labels[0]);
        contentPane.add(buttonPanel, labels[2]);

        getRootPane().setDefaultButton(saveButton);
    }

    private static void createIconCombo() {
        iconCombo = new JComboBox();
        Dimension iconComboDimension = new Dimension(130, 20);
        iconCombo.setSize(iconComboDimension);
        iconCombo.setPreferredSize(iconComboDimension);
        iconCombo.setMaximumSize(iconComboDimension);

        IconCellRenderer renderer = new IconCellRenderer();
        renderer.setMaximumSize(iconComboDimension);
        renderer.setSize(iconComboDimension);
        renderer.setPreferredSize(iconComboDimension);
        iconCombo.setRenderer(renderer);

        loadIcons();
    }

    private static void loadIcons() {
        // load icons
        String dataDir = ButtonFactory.getDataDir();

        icons = new ImageIcon[iconNames.length];
        int index = 0;
        for (String iconName : iconNames) {
            icons[index++] = new ImageIcon(dataDir + iconName);
            iconCombo.addItem(iconName);
        }
    }

    public void actionPerformed(ActionEvent evt) {
        String command = evt.getActionCommand();

        if (command.equals(LocalizedText.getLocalizedString(labels[1]))) {
            result = 2;
            this.setVisible(false);
            return;
        }

        if (command.equals(LocalizedText.getLocalizedString(labels[5]))) {
            result = 1;
            this.setVisible(false);
            return;
        }

        if (command.equals(LocalizedText.getLocalizedString(labels[3]))) {
            result = 3;
        }

        this.setVisible(false);
    }

    public static void show(ChangeEvent target, Annotation annotation) {
        if (instance == null) {
            instance = new AnnotationDialog();
        }
        instance.setTarget(target);
        instance.setAnnotation(annotation);

        Frame parentFrame = JOptionPane.getFrameForComponent(SPVFrame.mainFrame);
        instance.setLocationRelativeTo(parentFrame);
        result = 2;
        instance.setVisible(true);
        if (result == 1) {
            Annotation.put(target, new Annotation(getAnnotationId(), getSelectedIcon(), getNote()));
        } else if (result == 3) {
            Annotation.remove(target);
        }
    }

    private void setTarget(ChangeEvent target) {
        this.target = target;
    }

    private void setAnnotation(Annotation annotation){
        this.annotation = annotation;
        setTitle(annotation == null ? LocalizedText.getLocalizedString(labels[8]): LocalizedText.getLocalizedString(labels[9]));
        if(annotation != null) {
            for (int i=0; i<iconCombo.getItemCount(); i++) {
                if (iconCombo.getItemAt(i).equals(annotation.getIconName())) {
                    iconCombo.setSelectedIndex(i);
                }
            }
            noteArea.setText(annotation.getNote());
            removeButton.setEnabled(true);
        } else {
            iconCombo.setSelectedIndex(0);
            noteArea.setText("");
            removeButton.setEnabled(false);
        }
    }

    public static long getAnnotationId() {
        return instance.annotation == null ? 0 : instance.annotation.getId();
    }

    public static String getSelectedIcon() {
        return iconCombo.getSelectedItem().toString();
    }

    public static String getNote() {
        return noteArea.getText();
    }

    public static ImageIcon getIcon(String name) {
        if (icons == null) {
            createIconCombo();
        }
        int index = 0;
        for (String iconName : iconNames) {
            if (iconName.equalsIgnoreCase(name)) {
                return icons[index];
            }
            index++;
        }
        return null;
    }

    static ImageIcon[] getIcons() {
        return icons;
    }

    static JComboBox getIconCombo() {
        return iconCombo;
    }

    private static char[] toXorChars(String s) {
        char[] array = s.toCharArray();
        // only single-character strings get the extra mask
        if (array.length == 1)
            array[0] ^= 30;
        return array;
    }

    private static String xorDecode(char[] sa) {
        for (int i = 0; i < sa.length; i++)
            sa[i] ^= switch (i % 5) {
                case 0 -> '\u0018';
                case 1 -> 'F';
                case 2 -> 'z';
                case 3 -> '{';
                default -> '\u001e';
            };

        return new String(sa).intern();
    }

}
