/*
 * Wraps a gift-list response: status, code and message, plus GiftData with common and VIP gift
 * lists, number choices and remaining balances.
 */
package com.valrilio.az.entries.guess;

import com.google.gson.annotations.SerializedName;
import com.valrilio.az.entries.detail.reward.RewardGiftResult;

import java.util.List;

public class GuessMemberGiftEntity {
    public boolean status = false;
    public int code;
    public String msg;

    public GiftData data;

    /**
     * GiftData and Gifts are non-static inner classes, so each instance belongs to an enclosing
     * instance.
     */
    public class GiftData {
        public int show_style = 2;
        public String title;
        public Gifts gifts;
        public List<Integer> number;
        /**
         * Gson reads this from remain_sum_goal or remain_sum_gold.
         */
        @SerializedName(alternate={"remain_sum_gold"},value="remain_sum_goal")
        public String remain_sum_goal;
        public String remain_sum_babi;
        public boolean is_vip = false;
        public String custom;
        public class Gifts {
            public List<RewardGiftResult.RewardGift> common;
            public List<RewardGiftResult.RewardGift> vip;
        }
    }

    public static class LeftItem{
        public String value;
        public boolean go_to_recharge; //充值
    }
}
