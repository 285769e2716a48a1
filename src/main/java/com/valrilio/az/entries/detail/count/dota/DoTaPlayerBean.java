package com.valrilio.az.entries.detail.count.dota;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class DoTaPlayerBean implements Serializable {
    public String left;
    public String right;
    public String desc;
    public String sub_desc;
    public Collection<?> list;

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public String getDesc() {
        return desc;
    }

    public String getSub_desc() {
        return sub_desc;
    }

    public Collection<?> getList() {
        return list;
    }
}
