/*
 * Contract for views that are handed a chosen record and told of change events.
 */
package com.brabeza.config;

import com.brabeza.ChangeEvent;
import com.brabeza.DataRecord;

/**
 * A view that shows the loaded document and hears of the records chosen elsewhere (ChangeBroadcaster).
 */
public interface DataListener {
    /**
     * May throw, so callers must handle a record that cannot be shown.
     */
    void applyRecord(DataRecord record) throws Exception;

    void onEvent(ChangeEvent event);
}
