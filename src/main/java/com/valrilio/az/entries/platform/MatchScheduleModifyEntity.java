/*
 * Response for editing a schedule. Its data lists stadiums, teams and stages, the match being
 * edited, the league and round types, and the league's start and end. exist_match is keyed by
 * string, and each value holds home and away string lists.
 */
package com.valrilio.az.entries.platform;

import com.valrilio.app.utils.ArrayMap2;

import java.util.List;

/**
 * 赛事赛程编辑api返回的json javabean
 */

public class MatchScheduleModifyEntity {

    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<StadiumBean> stadium;
        public List<TeamBean> team;
        public MatchBean match;
        public List<StageBean> stage;
        public String league_type;
        public String round_type;
        /**
         * exist_match maps a String key to an ExistMatchBean; the map type is ArrayMap2.
         */
        public ArrayMap2<String,ExistMatchBean> exist_match;
        public long league_start;
        public long league_end;

        public static class ExistMatchBean {
            public List<String> home;
            public List<String> away;
        }

        public static class MatchBean {
            /**
             * Starts at 0, so an unset time reads as 0.
             */
            public long match_timestamp = 0; // 开始时间戳
            public String stadium;
            public String stage;
            public String home_id;
            public String away_id;
            public String origin_stream_url;
        }

        public static class TeamBean {

            public String tid;
            public String name;
            public String group;
        }

        /**
         * StageBean and StadiumBean are both k/v string pairs but separate types.
         */
        public static class StageBean {
            public String k;
            public String v;
        }


        public static class StadiumBean {
            public String k;
            public String v;
        }

    }
}
