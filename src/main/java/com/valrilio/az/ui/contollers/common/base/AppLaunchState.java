package com.valrilio.az.ui.contollers.common.base;

import com.valrilio.az.base.core.App;

/**
 * Where the app's start is: whether a screen past the launcher and the splash has opened.
 */
public class AppLaunchState {

    private static final String LAUNCH = "com.valrilio.az.ui.contollers.main.LaunchActivity";
    private static final String SPLASH = "com.valrilio.az.ui.contollers.main.SplashActivity";

    public static boolean hasLeftSplash() {
        if (!(App.getContext() instanceof LifeApplication)) {
            return false;
        }
        for (LifeActivity activity : ((LifeApplication) App.getContext()).getActivities()) {
            String name = activity.getClass().getName();
            if (!LAUNCH.equals(name) && !SPLASH.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
