/*
 * Changes only where the article comes from: fetchNewsInfo asks the request helper's
 * fetchNativeNewsFromMobile for newsId instead of fetchNews. Cache lookup, the 404 handling in
 * refresh and discussion paging are inherited from NewsDetailDataSource.
 */
package com.valrilio.az.biz.net.detail;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.NewsInfo;

public class RemoteNewsDetailDataSource extends NewsDetailDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;


    public RemoteNewsDetailDataSource(Context context, String newsId, String filename, int discussType) {
        super(context, newsId, filename, discussType);
    }

    @Override
    public NewsInfo fetchNewsInfo() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1441, new Class[0], NewsInfo.class);
        if (result.isSupported) {
            return (NewsInfo) result.result;
        }
        return localSource.fetchNativeNewsFromMobile(newsId);
    }


}
