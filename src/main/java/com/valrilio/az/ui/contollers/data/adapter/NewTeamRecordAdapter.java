/*
 * Shows the parent's items as record rows inflated from the score king layout, each with an
 * avatar, player name and value. The count is taken straight from the item list. Binding wires a
 * tap on the avatar to the record listener with that row's bean; it is the only click the rows
 * report.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.TeamRecordBean;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * One record holder per cell of the football team's record table: avatar, player name and the
 * record value. A tap on the avatar reports the player.
 */
public class NewTeamRecordAdapter extends BaseCommonExpandMoreAdapter<TeamRecordBean.ListBeanX> {

    public interface OnRecordClickListener {
        void onRecordClick(TeamRecordBean.ListBeanX listBeanX);
    }

    private OnRecordClickListener onRecordClickListener;

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.onRecordClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_score_king, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // bean is final so the click lambda keeps this row's item, and the listener field is read
        // at tap time, so a listener set after binding still gets the tap.
        final TeamRecordBean.ListBeanX bean = items.get(position);
        viewHolder.nameView.setText(bean.getPlayer());
        viewHolder.dataView.setText(bean.getValue());
        // The avatar is loaded on every bind, which replaces the image a recycled holder showed
        // before.
        ImageLoader.loadImage(viewHolder.avatar, bean.getAvatar());
        viewHolder.avatar.setOnClickListener(v -> {
            if (onRecordClickListener != null) {
                onRecordClickListener.onRecordClick(bean);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView nameView;
        public final TextView dataView;

        /**
         * The three views are looked up once per holder by id in the inflated item_team_score_king
         * layout.
         */
        public ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_logo);
            nameView = view.findViewById(R.id.tv_name);
            dataView = view.findViewById(R.id.tv_data);
        }
    }
}
