package com.valrilio.app.biz;

import android.content.Context;
import android.text.TextUtils;

import com.valrilio.az.base.storage.subdir.CommonDir;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.storage.StorageBuilder;

import java.io.File;

/**
 * App-wide settings read from the stored settings: download and share folders, push switches and
 * whether a match is near enough for score pushes.
 */
public class AppConfig {

    /**
     * The default download folder: the app's download folder on external storage.
     */
    public static final String DOWNLOAD_DIR_DEFAULT = new StorageBuilder().withExternal().withDir(CommonDir.Download).withoutAutoCreate().build().getAbsolutePath();

    /**
     * How long before its start a match counts as fresh (score pushes instead of a reminder).
     */
    public static final long FRESH_WINDOW = 60 * 60 * 1000L;

    public static String getDownloadDir(Context context) {
        String dir = LocalStorageProvider.settingsStorage().get(LocalStorageProvider.SettingKeys.settingStringDownloadDir, "");
        return TextUtils.isEmpty(dir) ? DOWNLOAD_DIR_DEFAULT : dir;
    }

    public static void setDownloadDir(Context context, String dir) {
        LocalStorageProvider.settingsStorage().putAndCommit(LocalStorageProvider.SettingKeys.settingStringDownloadDir, dir);
    }

    /**
     * The folder shared images are written to before they are handed to another app.
     */
    public static String getShareDir() {
        File dir = new StorageBuilder().withExternal().withDir(CommonDir.Temp).withSubPath("share").build();
        return dir.getAbsolutePath();
    }

    /**
     * A detail URL with the config's suffix rules applied.
     */
    public static String getDownloadSubDir(String url) {
        return ConfigManager.replaceSuffix(url);
    }

    /**
     * Whether the match (start time in milliseconds) has started or starts within FRESH_WINDOW.
     */
    public static boolean isFresh(long matchTime) {
        return matchTime > 0 && matchTime <= System.currentTimeMillis() + FRESH_WINDOW;
    }

    public static boolean isPushEnabled() {
        return LocalStorageProvider.settingsStorage().get("setting_boolean_push", true);
    }

    public static boolean isBifenPushEnabled() {
        return LocalStorageProvider.settingsStorage().get("setting_boolean_bifen_push", true);
    }
}
