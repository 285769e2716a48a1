/*
 * Feeds a RecyclerView with basketball team statistics, one row per stat, each showing left and
 * right text, a description and two progress bars. setTeamStats replaces the adapter's own list
 * and redraws everything. setMatchInfoProvider supplies a ScoreCheckable whose isReady result
 * picks which colour set the bars use. The theme's saved night mode picks day or night drawables.
 * Each bar's progress comes from parsing the stat's left_val or right_val as a percentage.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.guesslive.GuessLiveTeamStatBean;
import com.valrilio.az.ui.contollers.detail.score.ScoreCheckable;
import com.valrilio.app.utils.AppThemeModeManager;

import java.util.ArrayList;
import java.util.List;

public class LiveBasketballCountAdapter extends RecyclerView.Adapter<LiveBasketballCountAdapter.ViewHolder> {

    /**
     * Adapter-owned list; setTeamStats copies entries into it rather than keeping the caller's
     * list.
     */
    private List<GuessLiveTeamStatBean.TeamStat> teamStats = new ArrayList<>();
    /**
     * May stay null, in which case rows are bound without changing the bar drawables.
     */
    private ScoreCheckable matchInfoProvider;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basketball_count_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards against a position beyond the list, in which case the holder is left as it was.
        if (position < teamStats.size()) {
            holder.bind(teamStats.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return teamStats.size();
    }

    /**
     * The argument must be non-null, since addAll on null throws; an empty list clears the rows.
     */
    public void setTeamStats(List<GuessLiveTeamStatBean.TeamStat> teamStats) {
        this.teamStats.clear();
        this.teamStats.addAll(teamStats);
        notifyDataSetChanged();
    }

    /**
     * Calls notifyDataSetChanged so rows already bound pick up the new colour choice.
     */
    public void setMatchInfoProvider(ScoreCheckable matchInfoProvider) {
        this.matchInfoProvider = matchInfoProvider;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView leftValueView, rightValueView;
        private TextView nameView;
        private ProgressBar leftProgress, rightProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            leftValueView = itemView.findViewById(R.id.item_basketball_count_left_textView);
            rightValueView = itemView.findViewById(R.id.item_basketball_count_right_textView);
            nameView = itemView.findViewById(R.id.item_basketball_count_name_textView);
            leftProgress = itemView.findViewById(R.id.item_basketball_count_percent_left_progressBar);
            rightProgress = itemView.findViewById(R.id.item_basketball_count_percent_right_progressBar);
        }

        public void bind(GuessLiveTeamStatBean.TeamStat teamStat) {
            // Night mode is read on every bind, so a theme change shows up on the next rebind.
            boolean nightMode = AppThemeModeManager.getInstance().isNightModeSaved();
            Resources res = itemView.getResources();

            leftValueView.setText(teamStat.left);
            rightValueView.setText(teamStat.right);
            nameView.setText(teamStat.desc);

            float[] left = parsePercent(teamStat.left_val);
            float[] right = parsePercent(teamStat.right_val);

            // The left bar is given the complement of its percentage. For example, left_val "45.7"
            // parses to 45.7, calcPercent gives 45, and the bar is set to 55. An empty or
            // unparsable value gives 0, so the bar is set to 100.
            leftProgress.setProgress(100 - calcPercent(left[0], left[1]));
            rightProgress.setProgress(calcPercent(right[0], right[1]));

            // Without a provider the bars keep whatever drawable the layout or a previous bind
            // left on them.
            if (matchInfoProvider == null) return;
            // When isReady is true the left bar is red and the right bar blue. Otherwise the sides
            // swap to blue left and red right, each in a day or night variant.
            if (matchInfoProvider.isReady()) {
                leftProgress.setProgressDrawable(res.getDrawable(nightMode ? R.drawable.progress_layer_count_red_night : R.drawable.progress_layer_count_red));
                rightProgress.setProgressDrawable(res.getDrawable(nightMode ? R.drawable.progress_layer_count_blue_night : R.drawable.progress_layer_count_blue));
            } else {
                leftProgress.setProgressDrawable(res.getDrawable(nightMode ? R.drawable.progress_layer_count_blue_left_night : R.drawable.progress_layer_count_blue_left));
                rightProgress.setProgressDrawable(res.getDrawable(nightMode ? R.drawable.progress_layer_count_red_right_night : R.drawable.progress_layer_count_red_right));
            }
        }

        /**
         * Returns {parsed value, 100}. Surrounding whitespace is trimmed first, and an empty
         * string or a parse failure falls back to {0, 100} after printing the stack trace.
         */
        private float[] parsePercent(String value) {
            if(!TextUtils.isEmpty(value)){
                try {
                    return new float[]{Float.parseFloat(value.trim()),100};
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            return new float[]{0,100};
        }

        /**
         * Returns value as a share of max, scaled to 0–100 and truncated toward zero, so 45.7 of
         * 100 gives 45. A max of 0 returns 0 to avoid dividing by zero. Values outside 0–max are
         * not clamped.
         */
        private int calcPercent(float value, float max) {
            if (max == 0) return 0;
            return (int) (value * 100.0 / max);
        }
    }
}
