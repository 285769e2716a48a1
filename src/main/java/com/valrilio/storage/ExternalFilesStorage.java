/*
 * Bases paths on the app's external files directory while external storage is mounted, and falls
 * back to the internal files directory otherwise.
 */
package com.valrilio.storage;

import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;

public class ExternalFilesStorage extends AbsStorage<CommonDir> {

    @Override
    String getBaseDir() {
        if (StorageUtils.isExternalMounted()) {
            return App.getContext().getExternalFilesDir(null).getAbsolutePath();
        } else {
            return App.getContext().getFilesDir().getAbsolutePath();
        }
    }
}
