/*
 * Shows an expert's evaluation score, an expandable summary and a horizontal strip of leagues the
 * expert is good at, on top of the base header's own setup. setUp fills the score, copies the
 * per-tab status list into leagues when the view is not personal, and then hands off to the base
 * class. updateHeaderState picks the league for the tab at a given index. For the "evaluate" tab,
 * which is handled separately, it borrows the league from the previously selected tab, or else
 * from the football and then the basketball entry. Tapping the strip or any league item logs a
 * statistics event and opens the expert league screen.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpWxMinProgram;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.az.entries.guess.GuessUserCenterEntry;
import com.valrilio.az.ui.adapters.guess.GuessHomeLeagueAdapter1;
import com.valrilio.az.ui.contollers.guess2.GuessExpertLeagueActivity;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessMainHeaderView1 extends GuessMainHeaderView {

    private GuessHomeLeagueAdapter1 leagueAdapter;
    private TextView scoreView;
    private View leagueLayout;
    private GuessEclipseEndView eclipseView;
    /**
     * Type of the tab whose league was last applied, used to skip redrawing when the same type is
     * requested again; null means nothing has been applied yet.
     */
    private String currentType;
    /**
     * Per-tab details copied from the last status list; the index passed to updateHeaderState
     * indexes into this list.
     */
    private List<GuessUserCenterEntry.DataBean.DataDetail> leagues = new ArrayList<>();

    public GuessMainHeaderView1(@NonNull Context context) {
        super(context);
    }

    public GuessMainHeaderView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessMainHeaderView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_guess_home_header1;
    }

    @Override
    public void init2() {
        super.init2();
        this.scoreView = findViewById(R.id.tv_score);
        this.leagueLayout = findViewById(R.id.ly_league_new);
        RecyclerView mRecyclerView = findViewById(R.id.good_at_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter is created here and used by updateHeaderState, so init2 must have run before
        // setUp.
        mRecyclerView.setAdapter(this.leagueAdapter = new GuessHomeLeagueAdapter1());
        this.eclipseView = findViewById(R.id.rl_mode_d);
    }

    @Override
    public void setFansNum(String s) {
        otherFansText.setText("粉丝数" + s);
    }

    @Override
    public void setUp(GuessHomeEntry.DataBean.UserBean u,
                      boolean followStatus, boolean subOver,
                      List<GuessUserCenterEntry.DataBean.DataDetail> statusList, boolean personal,
                      EpWxMinProgram weiXinOpenBean) {
        // An empty evaluation clears the score; otherwise the value is shown with a trailing
        // space.
        if (TextUtils.isEmpty(u.getEva())) this.scoreView.setText("");
        else this.scoreView.setText(u.getEva() + " ");
        // The league strip is only refilled for a non-personal header; in personal mode leagues
        // keeps its previous contents.
        if (!personal) {
            setUpGoodAt(statusList);
        }
        super.setUp(u, followStatus, subOver, statusList, personal,weiXinOpenBean);

        if (u.isIs_expert()) {
            this.eclipseView.setVisibility(VISIBLE);
            this.eclipseView.setUp(u.getSummary(), 50, true);
        } else {
            this.eclipseView.setVisibility(GONE);
        }
    }

    private void setUpGoodAt(List<GuessUserCenterEntry.DataBean.DataDetail> statusList) {
        leagues.clear();
        if (statusList != null) {
            leagues.addAll(statusList);
        }
        // Clearing currentType stops the same-type check in updateHeaderState from skipping this
        // first render.
        this.currentType = null;
        updateHeaderState(0, true);
    }

    /**
     * Indices of tab selections made with skip false; -1 means no such selection yet, and
     * previousIndex is what the "evaluate" tab borrows from.
     */
    private int previousIndex = -1;
    private int currentIndex = -1;

    @Override
    public void updateHeaderState(int index, boolean skip) {
        // An index past the end hides the strip, so an empty list with index 0 hides it too.
        if (leagues.size() <= index) {
            this.leagueLayout.setVisibility(GONE);
            return;
        }

        // With skip true, as in setUpGoodAt, the selection history is left untouched.
        if (!skip) {
            previousIndex = currentIndex;
            currentIndex = index;
        }
        GuessHomeEntry.LeagueBean selectedLeague = null;

        // A missing status or stat_data throws here and is swallowed, which leaves selectedLeague
        // null and hides the strip below.
        try {
            GuessUserCenterEntry.DataBean.DataDetail info = leagues.get(index);
            // The same non-empty type as last time returns early and leaves the strip as it is,
            // although the index history has already moved.
            if (!TextUtils.isEmpty(currentType) && TextUtils.equals(info.type, currentType)) {
                return;
            }
            this.currentType = info.type;
            selectedLeague = info.getStatus().stat_data.league;
        } catch (Exception ignored) {
        }
        // Example: with tabs [football, basketball, evaluate], selecting 0 and then 2 with skip
        // false gives previousIndex 0, so the football league is shown for "evaluate".
        if (TextUtils.equals(currentType, "evaluate")) {
            GuessUserCenterEntry.DataBean.DataDetail bask = null;
            if (previousIndex >= 0) {
                try {
                    GuessUserCenterEntry.DataBean.DataDetail p = leagues.get(previousIndex);
                    selectedLeague = p.getStatus().stat_data.league;
                } catch (Exception ignored) {
                }
            } else {
                // With no earlier selection, the last football entry's league is taken, and the
                // last basketball entry is kept as a fallback.
                for (GuessUserCenterEntry.DataBean.DataDetail detail : leagues) {
                    if (TextUtils.equals(currentType, detail.type)) continue;
                    if (TextUtils.equals(detail.type, "football")) {
                        try {
                            GuessUserCenterEntry.DataBean.DataDetail f = detail;
                            selectedLeague = f.getStatus().stat_data.league;
                        } catch (Exception ignored) {
                        }
                    }
                    if (TextUtils.equals(detail.type, "basketball")) {
                        bask = detail;
                    }
                }
                // Basketball is used when football gave no league or an empty good_at; if there is
                // no basketball entry, the exception is swallowed and the football value stays.
                if (selectedLeague == null || CollectionUtils.isEmpty(selectedLeague.good_at)) {
                    try {
                        GuessUserCenterEntry.DataBean.DataDetail b = bask;
                        selectedLeague = b.getStatus().stat_data.league;
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        if (selectedLeague == null ||
                CollectionUtils.isEmpty(selectedLeague.good_at)) {
            this.leagueLayout.setVisibility(GONE);
            return;
        }
        this.leagueLayout.setVisibility(VISIBLE);
        this.leagueAdapter.setLeagues(selectedLeague.good_at);
        // Captured for the listeners below, which are replaced on every call, so taps always open
        // the league currently shown.
        GuessHomeEntry.LeagueBean league = selectedLeague;
        leagueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLeagueDetail(league);
            }
        });
        this.leagueAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
                openLeagueDetail(league);
            }
        });
    }

    private void openLeagueDetail(GuessHomeEntry.LeagueBean league) {
        // The event is logged on every tap, even when the league has no list and nothing opens.
        StatisticsReporter.onEvent("专家主页", "点击擅长联赛", null);
        if (league != null &&
                league.list != null) {
            GuessExpertLeagueActivity.start(getContext(), league);
        }
    }
}
