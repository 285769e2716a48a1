/* Stand-in for the video player library: the default player maker, an ijkplayer player. */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerManager implements IPlayerManager {

    private IjkMediaPlayer player;

    /**
     * Sets only looping and the source. The library's version also applies configured player
     * options.
     */
    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping) throws Exception {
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
