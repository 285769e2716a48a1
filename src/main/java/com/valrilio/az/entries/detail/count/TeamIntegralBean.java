package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TeamIntegralBean implements Serializable {
    public String list;
    public String pos;
    public String nav;

    public String getList() {
        return list;
    }

    public String getPos() {
        return pos;
    }

    public String getNav() {
        return nav;
    }
}
