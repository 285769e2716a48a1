/*
 * Reserves spacing and paints dividers for RecyclerView items, asking a DividerProvider for each
 * item's vertical and horizontal style by adapter position. In a grid, getItemOffsets reserves a
 * left gap except in the first column and a bottom gap except in the last row. In a linear list it
 * reserves only a bottom gap, except after the last item. OnDraw then fills a strip to the right
 * of and below each visible child whose style is not null. The default provider gives every item a
 * 2px gray divider, and NoOpDividerProvider turns them all off.
 */
package com.valrilio.az.ui.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "DividerItemDecoration";
    /**
     * One Paint is reused for every divider, and its color is reset before each rectangle.
     */
    private Paint paint;
    private DividerProvider provider;

    /**
     * 绘制水平分割线
     */
    private void drawHorizontalDivider(Canvas c, View view, ViewStyle divider) {
        if (PatchProxy.proxy(new Object[]{c, view, divider}, this, changeQuickRedirect, false, 28724, new Class[]{Canvas.class, View.class, ViewStyle.class}, Void.TYPE).isSupported) {
            return;
        }

        paint.setColor(divider.color);
        // OffsetX trims the left end and offsetY the right end of the bar. The bar lies just below
        // the view and is size pixels tall.
        c.drawRect(view.getLeft() + divider.offsetX, view.getBottom(), view.getRight() - divider.offsetY, view.getBottom() + divider.size, paint);
    }

    /**
     * 绘制垂直分割线
     */
    private void drawVerticalDivider(Canvas c, View view, ViewStyle divider) {
        if (PatchProxy.proxy(new Object[]{c, view, divider}, this, changeQuickRedirect, false, 28725, new Class[]{Canvas.class, View.class, ViewStyle.class}, Void.TYPE).isSupported) {
            return;
        }

        paint.setColor(divider.color);
        // Here offsetX trims the top and offsetY the bottom of a bar that is size pixels wide and
        // placed just right of the view.
        c.drawRect(view.getRight(), view.getTop() + divider.offsetX, view.getRight() + divider.size, view.getBottom() - divider.offsetY, paint);
    }


    /**
     * 设置分割线
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 28723, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }

        int itemCount = state.getItemCount();
        int position = parent.getChildAdapterPosition(view);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) layoutManager;
            int spanCount = glm.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = glm.getSpanSizeLookup();
            // With every span size 1 and spanCount 3, position 4 has spanIndex 1 and
            // spanGroupIndex 1. With 7 items the last group index is 2, so only position 6 gets no
            // bottom gap.
            int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
            int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
            // The group index of the last item identifies the final row, whether or not that row
            // is full.
            int lastSpanGroupIndex = spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount);

            ViewStyle vertical = provider.getVerticalDivider(position);
            ViewStyle horizontal = provider.getHorizontalDivider(position);
            // A null style means no space on that side.
            outRect.left = vertical == null ? 0 : vertical.size;
            outRect.bottom = horizontal == null ? 0 : horizontal.size;

            // 第一列不需要分割线,以及最后一行不需要分割线
            if (spanIndex == 0) {
                outRect.left = 0;
            }
            if (lastSpanGroupIndex == spanGroupIndex) {
                outRect.bottom = 0;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            ViewStyle horizontal = provider.getHorizontalDivider(position);
            outRect.bottom = horizontal == null ? 0 : horizontal.size;
            // Only the last item loses its bottom gap. Vertical styles are ignored in linear
            // layouts.
            if (position == itemCount - 1) {
                outRect.bottom = 0;
            }
        } else {
            // Any other layout manager, StaggeredGridLayoutManager included, is rejected with an
            // IllegalArgumentException.
            throw new IllegalArgumentException("It is not currently supported StaggeredGridLayoutManager");
        }
    }

    /**
     * 绘制每个子项的右侧和底部分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 28722, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }

        final int childCount = parent.getChildCount();
        // Only attached children are drawn, each at its current bounds. Because this is onDraw,
        // the dividers are painted beneath the item views.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            ViewStyle vertical = provider.getVerticalDivider(position);
            ViewStyle horizontal = provider.getHorizontalDivider(position);
            if (vertical != null) {
                drawVerticalDivider(c, view, vertical);
            }
            if (horizontal != null) {
                drawHorizontalDivider(c, view, horizontal);
            }
        }
    }

    /**
     * Starts with DefaultDividerProvider. Call setProvider to change the styles.
     */
    public DividerItemDecoration() {
        this.provider = new DefaultDividerProvider();
        paint = new Paint();
    }

    /**
     * This only swaps the field. It does not itself request a new layout or redraw.
     */
    public void setProvider(DividerProvider provider) {
        this.provider = provider;
    }

    /**
     * Return null from either method to skip that divider for the given adapter position.
     */
    public interface DividerProvider {
        ViewStyle getVerticalDivider(int position);

        ViewStyle getHorizontalDivider(int position);
    }

    public class DefaultDividerProvider implements DividerProvider {
        /**
         * An inner, non-static class, so it can only be created with an enclosing
         * DividerItemDecoration. It returns the same 2px gray style for every position and both
         * directions.
         */
        private ViewStyle divider = new ViewStyle.Builder().setColor(0xFF888888).setSize(2).build();

        @Override
        public ViewStyle getVerticalDivider(int position) {
            return divider;
        }

        @Override
        public ViewStyle getHorizontalDivider(int position) {
            return divider;
        }
    }

    /**
     * Returns null for both directions, which gives zero offsets and draws nothing.
     */
    public static class NoOpDividerProvider implements DividerProvider {

        @Override
        public ViewStyle getVerticalDivider(int position) {
            return null;
        }

        @Override
        public ViewStyle getHorizontalDivider(int position) {
            return null;
        }
    }

}
