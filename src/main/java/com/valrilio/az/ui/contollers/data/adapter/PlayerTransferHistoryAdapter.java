/*
 * Shows a player's transfer history as RecyclerView rows of date, source team, destination team
 * and fee, one row per bean in the inherited items list. It keeps no Context field and attaches no
 * click handling, so its rows are display only. Each method defers to a PatchProxy patch first
 * when that patch reports isSupported.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballPlayerInfoBean;

public class PlayerTransferHistoryAdapter extends BaseCommonExpandMoreAdapter<FootballPlayerInfoBean.TransfersBean.ListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8050, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // One row per bean; an empty list yields no rows.
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 8049, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        FootballPlayerInfoBean.TransfersBean.ListBean listBean = this.items.get(i);
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        viewHolder2.time.setText(listBean.getDate());
        viewHolder2.from.setText(listBean.getFrom_team());
        viewHolder2.to.setText(listBean.getTo_team());
        // The fee string is shown as given, with no formatting or fallback for empty values.
        viewHolder2.salary.setText(listBean.getFee());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 8048, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The parent's Context is read on each call, so no field is needed. attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_player_transfer_history, viewGroup, false));
    }

    /**
     * Holds the four TextViews, found once per inflated row and reused across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView from;
        public final TextView salary;
        public final TextView time;
        public final TextView to;

        public ViewHolder(View view) {
            super(view);
            this.time = (TextView) view.findViewById(R.id.tv_time);
            this.from = (TextView) view.findViewById(R.id.tv_from);
            this.to = (TextView) view.findViewById(R.id.tv_to);
            this.salary = (TextView) view.findViewById(R.id.tv_salary);
        }
    }
}
