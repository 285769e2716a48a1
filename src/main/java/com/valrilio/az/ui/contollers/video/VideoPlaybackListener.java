/*
 * Receives player state changes; every method except onError is told whether playback is in the
 * tiny window.
 */
package com.valrilio.az.ui.contollers.video;

public interface VideoPlaybackListener {
    void onCompleted(boolean isInTinyWindow);
    void onBuffering(boolean isInTinyWindow);
    void onPreparing(boolean isInTinyWindow);
    void onPrepared(boolean isInTinyWindow);
    void onError(int errorCode, String message);
    void onReleased(boolean isInTinyWindow);
    void onPlaying(boolean isInTinyWindow);
}
