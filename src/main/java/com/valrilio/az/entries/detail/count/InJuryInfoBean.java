package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class InJuryInfoBean implements Serializable {
    public String name;
    public String logo;
    public String list;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getList() {
        return list;
    }
}
