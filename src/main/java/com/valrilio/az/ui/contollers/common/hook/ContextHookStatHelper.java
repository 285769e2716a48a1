/*
 * Process-wide single instance that, once registered for activity lifecycle callbacks, keeps
 * running totals of activity creations and destructions, with the alive count as their difference.
 * Every counter read and write is synchronized on the instance, so callbacks and readers on other
 * threads see matching values.
 */
package com.valrilio.az.ui.contollers.common.hook;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the activities created and destroyed in the process, for the start-up statistics.
 */
public class ContextHookStatHelper implements Application.ActivityLifecycleCallbacks {

    private static final ContextHookStatHelper INSTANCE = new ContextHookStatHelper();
    private boolean registered;
    private int created;
    private int destroyed;

    public static ContextHookStatHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Application application) {
        // Registering twice would deliver each callback twice and double the counts; a null
        // application is skipped without setting the flag, so a later call can still register.
        if (!registered && application != null) {
            application.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    public synchronized int getCreatedCount() {
        return created;
    }

    public synchronized int getAliveCount() {
        // Example: 5 created and 3 destroyed gives 2 alive.
        return created - destroyed;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        created++;
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        destroyed++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
