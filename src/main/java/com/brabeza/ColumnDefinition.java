/*
 * Maps a field id to the kind of cell it is, so a click handler can tell apart flags, stations,
 * start and end dates, URL parts and plain text.
 */
package com.brabeza;

/**
 * What a field is to a click on its cell in the result table.
 */
public class ColumnDefinition {

    public enum Type { FLAG, STATION, DATE_LOG, URL, TEXT }

    private final Type type;

    private ColumnDefinition(Type type) {
        this.type = type;
    }

    public static ColumnDefinition get(int fieldId) {
        // Any id not listed here, unknown ids included, is plain TEXT; each call builds a new
        // ColumnDefinition.
        return new ColumnDefinition(switch (fieldId) {
            case DataRecord.FLAG -> Type.FLAG;
            case DataRecord.STATION -> Type.STATION;
            case DataRecord.START, DataRecord.END -> Type.DATE_LOG;
            case DataRecord.URL_PREFIX, DataRecord.URL_SUFFIX -> Type.URL;
            default -> Type.TEXT;
        });
    }

    public Type getType() {
        return type;
    }
}
