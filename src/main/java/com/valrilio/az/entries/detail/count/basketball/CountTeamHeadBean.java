/*
 * Holds name and logo strings that can be written through the void setters or the public fields
 * and read back through the getters.
 */
package com.valrilio.az.entries.detail.count.basketball;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class CountTeamHeadBean implements Serializable {
    public String name;
    public String logo;

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
