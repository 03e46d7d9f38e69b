/*
 * Holds one shared list of DataListener views and passes each record given to broadcast to all of
 * them, in the order they registered.
 */
package com.brabeza.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.brabeza.ChangeEvent;

/**
 * Tells the registered views of a record chosen in the result table.
 */
public class ChangeBroadcaster {
    private static final ChangeBroadcaster instance = new ChangeBroadcaster();

    /**
     * CopyOnWriteArrayList lets a listener register during a broadcast without disturbing the
     * loop; a listener added then is not called for the current change. A listener added twice is
     * called twice.
     */
    private final List<DataListener> listeners = new CopyOnWriteArrayList<>();

    public static ChangeBroadcaster getInstance() {
        return instance;
    }

    public void addListener(DataListener listener) {
        listeners.add(listener);
    }

    public void broadcast(ChangeEvent change) {
        for (DataListener listener : listeners)
            listener.onEvent(change);
    }
}
