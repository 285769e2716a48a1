/*
 * Refresh-state listener that, after each list refresh, forgets all earlier preload requests and
 * schedules a new preload of the visible rows.
 */
package com.valrilio.az.ui.contollers.news;

import android.widget.ListView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;

/**
 * 刷新结束后重新进行预加载的PreLoadRefreshListener
 *
 */
public class PreLoadRefreshListener extends com.valrilio.az.ui.mvc.RefreshStateListener {
    final NewsContentCache.NewsPreLoader newsPreLoader;

    final ListView listView;

    PreLoadRefreshListener(NewsContentCache.NewsPreLoader newsPreLoader, OnStateChangeListener l, ListView listView) {
        super(l);
        this.newsPreLoader = newsPreLoader;
        this.listView = listView;
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, Object result) {
        // After forwarding to the wrapped listener, it empties pendingKeys, so visible keys are
        // requested again even when they are cached; the posted runnable reads the list 100 ms
        // later.
        super.onEndRefresh(adapter, result);
        //每次都刷新了数据，需要从头来
        this.newsPreLoader.pendingKeys.clear();
        //延迟加载
        listView.postDelayed(new PreLoadScrollRunnable(this), 100);
    }
}
