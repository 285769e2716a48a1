/*
 * Dims the screen by adding one full-screen view to the window manager and tinting it black, with
 * its alpha taken from a percentage. The view is held in a static field, so repeated showDim calls
 * only change its color, and hideDim removes it.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

public class ScreenDimmer {
    /**
     * Shared by all callers and non-null only while it is attached to a window.
     */
    private static View dimView;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * percent is expected to be 0 to 100; for example, 40 gives alpha (int)(0.4 * 255) = 102.
     */
    public static void showDim(Context context, int percent) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(percent)}, null, changeQuickRedirect, true, 29581, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Only the first call creates the view; later calls reuse it.
            if (dimView == null) {
                View view = new View(context);
                dimView = view;
                view.setBackgroundColor(context.getResources().getColor(R.color.color_00000000));
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 2, 24, -3);
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.y = 10;
                // If addView fails, dimView is cleared so that the next call tries again.
                try {
                    windowManager.addView(dimView, layoutParams);
                } catch (Exception e) {
                    dimView = null;
                    return;
                }
            }
            // Black overlay whose alpha follows the given percentage.
            dimView.setBackgroundColor(Color.argb((int) ((((float) percent) / 100.0f) * 255.0f), 0, 0, 0));
        }
    }

    /**
     * Does nothing when no view is shown. After removal the field is cleared, so the next showDim
     * creates and adds a new view.
     */
    public static void hideDim(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29582, new Class[]{Context.class}, Void.TYPE).isSupported) {
            if (dimView == null) {
                return;
            }
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(dimView);
            dimView = null;
        }
    }
}
