/*
 * Response holder for match detail: status, msg and a DataBean carrying title, teams with scores,
 * stream and share fields, and a manager flag.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

/**
 * 赛事详情
 */

public class MatchDetailEntity {
    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String title;
        public String status;
        public String status_key;
        public boolean is_manager; // 是否为管理员 true为管理员 false为非管理员
        public List<TeamsBean> teams;
        public String address;
        public String stream_url;
        public String pinglun;
        public long match_time;
        /**
         * type starts at 199 and keeps that value unless the parsed data or a caller sets it.
         */
        public int type = 199;
        public String video_title;
        public String share_content;
        public String share_logo;
        public String share_url;

        public static class TeamsBean {
            public String id;
            public String name;
            public String logo;
            /**
             * score is a String, so numeric use needs parsing, and Integer.parseInt throws on null
             * or non-digit text.
             */
            public String score;
        }
    }
}
