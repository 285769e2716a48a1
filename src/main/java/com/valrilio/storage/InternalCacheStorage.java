/*
 * Always bases paths on the app's internal cache directory, whatever the external storage state.
 */
package com.valrilio.storage;

import com.valrilio.az.base.core.App;
import com.valrilio.az.base.storage.subdir.CommonDir;

public class InternalCacheStorage extends AbsStorage<CommonDir> {

    @Override
    String getBaseDir() {
        return App.getContext().getCacheDir().getAbsolutePath();
    }
}
