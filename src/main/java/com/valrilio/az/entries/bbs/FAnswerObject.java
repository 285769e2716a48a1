/*
 * Response shape with an int status, a mesg string and a nested Data page. Data holds paging
 * counters, a BbsUserInfo block and a list of FMessageItem entries. All fields are public and have
 * no defaults, so data, list and bbs_user_info stay null when the source leaves them out.
 */
package com.valrilio.az.entries.bbs;

import java.util.List;

public class FAnswerObject {

    public int status;
    public String mesg;

    public Data data;

    public static class Data {
        /**
         * These ints default to 0 when unset, so a 0 here cannot be told apart from a value that
         * was never filled.
         */
        public int cur_page;
        public int max_page;
        public int per_page_num;

        public BbsUserInfo bbs_user_info;
        public List<FMessageItem> list;


        public static class BbsUserInfo {
            public String adminid;
            public String timeoffset;
            public String uid;
            public String username;
            /**
             * mobile_uid, ban_type and speak_check are ints while the other user fields are
             * strings, so numeric-looking values such as uid need parsing before arithmetic.
             */
            public int mobile_uid;
            public String mobile_username;
            public int ban_type;
            public int speak_check;
            public String email;
            public String newpm;
            public String status;
            public String conisbind;
            public String freeze;
            public String new_message;
            public String notifysound;
            public String onlyacceptfriendpm;
            public String emailstatus;
            public String credits;
            public String avatar_middle;
            public String avatar_small;
            public String bio;
            public String platform;
            public String avatarstatus;
            public String extgroupids;
            public String newprompt;
            public String videophotostatus;
            public String regdate;
            public String accessmasks;
            public String allowadmincp;
            public String groupid;
            public String v_auth;
            public String avatar_big;
            public String groupexpiry;
        }
    }
}
