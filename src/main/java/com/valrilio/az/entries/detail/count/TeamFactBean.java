/*
 * Carries a name, a logo and a news string array. getNews returns the array itself, so writing
 * into it changes this bean's data.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TeamFactBean implements Serializable {
    public String name;
    public String logo;
    public String[] news;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String[] getNews() {
        return news;
    }
}
