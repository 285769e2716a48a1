/*
 * Detects a vertical drag that starts at an edge of the list and ends with the list still at that
 * edge, then calls onReachBottom or onReachTop once scrolling goes idle. The first DRAGGING report
 * of a gesture records whether each edge was already reached, and IDLE compares that record with
 * the list's final position and clears the checked flags for the next gesture.
 */
package com.valrilio.az.ui.contollers.equipment;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OnRecyclerViewScrollEdgeListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 17845, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Only the first DRAGGING report of a gesture samples the edge, so later drag
            // callbacks in the same gesture cannot overwrite it.
            if (!bottomChecked) {
                bottomChecked = true;
                reachedBottomOnDrag = !recyclerView.canScrollVertically(1);
            }
            if (!topChecked) {
                topChecked = true;
                reachedTopOnDrag = !recyclerView.canScrollVertically(-1);
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Cleared on every idle so the next gesture samples both edges again.
            bottomChecked = false;
            topChecked = false;
            // Bottom wins: when both edges match, as in a list too short to scroll, only
            // onReachBottom runs.
            if (reachedBottomOnDrag && !recyclerView.canScrollVertically(1)) {
                onReachBottom();
                return;
            }

            if (reachedTopOnDrag && !recyclerView.canScrollVertically(-1)) {
                onReachTop();
            }
        }
    }

    private boolean bottomChecked;
    private boolean reachedBottomOnDrag;
    private boolean topChecked;
    private boolean reachedTopOnDrag;

    /**
     * Empty hooks that a subclass overrides to react to the edge gestures.
     */
    public void onReachBottom() {

    }

    public void onReachTop() {

    }
}
