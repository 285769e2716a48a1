/*
 * Response wrapper holding status, info and data that pairs a video_id with its play_num string.
 */
package com.valrilio.az.entries.video;

public class VideoPlayNumInfo {

    public String status;
    public String info;
    public DataBean data;

    public static class DataBean {
        public String video_id;
        public String play_num;
    }
}
