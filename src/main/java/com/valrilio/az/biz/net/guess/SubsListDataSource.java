/*
 * Pages through subscription entries from one endpoint, optionally filtered by a from value given
 * at construction. refresh calls fetch(true), which sends no page; loadMore calls fetch(false),
 * which sends the page that the previous parse stored. hasNext and page are copied from the parsed
 * entity inside the callback and read by hasMore and the next loadMore.
 */
package com.valrilio.az.biz.net.guess;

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

public class SubsListDataSource implements IDataSource<EpSubsListEntity> {

    /**
     * False until a parse sets it, so hasMore reports no further pages before the first refresh.
     */
    public boolean hasNext;
    public String page;

    private String from;

    public SubsListDataSource(String from) {
        this.from = from;
    }

    public EpSubsListEntity fetch(boolean first) throws Exception {
        Map<String ,Object> map = new HashMap<>();
        if (!first) {
            // Only load-more requests send the page; refresh starts from the server's first page.
            map.put("page", page);
        }
        // from is sent only when non-empty; null or empty omits it.
        if (!TextUtils.isEmpty(from)) {
            map.put("from", from);
        }
        final Response response = HttpClientProvider.newDataRequest()
                .builder()
                .params(map)
                .url("https://tips.example/api/subs/list")
                .execute();

        final String text = response.body().string();
        return GuessHelper.executeForResponse(new GuessHelper.Fetcher<EpSubsListEntity>() {
            @Override
            public EpSubsListEntity fetch() throws Exception {
                String dataStr = new JSONObject(text).getString("data");
                // An empty data string yields null and leaves hasNext and page as they were.
                if (!TextUtils.isEmpty(dataStr)) {
                    EpSubsListEntity epSubsListEntity = (EpSubsListEntity) GsonUtils.fromJson(dataStr,new TypeToken<EpSubsListEntity>(){}.getType());
                    if (epSubsListEntity != null) {
                        // Paging state comes from the Gson-mapped entity's own fields, not a
                        // separate JSON read; a null entity leaves it unchanged.
                        hasNext = epSubsListEntity.has_next;
                        page = epSubsListEntity.page;
                    }
                    return epSubsListEntity;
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
    public EpSubsListEntity loadMore() throws Exception {
        return fetch(false);
    }

    @Override
    public EpSubsListEntity refresh() throws Exception {
        return fetch(true);
    }
}
