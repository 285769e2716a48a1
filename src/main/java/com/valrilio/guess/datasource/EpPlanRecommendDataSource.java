/*
 * Loads one unpaged recommended-plan result for a saishiId. refresh sends saishi_id to the
 * recommend endpoint and, inside a GuessHelper.executeForResponse fetcher, maps the response's
 * data field to EpPlanEntity through Gson. hasMore always returns false and loadMore returns null,
 * so refresh is the only call that yields data.
 */
package com.valrilio.guess.datasource;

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

import okhttp3.Response;

import org.json.JSONObject;

public class EpPlanRecommendDataSource implements IDataSource<EpPlanEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction and sent as the only request parameter.
     */
    private final String saishiId;

    public EpPlanRecommendDataSource(String saishiId) {
        this.saishiId = saishiId;
    }

    @Override
    public boolean hasMore() {
        // Always false, so this source never offers a further page.
        return false;
    }

    @Override
    public EpPlanEntity loadMore() throws Exception {
        return null;
    }

    @Override
    public EpPlanEntity refresh() throws Exception {
         // A supported PatchProxy dispatch result is returned in place of the request and parsing
         // below.
         PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2933, new Class[0], EpPlanEntity.class);
         if (result.isSupported) {
             return (EpPlanEntity) result.result;
         }
        // Parameters go in as a map through params, rather than through chained param calls.
        HashMap<String, Object> map = new HashMap<>();
        map.put("saishi_id", saishiId);

        final Response response = HttpClientProvider.getInstance()
                .newRequest()
                .params(map)
                .url("https://guess.sportsdata.example/api/plan/rcd").execute();

        // Read once into a final string; an OkHttp body cannot be read twice, and both the fetcher
        // and executeForResponse receive it.
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<EpPlanEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public EpPlanEntity fetch() throws Exception {
                 PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2934, new Class[0], EpPlanEntity.class);
                 if (result1.isSupported) {
                     return (EpPlanEntity) result1.result;
                 }
                JSONObject jsonObject = new JSONObject(body);
                // Only the data member is mapped. A missing data key makes getString throw
                // JSONException inside the fetcher.
                String data = jsonObject.getString("data");
                return (EpPlanEntity) GsonUtils.fromJson(data, new TypeToken<EpPlanEntity>() {
                }.getType());
            }
        }, response, body);
    }
}
