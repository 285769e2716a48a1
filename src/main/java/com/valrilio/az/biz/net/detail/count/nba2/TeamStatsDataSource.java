/*
 * Polls the per-team technical statistics of one match and turns them into a MaxScoreWrapBean for
 * a looping task. execute first downloads a small "_code" document and only downloads and parses
 * the full statistics when that code differs from lastCode, which fetchData stores on each full
 * fetch. Parsing reads the "host" and "guest" objects from "data", takes each team's name and logo
 * from "team_info", and turns the remaining entries into an ordered row list. The row list is
 * built by buildHomeStats or buildGuestStats, chosen by useV1Stats, and is keyed by team name.
 */
package com.valrilio.az.biz.net.detail.count.nba2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;
import com.valrilio.az.entries.detail.count.basketball.MaxScore;
import com.valrilio.az.entries.detail.count.basketball.MaxScoreWrapBean;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//技术统计
public class TeamStatsDataSource implements LoopTaskHelper.DataSource2<MaxScoreWrapBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String matchId;
    private String host;
    private boolean useV1Stats;
    private Gson gson;
    private String teamId = null;
    /**
     * Change code returned by the most recent full fetch. It stays null until fetchData has run,
     * so the first execute always does a full fetch.
     */
    private String lastCode = null;


    public TeamStatsDataSource(String host, String clubId, String matchId, boolean useV1Stats) {
        this.matchId = matchId;
        this.teamId = clubId;
        this.host = host;
        this.useV1Stats = useV1Stats;
        gson = new Gson();
    }

    /**
     * Builds the code URL from the same parts as the data URL, with "_code" before ".htm". For
     * example, host "h", match "9", team "5" and v1 off give
     * "h/dc/matchs/data/9/stats_team_5_code.htm". Returns the raw response body.
     */
    private String fetchCode() throws Exception {
        // When a Robust patch is active for this method, its result replaces the body below. Each
        // method in this class opens with the same check.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1548, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        StringBuilder url = new StringBuilder(host);
        url.append("/dc/matchs/data/");
        url.append(matchId);
        url.append("/");
        url.append(useV1Stats ? "v1_stats_team_" : "stats_team_");
        url.append(teamId);
        url.append("_code");
        url.append(".htm");
        String newCode = HttpUtils.get(url.toString());
        Logger.debug("http", "NBAScoreDataSource url:", url.toString(), " newCode:", newCode);
        return newCode;
    }


    /**
     * Downloads the full statistics document. Returns null when "data" is empty or 10 characters
     * or fewer. Otherwise it parses the host and then the guest team into one wrapper.
     */
    private MaxScoreWrapBean fetchData() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1547, new Class[0], MaxScoreWrapBean.class);
        if (patchResult.isSupported) {
            return (MaxScoreWrapBean) patchResult.result;
        }
        StringBuilder url = new StringBuilder(host);
        url.append("/dc/matchs/data/");
        url.append(matchId);
        url.append("/");
        url.append(useV1Stats ? "v1_stats_team_" : "stats_team_");
        url.append(teamId);

        url.append(".htm");

        String result = HttpUtils.get(url.toString());
        Logger.debug("http", "NBAScoreDataSource url:", url.toString(), " result:", result);
        JSONObject jsonObject = JsonUtils.parseJsonObject(result);
        // The code is saved before the payload is checked. A fetch that yields null still updates
        // lastCode, so that same code is not fetched again.
        lastCode = jsonObject.getString("code");
        String stats = jsonObject.getString("data");
        // Payloads of 10 characters or fewer count as empty, and no bean is built.
        if (!TextUtils.isEmpty(stats) && stats.length() > 10) {
            ArrayMap2<String, List<MaxScore>> statsList = new ArrayMap2<>();
            ArrayMap2<String, MaxScore> map = new ArrayMap2<>();
            JSONObject temp = JsonUtils.parseJsonObject(stats);
            String hostJson = temp.getString("host");

            Type type = new TypeToken<ArrayMap2<String, MaxScore>>() {
            }.getType();
            ArrayMap2<String, MaxScore> hostScores = gson.fromJson(hostJson, type);
            // "team_info" is removed from the map so that buildHomeStats and buildGuestStats see
            // only statistic entries. It supplies the header name and logo.
            MaxScore info = hostScores.remove("team_info");
            CountTeamHeadBean countTeamHeadBean = new CountTeamHeadBean();
            if (info != null) {
                countTeamHeadBean.setName(info.team_name);
                countTeamHeadBean.setLogo(info.team_logo);
            }

            // The team name used as the statsList key is read again from the raw JSON. If there is
            // no "team_info" object here, the name is null and these rows are skipped.
            temp = JsonUtils.parseJsonObject(hostJson);
            JSONObject teamInfo = temp.getJSONObject("team_info");
            String name = teamInfo != null ? teamInfo.getString("team_name") : null;
            // With useV1Stats the row list uses the longer key set from buildHomeStats. Otherwise
            // it uses the combined keys from buildGuestStats. The same choice is applied to the
            // guest team below.
            if (name != null && useV1Stats) {
                statsList.put(name, buildHomeStats(hostScores));
            } else if (name != null) {
                statsList.put(name, buildGuestStats(hostScores));
            }


            map = new ArrayMap2<>();
            temp = JsonUtils.parseJsonObject(stats);
            String guestJson = temp.getString("guest");
            type = new TypeToken<ArrayMap2<String, MaxScore>>() {
            }.getType();
            // hostScores is reused here to hold the guest team's entries.
            hostScores = gson.fromJson(guestJson, type);
            info = hostScores.remove("team_info");
            CountTeamHeadBean guestTeamHeadBean = new CountTeamHeadBean();
            if (info != null) {
                guestTeamHeadBean.setName(info.team_name);
                guestTeamHeadBean.setLogo(info.team_logo);
            }

            temp = JsonUtils.parseJsonObject(guestJson);
            teamInfo = temp.getJSONObject("team_info");
            name = teamInfo != null ? teamInfo.getString("team_name") : null;
            if (name != null && useV1Stats) {
                statsList.put(name, buildHomeStats(hostScores));
            } else if (name != null) {
                statsList.put(name, buildGuestStats(hostScores));
            }

            // The map holds up to two row lists, keyed by team name, along with the host and guest
            // headers.
            MaxScoreWrapBean bean = new MaxScoreWrapBean(statsList, countTeamHeadBean, guestTeamHeadBean);
            return bean;
        }
        return null;
    }

    @Override
    public MaxScoreWrapBean execute() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1546, new Class[0], MaxScoreWrapBean.class);
        if (patchResult.isSupported) {
            return (MaxScoreWrapBean) patchResult.result;
        }
        // Without a team id no URL can be built, so nothing is fetched.
        if (teamId == null) {
            return null;
        }
        String newCode = fetchCode();
        // Full data is fetched when no code has been seen yet or the code has changed. A null
        // return means nothing new.
        if (TextUtils.isEmpty(lastCode) || !lastCode.equals(newCode)) {
            return fetchData();
        }
        return null;
    }


    /**
     * Collects up to 13 rows in a fixed display order. addScore skips missing keys, so the list
     * can be shorter, but its order is kept.
     */
    private ArrayList<MaxScore> buildHomeStats(ArrayMap2<String, MaxScore> map) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1549, new Class[]{ArrayMap2.class}, ArrayList.class);
        if (patchResult.isSupported) {
            return (ArrayList) patchResult.result;
        }
        ArrayList<MaxScore> stats = new ArrayList<>();

        addScore(map.get("score"), stats);
        addScore(map.get("board"), stats);
        addScore(map.get("field_rate"), stats);
        addScore(map.get("three_rate"), stats);
        addScore(map.get("free_rate"), stats);
        addScore(map.get("fp"), stats);
        addScore(map.get("points"), stats);
        addScore(map.get("pot"), stats);
        addScore(map.get("tech"), stats);
        addScore(map.get("fouls"), stats);
        addScore(map.get("diq"), stats);
        addScore(map.get("ejt"), stats);
        addScore(map.get("biggest"), stats);

        return stats;
    }


    /**
     * Appends only when both the row and the list are non-null. This lets callers pass map lookups
     * that may miss.
     */
    private void addScore(MaxScore score, ArrayList<MaxScore> stats) {
        if (PatchProxy.proxy(new Object[]{score, stats}, this, changeQuickRedirect, false, 1551, new Class[]{MaxScore.class, ArrayList.class}, void.class).isSupported) {
            return;
        }
        if (stats != null && score != null) {
            stats.add(score);
        }
    }


    /**
     * Collects up to 8 rows. Some statistics come as combined entries here, such as "score_board",
     * "fp_points" and "diq_ejt".
     */
    private ArrayList<MaxScore> buildGuestStats(ArrayMap2<String, MaxScore> map) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1550, new Class[]{ArrayMap2.class}, ArrayList.class);
        if (patchResult.isSupported) {
            return (ArrayList) patchResult.result;
        }
        ArrayList<MaxScore> stats = new ArrayList<>();

        addScore(map.get("score_board"), stats);
        addScore(map.get("field_rate"), stats);
        addScore(map.get("three_rate"), stats);
        addScore(map.get("free_rate"), stats);
        addScore(map.get("fp_points"), stats);
        addScore(map.get("fouls"), stats);
        addScore(map.get("diq_ejt"), stats);
        addScore(map.get("biggest"), stats);
        return stats;
    }
}
