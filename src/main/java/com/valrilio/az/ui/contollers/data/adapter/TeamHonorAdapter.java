/*
 * Shows team honors. Each row has the honor title, its picture, and a FixGridView that lists the
 * seasons for that honor through a TeamHonorAdapter2 built during binding. The grid's column count
 * comes from spanCount, which starts at 4 and is read on every bind, so a setSpanCount call
 * affects only rows bound after it. getItemCount, onBindViewHolder and onCreateViewHolder each let
 * PatchProxy answer first when changeQuickRedirect supports the call.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.TeamHonorBean;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.app.utils.image.ImageLoader;

public class TeamHonorAdapter extends BaseCommonExpandMoreAdapter<TeamHonorBean.ListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Column count for each honor's season grid.
     */
    private int spanCount = 4;

    public int getSpanCount() {
        return spanCount;
    }

    // Only 2 to 4 columns are accepted.
    public void setSpanCount(int spanCount) {
        // A value outside the range is ignored without an error. For example, setSpanCount(5) or
        // setSpanCount(1) leaves the previous count in place.
        if (spanCount < 2 || spanCount > 4)
            return;
        this.spanCount = spanCount;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8096, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8095, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        TeamHonorBean.ListBean listBean = items.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.title.setText(listBean.getHonor());
        ImageLoader.loadImage(vh.logo.getContext(), vh.logo, listBean.getPicture(), ImageLoader.getThemeSetting(), null, null);
        // A fresh grid adapter is built for each bind, replacing whatever adapter a recycled
        // holder's grid held before.
        TeamHonorAdapter2 teamHonorAdapter2 = new TeamHonorAdapter2(listBean.getSeason());
        // Set on every bind, since a recycled holder's grid may still carry a column count from
        // before a setSpanCount call.
        vh.honorGrid.setNumColumns(getSpanCount());
        vh.honorGrid.setHorizontalSpacing(0);
        vh.honorGrid.setAdapter(teamHonorAdapter2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8094, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_team_honor, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView logo;
        public final FixGridView honorGrid;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            honorGrid = (FixGridView) itemView.findViewById(R.id.fgv_honor);
        }
    }
}
