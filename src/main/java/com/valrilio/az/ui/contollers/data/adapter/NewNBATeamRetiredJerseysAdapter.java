/*
 * Binds retired-jersey rows in a RecyclerView, where each RetiredBean.RetiredPlayerBean fills in a
 * player's name, time with the team, year, position and number. The logo URL and the number color
 * come from setColors and are shared by every row rather than taken from each player.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.RetiredBean;

public class NewNBATeamRetiredJerseysAdapter extends BaseCommonExpandMoreAdapter<RetiredBean.RetiredPlayerBean> {
    private Context context;
    private String logoUrl;
    private String color;

    /**
     * Call this before the list binds; rows already bound keep the old logo and color until they
     * are bound again.
     */
    public void setColors(String logoUrl, String color) {
        this.logoUrl = logoUrl;
        this.color = color;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        RetiredBean.RetiredPlayerBean retiredPlayerBean = items.get(position);
        viewHolder.nameView.setText(retiredPlayerBean.getPlayer());
        viewHolder.timeView.setText(retiredPlayerBean.getIn_team_time());
        viewHolder.yearView.setText(retiredPlayerBean.getYear());
        viewHolder.positionView.setText(retiredPlayerBean.getPosition());
        // Every row loads the same logoUrl set through setColors.
        ImageLoader.loadImage(viewHolder.logoView.getContext(), viewHolder.logoView, logoUrl, ImageLoader.getDefaultSetting(), null, null);
        viewHolder.numberView.setText(retiredPlayerBean.getNumber());
        // If Color.parseColor throws for the stored color string, the exception is swallowed and
        // the number keeps the text color it already had, which on a recycled holder is whatever
        // an earlier bind set.
        try {
            viewHolder.numberView.setTextColor(Color.parseColor(color));
        } catch (Exception ignore) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_new_nba_team_retired_jerseys, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Caches the six views of item_new_nba_team_retired_jerseys so binding does not repeat the
     * findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView logoView;
        private final TextView numberView;
        private final TextView timeView;
        private final TextView nameView;
        private final TextView positionView;
        private final TextView yearView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.logoView = itemView.findViewById(R.id.iv_logo);
            this.numberView = itemView.findViewById(R.id.tv_num);
            this.timeView = itemView.findViewById(R.id.tv_time);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.positionView = itemView.findViewById(R.id.tv_position);
            this.yearView = itemView.findViewById(R.id.tv_year);
        }
    }
}
