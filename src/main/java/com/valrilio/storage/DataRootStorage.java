/*
 * Picks the base by release: from Android Q, the parent of the app's external files directory when
 * external storage is mounted, and the app data directory otherwise; below Q, the shared external
 * storage root.
 */
package com.valrilio.storage;

import android.os.Build;
import android.os.Environment;

import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;

public class DataRootStorage extends AbsStorage<CommonDir> {
    @Override
    String getBaseDir() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            if (StorageUtils.isExternalMounted()) {
                return App.getContext().getExternalFilesDir(null).getParent();
            } else {
                return App.getContext().getDataDir().getAbsolutePath();
            }
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
    }
}
