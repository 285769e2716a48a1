/*
 * Loads a match's condition data over HTTP for a polling helper, and skips the full download when
 * a small code file has not changed since the last fetch. execute() chooses between a full fetch
 * through fetchCondition and a cheap check through fetchRemoteCode, using remoteCode and
 * forceRefresh as state carried from one call to the next. fetchCondition builds the data URL from
 * the configured domain and the match id, decodes the "data" field with Gson, then rebuilds the
 * score_rank and stats_team tables through parseTeamScores. parseTeamScores splits the host and
 * guest blocks into per-team stat lists. The configured data version, read once in the
 * constructor, decides which team stats source is parsed.
 */
package com.valrilio.az.biz.net.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.condition.ConditionEntity;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;
import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;
import com.valrilio.az.entries.detail.count.basketball.MaxScore;
import com.valrilio.az.entries.detail.count.basketball.MaxScoreWrapBean;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ConditionDataSource implements LoopTaskHelper.DataSource2<ConditionEntity> {

    /**
     * True when the configured data_version is empty or exactly "v2"; it decides whether
     * stats_team is built from v1_stats_team with the basic stat set.
     */
    private boolean isV2;

    /**
     * Consulted by execute only once forceRefresh is true, which is every call after the first;
     * returning false makes execute return null without any network request.
     */
    public interface ContinueChecker {
        boolean isAllowed();
    }

    private final String matchId;
    private final Gson gson;
    private final String baseUrl;
    /**
     * The "code" value from the last full fetch; execute compares it with the code file to decide
     * whether a refetch is needed, and a null or empty value forces a full fetch.
     */
    private String remoteCode = null;
    /**
     * False at construction and set to true by every execute; while it is false, execute clears
     * remoteCode so the call does a full fetch.
     */
    private boolean forceRefresh;
    private ContinueChecker checker;

    public ConditionDataSource(String matchId) {
        this.matchId = matchId;
        // The configuration is read once here, so later config changes do not affect this
        // instance.
        String data_version = ConfigManager.getConfig().getMatchData().data_version;
        isV2 = TextUtils.isEmpty(data_version) || TextUtils.equals("v2", data_version);
        baseUrl = ConfigManager.getConfig().getMatchData().domain;
        this.gson = new Gson();

    }

    /**
     * Returns null when matchId or baseUrl is empty, when "data" is too short, or when the parsed
     * entity fails verification. For matchId "123" the path appended to baseUrl is
     * "/dc/matchs/data/outs/outs_123.htm".
     */
    private ConditionEntity fetchCondition() throws Exception {
        if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/dc/matchs/data/").append("outs")
                .append("/")
                .append("outs_").append(matchId).append(".htm");
        String response = HttpUtils.get(url.toString());
        Logger.debug("http","ConditionDataDataSource url:", url.toString(), " result:", response);
        JSONObject jsonObject = JsonUtils.parseJsonObject(response);
        // remoteCode is stored before the data check, so a response with unusable data still
        // records its code, and later polls skip the full fetch until that code changes.
        remoteCode = jsonObject.getString("code");
        String data = jsonObject.getString("data");
        // Data of 10 characters or fewer, such as "{}" or "[]", counts as no data.
        if (TextUtils.isEmpty(data) || data.length() <= 10)
            return null;
        Type conditionType = new TypeToken<ConditionEntity>() {
        }.getType();
        ConditionEntity conditionEntity = gson.fromJson(data, conditionType);
        MaxScoreWrapBean scoreWrapBean;
        if (conditionEntity != null && conditionEntity.score_rank != null) {
            // With needParseNet false, every stat entry of each team is kept, and the isV2
            // argument has no effect on that branch.
            scoreWrapBean = parseTeamScores(GsonUtils.toJson(conditionEntity.score_rank.data), isV2, false);
            if (scoreWrapBean != null) {
                conditionEntity.score_rank.teamData = scoreWrapBean.score;
                conditionEntity.score_rank.left = scoreWrapBean.left;
                conditionEntity.score_rank.right = scoreWrapBean.right;
            }
        }
        // In v2 the tables come from v1_stats_team, parsed with the basic five-stat set, but they
        // are written into stats_team and only when stats_team exists; otherwise stats_team's own
        // data is parsed with the full set.
        if (conditionEntity != null && isV2 && conditionEntity.v1_stats_team != null) {
            scoreWrapBean = parseTeamScores(GsonUtils.toJson(conditionEntity.v1_stats_team.data), true, true);
            if (scoreWrapBean != null && conditionEntity.stats_team != null) {
                conditionEntity.stats_team.teamData = scoreWrapBean.score;
                conditionEntity.stats_team.left = scoreWrapBean.left;
                conditionEntity.stats_team.right = scoreWrapBean.right;
            }
        } else if (conditionEntity != null && conditionEntity.stats_team != null) {
            scoreWrapBean = parseTeamScores(GsonUtils.toJson(conditionEntity.stats_team.data), false, true);
            if (scoreWrapBean != null) {
                conditionEntity.stats_team.teamData = scoreWrapBean.score;
                conditionEntity.stats_team.left = scoreWrapBean.left;
                conditionEntity.stats_team.right = scoreWrapBean.right;
            }
        }
        if (ConditionEntityUtils.verify(conditionEntity))
            return conditionEntity;
        return null;
    }

    /**
     * scoreJson holds "host" and "guest" objects, each a map from stat key to MaxScore that
     * includes a "team_info" entry. team_info is removed so it never appears in the lists, and its
     * name and logo fill the head beans. The result map is keyed by team name, host first and then
     * guest. Any exception while parsing makes the method return null, so callers leave the
     * existing fields unchanged.
     */
    private MaxScoreWrapBean parseTeamScores(String scoreJson, boolean needBasicOnly, boolean needParseNet) {
        try {
            // Same short-input guard as fetchCondition: 10 characters or fewer means there is
            // nothing to parse.
            if (TextUtils.isEmpty(scoreJson) || scoreJson.length() <= 10) return null;
            ArrayMap2<String, ArrayList<MaxScore>> allBoxData = new ArrayMap2<String, ArrayList<MaxScore>>();
            ArrayMap2<String, MaxScore> tempMap = new ArrayMap2<>();
            String hostJson = JsonUtils.parseJsonObject(scoreJson).getString("host");
            Type type = new TypeToken<ArrayMap2<String, MaxScore>>() {
            }.getType();
            tempMap = gson.fromJson(hostJson, type);
            MaxScore leftTeamInfo = tempMap.remove("team_info");
            CountTeamHeadBean countTeamHeadBean = new CountTeamHeadBean();
            if (leftTeamInfo != null) {
                countTeamHeadBean.setName(leftTeamInfo.team_name);
                countTeamHeadBean.setLogo(leftTeamInfo.team_logo);
            }
            JSONObject hostJsonObject = JsonUtils.parseJsonObject(hostJson);
            JSONObject teamInfo = hostJsonObject.getJSONObject("team_info");
            // The map key is taken from the raw JSON team_info rather than from the removed
            // MaxScore.
            String hostName = teamInfo.getString("team_name");
            // needParseNet false keeps every entry; true with needBasicOnly picks the five basic
            // keys; true without it picks the eight full keys.
            if (needParseNet) {
                if (needBasicOnly) {
                    allBoxData.put(hostName, collectBasicStats(tempMap));
                } else {
                    ArrayList<MaxScore> tempList;
                    tempList = collectFullStats(tempMap);
                    allBoxData.put(hostName, tempList);
                }
            } else {
                allBoxData.put(hostName, new ArrayList<MaxScore>(tempMap.values()));
            }
            // The same steps are repeated for the guest block.
            tempMap = new ArrayMap2<>();
            String guestJson = JsonUtils.parseJsonObject(scoreJson).getString("guest");
            type = new TypeToken<ArrayMap2<String, MaxScore>>() {
            }.getType();
            tempMap = gson.fromJson(guestJson, type);
            MaxScore rightTeamInfo = tempMap.remove("team_info");
            CountTeamHeadBean rightCountTeamHeadBean = new CountTeamHeadBean();
            if (rightTeamInfo != null) {
                rightCountTeamHeadBean.setName(rightTeamInfo.team_name);
                rightCountTeamHeadBean.setLogo(rightTeamInfo.team_logo);
            }
            JSONObject guestJsonObject = JsonUtils.parseJsonObject(guestJson);
            JSONObject guestTeamInfo = guestJsonObject.getJSONObject("team_info");
            String guestName = guestTeamInfo.getString("team_name");
            if (needParseNet) {
                if (needBasicOnly) {
                    allBoxData.put(guestName, collectBasicStats(tempMap));
                } else {
                    ArrayList<MaxScore> tempList = collectFullStats(tempMap);
                    allBoxData.put(guestName, tempList);
                }
            } else {
                allBoxData.put(guestName, new ArrayList<MaxScore>(tempMap.values()));
            }
            return new MaxScoreWrapBean((ArrayMap2) allBoxData, countTeamHeadBean, rightCountTeamHeadBean);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setContinueChecker(ContinueChecker continueChecker) {
        this.checker = continueChecker;
    }

    @Override
    public ConditionEntity execute() throws Exception {
        if (matchId == null)
            return null;
        if (forceRefresh && checker != null && !checker.isAllowed()) {
            return null;
        }
        if (!forceRefresh) {
            remoteCode = null;
        }
        forceRefresh = true;
        ConditionEntity result = null;
        try {
            if (TextUtils.isEmpty(remoteCode)) {
                result = fetchCondition();
            } else {
                String newCode = fetchRemoteCode();
                // The comparison uses the raw response body, and a null newCode counts as changed.
                if (!remoteCode.equals(newCode)) {
                    result = fetchCondition();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null)
            result = new ConditionEntity();
        return result;
    }

    /**
     * Passing false makes the next execute clear remoteCode and do a full fetch regardless of the
     * code file.
     */
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * The whole response body is taken as the code; for matchId "123" the path is
     * "/dc/matchs/data/outs/outs_123_code.htm".
     */
    private String fetchRemoteCode() throws Exception {
        StringBuilder url = new StringBuilder(baseUrl);
        url.append("/dc/matchs/data/").append("outs")
                .append("/")
                .append("outs_").append(matchId).append("_code").append(".htm");
        String newCode = HttpUtils.get(url.toString());
        Logger.debug("http","ConditionDataDataSource url:", url.toString(), " newCode:", newCode);
        return newCode;
    }

    /**
     * The order is fixed as score, board, field_rate, three_rate, free_rate, and missing keys are
     * skipped, so the list holds between zero and five entries.
     */
    private ArrayList<MaxScore> collectBasicStats(ArrayMap2<String, MaxScore> tempMap) {
        ArrayList<MaxScore> tempList;
        tempList = new ArrayList<>();
        addIfPresent(tempMap.get("score"), tempList);
        addIfPresent(tempMap.get("board"), tempList);
        addIfPresent(tempMap.get("field_rate"), tempList);
        addIfPresent(tempMap.get("three_rate"), tempList);
        addIfPresent(tempMap.get("free_rate"), tempList);
        return tempList;
    }

    /**
     * The order is fixed across eight keys, and missing ones are skipped, so the list holds
     * between zero and eight entries.
     */
    private ArrayList<MaxScore> collectFullStats(ArrayMap2<String, MaxScore> tempMap) {
        ArrayList<MaxScore> tempList;
        tempList = new ArrayList<>();
        addIfPresent(tempMap.get("score_board"), tempList);
        addIfPresent(tempMap.get("field_rate"), tempList);
        addIfPresent(tempMap.get("three_rate"), tempList);
        addIfPresent(tempMap.get("free_rate"), tempList);
        addIfPresent(tempMap.get("fp_points"), tempList);
        addIfPresent(tempMap.get("fouls"), tempList);
        addIfPresent(tempMap.get("diq_ejt"), tempList);
        addIfPresent(tempMap.get("biggest"), tempList);
        return tempList;
    }

    private void addIfPresent(MaxScore entity, ArrayList<MaxScore> list) {
        if (list != null && entity != null)
            list.add(entity);
    }
}
