/*
 * Stand-in for the pull-to-refresh fork's PullToRefreshRecylerview: a refreshing RecyclerView.
 * It may be pulled from the start when the list cannot scroll further up, and from the end when
 * it cannot scroll further down.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PullToRefreshRecylerview extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecylerview(Context context) {
        super(context);
    }

    public PullToRefreshRecylerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecylerview(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecylerview(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    /** The header keeps no night background of its own. */
    public void forbidHeaderNightBng() {
        getHeaderLayout().forbidNightBackground();
    }

    @Override
    public boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    public boolean isReadyForPullEnd() {
        RecyclerView.Adapter<?> adapter = mRefreshableView.getAdapter();
        return adapter != null && adapter.getItemCount() > 0 && !mRefreshableView.canScrollVertically(1);
    }
}
