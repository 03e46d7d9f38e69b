/*
 * Supplies the level count that the tool bar's level box is built from.
 */
package com.brabeza.config;

/** What a FilterToolBar reads its level box from. */
public interface FilterModel {
    int getLevelCount();
}
