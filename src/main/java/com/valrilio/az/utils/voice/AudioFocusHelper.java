/*
 * Requests and gives up media audio focus through AudioManager, using an AudioFocusRequest on
 * Android O and later and the stream-based calls before that, with one change listener shared by
 * both paths. Focus changes go to whichever AudioFocusListener is set. hasFocus follows a granted
 * request, a full gain or a full loss. Several methods only forward to one another, so callers may
 * use either naming.
 */
package com.valrilio.az.utils.voice;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

/**
 * Asks the system for the audio focus while the app plays sound and tells the listener when
 * another app takes it (for good, for a while, or letting the app play on quieter).
 */
public class AudioFocusHelper {

    /** What the player hears of the focus; players implement the names they use. */
    public interface AudioFocusListener {
        /**
         * Each onAudioFocus method forwards to a shorter-named one, so an implementer can override
         * either. The duck case takes two steps: onAudioFocusLossTransientCanDuck to
         * onAudioFocusLossCanDuck to onFocusDuck.
         */
        default void onAudioFocusGain() {
            onFocusGain();
        }

        default void onAudioFocusLoss() {
            onFocusLoss();
        }

        default void onAudioFocusLossTransient() {
            onFocusLossTransient();
        }

        default void onAudioFocusLossTransientCanDuck() {
            onAudioFocusLossCanDuck();
        }

        default void onAudioFocusLossCanDuck() {
            onFocusDuck();
        }

        default void onFocusGain() {
        }

        default void onFocusLoss() {
        }

        default void onFocusLossTransient() {
        }

        default void onFocusDuck() {
        }
    }

    public interface Callback extends AudioFocusListener {
    }

    private final AudioManager audioManager;
    private AudioFocusListener listener;
    /**
     * Built once and kept, because on O and later the same request object must be passed to
     * abandonAudioFocusRequest to give the focus up.
     */
    private AudioFocusRequest request;
    private boolean hasFocus;

    private final AudioManager.OnAudioFocusChangeListener changeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // The listener is read once into a local, so a setListener call made meanwhile can't
            // make the null check and the call see different listeners.
            AudioFocusListener l = listener;
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    hasFocus = true;
                    if (l != null) {
                        l.onAudioFocusGain();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    hasFocus = false;
                    if (l != null) {
                        l.onAudioFocusLoss();
                    }
                    break;
                // Transient losses leave hasFocus as it was; only a full gain or full loss changes
                // it here.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (l != null) {
                        l.onAudioFocusLossTransient();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (l != null) {
                        l.onAudioFocusLossTransientCanDuck();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setListener(AudioFocusListener listener) {
        this.listener = listener;
    }

    public void setCallback(AudioFocusListener callback) {
        setListener(callback);
    }

    /** True when the system granted the focus. */
    public boolean requestFocus() {
        if (audioManager == null) {
            return false;
        }
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (request == null) {
                request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                        .setOnAudioFocusChangeListener(changeListener).build();
            }
            result = audioManager.requestAudioFocus(request);
        } else {
            result = audioManager.requestAudioFocus(changeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // Any result other than granted, such as a failed request, counts as no focus.
        hasFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasFocus;
    }

    public boolean requestAudioFocus() {
        return requestFocus();
    }

    public void abandonFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, before any requestFocus there is no request to abandon, and only
            // hasFocus is cleared.
            if (request != null) {
                audioManager.abandonAudioFocusRequest(request);
            }
        } else {
            audioManager.abandonAudioFocus(changeListener);
        }
        hasFocus = false;
    }

    public void abandonAudioFocus() {
        abandonFocus();
    }
}
