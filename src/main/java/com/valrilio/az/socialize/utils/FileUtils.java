package com.valrilio.az.socialize.utils;

import android.text.TextUtils;

import java.io.File;

/** File checks of the share code. */
public final class FileUtils {
    private FileUtils() {
    }

    /** A file stands at the path. */
    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isExist(File file) {
        return file != null && file.exists();
    }
}
