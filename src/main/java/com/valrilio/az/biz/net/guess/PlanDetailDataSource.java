/*
 * Fetches one plan's detail by id in a single request, with no paging: hasMore always answers
 * false and loadMore returns null.
 */
package com.valrilio.az.biz.net.guess;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.EpPlanDetailEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

import org.json.JSONObject;

public class PlanDetailDataSource implements IDataSource<EpPlanDetailEntity> {

    /**
     * Public and read at each refresh, so changing it before refresh loads a different plan.
     */
    public String id;

    public PlanDetailDataSource(String id) {
        this.id = id;
    }

    @Override
    public EpPlanDetailEntity refresh() throws Exception {
        final Response response = HttpClientProvider.newDataRequest()
                .builder()
                .param("id",id)
                .url("https://tips.example/api/plan/detail")
                .execute();
        // The body is read once and handed, with the response, to the helper that runs the fetcher
        // below.
        final String text = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<EpPlanDetailEntity>() {
            @Override
            public EpPlanDetailEntity fetch() throws Exception {
                // The data field holds a JSON string that Gson maps onto the detail entity; a
                // missing key throws inside the fetcher.
                return (EpPlanDetailEntity) GsonUtils.fromJson(new JSONObject(text).getString("data"),new TypeToken<EpPlanDetailEntity>(){}.getType());
            }
        }, response,text);
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public EpPlanDetailEntity loadMore() throws Exception {
        return null;
    }
}
