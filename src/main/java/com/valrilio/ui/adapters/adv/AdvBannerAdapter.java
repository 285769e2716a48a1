/*
 * Adapts a banner carousel to an inner BannerAdapter by keeping its own list of Integer indexes
 * into that adapter and handing a copy of the list to the banner as its data. setInnerAdapter must
 * run before the banner creates, binds or attaches rows, since those calls go straight to
 * innerAdapter; it builds the indexes and registers an observer so each inner change rebuilds and
 * resyncs them. Bound positions and clicks are mapped back through the index list to the inner
 * adapter's own position and data. Entries that ListViewRefresher.isSpecialItem accepts are
 * placeholders that get view type -1 and produce no click callback.
 */
package com.valrilio.ui.adapters.adv;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告Banner的Adapter
 */


public class AdvBannerAdapter extends BannerAdapter<Object, RecyclerView.ViewHolder> implements DataSourceMarker {
    /**
     * Passed to every PatchProxy.proxy call below; each method runs its own body unless the
     * returned result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 上下文
    private final Context context;
    /**
     * Changing it through setInfiniteLoop rebuilds and resyncs the indexes; setting it to its
     * current value does nothing.
     */
    protected boolean infiniteLoop = false;
    //真实数据的索引数据
    protected List<Object> dataList = new ArrayList<>();
    //真实的adapter
    protected BannerAdapter innerAdapter;

    public AdvBannerAdapter(Context context) {
        this(context, false);
    }

    public AdvBannerAdapter(Context context, boolean infiniteLoop) {
        // No data is given to the banner here; the first list arrives through syncDatas once
        // setInnerAdapter has run.
        super(null);
        this.context = context;
        this.infiniteLoop = infiniteLoop;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4054, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // View holders are created entirely by the inner adapter, so a null innerAdapter fails
        // here.
        return (RecyclerView.ViewHolder) innerAdapter.onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, Object data, int position, int size) {
        if (PatchProxy.proxy(new Object[]{holder, data, new Integer(position), new Integer(size)}, this, changeQuickRedirect, false, 4055, new Class[]{RecyclerView.ViewHolder.class, Object.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Maps the banner position to an inner index and binds only when that index lies within
        // the inner adapter's count and has non-null data; a failed mapping gives -1 and skips
        // binding. With indexes [0, 1, 2], position 1 binds inner item 1.
        int toInnerPosition = toInnerPosition(position);
        Object innerData = toInnerPosition >= 0 && toInnerPosition < innerAdapter.getRealCount() ? innerAdapter.getData(toInnerPosition) : null;
        if (innerData == null) {
            return;
        }
        innerAdapter.onBindView(holder, innerAdapter.getData(toInnerPosition), toInnerPosition, size);
    }

    @Override
    public void setOnBannerListener(final OnBannerListener<Object> listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4056, new Class[]{OnBannerListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener is ignored, leaving any listener already set in place.
        if (listener == null) {
            return;
        }
        super.setOnBannerListener(new OnBannerListener<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnBannerClick(Object data, int position) {
                if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 4069, new Class[]{Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Placeholder rows give no callback, and the caller receives the inner
                    // adapter's data and index rather than the banner's; anything thrown while
                    // mapping or by the listener is caught and dropped.
                    if (!AdvBannerAdapter.this.isPlaceholder(position)) {
                        int originalPosition = AdvBannerAdapter.this.toInnerPosition(position);
                        listener.OnBannerClick(AdvBannerAdapter.this.innerAdapter.getData(originalPosition), originalPosition);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public int toInnerPosition(int realPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(realPosition)}, this, changeQuickRedirect, false, 4057, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Any failure, such as a position outside the index list or an entry that is not an
        // Integer, yields -1, which callers read as no inner item.
        try {
            return getOriginalPosition(realPosition, getDataList());
        } catch (Exception e) {
            return -1;
        }
    }

    public int getOriginalPosition(int position, List<Object> dataList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), dataList}, this, changeQuickRedirect, false, 4058, new Class[]{Integer.TYPE, List.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Each entry must be an Integer index written by rebuildIndexes: with indexes [0, 1, 2],
        // position 2 returns 2, while a non-Integer entry throws.
        Object entry = dataList.get(position);
        if (!(entry instanceof Integer)) {
            throw new IllegalArgumentException("getRealPosition Illegal position:" + position);
        }
        return ((Integer) entry).intValue();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4059, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The adapter position first goes through getRealPosition inherited from BannerAdapter;
        // placeholders report -1, and with no inner adapter every row reports type 0.
        int realPosition = getRealPosition(position);
        if (isPlaceholder(realPosition)) {
            return -1;
        }
        if (innerAdapter != null) {
            return innerAdapter.getItemViewType(toInnerPosition(realPosition));
        }
        return 0;
    }

    public boolean isPlaceholder(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4060, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Positions outside the index list are never treated as placeholders.
        if (position < 0 || position >= getDataList().size()) {
            return false;
        }
        return ListViewRefresher.isSpecialItem(getDataList().get(position));
    }

    @Override
    public int getRealCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4061, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Equals the inner adapter's count after rebuildIndexes, or zero when no inner adapter is
        // set.
        return getDataList().size();
    }

    public List<Object> getDataList() {
        return this.dataList;
    }

    public void setInnerAdapter(BannerAdapter real) {
        if (PatchProxy.proxy(new Object[]{real}, this, changeQuickRedirect, false, 4053, new Class[]{BannerAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        innerAdapter = real;
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
            public void onChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4068, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onChanged();
                AdvBannerAdapter.this.rebuildIndexes();
                AdvBannerAdapter.this.syncDatas();
            }
        };
        // Each notifyDataSetChanged on the inner adapter now rebuilds the indexes and pushes them
        // to the banner; the first build runs immediately so the banner has data without waiting
        // for a change.
        innerAdapter.registerAdapterDataObserver(observer);
        rebuildIndexes();
        syncDatas();
    }

    public void rebuildIndexes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears and refills in place with 0 to count minus one: an inner count of 3 gives [0, 1,
        // 2], and no inner adapter gives an empty list.
        dataList.clear();
        if (innerAdapter != null) {
            int count = innerAdapter.getRealCount();
            for (int index = 0; index < count; index++) {
                dataList.add(Integer.valueOf(index));
            }
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the index list is rebuilt; the banner keeps its previous data until syncDatas runs.
        rebuildIndexes();
    }

    @Override
    public void clear() {
    }

    @Override
    public void remove(int index) {
    }

    public void syncDatas() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new list is passed, so the banner's data is a separate object from dataList, which
        // rebuildIndexes clears in place.
        setDatas(new ArrayList<>(dataList));
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        if (PatchProxy.proxy(new Object[]{new Byte(infiniteLoop ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 4065, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.infiniteLoop != infiniteLoop) {
            this.infiniteLoop = infiniteLoop;
            rebuildIndexes();
            syncDatas();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 4066, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Attach and detach are forwarded so the inner adapter sees the same RecyclerView; both
        // need innerAdapter to be set.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 4067, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
