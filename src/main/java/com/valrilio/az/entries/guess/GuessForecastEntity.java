/*
 * Describes a list page: a past flag, a banner, DataEntity cards of display strings, and one news
 * item.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessForecastEntity {
    public boolean is_past;
    public String banner;
    public List<DataEntity> list;
    /**
     * Reuses GuessForecastNoticeEntity.ListBean, so its TagBean colors go through
     * TagBean.getColor.
     */
    public GuessForecastNoticeEntity.ListBean news;

    public static class DataEntity {
        public String title;
        public String v_title;
        public String content;
        public String price;
        public String discount;
        public String original;
        public String right_text;
        public String right_bottom_text;
        public String go_text;
        public String type;
        public String can_ab;
        public String icon;
        public String banner;
        public String discount_symbol;
        /**
         * vip holds a whole GuessForecastHeaderEntity rather than only its VipBean.
         */
        public GuessForecastHeaderEntity vip;
    }
}
