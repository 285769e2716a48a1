/*
 * An eagerly created singleton of string keys and values persisted as JSON under
 * "stick_live_text_cancel" in record storage. Keys can be built with joinKey. The constructor
 * loads the stored map once and trims it if it is large. containsKey then answers from memory, and
 * each put adds an entry and writes the whole map back.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * Description:（文字直播拼凑判断 - 缓存）
 * Note:拼凑key k1_k2；加载时条数达到上限只保留后一半
 */

public class StickLiveTextCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final StickLiveTextCache instance = new StickLiveTextCache();
    private final ArrayMap2<String, String> textCache = new ArrayMap2<>();
    /**
     * The two constants work together: when the stored map has at least MAX_CACHE_SIZE entries,
     * loading starts at index size / SPLIT_DIVISOR.
     */
    private static final int SPLIT_DIVISOR = 2;
    private static final int MAX_CACHE_SIZE = 500;

    public static StickLiveTextCache getInstance() {
        return instance;
    }

    private StickLiveTextCache() {
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17360, new Class[0], void.class).isSupported) {
            return;
        }
        loadCache();
    }

    public void loadCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17361, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // The default "{}" parses to an empty map, which the check below skips.
            String textCacheStr = LocalStorageProvider.recordStorage().get("stick_live_text_cancel", "{}");
            ArrayMap2<String, String> cache = GsonUtils.fromJson(textCacheStr, new TypeToken<ArrayMap2<String, String>>() {
            }.getType());
            if (cache != null && !cache.isEmpty()) {
                final int size = cache.size();
                if (size >= MAX_CACHE_SIZE) {
                    // For example, 500 stored entries give start 250, so indices 250 to 499 (250
                    // entries) are kept; 731 entries give start 365, so 366 are kept. Which
                    // entries count as the later ones depends on the index order of ArrayMap2.
                    final int start = size / SPLIT_DIVISOR;
                    for (int i = start; i < size; i++) {
                        textCache.put(cache.keyAt(i), cache.valueAt(i));
                    }
                } else {
                    // Below 500 entries, every stored entry is kept.
                    textCache.putAll(cache);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static String joinKey(String k1, String k2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{k1, k2}, null, changeQuickRedirect, true, 17365,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For example, joinKey("a", "b") gives "a_b", and a null part becomes "null" through
        // string concatenation. The parts are not escaped, so "a_b" with "c" and "a" with "b_c"
        // both give "a_b_c".
        return k1 + "_" + k2;
    }

    public void saveCache(ArrayMap2<String, String> cache) {
        if (PatchProxy.proxy(new Object[]{cache}, this, changeQuickRedirect, false, 17362,
                new Class[]{ArrayMap2.class}, void.class).isSupported) {
            return;
        }
        if (null != cache) {
            LocalStorageProvider.recordStorage().putAndCommit("stick_live_text_cancel", GsonUtils.toJson(cache));
        }
    }

    public boolean containsKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17363,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null or empty key always gives false. A key that is stored with a null value also
        // counts as absent.
        return !TextUtils.isEmpty(key) && textCache.get(key) != null;
    }

    public void put(String key, String val) {
        if (PatchProxy.proxy(new Object[]{key, val}, this, changeQuickRedirect, false, 17364,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // An empty key is ignored and nothing is written to storage.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The 500 limit is checked only in loadCache, so put never trims; the map can grow past
        // the limit until the next load.
        textCache.put(key, val);
        saveCache(textCache);
    }
}
