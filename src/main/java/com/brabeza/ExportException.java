/*
 * Checked exception DataRecord.export throws, with the filename and the I/O cause.
 */
package com.brabeza;

/**
 * Thrown when a document cannot be written.
 */
public class ExportException extends Exception {
    public ExportException(String message, Throwable cause) {
        super(message, cause);
    }
}
