/*
 * Pages through half-price match recommendations as an Observable of lists. A page token, a
 * has-next flag and a banner are kept in shared fields. refresh resets the token to "0" and sets
 * hasNext to true before loading, and every response then overwrites page and hasNext for the next
 * loadMore. The banner is taken only from a refresh load and read through getBanner, so it stays
 * null until the first refresh emits.
 */
package com.valrilio.az.biz.net.guess;

import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessHalfPriceMatchEntry;
import com.valrilio.az.entries.guess.GuessLivePopupEntity;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Description: 半价
 */
public class HalfPriceDataSource implements PagedDataSource<List<GuessRecommendDetailEntry.RecommendGuessMatchEntity>> {

    /**
     * Page token sent with the next request; it is replaced by whatever token the server returns.
     */
    private String page = "0";
    /**
     * False on a new instance, so hasMore is false until refresh has run.
     */
    private boolean hasNext;
    private GuessLivePopupEntity.GuessLiveBannerEntity banner;

    @Override
    public boolean hasMore() {
        return hasNext;
    }

    @Override
    public Observable<List<GuessRecommendDetailEntry.RecommendGuessMatchEntity>> loadMore() {
        return loadHalfPrice(false);
    }

    @Override
    public Observable<List<GuessRecommendDetailEntry.RecommendGuessMatchEntity>> refresh() {
        page = "0";
        hasNext = true;
        return loadHalfPrice(true);
    }

    /**
     * isRefresh only decides whether the banner is taken from this response; page and hasNext are
     * updated either way.
     */
    private Observable<List<GuessRecommendDetailEntry.RecommendGuessMatchEntity>> loadHalfPrice(final boolean isRefresh) {
        return HttpClientProvider.getInstance()
                .baseUrl("https://guess.sportsdata.example/api/scheme/halfSaishi")
                .get()
                .param("page", page)
                .asObservable(new TypeReference<BaseMesg<GuessHalfPriceMatchEntry>>() {
                })
                .map(new Function<BaseMesg<GuessHalfPriceMatchEntry>, List<GuessRecommendDetailEntry.RecommendGuessMatchEntity>>() {

                    @Override
                    public List<GuessRecommendDetailEntry.RecommendGuessMatchEntity> apply(BaseMesg<GuessHalfPriceMatchEntry> guessHalfPriceMatchEntryBaseMesg) throws Exception {
                        if (guessHalfPriceMatchEntryBaseMesg.getData() != null) {
                            if (isRefresh) {
                                banner = guessHalfPriceMatchEntryBaseMesg.getData().banner;
                            }
                            page = guessHalfPriceMatchEntryBaseMesg.getData().page;
                            hasNext = guessHalfPriceMatchEntryBaseMesg.getData().has_next;
                            List<GuessRecommendDetailEntry.RecommendGuessMatchEntity> list = guessHalfPriceMatchEntryBaseMesg.getData().list;
                            // A null list becomes an empty list, so subscribers never receive
                            // null.
                            return list != null ? list : new ArrayList<GuessRecommendDetailEntry.RecommendGuessMatchEntity>();
                        }
                        // A missing data payload stops paging and emits an empty list, leaving
                        // page and banner as they were.
                        hasNext = false;
                        return new ArrayList<GuessRecommendDetailEntry.RecommendGuessMatchEntity>();
                    }
                });
    }

    public GuessLivePopupEntity.GuessLiveBannerEntity getBanner() {
        return banner;
    }
}
