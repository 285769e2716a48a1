/*
 * Builds the line-up file's address from the date and match id on the match-data host and adds
 * both team ids as query values. It parses the answer with Gson into a Match and fills in team
 * names the file leaves empty.
 */
package com.valrilio.az.biz.net.loader.detail.count;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.football.Match;
import com.valrilio.az.utils.http.HttpUtils;

/**
 * Loads one football match's line-ups and match facts (the line-up file of the match-data host);
 * team names the file leaves out are taken from the page.
 */
public class MatchLoader {
    private final String date;
    private final String matchId;
    private final String domain;
    private final String team1Id;
    private final String team2Id;
    private final String team1Name;
    private final String team2Name;

    public MatchLoader(String date, String matchId, String domain, String team1Id, String team2Id, String team1Name, String team2Name) {
        this.date = date;
        this.matchId = matchId;
        // An empty or null domain falls back to the match-data host from ConfigManager, which is
        // read once here when the loader is built.
        this.domain = TextUtils.isEmpty(domain) ? ConfigManager.getConfig().getMatchData().domain : domain;
        this.team1Id = team1Id;
        this.team2Id = team2Id;
        this.team1Name = team1Name;
        this.team2Name = team2Name;
    }

    public Match refresh() throws Exception {
        // Null team ids become empty query values, so the address stays well formed: team1Id null
        // and team2Id "7" give ?host_id=&visit_id=7.
        String url = String.format("%s/dc/matchs/data/%s/match_lineup_%s.htm?host_id=%s&visit_id=%s",
                domain, date, matchId, team1Id == null ? "" : team1Id, team2Id == null ? "" : team2Id);
        String json = HttpUtils.get(url);
        // An empty answer means there is no line-up file, so null is returned without parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Match match = new Gson().fromJson(json, Match.class);
        if (match != null) {
            if (TextUtils.isEmpty(match.hostName)) {
                match.hostName = team1Name;
            }
            if (TextUtils.isEmpty(match.visitName)) {
                match.visitName = team2Name;
            }
        }
        return match;
    }
}
