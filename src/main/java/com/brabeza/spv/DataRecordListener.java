/*
 * Callback run with each loaded document, so listeners can take on its state.
 */
package com.brabeza.spv;

import com.brabeza.DataRecord;

/**
 * Told of each document that is loaded.
 */
public interface DataRecordListener {
    void applyState(DataRecord record);
}
