package com.valrilio.az.entries.detail.count.football;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class FootballTabsData implements Serializable {
    public String name;
    public String list;

    public String getName() {
        return name;
    }

    public String getList() {
        return list;
    }
}
