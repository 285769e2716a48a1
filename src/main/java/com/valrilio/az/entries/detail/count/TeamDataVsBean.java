/*
 * Holds one left-versus-right comparison from the server: a description, left and right strings,
 * and separate left_val and right_val strings, all kept as text.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TeamDataVsBean implements Serializable {
    public String left;
    public String right;
    public String desc;
    public String left_val;
    public String right_val;

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public String getDesc() {
        return desc;
    }

    public String getLeft_val() {
        return left_val;
    }

    public String getRight_val() {
        return right_val;
    }
}
