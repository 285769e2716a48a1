package com.valrilio.az.ui.views.recycler;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid layout manager for sideways-scrolling data tables (one span per table row). It keeps a
 * reference to the table's adapter so a data change that the grid hasn't been told of yet
 * doesn't crash a layout pass: the pass is dropped and logged, and predictive animations are off.
 */
public class CompatHorizonGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "CompatHorizonGrid";
    private RecyclerView.Adapter<?> dataAdapter;

    public CompatHorizonGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CompatHorizonGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, Math.max(1, spanCount), orientation, reverseLayout);
    }

    public void setDataAdapter(RecyclerView.Adapter<?> dataAdapter) {
        this.dataAdapter = dataAdapter;
    }

    public RecyclerView.Adapter<?> getDataAdapter() {
        return dataAdapter;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w(TAG, "layout dropped: " + e.getMessage());
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w(TAG, "scroll dropped: " + e.getMessage());
            return 0;
        }
    }
}
