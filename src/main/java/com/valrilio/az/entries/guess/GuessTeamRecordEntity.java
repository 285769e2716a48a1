/*
 * Holds a team's paged match records: tab entries, page and has_next, and a list of ListBean rows.
 * Each row carries a time, a league, a saishi_id, a url, two team beans and a text list. All
 * nested types are Serializable, so the whole tree can be serialized together.
 */
package com.valrilio.az.entries.guess;

import java.io.Serializable;
import java.util.List;

/**
 * 注释 ： 队伍 赛事记录
 */
public class GuessTeamRecordEntity implements Serializable {


    public List<TabBean> tab;


    public int page;
    public boolean has_next;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public String match_time;
        public String league;
        public String league_id;
        public String show_time;
        public String num;
        public String saishi_id;
        public String url;
        public LeftTeamBean left_team;
        public RightTeamBean right_team;

        public List<String> text;

    }

    /**
     * Has the same fields as LeftTeamBean but is a distinct type, so the two are not
     * interchangeable.
     */
    public static class RightTeamBean implements Serializable {
        public String logo;
        public String identity;
        public String half_score;
        public String name;
        public String score;
    }

    public static class LeftTeamBean implements Serializable {
        public String logo;
        public String identity;
        public String half_score;
        public String name;
        public String score;
    }


    public static class TabBean implements Serializable {

        public String type;
        public String name;
    }


}
