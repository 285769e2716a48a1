/*
 * Holds one page of basketball forecast items plus a header. last_id is an int here, while
 * GuessDigitalModelEntity keeps it as a String. Each ListBean carries the match identity, teams,
 * payment block, past and vip flags, and a url.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessForecastBasketballEntity {

    public int last_id;
    public List<ListBean> list;
    public GuessForecastHeaderEntity header;

    public static class ListBean {
        public String league;
        public boolean is_past;
        public String id;
        public String saishi_id;
        public boolean is_vip;
        public GuessForecastPayBean p;
        public GuessTeamEntity right_team;
        public GuessTeamEntity left_team;
        public String num;
        public String match_end;
        public String show_time;
        public String url;
        public String match_time;
        public String league_id;
        public String qt_id;
    }
}
