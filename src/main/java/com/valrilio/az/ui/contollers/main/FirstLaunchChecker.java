package com.valrilio.az.ui.contollers.main;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Returns true only on the first call, and only when there is no saved state.
 */
public class FirstLaunchChecker {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean firstLaunch = true;

    public static boolean consumeFirstLaunch(Bundle savedInstanceState) {
        // The flag is cleared on every call, so even a call with saved state uses up the one first
        // launch for the process.
        boolean freshStart = firstLaunch && savedInstanceState == null;
        firstLaunch = false;
        return freshStart;
    }
}
