/*
 * Keeps built MatchBoxLayout views keyed by string id in an LruCache so the layout for an id can
 * be fetched again; get returns null on a miss or after eviction, and clear empties it.
 */
package com.valrilio.az.ui.contollers.live.cell;

import android.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 比赛缓存
 */
public class MatchBoxCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The limit counts entries, as sizeOf is not overridden: a 21st distinct id evicts the least
     * recently used layout.
     */
    private final LruCache<String, MatchBoxLayout> cache = new LruCache<>(20);

    public void put(String id, MatchBoxLayout control) {
        if (PatchProxy.proxy(new Object[]{id, control}, this, changeQuickRedirect, false, 21526, new Class[]{String.class, MatchBoxLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // LruCache rejects null values with an exception, so a null layout is dropped here; a null
        // id still throws.
        if (control == null) {
            return;
        }
        cache.put(id, control);
    }

    public MatchBoxLayout get(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 21527, new Class[]{String.class}, MatchBoxLayout.class);
        if (result.isSupported) {
            return (MatchBoxLayout) result.result;
        }
        return cache.get(id);
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cache.evictAll();
    }

}
