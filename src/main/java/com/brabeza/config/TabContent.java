/*
 * A main window tab that redraws its contents when refresh is called.
 */
package com.brabeza.config;

/**
 * The content of a tab of the main window.
 */
public interface TabContent {
    void refresh();
}
