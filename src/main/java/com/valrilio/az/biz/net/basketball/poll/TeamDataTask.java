/*
 * Fetches player data for a home and a visiting team on a date from the match-data domain's
 * `get_by_team.php`. Once a previous response has supplied an id, each call also sends that id and
 * the code from the last response, then stores the new pair. Consecutive calls therefore chain
 * through server-issued values. It returns the host and guest entries, or null when the data field
 * is too short to hold them.
 */
package com.valrilio.az.biz.net.basketball.poll;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TeamDataTask implements LoopTaskHelper.DataSource2<TeamData[]> {
    private String lastId = null;
    /**
     * Zero until the first response arrives. It is sent only together with a non-empty `lastId`.
     */
    private int lastCode = 0;

    private String host;

    private String visit;

    private String date;

    private String domain;

    private Gson gson;

    public TeamDataTask(String host, String visit, String date) {
        this.host = host;
        this.visit = visit;
        this.date = date;
        domain = ConfigManager.getConfig().getMatchData().domain;

        gson = new Gson();
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    @Override
    public TeamData[] execute() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("host", host);
        params.put("visit", visit);
        params.put("date", date);
        // On the first call `lastId` is null, so only host, visit, date and type are sent.
        if (!TextUtils.isEmpty(lastId)) {
            params.put("id", lastId);
            params.put("code", lastCode);
        }
        params.put("type", "player");

        String url = domain + "/dc/get_by_team.php";

        String string = HttpUtils.loadWithParams(url, params);
        JSONObject jsonObject = new JSONObject(string);
        // `getInt` and `getString` throw when a key is missing, and the exception leaves
        // `execute`. A missing id would leave `lastCode` updated but `lastId` unchanged.
        lastCode = jsonObject.getInt("code");
        lastId = jsonObject.getString("id");

        String data = jsonObject.getString("data");
        // Short payloads carry no team data
        if (!TextUtils.isEmpty(data) && data.length() > 10) {
            Map<String, TeamData> map = gson.fromJson(data, new com.google.gson.reflect.TypeToken<Map<String, TeamData>>() {
            }.getType());
            // An element is null when its key is absent from the map.
            return new TeamData[]{
                    map.get("host"),
                    map.get("guest")
            };
        }
        return null;
    }

    public TeamDataTask(String lastId) {
        // Host, visit and date stay null and are sent as such, while the domain is still read from
        // config.
        this(null, null, null);
        this.lastId = lastId;
    }
}
