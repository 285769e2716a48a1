package com.valrilio.az.biz.net;

import com.valrilio.app.biz.ApiUrls;
import com.valrilio.az.utils.http.HttpUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Fetches a support (like) count: the key is the request's params, the value the count text.
 */
public class CountParser implements DataLoader.DataFetcher2<Map<String, Object>, String> {

    @Override
    public String fetch(Map<String, Object> params) throws Exception {
        JSONObject answer = new JSONObject(HttpUtils.get(ApiUrls.tjCountUrl, params));
        JSONObject data = answer.optJSONObject("data");
        if (data != null) {
            return data.optString("count", null);
        }
        return answer.has("count") ? answer.optString("count") : null;
    }
}
