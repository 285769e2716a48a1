/*
 * Public-field holder for per-player medal tallies: list and top_list share the ListBean row type,
 * ItemsBean repeats its counting fields without logo or url, and every count is a string.
 */
package com.valrilio.az.entries.data;

import java.util.List;

public class PlayerDataBean {
    public ItemsBean items;
    public List<ListBean> list;
    public ChinaDataEntity.More more;
    public String title;
    /**
     * Shares ListBean with list, so one row renderer fits both.
     */
    public List<ListBean> top_list;

    public static class ListBean {
        public String bronze_medal;
        public String gold_medal;
        public String medal_count;
        public String player;
        public String player_logo;
        public String ranking;
        public String silver_medal;
        public String url;
    }

    public static class ItemsBean {
        public String bronze_medal;
        public String gold_medal;
        public String medal_count;
        public String player;
        public String ranking;
        public String silver_medal;
    }
}
