/*
 * Polls game panel statistics for one match and stats key. A domain that is null or empty falls
 * back to the configured match-data domain. The change-code document decides whether the full
 * game_stats document is fetched and parsed into GamePanelData. Exceptions in both requests are
 * swallowed. execute returns an empty GamePanelData when the code is unchanged or unavailable, or
 * when the load fails. resetCode clears the stored code to force a reload.
 */
package com.valrilio.az.biz.net.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.game.GamePanelData;
import com.valrilio.az.entries.detail.count.game.GamePanelObj;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

public class GamePanelLoader implements LoopTaskHelper.DataSource2<GamePanelData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String statsKey;
    private String matchId;
    private String domain;
    /**
     * This holds the code of the last parsed panel document, and it is null until the first load.
     */
    private String lastCode = null;
    public GamePanelLoader(String statsKey, String matchId, String domain) {
        this.statsKey = statsKey;
        this.matchId = matchId;
        this.domain = domain;
        if (TextUtils.isEmpty(domain)) {
            this.domain = ConfigManager.getConfig().getMatchData().domain;
        }
    }

    private GamePanelData loadPanel() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1512, new Class[0], GamePanelData.class);
        if(patchResult.isSupported) {
            return (GamePanelData)patchResult.result;
        } else {
            try {
                String json = HttpUtils.fetchContent((new StringBuilder(this.domain)).append("/dc/matchs/data/").append(this.matchId).append("/").append("game_stats_").append(this.statsKey).append(".htm").toString());
                Gson gson = new Gson();
                GamePanelObj entity = gson.fromJson(json, GamePanelObj.class);
                // This stores the code carried inside the panel document, not the one fetched by
                // loadCode.
                lastCode = entity.getCode();
                if(entity != null) {
                    // getData is returned as is, so the result follows whatever the document's
                    // data holds.
                    return entity.getData();
                }
            } catch (Exception e) {

            }
            // This line is reached after any fetch or parse exception, which the empty catch block
            // discards without logging.
            return new GamePanelData();
        }
    }

    private String loadCode() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1513, new Class[0], String.class);
        if(patchResult.isSupported) {
            return (String)patchResult.result;
        } else {
            try {
                return HttpUtils.fetchContent((new StringBuilder(this.domain)).append("/dc/matchs/data/").append(this.matchId).append("/").append("game_stats_").append(this.statsKey).append("_code").append(".htm").toString());
            } catch (Exception e) {
                e.printStackTrace();
                // Null makes execute skip the reload for this poll.
                return null;
            }
        }
    }
    /**
     * After this, the next execute reloads whenever the code document is non-empty.
     */
    public void resetCode(){
        lastCode = null;
    }

    @Override
    public GamePanelData execute() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1511, new Class[0], GamePanelData.class);
        if(patchResult.isSupported) {
            return (GamePanelData)patchResult.result;
        } else {
            String code = this.loadCode();
            // Reload only when the server's change code differs from the last loaded one
            if(!TextUtils.isEmpty(code)) {
                // For example, stored "3" with server "4" reloads the panel, while equal codes
                // return an empty GamePanelData.
                if(TextUtils.isEmpty(this.lastCode) || !this.lastCode.equals(code)) {
                    return this.loadPanel();
                }
            }
            return new GamePanelData();
        }
    }
}
