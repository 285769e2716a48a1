/*
 * Pages through recent match records with blocking requests, filtered by a type string and an
 * is_jc flag. refresh and loadMore both call requestPage, which sends is_jc and type, plus page
 * for loadMore only. requestPage reads the body once and lets GuessHelper.executeForResponse run a
 * fetcher that parses "data". That fetcher stores has_next and page from each parsed result, so
 * hasMore and the next loadMore both depend on the previous response.
 */
package com.valrilio.az.biz.net.guess;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessTeamRecordEntity;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class TeamRecordDataSource implements IDataSource<GuessTeamRecordEntity> {
    static public ChangeQuickRedirect changeQuickRedirect;
    /**
     * False until a response sets it, so before any refresh hasMore reports no further page.
     */
    private boolean hasNext;
    /**
     * Page value echoed from the last response; this class never increments it itself.
     */
    private int page;
    boolean isJc;
    String type;

    public TeamRecordDataSource(String type, boolean isJc) {
        this.type = type;
        this.isJc = isJc;
    }

    /**
     * requestPage reads the flag on each call, so it applies to the next refresh or loadMore; the
     * stored page and hasNext are not reset here.
     */
    public void setIsJc(boolean isJc) {
        this.isJc = isJc;
    }

    @Override // com.shizhefei.mvc.IDataSource
    public boolean hasMore() {
        return this.hasNext;
    }

    @Override // com.shizhefei.mvc.IDataSource
    public GuessTeamRecordEntity loadMore() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1760, new Class[0], GuessTeamRecordEntity.class);
        if (proxy.isSupported) {
            return (GuessTeamRecordEntity) proxy.result;
        }
        return requestPage(false);
    }

    @Override // com.shizhefei.mvc.IDataSource
    public GuessTeamRecordEntity refresh() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1759, new Class[0], GuessTeamRecordEntity.class);
        if (proxy.isSupported) {
            return (GuessTeamRecordEntity) proxy.result;
        }
        return requestPage(true);
    }

    public GuessTeamRecordEntity requestPage(boolean isRefresh) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1761, new Class[]{Boolean.TYPE}, GuessTeamRecordEntity.class);
        if (proxy.isSupported) {
            return (GuessTeamRecordEntity) proxy.result;
        }
        final Map<String, Object> stringObjectArrayMap = new ArrayMap2<>();
        // The flag goes to the server as 1 or 0, not as a boolean.
        stringObjectArrayMap.put("is_jc", Integer.valueOf(this.isJc ? 1 : 0));
        stringObjectArrayMap.put("type", this.type);
        // A refresh omits page so the server starts from its first page. loadMore sends back
        // exactly the page the server last reported: a response with page 2 and has_next true
        // makes the next loadMore send page=2.
        if (!isRefresh) {
            stringObjectArrayMap.put("page", Integer.valueOf(this.page));
        }
        final Response response = HttpClientProvider.newDataRequest().sync().params(stringObjectArrayMap).url("https://guess.matchdata.example/api/ep/matchRecent").execute();
        final String json = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessTeamRecordEntity>() {
            static public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.valrilio.app.utils.GuessHelper.Fetcher
            public GuessTeamRecordEntity fetch() throws Exception {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1762, new Class[0], GuessTeamRecordEntity.class);
                if (proxy2.isSupported) {
                    return (GuessTeamRecordEntity) proxy2.result;
                }
                String string = new JSONObject(json).getString("data");
                GuessTeamRecordEntity guessTeamRecordEntity = (GuessTeamRecordEntity) new Gson().fromJson(string, new TypeToken<GuessTeamRecordEntity>() {
                }.getType());
                // A null parse leaves hasNext and page at their previous values, so hasMore still
                // reflects the last good page.
                if (guessTeamRecordEntity != null) {
                    TeamRecordDataSource.this.hasNext = guessTeamRecordEntity.has_next;
                    TeamRecordDataSource.this.page = guessTeamRecordEntity.page;
                }
                return guessTeamRecordEntity;
            }
        }, response, json);
    }
}
