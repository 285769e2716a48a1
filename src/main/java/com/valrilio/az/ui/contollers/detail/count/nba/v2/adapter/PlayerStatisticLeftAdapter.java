/*
 * Builds the fixed left column of a player statistics table: a header row with the team's name and
 * logo, one row per player in data.getOn(), and a total row when data.getTotal() is present.
 * setTeamData caches the row count and hideStarting, and onBindViewHolder reads that state, so
 * data must be set before RecyclerView binds. Name rows show a divider on the starting and total
 * rows and highlight players on court. A click on a name row opens a player page chosen by
 * pageType and the hosting activity.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

public class PlayerStatisticLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When pageType equals this value, name clicks go straight to NewNBAPlayerHomeActivity.
     */
    public static final String SERIES_TYPE = "SERIES";

    private final Activity activity;
    private final String pageType;
    private final LayoutInflater inflater;

    /**
     * Theme colours are resolved from the activity once, in the constructor, so each bind only
     * applies cached values.
     */
    private final int normalBgColor;
    private final int altBgColor;
    private final int onCourtTextColor;
    private final int normalTextColor;
    private final int summaryBgColor;
    private final int dividerBgColor;

    protected TeamData data;
    protected String teamType;
    protected boolean hideStarting;
    /**
     * Header plus one row per player plus an optional total, as set by setTeamData; it is 0 when
     * there is no data or no player list.
     */
    protected int rowCount;
    /**
     * Applied as the width of every row on bind; it is 0 until setItemWidth is called.
     */
    private int itemWidth;

    public PlayerStatisticLeftAdapter(Activity activity, LayoutInflater inflater, String pageType) {
        normalBgColor = ThemeResolver.getThemeColor(activity, R.attr.bg_color_f3f4f5_121212);
        altBgColor = ThemeResolver.getThemeColor(activity, R.attr.bg_color_ffffff_252525);
        onCourtTextColor = ThemeResolver.getThemeColor(activity, R.attr.primary_color_f44236_ac3830);
        normalTextColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff);
        summaryBgColor = ThemeResolver.getThemeColor(activity, R.attr.attr_color_cccccc_9c9c9c);
        dividerBgColor = ThemeResolver.getThemeColor(activity, R.attr.bg_color_b4b5b9_9c9c9c);
        this.inflater = inflater;
        this.activity = activity;
        this.pageType = pageType;
    }

    public void setHideStarting(boolean hideStarting) {
        this.hideStarting = hideStarting;
    }

    /**
     * Row 0 is the header, so row 5 holds the fifth player; when hideStarting is set, no row
     * counts as the starting row.
     */
    public boolean isStartingRow(int row) {
        if (hideStarting) {
            return false;
        }

        return row == 5;
    }

    /**
     * True only for the last row, and only when a total exists. It reads data, and it is reached
     * only when rows exist, which means data is non-null.
     */
    boolean isTotalRow(int row) {
        if (data.getTotal() == null) {
            return false;
        }
        return row == rowCount - 1;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * The adapter is not notified here, so the caller must refresh the list. hideStarting is taken
     * from the data, replacing any value from setHideStarting; e.g. 12 players plus a total gives
     * 12 + 1 + 1 = 14 rows.
     */
    public void setTeamData(@Nullable TeamData data, String teamType) {
        this.data = data;
        this.teamType = teamType;
        if (data == null || data.getOn() == null) {
            rowCount = 0;
        } else {
            hideStarting = this.data.needHideStarting();

            rowCount = data.getOn().size() + 1;
            if (data.getTotal() != null) {
                ++rowCount;
            }
        }
    }

    public TeamData getData() {
        return data;
    }


    @Override
    public int getItemCount() {
        return rowCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is type 0, and onBindViewHolder casts holders by the same rule.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_player_statistic_left_head, parent, false));
        } else {
            return new NameViewHolder(inflater.inflate(R.layout.item_player_statistic_left_name, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int row) {
        // The width is applied on every bind, so a new setItemWidth value reaches rows as they are
        // rebound.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.itemView.setLayoutParams(layoutParams);
        // Even rows, the header included, get normalBgColor and odd rows get altBgColor.
        holder.itemView.setBackgroundColor((row % 2 == 0) ? normalBgColor : altBgColor);
        if (row == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.teamNameView.setText(CbaLabelChecker.truncateName(data.getTeam_name_cn(), 7));
            ImageLoader.loadImage(headerViewHolder.logoView, data.getTeam_logo());
        } else {
            NameViewHolder nameViewHolder = (NameViewHolder) holder;
            // Divider visibility is set in both branches because holders are recycled; a row that
            // is both the total and the starting row gets the summary colour.
            if (isStartingRow(row) || isTotalRow(row)) {
                nameViewHolder.dividerView.setVisibility(View.VISIBLE);
                if (isTotalRow(row)) {
                    nameViewHolder.dividerView.setBackgroundColor(summaryBgColor);
                } else {
                    nameViewHolder.dividerView.setBackgroundColor(dividerBgColor);
                }
            } else {
                nameViewHolder.dividerView.setVisibility(View.GONE);
            }
            String name = "";
            // The total row is checked first because row - 1 on the last row would run past the
            // end of the player list.
            if (isTotalRow(row)) {
                name = "总计";
            } else {
                TeamData.PleyerData player = data.getOn().get(row - 1);
                // Team type 3 always uses the normal colour; for other teams, players whose
                // on_court is "1" are highlighted. The colour is set in every branch so that a
                // recycled row does not keep an old highlight.
                if (!TextUtils.equals(teamType, "3")) {
                    if (TextUtils.equals("1", player.on_court)) {
                        nameViewHolder.nameView.setTextColor(onCourtTextColor);
                    } else {
                        nameViewHolder.nameView.setTextColor(normalTextColor);
                    }
                } else {
                    nameViewHolder.nameView.setTextColor(normalTextColor);
                }

                nameViewHolder.nameView.setSelected(!TextUtils.isEmpty(player.position));

                name = player.player_name_cn;

                // A new listener is set on each bind and captures this row's player.
                nameViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On series pages the player home opens directly; otherwise a
                        // DetailActivity host can claim the player through isTabHandled, and
                        // ScoreDetailNavigator is used only when it does not.
                        if (TextUtils.equals(SERIES_TYPE, pageType)) {
                            NewNBAPlayerHomeActivity.launch(activity,
                                    player.player_id, "系列赛球员统计页");
                        } else if (!(activity instanceof DetailActivity) || !((DetailActivity) activity).isTabHandled(player.player_id)) {
                            ScoreDetailNavigator.openPlayerHome(activity,
                                    1, pageType,
                                    data.getTeam_name_cn(), player.player_name_cn,
                                    player.player_id);
                        }
                    }
                });
            }
            nameViewHolder.nameView.setText(name);
        }
    }

    /**
     * Holds the name row's views, looked up once when the holder is created.
     */
    public static class NameViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final View dividerView;

        public NameViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_player_name);
            dividerView = itemView.findViewById(R.id.line_bottom);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView teamNameView;
        private final ImageView logoView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_team_logo);
            teamNameView = itemView.findViewById(R.id.tv_team_name);
        }
    }
}
