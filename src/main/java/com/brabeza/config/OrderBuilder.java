/*
 * Gathers order fields through setters, each left null until set, then validates them in apply and
 * renders them as one line in getDescription. Validation checks the target record passed in rather
 * than the stored account, while the description uses the stored account. Each failed check adds
 * one localized complaint, and an empty list means the order passes.
 */
package com.brabeza.config;

import com.brabeza.Amount;
import com.brabeza.ChangeEvent;
import com.brabeza.spv.DateFormats;

import java.util.ArrayList;
import java.util.Date;

/**
 * Collects an order from the order tab: the record it is for, its dates, amounts, percentage and note.
 * {@link #apply} checks it and answers the complaints, none when the order can be placed.
 */
public class OrderBuilder {
    private ChangeEvent account;
    private String note = "";
    private Date fromDate, toDate, startDate, endDate;
    private Amount amount, limit, offset;
    /**
     * Boxed so that an unset percentage stays null and is skipped by both the check and the
     * description.
     */
    private Integer percent;

    public void setAccount(ChangeEvent account) { this.account = account; }
    public void setNote(String note) { this.note = note; }
    public void setFromDate(Date date) { fromDate = date; }
    public void setToDate(Date date) { toDate = date; }
    public void setStartDate(Date date) { startDate = date; }
    public void setEndDate(Date date) { endDate = date; }
    public void setAmount(Amount amount) { this.amount = amount; }
    public void setLimit(Amount limit) { this.limit = limit; }
    public void setOffset(Amount offset) { this.offset = offset; }
    public void setPercent(int percent) { this.percent = percent; }

    /** The complaints about this order for the given record; empty when it is accepted. */
    public ArrayList<String> apply(ChangeEvent target) {
        final ArrayList<String> complaints = new ArrayList<>();
        if (null == target) {
            complaints.add(LocalizedText.getLocalizedString("order.complaint.record"));
        }
        // The range is inclusive: 1 and 100 pass, 0 and 101 complain.
        if (null != percent && (percent < 1 || percent > 100)) {
            complaints.add(LocalizedText.getLocalizedString("order.complaint.percent"));
        }
        // Each non-positive amount adds its own complaint, so amount 0 with limit -5 gives the
        // same message twice; unset amounts are skipped.
        for (Amount a : new Amount[] {amount, limit, offset}) {
            if (null != a && a.getValue() <= 0) {
                complaints.add(LocalizedText.getLocalizedString("order.complaint.amount"));
            }
        }
        // A pair of dates is compared only when both are set; equal dates pass because the
        // comparison is strict.
        if (isBefore(toDate, fromDate) || isBefore(endDate, startDate)) {
            complaints.add(LocalizedText.getLocalizedString("order.complaint.dates"));
        }
        return complaints;
    }

    public String getDescription() {
        // Parts appear in a fixed order, joined by ", " through append, which skips unset values
        // and formats dates with the default formatter.
        final StringBuilder sb = new StringBuilder();
        if (null != account) {
            sb.append(LocalizedText.getLocalizedString("order.desc.record")).append(' ').append(account.getKey());
        }
        append(sb, "order.desc.from", fromDate);
        append(sb, "order.desc.start", startDate);
        append(sb, "order.desc.quantity", amount);
        append(sb, "order.desc.percent", percent);
        append(sb, "order.desc.limit", limit);
        append(sb, "order.desc.offset", offset);
        append(sb, "order.desc.until", toDate);
        append(sb, "order.desc.end", endDate);
        if (!note.isEmpty()) {
            append(sb, "order.desc.note", note);
        }
        return sb.toString();
    }

    /**
     * True only when both dates are set and end is strictly earlier than start.
     */
    private static boolean isBefore(Date end, Date start) {
        return null != end && null != start && end.before(start);
    }

    private static void append(StringBuilder sb, String label, Object value) {
        if (null == value) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(", ");
        }
        sb.append(LocalizedText.getLocalizedString(label)).append(' ')
                .append(value instanceof Date ? DateFormats.formatWithDefaultFormatter((Date) value) : value);
    }
}
