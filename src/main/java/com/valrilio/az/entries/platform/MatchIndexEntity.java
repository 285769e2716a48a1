/*
 * Holds the match home page response: a DataBean with name, logo, buttons, share fields and a list
 * of sections (ListBeanX). Each section carries a type string plus untyped jsonList and list
 * values. The nested Top, Team, Match, Rank and Info classes describe the shapes of single rows.
 * Nothing in this class converts a section's Object payload into those classes.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

/**
 * 排赛首页数据实体
 */

public class MatchIndexEntity {

    /**
     * String tags for section kinds; compare them with equals, since ListBeanX.type is a separate
     * String that nothing here binds to these constants.
     */
    public static final String TYPE_TOP = "top"; // 赛事头部
    public static final String TYPE_TEAM = "team"; // 参赛队伍
    public static final String TYPE_MATCH = "match"; //赛程
    public static final String TYPE_RANK = "rank"; // 排名
    public static final String TYPE_VIDEO = "video"; // 集锦
    public static final String TYPE_BULLETIN = "bulletin"; // 焦点
    public static final String TYPE_INFO = "info";

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String name;
        public String logo;
        public String status;
        public List<ListBeanX> list;
        public List<BtnBean> btn;
        public String share_content;
        public String share_logo;
        public String share_url;

        /**
         * BtnBean holds a label val, two image strings icon and iconn, and a target url.
         */
        public static class BtnBean {
            public String val;
            public String icon;
            public String iconn;
            public String url;
        }

        public static class ListBeanX {
            public String type;
            public String nav;
            public String anchor; // 锚点id
            /**
             * jsonList and list are declared Object, so any parsed value fits and callers must
             * check its runtime type before casting.
             */
            public Object jsonList;
            public Object list;
            public String last_id;
            /**
             * Stays -1 until assigned, so an unset section can be recognised by that value.
             */
            public int viewType = -1; //用来区分

        }
    }

    public static class Top {
        public String id;
        public String val;
        public String rank;
        public String logo;
        public String name;
        public String url;
    }

    public static class Team {
        public String group;
        public String id;
        public String logo;
        public String name;
        public String url;
    }

    public static class Match {
        public String id;
        public String status;
        public String status_key;
        /**
         * match_timestamp is a long, while the team scores below are Strings.
         */
        public long match_timestamp;
        public List<TeamsBean> teams;
        public String url;


        public static class TeamsBean {
            public String score;
            public String id;
            public String logo;
            public String name;
        }
    }

    public static class Rank {
        public String rank;
        public String logo;
        public String id;
        public String val;
        public String name;
        public String url;
    }

    public static class Info {
        public String k;
        public String v;
    }

}
