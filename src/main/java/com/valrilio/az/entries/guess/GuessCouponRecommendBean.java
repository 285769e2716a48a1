/*
 * Holds one recommended coupon for display and serves as the base class of GuessCouponBean. Every
 * value, including price and value, is a String, so callers must parse it before doing any
 * arithmetic.
 */
package com.valrilio.az.entries.guess;

public class GuessCouponRecommendBean {
    public String id;

    public String logo;

    public String title;

    //$50
    public String price_text;

    //100.00
    public String price;

    //¥120
    public String origin_price;

    //有效期：2019.02.16-2019.02.22
    public String expire;

    //最低消费100金币
    public String value_symbol;

    //0.03
    public String value;

    //已售
    public String num_text;

}
