/*
 * One parent label with its list of child labels; getList returns the children only when asked for
 * that parent.
 */
package com.valrilio.az.entries.config.section;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionSubLabel {
    private String parent;
    private List<String> list;

    /**
     * Returns list only when parent is non-empty, equals label and list is non-empty; otherwise it
     * returns a fresh empty list, never null. The stored list itself is returned, so changes to it
     * change this object.
     */
    public List<String> getList(String label) {
        if (!TextUtils.isEmpty(parent) && TextUtils.equals(parent, label) && list != null && !list.isEmpty()) {
            return list;
        } else {
            return new ArrayList<>();
        }
    }
}
