/*
 * Reports whether the external storage state, read from Environment on every call, equals
 * MEDIA_MOUNTED.
 */
package com.valrilio.app.utils;

import android.os.Environment;

/**
 * 外部存储助手类
 */
public class StorageUtils {

    /**
     * 判断外部存储是否可用
     *
     * @return true,可用；false,不可用
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
