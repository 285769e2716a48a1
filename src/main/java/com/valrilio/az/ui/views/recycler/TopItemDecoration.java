/*
 * Reserves a band above adapter position 0 in getItemOffsets and paints that same band in onDraw,
 * so both methods depend on the pixel height fixed at construction.
 */
package com.valrilio.az.ui.views.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given height (dp) in the given color above the list's first item. */
public class TopItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public TopItemDecoration(Context context, int heightDp, int color) {
        // Converts dp to pixels, rounding to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
        // 0.5, truncated to 28 px.
        this.height = (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only position 0 gets the gap; every other item, and a view whose adapter position is
        // NO_POSITION, gets a zero offset.
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? height : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                // Adding the translation keeps the band attached to the item while an animator
                // moves it; the band ends where the item starts and spans only the padded width.
                float bottom = child.getTop() + child.getTranslationY();
                c.drawRect(parent.getPaddingLeft(), bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            }
        }
    }
}
