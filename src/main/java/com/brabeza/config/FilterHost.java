package com.brabeza.config;

/**
 * The window that holds a FilterToolBar: told when the tool bar's filter changed.
 */
public interface FilterHost {
    /**
     * @param full true to show every record again before the filter is applied, false to narrow the rows shown
     */
    void notifyChanged(boolean full, FilterToolBar toolBar);
}
