/*
 * Wraps a BaseAdapter for a list and keeps one position entry per wrapped row, rebuilt from the
 * wrapped adapter's count on every change or invalidation notice. An observer on the wrapped
 * adapter sends its changes through this adapter's own notify methods, so the entries are rebuilt
 * before this adapter's observers hear of it. Position calls first ask isAdvItem, then map the
 * position through toWrappedPosition and pass it to the wrapped adapter. Data calls (getData,
 * notifyDataChanged, isEmpty) go to a separate IDataAdapter, which setAdapter points at the same
 * object.
 */
package com.valrilio.ui.adapters.adv;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdvWrapperAdapter<T> extends BaseAdapter implements DataSourceMarker, WrapperListAdapter, IDataAdapter<T> {

    private static final int DEFAULT_TYPE = 0;

    /**
     * May be null, in which case getData returns null and notifyDataChanged does nothing.
     */
    private IDataAdapter<T> dataAdapter;

    private BaseAdapter wrappedAdapter;

    private boolean enabled = false;
    /**
     * Holds Integer entries; with a wrapped count of 3 it becomes [0, 1, 2]. Until the first
     * notify after a wrapped adapter is set, it is empty and getCount is 0.
     */
    private List<Object> items = new ArrayList<>();

    public AdvWrapperAdapter(Context context) {
        super();
    }


    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void setWrappedAdapter(BaseAdapter wrappedAdapter) {
        // Unregister the old adapter so its later changes stop rebuilding this adapter's entries.
        if (this.wrappedAdapter != null) {
            this.wrappedAdapter.unregisterDataSetObserver(observer);
        }
        this.wrappedAdapter = wrappedAdapter;
        if (wrappedAdapter != null) {
            wrappedAdapter.registerDataSetObserver(observer);
            // Invalidation rebuilds the entries from the new adapter's count and tells lists to
            // drop their old views.
            notifyDataSetInvalidated();
        }
    }

    /**
     * The argument fills both roles, data source and view provider.
     */
    public <T extends BaseAdapter & IDataAdapter> void setAdapter(T adapter) {
        setDataAdapter(adapter);
        setWrappedAdapter(adapter);
    }

    @Override
    public final int getCount() {
        // Reports the entry count from the last rebuild, not a live wrapped count.
        return items.size();
    }

    @Override
    public T getData() {
        return dataAdapter != null ? dataAdapter.getData() : null;
    }

    @Override
    public final Object getItem(int position) {
        if (isAdvItem(position)) {
            return items.get(position);
        } else if (wrappedAdapter != null) {
            return wrappedAdapter.getItem(toWrappedPosition(position));
        }
        return null;
    }


    @Override
    public long getItemId(int position) {
        if (isAdvItem(position)) {
            // Ad rows share one fixed id.
            return Long.MIN_VALUE;
        } else if (wrappedAdapter != null) {
            return wrappedAdapter.getItemId(toWrappedPosition(position));
        }
        return -1;
    }

    @Override
    public final int getItemViewType(int position) {
        if (isAdvItem(position)) {
            // Android's AdapterView treats view type -1 as ignored, so these rows' views are not
            // recycled.
            return AdvItemActions.ADV_TYPE;
        } else if (wrappedAdapter != null) {
            return wrappedAdapter.getItemViewType(toWrappedPosition(position));
        }
        return DEFAULT_TYPE;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Local copy so the null check and the call use the same adapter.
        BaseAdapter adapter = wrappedAdapter;
        if (adapter != null) {
            // Ad positions map to themselves, so every row's view comes from the wrapped adapter.
            int wrappedPosition = toWrappedPosition(position);
            return adapter.getView(wrappedPosition, convertView, parent);
        }
        return null;
    }

    @Override
    public final int getViewTypeCount() {
        // Without a wrapped adapter, one type is reported to match DEFAULT_TYPE.
        return wrappedAdapter != null ? wrappedAdapter.getViewTypeCount() : 1;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    public boolean isEmpty() {
        // The data adapter decides first. BaseAdapter's isEmpty is getCount() == 0, so the
        // fallback checks the rebuilt entries.
        if (dataAdapter != null) {
            return dataAdapter.isEmpty();
        }

        if (wrappedAdapter != null) {
            return wrappedAdapter.isEmpty() && super.isEmpty();
        } else {
            return super.isEmpty();
        }

    }

    @Override
    public void notifyDataChanged(T data, boolean isRefresh) {
        if (dataAdapter != null) {
            dataAdapter.notifyDataChanged(data, isRefresh);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuild first so observers reading getCount see the new size.
        refreshItems();
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        refreshItems();
        super.notifyDataSetInvalidated();
    }

    @Override
    public void clear() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void remove(int position) {
    }

    /**
     * @return position 是否为广告项目
     */
    public boolean isAdvItem(int position) {
        // Out-of-range positions count as ordinary rows.
        if (position >= 0 && position < items.size()) {
            return ListViewRefresher.isSpecialItem(items.get(position));
        }
        return false;
    }

    public void setDataAdapter(IDataAdapter<T> dataAdapter) {
        this.dataAdapter = dataAdapter;
    }

    /*
     * 重建位置映射：被封装Adapter的每个位置对应一项
     * */
    private void refreshItems() {
        items.clear();
        BaseAdapter wrappedAdapter = this.wrappedAdapter;
        if (wrappedAdapter != null) {
            int count = wrappedAdapter.getCount();
            for (int i = 0; i < count; i++) {
                items.add(i);
            }
        }
    }


    public void setAdvEnabled(boolean enabled) {
        // Notifies only on a real change, which avoids a needless rebuild and refresh.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyDataSetChanged();
        }
    }


    public int toWrappedPosition(int adapterPosition) {
        // Ad positions are returned unchanged. Other positions read the stored Integer; after a
        // rebuild, index i holds i, so position 2 maps to 2.
        if (isAdvItem(adapterPosition)) {
            return adapterPosition;
        }
        int wrappedPosition = (Integer) items.get(adapterPosition);
        return wrappedPosition;
    }


}
