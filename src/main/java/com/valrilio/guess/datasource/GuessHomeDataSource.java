/*
 * Loads the subscription list page by page, blocking on each HTTP call, and attaches user-center
 * info from a second request. refresh resets the nextId cursor and loadMore reuses it; requestPage
 * sends it as next_id and stores the next_id from the reply, which hasMore then checks. Each raw
 * body is parsed inside GuessHelper.executeForResponse, which also receives the response and the
 * body.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessDataSourceEntity;
import com.valrilio.az.entries.guess.GuessHomeListEntry;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.guess.GuessUserInfoEntity;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class GuessHomeDataSource implements IDataSource<GuessDataSourceEntity> {
    /**
     * 下一页请求用的ID，为空或为"0"时没有更多数据
     */
    private String nextId = null;

    @Override
    public GuessDataSourceEntity refresh() throws Exception {
        // Clearing the cursor makes requestPage leave out next_id, so the first page comes back.
        nextId = null;
        return requestPage();
    }

    @Override
    public GuessDataSourceEntity loadMore() throws Exception {
        return requestPage();

    }


    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextId) && !TextUtils.equals("0", nextId);
    }


    private GuessDataSourceEntity requestPage() throws Exception {
        Map<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(nextId)) {
            params.put("next_id", nextId);
        }
        final Response response = HttpClientProvider
                .newDataRequest()
                .get()
                .params(params)
                .url("https://guess.api.example/api/ep/userSubscribeScheme")
                .execute();
        // The body is read once, outside the fetcher, because an OkHttp body can be consumed only
        // once; the same string feeds both the parser and executeForResponse.
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessDataSourceEntity>() {
            @Override
            public GuessDataSourceEntity fetch() throws Exception {
                String json = TextUtils.isEmpty(body) ? "" : body;
                // The payload sits under "data"; optString gives "" when that key is absent, and
                // Gson then returns null, which yields an empty entity below.
                String data = new JSONObject(json).optString("data");

                GuessHomeListEntry entry = new Gson().fromJson(data, GuessHomeListEntry.class);
                if (entry == null) {
                    return new GuessDataSourceEntity();
                }
                // The cursor is stored before the list check, so a page without a list still moves
                // paging on or ends it.
                nextId = entry.next_id;

                List<GuessSaishiEntry> list = entry.list;
                if (list == null) {
                    return new GuessDataSourceEntity();
                }
                GuessDataSourceEntity dataSourceEntity = new GuessDataSourceEntity(list);

                // User info is requested again for every page, load-more included, and only when
                // the page has a list.
                GuessUserInfoEntity userInfoEntity = fetchUserInfo();

                dataSourceEntity.setUserInfoEntity(userInfoEntity);

                return dataSourceEntity;
            }
        }, response, body);
    }

    private GuessUserInfoEntity fetchUserInfo() throws Exception {
        final Response response = HttpClientProvider.newDataRequest()
                .get()
                .url("https://guess.api.example/api/ep/center")
                .execute();
        final String body = response.body().string();

        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessUserInfoEntity>() {
            @Override
            public GuessUserInfoEntity fetch() throws Exception {
                // No body means no user info, and the caller attaches null.
                if (TextUtils.isEmpty(body)) {
                    return null;
                }

                String json = new JSONObject(body).optString("data");
                return new Gson().fromJson(json, GuessUserInfoEntity.class);
            }
        }, response, body);

    }
}
