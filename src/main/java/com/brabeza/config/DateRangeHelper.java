/*
 * Asks for a from date and a to date in one modal box and stores the outcome statically. Callers
 * read it through getResult, getStart and getEnd after open returns. Both fields start at today's
 * date, and reading uses DatePicker's strict parser and its error messages.
 */
package com.brabeza.config;

import java.awt.Frame;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.brabeza.spv.DateFormats;

/**
 * Modal dialog asking for a range of dates, both days included. result 1: OK with two readable dates
 * in order; 2: cancelled. The end is the last second of its day.
 */
public class DateRangeHelper {
    private static int result = 2;
    private static Date start = null;
    private static Date end = null;

    public static void open(Frame owner) {
        String today = DateFormats.dateFormatter().format(new Date());
        JTextField from = new JTextField(today, 10);
        JTextField to = new JTextField(today, 10);
        JPanel panel = new JPanel();
        panel.add(new JLabel(LocalizedText.getLocalizedString("filter.range.from") + " (" + DateFormats.dateFormatter().toPattern() + ")"));
        panel.add(from);
        panel.add(new JLabel(LocalizedText.getLocalizedString("filter.range.to")));
        panel.add(to);
        // Reset first, so an earlier OK never carries over into this call.
        result = 2;
        if (JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(owner, panel,
                LocalizedText.getLocalizedString("filter.range.title"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE))
            return;
        Date first = DatePicker.read(from.getText());
        // The second field is read only when the first one parsed, so at most one error box is
        // shown.
        Date last = first == null ? null : DatePicker.read(to.getText());
        if (last == null)
            return;
        // Equal dates are allowed; only a to date before the from date is refused, and result then
        // stays 2.
        if (last.before(first)) {
            Dialogs.showInputError(LocalizedText.getLocalizedString("filter.range.order"));
            return;
        }
        GregorianCalendar lastSecond = new GregorianCalendar();
        lastSecond.setTime(last);
        // One day on, then one second back: a date read as the 5th at 00:00:00 ends at the 5th at
        // 23:59:59, so the whole last day is included.
        lastSecond.add(GregorianCalendar.DAY_OF_MONTH, 1);
        lastSecond.add(GregorianCalendar.SECOND, -1);
        // start and end change only on success; after a cancel or an error they keep the previous
        // range.
        start = first;
        end = lastSecond.getTime();
        result = 1;
    }

    public static int getResult() {
        return result;
    }

    public static Date getStart() {
        return start;
    }

    public static Date getEnd() {
        return end;
    }
}
