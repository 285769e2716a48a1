/*
 * Tracks the app version name kept in settings storage and acts when it changes.
 * checkVersionAndClearCache compares the stored name with the running package's name. On first run
 * it stores that name; when the names differ it calls updateStoredVersion, and in both cases it
 * may delete the external cache directory. The static queries read the same key to tell a fresh
 * install from an existing one, also checking the CommonPrefs shared preferences file.
 */
package com.valrilio.az.version;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.app.utils.StorageUtils;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.File;

/**
 * @desc app版本管理类，负责app版本的存储，识别和检查
 */
public class AppVersionManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public AppVersionManager(Context context) {
        this.context = context;
    }

    /**
     * Writes the version name read from the package, not a stored value, and resets
     * reg_label_boolean_upload to false. putAndCommit is used for both writes.
     */
    private void updateStoredVersion(String currentVersion) {
        if (PatchProxy.proxy(new Object[]{currentVersion}, this, changeQuickRedirect, false, 2204, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LocalStorageProvider.settingsStorage().putAndCommit("appdata_String_version", AppPackageUtils.getOwnVersionName(this.context));

        LocalStorageProvider.settingsStorage().putAndCommit("reg_label_boolean_upload", false);
    }

    public static String getStoredVersion() {
        // Static, so PatchProxy receives a null target and true for the static flag, unlike the
        // instance methods.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2207, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns "" when the key has never been written, which the other checks treat as having
        // no stored version.
        return LocalStorageProvider.settingsStorage().get("appdata_String_version", "");
    }

    public static boolean hasStoredVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2209, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // False both for a missing key and for an empty string stored under it.
        return !TextUtils.isEmpty(getStoredVersion());
    }

    public static boolean hasPrefsData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2208, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Any key at all in CommonPrefs counts as existing data.
        return !App.getContext().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getAll().isEmpty();
    }

    public static boolean isFreshInstall() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2205, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Both sources must be empty. Prefs left in CommonPrefs, or a stored version, each mean
        // the install is not fresh.
        return !hasStoredVersion() && !hasPrefsData();
    }

    public void checkVersionAndClearCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2203, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String storedVersion = getStoredVersion();
        String ownVersionName = AppPackageUtils.getOwnVersionName(this.context);
        // Example: stored "A" and running "B" takes the first inner branch. Stored "" takes the
        // second. Stored "B" and running "B" skips the whole block, so no cache cleanup happens.
        if (TextUtils.isEmpty(storedVersion) || !storedVersion.equals(ownVersionName)) {
            if (!TextUtils.isEmpty(storedVersion)) {

                // Reached only on a version change. The new name read from the package replaces
                // the stored one.
                updateStoredVersion(storedVersion);
            } else {
                Logger.info("install", "第一次安装该软件或卸载重装  ->  " + ownVersionName);
                // First run, or an empty stored value: the running name is written directly, and
                // reg_label_boolean_upload is left untouched.
                LocalStorageProvider.settingsStorage().putAndCommit("appdata_String_version", ownVersionName);
            }

            // 新安装或版本变化后清理外部存储中的缓存目录
            if (StorageUtils.isExternalStorageMounted() && PermissionUtil.hasPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // The exists() check below means nothing is deleted when the cache directory is
                // absent.
                File fileBy = new StorageBuilder().withExternal().withoutAutoCreate().withDir(CommonDir.Cache).build();
                if (fileBy.exists()) {
                    BitmapUtils.deleteDir(fileBy);
                }
            }
        }
    }

    public boolean isVersionMatched() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2206, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Uses an exact string comparison, so any difference in the version name text, even a
        // different format, counts as a mismatch.
        return AppPackageUtils.getOwnVersionName(this.context).equals(getStoredVersion());
    }
}
