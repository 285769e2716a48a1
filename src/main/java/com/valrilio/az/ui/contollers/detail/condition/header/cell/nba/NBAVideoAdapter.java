/*
 * Grid adapter that shows one text tile per video entry, fills them from setData and reports taps
 * to an optional OnItemClickListener. The grid's span count is read once from the layout manager
 * in the constructor. onBindViewHolder uses it to turn a row and column into an index in the flat
 * item list. setData replaces the list contents without sending any change notification, so the
 * caller refreshes the grid afterwards. Each overridden method and setData first offer the call to
 * PatchProxy, and they return the patched result when PatchProxy reports it as supported.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.nba.ConditionVideoEntity;
import com.valrilio.az.ui.views.recycler.GridAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class NBAVideoAdapter extends GridAdapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;


    private final LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    /**
     * Captured at construction, so the index arithmetic in onBindViewHolder keeps using this value
     * even if the layout manager's span count changes later.
     */
    private int spanCount;

    public NBAVideoAdapter(GridLayoutManager layoutManager, LayoutInflater inflater) {
        super(layoutManager);
        this.inflater = inflater;
        this.spanCount = layoutManager.getSpanCount();
    }


    /**
     * Backing list that setData refills in place; its size is the item count unless a patch
     * supplies one.
     */
    private List<ConditionVideoEntity.Data> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12747, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return this.items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12746, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View vi = inflater.inflate(R.layout.item_condition_video_item, parent, false);
        return new RecyclerView.ViewHolder(vi) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, final int column) {
        Object[] objArr = {holder, new Integer(row), new Integer(column)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 12745, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // index in the flat item list from grid row and column
        final int position = spanCount * row + column;
        // With spanCount 3, row 2 and column 1 the position is 3*2+1 = 7, the eighth item. A null
        // entry leaves the tile's text as it was, but the tile still gets a click listener.
        final ConditionVideoEntity.Data data = items.get(position);
        if (data != null) {
            String text = data.tip_text;
            TextView titleView = (TextView) holder.itemView.findViewById(R.id.tv_item);
            titleView.setText(text);
        }
        // The listener is replaced on every bind and captures this bind's position and data, so a
        // recycled tile reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12749, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, data);
                }
            }
        });
    }


    public void setData(ConditionVideoEntity.Data[] group) {
        if (PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 12748, new Class[]{ConditionVideoEntity.Data[].class}, Void.TYPE).isSupported) {
            return;
        }
        // A null array leaves the current items in place. Otherwise the list is cleared and
        // refilled in array order, including null or duplicate entries, and nothing is notified.
        if (group == null) return;
        this.items.clear();
        this.items.addAll(Arrays.asList(group));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Receives the flat index computed in onBindViewHolder and the entry at it, which is null when
     * the array held a null there.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ConditionVideoEntity.Data data);
    }
}
