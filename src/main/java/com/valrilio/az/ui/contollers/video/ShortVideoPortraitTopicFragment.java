/*
 * Topic version of the portrait video fragment: it takes the topic id, source, extra string, start
 * index and cache key from its arguments, looks the video list up in VideoListCache and starts on
 * the item at the start index. createDataSource then seeds a TopicDetailDataSource with that list,
 * item and index, and onPageChanged scrolls the pager back to the start index.
 */
package com.valrilio.az.ui.contollers.video;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.net.video.PortraitHeadlineDataSource;
import com.valrilio.az.biz.net.video.TopicDetailDataSource;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoStateInfo;
import com.valrilio.app.utils.CollectionUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * @apiNote 专题的竖屏视频页面
 */
public class ShortVideoPortraitTopicFragment extends ShortVideoPortraitFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled only by readArguments; until it runs they are still null or 0, which createDataSource
     * would receive as they are.
     */
    private String topicId;
    private int startIndex;
    private ArrayList<VideoItemInfo> videoList;

    private String cacheKey;

    private String extraParam1;


    /**
     * Argument keys match the activity's intent extras, so both sides read the same names.
     */
    public static ShortVideoPortraitTopicFragment newInstance(int startIndex, String from, String id,
                                                              String extraParams1, String cacheKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{startIndex, from, id, extraParams1, cacheKey}, null, changeQuickRedirect, true, 27398, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class}, ShortVideoPortraitTopicFragment.class);
        if (proxyResult.isSupported) {
            return (ShortVideoPortraitTopicFragment) proxyResult.result;
        }
        ShortVideoPortraitTopicFragment portraitFragment = new ShortVideoPortraitTopicFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("from", from);
        args.putString("extra_params1", extraParams1);
        args.putInt("extra_params2", startIndex);
        args.putString("extra_params3", cacheKey);
        portraitFragment.setArguments(args);
        return portraitFragment;
    }


    @Override
    public PortraitHeadlineDataSource createDataSource() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27399, new Class[0], PortraitHeadlineDataSource.class);
        if (proxyResult.isSupported) {
            return (PortraitHeadlineDataSource) proxyResult.result;
        }
        // An empty list gets a blank VideoItemInfo instead of an index lookup; otherwise
        // startIndex must be below the list size. The index also goes in as text, for example 3
        // becomes "3".
        TopicDetailDataSource dataSource = new TopicDetailDataSource(getApplicationContext(),
                CollectionUtils.isEmpty(videoList) ? new VideoItemInfo() : videoList.get(startIndex), videoList, String.valueOf(startIndex),
                fromSource, topicId, extraParam1);
        return dataSource;
    }

    @Override
    public void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            topicId = arguments.getString("id");
            fromSource = getArguments().getString("from");
            extraParam1 = arguments.getString("extra_params1");
            // A missing start index falls back to 0.
            int startIndex = getArguments().getInt("extra_params2", 0);

            cacheKey = arguments.getString("extra_params3");
            // The list comes from the cache by key, and the activity keeps that entry until it is
            // destroyed for good.
            videoList = VideoListCache.getInstance().get(cacheKey);
            this.startIndex = startIndex;

            // The start position is recorded before the lookup; videoInfo is the list's item
            // there.
            setCurrentPosition(startIndex);
            // The same empty-list rule as createDataSource: a blank item stands in, so videoInfo
            // and currentVideo are never null here.
            videoInfo = CollectionUtils.isEmpty(videoList) ? new VideoItemInfo() : videoList.get(startIndex);
            currentVideo = videoInfo;
        }
    }

    @Override
    public void onPageChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Auto-advance is turned off before jumping back to the start item.
        isAutoPlayNext = false;
        // startIndex is a list index; adapterPositionOf maps it to the pager's position.
        int scrollToIndex = adapterPositionOf(startIndex);
        // A negative position from adapterPositionOf is clamped to the first page, for example -1
        // becomes 0.
        if (scrollToIndex < 0) {
            scrollToIndex = 0;
        }
        viewPager.scrollToPosition(scrollToIndex);
    }

    @Override
    @Subscribe
    public void onStateEventBus(VideoStateInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 27402, new Class[]{VideoStateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // All handling is the parent's; this override only adds the @Subscribe annotation.
        super.onStateEventBus(info);
    }

}
