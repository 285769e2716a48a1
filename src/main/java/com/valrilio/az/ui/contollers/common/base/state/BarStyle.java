/*
 * Styles an activity's system bars and supplies its light and dark theme ids.
 */
package com.valrilio.az.ui.contollers.common.base.state;

import android.app.Activity;

public interface BarStyle {

    void applyTo(Activity activity);

    int getLightTheme();

    int getDarkTheme();
}
