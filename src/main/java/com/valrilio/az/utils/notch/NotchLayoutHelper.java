package com.valrilio.az.utils.notch;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valrilio.az.utils.ScreenUtils2;

/**
 * Keeps content clear of the notch: the notch is taken to be as tall as the status bar.
 */
public class NotchLayoutHelper {

    public static int getNotchHeight(Context context) {
        return context == null ? 0 : ScreenUtils2.getStatusBarHeight(context);
    }

    /**
     * Padding for content laid out beside the notch (in landscape, the notch's side).
     */
    public static int getNotchPadding(Context context) {
        return getNotchHeight(context);
    }

    /**
     * Pads the activity's content by the notch height on the notch's side (top in portrait, left
     * in landscape).
     */
    public static void adaptActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View child = content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
        if (child == null) {
            return;
        }
        int notch = getNotchHeight(activity);
        if (ScreenUtils2.isLandscape(activity)) {
            child.setPadding(notch, child.getPaddingTop(), child.getPaddingRight(), child.getPaddingBottom());
        } else {
            child.setPadding(child.getPaddingLeft(), notch, child.getPaddingRight(), child.getPaddingBottom());
        }
    }
}
