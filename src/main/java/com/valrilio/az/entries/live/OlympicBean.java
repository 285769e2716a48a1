/*
 * Gathers hot schedules, a medal list, topic cards and videos; list starts empty, and the other
 * fields stay null until filled.
 */
package com.valrilio.az.entries.live;

import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 奥运赛事数据.
 */
public class OlympicBean {

    public OlympicSchedulesBean hot_schedules;
    public OlympicRankBean medal_list;
    public List<TopicsBean> topics;
    public List<VideoItemInfo> list = new ArrayList<>();

    /**
     * Light and dark image strings, reached through TabImageBean.android.
     */
    public static class AndroidImageBean {
        public String light;
        public String dark;
    }

    public static class TabImageBean {
        public AndroidImageBean android;
    }

    /**
     * A topic card: cover image, its integer width and height, and a link.
     */
    public static class TopicsBean {
        public String cover;
        public int cover_width;
        public int cover_height;
        public String url;
    }
}
