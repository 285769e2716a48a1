/*
 * Result of a reply request: string status and mesg around FReplyList, which carries an FPostItem
 * together with title, pid, content, verification and binding fields.
 */
package com.valrilio.az.entries.bbs;

import java.util.ArrayList;

public class FReplyData {

    public String status;
    public String mesg;
    public FReplyList data;

    public class FReplyList {

        public String title;
        public String pid;
        public String gateway_verify;
        public String act;
        public String content;
        public FPostItem list;
        public String verify_id;
        public boolean bind_force;
        /**
         * Starts as an empty list, not null.
         */
        public ArrayList<String> bind_platform = new ArrayList<>();
    }
}
