/*
 * Carries out BaseDetailHFAdapter.ScrollListener requests on one RecyclerView. Position requests
 * jump to an item and then pin its top at an offset, and onScrollBy moves the list by pixels. The
 * list must use a LinearLayoutManager, because both position methods cast its layout manager to
 * that type.
 */
package com.valrilio.az.ui.contollers.equipment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;

public class RecyclerViewScroller implements BaseDetailHFAdapter.ScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;

    public RecyclerViewScroller(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onPositionScroll(int position, int extra) {
        // As in every method here, the ChangeQuickRedirect hook may take the call first, and when
        // it reports isSupported the body below is skipped.
        if(PatchProxy.proxy(new Object[]{position,extra}, this, changeQuickRedirect, false, 17847, new Class[]{int.class,int.class}, Void.TYPE).isSupported){
            return;
        }
        // Negative positions are ignored. For example, onPositionScroll(5, 40) places item 5 with
        // its top 40 px above the list's top edge, hiding that much of the item.
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            llm.scrollToPositionWithOffset(position, -extra);
        }
    }

    @Override
    public void onScrollTo(int position) {
        if(PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 17846, new Class[]{int.class}, Void.TYPE).isSupported){
            return;
        }
        // Same as onPositionScroll with extra 0: the item's top lines up with the list's top edge.
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            llm.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onScrollBy(int extra) {
        if(PatchProxy.proxy(new Object[]{extra}, this, changeQuickRedirect, false, 17848, new Class[]{int.class}, Void.TYPE).isSupported){
            return;
        }
        // Vertical scroll by pixels: a positive extra moves toward later items and a negative one
        // toward earlier items.
        recyclerView.scrollBy(0, extra);
    }
}
