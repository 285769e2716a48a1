/*
 * Loads difference forecasts synchronously, paging with a last_id cursor. refresh sends no cursor
 * and loadMore sends the stored lastId. The last_id of each parsed entity becomes the next cursor,
 * and hasMore reports more while that id is positive.
 */
package com.valrilio.az.biz.net.guess;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessForecastDiffEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.GuessHelper.Fetcher;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class DiffDataSource implements IDataSource<GuessForecastDiffEntity> {

    /**
     * Cursor taken from the latest parsed response; zero or a negative value stops paging.
     */
    private int lastId;

    @Override
    public boolean hasMore() {
        return lastId > 0;
    }

    @Override
    public GuessForecastDiffEntity refresh() throws Exception {
        return loadDiff(true);
    }

    @Override
    public GuessForecastDiffEntity loadMore() throws Exception {
        return loadDiff(false);
    }

    public GuessForecastDiffEntity loadDiff(boolean refresh) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // Only follow-up pages carry last_id; a refresh request leaves it out.
        if (!refresh) {
            map.put("last_id", lastId);
        }

        Response response = null;
        try {
            response = HttpClientProvider.getInstance()
                    .get()
                    .params(map)
                    .url("https://guess.sportsdata.example/api/bd/diff")
                    .execute();
        } catch (Exception e) {
            // A network failure is logged and passed on to the caller as an exception.
            e.printStackTrace();
            throw e;
        }

        // A missing response or body gives null rather than an exception.
        if (response == null || response.body() == null) {
            return null;
        }

        // The body is read once into a string, because an OkHttp response body can be consumed
        // only once. The same string is then passed to the helper along with the response.
        String body = response.body().string();

        return GuessHelper.executeForResponse(new Fetcher<GuessForecastDiffEntity>() {
            @Override
            public GuessForecastDiffEntity fetch() throws Exception {
                // Only the JSON "data" member is parsed; if that member is missing, getString
                // throws. lastId is updated only after the parse succeeds.
                GuessForecastDiffEntity entity = GsonUtils.fromJson(new JSONObject(body).getString("data"), new TypeToken<GuessForecastDiffEntity>() {
                }.getType());
                lastId = entity.last_id;
                return entity;
            }
        }, response, body);

    }
}
