/*
 * Price of a payment with and without a coupon, plus the coupon's user id and display texts.
 */
package com.valrilio.az.entries.wallet;

public class PayCouponObject {
    public String o_price; //原价
    public String coupon_price;
    public String coupon_user_id;
    public String original_price;
    public String no_coupon_text;
    public String text;
    public boolean has_coupon;
}
