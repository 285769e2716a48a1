/*
 * Runs the match-schedule tab of search results: a pull-to-refresh list with pinned headers, fed
 * by an inner data source that fetches signed search URLs. search() clears the sub-tab state and
 * passes the keyword to the data source, which reloads. refresh() fetches the first page, or, once
 * prevTime is set, fetches an earlier page and puts it ahead of the rows already loaded.
 * loadMore() fetches later pages using nextTime. After a first-page refresh with no filter, the
 * refresh listener builds the sub-tab indicator, and choosing a tab reloads with that tab's
 * match_type. Live-score broadcasts update the rows, clicks open details or ads, and exposure and
 * visible time are reported.
 */
package com.valrilio.az.ui.contollers.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.biz.net.live2.MatchScheduleRepository;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchList;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.search.SearchMatchInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.AdvClickHandler;
import com.valrilio.az.ui.adapters.search.LiveSearchAdapter;
import com.valrilio.az.ui.adapters.search.SearchSubTabAdapter;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.SearchPublicityHintView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.PageRouter;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * 搜索结果－Tab赛程
 */
public class SearchScheduleFragment extends SearchResultStaticsFragment implements SearchKeywordListener {

    /**
     * Last keyword searched from setUserVisibleHint. It stops the same hinted keyword from being
     * searched again each time the tab becomes visible.
     */
    private String lastSearchWord = null;
    // A keyword searched before the view was built; onCreateViewLazy searches it.
    private String pendingKeyword;

    private LiveSearchAdapter searchAdapter;
    private ListView listView ;

    private SearchPublicityHintView publicityHintView;
    /**
     * True only after a refresh that fetched the first page with no sub-tab selected. onEndRefresh
     * then builds the sub-tabs; loadMore clears it.
     */
    private boolean freshSearch;
    private ListMvcHelper refreshHelper;

    private SearchScheduleDataSource dataSource;
    private ScrollIndicatorView indicatorView;
    private ViewGroup indicatorContainer;

    /**
     * Row to select after data loads. It is 0 for a first page, or the number of rows just put
     * ahead by a history refresh, so the rows the user was viewing stay in place.
     */
    private int scrollPosition;

    /**
     * Set only when the host is a SearchActivity; the start and stop hooks do nothing while it is
     * null.
     */
    private SearchActivity activity = null;
    private String sourceFrom;
    /**
     * Time the tab became visible, used for the duration report in onFragmentStopLazy.
     */
    private long visibleStartTime;

    /**
     * Paging cursors prevTime and nextTime hold URL-encoded times from the responses. Null means
     * no page has been fetched yet; an empty string means there is no further page in that
     * direction.
     */
    public class SearchScheduleDataSource implements IDataSource<MatchList> {
        private String encodedKeyword = null;
        private String keyword = null;
        private String nextTime = null;
        private String prevTime = null;
        private boolean hasMoreData = true;

        private MatchScheduleRepository searchRequester;

        private SearchPublicityHintBean notice;
        private List<SearchMatchInfo.SubTab> subTabs;
        private SearchMatchInfo.SubTab selectedSubTab;

        public SearchScheduleDataSource(Context context) {
            searchRequester = new MatchScheduleRepository(context);
        }

        /**
         * Counts the list rows the objects take up: one header for each object plus its items. For
         * example, objects with 3 and 2 items give 2 + 3 + 2 = 7. Every object's list must be
         * non-null.
         */
        public int countEntries(List<MatchObject> liveItems) {
            int count = 0;
            count += liveItems.size();
            for (int i = 0; i < liveItems.size(); i++) {
                count += liveItems.get(i).list.size();
            }
            return count;
        }

        /**
         * Keeps the raw keyword for signing and an encoded copy for the URL, then reloads.
         * refreshHelper must already exist, because reload uses it.
         */
        public void setKeyword(String keywordText) {
            this.keyword = keywordText;
            this.encodedKeyword = URLEncoder.encode(keywordText);
            reload();
        }

        public SearchMatchInfo.SubTab getSelectedSubTab() {
            return selectedSubTab;
        }

        public SearchPublicityHintBean getNotice() {
            return notice;
        }

        public List<SearchMatchInfo.SubTab> getSubTabs() {
            return subTabs;
        }

        @Override
        public boolean hasMore() {
            return this.hasMoreData;
        }

