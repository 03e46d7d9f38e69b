/*
 * Read and replace access to a held filter, as used by EventBus.post.
 */
package com.brabeza.config;

/**
 * Something that holds a filter and takes the filters posted through the EventBus.
 */
public interface FilterSource {
    FilterSpec getFilter();

    void setFilter(FilterSpec filter);
}
