/*
 * Public-field holder for record rows pairing an old and new record, each with its time, alongside
 * player, match and links; ItemsBean keeps only new_record, old_record and player, and all values
 * are strings.
 */
package com.valrilio.az.entries.data;

import java.util.List;

public class RecordDataBean {
    public ItemsBean items;
    public List<ListBean> list;
    public ChinaDataEntity.More more;
    public String title;

    public static class ListBean {
        public String match;
        public String new_record;
        public String new_record_time;
        public String news_url;
        public String old_record;
        public String old_record_time;
        public String player;
        public String player_logo;
        public String url;
    }

    public static class ItemsBean {
        public String new_record;
        public String old_record;
        public String player;
    }
}
