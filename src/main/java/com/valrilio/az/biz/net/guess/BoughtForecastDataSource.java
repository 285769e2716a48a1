/*
 * Pages through bought forecast orders as an Observable stream, using a single nextPage cursor as
 * its only state. refresh restarts the cursor at "1", and each response's next_page value decides
 * which page the following loadMore asks for and whether hasMore reports more. On a new instance
 * nextPage is null, so hasMore is false until refresh has run.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessForecastBoughtEntity;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class BoughtForecastDataSource implements PagedDataSource<GuessForecastBoughtEntity> {

    /**
     * Cursor supplied by the server; a null or empty value means there is no further page.
     */
    private String nextPage;

    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextPage);
    }

    @Override
    public Observable<GuessForecastBoughtEntity> loadMore() {
        return fetchPage();
    }

    @Override
    public Observable<GuessForecastBoughtEntity> refresh() {
        nextPage = "1";
        return fetchPage();
    }

    private Observable<GuessForecastBoughtEntity> fetchPage() {
        return HttpClientProvider.getInstance()
                .baseUrl("https://guess.sportsdata.example/api/bd/order")
                .get()
                .param("page", nextPage)
                .asObservable(new TypeReference<BaseMesg<GuessForecastBoughtEntity>>() {
                })
                .map(new Function<BaseMesg<GuessForecastBoughtEntity>, GuessForecastBoughtEntity>() {
                    @Override
                    public GuessForecastBoughtEntity apply(BaseMesg<GuessForecastBoughtEntity> mesg) throws Exception {
                        // Each response overwrites the cursor, so the next loadMore sends whatever
                        // next_page this payload held.
                        if (mesg.getData() != null) {
                            nextPage = mesg.getData().next_page;
                            return mesg.getData();

                        } else {

                            // A missing data payload ends paging by clearing the cursor and emits
                            // an empty entity instead of null, so subscribers always get a value.
                            nextPage = "";
                            return new GuessForecastBoughtEntity();
                        }

                    }
                });
    }
}
