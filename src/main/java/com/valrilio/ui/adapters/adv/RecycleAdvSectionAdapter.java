/*
 * Wraps a sectioned header/footer adapter and shows its sections in a RecyclerView through a
 * per-section mapping from display rows to the wrapped adapter's row positions. setSectionAdapter
 * or setAdapter registers an observer on the wrapped adapter, and its change events rebuild the
 * mapping before this adapter is notified, so counts and positions stay in step. Counts, section
 * sizes and item lookups read the mapping. View types, view holder creation and binding go back to
 * the wrapped adapter once getDataPosition has translated the row. Data calls go to a separate
 * data adapter when one is set, and most methods first ask PatchProxy whether a replacement result
 * should be returned instead of running their own body.
 */
package com.valrilio.ui.adapters.adv;

import android.content.Context;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.ui.adapters.BaseSectionedHFAdapter;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as a sectioned adapter and as an IDataAdapter, so one instance can be handed to code
 * expecting either role while the real work is done by the two wrapped objects.
 */
public class RecycleAdvSectionAdapter<T> extends BaseSectionedHFAdapter<T> implements DataSourceMarker, IDataAdapter<T> {
    /**
     * Passed to each PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns early and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wrapped adapter that supplies section counts and sizes, titles, headers, footers, view types
     * and view holders; most delegating methods dereference it without a null check, so it must be
     * set before the adapter is attached or laid out.
     */
    private BaseSectionedHFAdapter sectionAdapter;
    /**
     * Optional target for getData, notifyDataChanged and the emptiness check; every call that uses
     * it tolerates null.
     */
    private IDataAdapter<T> dataAdapter;
    /**
     * Keyed by section index 0..n-1, each value listing one entry per row; because keys are
     * inserted in order, position in the sparse array equals the section index, which
     * getItemCountHF relies on.
     */
    private SparseArrayCompat<List<Object>> itemsBySection = new SparseArrayCompat<>();
    private Context context;

