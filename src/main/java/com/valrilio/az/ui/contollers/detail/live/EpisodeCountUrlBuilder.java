/*
 * Subclass of RewardGiftLoader that changes only the count and page URLs, switching both to their
 * "_ep" variants; the constructor passes every argument straight to the parent.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.content.Context;

import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardListener;

/**
 * 使用分集（_ep）接口路径
 */
public class EpisodeCountUrlBuilder extends RewardGiftLoader {

    public EpisodeCountUrlBuilder(Context context, RewardListener listener, long timeoutMillis, String room_id) {
        super(context, listener, timeoutMillis, room_id);
    }

    @Override
    public String buildCountUrl(String prefix, String roomId) {
        // Example: prefix "p/" and roomId "7" give "p/7_count_ep.htm?abcd=" plus the current
        // millis, so no two calls produce the same URL.
        return new StringBuilder(prefix).append(roomId).append("_count_ep")
                .append(".htm").append("?").append("abcd=").append(System.currentTimeMillis()).toString();
    }

    @Override
    public String buildPageUrl(String prefix, String roomId, int index) {
        // The page index sits between roomId and "_ep": roomId "7" and index 2 give
        // "7_2_ep.htm?abcd=<millis>".
        return new StringBuilder(prefix).append(roomId).append("_").append(index).append("_ep")
                .append(".htm").append("?").append("abcd=").append(System.currentTimeMillis()).toString();
    }
}
