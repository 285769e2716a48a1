/*
 * Holds one process-wide list of video items that callers replace wholesale, read back, or empty.
 */
package com.valrilio.az.ui.contollers.video;

import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoItemCache {
    private static volatile VideoItemCache instance;
    private ArrayList<VideoItemInfo> items = new ArrayList<>();

    /**
     * Double-checked locking; the volatile field makes the built instance visible to other
     * threads.
     */
    public static VideoItemCache getInstance() {
        if (instance == null) {
            synchronized (VideoItemCache.class) {
                if (instance == null) {
                    instance = new VideoItemCache();
                }
            }
        }

        return instance;
    }

    public void setItems(List<VideoItemInfo> items) {
        if (items == null)
            items = new ArrayList<>();

        if (this.items == null)
            this.items = new ArrayList<>();
        // Copying first keeps the call correct when given the cache's own list, which clear would
        // otherwise empty before addAll. A null argument empties the cache.
        items = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Returns the live list, so a caller's changes show up in the cache.
     */
    public ArrayList<VideoItemInfo> getItems() {
        return items;
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
    }
}
