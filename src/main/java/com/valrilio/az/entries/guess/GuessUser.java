/*
 * Wraps a user record and a list of order items, each item a flat set of string fields about one
 * pick and its match. Access goes through the getters and setters, and the list field starts
 * empty.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class GuessUser {
    public static ChangeQuickRedirect changeQuickRedirect;
    private UserInfo userinfo;
    /**
     * Starts as an empty list, so getOrder_list returns non-null until setOrder_list stores
     * another list, which may be null.
     */
    private List<Item> order_list = new ArrayList<>(0);

    public List<Item> getOrder_list() {
        return order_list;
    }

    public static class Item {
        public String id;

        public String username;
        public String usercode;
        public String guess_title;

        public String option_title;
        public String real_answer;
        public String answer_id;
        /**
         * status and odds are kept as strings, and nothing here parses them.
         */
        public String status;
        public String odds;

        public String createtime;
        public String updatetime;

        public String bet_credit;
        public String platform;

        public String league;
        public String home_team;
        public String visit_team;
        public String match_time;
        public String url;
        public String guess_id;
        public String saishiid;
    }

    public UserInfo getUserInfo() {
        return userinfo;
    }

    public void setOrder_list(List<Item> order_list) {
        this.order_list = order_list;
    }

    public void setUserInfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
