/*
 * Supplies the feedback question data as one unpaged result. refresh sends a single request,
 * unwraps the data field of the BaseMesg envelope and applies RxUtils.ioMainTransformer to the
 * stream. hasMore returns false and loadMore returns null, so refresh is the only call that yields
 * data.
 */
package com.valrilio.az.biz.net.feedback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.feedback.FeedBackQuestionResult;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class FeedBackQuestionDataSource implements PagedDataSource<FeedBackQuestionResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean hasMore() {
        // Fixed false, so a pager treats the first result as the whole list and does not ask
        // loadMore for more.
        return false;
    }

    @Override
    public Observable<FeedBackQuestionResult> refresh() {
        // When the patch proxy reports the call as supported, its result is returned instead of
        // running the body; every patched method in these files opens with this guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1609, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpClientProvider.newCallBuilder()
                .url("http://support.example/api/feedback/info")
                .toObservable(new TypeReference<BaseMesg<FeedBackQuestionResult>>() {
                })
                .map(new Function<BaseMesg<FeedBackQuestionResult>, FeedBackQuestionResult>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public FeedBackQuestionResult apply(BaseMesg<FeedBackQuestionResult> baseMesg) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseMesg}, this, changeQuickRedirect, false, 1610, new Class[]{BaseMesg.class}, FeedBackQuestionResult.class);
                        if (proxyResult.isSupported) {
                            return (FeedBackQuestionResult) proxyResult.result;
                        }
                        // A null envelope maps to null instead of being dereferenced; otherwise
                        // the payload inside the envelope is passed on.
                        return baseMesg != null ? baseMesg.getData() : null;
                    }
                }).compose(RxUtils.ioMainTransformer());
    }

    @Override
    public Observable<FeedBackQuestionResult> loadMore() {
        // There is no second page, so callers should check hasMore, which is false, before calling
        // this.
        return null;
    }
}
