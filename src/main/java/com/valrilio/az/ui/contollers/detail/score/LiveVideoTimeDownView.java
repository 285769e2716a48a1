/*
 * A TextView that runs its own countdown. start replaces any running timer with an Android
 * CountDownTimer that rewrites the text on each tick. The static format turns the remaining
 * milliseconds into whole seconds, rounded up. The single timer field is the only state, and
 * cancel, a new start and detaching from the window all clear it, so at most one countdown drives
 * the view.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown shown over the live video before an ad live stream starts: start(millis) counts down
 * once a second as "HH:mm:ss" (or "mm:ss" under an hour) and stops at "00:00"; cancel() stops it
 * where it is.
 */
public class LiveVideoTimeDownView extends TextView {

    private CountDownTimer timer;

    public LiveVideoTimeDownView(Context context) {
        super(context);
    }

    public LiveVideoTimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVideoTimeDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(long millis) {
        // Cancelling first keeps an earlier timer from writing over the new countdown.
        cancel();
        setText(format(millis));
        // Zero or negative time leaves the text at "00:00" and starts no timer.
        if (millis <= 0) {
            return;
        }
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                setText(format(0));
                timer = null;
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    static String format(long millis) {
        // Rounds up, so 1500 ms gives 2 seconds and "00:02" stays until the last second has fully
        // passed; 3661000 ms gives "01:01:01", and any negative value is clamped to 0.
        long seconds = Math.max(0L, (millis + 999L) / 1000L);
        long hours = seconds / 3600L;
        long minutes = (seconds % 3600L) / 60L;
        long secs = seconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it no longer sets text on a view that is off screen.
        cancel();
        super.onDetachedFromWindow();
    }
}
