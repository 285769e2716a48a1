package com.valrilio.app.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Short sounds played by name (the score alerts): load puts a raw sound under a name, play starts
 * it at the current volume. At most maxStreams sounds play at once.
 */
public class SoundPlayer {

    private static final long DISMISS_DELAY_MS = 3000;

    private final int maxStreams;
    private final int streamType;
    private int usage = AudioAttributes.USAGE_NOTIFICATION_EVENT;
    private SoundPool pool;
    private final Map<String, Integer> sounds = new HashMap<>();
    private final List<Integer> playing = new ArrayList<>();
    private float volume = 1f;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    /** streamType: the legacy audio stream (AudioManager.STREAM_*) the sounds belong to. */
    public SoundPlayer(int maxStreams, int streamType) {
        this.maxStreams = maxStreams;
        this.streamType = streamType;
    }

    /** The audio usage (AudioAttributes.USAGE_*) the sounds play as; before the first load. */
    public SoundPlayer configure(int usage) {
        this.usage = usage;
        return this;
    }

    public SoundPlayer load(Context context, String name, int rawResId) {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(maxStreams)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(usage)
                            .setLegacyStreamType(streamType).build())
                    .build();
        }
        sounds.put(name, pool.load(context, rawResId, 1));
        return this;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    /** Plays the sound loaded under name (once, or until stopped when loop). */
    public void play(String name, boolean loop) {
        Integer id = sounds.get(name);
        if (pool == null || id == null) {
            return;
        }
        int stream = pool.play(id, volume, volume, 1, loop ? -1 : 0, 1f);
        if (stream != 0) {
            playing.add(stream);
        }
    }

    /** Stops every sound playing. */
    public void stop() {
        handler.removeCallbacks(dismiss);
        if (pool != null) {
            for (Integer stream : playing) {
                pool.stop(stream);
            }
        }
        playing.clear();
    }

    /** The sounds playing (or about to) stop a few seconds from now: a preview does not run on. */
    public void scheduleDismiss() {
        handler.removeCallbacks(dismiss);
        handler.postDelayed(dismiss, DISMISS_DELAY_MS);
    }

    public void release() {
        stop();
        if (pool != null) {
            pool.release();
            pool = null;
        }
        sounds.clear();
    }
}
