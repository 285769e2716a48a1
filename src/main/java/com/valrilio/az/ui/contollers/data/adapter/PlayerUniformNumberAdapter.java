/*
 * Lists a player's jersey numbers as rows of season, team and number, one per bean in the
 * inherited items list. onCreateViewHolder inflates the row from the parent's Context, and
 * onBindViewHolder copies the bean's three strings into the holder's views. Calls go to a
 * PatchProxy patch first when one reports isSupported.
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

public class PlayerUniformNumberAdapter extends BaseCommonExpandMoreAdapter<FootballPlayerInfoBean.JerseyNumberBean.ListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8053, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 8052, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        FootballPlayerInfoBean.JerseyNumberBean.ListBean listBean = this.items.get(i);
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        viewHolder2.season.setText(listBean.getSeason());
        viewHolder2.team.setText(listBean.getTeam());
        // Prefixes a hash mark, so a number of "10" shows as "#10". String.concat throws a
        // NullPointerException if getNumber returns null.
        viewHolder2.number.setText("#".concat(listBean.getNumber()));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 8051, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Uses the parent's Context on each call, and attachToRoot is false because RecyclerView
        // adds the row.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_player_unifoem_number, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView number;
        public final TextView season;
        public final TextView team;

        public ViewHolder(View view) {
            super(view);
            // The season text goes into the view with id tv_time, so the field names and layout
            // ids don't match one to one.
            this.season = (TextView) view.findViewById(R.id.tv_time);
            this.team = (TextView) view.findViewById(R.id.tv_team);
            this.number = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
