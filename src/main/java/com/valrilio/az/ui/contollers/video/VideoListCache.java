/*
 * Process-wide singleton that maps a non-empty type key to a video list held only weakly, so a
 * list can be collected once nothing else references it.
 */
package com.valrilio.az.ui.contollers.video;

import android.text.TextUtils;

import com.valrilio.az.entries.video.VideoItemInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoListCache {

    private static final VideoListCache INSTANCE = new VideoListCache();

    private final HashMap<String, WeakReference<ArrayList<VideoItemInfo>>> cache;

    private VideoListCache() {
        cache = new HashMap<>();
    }

    public static VideoListCache getInstance() {
        return INSTANCE;
    }

    public void remove(String type) {
        cache.remove(type);
    }

    public void put(String type, ArrayList<VideoItemInfo> data) {
        if (data != null && !TextUtils.isEmpty(type)) {
            cache.put(type, new WeakReference<>(data));
        }
    }

    public ArrayList<VideoItemInfo> get(String type) {
        WeakReference<ArrayList<VideoItemInfo>> reference = cache.get(type);
        // Returns null both for an unknown key and for a list already collected; the stale key
        // stays until remove or put replaces it.
        return reference == null ? null : reference.get();
    }
}
