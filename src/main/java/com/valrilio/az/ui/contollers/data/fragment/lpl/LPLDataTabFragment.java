/*
 * Shows one tab of team data, built from a base-info cell, a match selector and cells for income,
 * resources and heroes. When the view is created lazily, it loads the tab from apiUrl with tabId,
 * fills every cell and fills the selector with the match list. Picking a match calls the same URL
 * with the league and season and refreshes only the data cells. A single call field holds the
 * request in flight, and each new load or view teardown cancels it so stale responses cannot
 * overwrite newer ones. stateView shows the loading, empty and retry screens only for the first
 * load. A failed match load hides the data cells instead.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.lpl.LPLTeamDataBean;
import com.valrilio.az.ui.contollers.data.cell.lpl.BaseLPLMatchSelectCell;
import com.valrilio.az.ui.contollers.data.cell.lpl.LPLDataBaseInfoCell;
import com.valrilio.az.ui.contollers.data.cell.lpl.LPLDataIncomeCell;
import com.valrilio.az.ui.contollers.data.cell.lpl.LPLDataMatchSelectCell;
import com.valrilio.az.ui.contollers.data.cell.lpl.LPLDataResourceCell;
import com.valrilio.az.ui.contollers.data.cell.lpl.LPLDataUsingHeroCell;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LPLDataTabFragment extends BaseLPLTabFragment {
    private LPLDataBaseInfoCell baseInfoCell;
    private LPLDataMatchSelectCell matchSelectCell;
    private LPLDataIncomeCell incomeCell;
    private LPLDataResourceCell resourceCell;
    private LPLDataUsingHeroCell usingHeroCell;

    private NestedScrollView rootContainer;
    private ViewGroup layoutContainer;
    private StatusLayoutManager stateView;

    /**
     * Shared by loadData and loadMatchData, so at most one request from this fragment is pending
     * at a time.
     */
    private Call call;

    public static LPLDataTabFragment newInstance(String id, String tabId, String api, int gameType) {
        LPLDataTabFragment fragment = new LPLDataTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("tab", tabId);
        bundle.putString("api_url", api);
        bundle.putInt("game_type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        this.setContentView(R.layout.fragment_lpl_data_tab);
        this.initViews();
        this.loadData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancelling here keeps a late response from touching views that no longer exist.
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }

    }

    @Override
    public boolean isReady() {
        // True only while the scroll container sits at its top (scrollY 0 or less).
        return this.rootContainer.getScrollY() <= 0;
    }

    private void initViews() {
        this.rootContainer = (NestedScrollView) this.findViewById(R.id.root_container);
        this.layoutContainer = (ViewGroup) this.findViewById(R.id.layout_container);
        this.baseInfoCell = (LPLDataBaseInfoCell) this.findViewById(R.id.cell_baseinfo);
        this.matchSelectCell = (LPLDataMatchSelectCell) this.findViewById(R.id.cell_select);
        this.incomeCell = (LPLDataIncomeCell) this.findViewById(R.id.cell_income);
        this.resourceCell = (LPLDataResourceCell) this.findViewById(R.id.cell_resource);
        this.usingHeroCell = (LPLDataUsingHeroCell) this.findViewById(R.id.cell_hero);
        // Passed in before any data arrives, so the hero cell already knows the game type when
        // setUp runs.
        this.usingHeroCell.setGameType(this.gameType);


        // The status overlay covers layoutContainer, so loading, empty and error screens replace
        // the cells inside the scroll view.
        this.stateView = new StatusLayoutManager(this.layoutContainer);
        this.matchSelectCell.setOnItemClickListener(this.matchListener);
        // Each selector entry shows the match item's own label text.
        this.matchSelectCell.setAdapter(new BaseLPLMatchSelectCell.ItemTextProvider<LPLTeamDataBean.MatchListBean>() {
            @Override
            public String format(int position, LPLTeamDataBean.MatchListBean itemData) {
                return itemData.getLabel();
            }
        });
    }

    private void loadData() {
        // Shows the loading screen first, so a retry from the failure screen shows it again.
        this.stateView.showLoading();
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }

        Map<String, Object> parameters = new HashMap<>();
        // The first load sends only the tab id; league and season are added by loadMatchData.
        parameters.put("id", this.tabId);
        this.call = HttpClientProvider.newCallBuilder().url(this.apiUrl).params(parameters).enqueue(new GsonCallback<BaseDataModel<LPLTeamDataBean>>() {
            @Override
            public void onSuccess(int statusCode, BaseDataModel<LPLTeamDataBean> responseBodyModel) throws Exception {
                // A response that is null or has a non-success status shows the empty screen. A
                // success response with null data first shows content, and then showData switches
                // to the empty screen.
                if (responseBodyModel != null && responseBodyModel.getStatus() == BaseDataModel.SUCCESS) {
                    LPLDataTabFragment.this.stateView.showContent();
                    LPLDataTabFragment.this.showData(responseBodyModel.getData(), true);
                } else {
                    LPLDataTabFragment.this.stateView.showEmpty(LPLDataTabFragment.this.getString(R.string.data_empty));
                }

            }

            @Override
            public void onFailure(Throwable e) {
                LPLDataTabFragment.this.stateView.showFailWithRetry(LPLDataTabFragment.this.getString(R.string.load_error), LPLDataTabFragment.this.getString(R.string.refresh_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LPLDataTabFragment.this.loadData();
                    }
                });
            }
        });
    }

    private void loadMatchData(String id, String leagueId, String season) {
        // Unlike loadData, no loading screen is shown, so the current cells stay visible until the
        // new result arrives.
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("id", id);
        parameters.put("league_id", leagueId);
        parameters.put("season", season);
        this.call = HttpClientProvider.newCallBuilder().url(this.apiUrl).params(parameters).enqueue(new GsonCallback<BaseDataModel<LPLTeamDataBean>>() {
            @Override
            public void onSuccess(int statusCode, BaseDataModel<LPLTeamDataBean> responseBodyModel) throws Exception {
                if (responseBodyModel != null && responseBodyModel.getStatus() == BaseDataModel.SUCCESS) {
                    LPLDataTabFragment.this.showData(responseBodyModel.getData(), false);
                } else {
                    // Passing false with null data hides the data cells but keeps the selector, so
                    // the user can pick another match.
                    LPLDataTabFragment.this.showData((LPLTeamDataBean)null, false);
                }

            }

            @Override
            public void onFailure(Throwable e) {
                LPLDataTabFragment.this.showData((LPLTeamDataBean)null, false);
            }
        });
    }

    private void showData(LPLTeamDataBean data, boolean updateSelectView) {
        // updateSelectView is true only for the first load. With null data, that load shows the
        // empty screen, while a match load hides the four data cells instead.
        if (data == null) {
            if (updateSelectView) {
                this.stateView.showEmpty(this.getString(R.string.data_empty));
            } else {
                this.baseInfoCell.setVisibility(View.GONE);
                this.incomeCell.setVisibility(View.GONE);
                this.resourceCell.setVisibility(View.GONE);
                this.usingHeroCell.setVisibility(View.GONE);
            }
        } else {
            if (updateSelectView) {
                // The match list is set only on the first load; rebuilding it on a match load
                // could reset the user's current choice.
                this.matchSelectCell.setUp(data.getMatch_list());
            }

            this.baseInfoCell.setUp(data.getBase());
            this.incomeCell.setUp(data.getIncome());
            this.resourceCell.setUp(data.getResource());
            this.usingHeroCell.setUp(data.getHero());
        }

    }

    /**
     * Set when the fragment is constructed and attached to the selector in initViews.
     */
    BaseLPLMatchSelectCell.ItemClickListener<LPLTeamDataBean.MatchListBean> matchListener = new BaseLPLMatchSelectCell.ItemClickListener<LPLTeamDataBean.MatchListBean>() {
        @Override
        public void onItemClick(int position, LPLTeamDataBean.MatchListBean data) {
            // Sends tabId as the id, together with the chosen item's league and season.
            LPLDataTabFragment.this.loadMatchData(LPLDataTabFragment.this.tabId, data.getLeague_id(), data.getSeason());
        }
    };
}
