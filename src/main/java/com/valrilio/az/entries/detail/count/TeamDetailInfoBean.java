package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TeamDetailInfoBean implements Serializable {
    public String name;
    public String logo;
    public Collection<?> list;
    public RecentExtraBean v1_recent_extra;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public Collection<?> getList() {
        return list;
    }

    public RecentExtraBean getV1_recent_extra() {
        return v1_recent_extra;
    }
}
