/*
 * Keeps an in-memory set of ids backed by the support list of IdListStorage in the private
 * "content_soo" preferences file. The list is loaded once when the singleton is created, and every
 * add or remove that changes it rewrites the whole list with a synchronous commit.
 */
package com.valrilio.app.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrilio.az.base.core.App;

import java.util.ArrayList;
import java.util.List;

public class SavedIdStore {
    private static SavedIdStore instance;
    /**
     * Ordered list used as a set: add skips duplicates, so each id appears at most once, and
     * contains scans it linearly.
     */
    private final List<String> ids = new ArrayList<>();
    private SharedPreferences prefs;
    private IdListStorage idStorage;

    private SavedIdStore() {
        load();
    }

    public static SavedIdStore getInstance() {

        if (instance == null) {
            synchronized (SavedIdStore.class) {
                if (instance == null) {
                    instance = new SavedIdStore();
                }
            }
        }
        return instance;
    }

    private void load() {
        prefs = App.getContext().getSharedPreferences("content_soo", Context.MODE_PRIVATE);
        idStorage = IdListStorage.getInstance();
        List<String> list = idStorage.readSupportIds(prefs);
        if (list != null) {
            ids.clear();
            ids.addAll(list);
        }
    }

    public boolean contains(String id) {
        // Null or empty ids are never stored, so they are reported absent without a scan.
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        return ids.contains(id);
    }

    public void add(String id) {
        if (!TextUtils.isEmpty(id) && !contains(id)) {
            ids.add(id);
            idStorage.writeSupportIdsCommit(prefs, ids);
        }
    }


    public void remove(String id) {
        if (contains(id)) {
            ids.remove(id);
            idStorage.writeSupportIdsCommit(prefs, ids);
        }
    }
}
