/*
 * Lays out a list of texts as a grid of equal-width cells, spanCount per row, with each row a
 * horizontal LinearLayout stacked in this vertical one. setData stores the list and resets to
 * collapsed, and render rebuilds every child from data, spanCount and expanded. Past two rows only
 * the first two show, with a toggle line under them whose click flips expanded and renders again.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A grid of short texts (e.g. the seasons of an honor), spanCount per row. More than two rows
 * collapse to two with a "more" line that expands the rest.
 */
public class CommonExpandLayout extends LinearLayout {
    /**
     * Rows shown while collapsed; the toggle line appears only when the grid needs more rows than
     * this.
     */
    private static final int COLLAPSED_ROWS = 2;

    private List<String> data;
    private int spanCount = 3;
    private boolean expanded;

    public CommonExpandLayout(Context context) {
        this(context, null);
    }

    public CommonExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the texts spanCount per row, collapsed; null or empty data shows nothing. */
    public void setData(List<String> data, int spanCount) {
        this.data = data;
        // Clamped to at least 1 so the row count in render never divides by zero.
        this.spanCount = Math.max(1, spanCount);
        this.expanded = false;
        render();
    }

    private void render() {
        removeAllViews();
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Ceiling division: 7 texts with spanCount 3 give 3 rows, so the collapsed grid shows 2
        // rows (6 texts) plus the toggle line.
        int rowCount = (data.size() + spanCount - 1) / spanCount;
        int shownRows = expanded ? rowCount : Math.min(rowCount, COLLAPSED_ROWS);
        for (int r = 0; r < shownRows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < spanCount; c++) {
                int index = r * spanCount + c;
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                // Past the end of data the cell is left blank, so a short last row keeps the same
                // column widths as full ones: 7 texts in rows of 3 end with one text and two
                // blanks.
                cell.setText(index < data.size() ? data.get(index) : "");
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        if (rowCount > COLLAPSED_ROWS) {
            TextView more = new TextView(getContext());
            more.setGravity(Gravity.CENTER);
            more.setText(expanded ? "收起" : "展开更多");
            more.setOnClickListener(v -> {
                expanded = !expanded;
                render();
            });
            addView(more);
        }
    }
}
