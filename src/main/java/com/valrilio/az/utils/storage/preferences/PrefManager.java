/*
 * Wraps one SharedPreferences file per enum constant behind ILocalStorage, choosing typed reads
 * and writes by the runtime type of the default or value. Each constant makes one Editor at
 * construction and reuses it, so put, clear and remove only stage changes until commit or apply
 * writes them. SETTINGS uses the default shared preferences, and the others open private files by
 * name; all of them are built when the enum first loads, which needs App.getContext() to be ready.
 */
package com.valrilio.az.utils.storage.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.content.SharedPreferencesCompat;

import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.storage.ILocalStorage;

import java.util.Map;

public enum PrefManager implements ILocalStorage {
    COOKIES("SHARE_PREFERENCE_COOKIE"),
    SPORTS("SHARE_PREFERENCE_LIKESPORTS"),
    SETTINGS(PreferenceManager.getDefaultSharedPreferences(App.getContext())),
    RECORD("SHARE_PREFERENCE_RECORD"),
    LAUNCH_CONFIG("LAUNCH_CONFIG"),
    SPLASH_PRE_REQUEST("SPLASH_PRE_REQUEST"),
    AD_SDK_REQUEST("AD_SDK_REQUEST");

    private final SharedPreferences mSharePref;
    private final SharedPreferences.Editor mEditor;

    PrefManager(Context context, String prefName, int mode) {
        this(context.getSharedPreferences(prefName, mode));
    }

    PrefManager(String prefName) {
        this(App.getContext(), prefName, Context.MODE_PRIVATE);
    }

    PrefManager(SharedPreferences prefs) {
        mSharePref = prefs;
        mEditor = mSharePref.edit();
    }
    @Override
    public boolean has(@NonNull String key) {
        // Unlike contains, a key counts as present only if its stored value is non-null; each call
        // reads the whole map through getAll.
        return mSharePref.getAll().get(key) != null;
    }

    @Override
    public <T> T get(@NonNull String key, @NonNull T defaultValue) {
        return get(mSharePref, key, defaultValue);
    }

    private static <T> T get(SharedPreferences sp, String key, T defaultValue) {
        // A null default gives no type hint, so the raw stored object is cast unchecked to T, and
        // a mismatch surfaces only where the caller uses the result.
        if (defaultValue == null) {
            Object object = sp.getAll().get(key);
            return object != null ? (T) object : defaultValue;
        } else if (defaultValue instanceof String) {
            return (T) sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defaultValue));
        } else {
            // Defaults of other types, such as Set or Double, skip the read, so the default comes
            // back even when the key holds a value.
            return defaultValue;
        }
    }

    @Override
    public boolean contains(String key) {
        return mSharePref.contains(key);
    }

    @Override
    public ILocalStorage put(@NonNull String key, Object value) {
        put(mEditor, key, value);
        return this;
    }

    private static void put(@NonNull SharedPreferences.Editor editor, @NonNull String key, Object value) {
        // A null value stages removal of the key, and values of any type not listed below are not
        // written at all.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
    }

    @Override
    public void putAndCommit(@NonNull String key, Object value) {
        put(mEditor, key, value);
        commit();
    }

    @Override
    public void putAndApply(@NonNull String key, Object value) {
        put(mEditor, key, value);
        apply();
    }

    /**
     * Synchronously writes everything staged on the shared editor, including earlier put, clear or
     * remove calls, and returns false if the write failed.
     */
    @Override
    public boolean commit() {
        return mEditor.commit();
    }

    @Override
    public void apply() {
        SharedPreferencesCompat.EditorCompat.getInstance().apply(mEditor);
    }

    @Override
    public PrefManager clear() {
        // Only staged: the file keeps its data until commit or apply.
        mEditor.clear();
        return this;
    }

    @Override
    public Map<String, ?> getAll() {
        return mSharePref.getAll();
    }

    @Override
    public PrefManager remove(String key) {
        // This checks the written file, so a key that was staged by put but not yet committed or
        // applied is not removed.
        if (mSharePref.contains(key)) {
            mEditor.remove(key);
        }
        return this;
    }

    @Override
    public void register(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (listener != null) {
            mSharePref.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    @Override
    public void unregister(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (listener != null) {
            mSharePref.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }

}
