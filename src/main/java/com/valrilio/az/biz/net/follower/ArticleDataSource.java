/*
 * Pages through a user's article list for a refresh/load-more list controller. Both refresh and
 * loadMore go through requestArticles. The shared lastTime field is the paging cursor: each
 * successful reply stores the server's last_time, which is sent on the next request and also
 * decides hasMore. Each request carries the current Unix time in seconds and a sign value computed
 * from that time and a key joined from two constants.
 */
package com.valrilio.az.biz.net.follower;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.space.ArticleEntity;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

import org.json.JSONObject;

public class ArticleDataSource implements IDataSource<ArticleEntity> {

    private String userId;
    /**
     * Paging cursor sent as last_time; empty means start from the newest items, and it is also
     * read as "no further pages".
     */
    private String lastTime;

    public ArticleDataSource(String userId) {
        this.userId = userId;
    }

    /**
     * Blocks on the HTTP call. Any exception, whether from the network, a missing data field or
     * bad JSON, is caught and turned into an empty ArticleEntity, and in that case lastTime keeps
     * its previous value.
     */
    ArticleEntity requestArticles() {
        ArticleEntity entity = null;
        // Converts milliseconds to whole seconds, e.g. 1234567890 ms becomes 1234567. This one
        // value is both sent as time and passed into the sign computation.
        long curTime = System.currentTimeMillis() / 1000;
        Context context = App.getContext();
        String key = AppConstants.keyPrefix + AppConstants.keySuffix;
        // request signature computed by the native library
        String chk = Zhibo8Utils.d(context, key, curTime);
        try {
            Response response = HttpClientProvider.newFormRequest()
                    .url("http://ugcapi.sportsdata.example/artical/list")
                    .needSign(true)
                    .asParams()
                    .add("m_uid", userId)
                    .add("last_time", lastTime)
                    .add("time", String.valueOf(curTime))
                    .add("sign", chk)
                    .execute();
            String body = response.body().string();
            JSONObject jsonObject = new JSONObject(body);
            Gson gson = new Gson();
            entity = gson.fromJson(jsonObject.getString("data"), new TypeToken<ArticleEntity>() {
            }.getType());
            // Advancing the cursor here is what lets the next loadMore continue after this page.
            lastTime = entity.last_time;
        } catch (Exception e) {
            e.printStackTrace();
            entity = new ArticleEntity();
        }


        return entity;
    }

    @Override
    public ArticleEntity refresh() throws Exception {
        // Clearing the cursor restarts paging. If the request then fails, lastTime stays empty and
        // hasMore reports false.
        lastTime = "";
        return requestArticles();
    }

    @Override
    public ArticleEntity loadMore() throws Exception {
        return requestArticles();
    }

    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(lastTime);
    }
}
