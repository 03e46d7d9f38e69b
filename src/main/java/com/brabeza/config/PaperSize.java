/*
 * Immutable value for one paper size: id, display name, and width and height in whole points, read
 * only through getters.
 */
package com.brabeza.config;

/**
 * One paper size of the paper sizes file: its id, its name and its size in points.
 */
public class PaperSize
{
    private final String id;
    private final String name;
    /**
     * No check keeps width or height positive.
     */
    private final int width;
    private final int height;

    public PaperSize(String id, String name, int width, int height)
    {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /** Name shown in the paper box, or the id when the file gives no name. */
    public String getName()
    {
        return name.isEmpty() ? id : name;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }
}
