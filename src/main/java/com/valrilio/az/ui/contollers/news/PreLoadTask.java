/*
 * Background preload of one page: runs LoadContentTask for its key, then caches the result or
 * frees the key for a later retry.
 */
package com.valrilio.az.ui.contollers.news;

import com.valrilio.az.entries.detail.NewsInfo;

/**
 * 预加载的任务
 *
 *
 */
public class PreLoadTask extends NewsContentCache.NewsPreLoader.LoadContentTask {

    final NewsContentCache.CacheKey cacheKey;

    final NewsContentCache.NewsPreLoader preLoader;


    PreLoadTask(NewsContentCache.NewsPreLoader preLoader, NewsContentCache.CacheKey key) {
        // Qualified super call binds the inner LoadContentTask to this preloader.
        preLoader.super();
        this.preLoader = preLoader;
        this.cacheKey = key;
    }

    @Override
    public void onPostExecute(NewsInfo contentInfo) {
        super.onPostExecute(contentInfo);
        if (contentInfo == null) {
            // Dropping the key lets the next idle scroll or refresh request it again.
            preLoader.pendingKeys.remove(cacheKey);

        } else {
            NewsContentCache.getInstance().putNewsInfo(cacheKey, contentInfo);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        //设置为空闲中
        cacheKey.state = NewsContentCache.CacheKey.STATE_IDLE;
    }
}
