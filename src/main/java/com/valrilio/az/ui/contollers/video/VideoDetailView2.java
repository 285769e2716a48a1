package com.valrilio.az.ui.contollers.video;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYVideoPlayer;

/**
 * Host screen for the video detail page. It also receives discussion events through the adapter
 * listener it extends.
 */
public interface VideoDetailView2 extends BaseDetailHFAdapter.DiscussListener {
    void hideBottomBar();

    void hideDesc();

    int getCurrentPosition();

    VideoItemInfo getCurrentItem();

    void updateItem(int position, VideoItemInfo videoItemInfo);

    /**
     * LikeButtonController calls this after every like-button click, even when no request was sent
     * because one was still running.
     */
    void onLikeStateChanged(int position, VideoItemInfo videoItemInfo, boolean liked);

    void selectItem(VideoItemInfo videoItemInfo);

    void openItem(VideoItemInfo videoItemInfo, StatisticsParams statisticsParams);

    /**
     * The callback receives the response body as a string.
     */
    void requestData(String url, CachedDataLoader.ResultCallback<String> resultCallback);

    void replyDiscuss(String id, DiscussBean discussBean, String content, int position);

    void locateDiscuss(String id, DiscussPositionBean discussPositionBean);

    void onFullScreenChanged(boolean fullScreen);

    void playItem(int position, VideoItemInfo videoItemInfo);

    void showBottomBar();

    void scrollToPosition(int position);

    void showItemDiscuss(int position, VideoItemInfo videoItemInfo);

    void closeDiscuss();

    void sendDiscuss(String content);

    boolean isDiscussShowing();

    String getPageTag();

    FragmentActivity getActivity();

    void showDesc();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();

    BaseGSYVideoPlayer getVideoPlayer();
}
