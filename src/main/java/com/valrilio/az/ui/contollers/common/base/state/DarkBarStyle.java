/*
 * Dark system bars: light status-bar text and the color_252525 resource on both status and
 * navigation bars, applied after the inherited applyTo. Both theme getters return the light
 * swipe-back theme.
 */
package com.valrilio.az.ui.contollers.common.base.state;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.valrilio.az.R;
import com.valrilio.app.utils.SwipeBackThemes;

public class DarkBarStyle extends DefaultBarStyle {


    @Override
    public int getLightTheme()  {
        return SwipeBackThemes.getLightSwipeBackTheme();
    }

    @Override
    public int getDarkTheme()  {
        return SwipeBackThemes.getLightSwipeBackTheme();
    }

    @Override
    public void applyTo(Activity activity) {
        super.applyTo(activity);
        ImmersionBar.with(activity)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_252525)
                .statusBarColor(R.color.color_252525)
                .init();
    }
}
