/*
 * A portrait video pager whose list is given up front as a JSON argument rather than fetched by
 * search. readArguments decodes the list, sets the current position and video, and reads the
 * source label. createDataSource then wraps the list in a preset data source. On a page change,
 * auto-play of the next item is turned off, the pager scrolls to the adapter slot for the stored
 * position, and a label view is recorded if the video has a label.
 */
package com.valrilio.az.ui.contollers.video;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.valrilio.az.biz.net.video.PortraitHeadlineDataSource;
import com.valrilio.az.biz.net.video.PresetVideoDataSource;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoStateInfo;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.app.utils.GsonUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoRelationPortraitFragment extends ShortVideoPortraitFragment {

    public static final String VIDEO_POSITION_KEY = "video_position";

    private ArrayList<VideoItemInfo> videoList;
    private int position;

    /**
     * The list stays a JSON string in the Bundle and is only decoded in readArguments.
     */
    public static ShortVideoRelationPortraitFragment newInstance(String videoList, int position,
                                                                 String fromSource) {
        ShortVideoRelationPortraitFragment fragment = new ShortVideoRelationPortraitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_video", videoList);
        bundle.putString("intent_from", fromSource);
        bundle.putInt(VIDEO_POSITION_KEY, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void readArguments() {
        if (getArguments() != null) {
            // Gson needs the TypeToken to recover the element type VideoItemInfo for the generic
            // list.
            videoList = GsonUtils.getGson().
                    fromJson(getArguments().getString("intent_video"), new TypeToken<List<VideoItemInfo>>() {
                    }.getType());
            position = getArguments().getInt(VIDEO_POSITION_KEY, -1);
            setCurrentPosition(position);
            videoInfo = videoList.get(position);
            // The same item is set as both videoInfo and currentVideo.
            currentVideo = videoInfo;
            fromSource = getArguments().getString("intent_from");
        }
    }

    @Override
    public PortraitHeadlineDataSource createDataSource() {
        // Math.max clamps a negative position to 0 for the starting item, but the raw position is
        // still sent as the string parameter.
        return new PresetVideoDataSource(getApplicationContext(),
                videoList.get(Math.max(position, 0)), videoList, String.valueOf(position), fromSource);
    }

    @Override
    public void onPageChanged() {
        // Auto play of the next video is switched off before scrolling to the position derived by
        // adapterPositionOf.
        this.isAutoPlayNext = false;
        // adapterPositionOf maps the list index to the pager's adapter index before scrolling.
        int currentPosition = adapterPositionOf(position);
        viewPager.scrollToPosition(currentPosition);

        // 上报标签浏览
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.label)) {
            LikeSportsReminder.getInstance().recordLabelView(videoInfo.label, "竖屏视频推荐页", videoInfo.url);
        }
    }

    @Override
    @Subscribe
    public void onStateEventBus(VideoStateInfo videoStateInfo) {
        super.onStateEventBus(videoStateInfo);
    }
}
