/*
 * Arranges one view per adapter item in wrapping rows. rebuild turns the adapter's items into
 * children whenever the adapter is set or reports a change, onMeasure splits the visible children
 * into rows and keeps only the first maxLines of them, and onLayout places the kept rows. The
 * rows, rowWidths and rowHeights lists are written by onMeasure and read by onLayout, so layout
 * relies on the measure pass that ran just before it. Children use MarginLayoutParams, and margins
 * count toward each item's width and height.
 */
package com.valrilio.az.ui.views.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout fed by an Adapter: each item view is placed left to right and wraps onto a new row
 * when the row is full. Rows can be limited (setMaxLines); items beyond the last allowed row are
 * not shown. Each row is aligned left, right or centred (setAlign). The children are rebuilt when
 * the adapter notifies a change.
 */
public class AdapterFlowLayout extends ViewGroup {

    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_LEFT = 3;

    private Adapter adapter;
    /**
     * Integer.MAX_VALUE means no row limit; setMaxLines maps zero or negative input back to it.
     */
    private int maxLines = Integer.MAX_VALUE;
    private int align = ALIGN_LEFT;
    /**
     * Children of each kept row, in order; rowWidths and rowHeights hold that row's totals at the
     * same index, so the three lists must always change together.
     */
    private final List<List<View>> rows = new ArrayList<>();
    private final List<Integer> rowHeights = new ArrayList<>();
    private final List<Integer> rowWidths = new ArrayList<>();

    /**
     * Both callbacks rebuild every child from the adapter, so any data change discards all current
     * item views.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public AdapterFlowLayout(Context context) {
        this(context, null);
    }

    public AdapterFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdapterFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering from the previous adapter first stops its later changes from rebuilding
        // this layout; a null adapter leaves the layout with no children.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Limits the rows shown; the flag is kept for callers, overflowing items are always hidden. */
    public void setMaxLines(int maxLines, boolean flag) {
        // Example: 0 or -3 lifts the limit, 2 keeps two rows; only a layout pass is requested
        // because the children themselves do not change.
        this.maxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        requestLayout();
    }

    public void setMaxLine(int maxLines, boolean flag) {
        setMaxLines(maxLines, flag);
    }

    public void configureLines(int maxLines, boolean flag) {
        setMaxLines(maxLines, flag);
    }

    public void setAlign(int align) {
        this.align = align;
        requestLayout();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convert view makes each item build a fresh view; a null result is skipped,
            // and the following items move one slot earlier.
            View child = adapter.getView(i, null, this);
            if (child != null) {
                addView(child);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Unspecified width gives unlimited room, so items break into rows only when the parent
        // sets a width.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;
        int maxRowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only when it already holds an item, so a child wider than the available
            // width still gets a row of its own. Example: available 300 and three items of 120
            // give rows of 240 and 120.
            if (!row.isEmpty() && rowWidth + w > available) {
                rows.add(row);
                rowWidths.add(rowWidth);
                rowHeights.add(rowHeight);
                maxRowWidth = Math.max(maxRowWidth, rowWidth);
                row = new ArrayList<>();
                rowWidth = 0;
                rowHeight = 0;
            }
            row.add(child);
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is still open after the loop and is closed here; with no visible children
        // all three lists stay empty.
        if (!row.isEmpty()) {
            rows.add(row);
            rowWidths.add(rowWidth);
            rowHeights.add(rowHeight);
            maxRowWidth = Math.max(maxRowWidth, rowWidth);
        }
        // Whole rows are dropped from the end; their children stay attached but the onLayout loop
        // never reaches them.
        while (rows.size() > maxLines) {
            rows.remove(rows.size() - 1);
            rowWidths.remove(rowWidths.size() - 1);
            rowHeights.remove(rowHeights.size() - 1);
        }
        int height = getPaddingTop() + getPaddingBottom();
        for (int h : rowHeights) {
            height += h;
        }
        // EXACTLY keeps the given width; otherwise the widest row plus padding is used, capped at
        // the given size under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxRowWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is first collapsed to an empty rect at the origin, so children of rows
            // dropped by maxLines end up with no visible area.
            getChildAt(i).layout(0, 0, 0, 0);
        }
        int inner = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (int i = 0; i < rows.size(); i++) {
            int left = getPaddingLeft();
            // free is the row's unused width, clamped at zero for an over-wide row. Example: inner
            // 300 and a row of 240 give free 60, so right alignment starts the row 60 px in and
            // centre alignment 30 px in; any other value, ALIGN_LEFT included, keeps it at the
            // left padding.
            int free = Math.max(0, inner - rowWidths.get(i));
            if (align == ALIGN_RIGHT) {
                left += free;
            } else if (align == ALIGN_CENTER) {
                left += free / 2;
            }
            for (View child : rows.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                // Stepping by measured width plus both margins matches the w that onMeasure added
                // per item, so rows fill exactly the width measured for them.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += rowHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * Only MarginLayoutParams pass, so ViewGroup converts other params through
     * generateLayoutParams(LayoutParams) when a child is added, which keeps the casts in onMeasure
     * and onLayout valid.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
