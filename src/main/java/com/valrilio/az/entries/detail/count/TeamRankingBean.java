package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TeamRankingBean implements Serializable {
    public String pos;
    public String list;
    public String name;

    public String getPos() {
        return pos;
    }

    public String getList() {
        return list;
    }

    public String getName() {
        return name;
    }
}
