package com.brabeza.spv;

import com.brabeza.DateFormatType;
import com.brabeza.DateOrder;
import com.brabeza.config.SettingsStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class DateFormats {
    private static final String[] encodedPatterns = new String[]{
            decodeChars(prepareChars("[\u0003\r")),
            decodeChars(prepareChars("O\n\u0010")),
            decodeChars(prepareChars("R\n\r")),
            decodeChars(prepareChars("S\u0002\u0011X5[")),
            decodeChars(prepareChars("o>")),
            decodeChars(prepareChars("o>-\u0001")),
            decodeChars(prepareChars("r#")),
            decodeChars(prepareChars("o>t00,*9")),
            decodeChars(prepareChars("[\n")),
            decodeChars(prepareChars("S\u0002\u0011X\u001cr"))
    };

    //--------------------------------------------------------------------------------------

    private static HashMap<Integer, FormatEntry> formatsByKey = new HashMap<>();
    private static String separator = SettingsStore.separatorStore().getValue();

    //--------------------------------------------------------------------------------------

    public static final int keyDdMmYyHhMm = DateFormatType.DD_MM_YY_HH_MM.getValue();
    public static String patternDdMmYyHhMm = encodedPatterns[6] + separator + encodedPatterns[8] + separator + encodedPatterns[7];
    public static String patternDdMmYyHhMmAlt = encodedPatterns[8] + separator + encodedPatterns[6] + separator + encodedPatterns[7];

    //--------------------------------------------------------------------------------------

    public static final int keyDdMmYy = DateFormatType.DD_MM_YY.getValue();
    public static String patternDdMmYy = encodedPatterns[6] + separator + encodedPatterns[8] + separator + encodedPatterns[4];
    public static String patternDdMmYyAlt = encodedPatterns[8] + separator + encodedPatterns[6] + separator + encodedPatterns[4];

    //--------------------------------------------------------------------------------------

    public static final int keyDdMmmmmYyyyHhMm = DateFormatType.DD_MMMMM_YYYY_HH_MM.getValue();
    public static String patternDdMmmmmYyyyHhMm = decodeChars(prepareChars("r#t55[\n\u0019X\u0001o>-X0^}9\u0015"));
    public static String patternDdMmmmmYyyyHhMmAlt = decodeChars(prepareChars("[\n\u0019556#0X\u0001o>-X0^}9\u0015"));

    //--------------------------------------------------------------------------------------

    public static final int keyDdMmmmmYyyy = DateFormatType.DD_MMMMM_YYYY.getValue();
    public static String patternDdMmmmmYyyy = decodeChars(prepareChars("r#t55[\n\u0019X\u0001o>-"));
    public static String patternDdMmmmmYyyyAlt = decodeChars(prepareChars("[\n\u0019556#0X\u0001o>-"));

    //--------------------------------------------------------------------------------------

    public static final int keyDdMmmHhMm = DateFormatType.DD_MMM_HH_MM.getValue();
    public static String patternDdMmmHhMm = decodeChars(prepareChars("r#t55[g\u001c0B{*"));
    public static String patternDdMmmHhMmAlt = decodeChars(prepareChars("[\n\u0019X\u001crg\u001c0B{*"));

    //--------------------------------------------------------------------------------------

    public static final int keyDdMmmYy = DateFormatType.DD_MMM_YY.getValue();
    public static String patternDdMmmYy = decodeChars(prepareChars("r#t55[g-\u0001"));
    public static String patternDdMmmYyAlt = decodeChars(prepareChars("[\n\u0019X\u001crg-\u0001"));

    //--------------------------------------------------------------------------------------

    public static final int keyDdMmmmm = DateFormatType.DD_MMMMM.getValue();
    public static String patternDdMmmmm = decodeChars(prepareChars("r#t55[\n\u0019"));
    public static String patternDdMmmmmAlt = decodeChars(prepareChars("[\n\u0019556#0"));

    //--------------------------------------------------------------------------------------

    public static final int keyDdMmm = DateFormatType.DD_MMM.getValue();
    public static String patternDdMmm = decodeChars(prepareChars("r#t55["));
    public static String patternDdMmmAlt = decodeChars(prepareChars("[\n\u0019X\u001cr"));

    //--------------------------------------------------------------------------------------

    public static final int keyEeeDdMmYyHhMm = DateFormatType.EEE_DD_MM_YY_HH_MM.getValue();
    public static String patternEeeDdMmYyHhMm = encodedPatterns[9] + separator + encodedPatterns[8] + separator + encodedPatterns[7];
    public static String patternEeeDdMmYyHhMmAlt = encodedPatterns[3] + separator + encodedPatterns[6] + separator + encodedPatterns[7];

    //--------------------------------------------------------------------------------------

    public static final int keyEeeDdMmYy = DateFormatType.EEE_DD_MM_YY.getValue();
    public static String patternEeeDdMmYy = encodedPatterns[9] + separator + encodedPatterns[8] + separator + encodedPatterns[4];
    public static String patternEeeDdMmYyAlt = encodedPatterns[3] + separator + encodedPatterns[6] + separator + encodedPatterns[4];

    //--------------------------------------------------------------------------------------

    public static final int keyEeeDdMmmYy = DateFormatType.EEE_DD_MMM_YY.getValue();
    public static String patternEeeDdMmmYy = decodeChars(prepareChars("S\u0002\u0011X\u001crg\u0019556>-"));
    public static String patternEeeDdMmmYyAlt = decodeChars(prepareChars("S\u0002\u0011X5[\nt\u001c\u001c6>-"));

    //--------------------------------------------------------------------------------------

    public static final int keyEeeHhMm = DateFormatType.EEE_HH_MM.getValue();
    public static String patternEeeHhMm = decodeChars(prepareChars("S\u0002\u0011X0^}9\u0015"));

    //--------------------------------------------------------------------------------------

    public static final int keyDdMm = DateFormatType.DD_MM.getValue();
    public static String patternDdMm = encodedPatterns[6] + separator + encodedPatterns[8];
    public static String patternDdMmAlt = encodedPatterns[8] + separator + encodedPatterns[6];

    //--------------------------------------------------------------------------------------

    public static final int keyDd = DateFormatType.DD.getValue();
    public static String patternDd = encodedPatterns[6];

    public static final int keyHhMm = DateFormatType.HH_MM.getValue();
    public static String patternHhMm = decodeChars(prepareChars("^\u000fn\u0015\u0015"));

    //--------------------------------------------------------------------------------------

    public static final int keyEeeDdMmm = DateFormatType.EEE_DD_MMM.getValue();
    public static String patternEeeDdMmm = decodeChars(prepareChars("S\u0002\u0011X\u001crg\u001955"));
    public static String patternEeeDdMmmAlt = decodeChars(prepareChars("S\u0002\u0011X5[\nt\u001c\u001c"));

    //--------------------------------------------------------------------------------------

    public static final int keyEeeDdMm = DateFormatType.EEE_DD_MM.getValue();
    public static String patternEeeDdMm = encodedPatterns[9] + separator + encodedPatterns[8];
    public static String patternEeeDdMmAlt = encodedPatterns[3] + separator + encodedPatterns[6];

    //--------------------------------------------------------------------------------------

    public static final int keyEeeDd = DateFormatType.EEE_DD.getValue();
    public static String patternEeeDd = encodedPatterns[9];

    //--------------------------------------------------------------------------------------

    public static final int keyDdMmYyyy = DateFormatType.DD_MM_YYYY.getValue();
    public static String patternDdMmYyyy = encodedPatterns[6] + separator + encodedPatterns[8] + separator + encodedPatterns[5];
    public static String patternDdMmYyyyAlt = encodedPatterns[8] + separator + encodedPatterns[6] + separator + encodedPatterns[5];

    //--------------------------------------------------------------------------------------

    public static final int keyYyyyMmDd = DateFormatType.YYYY_MM_DD.getValue();
    public static String patternYyyyMmDd = encodedPatterns[5] + separator + encodedPatterns[8] + separator + encodedPatterns[6];

    //--------------------------------------------------------------------------------------

    // A one-character string gets its character masked before it is decoded
    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x78;
        }
        return chars;
    }

    // XORs every character with a key that repeats every five positions
    private static String decodeChars(char[] chars) {
        int i = 0;
        char[] array = chars;
        int size = array.length;

        do {
            byte key = switch (i % 5) {
                case 0 -> (byte) 22;
                case 1 -> (byte) 71;
                case 2 -> (byte) 84;
                case 3 -> (byte) 120;
                default -> (byte) 120;
            };

            array[i] = (char) (array[i] ^ key);
            i++;
        } while (i < size);

        return (new String(array)).intern();
    }


    //--------------------------------------------------------------------------------------
    private static final int defaultKey = keyDdMmYy;

    static {
        formatsByKey.put(keyDdMmYyHhMm, new FormatEntry(patternDdMmYyHhMm, patternDdMmYyHhMmAlt, keyDdMmYyHhMm));
        formatsByKey.put(keyDdMmYy, new FormatEntry(patternDdMmYy, patternDdMmYyAlt, keyDdMmYy));
        formatsByKey.put(keyDdMmmmmYyyyHhMm, new FormatEntry(patternDdMmmmmYyyyHhMm, patternDdMmmmmYyyyHhMmAlt, keyDdMmmmmYyyyHhMm));
        formatsByKey.put(keyDdMmmmmYyyy, new FormatEntry(patternDdMmmmmYyyy, patternDdMmmmmYyyyAlt, keyDdMmmmmYyyy));
        formatsByKey.put(keyDdMmmHhMm, new FormatEntry(patternDdMmmHhMm, patternDdMmmHhMmAlt, keyDdMmmHhMm));
        formatsByKey.put(keyDdMmmYy, new FormatEntry(patternDdMmmYy, patternDdMmmYyAlt, keyDdMmmYy));
        formatsByKey.put(keyDdMmmmm, new FormatEntry(patternDdMmmmm, patternDdMmmmmAlt, keyDdMmmmm));
        formatsByKey.put(keyDdMmm, new FormatEntry(patternDdMmm, patternDdMmmAlt, keyDdMmm));
        formatsByKey.put(keyEeeDdMmYyHhMm, new FormatEntry(patternEeeDdMmYyHhMm, patternEeeDdMmYyHhMmAlt, keyEeeDdMmYyHhMm));
        formatsByKey.put(keyEeeDdMmYy, new FormatEntry(patternEeeDdMmYy, patternEeeDdMmYyAlt, keyEeeDdMmYy));
        formatsByKey.put(keyEeeDdMmmYy, new FormatEntry(patternEeeDdMmmYy, patternEeeDdMmmYyAlt, keyEeeDdMmmYy));
        formatsByKey.put(keyEeeHhMm, new FormatEntry(patternEeeHhMm, patternEeeHhMm, keyEeeHhMm));
        formatsByKey.put(keyDdMm, new FormatEntry(patternDdMm, patternDdMmAlt, keyDdMm));
        formatsByKey.put(keyDd, new FormatEntry(patternDd, patternDd, keyDd));
        formatsByKey.put(keyHhMm, new FormatEntry(patternHhMm, patternHhMm, keyHhMm));
        formatsByKey.put(keyEeeDdMmm, new FormatEntry(patternEeeDdMmm, patternEeeDdMmmAlt, keyEeeDdMmm));
        formatsByKey.put(keyEeeDdMm, new FormatEntry(patternEeeDdMm, patternEeeDdMmAlt, keyEeeDdMm));
        formatsByKey.put(keyEeeDd, new FormatEntry(patternEeeDd, patternEeeDd, keyEeeDd));
        formatsByKey.put(keyDdMmYyyy, new FormatEntry(patternDdMmYyyy, patternDdMmYyyyAlt, keyDdMmYyyy));
        formatsByKey.put(keyYyyyMmDd, new FormatEntry(patternYyyyMmDd, patternYyyyMmDd, keyYyyyMmDd));
    }

    //--------------------------------------------------------------------------------------

    static void refreshFormats() {
        separator = SettingsStore.separatorStore().getValue();
        
        // DD_MM_YY_HH_MM
        patternDdMmYyHhMm = encodedPatterns[6] + separator + encodedPatterns[8] + separator + encodedPatterns[7];
        patternDdMmYyHhMmAlt = encodedPatterns[8] + separator + encodedPatterns[6] + separator + encodedPatterns[7];
        formatsByKey.put(keyDdMmYyHhMm, new FormatEntry(patternDdMmYyHhMm, patternDdMmYyHhMmAlt, keyDdMmYyHhMm));

        // DD_MM_YY
        patternDdMmYy = encodedPatterns[6] + separator + encodedPatterns[8] + separator + encodedPatterns[4];
        patternDdMmYyAlt = encodedPatterns[8] + separator + encodedPatterns[6] + separator + encodedPatterns[4];
        formatsByKey.put(keyDdMmYy, new FormatEntry(patternDdMmYy, patternDdMmYyAlt, keyDdMmYy));

        // EEE_DD_MM_YY_HH_MM
        patternEeeDdMmYyHhMm = encodedPatterns[9] + separator + encodedPatterns[8] + separator + encodedPatterns[7];
        patternEeeDdMmYyHhMmAlt = encodedPatterns[3] + separator + encodedPatterns[6] + separator + encodedPatterns[7];
        formatsByKey.put(keyEeeDdMmYyHhMm, new FormatEntry(patternEeeDdMmYyHhMm, patternEeeDdMmYyHhMmAlt, keyEeeDdMmYyHhMm));

        // EEE_DD_MM_YY
        patternEeeDdMmYy = encodedPatterns[9] + separator + encodedPatterns[8] + separator + encodedPatterns[4];
        patternEeeDdMmYyAlt = encodedPatterns[3] + separator + encodedPatterns[6] + separator + encodedPatterns[4];
        formatsByKey.put(keyEeeDdMmYy, new FormatEntry(patternEeeDdMmYy, patternEeeDdMmYyAlt, keyEeeDdMmYy));

        // DD_MM
        patternDdMm = encodedPatterns[6] + separator + encodedPatterns[8];
        patternDdMmAlt = encodedPatterns[8] + separator + encodedPatterns[6];
        formatsByKey.put(keyDdMm, new FormatEntry(patternDdMm, patternDdMmAlt, keyDdMm));

        // EEE_DD_MM
        patternEeeDdMm = encodedPatterns[9] + separator + encodedPatterns[8];
        patternEeeDdMmAlt = encodedPatterns[3] + separator + encodedPatterns[6];
        formatsByKey.put(keyEeeDdMm, new FormatEntry(patternEeeDdMm, patternEeeDdMmAlt, keyEeeDdMm));

        // DD_MM_YYYY
        patternDdMmYyyy = encodedPatterns[6] + separator + encodedPatterns[8] + separator + encodedPatterns[5];
        patternDdMmYyyyAlt = encodedPatterns[8] + separator + encodedPatterns[6] + separator + encodedPatterns[5];
        formatsByKey.put(keyDdMmYyyy, new FormatEntry(patternDdMmYyyy, patternDdMmYyyyAlt, keyDdMmYyyy));

        // YYYY_MM_DD
        patternYyyyMmDd = encodedPatterns[5] + separator + encodedPatterns[8] + separator + encodedPatterns[6];
        formatsByKey.put(keyYyyyMmDd, new FormatEntry(patternYyyyMmDd, patternYyyyMmDd, keyYyyyMmDd));

        if (SPVFrame.enabled)
            ++BuildFlags.count;
    }

    public static String formatPattern(int key, String order) {

        FormatEntry entry = formatsByKey.get(key);

        return null != entry ? entry.pattern(order) : patternDdMmYy;
    }

    public static Vector<String> formatAllPatterns(Date date, String order) {
        // the counter is read before the refresh may raise it
        int count = BuildFlags.count;

        refreshFormats();

        Vector<String> result = new Vector<>();

        for (FormatEntry entry : formatsByKey.values()) {
            if (count != 0) break;
            result.add(formatEntry(date, entry, order));
        }

        return result;
    }

    private static String formatEntry(Date date, FormatEntry entry, String order) {
        String format = entry.pattern(order);
        SimpleDateFormat df = new SimpleDateFormat(format);

        return df.format(date);
    }

    public static int findEntryIndex() {
        int count = BuildFlags.count;

        String pattern = SettingsStore.dateFormatStore().getValue();

        for (FormatEntry entry : formatsByKey.values()) {

            boolean matches = pattern.equals(entry.pattern(encodedPatterns[1]));
            if (count != 0)
                return matches ? 1 : 0;

            if (matches ||
                    pattern.equals(entry.pattern(encodedPatterns[2])) ||
                    pattern.equals(entry.pattern(encodedPatterns[0])))
                return entry.key();
        }
        return -1;
    }


    public static String defaultPattern(String order) {
        FormatEntry entry = formatsByKey.get(defaultKey);
        return entry.pattern(order);
    }

    public static String formatWithCurrentPattern(Date date) {
        String format = SettingsStore.dateFormatStore().getValue();
        SimpleDateFormat df = new SimpleDateFormat(format);

        return df.format(date);
    }

    public static String formatShortDate(Date date) {
        String orderDefinition = SettingsStore.dateOrderStore().getValue();
        String pattern = formatPattern(keyDdMmYy, orderDefinition);
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        return dateFormat.format(date);
    }

    public static String formatMediumDate(Date date) {
        String orderDefinition = SettingsStore.dateOrderStore().getValue();
        String pattern = formatPattern(keyDdMm, orderDefinition);
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        return dateFormat.format(date);
    }

    public static SimpleDateFormat dateFormatter() {
        String orderDefinition = SettingsStore.dateOrderStore().getValue();
        String pattern = formatPattern(keyDdMmYy, orderDefinition);

        return new SimpleDateFormat(pattern);
    }

    public static String formatWithDefaultFormatter(Date date) {
        return dateFormatter().format(date);
    }

    public static DateOrder parseDateOrder(String orderName) {

        if (orderName.equals(encodedPatterns[2]))
            return DateOrder.DMY;
        else if (orderName.equals(encodedPatterns[0]))
            return DateOrder.MDY;
        else
            return DateOrder.YMD;
    }
}
