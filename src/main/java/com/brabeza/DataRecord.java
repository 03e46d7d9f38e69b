/*
 * Loads a tab-separated document into ChangeEvent records and a property map, and writes it back
 * in the same layout. read parses the header of field ids and turns each data line into a record,
 * with dates and levels typed by parse. It then calls the property getters that parse numbers or
 * names, so a bad value fails at load time. The other getters derive columns, resource entries,
 * the level count and settings from the records and properties, and matches runs FilterCriterion
 * clauses against one record. The font name is static and shared by all documents.
 */
package com.brabeza;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * A loaded document: its records and properties.
 * The file is UTF-8 text, tab-separated: the field ids on the first line, then one record a line,
 * dates as yyyy-MM-dd. Lines that start with # hold properties as #name=value.
 */
public class DataRecord {
    /**
     * Field ids as they appear on the header line; parse keeps any id other than START, END and
     * LEVEL as text.
     */
    public static final int NAME = 1, START = 2, END = 3, TYPE = 4, RESOURCE = 5, STATION = 6, STATUS = 7,
            LEVEL = 8, CODE = 181, URL_PREFIX = 186, URL_SUFFIX = 187, FLAG = 190;
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * Static, so every document shares one value; it stays null until setFontName is called.
     */
    private static String fontName = null;

    private final File file;
    private final int[] fieldIds;
    /**
     * Records in file order; each record's index is its position in this list.
     */
    private final List<ChangeEvent> records = new ArrayList<>();
    /**
     * LinkedHashMap keeps the properties in file order, so export writes them back in that order;
     * a repeated name keeps its first position but the last value.
     */
    private final Map<String, String> properties = new LinkedHashMap<>();

    private DataRecord(File file, int[] fieldIds) {
        this.file = file;
        this.fieldIds = fieldIds;
    }

    public static DataRecord read(File file) throws IOException {
        // The whole file is read at once; bytes that are not valid UTF-8 make readAllLines throw.
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        if (lines.isEmpty())
            throw new IOException(file + ": no field ids");
        // Each header cell is trimmed before parsing, so " 1\t2 " gives ids 1 and 2; any cell that
        // is not a number, an empty one included, fails the load.
        String[] ids = lines.get(0).split("\t");
        int[] fieldIds = new int[ids.length];
        try {
            for (int i = 0; i < ids.length; i++)
                fieldIds[i] = Integer.parseInt(ids[i].trim());
        } catch (NumberFormatException e) {
            throw new IOException(file + ": the first line must hold the field ids", e);
        }
        DataRecord document = new DataRecord(file, fieldIds);
        SimpleDateFormat dates = new SimpleDateFormat(DATE_PATTERN);
        // Strict parsing rejects an out-of-range day or month instead of rolling it over into the
        // next month.
        dates.setLenient(false);
        // Starting at 1 skips the header; n + 1 in error messages is the one-based line of the
        // file.
        for (int n = 1; n < lines.size(); n++) {
            String line = lines.get(n);
            // Property lines are recognised before the blank test. eq > 1 needs a non-empty name,
            // so "#=x" and lines without '=' are ignored. Example: "#currency = USD" stores
            // currency as USD.
            if (line.startsWith("#")) {
                int eq = line.indexOf('=');
                if (eq > 1)
                    document.properties.put(line.substring(1, eq).trim(), line.substring(eq + 1).trim());
                continue;
            }
            if (line.isBlank())
                continue;
            // The -1 limit keeps trailing empty cells. A line shorter than the header gets "" for
            // the missing cells, and cells beyond the header are dropped.
            String[] cells = line.split("\t", -1);
            // The index is the number of records so far, so blank and property lines take no
            // index.
            ChangeEvent record = new ChangeEvent(document.records.size());
            for (int i = 0; i < fieldIds.length; i++) {
                String cell = i < cells.length ? cells[i] : "";
                try {
                    // An empty date cell fails parse and so fails the whole load; an empty LEVEL
                    // cell becomes 0.
                    record.setValue(fieldIds[i], parse(fieldIds[i], cell, dates));
                } catch (ParseException | NumberFormatException e) {
                    // The message gives the file, the one-based line and the cell that failed.
                    throw new IOException(file + ":" + (n + 1) + ": " + cell, e);
                }
            }
            document.records.add(record);
        }
        try {
            // These are called only for their checks. A non-numeric firstDayOfWeek or excluded id,
            // or an unknown dateFormat name, throws IllegalArgumentException
            // (NumberFormatException is one), which becomes an IOException here.
            document.getFirstDayOfWeek();
            document.getExcludedIds();
            document.getDateFormatType();
        } catch (IllegalArgumentException e) {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
        return document;
    }

    private static Object parse(int id, String cell, SimpleDateFormat dates) throws ParseException {
        // Dates become java.util.Date and LEVEL becomes an Integer; every other cell stays the
        // raw, untrimmed string.
        if (isDateField(id))
            return dates.parse(cell);
        if (id == LEVEL)
            return cell.isEmpty() ? 0 : Integer.valueOf(cell.trim());
        return cell;
    }

    public static boolean isDateField(int id) {
        return id == START || id == END;
    }

    /** Writes the document in the form read reads. */
    public void export(String filename) throws ExportException {
        // Dates are written with the same pattern read parses.
        SimpleDateFormat dates = new SimpleDateFormat(DATE_PATTERN);
        // Opening the file can throw IOException. PrintWriter reports write errors only through
        // checkError, which is tested before the writer closes. Both cases end as ExportException.
        try (PrintWriter out = new PrintWriter(filename, StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < fieldIds.length; i++)
                line.append(i > 0 ? "\t" : "").append(fieldIds[i]);
            // Lines end in \n on every platform, since print is used rather than println.
            out.print(line + "\n");
            // Properties follow the header directly, before all records.
            for (Map.Entry<String, String> property : properties.entrySet())
                out.print("#" + property.getKey() + "=" + property.getValue() + "\n");
            for (ChangeEvent record : records) {
                line.setLength(0);
                for (int i = 0; i < fieldIds.length; i++) {
                    Object value = record.getValue(fieldIds[i]);
                    // A null value writes an empty cell. LEVEL is written as its Integer, so an
                    // empty level that was read as 0 comes back as "0".
                    line.append(i > 0 ? "\t" : "")
                            .append(value == null ? "" : value instanceof Date ? dates.format((Date) value) : value);
                }
                out.print(line + "\n");
            }
            if (out.checkError())
                throw new IOException(filename);
        } catch (IOException e) {
            throw new ExportException(filename, e);
        }
    }

    public File getFile() {
        return file;
    }

    public List<ChangeEvent> getRecords() {
        // Returns the live list, not a copy, so changes through it change the document and what
        // export writes.
        return records;
    }

    public Vector<ColumnSpec> getColumns() {
        // Builds a new Vector on each call, one ColumnSpec per header id in header order, and
        // looks up the bundle for each of them.
        Vector<ColumnSpec> columns = new Vector<>();
        for (int id : fieldIds)
            columns.add(ColumnSpec.forField(id));
        return columns;
    }

    public String getCurrency() {
        // EUR when the document sets no currency property.
        return properties.getOrDefault("currency", "EUR");
    }

    public int getFirstDayOfWeek() {
        String day = properties.get("firstDayOfWeek");
        // Without the property this is the default locale's first day of week; otherwise it is the
        // number as written, in Calendar's numbering, where 2 is Monday.
        return day == null ? Calendar.getInstance().getFirstDayOfWeek() : Integer.parseInt(day);
    }

    public ArrayList<Integer> getExcludedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        // Each comma-separated item must parse as an integer, else NumberFormatException; read
        // relies on this to reject bad values at load time.
        for (String id : list("excluded"))
            ids.add(Integer.valueOf(id));
        return ids;
    }

