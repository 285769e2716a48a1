/*
 * Stand-in for the video player library (GSYVideoPlayer): what the player manager (d_2) tells
 * the video view that currently plays through it. The views implement it.
 */
package com.shuyu.gsyvideoplayer.g;

public interface GSYMediaPlayerListener {
    void onPrepared();

    /** Playback reached the end. */
    void onAutoCompletion();

    /** Playback of this view was stopped because another view took the player, or all were released. */
    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    /** The full-screen copy asks the view it was made from to take playback back. */
    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
