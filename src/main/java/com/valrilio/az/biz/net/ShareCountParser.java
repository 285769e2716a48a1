package com.valrilio.az.biz.net;

import android.text.TextUtils;

import com.valrilio.az.utils.http.HttpUtils;

import org.json.JSONObject;

/**
 * Fetches the count of a short video (its key is the video id): the "count" of the answer's
 * data, or null when the server has none.
 */
public class ShareCountParser implements DataLoader.DataFetcher2<String, String> {

    public static final String COUNT_URL = "http://svideo.videoshare.example/video/count";

    @Override
    public String fetch(String videoId) throws Exception {
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("video_id", videoId);
        JSONObject answer = new JSONObject(HttpUtils.get(COUNT_URL, params));
        if (!"success".equals(answer.optString("status"))) {
            return null;
        }
        JSONObject data = answer.optJSONObject("data");
        return data == null ? null : data.optString("count", null);
    }
}
