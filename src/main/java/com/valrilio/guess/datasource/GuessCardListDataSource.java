/*
 * Fetches the user's own guess cards as a list in one blocking GET, deferring parsing to a Fetcher
 * that GuessHelper.executeForResponse receives with the response and body text. No paging:
 * loadMore returns null and hasMore false.
 */
package com.valrilio.guess.datasource;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessCardEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 描述:我的竞猜卡
 */
public class GuessCardListDataSource implements IDataSource<List<GuessCardEntity>> {

    @Override
    public List<GuessCardEntity> refresh() throws Exception {
        final Response response = HttpClientProvider.newDataRequest()
                .get()
                .url("https://api.sports.example/api/set/my")
                .execute();
        // Read once into a final local so the anonymous Fetcher can use it; an OkHttp body cannot
        // be read twice.
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<List<GuessCardEntity>>() {
            @Override
            public List<GuessCardEntity> fetch() throws Exception {
                JSONObject json = new JSONObject(body);
                String data = json.getString("data");
                // The anonymous TypeToken subclass keeps the List<GuessCardEntity> element type,
                // which a plain List.class could not carry to Gson.
                List<GuessCardEntity> dataList = (List<GuessCardEntity>) GsonUtils.fromJson(data, new TypeToken<List<GuessCardEntity>>() {
                }.getType());
                return dataList;
            }
        }, response, body);
    }

    @Override
    public List<GuessCardEntity> loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

}
