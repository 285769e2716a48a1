/*
 * Holds at most one IjkMediaPlayer. play() stops the old one, creates a new one and prepares it
 * asynchronously. The prepared callback starts playback. Each callback captures its own player
 * `mp` and compares it with the `player` field, so a callback from a replaced player never stops
 * the newer one.
 */
package com.valrilio.az.utils.voice;

import android.text.TextUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays a short voice clip by url (a score view's spoken note): the listener hears onPrepared when
 * it starts and onFailed when it can't be played. A new clip replaces the one playing.
 */
public class VoicePlayer {

    public interface PlayListener {
        void onPrepared();

        void onFailed();
    }

    private IjkMediaPlayer player;

    public void play(String url, final PlayListener listener) {
        stop();
        // An empty url fails at once, inside play() itself, and no player is created.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        final IjkMediaPlayer mp = new IjkMediaPlayer();
        // The field is set before prepareAsync, so the callbacks' `player == mp` checks can
        // recognise the current player.
        player = mp;
        mp.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer p) {
                p.start();
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
        mp.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer p, int what, int extra) {
                if (player == mp) {
                    stop();
                }
                if (listener != null) {
                    listener.onFailed();
                }
                // Returning true tells the player that the error has been handled here.
                return true;
            }
        });
        mp.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer p) {
                if (player == mp) {
                    stop();
                }
            }
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (RuntimeException e) {
            // stop() clears the field and releases `mp`, because it is still the current player at
            // this point.
            stop();
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    public void stop() {
        if (player != null) {
            IjkMediaPlayer mp = player;
            player = null;
            // Listeners are detached before release, so a released player can no longer call back
            // into this object.
            mp.resetListeners();
            mp.release();
        }
    }
}
