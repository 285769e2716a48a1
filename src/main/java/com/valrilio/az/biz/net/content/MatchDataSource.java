/*
 * Exposes the match feed as an IDataSource: refresh restarts paging from the first page, and
 * loadMore continues from the keys kept by the base class. Each call wraps the fetched groups in a
 * new MatchList, and hasMore reports moreAvailable as left by the last fetch.
 */
package com.valrilio.az.biz.net.content;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.live.MatchList;

public class MatchDataSource extends ContentDataSource implements IDataSource<MatchList> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MatchDataSource(Context context) {
        super(context, "match");
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public MatchList loadMore() throws Exception {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2137, new Class[0], MatchList.class);
        if (proxy.isSupported) {
            return (MatchList) proxy.result;
        }

        MatchList callback = new MatchList();
        // A network error other than 404 propagates from fetchMatches, so the caller gets no
        // MatchList at all.
        callback.mMatchObjects = fetchMatches(false);
        return callback;
    }

    @Override
    public MatchList refresh() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2136, new Class[0], MatchList.class);
        if (proxy.isSupported) {
            return (MatchList) proxy.result;
        }

        MatchList callback = new MatchList();
        callback.mMatchObjects = fetchMatches(true);
        return callback;
    }
}
