/*
 * Plain holder for one match listing. It carries identity, place, status, sport type, flags, a
 * TimeBean range, contact fields and a list of TagsBean, all public and unchecked.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

public class MatchBean {
    public String id;
    public String lid;
    public String name;
    public String city;
    public String area_name;
    public String status;
    public String status_key;
    public String thumbnails;
    /**
     * refer_time is the only int field here; team_count and the other number-like values are kept
     * as Strings.
     */
    public int refer_time;
    public String team_count;
    public String sport_type;
    public String sport_type_desc;
    public String flag;
    public String flag_key;
    public TimeBean time;
    public String wx;
    public String is_online;
    public String phone;
    public String no;
    public String url;
    public List<TagsBean> tags;

    public static class TimeBean {
        public String split;
        /**
         * from and to are longs, while split is a String kept beside them.
         */
        public long from;
        public long to;
    }

    public static class TagsBean {
        public String name;
        public String icon;
    }
}
