/*
 * Shows one user's videos in the portrait video pager. newInstance packs the position, source,
 * user id and last id into the fragment arguments. readArguments reads those arguments and takes
 * the video list from VideoItemCache rather than the bundle, then sets the current position and
 * the current video. createDataSource builds a UserVideoDataSource from those same fields, so
 * readArguments needs to have filled them in first. onPageChanged turns off auto-play of the next
 * video and scrolls back to the opening video.
 */
package com.valrilio.az.ui.contollers.video;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.net.video.PortraitHeadlineDataSource;
import com.valrilio.az.biz.net.video.UserVideoDataSource;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoStateInfo;
import com.valrilio.app.utils.CollectionUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 视频详情
 */
public class ShortVideoUserCenterFragment extends ShortVideoPortraitFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EXTRA_VIDEO_POSITION = "video_position";
    private ArrayList<VideoItemInfo> videoList;
    private String userId;
    private String lastId;
    private int position;

    public static ShortVideoUserCenterFragment newInstance(int position, String fromSource, String userId, String lastId) {
        // When the hook is supported, its result is returned in place of a new fragment.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), fromSource, userId, lastId}, null, changeQuickRedirect, true, 27646, new Class[]{Integer.TYPE, String.class, String.class, String.class}, ShortVideoUserCenterFragment.class);
        if (proxy.isSupported) {
            return (ShortVideoUserCenterFragment) proxy.result;
        }
        ShortVideoUserCenterFragment fragment = new ShortVideoUserCenterFragment();
        Bundle bundle = new Bundle();
        // The keys match the activity's extras, so the activity and the fragment use the same
        // names for the same values.
        bundle.putInt(EXTRA_VIDEO_POSITION, position);
        bundle.putString("intent_from", fromSource);
        bundle.putString(ShortVideoUserCenterActivity.EXTRA_UID, userId);
        bundle.putString(ShortVideoUserCenterActivity.EXTRA_LAST_ID, lastId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PortraitHeadlineDataSource createDataSource() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27647, new Class[0], PortraitHeadlineDataSource.class);
        if (proxy.isSupported) {
            return (PortraitHeadlineDataSource) proxy.result;
        }
        // The seed video is the list entry at position, with position raised to at least 0. A
        // position of -1 therefore picks item 0, and an empty list gives a fresh VideoItemInfo.
        // The position is also passed as a string, so -1 becomes "-1".
        return new UserVideoDataSource(getApplicationContext(), !CollectionUtils.isEmpty(this.videoList) ? this.videoList.get(Math.max(this.position, 0)) : new VideoItemInfo(), this.videoList, String.valueOf(this.position), this.fromSource, this.userId, this.lastId);
    }

    @Override
    public void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The list is the one start placed in the cache, and the same list is shared with the
            // activity until its onDestroy clears the cache.
            this.videoList = VideoItemCache.getInstance().getItems();
            this.userId = arguments.getString(ShortVideoUserCenterActivity.EXTRA_UID);
            this.lastId = arguments.getString(ShortVideoUserCenterActivity.EXTRA_LAST_ID);
            // Defaults to -1 here, unlike the activity's default of 0. It is passed to the base
            // class through setCurrentPosition before the current video is picked.
            this.position = getArguments().getInt(EXTRA_VIDEO_POSITION, -1);
            setCurrentPosition(this.position);
            // This uses the same pick as createDataSource: a position of 3 gives item 3, and -1
            // gives item 0.
            VideoItemInfo videoInfo = !CollectionUtils.isEmpty(this.videoList) ? this.videoList.get(Math.max(this.position, 0)) : new VideoItemInfo();
            this.videoInfo = videoInfo;
            // videoInfo and currentVideo refer to the same object.
            this.currentVideo = videoInfo;
            this.fromSource = getArguments().getString("intent_from");
        }
    }

    @Override
    public void onPageChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Turns off auto-play of the next video. It then scrolls the pager back to the page of the
        // opening position, which adapterPositionOf converts.
        this.isAutoPlayNext = false;
        this.viewPager.scrollToPosition(adapterPositionOf(this.position));
    }

    @Override
    @Subscribe
    public void onStateEventBus(VideoStateInfo msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 27650, new Class[]{VideoStateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the event to the base class unchanged, once the hook check has run.
        super.onStateEventBus(msg);
    }
}
