/*
 * Pages through the subscription list, optionally filtered by a non-empty from value. refresh and
 * loadMore share requestSubsList, whose flag only decides whether the stored page token is sent:
 * refresh passes true and sends none, loadMore passes false and sends nextPage. Each non-empty
 * reply updates hasNextPage and nextPage from the parsed entity, which hasMore then reports.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.EpSubsListEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 订阅列表
 */
public class SubsListDataSource implements IDataSource<EpSubsListEntity> {
    public String nextPage;
    public boolean hasNextPage;
    private String from;

    public SubsListDataSource(String from) {
        this.from = from;
    }

    @Override
    public EpSubsListEntity loadMore() throws Exception {
        return requestSubsList(false);
    }

    /**
     * 是否还有下一页
     */
    @Override
    public boolean hasMore() {
        return hasNextPage;
    }

    /**
     * 请求列表数据，为 true 时不带页码
     */
    public EpSubsListEntity requestSubsList(boolean isLoadMore) throws Exception {
        Map<String, Object> params = new HashMap<>();
        // The page token is attached only when the flag is false, that is from loadMore.
        if (!isLoadMore){
            params.put("page", nextPage);
        }
        if (!TextUtils.isEmpty(from)) {
            params.put("from", from);
        }
        final Response response = HttpClientProvider.newDataRequest()
                .get()
                .params(params)
                .url("https://api.sports.example/api/subs/list")
                .execute();
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<EpSubsListEntity>() {
            @Override
            public EpSubsListEntity fetch() throws Exception {
                JSONObject json = new JSONObject(body);
                String data = json.getString("data");
                // An empty data string or a null Gson result returns null and leaves hasNextPage
                // and nextPage as they were, so hasMore keeps its previous answer.
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                EpSubsListEntity subsList = (EpSubsListEntity) GsonUtils.fromJson(data, new TypeToken<EpSubsListEntity>() {
                }.getType());
                if (subsList == null) {
                    return null;
                }
                // For example a reply with has_next true and page "2" makes hasMore true and the
                // next loadMore send page=2.
                hasNextPage = subsList.has_next;
                nextPage = subsList.page;
                return subsList;
            }
        }, response, body);
    }

    /**
     * 刷新数据
     */
    @Override
    public EpSubsListEntity refresh() throws Exception {
        return requestSubsList(true);
    }

}
