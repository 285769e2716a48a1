/*
 * Loads one GuessDigitalModelEntity with an authenticated GET that sends the date parameter. There
 * is only a single page, so loadMore gives nothing. refresh reads the date that setDate last
 * stored, so setDate should be called before refresh.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.guess.GuessDigitalModelEntity;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

public class DigitalModelDataSource implements IDataSource<GuessDigitalModelEntity> {

    private String url;
    private String date;

    public DigitalModelDataSource(String url) {
        this.url = url;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public GuessDigitalModelEntity refresh() throws Exception {
        Response response = HttpClientProvider.newDataRequest()
                .withAuth(true)
                .get().url(url)
                .addParam("date", date)
                .execute();

        // The body is read into a string once because an OkHttp body can be consumed only once.
        // The same string then goes to both the fetcher and GuessHelper.executeForResponse.
        String body = response.body().string();

        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessDigitalModelEntity>() {
            @Override
            public GuessDigitalModelEntity fetch() throws Exception {
                String status = JsonUtils.parseJsonObject(body).getString("status");

                // Only a status of exactly "success" is parsed into a BaseInfo wrapper. Any other
                // status makes the fetcher return null instead of an entity.
                if (TextUtils.equals("success", status)) {
                    BaseInfo<GuessDigitalModelEntity> baseInfo = new Gson().fromJson(body,
                            new TypeToken<BaseInfo<GuessDigitalModelEntity>>() {}.getType());
                    return baseInfo != null ? baseInfo.getData() : null;
                }
                return null;
            }
        }, response, body);
    }

    @Override
    public boolean hasMore() {
        // Paging is not supported, so callers that check hasMore never reach loadMore.
        return false;
    }

    @Override
    public GuessDigitalModelEntity loadMore() throws Exception {
        return null;
    }
}
