/*
 * Pages through NumberEntry items filtered by a keyword and exposes only each page's item list
 * through an RxJava Observable. refresh resets the page token to "0" and keeps the whole
 * NumberEntry of that first page for getData. Later pages only update page and hasNext. Both page
 * and keyword are read when each request is built.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.NumberEntry;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class NumberDataSource implements PagedDataSource<List<NumberEntry.Item>> {
    private String page;
    private boolean hasNext;
    private String url;
    private String keyword = "";
    /**
     * Holds only the most recent refresh response; pages loaded with loadMore never replace it.
     */
    private NumberEntry data;

    public NumberDataSource(String url) {
        this.url = url;
    }

    // Returns true when the new type equals the previous one.
    public boolean updateKeyword(String keyword) {
        // Example: changing "a" to "b" returns false, and setting "a" again while it is already
        // "a" returns true. In both cases the new keyword is stored and is sent only with the next
        // request.
        String old = this.keyword;
        this.keyword = keyword;
        return TextUtils.equals(keyword, old);
    }

    @Override
    public boolean hasMore() {
        return hasNext;
    }

    @Override
    public Observable<List<NumberEntry.Item>> loadMore() {
        return requestPage(false);
    }

    @Override
    public Observable<List<NumberEntry.Item>> refresh() {
        // hasNext is forced to true before the response arrives. The response then sets it from
        // has_next.
        page = "0";
        hasNext = true;
        return requestPage(true);
    }

    private Observable<List<NumberEntry.Item>> requestPage(boolean refresh) {
        return HttpClientProvider.newDataRequest()
                .url(url)
                .get()
                .addParam("page", page)
                .addParam("type", keyword)
                .asObservable(new TypeReference<BaseMesg<NumberEntry>>() {
                })
                .map(new Function<BaseMesg<NumberEntry>, List<NumberEntry.Item>>() {
                    @Override
                    public List<NumberEntry.Item> apply(BaseMesg<NumberEntry> response) throws Exception {
                        if (response.getData() != null) {
                            if (refresh) {
                                data = response.getData();
                            }
                            // page takes the server's value, so the next loadMore asks for the
                            // page that follows.
                            page = response.getData().page;
                            hasNext = response.getData().has_next;
                            return response.getData().list;
                        } else {
                            // A response without data ends paging and yields an empty list.
                            hasNext = false;
                            return new ArrayList<NumberEntry.Item>();
                        }
                    }
                });
    }

    public NumberEntry getData() {
        return data;
    }
}
