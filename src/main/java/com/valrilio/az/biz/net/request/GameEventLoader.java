/*
 * Polls game events for one match and event key from a given domain, or from the configured
 * match-data domain when that one is empty. execute fetches the code document. It loads and parses
 * the full event document only when that code is non-empty and differs from the last stored code.
 * Failures in both requests are printed and turned into an empty GameEventData, so the unpatched
 * path never returns null. resetCode clears the stored code to force a reload on the next poll.
 */
package com.valrilio.az.biz.net.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.game.GameEventData;
import com.valrilio.az.entries.detail.count.game.GameEventEntity;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

public class GameEventLoader implements LoopTaskHelper.DataSource2<GameEventData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String eventKey;
    private final String matchId;
    private String domain;
    /**
     * This is taken from the event document after each successful parse, and it stays null until
     * then.
     */
    private String lastCode = null;
    public GameEventLoader(String eventKey, String matchId, String domain) {
        this.eventKey = eventKey;
        this.matchId = matchId;
        this.domain = domain;
        if (TextUtils.isEmpty(domain)) {
            this.domain = ConfigManager.getConfig().getMatchData().domain;
        }
    }
    private GameEventData loadEvent() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1509, new Class[0], GameEventData.class);
        if(patchResult.isSupported) {
            return (GameEventData)patchResult.result;
        } else {
            try {
                String json = HttpUtils.fetchContent(this.domain + "/dc/matchs/data/" + this.matchId + "/game_event_" + this.eventKey + ".htm");
                Gson gson = new Gson();
                GameEventEntity entity = gson.fromJson(json, GameEventEntity.class);
                // A null entity, such as Gson returns for an empty response, leaves lastCode
                // unchanged and yields an empty result.
                if(entity != null) {
                    this.lastCode = entity.getCode();
                    // The code is stored even when data is missing. That unchanged code will not
                    // trigger another reload, and this call returns an empty GameEventData.
                    return entity.getData() != null?entity.getData():new GameEventData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new GameEventData();
        }
    }
    private String loadCode() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1510, new Class[0], String.class);
        if(patchResult.isSupported) {
            return (String)patchResult.result;
        } else {
            try {
                return HttpUtils.fetchContent(this.domain + "/dc/matchs/data/" + this.matchId + "/game_event_" + this.eventKey + "_code.htm");
            } catch (Exception e) {
                e.printStackTrace();
                // Null makes execute return empty data without touching lastCode.
                return null;
            }
        }
    }
    public void resetCode(){
        lastCode = null;
    }
    @Override
    public GameEventData execute() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1508, new Class[0], GameEventData.class);
        if(patchResult.isSupported) {
            return (GameEventData)patchResult.result;
        } else {
            String code = this.loadCode();
            // Reload only when the server's change code differs from the last loaded one
            if(!TextUtils.isEmpty(code)) {
                // For example, stored "7" with server "8" reloads, while stored "8" with server
                // "8" returns empty data.
                if(TextUtils.isEmpty(this.lastCode) || !TextUtils.equals(this.lastCode, code)) {
                    return this.loadEvent();
                }
            }
            return new GameEventData();
        }
    }
}
