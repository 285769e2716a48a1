/*
 * Compares the private packageName with APP_PACKAGE; nothing here changes packageName, which
 * starts equal to it.
 */
package com.valrilio.app.utils;

import android.text.TextUtils;

public class PackageChecker {


    private static String packageName = "com.valrilio.az";

    private static final String APP_PACKAGE = "com.valrilio.az";

    public static boolean isAppPackage() {
        return TextUtils.equals(packageName, APP_PACKAGE);
    }

}
