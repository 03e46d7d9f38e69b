/*
 * Holds a name and the box values, plus an optional search text or set of checked keys. Values are
 * copied in, and handed out either as a read-only view or as a copy, so outside lists never change
 * the filter. equals and hashCode cover all four fields, which is what EventBus relies on to skip
 * sources that already hold the filter.
 */
package com.brabeza.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import com.brabeza.FilterCriterion;

/**
 * A named filter: one value a FilterToolBar box (a pattern, or the box's "any" text),
 * or instead a search pattern or the keys of the checked records.
 */
public class FilterSpec {
    private String name;
    /**
     * Always a private copy; a null list throws when the filter is built.
     */
    private ArrayList<String> values;
    private String searchText = null;
    private Set<String> checkedKeys = null;

    public FilterSpec(String name, List<String> values) {
        this.name = name;
        this.values = new ArrayList<String>(values);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValues(List<String> values) {
        this.values = new ArrayList<String>(values);
    }

    public List<String> getItems() {
        // A read-only view of the current list; after setValues it still shows the old list.
        return Collections.unmodifiableList(values);
    }

    public ArrayList<String> getSelectedItems() {
        // An independent copy that the caller may change.
        return new ArrayList<String>(values);
    }

    /** True when the filter keeps every record. */
    public boolean isEmpty() {
        // Any value that FilterCriterion counts as a pattern makes the filter non-empty; other
        // values do not.
        for (String value : values)
            if (FilterCriterion.isPattern(value))
                return false;
        return searchText == null && checkedKeys == null;
    }

    public boolean isSearchFilter() {
        return searchText != null;
    }

    public String getSearchText() {
        return searchText;
    }

    /** Makes this a search filter: the pattern the records must match. */
    public void setSearchText(String pattern) {
        // Setting null turns the search off again.
        searchText = pattern;
    }

    public boolean isCheckFilter() {
        return checkedKeys != null;
    }

    public Set<String> getCheckedKeys() {
        return checkedKeys;
    }

    /** Makes this a check filter: only the records with these keys stay. */
    public void setCheckedKeys(Set<String> keys) {
        // The set is kept, not copied, so changing it later changes this filter and its hash code.
        checkedKeys = keys;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FilterSpec))
            return false;
        FilterSpec spec = (FilterSpec) other;
        // The order of values counts: the same values in another order are not equal.
        return Objects.equals(name, spec.name) && values.equals(spec.values)
                && Objects.equals(searchText, spec.searchText) && Objects.equals(checkedKeys, spec.checkedKeys);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, values, searchText, checkedKeys);
    }
}
