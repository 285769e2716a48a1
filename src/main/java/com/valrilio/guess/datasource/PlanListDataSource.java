/*
 * Pages through plans with blocking GETs. refresh and loadMore both go through requestPlans, which
 * differ only in that loadMore adds the page token kept from the last reply. Each parsed reply
 * updates hasNextPage and nextPage, so loadMore depends on an earlier successful refresh or
 * loadMore, and hasMore reports what the latest reply said. The mine flag picks which of two
 * endpoints both calls use.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.EpPlanEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * <p>描述:计划列表</p>
 */
public class PlanListDataSource implements IDataSource<EpPlanEntity> {
    /**
     * Sent as the type parameter on every request, even while still null because setType was never
     * called.
     */
    public String type;
    public boolean hasNextPage = false;
    public String nextPage;
    // true 时请求首页计划接口，false 时请求我的计划接口
    public boolean mine = true;
    public String userCode;

    /**
     * 初始化
     */
    public PlanListDataSource(String userCode) {
        this.userCode = userCode;
    }

    @Override
    public EpPlanEntity refresh() throws Exception {
        return requestPlans(true);
    }

    @Override
    public EpPlanEntity loadMore() throws Exception {
        return requestPlans(false);
    }

    /**
     * 是否还有下一页
     */
    @Override
    public boolean hasMore() {
        // False until a reply has been parsed, since the field starts false.
        return hasNextPage;
    }

    /**
     * 请求数据，刷新时不带页码
     */
    public EpPlanEntity requestPlans(boolean isRefresh) throws Exception {
        Response response;
        if (isRefresh) {
            Map<String, Object> params = new HashMap<>();
            // usercode is added only when the code given to the constructor is non-empty.
            if (!TextUtils.isEmpty(userCode)) {
                params.put("usercode", userCode);
            }
            params.put("type", type);

            response = HttpClientProvider.newDataRequest()
                    .get()
                    .params(params)
                    .url(mine ? "https://api.sports.example/api/plan/homeV2" : "https://api.sports.example/api/plan/myV2")
                    .execute();
        } else {
            Map<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(userCode)) {
                params.put("usercode", userCode);
            }
            params.put("type", type);
            // The token from the previous reply's page field; before any reply it is still null.
            params.put("page", nextPage);
            response = HttpClientProvider.newDataRequest()
                    .get()
                    .params(params)
                    .url(mine ? "https://api.sports.example/api/plan/homeV2" : "https://api.sports.example/api/plan/myV2")
                    .execute();
        }

        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<EpPlanEntity>() {
            @Override
            public EpPlanEntity fetch() throws Exception {
                JSONObject object = new JSONObject(body);
                String jsonStr = object.getString("data");
                JSONObject json = new JSONObject(jsonStr);
                // Paging fields come from a second parse of the data object; getBoolean and
                // getString throw JSONException if has_next or page is missing, and both fields
                // are set before Gson builds the entity.
                hasNextPage = json.getBoolean("has_next");
                nextPage = json.getString("page");
                return (EpPlanEntity) GsonUtils.fromJson(jsonStr, new TypeToken<EpPlanEntity>() {}.getType());
            }
        }, response, body);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

}
