/*
 * Adapts a list of schedule entries to RecyclerView rows that show date, time, round, team names,
 * team logos and score, and passes a row's url to a listener on tap. onCreateViewHolder captures
 * the context and inflater from the first parent it sees. onBindViewHolder then uses that context
 * for image loads, since RecyclerView creates a holder before binding one. The listener is read at
 * click time, so it can be set or replaced after rows are bound.
 */
package com.valrilio.az.ui.views.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.DataDuizhen;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {
    /**
     * Checked by PatchProxy.proxy at the start of each guarded method; when the result reports
     * isSupported, the method returns early with that result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept as the caller's reference, so the caller must tell RecyclerView through its notify
     * calls when the list changes.
     */
    private final List<DataDuizhen.Schedule> items;
    private OnItemClickListener clickListener;

    public ScheduleAdapter(List<DataDuizhen.Schedule> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31112, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list gives zero rows, so no bind runs against it.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 31111, new Class[]{ScheduleViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Final so the listener below sends this row's url; each bind installs a new listener, so
        // a reused holder never keeps an old entry.
        final DataDuizhen.Schedule schedule = items.get(position);
        holder.dateText.setText(schedule.date);
        holder.timeText.setText(schedule.time);
        holder.roundsText.setText(schedule.rounds);
        holder.leftTeamText.setText(schedule.left_team);
        holder.rightTeamText.setText(schedule.right_team);
        holder.scoreText.setText(schedule.score);

        // Both logos load with the loader's default settings and the context saved in
        // onCreateViewHolder.
        ImageLoader.loadImage(context, holder.leftLogo, schedule.left_logo, ImageLoader.getDefaultSetting());
        ImageLoader.loadImage(context, holder.rightLogo, schedule.right_logo, ImageLoader.getDefaultSetting());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31113, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tap with no listener set does nothing.
                if (clickListener != null) {
                    clickListener.onItemClick(schedule.url);
                }
            }
        });
    }

    @NonNull
    @Override
    public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 31110, new Class[]{ViewGroup.class, Integer.TYPE}, ScheduleViewHolder.class);
        if (result.isSupported) {
            return (ScheduleViewHolder) result.result;
        }

        // Only the first call stores the context and inflater; later calls reuse them.
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final View view = inflater.inflate(R.layout.item_against_schedule, parent, false);
        return new ScheduleViewHolder(view);
    }

    public static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final TextView dateText;
        private final TextView roundsText;
        private final TextView timeText;
        private final TextView leftTeamText;
        private final ImageView leftLogo;
        private final TextView rightTeamText;
        private final ImageView rightLogo;
        private final TextView scoreText;

        public ScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
            // roundsText is bound to tv_title, while dateText and timeText use tv_date and
            // tv_time.
            roundsText = itemView.findViewById(R.id.tv_title);
            timeText = itemView.findViewById(R.id.tv_time);
            leftTeamText = itemView.findViewById(R.id.tv_team_left);
            leftLogo = itemView.findViewById(R.id.iv_team_left);
            rightTeamText = itemView.findViewById(R.id.tv_team_right);
            rightLogo = itemView.findViewById(R.id.iv_team_right);
            scoreText = itemView.findViewById(R.id.tv_score);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the url field of the tapped schedule entry.
         */
        void onItemClick(String url);
    }
}
