/*
 * App hook that StatusForwarder calls when push turns on, with vendor and token, or turns off.
 */
package com.valrilio.az.push.notice;

import android.content.Context;

public interface PushStateCallback {
    void onPushEnabled(Context context, @PushStatusBroadcaster.SourceOnly String vendor, String token);

    void onPushDisabled(Context context);
}
