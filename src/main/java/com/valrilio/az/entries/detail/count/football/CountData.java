package com.valrilio.az.entries.detail.count.football;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class CountData implements Serializable {
    public String hostCount;
    public String hostTeamId;
    public String visitCount;
    public String visitTeamId;
    public List<Event> events;
    public boolean matchEnd;
    public List<TeamStaticsBean> mList;
    public boolean mStaticsSuccess;

    public boolean isMatchEnd() {
        return matchEnd;
    }
}
