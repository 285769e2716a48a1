/*
 * BaseMsg reply whose data holds a content string and a msg string.
 */
package com.valrilio.az.entries.pay;

import com.valrilio.az.entries.BaseMsg;

public class PayChange extends BaseMsg {
    public PayChangeItem data = new PayChangeItem();
    public class PayChangeItem {
        public String content;
        public String msg;
    }
}
