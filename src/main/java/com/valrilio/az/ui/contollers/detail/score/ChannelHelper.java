/*
 * Static helpers for matching, locating and remembering live channels in lists where each channel
 * may carry a sub_list of child channels. Lookups by id search top-level channels first, then
 * their sub channels. The last chosen channel id is saved per sport in settings storage by
 * saveLastChannelId. findLastSubChannel reads that id back to choose a default sub channel.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.text.TextUtils;

import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

/**
 *
 * Channel find utils.
 *
 */
public class ChannelHelper {

    private ChannelHelper(){}

    /**
     * Two channels match by id when both ids are non-empty; otherwise they match by URL. Null on
     * either side gives false.
     */
    public static boolean isSameChannel(Channel channel1, Channel channel2) {
        if (channel1 != null && channel2 != null) {
            if (!TextUtils.isEmpty(channel1.channel_id)
                    && !TextUtils.isEmpty(channel2.channel_id)) {
                return TextUtils.equals(channel1.channel_id, channel2.channel_id);
            } else {
                return !TextUtils.isEmpty(channel1.url)
                        && !TextUtils.isEmpty(channel2.url)
                        && channel1.url.contains(channel2.url);
            }
        }

        return false;
    }

    /**
     * Returns the top-level index, even when the match is in a sub channel. For example, if the id
     * belongs to a child of the channel at position 3, the result is 3.
     */
    public static int indexOfChannel(String channelId, List<Channel> channels) {
        if (channels != null && !TextUtils.isEmpty(channelId)) {
            int count = channels.size();
            Channel channel;
            for (int i = 0; i < count; i++) {
                channel = channels.get(i);
                if (TextUtils.equals(channelId, channel.channel_id)) {
                    return i;
                }
                if (channel.sub_list != null && channel.sub_list.size() > 0) {
                    for (Channel subChannel : channel.sub_list) {
                        if (TextUtils.equals(channelId, subChannel.channel_id)) {
                            return i;
                        }
                    }
                }
            }
        }
        // Falls back to 0 for a null list, an empty id or no match, the same value as a match at
        // the first position.
        return 0;
    }

    /**
     * Unlike indexOfChannel, returns the matching sub channel itself rather than its parent.
     * Returns null when nothing matches.
     */
    public static Channel findChannelById(String channelId, List<Channel> data) {
        if (data != null && !TextUtils.isEmpty(channelId)) {
            for (Channel channel : data) {
                if (TextUtils.equals(channelId, channel.channel_id)) {
                    return channel;
                }
                if (channel.sub_list != null && channel.sub_list.size() > 0) {
                    for (Channel subChannel : channel.sub_list) {
                        if (TextUtils.equals(channelId, subChannel.channel_id)) {
                            return subChannel;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static Channel getChannelAt(int index, List<Channel> data) {
        return data != null && index >= 0 && index < data.size() ?
                data.get(index) : null;

    }

    /**
     * Only sport ids 2 (football key) and 1 (basketball key) are stored; an empty id or any other
     * sport id writes nothing.
     */
    public static void saveLastChannelId(String channelId, int sportId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        String key = null;
        if (sportId == 2) {
            key = "football_channel_last_id";
        } else if (sportId == 1) {
            key = "basketball_channel_last_id";
        }
        if (key != null) {
            LocalStorageProvider.settingsStorage().putAndCommit(key, channelId);
        }
    }

    // 足球和篮球，如果有子频道，默认其中一个；
    public static Channel findLastSubChannel(Channel lastChannel, int sport) {
        // Returns null when there is no channel or its sub list has no entries, and also for
        // sports other than 1 and 2.
        if (lastChannel == null || ListUtils.size(lastChannel.sub_list) == 0) {
            return null;
        }
        if (sport != 2 && sport != 1) {
            return null;
        }
        String key = null;
        if (sport == 2) {
            key = "football_channel_last_id";
        } else if (sport == 1) {
            key = "basketball_channel_last_id";
        }
        // Reads the id saved by saveLastChannelId under the same sport's key and compares it only
        // against this channel's sub channels.
        String id = LocalStorageProvider.settingsStorage().get(key, "");
        for (Channel channel : lastChannel.sub_list) {
            if (TextUtils.equals(id, channel.channel_id)) {
                return channel;
            }
        }
        // If the saved id matches no sub channel, the first sub channel is the default.
        return lastChannel.sub_list.get(0);
    }
}
