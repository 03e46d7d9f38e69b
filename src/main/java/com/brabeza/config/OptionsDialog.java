package com.brabeza.config;

import com.brabeza.spv.DateFormats;
import com.brabeza.spv.SPVFrame;
import com.brabeza.spv.ButtonFactory;
import com.brabeza.spv.BuildFlags;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.brabeza.DataRecord;
import com.brabeza.DateFormatType;

public class OptionsDialog extends JDialog implements ActionListener, ListSelectionListener {
    private static OptionsDialog instance;

    private static JList sectionList;
    public static int result = 2;

    private final static String cancelCommand = LocalizedText.getLocalizedString(unscrambleString(
            scrambleChars("\u001d=<(/\u001c>f\"!\u001c.--")));
    private final static String okCommand = LocalizedText.getLocalizedString(unscrambleString(
            scrambleChars("\u001d=<(/\u001c>f.+")));
    private final static String resetCommand = LocalizedText.getLocalizedString(unscrambleString(
            scrambleChars("\u001d=<(/\u001c>f3%\u0001(<")));
    private final static String modeLabelOne = LocalizedText.getLocalizedString(unscrambleString(
            scrambleChars("\u001d=<(/\u001c>f\"!\u0011%-o&\u0007!$o)\u001c+'")));
    private final static String modeLabelTwo = LocalizedText.getLocalizedString(unscrambleString(
            scrambleChars("\u001d=<(/\u001c>f\"!\u0011%-o!\u00079'o)\u001c+'")));
    private final static String modeLabelThree = LocalizedText.getLocalizedString(unscrambleString(
            scrambleChars("\u001d=<(/\u001c>f\"!\u0011%-o#\u0007><.-\\$&'/")));

    private static JPanel currentPanel = null;
    private static FormPanel generalPanel = null;
    private static FormPanel cachePanel = null;
    private static FormPanel formatPanel = null;
    private static FormPanel secretPanel = null;
    private static FormPanel labelColumn = null;
    private static FormPanel fieldColumn = null;
    private static FormPanel rowsPanel = null;
    private static int selectedPage = 0;

    private static NumberField sizeField = null;
    private static JRadioButton firstRadio = null;
    private static JRadioButton secondRadio = null;
    private static NumberField countField = null;
    private static JComboBox unitCombo = null;
    private static ButtonGroup selectionGroup = null;
    private static JCheckBox autoSaveBox = null;
    private static JComboBox styleCombo = null;
    private static JCheckBox autoStartBox = null;

    private static JLabel iconLabel = null;
    private static JRadioButton offRadio = null;
    private static JRadioButton onRadio = null;
    private static JRadioButton autoRadio = null;
    private static JRadioButton customRadio = null;
    private static ButtonGroup policyGroup = null;
    private static JComboBox separatorCombo = null;
    private static JComboBox dateCombo = null;
    private static JRadioButton formatRadioOne = null;
    private static JRadioButton formatRadioTwo = null;
    private static JRadioButton formatRadioThree = null;
    private static ButtonGroup formatGroup = null;
    private static JCheckBox rememberBox = null;
    private static JCheckBox showHiddenBox = null;
    private static JCheckBox markBox = null;

    private static TextInputField nameField = null;
    private static TextInputField passwordField = null;
    private static TextInputField limitField = null;
    private static JPasswordField secretField = null;
    private static JCheckBox secretToggle = null;

    private static Dimension fieldSize = new Dimension(180, 20);
    private static JLabel secretHint = null;
    private static String selectionMode;
    private static int sizeValue, fixedCount, sizeLimit;
    private static boolean autoStart, autoSave, showHidden, markFlag;
    private static String styleValue;
    private static String cachePolicy;
    private static String dateFormat;
    private static String dateSeparator;
    private static String formatCode;
    private static boolean rememberChoice;
    private static String userName;
    private static String passwordText;
    private static int maxSize;
    private static String secretValue;
    private static boolean requireLogin = false;

    private static final String formatOneKey = LocalizedText.getLocalizedString(unscrambleString(
            scrambleChars("\u001d=<(/\u001c>f'/\u0000 )53\\)%8")));
    private static final String formatTwoKey = LocalizedText.getLocalizedString(unscrambleString(
            scrambleChars("\u001d=<(/\u001c>f'/\u0000 )53\\ ,8")));
    private static final String formatThreeKey = LocalizedText.getLocalizedString(unscrambleString(
            scrambleChars("\u001d=<(/\u001c>f'/\u0000 )53\\4%%")));

    public static boolean open(Frame parent) {
        return openPage(parent, 0);
    }

    public static boolean openPage(Frame parent, int index) {
        if (result == 0) return true;
        if (loadSettings()) {
            result = 0;
            if (null == instance) {
                instance = new OptionsDialog(parent);
                if (BuildFlags.value != 0) {
                    refreshFields();
                }
            } else {
                refreshFields();
            }
            if (index == 3) {
                requireLogin = true;
            }
            instance.showPage(index);
            instance.setLocationRelativeTo(parent);
            instance.setVisible(true);
            return true;
        }
        result = 2;
        return false;
    }

