/*
 * Models a message-status response in which data nests a flag block (all), a message block (msg)
 * with its item list, and optional kick info, alongside the info and status strings. The field
 * initializers guarantee that data, data.all, data.msg and data.msg.list are non-null on a new
 * object. getCountStr prefers count_text and falls back to the numeric count.
 */
package com.valrilio.az.entries.space;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.account.KickInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息类
 */
public class MsgInfo {
    public Msg data = new Msg();
    public String info;
    public String status;

    public class Msg {
        public MsgAll all = new MsgAll();
        public MsgContent msg = new MsgContent();
        public KickInfo kick_info;
    }

    public class MsgAll {
        public boolean notify_flag;
        public int notify_code;
    }

    public class MsgContent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean readed;
        public List<MsgItem> list = new ArrayList<>();
        public int count;
        public String count_text;

        public boolean flag;

        public String getCountStr() {

            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2833, new Class[0],
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            }

            String msgCount = count_text;

            // A non-empty count_text always wins. When count_text is empty and count is 5, the
            // result is "5". When count is 0, the original null or empty count_text is returned
            // unchanged.
            if (TextUtils.isEmpty(msgCount) && count > 0) {


                msgCount = String.valueOf(count);
            }
            return msgCount;
        }
    }

    public class MsgItem {
        public String id;
        public String readtime = "";
        public String createtime = "";
        public String type;
        public String label;
        public String author;
        public String title;
        public String author_uid;
        public String effecttime;
    }

}
