package com.valrilio.az.videoplayer.video.manager;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The app's player maker for the video views: each video plays in its own ijkplayer player,
 * opened on the url with the request's headers, looping when the view asks.
 */
public class VideoPlayerManager implements IPlayerManager {

    private IjkMediaPlayer player;

    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping) throws Exception {
        release();
        player = new IjkMediaPlayer();
        player.setLooping(looping);
        player.setDataSource(url, headers);
    }

    @Override
    public IMediaPlayer getMediaPlayer() {
        return player;
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
