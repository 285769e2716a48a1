/*
 * Reads a channel's ad window from its string time fields and compares it with the server clock.
 * parseTime passes 0 as the default to ParseUtils. Parsed values are multiplied by
 * MILLIS_PER_SECOND before they are compared with ConfigManager.getServerTime().
 */
package com.valrilio.az.ui.contollers.detail.score.common;

import com.valrilio.az.entries.detail.Channel;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.ParseUtils;

public class ChannelTimes {

    private static final long MILLIS_PER_SECOND = 1000;

    private ChannelTimes() {

    }

    public static long getStartTime(Channel channel) {
        if (channel == null) {
            return 0;
        }

        return parseTime(channel.start_time);
    }

    /**
     * 投放直播链接过期时间
     */
    public static long getEndTime(Channel channel) {
        if (channel == null) {
            return 0;
        }

        return parseTime(channel.end_time);
    }

    /**
     * 投放直播链接倒计时时间
     */
    public static long getCountdownTime(Channel channel) {
        if (channel == null) {
            return 0;
        }

        return parseTime(channel.countdown_time);
    }

    /**
     * The ad is live when get_ad is set, any end time has not passed, and the start has been
     * reached. An end of 0 means no expiry. Example: start 100, end 200, server time 150000 gives
     * true.
     */
    public static boolean isAdLive(Channel channel) {
        if (channel == null || !channel.get_ad) {
            return false;
        }

        long endTime = getEndTime(channel);
        if (endTime > 0 && ConfigManager.getServerTime() > endTime * MILLIS_PER_SECOND) {
            return false;
        }

        return getStartTime(channel) * MILLIS_PER_SECOND <= ConfigManager.getServerTime();
    }

    /**
     * Uses the same window as isAdLive, but this is true only before the start.
     */
    public static boolean isAdUpcoming(Channel channel) {
        if (channel == null || !channel.get_ad) {
            return false;
        }

        long endTime = getEndTime(channel);
        if (endTime > 0 && ConfigManager.getServerTime() > endTime * MILLIS_PER_SECOND) {
            return false;
        }

        return getStartTime(channel) * MILLIS_PER_SECOND > ConfigManager.getServerTime();
    }

    private static long parseTime(String time) {
        return ParseUtils.parseLongOrDefault(time, 0L);
    }
}
