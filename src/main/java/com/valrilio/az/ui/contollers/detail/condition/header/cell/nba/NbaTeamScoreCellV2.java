/*
 * Builds the score header cell from three lists side by side: a one-column team list with logos, a
 * horizontally scrolling three-row grid of period scores, and a one-column list of totals. setUp
 * gives the same ConditionTeamScore to all three adapters. It then uses the middle adapter's
 * column count to decide whether the totals column shows its shadow and whether the middle list
 * intercepts touches.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;
import com.valrilio.az.entries.detail.condition.nba.ConditionTeamScoreEntity;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.ConditionBaseCell;
import com.valrilio.az.ui.views.InterceptTouchRecycleView;
import com.valrilio.az.utils.ScreenUtils2;

public class NbaTeamScoreCellV2 extends ConditionBaseCell<ConditionTeamScoreEntity> {
    private NbaTeamScoreLeftAdapterV2 leftAdapter;
    private NbaTeamScoreAdapterV2 scoreAdapter;
    private NbaTeamScoreRightAdapterV2 rightAdapter;
    private InterceptTouchRecycleView scoreRecyclerView;

    /**
     * init2 runs in the constructor, so the views and adapters exist before any setUp call.
     */
    public NbaTeamScoreCellV2(Context context) {
        super(context);
        init2();
    }

    @Override
    public void init2() {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.item_condition_score_v2, this, true);
        RecyclerView leftRecycleView = findViewById(R.id.count_scoreLeft_recyclerView);
        scoreRecyclerView = findViewById(R.id.count_score_recyclerView);
        RecyclerView rightRecycleView = findViewById(R.id.count_scoreRight_recyclerView);

        leftRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // getContext() must be an Activity or this cast throws; the match id read at this point is
        // the one the left adapter uses for team clicks.
        leftAdapter = new NbaTeamScoreLeftAdapterV2((Activity) getContext(), LayoutInflater.from(getContext()), getMatchId());
        leftRecycleView.setAdapter(leftAdapter);

        // Three spans in a horizontal grid give three rows per column, matching the adapter's
        // header, host and guest rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.HORIZONTAL, false);
        scoreRecyclerView.setLayoutManager(gridLayoutManager);
        // The middle grid gets the screen width minus 120dp, and the adapter divides that space
        // into columns.
        int width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(getContext(), 120);
        scoreAdapter = new NbaTeamScoreAdapterV2(gridLayoutManager, LayoutInflater.from(getContext()), width);
        scoreRecyclerView.setAdapter(scoreAdapter);

        rightRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rightAdapter = new NbaTeamScoreRightAdapterV2((Activity) getContext(), LayoutInflater.from(getContext()));
        rightRecycleView.setAdapter(rightAdapter);

        // This cell lays out and sizes all three lists, so nested scrolling, size changes from
        // content and focus are turned off for each.
        leftRecycleView.setNestedScrollingEnabled(false);
        leftRecycleView.setHasFixedSize(true);
        leftRecycleView.setFocusable(false);
        scoreRecyclerView.setNestedScrollingEnabled(false);
        scoreRecyclerView.setHasFixedSize(true);
        scoreRecyclerView.setFocusable(false);
        rightRecycleView.setNestedScrollingEnabled(false);
        rightRecycleView.setHasFixedSize(true);
        rightRecycleView.setFocusable(false);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void setUp(ConditionTeamScoreEntity item) {
        // If verification fails, the adapters keep whatever they showed before.
        if (!ConditionEntityUtils.verify(item)) {
            return;
        }

        // The score adapter gets its data first because its column count is read further down.
        scoreAdapter.setData(item.data);
        scoreAdapter.notifyDataSetChanged();

        leftAdapter.setData(item.data);
        leftAdapter.notifyDataSetChanged();

        rightAdapter.setData(item.data);
        rightAdapter.notifyDataSetChanged();

        // More than four columns means overtime columns exist and the grid is wider than its
        // space, so the shadow and setInterceptTouch are turned on. Otherwise both are reset,
        // because the cell can be set up again with fewer columns.
        if (scoreAdapter.getColumnCount() > 4) {
            rightAdapter.setShowShadow(true);
            scoreRecyclerView.setInterceptTouch(true);
        } else {
            rightAdapter.setShowShadow(false);
            scoreRecyclerView.setInterceptTouch(false);
        }
    }
}
