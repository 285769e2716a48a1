/*
 * Bases paths on the internal files directory; StorageFactory falls back to this class when
 * creating a storage fails.
 */
package com.valrilio.storage;

import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;

/**
 * 内部存储，没权限
 */
public class InternalFilesStorage extends AbsStorage<CommonDir> {

    @Override
    String getBaseDir() {
        return App.getContext().getFilesDir().getAbsolutePath();
    }
}
