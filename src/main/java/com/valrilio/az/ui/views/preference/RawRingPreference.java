package com.valrilio.az.ui.views.preference;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;

/**
 * A list of ring sounds kept in {@code res/raw}: each entry value is a raw resource name
 * (e.g. {@code score_1}). Picking one in its dialog plays it once.
 */
public class RawRingPreference extends ListPreference {

    public RawRingPreference(Context context) {
        super(context);
    }

    public RawRingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RawRingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The raw resource id of a ring name, or 0 when there is no such sound. */
    public static int rawIdOf(Context context, String name) {
        if (context == null || name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    /** Plays a ring once (released when done); does nothing for an unknown name. */
    public static void play(Context context, String name) {
        int id = rawIdOf(context, name);
        if (id == 0) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), id);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    /**
     * The list dialog of a {@link RawRingPreference}. Picking a ring saves it and plays it once,
     * so the user hears the new sound.
     */
    public static class RawRingPreferenceDialogFragment extends ListPreferenceDialogFragmentCompat {

        public static RawRingPreferenceDialogFragment newInstance(String key) {
            RawRingPreferenceDialogFragment fragment = new RawRingPreferenceDialogFragment();
            Bundle args = new Bundle(1);
            args.putString(ARG_KEY, key);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onDialogClosed(boolean positiveResult) {
            super.onDialogClosed(positiveResult);
            Context context = getContext();
            if (positiveResult && context != null && getPreference() instanceof ListPreference) {
                play(context, ((ListPreference) getPreference()).getValue());
            }
        }
    }
}