        /**
         * Clears both cursors so the next refresh fetches the first page. It turns pull-down back
         * on, since it is disabled once no earlier history remains, then starts the helper's
         * refresh, which calls refresh() below.
         */
        public void reload() {
            refreshHelper.getPullToRefresh().setPullToRefreshEnabled(true);
            refreshHelper.getLoadView().showLoading();

            this.hasMoreData = true;
            this.nextTime = null;
            this.prevTime = null;

            refreshHelper.refresh();

        }

        /**
         * Adds the selected sub-tab's filter; the URL is unchanged when no tab is selected.
         */
        private String withMatchType(String url) {
            if (selectedSubTab != null) {
                return url + "&match_type=" + selectedSubTab.match_type;
            }
            return url;

        }

        /**
         * Fetches the page after nextTime and returns only that page. It returns null when there
         * is no keyword yet or no forward cursor. An empty next_time in the response sets
         * hasMoreData to false and leaves the cursor as it was.
         */
        @Override
        public MatchList loadMore() throws Exception {
            // Cleared so sub-tabs are rebuilt only after a first-page refresh, not after paging
            // forward.
            freshSearch = false;

            if (encodedKeyword == null) {
                return null;
            }

            if (!TextUtils.isEmpty(nextTime)) {
                String url;
                // Sends nextTime as both datetime and next_time, with prevTime carried along
                // unchanged.
                url = "http://api.matchsearch.example/application/search/?_url=/saishi&word=" + encodedKeyword + "&datetime=" + nextTime + "&prev_time=" + prevTime + "&next_time=" + nextTime;
                url = withMatchType(url);
                url = SearchRequestSigner.appendSign(keyword, url);

                SearchMatchInfo info = searchRequester.searchMatches(url);
                if (TextUtils.isEmpty(info.next_time)) {
                    hasMoreData = false;
                } else {
                    nextTime = URLEncoder.encode(info.next_time);
                }
                MatchList result = new MatchList();
                result.mMatchObjects = info.list;
                return result;
            }

            return null;
        }

