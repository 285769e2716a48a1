/*
 * Picks a playable stream for a channel and keeps channel lists in step with fresh video data.
 * getChannelSource reads the definition index and play options from a CommonVideoScoreView and
 * passes them to resolveSource, which returns a (url, name) pair. mergeVideoUrls copies url data
 * from beans onto channels with the same channel_id. selectChannel points the view at the list
 * entry whose id matches its current channel.
 */
package com.valrilio.az.ui.contollers.detail.score.common;

import android.text.TextUtils;

import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.live.LiveItemVideoListBean;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

import kotlin.Pair;

public class ChannelHelper {

    private ChannelHelper() {

    }

    /**
     * A null view falls back to index 0 and no options, which selects the first definition and the
     * primary url.
     */
    public static Pair<String, String> getChannelSource(Channel channel, CommonVideoScoreView view) {
        int index = 0;
        PlayOptions options = null;
        if (view != null) {
            index = view.getDefinitionIndex();
            options = view.getPlayOptions();
        }
        return resolveSource(channel, index, options);
    }

    /**
     * The channel must be non-null, since its fields are read directly. The result starts from the
     * channel's own url and name, and both are replaced by url_list[index] when that entry exists
     * and is non-null. With preferBackup set, a non-empty backup_url wins at whichever level is
     * chosen. Example: index 2 with a two-item list keeps the channel's url and name.
     */
    public static Pair<String, String> resolveSource(Channel channel, int index, PlayOptions options) {
        String name = channel.name;
        boolean preferBackup = options != null && options.preferBackup;
        String url = preferBackup && !TextUtils.isEmpty(channel.backup_url) ? channel.backup_url : channel.url;
        List<Channel.VideoDefinition> urlList = channel.url_list;
        if (!CollectionUtils.isEmpty(urlList) && urlList.size() > index) {
            Channel.VideoDefinition defItem = urlList.get(index);
            if (defItem != null) {
                name = defItem.text;
                url = preferBackup && !TextUtils.isEmpty(defItem.backup_url) ? defItem.backup_url : defItem.url;
            }
        }
        return new Pair<>(url, name);
    }

    public static void mergeVideoUrls(List<Channel> list, List<LiveItemVideoListBean> urlList) {
        if (CollectionUtils.isEmpty(list) || CollectionUtils.isEmpty(urlList)) {
            return;
        }

        for (Channel channel : list) {
            // Take the matching bean's url list, or else its single url
            for (LiveItemVideoListBean bean : urlList) {
                // Only the first bean with a matching id is used, because the break skips any
                // later duplicates.
                if (TextUtils.equals(bean.channel_id, channel.channel_id)) {
                    if (!CollectionUtils.isEmpty(bean.url_list)) {
                        channel.url_list = bean.url_list;
                    } else if (!TextUtils.isEmpty(bean.url)) {
                        channel.url_list = bean.url_list;
                        // A bean with only a single url sets both the primary and the backup url,
                        // so preferBackup resolves to the same stream.
                        channel.url = channel.backup_url = bean.url;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Stores on the view the list's own Channel object whose channel_id equals the current
     * channel's id, together with its position. Nothing changes if no id matches.
     */
    public static void selectChannel(List<Channel> list, CommonVideoScoreView view) {
        if (view == null || CollectionUtils.isEmpty(list)) {
            return;
        }
        Channel curChannel = view.getLiveChannel();
        if (curChannel == null) {
            return;
        }
        String channelId = curChannel.channel_id;
        for (int i = 0; i < list.size(); i++) {
            Channel channel = list.get(i);
            if (channel != null && TextUtils.equals(channelId,channel.channel_id)) {
                view.setLiveChannel(channel);
                view.setChannelIndex(i);
                break;
            }
        }
    }


}
