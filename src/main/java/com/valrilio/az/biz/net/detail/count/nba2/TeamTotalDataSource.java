/*
 * Polls the team total statistics of a match and returns host and guest totals as a pair. A change
 * code is fetched first. The full file is downloaded and parsed only when that code differs from
 * the one stored at the last full fetch.
 */
package com.valrilio.az.biz.net.detail.count.nba2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.shizhefei.mvc.data.Data2;
import com.valrilio.az.entries.detail.count.basketball.TeamTotal;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;

// 球队总计数据
public class TeamTotalDataSource implements LoopTaskHelper.DataSource2<Data2<TeamTotal, TeamTotal>> {

    private String matchDir;
    private String matchNo = null;
    private String lastCode = null;
    private Gson gson;
    private String baseUrl;

    public TeamTotalDataSource(String baseUrl, String matNo, String matchDir) {
        this.matchDir = matchDir;
        this.matchNo = matNo;
        this.baseUrl = baseUrl;
        gson = new Gson();
    }

    private String fetchCode() throws Exception {
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/dc/matchs/data/").append(matchDir).append("/");
        url.append("score_team_").append(this.matchNo).append("_code").append(".htm");
        return HttpUtils.get(url.toString());
    }

    private Data2<TeamTotal, TeamTotal> fetchTotals() throws Exception {
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/dc/matchs/data/").append(matchDir).append("/");
        url.append("score_team_").append(this.matchNo).append(".htm");
        String text = HttpUtils.get(url.toString());
        Logger.debug("http", "NBAScoreDataSource url:", url.toString(), " result:", text);
        JSONObject jsonObject = JsonUtils.parseJsonObject(text);
        // Stored before the data check, so even a null data field marks this code as handled.
        lastCode = jsonObject.getString("code");
        String dataText = jsonObject.getString("data");
        // The literal text null stands for no data. Unlike the player and score sources there is
        // no length limit, so a short object such as {} is still parsed.
        if (!TextUtils.isEmpty(dataText) && !"null".equals(dataText)) {
            JSONObject data = jsonObject.getJSONObject("data");
            if (data != null) {
                String hostData = data.getString("host");
                // Gson returns null for a missing host or guest field, so either side of the pair
                // can be null.
                TeamTotal hostTotal = gson.fromJson(hostData, TeamTotal.class);
                String guestData = data.getString("guest");
                TeamTotal guestTotal = gson.fromJson(guestData, TeamTotal.class);
                // Host is value 1 and guest value 2, which BasketballCountDataSource reads as the
                // host and guest totals.
                return new Data2<>(hostTotal, guestTotal);
            }
        }
        return null;
    }

    @Override
    public Data2<TeamTotal, TeamTotal> execute() throws Exception {
        String newCode = fetchCode();
        if (!TextUtils.isEmpty(lastCode) && lastCode.equals(newCode)) {
            return null;
        }
        return fetchTotals();
    }

}
