package com.valrilio.az.biz.net;

import android.text.TextUtils;

import com.valrilio.app.biz.ApiUrls;
import com.valrilio.az.utils.http.HttpUtils;

/**
 * Fetches the like count of an article or video (its key is the item's "pinglun"): the server's
 * answer as it is, whose data holds "num" and "is_up" (the callers' count callbacks read both),
 * or null for an empty key.
 */
public class ShareCountParser implements DataLoader.DataFetcher2<String, String> {

    @Override
    public String fetch(String filename) throws Exception {
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("filename", filename);
        return HttpUtils.get(ApiUrls.contentGetUrl, params);
    }
}
