/*
 * A view that the main window can build once, embed through getComponent, and then drive with
 * select-all, copy and back or forward steps.
 */
package com.brabeza.config;

import javax.swing.JComponent;

/**
 * A view of the main window whose cells the Edit menu selects and copies.
 */
public interface Selectable {
    /** The number SPVFrame.openView shows this view by. */
    int getType();

    /** Builds the view's components; call once before getComponent. */
    void buildUi();

    JComponent getComponent();

    void selectAll();

    void copySelection();

    /** One step back or forth between the view's levels. */
    void navigate(boolean back);
}
