package com.valrilio.az.biz.net.loader.detail.count;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.football.CountData;
import com.valrilio.az.utils.http.HttpUtils;

/**
 * Loads one football match's team counts and events (the count file of the match-data host).
 */
public class CountLoader {
    private final String date;
    private final String matchId;
    private final String domain;

    /** domain: the match-data host; empty for the configured one. */
    public CountLoader(String date, String matchId, String domain) {
        this.date = date;
        this.matchId = matchId;
        this.domain = TextUtils.isEmpty(domain) ? ConfigManager.getConfig().getMatchData().domain : domain;
    }

    public CountData execute() throws Exception {
        String json = HttpUtils.get(String.format("%s/dc/matchs/data/%s/match_count_%s.htm", domain, date, matchId));
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, CountData.class);
    }
}
