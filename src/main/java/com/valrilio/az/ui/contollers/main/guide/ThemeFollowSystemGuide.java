/*
 * A guide step that offers once to switch the app theme to follow the system. It shows a
 * two-button dialog only when the guide_theme_follow_system record is unset or false, auto night
 * mode is supported and the system is currently in night mode; otherwise it completes at once.
 * Confirming sets AUTO mode, and any dismissal records the flag and then advances the chain.
 */
package com.valrilio.az.ui.contollers.main.guide;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * 首次开启跟随系统主题
 */
public class ThemeFollowSystemGuide extends GuideStep {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void show(@NonNull Activity activity, @NonNull Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 21816, new Class[]{Activity.class, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is written only on dismissal, so a dialog that was never dismissed leaves the
        // offer open for a later run.
        if (LocalStorageProvider.recordStorage().get("guide_theme_follow_system", false)) {
            callback.onDone();
            return;
        }
        // Both must hold; a device in day mode skips without writing the flag, so the offer can
        // still appear once the system is in night mode.
        if (!AppThemeModeManager.getInstance().supportsAutoNightMode() || !AppThemeModeManager.getInstance().isSystemNightMode()) {
            callback.onDone();
            return;
        }

        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog.Builder(activity)
                .setContent(activity.getString(R.string.follow_system_theme_content))
                .setLeftText(activity.getString(R.string.being_not))
                .setLeftTextColor(ThemeResolver.getThemeColor(activity, R.attr.text_color_999fac_73ffffff))
                .setRightText(activity.getString(R.string.ok))
                .setCallback(new DialogCallbacks.DualButtonCallback() {
                    // Declining changes nothing here; the dismiss listener still writes the flag.
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21817, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Only the right button changes the theme mode.
                        AppThemeModeManager.getInstance().setMode(AppThemeModeManager.Model.AUTO);
                    }
                })
                .setCancelable(false)
                .build();
        twoBtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 21818, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Committed before onDone so the flag is stored before the next step starts; it is
                // set on any dismissal, so declining also stops the offer from showing again.
                LocalStorageProvider.recordStorage().putAndCommit("guide_theme_follow_system", true);
                callback.onDone();
            }
        });
        twoBtnDialog.show();
    }
}
