/*
 * Shows two player statistics tables, home team first and away team second, each pairing a
 * vertical one-column list with a horizontal stats grid. initViews only inflates the layout and
 * installs layout managers. Adapters are built on the first updateDataInternal call that has any
 * team data, in either the normal or the 4-series family, and the `initialized` flag keeps that
 * choice for the view's lifetime. Every update then goes through refreshAdapters, which sends home
 * data to the first pair and away data to the second. attachTouchListeners is an opt-in step that
 * decides per swipe whether a grid or its parent takes horizontal drags.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.PartNotifyPlayerStatisticLeftAdapter;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.PartNotifyPlayerStatisticRightAdapter;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.PlayerStatistic4SeriesLeftAdapter;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.PlayerStatistic4SeriesRightAdapter;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.views.news.RecyclerViewUtils;

public class PlayerStatisticsLayoutV2 extends RelativeLayout {
    /**
     * PatchProxy consults this hook at the start of each method; a method runs its own body unless
     * a patch is installed and reports itself as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private LayoutInflater inflater;
    private TextView tipTextView;
    private ConstraintLayout tipLayout;
    private RecyclerView rightRecyclerView;
    private RecyclerView leftRecyclerView;
    /**
     * Despite the name, this holds the horizontal 11-row grid manager of rightRecyclerView, the
     * home stats grid, and it is handed to rightAdapter. leftRecyclerView gets its own local
     * manager.
     */
    private GridLayoutManager leftLayoutManager;
    private PartNotifyPlayerStatisticLeftAdapter leftAdapter;
    private PartNotifyPlayerStatisticRightAdapter rightAdapter;

    private RecyclerView leftRecyclerView2;
    private PartNotifyPlayerStatisticLeftAdapter leftAdapter2;
    private RecyclerView rightRecyclerView2;
    private PartNotifyPlayerStatisticRightAdapter rightAdapter2;
    /**
     * The away-side counterpart: the grid manager of rightRecyclerView2, which is passed to
     * rightAdapter2.
     */
    private GridLayoutManager rightLayoutManager;
    private String tabKey;
    /**
     * These keep the last non-null team seen, so an update that passes null for one side re-binds
     * the previously stored data for that side.
     */
    private TeamData homeTeamData, awayTeamData;
    private String teamId;
    private String seasonType;
    /**
     * Set once adapters exist. It stops them from being rebuilt, and it lets later updates with
     * both teams null still show and refresh the view.
     */
    private boolean initialized;


    public PlayerStatisticsLayoutV2(Context context) {
        super(context);
        initViews(context);
    }

    public PlayerStatisticsLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14484, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        inflater = LayoutInflater.from(context);

        // With this view as root the layout is attached to it, so the lookups below find children
        // inside the inflated tree.
        View inflate = inflater.inflate(R.layout.item_player_statistics_series, this);
        titleView = inflate.findViewById(R.id.tv_title);

        tipLayout = inflate.findViewById(R.id.ct_tip);
        tipTextView = inflate.findViewById(R.id.tv_player_statistics_tip);

        leftRecyclerView = inflate.findViewById(R.id.left_recyclerView);
        leftRecyclerView.setNestedScrollingEnabled(false);
        // This local shadows the field of the same name and only serves leftRecyclerView. A
        // one-span grid lays out as a plain vertical list.
        GridLayoutManager leftLayoutManager = new GridLayoutManager(App.getContext(), 1);
        leftRecyclerView.setHasFixedSize(true);
        leftRecyclerView.setLayoutManager(leftLayoutManager);

        // With HORIZONTAL orientation the span count is the number of rows, so items fill 11 rows
        // per column and then wrap right. For example, 22 items form 2 columns.
        this.leftLayoutManager = new GridLayoutManager(App.getContext(), 11, RecyclerView.HORIZONTAL, false);
        rightRecyclerView = inflate.findViewById(R.id.right_recyclerView);
        rightRecyclerView.setNestedScrollingEnabled(false);
        rightRecyclerView.setLayoutManager(this.leftLayoutManager);

        leftRecyclerView2 = inflate.findViewById(R.id.left_recyclerView2);
        leftRecyclerView2.setNestedScrollingEnabled(false);
        GridLayoutManager leftLayoutManager2 = new GridLayoutManager(App.getContext(), 1);
        leftRecyclerView2.setHasFixedSize(true);
        leftRecyclerView2.setLayoutManager(leftLayoutManager2);

        this.rightLayoutManager = new GridLayoutManager(App.getContext(), 11, RecyclerView.HORIZONTAL, false);
        rightRecyclerView2 = inflate.findViewById(R.id.right_recyclerView2);
        rightRecyclerView2.setNestedScrollingEnabled(false);
        rightRecyclerView2.setLayoutManager(this.rightLayoutManager);

    }

    /**
     * Public entry for regular games; it always asks for the normal adapter family.
     */
    public void updateData(String tabKey, String seasonType, String teamId, TeamData homeTeamData, TeamData awayTeamData) {
        if (PatchProxy.proxy(new Object[]{tabKey, seasonType, teamId, homeTeamData, awayTeamData}, this, changeQuickRedirect, false, 14485, new Class[]{String.class, String.class, String.class, TeamData.class, TeamData.class}, Void.TYPE).isSupported) {
            return;
        }
        updateDataInternal(tabKey, seasonType, teamId, homeTeamData, awayTeamData, false);
    }

    /**
     * isBaIcSeries4 picks the adapter family only on the first setup; after that the flag only
     * controls whether the tip is refreshed.
     */
    public void updateDataInternal(String tabKey, String seasonType, String teamId, TeamData homeTeamData, TeamData awayTeamData, boolean isBaIcSeries4) {
        if (PatchProxy.proxy(new Object[]{tabKey, seasonType, teamId, homeTeamData, awayTeamData, new Byte(isBaIcSeries4 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14486, new Class[]{String.class, String.class, String.class, TeamData.class, TeamData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the view only while nothing has been set up yet. Once initialized, an update with
        // no team data still shows the view with the stored teams.
        if (homeTeamData == null && awayTeamData == null && !initialized) {
            setVisibility(GONE);
            return;
        } else {
            this.tabKey = tabKey;
            if (homeTeamData != null) {
                this.homeTeamData = homeTeamData;
            }
            if (awayTeamData != null) {
                this.awayTeamData = awayTeamData;
            }
            // tabKey and teamId are overwritten even with null. They reach the adapters only
            // through the constructors, so values sent after setup do not change existing
            // adapters.
            this.teamId = teamId;
            if (seasonType != null) {
                this.seasonType = seasonType;
            }
            setVisibility(VISIBLE);
        }
        // The 4-series path skips updateTip, so the tip row keeps whatever visibility it already
        // had.
        if (isBaIcSeries4) {
            setup4SeriesAdapters();
        } else {
            //正常
            updateTip();
            setupNormalAdapters();
        }
        // Runs on every update and needs all four adapters to exist, which the setup call just
        // above ensures.
        refreshAdapters();
    }


    @SuppressLint("NotifyDataSetChanged")
    private void refreshAdapters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14491, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The width comes from CbaLabelChecker and is applied only to the player-column adapters;
        // the stat grids get data without a width.
        int itemWidth = CbaLabelChecker.getItemWidth(getContext());
        leftAdapter.setItemWidth(itemWidth);
        leftAdapter.updateData(homeTeamData, seasonType);
        rightAdapter.updateData(homeTeamData, seasonType);
        leftAdapter2.setItemWidth(itemWidth);
        leftAdapter2.updateData(awayTeamData, seasonType);
        rightAdapter2.updateData(awayTeamData, seasonType);
    }


    private void setup4SeriesAdapters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (initialized) {
            return;
        }
        // The cast requires this view to be inflated with an Activity context; any other context
        // throws ClassCastException on first setup.
        leftAdapter = new PlayerStatistic4SeriesLeftAdapter((Activity) getContext(), inflater, teamId);
        leftRecyclerView.setAdapter(leftAdapter);

        // The 4-series adapters are stored in fields typed as the normal adapters, so they must
        // extend those types.
        rightAdapter = new PlayerStatistic4SeriesRightAdapter(leftLayoutManager, inflater, tabKey);
        rightRecyclerView.setAdapter(rightAdapter);

        leftAdapter2 = new PlayerStatistic4SeriesLeftAdapter((Activity) getContext(), inflater, teamId);
        leftRecyclerView2.setAdapter(leftAdapter2);

        rightAdapter2 = new PlayerStatistic4SeriesRightAdapter(rightLayoutManager, inflater, tabKey);
        rightRecyclerView2.setAdapter(rightAdapter2);
        // Marks setup done so later updates only refresh data.
        initialized = true;
    }

    private void setupNormalAdapters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (initialized) {
            return;
        }
        // The title is set only at normal setup. A setTitle call made before the first normal
        // update is overwritten, while one made afterwards stays.
        titleView.setText("球员统计");
        leftAdapter = new PartNotifyPlayerStatisticLeftAdapter((Activity) getContext(), inflater, teamId);
        // Only normal mode tunes recycled-view pools and turns off item animations. Player columns
        // keep up to 10 type-0 and 100 type-1 views, and stat grids 100 and 500.
        leftRecyclerView.setAdapter(leftAdapter);
        //设置RecycledView
        configureRecycler(leftRecyclerView, 10, 100);

        rightAdapter = new PartNotifyPlayerStatisticRightAdapter(leftLayoutManager, inflater, tabKey);
        rightRecyclerView.setAdapter(rightAdapter);
        //设置RecycledView
        configureRecycler(rightRecyclerView, 100, 500);

        leftAdapter2 = new PartNotifyPlayerStatisticLeftAdapter((Activity) getContext(), inflater, teamId);
        leftRecyclerView2.setAdapter(leftAdapter2);
        //设置RecycledView
        configureRecycler(leftRecyclerView2, 10, 100);

        rightAdapter2 = new PartNotifyPlayerStatisticRightAdapter(rightLayoutManager, inflater, tabKey);
        rightRecyclerView2.setAdapter(rightAdapter2);
        //设置RecycledView
        configureRecycler(rightRecyclerView2, 100, 500);

        initialized = true;
    }

    /**
     * The tip text is taken from the home team only; the away team's tips are never read.
     */
    private void updateTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (homeTeamData == null) {
            setTipVisibility(false);
            return;
        }
        // Either a missing tips object or empty text_v2 hides the tip row.
        if (homeTeamData.getTips() == null || TextUtils.isEmpty(homeTeamData.getTips().getText_v2())) {
            setTipVisibility(false);
        } else {
            tipTextView.setText(homeTeamData.getTips().getText_v2());
            setTipVisibility(true);
        }
    }

    /**
     * GONE also removes the tip row's space from the layout, not just its drawing.
     */
    public void setTipVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14493, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        tipLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 14492, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(title);
    }

    /**
     * Covers only the two stat grids. This class never calls it, so the owner must call it once
     * after construction.
     */
    public void attachTouchListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rightRecyclerView.setOnTouchListener(new ParentScrollTouchListener(rightRecyclerView));
        rightRecyclerView2.setOnTouchListener(new ParentScrollTouchListener(rightRecyclerView2));
    }

    /**
     * Caps the pool for view types 0 and 1 separately; a null RecyclerView is ignored.
     */
    private void configureRecycler(RecyclerView recyclerView, int viewCacheSize1, int viewcacheSize2) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(viewCacheSize1), new Integer(viewcacheSize2)}, this, changeQuickRedirect, false, 14489, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        //设置RecycledView
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0,viewCacheSize1);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1,viewcacheSize2);
        //关闭动画
        RecyclerViewUtils.disableItemAnimations(recyclerView);
    }

    /**
     * Lets a horizontally scrolling grid keep a sideways drag while it can still move that way,
     * and hands the drag to the parent once it hits an edge.
     */
    public static class ParentScrollTouchListener implements OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final RecyclerView recyclerView;
        /**
         * The last event position. It is reset on each move, so dx and dy are per-step deltas, not
         * distances from the first touch.
         */
        private float downX, downY;

        public ParentScrollTouchListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 14494, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            // The listener does nothing if the grid is detached, since there would be no parent to
            // tell.
            if (recyclerView != null && recyclerView.getParent() != null) {
                int action = event.getActionMasked();
                float curX = event.getX();
                float curY = event.getY();

                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = curX;
                        downY = curY;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float dx = curX - downX;
                        float dy = curY - downY;

                        // 如果滑动方向是横向，决定父级是否可以拦截事件
                        if (Math.abs(dx) > Math.abs(dy)) {
                            boolean isChildScroll;
                            // Example: a move of dx 30, dy 10 counts as horizontal. Because dx is
                            // positive, the check is whether the grid can still scroll back toward
                            // its start; at the left edge it returns false.
                            if (dx > 0) {
                                // 手指向右滑动，判断当前 recyclerView 是否还能向左滚动
                                isChildScroll = recyclerView.canScrollHorizontally(-1);
                            } else {
                                // 手指向左滑动，判断当前 recyclerView 是否还能向右滚动
                                isChildScroll = recyclerView.canScrollHorizontally(1);
                            }
                            // true stops the parent and its ancestors from stealing the gesture;
                            // false lets them intercept once the grid cannot scroll further.
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(isChildScroll);
                        }
                        // Updating the reference point makes each step's direction follow the
                        // latest motion, so a reversal mid-drag is seen at once.
                        downX = curX;
                        downY = curY;
                        break;
                    }
                }
            }
            // Not consuming the event lets the RecyclerView go on handling the touch and scroll
            // itself.
            return false; // 返回 false，不消费事件
        }
    }
}
