package com.brabeza;

/** How a FilterCriterion compares a field of a record. */
public enum Operator {
    /** every record */
    IS_ANY_VALUE,
    /** the field equals the value, or one of the values of a list */
    EQUALS,
    /** the field lies between the value and value2, both included */
    BETWEEN,
    /** the field holds the text; field 0 means any field */
    CONTAINS
}
