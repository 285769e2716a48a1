/*
 * Lists team honors, one row per honor with its name, a picture loaded through ImageLoader, and a
 * CommonExpandLayout given the honor's season data and a column count. The column count defaults
 * to 3 and can be changed only within 2 to 4.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.TeamHonorBean;
import com.valrilio.az.ui.contollers.data.view.CommonExpandLayout;
import com.valrilio.app.utils.image.ImageLoader;

public class NewTeamHonorAdapter extends BaseCommonExpandMoreAdapter<TeamHonorBean.ListBean> {

    /**
     * Column count handed to each row's expand layout. It is kept between 2 and 4 by setSpanCount.
     */
    private int spanCount = 3;

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        // Values outside 2 to 4 are ignored and the previous count stays: setSpanCount(5) leaves
        // it at 3 by default.
        if(spanCount >= 2 && spanCount <= 4){
            this.spanCount = spanCount;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeamHonorBean.ListBean item = items.get(position);
        ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.title.setText(item.getHonor());
        ImageLoader.loadImage(itemHolder.logo.getContext(),itemHolder.logo, item.getPicture(),ImageLoader.getDefaultSetting(),null,null);
        // The span count is read at bind time, so a new value reaches only rows bound after the
        // change.
        itemHolder.expandLayout.setData(item.getSeason(),getSpanCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_team_honor,parent,false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public final TextView title;
        public final ImageView logo;
        public final CommonExpandLayout expandLayout;
        public final TextView times;

        /**
         * Four views are looked up, but binding fills only the title, logo and expand layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            expandLayout = (CommonExpandLayout) itemView.findViewById(R.id.expand_layout);
            times = (TextView) itemView.findViewById(R.id.tv_times);
        }
    }
}
