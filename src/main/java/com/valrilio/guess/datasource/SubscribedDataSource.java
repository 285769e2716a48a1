/*
 * Pages through the user's subscriptions with blocking GETs to one endpoint. refresh calls
 * requestSubscribed(true), which sends no parameters; loadMore calls it with false, which sends
 * the nextPage token saved from the last reply. The parsed entity's has_next and page fields drive
 * hasMore and the next loadMore.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.EpSubscribedEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * <p>描述:我的订阅</p>
 */
public class SubscribedDataSource implements IDataSource<EpSubscribedEntity> {
    /**
     * Null until a reply has been parsed, so a loadMore before any refresh puts a null page value
     * into the parameter map.
     */
    public String nextPage;
    public boolean hasNextPage;

    @Override
    public EpSubscribedEntity loadMore() throws Exception {
        return requestSubscribed(false);
    }

    /**
     * 是否还有下一页
     */
    @Override
    public boolean hasMore() {
        return hasNextPage;
    }

    /**
     * 请求订阅列表数据，为 true 时不带页码
     */
    public EpSubscribedEntity requestSubscribed(boolean isLoadMore) throws Exception {
        Map<String, Object> params = new HashMap<>();
        if (!isLoadMore){
            params.put("page", nextPage);
        }
        final Response response = HttpClientProvider.newDataRequest()
                .get()
                .params(params)
                .url("https://api.sports.example/api/subs/my")
                .execute();
        // Read once into a final String: an OkHttp body is single-read and the anonymous Fetcher
        // needs a final capture.
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<EpSubscribedEntity>() {
            @Override
            public EpSubscribedEntity fetch() throws Exception {
                JSONObject json = new JSONObject(body);
                String data = json.getString("data");
                // Empty data or a null Gson result yields null without touching the paging fields.
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                EpSubscribedEntity subscribed = (EpSubscribedEntity) GsonUtils.fromJson(data, new TypeToken<EpSubscribedEntity>() {
                }.getType());
                if (subscribed == null) {
                    return null;
                }
                hasNextPage = subscribed.has_next;
                nextPage = subscribed.page;
                return subscribed;
            }
        }, response, body);
    }

    /**
     * 刷新数据
     */
    @Override
    public EpSubscribedEntity refresh() throws Exception {
        return requestSubscribed(true);
    }

}
