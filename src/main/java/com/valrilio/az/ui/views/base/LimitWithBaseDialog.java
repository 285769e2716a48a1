package com.valrilio.az.ui.views.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A bottom sheet dialog whose width is limited to the screen's short side, so in landscape it
 * stays phone-wide and centred instead of stretching across the screen.
 */
public class LimitWithBaseDialog extends BaseDialog {

    public LimitWithBaseDialog(Context context) {
        super(context);
    }

    public LimitWithBaseDialog(Context context, boolean cancelable) {
        super(context, cancelable);
    }

    public LimitWithBaseDialog(Context context, boolean cancelable, int theme) {
        super(context, cancelable, theme);
    }

    /** Shows the dialog at the bottom, limited in width, unless its activity is going away. */
    public void showDialog() {
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        show();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
