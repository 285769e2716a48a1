package com.valrilio.az.biz.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.utils.http.HttpUtils;

/**
 * Fetches the live state of a match (score, period, events) from the score server the config
 * names: DOMAIN/json/DATE/ID_live.htm. Null when the match has no id or no live file.
 */
public class LiveItemConverter implements DataLoader.DataFetcher2<MatchItem, LiveItem> {

    @Override
    public LiveItem fetch(MatchItem match) throws Exception {
        if (match == null || TextUtils.isEmpty(match.id) || ConfigManager.getConfig() == null) {
            return null;
        }
        String url = ConfigManager.getConfig().bifen.domain + "/json/" + match.sdate + "/" + match.id + "_live.htm";
        return new Gson().fromJson(HttpUtils.get(url), LiveItem.class);
    }
}
