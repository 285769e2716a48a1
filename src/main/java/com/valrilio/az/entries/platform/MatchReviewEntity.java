/*
 * One replay item: time, thumbnail, title, int id and video url.
 */
package com.valrilio.az.entries.platform;

/**
 * 回放实体类
 */

public class MatchReviewEntity {
    public String time;
    public String thumbnail;
    public String title;
    public int id;
    public String video_url;
}
