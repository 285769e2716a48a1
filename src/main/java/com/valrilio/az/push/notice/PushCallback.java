/*
 * Receiver for a parsed push message, implemented by PushNoticeManager to hold pushes for later.
 */
package com.valrilio.az.push.notice;

import com.valrilio.az.entries.space.MsgPush;

public interface PushCallback {
    void onPushMessage(MsgPush rsp);
}
