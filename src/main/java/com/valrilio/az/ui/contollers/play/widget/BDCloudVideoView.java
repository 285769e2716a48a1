/*
 * Plays through at most one IjkMediaPlayer at a time. setVideoPath releases the old player, builds
 * a new one with the stored looping and volume, wires its callbacks and starts preparing it
 * asynchronously. Every state change goes through setState, so the state field and the state
 * listener always agree. The listener fields are read when each event fires, so a listener set
 * after setVideoPath still receives that player's events.
 */
package com.valrilio.az.ui.contollers.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video view the players draw into: it plays a URL on an IjkMediaPlayer, keeps the player's
 * state and hands the player's events to the listeners set on it.
 */
public class BDCloudVideoView extends FrameLayout {

    /**
     * Each change happens only through setState; while the state is STATE_ERROR or STATE_IDLE,
     * start() does nothing.
     */
    public enum PlayerState {
        STATE_ERROR, STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED,
        STATE_PLAYBACK_COMPLETED
    }

    public interface PlayerStateListener {
        void onPlayerStateChanged(PlayerState state);
    }

    public interface OnPlayerStateListener extends PlayerStateListener {
    }

    public interface AudioFocusListener {
        void onRequestAudioFocus();

        void onAbandonAudioFocus();
    }

    public interface OnAudioFocusListener extends AudioFocusListener {
        @Override
        default void onRequestAudioFocus() {
            onRequestFocus();
        }

        @Override
        default void onAbandonAudioFocus() {
            onAbandonFocus();
        }

        default void onRequestFocus() {
        }

        default void onAbandonFocus() {
        }
    }

    /** Told when the player changes the definition itself. */
    public interface DefinitionChangeListener {
    }

    /**
     * Shared by every instance of the view; setAK is the only place that sets it.
     */
    private static String accessKey;

    /**
     * Null before the first setVideoPath and after releasePlayer or stopPlayback, so every method
     * that uses it checks for null first.
     */
    private IjkMediaPlayer player;
    private PlayerState state = PlayerState.STATE_IDLE;
    private String videoUrl;
    /**
     * Looping and volume are stored here as well as on the player, so the player built by a later
     * setVideoPath gets the same values; both channels start at full volume.
     */
    private boolean looping;
    /**
     * Set by start() while preparing, cleared by pause(), and cleared again when start() runs in
     * any other state.
     */
    private boolean startWhenPrepared;
    private int scalingMode;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean logEnabled;
    private String danmuPoolId;
    private String chatToken;
    private boolean member;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private AudioFocusListener audioFocusListener;
    private PlayerStateListener playerStateListener;
    private DefinitionChangeListener definitionChangeListener;

