/*
 * Wraps a pushed notice in msg, whose type string selects between a reply payload and a guess
 * payload. hasGuessData confirms the guess case only when ep is present, and getCountStr builds
 * the count text with the same rule as MsgInfo.
 */
package com.valrilio.az.entries.space;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MsgPush {

    /**
     * Created eagerly, so msg is non-null on a new MsgPush.
     */
    public MsgPushBean msg = new MsgPushBean();


    public static class MsgPushBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String flag;
        public int count;
        public String count_text;
        public String type;

        public ReplyBean reply;

        public GuessBean ep;

        public static final String TYPE_NOTICE_REPLAY = "1";
        public static final String TYPE_NOTICE_GUESS = "3";




        // 是否有猜数据
        public boolean hasGuessData() {

            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2835, new Class[0],
                    Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            }
            // Both parts are required: type "3" with a null ep gives false, and so does a present
            // ep with type "1". A null type just fails the equals test.
            return TextUtils.equals(TYPE_NOTICE_GUESS,type) && ep != null;
        }

        public String getCountStr(){

            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2834, new Class[0],
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            }

            String msgCount = count_text;
            // For example, an empty count_text with count 12 yields "12", while count 0 returns
            // the original null or empty value.
            if (TextUtils.isEmpty(msgCount) && count > 0){

                msgCount = String.valueOf(count);
            }


            return msgCount;

        }


    }

    public static class GuessBean {
        public String title;
        public String content;
        public String click;
        public String url;
        public String source;
        public int second;
    }

    public static class ReplyBean {

        public String username;
        public String url;
        public String avatar;
        public String content;
        public String id;
        public String usercode;
        public String source;
    }
}
