/*
 * Polls the score data of a match and maps it onto a TeamScore with Gson. It downloads the full
 * file only when the change code differs from the one stored at the last full fetch. With no match
 * number it returns null without a request.
 */
package com.valrilio.az.biz.net.detail.count.nba2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.az.entries.detail.count.basketball.TeamScore;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;

import org.json.JSONObject;

// 球队战绩
public class TeamScoreDataSource implements LoopTaskHelper.DataSource2<TeamScore> {

    private String matchDir;
    private String matchNo = null;
    private String lastCode = null;
    private Gson gson;
    private String baseUrl;

    public TeamScoreDataSource(String baseUrl, String matNo, String matchDir) {
        this.matchDir = matchDir;
        this.matchNo = matNo;
        this.baseUrl = baseUrl;
        gson = new Gson();
    }

    private String fetchCode() throws Exception {
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/dc/matchs/data/").append(matchDir).append("/");
        url.append("bifen_").append(this.matchNo).append("_code").append(".htm");
        String newCode = HttpUtils.get(url.toString());
        Logger.debug("http", "NBAScoreDataSource url:", url.toString(), " newCode:", newCode);
        return newCode;
    }

    private TeamScore fetchScore() throws Exception {
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/dc/matchs/data/").append(matchDir).append("/");
        url.append("bifen_").append(this.matchNo).append(".htm");
        String text = HttpUtils.get(url.toString());
        Logger.debug("http", "NBAScoreDataSource url:", url.toString(), " result:", text);
        // Parsed with org.json, whose getString throws JSONException when code or data is missing,
        // so such a response makes execute() throw instead of returning null.
        JSONObject jsonObject = new JSONObject(text);
        // Stored before the data check, so short or empty data still marks the code as handled.
        lastCode = jsonObject.getString("code");
        String dataText = jsonObject.getString("data");
        // Data of 10 characters or fewer, such as {} or null, yields null.
        if (!TextUtils.isEmpty(dataText) && dataText.length() > 10) {
            TeamScore teamScore = gson.fromJson(dataText, TeamScore.class);
            return teamScore;
        }
        return null;
    }

    @Override
    public TeamScore execute() throws Exception {
        if (matchNo == null) {
            return null;
        }
        String newCode = fetchCode();
        if (!TextUtils.isEmpty(lastCode) && lastCode.equals(newCode)) {
            return null;
        }
        return fetchScore();
    }

}
