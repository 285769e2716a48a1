package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class TeamTableDataBean implements Serializable {
    public List<List<String>> list;
    public String right;
    public String left;
    public String text;
    public String v1_recent_list;

    public List<List<String>> getList() {
        return list;
    }

    public String getRight() {
        return right;
    }

    public String getLeft() {
        return left;
    }

    public String getText() {
        return text;
    }

    public String getV1_recent_list() {
        return v1_recent_list;
    }
}
