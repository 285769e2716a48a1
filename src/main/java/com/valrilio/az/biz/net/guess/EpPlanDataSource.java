/*
 * Fetches one recommendation record for one match id in a single blocking call and never pages.
 * refresh sends saishi_id and reads the body text once. It passes the response and that text to
 * GuessHelper.executeForResponse, whose fetcher parses the "data" member into an EpPlanEntity.
 * hasMore and loadMore report that no further page exists.
 */
package com.valrilio.az.biz.net.guess;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.EpPlanEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 推介
 */
public class EpPlanDataSource implements IDataSource<EpPlanEntity> {
    /**
     * Patch hook used by the methods here: when PatchProxy reports a patch as supported, the
     * method returns the patch's result and skips its own body.
     */
    static public ChangeQuickRedirect changeQuickRedirect;
    private final String saishiId;

    public EpPlanDataSource(String saishiId) {
        this.saishiId = saishiId;
    }

    @Override // com.shizhefei.mvc.IDataSource
    public EpPlanEntity refresh() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1651, new Class[0], EpPlanEntity.class);
        if (proxy.isSupported) {
            return (EpPlanEntity) proxy.result;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("saishi_id", this.saishiId);
        Response response = HttpClientProvider.newDataRequest().sync().params(params).url("https://guess.matchdata.example/api/plan/rcd").execute();
        // The body is read into a string once, before the fetcher runs, because the fetcher parses
        // this string rather than the response stream.
        final String json = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<EpPlanEntity>() {
            static public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.valrilio.app.utils.GuessHelper.Fetcher
            public EpPlanEntity fetch() throws Exception {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1652, new Class[0], EpPlanEntity.class);
                if (proxy2.isSupported) {
                    return (EpPlanEntity) proxy2.result;
                }
                return (EpPlanEntity) GsonUtils.fromJson(new JSONObject(json).getString("data"), new TypeToken<EpPlanEntity>() {
                }.getType());
            }
        }, response, json);
    }

    @Override // com.shizhefei.mvc.IDataSource
    public boolean hasMore() {
        // Single-shot source, so the caller never gets a second page and loadMore does not fetch.
        return false;
    }

    @Override // com.shizhefei.mvc.IDataSource
    public EpPlanEntity loadMore() throws Exception {
        return null;
    }
}
