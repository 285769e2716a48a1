/*
 * Pages through number lists of one type from a caller-supplied URL as Observables. refresh resets
 * the page to "0" and fetches; each reply's data then sets the page token and has_next flag that
 * loadMore and hasMore use, and the data from a refresh is kept for getLastEntry. updateType
 * changes the type sent on later requests.
 */
package com.valrilio.az.biz.net.guess;

import android.text.TextUtils;

import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.NumberEntry;
import com.valrilio.az.entries.guess.NumberEntry.Item;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NumberListSource implements PagedDataSource<List<Item>>{

    private String url;

    /**
     * Starts empty, so requests made before updateType send an empty type.
     */
    private String type = "";
    /**
     * Only replaced by a refresh reply that has data; loadMore replies never overwrite it.
     */
    private NumberEntry lastEntry;

    public NumberListSource(String url) {
        this.url = url;
    }

    private String page;

    private boolean hasNext;

    // Returns true when the new type equals the previous one.
    public boolean updateType(String type) {
        String oldType = this.type;
        this.type = type;
        return TextUtils.equals(type, oldType);
    }

    @Override
    public boolean hasMore() {
        return hasNext;
    }

    @Override
    public Observable<List<Item>> loadMore() {
        return fetch(false);
    }

    @Override
    public Observable<List<Item>> refresh() {
        page = "0";
        hasNext = true;
        return fetch(true);
    }

    private Observable<List<Item>> fetch(final boolean isRefresh) {
        // page and type are read when fetch is called, so a loadMore must come after the previous
        // reply has been handled for it to send the updated page.
        return HttpClientProvider.getInstance()
                .request(url)
                .get()
                .param("page", page)
                .param("type", type)
                .observe(new TypeReference<BaseMesg<NumberEntry>>() {
                })
                .map(new Function<BaseMesg<NumberEntry>, List<Item>>() {
                    @Override
                    public List<Item> apply(BaseMesg<NumberEntry> mesg) throws Exception {
                        if (mesg.getData() != null) {
                            if (isRefresh) {
                                 lastEntry = mesg.getData();
                            }
                            // The token for the next request comes from this reply; if has_next is
                            // false, hasMore stops further loads.
                            page = mesg.getData().page;
                            hasNext = mesg.getData().has_next;
                            return mesg.getData().list;
                        } else {
                            // A response without data ends paging, and the emitted list is empty.
                            hasNext = false;
                            return new ArrayList<Item>();
                        }
                    }
                });
    }

    public NumberEntry getLastEntry() {
        return lastEntry;
    }
}
