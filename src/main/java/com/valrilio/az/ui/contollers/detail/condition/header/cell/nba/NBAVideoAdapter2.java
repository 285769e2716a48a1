/*
 * List adapter that shows each video entry's title in its own row and forwards row taps to an
 * optional OnItemClickListener. Data arrives as an array through setData, which replaces the
 * backing list without notifying, so the owner calls notifyDataSetChanged after it. Views come
 * from their own item layout, and each ViewHolder looks up the title TextView once when it is
 * created. Each overridden method and setData first give PatchProxy the chance to supply the
 * result.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.nba.ConditionVideoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NBAVideoAdapter2 extends RecyclerView.Adapter<NBAVideoAdapter2.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looks up the tv_item TextView once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_item);
        }

    }

    /**
     * Backing list whose size getItemCount reports unless a patch supplies the count.
     */
    private List<ConditionVideoEntity.Data> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    NBAVideoAdapter2(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12752, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return this.items.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 12751, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Entries are indexed directly by adapter position. A null entry gets neither text nor a
        // new click listener.
        final ConditionVideoEntity.Data data = items.get(i);
        if (data != null) {
            String text = data.title;
            TextView titleView = (TextView) viewHolder.itemView.findViewById(R.id.tv_item);
            titleView.setText(text);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12754, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    } else if (itemClickListener != null) {
                        // The position is read when the tap happens, so it reflects where the
                        // holder is now rather than the index it was bound at. It is
                        // RecyclerView.NO_POSITION if the holder is no longer bound.
                        itemClickListener.onItemClick(viewHolder.getAdapterPosition(), data);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 12750, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        } else {
            View vi = inflater.inflate(R.layout.item_condition_video_item2, parent, false);
            return new ViewHolder(vi) {
            };
        }
    }

    public void setData(ConditionVideoEntity.Data[] group) {
        if (PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 12753, new Class[]{ConditionVideoEntity.Data[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Null input keeps the old items. Otherwise the list is cleared and refilled in array
        // order, so duplicates become separate rows.
        if (group == null) return;
        this.items.clear();
        this.items.addAll(Arrays.asList(group));
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ConditionVideoEntity.Data data);
    }

    /**
     * Read when a tap happens rather than at bind time, so setting it after rows are bound still
     * takes effect. While it is null, taps do nothing.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
