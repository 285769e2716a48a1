package com.valrilio.az.ui.contollers.play;

/**
 * The player a MediaController drives. Times are in ms.
 */
public interface PlayerControl {

    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int position);

    boolean isPlaying();
}
