/*
 * Holds the user's info and a list of guess groups. Each GuessBean ties one match (saishiid,
 * league, time, home and visiting team names, url) to its list of GuessData items.
 */
package com.valrilio.az.entries.guess;

import com.valrilio.az.entries.UserInfo;
import com.valrilio.az.entries.detail.GuessData;

import java.util.List;

public class GuessCenterData {
    public UserInfo userinfo;
    public List<GuessBean> guess;

    public static class GuessBean {
        public List<GuessData.GuessItem> list;
        public String saishiid;
        public String url;
        public String league;
        public String match_time;
        public String home_team;
        public String visit_team;
    }
}
