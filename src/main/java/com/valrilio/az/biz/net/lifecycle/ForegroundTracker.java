/*
 * Counts activities that have started but not stopped, and tells registered ForegroundListeners
 * when that count leaves zero (foreground) or returns to zero (background). Callers invoke
 * onActivityStarted and onActivityStopped in pairs from activity lifecycle callbacks. Each
 * listener's shouldTrack is asked on every transition and can skip it for that activity.
 * notifyLaunchActivity fires onLaunch separately, only when a LaunchActivity is the task root. The
 * listener list and the count are plain fields with no locking.
 */
package com.valrilio.az.biz.net.lifecycle;

import android.app.Activity;

import com.valrilio.az.ui.contollers.main.LaunchActivity;

import java.util.ArrayList;
import java.util.List;

public class ForegroundTracker {

    public interface ForegroundListener {
        void onLaunch();

        void setResumeTime(long time);

        void setTag(String tag);

        boolean shouldTrack(Activity activity, boolean visible);

        // first activity started, activity count was 0
        void onForeground();

        // activity stopped, activity count == 0
        void onBackground();
    }

    /**
     * Callbacks run in registration order, and addListener keeps each entry unique.
     */
    private List<ForegroundListener> listeners = new ArrayList<>();

    private int activeCount = 0;
    private static ForegroundTracker instance;

    private ForegroundTracker() {
    }

    public static ForegroundTracker getInstance() {
        if (instance == null) {
            synchronized (ForegroundTracker.class) {
                if (instance == null) {
                    instance = new ForegroundTracker();
                }
            }
        }
        return instance;
    }

    public void notifyLaunchActivity(Activity activity) {
        // A LaunchActivity opened on top of an existing task is not the task root, so it does not
        // trigger onLaunch.
        if (activity instanceof LaunchActivity && activity.isTaskRoot()) {
            for (ForegroundListener listener : listeners) {
                listener.onLaunch();
            }
        }
    }

    public void onActivityStarted(Activity activity) {
        if (activeCount == 0) {
            // One timestamp is taken before the loop, so every accepting listener gets the same
            // resume time for this transition.
            long currentTime = System.currentTimeMillis();
            for (ForegroundListener listener : listeners) {
                if (listener.shouldTrack(activity, true)) {
                    // The resume time is handed over before onForeground, and only to listeners
                    // that accept this activity with visible=true.
                    listener.setResumeTime(currentTime);
                    listener.onForeground();
                }
            }
        }

        activeCount++;
    }

    public boolean hasActivities() {
        return activeCount > 0;
    }

    public void addListener(ForegroundListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below 0 when a stop arrives without a matching
        // start. If the count is already 0, the check below still fires onBackground again.
        if (activeCount > 0) {
            activeCount--;
        }

        if (activeCount == 0) {
            for (ForegroundListener listener : listeners) {
                if (listener.shouldTrack(activity, false)) {
                    listener.onBackground();
                }
            }
        }
    }

    public int getActivityCount() {
        return activeCount;
    }

    public void removeListener(ForegroundListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}
