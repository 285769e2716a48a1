/*
 * Stand-in for the video player library's player manager: one media player (made by the
 * registered IPlayerManager, ijkplayer's by default) shared by all video views. It plays for the
 * view set as its listener and passes the player's events on to it. Static helpers: l() the
 * manager, o() release everything, d(context) leave full screen, a(activity) whether a
 * full-screen copy is showing. i()/a(boolean) read and set muting.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.g.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class d_2 implements GSYVideoViewBridge, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {

    private static d_2 instance;

    private IPlayerManager playerManager;
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;
    private int bufferPercent;

    public static synchronized d_2 l() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    /** Stops every view and releases the player. */
    public static void o() {
        d_2 manager = l();
        GSYMediaPlayerListener current = manager.listener();
        if (current != null) {
            current.onCompletion();
        }
        manager.releaseMediaPlayer();
    }

    /** Leaves full screen if a full-screen copy is showing in context's activity; true if it was. */
    public static boolean d(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null || !a(activity)) {
            return false;
        }
        CommonUtil.showNavKey(activity, 0);
        GSYMediaPlayerListener last = l().lastListener();
        if (last != null) {
            last.onBackFullscreen();
        } else {
            View full = activity.findViewById(Window.ID_ANDROID_CONTENT).findViewById(GSYBaseVideoPlayer.fullId());
            if (full != null && full.getParent() instanceof View) {
                ((ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT)).removeView((View) full.getParent());
            }
        }
        return true;
    }

    /** Whether a full-screen copy is showing in the activity. */
    public static boolean a(Activity activity) {
        View content = activity == null ? null : activity.findViewById(Window.ID_ANDROID_CONTENT);
        return content != null && content.findViewById(GSYBaseVideoPlayer.fullId()) != null;
    }

    public boolean i() {
        return needMute;
    }

    public void a(boolean mute) {
        needMute = mute;
        IMediaPlayer player = player();
        if (player != null) {
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    private IMediaPlayer player() {
        return playerManager == null ? null : playerManager.getMediaPlayer();
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public void prepare(Context context, String url, Map<String, String> headers, boolean looping, float speed,
                        boolean cache, File cachePath) {
        // Runs on the caller's thread. The library's manager sends prepare and release as messages
        // to its own background thread. There a slow source does not block the caller, and a
        // failure is not reported before prepare returns.
        releasePlayerOnly();
        bufferPercent = 0;
        String source = url;
        if (cache) {
            ICacheManager cacheManager = com.shuyu.gsyvideoplayer.f.a.a();
            if (cacheManager != null) {
                source = cacheManager.cachedUrl(context, url, cachePath);
            }
        }
        try {
            playerManager = com.shuyu.gsyvideoplayer.i.c_2.a();
            playerManager.initVideoPlayer(context, source, headers, looping);
            IMediaPlayer player = playerManager.getMediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnSeekCompleteListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnVideoSizeChangedListener(this);
            // Speed is applied only when the player is an IjkMediaPlayer. The library hands speed
            // to the player maker, so its other players change speed too; here they keep normal
            // speed.
            if (speed != 1f && player instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer) player).setSpeed(speed);
            }
            a(needMute);
            player.prepareAsync();
        } catch (Exception e) {
            Debuger.printfError("prepare failed", e);
            onError(null, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void start() {
        IMediaPlayer player = player();
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void pause() {
        IMediaPlayer player = player();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void stop() {
        IMediaPlayer player = player();
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void seekTo(long time) {
        IMediaPlayer player = player();
        if (player != null) {
            try {
                player.seekTo(time);
            } catch (IllegalStateException e) {
                Debuger.printfError("seek before prepared", e);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        IMediaPlayer player = player();
        return player != null && player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        IMediaPlayer player = player();
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        IMediaPlayer player = player();
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return bufferPercent;
    }

    @Override
    public void setSpeed(float speed) {
        IMediaPlayer player = player();
        if (player instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) player).setSpeed(speed);
        }
    }

    @Override
    public void releaseMediaPlayer() {
        releasePlayerOnly();
        setListener(null);
        playTag = "";
        playPosition = -22;
    }

    private void releasePlayerOnly() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        bufferPercent = 0;
    }

    // the player's events, passed on to the current view

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The view is called directly, on whatever thread the player reports from. The library's
        // manager posts each player event to the main thread before telling the view.
        GSYMediaPlayerListener current = listener();
        if (current != null) {
            current.onPrepared();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        GSYMediaPlayerListener current = listener();
        if (current != null) {
            current.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        bufferPercent = percent;
        GSYMediaPlayerListener current = listener();
        if (current != null) {
            current.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        GSYMediaPlayerListener current = listener();
        if (current != null) {
            current.onSeekComplete();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        GSYMediaPlayerListener current = listener();
        if (current != null) {
            current.onError(what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        GSYMediaPlayerListener current = listener();
        if (current != null) {
            current.onInfo(what, extra);
        }
        return false;
    }

    /**
     * The new width and height are dropped and only the event is passed on. The library's manager
     * records the video's width and height for the views to read.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        GSYMediaPlayerListener current = listener();
        if (current != null) {
            current.onVideoSizeChanged();
        }
    }
}
