/*
 * Lists a player's injuries, showing the cause, a date range, the team name and an optional team
 * logo. The date range is formatted from a string resource. Tapping the injury icon reports that
 * entry to an OnInjuryClickListener supplied from outside. The context is cached on the first
 * onCreateViewHolder and used during binding for the format string, so a holder must be created
 * before any bind.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.FootballPlayerInfoBean;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * 球员资料-----------伤病情况列表
 */

public class PlayerInjuryAdapter extends BaseCommonExpandMoreAdapter<FootballPlayerInfoBean.InjuryBean.ListBean> {

    private Context context;
    /**
     * May be null; it is read at click time, so setting it after rows are bound still takes
     * effect.
     */
    private OnInjuryClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_player_injury_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FootballPlayerInfoBean.InjuryBean.ListBean injury = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.pathogenyText.setText(injury.getInjury());
        // The resource string is the format pattern, filled with the start date and then the end
        // date as its two arguments.
        viewHolder.timeText.setText(String.format(context.getString(R.string.data_date_start_end), injury.getStart_date(), injury.getEnd_date()));
        viewHolder.teamText.setText(injury.getTeam());
        // An empty or null logo hides the image. The else branch sets it visible again because a
        // recycled holder may still be hidden from an earlier row.
        if (TextUtils.isEmpty(injury.getTeam_logo())) {
            viewHolder.teamLogo.setVisibility(View.GONE);
        } else {
            viewHolder.teamLogo.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(viewHolder.teamLogo.getContext(), viewHolder.teamLogo, injury.getTeam_logo(), ImageLoader.getThemeSetting(), null, null);
        }
        // A new listener is attached on each bind, capturing this row's injury, so the callback
        // always gets the entry currently shown.
        viewHolder.injuryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(injury);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView injuryIcon;
        public final ImageView teamLogo;
        public final TextView pathogenyText;
        public final TextView timeText;
        public final TextView teamText;

        public ViewHolder(View view) {
            super(view);
            injuryIcon = (ImageView) view.findViewById(R.id.iv_injury);
            teamLogo = (ImageView) view.findViewById(R.id.iv_team_logo);
            pathogenyText = (TextView) view.findViewById(R.id.tv_pathogeny);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            teamText = (TextView) view.findViewById(R.id.tv_team);
        }
    }


    /**
     * Replaces any earlier listener; passing null makes icon taps do nothing.
     */
    public void setOnInjuryClickListener(OnInjuryClickListener listener) {
        this.listener = listener;
    }

    public interface OnInjuryClickListener {
        void onItemClick(FootballPlayerInfoBean.InjuryBean.ListBean injury);
    }
}
