package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrilio.az.ui.views.video.RecyclerViewPager1;

/**
 * The short-video pager of the feed layouts. When the pager itself is hidden or shown again its
 * pages are told too: each page view gets onVisibilityAggregated like a directly hidden view.
 */
public class ViewVisibleStateRecyclerViewPager extends RecyclerViewPager1 {

    public ViewVisibleStateRecyclerViewPager(Context context) {
        super(context);
    }

    public ViewVisibleStateRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewVisibleStateRecyclerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).onVisibilityAggregated(visibility == VISIBLE && isShown());
        }
    }
}
