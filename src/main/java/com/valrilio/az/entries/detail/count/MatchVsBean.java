/*
 * Bundles three MatchVsItemBean sections (all, court and season) with name and logo strings. The
 * getters return the nested sections themselves, not copies, so a change made through one of them
 * alters this bean.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class MatchVsBean implements Serializable {
    public MatchVsItemBean all;
    public MatchVsItemBean court;
    public MatchVsItemBean season;
    public String name;
    public String logo;

    public MatchVsItemBean getAll() {
        return all;
    }

    public MatchVsItemBean getCourt() {
        return court;
    }

    public MatchVsItemBean getSeason() {
        return season;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
