/*
 * Polls a game's score from get_by_team.php, keyed by host team, visiting team and date. Each
 * response's id and code are sent back on the next request, which keeps a session with the server
 * across calls. getSessionId exposes that id so other loaders can reuse it after execute has run.
 */
package com.valrilio.az.biz.net.basketball.poll;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.basketball.TeamScore;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;
import com.valrilio.az.utils.log.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class BasketballTeamScoreLoader implements LoopTaskHelper.DataSource2<TeamScore> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String hostTeam;
    private String visitTeam;
    private Gson gson;
    /**
     * This is null until the first response. Once it is set, every request also carries id and
     * code.
     */
    private String sessionId;
    /**
     * This holds the code from the last response that carried a score. It starts at 0.
     */
    private int code;
    private String domain;
    private String date;
    /**
     * The domain is read from config once, here.
     */
    public BasketballTeamScoreLoader(String host, String visit, String date) {
        this.sessionId = null;
        this.code = 0;
        this.hostTeam = host;
        this.visitTeam = visit;
        this.date = date;
        this.domain = ConfigManager.getConfig().getMatchData().domain;
        this.gson = new Gson();
    }
    /**
     * Only the session id is set here. host, visit, date, domain and gson stay null, and code
     * stays 0.
     */
    public BasketballTeamScoreLoader(String id) {
        this.sessionId = null;
        this.sessionId = id;
    }
    public void setSessionId(String id) {
        this.sessionId = id;
    }
    public String getSessionId() {
        return this.sessionId;
    }
    @Override
    public TeamScore execute() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1525, new Class[0], TeamScore.class);
        if(patchResult.isSupported) {
            return (TeamScore)patchResult.result;
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("host", this.hostTeam);
            params.put("visit", this.visitTeam);
            params.put("date", this.date);
            // For example, the first call sends host, visit, date and type. Later calls add id and
            // the code of the last accepted score.
            if(!TextUtils.isEmpty(this.sessionId)) {
                params.put("id", this.sessionId);
                params.put("code", this.code);
            }

            params.put("type", "bifen");
            String url = UrlUtils.appendParams(this.domain + "/dc/get_by_team.php", params);
            String result = HttpUtils.fetchContent(url);
            Logger.debug("http", "NBAScoreDataSource url:", url, " result:", result);
            JSONObject jsonObject = new JSONObject(result);
            // The id is stored before the data check, so it advances even when this response holds
            // no score.
            this.sessionId = jsonObject.getString("id");
            String dataStr = jsonObject.getString("data");
            // A data string of ten characters or fewer counts as no score and null is returned.
            // code is then left unchanged, so the next request resends the previous code.
            if(!TextUtils.isEmpty(dataStr) && dataStr.length() > 10) {
                TeamScore score = this.gson.fromJson(dataStr, TeamScore.class);
                this.code = jsonObject.getInt("code");
                return score;
            } else {
                return null;
            }
        }
    }
}
