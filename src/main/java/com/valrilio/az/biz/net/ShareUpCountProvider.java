/*
 * Turns a news item's url into its share and like counts with one GET to the content-count
 * address, then reads the two counts from the answer's data object.
 */
package com.valrilio.az.biz.net;

import com.valrilio.app.biz.ApiUrls;
import com.valrilio.az.entries.live.NewsShareUpInfoBean;
import com.valrilio.az.utils.http.HttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the share and like counts of a news item (its key is the item's url).
 */
public class ShareUpCountProvider implements DataLoader.DataFetcher2<String, NewsShareUpInfoBean> {

    @Override
    public NewsShareUpInfoBean fetch(String url) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        JSONObject answer = new JSONObject(HttpUtils.get(ApiUrls.contentCountUrl, params));
        JSONObject data = answer.optJSONObject("data");
        // Any status other than success, or an answer without a data object, gives null; a count
        // missing inside data becomes an empty string instead.
        if (!"success".equals(answer.optString("status")) || data == null) {
            return null;
        }
        return new NewsShareUpInfoBean(data.optString("share_count", ""), data.optString("up_count", ""));
    }
}
