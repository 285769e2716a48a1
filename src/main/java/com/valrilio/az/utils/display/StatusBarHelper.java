/*
 * Answers questions about a window's display cutout and status bar through one shared instance.
 * Every notch query goes through cutout. That method gives null below API 28, for a null window,
 * or while the decor view has no root insets, and the queries then report no notch and a height of
 * 0. hasNotch and hasInset return what hasNotchInScreen returns, and getInsetSize returns what
 * getNotchHeight returns.
 */
package com.valrilio.az.utils.display;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * The screen's notch (display cutout) and status bar as a window sees them.
 */
public class StatusBarHelper {

    private static final StatusBarHelper INSTANCE = new StatusBarHelper();

    public static StatusBarHelper getInstance() {
        return INSTANCE;
    }

    private DisplayCutout cutout(Window window) {
        if (window == null || Build.VERSION.SDK_INT < 28) {
            return null;
        }
        View decor = window.getDecorView();
        // Root insets are null until the decor view is attached, so a call made too early finds no
        // cutout.
        WindowInsets insets = decor == null ? null : decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public boolean hasNotchInScreen(Window window) {
        DisplayCutout c = cutout(window);
        // A cutout object with no bounding rects counts as no notch.
        return c != null && !c.getBoundingRects().isEmpty();
    }

    public boolean hasNotch(Window window) {
        return hasNotchInScreen(window);
    }

    public boolean hasInset(Window window) {
        return hasNotchInScreen(window);
    }

    /**
     * The notch's depth: the largest safe inset of the cutout.
     */
    public int getNotchHeight(Window window) {
        DisplayCutout c = cutout(window);
        if (c == null) {
            return 0;
        }
        // Takes the largest of the four safe insets, so the result doesn't depend on which edge
        // the notch is on; e.g. top 80 and the rest 0 gives 80, and a landscape notch on the left
        // gives its left inset.
        return Math.max(Math.max(c.getSafeInsetTop(), c.getSafeInsetBottom()), Math.max(c.getSafeInsetLeft(), c.getSafeInsetRight()));
    }

    public int getInsetSize(Window window) {
        return getNotchHeight(window);
    }

    /**
     * Whether the activity lays its content out into the notch area.
     */
    public boolean isNotchAreaUsed(Activity activity) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 28) {
            return false;
        }
        // The layoutInDisplayCutoutMode field only exists from API 28, hence the version check
        // above.
        int mode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
        // ALWAYS counts only from API 30, where that constant was added; the DEFAULT and NEVER
        // modes count as not used.
        return mode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                || (Build.VERSION.SDK_INT >= 30 && mode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
    }

    /**
     * Whether the window shows a status bar (it isn't full screen).
     */
    public boolean hasStatusBar(Window window) {
        // Only FLAG_FULLSCREEN is checked; a bar hidden through system UI visibility flags is not
        // seen here.
        return window != null && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    public int getStatusBarHeight(Window window) {
        // With no window the app context is used for the measurement, so a null window still gets
        // a height.
        return ScreenUtils2.getStatusBarHeight(window != null ? window.getContext() : App.getContext());
    }
}