    public boolean isOverrideActive() {
        // Only "true", in any case, counts; a missing property gives false.
        return Boolean.parseBoolean(properties.get("override"));
    }

    /** The names of the document's parameters. */
    public Set<String> getNames() {
        // The TreeSet sorts the names and drops duplicates.
        return new TreeSet<>(list("names"));
    }

    private List<String> list(String property) {
        List<String> items = new ArrayList<>();
        // Splits on commas, trims each item and drops blank ones, so "a, ,b," gives [a, b]; a
        // missing property gives an empty list.
        for (String item : properties.getOrDefault(property, "").split(","))
            if (!item.isBlank())
                items.add(item.trim());
        return items;
    }

    /** One entry a resource the records name, in the order they first appear. */
    public LinkedList<FilterEntry> getEntries() {
        LinkedList<FilterEntry> entries = new LinkedList<>();
        // seen drops repeats by the resource's text, while the LinkedList keeps first-appearance
        // order. When the header has no RESOURCE field every value is null and the list is empty.
        Set<String> seen = new TreeSet<>();
        for (ChangeEvent record : records) {
            Object resource = record.getValue(RESOURCE);
            if (resource != null && seen.add(resource.toString()))
                entries.add(new FilterEntry(resource.toString()));
        }
        return entries;
    }

    public int getLevelCount() {
        // Starting at 0 gives a count of 0 for a document with no records or no LEVEL field. The
        // cast holds because parse stores LEVEL as an Integer. Example: levels 1, 3, 2 give 3.
        int max = 0;
        for (ChangeEvent record : records)
            if (record.getValue(LEVEL) != null)
                max = Math.max(max, (Integer) record.getValue(LEVEL));
        return max;
    }

    /** The date format the document asks for, by its DateFormatType name. */
    public DateFormatType getDateFormatType() {
        // DD_MM_YY when the property is absent; any other value must match a constant name exactly
        // or valueOf throws, which read turns into a load error.
        return DateFormatType.valueOf(properties.getOrDefault("dateFormat", DateFormatType.DD_MM_YY.name()));
    }

    /** The font the program's screens use; the print preview writes its header in it. */
    public static void setFontName(String name) {
        fontName = name;
    }

    public static String getFontName() {
        return fontName;
    }

    /** The pattern of a list of filter criteria (see FilterCriterion); "" when they keep every record. */
    public String encodeFilter(LinkedList<FilterCriterion> criteria) {
        // Delegates to FilterCriterion.encode; the document itself plays no part.
        return FilterCriterion.encode(criteria);
    }

    /** Whether a text is a filter pattern, which matches can apply. */
    public boolean isSearchable(String pattern) {
        return FilterCriterion.isPattern(pattern);
    }

    /**
     * Whether a record meets every clause of a pattern.
     * @throws IllegalArgumentException when the pattern names a field this document lacks or a date it cannot read
     */
    public boolean matches(ChangeEvent record, String pattern) {
        // The pattern is parsed again on every call, with named false, so a text that is no
        // pattern is taken as a resource name. The loop stops at the first clause the record
        // fails.
        for (FilterCriterion criterion : FilterCriterion.parse(pattern, false, this))
            if (!criterion.matches(record, this))
                return false;
        return true;
    }
}
