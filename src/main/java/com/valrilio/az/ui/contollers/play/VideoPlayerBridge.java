/*
 * Adapts a BDCloudVideoView to VideoPlayer by forwarding each call. A null view reads as not
 * playing, with a null context and 0 for both times. Playback duration and position keep the
 * VideoPlayer defaults, which are the view's own values.
 */
package com.valrilio.az.ui.contollers.play;

import android.content.Context;

import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;

/**
 * Lets a DanmakuController follow a BDCloudVideoView.
 */
public class VideoPlayerBridge implements VideoPlayer {

    private final BDCloudVideoView videoView;

    public VideoPlayerBridge(BDCloudVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public Context getContext() {
        return videoView != null ? videoView.getContext() : null;
    }

    @Override
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    @Override
    public int getDuration() {
        return videoView != null ? videoView.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }
}
