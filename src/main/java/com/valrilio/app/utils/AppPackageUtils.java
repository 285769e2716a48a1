/*
 * Wraps PackageManager and intents for package tasks. Lookups all go through
 * getInstalledPackageInfo, which turns a missing package into null, and callers build empty
 * strings, zero or false from that. Launching, installing and opening market or view URIs start
 * activities with FLAG_ACTIVITY_NEW_TASK, so a non-activity context works, and they report failure
 * as false instead of throwing. Installing may first require the user to allow unknown sources.
 * Version names are compared numerically part by part.
 */
package com.valrilio.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.valrilio.az.fileprovider.Zhibo8FileProvider;

import java.io.File;

/**
 * Installed packages and APK files: this app's version, whether an app is installed and which
 * version, launching an app, installing a downloaded APK, opening an app's market page and
 * comparing version names.
 */
public class AppPackageUtils {

    /**
     * Empty string when the package info or its versionName is missing.
     */
    public static String getOwnVersionName(Context context) {
        PackageInfo info = getInstalledPackageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionName(Context context) {
        return getOwnVersionName(context);
    }

    /**
     * Reads the deprecated int versionCode; 0 when the package info cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getOwnVersionCode(Context context) {
        PackageInfo info = getInstalledPackageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The installed package, or null when it isn't installed.
     */
    public static PackageInfo getInstalledPackageInfo(Context context, String packageName) {
        // Null context or an empty name returns null without asking the PackageManager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return getInstalledPackageInfo(context, packageName) != null;
    }

    public static String getInstalledVersionName(Context context, String packageName) {
        PackageInfo info = getInstalledPackageInfo(context, packageName);
        // Returns the stored versionName as is, so an installed package without one gives null;
        // only an absent package gives "".
        return info == null ? "" : info.versionName;
    }

    /**
     * "versionName(versionCode)" of this app, as sent in the user agent.
     */
    public static String getClientInfo(Context context) {
        // Example: versionName "5.2.1" and code 521 give "5.2.1(521)"; with no info it gives
        // "(0)".
        return getOwnVersionName(context) + "(" + getOwnVersionCode(context) + ")";
    }

    public static String getDeviceId(Context context) {
        try {
            // Any exception, including one from a null context, yields "".
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Starts the app's launcher activity; false when it has none.
     */
    public static boolean launchApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * The package name inside an APK file, or null when it is not a readable APK.
     */
    public static String getArchivePackageName(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return null;
        }
        // Parses the file itself; null when it cannot be read as a package.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    public static boolean isApkValid(Context context, String apkPath) {
        // Cheap checks run first, and the archive is parsed only when the path names a regular
        // file.
        return !TextUtils.isEmpty(apkPath) && new File(apkPath).isFile() && getArchivePackageName(context, apkPath) != null;
    }

    public static boolean isApkFileValid(Context context, String apkPath) {
        return isApkValid(context, apkPath);
    }

    public static boolean isInstallable(Context context, String apkPath) {
        return isApkValid(context, apkPath);
    }

    /**
     * Hands the APK to the system installer. False when the file is missing.
     */
    public static boolean installApk(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return false;
        }
        File file = new File(apkPath);
        if (!file.isFile()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is exposed through the app's file provider, and the read-permission flag lets
        // the installer open that URI.
        Uri uri = Zhibo8FileProvider.getFileUri(context, file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Installs the APK; where the app may not install packages yet, first opens the setting that
     * allows it.
     */
    public static boolean installApkWithPrompt(Context context, String apkPath) {
        // From API 26 the app needs the user's permission to install packages. Without it this
        // opens that setting and returns false without installing, so the caller must call again
        // once it is granted.
        if (Build.VERSION.SDK_INT >= 26 && context != null && !context.getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception ignored) {
            }
            return false;
        }
        return installApk(context, apkPath);
    }

    public static Intent buildMarketIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent buildViewIntent(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static boolean openMarketDetails(Context context, String packageName) {
        return start(context, buildMarketIntent(packageName));
    }

    public static boolean openUri(Context context, String uri) {
        return start(context, buildViewIntent(uri));
    }

    /**
     * Catches every exception, including ActivityNotFoundException and a null context, and returns
     * false.
     */
    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Compares dotted version names part by part as numbers (a missing part counts as 0):
     * positive when v1 is newer, 0 when equal, negative when older.
     */
    public static int compareVersions(String v1, String v2) {
        // A null version becomes an empty array, so every part reads as 0. Example: "1.10" against
        // "1.9" compares 1 with 1, then 10 with 9, and returns 1. "2.0" against "2" returns 0.
        String[] a = v1 == null ? new String[0] : v1.split("\\.");
        String[] b = v2 == null ? new String[0] : v2.split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Takes only the leading digits of the trimmed part: " 3beta" gives 3, "rc1" gives 0, and a
     * run too long for an int fails parsing and gives 0.
     */
    private static int number(String part) {
        StringBuilder digits = new StringBuilder();
        for (char c : part.trim().toCharArray()) {
            if (!Character.isDigit(c)) {
                break;
            }
            digits.append(c);
        }
        try {
            return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
