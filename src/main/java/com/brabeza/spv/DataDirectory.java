/*
 * Joins a root folder and a name into one path.
 */
package com.brabeza.spv;

import java.io.File;

/**
 * The folder that holds the program's data: a root folder and a name beneath it.
 */
public class DataDirectory {
    private final String root;
    private final String name;

    public DataDirectory(String root, String name) {
        this.root = root;
        this.name = name;
    }

    public String getPath() {
        // Uses the platform separator and does not check that the folder exists.
        return root + File.separator + name;
    }
}
