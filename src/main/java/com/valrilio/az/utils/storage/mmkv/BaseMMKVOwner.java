/*
 * Persists typed key-value pairs in one multi-process MMKV instance per subclass, behind the
 * SharedPreferences-style ILocalStorage contract. Each value is written under a storage key of the
 * form "Type@key", so typed reads in get must use the same Java type that put stored, while
 * getAll, has, contains and remove look across all six type prefixes. The constructor opens the
 * store and copies the same-named SharedPreferences file into it once, guarded by a raw flag key
 * that clear keeps. Successful writes and removals notify weakly held change listeners, and those
 * callbacks always run on the main thread.
 */
package com.valrilio.az.utils.storage.mmkv;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.ILocalStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BaseMMKVOwner implements ILocalStorage {

    /**
     * Defaults to the MMKV id, so migration reads the SharedPreferences file that has the same
     * name as the store.
     */
    public String getStoreName() {
        return getMmkvId();
    }

    abstract public String getMmkvId();

    protected MMKV mmkv;

    public MMKV getMmkv() {
        return mmkv;
    }

    public BaseMMKVOwner() {
        // MULTI_PROCESS_MODE lets other processes of the app open the same store by this id.
        mmkv = MMKV.mmkvWithID(getMmkvId(), MMKV.MULTI_PROCESS_MODE);
        // Runs inside the constructor, after the field initializers, so listeners and writeLock
        // already exist when put notifies; no listener can be registered yet, so migration
        // notifies no one.
        migrateFromSharedPreferences(mmkv, getStoreName(), android.content.Context.MODE_PRIVATE);
    }

    /**
     * 只从SharedPreferences迁移一次
     */
    public void migrateFromSharedPreferences(MMKV mmkv, String spName, int mode) {
        try {
            // The flag is written with a raw key that has no Type@ prefix, so getAll skips it and
            // only clear treats it specially.
            if (mmkv.getBoolean(MIGRATE_FLAG_KEY, false) == false) {
                long time = System.currentTimeMillis();
                SharedPreferences sp = App.getContext().getSharedPreferences(spName, mode);
                int count = 0;
                Map<String, ?> allContent = sp.getAll();
                if (allContent != null && allContent.size() > 0) {
                    // Each entry goes through put, so it is stored as "Type@key"; a value of a
                    // type put does not handle, such as a string set, is dropped without a write.
                    for (Map.Entry<String, ?> entry : allContent.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        if (key == null || value == null) {
                            continue;
                        }
                        put(key, value);
                    }
                    // Counts every entry that was read, including the ones skipped or dropped
                    // above.
                    count = allContent.size();
                }
                // Set even when the file was empty, so the copy runs at most once per store; an
                // exception thrown before this line leaves it unset and the copy is tried again
                // next time.
                mmkv.putBoolean(MIGRATE_FLAG_KEY, true);
                long using = System.currentTimeMillis() - time;
                Logger.error("MMKV", spName + "migrate time = " + using + " size = " + count);
            }
        } catch (Throwable e) {
            logKeyEvent(null, "migrate", e.getMessage());
        }
    }

    private static final String MIGRATE_FLAG_KEY = "has_migrate";

    /**
     * Prefixes placed before "@" in storage keys; for example put("count", 3) writes "Int@count".
     */
    private static final String TYPE_STRING = "String";
    private static final String TYPE_INT = "Int";
    private static final String TYPE_BOOLEAN = "Boolean";
    private static final String TYPE_FLOAT = "Float";
    private static final String TYPE_LONG = "Long";
    private static final String TYPE_DOUBLE = "Double";
    /**
     * Map value used only as a marker, so the listener map acts as a set.
     */
    private static final Object PRESENT_VALUE = new Object();

    /**
     * Weak keys mean registering does not keep a listener alive; the caller has to hold its own
     * strong reference or it stops being notified.
     */
    private final WeakHashMap<OnSharedPreferenceChangeListener, Object> listeners = new WeakHashMap<>();
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();

    @Override
    public boolean contains(String key) {
        // Probes the six typed storage keys directly instead of scanning every key as has does.
        return !TextUtils.isEmpty(findStoredKey(key));
    }

    @Override
    public <T> T get(@NonNull String key, T defaultValue) {
        try {
            // Without a typed default the storage type is unknown, so the value is taken from the
            // full getAll map; the unchecked cast is not checked here, so a type mismatch surfaces
            // as a ClassCastException at the caller.
            if (defaultValue == null) {
                Map<String, ?> map = getAll();
                Object value = map.get(key);
                if (value == null) {
                    return null;
                } else {
                    return (T) value;
                }
            }
            // Reads only the prefix matching the default's type: a value stored with put("n", 5L)
            // is "Long@n", so get("n", 0) looks up "Int@n" and returns 0.
            if (defaultValue instanceof String) {
                return (T) getMmkv().decodeString(buildStorageKey(TYPE_STRING, key), (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                int value = getMmkv().decodeInt(buildStorageKey(TYPE_INT, key),
                        (Integer) defaultValue);
                return (T) Integer.valueOf(value);
            } else if (defaultValue instanceof Boolean) {
                boolean value = getMmkv().decodeBool(buildStorageKey(TYPE_BOOLEAN, key),
                        (Boolean) defaultValue);
                return (T) Boolean.valueOf(value);
            } else if (defaultValue instanceof Float) {
                float value = getMmkv().decodeFloat(buildStorageKey(TYPE_FLOAT, key),
                        (Float) defaultValue);
                return (T) Float.valueOf(value);
            } else if (defaultValue instanceof Long) {
                long value = getMmkv().decodeLong(buildStorageKey(TYPE_LONG, key),
                        (Long) defaultValue);
                return (T) Long.valueOf(value);
            } else if (defaultValue instanceof Double) {
                double value = getMmkv().decodeDouble(buildStorageKey(TYPE_DOUBLE, key),
                        (Double) defaultValue);
                return (T) Double.valueOf(value);
            }
        } catch (Throwable e) {
            logKeyEvent(key, "get", e.getMessage());
        }
        // Reached when the default's type is none of the six handled types or a read failed.
        return defaultValue;
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> map = new HashMap<>();
        MMKV mmkv = getMmkv();
        String[] allKeys = mmkv.allKeys();
        if (allKeys != null) {
            for (String storageKey : allKeys) {
                // The text between the first and second "@" becomes the map key, so "String@name"
                // yields the entry "name".
                String[] keyArr = storageKey.split("@");
                if (keyArr.length > 1) {
                    if (TextUtils.equals(keyArr[0], TYPE_INT)) {
                        map.put(keyArr[1], mmkv.decodeInt(storageKey, 0));
                    } else if (TextUtils.equals(keyArr[0], TYPE_LONG)) {
                        map.put(keyArr[1], mmkv.decodeLong(storageKey, 0));
                    } else if (TextUtils.equals(keyArr[0], TYPE_FLOAT)) {
                        map.put(keyArr[1], mmkv.decodeFloat(storageKey, 0f));
                    } else if (TextUtils.equals(keyArr[0], TYPE_DOUBLE)) {
                        map.put(keyArr[1], mmkv.decodeDouble(storageKey, 0));
                    } else if (TextUtils.equals(keyArr[0], TYPE_STRING)) {
                        map.put(keyArr[1], mmkv.decodeString(storageKey, ""));
                    } else if (TextUtils.equals(keyArr[0], TYPE_BOOLEAN)) {
                        // Drops a user Boolean stored under the flag's name; the raw flag itself
                        // has no "@" and was already skipped by the length check.
                        if (!TextUtils.equals(keyArr[1], MIGRATE_FLAG_KEY)) {
                            map.put(keyArr[1], mmkv.decodeBool(storageKey, false));
                        }
                    }
                }
            }
        }
        return map;
    }

    @Override
    public boolean has(@NonNull String key) {
        // Builds the whole map to answer one key, and treats a key as present only if it has a
        // decoded value.
        Map<String, ?> map = getAll();
        Object value = map.get(key);
        return value != null;
    }

    @Override
    public ILocalStorage put(@NonNull String key, Object value) {
        try {
            // A null value means removal of the key under every type, matching SharedPreferences
            // where a null put removes the entry.
            if (value == null) {
                remove(key);
                return this;
            }
            // Types other than these six are ignored: nothing is written and no listener is
            // notified.
            if (value instanceof String) {
                putString(key, (String) value);
            } else if (value instanceof Integer) {
                putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                putLong(key, (Long) value);
            } else if (value instanceof Double) {
                putDouble(key, (Double) value);
            }
        } catch (Throwable e) {
            logKeyEvent(key, "put", e.getMessage());
        }
        return this;
    }

    @Override
    public void putAndApply(@NonNull String key, Object value) {
        // MMKV writes at once, so both put variants behave like put, and apply and commit below do
        // nothing.
        put(key, value);
    }

    @Override
    public void putAndCommit(@NonNull String key, Object value) {
        put(key, value);
    }

    @Override
    public void register(OnSharedPreferenceChangeListener listener) {
        if (listener == null) {
            return;
        }
        // The write lock guards every access to the WeakHashMap, since even reads there can purge
        // entries.
        writeLock.lock();
        try {
            listeners.put(listener, PRESENT_VALUE);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public void unregister(OnSharedPreferenceChangeListener listener) {
        if (listener == null) {
            return;
        }
        writeLock.lock();
        try {
            listeners.remove(listener);
        } finally {
            writeLock.unlock();
        }
    }

    private void notifyListeners(final String key) {
        ArrayList<OnSharedPreferenceChangeListener> keys;
        // WeakHashMap purges stale entries on reads, so the listeners are copied under the write lock.
        writeLock.lock();
        try {
            keys = new ArrayList<>(listeners.keySet());
        } finally {
            writeLock.unlock();
        }
        // Listeners are called after the lock is released, so a slow callback does not hold up
        // register or unregister on other threads.
        if (!keys.isEmpty()) {
            for (final OnSharedPreferenceChangeListener listener : keys) {
                // On the main thread the callback runs synchronously; the store itself is passed
                // as the SharedPreferences argument together with the caller's key, not the
                // "Type@" storage key.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    listener.onSharedPreferenceChanged(getMmkv(), key);
                } else {
                    // From other threads the callback is posted to the main handler, so it runs
                    // later and may see writes made after this change.
                    App.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSharedPreferenceChanged(getMmkv(), key);
                        }
                    });
                }
            }
        }
    }

    private void reportOperation(String key, String operate) {
        logKeyEvent(key, operate, null);
    }

    @Override
    public BaseMMKVOwner clear() {
        // The migration flag is saved and restored around the clear so the old SharedPreferences
        // data is not copied in again; clear notifies no listeners.
        boolean migrated = getMmkv().getBoolean(MIGRATE_FLAG_KEY, false);
        getMmkv().clear();
        if (migrated) {
            getMmkv().putBoolean(MIGRATE_FLAG_KEY, true);
        }
        return this;
    }

    @Override
    public BaseMMKVOwner remove(String key) {
        String storedKey = findStoredKey(key);
        if (!TextUtils.isEmpty(storedKey)) {
            // One key may exist under several types, for example after put("a", 1) and put("a",
            // "x") both "Int@a" and "String@a" exist, so removal repeats until none of the six
            // prefixes is found.
            do {
                getMmkv().remove(storedKey);
                storedKey = findStoredKey(key);
            } while (!TextUtils.isEmpty(storedKey));
            // Notifies once per removed key, and not at all when the key was absent.
            notifyListeners(key);
        }
        return this;
    }

    @Override
    public void apply() {

    }

    @Override
    public boolean commit() {
        return true;
    }

    private void putString(@NonNull String key, @NonNull String value) {
        String storageKey = buildStorageKey(TYPE_STRING, key);
        // A missing key decodes to the default "", so the contains check keeps putString(k, "") on
        // a new key from being skipped; an unchanged value on an existing key returns without a
        // write or notification.
        String currentValue = getMmkv().decodeString(storageKey, "");
        if (TextUtils.equals(currentValue, value)) {
            boolean hasKey = getMmkv().contains(storageKey);
            if (hasKey) {
                return;
            }
        }
        onOperationResult(key, getMmkv().encode(storageKey, value), "putString");
    }

    private void putInt(@NonNull String key, @NonNull Integer value) {
        String storageKey = buildStorageKey(TYPE_INT, key);
        // As in putString, the absent default 0 would otherwise make putInt(k, 0) on a new key a
        // no-op.
        int currentValue = getMmkv().decodeInt(storageKey, 0);
        if (currentValue == value) {
            boolean hasKey = getMmkv().contains(storageKey);
            if (hasKey) {
                return;
            }
        }
        onOperationResult(key, getMmkv().encode(storageKey, value), "putInt");
    }

    private void putBoolean(@NonNull String key, @NonNull Boolean value) {
        String storageKey = buildStorageKey(TYPE_BOOLEAN, key);
        // An absent key decodes to false, so storing false for the first time still writes because
        // contains is false.
        Boolean currentValue = getMmkv().decodeBool(storageKey, false);
        if (value.equals(currentValue)) {
            boolean hasKey = getMmkv().contains(storageKey);
            if (hasKey) {
                return;
            }
        }
        onOperationResult(key, getMmkv().encode(storageKey, value), "putBoolean");
    }

    private void putFloat(@NonNull String key, @NonNull Float value) {
        String storageKey = buildStorageKey(TYPE_FLOAT, key);
        Float currentValue = getMmkv().decodeFloat(storageKey, 0f);
        // Float.equals compares bits, so storing -0f over a stored 0f still writes and notifies.
        if (value.equals(currentValue)) {
            boolean hasKey = getMmkv().contains(storageKey);
            if (hasKey) {
                return;
            }
        }
        onOperationResult(key, getMmkv().encode(storageKey, value), "putFloat");
    }

    private void putLong(@NonNull String key, @NonNull Long value) {
        String storageKey = buildStorageKey(TYPE_LONG, key);
        // Same skip rule with 0 as the absent default.
        Long currentValue = getMmkv().decodeLong(storageKey, 0l);
        if (value.equals(currentValue)) {
            boolean hasKey = getMmkv().contains(storageKey);
            if (hasKey) {
                return;
            }
        }
        onOperationResult(key, getMmkv().encode(storageKey, value), "putLong");
    }

    private void putDouble(@NonNull String key, @NonNull Double value) {
        String storageKey = buildStorageKey(TYPE_DOUBLE, key);
        // Same skip rule as putFloat, using Double.equals.
        Double currentValue = getMmkv().decodeDouble(storageKey, 0);
        if (value.equals(currentValue)) {
            boolean hasKey = getMmkv().contains(storageKey);
            if (hasKey) {
                return;
            }
        }
        onOperationResult(key, getMmkv().encode(storageKey, value), "putDouble");
    }

    private String buildStorageKey(String storageType, @NonNull String key) {
        // A key that already contains "Int@" is returned unchanged, so passing "Int@count" with
        // TYPE_INT gives "Int@count" rather than "Int@Int@count".
        String storageTypePrefix = storageType + "@";
        if (key.contains(storageTypePrefix)) {
            return key;
        }
        return storageTypePrefix + key;
    }

    private String findStoredKey(String key) {
        // Returns the first match in the order Int, Long, Float, Double, String, Boolean, or ""
        // when none exists.
        ArrayList<String> keyList = new ArrayList<>();
        keyList.add(buildStorageKey(TYPE_INT, key));
        keyList.add(buildStorageKey(TYPE_LONG, key));
        keyList.add(buildStorageKey(TYPE_FLOAT, key));
        keyList.add(buildStorageKey(TYPE_DOUBLE, key));
        keyList.add(buildStorageKey(TYPE_STRING, key));
        keyList.add(buildStorageKey(TYPE_BOOLEAN, key));
        for (String item : keyList) {
            if (getMmkv().contains(item)) {
                return item;
            }
        }
        return "";
    }

    private void onOperationResult(@NonNull String key, boolean success, String operation) {
        // A failed encode is reported instead of notified; only successful writes reach the
        // listeners.
        if (!success) {
            reportOperation(key, operation);
        } else {
            notifyListeners(key);
        }
    }

    public static void logMmkvEvent(String key, String operate, String message) {
        // Static variant with no store id; like logKeyEvent it does nothing unless the dev config
        // switch is on.
        if (!ConfigManager.getConfig().dev.mmkv_log_653) {
            return;
        }
        StatisticsParams params = new StatisticsParams();
        params.setName(key).setType(operate).setContent(message);
        StatisticsReporter.report("MMKV", params);
        Logger.error("MMKV", "name = " + key + ", method = " + operate + ", \nmessage = " + message);
    }

    private void logKeyEvent(String key, String method, String message) {
        // Reports the store id, key, operation and message; reportOperation passes a null message
        // for failed writes.
        if (!ConfigManager.getConfig().dev.mmkv_log_653) {
            return;
        }
        StatisticsParams params = new StatisticsParams();
        params.setName(getMmkvId()).setKey(key).setType(method).setContent(message);
        StatisticsReporter.report("MMKV", params);
        Logger.error("MMKV", "key = " + key + ", method = " + method + ", \nmessage = " + message);
    }

}
