/*
 * Polls the score trend of one match and trend key. A small code document is fetched and compared
 * with the code of the last full load. Only when the codes differ is the full trend document
 * fetched. Its data field is parsed by Gson into a TrendScoreEntry, and its code becomes the value
 * compared on the next poll.
 */
package com.valrilio.az.biz.net.basketball.poll;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.basketball.TrendScoreEntry;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

import org.json.JSONObject;

public class BasketballTrendLoader implements LoopTaskHelper.DataSource2<TrendScoreEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is null until the first full load, so the first poll skips the code request and loads
     * the trend directly.
     */
    private String lastCode;
    private String matchId;
    private String trendKey;
    private Gson gson;
    private String domain;
    public BasketballTrendLoader(String matchId, String trendKey) {
        this.matchId = matchId;
        this.trendKey = trendKey;
        this.gson = new Gson();
        this.domain = ConfigManager.getConfig().getMatchData().domain;
    }
    private String loadCode() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1523, new Class[0], String.class);
        if(patchResult.isSupported) {
            return (String)patchResult.result;
        } else {
            return  HttpUtils.fetchContent(String.format((this.domain + "/dc/matchs/data/%s/trend_stat_%s_code.htm"), new Object[]{this.matchId, this.trendKey}));
        }
    }

    private TrendScoreEntry loadTrend() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1524, new Class[0], TrendScoreEntry.class);
        if(patchResult.isSupported) {
            return (TrendScoreEntry)patchResult.result;
        } else {
            // Nothing changed since the last load
            if(!TextUtils.isEmpty(this.lastCode) && TextUtils.equals(this.lastCode, this.loadCode())) {
                // Null means the trend is unchanged. Request and parse failures surface as
                // exceptions instead.
                return null;
            } else {
                String e = HttpUtils.fetchContent(String.format((this.domain + "/dc/matchs/data/%s/trend_stat_%s.htm"), new Object[]{this.matchId, this.trendKey}));
                JSONObject jsonObject = new JSONObject(e);
                // data is read as its JSON text and handed to Gson, so the data value's structure
                // must match TrendScoreEntry.
                String originData = jsonObject.getString("data");
                // getString("data") runs before this line, so a response without data throws
                // first. The previous code then stays in place, and the next poll loads the full
                // document again.
                this.lastCode = jsonObject.getString("code");
                return gson.fromJson(originData, TrendScoreEntry.class);
            }
        }
    }
    @Override
    public TrendScoreEntry execute() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1522, new Class[0], TrendScoreEntry.class);
        if(patchResult.isSupported) {
            return (TrendScoreEntry)patchResult.result;
        } else {
            return this.loadTrend();
        }
    }
}
