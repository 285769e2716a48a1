/*
 * Fills the fixed left column of the score table with three rows: a header label, the host team
 * logo and the guest team logo. The host and guest rows carry a click listener. It first offers
 * the team id to a StringMatcher found for the activity and opens the team home page only when
 * that matcher does not claim the click. setData does not notify any change, so the caller must
 * refresh the list afterwards.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.nba.ConditionTeamScore;
import com.valrilio.az.ui.contollers.detail.manager.StringMatcher;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * 赛况 球队 球队图标
 */

public class NbaTeamScoreLeftAdapterV2 extends RecyclerView.Adapter<NbaTeamScoreLeftAdapterV2.ViewHolder> {

    private final LayoutInflater inflater;
    private final Activity activity;
    private ConditionTeamScore data;
    /**
     * Row width in pixels, 40dp unless setColumnWidth changes it. It is applied at bind time, so a
     * change shows only after a rebind.
     */
    private int columnWidth;
    private final String matchId;
    private final int normalTextColor;
    private final int darkTextColor;

    public NbaTeamScoreLeftAdapterV2(Activity activity, LayoutInflater inflater, String matchId) {
        this.inflater = inflater;
        this.activity = activity;
        this.matchId = matchId;
        this.columnWidth = ScreenUtils2.dpToPx(inflater.getContext(), 40);
        this.normalTextColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_999fac_73ffffff);
        this.darkTextColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff);
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    @Override
    public int getItemCount() {
        // There are always three rows once data is set, however many periods exist, and their
        // order matches the rows of the score grid.
        return data == null ? 0 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The type follows the row: 0 for the header, 2 for the last row (the guest) and 1 for the
        // host; the same layout is inflated for every type.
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

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ViewGroup.LayoutParams columnLayoutParams = holder.itemView.getLayoutParams();
        columnLayoutParams.width = columnWidth;
        holder.itemView.setLayoutParams(columnLayoutParams);
        // column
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

        // bottom line
        if (position == 2)
        {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }
        // The header row shows the fixed text and hides the logo, and the team rows do the
        // reverse, since one layout holds both views.
        if (position == 0)
        {
            // header
            holder.scoreText.setText("球队");
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.logoImage.setVisibility(View.GONE);
        }
        else if (position == 1)
        {
            // host
            ImageLoader.loadImage(activity, holder.logoImage, data.getHostLogo(), ImageLoader.defaultOptions());
            holder.scoreText.setVisibility(View.GONE);
            holder.logoImage.setVisibility(View.VISIBLE);
            // A new listener is created on every bind so that its name and id match the team now
            // bound to this holder.
            TeamClickListener teamClickListener = new TeamClickListener(data.getHostName(), data.getHostId());
            holder.itemView.setOnClickListener(teamClickListener);
        }
        else
        {
            // guest
            ImageLoader.loadImage(activity, holder.logoImage, data.getGuestLogo(), ImageLoader.defaultOptions());
            holder.scoreText.setVisibility(View.GONE);
            holder.logoImage.setVisibility(View.VISIBLE);
            TeamClickListener teamClickListener = new TeamClickListener(data.getGuestName(), data.getGuestId());
            holder.itemView.setOnClickListener(teamClickListener);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_team_score_left_with_logo, parent, false);
        return new ViewHolder(view);
    }

    public void setData(ConditionTeamScore item) {
        this.data = item;
    }

    /**
     * This is an inner class so that it can reach the adapter's activity and match id.
     */
    public class TeamClickListener implements View.OnClickListener {

        private final String teamName;
        private final String teamId;

        public TeamClickListener(String teamName, String teamId) {
            this.teamName = teamName;
            this.teamId = teamId;
        }

        @Override
        public void onClick(View v) {
            // the page manager may handle the team click itself
            StringMatcher pageManager = ManagerLocator.findStringMatcher(activity);
            // When a StringMatcher is found and reports a match for the team id with this fixed
            // tag, the click is left to it and no page opens.
            if (pageManager != null && pageManager.matches(teamId, "综合内页_赛况")) {
                return;
            }
            // Otherwise the team home page opens for this match and team.
            ScoreDetailNavigator.openTeamHome(activity, 1, matchId, teamName, teamId);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView scoreText;
        private final ImageView logoImage;
        private final View bottomLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            scoreText = itemView.findViewById(R.id.tv_score);
            logoImage = itemView.findViewById(R.id.iv_team_logo);
            bottomLine = itemView.findViewById(R.id.line_bottom);
        }
    }

}
