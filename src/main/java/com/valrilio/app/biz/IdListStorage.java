/*
 * Persists two lists of string ids, a support list and an oppose list, as JSON arrays in
 * SharedPreferences through Gson, each under its own fixed key. Reads return an empty list when no
 * preferences are given or nothing is stored, and drop a stored list longer than the size cap.
 * Each write serialises the whole list and replaces the previous value.
 */
package com.valrilio.app.biz;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class IdListStorage {
    private final String supportKey = "SupportID";
    private final String opposeKey = "OpposeID";
    /**
     * A stored list of 10001 ids is read back as empty, while the stored JSON itself is left
     * unchanged.
     */
    private final int maxSize = 10000;
    private volatile static IdListStorage instance;

    private IdListStorage() {
    }

    public static IdListStorage getInstance() {
        if (instance == null) {
            synchronized (IdListStorage.class) {
                if (instance == null) {
                    instance = new IdListStorage();
                }
            }
        }
        return instance;
    }

    public List<String> readSupportIds(SharedPreferences sp) {
        List<String> ids = new ArrayList<>();
        if (sp != null) {
            // The "[]" default makes a missing key parse to an empty list.
            String idstr = sp.getString(supportKey, "[]");
            Gson gson = new Gson();
            ids = gson.fromJson(idstr, new TypeToken<List<String>>() {
            }.getType());
            if (ids.size() > maxSize)
                ids.clear();
        }
        return ids;
    }

    public void writeSupportIdsCommit(SharedPreferences sp, List<String> ids) {
        if (ids != null) {
            Gson gson = new Gson();
            // commit() stores the value before returning, unlike apply() in writeSupportIds, which
            // returns at once and writes in the background.
            sp.edit().putString(supportKey, gson.toJson(ids)).commit();
        }
    }

    public List<String> readOpposeIds(SharedPreferences sp) {
        List<String> ids = new ArrayList<>();
        if (sp != null) {
            String idstr = sp.getString(opposeKey, "[]");
            Gson gson = new Gson();
            ids = gson.fromJson(idstr, new TypeToken<List<String>>() {
            }.getType());
            if (ids.size() > maxSize) {
                ids.clear();
            }
        }
        return ids;
    }

    public void writeSupportIds(SharedPreferences sp, List<String> ids) {
        if (ids != null) {
            Gson gson = new Gson();
            sp.edit().putString(supportKey, gson.toJson(ids)).apply();

        }
    }

    public void writeOpposeIds(SharedPreferences sp, List<String> ids) {
        if (ids != null) {
            Gson gson = new Gson();
            sp.edit().putString(opposeKey, gson.toJson(ids)).apply();

        }
    }
}
