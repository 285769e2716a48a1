/*
 * Stand-in for the video player library: told the playback progress (percent of the duration,
 * buffered percent, position and duration in ms) while a view plays.
 */
package com.shuyu.gsyvideoplayer.g;

public interface d_2 {
    void a(int progress, int secProgress, int currentPosition, int duration);
}
