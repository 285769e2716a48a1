/*
 * Base activity with no subtitle that turns night theming off by default. Because its
 * isDefaultSupportNightTheme returns false, the inherited getNightTheme yields the light theme and
 * the navigation bar follows the same switch. onCreate then paints a white status bar with dark
 * icons, while a subclass that returns true gets a dark bar whenever the stored night-mode setting
 * is on.
 */
package com.valrilio.az.ui.contollers.equipment.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.SubtitleProvider;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public abstract class BaseSaleSwipeBackActivity extends BaseControlNightThemeSwipeBackActivity implements SubtitleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getSubtitle() {
        // Returns null unless a subclass overrides it.
        return null;
    }

    @NonNull
    @Override
    public int getNightTheme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17862, new Class[0], Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        // Defers to the parent, whose check calls the isDefaultSupportNightTheme declared here, so
        // the result is the light theme unless a subclass returns true.
        return super.getNightTheme();
    }

    @Override
    public boolean isNavigationBarSupportNightTheme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17861, new Class[0], Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        // The navigation bar follows the same switch as the window theme.
        return isDefaultSupportNightTheme();
    }

    public boolean isDefaultSupportNightTheme() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17860, new Class[]{Bundle.class}, Void.TYPE).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);
        // Read after super.onCreate; a missing key reads as false, which gives the light bars.
        Boolean isNightMode =
                LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        // dark bar colors in night mode, light ones otherwise
        if (isDefaultSupportNightTheme() && isNightMode) {
            // Both branches fit content to the system windows and differ only in bar colour and
            // icon shade.
            ImmersionBar.with(this).fitsSystemWindows(true)
                    .statusBarColor(R.color.color_252525)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this).fitsSystemWindows(true)
                    .statusBarColor(R.color.color_ffffff)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

}
