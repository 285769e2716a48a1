/*
 * Pages through a user's recent activity for one tab with blocking calls. refresh clears the
 * cursor and loadMore reuses it, and both go through loadTrends. loadTrends sends the parameters,
 * reads the data field of the JSON body into a TrendsEntity with Gson, and stores its next_page as
 * the cursor that hasMore checks.
 */
package com.valrilio.az.biz.net.follower;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.space.TrendsEntity;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class TrendsDataSource implements IDataSource<TrendsEntity> {
    private String tab;
    private String userCode;
    private String nextPage;
    private String type;
    private boolean useEpType;

    public TrendsDataSource(String tab, String userCode, boolean useEpType) {
        this.tab = tab;
        this.userCode = userCode;
        this.useEpType = useEpType;
    }

    public TrendsEntity loadTrends() throws Exception {
        Map<String, Object> param = new HashMap<>();
        param.put("tab", tab);
        param.put("usercode", userCode);
        // page is left out when the cursor is empty, as after refresh.
        if (!TextUtils.isEmpty(nextPage)) {
            param.put("page", nextPage);
        }
        // A type set through setType wins. Otherwise ep is sent only when useEpType is true, and
        // no type is sent when it is false.
        if (!TextUtils.isEmpty(type)) {
            param.put("type", type);
        } else {
            if (useEpType) {
                param.put("type", "ep");
            }
        }
        Response response = HttpClientProvider.newDataRequest().url("https://dt.scorefeed.example/api/user/recent")
                .setFlag(true)
                .prepare()
                .params(param)
                .execute();
        // org.json's getString throws when data is missing, so loadTrends then throws instead of
        // returning a result.
        JSONObject jsonObject = new JSONObject(response.body().string());
        Gson gson = new Gson();
        TrendsEntity result = gson.fromJson(jsonObject.getString("data"), new TypeToken<TrendsEntity>() {
        }.getType());
        nextPage = result.next_page;
        return result;
    }

    /**
     * Takes effect from the next request onward and does not reset the cursor.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextPage);
    }

    @Override
    public TrendsEntity loadMore() throws Exception {
        return loadTrends();
    }

    @Override
    public TrendsEntity refresh() throws Exception {
        nextPage = "";
        return loadTrends();
    }
}
