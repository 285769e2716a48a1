/*
 * Polls the score of one match, addressed by league and match id, and downloads it only when its
 * change code moves. execute fetches the match's _code.htm file and calls fetchScore when no code
 * is held yet or the code differs. fetchScore stores the code carried inside the score response. A
 * null from execute means either that nothing changed or that the score did not parse.
 */
package com.valrilio.az.biz.net.platform;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.platform.MatchScoreEntity;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

public class MatchScoreLoader implements LoopTaskHelper.DataSource2<MatchScoreEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Code from the last parsed score; null forces a download on the next execute.
     */
    private String lastCode = null;

    private String league;

    private String matchId;

    private String baseUrl = null;

    /**
     * Both strings go straight into the file path. Example: league "x" and matchId "7" give
     * <domain>/file/x/score_7.htm and <domain>/file/x/score_7_code.htm.
     */
    public MatchScoreLoader(String matchId, String league) {
        this.league = league;
        this.matchId = matchId;
        baseUrl = ConfigManager.getConfig().pgame.domain + "/file/";
    }

    @Override
    public MatchScoreEntity execute() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2004, new Class[0], MatchScoreEntity.class);
        if (proxyResult.isSupported) {
            return (MatchScoreEntity) proxyResult.result;
        }
        // only download the score when its code has changed
        String newCode = fetchScoreCode();
        // The whole body of the code file is compared with lastCode exactly as it stands, so any
        // change in the text counts as a new score.
        if (TextUtils.isEmpty(lastCode) || !lastCode.equals(newCode)) {
            return fetchScore();
        }
        return null;
    }

    private String fetchScoreCode() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2006, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String url = baseUrl + league + "/score_" + matchId + "_code.htm";
        String responseStr = HttpUtils.get(url);
        return responseStr;
    }

    private MatchScoreEntity fetchScore() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2005, new Class[0], MatchScoreEntity.class);
        if (proxyResult.isSupported) {
            return (MatchScoreEntity) proxyResult.result;
        }
        String url = baseUrl + league + "/score_" + matchId + ".htm";
        String responseStr = HttpUtils.get(url);
        Gson gson = new Gson();
        MatchScoreEntity matchScoreEntity = gson.fromJson(responseStr, MatchScoreEntity.class);
        // An empty or unparsable body leaves lastCode unchanged, so the next poll downloads the
        // score again.
        if (matchScoreEntity == null) {
            return null;
        }
        lastCode = matchScoreEntity.code;
        return matchScoreEntity;
    }
}
