/*
 * For horizontal layout managers it replaces all three LinearSnapHelper hooks. findSnapView picks
 * the child whose start edge is nearest the list's start padding. calculateDistanceToFinalSnap
 * gives the scroll that lines that child up with the padding. findTargetSnapPosition moves one
 * position at most, by the sign of the horizontal fling. For a vertical manager, findSnapView
 * falls back to the parent class and the distance is zero.
 */
package com.valrilio.az.ui.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal gallery so an item lines up with the list's start edge (not its centre),
 * moving at most one item per fling.
 */
public class GallerySnapHelper extends LinearSnapHelper {
    /**
     * Cached, and created again when a different layout manager is passed in.
     */
    private OrientationHelper horizontalHelper;

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        // The y distance stays 0, and so does x when the manager cannot scroll horizontally.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper h = helper(layoutManager);
            // Positive when the item starts to the right of the padding; e.g. an item starting at
            // 150 with 16 padding needs a scroll of 134 pixels.
            out[0] = h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        OrientationHelper h = helper(layoutManager);
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            // The absolute value lets an item partly scrolled out past the start (negative
            // distance) win when it is closest.
            int distance = Math.abs(h.getDecoratedStart(child) - h.getStartAfterPadding());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View current = findSnapView(layoutManager);
        if (current == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = layoutManager.getPosition(current);
        // A positive x velocity targets the next position, a negative one the previous, and zero
        // keeps the current one.
        int target = velocityX > 0 ? position + 1 : velocityX < 0 ? position - 1 : position;
        // Clamped to the item range; e.g. a forward fling on the last of 10 items stays at 9.
        return Math.max(0, Math.min(layoutManager.getItemCount() - 1, target));
    }
}
