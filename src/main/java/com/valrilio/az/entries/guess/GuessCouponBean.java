/*
 * Adds condition text, a subtitle, a target url and a price symbol to the fields of a recommended
 * coupon.
 */
package com.valrilio.az.entries.guess;

public class GuessCouponBean  extends  GuessCouponRecommendBean{
    //status !="0"，条件不满足，且点击跳转使用帮助页
    public String condition;
    public String subTitle;
    public String url;
    public String price_symbol;
}
