package com.valrilio.az.ui.contollers.common.base.state;

import android.app.Activity;

/**
 * Bar style that applies nothing and reports no theme.
 */
public class DefaultBarStyle implements BarStyle {

    /**
     * Returned by both theme getters; -1 means no theme, not a resource id.
     */
    public static final int NULL = -1;

    @Override
    public void applyTo(Activity activity) {

    }

    @Override
    public int getLightTheme() {
        return NULL;
    }

    @Override
    public int getDarkTheme() {
        return NULL;
    }

}
