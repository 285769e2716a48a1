package com.valrilio.storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Where the storage builder puts files. */
@RunWith(RobolectricTestRunner.class)
public class StorageBuilderTest {

    /** External storage with the root option is the app's folder on it, not its cache. */
    @Test
    public void theExternalRootIsTheAppsExternalFolder() {
        Application app = RuntimeEnvironment.getApplication();
        String state = Environment.getExternalStorageState();
        File root;
        // a phone with its storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            root = new StorageBuilder().withExternal().withRoot().build();
        } finally {
            ShadowEnvironment.setExternalStorageState(state);
        }
        assertEquals(app.getExternalFilesDir(null).getParentFile().getAbsolutePath(), root.getAbsolutePath());
    }
}
