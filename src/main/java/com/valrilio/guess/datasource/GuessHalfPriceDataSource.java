/*
 * Loads half-price match lists page by page as an RxJava Observable, using a string page token
 * that the server returns. refresh resets the token to "0" and loadMore reuses the stored one;
 * both build the same request in requestHalfPrice. Its map step updates page and hasNextPage, and
 * on refresh only it also updates banner. These fields change when a response is mapped, not when
 * the Observable is built, so hasMore and getBanner reflect only responses that have already been
 * delivered.
 */
package com.valrilio.guess.datasource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessHalfPriceMatchEntry;
import com.valrilio.az.entries.guess.GuessLivePopupEntity;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class GuessHalfPriceDataSource implements PagedDataSource<List<GuessRecommendDetailEntry.RecommendGuessMatchEntity>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Banner from the most recent refresh response that carried data; null until such a response
     * is mapped.
     */
    private GuessLivePopupEntity.GuessLiveBannerEntity banner;
    private boolean hasNextPage;
    /**
     * Page token sent as the "page" parameter; "0" asks for the first page.
     */
    private String page = "0";

    public boolean hasMore() {
        return this.hasNextPage;
    }

    public io.reactivex.Observable<List<GuessRecommendDetailEntry.RecommendGuessMatchEntity>> loadMore() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3003, new Class[0], io.reactivex.Observable.class);
            if (proxy.isSupported) {
                return (io.reactivex.Observable) proxy.result;
            }
        }
        return requestHalfPrice(false);
    }

    public io.reactivex.Observable<List<GuessRecommendDetailEntry.RecommendGuessMatchEntity>> refresh() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3002, new Class[0], io.reactivex.Observable.class);
            if (proxy.isSupported) {
                return (io.reactivex.Observable) proxy.result;
            }
        }
        this.page = "0";
        // Set to true before the request so hasMore stays true while a refresh is pending; the map
        // step then overwrites it with has_next, or with false.
        this.hasNextPage = true;
        return requestHalfPrice(true);
    }

    private io.reactivex.Observable<List<GuessRecommendDetailEntry.RecommendGuessMatchEntity>> requestHalfPrice(final boolean isRefresh) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{isRefresh ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 3004, new Class[]{Boolean.TYPE}, io.reactivex.Observable.class);
            if (proxy.isSupported) {
                return (io.reactivex.Observable) proxy.result;
            }
        }
        // this.page is read when the chain is built, not when the response arrives, so the token
        // sent is whatever was stored at the time of the call. The fastjson TypeReference subclass
        // carries the full BaseMesg generic type.
        return HttpClientProvider.newCallBuilder().url("https://sports-tips.example/api/scheme/halfSaishi").get().param("page", this.page).request(new TypeReference<BaseMesg<GuessHalfPriceMatchEntry>>() {
        }).map(new Function<BaseMesg<GuessHalfPriceMatchEntry>, List<GuessRecommendDetailEntry.RecommendGuessMatchEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Turns one response envelope into the list that subscribers receive, and updates the
            // paging state along the way.
            public List<GuessRecommendDetailEntry.RecommendGuessMatchEntity> apply(BaseMesg<GuessHalfPriceMatchEntry> baseMesg) throws Exception {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseMesg}, this, changeQuickRedirect, false, 3005, new Class[]{BaseMesg.class}, List.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                }
                // A response without data ends paging and emits an empty list.
                if (baseMesg.getData() == null) {
                    GuessHalfPriceDataSource.this.hasNextPage = false;
                    return new ArrayList<GuessRecommendDetailEntry.RecommendGuessMatchEntity>();
                }
                // The banner is only taken from the first page
                if (isRefresh) {
                    GuessHalfPriceDataSource.this.banner = baseMesg.getData().banner;
                }
                // Example: if the server returns page "2" with has_next true, the next loadMore
                // sends page=2 and hasMore stays true.
                GuessHalfPriceDataSource.this.page = baseMesg.getData().page;
                GuessHalfPriceDataSource.this.hasNextPage = baseMesg.getData().has_next;
                return baseMesg.getData().list;
            }
        });
    }

    /**
     * Returns whatever the last mapped refresh stored, so it is null until a refresh has emitted.
     */
    public GuessLivePopupEntity.GuessLiveBannerEntity getBanner() {
        return this.banner;
    }
}
