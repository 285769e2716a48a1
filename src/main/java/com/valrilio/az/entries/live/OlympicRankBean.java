/*
 * Medal table with a tab image, a link and ranked rows.
 */
package com.valrilio.az.entries.live;

import java.util.List;

public class OlympicRankBean {
    public OlympicBean.TabImageBean tab_img;
    public String url;
    public List<RankListBean> list;

    /**
     * Every count and the ranking are strings, so any arithmetic or sorting needs parsing first.
     */
    public static class RankListBean {
        public String bronze_medal;
        public String country_area;
        public String country_area_logo;
        public String gold_medal;
        public String highlight; // 高亮
        public String medal_count;
        public String ranking;
        public String silver_medal;
        public String url;
    }
}
