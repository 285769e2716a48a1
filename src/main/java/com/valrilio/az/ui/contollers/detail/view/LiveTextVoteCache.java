/*
 * An eagerly created singleton that maps a string id to a chosen option string and persists the
 * map as JSON under "live_text_vote" in record storage. The constructor calls init, which replaces
 * the in-memory map with the parsed stored map. getVote reads only from memory, and putVote
 * updates the map and then writes the whole map back. Any method can be diverted by PatchProxy
 * first.
 */
package com.valrilio.az.ui.contollers.detail.view;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;

/**
 * Description:（文字直播投票缓存）
 */

public class LiveTextVoteCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final LiveTextVoteCache instance = new LiveTextVoteCache();
    /**
     * The field is not final because init swaps in the map returned by loadVotes, which discards
     * the empty map created here.
     */
    private HashMap<String, String> voteMap = new HashMap<>();

    public static LiveTextVoteCache getInstance() {
        return instance;
    }

    private LiveTextVoteCache() {
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17412, new Class[0], void.class).isSupported) {
            return;
        }
        voteMap = loadVotes();
    }

    public HashMap<String, String> loadVotes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17413, new Class[0],
                HashMap.class);
        if (result.isSupported) {
            return (HashMap<String, String>) result.result;
        }
        // Parsing is not wrapped in a try. A parse exception therefore propagates to the caller,
        // and when it is thrown through init it occurs during class initialisation and surfaces as
        // an ExceptionInInitializerError.
        String jsonStr = LocalStorageProvider.recordStorage().get("live_text_vote", "{}");
        return new Gson().fromJson(jsonStr, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    public void saveVotes(HashMap<String, String> cache) {
        if (PatchProxy.proxy(new Object[]{cache}, this, changeQuickRedirect, false, 17414, new Class[]{HashMap.class},
                void.class).isSupported) {
            return;
        }
        if (null != cache) {
            LocalStorageProvider.recordStorage().putAndCommit("live_text_vote", new Gson().toJson(cache));
        }
    }

    public String getVote(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17415,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null key gives "", but a key that is missing gives null, so callers must handle both
        // results.
        if (key == null) return "";
        return voteMap.get(key);
    }

    public void putVote(String match_id, String option) {
        if (PatchProxy.proxy(new Object[]{match_id, option}, this, changeQuickRedirect, false, 17416,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (match_id == null) return;
        // The option may be null and is stored as a null value; the whole map is then written back
        // through saveVotes.
        voteMap.put(match_id, option);
        saveVotes(voteMap);
    }
}
