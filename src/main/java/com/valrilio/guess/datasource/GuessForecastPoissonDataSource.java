/*
 * Pages through a GET endpoint that returns GuessForecastPoissonEntity data, using the last_id
 * from each response as the cursor for the next request. refresh and loadMore both go through
 * requestPage, which builds the query, runs the call synchronously and hands a parser to
 * GuessHelper.executeForResponse. That parser writes entity.last_id into lastId, which hasMore and
 * the next loadMore then read. The jcOnly flag adds an is_jc filter to every request made after it
 * is set.
 */
package com.valrilio.guess.datasource;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessForecastPoissonEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class GuessForecastPoissonDataSource implements IDataSource<GuessForecastPoissonEntity> {
    /**
     * Static hook checked at the start of each method below; when it is set and PatchProxy reports
     * the call as supported, the proxy's result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean jcOnly;
    /**
     * Cursor from the most recently parsed page; it stays 0 until a page is parsed, so hasMore is
     * false before the first load.
     */
    private int lastId;

    public void setJcOnly(boolean onlyJc) {
        this.jcOnly = onlyJc;
    }

    public boolean hasMore() {
        // A last_id of 0 or less ends paging: last_id 57 lets loading continue, while last_id 0
        // stops it.
        return this.lastId > 0;
    }

    /**
     * Shared by refresh (true, no cursor sent) and loadMore (false). Returns null when the call
     * yields no response or no body; a failed call is passed on.
     */
    public GuessForecastPoissonEntity requestPage(boolean fromRefresh) throws Exception {
        if (changeQuickRedirect != null) {
            // The boolean argument is passed to the proxy as byte 1 or 0.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fromRefresh ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 2995, new Class[]{Boolean.TYPE}, GuessForecastPoissonEntity.class);
            if (proxy.isSupported) {
                return (GuessForecastPoissonEntity) proxy.result;
            }
        }
        Map<String, Object> param = new HashMap();
        // Loading more continues after the last id returned by the previous page
        if (!fromRefresh) {
            param.put("last_id", Integer.valueOf(this.lastId));
        }
        if (this.jcOnly) {
            param.put("is_jc", "1");
        }
        Response response = null;
        try {
            // The call runs synchronously and returns the Response directly; any exception is
            // printed and then rethrown, so the caller still sees the failure.
            response = HttpClientProvider.newCallBuilder().get().params(param).url("https://sports-tips.example/api/bd/bs").execute();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        if (response == null || response.body() == null) {
            return null;
        }
        // The body is read into a string once, because it is then passed both to the parser and to
        // executeForResponse.
        String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessForecastPoissonEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GuessForecastPoissonEntity fetch() throws Exception {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2996, new Class[0], GuessForecastPoissonEntity.class);
                    if (proxy.isSupported) {
                        return (GuessForecastPoissonEntity) proxy.result;
                    }
                }
                // Only the "data" field of the JSON envelope is deserialized; the anonymous
                // TypeToken subclass carries the generic type to Gson. A missing "data" key makes
                // getString throw a JSONException.
                GuessForecastPoissonEntity entity = (GuessForecastPoissonEntity) GsonUtils.fromJson(new JSONObject(body).getString("data"), new TypeToken<GuessForecastPoissonEntity>() {
                }.getType());
                // Storing last_id here is what advances the cursor: the next loadMore sends this
                // value as last_id.
                GuessForecastPoissonDataSource.this.lastId = entity.last_id;
                return entity;
            }
        }, response, body);
    }

    public GuessForecastPoissonEntity loadMore() throws Exception {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2994, new Class[0], GuessForecastPoissonEntity.class);
            if (proxy.isSupported) {
                return (GuessForecastPoissonEntity) proxy.result;
            }
        }
        // Sends the stored lastId as the cursor, so it continues from the last parsed page.
        return requestPage(false);
    }

    public GuessForecastPoissonEntity refresh() throws Exception {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2993, new Class[0], GuessForecastPoissonEntity.class);
            if (proxy.isSupported) {
                return (GuessForecastPoissonEntity) proxy.result;
            }
        }
        // Refresh leaves out last_id, so the request carries no cursor; lastId is then replaced by
        // whatever that page returns.
        return requestPage(true);
    }
}
