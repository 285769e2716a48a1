/*
 * Public-field holder for medal rows, each with match, player, score, medal, date, tag and links,
 * plus an ItemsBean with four of the same names and a ChinaDataEntity.More; nothing is typed
 * beyond String.
 */
package com.valrilio.az.entries.data;

import java.util.List;

public class MedalDataBean {
    public ItemsBean items;
    public List<ListBean> list;
    public ChinaDataEntity.More more;

    public static class ListBean {
        public String datetime;
        public String match;
        public String match_url;
        public String medal;
        public String player;
        public String player_logo;
        public String player_url;
        public String score;
        public String tag;
    }

    public static class ItemsBean {
        public String match;
        public String medal;
        public String player;
        public String score;
    }
}
