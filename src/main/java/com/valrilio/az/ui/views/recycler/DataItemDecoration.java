/*
 * Draws a thin horizontal rule along the bottom edge of each visible row of a RecyclerView, on top
 * of the row rather than in extra space. Each draw pass walks the attached children and asks
 * draws() whether the row's adapter position qualifies. It then paints a rectangle from the inset,
 * or the row's own left edge if that is further right, to the row's right edge, and follows any
 * animation translation.
 */
package com.valrilio.az.ui.views.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel divider under the items of a data table. The divider starts after a left inset
 * (pixels) and is drawn only for positions the {@link DividerFilter} accepts (all, without one).
 */
public class DataItemDecoration extends RecyclerView.ItemDecoration {

    public interface DividerFilter {
        boolean shouldDrawDivider(int position);
    }

    private int dividerInset;
    private int dividerHeight = 1;
    private final Paint paint = new Paint();
    private DividerFilter dividerFilter;

    public DataItemDecoration() {
        this(0);
    }

    /** @param dividerInset left inset of the divider, in pixels */
    public DataItemDecoration(int dividerInset) {
        this.dividerInset = dividerInset;
        paint.setColor(0x1F888888);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDividerInset(int dividerInset) {
        this.dividerInset = dividerInset;
    }

    public int getDividerInset() {
        return dividerInset;
    }

    public void setDividerFilter(DividerFilter dividerFilter) {
        this.dividerFilter = dividerFilter;
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    public void setDividerHeight(int height) {
        // Heights below one are raised to one, so the rule never vanishes through a zero or
        // negative value.
        this.dividerHeight = Math.max(1, height);
    }

    private boolean draws(int position) {
        // Children without an adapter position, such as ones being removed, get no rule.
        return position != RecyclerView.NO_POSITION
                && (dividerFilter == null || dividerFilter.shouldDrawDivider(position));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // No space is reserved, so the rule overlays the bottom dividerHeight pixels of each row.
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!draws(position)) {
                continue;
            }
            // The inset is measured from the list's left edge, not the row's: with inset 16, a row
            // at left 0 starts its rule at 16, while a row at left 40 starts at 40.
            float left = Math.max(child.getLeft(), dividerInset) + child.getTranslationX();
            float right = child.getRight() + child.getTranslationX();
            if (right <= left) {
                continue;
            }
            float bottom = child.getBottom() + child.getTranslationY();
            c.drawRect(left, bottom - dividerHeight, right, bottom, paint);
        }
    }
}
