/*
 * Shows a player's transfer history as a RecyclerView list, one row per transfer record from the
 * inherited items list. onCreateViewHolder inflates the row layout and caches its six views in a
 * ViewHolder. onBindViewHolder then fills in the date, the old and new club names, the fee text
 * and both club logos for the record at that position.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.NewFootballPlayerInfoBean;
import com.valrilio.app.utils.image.ImageLoader;

public class NewPlayerTransferHistoryAdapter extends BaseCommonExpandMoreAdapter<NewFootballPlayerInfoBean.TransfersBean.ListBean> {

    @Override
    public int getItemCount() {
        // Every record in the inherited list becomes one row, with no header or footer offset, so
        // a position maps straight to an index in items.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewFootballPlayerInfoBean.TransfersBean.ListBean item = items.get(position);
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.date.setText(item.getDate());
        itemHolder.fromTeam.setText(item.getFrom_team());
        itemHolder.toTeam.setText(item.getTo_team());
        itemHolder.salary.setText(item.getFee());
        // Both logos load with their own view's context and the same homeDefaultSetting options,
        // with one call per logo on every bind.
        ImageLoader.loadImage(itemHolder.fromLogo.getContext(), itemHolder.fromLogo, item.getFrom_team_logo(), ImageLoader.homeDefaultSetting);
        ImageLoader.loadImage(itemHolder.toLogo.getContext(), itemHolder.toLogo, item.getTo_team_logo(), ImageLoader.homeDefaultSetting);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_player_transfer_history, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView fromLogo;
        public final TextView fromTeam;
        public final TextView toTeam;
        private final ImageView toLogo;
        public final TextView salary;
        public final TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            fromLogo = (ImageView) itemView.findViewById(R.id.iv_from_logo);
            fromTeam = (TextView) itemView.findViewById(R.id.tv_from_team);
            toTeam = (TextView) itemView.findViewById(R.id.tv_to_team);
            toLogo = (ImageView) itemView.findViewById(R.id.iv_to_logo);
            salary = (TextView) itemView.findViewById(R.id.tv_salary);
            date = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
