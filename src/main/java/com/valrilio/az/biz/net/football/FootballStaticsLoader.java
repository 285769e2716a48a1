/*
 * Fetches per-player football statistics for one match: host and visiting lists, tab definitions
 * and team logos. On each poll after the first load, the remembered code is compared with a
 * freshly fetched code page, and a match returns null. Otherwise the full statistics page is
 * downloaded, its code recorded and its data object parsed under the host and visit keys given to
 * the constructor. Null also comes back when the data field is empty or the text null, so callers
 * must read null as nothing new.
 */
package com.valrilio.az.biz.net.football;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.football.FootballData;
import com.valrilio.az.entries.detail.count.football.FootballTabsData;
import com.valrilio.az.entries.detail.count.football.FootballTotalEntry;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class FootballStaticsLoader implements LoopTaskHelper.DataSource2<FootballTotalEntry> {
    private String hostKey;

    private String visitKey;

    private String matchId;

    /**
     * Stays null until the first statistics page is parsed, so the first poll skips the code
     * request entirely.
     */
    private String lastCode;

    private String date;

    private String domain;

    public FootballStaticsLoader(String hostKey, String visitKey, String date,String matchId) {
        this.hostKey = hostKey;
        this.visitKey = visitKey;
        this.matchId = matchId;
        this.date = date;

        domain = ConfigManager.getConfig().getMatchData().domain;
    }


    private String loadCode() throws Exception{
        // For example, matchId 77 yields .../match_player_statics_77_code.htm; the body is
        // compared as raw text.
        String url = String.format(domain + "/dc/matchs/data/%s/match_player_statics_%s_code.htm",date,matchId);
        return HttpUtils.get(url);
    }

    private FootballTotalEntry loadEntry() throws Exception {

        if(!TextUtils.isEmpty(lastCode) && TextUtils.equals(lastCode,loadCode())) return null;

        Gson gson = new Gson();

        FootballTotalEntry results = new FootballTotalEntry();


        String url = String.format(domain + "/dc/matchs/data/%s/match_player_statics_%s.htm",date,matchId);
        String json = HttpUtils.get(url);
        JSONObject object = new JSONObject(json);

        // The code is saved before the data is checked, so an empty data field still updates
        // lastCode and later polls return null until the code changes.
        lastCode = object.getString("code");
        json = object.getString("data");

        Type type = new TypeToken<List<FootballData>>(){}.getType();
        Type tabsType = new TypeToken<List<FootballTabsData>>(){}.getType();

        if(!TextUtils.isEmpty(json)&&!"null".equals(json)) {
            object = new JSONObject(json);
            // hostKey and visitKey name properties inside data; getString throws if either of them
            // or tabs is absent, and the exception leaves execute.
            List<FootballData> hostData = gson.fromJson(object.getString(hostKey), type);
            List<FootballData> visitData = gson.fromJson(object.getString(visitKey), type);
            List<FootballTabsData> tabs = gson.fromJson(object.getString("tabs"), tabsType);

            results.mHostDatas.clear();
            results.mHostDatas.addAll(hostData);

            results.mVisitDatas.clear();
            results.mVisitDatas.addAll(visitData);

            results.mTabsDatas.clear();
            results.mTabsDatas.addAll(tabs);

            // Logos are optional: a missing info object or team entry leaves that logo unset, and
            // optString gives an empty string when logo is absent.
            JSONObject info = object.optJSONObject("info");

            if(info != null) {

                JSONObject hostInfo = info.optJSONObject(hostKey);

                if (hostInfo != null) {
                    results.hostLogo = hostInfo.optString("logo");
                }

                JSONObject visitInfo = info.optJSONObject(visitKey);

                if (visitInfo != null) {
                    results.visitLogo = visitInfo.optString("logo");
                }

            }

            return results;
        }

        return null;
    }

    @Override
    public FootballTotalEntry execute() throws Exception {

        return  loadEntry();
    }

}
