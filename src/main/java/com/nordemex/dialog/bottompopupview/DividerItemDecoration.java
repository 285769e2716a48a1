/*
 * getItemOffsets reserves room after each item except the last, and onDraw paints a rectangle into
 * that room. Both methods skip the same positions, so the gaps and the lines always match. The
 * thickness is itemSize pixels, rounded for the offset. The colour is the paint colour, which
 * setColor can change after construction.
 */
package com.nordemex.dialog.bottompopupview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of itemSize pixels in a colour between the items of a list (below each item but
 * the last for a vertical list, right of it for a horizontal one).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int orientation;
    private float itemSize;

    public DividerItemDecoration(Context context) {
        this(context, RecyclerView.VERTICAL);
    }

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // The default thickness is one dp, so on a density of 3 the divider is 3 pixels.
        this.itemSize = context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFFEFEFEF);
    }

    /** A divider of itemSize pixels in the colour of the given colour resource. */
    public DividerItemDecoration(Context context, int orientation, float itemSize, int colorRes) {
        this.orientation = orientation;
        this.itemSize = itemSize;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    public void setItemSize(float itemSize) {
        this.itemSize = itemSize;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A view with no adapter position (RecyclerView.NO_POSITION, -1) gets no room, and neither
        // does the last item. With 5 items, only positions 0 to 3 are followed by a gap.
        if (position < 0 || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, Math.round(itemSize));
        } else {
            outRect.set(0, 0, Math.round(itemSize), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        // Only the children currently laid out are walked, so dividers are drawn just for items on
        // screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // These are the same skip rules as in getItemOffsets, so no line is painted where no
            // room was reserved.
            if (position < 0 || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // The line starts below the child's bottom margin and adds its translation, so it
                // moves with the item during animations.
                float top = child.getBottom() + lp.bottomMargin + child.getTranslationY();
                // The line spans the list's width inside its left and right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + itemSize, paint);
            } else {
                float left = child.getRight() + lp.rightMargin + child.getTranslationX();
                c.drawRect(left, parent.getPaddingTop(), left + itemSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
