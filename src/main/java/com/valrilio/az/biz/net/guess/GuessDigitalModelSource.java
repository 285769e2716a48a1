/*
 * Loads digital-model data from a caller-supplied URL, passing the date last given to setDate, in
 * one blocking request. The fetcher checks the reply's status field and only then decodes the
 * whole body as a BaseInfo wrapper and returns its data; paging is not supported.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.guess.GuessDigitalModelEntity;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

public class GuessDigitalModelSource implements IDataSource<GuessDigitalModelEntity> {

    private String url;
    /**
     * Null until setDate is called; refresh reads whatever value is current when it runs.
     */
    private String date;

    public GuessDigitalModelSource(String url) {
        this.url = url;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public GuessDigitalModelEntity refresh() throws Exception {

        Response response = HttpClientProvider
                .getInstance()
                .setOption(true)
                .newRequest()
                .url(url)
                .param("date", date)
                .execute();

        final String json = response.body().string();

        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessDigitalModelEntity>() {
            @Override
            public GuessDigitalModelEntity fetch() throws Exception {
                // Any status other than the exact string success makes the fetcher return null
                // without decoding the body.
                if (TextUtils.equals(JsonUtils.parseJsonObject(json).getString("status"), "success")) {
                    BaseInfo<GuessDigitalModelEntity> baseInfo = new Gson().fromJson(json, new TypeToken<BaseInfo<GuessDigitalModelEntity>>() {
                    }.getType());

                    // The full body, not just its data field, is decoded here, so the wrapper type
                    // must match the reply's top-level shape.
                    if (baseInfo != null) {
                        return baseInfo.getData();
                    }

                }

                return null;

            }
        }, response, json);

    }

    @Override
    public GuessDigitalModelEntity loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
