package com.valrilio.az.ui.contollers.play;

import android.content.Context;

/**
 * The video a DanmakuController follows. Times are in ms; the playback pair is the span that has
 * really been played (without ads or a pre-roll), the other pair the player's own.
 */
public interface VideoPlayer {

    Context getContext();

    boolean isPlaying();

    int getDuration();

    int getCurrentPosition();

    default int getPlaybackDuration() {
        return getDuration();
    }

    default int getPlaybackPosition() {
        return getCurrentPosition();
    }
}
