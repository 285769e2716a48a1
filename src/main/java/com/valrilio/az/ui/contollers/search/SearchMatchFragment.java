/*
 * Shows the match results of a search as a pull-to-refresh list that gets its data from a
 * SearchMatchDataSource, whose keyword is set before each refresh. search stores the keyword; if
 * the list and helper don't exist yet, it saves the keyword in pendingKeyword until
 * onCreateViewLazy builds them and runs that search. When a refresh ends, the result is reported
 * and the data source's notice fills the hint view above the list. Tapping a row opens a detail
 * screen, may add the item to a per-sport recent-hot store and post a history event, then logs a
 * click statistic.
 */
package com.valrilio.az.ui.contollers.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.api.SearchMatchDataSource;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.data.DataRecentHot;
import com.valrilio.az.entries.event.DataHistoryEvent;
import com.valrilio.az.entries.search.SearchAllInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.mvc.creator.DataSourceRequestCreator;
import com.valrilio.az.ui.adapters.search.SearchMatchAdapter;
import com.valrilio.az.ui.contollers.data.DataCacheRegistry;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.SearchPublicityHintView;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchMatchFragment extends SearchResultStaticsFragment implements SearchKeywordListener {

    private ListMvcHelper<List<SearchAllInfo.SearchMatchItemBean>> mvcHelper;
    private SearchMatchAdapter matchAdapter;
    private SearchMatchDataSource dataSource;
    private SearchActivity activity;
    /**
     * Holds the activity's from value, set in onFragmentStartLazy only when it differs from this
     * tab's name.
     */
    private String from;

    /**
     * Set only in setUserVisibleHint, so making the tab visible again with the same input keyword
     * sends no new request.
     */
    private String lastKeyword;
    // A keyword searched before the view was built; onCreateViewLazy searches it.
    private String pendingKeyword;
    private SearchPublicityHintView publicityHintView;

    public static SearchMatchFragment newInstance() {
        return new SearchMatchFragment();
    }

    @Override
    public void onCreateViewLazy(Bundle saveInstanceState) {
        super.onCreateViewLazy(saveInstanceState);
        setContentView(R.layout.layout_with_top_hint_recycler_view);
        publicityHintView = (SearchPublicityHintView) findViewById(R.id.v_publicity_hint);
        // This must run before the pending keyword is searched, because search needs mvcHelper and
        // dataSource to exist.
        setupRefreshView();
        // activity stays null under any other host, so every later use of it checks for null
        // first.
        if (getActivity() instanceof SearchActivity) {
            activity = (SearchActivity) getActivity();
        }
        // mvcHelper is now set, so search runs the request instead of saving the keyword again;
        // the keyword is then cleared so it is searched only once.
        if (pendingKeyword != null) {
            search(pendingKeyword);
            pendingKeyword = null;
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // mvcHelper exists only after onCreateViewLazy, so a view torn down before that has
        // nothing to release.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }

    private void setupRefreshView() {
        PullToRefreshRecylerview contentContainer = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        contentContainer.forbidHeaderNightBng();
        mvcHelper = MvcHelperFactory.create(contentContainer);
        matchAdapter = new SearchMatchAdapter();
        matchAdapter.setmManagerType(3);
        contentContainer.getRefreshableView().setLayoutManager(new LinearLayoutManager(App.getContext()));
        mvcHelper.setAdapter(matchAdapter);
        dataSource = new SearchMatchDataSource();
        // search later changes the keyword on this same dataSource instance before each refresh.
        mvcHelper.setDataSource(dataSource);
        matchAdapter.setOnItemClickListener(itemClickListener);
        mvcHelper.setMvcRequestCreator(new DataSourceRequestCreator<>());
        // The empty-state icon comes from a theme attribute, so it follows the current theme.
        mvcHelper.setEmptyState("搜索无结果", ThemeResolver.getThemeResourceId(getContext(), R.attr.ic_no_search), null, null);
        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onStartRefresh(IDataAdapter adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter adapter, Object dataSource) {
                reportResult();
                // SearchMatchFragment.this is needed here because the callback's dataSource
                // parameter hides the field of the same name.
                SearchPublicityHintBean hintBean = SearchMatchFragment.this.dataSource.getNotice();
                publicityHintView.setUp(hintBean);
            }
        });
    }

    @Override
    public SearchExposureStaticsHelper createExposureHelper() {
        return new SearchExposureStaticsHelper("赛事", mvcHelper) {
            @Override
            public List<ExposureItem> getExposureItems(int fitstPosition, int lastPosition) {
                List<SearchAllInfo.SearchMatchItemBean> matchItemBeans = matchAdapter.getData();
                // Returns null when there are no items, so nothing is reported as exposed.
                if (CollectionUtils.isEmpty(matchItemBeans)) {
                    return null;
                }
                // Keeps the visible range inside the data: with 5 items and positions 0 to 7,
                // lastPosition becomes 4, so only items 0 to 4 are reported.
                if (lastPosition >= matchItemBeans.size()) {
                    lastPosition = matchItemBeans.size() - 1;
                }
                List<ExposureItem> rtn = new ArrayList<>();
                for (int i = fitstPosition; i <= lastPosition; i++) {
                    SearchAllInfo.SearchMatchItemBean matchItemBean = matchItemBeans.get(i);
                    rtn.add(new ExposureItem(i, "赛事", matchItemBean.getTitle()));
                }

                return rtn;
            }
        };
    }

    @Override
    public String getTabName() {
        return "赛事";
    }

    @Override
    public int getResultCount() {
        // The result count comes from the adapter's item count, which getResultCount also passes
        // to the click statistic.
        return matchAdapter.getItemCountHF();
    }

    HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
            // The click position is used directly as an index into the adapter's data.
            SearchAllInfo.SearchMatchItemBean itemBean = matchAdapter.getItem(position);
            DataMoreActivity.startWithParams(getContext(), "", "", itemBean.getType(),
                    itemBean.getUrl(), itemBean.getTitle(), "搜索_赛事");

            // Football items are always added to the football store; basketball items are added
            // only when the feature flag is on. After each add, a DataHistoryEvent for that sport
            // is posted so its subscribers learn that the history changed.
            if (TextUtils.equals("football", itemBean.getType())) {
                DataRecentHot dataRecentHot = new DataRecentHot();
                dataRecentHot.name = itemBean.getTitle();
                dataRecentHot.redirect_url = itemBean.getRedirect_url();
                dataRecentHot.logo = itemBean.getLogo();
                DataCacheRegistry.getRecentHotStore("football").add(dataRecentHot);
                EventBus.getDefault().post(new DataHistoryEvent(null, "football"));
            } else if (TextUtils.equals("basketball", itemBean.getType())
                    && FeatureFlags.isBasketballRankingStyleEnabled()) {
                DataRecentHot dataRecentHot = new DataRecentHot();
                dataRecentHot.name = itemBean.getTitle();
                dataRecentHot.redirect_url = itemBean.getRedirect_url();
                dataRecentHot.logo = itemBean.getLogo();
                DataCacheRegistry.getRecentHotStore("basketball").add(dataRecentHot);
                EventBus.getDefault().post(new DataHistoryEvent(null, "basketball"));
            }

            //统计   搜索结果点击
            StatisticsReporter.trackEvent("搜索结果页", "点击搜索结果", new StatisticsParams()
                    .setVideoSource(activity != null ? activity.getFrom2() : null)
                    .setFrom("搜索_" + getTabName())
                    .setPosition(String.valueOf(position + 1))
                    .setTab(getTabName())
                    .setNumber(String.valueOf(getResultCount()))
                    .setTitle(activity != null ? activity.getSearchText() : null)
                    .setType(getTabName())
                    .setTag(itemBean.getTitle())
            );
        }
    };

    @Override
    public void search(String keyword) {
        // The keyword is stored through setKeyword even when the request has to wait for the view.
        setKeyword(keyword);

        if (activity != null) {
            // Hides the activity's hint as soon as a search starts.
            activity.setHintVisibility(View.GONE);
        }
        // search can be called before onCreateViewLazy has built the view and the helper, so the
        // keyword waits for it.
        if (mvcHelper == null) {
            pendingKeyword = keyword;
            return;
        }
        // The keyword must be on the data source before refresh, or the request would use the
        // previous keyword.
        dataSource.setKeyword(keyword);
        mvcHelper.getLoadView().showLoading();
        mvcHelper.refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before the view exists there is nothing to search; onCreateViewLazy handles any
            // waiting keyword.
            if (mvcHelper == null) {
                return;
            }
            if (activity != null) {
                String keyword = activity.getInputKeyword();
                // Searches again only when the input is non-empty, came from a hint, and differs
                // from lastKeyword. For example, after hint "A" has been searched, returning to
                // this tab with "A" sends no request, but "B" does.
                if (!TextUtils.isEmpty(keyword) && activity.isFromHint() && !keyword.equals(lastKeyword)) {
                    search(keyword);
                    lastKeyword = keyword;
                }
            }
        }
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // from is updated only when the activity's from differs from this tab's name.
        if (activity != null && !TextUtils.equals(getTabName(), activity.getFrom())) {
            from = activity.getFrom();
        }
    }
}
