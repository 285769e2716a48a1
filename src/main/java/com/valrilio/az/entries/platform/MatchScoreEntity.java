/*
 * Score response with a match id, a code, and data giving status and team scores; unlike
 * ScoreBean, the scores here are Strings.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

/**
 * 赛事比分api返回的json
 */

public class MatchScoreEntity {

    public String id; // 赛事id
    public String code;
    public DataBean data;

    public static class DataBean {

        public String status;
        public String status_key;
        public List<TeamsBean> teams;

        public static class TeamsBean {
            public String id;
            public String score;
        }


    }
}
