/*
 * Adapts schedule entries to RecyclerView rows in a second layout that shows round, date text,
 * teams, logos and score, with an optional list of goal messages under each row. Context and
 * inflater are captured lazily in onCreateViewHolder. Each bind reuses them for image loading and
 * for a fresh message adapter. Each bind resets every shown field of a recycled holder, either
 * hiding or refilling the message list. It also installs a click listener that passes the row's
 * url to the registered listener.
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
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public class ScheduleDefaultAdapter extends RecyclerView.Adapter<ScheduleDefaultAdapter.ScheduleViewHolder> {
    /**
     * When PatchProxy.proxy reports isSupported for this redirect, the guarded method returns
     * early with the proxied result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held as the caller's reference; a null list yields zero rows.
     */
    private final List<DataDuizhen.Schedule> items;
    private OnItemClickListener clickListener;

    public ScheduleDefaultAdapter(List<DataDuizhen.Schedule> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31117, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 31115, new Class[]{ScheduleViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Final so this bind's click listener keeps this row's entry; the next bind of the holder
        // replaces the listener.
        final DataDuizhen.Schedule schedule = items.get(position);
        holder.roundText.setText(schedule.rounds);
        // The time view shows the preformatted date_str, unlike ScheduleAdapter, which fills
        // separate date and time views.
        holder.timeText.setText(schedule.date_str);
        holder.leftTeamText.setText(schedule.left_team);
        holder.rightTeamText.setText(schedule.right_team);
        holder.scoreText.setText(schedule.score);

        // Uses the context captured in onCreateViewHolder, which RecyclerView calls before the
        // first bind.
        ImageLoader.loadImage(context, holder.leftLogo, schedule.left_logo, ImageLoader.getDefaultSetting());
        ImageLoader.loadImage(context, holder.rightLogo, schedule.right_logo, ImageLoader.getDefaultSetting());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31118, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onItemClick(schedule.url);
                }
            }
        });
        // Runs on every bind, so a recycled holder's message list is always reset to this entry.
        bindScoreMessages(holder, schedule);
    }

    @NonNull
    @Override
    public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 31114, new Class[]{ViewGroup.class, Integer.TYPE}, ScheduleViewHolder.class);
        if (result.isSupported) {
            return (ScheduleViewHolder) result.result;
        }

        // Only the first call stores the context and inflater; later calls reuse them.
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final View view = inflater.inflate(R.layout.item_against_schedule_default, parent, false);
        return new ScheduleViewHolder(view);
    }

    public static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final TextView roundText;
        private final TextView scoreText;
        private final TextView timeText;
        private final ImageView leftLogo;
        private final TextView leftTeamText;
        private final ImageView rightLogo;
        private final TextView rightTeamText;
        /**
         * Vertical container filled through a LinearAdapter2 of strings in bindScoreMessages.
         */
        private final LinearVerticalLayout<String> scoreList;

        public ScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            roundText = itemView.findViewById(R.id.tv_round);
            scoreText = itemView.findViewById(R.id.tv_score);
            timeText = itemView.findViewById(R.id.tv_time);
            leftLogo = itemView.findViewById(R.id.iv_team_left);
            leftTeamText = itemView.findViewById(R.id.tv_team_left);
            rightLogo = itemView.findViewById(R.id.iv_team_right);
            rightTeamText = itemView.findViewById(R.id.tv_team_right);
            scoreList = itemView.findViewById(R.id.lvl_score);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Called with the url of the tapped row's schedule entry.
         */
        void onItemClick(String url);
    }

    /**
     * 绑定进球信息
     */
    private void bindScoreMessages(ScheduleViewHolder holder, DataDuizhen.Schedule schedule) {
        if (PatchProxy.proxy(new Object[]{holder, schedule}, this, changeQuickRedirect, false, 31116, new Class[]{ScheduleViewHolder.class, DataDuizhen.Schedule.class}, Void.TYPE).isSupported) {
            return;
        }

        List<String> score_msg_list = schedule.score_msg_list;
        // Hiding on a null or empty list matters because holders are recycled; without it, a row
        // with no messages would keep the previous row's list visible.
        if (CollectionUtils.isEmpty(score_msg_list)) {
            holder.scoreList.setVisibility(View.GONE);
            return;
        }
        holder.scoreList.setVisibility(View.VISIBLE);
        // A new adapter is built on every bind; it inflates item_dialog_big_score for each message
        // and uses the saved context.
        LinearAdapter2<String> adapter2 = new LinearAdapter2<String>(context) {
            @Override
            public int getLayoutId() {
                return R.layout.item_dialog_big_score;
            }

            @Override
            public void onBindItem(int position, String text, View itemView) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), text, itemView}, this, changeQuickRedirect, false, 31119, new Class[]{Integer.TYPE, String.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast needs the root view of item_dialog_big_score to be a TextView.
                TextView textView = (TextView) itemView;
                textView.setText(text);
            }
        };
        // Data is set before the adapter is attached to the list.
        adapter2.setData(score_msg_list);
        holder.scoreList.setAdapter(adapter2);
    }
}
