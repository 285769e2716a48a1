/*
 * Pages through one endpoint as an Rx stream: refresh clears the cursor, loadMore reuses it, and
 * both send the same request with the optional last_id cursor and date filter. The cursor moves
 * forward inside the response mapping, so hasMore reflects a page only after its Observable has
 * emitted.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessDigitalModelEntity;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

import io.reactivex.Observable;

public class GuessDigitalDataSource implements PagedDataSource<GuessDigitalModelEntity> {

    private String url;
    private String lastId;
    private String date;

    public GuessDigitalDataSource(String url) {
        this.url = url;
    }

    @Override
    public boolean hasMore() {
        // More pages exist only while the cursor is non-empty and not "-1"; a reply without data
        // sets it to "", which also ends paging.
        return !TextUtils.isEmpty(lastId) && !TextUtils.equals("-1", lastId);
    }

    @Override
    public Observable<GuessDigitalModelEntity> loadMore() {
        return requestPage();
    }

    @Override
    public Observable<GuessDigitalModelEntity> refresh() {
        // Dropping the cursor makes requestPage leave out last_id, so the first page is fetched.
        lastId = null;
        return requestPage();
    }

    private Observable<GuessDigitalModelEntity> requestPage() {
        HashMap<String, Object> params = new HashMap<>(2);
        if (!TextUtils.isEmpty(lastId)) {
            params.put("last_id", lastId);
        }
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date);
        }
        return HttpClientProvider
                .newDataRequest()
                .rxRequest(true)
                .url(url)
                .params(params)
                .parse(new TypeReference<BaseMesg<GuessDigitalModelEntity>>() {
                })
                .map(data -> {

                    if (data == null || data.getData() == null) {
                        // With no body or no data, the cursor is emptied so hasMore turns false,
                        // and an empty entity is emitted in place of a result.
                        lastId = "";
                        return new GuessDigitalModelEntity();
                    }
                    lastId = data.getData().last_id;
                    return data.getData();
                });
    }

    public void setDate(String date) {
        this.date = date;
    }
}
