/*
 * Single-method callback for views that rebuild their display from the loaded document.
 */
package com.brabeza.config;

/**
 * A view that redraws itself from the loaded document.
 */
public interface Refreshable {
    void refresh();
}
