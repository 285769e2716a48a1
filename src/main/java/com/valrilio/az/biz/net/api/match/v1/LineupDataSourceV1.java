/*
 * Loads one match's line-ups from the by-team endpoint of the configured match-data host and
 * offers them to the list helpers as a single page. Only refresh fetches anything, and loadMore
 * and hasMore always report no further page.
 */
package com.valrilio.az.biz.net.api.match.v1;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.football.Match;
import com.valrilio.az.utils.http.HttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The line-up page's source for the older match data (one page): asked by the teams' names and
 * the date, as the other by-team requests.
 */
public class LineupDataSourceV1 implements IDataSource<Match> {
    private final String host;
    private final String visit;
    private final String date;

    public LineupDataSourceV1(String host, String visit, String date) {
        this.host = host;
        this.visit = visit;
        this.date = date;
    }

    @Override
    public Match refresh() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("host", host);
        params.put("visit", visit);
        params.put("date", date);
        // The type value picks the line-up data from the by-team endpoint, while host, visit and
        // date name the match.
        params.put("type", "match_lineup");
        String json = HttpUtils.request(ConfigManager.getConfig().getMatchData().domain + "/dc/get_by_team.php", params);
        String data = new JSONObject(json).optString("data");
        // An absent data field (optString gives an empty string) and a literal "null" text both
        // mean there is no line-up, so null is returned before Gson is asked to parse.
        if (TextUtils.isEmpty(data) || "null".equals(data)) {
            return null;
        }
        Match match = new Gson().fromJson(data, Match.class);
        if (match != null) {
            // Team names the answer leaves empty are filled from the names this source was built
            // with, so an answer without hostName shows the host passed to the constructor.
            if (TextUtils.isEmpty(match.hostName)) {
                match.hostName = host;
            }
            if (TextUtils.isEmpty(match.visitName)) {
                match.visitName = visit;
            }
        }
        return match;
    }

    @Override
    public Match loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
