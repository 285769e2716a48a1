/*
 * Fills the fixed right column of the score table with three rows: a header label, the host total
 * and the guest total. It uses the same row order and bottom-line rule as the left column. It also
 * adds an optional shadow, which setShowShadow switches for every row at once.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.nba.ConditionTeamScore;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

/**
 * 赛况 nba 总分
 */

public class NbaTeamScoreRightAdapterV2 extends RecyclerView.Adapter<NbaTeamScoreRightAdapterV2.ViewHolder> {

    private final LayoutInflater inflater;
    private ConditionTeamScore data;
    private int columnWidth;
    private final int normalTextColor;
    private final int darkTextColor;
    /**
     * The cell sets this when the score grid has more than four columns, and every bind reads it.
     */
    private boolean showShadow;

    public NbaTeamScoreRightAdapterV2(Activity activity, LayoutInflater inflater) {
        this.inflater = inflater;
        // Defaults to 50dp, changed only by setColumnWidth and applied at bind time.
        this.columnWidth = ScreenUtils2.dpToPx(inflater.getContext(), 50);
        this.normalTextColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_999fac_73ffffff);
        this.darkTextColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ViewGroup.LayoutParams columnLayoutParams = holder.itemView.getLayoutParams();
        columnLayoutParams.width = columnWidth;
        // Totals are right-aligned within the fixed width.
        holder.scoreText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        holder.itemView.setLayoutParams(columnLayoutParams);
        if (position == 0)
        {
            // header
            holder.scoreText.setTextColor(normalTextColor);
        }
        else
        {
            // host or guest
            holder.scoreText.setTextColor(darkTextColor);
        }

        // Only the last row, the guest, shows the bottom line.
        if (position == 2)
        {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }
        if (position == 0)
        {
            // header
            holder.scoreText.setText("总分");
        }
        else if (position == 1)
        {
            // host
            holder.scoreText.setText(data.getHostScore());
        }
        else
        {
            // guest
            holder.scoreText.setText(data.getGuestScore());
        }
        // findViewById returns null when the inflated layout has no view with that id, so the
        // layout does not have to contain a shadow view.
        if (holder.shadowView != null) {
            holder.shadowView.setVisibility(showShadow ? View.VISIBLE : View.GONE);
        }
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    @Override
    public int getItemCount() {
        // Three rows once setData has run, and none before.
        return data == null ? 0 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
        {
            return 0;
        }
        else if (position == getItemCount() - 1)
        {
            return 2;
        }
        else
        {
            return 1;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_team_score_right, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Does not notify; the caller refreshes the list afterwards.
     */
    public void setData(ConditionTeamScore item) {
        this.data = item;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView scoreText;
        private final View bottomLine;
        private final View shadowView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            scoreText = itemView.findViewById(R.id.tv_score);
            bottomLine = itemView.findViewById(R.id.line_bottom);
            shadowView = itemView.findViewById(R.id.view_shadow);
        }
    }

    /**
     * Rebinds every row so that each shadow view picks up the new flag at once.
     */
    public void setShowShadow(boolean isShowShadow) {
        this.showShadow = isShowShadow;
        notifyDataSetChanged();
    }
}
