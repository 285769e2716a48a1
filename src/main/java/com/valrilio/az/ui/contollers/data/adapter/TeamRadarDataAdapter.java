/*
 * Binds basketball team ranking entries to a three-text cell from item_radar_data: value into
 * tv_num, text into tv_project and subtext into tv_rank. onCreateViewHolder inflates the cell and
 * records the parent's context. onBindViewHolder fills the cell from the item at that position,
 * and getItemCount follows the inherited items list. Each override first lets PatchProxy return a
 * patched result when changeQuickRedirect supports the call.
 */
package com.valrilio.az.ui.contollers.data.adapter;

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
import com.valrilio.az.entries.data.bean.BasketballTeamDataBean;

public class TeamRadarDataAdapter extends BaseCommonExpandMoreAdapter<BasketballTeamDataBean.DataRankingBean.ListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored in onCreateViewHolder but only used there to get the inflater.
     */
    private Context context;

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8106, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8105, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        ViewHolder vh = (ViewHolder) holder;
        BasketballTeamDataBean.DataRankingBean.ListBean item = items.get(position);
        // All three texts are set on every bind, so a recycled cell shows no text left from an
        // earlier item.
        vh.valueView.setText(item.getValue());
        vh.textView.setText(item.getText());
        vh.subtextView.setText(item.getSubtext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8104, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_radar_data, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView valueView;
        public final TextView textView;
        public final TextView subtextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The field names differ from the layout ids: valueView is tv_num, textView is
            // tv_project and subtextView is tv_rank.
            valueView = (TextView) itemView.findViewById(R.id.tv_num);
            textView = (TextView) itemView.findViewById(R.id.tv_project);
            subtextView = (TextView) itemView.findViewById(R.id.tv_rank);
        }
    }
}
