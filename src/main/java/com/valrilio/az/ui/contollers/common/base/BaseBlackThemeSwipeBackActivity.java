package com.valrilio.az.ui.contollers.common.base;

import android.os.Bundle;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * A swipe-back page that is black in day and night alike (video pages): the night video theme, a
 * black status bar with light icons, and full screen on request.
 */
public class BaseBlackThemeSwipeBackActivity extends SwipeBackActivity {

    @Override
    public int getLightTheme() {
        return R.style.theme_night_video;
    }

    @Override
    public int getNightTheme() {
        return R.style.theme_night_video;
    }

    public boolean isKeyboardEnable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackTheme();
    }

    public void setBlackTheme() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(android.R.color.black)
                .statusBarDarkFont(false).keyboardEnable(isKeyboardEnable()).init();
    }

    /** Full screen hides the bars; leaving it shows the black bar again. */
    public void updateFullScreenStyle(boolean full) {
        if (full) {
            ImmersionBar.with(this).statusBarColor(android.R.color.transparent).fitsSystemWindows(false)
                    .statusBarDarkFont(false).keyboardEnable(isKeyboardEnable()).hideBar(BarHide.FLAG_HIDE_BAR).init();
            ScreenUtils2.setFullscreen(true, this);
        } else {
            ScreenUtils2.setFullscreen(false, this);
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(android.R.color.black)
                    .hideBar(BarHide.FLAG_SHOW_BAR).statusBarDarkFont(false).keyboardEnable(isKeyboardEnable()).init();
        }
    }
}
