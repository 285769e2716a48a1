package com.valrilio.az.ui.contollers.detail;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Plays the videos of an article's list in one shared player: the row whose position and tag
 * are the playing ones gets the player in its container (its cover and play button hidden); the
 * others show their cover. The player can also go to a small window, to full screen and back.
 */
public class NewsVideoController {
    private final Context context;
    private final GSYBaseVideoPlayer videoPlayer;
    private VideoParamsBuilder videoParams;
    private int playPosition = -1;
    private String playTag = "";
    private boolean small;
    private boolean full;

    public NewsVideoController(Context context, GSYBaseVideoPlayer videoPlayer) {
        this.context = context;
        this.videoPlayer = videoPlayer;
    }

    public GSYBaseVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setVideoParams(VideoParamsBuilder videoParams) {
        this.videoParams = videoParams;
    }

    public void setPlayPosition(int position, String tag) {
        this.playPosition = position;
        this.playTag = tag == null ? "" : tag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    /**
     * Binds a row: the playing row holds the player, any other row its cover and play button.
     */
    public void attachVideoView(int position, View cover, String tag, ViewGroup container, View playButton) {
        boolean playing = position == playPosition && playTag.equals(tag);
        if (playing && !small && !full) {
            ViewGroup parent = (ViewGroup) videoPlayer.getParent();
            if (parent != container) {
                if (parent != null) {
                    parent.removeView(videoPlayer);
                }
                container.addView(videoPlayer, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            setVisible(cover, false);
            setVisible(playButton, false);
        } else {
            if (videoPlayer.getParent() == container) {
                container.removeView(videoPlayer);
            }
            setVisible(cover, true);
            setVisible(playButton, true);
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Plays the url set on the params in the player (after the row was bound at the play
     * position).
     */
    public void startPlay() {
        if (videoParams == null) {
            return;
        }
        videoParams.setPlayPosition(playPosition).setPlayTag(playTag);
        videoParams.build(videoPlayer);
        videoPlayer.startPlayLogic();
    }

    public boolean isSmall() {
        return small;
    }

    public boolean isFull() {
        return full;
    }

    /**
     * Moves the playing video to a small window (a third of the screen's width, 16:9).
     */
    public void showSmallVideo() {
        if (playPosition < 0 || small || full) {
            return;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels / 3;
        if (videoPlayer.showSmallVideo(new Point(width, width * 9 / 16), true, true) != null) {
            small = true;
        }
    }

    public void smallVideoToNormal() {
        if (small) {
            small = false;
            videoPlayer.hideSmallVideo();
        }
    }

    public void enterFullscreen() {
        if (full) {
            return;
        }
        if (videoPlayer.startWindowFullscreen(context, true, true) != null) {
            full = true;
        }
    }

    /**
     * Leaves full screen; true if it was showing.
     */
    public boolean backFromFull() {
        if (!full) {
            return false;
        }
        full = false;
        videoPlayer.backFromFull(context);
        return true;
    }

    /**
     * Stops the video and takes the player out of its row.
     */
    public void release() {
        if (small) {
            smallVideoToNormal();
        }
        if (full) {
            backFromFull();
        }
        videoPlayer.release();
        ViewGroup parent = (ViewGroup) videoPlayer.getParent();
        if (parent != null) {
            parent.removeView(videoPlayer);
        }
        playPosition = -1;
        playTag = "";
    }

    /**
     * The player's options for every video of the list.
     */
    public static class VideoParamsBuilder extends GSYVideoOptionBuilder {
    }
}
