/*
 * Keeps ThemeBarStyle's night-aware theme choice while leaving the activity's bars untouched.
 */
package com.valrilio.az.ui.contollers.common.base.state;

import android.app.Activity;

public class EmptyBarStyle extends ThemeBarStyle {

    /**
     * do nothing in applyTo().
     */
    @Override
    public void applyTo(Activity activity) {

    }
}
