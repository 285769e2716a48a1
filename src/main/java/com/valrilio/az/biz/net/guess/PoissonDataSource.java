/*
 * Loads Poisson-model forecasts synchronously, paging with a last_id cursor and an optional filter
 * flag. refresh sends no cursor, loadMore sends the stored lastId, and each parsed entity's
 * last_id becomes the next cursor. setJcOnly switches the is_jc parameter for later requests. A
 * network error is logged and rethrown, while a missing body returns null.
 */
package com.valrilio.az.biz.net.guess;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessForecastPoissonEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.GuessHelper.Fetcher;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class PoissonDataSource implements IDataSource<GuessForecastPoissonEntity> {

    private int lastId;
    /**
     * When true, each request adds is_jc=1; when false, the parameter is left out entirely.
     */
    private boolean jcOnly;

    public void setJcOnly(boolean jcOnly) {
        this.jcOnly = jcOnly;
    }

    @Override
    public boolean hasMore() {
        return lastId > 0;
    }

    @Override
    public GuessForecastPoissonEntity refresh() throws Exception {
        return loadPoisson(true);
    }

    @Override
    public GuessForecastPoissonEntity loadMore() throws Exception {
        return loadPoisson(false);
    }

    public GuessForecastPoissonEntity loadPoisson(boolean refresh) throws Exception {
        Map<String, Object> map = new HashMap<>();
        if (!refresh) {
            // A refresh leaves out last_id but does not reset lastId itself.
            map.put("last_id", lastId);
        }
        if (jcOnly) {
            map.put("is_jc", "1");
        }


        Response response = null;
        try {
            response = HttpClientProvider.getInstance()
                    .get()
                    .params(map)
                    .url("https://guess.sportsdata.example/api/bd/bs")
                    .execute();
        } catch (Exception e) {
            // A network failure is logged and passed on to the caller as a load error.
            e.printStackTrace();
            throw e;
        }

        if (response == null || response.body() == null) {
            // A missing response or body gives null rather than an exception.
            return null;
        }

        // The body string is read once and used both for parsing and by the helper, because a
        // response body cannot be read twice.
        String body = response.body().string();

        return GuessHelper.executeForResponse(new Fetcher<GuessForecastPoissonEntity>() {
            @Override
            public GuessForecastPoissonEntity fetch() throws Exception {
                // Only the JSON "data" member is turned into the entity; lastId changes only if
                // that succeeds.
                GuessForecastPoissonEntity entity = GsonUtils.fromJson(new JSONObject(body).getString("data"), new TypeToken<GuessForecastPoissonEntity>() {
                }.getType());
                lastId = entity.last_id;
                return entity;
            }
        }, response, body);


    }
}
