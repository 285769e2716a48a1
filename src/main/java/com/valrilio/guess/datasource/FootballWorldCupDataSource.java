/*
 * Pages through GuessFootballWorldCupEntry results and keeps the server's next-page token in the
 * public field page. refresh clears the token, so the first request sends no page parameter. Each
 * parsed response stores its own page value. hasMore checks that value, and the next loadMore
 * sends it back. When parsing finds nothing, the fetcher returns an empty entry instead of null.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessFootballWorldCupEntry;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class FootballWorldCupDataSource implements IDataSource<GuessFootballWorldCupEntry> {

    /**
     * Holds the next-page token, where null or empty means the first page. The server values "-1"
     * and "0" mean there is no further page.
     */
    public String page = null;
    private String url;

    public FootballWorldCupDataSource(String url) {
        this.url = url;
    }

    public GuessFootballWorldCupEntry request() throws Exception {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }

        Response response = HttpClientProvider.newDataRequest()
                .get().addParams(params)
                .url(url)
                .execute();

        String body = response.body().string();

        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessFootballWorldCupEntry>() {
            @Override
            public GuessFootballWorldCupEntry fetch() throws Exception {

                // An empty body skips parsing and leaves page unchanged. A parsed response without
                // data clears page, which ends paging.
                if (!TextUtils.isEmpty(body)) {
                    BaseMesg<GuessFootballWorldCupEntry> response = (BaseMesg<GuessFootballWorldCupEntry>)
                            GsonUtils.fromJson(body, new TypeToken<BaseMesg<GuessFootballWorldCupEntry>>() {}.getType());
                    if (response != null && response.getData() != null) {
                        page = response.getData().page;
                        return response.getData();
                    } else {
                        page = null;
                    }
                }
                return new GuessFootballWorldCupEntry();
            }
        }, response, body);
    }

    @Override
    public boolean hasMore() {
        // Example: a response with page "3" gives true, and the next loadMore sends page=3. A page
        // of "0", "-1" or empty gives false.
        return !TextUtils.isEmpty(page) && !TextUtils.equals(page, "-1") && !TextUtils.equals(page, "0");
    }

    @Override
    public GuessFootballWorldCupEntry loadMore() throws Exception {
        return request();
    }

    @Override
    public GuessFootballWorldCupEntry refresh() throws Exception {
        this.page = null;
        return request();
    }

}
