/*
 * Provides paged team-record data for a type and an isJc switch. refresh and loadMore both call
 * requestRecords, which sends is_jc as 1 or 0 and type, and on loadMore also the stored page. The
 * fetcher maps the data field to GuessTeamRecordEntity with a plain Gson instance. It then copies
 * has_next and page from that entity into the instance; those fields drive hasMore and the next
 * loadMore. setIsJc changes the flag for later requests without clearing the stored page.
 */
package com.valrilio.guess.datasource;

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

/**
 * 我要竞猜球队战绩
 */

public class GuessTeamRecordDataSource implements IDataSource<GuessTeamRecordEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
     /**
      * Holds the page value from the last parsed entity. As an int it starts at 0 before any
      * response.
      */
     private int page;
    private boolean hasNext;
     /**
      * Set by the constructor and sent as the type parameter on every request.
      */
     String type;
     /**
      * Sent as is_jc, with true becoming 1 and false becoming 0.
      */
     boolean isJc;

    public GuessTeamRecordDataSource(String type, boolean isJc) {
        this.type = type;
        this.isJc = isJc;
    }

    public void setIsJc(boolean isJc) {
        this.isJc = isJc;
    }

    @Override
    public boolean hasMore() {
        return hasNext;
    }

    @Override
    public GuessTeamRecordEntity loadMore() throws Exception {
         // When the PatchProxy dispatch reports isSupported, its result is returned instead of
         // issuing a request.
         PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3034, new Class[0], GuessTeamRecordEntity.class);
         if (result.isSupported) {
             return (GuessTeamRecordEntity) result.result;
         }
        return requestRecords(false);
    }

    @Override
    public GuessTeamRecordEntity refresh() throws Exception {
         PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3033, new Class[0], GuessTeamRecordEntity.class);
         if (result.isSupported) {
             return (GuessTeamRecordEntity) result.result;
         }
        return requestRecords(true);
    }

    /**
     * With refresh true no page parameter is sent at all, so the request carries only is_jc and
     * type.
     */
    public GuessTeamRecordEntity requestRecords(boolean refresh)throws Exception {
         // The boolean flag is boxed as a Byte of 1 or 0 for the dispatch argument array.
         PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3035, new Class[]{boolean.class}, GuessTeamRecordEntity.class);
         if (result.isSupported) {
             return (GuessTeamRecordEntity) result.result;
         }
        // Values mix Integer and String, which is why the map is typed with Object values.
        Map<String, Object> params = new ArrayMap2<>();
        params.put("is_jc", isJc ? 1 : 0);
        params.put("type", type);
        if (!refresh) {
            // Sent exactly as the previous response reported it. Nothing here increments it.
            params.put("page", page);
        }

        final Response response = HttpClientProvider.getInstance()
                .newRequest()
                .params(params)
                .url("https://guess.sportsdata.example/api/ep/matchRecent").execute();

        // The body string is read once and shared by the fetcher and executeForResponse.
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessTeamRecordEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GuessTeamRecordEntity fetch() throws Exception {
                 PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3036, new Class[0], GuessTeamRecordEntity.class);
                 if (result1.isSupported) {
                     return (GuessTeamRecordEntity) result1.result;
                 }
                GuessTeamRecordEntity dataEntity = null;

                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                dataEntity = new Gson().fromJson(data, new TypeToken<GuessTeamRecordEntity>() {
                }.getType());
                // A null entity, as Gson gives for a data value of JSON null, leaves hasNext and
                // page from the previous response untouched.
                if (dataEntity != null) {
                    hasNext = dataEntity.has_next;
                    page = dataEntity.page;
                }
                return dataEntity;
            }
        }, response, body);
    }
}
