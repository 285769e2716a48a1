/*
 * Data for the match square entry: a header, circular banners, paging ids, the chosen city, a
 * refer_url, status filters, a notice, the match list and type filters.
 */
package com.valrilio.az.entries.platform;

import com.valrilio.az.entries.SearchPublicityHintBean;

import java.io.Serializable;
import java.util.List;

/**
 * 主页>排赛>广场入口
 */

public class MatchSquareEntity implements Serializable {
    /**
     * Java serialization needs every non-null referenced object to be serializable; each nested
     * class here implements Serializable to meet that.
     */
    public String header;
    public List<CircularBean> circular;
    public String prev_id;
    public String last_id;
    public String more_id;
    public String city_code;
    public String city_name;
    public String refer_url;
    public List<StatusesBean> statuses;
    public SearchPublicityHintBean notice;
    public List<ListBean> list;
    public List<TypeBean> types;

    public static class ListBean implements Serializable {
        public String id;
        public String name;
        public String status;
        public String status_key;
        public String thumbnails;
        public String sport_type;
        public String sport_type_desc;
        public List<TagsBean> tags;
        /**
         * time.from and time.to are longs; MatchPlayerEntity.MatchBean reuses this TimeBean and
         * TagsBean.
         */
        public TimeBean time;
        public String city;
        public String url;

        public static class TagsBean implements Serializable {
            public String name;
            public String icon;
        }

        public static class TimeBean implements Serializable {
            public String split;
            public long from;
            public long to;
        }
    }

    public static class CircularBean implements Serializable {
        public String url;
        public String img;
    }

    public static class StatusesBean implements Serializable {
        /**
         * Status entry with an int key k and a ctx string.
         */
        public int k;
        public String ctx;
    }

    public static class TypeBean implements Serializable {
        public String name;
        /**
         * type is an int, unlike the String type fields elsewhere in this package.
         */
        public int type;
        public String icon;
        public String iconn;
    }

}
