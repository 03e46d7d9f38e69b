/*
 * Scans records in order and throws on the first one whose end date is strictly before its start;
 * records with either date missing, or with equal dates, pass. The message is the localized text,
 * a space and the record key.
 */
package com.brabeza.config;

import java.util.Date;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;

/**
 * Checks a document before the table panel shows it.
 */
public class RowValidator {

    /** @throws IllegalArgumentException naming the first record that ends before it starts */
    public static void validate(DataRecord record) {
        for (ChangeEvent row : record.getRecords()) {
            Date start = (Date) row.getValue(DataRecord.START), end = (Date) row.getValue(DataRecord.END);
            if (start != null && end != null && end.before(start))
                throw new IllegalArgumentException(LocalizedText.getLocalizedString("table.row.endsBeforeStart") + " " + row.getKey());
        }
    }
}
