/*
 * Lists a player's honors. Each row shows the honor title and its logo. It also nests a one-column
 * FixGridView, filled by PlayerHonorAdapter2 from that honor's own sub-list.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballPlayerInfoBean;
import com.valrilio.az.ui.views.FixGridView;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * 球员荣誉
 */
public class PlayerHonorAdapter extends BaseCommonExpandMoreAdapter<FootballPlayerInfoBean.HonorBean.ListBean> {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_honor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FootballPlayerInfoBean.HonorBean.ListBean honorBean = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(honorBean.getHonor());
        ImageLoader.loadImage(viewHolder.logo.getContext(), viewHolder.logo,honorBean.getPicture(), ImageLoader.getThemeSetting(), null, null);
        // A new inner adapter is built on every bind, so a recycled row never keeps a previous
        // honor's sub-list.
        PlayerHonorAdapter2 adapter = new PlayerHonorAdapter2(honorBean.getList());
        viewHolder.honorGrid.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView logo;
        public final FixGridView honorGrid;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_title);
            logo = (ImageView) view.findViewById(R.id.iv_logo);
            honorGrid = (FixGridView) view.findViewById(R.id.fgv_honor);
            // The column count is fixed to one when the holder is made, so every nested grid is a
            // single vertical column.
            honorGrid.setNumColumns(1);
        }
    }
}
