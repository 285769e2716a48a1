/*
 * Pages through plan entries, switching between a home listing and the user's own listing through
 * the home flag. fetch builds a parameter map of user code, type and, after the first page, the
 * stored page, then posts it to the chosen URL. The parse callback writes hasNext and page, which
 * hasMore and the next loadMore read, so refresh must succeed before load-more has a page to send.
 */
package com.valrilio.az.biz.net.guess;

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

public class PlanListDataSource implements IDataSource<EpPlanEntity> {

    public boolean hasNext = false;
    public String page;
    public String type;
    public String userCode;
    /**
     * True by default, selecting homeV2; setHome(false) switches later fetches to myV2.
     */
    public boolean home = true;

    public PlanListDataSource(String usercode){
        this.userCode = usercode;
    }

    public EpPlanEntity fetch(boolean first) throws Exception {
        String url = "https://tips.example/api/plan/homeV2";
        final Response response;
        if (first) {
            Map<String,Object> map = new HashMap<>();
            // The user code is sent only when non-empty, so a null or empty code leaves it out of
            // the request.
            if (!TextUtils.isEmpty(userCode)) {
                map.put("usercode", userCode);
            }
            // type is put unconditionally, even while it is still null before setType has been
            // called.
            map.put("type", type);
            if (!home) {
                url = "https://tips.example/api/plan/myV2";
            }
            response = HttpClientProvider.newDataRequest()
                    .builder()
                    .params(map)
                    .url(url)
                    .execute();
        } else {
            Map<String,Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(userCode)) {
                map.put("usercode",userCode);
            }
            map.put("type", type);
            // The page comes from the previous parse; this branch otherwise builds the same map
            // and URL as the first-page branch.
            map.put("page",page);
            if (!home) {
                url = "https://tips.example/api/plan/myV2";
            }
            response = HttpClientProvider.newDataRequest()
                    .builder()
                    .params(map)
                    .url(url)
                    .execute();
        }

        final String text = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<EpPlanEntity>() {
            @Override
            public EpPlanEntity fetch() throws Exception {
                JSONObject object = new JSONObject(text);
                String dataStr = object.getString("data");
                JSONObject object2 = new JSONObject(dataStr);
                // The paging keys are read from the data object before Gson runs; getBoolean
                // throws on a missing has_next, leaving both fields unchanged.
                hasNext = object2.getBoolean("has_next");
                page = object2.getString("page");
                return (EpPlanEntity) GsonUtils.fromJson(dataStr,new TypeToken<EpPlanEntity>(){}.getType());
            }
        }, response,text);
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    @Override
    public boolean hasMore() {
        return hasNext;
    }

    @Override
    public EpPlanEntity loadMore() throws Exception {
        return fetch(false);
    }

    @Override
    public EpPlanEntity refresh() throws Exception {
        return fetch(true);
    }

    public void setType(String type) {
        this.type = type;
    }
}
