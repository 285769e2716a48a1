/*
 * Keeps the inherited data list filled with the positions 0..n-1 of the wrapped adapter and, when
 * caching is enabled, a separate copy of that list. While drawing is on and caching is enabled,
 * getDataList returns the copy made at the last refresh or rebuild, so callers see a stable list
 * even if the live one changes. findFirstIndex and findLastIndex always search the live list
 * through the inherited helpers.
 */
package com.valrilio.ui.adapters.adv;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class RecycleDrawVideoAdvAdapter<T> extends RecycleAdvAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected boolean isDrawing;
    protected boolean hasVideo;
    protected boolean cacheEnabled;
    /**
     * Copy of the position list taken at the end of refreshPositions and rebuildPositions, filled
     * only when cacheEnabled is true.
     */
    protected List<Object> dataListCopy = new ArrayList<>();
    public RecycleDrawVideoAdvAdapter(Context context, boolean hasVideo, boolean cacheEnabled) {
        super(context);
        this.hasVideo = hasVideo;
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void refreshPositions() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4147, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The list is cleared first so stale positions never remain; with four wrapped items it
        // ends as [0, 1, 2, 3], and as an empty list when there is no wrapped adapter.
        super.getDataList().clear();
        if (wrappedAdapter != null) {
            int count = wrappedAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                super.getDataList().add(i);
            }
        }
        if(cacheEnabled) {
            dataListCopy.clear();
            dataListCopy.addAll(super.getDataList());
        }
    }

    @Override
    public void rebuildPositions() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4151, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.getDataList().clear();
        if (wrappedAdapter != null) {
            int count = wrappedAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                super.getDataList().add(i);
            }
        }
        if(cacheEnabled) {
            dataListCopy.clear();
            dataListCopy.addAll(super.getDataList());
        }
    }

    public boolean shouldUseCache() {
        return cacheEnabled && isDrawing;
    }

    @Override
    public List<Object> getDataList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4150, new Class[0],
                List.class);
        if(result.isSupported) {
            return (List) result.result;
        }
        // The copy is served only while both cacheEnabled and isDrawing hold; otherwise the live
        // inherited list is returned.
        return shouldUseCache() ? dataListCopy : super.getDataList();
    }

    public int findFirstIndex(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect,
                false, 4148, new Class[]{Integer.TYPE}, Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }
        // Searches the live list through super.getDataList(), bypassing the cached copy even while
        // drawing.
        return findAdapterPosition(position, super.getDataList());
    }

    public int findLastIndex(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect,
                false, 4149, new Class[]{Integer.TYPE}, Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }
        return findRealPosition(position, super.getDataList());
    }

    public void setDrawing(boolean drawing) {
        if (isDrawing == drawing)
            return;

        isDrawing = drawing;
    }
}
