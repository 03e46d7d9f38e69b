package com.brabeza.config;

import com.brabeza.spv.DateFormats;
import com.brabeza.spv.SPVFrame;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Implements a modal dialog used to specify a value for a particular
 * table column.  Includes a textfield for the value, okay and cancel
 * buttons, and accepts a column index argument so that it can determine
 * the available value (if any) from a list of unique values in the
 * result table.
 */
public class ValueSelectionDialog extends JDialog implements ActionListener
{
    private static ValueSelectionDialog instance     = null;
    public  static int                  result      = 2;

    /*
     * These are component references used to track the dialog state
     */
    private static final String   cancelLabel    = LocalizedText.getLocalizedString(decodeString(decodeChars("+D\u0014casF\u0019xg8I")));
    private static final String   okLabel        = LocalizedText.getLocalizedString(decodeString(decodeChars("+D\u0014casJ\u0013")));
    private static final String   blankItem      = LocalizedText.getLocalizedString(decodeString(decodeChars("+D\u0014casJ\u000c~a/")));
    private static JPanel                  inputPanel   = null;
    private static JComboBox               comboBox     = null;
    private static JTextField              textField    = null;
    private static ResultTableModel        model        = null;
    private static String                  selectedValue= null;
    private static DialogHelper            helper       = null;


    public static int                      columnIndex  = -1;

    /**
     * Default constructor; only one instance of the dialog is created
     */
    ValueSelectionDialog()
    {
        super(SPVFrame.mainFrame);
        int flag = ControlState.level;
        this.setModal(true);
        this.setResizable(false);
        this.buildLayout();
        this.getContentPane().add(inputPanel, keys[1]);
        this.pack();
        helper = new DialogHelper(this);
        this.setSize((int)(getSize().getWidth())+25, (int)(getSize().getHeight()));
        this.setDefaultCloseOperation(HIDE_ON_CLOSE);
        this.setTitle(LocalizedText.getLocalizedString(keys[0]));
        if(SPVFrame.flagged) {
            flag += 1;
            ControlState.level = flag;
        }
    }

    /**
     * Shows the dialog (modal) for the indicated column.
     * @param columnIndex The column index for which the value will be set
     */
    public static void show(ResultTableModel model, int columnIndex)
    {
        ValueSelectionDialog.model                 = model;
        ValueSelectionDialog.columnIndex           = columnIndex;
        Frame frame = JOptionPane.getFrameForComponent(SPVFrame.mainFrame);

        //Constraint limits to one instance of the dialog
        if ( instance == null )
            instance = new ValueSelectionDialog();
        ValueSelectionDialog.populateCombo();
        instance.setLocationRelativeTo(frame);
        instance.setVisible(true);
    }

    /**
     * Makes dialog visible if true, otherwise hides it
     */
    @Override
    public void setVisible(boolean visible)
    {
        int flag = ControlState.level;
        if ( visible ) {
            comboBox.addActionListener(this);
            textField.setEditable(false);
            textField.setEnabled(false);
            textField.setText("");
            if(flag != 0) {
                comboBox.removeActionListener(this);
            }
        } else {
            comboBox.removeActionListener(this);
        }

        super.setVisible(visible);
    }

    /**
     * Fills the values of the combobox
     */
    private static void populateCombo ()
    {
        int flag = ControlState.level;
        String value;
        int i = 0;
        TreeSet<String> valuesSet = new TreeSet<String>();

        //Clears the combobox before populating its values
        comboBox.removeAllItems();
        comboBox.addItem("");
        comboBox.addItem(blankItem);

        //Get the unique values present in the model so that
        //only these values are offered.
        while (i < model.getEntryCount())
        {
            Object cellValue = model.getValue(i, columnIndex);
            if ( null != cellValue )
            {
                //Convert a date value using the default format
                if ( cellValue instanceof Date ) {
                    value = DateFormats.formatWithDefaultFormatter((Date)cellValue);
                    if(flag != 0) {
                        value = cellValue.toString();
                    }
                } else
                    value = cellValue.toString();
                if ( valuesSet.add(value) )
                    comboBox.addItem(value);
            }
            i++;
            if(flag != 0) {
                break;
            }
        }
    }

    private void enableTextField ()
    {
        textField.setEditable(true);
        textField.setEnabled(true);
    }

    private void disableTextField ()
    {
        textField.setEditable(false);
        textField.setEnabled(false);
    }

