/*
 * Gathers a name, a logo, a list of TeamMatchBean rows and a RecentExtraBean whose Text carries
 * left and right strings. getList returns the list itself, so changes made to it show in this
 * bean.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class TeamDetailInfoBean implements Serializable {
    public String name;
    public String logo;
    public List<TeamMatchBean> list;
    public RecentExtraBean v1_recent_extra;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public List<TeamMatchBean> getList() {
        return list;
    }

    public RecentExtraBean getV1_recent_extra() {
        return v1_recent_extra;
    }
}
