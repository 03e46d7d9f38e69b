/*
 * Keeps one shared instance that holds the session and the current selection of records. The
 * session is made from the user.name system property. Panels replace or extend the selection
 * through updateSelection and read a copy through getSelection.
 */
package com.brabeza.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * What the running program shares between its panels: the session and the records selected in the results list.
 */
public class AppContext {
    public static boolean flowFlag = false;
    private static final AppContext instance = new AppContext();
    /**
     * The name is empty when user.name is unset.
     */
    private final Session session = new Session(System.getProperty("user.name", ""));
    private final List<Object> selection = new ArrayList<Object>();

    public static AppContext getInstance() {
        return instance;
    }

    public static Session getSession() {
        return instance.session;
    }

    /**
     * @param add true to add the items to the selection held, false to replace it
     */
    public void updateSelection(Collection<?> items, boolean add) {
        if (!add)
            selection.clear();
        selection.addAll(items);
    }

    public List<Object> getSelection() {
        // A copy, so callers cannot change the held selection through it.
        return new ArrayList<Object>(selection);
    }
}
