/*
 * Keeps an ordered list of weak references to activities, fed by the lifecycle callbacks, so tip
 * code can find the activity now in front. Creation and resume move an activity to the end,
 * destruction removes it, and getTopActivity reads from the end backwards. The single INSTANCE
 * only sees events once it is registered with the Application.
 */
package com.valrilio.az.ui.views.tip;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the application's activities (register it as lifecycle callbacks) so tips can be shown
 * on the one on top.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker INSTANCE = new ActivityTracker();
    /**
     * Weak references let a destroyed activity that the list still holds be collected; remove
     * prunes the cleared entries.
     */
    private final List<WeakReference<Activity>> stack = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** The most recently created activity that is still alive, or null. */
    public Activity getTopActivity() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            // Finishing activities are skipped, so while one finishes, the activity below it is
            // returned.
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Removes every entry for this activity and any whose referent is gone, walking backwards so a
     * removal does not shift indexes not yet visited.
     */
    private void remove(Activity activity) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a == activity) {
                stack.remove(i);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        remove(activity);
        stack.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume moves an existing entry to the end, so returning to an activity makes it the top
        // again.
        remove(activity);
        stack.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }
}
