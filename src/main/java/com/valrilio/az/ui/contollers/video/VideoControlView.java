/*
 * Declares the control layer of a video item: like state, animation and count, control visibility,
 * progress and time text, item binding and updates, and the player and detail-view callback it
 * works with. LikeButtonController uses its like, animation and fullscreen methods.
 */
package com.valrilio.az.ui.contollers.video;

import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYCoverVideoPlayer;

public interface VideoControlView {

    void showControls();

    void startLikeAnimation(Animation animation);

    void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, VideoItemInfo videoItemInfo);

    void updateItem(VideoItemInfo videoItemInfo, int position);

    void setControlsVisible(boolean visible);

    /**
     * LikeButtonController passes a null likeCount when the count text is not an integer.
     */
    void updateLikeState(boolean liked, Integer likeCount, String likeNum);

    void hideControls();

    void setProgress(int progress);

    void resetControls();

    boolean isFullScreen();

    boolean isPlayingNow();

    boolean isLiked();

    void releaseLike();

    String getDiscussAmount();

    /**
     * LikeButtonController copies this text into the item's like info after a successful like.
     */
    String getLikeNum();

    void setBottomContent(String bottomContent);

    void setCallback(VideoDetailView2 callback);

    void setCurrentSeekTime(String time);

    void setProgressTime(String current, String total);

    void setProgressVisibility(int visibility);

    void setReplyVisibility(int visibility);

    void setTitleVisibility(int visibility);

    void setTotalTime(String time);

    void setVideoPlayer(BaseGSYCoverVideoPlayer player);

    void setVoiceStatus();
}
