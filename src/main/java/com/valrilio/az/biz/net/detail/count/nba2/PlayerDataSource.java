/*
 * Polls the player statistics of a match and returns them as a two-slot array, with host at index
 * 0 and guest at index 1. As in the other sources, a change code is fetched first. The full file
 * is downloaded only when that code differs from the one stored at the last full fetch.
 */
package com.valrilio.az.biz.net.detail.count.nba2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;

import java.util.Map;

// 球员数据
public class PlayerDataSource implements LoopTaskHelper.DataSource2<TeamData[]> {

    private String matchDir;
    private String matchNo = null;
    private String lastCode = null;
    private Gson gson;
    private String baseUrl;

    public PlayerDataSource(String baseUrl, String matNo, String matchDir) {
        this.matchDir = matchDir;
        this.matchNo = matNo;
        this.baseUrl = baseUrl;
        gson = new Gson();
    }

    private String fetchCode() throws Exception {

        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/dc/matchs/data/").append(matchDir).append("/");
        url.append("player_").append(this.matchNo).append("_code").append(".htm");
        return HttpUtils.get(url.toString());
    }

    private TeamData[] fetchPlayers() throws Exception {
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/dc/matchs/data/").append(matchDir).append("/");
        url.append("player_").append(this.matchNo).append(".htm");
        String text = HttpUtils.get(url.toString());
        Logger.debug("http", "NBAScoreDataSource url:", url.toString(), " result:", text);
        JSONObject jsonObject = JsonUtils.parseJsonObject(text);
        // Recorded before the data check, so a file with empty data also marks this code as
        // handled.
        lastCode = jsonObject.getString("code");
        // is_hide_starting sits at the top level of the response and is copied onto each team
        // present.
        String startingValue = jsonObject.getString("is_hide_starting");
        String dataText = jsonObject.getString("data");
        // Data of 10 characters or fewer, such as {} or null, is treated as no players and returns
        // null.
        if (!TextUtils.isEmpty(dataText) && dataText.length() > 10) {
            Map<String, TeamData> teamDatas = gson.fromJson(dataText, new TypeToken<Map<String, TeamData>>() {
            }.getType());

            TeamData host = teamDatas.get("host");
            if (host != null) {
                host.setIs_hide_starting(startingValue);
            }
            TeamData guest = teamDatas.get("guest");
            if (guest != null) {
                guest.setIs_hide_starting(startingValue);
            }
            // The array always has two slots; a side missing from the data leaves its slot null.
            TeamData[] data = new TeamData[2];
            data[0] = host;
            data[1] = guest;
            return data;
        }
        return null;
    }

    @Override
    public TeamData[] execute() throws Exception {
        String newCode = fetchCode();
        if (!TextUtils.isEmpty(lastCode) && lastCode.equals(newCode)) {
            return null;
        }
        return fetchPlayers();
    }

}
