/*
 * Computes snap targets for a horizontal GridLayoutManager whose items run down rowCount spans and
 * then across, so one page holds columnCount columns. After a fling, findTargetSnapPosition picks
 * the first adapter position of the destination page. When a drag settles, findSnapView picks the
 * page-start item nearest the left padding, and calculateDistanceToFinalSnap turns a target view
 * into the horizontal pixels left to scroll. The RecyclerView kept by attachToRecyclerView
 * supplies the width used to size one column.
 */
package com.valrilio.az.ui.views.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a horizontal grid page by page, a page being {@code columnCount} columns of
 * {@code rowCount} items (the grid's span count): a fling moves one page, a slow drag settles on
 * the nearest page.
 */
public class GridPagerSnapHelper extends SnapHelper {
    private final int columnCount;
    private final int rowCount;
    private RecyclerView recyclerView;

    public GridPagerSnapHelper(int columnCount, int rowCount) {
        // Both counts are clamped to at least one, so the page size is never zero and pageOf never
        // divides by zero.
        this.columnCount = Math.max(1, columnCount);
        this.rowCount = Math.max(1, rowCount);
    }

    public int getPageSize() {
        return columnCount * rowCount;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The list is stored before the superclass call so pageWidth can read its width; after
        // detaching with null the width is 0 and column widths fall back to 1.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    private int pageWidth() {
        return recyclerView == null ? 0 : recyclerView.getWidth() - recyclerView.getPaddingLeft()
                - recyclerView.getPaddingRight();
    }

    /** The page the item at the adapter position belongs to. */
    public int pageOf(int position) {
        return position / getPageSize();
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            int position = layoutManager.getPosition(targetView);
            int column = position / rowCount;
            int columnWidth = Math.max(1, pageWidth() / columnCount);
            // the target's offset from its page start
            int columnInPage = column % columnCount;
            // Example: rowCount 2, columnCount 3 and page width 900 give columns of 300. Position
            // 9 is in column 4, the second column of its page, so with its left edge at 150 the
            // page starts at -150 and the list scrolls 150 pixels back.
            int pageStartLeft = layoutManager.getDecoratedLeft(targetView) - columnInPage * columnWidth;
            out[0] = pageStartLeft - layoutManager.getPaddingLeft();
        } else if (layoutManager.canScrollVertically()) {
            out[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.getPaddingTop();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        int count = layoutManager.getChildCount();
        if (count == 0) {
            return null;
        }
        int columnWidth = Math.max(1, pageWidth() / columnCount);
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int position = layoutManager.getPosition(child);
            int column = position / rowCount;
            // With rowCount 2 and columnCount 3, only positions 0, 6, 12 and so on pass.
            if (column % columnCount != 0 || position % rowCount != 0) {
                continue; // only page-start items
            }
            int distance = Math.abs(layoutManager.getDecoratedLeft(child) - layoutManager.getPaddingLeft());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        if (best == null) {
            // no page start in view: use the first child, snapped to its page start
            best = layoutManager.getChildAt(0);
        }
        return columnWidth > 0 ? best : null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0 || layoutManager.getChildCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        View first = layoutManager.getChildAt(0);
        if (first == null) {
            return RecyclerView.NO_POSITION;
        }
        int currentPage = pageOf(layoutManager.getPosition(first));
        boolean forward = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        // A backward or zero-velocity fling settles on the page of the first visible item. For 20
        // items in pages of 6, a forward fling from first position 13 targets page 3 at position
        // 18, and 3 is also the last page.
        int targetPage = forward ? currentPage + 1 : currentPage;
        int lastPage = (itemCount - 1) / getPageSize();
        targetPage = Math.max(0, Math.min(lastPage, targetPage));
        return targetPage * getPageSize();
    }
}
