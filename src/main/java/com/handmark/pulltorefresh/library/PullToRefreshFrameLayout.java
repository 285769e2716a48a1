/*
 * Hosts a FrameLayout as a refreshable view that can only be pulled from the start. A start pull
 * is allowed when a caller flag permits it and the first visible RecyclerView found inside is
 * scrolled to its top. The check also allows the pull when no such RecyclerView exists or when
 * reading its scroll state throws. Pulls from the end are never ready. The inner frame layout
 * reports each overscroll to OverscrollHelper, using a scroll range measured from its first child.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PullToRefreshFrameLayout extends PullToRefreshBase<FrameLayout> {

    /**
     * Starts true; setReadyToPullRefresh can veto start pulls until it is set back.
     */
    private boolean isReadyToPullRefresh = true;

    public PullToRefreshFrameLayout(Context context) {
        super(context);
        setScrollingWhileRefreshingEnabled(true);
    }

    public PullToRefreshFrameLayout(Context context, Mode mode) {
        super(context, mode);
        setScrollingWhileRefreshingEnabled(true);
    }

    public PullToRefreshFrameLayout(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
        setScrollingWhileRefreshingEnabled(true);
    }

    public PullToRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollingWhileRefreshingEnabled(true);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * 递归方式查询可见的RecyclerView
     */
    private RecyclerView findRecyclerView(ViewGroup frameLayout) {
        // Searches depth-first in child order and returns the first visible RecyclerView, or null.
        if (frameLayout == null) return null;
        RecyclerView recyclerView = null;
        int childCount = frameLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = frameLayout.getChildAt(index);
            // A visible RecyclerView at this level is returned before its siblings are searched.
            // An invisible one is still a ViewGroup and gets descended into.
            if (view instanceof RecyclerView && view.getVisibility() == VISIBLE) {
                recyclerView = (RecyclerView) view;
                break;
            }
            if (view instanceof ViewGroup) {
                recyclerView = findRecyclerView((ViewGroup) view);
                if (recyclerView != null) {
                    break;
                }
            }
        }
        return recyclerView;
    }

    @Override
    public boolean isReadyForPullStart() {
        //当前不允许下拉刷新
        if (!isReadyToPullRefresh) {
            return false;
        }
        boolean isTop = true;
        // The search starts at the wrapper itself, not only at the frame layout.
        RecyclerView recyclerView = findRecyclerView(this);
        //找不到RecyclerView则允许下拉刷新
        if (recyclerView == null) return true;
        try {
            //RecyclerView刷新需要满足两个条件
            //1.第一个可见条目为第一条
            //2.第一个子视图的顶部为0
            int firstVisiblePos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            View topView = recyclerView.getChildAt(0);
            // An empty RecyclerView reports position -1 (NO_POSITION), so it is not ready. If item
            // 0 sits at top -12, it is partly scrolled off, which also gives false.
            int top = topView != null ? topView.getTop() : 0;
            isTop = firstVisiblePos == 0 && top == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return isTop;
    }

    @Override
    public boolean isReadyForPullEnd() {
        // The frame can never be pulled from the end.
        return false;
    }

    /**
     * 设置是否允许下拉刷新
     *
     * @param readyToPullRefresh
     */
    public void setReadyToPullRefresh(boolean readyToPullRefresh) {
        isReadyToPullRefresh = readyToPullRefresh;
    }

    @Override
    public FrameLayout createRefreshableView(Context context, AttributeSet attrs) {
        FrameLayout frameLayout = new InternalFrameLayoutSDK9(context, attrs, this);
        // The refreshable frame gets the library's own frameLayout id.
        frameLayout.setId(R.id.frameLayout);
        return frameLayout;
    }

    @TargetApi(9)
    public static final class InternalFrameLayoutSDK9 extends FrameLayout {

        /**
         * The wrapper that is passed to OverscrollHelper on each overscroll.
         */
        private PullToRefreshBase mPullToRefreshBase;

        static final int OVERSCROLL_FUZZY_THRESHOLD = 2;
        static final float OVERSCROLL_SCALE_FACTOR = 1.5f;

        public InternalFrameLayoutSDK9(Context context, AttributeSet attrs, PullToRefreshBase pullToRefreshBase) {
            super(context, attrs);
            mPullToRefreshBase = pullToRefreshBase;
        }

        private int getScrollRange() {
            // A 1500-tall first child in a 1000-tall frame with padding 20 top and 30 bottom gives
            // 1500 - 950 = 550. A shorter child clamps to 0, and so does a frame with no children.
            return (getChildCount() > 0) ? Math.max(0, getChildAt(0).getHeight()
                    - (getHeight() - getPaddingBottom() - getPaddingTop())) : 0;
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // Does all of the hard work...
            OverscrollHelper.overScrollBy(mPullToRefreshBase, deltaX, scrollX, deltaY, getScrollRange(), isTouchEvent);
            return returnValue;
        }
    }
}
