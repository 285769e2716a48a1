/*
 * Keeps an in-memory, size-bounded cache of downloaded news detail pages and prefetches pages for
 * the news rows visible in a list. One shared NewsContentCache wraps an LRU map measured in
 * kilobytes, and CacheKey matches entries by either the plain url or the version url.
 * NewsPreLoader hooks a ListView's scroll-idle events and the end of each refresh. For each
 * visible news item it may start a PreLoadTask on a background executor. That task fetches the
 * page through DetailHttpRequest, pre-parses its content for the screen width, and on success
 * stores it with putNewsInfo, while pendingKeys records which keys were already requested.
 */
package com.valrilio.az.ui.contollers.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.biz.net.detail.DetailHttpRequest;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.detail.NewsVersionInfo;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.content.NativeDetailChecker;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 资讯的html缓存类
 *
 */
public class NewsContentCache {

    /**
     * LRU store sized in KB, built once in the constructor as a NewsContentLruCache and shared by
     * every caller of getInstance.
     */
    LruCache<CacheKey, NewsInfo> cache;

    /**
     * Downloads one page, preferring versionUrl over url and choosing the native-detail endpoint
     * when NativeDetailChecker accepts the chosen address. Returns null when both addresses are
     * empty, when the request yields nothing, or when any exception is thrown, including one from
     * a null cacheKey.
     */
    public NewsInfo fetchNewsInfo(DetailHttpRequest apiService, CacheKey cacheKey) {

        NewsInfo newsInfo = null;
        try {
            if (!TextUtils.isEmpty(cacheKey.versionUrl)) {
                //使用版本url来获取数据
                if (NativeDetailChecker.isNativeDetail(cacheKey.versionUrl)) {
                    newsInfo = apiService.fetchNativeNews(cacheKey.versionUrl);
                } else {
                    newsInfo = apiService.fetchNewsAlt(cacheKey.versionUrl);
                }
            } else if (!TextUtils.isEmpty(cacheKey.url)) {
                //使用原始url来获取数据
                if (NativeDetailChecker.isNativeDetail(cacheKey.url)) {
                    newsInfo = apiService.fetchNativeNewsFromMobile(cacheKey.url);
                } else {
                    newsInfo = apiService.fetchNews(cacheKey.url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newsInfo;
    }

    /**
     * Lazy holder: INSTANCE is created when this nested class is first initialized, which happens
     * on the first getInstance call, and the JVM runs that initialization once.
     */
    public static class InstanceHolder {
        private static final NewsContentCache INSTANCE = new NewsContentCache();

        private InstanceHolder() {}
    }


    public static NewsContentCache getInstance() {
        return NewsContentCache.InstanceHolder.INSTANCE;
    }

    /**
     * Upper bound on the cache budget in bytes: 20 << 20 = 20 * 1,048,576, that is 20 MiB.
     */
    private static final int MAX_CACHE_BYTES = 20 << 20;

    private NewsContentCache() {

        // The cast applies to maxMemory before the division. Example: a 256 MiB heap gives 32 MiB,
        // which is capped to 20 MiB, so the LRU gets 20480 KB; a 128 MiB heap gives 16 MiB, or
        // 16384 KB.
        int memoryClass = (int) Runtime.getRuntime().maxMemory() / 8;
        //最多用1/8而已，最多20M
        if (memoryClass > MAX_CACHE_BYTES) {
            memoryClass = MAX_CACHE_BYTES;
        }
        //单位是KB，内部缓存如果memorysize - size 时，就会移出最近不常用的
        this.cache = new NewsContentLruCache(this, memoryClass / 1024);
    }

    /**
     * Lookup goes through the map's hashing, so it hits only when this key's hash, taken from url,
     * matches the stored key's and equals also holds; returns null when nothing matches.
     */
    public final NewsInfo getNewsInfo(CacheKey cacheKey) {
        if (cache != null) {
            return cache.get(cacheKey);
        }
        return null;
    }

    /**
     * 如果找到了缓存，返回一个cacheKey
     */
    public final CacheKey findKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Using the url as both fields lets equals match a stored key whose url or versionUrl
        // equals it.
        CacheKey key = new CacheKey(url, url);
        // Scans a snapshot copy with equals instead of a hash lookup, so a key that matches only
        // by versionUrl is found too; returns the stored key object itself, not the probe.
        Map<CacheKey, NewsInfo> cacheMap = cache.snapshot();
        if (cacheMap != null) {
            for (CacheKey cacheKey : cacheMap.keySet()) {
                //发现有相同的
                if (cacheKey != null && cacheKey.equals(key)) {
                    return cacheKey;
                }
            }
        }
        return null;
    }

    /**
     * Stores newsInfo, merging it with any stored key that equals cacheKey; does nothing when
     * either argument is null.
     */
    public final void putNewsInfo(CacheKey cacheKey, NewsInfo newsInfo) {
        if (cacheKey != null && newsInfo != null) {
            CacheKey sameKey = null;
            Map<CacheKey, NewsInfo> map = cache.snapshot();
            if (map != null) {
                for (CacheKey key : map.keySet()) {
                    if (key != null && key.equals(cacheKey)) {
                        sameKey = key;
                        break;
                    }
                }
            }

            // When a match exists, the old key object is kept, so its state field carries over,
            // and it takes any non-empty address from the new key.
            if (sameKey != null) {
                // Removed before its url changes, because the hash used to find the entry derives
                // from url; the put below re-inserts it under the updated hash.
                cache.remove(sameKey);
                if (!TextUtils.isEmpty(cacheKey.url)) {
                    sameKey.url = cacheKey.url;
                }
                if (!TextUtils.isEmpty(cacheKey.versionUrl)) {
                    sameKey.versionUrl = cacheKey.versionUrl;
                }
                cacheKey = sameKey;
            }

            if (cache != null) {
                cache.put(cacheKey, newsInfo);
            }
        }
    }

    /**
     * Requests version information, preferring versionUrl (flag true) over url (flag false);
     * returns null when both are empty or the request throws.
     */
    public NewsVersionInfo fetchVersionInfo(DetailHttpRequest apiService, CacheKey cacheKey) {

        NewsVersionInfo result = null;

        try {
            if (!TextUtils.isEmpty(cacheKey.versionUrl)) {
                //使用版本url来请求
                result = apiService.fetchNewsVersion(cacheKey.versionUrl, true);
            } else if (!TextUtils.isEmpty(cacheKey.url)) {
                //使用原始url来请求
                result = apiService.fetchNewsVersion(cacheKey.url, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Prefetches detail pages for the news rows of one ListView, using its own request client and
     * the screen size captured at construction.
     */
    public static class NewsPreLoader {

        /**
         * Keys already sent for preload, compared by CacheKey.equals; cleared by
         * PreLoadRefreshListener after each refresh and pruned by PreLoadTask on failure. Each
         * single add, remove or contains call is synchronized.
         */
        List<CacheKey> pendingKeys = Collections.synchronizedList(new LinkedList<CacheKey>());

        private DetailHttpRequest apiService;

        private int screenWidthDp;

        private int screenHeightDp;

        /**
         * Width and height are stored in dp and later reduced to the shorter side, so the
         * orientation at construction does not change the content width.
         */
        public NewsPreLoader(Context context) {
            apiService = new DetailHttpRequest(context);

            DisplayMetrics displayMetrics2 = ScreenUtils2.getDisplayMetrics2(context);

            this.screenWidthDp = ScreenUtils2.pxToDp(context, displayMetrics2.widthPixels);
            this.screenHeightDp = ScreenUtils2.pxToDp(context, displayMetrics2.heightPixels);
        }

        /**
         * 用于列表刷新和滚动时，进行预加载
         */
        public <T> OnStateChangeListener<T> wrapListener(ListMvcHelper listMvcHelper, OnStateChangeListener<T> l) {

            // Preloading is wired in only for a ListView; otherwise, or when there is no helper,
            // the given listener is returned unchanged.
            if (listMvcHelper == null) {
                //直接返回
                return l;
            }

            View view = listMvcHelper.getPullToRefreshView().getRefreshableView();
            if (view instanceof ListView) {
                final ListView listView = (ListView) view;
                // Preloads each time scrolling settles to idle; onScroll is empty, so scrolling
                // frames trigger no requests.
                listMvcHelper.addOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        //只有空闲时，才加载预取
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            preloadVisibleItems(listView);
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                });
                // The wrapper forwards events to l and also restarts preloading after each
                // refresh.
                return new PreLoadRefreshListener(this, l, listView);
            } else {
                return l;
            }

        }

        /**
         * 决定是否需要预加载
         */
        private boolean shouldPreload(CacheKey cacheKey) {
            // Returns true and starts a PreLoadTask when the key is new to pendingKeys, or when it
            // is pending but the cache holds nothing for it yet, which includes a task still
            // running; returns false only for a pending key that is already cached.
            boolean addToPendingKeys = false;
            if (pendingKeys.contains(cacheKey)) {
                NewsInfo cacheInfo = NewsContentCache.getInstance().getNewsInfo(cacheKey);
                if (cacheInfo == null) {
                    //没有成功的缓存，那就先移除，重新缓存
                    pendingKeys.remove(cacheKey);
                    addToPendingKeys = true;
                }
            } else {
                addToPendingKeys = true;
            }

            if (addToPendingKeys) {
                // Re-adding after the removal above keeps one entry per key in the list.
                pendingKeys.add(cacheKey);
                //预加载
                new PreLoadTask(this, cacheKey).executeOnExecutor(ThreadPools.cachedExecutor, cacheKey);
                return true;
            }
            return false;
        }

        /**
         * 预加载需要加载的item
         */
        void preloadVisibleItems(ListView listView) {

            // ListView positions count header rows but the wrapped adapter's positions do not, so
            // headers are subtracted and the result clamped at 0. Example: two headers with rows 1
            // to 7 visible gives adapter items 0 to 5.
            int firstVisiblePosition = Math.max(0, listView.getFirstVisiblePosition() - listView.getHeaderViewsCount());
            int lastVisiblePosition = Math.max(0, listView.getLastVisiblePosition() - listView.getHeaderViewsCount());

            ListAdapter listAdapter = listView.getAdapter();
            // Unwraps the header adapter so getItem takes the header-free positions computed
            // above.
            if (listAdapter instanceof HeaderViewListAdapter) {
                listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
            }
            if (listAdapter != null) {
                Logger.debug("NewsContentPreLoadHelper", "-----------start-----------");

                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    // Skips positions past the adapter's end, such as visible footer rows.
                    if (i >= 0 && i < listAdapter.getCount()) {
                        Object item = listAdapter.getItem(i);
                        boolean need = false;
                        if (item instanceof NewsInfoItem) {
                            NewsInfoItem newsInfoItem = (NewsInfoItem) item;
                            // Only items whose model is "news" and which
                            // DetailParam.isZhanbaoToSaikuang rejects are prefetched.
                            if ("news".equals(newsInfoItem.model) && !DetailParam.isZhanbaoToSaikuang(newsInfoItem.url)) {
                                need = shouldPreload(new CacheKey(newsInfoItem.url, newsInfoItem.version_url));
                                Logger.debug("NewsContentPreLoadHelper", "title:" + newsInfoItem.title + ",url:" + newsInfoItem.url + ",need:" + need);
                            }
                        } else if (item instanceof HeadlineItem) {
                            HeadlineItem headlineItem = (HeadlineItem) item;
                            if ("news".equals(headlineItem.model) && !DetailParam.isZhanbaoToSaikuang(headlineItem.url)) {
                                need = shouldPreload(new CacheKey(headlineItem.url, headlineItem.version_url));
                                Logger.debug("NewsContentPreLoadHelper", "title:" + headlineItem.title + ",url:" + headlineItem.url + ",need:" + need);
                            }
                        }

                    }
                }
                Logger.debug("NewsContentPreLoadHelper", "-----------end-----------");

            }
        }

        /**
         * Inner class, so each task reads the owning NewsPreLoader's request client and screen
         * size; subclasses are built with preLoader.super().
         */
        public class LoadContentTask extends AsyncTask<CacheKey, Void, NewsInfo> {

            LoadContentTask() {}

            @Override
            public NewsInfo doInBackground(CacheKey... params) {
                if (params != null && params.length > 0) {
                    CacheKey cacheKey = params[0];
                    if (cacheKey != null) {
                        try {
                            // State moves to LOADING before the request and to DONE only when a
                            // page comes back; it stays LOADING after a failed fetch.
                            cacheKey.state = CacheKey.STATE_LOADING;

                            NewsInfo newsInfo = NewsContentCache.getInstance().fetchNewsInfo(apiService, cacheKey);
                            if (newsInfo != null) {
                                cacheKey.state = CacheKey.STATE_DONE;

                                //处理一些特殊机型
                                if (DeviceUtils.isSpecialModel()) {
                                    // These devices get the raw page without pre-parsed content.
                                    return newsInfo;
                                }

                                //提前解析好内容
                                int realScreenWidth = Math.min(screenWidthDp, screenHeightDp);
                                // Content width is the shorter screen side minus 30 dp; a 360 x
                                // 640 dp screen gives 330.
                                int contentWidth = realScreenWidth - 30;
                                String parseContent = StringUtils.parseContent(newsInfo.getContent(), contentWidth, newsInfo.mFloatVideoBean);
                                newsInfo.setParseContent(parseContent);

                                return newsInfo;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                // Null for empty params, a null key, a failed fetch or a thrown exception;
                // PreLoadTask treats null as failure.
                return null;
            }
        }


    }

    /**
     * 缓存的key
     */
    public static class CacheKey {
        /**
         * Values for state: IDLE is set by PreLoadTask before running, LOADING during the fetch,
         * and DONE once a page has arrived.
         */
        static final int STATE_IDLE = 0;
        static final int STATE_LOADING = 1;
        static final int STATE_DONE = 2;
        /**
         * 记录缓存的状态
         */
        @StateFlag
        int state = STATE_IDLE;
        /**
         * Mutable: putNewsInfo overwrites url and versionUrl of a stored key when merging.
         */
        public String url;

        public String versionUrl;

        public CacheKey(String url, String versionUrl) {
            this.url = url;
            this.versionUrl = versionUrl;
        }

        /**
         * Two keys are equal when their urls match or their versionUrls match, ignoring empty or
         * null fields on either side; two keys with all fields empty never compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if ((o instanceof CacheKey)) {
                CacheKey item = (CacheKey) o;
                boolean urlEquals = !TextUtils.isEmpty(url) && !TextUtils.isEmpty(item.url)
                        && TextUtils.equals(url, item.url);

                boolean versionUrlEquals = !TextUtils.isEmpty(versionUrl) && !TextUtils.isEmpty(item.versionUrl)
                        && TextUtils.equals(versionUrl, item.versionUrl);
                return urlEquals || versionUrlEquals;
            }
            return false;
        }

        /**
         * Hash comes from url alone, falling back to the identity hash when url is empty.
         */
        @Override
        public int hashCode() {
            if (!TextUtils.isEmpty(url)) {
                return url.hashCode();
            }
            return super.hashCode();
        }

        /**
         * Empty marker annotation on state; it declares no members and no retention.
         */
        public @interface StateFlag {

        }
    }

}
