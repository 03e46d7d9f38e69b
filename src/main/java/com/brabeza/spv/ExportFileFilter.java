/*
 * The document file filter: files ending in .tsv, with a localized description.
 */
package com.brabeza.spv;

import com.brabeza.config.LocalizedText;

/**
 * The file filter of documents.
 */
public class ExportFileFilter extends ExtensionFileFilter {
    public ExportFileFilter() {
        super(".tsv", LocalizedText.getLocalizedString("file.filter"));
    }
}
