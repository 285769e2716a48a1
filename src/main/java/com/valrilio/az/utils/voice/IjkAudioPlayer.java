/*
 * Wraps one IjkMediaPlayer at a time for a single url and tracks its progress in a PlayerState
 * field. setState changes that field and reports to the state listener only when the value
 * actually differs. start resumes a paused player, ignores a call while preparing or playing, or
 * else discards the old player and builds a fresh one that prepares asynchronously and starts
 * itself once prepared. setUrl and stopPlayback release the player. Errors from ijkplayer or from
 * setting the data source put the state in error and are passed to the error listener.
 */
package com.valrilio.az.utils.voice;

import android.content.Context;
import android.text.TextUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays one audio stream (a live commentary) through ijkplayer and reports its states:
 * preparing, prepared, playing, completed or error. start() prepares the set url and plays it
 * once prepared; stopping releases the player.
 */
public class IjkAudioPlayer {

    public enum PlayerState {
        STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED,
        STATE_PLAYBACK_COMPLETED, STATE_ERROR
    }

    public interface PlayerStateListener {
        void onStateChanged(PlayerState playerState);
    }

    private Context context;
    private IjkMediaPlayer player;
    private String url;
    private PlayerState state = PlayerState.STATE_IDLE;
    private PlayerStateListener stateListener;
    private IMediaPlayer.OnErrorListener errorListener;

    public IjkAudioPlayer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Takes the context the player runs in; playerType 1 is the ijk player (the only one). */
    public void init(Context context, int playerType) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void setStateListener(PlayerStateListener listener) {
        this.stateListener = listener;
    }

    public void setOnStateChangedListener(PlayerStateListener listener) {
        setStateListener(listener);
    }

    public void setErrorListener(IMediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        setErrorListener(listener);
    }

    /** The stream played by the next start(); a new url stops the current one. */
    public void setUrl(String url) {
        if (!TextUtils.equals(this.url, url)) {
            stopPlayback();
        }
        this.url = url;
    }

    public void setDataSource(String url) {
        setUrl(url);
    }

    public void start() {
        // A paused player resumes in place without being prepared again.
        if (player != null && state == PlayerState.STATE_PAUSED) {
            player.start();
            setState(PlayerState.STATE_PLAYING);
            return;
        }
        if (player != null && (state == PlayerState.STATE_PREPARING || state == PlayerState.STATE_PLAYING)) {
            return;
        }
        // From idle, prepared, completed or error, the old player, if any, is released so its
        // native player is freed before a new one is made.
        release();
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Listeners see prepared and then playing straight after, since playback starts in
                // the same callback.
                setState(PlayerState.STATE_PREPARED);
                mp.start();
                setState(PlayerState.STATE_PLAYING);
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                setState(PlayerState.STATE_PLAYBACK_COMPLETED);
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                setState(PlayerState.STATE_ERROR);
                // Returns the error listener's answer, or false when there is none, back to
                // ijkplayer.
                return errorListener != null && errorListener.onError(mp, what, extra);
            }
        });
        try {
            player.setDataSource(url);
            setState(PlayerState.STATE_PREPARING);
            player.prepareAsync();
        } catch (RuntimeException e) {
            // A bad data source is reported the same way as a player error, with
            // MEDIA_ERROR_UNKNOWN and extra 0. The failed player stays held until the next start
            // or stop releases it.
            setState(PlayerState.STATE_ERROR);
            if (errorListener != null) {
                errorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public boolean isPlaying() {
        // Requires the tracked state to be playing and the native player to report playing as
        // well.
        return player != null && state == PlayerState.STATE_PLAYING && player.isPlaying();
    }

    /** How far the stream has played, in ms (0 when nothing plays). */
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public boolean isPreparing() {
        return player != null && (state == PlayerState.STATE_PREPARING || state == PlayerState.STATE_PREPARED);
    }

    public void stopPlayback() {
        release();
        setState(PlayerState.STATE_IDLE);
    }

    public void stopPlaying() {
        stopPlayback();
    }

    private void release() {
        if (player != null) {
            IjkMediaPlayer old = player;
            // The field is cleared before the old player is torn down, and its listeners are
            // reset, so callbacks from it no longer reach this object.
            player = null;
            old.resetListeners();
            try {
                old.stop();
            } catch (RuntimeException ignored) {
                // not started yet
            }
            old.release();
        }
    }

    private void setState(PlayerState newState) {
        if (state != newState) {
            state = newState;
            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
        }
    }
}
