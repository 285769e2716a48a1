/*
 * Shows another HFAdapter's rows through this adapter using positionList, whose entry at each row
 * holds the wrapped adapter's position for that row. rebuildPositions fills it with 0 to
 * itemCount-1. The observer registered by setWrappedAdapter rebuilds it and re-sends each change
 * with the start shifted by getHeadSize. View types, view holder creation, binding and
 * attach/detach go to the wrapped adapter, while getData, isEmpty and notifyDataChanged go to an
 * optional IDataAdapter. Each method first offers the call to PatchProxy and returns its result,
 * skipping the body, when isSupported is true.
 */
package com.valrilio.ui.adapters.adv;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecycleAdvAdapter<T> extends HFAdapter implements DataSourceMarker,IDataAdapter<T>  {
    /**
     * Passed to every PatchProxy.proxy call in the outer class and shared by all instances; the
     * anonymous observer has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private boolean enabled;
    // Maps each row of this adapter to a position in the wrapped adapter
    protected List<Object> positionList = new ArrayList<Object>();
    /**
     * Optional target for getData, isEmpty and notifyDataChanged; when null, getData returns null
     * and notifyDataChanged does nothing.
     */
    private IDataAdapter<T> dataAdapter;
    /**
     * Binding, view holder creation and attach/detach dereference this without a null check, so
     * setWrappedAdapter or bindAdapter must run before the RecyclerView uses this adapter.
     */
    protected HFAdapter wrappedAdapter;
    /**
     * Registered only on wrappedAdapter; each callback brings positionList up to date before
     * notifying this adapter, so the RecyclerView reads a count that matches the change.
     */
    private RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4116, new Class[0], void.class)
                    .isSupported) {
                return;
            }
            super.onChanged();
            rebuildPositions();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, false, 4117, new Class[]{int.class, int.class}, void.class)
                    .isSupported) {
                return;
            }
            // An empty range moves nothing, and returning early also skips a lookup of
            // positionStart that could fall past the end of positionList and throw.
            if (itemCount == 0) {
                return;
            }
            rebuildPositions();
            // With getHeadSize 1 and positionStart 2, positionList is [0,1,2,...], so entry 2 is
            // at index 2 and the change is sent for row 3.
            int adapterPosition = getAdapterPosition(positionStart);
            notifyItemRangeChanged(adapterPosition, itemCount);

        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, false, 4118, new Class[]{int.class, int.class}, void.class)
                    .isSupported) {
                return;
            }
            if (itemCount == 0) {
                return;
            }
            // Rebuilding first makes the inserted positions exist: with 3 items and 2 inserted at
            // 3, the rebuilt list is [0..4], so the lookup of 3 succeeds instead of throwing.
            rebuildPositions();

            int adapterPosition = getAdapterPosition(positionStart);
            notifyItemRangeInserted(adapterPosition, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, false, 4119, new Class[]{int.class, int.class}, void.class)
                    .isSupported) {
                return;
            }
            if (itemCount == 0) {
                return;
            }
            // Look up before the rebuild, while the removed start position is still in positionList.
            int adapterPosition = getAdapterPosition(positionStart);
            // With 5 items and 2 removed at 3, the rebuilt list is [0,1,2], so looking up 3 after
            // this line would throw.
            rebuildPositions();
            notifyItemRangeRemoved(adapterPosition, itemCount);
        }
    };


    public RecycleAdvAdapter(Context context) {
        this(context, false, false);
    }

    public RecycleAdvAdapter(Context context, boolean pinViewPager, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    public void setWrappedAdapter(HFAdapter adapter) {
        // Each proxy call passes its arguments, their types and the return type; when a
        // replacement handles the call, the method returns at once.
        if (PatchProxy.proxy(
                new Object[]{adapter},
                this,
                changeQuickRedirect,
                false,
                4096,
                new Class[]{HFAdapter.class},
                void.class
        ).isSupported) {
            return;
        }
        this.wrappedAdapter = adapter;
        // Every later change in the adapter reaches the observer, which keeps positionList in
        // step.
        adapter.registerAdapterDataObserver(observer);
        // Needs wrappedAdapter set on the line above, because the rebuild reads its item count.
        rebuildPositions();
        // The whole list is refreshed because the rows now come from a different source.
        notifyDataSetChanged();

    }

    public <T extends HFAdapter & IDataAdapter> void bindAdapter(T adapter) {
        if (PatchProxy.proxy(
                new Object[]{adapter},
                this,
                changeQuickRedirect,
                false,
                4095,
                new Class[]{HFAdapter.class},
                void.class
        ).isSupported) {
            return;
        }
        // The data adapter is set first, so it is already in place when setWrappedAdapter notifies
        // the RecyclerView.
        setDataAdapter((IDataAdapter) adapter);
        setWrappedAdapter(adapter);
    }

    public int getAdapterPosition(int realPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(realPosition)}, this, changeQuickRedirect, false, 4100,
                new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Because positionList is the identity map, the result is getHeadSize plus realPosition,
        // e.g. 2 headers and position 3 give 5.
        int position = findAdapterPosition(realPosition, getDataList());

        return position;
    }

    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4106,
                new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Returns the Integer position stored in positionList, not an object from the wrapped
        // adapter.
        return getDataList().get(position);
    }

    public int getItemPosition(int adapterPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(adapterPosition)}, this, changeQuickRedirect, false, 4099,
                new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Rows flagged by isDataItem keep their own index; other rows use the wrapped position
        // stored in positionList, unboxed from Integer.
        if (isDataItem(adapterPosition)) {
            return adapterPosition;
        }
        return (int) getDataList().get(adapterPosition);
    }

    public int getRealPosition(int adapterPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(adapterPosition)}, this, changeQuickRedirect, false, 4102,
                new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int position = findRealPosition(adapterPosition, getDataList());
        return position;
    }

    public int findRealPosition(int position, List<Object> positionList) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{new Integer(position), positionList},
                this,
                changeQuickRedirect,
                false,
                4103,
                new Class[]{int.class, List.class},
                int.class
        );
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Indexes positionList directly with no header offset; an index outside the list makes
        // ArrayList.get throw IndexOutOfBoundsException.
        Object entry = positionList.get(position);
        int realPosition = -1;

        // Only Integer entries map to a wrapped position; any other entry, including null, is
        // rejected.
        if (entry != null && entry instanceof Integer) {
            realPosition = ((Integer) entry).intValue();
        } else {
            throw new IllegalArgumentException("getRealPosition Illegal position:" + position);
        }
        return realPosition;
    }

    public boolean isDataItem(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 4105,
                new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Out-of-range indexes, including negative ones, are never treated as data items.
        if (index >= 0 && index < getDataList().size()) {
            return ListViewRefresher.isSpecialItem(getDataList().get(index));
        }
        return false;
    }

    @Override
    public T getData() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4109, new Class[0],
                Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // The wrapped adapter is not consulted here; without a data adapter the result is null.
        if (dataAdapter != null) {
            return dataAdapter.getData();
        }
        return null;
    }

    /**
     * Returns the live field, so callers that change this list change the row mapping too.
     */
    public List<Object> getDataList() {
        return positionList;

    }


    @Override
    public int getItemCountHF() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4107, new Class[0],
                int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // One row per positionList entry; header and footer counts are not added here.
        return getDataList().size();
    }


    @Override
    public int getItemViewTypeHF(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4104,
                new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Rows flagged by isDataItem get type -1; others take the wrapped adapter's type at the
        // mapped position, and 0 is used while no wrapped adapter is set.
        if (isDataItem(position)) {
            return -1;
        }
        if (wrappedAdapter != null) {
            return wrappedAdapter.getItemViewType(getItemPosition(position));
        }
        return 0;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, int index) {

        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(index)}, this, changeQuickRedirect, false, 4098,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The holder is bound by the wrapped adapter at the position that getItemPosition maps
        // this row to.
        wrappedAdapter.onBindViewHolder(viewHolder, getItemPosition(index));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup viewGroup, int viewType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect,
                false, 4097, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // viewType is passed on unchanged, so the wrapped adapter also receives -1 for rows
        // flagged by isDataItem.
        return wrappedAdapter.onCreateViewHolder(viewGroup, viewType);
    }


    @Override
    public boolean isEmpty() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4110, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The data adapter's answer wins; then an empty wrapped adapter counts as empty; with
        // neither set the adapter is empty.
        if (dataAdapter != null) {
            return dataAdapter.isEmpty();
        }
        if (wrappedAdapter != null) {
            return wrappedAdapter.getItemCount() == 0;
        }
        return true;
    }


    @Override
    public void notifyDataChanged(T newData, boolean isRefresh) {

        // The boolean travels to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{newData, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4108,
                new Class[]{Object.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // positionList is not rebuilt here; it changes only through the observer, reset,
        // rebuildPositions or refreshPositions.
        if (dataAdapter != null) {
            dataAdapter.notifyDataChanged(newData, isRefresh);
        }
    }


    @Override
    public void remove(int position) {
    }


    @Override
    public void clear() {
    }

    @Override
    public void reset() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4113, new Class[0], void.class).isSupported) {
            return;
        }
        // Rebuilds the map without notifying the RecyclerView, so callers must send their own
        // notification.
        rebuildPositions();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 4114,
                new Class[]{RecyclerView.class}, void.class).isSupported) {
            return;
        }
        // Attach and detach are forwarded so the wrapped adapter gets the same lifecycle calls as
        // if it were set directly.
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {

        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 4115,
                new Class[]{RecyclerView.class}, void.class).isSupported) {
            return;
        }
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    public int findAdapterPosition(int realPosition, List<Object> positionList) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{new Integer(realPosition), positionList},
                this,
                changeQuickRedirect,
                false,
                4101,
                new Class[]{int.class, List.class},
                int.class
        );
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A linear scan for the entry equal to realPosition; the first match wins, and the header
        // count is added to turn the index into a row.
        for (int i = 0; i < positionList.size(); i++) {
            Object entry = positionList.get(i);
            if (entry != null && entry instanceof Integer && realPosition == ((Integer) entry).intValue()) {
                return getHeadSize() + i;
            }
        }
        // Reached when no entry matches, e.g. a position at or past the wrapped count after a
        // removal.
        throw new IllegalArgumentException("getAdapterPosition Illegal position:" + realPosition);
    }

    public void rebuildPositions() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4111, new Class[0], void.class).isSupported) {
            return;
        }
        // Clearing first means a missing wrapped adapter leaves zero rows rather than stale ones.
        positionList.clear();
        if (wrappedAdapter == null) {
            return;
        }
        // Fills 0 to itemCount-1, e.g. 3 items give [0,1,2]; no RecyclerView notification is sent
        // from here.
        int itemCount = wrappedAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            positionList.add(Integer.valueOf(i));
        }
    }

    public void refreshPositions() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4112, new Class[0], void.class).isSupported) {
            return;
        }
        // Produces the same identity map as rebuildPositions, also without sending any
        // notification.
        positionList.clear();
        if (wrappedAdapter == null) {
            return;
        }
        int itemCount = wrappedAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            positionList.add(Integer.valueOf(i));
        }

    }

    /**
     * Only stores the reference; no observer is registered and positionList is unchanged.
     */
    public void setDataAdapter(IDataAdapter<T> dataAdapter) {
        this.dataAdapter = dataAdapter;
    }


}
