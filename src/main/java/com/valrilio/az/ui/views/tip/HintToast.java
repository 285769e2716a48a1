/*
 * Shows a text hint as a Toast built from the hint layout, always centred, with a short duration
 * unless one is passed. Empty or missing text shows nothing and returns null.
 */
package com.valrilio.az.ui.views.tip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrilio.az.R;

/**
 * A short hint shown as a toast in the app's hint style ({@code layout_hint_toast}), centred on
 * the screen.
 */
public final class HintToast {

    private HintToast() {
    }

    public static Toast show(Context context, CharSequence text) {
        return show(context, text, Toast.LENGTH_SHORT);
    }

    @SuppressWarnings("deprecation")
    public static Toast show(Context context, CharSequence text, int duration) {
        if (context == null || text == null || text.length() == 0) {
            return null;
        }
        // The application context keeps the toast from holding the calling activity; the passed
        // context is only a fallback.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // No parent at inflate time, since the toast owns where the view is placed.
        View view = LayoutInflater.from(app).inflate(R.layout.layout_hint_toast, null);
        TextView textView = view.findViewById(R.id.toast_text);
        // If the layout has no toast_text view the toast still shows, only without the text.
        if (textView != null) {
            textView.setText(text);
        }
        Toast toast = new Toast(app);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Shown at once; the returned toast lets a caller cancel it, e.g. before showing the next
        // hint.
        toast.show();
        return toast;
    }

    /** The root of the hint toast's layout: a frame around the text. */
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
