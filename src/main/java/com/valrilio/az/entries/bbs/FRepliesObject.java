/*
 * Reply-page response: numeric status and mesg around Data, which holds paging numbers, a
 * BbsUserInfo username and the FPostItem list.
 */
package com.valrilio.az.entries.bbs;

import java.util.List;

public class FRepliesObject {
    public int status;
    public String mesg;

    public Data data;

    /**
     * Static nested, so it needs no enclosing instance; list has no initialiser and stays null
     * unless assigned.
     */
    public static class Data {
        public int per_page_num;
        public int cur_page;
        public int max_page;
        public BbsUserInfo bbs_user_info;

        public List<FPostItem> list;
        public static class BbsUserInfo {
            public String username;
        }
    }
}
