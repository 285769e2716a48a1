/*
 * Coupon bundle with price, tips, three describe texts (plain, disabled, night) and Item entries
 * that carry display texts and a value.
 */
package com.valrilio.az.entries.wallet;

import java.util.List;

public class CouponPackage {

    public List<Item> coupon_list;
    public String describe;
    public String describe_disabled;
    public String describe_night;
    public String price;
    public String tips;

    public static class Item {
        public String down_text;
        public String up_text;
        public String value;
        public String value_text;
    }
}
