/*
 * Chooses the light or night swipe-back theme per getter and reads the saved night flag fresh on
 * every applyTo, so a style applied after the mode changes picks up the new choice.
 */
package com.valrilio.az.ui.contollers.common.base.state;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.valrilio.az.R;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.SwipeBackThemes;

/**
 * Status bar colour and font follow the saved night mode.
 */
public class ThemeBarStyle extends DefaultBarStyle {

    @Override
    public int getLightTheme()  {
        return SwipeBackThemes.getLightSwipeBackTheme();
    }

    @Override
    public int getDarkTheme()  {
        return SwipeBackThemes.getNightSwipeBackTheme();
    }

    @Override
    public void applyTo(Activity activity) {
        // Night saved: statusBarDarkFont(false) with color_252525; otherwise dark text on
        // color_ffffff.
        ImmersionBar.with(activity).statusBarDarkFont(!AppThemeModeManager.getInstance().isNightModeSaved()).fitsSystemWindows(true)
                .statusBarColor(AppThemeModeManager.getInstance().isNightModeSaved() ? R.color.color_252525 : R.color.color_ffffff).init();
    }

}
