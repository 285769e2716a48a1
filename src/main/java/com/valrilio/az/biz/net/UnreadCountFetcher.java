package com.valrilio.az.biz.net;

import com.valrilio.app.biz.ApiUrls;
import com.valrilio.az.utils.http.HttpUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Fetches the reply count of a comment (the key is the request's params: model, id, time and
 * its signature); null when the server has none.
 */
public class UnreadCountFetcher implements DataLoader.DataFetcher2<Map<String, Object>, String> {

    @Override
    public String fetch(Map<String, Object> params) throws Exception {
        JSONObject answer = new JSONObject(HttpUtils.get(ApiUrls.countJsPhpUrl, params));
        JSONObject data = answer.optJSONObject("data");
        JSONObject source = data != null ? data : answer;
        if (source.has("all_num")) {
            return source.optString("all_num");
        }
        return source.has("count") ? source.optString("count") : null;
    }
}
