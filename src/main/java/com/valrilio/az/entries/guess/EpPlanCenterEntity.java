/*
 * Holds one page of an expert plan listing: page and has_next for paging, a header reused from
 * EpPlanEntity, the expert's profile with subscription state, and plan rows, each with a price,
 * purchase flags and a match list.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class EpPlanCenterEntity {

    public String page;

    public EpPlanEntity.TopBean top;

    public UserBean user;

    public List<ListBean> list;

    /**
     * Boxed Boolean, so it stays null when absent, and unboxing it then throws.
     */
    public Boolean has_next;

    public static class UserBean {

        public String username, usercode, logo, summary, ab;
        public String percent_text, percent_str, percent_symbol, percent_color, percent_color_dark;
        public List<ExpertTagEntity> color_tags;

        public boolean is_subscribed;

        public boolean isSubscribed() {
            return is_subscribed;
        }

        public void setSubscribed(boolean subscribed) {
            is_subscribed = subscribed;
        }
    }

    public static class ListBean {
        public String plan_id, title, result, left_text, right_text, scheme_id;

        public String price, expire_time, btn, price_text;
        /**
         * Starts as true when the object is built with the no-argument constructor, while can_buy
         * and is_buy start as false.
         */
        public boolean ignore_buy = true;
        public boolean can_buy, is_buy;

        public List<GuessRecommendDetailEntry.RecommendGuessMatchEntity> match_list;
    }
}
