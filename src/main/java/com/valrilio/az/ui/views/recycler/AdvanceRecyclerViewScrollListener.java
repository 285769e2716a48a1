package com.valrilio.az.ui.views.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Watches a list for its two edges while it scrolls: {@link #a()} when, scrolling down, the last
 * visible item comes within {@link #getAdvanceCount()} items of the end (time to load ahead),
 * {@link #b()} when, scrolling up, the list is back at its first item. Each fires once per
 * approach.
 */
public abstract class AdvanceRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private boolean nearEndNotified;
    private boolean topNotified = true;

    /** Near the end: load the next items. */
    public abstract void a();

    /** Back at the top. */
    public abstract void b();

    /** How close to the end (in items) counts as near. */
    public int getAdvanceCount() {
        return 3;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (lm == null || adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        int first;
        int last;
        if (lm instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] firsts = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            int[] lasts = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            first = Integer.MAX_VALUE;
            last = -1;
            for (int p : firsts) {
                first = Math.min(first, p);
            }
            for (int p : lasts) {
                last = Math.max(last, p);
            }
        } else {
            return;
        }
        if (dy > 0) {
            topNotified = false;
            boolean nearEnd = last >= count - 1 - getAdvanceCount();
            if (nearEnd && !nearEndNotified) {
                nearEndNotified = true;
                a();
            } else if (!nearEnd) {
                nearEndNotified = false;
            }
        } else if (dy < 0) {
            nearEndNotified = false;
            if (first == 0 && !topNotified) {
                topNotified = true;
                b();
            }
        }
    }
}
