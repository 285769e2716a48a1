/*
 * Activity base that styles the status bar through ImmersionBar after onCreate, choosing a dark or
 * light bar from the stored night-mode setting. setLightTheme applies the normal bar.
 * updateFullScreenStyle switches between a hidden transparent bar with fullscreen on and the
 * normal bar again. isKeyboardEnable feeds every ImmersionBar call here, while
 * isDefaultSupportNightTheme gates only setLightTheme.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.os.Bundle;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class BaseLightThemeActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isDefaultSupportNightTheme() {
        return true;
    }

    public boolean isKeyboardEnable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6038, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Runs after super.onCreate, so the bar styling follows the base activity's own setup.
            setLightTheme();
        }
    }

    public void setLightTheme() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6039, new Class[0], Void.TYPE).isSupported) {
            setLightTheme(true);
        }
    }

    public void setLightTheme(boolean lightTheme) {
        if (!PatchProxy.proxy(new Object[]{new Byte(lightTheme ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6040, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // The dark bar (color_252525 with light icons) is chosen only when the stored
            // night-mode flag is true and the subclass allows the night theme. A missing setting
            // reads as false and gives the white bar with dark icons. The argument sets
            // fitsSystemWindows, so the no-argument form always passes true.
            if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue() && isDefaultSupportNightTheme()) {
                ImmersionBar.with(this).fitsSystemWindows(lightTheme).statusBarColor(R.color.color_252525).statusBarDarkFont(false).keyboardEnable(isKeyboardEnable()).init();
            } else {
                ImmersionBar.with(this).fitsSystemWindows(lightTheme).statusBarColor(R.color.color_ffffff).statusBarDarkFont(true).keyboardEnable(isKeyboardEnable()).init();
            }
        }
    }

    public void updateFullScreenStyle(boolean full) {
        if (!PatchProxy.proxy(new Object[]{new Byte(full ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6041, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (full) {
                // Entering full screen: the bar becomes transparent, content is drawn under it,
                // the bar is hidden, and then ScreenUtils2 switches the window itself.
                ImmersionBar.with(this).statusBarColor(android.R.color.transparent).fitsSystemWindows(false).statusBarDarkFont(false).keyboardEnable(isKeyboardEnable()).hideBar(BarHide.FLAG_HIDE_BAR).init();
                ScreenUtils2.setFullscreen(true, this);
            } else {
                // Leaving full screen: fullscreen is turned off first, then the bar is shown again
                // with fitsSystemWindows true. Unlike setLightTheme, this path checks only the
                // night-mode flag and not isDefaultSupportNightTheme.
                ScreenUtils2.setFullscreen(false, this);
                if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue()) {
                    ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_252525).hideBar(BarHide.FLAG_SHOW_BAR).statusBarDarkFont(false).keyboardEnable(isKeyboardEnable()).init();
                } else {
                    ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_ffffff).statusBarDarkFont(true).hideBar(BarHide.FLAG_SHOW_BAR).keyboardEnable(isKeyboardEnable()).init();
                }
            }
        }
    }
}
