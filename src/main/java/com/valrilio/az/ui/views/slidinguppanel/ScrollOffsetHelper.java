/*
 * Estimates in pixels how far a ScrollView, ListView or RecyclerView has scrolled from its top, or
 * how much content is left below the visible area. The list cases scale one visible row's height
 * by a row count, so they are exact only when all rows share that height. A null view, another
 * view type, a list with no children or a list without an adapter gives 0.
 */
package com.valrilio.az.ui.views.slidinguppanel;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScrollOffsetHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A true scrollToStart asks for the distance already scrolled past the top, and a false one
     * asks for the distance still left to reach the bottom.
     */
    public int getScrollOffset(View scrollableView, boolean scrollToStart) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scrollableView, new Byte(scrollToStart ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32549, new Class[]{View.class, Boolean.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (scrollableView == null) {
            return 0;
        } else {
            if (scrollableView instanceof ScrollView) {
                if (scrollToStart) {
                    return scrollableView.getScrollY();
                }
                ScrollView scrollView = (ScrollView) scrollableView;
                // Content bottom minus the viewport's bottom edge: content 2000 tall, view 800
                // tall and scrollY 500 give 2000 - 1300 = 700.
                return scrollView.getChildAt(0).getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
            } else if (scrollableView instanceof ListView) {
                ListView listView = (ListView) scrollableView;
                if (listView.getChildCount() > 0) {
                    if (listView.getAdapter() == null) {
                        return 0;
                    }
                    if (scrollToStart) {
                        View child = listView.getChildAt(0);
                        // Rows above the first visible one times its height, plus the part of that
                        // row scrolled off, since its top is 0 or negative: position 3, height 100
                        // and top -40 give 340.
                        return (listView.getFirstVisiblePosition() * child.getHeight()) - child.getTop();
                    }
                    View child2 = listView.getChildAt(listView.getChildCount() - 1);
                    // Unseen rows below the last visible one times its height, plus how far that
                    // row reaches past the list's bottom: 20 items, last visible 15, height 100,
                    // child bottom 950 and list bottom 900 give 400 + 50 = 450.
                    return (((listView.getAdapter().getCount() - listView.getLastVisiblePosition()) - 1) * child2.getHeight()) + child2.getBottom() + (listView.getBottom() * -1);
                }
            }
            if (scrollableView instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) scrollableView;
                if (recyclerView.getChildCount() > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (recyclerView.getAdapter() == null) {
                        return 0;
                    }
                    if (scrollToStart) {
                        View child3 = recyclerView.getChildAt(0);
                        // This is the same estimate as for ListView, but it uses decorated sizes,
                        // so item decorations count toward each row's height.
                        return (recyclerView.getChildLayoutPosition(child3) * layoutManager.getDecoratedMeasuredHeight(child3)) - layoutManager.getDecoratedTop(child3);
                    }
                    View child4 = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    return (((recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(child4)) - 1) * layoutManager.getDecoratedMeasuredHeight(child4)) + layoutManager.getDecoratedBottom(child4) + (recyclerView.getBottom() * -1);
                }
            }
            return 0;
        }
    }
}
