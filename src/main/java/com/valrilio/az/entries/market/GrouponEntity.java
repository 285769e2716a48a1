/*
 * Group-buy list item as received: prices, sales count and links stay unparsed strings, and the
 * coupon list reuses ProductEntity.MarketCouponBean; it has no behaviour of its own.
 */
package com.valrilio.az.entries.market;

import java.util.List;

public class GrouponEntity {

    public String id;
    public String product_id;
    public String title;
    public String price;
    public String m_price;
    public String old_price;
    public String pict_url;
    public String sale_num;
    public String product_url;
    public String coupon_con;
    public String coupon_url;
    public String price_content;
    public String mall_name;
    public String mall_icon;
    public String coupon_color;
    public List<ProductEntity.MarketCouponBean> coupon;
    public String corner_color;
    public String corner_con;
    
}
