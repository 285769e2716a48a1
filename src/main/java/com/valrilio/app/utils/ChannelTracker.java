package com.valrilio.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.ui.contollers.detail.DetailParam;

/** Counts the live channels users open from a match page, by channel name. */
public class ChannelTracker {

    private ChannelTracker() {
    }

    public static void onChannelOpened(Context context, DetailParam detailParam, Channel channel) {
        if (context == null || channel == null) {
            return;
        }
        String label = !TextUtils.isEmpty(channel.name) ? channel.name : channel.type;
        StatisticsReporter.count(context, "play_channel", label);
    }
}
