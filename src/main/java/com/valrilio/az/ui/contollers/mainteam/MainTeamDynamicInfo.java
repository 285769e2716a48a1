/*
 * Serializable holder for a response: msg and status strings, a list of news items that starts
 * empty instead of null, next_id, s and a schedule object.
 */
package com.valrilio.az.ui.contollers.mainteam;

import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.live.NewsInfoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainTeamDynamicInfo implements Serializable {
    public String msg;
    public String status;
    public List<NewsInfoItem> list = new ArrayList<>();
    public String next_id;
    public String s;
    public MatchObject schedule; // 比赛赛程
}