    private OptionsDialog(Frame parent) {
        super(parent, LocalizedText.getLocalizedString(textTable[44]), true);

        buildLayout();
        // closing the window is Cancel, so that the dialog opens again
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                actionPerformed(new ActionEvent(OptionsDialog.this, ActionEvent.ACTION_PERFORMED, cancelCommand));
            }
        });
    }

    private static boolean loadSettings() {
        final int flag = BuildFlags.value;
        selectionMode = Preferences.selectionMode().getText();
        sizeValue = Preferences.sizeValue().getValue();
        fixedCount = Preferences.fixedCount().getValue();
        sizeLimit = Preferences.sizeLimit().getValue();
        styleValue = Preferences.styleValue().getText();
        autoStart = Preferences.autoStart().getValue();
        autoSave = Preferences.autoSave().getValue();
        cachePolicy = Preferences.cachePolicy().getText();
        showHidden = Preferences.showHidden().getValue();
        markFlag = Preferences.markFlag().getValue();
        rememberChoice = Preferences.rememberChoice().getValue();
        DataRecord record = SPVFrame.getRecord();
        if (rememberChoice && record != null) {
            DateFormatType type = record.getDateFormatType();
            String key;
            switch (FormatSwitchMap.ordinals[type.getFormatFirst().ordinal()]) {
                case 1:
                    key = formatOneKey;
                    formatCode = textTable[13];
                    if (flag == 0) break;
                case 2:
                    key = formatTwoKey;
                    formatCode = textTable[12];
                    if (flag == 0) break;
                default:
                    key = formatThreeKey;
                    formatCode = textTable[14];
            }
            dateFormat = DateFormats.formatPattern(type.getValue(), key);
            dateSeparator = type.getDateSeparator();
            if (flag != 0) {
                dateFormat = Preferences.dateFormat().getText();
                dateSeparator = Preferences.dateSeparator().getText();
                formatCode = Preferences.formatCode().getText();
            }
        } else {
            dateFormat = Preferences.dateFormat().getText();
            dateSeparator = Preferences.dateSeparator().getText();
            formatCode = Preferences.formatCode().getText();
        }
        userName = Preferences.userName().getText();
        passwordText = Preferences.passwordText().getText();
        maxSize = Preferences.maxSize().getValue();
        secretValue = Preferences.secretValue().getText();
        refreshDateList();
        return true;
    }

    private static boolean saveSettings() {
        final int flag = BuildFlags.value;
        userName = nameField.getText();
        passwordText = passwordField.getText();
        maxSize = Integer.parseInt(limitField.getText());

        if (requireLogin && (userName.isEmpty() || userName.length() < 6 ||
                passwordText.length() < 3)) {
            Dialogs.show(20, textTable[43]);
            return false;
        }
        if (secretToggle.isSelected()) {
            secretValue = new String(secretField.getPassword());
            if (flag != 0) secretValue = Preferences.secretValue().getValue();
        } else {
            secretValue = Preferences.secretValue().getValue();
        }
        selectionMode = selectionGroup.getSelection().getActionCommand();
        if (selectionMode.equals(LocalizedText.getLocalizedString(textTable[29]))) {
            final String unit = (String) unitCombo.getSelectedItem();
            final String count = countField.getText();
            if (unit.equals(LocalizedText.getLocalizedString(textTable[37]))) {
                fixedCount = (count.length() > 0) ? Integer.parseInt(count) : 1;
                selectionMode = textTable[16];
                if (flag != 0) {
                    sizeLimit = (count.length() > 0) ? Integer.parseInt(count) : 1;
                    selectionMode = textTable[17];
                }
            } else {
                sizeLimit = (count.length() > 0) ? Integer.parseInt(count) : 1;
                selectionMode = textTable[17];
            }
        }

        sizeValue = Integer.parseInt(sizeField.getText());
        styleValue = (String) styleCombo.getSelectedItem();
        autoStart = autoStartBox.isSelected();
        autoSave = autoSaveBox.isSelected();
        cachePolicy = policyGroup.getSelection().getActionCommand();
        showHidden = showHiddenBox.isSelected();
        markFlag = markBox.isSelected();
        formatCode = formatGroup.getSelection().getActionCommand();
        String code;
        formatKey:
        {
            if (formatCode.equals(formatOneKey)) {
                code = textTable[13];
                if (flag == 0) break formatKey;
            }
            if (formatCode.equals(formatTwoKey)) {
                code = textTable[12];
                if (flag != 0) {
                    code = textTable[14];
                }
            } else {
                code = textTable[14];
            }
        }
        Preferences.formatCode().setText(code);
        dateFormat = DateFormats.formatPattern(dateCombo.getSelectedIndex(), code);
        dateSeparator = (String) separatorCombo.getSelectedItem();
        rememberChoice = rememberBox.isSelected();
        if (sizeValue < 1) {
            sizeValue = 1;
            if (flag == 0) {
                if (sizeValue > 100) {
                    sizeValue = 100;
                }
            } else {
                if (sizeValue > 100) {
                    sizeValue = 100;
                }
            }
        } else {
            if (sizeValue > 100) {
                sizeValue = 100;
            }
        }
        fixedCount = fixedCount < 1 ? 1 : fixedCount;
        sizeLimit = sizeLimit < 1 ? 1 : sizeLimit;
        Preferences.selectionMode().setText(selectionMode);
        Preferences.sizeValue().setValue(sizeValue);
        Preferences.fixedCount().setValue(fixedCount);
        Preferences.sizeLimit().setValue(sizeLimit);
        Preferences.styleValue().setText(styleValue);
        Preferences.autoStart().setValue(autoStart);
        Preferences.autoSave().setValue(autoSave);
        Preferences.cachePolicy().setText(cachePolicy);
        Preferences.dateFormat().setText(dateFormat);
        Preferences.dateSeparator().setText(dateSeparator);
        Preferences.rememberChoice().setValue(rememberChoice);
        Preferences.showHidden().setValue(showHidden);
        Preferences.markFlag().setValue(markFlag);
        Preferences.userName().setText(userName);
        Preferences.passwordText().setText(passwordText);
        Preferences.maxSize().setValue(maxSize);
        Preferences.secretValue().setText(secretValue);
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        final int flag = BuildFlags.value;
        final String action = e.getActionCommand();

        if (action.equals(cancelCommand)) {
            requireLogin = false;
            this.setVisible(false);
            result = 2;
            if (flag == 0) {
                return;
            }
        }

        if (action.equals(okCommand)) {
            boolean saved;
            try {
                saved = saveSettings();
            } catch (NumberFormatException ex) {
                // a number field left empty or not a whole number: nothing is saved, the dialog stays open
                Dialogs.showInputError(LocalizedText.getLocalizedString("options.error.number"));
                saved = false;
            }
            if (saved) {
                requireLogin = false;
                this.setVisible(false);
                result = 1;
                if (flag == 0) {
                    return;
                }
            } else {
                return;
            }
        }

        if (action.equals(resetCommand)) {
            requireLogin = false;
            String message = LocalizedText.getLocalizedString(textTable[9]);
            String title = LocalizedText.getLocalizedString(textTable[8]);
            message += LocalizedText.getLocalizedString(textTable[11]);

            final int choice = JOptionPane.showConfirmDialog(this, message, title,
                    JOptionPane.YES_NO_CANCEL_OPTION);

            switch (choice) {
                case 0:
                    resetSettings(0);
                    resetSettings(1);
                    resetSettings(2);
                    resetSettings(3);
                    currentPanel.revalidate();
                    currentPanel.repaint();
                    if (flag != 0) {
                        resetSettings(selectedPage);
                        currentPanel.revalidate();
                        currentPanel.repaint();
                    }
                    break;
                case 1:
                    resetSettings(selectedPage);
                    currentPanel.revalidate();
                    currentPanel.repaint();
                    break;
                default:
                    break;
            }
            if (flag == 0) return;
        }

        if (action.equals(LocalizedText.getLocalizedString(textTable[3]))) {
            updateRadioStates();
            if (showHiddenBox.isSelected()) {
                Dialogs.show(10, textTable[10]);
            }
        }
    }

    private static void updateRadioStates() {
        boolean enabled = !showHiddenBox.isSelected();
        offRadio.setEnabled(enabled);
        onRadio.setEnabled(enabled);
        autoRadio.setEnabled(enabled);
        customRadio.setEnabled(enabled);
    }

    private void showPage(int index) {
        final int flag = BuildFlags.value;
        if (null != currentPanel) {
            getContentPane().remove(currentPanel);
        }
        selectedPage = index;
        switch (selectedPage) {
            case 0:
                currentPanel = generalPanel;
                if (flag == 0) break;
            case 1:
                currentPanel = cachePanel;
                if (flag == 0) break;
            case 2:
                currentPanel = formatPanel;
                if (flag == 0) break;
            case 3:
                currentPanel = secretPanel;
                if (flag == 0) break;
        }
        getContentPane().add(currentPanel, textTable[25]);
        sectionList.setSelectedIndex(selectedPage);
        currentPanel.revalidate();
        currentPanel.repaint();
    }

    public void valueChanged(ListSelectionEvent e) {
        showPage(sectionList.getSelectedIndex());
    }

    private void resetSettings(int page) {
        final int flag = BuildFlags.value;
        switch (page) {
            case 0:
                Preferences.selectionMode().reset();
                Preferences.sizeValue().reset();
                Preferences.fixedCount().reset();
                Preferences.sizeLimit().reset();
                Preferences.styleValue().reset();
                Preferences.autoStart().reset();
                Preferences.autoSave().reset();
                if (flag == 0) break;
            case 1:
                Preferences.cachePolicy().reset();
                Preferences.showHidden().reset();
                Preferences.markFlag().reset();
                if (flag == 0) break;
            case 2:
                Preferences.dateFormat().reset();
                Preferences.rememberChoice().reset();
                if (flag == 0) break;
            case 3:
                Preferences.userName().reset();
                Preferences.passwordText().reset();
                Preferences.maxSize().reset();
                Preferences.secretValue().reset();
        }
        loadSettings();
        refreshFields();
    }

    private static void refreshFields() {
        final int flag = BuildFlags.value;
        final boolean first = selectionMode.equals(LocalizedText.getLocalizedString(textTable[15]));

        firstRadio.setSelected(first);
        secondRadio.setSelected(!first);

        sizeField.setText(Integer.toString(sizeValue));
        if (selectionMode.equals(textTable[17])) {
            countField.setText(Integer.toString(sizeLimit));
            unitCombo.setSelectedItem(LocalizedText.getLocalizedString(textTable[27]));
            if (flag != 0) {
                countField.setText(Integer.toString(fixedCount));
                unitCombo.setSelectedItem(textTable[16]);
            }
        } else {
            countField.setText(Integer.toString(fixedCount));
            unitCombo.setSelectedItem(LocalizedText.getLocalizedString(textTable[37]));
        }
        styleCombo.setSelectedItem(styleValue);
        autoStartBox.setSelected(autoStart);
        autoSaveBox.setSelected(autoSave);

        policy:
        {
            if (cachePolicy.equals(LocalizedText.getLocalizedString(textTable[5]))) {
                onRadio.setSelected(true);
                if (flag == 0) break policy;
            }
            if (cachePolicy.equals(LocalizedText.getLocalizedString(textTable[4]))) {
                autoRadio.setSelected(true);
                if (flag == 0) break policy;
            }
            if (cachePolicy.equals(LocalizedText.getLocalizedString(textTable[7]))) {
                customRadio.setSelected(true);
                if (flag != 0) {
                    offRadio.setSelected(true);
                }
            } else {
                offRadio.setSelected(true);
            }
        }

        String code = Preferences.formatCode().getText();
        formatRadioOne.setSelected(code.equals(textTable[13]));
        formatRadioTwo.setSelected(code.equals(textTable[12]));
        formatRadioThree.setSelected(code.equals(textTable[14]));
        final int i = DateFormats.findEntryIndex();
        if (i != -1) {
            dateCombo.setSelectedIndex(i);
            if (flag != 0) {
                dateCombo.setSelectedItem(DateFormats.defaultPattern(Preferences.formatCode().getText()));
            }
        } else {
            dateCombo.setSelectedItem(DateFormats.defaultPattern(Preferences.formatCode().getText()));
        }
        code = Preferences.dateSeparator().getText();
        separatorCombo.setSelectedItem(code);
        showHiddenBox.setSelected(showHidden);
        updateRadioStates();
        markBox.setSelected(markFlag);

        nameField.setText(userName);
        passwordField.setText(passwordText);
        limitField.setText(Integer.toString(maxSize));
        if (Preferences.secretValue().isEmpty()) {
            secretValue = "";
        }
        secretToggle.setSelected(!secretValue.equals(""));
        secretField.setText(secretValue);
        updateSecretRow();
    }

    private void buildLayout() {
        setResizable(false);
        setSize((int) ButtonFactory.scale(430f), (int) ButtonFactory.scale(320f));

        /*-------------- build section list & add to form --------------*/

        Vector choices = new Vector();
        choices.add(LocalizedText.getLocalizedString(textTable[45]));
        choices.add(LocalizedText.getLocalizedString(textTable[46]));
        choices.add(LocalizedText.getLocalizedString(textTable[41]));
        choices.add(LocalizedText.getLocalizedString(textTable[21]));

        sectionList = new JList(choices);
        JScrollPane sectionScroller = new JScrollPane(sectionList);
        sectionScroller.setPreferredSize(new Dimension(120, 40));
        sectionScroller.setAlignmentX(Component.LEFT_ALIGNMENT);

        JPanel listPanel = new JPanel();
        listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.PAGE_AXIS));

        final JLabel sectionLabel = new JLabel(LocalizedText.getLocalizedString(textTable[47]));
        sectionLabel.setLabelFor(sectionList);
        listPanel.add(sectionLabel);
        listPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        listPanel.add(sectionScroller);
        listPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        buildPanels();
        showPage(0);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        buttonPanel.add(Box.createHorizontalGlue());
        final JButton resetButton = createButton(resetCommand);
        final JButton cancelButton = createButton(cancelCommand);
        final JButton okButton = createButton(okCommand);
        buttonPanel.add(resetButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(cancelButton);

        Container pane = getContentPane();
        pane.add(listPanel, textTable[48]);
        pane.add(currentPanel, textTable[25]);
        pane.add(buttonPanel, textTable[49]);
        sectionList.addListSelectionListener(this);
        getRootPane().setDefaultButton(okButton);
        refreshFields();
    }

    private void buildPanels() {
        final double widthFactor = ButtonFactory.isSupportedLocale() ? 1.3d : 1.0d;
        final Dimension fieldWidth = new Dimension((int) (widthFactor * ButtonFactory.scale(220f)), 30);
        buildGeneralPanel(fieldWidth, 12);
        buildCachePanel(fieldWidth, 12);
        buildFormatPanel(fieldWidth, 12);
        buildLimitPanel(fieldWidth, 12);
    }

    private void buildLimitPanel(Dimension fieldWidth, int vertSpace) {
        secretPanel = createPanel();
        final int labelWidth = (int) ButtonFactory.scale(65f);
        final int fieldColumnWidth = (int) ButtonFactory.scale(160f);
        final int rowHeight = (int) ButtonFactory.scale(150f);
        final int rowGap = (int) ButtonFactory.scale(15f);

        labelColumn = new FormPanel(new Dimension(labelWidth, rowHeight), 1);
        fieldColumn = new FormPanel(new Dimension(fieldColumnWidth, rowHeight), 1);
        rowsPanel = new FormPanel(new Dimension((int) fieldWidth.getWidth(), 200), 0);

        labelColumn.addComponent(ButtonFactory.createVerticalStrut((int) ButtonFactory.scale(4f)));
        labelColumn.addLabel(LocalizedText.getLocalizedString(textTable[20]));
        labelColumn.addComponent(ButtonFactory.createVerticalStrut(rowGap));
        nameField = new TextInputField(this, null);
        fieldColumn.addComponent(nameField);
        fieldColumn.addComponent(ButtonFactory.verticalGap());

        labelColumn.addLabel(LocalizedText.getLocalizedString(textTable[24]));
        labelColumn.addComponent(ButtonFactory.createVerticalStrut(rowGap));
        passwordField = new TextInputField(this, null);
        fieldColumn.addComponent(passwordField);
        fieldColumn.addComponent(ButtonFactory.verticalGap());

        labelColumn.addLabel(LocalizedText.getLocalizedString(textTable[22]));
        labelColumn.addComponent(ButtonFactory.createVerticalStrut(rowGap));
        limitField = new TextInputField(this, null);
        fieldColumn.addComponent(limitField);
        fieldColumn.addComponent(ButtonFactory.verticalGap());

        secretField = new PasswordInput(this, null);
        secretField.enableInputMethods(true);

        secretToggle = new JCheckBox(LocalizedText.getLocalizedString(textTable[18]));
        final ActionListener secretListener = new SecretToggleListener(this);
        secretToggle.addActionListener(secretListener);
        secretHint = new JLabel(LocalizedText.getLocalizedString(textTable[23]) + textTable[19]);
        rowsPanel.addComponent(labelColumn);
        rowsPanel.addComponent(fieldColumn);

        secretPanel.addRow(new Component[]{
                buildBoldLabel(LocalizedText.getLocalizedString(textTable[21])),
                Box.createVerticalStrut(vertSpace), rowsPanel, secretToggle});
    }

    private static void updateSecretRow() {
        final int flag = BuildFlags.value;
        if (secretToggle.isSelected()) {
            labelColumn.addComponent(secretHint);
            fieldColumn.addComponent(secretField);
            if (flag != 0) {
                labelColumn.remove(secretHint);
                fieldColumn.remove(secretField);
            }
        } else {
            labelColumn.remove(secretHint);
            fieldColumn.remove(secretField);
        }
        labelColumn.revalidate();
        labelColumn.repaint();
        rowsPanel.revalidate();
        rowsPanel.repaint();
    }

    private void buildGeneralPanel(Dimension fieldWidth, int vertSpace) {
        generalPanel = createPanel();
        final FormPanel sizePanel = new FormPanel(fieldWidth, 0);
        final FormPanel countPanel = new FormPanel(fieldWidth, 0);
        final FormPanel autoSavePanel = new FormPanel(fieldWidth, 0);
        final FormPanel stylePanel = new FormPanel(fieldWidth, 0);
        final FormPanel autoStartPanel = new FormPanel(fieldWidth, 0);

        /*-------- radio buttons, combo boxes and checkboxes --------*/
        firstRadio = sizePanel.addRadioButton(LocalizedText.getLocalizedString(textTable[15]), selectionMode.equals(LocalizedText.getLocalizedString(textTable[15])));
        StringBuffer radioText = new StringBuffer(firstRadio.getText());
        radioText.append(textTable[19]);
        firstRadio.setText(radioText.toString());

        sizePanel.addLabel(LocalizedText.getLocalizedString(textTable[31]));
        sizeField = sizePanel.addNumberField(Integer.toString(sizeValue), 1, 100, 3);
        sizePanel.addLabel(LocalizedText.getLocalizedString(textTable[34]));

        sizePanel.setLayout(new BoxLayout(sizePanel, BoxLayout.X_AXIS));

        if (fixedCount < 1) {
            fixedCount = 0;
        }
        if (sizeLimit < 1) {
            sizeLimit = 0;
        }

        secondRadio = countPanel.addRadioButton(LocalizedText.getLocalizedString(textTable[29]), selectionMode.equals(textTable[16]) || selectionMode.equals(textTable[17]));
        radioText = new StringBuffer(secondRadio.getText());
        radioText.append(textTable[19]);
        secondRadio.setText(radioText.toString());
        countPanel.addLabel(LocalizedText.getLocalizedString(textTable[35]));
        final Vector combo = new Vector();
        combo.add(LocalizedText.getLocalizedString(textTable[37]));
        combo.add(LocalizedText.getLocalizedString(textTable[27]));
        String label;
        String selectedUnit;
        if (selectionMode.equals(textTable[17])) {
            label = Integer.toString(sizeLimit);
            selectedUnit = LocalizedText.getLocalizedString(textTable[27]);
            if (BuildFlags.value != 0) {
                label = Integer.toString(fixedCount);
                selectedUnit = LocalizedText.getLocalizedString(textTable[37]);
            }
        } else {
            label = Integer.toString(fixedCount);
            selectedUnit = LocalizedText.getLocalizedString(textTable[37]);
        }
        countField = countPanel.addNumberField(label, 1, 100, 3);
        countPanel.addLabel(" "); // space
        unitCombo = countPanel.addComboBox(combo, selectedUnit);
        final UnitChangeListener unitListener = new UnitChangeListener(this);
        unitCombo.addItemListener(unitListener);
        final boolean first = selectionMode.equals(LocalizedText.getLocalizedString(textTable[15]));
        firstRadio.setSelected(first);
        secondRadio.setSelected(!first);

        selectionGroup = new ButtonGroup();
        selectionGroup.add(firstRadio);
        selectionGroup.add(secondRadio);

        autoSaveBox = autoSavePanel.addCheckBox(LocalizedText.getLocalizedString(textTable[33]), autoSave);
        final Vector choices = new Vector();
        choices.add(LocalizedText.getLocalizedString(textTable[26]));
        choices.add(LocalizedText.getLocalizedString(textTable[30]));

        stylePanel.addLabel(LocalizedText.getLocalizedString(textTable[38]));
        styleCombo = stylePanel.addComboBox(choices, styleValue);
        stylePanel.addLabel(LocalizedText.getLocalizedString(textTable[32]));

        autoStartBox = autoStartPanel.addCheckBox(LocalizedText.getLocalizedString(textTable[28]), autoStart);

        generalPanel.addRow(new Component[]{
                buildBoldLabel(LocalizedText.getLocalizedString(textTable[36])),
                Box.createVerticalStrut(vertSpace), sizePanel, countPanel, autoSavePanel, stylePanel,
                autoStartPanel});
    }

    private void buildCachePanel(Dimension fieldWidth, int vertSpace) {
        final int flag = BuildFlags.value;
        cachePanel = createPanel();
        final FormPanel policyPanel = new FormPanel(fieldWidth, 0);

        final String offOption = LocalizedText.getLocalizedString(textTable[1]);
        final String highOption = LocalizedText.getLocalizedString(textTable[5]);
        final String autoOption = LocalizedText.getLocalizedString(textTable[4]);
        final String customOption = LocalizedText.getLocalizedString(textTable[7]);
        String label = "";
        policyLabel:
        {
            if (cachePolicy.equals(offOption)) {
                label = "";
                if (flag == 0) break policyLabel;
            }
            if (cachePolicy.equals(highOption)) {
                label = modeLabelOne;
                if (flag == 0) break policyLabel;
            }
            if (cachePolicy.equals(autoOption)) {
                label = modeLabelTwo;
                if (flag == 0) break policyLabel;
            }
            if (cachePolicy.equals(customOption)) {
                label = modeLabelThree;
            }
        }
        iconLabel = policyPanel.addLabel(label, new ImageIcon(ButtonFactory.getBaseDir() +
                textTable[2]));
        offRadio = policyPanel.addRadioButton(offOption, cachePolicy.equals(offOption));
        onRadio = policyPanel.addRadioButton(highOption, cachePolicy.equals(highOption));
        autoRadio = policyPanel.addRadioButton(autoOption, cachePolicy.equals(autoOption));
        customRadio = policyPanel.addRadioButton(customOption,
                cachePolicy.equals(customOption));
        policyGroup = new ButtonGroup();
        policyGroup.add(offRadio);
        policyGroup.add(onRadio);
        policyGroup.add(autoRadio);
        policyGroup.add(customRadio);
        offRadio.addActionListener(new OffModeListener(this));
        onRadio.addActionListener(new OnModeListener(this));
        autoRadio.addActionListener(new AutoModeListener(this));
        customRadio.addActionListener(new CustomModeListener(this));

        final FormPanel showHiddenPanel = new FormPanel(fieldWidth, 0);
        showHiddenBox = showHiddenPanel.addCheckBox(LocalizedText.getLocalizedString(textTable[3]), showHidden);
        showHiddenBox.addActionListener(this);

        final FormPanel markPanel = new FormPanel(fieldWidth, 0);
        markBox = markPanel.addCheckBox(LocalizedText.getLocalizedString(textTable[6]),
                markFlag);

        cachePanel.addRow(new Component[]{
                buildBoldLabel(LocalizedText.getLocalizedString(textTable[0])),
                Box.createVerticalStrut(vertSpace), iconLabel, offRadio, onRadio, autoRadio,
                customRadio, showHiddenPanel, markPanel});
    }

    private void buildFormatPanel(Dimension fieldWidth, int vertSpace) {
        formatPanel = createPanel();
        formatPanel.add(buildBoldLabel(LocalizedText.getLocalizedString(textTable[41])));
        formatPanel.add(Box.createVerticalStrut(vertSpace));
        formatPanel.addLabel(LocalizedText.getLocalizedString(textTable[42]));
        formatRadioOne = formatPanel.addRadioButton(formatOneKey, false);
        formatRadioTwo = formatPanel.addRadioButton(formatTwoKey, false);
        formatRadioThree = formatPanel.addRadioButton(formatThreeKey, false);
        final FormatListener formatListener = new FormatListener(this);
        formatRadioOne.addActionListener(formatListener);
        formatRadioTwo.addActionListener(formatListener);
        formatRadioThree.addActionListener(formatListener);
        formatGroup = new ButtonGroup();
        formatGroup.add(formatRadioOne);
        formatGroup.add(formatRadioTwo);
        formatGroup.add(formatRadioThree);
        final String format = Preferences.dateFormat().getText();
        final String separator = Preferences.dateSeparator().getText();
        final Vector choices = DateFormats.formatAllPatterns(Calendar.getInstance().getTime(),
                Preferences.formatCode().getText());
        final FormPanel panel = new FormPanel(fieldWidth, 0);
        dateCombo = panel.addComboBox(choices, format);
        final FormPanel separatorPanel = new FormPanel(fieldWidth, 0);
        separatorPanel.addLabel(textTable[39]);
        separatorCombo = separatorPanel.addComboBox(LocalizedText.entries,
                separator);
        separatorCombo.addItemListener(new DateFormatListener(this, separator));
        formatPanel.add(separatorPanel);
        formatPanel.add(panel);
        formatPanel.add(Box.createVerticalStrut(vertSpace));
        final FormPanel formatFieldPanel = new FormPanel(fieldWidth, 0);
        rememberBox = formatFieldPanel.addCheckBox(textTable[40], rememberChoice);
        formatPanel.add(rememberBox);
    }

    private FormPanel createPanel() {
        FormPanel panel = new FormPanel(new Dimension(240, 200), 1);
        panel.setBorder(BorderFactory.createEmptyBorder(25, 10, 10, 10));
        return panel;
    }

    private JButton createButton(String label) {
        JButton button = new JButton(label);
        button.setActionCommand(label);
        button.addActionListener(this);
        return button;
    }

    private JLabel buildBoldLabel(String text) {
        JLabel label = new JLabel(text);
        label.setFont(new Font(label.getFont().getName(), Font.BOLD, label.getFont().getSize()));
        return label;
    }

    private static void refreshDateList() {
        final int flag = BuildFlags.value;
        String code;
        if (null != dateCombo) {
            formatKey:
            {
                if (formatRadioOne.isSelected()) {
                    code = textTable[13];
                    if (flag == 0) break formatKey;
                }
                if (formatRadioTwo.isSelected()) {
                    code = textTable[12];
                    if (flag != 0) {
                        code = textTable[14];
                    }
                } else {
                    code = textTable[14];
                }
            }
            final int index = dateCombo.getSelectedIndex();
            dateCombo.removeAllItems();
            final Vector dates = DateFormats.formatAllPatterns(Calendar.getInstance().getTime(), code);
            final Iterator iterator = dates.iterator();
            fill:
            {
                while (iterator.hasNext()) {
                    final String format = (String) iterator.next();
                    dateCombo.addItem(format);
                    if (flag != 0) break fill;
                }
                if (index != -1) {
                    dateCombo.setSelectedIndex(index);
                    if (flag == 0) return;
                }
            }
            dateCombo.setSelectedItem(DateFormats.defaultPattern(code));
        }
    }

    static void refreshSecret() {
        updateSecretRow();
    }

    static int getSizeLimit() {
        return sizeLimit;
    }

    static NumberField getCountField() {
        return countField;
    }

    static int getFixedCount() {
        return fixedCount;
    }

    static JLabel getIconLabel() {
        return iconLabel;
    }

    static String getModeLabelOne() {
        return modeLabelOne;
    }

    static String getModeLabelTwo() {
        return modeLabelTwo;
    }

    static String getModeLabelThree() {
        return modeLabelThree;
    }

    static void reloadDates() {
        refreshDateList();
    }

    static JComboBox getSeparatorCombo() {
        return separatorCombo;
    }

    static Dimension getFieldSize() {
        return fieldSize;
    }

    // XOR key cycles over five values by character position
    private static char unscrambleChar(final char value, final int iValue) {
        final char k;
        switch (iValue % 5) {
            case 0:
                k = 114;
                break;
            case 1:
                k = 77;
                break;
            case 2:
                k = 72;
                break;
            case 3:
                k = 65;
                break;
            default:
                k = 64;
                break;
        }
        return (char) (value ^ k);
    }

    // strings shorter than two characters get an extra XOR on their first character
    private static char[] scrambleChars(final String string) {
        final char[] chars = string.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length >= 2) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 64;
        return chars;
    }

    // decodes every character in place and interns the result
    private static String unscrambleString(final char[] array) {
        int count = 0;
        do {
            array[count] = unscrambleChar(array[count], count);
            ++count;
        } while (count < array.length);
        return new String(array).intern();
    }

    private static final String[] textTable = new String[]{unscrambleString(scrambleChars("\u001d=<(/\u001c>f\"!\u0011%-o4\u001b9$$")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f\"!\u0011%-o/\u0014+")),
            unscrambleString(scrambleChars("\u0011,+)%\\=&&")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f\"!\u0011%-o(\u001b),$.")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f\"!\u0011%-o!\u00079'")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f\"!\u0011%-o&\u0007!$")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f\"!\u0011%-o-\u0013?#")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f\"!\u0011%-o#\u0007><.-")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f3%\u0001(<o4\u001b9$$")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f3%\u0001(<o1\u0007(;5)\u001d#")),
            unscrambleString(scrambleChars(":$,%%\u001cm!5%\u001f>h 2\u0017m;)/\u0005#da3\u001dm<)%R.)\"(\u0017m!2`\u001c\"<a5\u0001(,o")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f3%\u0001(<o#\u001a\"!\"%")),
            unscrambleString(scrambleChars("?\u0009\u0011")),
            unscrambleString(scrambleChars("6\u0000\u0011")),
            unscrambleString(scrambleChars("+\u0000\u000c")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\>!;%")),
            unscrambleString(scrambleChars("\u0000(+.2\u0016>")),
            unscrambleString(scrambleChars("\u0016,12")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f #\u0011\"=/4\\>-\"2\u00179")),
            unscrambleString(scrambleChars("\u0008")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f #\u0011\"=/4\\#),%")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f #\u0011\"=/4")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f #\u0011\"=/4\\!!,)\u0006")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f #\u0011\"=/4\\>-\"2\u00179f-!\u0010($")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f #\u0011\"=/4\\=)23\u0005\":%")),
            unscrambleString(scrambleChars("1(&5%\u0000")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\><8,\u0017c8-!\u001b#")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\8&(4\\))83")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\,=5/\u00019)34")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\.'4.\u0006")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\><8,\u0017c;52\u001b=-%")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\>!;%\\/-'/\u0000(")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\><8,\u0017c)'4\u0017?")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\,=5/\u0001,>$")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\>!;%\\8&(4")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\.'4.\u0006c*$&\u001d?-")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\9!5,\u0017")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\8&(4\\?-\"/\u0000);")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,\\><8,\u0017")),
            unscrambleString(scrambleChars("!(8 2\u00139'3zR")),
            unscrambleString(scrambleChars("'>-a4\u001a(h%/\u00118%$.\u0006j;a$\u00139-a&\u001d?% 4")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f'/\u0000 )53")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f'/\u0000 )53\\\":%%\u0000")),
            unscrambleString(scrambleChars("&%-a!\u0011.'4.\u0006m& -\u0017m&$%\u0016>h 4R!- 3\u0006m~a#\u001a,: #\u0006(:2`\u0013#,a4\u001a(h1!\u0001>?.2\u0016m)5`\u001e()24R~f")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f5)\u0006!-")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f&%\u001c(: ,")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f\"!\u0011%-")),
            unscrambleString(scrambleChars("\u001d=<(/\u001c>f2%\u00119!..\u0001")),
            unscrambleString(scrambleChars("%(;5")),
            unscrambleString(scrambleChars("!\"=5("))};
}
