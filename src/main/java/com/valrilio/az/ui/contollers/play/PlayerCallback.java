/*
 * Adapts a GSYVideoView to VideoPlayer. A null player reads as not playing, with a null context
 * and 0 ms.
 */
package com.valrilio.az.ui.contollers.play;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Lets a DanmakuController follow a GSY video player.
 */
public class PlayerCallback implements VideoPlayer {

    private final GSYVideoView player;

    public PlayerCallback(GSYVideoView player) {
        this.player = player;
    }

    @Override
    public Context getContext() {
        return player != null ? player.getContext() : null;
    }

    @Override
    public boolean isPlaying() {
        // Only the PLAYING state counts, so a paused or buffering player reads as not playing.
        return player != null && player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING;
    }

    @Override
    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return player != null ? player.getCurrentPositionWhenPlaying() : 0;
    }
}
