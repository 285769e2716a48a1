/*
 * Loads recommendation lists from a URL supplied by the caller, paged by a string token that the
 * server returns in data.next. refresh clears the token and loadMore keeps it; both call
 * fetchRecommendList and wrap the resulting list in a new GuessNewEntry. The token is public, and
 * the only code here that writes it after a request is the parser, when a page arrives with a
 * list. hasMore treats an empty token, "-1" and "0" as the end.
 */
package com.valrilio.guess.datasource;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessFreeSchemeEntity;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GuessNewDataSource implements IDataSource<GuessNewEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, so callers can read or preset the token; null means the next request is sent without
     * a page parameter.
     */
    public String nextPage = null;
    private String url;

    public GuessNewDataSource(String url) {
        this.url = url;
    }

    /**
     * Returns null when the body is empty or when the envelope, its data or its list is missing.
     */
    public List<GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean> fetchRecommendList() throws Exception {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2999, new Class[0], List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        Map<String, Object> param = new HashMap();
        if (!TextUtils.isEmpty(this.nextPage)) {
            param.put("page", this.nextPage);
        }
        // Synchronous call; it returns the Response directly and passes failures on to the caller.
        final Response response = HttpClientProvider.newCallBuilder().get().params(param).url(this.url).execute();
        final String body = response.body().string();
        return (List) GuessHelper.executeForResponse(new GuessHelper.Fetcher<List<GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean> fetch() throws Exception {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3001, new Class[0], List.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                }
                if (!TextUtils.isEmpty(body)) {
                    // Here the whole body is parsed as a BaseMesg envelope, with data read from
                    // the parsed object rather than extracted as a string first.
                    BaseMesg<GuessFreeSchemeEntity> baseMesg = (BaseMesg) GsonUtils.fromJson(body, new TypeToken<BaseMesg<GuessFreeSchemeEntity>>() {
                    }.getType());
                    if (!(baseMesg == null || baseMesg.getData() == null || baseMesg.getData().list == null)) {
                        // Only a page that has a list moves the token. Example: next "2" makes the
                        // next loadMore send page=2. A page without a list leaves nextPage as it
                        // was.
                        GuessNewDataSource.this.nextPage = baseMesg.getData().next;
                        return baseMesg.getData().list;
                    }
                }
                return null;
            }
        }, response, body);
    }

    public boolean hasMore() {
        // Starts as true, and only the proxy result or the end markers below change it.
        boolean more = true;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3000, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // "-1" and "0" mark that there is no further page
        if (TextUtils.isEmpty(this.nextPage) || TextUtils.equals(this.nextPage, "-1") || TextUtils.equals(this.nextPage, "0")) {
            more = false;
        }
        return more;
    }

    public GuessNewEntry loadMore() throws Exception {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2998, new Class[0], GuessNewEntry.class);
            if (proxy.isSupported) {
                return (GuessNewEntry) proxy.result;
            }
        }
        // guessRecommend and its data must already be non-null on a new GuessNewEntry for this
        // assignment to work; only the list is filled in.
        GuessNewEntry entry = new GuessNewEntry();
        // A null result from fetchRecommendList is stored in the entry unchanged.
        entry.guessRecommend.data.list = fetchRecommendList();
        return entry;
    }

    public GuessNewEntry refresh() throws Exception {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2997, new Class[0], GuessNewEntry.class);
            if (proxy.isSupported) {
                return (GuessNewEntry) proxy.result;
            }
        }
        // Clearing the token first makes the request go out without a page parameter.
        this.nextPage = null;
        GuessNewEntry entry = new GuessNewEntry();
        // Wrapped the same way as in loadMore, so both paths return the same shape.
        entry.guessRecommend.data.list = fetchRecommendList();
        return entry;
    }
}
