/*
 * Shows season statistics as key and value cells, each cell sized to a quarter of the screen width
 * when its holder is created.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonInfoBean;

public class SeasonDataAdapter extends BaseCommonExpandMoreAdapter<CommonInfoBean> {

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_season_data, parent, false);
        // Inflating with the parent and false gives the view layout params, so getLayoutParams is
        // not null here. Integer division sets the width: a 1080-pixel screen gives 270-pixel
        // cells, so four cells fill one screen width. The width is fixed at creation and is not
        // worked out again on bind.
        int screenWidth = ScreenUtils2.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = screenWidth / 4;
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonInfoBean item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.titleText.setText(item.getKey());
        viewHolder.valueText.setText(item.getValue());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView valueText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.tv_title);
            this.valueText = itemView.findViewById(R.id.tv_value);
        }
    }
}
