/*
 * Keeps one process-wide list of video items, created lazily through a holder class, and offers a
 * static lookup of an item's index by its pinglun value.
 */
package com.valrilio.az.ui.contollers.video;

import android.text.TextUtils;

import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoPlaylist {
    private final ArrayList<VideoItemInfo> items = new ArrayList<>();

    public static VideoPlaylist getInstance() {
        return VideoPlaylist.SingletonHolder.INSTANCE;
    }

    /**
     * Null clears the list. Contents are copied into the same instance, so lists already obtained
     * from getItems stay current.
     */
    public void setItems(List<VideoItemInfo> newitems) {
        if (newitems == null) {
            newitems = new ArrayList<>();
        }
        items.clear();
        items.addAll(newitems);
    }

    public ArrayList<VideoItemInfo> getItems() {
        return items;
    }

    private VideoPlaylist() {
    }

    public void clear() {
        items.clear();
    }

    /**
     * Returns 0 both for a match at the first position and when nothing matches or either argument
     * is null; null entries are skipped.
     */
    public static int indexOf(List<VideoItemInfo> source, VideoItemInfo videoItemInfo) {
        if (videoItemInfo != null && source != null) {
            for (int i = 0; i < source.size(); i++) {
                VideoItemInfo info = source.get(i);
                if (info != null) {
                    if (TextUtils.equals(videoItemInfo.pinglun, info.pinglun)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    public static class SingletonHolder {
        private static final VideoPlaylist INSTANCE = new VideoPlaylist();

        private SingletonHolder() {
        }
    }
}
