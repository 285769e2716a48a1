/*
 * Response wrapper for one author's video page, with a status plus data holding total, prev_date,
 * the author's name, avatar and description, and a list of VideoItemInfo.
 */
package com.valrilio.az.entries.video;

import java.util.List;

public class SelfMediaInfo {

    public String status;
    public DataBean data;

    public static class DataBean {
        public String total;
        public String prev_date;
        public String author_name;
        public String author_avatar;
        public String author_desc;
        public List<VideoItemInfo> list;

    }
}
