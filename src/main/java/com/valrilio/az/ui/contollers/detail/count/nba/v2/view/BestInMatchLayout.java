/*
 * Builds a vertical block in code: a title inflated from XML, a CommonCountTeamHeadLayout, and a
 * non-scrolling RecyclerView backed by BestInMatchAdapter. It is filled either from ready-made
 * rows through setData, or from a pre-match entry through bindData, which converts and trims the
 * entry's rows and then calls setData. The stored title also drives a one-time impression report
 * in onStatistics.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.basketball.BestInMatchBean;
import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.StatisticsListener;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.BestInMatchAdapter;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 各项最高: a title, both teams' heads, then one bar row per statistic (the best player of each
 * side). Hidden while there is nothing to show.
 */
public class BestInMatchLayout extends LinearLayout implements StatisticsListener {
    private final TextView titleView;
    private final CommonCountTeamHeadLayout teamHeadLayout;
    private final BestInMatchAdapter adapter = new BestInMatchAdapter();
    private String title;
    /**
     * Set after the first report and never cleared, so each instance reports at most once.
     */
    private boolean exposed;

    public BestInMatchLayout(Context context) {
        this(context, null);
    }

    public BestInMatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated against this parent without attaching, so the XML's layout params are built for
        // a LinearLayout. The view is then added by hand.
        titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pre_match_title, this, false);
        addView(titleView);
        teamHeadLayout = new CommonCountTeamHeadLayout(context);
        addView(teamHeadLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(context);
        // The list lays out all of its rows and leaves scrolling to the outer page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * showHeads: show the teams' heads; cba: the league is the CBA (the statistics are tagged so).
     */
    public void setData(String title, CountTeamHeadBean left, CountTeamHeadBean right, List<BestInMatchBean> items,
                        String matchId, boolean showHeads, boolean cba) {
        if (items == null || items.isEmpty()) {
            // Returns before the title is stored, so a hidden block keeps the title from any
            // earlier call.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.title = title;
        titleView.setText(title);
        teamHeadLayout.setVisibility(showHeads ? VISIBLE : GONE);
        teamHeadLayout.setTeams(left, right);
        // The CBA tag replaces the match id. bindData passes null and false, so its rows get a
        // null tag.
        adapter.setSourceTag(cba ? "CBA" : matchId);
        adapter.setItems(items);
    }

    /** The pre-match block: at most maxLines rows (all when 0 or less). */
    public void bindData(MatchDataInfoEntry entry, int maxLines, boolean showHeads, boolean fitCenter) {
        // The block is shown only when v1_is_show is exactly 1.
        if (entry == null || entry.getV1_is_show() != 1) {
            setVisibility(GONE);
            return;
        }
        Gson gson = new Gson();
        // Writes the raw entry to JSON and reads it back with a typed token, so the list elements
        // come back as BestInMatchBean objects.
        MatchDataInfoEntry<BestInMatchBean> typed = gson.fromJson(gson.toJson(entry),
                new TypeToken<MatchDataInfoEntry<BestInMatchBean>>() {
                }.getType());
        List<BestInMatchBean> items = new ArrayList<>();
        if (typed != null && typed.getList() != null) {
            items.addAll(typed.getList());
        }
        if (maxLines > 0 && items.size() > maxLines) {
            // The slice is copied into a new list. With 8 rows and maxLines 5, the first 5 are
            // kept; with maxLines 0, all 8 are kept.
            items = new ArrayList<>(items.subList(0, maxLines));
        }
        adapter.setFitImage(fitCenter);
        setData(entry.getNav(), entry.getLeft(), entry.getRight(), items, null, showHeads, false);
    }

    @Override
    public void onStatistics(StatisticsParams params) {
        // Reports only the first time the block has a title and is at least partly on screen.
        if (exposed || TextUtils.isEmpty(title) || !CbaLabelChecker.isViewVisible(this)) {
            return;
        }
        exposed = true;
        params.setList(title);
        StatisticsReporter.reportImpressView("曝光", "综合内页", params);
    }
}
