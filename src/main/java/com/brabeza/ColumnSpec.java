/*
 * Describes one result-table column. DataRecord.getColumns builds one per header field id through
 * forField, which takes the header from the messages bundle and sets the width and alignment by
 * field.
 */
package com.brabeza;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A column of the result table: the field it shows, its header, width and alignment.
 */
public class ColumnSpec {
    private final int id;
    private final String name;
    private final int width;
    private final Alignment alignment;

    public ColumnSpec(int id, String name, int width, Alignment alignment) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.alignment = alignment;
    }

    /** The column of a field: its header from the bundle entry column.ID, else the id itself. */
    static ColumnSpec forField(int id) {
        // The id itself is the fallback header. A missing bundle and a missing column key both
        // throw MissingResourceException, so either case keeps the id.
        String name = String.valueOf(id);
        try {
            name = ResourceBundle.getBundle("messages").getString("column." + id);
        } catch (MissingResourceException e) {
        }
        boolean dateOrNumber = DataRecord.isDateField(id) || id == DataRecord.LEVEL;
        // NAME columns are 180 wide and all others 100; START, END and LEVEL align right and
        // everything else left. Example: id 8 gives width 100, right-aligned.
        return new ColumnSpec(id, name, id == DataRecord.NAME ? 180 : 100, dateOrNumber ? Alignment.right : Alignment.left);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public Alignment getAlignment() {
        return alignment;
    }
}
