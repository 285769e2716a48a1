/*
 * Holds header data: two flags, total and date strings, a list of GoodAtBean title-and-color tags,
 * and a VipBean with type strings, an auth flag and price texts.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessForecastHeaderEntity {
    public boolean is_vip;
    public boolean is_subscribed;
    public String total;
    /**
     * lock_time is an int, while the other time values here are strings.
     */
    public int lock_time;
    public String updated_at;
    public String expire_date;
    public String banner;
    public List<GoodAtBean> good_at;
    public VipBean vip;

    public static class VipBean {
        public String type;
        public String p_type;
        public boolean auth;
        public String price;
        public String price_text;
        public String go_text;
    }

    public static class GoodAtBean {
        public String title;
        public String color;
    }
}
