/*
 * Shows a basketball match's statistics page: per-period scores, both teams' player lists and stat
 * tables, top scorers, totals and a pre-match view, inside a status layout that switches between
 * loading, empty and content. initViews inflates the layout, gives every RecyclerView its adapter
 * and shows loading. bindTotalData later pushes a BasketballCount into the adapters and text
 * views, then asks the pre-match view to load. The pre-match view reports back through onSuccess
 * or onFailure, and both call loadContent, which picks the empty or content state from the lists'
 * item counts and the pre-match view's visibility. Each method except the span-size lookup first
 * passes its arguments to PatchProxy.proxy and returns at once, with the proxy's result where
 * there is one, when that call reports isSupported.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.data.Data2;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.basketball.BasketballCount;
import com.valrilio.az.entries.detail.count.basketball.BasketballTotalEntry;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.entries.detail.count.basketball.TeamScore;
import com.valrilio.az.entries.detail.count.basketball.TeamTotal;
import com.valrilio.az.ui.contollers.detail.count.cell.BasePreMatchView;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ViewLayoutSwitcher;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * Implements LoadCallback so the pre-match view, once this fragment is handed to it in initViews,
 * can report through onSuccess and onFailure.
 */
public class NABCountFragment extends BaseNbaCountFragment implements BasePreMatchView.LoadCallback {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class; the anonymous classes
     * below declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ScoreLeftAdapter scoreLeftAdapter;
    private ScoreAdapter scoreAdapter;
    private OtherScoreAdapter otherScoreAdapter;
    private RecyclerView scoreLeftRecyclerView, scoreRecyclerView, otherScoreRecyclerView;

    private RecyclerView player1NamesRecyclerView, player2NamesRecyclerView, maxScoreRecyclerView;
    private PlayerAdapter player1Adapter, player2Adapter;
    private MaxScoreAdapter maxScoreAdapter;

    private RecyclerView team1DataRecyclerView, team2DataRecyclerView;
    private TextView team1NameTextView, team2NameTextView, player1TotalTextView, player2TotalTextView, maxScoreTextView, totalScoreTextView;
    private TextView hostTipTextView, visitTipTextView;

    private RecyclerView totalScoreRecyclerView;
    private TeamDataAdapter team1DataAdapter, team2DataAdapter;
    private TotalScoreAdapter totalScoreAdapter;

    private View contentView, countContentLayout;

    private LinearLayout contentLayout;
    private StatusLayoutManager layoutStateManager;
    /**
     * Stays true until the first bindTotalData call that reaches the views. While it is true, a
     * section whose data is missing is hidden; after that, missing data leaves the section as it
     * last was.
     */
    private boolean firstLoad = true;
    /**
     * Count received before the views existed; it is read only while hasPendingCount is true.
     */
    private BasketballCount lastBasketballCount;
    /**
     * Set when bindTotalData ran before the views existed and got a non-null count; cleared by the
     * next call that reaches the views.
     */
    private boolean hasPendingCount;
    private BasketBallPreMatchView preMatchView;

