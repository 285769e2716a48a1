/*
 * Process-wide one-second ticker built on CountDownTimer that forwards each tick to registered
 * listeners, filtered by tag. A listener tagged TAG_ALL receives every tick, and any other
 * listener receives ticks only while the timer's current tag equals its own. setTickTag switches
 * the tag and restarts the countdown, and stopTicking cancels it; start is reached only through
 * setTickTag.
 */
package com.valrilio.az.ui.views;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TickTimer extends CountDownTimer {
    public static final String TAG_ALL = "tick_tag_all";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG_ALL_DATE = "tick_tag_all_date";
    public static final String TAG_EXPERT = "tick_tag_expert";
    public static final String TAG_LIVE = "tick_tag_live";
    public static final String TAG_LIVE_DETAIL = "tick_tag_live_detail";
    public static final String TAG_HOME_FEED_MATCH = "tick_home_feed_match";
    public static final String TAG_GUESS_MATCH = "tick_guess_match";
    /**
     * Created in the static initializer, so getInstance always returns the same object.
     */
    private static final TickTimer INSTANCE;
    /**
     * Duplicates are allowed, and each registration receives each tick. Listeners must not add or
     * remove entries from inside onTick2, because onTick iterates this list directly.
     */
    private final List<TickListener> listeners;
    private String tickTag;

    // Practically never finishes; ticks once per second.
    private TickTimer() {
        // TimeUnit saturates Long.MAX_VALUE seconds at Long.MAX_VALUE milliseconds instead of
        // overflowing; the interval is 1000 ms.
        this(TimeUnit.SECONDS.toMillis(Long.MAX_VALUE), TimeUnit.MILLISECONDS.convert(1L, TimeUnit.SECONDS));
    }

    private TickTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        listeners = new ArrayList<>();
        // With the tag at TAG_ALL, only listeners tagged TAG_ALL match until setTickTag changes
        // it.
        tickTag = TAG_ALL;
    }

    public static TickTimer getInstance() {
        return INSTANCE;
    }

    private void restartTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling first keeps one countdown running instead of stacking a second one.
        cancel();
        start();
    }

    public void setTickTag(String tag) {
        if (!PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 29532, new Class[]{String.class}, Void.TYPE).isSupported) {
            tickTag = tag;
            restartTimer();
        }
    }

    /**
     * The countdown is effectively endless, so nothing is done on finish.
     */
    public void onFinish() {
    }

    public void onTick(long millisUntilFinished) {
        if (!PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 29531, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            for (TickListener next : listeners) {
                // For example, with the tag at TAG_LIVE, listeners tagged TAG_ALL and TAG_LIVE are
                // called and one tagged TAG_EXPERT is not; null entries are skipped.
                if (next != null && (TextUtils.equals(TAG_ALL, next.getTickTag()) || TextUtils.equals(tickTag, next.getTickTag()))) {
                    next.onTick2(millisUntilFinished);
                }
            }
        }
    }

    static {
        TickTimer tickTimer = new TickTimer();
        INSTANCE = tickTimer;
    }

    /**
     * Removes only the first matching registration.
     */
    public void removeListener(TickListener tickListener) {
        if (!PatchProxy.proxy(new Object[]{tickListener}, this, changeQuickRedirect, false, 29536, new Class[]{TickListener.class}, Void.TYPE).isSupported) {
            listeners.remove(tickListener);
        }
    }

    public void stopTicking() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29534, new Class[0], Void.TYPE).isSupported) {
            cancel();
        }
    }

    public void addListener(TickListener tickListener) {
        if (!PatchProxy.proxy(new Object[]{tickListener}, this, changeQuickRedirect, false, 29535, new Class[]{TickListener.class}, Void.TYPE).isSupported) {
            listeners.add(tickListener);
        }
    }

    public interface TickListener {
        String getTickTag();

        void onTick2(long millisUntilFinished);
    }
}
