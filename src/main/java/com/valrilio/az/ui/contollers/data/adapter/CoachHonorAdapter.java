/*
 * Shows one card per honor group: the group's title, a logo loaded through ImageLoader with the
 * theme setting, and a single-column FixGridView that lists the group's entries through a
 * CoachHonorAdapter2. The item count comes straight from the base class's items list.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.entries.data.bean.FootballCoachInfoBean;
import com.valrilio.az.ui.views.FixGridView;

/**
 *教练-执教/荣誉-适配器
 */

public class CoachHonorAdapter extends BaseCommonExpandMoreAdapter<FootballCoachInfoBean.CoachHonorBean.ListBeanX> {

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FootballCoachInfoBean.CoachHonorBean.ListBeanX item = items.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.titleView.setText(item.getHonor());
        // The two trailing nulls are passed as given to ImageLoader.loadImage.
        ImageLoader.loadImage(viewHolder.logoView.getContext(),viewHolder.logoView,item.getPicture(), ImageLoader.getThemeSetting(),null,null);

        // 荣誉列表
        CoachHonorAdapter2 adapter = new CoachHonorAdapter2(item.getList());
        // One column with no horizontal spacing makes the grid read as a plain vertical list.
        viewHolder.honorGrid.setNumColumns(1);
        viewHolder.honorGrid.setHorizontalSpacing(0);
        viewHolder.honorGrid.setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_team_honor, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView logoView;
        public final FixGridView honorGrid;


        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            honorGrid = (FixGridView) itemView.findViewById(R.id.fgv_honor);
        }
    }
}
