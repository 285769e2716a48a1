/*
 * Same shape as MatchScheduleScoreBean but a distinct type, so the two cannot be cast to each
 * other; team scores are Strings.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

/**
 * 比赛赛程轮循比分实体
 */
public class MatchScheduleScoreEntity {


    public String code;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String status;
        public String status_key;
        public List<TeamsBean> teams;

        public static class TeamsBean {
            public String id;
            public String score;
        }
    }
}
