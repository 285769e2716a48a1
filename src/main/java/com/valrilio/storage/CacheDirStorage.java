/*
 * Bases paths on the app's external cache directory when external storage is mounted for writing,
 * and on the internal cache directory otherwise.
 */
package com.valrilio.storage;

import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;

public class CacheDirStorage extends AbsStorage<CommonDir> {

    @Override
    String getBaseDir() {
        if (StorageUtils.isExternalMounted()) {
            return App.getContext().getExternalCacheDir().getAbsolutePath();
        } else {
            return App.getContext().getCacheDir().getAbsolutePath();
        }
    }
}
