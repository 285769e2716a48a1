/*
 * Most-recent-first history of DataRecentHot items, capped at ten entries and stored as a JSON
 * array under the key given at construction. The constructor loads the saved list. Each add or
 * clear2 writes the whole list back at once.
 */
package com.valrilio.az.ui.contollers.data;

import com.google.gson.reflect.TypeToken;
import com.valrilio.az.entries.data.DataRecentHot;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class RecentHotStore {
    private static final int MAX_SIZE = 10;

    private final List<DataRecentHot> hotList = new ArrayList<>();
    private String key;

    public RecentHotStore(String key) {
        this.key = key;
        load();
    }

    private void load() {
        try {
            // A missing value defaults to an empty array. Any parse failure is swallowed and
            // leaves the list empty.
            String json = LocalStorageProvider.recordStorage().get(key, "[]");
            List<DataRecentHot> items = GsonUtils.fromJson(json, new TypeToken<List<DataRecentHot>>() {
            }.getType());
            if (items != null) hotList.addAll(items);
        } catch (Exception ignored) {
        }
    }

    private void save() {
        LocalStorageProvider.recordStorage().putAndCommit(key, GsonUtils.toJson(hotList));
    }

    public void add(DataRecentHot item) {
        // Removing first, using DataRecentHot's equals, moves a repeated item to the front instead
        // of storing a duplicate.
        hotList.remove(item);
        hotList.add(0, item);
        if (hotList.size() > MAX_SIZE) {
            // Trims the tail; an eleventh item drops whatever ends up at index 10.
            hotList.subList(MAX_SIZE, hotList.size()).clear();
        }
        save();
    }

    /**
     * Returns the live list, so a caller's edits are not saved until the next add or clear2.
     */
    public List<DataRecentHot> getHotList() {
        return hotList;
    }

    public void clear2() {
        this.hotList.clear();
        this.save();
    }
}
