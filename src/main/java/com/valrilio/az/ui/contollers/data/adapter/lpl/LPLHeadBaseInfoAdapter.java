/*
 * Lays out base-info name and value pairs as equal-width cells, with each cell's width derived
 * from the screen width rather than taken from the layout.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.utils.ScreenUtils2;

public class LPLHeadBaseInfoAdapter extends BaseLPLAdapter<BottomBean> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lpl_head_baseinfo, parent, false));
    }

    private int itemWidth;
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        // The width is computed on the first bind only and kept in the field for the adapter's
        // lifetime, so later changes to the item count or the screen width do not change it.
        if(itemWidth == 0){
            // split the screen width minus 46dp evenly, at least three columns
            int itemCount = getItemCount();
            // Fewer than three items still divide by three. On a 1080-pixel screen where 46dp is
            // 138 pixels, two items each get 942 / 3 = 314, while five items get 942 / 5 = 188
            // after integer division.
            if(itemCount <= 3){
                itemCount = 3;
            }
            itemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(App.getContext(), 46)) / itemCount;
        }
        BottomBean item = getData().get(position);
        ViewHolder vh = (ViewHolder) holder;
        if(vh.itemView.getLayoutParams() != null){
            vh.itemView.getLayoutParams().width = itemWidth;
        }

        vh.title.setText(item.getName());
        vh.subtitle.setText(item.getValue());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            subtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }
}
