/*
 * Bases paths on the app data directory: getDataDir() from Android N, and below N the parent of
 * the files directory, since getDataDir() exists only from API 24.
 */
package com.valrilio.storage;

import android.os.Build;

import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;

/**
 * 获取app内的私有文件，没权限
 */
public class PrivateDataStorage extends AbsStorage<CommonDir> {

    @Override
    String getBaseDir() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return App.getContext().getDataDir().getAbsolutePath();
        } else {
            return App.getContext().getFilesDir().getParent();
        }
    }
}
