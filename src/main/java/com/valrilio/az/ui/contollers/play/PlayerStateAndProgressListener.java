package com.valrilio.az.ui.contollers.play;

import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;

/**
 * Player events a video controller hands on (state, progress in ms, seeks, buffering, the end).
 * Hosts name some events differently; each first name hands on to the next, so a host overrides
 * the one it uses.
 */
public interface PlayerStateAndProgressListener {

    default void onPlayerStateChanged(BDCloudVideoView.PlayerState state) {
        onStateChanged(state);
    }

    default void onStateChanged(BDCloudVideoView.PlayerState state) {
    }

    default void onProgress(long position) {
        onPositionUpdate(position);
    }

    default void onPositionUpdate(long position) {
    }

    default void onSeekTo(long position) {
        seekTo(position);
    }

    default void seekTo(long position) {
    }

    default void onDelayComplete(boolean delayed) {
        onCompletionDelay(delayed);
    }

    default void onCompletionDelay(boolean delayed) {
    }

    default void onReplay() {
    }

    default void onBuffering(boolean buffering) {
    }

    default void onBufferProgress(long position) {
    }

    default void onSeekComplete(boolean success) {
    }

    default void onCompletion() {
    }
}
