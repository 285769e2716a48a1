/*
 * Serves a list of subject items given through setItems as a single-page source. refresh emits the
 * list held at that moment, loadMore returns null and hasMore is always false. No request,
 * filtering or sorting happens here.
 */
package com.valrilio.az.biz.net.subject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.detail.SubjectObject;

import io.reactivex.Observable;

import java.util.List;

public class SubjectListDataSource implements PagedDataSource<List<SubjectObject.SubjectItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setItems is called. Refresh with a null list makes Observable.just throw
     * NullPointerException.
     */
    private List<SubjectObject.SubjectItem> items;

    private Observable<List<SubjectObject.SubjectItem>> observeItems() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2133, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // Wraps the list reference held right now, so a later setItems does not affect an
        // Observable already returned.
        return Observable.just(items);
    }

    @Override
    public Observable<List<SubjectObject.SubjectItem>> refresh() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2132, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return observeItems();
    }

    @Override
    public Observable<List<SubjectObject.SubjectItem>> loadMore() {
        // hasMore is always false, so this is not expected to be called; it returns null.
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    /**
     * Must be called before refresh for it to emit data.
     */
    public void setItems(List<SubjectObject.SubjectItem> items) {
        this.items = items;
    }

}
