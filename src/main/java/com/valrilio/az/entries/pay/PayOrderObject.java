/*
 * BaseMsg reply holding last_id and a list of PayOrderItem.
 */
package com.valrilio.az.entries.pay;

import com.valrilio.az.entries.BaseMsg;

import java.util.ArrayList;
import java.util.List;

public class PayOrderObject extends BaseMsg {
    public PayOrderData data = new PayOrderData();

    public class PayOrderData {
        public String last_id;
        /**
         * Starts as an empty list, so iteration works before any items are added.
         */
        public List<PayOrderItem> list = new ArrayList<PayOrderItem>();
    }
}
