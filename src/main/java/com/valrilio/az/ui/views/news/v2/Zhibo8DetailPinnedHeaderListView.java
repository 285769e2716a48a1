/*
 * Lets several scroll listeners watch the comment list at once. Each constructor installs one
 * dispatcher through setOnScrollListener. The dispatcher forwards every scroll event to the
 * registered listeners in the order they were added.
 */
package com.valrilio.az.ui.views.news.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment list of the news detail page (pinned section headers). Several scroll listeners can
 * be added; each gets every scroll event.
 */
public class Zhibo8DetailPinnedHeaderListView extends PinnedHeaderListView {

    /**
     * Ordered, with no nulls or duplicates; see addOnScrollListener.
     */
    private final List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<>();
    private final AbsListView.OnScrollListener dispatcher = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Walking a copy lets a listener add or remove listeners during its callback without a
            // ConcurrentModificationException; the change applies from the next event.
            for (AbsListView.OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            for (AbsListView.OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };

    public Zhibo8DetailPinnedHeaderListView(Context context) {
        super(context);
        // Installed in every constructor, so listeners added later get events from the start.
        setOnScrollListener(dispatcher);
    }

    public Zhibo8DetailPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(dispatcher);
    }

    public Zhibo8DetailPinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(dispatcher);
    }

    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        // A listener already present is not added again, so it gets each event only once.
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    public void removeOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListeners.remove(listener);
    }
}
