/*
 * Declares what a portrait short-video page's control layer must offer: showing and hiding
 * controls, like state and its animation, progress and time text, mute and voice status, page
 * selection and release callbacks, and links to an adapter, view holder, player and widget.
 */
package com.valrilio.az.ui.contollers.video;

import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.video.VideoItemInfo;

public interface ShortVideoPortraitControlView {

    void showControls();

    void startLikeAnimation(Animation animation);

    void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, VideoItemInfo videoItemInfo);

    void attachWidget(BaseShortVideoWidget widget);

    void setCounters(String first, String second);

    void setLoading(boolean loading);

    /**
     * Takes the liked flag with both a parsed count, which may be null, and the raw count text,
     * the same arguments VideoControlView takes.
     */
    void updateLikeState(boolean liked, Integer likeCount, String likeNum);

    void hideControls();

    void setProgress(int progress);

    void setMuted(boolean muted);

    void onPageReleased();

    void setControlsVisible(boolean visible);

    boolean isFullScreen();

    boolean isPlayingNow();

    boolean isLiked();

    void onTimeUpdate();

    String getDiscussAmount();

    String getLikeNum();

    void onPageSelected();

    void onPageDestroyed();

    void resetControls();

    void setAdapter(ShortVideoPortraitViewPagerAdapter adapter);

    void setBottomContent(String bottomContent);

    void setCurrentSeekTime(String time);

    void setProgressTime(String current, String total);

    void setProgressVisibility(int visibility);

    void setReplyVisibility(int visibility);

    void setTitleVisibility(int visibility);

    void setTotalTime(String time);

    void setVideoPlayer(ShortVideoPortraitVideoPlayer player);

    void setViewHolder(ShortVideoPortraitViewPagerAdapter.ViewHolder viewHolder);

    void setVoiceStatus();

    void setupAutoScrollCheckBox();
}
