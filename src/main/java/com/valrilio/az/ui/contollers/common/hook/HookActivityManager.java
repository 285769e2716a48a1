package com.valrilio.az.ui.contollers.common.hook;

/**
 * The hook on the system's activity manager proxy (ActivityManagerNative.gDefault). That proxy is
 * gone from Android 8 on and hidden APIs are closed to apps; the app runs on later systems only,
 * so no hook is installed.
 */
public class HookActivityManager {

    /**
     * Whether a hook was installed.
     */
    public static boolean hook() {
        return false;
    }
}
