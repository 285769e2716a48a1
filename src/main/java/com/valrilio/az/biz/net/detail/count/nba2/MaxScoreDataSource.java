/*
 * Polls the leader ranking of a match and turns each team's ranked stat entries into an ordered
 * list keyed by team name, with a name-and-logo header for each side. execute() first fetches a
 * small change code. Only when that code differs from the one kept from the last full fetch does
 * fetchScoreRank download and parse the full file. Gson maps each side's JSON into MaxScore
 * entries, the team_info entry becomes the header, and collectStats picks the remaining stats in a
 * fixed order.
 */
package com.valrilio.az.biz.net.detail.count.nba2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;
import com.valrilio.az.entries.detail.count.basketball.MaxScore;
import com.valrilio.az.entries.detail.count.basketball.MaxScoreWrapBean;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 神榜
 */
public class MaxScoreDataSource implements LoopTaskHelper.DataSource2<MaxScoreWrapBean> {


    private String matchDir;
    private String matchNo = null;
    /**
     * Code of the last full fetch. It is null before the first one, so the first execute() always
     * downloads.
     */
    private String lastCode = null;
    private Gson gson;
    private String baseUrl;

    public MaxScoreDataSource(String baseUrl, String matNo, String matchDir) {
        this.matchDir = matchDir;
        this.matchNo = matNo;
        this.baseUrl = baseUrl;
        gson = new Gson();
    }

    /**
     * Builds the code URL from the base URL, match directory and match number; for directory nba
     * and match 123 it ends in /dc/matchs/data/nba/score_rank_123_code.htm.
     */
    private String fetchCode() throws Exception {

        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/dc/matchs/data/").append(matchDir).append("/");
        url.append("score_rank_").append(this.matchNo).append("_code").append(".htm");
        String newCode = HttpUtils.get(url.toString());
        Logger.debug("http", "NBAScoreDataSource url:", url.toString(), " newCode:", newCode);

        return newCode;
    }

    /**
     * 获取数据，并解析。
     */
    private MaxScoreWrapBean fetchScoreRank() throws Exception {
        // The data file sits beside the code file under the same name without the _code suffix.
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/dc/matchs/data/").append(matchDir).append("/");
        url.append("score_rank_").append(this.matchNo).append(".htm");
        String text = HttpUtils.get(url.toString());
        Logger.debug("http", "NBAScoreDataSource url:", url.toString(), " result:", text);
        JSONObject jsonObject = JsonUtils.parseJsonObject(text);
        String code = jsonObject.getString("code");
        String dataText = jsonObject.getString("data");
        // Data of 10 characters or fewer counts as empty, so "{}" or "null" gives a null result.
        // lastCode is recorded only once the data has been handled without error.
        if (!TextUtils.isEmpty(dataText) && dataText.length() > 10) {
            ArrayMap2<String, List<MaxScore>> count = new ArrayMap2<>();
            //主队比赛对比项
            ArrayMap2<String, MaxScore> hostScore = new ArrayMap2<>();
            String hostText = JsonUtils.parseJsonObject(dataText).getString("host");
            Type hostScoreType = new TypeToken<ArrayMap2<String, MaxScore>>() {
            }.getType();
            ArrayMap2<String, MaxScore> historyMaxHost = gson.fromJson(hostText, hostScoreType);
            // team_info is removed so it is not taken as a stat. It supplies the left header,
            // which keeps an empty name and logo if it is absent.
            MaxScore teamInfo = historyMaxHost.remove("team_info");
            CountTeamHeadBean left = new CountTeamHeadBean();
            if (teamInfo != null) {
                left.setName(teamInfo.team_name);
                left.setLogo(teamInfo.team_logo);
            }
            // The entry key is team_name, read again from the raw host JSON. Without a team_info
            // object the side name "host" is used.
            JSONObject hostInfo = JsonUtils.parseJsonObject(hostText).getJSONObject("team_info");
            count.put(hostInfo != null ? hostInfo.getString("team_name") : "host", collectStats(historyMaxHost));
            //客队比赛对比项
            ArrayMap2<String, MaxScore> guestScore = new ArrayMap2<>();
            String guestText = JsonUtils.parseJsonObject(dataText).getString("guest");
            Type guestScoreType = new TypeToken<ArrayMap2<String, MaxScore>>() {
            }.getType();
            ArrayMap2<String, MaxScore> historyMaxGuest = gson.fromJson(guestText, guestScoreType);

            MaxScore teamInfo2 = historyMaxGuest.remove("team_info");
            CountTeamHeadBean right = new CountTeamHeadBean();
            if (teamInfo2 != null) {
                right.setName(teamInfo2.team_name);
                right.setLogo(teamInfo2.team_logo);
            }
            JSONObject guestInfo = JsonUtils.parseJsonObject(guestText).getJSONObject("team_info");
            count.put(guestInfo != null ? guestInfo.getString("team_name") : "guest", collectStats(historyMaxGuest));
            lastCode = code;
            return new MaxScoreWrapBean(count, left, right);
        }
        lastCode = code;
        return null;
    }

    @Override
    public MaxScoreWrapBean execute() throws Exception {
        // Returns null without any request when no match number was given. It also returns null
        // when the new code equals the stored non-empty one, meaning nothing changed; an empty
        // stored code always triggers a full fetch.
        if (matchNo == null) {
            return null;
        }
        String newCode = fetchCode();
        if (!TextUtils.isEmpty(lastCode) && lastCode.equals(newCode)) {
            return null;
        }
        return fetchScoreRank();
    }

    /**
     * Picks points, off+def, ass, ste, blo, minutes, turn and per_fouls in that order and skips
     * missing keys, so the list has between 0 and 8 entries and any other key is ignored.
     */
    private ArrayList<MaxScore> collectStats(ArrayMap2<String, MaxScore> scores) {
        ArrayList<MaxScore> list = new ArrayList<>();
        addScore(scores.get("points"), list);
        addScore(scores.get("off+def"), list);
        addScore(scores.get("ass"), list);
        addScore(scores.get("ste"), list);
        addScore(scores.get("blo"), list);
        addScore(scores.get("minutes"), list);
        addScore(scores.get("turn"), list);
        addScore(scores.get("per_fouls"), list);
        return list;
    }

    /**
     * Null scores are dropped, so the list holds no null entries.
     */
    private void addScore(MaxScore score, ArrayList<MaxScore> list) {
        if (list != null && score != null) {
            list.add(score);
        }
    }

}
