/*
 * Singleton ForegroundTracker listener that records when the app went to the background, saves
 * that time to storage, and on return turns it into an elapsed interval before notifying
 * SplashStateListeners. onBackground stores the current time. onForeground, if a positive time is
 * held, zeroes it, keeps the interval, then lets dispatchVisibility choose the background or
 * foreground callback. loadBackgroundTime restores the saved value into memory. Starting an
 * allowed activity resets both times. The resume, pause, stop, jump and close dispatch methods are
 * public and called from outside.
 */
package com.valrilio.az.biz.net.lifecycle;

import android.app.Activity;

import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.ui.contollers.common.DeeplinkActivity;
import com.valrilio.az.ui.contollers.common.Zhibo8AuthLoginActivity;
import com.valrilio.az.ui.contollers.main.SplashActivity;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SplashVisibilityTracker implements ForegroundTracker.ForegroundListener {

    private static SplashVisibilityTracker instance;

    public static SplashVisibilityTracker getInstance() {
        if (instance == null) {
            synchronized (SplashVisibilityTracker.class) {
                if (instance == null) {
                    instance = new SplashVisibilityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Starting an activity of a listed class, or of any subclass, clears both the background time
     * and the session interval through onActivityStarted.
     */
    private final static Class<?>[] allowedActivities = {
            Zhibo8AuthLoginActivity.class
    };

    /**
     * Epoch milliseconds when the app last went to the background. A value of 0 or less means none
     * is pending.
     */
    private long backgroundTime;



    private final List<SplashStateListener> listeners = new ArrayList<SplashStateListener>();
    private String tag = "SplashAppVisibleStateListener";
    private long enterBackgroundTime;

    /**
     * Holds an elapsed interval in ms between going to the background and coming back, not an
     * absolute time. It is set to 0 on background and in resetTimes.
     */
    private long sessionStartTime;
    private boolean paused;


    /**
     * Held weakly, so the singleton does not keep a finished activity reachable.
     */
    private WeakReference<Activity> resumedActivity;

    private SplashVisibilityTracker() {
    }

    private void saveBackgroundTime(long time) {
        backgroundTime = time;
        // The field is set at once, while the storage write runs later on
        // ThreadPools.serialExecutorK, so the stored value can lag behind memory.
        ThreadPools.serialExecutorK.execute(new Runnable() {
            @Override
            public void run() {
                LocalStorageProvider.recordStorage().putAndCommit("adv_enter_background_time", time);
            }
        });
    }

    private boolean isNotDeeplink(Activity activity) {
        return !(activity instanceof DeeplinkActivity);
    }

    private boolean isAllowedActivity(Activity activity) {
        if (activity == null)
            return false;
        Class<? extends Activity> clz = activity.getClass();
        for (Class<?> cls : allowedActivities) {
            // Matches the listed class itself or any subclass of it.
            if (cls.equals(clz) || cls.isAssignableFrom(clz))
                return true;
        }
        return false;
    }

    private boolean recordElapsedTime() {
        // 有后台时间
        long timeElapsed = System.currentTimeMillis() - backgroundTime;
        saveBackgroundTime(0);
        setStartTime(timeElapsed);
        return false;
    }

    private boolean hasBackgroundTime() {
        return this.backgroundTime > 0;
    }

    private void dispatchVisibility() {
        // Coming from onForeground, the background time was just zeroed, so that path reaches
        // dispatchForeground. The background branch needs a positive time, as when dispatchResumed
        // or dispatchPaused runs after onBackground.
        if (hasBackgroundTime()) {
            dispatchBackground();
        } else {
            dispatchForeground();
        }
    }

    private void resetTimes() {
        this.saveBackgroundTime(0);
        this.setStartTime(0);
    }

    public void onActivityStarted(Activity activity) {
        if (isAllowedActivity(activity))
            resetTimes();
    }

    @Override
    public void onLaunch() {
        // Only the in-memory time is cleared. The saved value stays and comes back if
        // loadBackgroundTime is called.
        backgroundTime = 0;
    }

    public void dispatchBackground() {
        for (SplashStateListener listener : listeners) {
            if (listener != null) {
                listener.onBackground();
            }
        }
    }

    public void dispatchResumed() {
        paused = false;
        for (SplashStateListener listener : listeners) {
            if (listener != null) {
                listener.onResumed();
            }
        }
        // Resume listeners are told first, then the foreground or background callback chosen from
        // the current background time.
        dispatchVisibility();
    }

    public void dispatchPaused() {
        paused = false;
        for (SplashStateListener listener : listeners) {
            if (listener != null) {
                listener.onPaused();
            }
        }
        dispatchVisibility();
    }

    public void dispatchStopped() {
        paused = true;
        for (SplashStateListener listener : listeners) {
            if (listener != null) {
                listener.onStopped();
            }
        }
    }

    public long loadBackgroundTime() {
        try {
            // Replaces the field with the stored value, defaulting to 0. If reading throws, the
            // previous in-memory value is returned unchanged.
            backgroundTime = LocalStorageProvider.recordStorage().get("adv_enter_background_time", 0L);
        } catch (Exception ignore) {
        }
        return backgroundTime;
    }

    private void setStartTime(long interval) {
        sessionStartTime = interval;
    }

    public boolean isPaused() {
        return paused;
    }

    /** The splash opened the page it was asked for and is gone. */
    public void onJumpToTarget() {
        paused = false;
        dispatchForeground();
    }

    /** The splash closed and the page beneath shows again. */
    public void onSplashClosed() {
        paused = false;
        dispatchForeground();
    }

    @Override
    public void onForeground() {

        // Nothing is dispatched when no background time is held, for example after onLaunch or
        // resetTimes zeroed it.
        if (backgroundTime <= 0) {
            return;
        }

        if (!recordElapsedTime()) {
            dispatchVisibility();
        }
    }

    public void rememberActivity(Activity activity) {
        if (isNotDeeplink(activity)) {
            this.resumedActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public void onBackground() {
        // Memory and storage both get the current time, which onForeground later turns into an
        // interval.
        saveBackgroundTime(System.currentTimeMillis());
        setStartTime(0);
    }

    public void dispatchForeground() {
        for (SplashStateListener listener : listeners) {
            if (listener != null) {
                listener.onForeground();
            }
        }
    }

    private boolean isTrackedActivity(Activity activity) {
        // With the flag on, every activity counts for background. With it off, a SplashActivity
        // stopping as the last activity does not trigger onBackground.
        if (FeatureFlags.isAdRequestNextEnabled()) {
            return true;
        }
        return !(activity instanceof SplashActivity);
    }

    public void addListener(SplashStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SplashStateListener listener) {
        // List.remove leaves the list unchanged if the listener is absent.
        listeners.remove(listener);
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean shouldTrack(Activity activity, boolean visible) {
        // Remembering the activity is a side effect of the tracker's query. It happens only on the
        // visible transition and only for activities that are not deeplinks.
        if (visible) {
            this.rememberActivity(activity);
        }
        // Foreground transitions are accepted for any activity except a DeeplinkActivity.
        // Background transitions use isTrackedActivity instead.
        return visible ? isNotDeeplink(activity) : isTrackedActivity(activity);
    }

    @Override
    public void setResumeTime(long time) {
        this.enterBackgroundTime = time;
    }

}
