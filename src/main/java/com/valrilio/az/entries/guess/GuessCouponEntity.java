/*
 * Flat record of one coupon: price, id, logo, title, url, expiry, condition, price symbol and
 * subtitle. Every field is a public String that defaults to null.
 */
package com.valrilio.az.entries.guess;

/**
 * status !="0"，条件不满足，且点击跳转使用帮助页
 */
public class GuessCouponEntity {

    public String price;
    public String id;
    public String logo;
    public String title;
    public String url;
    public String expire;

    public String condition;
    public String price_symbol;
    public String subTitle;
}
