/*
 * A base activity that applies a light or night theme from the stored night-mode setting and
 * colours the status and navigation bars to match. It registers itself with LifeApplication's
 * activity list in onCreate and removes itself in onDestroy. Each lifecycle callback first calls
 * super, then forwards the event to every registered ActivityCycle observer. A counter raised in
 * onStart and lowered in onStop tells whether the screen is currently started. A theme mismatch
 * seen in onStart relaunches the activity.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashSet;
import java.util.Set;

public class LifeActivity extends AppCompatActivity {
    /**
     * Patch redirect slot that every PatchProxy.proxy guard in this class reads; while it is null
     * each guard falls through to the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Style resource applied in onCreate, kept so that onStart can tell whether the night-mode
     * setting changed afterwards.
     */
    private int currentTheme;

    /**
     * A HashSet, so an observer added twice is held once and callbacks reach observers in no fixed
     * order. Adding or removing observers from inside a callback would change the set during
     * iteration and make the loop throw.
     */
    private Set<ActivityCycle> iActivityCycles = new HashSet<>();
    /**
     * Number of onStart calls not yet matched by onStop; it is normally 0 or 1.
     */
    private int count = 0;

    public void addActivityCycle(ActivityCycle activityCycle) {
        // When the proxy reports the call as supported, the redirected implementation has already
        // handled it, so the body is skipped.
        if (PatchProxy.proxy(new Object[]{activityCycle}, this, changeQuickRedirect, false, 6093, new Class[]{ActivityCycle.class}, Void.TYPE).isSupported) {
            return;
        }
        iActivityCycles.add(activityCycle);
    }

    /**
     * Uses R.color.color_ffffff as the day navigation colour and R.color.color_252525 as the night
     * one.
     */
    public void adjustStatusBarNavigationBarColor(boolean isNight) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6096, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        adjustStatusBarNavigationBarColor(isNight, R.color.color_ffffff, R.color.color_252525);
    }

    public boolean containsActivityCycle(ActivityCycle activityCycle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activityCycle}, this, changeQuickRedirect, false, 6095, new Class[]{ActivityCycle.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return iActivityCycles.contains(activityCycle);
    }

    /**
     * The cast succeeds only while the manifest's application class is LifeApplication or a
     * subclass of it; otherwise it throws ClassCastException.
     */
    public LifeApplication getMyApplication() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6084, new Class[0], LifeApplication.class);
        if (result.isSupported) {
            return (LifeApplication) result.result;
        }
        return (LifeApplication) getApplication();
    }

    /**
     * True between onStart and onStop; LifeApplication.getTopForegroundActivity relies on it.
     */
    public boolean isActivityOnForeground() {
        return this.count > 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6083, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // NoThemeActivity subclasses keep the theme from their manifest and skip the bar
        // colouring. They are still tracked and still notify their observers.
        boolean noTheme = this instanceof NoThemeActivity;
        if (!noTheme) {
            if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", (Boolean) false).booleanValue()) {
                this.currentTheme = getNightTheme();
            } else {
                this.currentTheme = getLightTheme();
            }
            // setTheme has to come before super.onCreate so that the framework and any later
            // inflation use the chosen style.
            setTheme(this.currentTheme);
        }
        // The setting is read a second time here rather than reused from above. If it changed in
        // between, the bars could follow a different mode than the theme.
        super.onCreate(bundle);
        if (!noTheme) {
            if (LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", (Boolean) false).booleanValue()) {
                adjustStatusBarNavigationBarColor(true);
            } else {
                adjustStatusBarNavigationBarColor(false);
            }
        }
        // Adds this activity to the end of the application's list, so
        // LifeApplication.getTopActivity returns the most recently created activity.
        getMyApplication().addActivity(this);
        // Only observers registered before this point receive onCreate; an observer added later
        // first hears onStart.
        for (ActivityCycle activityCycle : this.iActivityCycles) {
            activityCycle.onCreate(bundle);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An exception from super is printed and swallowed so that removal from the list and
        // observer notification still run.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removal happens even when super.onDestroy failed, so the application never keeps a
        // destroyed activity in its list.
        getMyApplication().removeActivity(this);
        for (ActivityCycle activityCycle : this.iActivityCycles) {
            activityCycle.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLowMemory();
        for (ActivityCycle activityCycle : this.iActivityCycles) {
            activityCycle.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the call to super, observer exceptions here are not caught and propagate to the
        // caller.
        for (ActivityCycle activityCycle : this.iActivityCycles) {
            activityCycle.onPause();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6092, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Observers run inside the same try, so one failing observer stops the remaining ones and
        // its exception is only printed.
        try {
            super.onRestoreInstanceState(bundle);
            for (ActivityCycle activityCycle : this.iActivityCycles) {
                activityCycle.onRestoreInstanceState(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ActivityCycle activityCycle : this.iActivityCycles) {
            activityCycle.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6091, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onSaveInstanceState(bundle);
            for (ActivityCycle activityCycle : this.iActivityCycles) {
                activityCycle.onSaveInstanceState(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The count is raised before the relaunch check. A finished instance is therefore still
        // counted as started until its onStop runs.
        this.count++;
        if (!(this instanceof NoThemeActivity)) {
            // Relaunch when the night mode setting changed while this activity was in the background
            if ((LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", (Boolean) false).booleanValue() ? getNightTheme() : getLightTheme()) != this.currentTheme) {
                // Example: the activity was created with theme_light, then night mode was switched
                // on elsewhere. On return the expected theme_night differs from currentTheme, so
                // the same intent is started again with no transition animation and this instance
                // finishes.
                Intent intent = getIntent();
                overridePendingTransition(0, 0);
                startActivity(intent);
                finish();
            }
        }
        // super.onStart still runs after a relaunch was requested, so the outgoing instance goes
        // through its normal start and stop.
        try {
            super.onStart();
            for (ActivityCycle activityCycle : this.iActivityCycles) {
                activityCycle.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ActivityCycle activityCycle : this.iActivityCycles) {
            activityCycle.onStop();
        }
        // Decremented even if super.onStop threw, which keeps the count balanced with onStart.
        this.count--;
    }

    public void removeActivityCycle(ActivityCycle activityCycle) {
        if (PatchProxy.proxy(new Object[]{activityCycle}, this, changeQuickRedirect, false, 6094, new Class[]{ActivityCycle.class}, Void.TYPE).isSupported) {
            return;
        }
        iActivityCycles.remove(activityCycle);
    }

    /**
     * Does nothing below API 21. In night mode the night colour replaces colorRes only when
     * isNavigationBarSupportNightTheme returns true, and the status bar gets light icons. In day
     * mode colorRes is used and the status bar gets dark icons.
     */
    public void adjustStatusBarNavigationBarColor(boolean isNight, @ColorRes int colorRes, @ColorRes int nightColorRes) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNight ? (byte) 1 : (byte) 0), new Integer(colorRes), new Integer(nightColorRes)}, this, changeQuickRedirect, false, 6097, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            if (isNight) {
                ImmersionBar bar = ImmersionBar.with(this);
                ImmersionBar themedBar = bar.navigationBarEnable(isNavigationBarSupportThemeChange());
                if (isNavigationBarSupportNightTheme()) {
                    colorRes = nightColorRes;
                }
                ImmersionBar coloredBar = themedBar.navigationBarColor(colorRes);
                // Passing false to statusBarDarkFont gives light status-bar icons, which suit the
                // dark night background.
                ImmersionBar configuredBar = coloredBar.statusBarDarkFont(false);
                configuredBar.init();
                return;
            }
            ImmersionBar bar = ImmersionBar.with(this);
            ImmersionBar themedBar = bar.navigationBarEnable(isNavigationBarSupportThemeChange());
            ImmersionBar coloredBar = themedBar.navigationBarColor(colorRes);
            ImmersionBar configuredBar = coloredBar.statusBarDarkFont(true);
            // init applies the whole chain of settings; without it the builder calls above have no
            // effect.
            configuredBar.init();
        }
    }

    /**
     * Subclasses override these two methods to supply their own styles. onCreate and onStart both
     * compare against them, so they must return stable values.
     */
    @NonNull
    public int getLightTheme() {
        return R.style.theme_light;
    }

    @NonNull
    public int getNightTheme() {
        return R.style.theme_night;
    }

    /**
     * Overridable switches for adjustStatusBarNavigationBarColor. The first chooses whether the
     * night colour is used; the second is passed to navigationBarEnable.
     */
    public boolean isNavigationBarSupportNightTheme() {
        return true;
    }

    public boolean isNavigationBarSupportThemeChange() {
        return true;
    }
}
