/*
 * Fetches AI basketball forecasts page by page with a blocking request, using the last_id value
 * returned by each reply as the cursor for the next one. refresh and loadMore both go through
 * fetch, which differs only in whether the cursor is sent; the parsed entity updates lastId, which
 * hasMore then reads.
 */
package com.valrilio.az.biz.net.guess;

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

public class GuessBasketballForecastSource implements IDataSource<GuessForecastBasketballEntity> {

    /**
     * Cursor from the latest parsed reply; it starts at 0, so hasMore is false until a reply
     * reports a positive last_id.
     */
    private int lastId;

    @Override
    public GuessForecastBasketballEntity refresh() throws Exception {
        return fetch(true);
    }

    @Override
    public boolean hasMore() {
        return lastId > 0;
    }

    @Override
    public GuessForecastBasketballEntity loadMore() throws Exception {
        return fetch(false);
    }

    public GuessForecastBasketballEntity fetch(boolean isRefresh) {

        Map<String, Object> map = new HashMap<>();

        // A refresh omits last_id so the server starts from the first page; for example, after a
        // reply with last_id 37, loadMore sends last_id=37.
        if (!isRefresh) {
            map.put("last_id", lastId);
        }

        Response response = null;

        // Request errors are rethrown so the caller can report the failed load.
        try {
            response = HttpClientProvider
                    .getInstance()
                    .newRequest()
                    .params(map)
                    .url("https://guess.api.example/api/bd/aiBasketball")
                    .execute();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        // With no response or no body, nothing is parsed, lastId keeps its old value and null is
        // returned.
        if (response != null && response.body() != null) {
            try {
                final String json = response.body().string();

                return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessForecastBasketballEntity>() {
                    @Override
                    public GuessForecastBasketballEntity fetch() throws Exception {

                        JSONObject jsonObject = new JSONObject(json);

                        GuessForecastBasketballEntity entity = GsonUtils.fromJson(jsonObject.getString("data"), new TypeToken<GuessForecastBasketballEntity>() {
                        }.getType());

                        // The cursor is updated only after parsing succeeds, so a failed parse
                        // leaves the previous lastId in place.
                        lastId = entity.last_id;

                        return entity;
                    }
                }, response, json);

            } catch (Exception e) {
                // Any failure while reading or parsing, including from GuessHelper, is passed on
                // to the caller.
                throw new RuntimeException(e);
            }

        }

        return null;
    }

}
