/*
 * Immutable pair of a user id and the FilterSpec that user set.
 */
package com.brabeza.config;

/**
 * A filter a user has set, posted to the EventBus listeners.
 */
public class FilterEvent {
    private final String userId;
    private final FilterSpec filter;

    public FilterEvent(String userId, FilterSpec filter) {
        this.userId = userId;
        this.filter = filter;
    }

    public FilterSpec getFilter() {
        return filter;
    }
}
