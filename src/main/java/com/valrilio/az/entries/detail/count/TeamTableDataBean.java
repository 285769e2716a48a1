/*
 * Holds two string grids, list and v1_recent_list, a text string and two Side records for left and
 * right. Each Side carries name, logo, val and pct strings.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class TeamTableDataBean implements Serializable {
    /**
     * A list of rows of strings in which each row is its own list, so nothing forces the rows to
     * the same length, and a caller indexing a column should check each row's size.
     */
    public List<List<String>> list;
    public Side right;
    public Side left;
    public String text;
    public List<List<String>> v1_recent_list;

    public List<List<String>> getList() {
        return list;
    }

    public Side getRight() {
        return right;
    }

    public Side getLeft() {
        return left;
    }

    public String getText() {
        return text;
    }

    public List<List<String>> getV1_recent_list() {
        return v1_recent_list;
    }

    public static class Side implements Serializable {
        public String name;
        public String logo;
        public String val;
        public String pct;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getVal() {
            return val;
        }

        public String getPct() {
            return pct;
        }
    }
}
