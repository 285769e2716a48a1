/*
 * Stand-in for the video player library: what a video view asks of the player manager (d_2):
 * one media player shared by all views, played for the view set as its listener.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;

import com.shuyu.gsyvideoplayer.g.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

public interface GSYVideoViewBridge {

    GSYMediaPlayerListener listener();

    GSYMediaPlayerListener lastListener();

    void setListener(GSYMediaPlayerListener listener);

    /** The view that handed playback to a full-screen or small-window copy. */
    void setLastListener(GSYMediaPlayerListener lastListener);

    String getPlayTag();

    void setPlayTag(String playTag);

    int getPlayPosition();

    void setPlayPosition(int playPosition);

    void prepare(Context context, String url, Map<String, String> headers, boolean looping, float speed,
                 boolean cache, File cachePath);

    void start();

    void pause();

    void stop();

    void seekTo(long time);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    void setSpeed(float speed);

    void releaseMediaPlayer();
}
