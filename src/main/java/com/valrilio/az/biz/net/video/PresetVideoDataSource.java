/*
 * Serves a fixed, caller-supplied list of videos through the PortraitHeadlineDataSource interface.
 * refresh returns that same list object on every call, hasMore is false and loadMore returns null,
 * so no second page is ever requested.
 */
package com.valrilio.az.biz.net.video;

import android.content.Context;

import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.ArrayList;

public class PresetVideoDataSource extends PortraitHeadlineDataSource {

    public PresetVideoDataSource(Context context, VideoItemInfo preVideo, ArrayList<VideoItemInfo> items, String source, String specialChannel) {
        super(context, preVideo, source, specialChannel);
        this.items = items;
    }

    @Override
    public ArrayList<VideoItemInfo> refresh() throws Exception {
        return items;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public ArrayList<VideoItemInfo> loadMore() throws Exception {
        return null;
    }

    private ArrayList<VideoItemInfo> items;
}
