/*
 * A single shared instance passes each posted filter on to the registered filter sources.
 */
package com.brabeza.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each posted FilterEvent to the registered filter sources that hold another filter.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();
    /**
     * Copy-on-write, so a listener may register during post without breaking the loop; that post
     * does not reach it.
     */
    private final List<FilterSource> listeners = new CopyOnWriteArrayList<FilterSource>();

    public static EventBus getInstance() {
        return instance;
    }

    public void register(FilterSource listener) {
        // The same listener is kept only once.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void post(FilterEvent event) {
        // Sources that already hold an equal filter are skipped; a source holding null still
        // receives the filter.
        for (FilterSource listener : listeners)
            if (!event.getFilter().equals(listener.getFilter()))
                listener.setFilter(event.getFilter());
    }
}
