/*
 * Public-field holder for a followed-content section: news and video lists, follow entries,
 * titles, tip strings, a show flag and a blacks_status string.
 */
package com.valrilio.az.entries.live;

import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.ArrayList;

public class CareHeadlineObject {
    public ArrayList<VideoItemInfo> news;
    public String important_title;
    public boolean is_show;
    public String nodata_tip;
    public String refresh_tip;
    public String title;

    public ArrayList<VideoItemInfo> video;
    public ArrayList<FollowInfoBean> follows;
    public String blacks_status;

    public CareHeadlineObject() {
        // Capacity 0 only sets the starting size; the list still grows on add. The point is that
        // the field is never null after construction.
        news = new ArrayList<>(0);
        video = new ArrayList<>(0);
        follows = new ArrayList<>();
    }
}
