/*
 * Pages through basketball forecast entities with a last_id cursor. refresh sends no cursor, and
 * loadMore sends the last_id stored from the previous parsed response. hasMore stays true while
 * that id is positive. A missing response or body gives null.
 */
package com.valrilio.guess.datasource;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessForecastBasketballEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class ForecastBasketballDataSource implements IDataSource<GuessForecastBasketballEntity> {
    /**
     * Cursor from the last parsed page; it starts at 0, so hasMore is false until a response with
     * a positive last_id is parsed.
     */
    private int lastId;

    @Override
    public boolean hasMore() {
        return lastId > 0;
    }


    /**
     * Network and parse failures are passed on to the caller.
     */
    public GuessForecastBasketballEntity request(boolean refresh) {
        Map<String, Object> params = new HashMap<>();
        // Only follow-up pages send last_id. refresh leaves lastId as it is until the new response
        // is parsed.
        if (!refresh) {
            params.put("last_id", lastId);
        }
        Response resp = null;

        try {
            resp = HttpClientProvider.newDataRequest()
                    .get().addParams(params)
                    .url("https://guess.forecast.example/api/bd/aiBasketball").execute();
        } catch (Exception e) {
            // Checked exceptions from execute are wrapped in RuntimeException, so request needs no
            // throws clause.
            throw new RuntimeException(e);
        }
        if (resp == null || resp.body() == null) {
            return null;
        }
        try {
            String body = resp.body().string();
            return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessForecastBasketballEntity>() {
                @Override
                public GuessForecastBasketballEntity fetch() throws Exception {
                    JSONObject jsonObject = new JSONObject(body);
                    // The entity is parsed from the "data" field read back as a string, so the
                    // outer envelope is never mapped to a class.
                    String data = jsonObject.getString("data");
                    GuessForecastBasketballEntity forecastBasketballEntity = (GuessForecastBasketballEntity)
                            GsonUtils.fromJson(data, new TypeToken<GuessForecastBasketballEntity>() {
                            }.getType());
                    // This assignment is what moves the cursor forward for the next loadMore.
                    lastId = forecastBasketballEntity.last_id;
                    return forecastBasketballEntity;
                }
            }, resp, body);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public GuessForecastBasketballEntity loadMore() throws Exception {
        return request(false);
    }

    @Override
    public GuessForecastBasketballEntity refresh() throws Exception {
        return request(true);
    }
}
