/*
 * Callback pair for the open document: a filter request with its approved changes, or the new list
 * of items.
 */
package com.brabeza.config;

import java.util.List;

import com.brabeza.ChangeEvent;
import com.brabeza.FilterEntry;

/** Told when the records or the resources of the open document change. */
public interface SelectionListener {
    void onFilterChanged(ChangeEvent request, List<ChangeEvent> approved);

    void onItemsChanged(List<FilterEntry> items);
}
