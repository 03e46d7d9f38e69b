/*
 * Shows a modal date prompt filled in with today's date. The outcome goes into static fields,
 * which callers read through getResult and getDate after open returns.
 */
package com.brabeza.config;

import java.awt.Frame;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.brabeza.spv.DateFormats;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog asking for one date, written as the program writes dates (DateFormats.dateFormatter()). result 1: OK with a readable date; 2: cancelled.
 */
public class DatePicker {
    /**
     * Shared across calls and set only by open.
     */
    private static int result = 2;
    private static Date date = null;

    public static void open(Frame owner, DateType type) {
        JTextField field = new JTextField(DateFormats.dateFormatter().format(new Date()), 10);
        JPanel panel = new JPanel();
        panel.add(new JLabel(LocalizedText.getLocalizedString("filter.pick.label") + " (" + DateFormats.dateFormatter().toPattern() + ")"));
        panel.add(field);
        // Reset before the box is shown, so an earlier OK never carries over into this call.
        result = 2;
        if (JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(owner, panel,
                LocalizedText.getLocalizedString("filter.pick.title"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)) {
            // An unreadable date leaves result at 2 and date at null.
            date = read(field.getText());
            if (date != null)
                result = 1;
        }
    }

    /** The date of a text, or null (with the input error shown) when it cannot be read. */
    static Date read(String text) {
        SimpleDateFormat format = DateFormats.dateFormatter();
        // Strict parsing rejects impossible dates, such as the 31st of February, instead of
        // rolling them into the next month.
        format.setLenient(false);
        try {
            // Spaces at either end are trimmed first; DateFormat.parse may accept a readable date
            // even when characters follow it.
            return format.parse(text.trim());
        } catch (ParseException e) {
            Dialogs.showInputError(LocalizedText.getLocalizedString("filter.pick.bad") + " " + text);
            return null;
        }
    }

    public static int getResult() {
        return result;
    }

    /**
     * Holds the date of the last OK that had a readable entry, or null after an unreadable one;
     * check getResult before using it.
     */
    public static Date getDate() {
        return date;
    }
}
