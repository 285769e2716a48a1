/*
 * Picks the light or night swipe-back theme resource, switching to the compat_14 style on SDK
 * level 34 or higher.
 */
package com.valrilio.app.utils;

import android.os.Build;

import com.valrilio.az.R;

public class SwipeBackThemes {

    public static int getLightSwipeBackTheme() {
        if (Build.VERSION.SDK_INT >= 34) {
            return R.style.theme_light_swipeback_compat_14;
        }
        return R.style.theme_light_swipeback;
    }

    public static int getNightSwipeBackTheme() {
        if (Build.VERSION.SDK_INT >= 34) {
            return R.style.theme_night_swipeback_compat_14;
        }
        return R.style.theme_night_swipeback;
    }
}
