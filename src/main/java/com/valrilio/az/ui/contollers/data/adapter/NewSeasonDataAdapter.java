/*
 * Lists season statistic entries, one row per entry with four texts: project as the title,
 * opponent as the subtitle, the date, and the value at the right edge. Rows are inflated in
 * onCreateViewHolder and refilled in onBindViewHolder from the inherited items list by position.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerInfoBean;

public class NewSeasonDataAdapter extends BaseCommonExpandMoreAdapter<NewBasketballPlayerInfoBean.SeasonDataBean.NewTabItemBean> {

    @Override
    public int getItemCount() {
        // Row count equals the size of items, so position indexes items directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewBasketballPlayerInfoBean.SeasonDataBean.NewTabItemBean item = items.get(position);
        ViewHolder itemHolder = (ViewHolder) holder;
        // The bean's public fields are read directly rather than through getters.
        itemHolder.title.setText(item.project);
        itemHolder.subTitle.setText(item.opponent);
        itemHolder.date.setText(item.date);
        itemHolder.rightValue.setText(item.value);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the row itself while the parent
        // still supplies its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_season_data_new, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView subTitle;
        public TextView date;
        public TextView rightValue;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            subTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            rightValue = (TextView) itemView.findViewById(R.id.tv_right_value);
        }
    }
}