    public RecycleAdvSectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Registered on the wrapped section adapter, it turns that adapter's change events into
     * updates of this adapter.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        // Separate patch redirect for the anonymous observer, used the same way as the outer one.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged() {
            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4145, new Class[0], Void.TYPE)
                    .isSupported) {
                return;
            }
            super.onChanged();
            // The mapping must be rebuilt before notifying, otherwise the RecyclerView would read
            // section sizes and positions from the old mapping.
            rebuildSections();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if(PatchProxy
                    .proxy(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)},
                            this, changeQuickRedirect, false, 4146,
                            new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Section sizes do not change on a plain content change, so the positions are
            // forwarded unchanged and no rebuild is needed.
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inserted rows change section sizes, so the mapping is rebuilt.
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Removed rows change section sizes, so the mapping is rebuilt.
            onChanged();
        }
    };

    /**
     * Returns the mapped entry for a row, or null when the row is past the end of the section; for
     * example, if section 1 has three rows its list is [0, 1, 2], so getItem(1, 2) returns 2 and
     * getItem(1, 3) returns null.
     */
    public final Object getItem(int section, int row) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(row)},
                this, changeQuickRedirect, false, 4140, new Class[]{Integer.TYPE, Integer.TYPE},
                Object.class);
        if(result.isSupported) {
            return result.result;
        }
        Object itemObj = null;

        // The section is checked against the number of mapped sections and the row against that
        // section's list size before reading.
        if (section < itemsBySection.size() && row < itemsBySection.get(section).size()) {
            itemObj = itemsBySection.get(section).get(row);
        }

        return itemObj;
    }

    // Each section's rows start out as the row positions of the wrapped section adapter.
    private void rebuildSections() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4134, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so that a missing or removed section adapter leaves an empty mapping and
        // every count reads as zero.
        itemsBySection.clear();
        SectionedHFAdapter sectionAdapter = this.sectionAdapter;
        if (sectionAdapter == null) {
            return;
        }
        int sectionCount = sectionAdapter.getSectionCount();
        for (int section = 0; section < sectionCount; ++section) {
            List<Object> groupItems = new ArrayList<>();
            // Rows are counted through the field rather than the local copy, which refers to the
            // same adapter.
            int rowCount = this.sectionAdapter.getSectionSize(section);
            for (int row = 0; row < rowCount; ++row) {
                Object item = row;
                groupItems.add(item);
            }
            itemsBySection.put(section, groupItems);
        }
    }

    /**
     * Translates a displayed row into the row passed to the wrapped adapter; negative rows and
     * hidden items come back unchanged, and any other row must lie inside a section present in the
     * mapping, since a missing section list cannot be read.
     */
    public int getDataPosition(int section, int row) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(row)},
                this, changeQuickRedirect, false, 4123, new Class[]{Integer.TYPE, Integer.TYPE},
                Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }

        final int dataPosition;
        if (row < 0 || isHiddenItem(section, row)) {
            dataPosition = row;
        } else {
            // The stored Object is cast to int, which unboxes the Integer placed there by
            // rebuildSections.
            dataPosition = (int)itemsBySection.get(section).get(row);
        }

        return dataPosition;
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4130, new Class[0],
                Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }
        int count = 0;

        if (itemsBySection != null) {
            for (int section = 0, sectionSize = itemsBySection.size(); section < sectionSize; ++section) {
                count += itemsBySection.get(section).size() + (sectionAdapter.hasHeaderInSection(section) ? 1 : 0)
                        + (sectionAdapter.hasFooterInSection(section) ? 1 : 0);
            }
        }

        return count;
    }

    @Override
    public int getSectionItemViewType(int section, int row) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(row)},
                this, changeQuickRedirect, false, 4124, new Class[]{Integer.TYPE, Integer.TYPE},
                Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }

        // Hidden items get view type -1 and are never passed to the wrapped adapter.
        if (isHiddenItem(section, row)) {
            return -1;
        }

        // The wrapped adapter receives the translated data position, not the displayed row; with
        // no section adapter the type is 0.
        return sectionAdapter != null ? sectionAdapter.getSectionItemViewType(section, getDataPosition(section, row)) : 0;
    }

    @Override
    public boolean hasFooterInSection(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section)}, this, changeQuickRedirect,
                false, 4133, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        return sectionAdapter.hasFooterInSection(section);
    }

    @Override
    public boolean hasHeaderInSection(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section)}, this, changeQuickRedirect,
                false, 4132, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        return sectionAdapter.hasHeaderInSection(section);
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4131, new Class[0],
                Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        if (dataAdapter != null) {
            return dataAdapter.isEmpty();
        } else if (sectionAdapter != null) {
            return sectionAdapter.isEmpty() && super.isEmpty();
        } else {
            return super.isEmpty();
        }
    }

    // Number of rows in the wrapped adapter before the given section.
    public int getSectionOffset(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section)}, this, changeQuickRedirect,
                false, 4135, new Class[]{Integer.TYPE}, Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }
        int sectionCount = sectionAdapter.getSectionCount();

        int offset = 0;
        for (int i = 0; i < sectionCount; ++i) {
            if (section == i) {
                return offset;
            }
            offset += sectionAdapter.getSectionSize(i);
        }

        return 0;
    }

    @Override
    public T getData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4129, new Class[0],
                Object.class);
        if(result.isSupported) {
            return (T) result.result;
        }
        IDataAdapter<T> adapter = dataAdapter;
        // Returns null when no data adapter has been set.
        return adapter != null ? adapter.getData() : null;
    }

    @Override
    public void notifyDataChanged(T data, boolean isRefresh) {
        if(PatchProxy.proxy(new Object[]{data, Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4128, new Class[]{Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IDataAdapter<T> adapter = dataAdapter;
        if (adapter != null) {
            // Without a data adapter the call has no effect, and the mapping is not touched here.
            adapter.notifyDataChanged(data, isRefresh);
        }
    }

    @Override
    public void remove(int position) {

    }

    @Override
    public void clear() {

    }

    public boolean isSelectable(int section, int index) {
        return true;
    }

    @Override
    public String getSectionTitle(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section)}, this, changeQuickRedirect,
                false, 4138, new Class[]{Integer.TYPE}, String.class);
        if(result.isSupported) {
            return (String) result.result;
        }
        // An empty title is returned when no section adapter is set.
        return sectionAdapter == null ? "" : sectionAdapter.getSectionTitle(section);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if(PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 4137,
                new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwarded so the wrapped adapter sees the same RecyclerView as this one.
        sectionAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if(PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 4139,
                new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        sectionAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void reset() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4136, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        rebuildSections();
    }

    @Override
    public int getSectionSize(int section) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section)}, this, changeQuickRedirect,
                false, 4126, new Class[]{Integer.TYPE}, Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }
        // An unknown section yields a null list, reported as size 0.
        List<Object> list = itemsBySection.get(section);

        return list != null ? list.size() : 0;
    }

    /**
     * Returns false for any section or row outside the mapping; for a row inside it, the stored
     * entry is passed to ListViewRefresher.isSpecialItem.
     */
    public boolean isHiddenItem(int section, int row) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section), Integer.valueOf(row)},
                this, changeQuickRedirect, false, 4125, new Class[]{Integer.TYPE, Integer.TYPE},
                Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        boolean special = false;
        if (section < 0 || section >= itemsBySection.size())
            return special;

        List<Object> sectionList = itemsBySection.get(section);
        if (sectionList == null || row < 0 || row >= sectionList.size())
            return special;

        Object item = sectionList.get(row);
        special = ListViewRefresher.isSpecialItem(item);

        return special;
    }

    public void setDataAdapter(IDataAdapter<T> dataAdapter) {
        this.dataAdapter = dataAdapter;
    }

    public void setSectionAdapter(BaseSectionedHFAdapter sectionAdapter) {
        if(PatchProxy
                .proxy(new Object[]{sectionAdapter}, this, changeQuickRedirect, false, 4120,
                        new Class[]{BaseSectionedHFAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // The observer is removed from the old adapter first, so its later changes no longer
        // rebuild this adapter's mapping.
        if (this.sectionAdapter != null) {
            this.sectionAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.sectionAdapter = sectionAdapter;
        // Registering before the rebuild means any change the new adapter reports from now on also
        // refreshes the mapping.
        this.sectionAdapter.registerAdapterDataObserver(dataObserver);

        rebuildSections();
        notifyDataSetChanged();
    }

    /**
     * Accepts one object that is both a sectioned adapter and an IDataAdapter; the data adapter is
     * assigned first, so it is already in place when setSectionAdapter rebuilds and notifies.
     */
    public <T extends BaseSectionedHFAdapter & IDataAdapter> void setAdapter(T adapter) {
        if(PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 4119,
                new Class[]{BaseSectionedHFAdapter.class}, Void.TYPE).isSupported) {
            return;
        }

        setDataAdapter(adapter);
        setSectionAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 4143, new Class[]{ViewGroup.class,
                        Integer.TYPE}, RecyclerView.ViewHolder.class);
        if(result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return sectionAdapter.onCreateFooterViewHolder(parent, viewType);
    }

    @Override
    public BaseSectionedHFAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 4144, new Class[]{ViewGroup.class,
                        Integer.TYPE}, BaseSectionedHFAdapter.HeaderViewHolder.class);
        if(result.isSupported) {
            return (BaseSectionedHFAdapter.HeaderViewHolder) result.result;
        }
        return sectionAdapter.onCreateHeaderViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect,
                false, 4121, new Class[]{ViewGroup.class, Integer.TYPE},
                RecyclerView.ViewHolder.class);
        if(result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Creation goes through the wrapped adapter's onCreateViewHolder with the same view type.
        return sectionAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int row) {
        if(PatchProxy.proxy(new Object[]{holder, Integer.valueOf(section), Integer.valueOf(row)},
                this, changeQuickRedirect, false, 4122,
                new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }

        // Only item rows are translated through getDataPosition; header and footer binding below
        // pass their arguments through unchanged.
        sectionAdapter.onBindItemViewHolder(holder, section, getDataPosition(section, row));
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this,
                changeQuickRedirect, false, 4141,
                new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        sectionAdapter.onBindFooterViewHolder(holder, position);
    }

    @Override
    public void onBindHeaderViewHolder(BaseSectionedHFAdapter.HeaderViewHolder holder, int section) {
        if(PatchProxy.proxy(new Object[]{holder, Integer.valueOf(section)}, this, changeQuickRedirect,
                false, 4142, new Class[]{BaseSectionedHFAdapter.HeaderViewHolder.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        sectionAdapter.onBindHeaderViewHolder(holder, section);
    }

    @Override
    public int getSectionCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4127, new Class[0],
                Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }
        // The section count comes from the wrapped adapter, not the mapping, and is 0 when none is
        // set.
        return sectionAdapter != null ? sectionAdapter.getSectionCount() : 0;
    }
}
