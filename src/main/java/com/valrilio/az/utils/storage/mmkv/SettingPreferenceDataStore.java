/*
 * Backs AndroidX preference screens with the settings storage from LocalStorageProvider. Each
 * typed put and get forwards to settingsStorage().put or get with the same key and default. String
 * sets are not stored: writes are dropped and reads return null whatever the default.
 */
package com.valrilio.az.utils.storage.mmkv;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceDataStore;

import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.Set;

public class SettingPreferenceDataStore extends PreferenceDataStore {

    /**
     * Called by the preference framework when a value changes; no commit or apply is called here,
     * so persisting depends on what the settings storage's put does.
     */
    @Override
    public void putString(String key, @Nullable String value) {
        LocalStorageProvider.settingsStorage().put(key, value);
    }

    @Override
    public void putStringSet(String key, @Nullable Set<String> values) {
        // ignore
    }

    @Override
    public void putInt(String key, int value) {
        LocalStorageProvider.settingsStorage().put(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        LocalStorageProvider.settingsStorage().put(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        LocalStorageProvider.settingsStorage().put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        LocalStorageProvider.settingsStorage().put(key, value);
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defaultValue) {
        return LocalStorageProvider.settingsStorage().get(key, defaultValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defaultValues) {
        return null;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // The primitive default is boxed for the generic get and the result is unboxed on return;
        // the long, float and boolean getters work the same way.
        return LocalStorageProvider.settingsStorage().get(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return LocalStorageProvider.settingsStorage().get(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return LocalStorageProvider.settingsStorage().get(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return LocalStorageProvider.settingsStorage().get(key, defaultValue);
    }

}
