/*
 * Decides when the RecyclerView inside this pull-to-refresh wrapper counts as scrolled to its
 * start, so that a pull can begin a refresh; all other behavior comes from
 * PullToRefreshRecylerview.
 */
package com.valrilio.az.ui.contollers.equipment.sale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SalePullToRefreshRecylerview extends PullToRefreshRecylerview {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SalePullToRefreshRecylerview(Context context) {
        super(context);
    }

    public SalePullToRefreshRecylerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SalePullToRefreshRecylerview(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public SalePullToRefreshRecylerview(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }


    /**
     * Returns true when there is no layout manager, and false for one that is neither a
     * LinearLayoutManager (GridLayoutManager included) nor a StaggeredGridLayoutManager.
     */
    @Override
    public boolean isReadyForPullStart() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17925, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
        if (layoutManager == null) {
            return true;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            // In a reversed layout the start is the end of the adapter: with 20 items, position 19
            // must be visible and the last child's top must not be above 0.
            if (linearLayoutManager.getReverseLayout()) {
                View lastChild = getRefreshableView().getChildAt(getRefreshableView().getChildCount() - 1);
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                return lastVisibleItemPosition == layoutManager.getItemCount() - 1
                        && lastChild != null && lastChild.getTop() >= 0;
            }

            View firstChild = getRefreshableView().getChildAt(0);
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            // A first visible item 0 whose top is at or below 0 counts as the start; a top of -12
            // px means it is partly scrolled off and the pull is refused.
            if (firstVisiblePosition == 0) {
                return firstChild != null && firstChild.getTop() >= 0;
            }
            // NO_POSITION, as when nothing is laid out, also lets the pull start.
            return firstVisiblePosition == RecyclerView.NO_POSITION;

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = ((StaggeredGridLayoutManager) layoutManager);
            // Only the first span's first visible position is checked, together with the top of
            // child 0.
            int[] into = staggeredManager.findFirstVisibleItemPositions(null);
            View firstChild = getRefreshableView().getChildAt(0);
            return into[0] == 0 && firstChild != null && firstChild.getTop() >= 0;
        }

        return false;
    }

}
