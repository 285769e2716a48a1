/*
 * Same feed as HeadlineVideoDataSource, but loadMore and refresh request the configured portrait
 * recommendation URL, since getRecommendUrl is the only method overridden.
 */
package com.valrilio.az.biz.net.video;

import android.content.Context;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.video.VideoItemInfo;

public class PortraitHeadlineDataSource extends HeadlineVideoDataSource {

    public PortraitHeadlineDataSource(Context context, VideoItemInfo video, String sourcePosition, String sourceFrom) {
        super(context, video, sourcePosition, sourceFrom);
    }

    @Override
    public String getRecommendUrl() {
        return ConfigManager.getConfig().s_video.portrait_recommend_url;
    }
}
