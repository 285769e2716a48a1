/*
 * A portrait video pager for search results that takes its list from the VideoPlaylist singleton,
 * where ShortVideoSearchPortraitActivity.start placed it. readArguments loads the list, or an
 * empty one if none is set, and reads the topic id, source, search word and position. It sets the
 * current video only when the position falls inside the list. createDataSource builds a search
 * data source from these values, and onPageChanged disables auto-play of the next item and scrolls
 * to the stored position.
 */
package com.valrilio.az.ui.contollers.video;

import android.os.Bundle;

import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.video.PortraitHeadlineDataSource;
import com.valrilio.az.biz.net.video.SearchVideoDataSource;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoStateInfo;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class ShortVideoSearchPortraitFragment extends ShortVideoPortraitFragment {

    private ArrayList<VideoItemInfo> videoList;
    private int position;
    private String extraParams1;
    private String topicId;

    public static ShortVideoSearchPortraitFragment newInstance(int position, String fromSource,
                                                               String extraParams1, String topicId) {
        ShortVideoSearchPortraitFragment fragment = new ShortVideoSearchPortraitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", topicId);
        bundle.putString("from", fromSource);
        bundle.putString("extra_params1", extraParams1);
        bundle.putInt("extra_params2", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PortraitHeadlineDataSource createDataSource() {
        // If readArguments found no video at the position, a blank VideoItemInfo stands in so the
        // data source is never given null.
        PortraitHeadlineDataSource headlineDataSource = new SearchVideoDataSource(App.getContext(),
                videoInfo == null ? new VideoItemInfo() : videoInfo,
                videoList, String.valueOf(position), fromSource, extraParams1, topicId);
        return headlineDataSource;
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The list comes from the shared singleton rather than the Bundle, so it is whatever
            // was last set there.
            videoList = VideoPlaylist.getInstance().getItems();
            if (videoList == null) {
                videoList = new ArrayList<>();
            }

            topicId = arguments.getString("id");
            fromSource = arguments.getString("from");
            extraParams1 = arguments.getString("extra_params1");
            position = arguments.getInt("extra_params2", 0);
            // setCurrentPosition receives the raw position even when it lies outside the list.
            setCurrentPosition(position);
            // For example, position 5 with 3 items fails this check and leaves videoInfo and
            // currentVideo unset.
            if (position >= 0 && position < videoList.size()) {
                videoInfo = videoList.get(position);
                currentVideo = videoInfo;
            }
        }
    }

    @Override
    public void onPageChanged() {
        isAutoPlayNext = false;
        // adapterPositionOf converts the list index to the pager's adapter index.
        int currentPosition = adapterPositionOf(position);
        viewPager.scrollToPosition(currentPosition);
    }

    @Override
    @Subscribe
    public void onStateEventBus(VideoStateInfo videoStateInfo) {
        super.onStateEventBus(videoStateInfo);
    }
}
