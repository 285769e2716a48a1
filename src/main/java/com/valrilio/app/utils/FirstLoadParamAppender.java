package com.valrilio.app.utils;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Marks the first request of each kind since the app started: the first url asked for a kind gets
 * first=1 added to its query, later ones of that kind are left as they are.
 */
public class FirstLoadParamAppender {

    private static final FirstLoadParamAppender INSTANCE = new FirstLoadParamAppender();

    private final Set<String> loadedTypes = new HashSet<>();

    public static FirstLoadParamAppender getInstance() {
        return INSTANCE;
    }

    public synchronized String appendFirstParam(String type, String url) {
        if (TextUtils.isEmpty(url) || !loadedTypes.add(type == null ? "" : type)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "first=1";
    }
}
