/*
 * The horizontal placement a ColumnSpec gives its column's cells.
 */
package com.brabeza;

public enum Alignment {
    left, center, right
}
