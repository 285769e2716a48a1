/*
 * Response that extends BaseMsg and holds a list of RewardItem entries with a last_id string. data
 * and its list start non-null and empty.
 */
package com.valrilio.az.entries.menu;

import com.valrilio.az.entries.BaseMsg;

import java.util.ArrayList;
import java.util.List;

public class RewardObject extends BaseMsg {

    public RewardObjectData data = new RewardObjectData();

    /**
     * Inner (non-static) class, so creating one directly needs an enclosing RewardObject.
     */
    public class RewardItem {
        public String anchor_name;
        public String date;
        public String record_id;
        public String sum;
    }

    public class RewardObjectData {
        public String anchor_name_word;
        public String last_id;
        public List<RewardItem> list = new ArrayList<>();
    }

}
