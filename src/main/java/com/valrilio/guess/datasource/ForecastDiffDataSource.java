/*
 * Pages through forecast diff entities with a last_id cursor. refresh asks for the first page
 * without a cursor, and loadMore sends the id stored from the previous response. Failures from
 * execute are printed and rethrown unchanged, and request declares throws Exception so it can do
 * this.
 */
package com.valrilio.guess.datasource;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessForecastDiffEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class ForecastDiffDataSource implements IDataSource<GuessForecastDiffEntity> {
    /**
     * Starts at 0, so hasMore is false until a response with a positive last_id has been parsed.
     */
    private int lastId;

    @Override
    public boolean hasMore() {
        return lastId > 0;
    }


    public GuessForecastDiffEntity request(boolean refresh) throws Exception {
        Map<String, Object> params = new HashMap<>();
        if (!refresh) {
            params.put("last_id", lastId);
        }

        Response resp = null;

        // A failed call is logged and passed on to the caller as an exception.
        try {
            resp = HttpClientProvider.newDataRequest()
                    .get().addParams(params)
                    .url("https://guess.forecast.example/api/bd/diff").execute();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        // A missing response or body returns null instead of throwing.
        if (resp == null || resp.body() == null) {
            return null;
        }
        // Read once so that the same string can go to both the fetcher and executeForResponse.
        String body = resp.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessForecastDiffEntity>() {
            @Override
            public GuessForecastDiffEntity fetch() throws Exception {
                JSONObject jsonObject = new JSONObject(body);
                String data = jsonObject.getString("data");
                GuessForecastDiffEntity forecastDiffEntity = (GuessForecastDiffEntity) GsonUtils.fromJson(data,
                        new TypeToken<GuessForecastDiffEntity>() {
                        }.getType());
                // Example: a page with last_id 57 makes the next loadMore send last_id=57. A page
                // with last_id 0 stops paging.
                lastId = forecastDiffEntity.last_id;
                return forecastDiffEntity;
            }
        }, resp, body);
    }

    @Override
    public GuessForecastDiffEntity loadMore() throws Exception {
        return request(false);
    }

    @Override
    public GuessForecastDiffEntity refresh() throws Exception {
        return request(true);
    }
}
