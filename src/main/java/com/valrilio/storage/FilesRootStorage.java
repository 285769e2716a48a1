/*
 * Uses the parent of the external files directory when external storage is mounted, and the
 * internal files directory itself otherwise.
 */
package com.valrilio.storage;

import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;

public class FilesRootStorage extends AbsStorage<CommonDir> {
    @Override
    String getBaseDir() {
        if (StorageUtils.isExternalMounted()) {
            return App.getContext().getExternalFilesDir(null).getParent();
        } else {
            return App.getContext().getFilesDir().getAbsolutePath();
        }
    }
}
