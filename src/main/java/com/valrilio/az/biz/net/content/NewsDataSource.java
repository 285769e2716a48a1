package com.valrilio.az.biz.net.content;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.live.NewsInfoItem;

import java.util.ArrayList;

public class NewsDataSource extends ContentDataSource implements IDataSource<ArrayList<NewsInfoItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewsDataSource(Context context) {
        super(context, "news");
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public ArrayList<NewsInfoItem> loadMore() throws Exception {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2139, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        return fetchNews(false);
    }

    @Override
    public ArrayList<NewsInfoItem> refresh() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2138, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        return fetchNews(true);

    }
}
