/*
 * Loads recommended-scheme lists synchronously from a URL given at construction and wraps each
 * page in a new GuessNewEntry. refresh clears the nextPage cursor, so the first request goes out
 * without a page parameter. Each parsed response stores its next value in that cursor, which
 * loadMore then sends and hasMore checks. refresh and loadMore build the entry the same way; they
 * differ only in that reset.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessFreeSchemeEntity;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.GuessHelper.Fetcher;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class NewDataSource implements IDataSource<GuessNewEntry> {


    private String url;
    /**
     * Public and mutable, so callers can read or set the cursor directly; a null or empty value
     * means the request leaves out page.
     */
    public String nextPage = null;


    public NewDataSource(String url) {
        this.url = url;
    }

    @Override
    public GuessNewEntry refresh() throws Exception {
        nextPage = null;
        GuessNewEntry newEntry = new GuessNewEntry();
        // The list may be null if the body is empty or has no data or list; the entry is still
        // returned.
        newEntry.guessRecommend.data.list = loadRecommendList();
        return newEntry;
    }

    @Override
    public boolean hasMore() {
        // "-1" and "0" are treated as no further page
        return !TextUtils.isEmpty(nextPage) && !TextUtils.equals(nextPage, "-1") && !TextUtils.equals(nextPage, "0");
    }

    @Override
    public GuessNewEntry loadMore() throws Exception {
        GuessNewEntry newEntry = new GuessNewEntry();
        newEntry.guessRecommend.data.list = loadRecommendList();
        return newEntry;
    }

    public List<GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean> loadRecommendList() throws Exception {
        Map<String, Object> map = new HashMap<>();
        // After refresh the cursor is null here, so no page parameter is sent.
        if (!TextUtils.isEmpty(nextPage)) {
            map.put("page", nextPage);
        }

        Response response = HttpClientProvider.getInstance()
                .get()
                .params(map)
                .url(url)
                .execute();

        String body = response.body().string();

        return GuessHelper.executeForResponse(new Fetcher<List<GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean>>() {
            @Override
            public List<GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean> fetch() throws Exception {
                // An empty body, or a payload with no data or list, gives null and leaves nextPage
                // unchanged. After a refresh that means hasMore stays false.
                if (!TextUtils.isEmpty(body)) {
                    BaseMesg<GuessFreeSchemeEntity> entity = GsonUtils.fromJson(body, new TypeToken<BaseMesg<GuessFreeSchemeEntity>>() {
                    }.getType());
                    if (entity != null && entity.getData() != null && entity.getData().list != null) {
                        // The cursor comes from the next field; the values "-1" and "0" make
                        // hasMore false.
                        nextPage = entity.getData().next;
                        return entity.getData().list;
                    }
                }
                return null;
            }
        }, response, body);

    }
}
