/*
 * Supplies a paged plan-center feed for one user code. refresh and loadMore both go through
 * fetchCenter, which sends usercode and type to one endpoint, and on loadMore also the stored page
 * token. The fetcher given to GuessHelper.executeForResponse parses the response's data object. It
 * copies has_next and page into this instance and maps the same data JSON to EpPlanCenterEntity
 * with Gson. Those two fields are the only state shared between calls, so each loadMore reuses the
 * page value from the last parsed response.
 */
package com.valrilio.guess.datasource;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.EpPlanCenterEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

import org.json.JSONObject;

public class EpPlanCenterDataSource implements IDataSource<EpPlanCenterEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sent as the type parameter on every request. It defaults to basketball until setType
     * replaces it.
     */
    public String type = "basketball";
    /**
     * Page token sent back on loadMore. Only the fetcher writes it, after a response is parsed, so
     * it stays null until the first parse.
     */
    public String page;
    /**
     * Returned by hasMore. It stays false until a parsed response sets it from has_next.
     */
    public boolean hasNext = false;
    public String userCode;

    public EpPlanCenterDataSource(String userCode) {
        this.userCode = userCode;

    }

    @Override
    public EpPlanCenterEntity refresh() throws Exception {
         // When the PatchProxy dispatch reports isSupported, its result replaces the rest of the
         // method; the same guard opens each method below.
         PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2937, new Class[0], EpPlanCenterEntity.class);
         if (result.isSupported) {
             return (EpPlanCenterEntity) result.result;
         }
        // Passing true leaves the page parameter out of the request.
        return fetchCenter(true);
    }

    @Override
    public boolean hasMore() {
        return hasNext;
    }

    @Override
    public EpPlanCenterEntity loadMore() throws Exception {
         PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2938, new Class[0], EpPlanCenterEntity.class);
         if (result.isSupported) {
             return (EpPlanCenterEntity) result.result;
         }
        return fetchCenter(false);
    }

    /**
     * The refresh flag only decides whether page is included. Both branches send the same usercode
     * and type to the same endpoint.
     */
    public EpPlanCenterEntity fetchCenter(boolean refresh) throws Exception {
         // The boolean argument is boxed as a Byte (1 for true, 0 for false) in the dispatch
         // array, while the declared parameter type stays boolean.class.
         PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2939, new Class[]{boolean.class}, EpPlanCenterEntity.class);
         if (result.isSupported) {
             return (EpPlanCenterEntity) result.result;
         }

        Response response;
        if (refresh) {
            response = HttpClientProvider.getInstance()
                    .newRequest().param("usercode", userCode)
                    .param("type", type)
                    .url("https://guess.sportsdata.example/api/plan/centerV2")
                    .execute();

        } else {
            response = HttpClientProvider.getInstance()
                    .newRequest().param("page", page)
                    .param("usercode", userCode)
                    .param("type", type)
                    .url("https://guess.sportsdata.example/api/plan/centerV2")
                    .execute();

        }
        // An OkHttp body can be read only once. It is read here into a final string, which both
        // the anonymous fetcher and executeForResponse receive.
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<EpPlanCenterEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public EpPlanCenterEntity fetch() throws Exception {
                PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2940, new Class[0], EpPlanCenterEntity.class);
                if (result1.isSupported) {
                    return (EpPlanCenterEntity) result1.result;
                }
                JSONObject jsonObject = new JSONObject(body);
                // data is pulled out as a string and parsed again, so the same text feeds both the
                // field reads below and the Gson mapping. getString and getBoolean throw
                // JSONException when a key is missing.
                String data = jsonObject.getString("data");
                JSONObject dataObj = new JSONObject(data);
                // These fields are written before the entity is mapped, so hasMore and the next
                // loadMore see the new values even if the mapping yields null or throws.
                hasNext = dataObj.getBoolean("has_next");
                page = dataObj.getString("page");
                EpPlanCenterEntity entity = (EpPlanCenterEntity) GsonUtils.fromJson(data, new TypeToken<EpPlanCenterEntity>() {
                }.getType());
                return entity;
            }
        }, response, body);
    }

    /**
     * Takes effect on the next request. It does not reset the stored page token or hasNext.
     */
    public void setType(String type) {
        this.type = type;
    }
}
