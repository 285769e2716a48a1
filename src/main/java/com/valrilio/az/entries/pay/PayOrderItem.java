/*
 * Order record used by PayDetail and PayOrderObject; every field is a String, amounts and times
 * included, and several have a companion field ending in _word.
 */
package com.valrilio.az.entries.pay;

public class PayOrderItem {
    public String id;
    public String type;
    public String type_word;
    public String user_id;
    public String admin_id;
    public String add_time;
    public String add_time_word;
    public String update_time;
    public String order_no;
    public String order_no_word;
    public String trade_no;
    public String trade_no_word;
    /**
     * Amount kept as text, so numeric use needs parsing and a null check.
     */
    public String sum;
    public String sum_word;
    public String price;
    public String pay_price;
    public String status;
    public String status_cn;
    public String remark;
    public String date;
    public String time;
    public String transfer_time;
    public String transfer_time_word;
}
