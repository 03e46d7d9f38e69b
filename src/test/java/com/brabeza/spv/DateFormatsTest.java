/*
 * Checks how DateFormats builds date text from the separator and order preferences for one fixed
 * date. It tests three routes: formatShortDate, the list from formatAllPatterns indexed by
 * DateFormatType values, and patterns from formatPattern applied through SimpleDateFormat.
 * Preferences are global, so restoreDefaults resets both after each test and rebuilds the formats.
 */
package com.brabeza.spv;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;

import com.brabeza.DateFormatType;
import com.brabeza.DateOrder;
import com.brabeza.config.Preferences;

public class DateFormatsTest {
    /**
     * GregorianCalendar counts months from zero, so the month argument 2 gives the third month.
     */
    private final Date fifthOfMarch = new GregorianCalendar(2024, 2, 5).getTime();
    /**
     * Used both as an index into the formatAllPatterns list and as the pattern code passed to
     * formatPattern.
     */
    private final int shortDate = DateFormatType.DD_MM_YY.getValue();

    /**
     * Formats with a fresh SimpleDateFormat, so the pattern text is checked apart from
     * DateFormats' own formatting.
     */
    private String format(String pattern) {
        return new SimpleDateFormat(pattern).format(fifthOfMarch);
    }

    @After
    public void restoreDefaults() {
        Preferences.dateSeparator().reset();
        Preferences.formatCode().reset();
        // Rebuilds the formats from the reset preferences, so the next test starts from the
        // defaults.
        DateFormats.refreshFormats();
    }

    @Test
    public void chosenOrderAndSeparatorChangeTheShortDate() {
        Preferences.dateSeparator().setText("/");
        Preferences.formatCode().setText(DateOrder.MDY.name());
        DateFormats.formatAllPatterns(fifthOfMarch, DateOrder.MDY.name());
        // With month-first order and "/", day 5, month 3 and year 24 read 03/05/24.
        assertEquals("03/05/24", DateFormats.formatShortDate(fifthOfMarch));
        assertEquals("03/05/24", format(DateFormats.formatPattern(shortDate, DateOrder.MDY.name())));

        Preferences.dateSeparator().setText("-");
        Preferences.formatCode().setText(DateOrder.DMY.name());
        DateFormats.formatAllPatterns(fifthOfMarch, DateOrder.DMY.name());
        assertEquals("05-03-24", DateFormats.formatShortDate(fifthOfMarch));
        assertEquals("05-03-24", format(DateFormats.formatPattern(shortDate, DateOrder.DMY.name())));
        // Under the same separator, a year-first order puts the two-digit year in front.
        assertEquals("24-03-05", format(DateFormats.formatPattern(shortDate, DateOrder.YMD.name())));
    }

    @Test
    public void formatListFollowsTheOrder() {
        // One list entry per DateFormatType. Here the separator is still the default, which gives
        // dots in the short entries.
        assertEquals(DateFormatType.values().length, DateFormats.formatAllPatterns(fifthOfMarch, DateOrder.DMY.name()).size());
        assertEquals("05.03.24", DateFormats.formatAllPatterns(fifthOfMarch, DateOrder.DMY.name()).get(shortDate));
        assertEquals("03.05.24", DateFormats.formatAllPatterns(fifthOfMarch, DateOrder.MDY.name()).get(shortDate));
        assertEquals("24.03.05", DateFormats.formatAllPatterns(fifthOfMarch, DateOrder.YMD.name()).get(shortDate));
    }

    @Test
    public void fourDigitYearEntriesFollowTheSeparatorAndYearFirstStaysYearFirst() {
        for (String separator : new String[]{"/", "-"}) {
            Preferences.dateSeparator().setText(separator);
            // Four-digit-year entries take the current separator. The YYYY_MM_DD entry stays year
            // first even when the order is DMY.
            java.util.Vector<String> list = DateFormats.formatAllPatterns(fifthOfMarch, DateOrder.DMY.name());
            assertEquals("05" + separator + "03" + separator + "2024", list.get(DateFormatType.DD_MM_YYYY.getValue()));
            assertEquals("2024" + separator + "03" + separator + "05", list.get(DateFormatType.YYYY_MM_DD.getValue()));
        }
        // The separator is still "-" from the loop's last pass, and the year-first pattern ignores
        // the MDY order.
        assertEquals("2024-03-05", format(DateFormats.formatPattern(DateFormatType.YYYY_MM_DD.getValue(), DateOrder.MDY.name())));
    }
}
