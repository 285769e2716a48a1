/*
 * Stand-in for the video player library: makes and owns the media player the manager (d_2)
 * plays through. Registered with com.shuyu.gsyvideoplayer.i.c_2.a(Class); the default is
 * IjkPlayerManager.
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {
    /** Makes a player with url as its data source (not yet prepared). */
    void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping) throws Exception;

    IMediaPlayer getMediaPlayer();

    void release();
}
