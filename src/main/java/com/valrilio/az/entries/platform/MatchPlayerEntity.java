/*
 * Player search result: DataBean holds id, avatar, name, stat groups, teams and matches, and each
 * group is a bar label with a list. DataBean, its groups and TeamBean are non-static inner
 * classes, so each instance needs an enclosing outer instance. MatchBean and its nested classes
 * are the only static ones, and MatchBean is Serializable.
 */
package com.valrilio.az.entries.platform;

import java.io.Serializable;
import java.util.List;

/**
 * 主页球员搜索
 */

public class MatchPlayerEntity {
    public String status;
    public String msg;
    public DataBean data;

    public class DataBean {
        public String id;
        public String avatar;
        public String name;
        public List<StatsBean> stats;
        public TeamsBean teams;
        public MatchsBean matches;

        public class TeamsBean {
            public String bar;
            public List<TeamBean> list;
        }

        public class MatchsBean {
            public String bar;
            public List<MatchBean> list;
        }

        public class StatsBean {
            public String bar;
            public List<ItemsBean> items;

            /**
             * ItemsBean is nested two inner levels deep, so it needs a StatsBean instance, which
             * in turn needs a DataBean.
             */
            public class ItemsBean {
                public String val;
                public String name;

            }
        }
    }

    /**
     * TeamBean sits on the outer class, not inside DataBean, yet it is still non-static.
     */
    public class TeamBean {

        public String id;
        public String name;
        public String logo;
        public String lineup_count;
        public String group;
        public String url;
    }

    public static class MatchBean implements Serializable {

        public String id;
        public String name;
        public String status;
        public String status_key;
        public String thumbnails;
        public String sport_type;
        public String sport_type_cate;
        public String sport_type_desc;
        /**
         * tags and time use the MatchSquareEntity.ListBean types, so from and to here are longs,
         * not the Strings of the nested TimeBean below.
         */
        public List<MatchSquareEntity.ListBean.TagsBean> tags;
        public MatchSquareEntity.ListBean.TimeBean time;
        public String city;
        public String url;

        public static class TimeBean {
            public String split;
            public String to;
            public String from;
        }

        public static class TagsBean {
            public String name;
            public String icon;
        }
    }

}