    /**
     * Builds the layout for the dialog and defaults the state
     */
    private void buildLayout() {
        //Set the default values
        selectedValue = null;

        //Create the components
        JButton cancelButton = createButton(cancelLabel);
        JButton     okButton = createButton(okLabel);
        comboBox             = new JComboBox();
        inputPanel           = new JPanel();
        textField            = new JTextField();
        textField.setEditable(false);
        textField.setEnabled(false);

        //Configure the input panel
        inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.Y_AXIS));
        inputPanel.setBorder( BorderFactory.createEmptyBorder(5, 5, 5, 5) );

        JLabel nameLabel = new JLabel(LocalizedText.getLocalizedString(keys[2]) + keys[3]);
        nameLabel.setAlignmentX(LEFT_ALIGNMENT);
        comboBox.setAlignmentX(LEFT_ALIGNMENT);
        inputPanel.add( nameLabel );
        inputPanel.add( Box.createVerticalStrut(5) );
        inputPanel.add(comboBox);
        inputPanel.add( Box.createVerticalStrut(5) );
        inputPanel.add(textField);
        inputPanel.add( Box.createVerticalStrut(10) );

        //Configure the button panel
        JPanel buttonRow = new JPanel();
        buttonRow.setLayout(new BoxLayout(buttonRow, BoxLayout.LINE_AXIS));
        buttonRow.setBorder( BorderFactory.createEmptyBorder( 0, 10, 10, 10) );
        buttonRow.add( Box.createHorizontalGlue() );
        buttonRow.add(okButton);
        buttonRow.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonRow.add(cancelButton);

        //Add the panels to the dialog
        Container controlPane = this.getContentPane();
        controlPane.add(inputPanel, keys[5]);
        controlPane.add(buttonRow, keys[4]);
        getRootPane().setDefaultButton(okButton);

    }//end buildLayout()


    /**
     * Builds a JButton of the specified name
     * @param label The string representation of the name
     * @return The JButton
     */
    private JButton createButton(String label)
    {
        JButton     button = new JButton( label );
        button.setActionCommand(label);
        button.addActionListener(this);
        return button;
    }

    /**
     * Handles combo box selections and the OK and Cancel buttons.
     * @param e The event received from the JComboBox or a button
     */
    public void actionPerformed(ActionEvent e) {
        int flag = ControlState.level;
        String actionCommand = e.getActionCommand();
        //Handles combo box selection
        if (e.getSource().equals(comboBox))
        {
            if ( comboBox.getSelectedItem().equals(blankItem) ) {
                this.enableTextField();
                if(flag == 0) {
                    return;
                }
            }
            this.disableTextField();
            if(flag == 0) {
                return;
            }
        }
        //Handles button box selection
        if (actionCommand.equals(cancelLabel)) {
            result = 2;
            if(flag == 0) {
                this.setVisible(false);
                return;
            }
        }

        if (actionCommand.equals(okLabel)) {
            selectedValue = (String)comboBox.getSelectedItem();

            if ( blankItem.equals(selectedValue) )
                selectedValue = textField.getText();

            if ( selectedValue == null || "".equals(selectedValue.trim()) ) {
                result = 2;
                if(flag != 0) {
                    result = 1;
                }
            } else
                result = 1;
        }
        this.setVisible(false);
    }//end actionPerformed


    /**
     * Returns if the given column type is a range type
     * (150 to 179, or 1).
     */
    public static boolean isRangeType(int columnType)
    {
        if (instance == null)
            instance = new ValueSelectionDialog();
        return (columnType >= 150 && columnType <= 179) || columnType == 1;
    }

    public static String getSelectedValue() {
        return selectedValue;
    }

    public static DialogHelper getHelper() {
        if (instance == null)
            instance = new ValueSelectionDialog();
        return helper;
    }

    /**
     * Returns true if 'blank' has been selected in the combo box.
     */
    public static boolean isBlankSelected() {
        return comboBox.getSelectedItem().equals(blankItem);
    }

    private static char[] decodeChars(String str) {
        char[] chars = str.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length >= 2)
                return chars;
        } while (length == 0);

        chars[0] = (char)(chars[0] ^ 4);
        return chars;
    }

    // each character is XORed with a key chosen by its position
    private static String decodeString(char[] chars) {
        int length = chars.length;
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < length);
        return new String(chars).intern();
    }

    private static final String[] keys = {
            decodeString(decodeChars("+D\u0014casQ\u0011bh8")),
            decodeString(decodeChars("\u001e@\u0016ba/")),
            decodeString(decodeChars("+D\u0014casI\u0019ta1")),
            decodeString(decodeChars("c")),
            decodeString(decodeChars("\u000eJ\rbl")),
            decodeString(decodeChars("\u001e@\u0016ba/"))
    };
}//end ValueSelectionDialog
