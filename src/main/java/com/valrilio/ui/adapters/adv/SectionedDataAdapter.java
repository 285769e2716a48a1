/*
 * Wraps a SectionedBaseAdapter and delegates sections, items, ids, view types and headers to it.
 * It keeps a per-section list of item indexes that is rebuilt whenever a change notification
 * passes through. When built with containers, each item view sits in an inflated container whose
 * divider is hidden on the last item of a section. Section headers that are not already
 * GrayLinearLayouts are wrapped in one. IDataAdapter calls are forwarded to a separate data
 * adapter. setSectionAdapter or bindAdapter must run before the list reads counts, since that call
 * registers the observer and builds the cache.
 */
package com.valrilio.ui.adapters.adv;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import androidx.collection.SparseArrayCompat;

import com.shizhefei.mvc.IDataAdapter;
import com.nordemex.gray.GrayLinearLayout;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

// 增加分割线
public class SectionedDataAdapter<T> extends SectionedBaseAdapter
        implements SectionViewListener, WrapperListAdapter, IDataAdapter<T> {

    /**
     * 是否用带分割线的容器包裹子view
     */
    private boolean useContainers;

    /**
     * Context is not kept, and containers stay off unless the two-argument constructor is used.
     */
    public SectionedDataAdapter(Context context) {
    }

    public SectionedDataAdapter(Context context, boolean useContainers) {
        this(context);
        this.useContainers = useContainers;
    }

    private IDataAdapter<T> dataAdapter;
    private SectionedBaseAdapter sectionAdapter;
    /**
     * Maps a section number to the list of item indexes 0..n-1 in that section. It is filled only
     * by rebuildSectionItems, so it is empty until a notification runs.
     */
    private SparseArrayCompat<List<Object>> sectionItems = new SparseArrayCompat<>();
    private boolean enabled = true;
    private OnViewReadyListener listener;
    /**
     * Forwards changes of the wrapped adapter through this adapter's own notify methods, so the
     * index cache is rebuilt before observers of this adapter are told.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            SectionedDataAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            SectionedDataAdapter.this.notifyDataSetInvalidated();
        }
    };

    public void setDataAdapter(IDataAdapter<T> dataAdapter) {
        this.dataAdapter = dataAdapter;
    }

    /**
     * The observer is removed from the old adapter before switching, so the old adapter's changes
     * no longer rebuild this cache. Invalidating afterwards builds the cache for the new adapter.
     */
    public void setSectionAdapter(SectionedBaseAdapter sectionAdapter) {
        if (this.sectionAdapter != null) {
            this.sectionAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.sectionAdapter = sectionAdapter;
        if (this.sectionAdapter != null) {
            this.sectionAdapter.registerDataSetObserver(dataSetObserver);
            notifyDataSetInvalidated();
        }
    }

    /**
     * One object serves as both the data side and the section side.
     */
    public <T extends SectionedBaseAdapter & IDataAdapter> void bindAdapter(T adapter) {
        setDataAdapter(adapter);
        setSectionAdapter(adapter);
    }

    /**
     * Example: two sections with 3 and 0 items give {0:[0,1,2], 1:[]}.
     */
    private void rebuildSectionItems() {
        sectionItems.clear();
        if (sectionAdapter == null) return;
        int sectionCount = sectionAdapter.getSectionCount();
        for (int section = 0; section < sectionCount; section++) {
            List<Object> items = new ArrayList<>();
            int count = sectionAdapter.getCountForSection(section);
            for (int item = 0; item < count; item++) {
                items.add(item);
            }
            sectionItems.put(section, items);
        }
    }

    /**
     * Because the cache holds plain indexes, the mapping returns the same number: in a section
     * with 3 items, item 2 maps to 2. Negative items are passed through without a lookup.
     */
    public int toWrappedPosition(int section, int item) {
        if (item < 0) return item;
        if (isExtraItem(section, item)) return item;
        return (Integer) sectionItems.get(section).get(item);
    }

    /**
     * Out-of-range sections or items are not extra. Otherwise the stored entry decides through
     * ListViewRefresher.isSpecialItem.
     */
    public boolean isExtraItem(int section, int item) {
        if (section < 0 || section >= sectionItems.size())
            return false;
        List<Object> items = sectionItems.get(section);
        if (items == null)
            return false;
        if (item < 0 || item >= items.size())
            return false;
        return ListViewRefresher.isSpecialItem(items.get(item));
    }

    public boolean isItemEnabled(int section, int item) {
        return true;
    }

    /**
     * Counts come from the cache rather than the wrapped adapter, so they reflect the last
     * notification. A section missing from the cache counts as 0.
     */
    @Override
    public final int getCountForSection(int section) {
        List<Object> items = sectionItems.get(section);
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public T getData() {
        return dataAdapter != null ? dataAdapter.getData() : null;
    }

    @Override
    public final Object getItem(int section, int item) {
        if (isExtraItem(section, item)) {
            return sectionItems.get(section).get(item);
        }
        return sectionAdapter != null ? sectionAdapter.getItem(section, toWrappedPosition(section, item)) : null;
    }

    /**
     * Extra items get Long.MIN_VALUE, and -1 is returned when no wrapped adapter is set.
     */
    @Override
    public long getItemId(int section, int item) {
        if (isExtraItem(section, item))
            return Long.MIN_VALUE;
        return sectionAdapter != null ? sectionAdapter.getItemId(section, toWrappedPosition(section, item)) : -1;
    }

    @Override
    public final View getItemView(int section, int item, View convertView, ViewGroup parent) {
        if (useContainers) {
            View itemView = null;
            boolean nonDividerChild = false;
            // A recycled view is reused only if it is a container made here, which is recognised
            // by its DividerViewHolder2 tag.
            if (convertView != null && convertView.getTag() != null
                    && convertView.getTag() instanceof DividerViewHolder2) {
                View normalChild = null;
                // The container's first child is the wrapped item view and is offered back to the
                // wrapped adapter as its convertView.
                if (convertView instanceof ViewGroup && ((ViewGroup) convertView).getChildCount() > 0) {
                    normalChild = ((ViewGroup) convertView).getChildAt(0);
                }
                if (sectionAdapter != null) {
                    int wrappedItem = toWrappedPosition(section, item);
                    itemView = sectionAdapter.getItemView(section, wrappedItem, normalChild, parent);
                    nonDividerChild = itemView instanceof NonDividerItem;
                    // Only a returned view marked ContainerItem replaces child 0; otherwise the
                    // container keeps its current child.
                    if (itemView instanceof ContainerItem && convertView instanceof ViewGroup
                            && ((ViewGroup) convertView).getChildCount() > 0) {
                        ((ViewGroup) convertView).removeViewAt(0);
                        // A view can have only one parent, so it is detached first; addView would
                        // throw if it were still attached elsewhere.
                        detachFromParent(itemView);
                        ((ViewGroup) convertView).addView(itemView, 0);
                    }
                }
            } else {
                // With no reusable container, the wrapped adapter gets a null convertView and
                // builds a new item view. That view is then placed into a newly inflated
                // container.
                itemView = null;
                if (sectionAdapter != null) {
                    int wrappedItem = toWrappedPosition(section, item);
                    itemView = sectionAdapter.getItemView(section, wrappedItem, itemView, parent);
                }
                nonDividerChild = itemView instanceof NonDividerItem;

                // 一次性准备好容器及内容
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_sectioned_adapter_divider_container, parent, false);
                DividerViewHolder2 vh = new DividerViewHolder2(convertView);
                if (vh.container != null) {
                    detachFromParent(itemView);
                    vh.container.addView(itemView, 0);
                }
                convertView.setTag(vh);
            }

            // 设置分割线可见性
            if (convertView != null && convertView.getTag() instanceof DividerViewHolder2) {
                DividerViewHolder2 vh = (DividerViewHolder2) convertView.getTag();
                // Example: with 3 items, items 0 and 1 show the divider and item 2 hides it. Items
                // marked NonDividerItem never show one.
                int count = getCountForSection(section);
                if (vh.divider != null) {
                    vh.divider.setVisibility(item < count - 1 && !nonDividerChild ? View.VISIBLE : View.GONE);
                }
            }
            // The listener receives the container, not the inner item view.
            if (listener != null) {
                listener.onItemViewReady(section, item, convertView, parent);
            }
            return convertView;
        } else {
            return getWrappedItemView(section, item, convertView, parent);
        }
    }

    private static void detachFromParent(View view) {
        if (view == null) return;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Without containers, the wrapped adapter's view is returned as is, and the listener is not
     * called.
     */
    public final View getWrappedItemView(int section, int item, View convertView, ViewGroup parent) {
        if (sectionAdapter != null) {
            int wrappedItem = toWrappedPosition(section, item);
            return sectionAdapter.getItemView(section, wrappedItem, convertView, parent);
        }
        return null;
    }

    /**
     * Extra items report view type -1, and 0 is used when no wrapped adapter is set.
     */
    @Override
    public final int getItemViewType(int section, int item) {
        if (isExtraItem(section, item))
            return -1;
        return sectionAdapter != null ? sectionAdapter.getItemViewType(section, toWrappedPosition(section, item)) : 0;
    }

    @Override
    public final int getItemViewTypeCount() {
        return sectionAdapter != null ? sectionAdapter.getItemViewTypeCount() : 0;
    }

    @Override
    public int getSectionCount() {
        return sectionAdapter != null ? sectionAdapter.getSectionCount() : 0;
    }

    /**
     * Holds the container that receives the item view and the divider whose visibility is set per
     * position.
     */
    public static class DividerViewHolder2 {
        ViewGroup container;
        View divider;

        public DividerViewHolder2(View view) {
            container = (ViewGroup) view.findViewById(R.id.item_sectioned_adapter_container);
            divider = view.findViewById(R.id.item_sectioned_adapter_divider);
        }
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (sectionAdapter != null) {
            // A recycled wrapper made here hands its wrapped header back to the wrapped adapter.
            View wrapper = null;
            // The tag on the container id marks wrappers made here, so a GrayLinearLayout built by
            // the wrapped adapter is not unwrapped.
            View headerConvertView = convertView;
            if (convertView instanceof GrayLinearLayout
                    && convertView.getTag(R.id.item_sectioned_adapter_container) != null
                    && ((GrayLinearLayout) convertView).getChildCount() > 0) {
                wrapper = convertView;
                headerConvertView = ((GrayLinearLayout) convertView).getChildAt(0);
            }
            View view = sectionAdapter.getSectionHeaderView(section, headerConvertView, parent);
            // A header that is not already a GrayLinearLayout gets a wrapper, reused when the
            // recycled header comes back. A null header stays null and still reaches the listener.
            if (wrapper != null && view == headerConvertView) {
                // The wrapped adapter reused the inner header, so the existing wrapper is returned
                // and no new wrapper is built.
                view = wrapper;
            } else if (!(view instanceof GrayLinearLayout) && view != null) {
                GrayLinearLayout grayLinearLayout = new GrayLinearLayout(view.getContext());
                grayLinearLayout.setTag(R.id.item_sectioned_adapter_container, Boolean.TRUE);
                grayLinearLayout.addView(view);
                view = grayLinearLayout;
            }
            if (listener != null) {
                listener.onSectionHeaderReady(section, view, parent);
            }
            return view;
        } else {
            return null;
        }
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return sectionAdapter;
    }

    /**
     * A set data adapter decides alone. Otherwise the wrapped adapter and the base class must both
     * be empty.
     */
    @Override
    public boolean isEmpty() {
        if (dataAdapter != null) {
            return dataAdapter.isEmpty();
        }
        if (sectionAdapter != null) {
            return sectionAdapter.isEmpty() && super.isEmpty();
        }
        return super.isEmpty();
    }

    /**
     * With no data adapter set, new data is dropped.
     */
    @Override
    public void notifyDataChanged(T data, boolean isRefresh) {
        if (dataAdapter != null) {
            dataAdapter.notifyDataChanged(data, isRefresh);
        }
    }

    @Override
    public void clear() {
        // do nothing
    }

    @Override
    public void remove(int position) {
        // do nothing
    }

    @Override
    public void reset() {

    }

    /**
     * The cache is rebuilt before observers are notified, so they read the new counts.
     */
    @Override
    public void notifyDataSetChanged() {
        rebuildSectionItems();
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        rebuildSectionItems();
        super.notifyDataSetInvalidated();
    }

    /**
     * Notifies only on a real change, so repeated calls with the same value do not rebuild the
     * cache.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyDataSetChanged();
        }
    }

    public void setListener(OnViewReadyListener listener) {
        this.listener = listener;
    }

    public interface ContainerItem {
    }

    public interface NonDividerItem {
    }

    public interface OnViewReadyListener {
        void onItemViewReady(int section, int item, View convertView, ViewGroup parent);

        void onSectionHeaderReady(int section, View view, ViewGroup parent);
    }
}
