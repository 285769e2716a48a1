/*
 * Pages through bought-forecast orders as an RxJava Observable, using a page token that the server
 * returns. refresh sets the token to "1" before it builds the request. Each mapped response stores
 * next_page, and hasMore continues while that value is non-empty.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessForecastBoughtEntity;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;

public class ForecastBoughtDataSource implements PagedDataSource<GuessForecastBoughtEntity> {

    private String nextPage;

    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextPage);
    }

    private Observable<GuessForecastBoughtEntity> request() {
        return HttpClientProvider.newDataRequest()
                .url("https://guess.forecast.example/api/bd/order")
                .get().addParam("page", nextPage)
                .asObservable(new TypeReference<BaseMesg<GuessForecastBoughtEntity>>() {
                })
                .map(response -> {
                    // A response without data empties the token, which makes hasMore false. The
                    // subscriber still gets an empty entity instead of an error.
                    if (response.getData() != null) {
                        nextPage = response.getData().next_page;
                        return response.getData();
                    }
                    nextPage = "";
                    return new GuessForecastBoughtEntity();
                });
    }

    @Override
    public Observable<GuessForecastBoughtEntity> loadMore() {
        return request();
    }

    @Override
    public Observable<GuessForecastBoughtEntity> refresh() {
        // The page parameter is read when the Observable is built, so the token must be set before
        // request is called.
        nextPage = "1";
        return request();
    }
}
