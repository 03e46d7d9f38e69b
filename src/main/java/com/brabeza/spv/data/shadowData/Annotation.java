/*
 * Holds, in one static map, the icon name and note attached to each record, keyed by the record's
 * key string, so two records with the same key share one entry. Records are looked up, stored and
 * removed through static methods. `clear` drops everything when a new document loads. Each
 * instance gets a numeric id, and new ones are counted up from a static counter.
 */
package com.brabeza.spv.data.shadowData;

import com.brabeza.ChangeEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * An icon and a note a user attached to a record; kept per record key while its document is open.
 */
public class Annotation {
    private static final Map<String, Annotation> byRecord = new HashMap<>();
    /**
     * Counter for generated ids; the first annotation made with id 0 gets 1, the next gets 2.
     */
    private static long lastId = 0;

    private final long id;
    private final String iconName;
    private final String note;

    /** An id of 0 makes a new annotation with the next free id. */
    public Annotation(long id, String iconName, String note) {
        // A non-zero id is kept as given and does not move the counter.
        this.id = id == 0 ? ++lastId : id;
        this.iconName = iconName;
        this.note = note;
    }

    /** The record's annotation, or null when it has none. */
    public static Annotation get(ChangeEvent record) {
        return byRecord.get(record.getKey());
    }

    public static void put(ChangeEvent record, Annotation annotation) {
        // Replaces any annotation already stored under the same key.
        byRecord.put(record.getKey(), annotation);
    }

    public static void remove(ChangeEvent record) {
        byRecord.remove(record.getKey());
    }

    /** Forgets every annotation: they belong to the document they were made on. */
    public static void clear() {
        byRecord.clear();
    }

    public long getId() {
        return id;
    }

    public String getIconName() {
        return iconName;
    }

    public String getNote() {
        return note;
    }
}
