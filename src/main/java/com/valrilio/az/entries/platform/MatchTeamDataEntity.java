/*
 * Team data response with statistics, league and record sections, each a bar label with a list.
 * Statistics and record items share the fields val, icon and iconn; league items carry id, logo
 * and name.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

/**
 * 排赛——参赛队伍数据实体bean
 */

public class MatchTeamDataEntity {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public StatisticsBean statistics;
        public LeagueBean league;
        public RecordBean record;

        public static class StatisticsBean {

            public String bar;
            public List<StatisticsListBean> list;

            /**
             * StatisticsListBean and RecordListBean have the same fields, yet neither can be
             * assigned to the other.
             */
            public static class StatisticsListBean {

                public String val;
                public String iconn;
                public String icon;
            }
        }

        public static class LeagueBean {

            public String bar;
            public List<LeagueListBean> list;

            public static class LeagueListBean {

                /**
                 * League entries keep id, logo and name as Strings.
                 */
                public String id;
                public String logo;
                public String name;
            }
        }

        public static class RecordBean {

            public String bar;
            public List<RecordListBean> list;

            public static class RecordListBean {

                public String val;
                public String iconn;
                public String icon;
            }
        }
    }
}
