/*
 * Tracks the music stream's volume through the system's volume-changed broadcast. registerReceiver
 * adds one VolumeReceiver on the stored context. Each broadcast for the music stream reads the
 * level from AudioManager and passes it to the listener. unregisterReceiver removes the receiver
 * and clears the field, so it can be registered again. The listener field is read on each
 * broadcast, so it can be set or replaced at any time.
 */
package com.valrilio.az.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches the music volume: once registered, each change of the music stream's volume is passed
 * to the listener with the new level.
 */
public class VolumeChangeObserver {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener listener;
    private VolumeReceiver receiver;

    public VolumeChangeObserver(Context context) {
        // Uses the application context when there is one, so the registration and the audio
        // service are tied to the app rather than to the caller.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** The music stream's volume, or -1 when there is no audio service. */
    public int getCurrentMusicVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public int getCurrentVolume() {
        return getCurrentMusicVolume();
    }

    public int getMaxMusicVolume() {
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 15;
    }

    public VolumeChangeListener getVolumeChangeListener() {
        return listener;
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public void setListener(VolumeChangeListener listener) {
        setVolumeChangeListener(listener);
    }

    /** Registering twice keeps the one receiver. */
    public void registerReceiver() {
        // A second call returns here, so one observer holds at most one registered receiver until
        // unregisterReceiver clears the field.
        if (receiver != null) {
            return;
        }
        receiver = new VolumeReceiver();
        IntentFilter filter = new IntentFilter(VOLUME_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
    }

    public void register() {
        registerReceiver();
    }

    public void unregisterReceiver() {
        if (receiver == null) {
            return;
        }
        // The system throws IllegalArgumentException for a receiver it does not hold. The field is
        // cleared either way, so a later registerReceiver starts fresh.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
        receiver = null;
    }

    public void unregister() {
        unregisterReceiver();
    }

    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            // The broadcast comes for every stream, and only the music stream gets through; a
            // missing extra reads as -1 and is dropped.
            if (!VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    || intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC) {
                return;
            }
            if (listener != null) {
                int volume = getCurrentMusicVolume();
                // -1 means there is no audio service, so nothing is reported.
                if (volume >= 0) {
                    listener.onVolumeChanged(volume);
                }
            }
        }
    }
}
