/*
 * Declares the host of a video detail page as its controls see it: playback and player access,
 * statistics, discussion loading, replies and input, scrolling, fullscreen and rotation, and
 * activity results. It also receives discussion events through the DiscussListener it extends.
 */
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

public interface VideoDetailView2 extends BaseDetailHFAdapter.DiscussListener {
    void hideDanmaku();

    void hideControls();

    int getCurrentPosition();

    VideoItemInfo getVideoInfo();

    void refreshVideoItem(int position, VideoItemInfo videoItemInfo);

    /**
     * LikeButtonController calls this after each like click with its bound position and item,
     * passing the controls' fullscreen flag as liked.
     */
    void playVideoAt(int position, VideoItemInfo videoItemInfo, boolean liked);

    void playVideo(VideoItemInfo videoItemInfo);

    void reportStatistics(VideoItemInfo videoItemInfo, StatisticsParams statisticsParams);

    void loadDiscussList(String url, CachedDataLoader.ResultCallback<String> resultCallback);

    void replyDiscuss(String id, DiscussBean discussBean, String content, int position);

    void showDiscussPosition(String id, DiscussPositionBean discussPositionBean);

    void setDiscussVisible(boolean fullScreen);

    void onVideoChanged(int position, VideoItemInfo videoItemInfo);

    void prepareVideoPlay();

    void scrollToPosition(int position);

    void playVideo(int position, VideoItemInfo videoItemInfo);

    void closeDiscuss();

    void showDiscussInput(String content);

    boolean isPlaying();

    String getVideoId();

    FragmentActivity getActivity();

    void resetPlayer();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();

    BaseGSYVideoPlayer getVideoPlayer();

    /** Statistics name of the page the videos were opened from. */
    String getSourcePage();

    /** A long press on the video at position. */
    void onLongPressed(int position, VideoItemInfo videoItemInfo);

    boolean isFullscreen();

    void exitFullscreen();

    /** The rotate button (isPortrait false: go landscape) or the fullscreen back (true). */
    void onRotateClick(boolean isPortrait);
}
