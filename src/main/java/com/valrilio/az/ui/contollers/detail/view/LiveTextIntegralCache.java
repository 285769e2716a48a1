/*
 * An eagerly created singleton that keeps a map from string key to Long and mirrors it to record
 * storage as JSON under "live_text_match_integral". The constructor calls init, which loads the
 * saved JSON into memory, so reads come only from the in-memory map. Each putIntegral updates the
 * map and then writes the whole map back to storage. Any method can be diverted by PatchProxy
 * before its own body runs.
 */
package com.valrilio.az.ui.contollers.detail.view;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;

/**
 * Description:（文字直播比赛积分缓存）
 */

public class LiveTextIntegralCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HashMap<String, Long> integralMap = new HashMap<>();
    private static final LiveTextIntegralCache instance = new LiveTextIntegralCache();

    public static LiveTextIntegralCache getInstance() {
        return instance;
    }

    private LiveTextIntegralCache() {
        // This runs while the static instance field is being initialised, so the stored JSON is
        // read on the first use of the class.
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17407, new Class[0], void.class).isSupported) {
            return;
        }
        loadIntegrals();
    }

    public void loadIntegrals() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17408, new Class[0], void.class).isSupported) {
            return;
        }
        // Any exception from reading or parsing is swallowed, and the map keeps whatever it
        // already held. The default "{}" or an empty stored map adds nothing.
        try {
            String jsonStr = LocalStorageProvider.recordStorage().get("live_text_match_integral", "{}");
            HashMap<String, Long> cache = GsonUtils.fromJson(jsonStr, new TypeToken<HashMap<String, Long>>() {
            }.getType());
            if (cache != null && !cache.isEmpty()) {
                // putAll merges into the map: calling loadIntegrals again overwrites keys with
                // their stored values and keeps keys that are not in storage.
                integralMap.putAll(cache);
            }
        } catch (Exception ignored) {
        }
    }

    public void saveIntegrals(HashMap<String, Long> cache) {
        if (PatchProxy.proxy(new Object[]{cache}, this, changeQuickRedirect, false, 17409, new Class[]{HashMap.class},
                void.class).isSupported) {
            return;
        }
        if (null != cache) {
            LocalStorageProvider.recordStorage().putAndCommit("live_text_match_integral", GsonUtils.toJson(cache));
        }
    }

    public Long getIntegral(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17410,
                new Class[]{String.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // A null key returns null, the same result as a key that is missing.
        if (key == null) return null;
        return integralMap.get(key);
    }

    public void putIntegral(String key, Long integral) {
        if (PatchProxy.proxy(new Object[]{key, integral}, this, changeQuickRedirect, false, 17411,
                new Class[]{String.class, Long.class}, void.class).isSupported) {
            return;
        }
        if (key == null) return;
        // The value may be null; it is stored in the map as a null entry.
        integralMap.put(key, integral);
        // The whole map is serialised and written on every put, so the cost of each write grows
        // with the number of keys.
        saveIntegrals(integralMap);
    }
}
