/*
 * Points a PreferenceManager at a new SettingPreferenceDataStore so its preference reads and
 * writes go to the settings storage; a null manager is ignored.
 */
package com.valrilio.az.utils.storage.mmkv;

import androidx.preference.PreferenceManager;

public class DataStoreInstaller {
    public static boolean isEnabled() {
        return true;
    }

    public static void installDataStore(PreferenceManager preferenceManager) {
        if (preferenceManager != null) {
            preferenceManager.setPreferenceDataStore(new SettingPreferenceDataStore());
        }
    }

    private DataStoreInstaller() {
    }
}
