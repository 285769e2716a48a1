/*
 * Loads a Lol lineup for one match and lineup key as a single-page data source. refresh fetches
 * the lol_lineup document and parses its data field into LOLPlayerShoufaEntity, and no more pages
 * are offered. There is no change code, so every refresh downloads the full document.
 */
package com.valrilio.az.biz.net.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.lol.LOLPlayerShoufaEntity;
import com.valrilio.az.utils.http.HttpUtils;

import org.json.JSONObject;

public class LolLineupDataSource implements IDataSource<LOLPlayerShoufaEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String domain;
    private String matchId;
    private String lineupKey;
    public LolLineupDataSource(String domain, String matchId, String lineupKey) {
        // A null or empty domain falls back to the configured match-data domain.
        this.domain = TextUtils.isEmpty(domain)?ConfigManager.getConfig().getMatchData().domain:domain;
        this.matchId = matchId;
        this.lineupKey = lineupKey;

    }
    @Override
    public boolean hasMore() {
        // The lineup is a single page, and loadMore returns null.
        return false;
    }
    @Override
    public LOLPlayerShoufaEntity refresh() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1514, new Class[0], LOLPlayerShoufaEntity.class);
        if(patchResult.isSupported) {
            return (LOLPlayerShoufaEntity)patchResult.result;
        } else {
            try {
                String json = HttpUtils.fetchContent((new StringBuilder(this.domain)).append("/dc/matchs/data/").append(this.matchId).append("/").append("lol_lineup_").append(this.lineupKey).append(".htm").toString());
                JSONObject response = new JSONObject(json);
                Gson gson = new Gson();
                return gson.fromJson(response.getString("data"), LOLPlayerShoufaEntity.class);
            } catch (Exception e1) {
                return new LOLPlayerShoufaEntity();
            }
        }
    }
    @Override
    public LOLPlayerShoufaEntity loadMore() throws Exception {
        return null;
    }
}
