/*
 * Playback contract: pause, play, release, and a query for whether playing.
 */
package com.valrilio.az.ui.contollers.detail.manager;

public interface PlaybackControl {

    void pause();

    void play();

    void release();

    boolean isPlaying();
}
