/*
 * Static lookup for channel holders and recent-history stores, shared process-wide. Holders are
 * created lazily the first time a key is asked for and then reused. The two history stores are
 * built once when the class loads, each persisted under its own storage key.
 */
package com.valrilio.az.ui.contollers.data;

import android.text.TextUtils;

import java.util.HashMap;

public class DataCacheRegistry {
    private static final HashMap<String, DataChannelHolder> channelHolders = new HashMap<>();
    private static final HashMap<String, RecentHotStore> recentHotStores = new HashMap<>();

    static {
        recentHotStores.put("basketball", new RecentHotStore("data_league_basketball_history"));
        recentHotStores.put("football", new RecentHotStore("data_league_history"));
    }

    /**
     * Returns null for any key other than the two registered in the static block.
     */
    public static RecentHotStore getRecentHotStore(String key) {
        return recentHotStores.get(key);
    }

    public static DataChannelHolder getChannelHolder(String key) {
        // A null or empty key yields null and creates no holder.
        if (TextUtils.isEmpty(key)) return null;

        DataChannelHolder holder = channelHolders.get(key);
        if (holder == null) {
            holder = new DataChannelHolder(key);
            channelHolders.put(key, holder);
        }
        return holder;
    }

    private DataCacheRegistry() {
    }
}
