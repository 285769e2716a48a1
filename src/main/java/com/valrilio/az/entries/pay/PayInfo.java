/*
 * Value bundle of name, detail text, price and out_trade_no, all set together by the one
 * constructor.
 */
package com.valrilio.az.entries.pay;

public class PayInfo {
    public String name;
    public String detailInfo;
    public String price;
    public String out_trade_no;

    public PayInfo(String name, String detailInfo, String price, String out_trade_no) {
        this.name = name;
        this.detailInfo = detailInfo;
        this.price = price;
        this.out_trade_no = out_trade_no;
    }
}
