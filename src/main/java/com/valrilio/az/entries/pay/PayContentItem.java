/*
 * One entry of PayContentInfo.recharge_list; the constructor fills only price and name, leaving
 * every other field null.
 */
package com.valrilio.az.entries.pay;

public class PayContentItem {
    public String id;
    public String product_id;
    public String name;
    public String price;
    public String price_cn;
    public String status;
    public String sum;
    public String update_time;
    public String add_time;

    public PayContentItem(String price, String name) {
        this.price = price;
        this.name = name;
    }
}
