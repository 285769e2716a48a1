/*
 * Keeps at most one MediaPlayer at a time, in `player`, for a fixed array of sound uris. Each
 * play(index) first tears down the current player through stop(), then builds, prepares and starts
 * a new one. When a sound finishes, its completion listener either starts the next index or stops.
 * setPlayType changes the mode for later decisions and also the looping flag of a player that is
 * already running.
 */
package com.valrilio.az.utils.voice;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays a list of sounds (a reminder's alarm): play(index) starts one; in SINGLE_LOOP it repeats
 * until stopped, in ORDER the next one follows and the list ends after the last.
 */
public class MusicPlay {

    public enum PlayType {
        ORDER, SINGLE_LOOP
    }

    private final Context context;
    private final Uri[] sounds;
    private PlayType playType = PlayType.ORDER;
    private MediaPlayer player;
    private int index;

    public MusicPlay(Context context, Uri[] sounds) {
        // The application context is kept rather than the caller's, so a held instance does not
        // keep an activity's context alive.
        this.context = context.getApplicationContext();
        // A null array becomes an empty one, so every index fails the range check in play() and
        // nothing sounds.
        this.sounds = sounds == null ? new Uri[0] : sounds;
    }

    public void setPlayType(PlayType playType) {
        // A null type falls back to ORDER. The completion listener reads playType when a sound
        // ends, so a change here also changes whether the next sound follows.
        this.playType = playType == null ? PlayType.ORDER : playType;
        if (player != null) {
            player.setLooping(this.playType == PlayType.SINGLE_LOOP);
        }
    }

    public void play(int index) {
        // Stopping comes before the index check, so an invalid index still silences the current
        // sound.
        stop();
        if (index < 0 || index >= sounds.length || sounds[index] == null) {
            return;
        }
        this.index = index;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            mp.setDataSource(context, sounds[index]);
            mp.setLooping(playType == PlayType.SINGLE_LOOP);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer finished) {
                    // With three sounds in ORDER, finishing index 1 starts index 2. Finishing
                    // index 2 gives 3 < 3, which is false, so playback stops.
                    if (playType == PlayType.ORDER && MusicPlay.this.index + 1 < sounds.length) {
                        play(MusicPlay.this.index + 1);
                    } else {
                        stop();
                    }
                }
            });
            // prepare() is the synchronous call, so the caller's thread waits until the source is
            // ready.
            mp.prepare();
            mp.start();
            // The field is set only after start succeeds, so after a failure `player` stays null
            // and isPlaying() reports false.
            player = mp;
        } catch (Exception e) {
            // A failed setup releases only the new player and reports nothing. The index has
            // already been updated.
            mp.release();
        }
    }

    public boolean isPlaying() {
        try {
            // isPlaying can throw IllegalStateException in some player states; that case is
            // reported as not playing.
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        if (player != null) {
            MediaPlayer mp = player;
            // The field is cleared before stopping, so stop() called again, or from the completion
            // listener, finds nothing left to release.
            player = null;
            try {
                mp.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            mp.release();
        }
    }
}
