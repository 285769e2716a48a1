/*
 * Pages through the user's subscriptions with no filter parameters. refresh calls fetch(true),
 * which sends an empty map; loadMore calls fetch(false), which sends the page stored by the last
 * parse. hasNext and page are copied from the parsed entity inside the callback, and hasMore reads
 * that stored flag.
 */
package com.valrilio.az.biz.net.guess;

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

public class SubscribedDataSource implements IDataSource<EpSubscribedEntity> {

    /**
     * False by default, so hasMore is false until the first parse succeeds.
     */
    public boolean hasNext;
    public String page;

    public EpSubscribedEntity fetch(boolean first) throws Exception {
        Map<String,Object> map = new HashMap<>();
        if (!first) {
            // Refresh sends no page, so the server returns its first page.
            map.put("page", page);
        }
        final Response response = HttpClientProvider.newDataRequest()
                .builder()
                .params(map)
                .url("https://tips.example/api/subs/my")
                .execute();

        final String text = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<EpSubscribedEntity>() {
            @Override
            public EpSubscribedEntity fetch() throws Exception {
                String dataStr = new JSONObject(text).getString("data");
                // An empty data string returns null and keeps the previous paging state.
                if (!TextUtils.isEmpty(dataStr)) {
                    EpSubscribedEntity epSubscribedEntity = (EpSubscribedEntity) GsonUtils.fromJson(dataStr,new TypeToken<EpSubscribedEntity>(){}.getType());
                    if (epSubscribedEntity != null) {
                        // Fields come from the entity Gson built; if Gson yields null, the old
                        // values stay.
                        hasNext = epSubscribedEntity.has_next;
                        page = epSubscribedEntity.page;
                    }
                    return epSubscribedEntity;
                }
                return null;
            }
        },response,text);
    }


    @Override
    public boolean hasMore() {
        return hasNext;
    }

    @Override
    public EpSubscribedEntity loadMore() throws Exception {
        return fetch(false);
    }

    @Override
    public EpSubscribedEntity refresh() throws Exception {
        return fetch(true);
    }
}
