/*
 * Search response for topics, shaped as status, msg and a DataBean. The DataBean carries the
 * paging cursor, a total and a list of ListBean rows. isSuccess is the only logic; everything else
 * is plain public fields.
 */
package com.valrilio.az.entries.search;

import android.text.TextUtils;

import java.util.List;

public class SearchTopicInfo {
    private static final String SUCCESS = "success";
    public String status;
    public String msg;
    public DataBean data;

    /**
     * Same check as in the other search responses: status must be non-empty and match "success"
     * exactly, so null or "Success" yields false.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(status) && status.equals(SUCCESS);
    }

    /**
     * Static nested, so DataBean and its ListBean rows can be created without an outer
     * SearchTopicInfo.
     */
    public static class DataBean {
        public String next_page;
        public int total;
        public List<ListBean> list;

        /**
         * One topic row. Most counters here (views, replies, support, against, all_img_num) are
         * kept as strings, so callers must parse them before doing arithmetic. is_heats_top and
         * pid are ints and read 0 when never assigned.
         */
        public static class ListBean {
            public String forum_name;

            public String fid;
            public String posttableid;
            public String tid;
            public String authorid;
            public String author;
            public String author_m_uid;
            public String subject;
            public String dateline;
            public String lastpost;
            public String lastposter;
            public String views;
            public String replies;
            public String support;
            public String against;
            public List<String> img_icon;
            public List<String> img_list;
            /**
             * Unlike the plain string image lists beside it, each entry here carries the image
             * size next to its url.
             */
            public List<ImgListV2Bean> img_list_v2;
            public List<String> img_nav;
            public String all_img_num;
            public List<String> all_img_nav;
            public String attachment;
            public String avatar_big;
            public String avatar_middle;
            public String avatar_small;
            public int is_heats_top;
            public int pid;
            public String topic_id;
            public String status;

            public String author_v_auth;
            public String author_url;
            public String lastposter_v_auth;

            /**
             * width and height are ints and start at 0 when unassigned, so any ratio computed from
             * them must guard against dividing by zero.
             */
            public static class ImgListV2Bean {

                public int width;
                public int height;
                public String url;

            }
        }
    }

}
