/*
 * Gives the activity a transparent navigation bar and the translucent_light or translucent_night
 * style as its theme.
 */
package com.valrilio.az.ui.contollers.common.base.state;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.app.ui.views.swipeback.TranslucentHelper;

/**
 * Transparent status bar; swipe-back activities get swiping turned off.
 */
public class TranslucentBarStyle extends DefaultBarStyle {

    @Override
    public void applyTo(Activity activity) {
        super.applyTo(activity);
        ImmersionBar.with(activity).navigationBarColor(android.R.color.transparent).init();
        // Only swipe-back activities go further: swiping is turned off, then TranslucentHelper
        // converts the window to translucent with a null second argument. Other activities just
        // get the bar change.
        if (activity instanceof SwipeBackActivity) {
            ((SwipeBackActivity) activity).setSwipeEnabled(false);
            TranslucentHelper.convertToTranslucent(activity, null);
        }
    }

    @Override
    public int getLightTheme()  {
        return R.style.translucent_light;
    }

    @Override
    public int getDarkTheme()  {
        return R.style.translucent_night;
    }
}
