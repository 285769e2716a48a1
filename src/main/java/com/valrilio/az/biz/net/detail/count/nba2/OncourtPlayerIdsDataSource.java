/*
 * Polls the on-court lineup of a match and returns the player ids of the host and guest sides as
 * two lists. execute() compares a small change code with the one stored at the last full fetch and
 * skips the download when they match. Otherwise fetchPlayerIds reads each side's map of player
 * entries and keeps their non-empty ids.
 */
package com.valrilio.az.biz.net.detail.count.nba2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.data.Data2;
import com.valrilio.az.entries.BaseEntity;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OncourtPlayerIdsDataSource implements LoopTaskHelper.DataSource2<Data2<List<String>, List<String>>> {
    private String matchDir;
    private String matchNo = null;
    /**
     * Stored as soon as the full file is parsed, before the data is checked. An empty lineup
     * therefore also counts as seen and is not fetched again until the code changes.
     */
    private String lastCode = null;
    private Gson gson;
    private String baseUrl;

    public OncourtPlayerIdsDataSource(String baseUrl, String matNo, String matchDir) {
        this.matchDir = matchDir;
        this.matchNo = matNo;
        this.baseUrl = baseUrl;
        gson = new Gson();
    }

    private String fetchCode() throws Exception {
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/dc/matchs/data/").append(matchDir).append("/");
        url.append("roster_oncourt_").append(this.matchNo).append("_code").append(".htm");
        return HttpUtils.get(url.toString());
    }

    private Data2<List<String>, List<String>> fetchPlayerIds() throws Exception {
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/dc/matchs/data/").append(matchDir).append("/");
        url.append("roster_oncourt_").append(this.matchNo).append(".htm");
        String text = HttpUtils.get(url.toString());
        Logger.debug("http", "NBAScoreDataSource url:", url.toString(), " result:", text);
        JSONObject jsonObject = JsonUtils.parseJsonObject(text);
        lastCode = jsonObject.getString("code");
        String dataText = jsonObject.getString("data");
        // A missing data field or the literal text null means no lineup, which gives a null result
        // rather than two empty lists.
        if (TextUtils.isEmpty(dataText) || "null".equals(dataText)) {
            return null;
        }

        JSONObject data = jsonObject.getJSONObject("data");
        if (data != null) {
            String hostData = data.getString("host");
            Type hostListType = new TypeToken<Map<String, Temp>>() {
            }.getType();
            Map<String, Temp> hostMap = gson.fromJson(hostData, hostListType);
            List<String> hostIds = new ArrayList<>();
            // Only the map values are used and the keys are ignored. A side whose JSON is absent
            // gives an empty list, and entries with an empty player_id are skipped.
            for (Temp p : hostMap != null ? hostMap.values() : new ArrayList<Temp>()) {
                if (!TextUtils.isEmpty(p.player_id)) {
                    hostIds.add(p.player_id);
                }
            }

            String guestData = data.getString("guest");
            Type guestListType = new TypeToken<Map<String, Temp>>() {
            }.getType();
            Map<String, Temp> guestMap = gson.fromJson(guestData, guestListType);
            List<String> guestIds = new ArrayList<>();
            for (Temp p : guestMap != null ? guestMap.values() : new ArrayList<Temp>()) {
                if (!TextUtils.isEmpty(p.player_id)) {
                    guestIds.add(p.player_id);
                }
            }
            // Host ids are value 1 and guest ids value 2.
            return new Data2<>(hostIds, guestIds);
        }
        return null;
    }

    @Override
    public Data2<List<String>, List<String>> execute() throws Exception {
        String newCode = fetchCode();
        if (!TextUtils.isEmpty(lastCode) && lastCode.equals(newCode)) {
            return null;
        }
        return fetchPlayerIds();
    }

    /**
     * Holds only player_id, so Gson ignores the other fields of each lineup entry.
     */
    public static class Temp extends BaseEntity {
        public String player_id;
    }
}
