/*
 * Fetches one SubjectObject from a fixed host plus a path given at construction, parses it with
 * fastjson, and applies RxUtils.ioMainTransformer. It is a single-page source: only refresh yields
 * data.
 */
package com.valrilio.az.biz.net.subject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.detail.SubjectObject;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;

/**
 * 获取专题
 */
public class SubjectDataSource implements PagedDataSource<SubjectObject> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Path appended directly after the host with no separator, so it needs its own leading "/".
     */
    private String url;

    public SubjectDataSource(String url) {
        this.url = url;
    }

    private Observable<SubjectObject> fetchSubject() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2127, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // The TypeReference subclass keeps the generic SubjectObject type for the parser.
        return HttpClientProvider.newCallBuilder().get("http://m.app.example" + url)
                .parse(new TypeReference<SubjectObject>() {
                }).compose(RxUtils.ioMainTransformer());
    }

    @Override
    public Observable<SubjectObject> refresh() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2126, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return fetchSubject();
    }

    @Override
    public Observable<SubjectObject> loadMore() {
        // hasMore is always false, so this is not expected to be called; it returns null.
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
