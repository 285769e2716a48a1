/*
 * Carries one payment entry: order number, gold, price, message and reward id as strings, plus an
 * alert and the payment details.
 */
package com.valrilio.az.entries.wallet;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class ZbbPayInfoItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String order_no; // 订单号
    public String gold;
    public String price;
    public String msg;
    public String reward_id;
    public ZbbPayAlert alert;
    /**
     * Gson fills payX from the JSON key "pay", and getPay and setPay read and write this same
     * field.
     */
    @SerializedName("pay")
    public ZbbPayObject payX;

    public ZbbPayAlert getAlert() {
        return alert;
    }

    public ZbbPayObject getPay() {
        return payX;
    }

    public void setAlert(ZbbPayAlert alert) {
        this.alert = alert;
    }

    public void setPay(ZbbPayObject pay) {
        this.payX = pay;
    }
}
