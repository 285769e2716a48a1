package com.valrilio.az.biz.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.utils.http.HttpUtils;

/**
 * Fetches the comment count text of a discussion key (the "pinglun" of an item): its reply
 * total, or null when there are none or the count can't be had.
 */
public class CommentFetcher implements DataLoader.DataFetcher2<String, String> {

    public static final String COUNT_URL = "http://pl.portal-one.example/json/%s_count.htm";

    @Override
    public String fetch(String key) throws Exception {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Discuss.Info info = new Gson().fromJson(HttpUtils.get(String.format(COUNT_URL, key)), Discuss.Info.class);
        return info == null || info.all_num <= 0 ? null : String.valueOf(info.all_num);
    }
}
