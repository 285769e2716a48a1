/*
 * Fetches the guess card list in one blocking GET with no parameters, reads the body once into a
 * String, and hands a Gson-parsing Fetcher plus the response and body to
 * GuessHelper.executeForResponse. loadMore returns null and hasMore false, so the result is a
 * single page.
 */
package com.valrilio.guess.datasource;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessCardEntry;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * <p>描述:竞猜卡列表</p>
 */
public class GuessCardDataSource implements IDataSource<GuessCardEntry> {

    @Override
    public GuessCardEntry refresh() throws Exception {
        final Response response = HttpClientProvider.newDataRequest()
                .get()
                .url("https://api.sports.example/api/set/list")
                .execute();
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessCardEntry>() {
            @Override
            public GuessCardEntry fetch() throws Exception {
                // Only the data member is converted; getString throws JSONException if it is
                // missing.
                JSONObject json = new JSONObject(body);
                String data = json.getString("data");
                return (GuessCardEntry) GsonUtils.fromJson(data, new TypeToken<GuessCardEntry>() {}.getType());
            }
        }, response, body);
    }

    @Override
    public GuessCardEntry loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

}
