package com.valrilio.az.utils.eyes;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.valrilio.az.ui.contollers.common.base.LiftFragment;

/**
 * The status bar of full-bleed screens (headers with pictures, players, image previews): a
 * translucent bar the content draws under, a plain colour, and dark or light icons.
 */
public class StatusBarHelper {

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void translucentStatusBar(Activity activity) {
        setTranslucentStatusBar(activity, true);
    }

    /**
     * With enabled the content draws under a transparent status bar; without, the bar is laid out
     * as usual again.
     */
    public static void setTranslucentStatusBar(Activity activity, boolean enabled) {
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        translucentStatusBar(activity);
    }

    public static void apply(Activity activity) {
        translucentStatusBar(activity);
    }

    public static void setup(Activity activity) {
        translucentStatusBar(activity);
    }

    public static void init(Activity activity) {
        translucentStatusBar(activity);
    }

    public static void initStatusBar(Activity activity) {
        translucentStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity) {
        translucentStatusBar(activity);
    }

    public static void setStatusBarStyle(Activity activity) {
        translucentStatusBar(activity);
    }

    public static void setStatusBarStyle(Activity activity, boolean translucent) {
        setTranslucentStatusBar(activity, translucent);
    }

    public static void setStatusBarMode(Activity activity, boolean translucent) {
        setTranslucentStatusBar(activity, translucent);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark status bar icons (for a light bar) when light, light icons otherwise.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        Window window = activity == null ? null : activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    /**
     * A top view of a fragment that is drawn under the translucent status bar gets the bar's
     * height as extra top padding (its content starts below the bar).
     */
    public static void bindView(LiftFragment fragment, int viewId) {
        View view = fragment == null ? null : fragment.findViewById(viewId);
        if (view != null) {
            ImmersionBar.setTitleBar(fragment, view);
        }
    }

    public static void setPinnedTabView(LiftFragment fragment, int viewId) {
        bindView(fragment, viewId);
    }

    /** Whether the fragment's content keeps clear of the system bars by itself. */
    public static void setBindEnabled(Fragment fragment, boolean fitsSystemWindows) {
        ImmersionBar.setFitsSystemWindows(fragment, fitsSystemWindows);
    }

    public static void setPinnedTabBarInFragment(Fragment fragment, boolean fitsSystemWindows) {
        setBindEnabled(fragment, fitsSystemWindows);
    }
}
