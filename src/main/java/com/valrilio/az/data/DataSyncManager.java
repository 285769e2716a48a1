package com.valrilio.az.data;

import com.valrilio.az.ui.contollers.menu.SettingsUploader;

/**
 * Brings the server's copy of the user's data up to date at start: the settings are uploaded
 * until one upload has succeeded.
 */
public class DataSyncManager {

    private static final DataSyncManager INSTANCE = new DataSyncManager();

    public static DataSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        SettingsUploader.uploadSettingsIfNeeded();
    }
}
