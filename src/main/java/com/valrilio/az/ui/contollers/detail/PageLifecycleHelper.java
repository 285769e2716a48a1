package com.valrilio.az.ui.contollers.detail;

import android.os.SystemClock;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Watches an article page while it is shown: the time it stays in front (between resume and
 * pause) and which rows of its list below the article have been on screen (check, after a
 * scroll).
 */
public class PageLifecycleHelper {
    private final View scrollView;
    private final ListView listView;
    private final Adapter adapter;
    private final String url;
    private final Set<Integer> exposedRows = new LinkedHashSet<>();
    private long resumedAt = -1;
    private long stayMillis;

    public PageLifecycleHelper(View scrollView, ListView listView, Adapter adapter, String url) {
        this.scrollView = scrollView;
        this.listView = listView;
        this.adapter = adapter;
        this.url = url == null ? "" : url;
    }

    public void resume() {
        if (resumedAt < 0) {
            resumedAt = SystemClock.elapsedRealtime();
        }
        check();
    }

    public void pause() {
        if (resumedAt >= 0) {
            stayMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = -1;
        }
    }

    /**
     * Records the rows of the list now on screen (the list must be shown and laid out).
     */
    public void check() {
        if (listView == null || adapter == null || !listView.isShown()
                || (scrollView != null && !scrollView.isShown())) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        for (int i = Math.max(first, 0); i <= last && i < adapter.getCount(); i++) {
            exposedRows.add(i);
        }
    }

    public Set<Integer> getExposedRows() {
        return exposedRows;
    }

    public long getStayMillis() {
        return resumedAt >= 0 ? stayMillis + SystemClock.elapsedRealtime() - resumedAt : stayMillis;
    }

    public String getUrl() {
        return url;
    }
}
