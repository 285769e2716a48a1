/*
 * Builds and shows a Toast whose view is the given content placed inside the inflated toast frame.
 * It falls back to the bare content when the layout's root is not a ViewGroup. The two-argument
 * show uses a short duration, centred on screen.
 */
package com.valrilio.az.ui.views.tip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.valrilio.az.R;

/**
 * A toast showing any view, wrapped in the app's toast frame ({@code layout_custom_toast}).
 */
public final class CustomToast {

    private CustomToast() {
    }

    @SuppressWarnings("deprecation")
    public static Toast show(Context context, View content, int duration, int gravity) {
        // Without a context or content nothing is shown and null is returned.
        if (context == null || content == null) {
            return null;
        }
        // The application context lets the toast outlive a closing activity; the passed context is
        // used only when it has none.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        View root = LayoutInflater.from(app).inflate(R.layout.layout_custom_toast, null);
        if (root instanceof ViewGroup) {
            // A view can have only one parent, so content still attached elsewhere is detached
            // first; otherwise addView throws.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            ((ViewGroup) root).addView(content);
        } else {
            root = content;
        }
        Toast toast = new Toast(app);
        toast.setView(root);
        toast.setDuration(duration);
        // Zero offsets keep the toast exactly at the gravity's position.
        toast.setGravity(gravity, 0, 0);
        toast.show();
        // The shown toast is returned so a caller can cancel it early.
        return toast;
    }

    public static Toast show(Context context, View content) {
        return show(context, content, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /** The root of the custom toast's layout: a frame holding the content. */
    public static class CustomToastLayout extends FrameLayout {
        public CustomToastLayout(Context context) {
            super(context);
        }

        public CustomToastLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CustomToastLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }
}
