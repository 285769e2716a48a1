/*
 * Swipe-back activity base that, right after onCreate, colours the status bar from the stored
 * night-mode setting through ImmersionBar, with content fitted below the bar.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class BaseLightThemeSwipeBackActivity extends SwipeBackActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Also gates the dark bar: setLightTheme picks the night colours only while this returns true.
     */
    public boolean initSwipeBack() {
        return true;
    }

    public boolean isKeyboardEnable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6042, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setLightTheme();
        }
    }

    public void setLightTheme() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6043, new Class[0], Void.TYPE).isSupported) {
            // With night mode on and initSwipeBack returning true, the bar gets color_252525 with
            // light icons. Any other case, including a missing setting read as false, gives
            // color_ffffff with dark icons.
            if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue() && initSwipeBack()) {
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_252525).statusBarDarkFont(false).keyboardEnable(isKeyboardEnable()).init();
            } else {
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_ffffff).statusBarDarkFont(true).keyboardEnable(isKeyboardEnable()).init();
            }
        }
    }
}
