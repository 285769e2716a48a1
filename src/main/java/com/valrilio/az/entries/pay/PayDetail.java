/*
 * BaseMsg reply carrying a single PayOrderItem as data.
 */
package com.valrilio.az.entries.pay;

import com.valrilio.az.entries.BaseMsg;

public class PayDetail extends BaseMsg {
    public PayOrderItem data;
}
