/*
 * Light status bar: dark text on the color_ffffff resource, with fitsSystemWindows so content is
 * laid out below the bar, while the navigation bar is left as is. Both theme getters return the
 * light swipe-back theme.
 */
package com.valrilio.az.ui.contollers.common.base.state;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.valrilio.az.R;
import com.valrilio.app.utils.SwipeBackThemes;

public class LightBarStyle extends DefaultBarStyle {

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
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_ffffff)
                .init();
    }
}
