package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

/**
 * A check box preference whose taps can be held back: an {@link OnCheckInterceptor} that returns
 * true keeps the box as it is (e.g. while a confirmation dialog is open), and {@link #proceed()}
 * later applies the toggle.
 */
public class CheckBoxProxyPreference extends CheckBoxPreference {

    public interface OnCheckInterceptor {
        /** @return true to hold the toggle back until {@link #proceed()} */
        boolean onIntercept();
    }

    private OnCheckInterceptor interceptor;

    public CheckBoxProxyPreference(Context context) {
        super(context);
    }

    public CheckBoxProxyPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxProxyPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckInterceptor(OnCheckInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    protected void onClick() {
        if (interceptor != null && interceptor.onIntercept()) {
            return;
        }
        super.onClick();
    }

    /** Applies the held-back toggle: flips the box (saving the value and telling listeners). */
    public void proceed() {
        boolean newValue = !isChecked();
        if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }
}
