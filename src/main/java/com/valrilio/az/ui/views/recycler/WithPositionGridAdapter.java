package com.valrilio.az.ui.views.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter for a grid that tells each bind where the item sits: its adapter position, the
 * grid row it falls in (position / span count) and the index of its data row.
 */
public abstract class WithPositionGridAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final GridLayoutManager layoutManager;

    protected WithPositionGridAdapter(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** The grid's current span count (at least 1). */
    public int getSpanCount() {
        return layoutManager == null ? 1 : Math.max(1, layoutManager.getSpanCount());
    }

    /**
     * @param position the adapter position
     * @param localRow the grid row the item falls in
     * @param row      the index of the item's data row
     */
    public abstract void onBindItem(VH holder, int position, int localRow, int row);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindItem(holder, position, position / getSpanCount(), position);
    }
}
