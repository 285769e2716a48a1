/*
 * Supplies a detail page: one news article followed by pages of its discussion. refresh takes the
 * article from the shared NewsContentCache by newsId. When no cached copy exists it fetches one
 * through fetchNewsInfo. It then stores the article in news and converts it to a DetailObject.
 * loadMore and hasMore delegate to a DiscussDataSource. refresh resets that source, so the next
 * loadMore restarts it with the article's creation time; for that, refresh must already have
 * stored an article. Filename, title and channel extension are read from or forwarded to the
 * discussion source.
 */
package com.valrilio.az.biz.net.detail;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.biz.net.discuss.DiscussDataSource;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.ui.contollers.news.NewsContentCache;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.utils.log.Logger;

public class NewsDetailDataSource implements IDataSource<DetailData>, ChannelExtendProvider {
    public static final int LOAD_HOT = 1;
    public static final int LOAD_NEW = 16;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isChannelExtended() {
        // PatchProxy.proxy looks for a replacement of this method through changeQuickRedirect.
        // When isSupported is true, its result is returned and the body is skipped. The other
        // methods here follow the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1440, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return remoteSource.isChannelExtended();
    }

    /**
     * refresh calls this only on a cache hit. The call runs on refresh's own thread, before the
     * article is stored in news, and passes the key the article was found under.
     */
    public interface NewsPreloadListener {
        @WorkerThread
        void onNewsPreloaded(NewsContentCache.CacheKey key, NewsInfo info);
    }

    public void setFilename(String filename) {
        if (PatchProxy.proxy(new Object[]{filename}, this, changeQuickRedirect, false, 1432, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        remoteSource.setFilename(filename);
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getFilename() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1433, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return remoteSource.getFilename();
    }

    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1434, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return remoteSource.getTitle();
    }

    public String getNewsId() {
        return newsId;
    }

    public NewsInfo getNewsInfo() {
        return news;
    }

    public boolean isCached() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1435, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Performs the same lookup as refresh, so true means refresh would skip the network fetch;
        // an empty id is never cached.
        if (TextUtils.isEmpty(newsId))
            return false;
        NewsContentCache.CacheKey key = NewsContentCache.getInstance().findKey(newsId);
        return key != null && null != NewsContentCache.getInstance().getNewsInfo(key);
    }

    /**
     * Written only by a refresh that finds or fetches an article, and read by getNewsInfo and
     * loadMore; volatile makes the new article visible to readers on other threads.
     */
    private volatile NewsInfo news;
    private NewsPreloadListener listener;

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1438, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TeenModeHelper.getInstance().hasPassword())
            return false;
        return remoteSource.hasMore();
    }

    protected String newsId;
    private DiscussDataSource remoteSource;

    public NewsDetailDataSource(Context context, String newsId, String filename, int discussType) {
        this.localSource = new DetailHttpRequest(context);
        this.newsId = newsId;
        remoteSource = new DiscussDataSource(context, filename, discussType);
    }

    protected DetailHttpRequest localSource;

    public NewsInfo fetchNewsInfo() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1439, new Class[0], NewsInfo.class);
        if (result.isSupported) {
            return (NewsInfo) result.result;
        }
        return localSource.fetchNews(newsId);
    }

    public void setListener(NewsPreloadListener listener) {
        this.listener = listener;
    }

    @Override
    public DetailData loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1437, new Class[0], DetailData.class);
        if (result.isSupported) {
            return (DetailData) result.result;
        }
        DetailData data = null;
        // refresh clears the loaded flag. The first loadMore after it therefore restarts the
        // discussion from its first page with the article's creation time, and later calls
        // continue paging.
        if (remoteSource.isLoaded()) {
            data = remoteSource.loadMore();
        } else {
            remoteSource.setCreateTime(news.getCreatetime());
            data = remoteSource.refresh();
        }
        return data;
    }

    @Override
    public DetailData refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1436, new Class[0], DetailData.class);
        if (result.isSupported) {
            return (DetailData) result.result;
        }
        NewsContentCache.CacheKey key = null;
        // A local copy, so the previous article stays readable until this one is ready.
        NewsInfo news = null;
        if (!TextUtils.isEmpty(newsId)) {
            key = NewsContentCache.getInstance().findKey(newsId);
            if (key != null) {
                news = NewsContentCache.getInstance().getNewsInfo(key);
            }
        }
        // preload ends true only when the article came from the cache and a listener was told. A
        // cache hit with a listener gives true; a cache hit without one gives false; a network
        // fetch gives false.
        boolean preload = true;
        if (news == null) {
            // There is nothing to look up or fetch without an id, so an empty DetailData comes
            // back and news keeps the previous article.
            if (TextUtils.isEmpty(newsId))
                return new DetailData();
            try {
                news = fetchNewsInfo();
            } catch (NetworkExeption e) {
                // A 404 is treated as a missing article and yields an empty result, leaving the
                // stored article unchanged; any other HTTP error propagates.
                if (e.getHttpCode() == 404)
                    return new DetailData();
                throw e;
            }
            if (news != null) {
                Logger.debug("NewsDataSource", new Object[]{"title:" + news.getTitle() + ",preload:false"});
            }
            preload = false;
        } else {
            if (news != null) {
                Logger.debug("NewsDataSource", new Object[]{"title:" + news.getTitle() + ",preload:true"});
            }
            if (null != listener) {
                listener.onNewsPreloaded(key, news);
            } else {
                preload = false;
            }
        }
        this.news = news;
        DetailObject detailObject = news.NewsToDetailEntity(news);
        // Marking the discussion as not loaded makes the next loadMore call remoteSource.refresh
        // instead of remoteSource.loadMore.
        remoteSource.setLoaded(false);
        return new DetailData(detailObject, preload);
    }
}
