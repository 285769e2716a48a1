/*
 * Pages through football World Cup data from a caller-supplied URL, using a page token that each
 * reply returns. refresh clears the token so the first request goes out without a page parameter;
 * loadMore resends the stored token, and hasMore reads it to decide whether another page exists.
 */
package com.valrilio.az.biz.net.guess;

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

public class GuessWorldCupSource implements IDataSource<GuessFootballWorldCupEntry> {

    private String url;
    /**
     * Public and shared between fetch and hasMore; null before the first reply and right after
     * refresh.
     */
    public String page = null;

    public GuessWorldCupSource(String url) {
        this.url = url;
    }

    @Override
    public GuessFootballWorldCupEntry refresh() throws Exception {
        page = null;
        return fetch();
    }

    @Override
    public GuessFootballWorldCupEntry loadMore() throws Exception {
        return fetch();
    }

    @Override
    public boolean hasMore() {
        // Empty, "-1" and "0" all mean no further page; for example, a reply with page "3" makes
        // hasMore true and the next loadMore sends page=3.
        return !TextUtils.isEmpty(page) && !TextUtils.equals(page, "-1") && !TextUtils.equals(page, "0");
    }

    public GuessFootballWorldCupEntry fetch() throws Exception {

        Map<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(page)) {
            map.put("page", page);
        }


        Response response = HttpClientProvider
                .getInstance()
                .newRequest()
                .params(map)
                .url(url)
                .execute();


        final String json = response.body().string();

        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessFootballWorldCupEntry>() {
            @Override
            public GuessFootballWorldCupEntry fetch() throws Exception {

                if (!TextUtils.isEmpty(json)) {

                    BaseMesg<GuessFootballWorldCupEntry> mesg = GsonUtils.fromJson(json, new TypeToken<BaseMesg<GuessFootballWorldCupEntry>>() {
                    }.getType());

                    if (mesg != null && mesg.getData() != null) {
                        page = mesg.getData().page;
                        return mesg.getData();
                    }

                    // A reply that parses but lacks data clears the token so paging stops; an
                    // empty body leaves the token as it was.
                    page = null;
                }

                // An empty entry rather than null is returned when nothing usable came back.
                return new GuessFootballWorldCupEntry();
            }
        }, response, json);

    }
}
