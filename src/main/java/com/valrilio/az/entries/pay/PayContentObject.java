/*
 * Response record with msg, code and status plus a PayContentInfo holding balance texts, a rate
 * and a recharge_list of PayContentItem options.
 */
package com.valrilio.az.entries.pay;

import java.util.List;

public class PayContentObject {
    public String msg;
    public String code;
    public boolean status;
    /**
     * Starts non-null, so a freshly built object can be read without a null check.
     */
    public PayContentInfo data = new PayContentInfo();

    public class PayContentInfo {
        public String user_id;
        public String username;
        public String username_word;
        public String remain_sum;
        public String remain_sum_word;
        public String remain_sum_cn;
        public String charge_custom;
        public int rate;
        public String price_word;
        public String recharge_list_word;
        public List<PayContentItem> recharge_list;
        public String warn;
    }
}
