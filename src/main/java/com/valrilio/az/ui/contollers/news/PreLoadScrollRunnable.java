/*
 * Delayed action posted by PreLoadRefreshListener that preloads the visible rows of its list
 * through its NewsPreLoader.
 */
package com.valrilio.az.ui.contollers.news;

/**
 * 延迟预加载可见的条目
 *
 *
 */
public class PreLoadScrollRunnable implements Runnable {

    final PreLoadRefreshListener refreshListener;

    PreLoadScrollRunnable(PreLoadRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        NewsContentCache.NewsPreLoader newsPreLoader = refreshListener.newsPreLoader;
        newsPreLoader.preloadVisibleItems(refreshListener.listView);
    }
}
