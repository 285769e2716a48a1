/*
 * Pages through match search results for one keyword as RxJava Observables. refresh resets
 * nextPage to "1" and loadMore reuses the stored value; both go through requestMatches, which
 * sends word, page, time and sign as parameters. The step that unpacks each response also writes
 * the next page and the notice back into this instance. hasMore and getNotice therefore reflect
 * the last successful response.
 */
package com.valrilio.az.biz.net.api;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.live.SearchMatchBean;
import com.valrilio.az.entries.search.SearchAllInfo;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchMatchDataSource implements PagedDataSource<List<SearchAllInfo.SearchMatchItemBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String keyword;
    /**
     * Page to request next, kept as a string; null or empty means there are no more pages.
     */
    private String nextPage;
    /**
     * Notice from the last successful response, returned by getNotice.
     */
    private SearchPublicityHintBean notice;

    private Observable<List<SearchAllInfo.SearchMatchItemBean>> requestMatches() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2033, new Class[0],
                Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("word", this.keyword);
        params.put("page", this.nextPage);
        // Adds time and sign to the map; the time is taken when the Observable is built, not when
        // the response arrives.
        SearchRequestSigner.putSignedParams(this.keyword, params);
        return HttpClientProvider.newCallBuilder().url("http://api.sports-data.example/application/search/?_url=/match")
                .params(params)
                .execute(new TypeReference<BaseMesg<SearchMatchBean>>() {})
                .map(new Function<BaseMesg<SearchMatchBean>, List<SearchAllInfo.SearchMatchItemBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<SearchAllInfo.SearchMatchItemBean> apply(BaseMesg<SearchMatchBean> mesg) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{mesg}, this, changeQuickRedirect, false, 2034,
                        new Class[]{BaseMesg.class}, List.class);
                if (result.isSupported) {
                    return (List) result.result;
                }
                // A failed status or null data gives an empty list rather than an error, and
                // nextPage and notice keep their previous values.
                if (mesg != null && TextUtils.equals(mesg.getStatus(), "success")) {
                    SearchMatchBean data = mesg.getData();
                    if (data == null) {
                        return new ArrayList<>();
                    }
                    // Set as a side effect of the mapping, so the new page takes effect once the
                    // response arrives, not when loadMore returns.
                    SearchMatchDataSource.this.nextPage = data.getNext_page();
                    SearchMatchDataSource.this.notice = data.getNotice();
                    return data.getList();
                }
                return new ArrayList<>();
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2032, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(this.nextPage);
    }

    @Override
    public Observable<List<SearchAllInfo.SearchMatchItemBean>> loadMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2031, new Class[0],
                Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return this.requestMatches();
    }

    @Override
    public Observable<List<SearchAllInfo.SearchMatchItemBean>> refresh() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2030, new Class[0],
                Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Restarts paging at the first page; after a successful response, the page number returned
        // by the server replaces this.
        this.nextPage = "1";
        return this.requestMatches();
    }

    public SearchPublicityHintBean getNotice() {
        return this.notice;
    }
}
