package com.valrilio.az.ui.views.recycler.callback;

import android.view.View;

/**
 * Events of a pinned list header. A click on one of the header's watched children reaches
 * onHeaderClick(child, childId, adapterPosition), which falls through to onHeaderChildClick and
 * onChildClick, so a subclass overrides whichever form it uses.
 */
public class PinnedHeaderCallback {

    public void onHeaderClick(View view, int id, int adapterPosition) {
        onHeaderChildClick(view, id, adapterPosition);
    }

    public void onHeaderChildClick(View view, int id, int adapterPosition) {
        onChildClick(view, id, adapterPosition);
    }

    public void onChildClick(View view, int id, int adapterPosition) {
    }

    public void onHeaderLongClick(View view, int adapterPosition, int pinnedHeaderPosition) {
    }

    public void onHeaderDoubleClick(View view, int adapterPosition, int pinnedHeaderPosition) {
    }

    /** The header at adapterPosition became the pinned one. */
    public void onHeaderAttached(View headerView, int adapterPosition, int viewType) {
    }

    /** The header at adapterPosition stopped being pinned. */
    public void onHeaderDetached(View headerView, int adapterPosition, int viewType) {
    }
}
