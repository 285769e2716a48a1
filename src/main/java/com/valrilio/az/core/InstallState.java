package com.valrilio.az.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.valrilio.az.base.core.App;

/**
 * Whether the installed package was never updated: its first install time equals its last update
 * time.
 */
public class InstallState {

    public static boolean isFreshInstall() {
        try {
            Context context = App.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return false;
        }
    }
}
