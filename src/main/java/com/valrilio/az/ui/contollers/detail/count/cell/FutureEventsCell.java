/*
 * Builds a vertical card once, from the constructor through init2 and buildViews: a title and a
 * divider, then the first team's header, list and footer, another divider, then the second team's
 * header, list and footer. Both team headers are inflated from the same layout, so both are
 * searched with the same left-team ids. The footers are the empty states: updateEmptyView picks
 * one by flag, and bindFooter shows it only for a null or empty list.
 */
package com.valrilio.az.ui.contollers.detail.count.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.ui.callback.CellContract;

import java.util.List;

/**
 * Base for a two-team schedule card: a title, then for each team a header row (name and logo),
 * a table list and an empty-state footer. init2 runs from the constructor.
 */
public abstract class FutureEventsCell<T> extends LinearLayout implements CellContract<T> {
    /** Flags for updateEmptyView: the first (home) or the second (away) team's footer. */
    public static final int NBA_SELF_SCORE_FLAG = 0;
    /**
     * Any flag other than 1 selects the first team's footer.
     */
    public static final int NBA_AWAY_SCORE_FLAG = 1;

    protected TextView titleView;

    protected View firstHeaderView;
    protected TextView firstTeamName;
    protected ImageView firstTeamLogo;
    protected RecyclerView firstRecyclerView;
    protected TextView firstFooterView;

    protected View secondHeaderView;
    protected TextView secondTeamName;
    protected ImageView secondTeamLogo;
    protected RecyclerView secondRecyclerView;
    protected TextView secondFooterView;

    public FutureEventsCell(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        setOrientation(VERTICAL);
        buildViews();
    }

    public void buildViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        titleView = (TextView) inflater.inflate(R.layout.item_pre_match_title, this, false);
        firstHeaderView = inflater.inflate(R.layout.item_pre_match_team, this, false);
        firstRecyclerView = (RecyclerView) inflater.inflate(R.layout.item_pre_match_content, this, false);
        firstFooterView = (TextView) inflater.inflate(R.layout.item_pre_match_content_empty, this, false);
        secondHeaderView = inflater.inflate(R.layout.item_pre_match_team, this, false);
        secondRecyclerView = (RecyclerView) inflater.inflate(R.layout.item_pre_match_content, this, false);
        secondFooterView = (TextView) inflater.inflate(R.layout.item_pre_match_content_empty, this, false);

        firstTeamName = firstHeaderView.findViewById(R.id.tv_left_team_name);
        firstTeamLogo = firstHeaderView.findViewById(R.id.iv_left_team_icon);
        secondTeamName = secondHeaderView.findViewById(R.id.tv_left_team_name);
        secondTeamLogo = secondHeaderView.findViewById(R.id.iv_left_team_icon);
        // Nested scrolling is turned off on both lists so they do not scroll on their own inside
        // the card's scrolling parent.
        firstRecyclerView.setNestedScrollingEnabled(false);
        secondRecyclerView.setNestedScrollingEnabled(false);

        // -1 is MATCH_PARENT; each footer is 44dp tall.
        LayoutParams footerParams = new LayoutParams(-1, ScreenUtils2.dpToPx(getContext(), 44));
        addView(titleView);
        // With attachToRoot true, the divider is appended to this layout at once, so the order of
        // these calls is the on-screen order.
        inflater.inflate(R.layout.item_dividing_line_h, this, true);
        addView(firstHeaderView);
        addView(firstRecyclerView);
        addView(firstFooterView, footerParams);
        inflater.inflate(R.layout.item_dividing_line_h, this, true);
        addView(secondHeaderView);
        addView(secondRecyclerView);
        // The params are copied so the two footers do not share one LayoutParams object.
        addView(secondFooterView, new LayoutParams(footerParams));
    }

    /**
     * Shows the footer (empty state) for a null or empty list and hides it otherwise.
     */
    public void bindFooter(List list, TextView footer) {
        footer.setVisibility(list == null || list.isEmpty() ? VISIBLE : GONE);
    }

    /**
     * Same as bindFooter for the team the flag names.
     */
    public void updateEmptyView(List list, int flag) {
        // A flag of 1 binds the second footer; 0 or any other value binds the first.
        bindFooter(list, flag == NBA_AWAY_SCORE_FLAG ? secondFooterView : firstFooterView);
    }
}
