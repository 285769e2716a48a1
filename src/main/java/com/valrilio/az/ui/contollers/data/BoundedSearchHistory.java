/*
 * Keeps a bounded list of keys, oldest first, saved as JSON under historyKey in settings storage,
 * and stores each key's value separately under valuePrefix plus the key. The constructor loads the
 * list, put2 adds new keys, evicting the oldest key and its value when full, and get2 reads a
 * value back. The in-memory list mirrors the stored JSON, which put2 rewrites whenever it adds a
 * key.
 */
package com.valrilio.az.ui.contollers.data;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class BoundedSearchHistory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String historyKey;
    /**
     * Keys in insertion order, so index 0 is always the next to be evicted.
     */
    private List<String> history;
    private String valuePrefix;
    private int maxSize;

    public BoundedSearchHistory(String historyKey, String prefix, int max) {
        this.historyKey = historyKey;
        valuePrefix = prefix;
        maxSize = max;
        if (!TextUtils.isEmpty(historyKey)) {
            String historyStr = LocalStorageProvider.settingsStorage().get(historyKey, null);
            // A parse failure is swallowed and leaves history null, as does a missing stored
            // value, so the check below falls back to an empty list.
            try {
                history = GsonUtils.getGson().fromJson(historyStr, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {

            }
        }

        if (history == null) {
            history = new ArrayList<>();
        }
    }

    public void put2(String key, String value) {
        // When PatchProxy reports the call as supported, the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 7154, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A max of zero or less, or an empty historyKey or prefix, turns storing off entirely, so
        // neither the key nor its value is written.
        if (maxSize <= 0) {
            return;
        }
        if (TextUtils.isEmpty(historyKey) || TextUtils.isEmpty(valuePrefix)) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }

        // A key already present keeps its position rather than moving to the newest slot, and only
        // its value is rewritten below. Example with max 2: history [a, b], put c evicts a and its
        // value, leaving [b, c].
        if (!history.contains(key) && !TextUtils.isEmpty(key)) {
            // Evict the oldest key and its stored value once the history is full
            if (history.size() >= maxSize) {
                String removeKey = history.remove(0);
                LocalStorageProvider.settingsStorage().remove(valuePrefix + removeKey);
            }
            history.add(key);

            String historyStr = GsonUtils.toJson(history);
            LocalStorageProvider.settingsStorage().put(historyKey, historyStr);
        }

        LocalStorageProvider.settingsStorage().putAndCommit(valuePrefix + key, value);
    }

    public String get2(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 7155, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // Reads straight from storage without consulting the history list.
        return LocalStorageProvider.settingsStorage().get(valuePrefix + key, null);
    }
}
