/*
 * A file chooser filter that keeps folders, so the user can browse, and files ending in one
 * extension.
 */
package com.brabeza.spv;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the files with one extension.
 */
public class ExtensionFileFilter extends FileFilter {
    private final String extension;
    private final String description;

    public ExtensionFileFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    public boolean hasExtension(String filename) {
        // Only the file name is lower-cased, so the extension must be given in lower case and with
        // its dot, for example .tsv.
        return filename.toLowerCase().endsWith(extension);
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || hasExtension(f.getName());
    }

    @Override
    public String getDescription() {
        return description;
    }
}
