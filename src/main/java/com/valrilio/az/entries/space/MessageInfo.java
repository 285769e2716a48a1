/*
 * Response wrapper whose message list is reached as data.msg.list. Each level is created eagerly,
 * so that chain does not hit null on a fresh object. The counters stay null until assigned.
 */
package com.valrilio.az.entries.space;

import java.util.ArrayList;
import java.util.List;

public class MessageInfo {

    public String status;
    public String info;

    public Msg data = new Msg(); 

    /**
     * Msg and MsgContent are non-static inner classes, so each needs an enclosing instance; the
     * field initializers here supply it.
     */
    public class Msg{
        public MsgContent msg = new MsgContent();
    }

    public class MsgContent {
        public List<MessageBean> list = new ArrayList<>();
        public int count;
        public boolean flag;
        public boolean readed;
        /**
         * Unread counts are strings, unlike count, so they must be parsed before any arithmetic.
         */
        public String unread_notice_count;
        public String unread_comment_count;
        public String unread_like_count;
    }
}
