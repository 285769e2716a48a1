/*
 * Stand-in for the pull-to-refresh fork's PullToRefreshPinnedTowHeaderListView: the refreshing pinned-header list used under two list headers. Clicks go to the
 * list, which reports them as section and position in the section.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class PullToRefreshPinnedTowHeaderListView extends PullToRefreshAdapterViewBase<PinnedHeaderListView> {

    public PullToRefreshPinnedTowHeaderListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedTowHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshPinnedTowHeaderListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshPinnedTowHeaderListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected PinnedHeaderListView createRefreshableView(Context context, AttributeSet attrs) {
        PinnedHeaderListView listView = new InternalListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    protected class InternalListView extends PinnedHeaderListView implements EmptyViewMethodAccessor {

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshPinnedTowHeaderListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
