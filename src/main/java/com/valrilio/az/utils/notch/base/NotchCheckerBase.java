package com.valrilio.az.utils.notch.base;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.valrilio.az.utils.display.StatusBarHelper;

/**
 * A phone maker's way of telling the notch (display cutout): whether there is one, its height,
 * whether the activity draws into it, and laying an activity out around it. The defaults use the
 * platform's display cutout.
 */
public abstract class NotchCheckerBase {

    public abstract boolean isNotchDevice(Window window);

    public abstract boolean isFullScreen(Activity activity);

    public abstract int getNotchHeight(Window window);

    /**
     * Lets the activity draw into the notch area.
     */
    public void adaptActivity(Activity activity) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 28) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Undoes adaptActivity.
     */
    public void releaseActivity(Activity activity) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 28) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        activity.getWindow().setAttributes(lp);
    }

    protected boolean isDefaultNotchDevice(Window window) {
        return StatusBarHelper.getInstance().hasNotchInScreen(window);
    }

    protected int getDefaultNotchHeight(Window window) {
        return StatusBarHelper.getInstance().getNotchHeight(window);
    }

    /**
     * Full screen: the notch has a height, so content reaches into it.
     */
    protected boolean isDefaultFullScreen(Activity activity) {
        return activity != null && getDefaultNotchHeight(activity.getWindow()) > 0;
    }
}
