/*
 * Stand-in for the pull-to-refresh fork's PullToRefreshPinnedHeaderNestedScrollListView: the refreshing pinned-header list that takes part in nested scrolling. Clicks go to the
 * list, which reports them as section and position in the section.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderNestedScrollListView;

public class PullToRefreshPinnedHeaderNestedScrollListView extends PullToRefreshAdapterViewBase<PinnedHeaderNestedScrollListView> {

    public PullToRefreshPinnedHeaderNestedScrollListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedHeaderNestedScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshPinnedHeaderNestedScrollListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshPinnedHeaderNestedScrollListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected PinnedHeaderNestedScrollListView createRefreshableView(Context context, AttributeSet attrs) {
        PinnedHeaderNestedScrollListView listView = new InternalListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    protected class InternalListView extends PinnedHeaderNestedScrollListView implements EmptyViewMethodAccessor {

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshPinnedHeaderNestedScrollListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
