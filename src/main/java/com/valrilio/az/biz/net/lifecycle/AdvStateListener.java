/*
 * Singleton ForegroundTracker listener that records whether the app has gone to the background
 * since register was last called. register clears the flag and onBackground sets it. Launch and
 * resume-time callbacks are forwarded to LifecycleListenerUtils. shouldTrack accepts every
 * activity, so each transition the tracker reports reaches this listener.
 */
package com.valrilio.az.biz.net.lifecycle;

import android.app.Activity;

public class AdvStateListener implements ForegroundTracker.ForegroundListener {
    private static AdvStateListener instance;

    public static AdvStateListener getInstance() {
        if (instance == null) {
            synchronized (AdvStateListener.class) {
                if (instance == null) {
                    instance = new AdvStateListener();
                }
            }
        }
        return instance;
    }

    private boolean inBackground;
    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
        inBackground = true;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void register() {
        ForegroundTracker.getInstance().addListener(this);
        // The flag is cleared after adding. Because addListener ignores duplicates, calling
        // register again only resets the flag.
        inBackground = false;
    }

    public void unregister() {
        ForegroundTracker.getInstance().removeListener(this);
    }

    @Override
    public void onLaunch() {
        LifecycleListenerUtils.notifyLaunch(this);
    }

    @Override
    public void setResumeTime(long time) {
        LifecycleListenerUtils.notifyResumeTime(this, time);
    }

    @Override
    public void setTag(String tag) {

    }

    @Override
    public boolean shouldTrack(Activity activity, boolean visible) {
        return true;
    }
}
