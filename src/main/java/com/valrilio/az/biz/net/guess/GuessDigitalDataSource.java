/*
 * Pages through a digital-model list by a server cursor and returns each page as an RxJava
 * Observable. refresh clears the cursor and loadMore reuses it; both go through fetchPage.
 * fetchPage adds last_id and date only when they are non-empty, and in a map step it stores the
 * last_id the server returned. hasMore reads that stored cursor, so its answer changes only after
 * a page's Observable emits, not when refresh or loadMore return.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessDigitalModelEntity;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class GuessDigitalDataSource implements PagedDataSource<GuessDigitalModelEntity> {
    static public ChangeQuickRedirect changeQuickRedirect;
    private String url;
    /**
     * Cursor from the last emitted page: null before the first page, "" when a response had no
     * data, "-1" when the server ends the list.
     */
    private String lastId;
    /**
     * Optional filter set by setDate; it is sent with every later request, refresh and loadMore
     * alike, until it is changed.
     */
    private String date;

    public GuessDigitalDataSource(String url) {
        this.url = url;
    }

    private io.reactivex.Observable<GuessDigitalModelEntity> fetchPage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1757, new Class[0], io.reactivex.Observable.class);
        if (proxy.isSupported) {
            return (io.reactivex.Observable) proxy.result;
        }
        // Room for the two optional keys; an empty map means a first-page request with no date.
        Map<String, Object> params = new HashMap<>(2);
        if (!TextUtils.isEmpty(lastId)) {
            params.put("last_id", lastId);
        }
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date);
        }
        return HttpClientProvider.newDataRequest().enable(true).url(url).params(params).observe(new TypeReference<BaseMesg<GuessDigitalModelEntity>>() {
        }).map(mesg -> {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{mesg}, this, changeQuickRedirect, false, 1758, new Class[]{BaseMesg.class}, GuessDigitalModelEntity.class);
            if (proxy2.isSupported) {
                return (GuessDigitalModelEntity) proxy2.result;
            }
            // A missing message or missing data clears the cursor to "", which makes hasMore
            // false, and an empty entity is emitted instead of null.
            if (mesg == null || mesg.getData() == null) {
                GuessDigitalDataSource.this.lastId = "";
                return new GuessDigitalModelEntity();
            }
            GuessDigitalDataSource.this.lastId = mesg.getData().last_id;
            return mesg.getData();
        });
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override // com.valrilio.az.mvc.PagedDataSource
    public boolean hasMore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1756, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Example: after a page with last_id "57", hasMore is true and the next loadMore sends
        // last_id=57; a page with last_id "-1", or with no data, ends paging.
        if (TextUtils.isEmpty(this.lastId) || TextUtils.equals("-1", this.lastId)) {
            return false;
        }
        return true;
    }

    @Override // com.valrilio.az.mvc.PagedDataSource
    public io.reactivex.Observable<GuessDigitalModelEntity> loadMore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1755, new Class[0], io.reactivex.Observable.class);
        if (proxy.isSupported) {
            return (io.reactivex.Observable) proxy.result;
        }
        return fetchPage();
    }

    @Override // com.valrilio.az.mvc.PagedDataSource
    public io.reactivex.Observable<GuessDigitalModelEntity> refresh() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1754, new Class[0], io.reactivex.Observable.class);
        if (proxy.isSupported) {
            return (io.reactivex.Observable) proxy.result;
        }
        // Dropping the cursor makes fetchPage omit last_id, so the server returns the first page.
        this.lastId = null;
        return fetchPage();
    }
}
