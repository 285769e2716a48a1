/*
 * Process-wide store mapping an article url to an integer read progress. It is loaded once from
 * record storage and written back whole on each change. The singleton loads the saved JSON in its
 * constructor. putProgress and removeProgress update the in-memory map, then persist all of it
 * with a synchronous commit.
 */
package com.valrilio.az.ui.contollers.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.Map;

public class ReadProgressStore2 {
    private static final ReadProgressStore2 INSTANCE = new ReadProgressStore2();
    /**
     * Checked only on load: a saved map of this size or more keeps its second half by index, so
     * 500 entries keep indices 250 to 499.
     */
    private static final int MAX_SIZE = 500;
    private final ArrayMap2<String, Integer> progressMap = new ArrayMap2<>();

    private ReadProgressStore2() {
        initAfterCreate();
    }

    public static ReadProgressStore2 getInstance() {
        return INSTANCE;
    }

    private void initAfterCreate() {
        loadProgress();
    }

    /**
     * 从磁盘存储中加载阅读进度
     */
    private void loadProgress() {
        // Malformed JSON or a storage error is swallowed, leaving no loaded progress.
        try {
            ArrayMap2<String, Integer> tmpMap = new Gson().fromJson(
                    LocalStorageProvider.recordStorage().get("news_read_process", "{}"),
                    new TypeToken<ArrayMap2<String, Integer>>() {
                    }.getType()
            );
            if (tmpMap != null && !tmpMap.isEmpty()) {
                int size = tmpMap.size();
                if (size >= MAX_SIZE) {
                    for (int index = size / 2; index < size; index++) {
                        progressMap.put(tmpMap.keyAt(index), tmpMap.valueAt(index));
                    }
                } else {
                    progressMap.putAll(tmpMap);
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 保存最近阅读进度到本地
     *
     * @param map 最新的回顾进度
     */
    public void saveProgress(Map<String, Integer> map) {
        if (map != null) {
            LocalStorageProvider.recordStorage().putAndCommit("news_read_process",
                    new Gson().toJson(map));
        }
    }

    public void removeProgress(String url) {
        if (TextUtils.isEmpty(url)) return;
        progressMap.remove(url);
        saveProgress(progressMap);
    }

    public int getProgress(String url) {
        Integer default_process = findProgress(url);
        // A url with no saved entry, or a stored null, reads as 0.
        return default_process != null ? default_process : 0;
    }

    public void putProgress(String url, Integer progress) {
        // Empty urls are ignored, so they never become keys or trigger a write.
        if (TextUtils.isEmpty(url)) return;
        progressMap.put(url, progress);
        saveProgress(progressMap);
    }

    private Integer findProgress(String url) {
        return progressMap.get(url);
    }
}
