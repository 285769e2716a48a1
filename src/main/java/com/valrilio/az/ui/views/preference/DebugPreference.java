package com.valrilio.az.ui.views.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

/**
 * The check box of a hidden debug switch in the settings. It's only added once debug mode is
 * unlocked, and its summary tells whether the switch is on.
 */
public class DebugPreference extends CheckBoxPreference {

    public DebugPreference(Context context) {
        super(context);
        init();
    }

    public DebugPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DebugPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setPersistent(true);
        setSummaryOn("已开启");
        setSummaryOff("已关闭");
    }
}
