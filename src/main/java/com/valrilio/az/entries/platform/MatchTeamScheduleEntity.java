/*
 * Team schedule response: data carries page sizes, a timestamp, a name, a date and a list of
 * matches. Each match has a time, url, normal points, status, round, stage names and teams.
 */
package com.valrilio.az.entries.platform;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 赛事参赛队伍中赛程
 */
public class MatchTeamScheduleEntity {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int define_rows;
        public int result_rows;
        public long timestamp;
        public String name;
        public String date;
        public List<ListBean> list;

        public static class ListBean implements Serializable {
            /**
             * A fixed serialVersionUID keeps stored or sent forms readable across builds as long
             * as the fields stay compatible.
             */
            private static final long serialVersionUID = -383763314807351039L;

            public String id;
            public long match_timestamp;
            public String url;
            public String home_normal_point;
            public String away_normal_point;
            public boolean has_score;
            public String status;
            public String status_key;
            public String type;
            public String round;
            public String stageCn;
            /**
             * stageCn and stage_cn are separate fields, so each one is filled only from its own
             * key.
             */
            public String stage_cn;
            /**
             * Defaults to false when not set.
             */
            public boolean recent_time = false; //是否是两周节点词
            public String match_date;
            public List<TeamsBean> teams;

            public static class TeamsBean implements Serializable {
                private static final long serialVersionUID = -3837633148074401039L;

                public String id;
                public String name;
                public String logo;
                public String score;
                /**
                 * point is Object, so any value fits; check its runtime type before casting.
                 */
                public Object point;
                public String sport_shirt;
            }
        }
    }
}
