/*
 * Team page response: info with id, name, logo and lineup count, a stats section, a matches
 * section, and a list of type entries with name, icons and url. The stats and matches sections
 * follow the bar-plus-list shape.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

/**
 * 排赛——参赛队伍数据实体bean
 */

public class MatchTeamEntity {


    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public InfoBean info;
        public StatsBean stats;
        public MatchesBean matches;
        public List<TypeBean> type;

        public static class StatsBean {
            public String bar;
            public List<StatsListBean> list;

            public static class StatsListBean {

                public String val;
                public String iconn;
                public String icon;
            }
        }

        /**
         * TypeBean entries link out through url and carry two icon strings.
         */
        public static class TypeBean {

            public String name;
            public String icon;
            public String iconn;
            public String url;
        }

        public static class MatchesBean {
            public String bar;
            public List<ListBean> list;

            public static class ListBean {
                public String id;
                public String status;
                public String status_key;
                /**
                 * match_timestamp is a long; each team's score is a String, so a numeric total
                 * needs parsing first.
                 */
                public long match_timestamp;
                public String url;
                public List<TeamsBean> teams;

                public static class TeamsBean {
                    public String id;
                    public String name;
                    public String logo;
                    public String score;
                }
            }
        }

        public static class InfoBean {

            public String id;
            public String name;
            public String logo;
            /**
             * lineup_count is a String, not a number.
             */
            public String lineup_count;
        }
    }
}
