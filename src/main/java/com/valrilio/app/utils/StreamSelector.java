/*
 * Adds a first=1 query parameter to a stream url the first time each key is used, then passes
 * later urls for that key through unchanged. One shared instance keeps the record of used keys, so
 * marking holds across all callers of getInstance.
 */
package com.valrilio.app.utils;

import android.text.TextUtils;

import com.valrilio.az.utils.http.UrlUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StreamSelector {
    public static final String TYPE_LIVE_ALL = "TYPE_LIVE_ALL";
    public static final String TYPE_LIVE_IMPORT = "TYPE_LIVE_IMPORT";
    public static final String TYPE_LIVE_IMPORT_HEADLINE = "TYPE_LIVE_IMPORT_HEADLINE";
    public static final String TYPE_LIVE_CARE_HEADLINE = "TYPE_LIVE_CARE_HEADLINE";
    public static final String TYPE_CARE = "TYPE_CARE";
    /**
     * Keys are only ever added, never removed, so each key gets the parameter at most once while
     * the instance lives.
     */
    List<String> visitedKeys = new LinkedList<>();

    // Appends first=1 to the url only the first time a key is seen.
    public String appendFirstParam(String key, String url) {
        // An empty or null url leaves the key unrecorded, so the next non-empty url for that key
        // still gets first=1.
        if (!visitedKeys.contains(key) && !TextUtils.isEmpty(url)) {
            Map<String, Object> params = new HashMap<>();
            params.put("first", "1");
            url = UrlUtils.appendParams(url, params);
            visitedKeys.add(key);
        }
        return url;
    }

    public static StreamSelector getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        /**
         * Created when the holder class first loads, which happens on the first getInstance call.
         */
        private static final StreamSelector INSTANCE = new StreamSelector();

        private SingletonHolder() {
        }
    }
}
