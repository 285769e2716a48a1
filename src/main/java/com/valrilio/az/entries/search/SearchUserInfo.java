/*
 * Search response for users, with paging fields, status, msg, an optional notice and a list of
 * UserItem. Follower counts are stored as text in fansnum, and the helpers parse it and write it
 * back, so its contents must stay a plain decimal integer.
 */
package com.valrilio.az.entries.search;

import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.entries.SearchPublicityHintBean;

import java.util.List;

public class SearchUserInfo {

    public int total;
    public String next_page;
    public String status;
    public String msg;
    public SearchPublicityHintBean notice;

    /**
     * Implements IMultiType so user rows can share a multi-type list with other items,
     * distinguished by getViewType.
     */
    public static class UserItem implements IMultiType {

        public String userid;
        public String username;
        public String city;
        public String fansnum;
        public String isauth;
        public String logo;
        public String is_follow;
        public String gender;
        public String auth_type;
        public String m_uid;
        public String platform;

        /**
         * Integer.parseInt throws NumberFormatException when fansnum is null, empty or not a
         * decimal integer.
         */
        public int getFansNum() {
            return Integer.parseInt(fansnum);
        }

        /**
         * Parses, adds one and stores the result back as text: "41" becomes "42". It throws on the
         * same input as getFansNum.
         */
        public void addFansNum() {
            fansnum = String.valueOf(Integer.parseInt(fansnum) + 1);
        }

        /**
         * Parses, subtracts one and stores the result as text: "1" becomes "0", and "0" becomes
         * "-1".
         */
        public void subFansNum() {
            fansnum = String.valueOf(Integer.parseInt(fansnum) - 1);
        }

        @Override
        public int getViewType() {
            return 11;
        }
    }
    public List<UserItem> list;
    public String s;
    public String searchtime;
}
