/*
 * Builds a three-part score table: a left list of team names and logos, a middle grid of period
 * scores that scrolls sideways, and a right list of totals, each backed by its own adapter. setUp
 * hands the same ConditionTeamScore to all three adapters. setRecyclerViewWith then sizes the side
 * columns from screen width and orientation and passes the width that remains to the score
 * adapter. With more than four score columns the middle grid is made scrollable, and a scroll
 * listener shows each arrow only while cells lie beyond that edge.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.nba;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;
import com.valrilio.az.entries.detail.condition.nba.ConditionTeamScoreEntity;
import com.valrilio.az.ui.contollers.detail.condition.header.cell.ConditionBaseCell;
import com.valrilio.az.ui.views.InterceptTouchRecycleView;
import com.valrilio.az.utils.ScreenUtils2;

// 比分
public class NBATeamScoreCell extends ConditionBaseCell<ConditionTeamScoreEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    NBATeamScoreLeftAdapter leftAdapter;
    NBATeamScoreRightAdapter rightAdapter;
    NBATeamScoreAdapter scoreAdapter;

    private View leftArrow;
    private View rightArrow;

    private RecyclerView leftRecycler;
    private RecyclerView rightRecycler;
    private InterceptTouchRecycleView scoreRecycler;
    private boolean showBackground;

    /**
     * Defaults to drawing footer backgrounds.
     */
    public NBATeamScoreCell(Context context) {
        this(context, true);
    }

    public NBATeamScoreCell(Context context, boolean showBackground) {
        super(context);
        // showBackground is set before init2 because init2 passes it to each adapter as it is
        // created.
        this.showBackground = showBackground;
        init2();
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        // The layout is inflated into this view, so the three lists and both arrows are then
        // looked up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.item_condition_score, this, true);
        leftRecycler = (RecyclerView) findViewById(R.id.count_scoreLeft_recyclerView);
        scoreRecycler = (InterceptTouchRecycleView) findViewById(R.id.count_score_recyclerView);
        rightRecycler = (RecyclerView) findViewById(R.id.count_scoreRight_recyclerView);

        leftArrow = findViewById(R.id.tv_left);
        rightArrow = findViewById(R.id.tv_right);

        GridLayoutManager leftLayoutManager = new GridLayoutManager(getContext(), 1);
        leftRecycler.setLayoutManager(leftLayoutManager);
        // getContext() is cast to Activity here and in setRecyclerViewWith, so the cell must be
        // created with an Activity context; getMatchId() is read once, at this point.
        leftAdapter = new NBATeamScoreLeftAdapter((Activity) getContext(), LayoutInflater.from(getContext()), getMatchId(), showBackground);
        leftRecycler.setAdapter(leftAdapter);

        // Three spans on a horizontal grid give three rows (header, host, guest), with columns
        // added to the right, matching the row indexes the score adapter binds.
        GridLayoutManager scoreLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false);
        scoreRecycler.setLayoutManager(scoreLayoutManager);
        scoreAdapter = new NBATeamScoreAdapter(scoreLayoutManager, LayoutInflater.from(getContext()), showBackground);
        scoreRecycler.setAdapter(scoreAdapter);
        scoreRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Set by onScrolled from the sign of dx.
            private boolean scrolled = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 12735, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // With four or fewer columns the arrows keep the state setUp gave them.
                if (scoreAdapter.getColumnCount() <= 4) return;
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                //找到最后完全显示的item的position
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Positions count single cells: 6 columns give 18 items, so the right arrow hides
                // once item 17 is fully visible and the left arrow hides once item 0 is.
                int totalItemCount = layoutManager.getItemCount();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // 判断是否滚动到底部
                if (lastCompletelyVisibleItemPosition == totalItemCount - 1) {
                    rightArrow.setVisibility(View.INVISIBLE);
                } else {
                    rightArrow.setVisibility(View.VISIBLE);
                }
                if (firstCompletelyVisibleItemPosition == 0) {
                    leftArrow.setVisibility(View.INVISIBLE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 12736, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // True after a step toward later columns (positive dx), false after any other
                // step.
                if (dx > 0) {
                    scrolled = true;
                } else {
                    scrolled = false;
                }
            }
        });

        GridLayoutManager rightLayoutManager = new GridLayoutManager(getContext(), 1);
        rightRecycler.setLayoutManager(rightLayoutManager);
        rightAdapter = new NBATeamScoreRightAdapter((Activity) getContext(), LayoutInflater.from(getContext()), getMatchId(), showBackground);
        rightRecycler.setAdapter(rightAdapter);

        leftRecycler.setNestedScrollingEnabled(false);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size; the same flags are applied to all three lists.
        leftRecycler.setHasFixedSize(true);
        leftRecycler.setFocusable(false);
        scoreRecycler.setNestedScrollingEnabled(false);
        scoreRecycler.setHasFixedSize(true);
        scoreRecycler.setFocusable(false);

        rightRecycler.setNestedScrollingEnabled(false);
        rightRecycler.setHasFixedSize(true);
        rightRecycler.setFocusable(false);
    }

    @Override
    public void setUp(ConditionTeamScoreEntity data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12733, new Class[]{ConditionTeamScoreEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Data that ConditionEntityUtils.verify rejects leaves the table showing its earlier
        // contents.
        if (!ConditionEntityUtils.verify(data)) return;

        // The score adapter gets the data first, because the columnCount it derives is read by
        // setRecyclerViewWith and by the arrow logic below.
        scoreAdapter.setData(data.data);
        scoreAdapter.notifyDataSetChanged();

        leftAdapter.setData(data.data);
        leftAdapter.notifyDataSetChanged();

        rightAdapter.setData(data.data);
        rightAdapter.notifyDataSetChanged();

        // Both side columns widen by 20 dp when either team name has text.
        setRecyclerViewWith(!TextUtils.isEmpty(data.data.getHostName()) || !TextUtils.isEmpty(data.data.getGuestName()));
        // More than four columns: the right arrow shows, the left stays hidden, and true is passed
        // to setUserScroll. Otherwise both arrows are hidden and false is passed.
        if (scoreAdapter.getColumnCount() > 4) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
            scoreRecycler.setUserScroll(true);
        } else {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            scoreRecycler.setUserScroll(false);
        }


    }

    private void setRecyclerViewWith(boolean haveName) {
        if (PatchProxy.proxy(new Object[]{new Byte(haveName ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12734, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = (Activity) getContext();

        // Returns early when there is no left list or Activity.
        if (leftRecycler == null || activity == null) return;


        int[] metrics = ScreenUtils2.getRealMetrics2((Context) activity);
        // Total width is the first value from getRealMetrics2, or getScreenWidth when that array
        // is null or empty.
        int maxWidth = metrics != null && metrics.length > 0 ? metrics[0] : ScreenUtils2.getScreenWidth(activity);
        int headerWidth, rightWidth;
        // Side widths in dp: landscape 100 (120 with names) and 100; portrait 70 (90 with names)
        // and 70.
        if (ScreenUtils2.isLandscape(activity)) {
            ScreenUtils2.updateStatusBar(activity);
            headerWidth = ScreenUtils2.dpToPx(getContext(), 100 + (haveName ? 20 : 0));
            rightWidth = ScreenUtils2.dpToPx(getContext(), 100);
        } else {
            headerWidth = ScreenUtils2.dpToPx(getContext(), 70 + (haveName ? 20 : 0));
            rightWidth = ScreenUtils2.dpToPx(getContext(), 70);
        }
        // Each side list gets the width both as its own minimum and as the minimum its adapter
        // applies to every row.
        leftRecycler.setMinimumWidth(headerWidth);
        leftAdapter.setColumnWidth(headerWidth);
        leftAdapter.notifyDataSetChanged();
        leftRecycler.smoothScrollToPosition(leftAdapter.getItemCount());

        rightRecycler.setMinimumWidth(rightWidth);
        rightAdapter.setColumnWidth(rightWidth);
        rightAdapter.notifyDataSetChanged();
        rightRecycler.smoothScrollToPosition(rightAdapter.getItemCount());

        // 30 dp is taken off the total before the score adapter divides the rest. E.g. if 1 dp is
        // 3 px, portrait with names on a 1080 px screen gives 990 - 270 - 210 = 510 px, which is
        // 127 px per column for four columns, above the 90 px floor.
        scoreAdapter.updateColumnWidth(headerWidth, rightWidth, maxWidth - ScreenUtils2.dpToPx(getContext(), 5 * 2 + 10 * 2));
        scoreAdapter.notifyDataSetChanged();

    }

}
