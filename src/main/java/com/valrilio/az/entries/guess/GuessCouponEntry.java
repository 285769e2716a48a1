/*
 * Wraps a coupon page: the coupon list plus a titled recommend_list of recommended coupons.
 * CouponTitle is a one-field holder built straight from a title string.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessCouponEntry {

    public static class CouponTitle{
        public String title;
        public CouponTitle(String title) {
            this.title = title;
        }
    }

    public static class RecommendList{
        public String title;
        public List<GuessCouponRecommendBean> list;
    }

    public RecommendList recommend_list;

    public List<GuessCouponBean> list;
}
