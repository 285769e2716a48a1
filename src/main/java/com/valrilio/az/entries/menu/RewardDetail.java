/*
 * Response that extends BaseMsg and carries one RewardData payload, which is null until it is
 * assigned.
 */
package com.valrilio.az.entries.menu;

import com.valrilio.az.entries.BaseMsg;

public class RewardDetail extends BaseMsg {

    public RewardData data;

    /**
     * Inner (non-static) class, so creating one directly needs an enclosing RewardDetail.
     */
    public class RewardData {
        public String add_time;
        public String add_time_word;
        public String anchor_name;
        public String anchor_name_word;
        public String match_info;
        public String match_info_word;
        public String sum;
    }
}
