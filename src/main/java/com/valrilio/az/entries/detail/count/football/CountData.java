package com.valrilio.az.entries.detail.count.football;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class CountData implements Serializable {
    public Count hostCount;
    public String hostTeamId;
    public Count visitCount;
    public String visitTeamId;
    public List<Event> events;
    public List<TeamStaticsBean> mList;
    public boolean mStaticsSuccess;
    /** The match has ended (status 3). */
    public boolean isMatchEnd;
}