        /**
         * Works in two modes. With prevTime null it fetches the first page. Otherwise it fetches
         * the page before prevTime and puts it ahead of the adapter's current data, giving
         * pull-down history.
         */
        @Override
        public MatchList refresh() throws Exception {
            if (encodedKeyword == null) {
                return null;
            }

            String url;
            if (prevTime == null) {
                url = "http://api.matchsearch.example/application/search/?_url=/saishi&word=" + encodedKeyword;
            } else {
                url = "http://api.matchsearch.example/application/search/?_url=/saishi&word=" + encodedKeyword + "&datetime=" + prevTime + "&prev_time=" + prevTime + "&next_time=" + nextTime;
            }

            // search() resets selectedSubTab, so a new search rebuilds the tabs. A reload from
            // picking a tab keeps the selection and does not rebuild them.
            freshSearch = prevTime == null && this.selectedSubTab == null;

            url = withMatchType(url);

            url = SearchRequestSigner.appendSign(keyword, url);

            final MatchList list;
            SearchMatchInfo info;
            if (prevTime == null) {
                list = new MatchList();
                info = searchRequester.searchMatches(url);
                list.mMatchObjects = info.list;

                // A first page starts scrolled to the top.
                scrollPosition = 0;
            } else {
                list = new MatchList();
                info = searchRequester.searchMatches(url);
                List<MatchObject> values = new ArrayList<>();
                values.addAll(info.list);
                // Rows just added at the top; the data listener selects this row so the view does
                // not jump.
                scrollPosition = countEntries(info.list);

                // Existing rows are added after the fetched page, so older matches come first.
                MatchList data = (MatchList) refreshHelper.getAdapter().getData();
                if (data != null && data.mMatchObjects != null) {
                    values.addAll(data.mMatchObjects);
                }
                list.mMatchObjects = values;
            }

            // Sub-tabs come from the first response after reset(); later pages do not replace
            // them.
            if (subTabs == null) {
                subTabs = info.sub_tab;
            }

            // Becomes an empty string when the server reports no earlier page, which stops further
            // history loads.
            prevTime = TextUtils.isEmpty(info.prev_time) ? "" : URLEncoder.encode(info.prev_time);

            // With no earlier history, pull-down is turned off. refresh() may run off the main
            // thread, so the view change is posted to the UI thread.
            if (info.isSuccess() && TextUtils.isEmpty(prevTime)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshHelper.getPullToRefresh().setPullToRefreshEnabled(false);
                    }
                });
            }

            // The forward cursor is set only on a first load; a history refresh leaves it alone.
            // No next page means hasMore() returns false.
            if (nextTime == null) {
                nextTime = TextUtils.isEmpty(info.next_time) ? "" : URLEncoder.encode(info.next_time);
                if (TextUtils.isEmpty(nextTime)) {
                    this.hasMoreData = false;
                }
            }

            // The hint banner data from the latest refresh, shown by the adapter's data listener.
            notice = info.notice;

            return list;
        }


        /**
         * Clears the sub-tab state so the next first-page refresh takes the tabs from the new
         * response and sends no filter.
         */
        public void reset() {
            subTabs = null;
            selectedSubTab = null;
        }

        public void setSelectedSubTab(SearchMatchInfo.SubTab selectedSubTab) {
            this.selectedSubTab = selectedSubTab;
        }
    }

    public static SearchScheduleFragment newInstance() {
        return new SearchScheduleFragment();
    }

    /**
     * Sets up the refresh helper, adapter and data source. After each load, the data listener
     * selects scrollPosition, sends a mute dispatch when back at the top, and shows the latest
     * notice. publicityHintView must be found before this runs.
     */
    private void setupListView(){
        final PullToRefreshPinnedHeaderListView pullToRefreshPinnedHeaderListView = (PullToRefreshPinnedHeaderListView) findViewById(R.id.ptrPinnedHeaderListView);
        refreshHelper = MvcHelperFactory.create(pullToRefreshPinnedHeaderListView);

        refreshHelper.getPullToRefresh().getLoadingLayoutProxy().setPullLabel("下拉加载历史记录…");
        refreshHelper.getPullToRefresh().getLoadingLayoutProxy().setReleaseLabel("释放加载…");

        refreshHelper.setEmptyView("搜索无结果", ThemeResolver.getThemeResourceId(getContext(), R.attr.ic_no_search), null, null);

        listView = (ListView) pullToRefreshPinnedHeaderListView.getRefreshableView();
        listView.setOnItemClickListener(itemClickListener);
        searchAdapter = new LiveSearchAdapter(getActivity(), 2);
        refreshHelper.setAdapter(searchAdapter);

        dataSource = new SearchScheduleDataSource(getActivity());
        refreshHelper.setDataSource(dataSource);

        refreshHelper.setOnStateChangeListener(refreshListener);

        searchAdapter.setDataListener(new LiveSearchAdapter.DataListener() {
            @Override
            public void onDataLoaded() {
                listView.setSelection(scrollPosition >= 0 ? scrollPosition : 0);
                if (scrollPosition == 0) {
                    LiveSectionBroadcaster.dispatchMute(true);
                }

                SearchPublicityHintBean notice = dataSource.getNotice();
                publicityHintView.setUp(notice);
            }
        });
    }

    /**
     * For the visible list rows first..last, finds each row's section and in-section position and
     * skips header rows, which give a negative position. Only MatchItem rows are reported,
     * labelled "left VS right" at their flat index.
     */
    @Override
    public SearchExposureStaticsHelper createExposureHelper() {
        return new SearchExposureStaticsHelper("赛程",refreshHelper) {
            @Override
            public List<ExposureItem> getExposureItems(int first, int last) {
                List<ExposureItem> items = new ArrayList<>();

                for (int i = first; i <= last; i++) {
                    int section = searchAdapter.getSectionForPosition(i);
                    int position = searchAdapter.getPositionInSectionForPosition(i);

                    if (section < 0 || position < 0) {
                        continue;
                    }

                    Object item = searchAdapter.getItem(section, position);
                    if (item instanceof MatchItem) {
                        MatchItem matchItem = (MatchItem) item;
                        String leftTeam = matchItem.left_team.getName();
                        String rightTeam = matchItem.right_team.getName();

                        ExposureItem exposureItem = new ExposureItem(getFlatPosition(section, position), "赛程", leftTeam + "VS" + rightTeam);
                        items.add(exposureItem);
                    }
                }

                return items;
            }
        };
    }

    /**
     * Turns a section and position into an index that counts item rows only, leaving out headers.
     * For example, with section sizes 3 and 2, section 2 at position 1 gives 3 + 2 + 1 = 6.
     */
    private int getFlatPosition(int sectionIndex, int position) {
        int count = 0;
        for (int i = 0; i < sectionIndex; i++) {
            count += searchAdapter.getCountForSection(i);
        }

        return count + position;
    }

    /**
     * Adapter rows minus one header for each section. For example, 9 rows in 2 sections give 7
     * results.
     */
    @Override
    public int getResultCount() {
        return searchAdapter.getCount() - searchAdapter.getSectionCount();
    }

    /**
     * Adds the selected sub-tab's name to statistics, or null when no tab is selected.
     */
    @Override
    public String getStaticsExtra() {
        if (dataSource != null && dataSource.getSelectedSubTab() != null) {
            return dataSource.getSelectedSubTab().name;
        }

        return null;
    }

    /**
     * Hides the search hint, then runs the search. If the view is not built yet, the keyword is
     * kept for onCreateViewLazy. Otherwise it clears the sub-tabs, hides the indicator until a new
     * response arrives, and sets the keyword, which triggers the reload. The live listeners
     * registered here are removed in onDestroyViewLazy.
     */
    @Override
    public void search(String keyword) {

        setKeyword(keyword);
        ((SearchActivity) getActivity()).setHintVisibility(View.GONE);

        if (refreshHelper == null) {
            pendingKeyword = keyword;
            return;
        } else {
            if (searchAdapter.getCount() > 0) {
                refreshHelper.setAdapter(searchAdapter);
            }
        }

        dataSource.reset();
        if (indicatorContainer != null) {
            indicatorContainer.setVisibility(View.GONE);
        }

        dataSource.setKeyword(keyword);

        LiveSectionBroadcaster.addLiveListener(liveListener);
        LiveSectionBroadcaster.addHideable(liveHideListener);

        LiveSectionBroadcaster.dispatchMute(true);
    }

    /**
     * The views are found before setupListView because its data listener uses the hint view. A
     * pending keyword is searched only after setup, since search() needs refreshHelper.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.layout_with_top_hint_pinned_head_list_view);

        publicityHintView = (SearchPublicityHintView) findViewById(R.id.v_publicity_hint);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator);
        indicatorContainer = (ViewGroup) findViewById(R.id.layout_indicator);

        setupListView();

        if (getActivity() instanceof SearchActivity) {
            activity = (SearchActivity) getActivity();
        }
        if (pendingKeyword != null) {
            search(pendingKeyword);
            pendingKeyword = null;
        }

    }

    /**
     * Releases the helper and adapter and unregisters the live-score listeners that search()
     * added.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        if (refreshHelper != null) {
            refreshHelper.destory();
        }

        LiveSectionBroadcaster.removeLiveListener(liveListener);
        LiveSectionBroadcaster.removeHideable(liveHideListener);

        if (searchAdapter != null) {
            searchAdapter.destroy();
        }

    }

    /**
     * Records where the user came from, unless it is this tab's own name, and notes the start time
     * for the duration report.
     */
    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (activity == null) return;

        if (!TextUtils.equals("赛程", activity.getFrom())) {
            sourceFrom = activity.getFrom();
        }
        visibleStartTime = System.currentTimeMillis();
    }

    /**
     * Reports how long the tab was visible and marks this tab as the origin for the activity.
     */
    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (activity == null) return;
        long visibleEndTime = System.currentTimeMillis();
        StatisticsReporter.reportDuration(visibleStartTime, visibleEndTime);

        activity.setFrom5("赛程");
    }

    /**
     * When the tab becomes visible after its view is built, it searches the activity's input
     * keyword. This happens only for a hinted search whose keyword differs from the last one
     * searched here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && refreshHelper != null) {
            SearchActivity searchActivity = (SearchActivity) getActivity();
            String keyword = searchActivity.getInputKeyword();
            if (!TextUtils.isEmpty(keyword) && searchActivity.isFromHint() && !keyword.equals(lastSearchWord)) {
                search(keyword);
                lastSearchWord = keyword;
            }
        }
    }

    /**
     * Hides the indicator when there are no tabs. Otherwise it selects the tab flagged as
     * selected, or the first one, and stores it in the data source without reloading, so later
     * refreshes carry its match_type. Tapping a tab re-attaches the adapter and reloads with the
     * new filter.
     */
    private void setupSubTabs(List<SearchMatchInfo.SubTab> subTabs) {
        if (CollectionUtils.isEmpty(subTabs)) {
            indicatorContainer.setVisibility(View.GONE);
            return;
        } else {
            indicatorContainer.setVisibility(View.VISIBLE);
        }

        indicatorView.fixLayoutWidthEnable(true);

        int selectedIndex = findSelectedTabIndex(subTabs);
        SearchSubTabAdapter adapter = new SearchSubTabAdapter(subTabs, getContext());
        indicatorView.setAdapter(adapter);
        adapter.setSelectedIndex(selectedIndex);
        indicatorView.setCurrentItem(selectedIndex);
        dataSource.setSelectedSubTab(subTabs.get(selectedIndex));
        adapter.setOnTabSelectListener((int index, SearchMatchInfo.SubTab tab) -> {
            indicatorView.setCurrentItem(index);
            dataSource.setSelectedSubTab(tab);
            refreshHelper.setAdapter(searchAdapter);
            dataSource.reload();
        });

    }

    /**
     * Index of the first non-null tab flagged as selected, or 0 when none is flagged.
     */
    private int findSelectedTabIndex(List<SearchMatchInfo.SubTab> subTabs) {
        for (int i = 0; i < subTabs.size(); i++ ) {
            SearchMatchInfo.SubTab subTab = subTabs.get(i);
            if (subTab != null && subTab.selected) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Tracks a results or no-results page view, builds the sub-tabs only after a fresh unfiltered
     * search, and reports the result.
     */
    OnRefreshStateChangeListener refreshListener = new OnRefreshStateChangeListener<MatchList>() {

        @Override
        public void onStartRefresh(IDataAdapter<MatchList> adapter) {
        }

        @Override
        public void onEndRefresh(IDataAdapter<MatchList> adapter, MatchList result) {
            if (result != null && result.mMatchObjects != null && !result.mMatchObjects.isEmpty()) {
                EventTracker.track(getContext(), "page_search_result_live_pv");
            } else {
                EventTracker.track(getContext(), "page_SearchNothing_pv");
            }

            if (freshSearch) {
                setupSubTabs(dataSource.getSubTabs());
            }

            reportResult();
        }
    };

    /**
     * Pushes changed live items to the rows currently in the list.
     */
    private LiveSectionBroadcaster.LiveListListener liveListener = new LiveSectionBroadcaster.LiveListListener() {

        @Override
        public void onLiveItemsChanged(ArrayMap2<String, LiveItem> liveList) {
            if (searchAdapter != null) {
                searchAdapter.updateLiveItems((ListView) refreshHelper.getContentView(), liveList, true);
            }
        }
    };

    /**
     * Updates the score display settings of the rows in view.
     */
    private LiveSectionBroadcaster.Hideable liveHideListener = new LiveSectionBroadcaster.Hideable() {
        @Override
        public void hide() {
            if (searchAdapter != null) {
                searchAdapter.refreshScoreSetting((ListView) refreshHelper.getContentView());
            }
        }
    };

    /**
     * Ignores any row that is not a MatchItem and reports the click with its 1-based position
     * inside the section. A finished match opens its detail page straight away. Otherwise the ad
     * handler goes first, then headline or detail routing by URL, and a toast is shown when the
     * match has no URL.
     */
    private PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, SectionedBaseAdapter adapter, View view, int section, int position, long id) {
            if (searchAdapter == null) {
                return;
            }

            Object item = searchAdapter.getItem(section, position);
            if (item == null || !(item instanceof MatchItem)) {
                return;
            }

            final MatchItem matchItem = (MatchItem) item;

            StatisticsReporter.report("搜索结果页", "点击搜索结果", new StatisticsParams()
                    .setVideoSource(activity.getFrom2())
                    .setFrom("搜索_赛程")
                    .setPosition(String.valueOf(position + 1))
                    .setTab("赛程")
                    .setNumber(String.valueOf(getResultCount()))
                    .setTitle(activity.getSearchText())
                    .setType("赛程")
                    .setTag(matchItem.left_team.getName() + "VS" + matchItem.right_team.getName()));

            EventTracker.track(getContext(), "click_search_result_live");

            if ("finished".equals(matchItem.status)) {
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity())
                        .setDetailParam(new DetailParam(matchItem.getUrl())).setFrom("搜索_赛程").build());
                return;
            }

            if (AdvClickHandler.handleAdvClick(getActivity(), StringUtils.cleanTitle(matchItem.title), matchItem.op_type, matchItem.op_ext, matchItem.thumbnail)) {
                return;
            }

            if (!TextUtils.isEmpty(matchItem.getUrl())) {
                if (item instanceof HeadlineItem) {
                    HeadlineItem headlineItem = (HeadlineItem) item;
                    PageRouter.openHeadline(getActivity(), headlineItem,"搜索_赛程");
                } else {
                    DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity())
                            .setDetailParam(new DetailParam(matchItem.getUrl())).build());
                }
            } else {
                ToastUtils.show(getApplicationContext(),getString(R.string.no_game));
            }

        }

        @Override
        public void onSectionClick(AdapterView<?> adapterView, SectionedBaseAdapter adapter, View view, int section, long id) {

        }
    };

    @Override
    public String getTabName() {
        return "赛程";
    }
}
