/*
 * Loads the detail of one plan, identified by the id given to the constructor, through a blocking
 * GET that sends it as the id parameter. The body is read once and a Gson-parsing Fetcher is
 * handed with it to GuessHelper.executeForResponse; no further pages exist.
 */
package com.valrilio.guess.datasource;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.EpPlanDetailEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * <p>描述:计划详情</p>
 */
public class PlanDetailDataSource implements IDataSource<EpPlanDetailEntity> {

    /**
     * Public and read at each refresh, so reassigning it sends the next request for another plan.
     */
    public String planId;

    /**
     * 初始化
     */
    public PlanDetailDataSource(String planId) {
        this.planId = planId;
    }

    @Override
    public EpPlanDetailEntity refresh() throws Exception {
        final Response response = HttpClientProvider.newDataRequest()
                .get()
                .param("id", planId)
                .url("https://api.sports.example/api/plan/detail")
                .execute();
        final String body = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<EpPlanDetailEntity>() {
            @Override
            public EpPlanDetailEntity fetch() throws Exception {
                JSONObject json = new JSONObject(body);
                // getString throws JSONException when data is absent, before Gson sees anything.
                String data = json.getString("data");
                EpPlanDetailEntity detailEntity = (EpPlanDetailEntity) GsonUtils.fromJson(data, new TypeToken<EpPlanDetailEntity>() {
                }.getType());
                return detailEntity;
            }
        }, response, body);
    }

    @Override
    public EpPlanDetailEntity loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

}