    /**
     * Picks the status layout. While the pre-match view has not loaded, this starts its load and
     * returns, and its callback calls this method again. Once it has loaded, nothing changes while
     * it is loading. Otherwise the empty state with a tap-to-reload action is shown when every
     * list is empty and the pre-match view is GONE, and the content is shown in every other case.
     */
    @Override
    public void loadContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14154, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!preMatchView.isLoaded()) {
            refreshPreMatch();
            return;
        }
        // Null only before initViews has built the manager, in which case no state is shown.
        if (layoutStateManager != null) {
            if (preMatchView.isLoading()) {
                return;
            }
            if (isEmptyState()) {
                // The click handler shows loading again and calls reload on the pre-match view
                // with the same date and id; its LoadCallback then brings control back to this
                // method.
                layoutStateManager.showEmptyWithAction("暂无数据\n点击刷新", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14166, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NABCountFragment.this.layoutStateManager.showLoading();
                        NABCountFragment nABCountFragment = NABCountFragment.this;
                        // Passes the loading view to adjustContentLayout, as the empty branch does
                        // with the fail view.
                        nABCountFragment.adjustContentLayout(nABCountFragment.layoutStateManager.getLoadingView());
                        NABCountFragment.this.preMatchView.reload(NABCountFragment.this.matchDate, NABCountFragment.this.matchId);
                    }
                });
                // The empty state is shown by showEmptyWithAction, and the manager's fail view is
                // the one handed to adjustContentLayout right after it.
                adjustContentLayout(layoutStateManager.getFailView());
                return;
            }
            layoutStateManager.showContent();
        }
    }

    /**
     * True only when all nine lists have no items and the pre-match view is GONE; a VISIBLE or
     * INVISIBLE pre-match view counts as content.
     */
    private boolean isEmptyState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14160, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean preMatchHidden = this.preMatchView.getVisibility() == View.GONE;
        return allAdaptersEmpty() && preMatchHidden;
    }

    /**
     * Starts the pre-match view's load for the current matchDate and matchId; the outcome comes
     * back through onSuccess or onFailure.
     */
    private void refreshPreMatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.preMatchView.load(this.matchDate, this.matchId);
    }

    /**
     * Hides count_content_layout when every list is empty and shows it otherwise; it runs at the
     * end of each bindTotalData call that reaches the views.
     */
    private void updateContentVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (allAdaptersEmpty()) {
            this.countContentLayout.setVisibility(View.GONE);
        } else {
            this.countContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: initPreMatchView sets contentLayout and contentView, which bindRecyclerViews
     * and the StatusLayoutManager both read, so it runs first. The layout starts in the loading
     * state until loadContent picks another. The callback is attached last, once the pre-match
     * view has been found.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initPreMatchView();
        bindRecyclerViews();
        StatusLayoutManager statusLayoutManager = new StatusLayoutManager(new ViewLayoutSwitcher(this.contentLayout));
        this.layoutStateManager = statusLayoutManager;
        statusLayoutManager.showLoading();
        this.layoutStateManager.setLayoutType(LayoutType.DETAIL_SECOND_TAB);
        new IntentFilter().addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.preMatchView.setCallBack(this);
    }

    /**
     * Sets the left column width, 100 dp in landscape and 60 dp in portrait, on the left list and
     * the left and player adapters. It passes that width together with the screen width to the
     * score and team adapters, then redraws each adapter. It returns early when the views are not
     * bound yet or activity7 is null. It runs once after the first data bind and again on every
     * configuration change.
     */
    private void updateColumnWidths() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14155, new Class[0], Void.TYPE).isSupported || this.scoreLeftRecyclerView == null || this.activity7 == null) {
            return;
        }
        int[] iArr = ScreenUtils2.getRealMetrics2((Context) this.activity7);
        // Takes the first value from getRealMetrics2 as the screen width and falls back to
        // getScreenWidth when that array is null or empty.
        int screenWidth = (iArr == null || iArr.length <= 0) ? ScreenUtils2.getScreenWidth(this.activity7) : iArr[0];
        int dpToPx;
        if (ScreenUtils2.isLandscape(this.activity7)) {
            // In landscape the status bar is also hidden before the wider column width is chosen.
            ScreenUtils2.hideStatusBar(this.activity7);
            dpToPx = ScreenUtils2.dpToPx(getApplicationContext(), 100);
        } else {
            dpToPx = ScreenUtils2.dpToPx(getApplicationContext(), 60);
        }
        this.scoreLeftRecyclerView.setMinimumWidth(dpToPx);
        this.scoreLeftAdapter.setColumnWidth(dpToPx);
        this.scoreLeftAdapter.notifyDataSetChanged();
        this.scoreLeftRecyclerView.smoothScrollToPosition(this.scoreLeftAdapter.getItemCount());
        this.scoreAdapter.computeColumnWidth(dpToPx, screenWidth);
        this.scoreAdapter.notifyDataSetChanged();
        this.player1Adapter.setColumnWidth(dpToPx);
        this.player1Adapter.notifyDataSetChanged();
        this.player2Adapter.setColumnWidth(dpToPx);
        this.player2Adapter.notifyDataSetChanged();
        this.team1DataAdapter.setColumnWidths(dpToPx, screenWidth);
        this.team1DataAdapter.notifyDataSetChanged();
        this.team2DataAdapter.setColumnWidths(dpToPx, screenWidth);
        this.team2DataAdapter.notifyDataSetChanged();
    }

    /**
     * Checks the lists in order and stops at the first one that has items. bindRecyclerViews must
     * have run first, since each RecyclerView is read without a null check.
     */
    private boolean allAdaptersEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14159, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return isAdapterEmpty(this.scoreLeftRecyclerView) && isAdapterEmpty(this.scoreRecyclerView) && isAdapterEmpty(this.otherScoreRecyclerView) && isAdapterEmpty(this.player1NamesRecyclerView) && isAdapterEmpty(this.player2NamesRecyclerView) && isAdapterEmpty(this.team1DataRecyclerView) && isAdapterEmpty(this.team2DataRecyclerView) && isAdapterEmpty(this.maxScoreRecyclerView) && isAdapterEmpty(this.totalScoreRecyclerView);
    }

    /**
     * A RecyclerView with no adapter counts as empty, the same as one whose adapter has zero
     * items.
     */
    private boolean isAdapterEmpty(RecyclerView recyclerView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 14161, new Class[]{RecyclerView.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter == null || adapter.getItemCount() == 0;
    }

    /**
     * Calls super first, then recomputes the column widths for the new screen width and
     * orientation, then rebinds the header views through the status manager.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 14156, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
        updateColumnWidths();
        bindHeaderViews(this.layoutStateManager);
    }

    /**
     * inflate with attachToRoot true returns the root, so contentView is the
     * scrollview_linearlayout itself holding fragment_count, and later findViewById calls on
     * contentView search that whole tree.
     */
    private void initPreMatchView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.scrollview_linearlayout);
        this.contentLayout = linearLayout;
        View inflate = inflater.inflate(R.layout.fragment_count, linearLayout, true);
        this.contentView = inflate;
        this.preMatchView = (BasketBallPreMatchView) inflate.findViewById(R.id.pre_match_view);
    }

    /**
     * Looks up every list and text view inside contentView, then gives each list its layout
     * manager and adapter.
     */
    private void bindRecyclerViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14153, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.scoreRecyclerView = this.contentView.findViewById(R.id.count_score_recyclerView);
        this.otherScoreRecyclerView = this.contentView.findViewById(R.id.count_other_recyclerView);
        this.totalScoreRecyclerView = this.contentView.findViewById(R.id.count_totalScore_recyclerView);
        this.scoreLeftRecyclerView = this.contentView.findViewById(R.id.count_scoreLeft_recyclerView);
        this.player1NamesRecyclerView = this.contentView.findViewById(R.id.count_player1Names_recyclerView);
        this.player2NamesRecyclerView = this.contentView.findViewById(R.id.count_player2Names_recyclerView);
        this.maxScoreRecyclerView = this.contentView.findViewById(R.id.count_maxScore_recyclerView);
        this.team1DataRecyclerView = this.contentView.findViewById(R.id.count_team1Data_recyclerView);
        this.team2DataRecyclerView = this.contentView.findViewById(R.id.count_team2Data_recyclerView);
        this.hostTipTextView = this.contentView.findViewById(R.id.tv_host_tip);
        this.visitTipTextView = this.contentView.findViewById(R.id.tv_visit_tip);
        this.team1NameTextView = this.contentView.findViewById(R.id.count_team1Name_textView);
        this.team2NameTextView = this.contentView.findViewById(R.id.count_team2Name_textView);
        this.player1TotalTextView = this.contentView.findViewById(R.id.count_player1Total_textView);
        this.player2TotalTextView = this.contentView.findViewById(R.id.count_player2Total_textView);
        this.maxScoreTextView = this.contentView.findViewById(R.id.count_maxScore_textView);
        this.totalScoreTextView = this.contentView.findViewById(R.id.count_totalScore_textView);
        this.countContentLayout = this.contentView.findViewById(R.id.count_content_layout);
        // A single-column grid, so the left score column lays out as a plain vertical list.
        this.scoreLeftRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        ScoreLeftAdapter scoreLeftAdapter2 = new ScoreLeftAdapter(getActivity(), this.inflater, this.match);
        this.scoreLeftAdapter = scoreLeftAdapter2;
        this.scoreLeftRecyclerView.setAdapter(scoreLeftAdapter2);
        // Orientation 0 is horizontal, so the span count of 3 means three rows and the score table
        // grows sideways. The adapter gets the same layout manager the list uses.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3, 0, false);
        this.scoreRecyclerView.setHasFixedSize(true);
        this.scoreRecyclerView.setLayoutManager(gridLayoutManager);
        ScoreAdapter scoreAdapter2 = new ScoreAdapter(gridLayoutManager, this.inflater);
        this.scoreAdapter = scoreAdapter2;
        this.scoreRecyclerView.setAdapter(scoreAdapter2);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getApplicationContext(), 3);
        OtherScoreAdapter otherScoreAdapter2 = new OtherScoreAdapter(getActivity(), gridLayoutManager2, this.inflater);
        this.otherScoreAdapter = otherScoreAdapter2;
        this.otherScoreRecyclerView.setAdapter(otherScoreAdapter2);
        this.otherScoreRecyclerView.setLayoutManager(gridLayoutManager2);
        // Both team tables use eleven rows in a horizontal grid and share the labels list from the
        // base class.
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getApplicationContext(), 11, 0, false);
        this.team1DataRecyclerView.setHasFixedSize(true);
        this.team1DataRecyclerView.setLayoutManager(gridLayoutManager3);
        TeamDataAdapter teamDataAdapter = new TeamDataAdapter(gridLayoutManager3, this.inflater, this.labels);
        this.team1DataAdapter = teamDataAdapter;
        this.team1DataRecyclerView.setAdapter(teamDataAdapter);
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(getApplicationContext(), 11, 0, false);
        this.team2DataRecyclerView.setLayoutManager(gridLayoutManager4);
        TeamDataAdapter teamDataAdapter2 = new TeamDataAdapter(gridLayoutManager4, this.inflater, this.labels);
        this.team2DataAdapter = teamDataAdapter2;
        this.team2DataRecyclerView.setAdapter(teamDataAdapter2);
        this.team2DataRecyclerView.setHasFixedSize(true);
        this.player1NamesRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        // The player adapters are built from match.toLowerCase(), so match must be non-null by the
        // time this runs.
        PlayerAdapter playerAdapter = new PlayerAdapter(getActivity(), this.inflater, this.match.toLowerCase());
        this.player1Adapter = playerAdapter;
        this.player1NamesRecyclerView.setAdapter(playerAdapter);
        this.player2NamesRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        PlayerAdapter playerAdapter2 = new PlayerAdapter(getActivity(), this.inflater, this.match.toLowerCase());
        this.player2Adapter = playerAdapter2;
        this.player2NamesRecyclerView.setAdapter(playerAdapter2);
        GridLayoutManager gridLayoutManager5 = new GridLayoutManager(getApplicationContext(), 7);
        // Span sizes repeat every seven items. Positions 0 to 6 get 1, 2, 0, 1, 2, 0, 1, which add
        // up to the span count of 7, so each group of seven items fills exactly one row.
        gridLayoutManager5.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                if (position % 7 == 1) {
                    return 2;
                }
                if (position % 7 == 4) {
                    return 2;
                }
                if (position % 7 == 2) {
                    return 0;
                }
                return position % 7 == 5 ? 0 : 1;
            }
        });
        MaxScoreAdapter maxScoreAdapter2 = new MaxScoreAdapter(getActivity(), gridLayoutManager5, this.inflater, this.match.toLowerCase());
        this.maxScoreAdapter = maxScoreAdapter2;
        this.maxScoreRecyclerView.setAdapter(maxScoreAdapter2);
        this.maxScoreRecyclerView.setLayoutManager(gridLayoutManager5);
        GridLayoutManager gridLayoutManager6 = new GridLayoutManager(getApplicationContext(), 3);
        TotalScoreAdapter totalScoreAdapter2 = new TotalScoreAdapter(gridLayoutManager6, this.inflater);
        this.totalScoreAdapter = totalScoreAdapter2;
        this.totalScoreRecyclerView.setAdapter(totalScoreAdapter2);
        this.totalScoreRecyclerView.setLayoutManager(gridLayoutManager6);
        // Nested scrolling is turned off on all nine lists, so they take no part in nested
        // scrolling with the enclosing scrolling layout.
        this.scoreRecyclerView.setNestedScrollingEnabled(false);
        this.otherScoreRecyclerView.setNestedScrollingEnabled(false);
        this.totalScoreRecyclerView.setNestedScrollingEnabled(false);
        this.scoreLeftRecyclerView.setNestedScrollingEnabled(false);
        this.player1NamesRecyclerView.setNestedScrollingEnabled(false);
        this.player2NamesRecyclerView.setNestedScrollingEnabled(false);
        this.maxScoreRecyclerView.setNestedScrollingEnabled(false);
        this.team1DataRecyclerView.setNestedScrollingEnabled(false);
        this.team2DataRecyclerView.setNestedScrollingEnabled(false);
        // The lists are made non-focusable, so none of them takes focus when the layout is shown.
        this.scoreRecyclerView.setFocusable(false);
        this.otherScoreRecyclerView.setFocusable(false);
        this.totalScoreRecyclerView.setFocusable(false);
        this.scoreLeftRecyclerView.setFocusable(false);
        this.player1NamesRecyclerView.setFocusable(false);
        this.player2NamesRecyclerView.setFocusable(false);
        this.maxScoreRecyclerView.setFocusable(false);
        this.team1DataRecyclerView.setFocusable(false);
        this.team2DataRecyclerView.setFocusable(false);
        // Team names start from the base class's team1Name and team2Name; bindTotalData replaces
        // them only with non-empty getTeam_name_cn values.
        this.team1NameTextView.setText(this.team1Name);
        this.team2NameTextView.setText(this.team2Name);
        // The total lines start blank until bindTotalData builds them from TeamTotal data.
        this.player1TotalTextView.setText("");
        this.player2TotalTextView.setText("");
    }

    /**
     * Pushes one BasketballCount into every section. A section is updated only when its data is
     * non-null; when its data is null, it is hidden on the first load only and otherwise keeps
     * what it last showed. Any exception thrown inside the try ends the call without being
     * rethrown.
     */
    @Override
    public void bindTotalData(BasketballTotalEntry entry, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{entry, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14157, new Class[]{BasketballTotalEntry.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            BasketballCount basketballCount = entry.mBasketballCount;
            // Views are not created yet: keep the data for a later call
            if (this.scoreAdapter == null && this.contentView == null) {
                if (basketballCount != null) {
                    this.hasPendingCount = true;
                    this.lastBasketballCount = basketballCount;
                }
                return;
            }
            // A pending count stored before the views existed is used only when no count is passed
            // in on this call, and it is used only once.
            if (this.hasPendingCount) {
                this.hasPendingCount = false;
                if (basketballCount == null) {
                    basketballCount = this.lastBasketballCount;
                }
            }
            TeamScore teamScore = basketballCount.teamScore;
            // The score tables need both a TeamScore and its team1; the main table and the left
            // column get the same object.
            if (teamScore != null && teamScore.getTeam1() != null) {
                this.contentView.findViewById(R.id.count_other_title_textView).setVisibility(View.VISIBLE);
                this.scoreAdapter.setScore(teamScore);
                this.scoreAdapter.notifyDataSetChanged();
                this.scoreLeftAdapter.setTeamScore(teamScore);
                this.scoreLeftAdapter.notifyDataSetChanged();
                // When the status equals "3", the other-score list is hidden and its adapter is
                // left unchanged; any other status shows the list and refreshes it.
                if ("3".equals(teamScore.getStatus())) {
                    this.otherScoreRecyclerView.setVisibility(View.GONE);
                } else {
                    this.otherScoreRecyclerView.setVisibility(View.VISIBLE);
                    this.otherScoreAdapter.setTeamScore(teamScore);
                    this.otherScoreAdapter.notifyDataSetChanged();
                }
            } else if (this.firstLoad) {
                this.contentView.findViewById(R.id.count_other_title_textView).setVisibility(View.GONE);
            }
            // Falls back to an empty string when there is no TeamScore; this value goes to both
            // player adapters.
            String status = "";
            if (teamScore != null) {
                status = teamScore.getStatus();
            }
            TeamData hostTeamData = basketballCount.hostTeamData;
            if (hostTeamData != null) {
                this.contentView.findViewById(R.id.count_team1Name_title_layout).setVisibility(View.VISIBLE);
                this.contentView.findViewById(R.id.count_player1Total_textView).setVisibility(View.VISIBLE);
                // An empty getTeam_name_cn keeps the name already shown, which starts as the base
                // class's team1Name.
                if (!TextUtils.isEmpty(hostTeamData.getTeam_name_cn())) {
                    this.team1NameTextView.setText(hostTeamData.getTeam_name_cn());
                }
                this.player1Adapter.setTeamData(hostTeamData, status);
                this.player1Adapter.notifyDataSetChanged();
                this.team1DataAdapter.setTeamData(hostTeamData);
                this.team1DataAdapter.notifyDataSetChanged();
                // The tip text changes only when the tips object and its getText_v1 are both
                // present; otherwise the previous tip stays on screen.
                if (hostTeamData.getTips() != null && !TextUtils.isEmpty(hostTeamData.getTips().getText_v1())) {
                    this.hostTipTextView.setText(hostTeamData.getTips().getText_v1());
                }
            } else if (this.firstLoad) {
                this.contentView.findViewById(R.id.count_team1Name_title_layout).setVisibility(View.GONE);
                this.contentView.findViewById(R.id.count_player1Total_textView).setVisibility(View.GONE);
            }
            Data2<List<String>, List<String>> oncourtPlayerIds = basketballCount.oncourtPlayerIds;
            // getValue1 of oncourtPlayerIds goes to the host list and getValue2 to the visiting
            // list. Both lists get null when the pair is missing, and both are set even when that
            // team's data is absent.
            this.player1Adapter.setHighlightedPlayerIds(oncourtPlayerIds == null ? null : basketballCount.oncourtPlayerIds.getValue1());
            TeamData visitTeamData = basketballCount.visitTeamData;
            if (visitTeamData != null) {
                this.contentView.findViewById(R.id.count_team2Name_title_layout).setVisibility(View.VISIBLE);
                this.contentView.findViewById(R.id.count_player2Total_textView).setVisibility(View.VISIBLE);
                // Same rule as the host side: an empty name keeps the previous team2 name.
                if (!TextUtils.isEmpty(visitTeamData.getTeam_name_cn())) {
                    this.team2NameTextView.setText(visitTeamData.getTeam_name_cn());
                }
                this.player2Adapter.setTeamData(visitTeamData, status);
                this.player2Adapter.notifyDataSetChanged();
                this.team2DataAdapter.setTeamData(visitTeamData);
                this.team2DataAdapter.notifyDataSetChanged();
                if (visitTeamData.getTips() != null && !TextUtils.isEmpty(visitTeamData.getTips().getText_v1())) {
                    this.visitTipTextView.setText(visitTeamData.getTips().getText_v1());
                }
            } else if (this.firstLoad) {
                this.contentView.findViewById(R.id.count_team2Name_title_layout).setVisibility(View.GONE);
                this.contentView.findViewById(R.id.count_player2Total_textView).setVisibility(View.GONE);
            }
            this.player2Adapter.setHighlightedPlayerIds(basketballCount.oncourtPlayerIds != null ? basketballCount.oncourtPlayerIds.getValue2() : null);
            // The max-score title follows the same rule as the other sections: shown with data,
            // and hidden only on the first load when the data is missing.
            if (basketballCount.maxScore != null) {
                this.maxScoreTextView.setVisibility(View.VISIBLE);
                this.maxScoreAdapter.setMaxScore(basketballCount.maxScore);
                this.maxScoreAdapter.notifyDataSetChanged();
            } else if (this.firstLoad) {
                this.maxScoreTextView.setVisibility(View.GONE);
            }
            if (basketballCount.totalScore != null) {
                this.totalScoreTextView.setVisibility(View.VISIBLE);
                this.totalScoreAdapter.setTotalScore(basketballCount.totalScore);
                this.totalScoreAdapter.notifyDataSetChanged();
            } else if (this.firstLoad) {
                this.totalScoreTextView.setVisibility(View.GONE);
            }
            // Builds one line of eight labelled host-team values, each followed by its value and
            // joined by gray separators. The final label gets no separator after it.
            if (basketballCount.hostTeamTotal != null) {
                TeamTotal hostTeamTotal = basketballCount.hostTeamTotal;
                this.player1TotalTextView.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder("快攻得分").append(hostTeamTotal.fast_points);
                // The separator "  |  " is five characters, so length() - 5 to length() covers
                // only the separator. For a builder holding "快攻得分12" (6 chars), the append gives
                // length 11 and the span covers 6 to 11. -7829368 is the value of Color.GRAY.
                // SPAN_INCLUSIVE_EXCLUSIVE means the label appended next at the end is not
                // colored.
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("内线得分").append(hostTeamTotal.points_paint);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("利用对方失误得分").append(hostTeamTotal.off_turnovers);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("最大领先分数").append(hostTeamTotal.biggest);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("技术犯规").append(hostTeamTotal.tec_fouls);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("恶意犯规").append(hostTeamTotal.flag);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("六犯离场").append(hostTeamTotal.disqualifications);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("被逐离场").append(hostTeamTotal.ejections);
                this.player1TotalTextView.setText(builder);
            }
            // Builds the same eight-value line for the visiting team, with identical separators
            // and spans.
            if (basketballCount.visitTeamTotal != null) {
                TeamTotal visitTeamTotal = basketballCount.visitTeamTotal;
                this.player2TotalTextView.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder("快攻得分").append(visitTeamTotal.fast_points);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("内线得分").append(visitTeamTotal.points_paint);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("利用对方失误得分").append(visitTeamTotal.off_turnovers);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("最大领先分数").append(visitTeamTotal.biggest);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("技术犯规").append(visitTeamTotal.tec_fouls);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("恶意犯规").append(visitTeamTotal.flag);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("六犯离场").append(visitTeamTotal.disqualifications);
                builder.append("  |  ").setSpan(new ForegroundColorSpan(-7829368), builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("被逐离场").append(visitTeamTotal.ejections);
                this.player2TotalTextView.setText(builder);
            }
            // Widths are set once, after the first data has filled the adapters; later width
            // changes come only from onConfigurationChanged.
            if (this.firstLoad) {
                this.firstLoad = false;
                updateColumnWidths();
            }
            // Every bind reloads the pre-match view, and its callback then runs loadContent to
            // choose between the empty and content states.
            refreshPreMatch();
            updateContentVisibility();
        } catch (Exception e) {
        }
    }

    /**
     * Both outcomes call loadContent, which reads the pre-match view's own loaded and loading
     * state, so success needs no separate handling here.
     */
    @Override
    public void onSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14163, new Class[0], Void.TYPE).isSupported) {
            loadContent();
        }
    }

    /**
     * A failed load also goes through loadContent; if the view still reports not loaded,
     * loadContent starts the load again.
     */
    @Override
    public void onFailure() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14164, new Class[0], Void.TYPE).isSupported) {
            loadContent();
        }
    }

    /**
     * Calls super first, then releases the pre-match view; the release is skipped when
     * preMatchView was never set because initViews did not run.
     */
    @Override
    public void onDestroyViewLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14165, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyViewLazy();
            BasePreMatchView basePreMatchView = this.preMatchView;
            if (basePreMatchView != null) {
                basePreMatchView.release();
            }
        }
    }
}
