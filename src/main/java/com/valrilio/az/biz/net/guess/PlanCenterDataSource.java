/*
 * Pages through plan-center entries for one user code and sport type. refresh calls fetch(true),
 * which sends no page; loadMore calls fetch(false), which sends the page stored by the previous
 * parse. hasNext and page are written as a side effect inside the parse callback, so hasMore and
 * the next page reflect the last parse that got that far.
 */
package com.valrilio.az.biz.net.guess;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.EpPlanCenterEntity;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

import org.json.JSONObject;

public class PlanCenterDataSource implements IDataSource<EpPlanCenterEntity> {

    public boolean hasNext = false;
    public String page;
    /**
     * Defaults to "basketball"; setType only affects requests made after it.
     */
    public String type = "basketball";

    public String userCode;

    public PlanCenterDataSource(String usercode){
        this.userCode = usercode;
    }


    public EpPlanCenterEntity fetch(boolean first) throws Exception {
        final Response response;
        if (first) {
            response = HttpClientProvider.newDataRequest()
                    .builder()
                    .param("usercode", userCode)
                    .param("type", type)
                    .url("https://tips.example/api/plan/centerV2")
                    .execute();
        } else {
            // The page sent here is whatever the last parse stored, null if no parse has run yet.
            response = HttpClientProvider.newDataRequest()
                    .builder()
                    .param("page", page)
                    .param("usercode", userCode)
                    .param("type", type)
                    .url("https://tips.example/api/plan/centerV2")
                    .execute();
        }

        final String text = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<EpPlanCenterEntity>() {
            @Override
            public EpPlanCenterEntity fetch() throws Exception {
                // The data string is parsed twice: once as a JSONObject to read the paging keys,
                // and once by Gson for the entity.
                String dataStr = new JSONObject(text).getString("data");
                JSONObject object = new JSONObject(dataStr);
                // getBoolean throws if has_next is missing, leaving both fields unchanged; a
                // missing page updates hasNext but not page.
                hasNext = object.getBoolean("has_next");
                page = object.getString("page");
                return (EpPlanCenterEntity) GsonUtils.fromJson(dataStr,new TypeToken<EpPlanCenterEntity>(){}.getType());
            }
        }, response,text);
    }


    @Override
    public boolean hasMore() {
        return hasNext;
    }

    @Override
    public EpPlanCenterEntity loadMore() throws Exception {
        return fetch(false);
    }

    @Override
    public EpPlanCenterEntity refresh() throws Exception {
        return fetch(true);
    }

    public void setType(String type) {
        this.type = type;
    }
}