    public BDCloudVideoView(Context context) {
        super(context);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The cloud player's access key. */
    public static void setAK(String ak) {
        accessKey = ak;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Opens url and starts preparing it; playback begins at start(). */
    public void setVideoPath(String url) {
        releasePlayer();
        videoUrl = url;
        player = new IjkMediaPlayer();
        player.setLooping(looping);
        player.setVolume(leftVolume, rightVolume);
        // The state becomes PREPARED before the outside listener runs. A pending start() then sees
        // PREPARED, clears startWhenPrepared and really starts playback.
        player.setOnPreparedListener(mp -> {
            setState(PlayerState.STATE_PREPARED);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (startWhenPrepared) {
                start();
            }
        });
        // The returned value tells the player whether the error was handled; with no listener it
        // is false.
        player.setOnErrorListener((mp, what, extra) -> {
            setState(PlayerState.STATE_ERROR);
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        });
        player.setOnInfoListener((mp, what, extra) -> onInfoListener != null && onInfoListener.onInfo(mp, what, extra));
        // Audio focus is given up before the outside completion listener runs.
        player.setOnCompletionListener(mp -> {
            setState(PlayerState.STATE_PLAYBACK_COMPLETED);
            if (audioFocusListener != null) {
                audioFocusListener.onAbandonAudioFocus();
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        });
        // If setDataSource throws, the state becomes ERROR and the error listener gets
        // MEDIA_ERROR_UNKNOWN with extra 0. The player is not released, so a later setVideoPath
        // releases it.
        try {
            player.setDataSource(url);
            // PREPARING is set before prepareAsync, so the PREPARED state from the prepared
            // callback is never overwritten by it.
            setState(PlayerState.STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            setState(PlayerState.STATE_ERROR);
            if (onErrorListener != null) {
                onErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void setState(PlayerState newState) {
        state = newState;
        if (playerStateListener != null) {
            playerStateListener.onPlayerStateChanged(newState);
        }
    }

    public void start() {
        // Playback can start from PREPARED, PAUSED or PLAYBACK_COMPLETED. Calling start from
        // PLAYING requests focus again and calls player.start again.
        if (player == null || state == PlayerState.STATE_ERROR || state == PlayerState.STATE_IDLE) {
            return;
        }
        // A start asked while the player prepares runs once it is prepared.
        startWhenPrepared = state == PlayerState.STATE_PREPARING;
        if (startWhenPrepared) {
            return;
        }
        if (audioFocusListener != null) {
            audioFocusListener.onRequestAudioFocus();
        }
        player.start();
        setState(PlayerState.STATE_PLAYING);
    }

    public void pause() {
        // Clearing the pending start means a pause during preparation cancels the start; only a
        // PLAYING player is actually paused.
        startWhenPrepared = false;
        if (player != null && state == PlayerState.STATE_PLAYING) {
            player.pause();
            setState(PlayerState.STATE_PAUSED);
        }
    }

    /**
     * The seek is passed on whatever the state is; without a player it is ignored.
     */
    public void seekTo(int positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getCurrentPosition() {
        // The player's long millisecond values are cast to int; the value is 0 when there is no
        // player.
        return player != null ? (int) player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null ? (int) player.getDuration() : 0;
    }

    public int getVideoWidth() {
        return player != null ? player.getVideoWidth() : 0;
    }

    /** Stops playing and drops the player; the view goes back to idle. */
    public void stopPlayback() {
        // Focus is given up and the state becomes IDLE even when nothing was playing.
        releasePlayer();
        if (audioFocusListener != null) {
            audioFocusListener.onAbandonAudioFocus();
        }
        setState(PlayerState.STATE_IDLE);
    }

    /** Stops and forgets the current URL, keeping the listeners. */
    public void reset() {
        // The player object is kept but reset, so start() refuses to play until setVideoPath opens
        // a URL again.
        if (player != null) {
            player.reset();
        }
        setState(PlayerState.STATE_IDLE);
    }

    public void resetPlayer() {
        reset();
    }

    public void release() {
        stopPlayback();
    }

    /**
     * Changes neither the state nor audio focus; setVideoPath calls it before building the next
     * player.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public PlayerState getCurrentPlayerState() {
        return state;
    }

    /** The URL last set with setVideoPath. */
    public String getVideoUrl() {
        return videoUrl;
    }

    /** The URL being played; null while idle or after an error. */
    public String getCurrentPlayingUrl() {
        // Example: after setVideoPath("a") and before any error, this returns "a"; after
        // stopPlayback or a failed prepare it returns null, while getVideoUrl still returns "a".
        return player == null || state == PlayerState.STATE_IDLE || state == PlayerState.STATE_ERROR ? null : videoUrl;
    }

    /** How the picture fills the view (0 is the default fit). */
    public void setVideoScalingMode(int mode, boolean apply) {
        // The mode is only stored here and read back by getCurrentAspectRatio; apply just asks for
        // a new layout.
        scalingMode = mode;
        if (apply) {
            requestLayout();
        }
    }

    public int getCurrentAspectRatio() {
        return scalingMode;
    }

    /**
     * Stored for later players and applied now to the current one.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    /** The danmaku pool of the stream, kept for the danmaku layer. */
    public void setDanmakuSource(String danmuPoolId, String chatToken, boolean isMember) {
        this.danmuPoolId = danmuPoolId;
        this.chatToken = chatToken;
        this.member = isMember;
    }

    /**
     * Each listener setter replaces the previous listener; null turns that event off.
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnAudioFocusListener(AudioFocusListener listener) {
        audioFocusListener = listener;
    }

    public void setOnPlayerStateListener(PlayerStateListener listener) {
        playerStateListener = listener;
    }

    /**
     * Only stored here.
     */
    public void setOnChangeDefinitionByPlayerListener(DefinitionChangeListener listener) {
        definitionChangeListener = listener;
    }
}
