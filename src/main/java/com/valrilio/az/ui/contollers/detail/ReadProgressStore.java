/*
 * Keeps per-URL reading progress strings in memory and persists the whole map as one JSON value in
 * local storage. The eager singleton loads the stored map once when the class is initialized;
 * putProgress and removeProgress change the in-memory map and then rewrite the full JSON, while
 * getProgress reads only memory.
 */
package com.valrilio.az.ui.contollers.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.Map;

public class ReadProgressStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created during class initialization, so the first use of this class already performs the
     * storage read.
     */
    private final static ReadProgressStore INSTANCE = new ReadProgressStore();
    private final ArrayMap2<String, String> cache = new ArrayMap2<>();
    /**
     * Checked only on load: putProgress has no size check, so the map can exceed this within a
     * session and is trimmed the next time the class is initialized.
     */
    private static final int MAX_SIZE = 500;

    private ReadProgressStore() {
        initialize();
    }

    public static ReadProgressStore getInstance() {
        return INSTANCE;
    }

    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11552, new Class[0], Void.TYPE).isSupported) return;
        loadFromStorage();
    }

    private void loadFromStorage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11553, new Class[0], Void.TYPE).isSupported) return;
        try {
            // A missing value defaults to "{}", which parses to an empty map and returns early;
            // any parse or storage exception is swallowed and leaves the cache empty.
            String savedJson = LocalStorageProvider.recordStorage().get("news_native_read_process", "{}");
            ArrayMap2<String, String> obj = new Gson().fromJson(savedJson, new TypeToken<ArrayMap2<String, String>>() {
            }.getType());
            if (obj == null || obj.isEmpty()) {
                return;
            }
            int size = obj.size();
            // keep only the newer half once the stored map gets too large
            if (size >= MAX_SIZE) {
                // Keeps indices size/2 to size-1: 500 entries keep 250, 501 keep 251 (indices 250
                // to 500). The trimmed map reaches storage only on the next put or remove.
                for (int i = size / 2; i < size; i++) {
                    cache.put(obj.keyAt(i), obj.valueAt(i));
                }
            } else {
                cache.putAll(obj);
            }
        } catch (Exception e) {
        }
    }

    public void saveToStorage(Map<String, String> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11554, new Class[]{Map.class}, Void.TYPE).isSupported) return;
        if (data != null) {
            // Serializes the entire map on every call, so each put or remove costs a full rewrite;
            // a null map is ignored.
            LocalStorageProvider.recordStorage().putAndCommit("news_native_read_process", new Gson().toJson(data));
        }
    }

    public void removeProgress(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 11558, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Empty or null keys are ignored by both writers, so neither writes under them.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        cache.remove(key);
        saveToStorage(cache);
    }

    public String getProgress(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11555, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return readProgress(url);
    }

    public void putProgress(String url, String data) {
        if (PatchProxy.proxy(new Object[]{url, data}, this, changeQuickRedirect, false, 11557, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        cache.put(url, data);
        saveToStorage(cache);
    }

    private String readProgress(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 11556, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return cache.get(key);
    }
}
