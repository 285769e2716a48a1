/*
 * Contract for a push SDK backend that PushManager drives: start, tag update, stop, resume and
 * registration id lookup.
 */
package com.valrilio.az.push.notice;

import android.content.Context;

import java.util.Set;

public interface PushProvider {
    void initPush(Context context);

    void setTags(Context context, Set<String> tags);

    void stopPush(Context context);

    void resumePush(Context context);

    String getRegistrationId();
}
