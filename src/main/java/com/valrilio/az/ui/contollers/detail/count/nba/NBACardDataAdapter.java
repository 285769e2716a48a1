/*
 * Adapts two parallel string lists, values and titles, into RecyclerView rows inflated from
 * layout_nba_card_data_item, each row showing the value and the title at the same position.
 * getItemCount reports rows only when both lists have the same size, which lets onBindViewHolder
 * index both lists with one position. Each of the three adapter callbacks first hands its
 * arguments to PatchProxy.proxy with the static changeQuickRedirect; when that result is marked
 * supported, it is used and the method's own body is skipped.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.ListUtils;

import java.util.List;

public class NBACardDataAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both lists are kept by reference, so changes the caller makes to them are seen at the next
     * count or binding.
     */
    private List<String> values, titles;

    public NBACardDataAdapter(List<String> values, List<String> titles) {
        this.values = values;
        this.titles = titles;
    }

    @Override
    public int getItemCount() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // When a patch handles this call, its boxed Integer is returned instead of the computed
        // count.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14169, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Example: 3 values and 3 titles give 3 rows, while 3 values and 2 titles give 0, so no
        // position can reach past the end of the shorter list.
        int count = ListUtils.getSize(this.values);
        // Both lists must be of equal length, otherwise nothing is shown
        if (count == ListUtils.getSize(this.titles)) {
            return count;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, patchRedirect, false, 14168, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The cast holds because onCreateViewHolder creates a Holder for every view type.
            Holder holder = (Holder) viewHolder;
            holder.dataText.setText(this.values.get(i));
            holder.titleText.setText(this.titles.get(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, patchRedirect, false, 14167, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Passing the parent with attachToRoot false gives the row layout params of the parent's
        // type but leaves attaching the row to RecyclerView.
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_nba_card_data_item, viewGroup, false));
    }

    /**
     * Looks up the two TextViews once per inflated row, so binding does not search the view tree
     * each time.
     */
    public final class Holder extends RecyclerView.ViewHolder {
        public TextView dataText;
        public TextView titleText;

        public Holder(View view) {
            super(view);
            this.dataText = (TextView) view.findViewById(R.id.tv_data);
            this.titleText = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
