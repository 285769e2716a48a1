/*
 * Shows the team/player tab of search results as a pull-to-refresh list backed by a ListMvcHelper.
 * search(keyword) either keeps the keyword until onCreateViewLazy builds the list, or hands it to
 * the inner SearchDataSource, which shows loading and refreshes; the source fetches signed result
 * pages and keeps the next-page token and notice from each response. When a refresh ends, the
 * listener logs a result or no-result event, reports the result, and shows that notice. Item
 * clicks are tracked and open a local page or a WebActivity, and the start and stop callbacks
 * report time spent on the tab.
 */
package com.valrilio.az.ui.contollers.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.search.SearchDataInfo;
import com.valrilio.az.entries.search.SearchDataInfo.DataItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.search.SearchResultAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.az.ui.views.SearchPublicityHintView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchDataFragment extends SearchResultStaticsFragment implements SearchKeywordListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last hint-driven keyword searched by setUserVisibleHint. search() never updates it, so only
     * a repeat of the same hint input is skipped.
     */
    private String lastKeyword = null;
    // A keyword searched before the view was built; onCreateViewLazy searches it.
    private String pendingKeyword;
    private ListMvcHelper<List<DataItem>> mvcHelper;
    private ListView listView;
    private SearchResultAdapter adapter;
    private PullToRefreshListView pullToRefreshListView;
    private SearchDataSource dataSource;

    private SearchPublicityHintView publicityHintView;
    /**
     * Set in onCreateViewLazy only when the host is a SearchActivity; while it is null, the start
     * and stop tracking below is skipped.
     */
    private SearchActivity activity = null;


    public static SearchDataFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24947, new Class[0], SearchDataFragment.class);
        if (result.isSupported) {
            return (SearchDataFragment) result.result;
        }
        return new SearchDataFragment();
    }

    /**
     * Must run before any search can go through: dataSource is created here, and search() treats a
     * null mvcHelper as a list that is not built yet. The adapter is set on the helper before the
     * data source.
     */
    private void initListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24951, new Class[0], void.class).isSupported) {
            return;
        }
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
        mvcHelper = MvcHelperFactory.create(pullToRefreshListView);
        adapter = new SearchResultAdapter(getContext());
        mvcHelper.setAdapter(adapter);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setDivider(null);
        listView.setDivider(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.listview_divider));
        listView.setOnItemClickListener(onItemClickListener);
        dataSource = new SearchDataSource();
        mvcHelper.setDataSource(dataSource);
        // Empty-state text and a themed icon for a search that returns no results.
        mvcHelper.setEmptyTip("搜索无结果", ThemeResolver.getThemeResourceId(getContext(), R.attr.ic_no_search), null, null);
        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<List<DataItem>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStartRefresh(IDataAdapter<List<DataItem>> iDataAdapter) {
            }

            // After each refresh, a non-empty list logs the result page view, and a null or empty
            // list logs the no-result view. The notice is read afterwards because loadData stores
            // it while parsing the same response; after a failed load it still holds the earlier
            // value.
            @Override
            public void onEndRefresh(IDataAdapter<List<DataItem>> iDataAdapter, List<DataItem> list) {
                if (PatchProxy.proxy(new Object[]{iDataAdapter, list}, this, changeQuickRedirect, false, 24957, new Class[]{IDataAdapter.class, List.class}, void.class).isSupported) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    EventTracker.onEvent(getContext(), "page_search_result_all_pv");
                } else {
                    EventTracker.onEvent(getContext(), "page_SearchNothing_pv");
                }
                reportResult();
                SearchPublicityHintBean notice = dataSource.getNotice();
                publicityHintView.setUp(notice);
            }
        });
    }

    @Override
    public SearchExposureStaticsHelper createExposureHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24952, new Class[0], SearchExposureStaticsHelper.class);
        if (result.isSupported) {
            return (SearchExposureStaticsHelper) result.result;
        }
        return new SearchExposureStaticsHelper("球队/球员", mvcHelper) {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Builds exposure entries for rows start to end inclusive, each labelled with this
            // tab's name and the row's name.
            @Override
            public List<ExposureItem> getExposureItems(int start, int end) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, 24958, new Class[]{int.class, int.class}, List.class);
                if (result.isSupported) {
                    return (List) result.result;
                }
                List<DataItem> data = adapter.getData();
                if (CollectionUtils.isEmpty(data)) {
                    // With no loaded data there is nothing to report, and null is returned rather
                    // than an empty list.
                    return null;
                }
                // end is clamped to the last index. For example, with 6 items, start 3 and end 10
                // yield items 3, 4 and 5.
                if (end >= data.size()) {
                    end = data.size() - 1;
                }
                List<ExposureItem> exposureItems = new ArrayList<>();
                for (int i = start; i <= end; i++) {
                    DataItem dataItem = data.get(i);
                    exposureItems.add(new ExposureItem(i, "球队/球员", dataItem.name));
                }
                return exposureItems;
            }
        };
    }

    @Override
    public int getResultCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24954, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Number of rows the adapter holds now; the click tracker also sends this value as the
        // result count.
        return adapter.getCount();
    }

    /**
     * Records the keyword and hides the activity's hint (8 is View.GONE's value). It then starts
     * the search, or defers it to onCreateViewLazy when the list is not built yet.
     */
    @Override
    public void search(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 24950, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        SearchActivity searchActivity = (SearchActivity) getActivity();
        setKeyword(keyword);
        searchActivity.setHintVisibility(8);
        if (mvcHelper == null) {
            pendingKeyword = keyword;
            return;
        } else if (adapter.getCount() > 0) {
            mvcHelper.setAdapter(adapter);
        }
        dataSource.search(keyword);
    }

    /**
     * Order matters here. The layout must exist before findViewById, and initListView must create
     * mvcHelper and dataSource before the deferred search runs. pendingKeyword is cleared only
     * after search has consumed it; with the helper built, search does not store it again.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24948, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.layout_with_top_hint_list_view);
        publicityHintView = (SearchPublicityHintView) findViewById(R.id.v_publicity_hint);
        initListView();
        if (getActivity() instanceof SearchActivity) {
            activity = (SearchActivity) getActivity();
        }
        if (pendingKeyword != null) {
            search(pendingKeyword);
            pendingKeyword = null;
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24953, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // The null checks cover a fragment whose view was never built; otherwise the helper is
        // destroyed and the adapter released together with the view.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        if (adapter != null) {
            adapter.release();
        }
    }

    private long startTime = 0;

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24955, new Class[0], void.class).isSupported) {
            return;
        }
        super.onFragmentStartLazy();

        if (activity == null) {
            return;
        }

        // The activity's source label is copied unless it equals this tab's name; in that case
        // from keeps its earlier value.
        if (!TextUtils.equals("球队/球员", activity.getFrom())) {
            from = activity.getFrom();
        }
        // Start of the visible period that onFragmentStopLazy measures.
        startTime = System.currentTimeMillis();
    }

    private String from;

    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24956, new Class[0], void.class).isSupported) {
            return;
        }
        super.onFragmentStopLazy();

        if (activity == null) {
            return;
        }

        // Reports the time since onFragmentStartLazy, then sets this tab's name as the activity's
        // from5 value.
        long now = System.currentTimeMillis();
        StatisticsReporter.trackDuration(startTime, now);
        activity.setFrom5("球队/球员");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24949, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible after the list exists, the activity's input is searched
        // again only if it is non-empty, came from a hint, and differs from lastKeyword. For
        // example, lastKeyword "abc" with input "abc" searches nothing.
        if (isVisibleToUser && mvcHelper != null) {
            SearchActivity searchActivity = (SearchActivity) getActivity();
            String input = searchActivity.getInputKeyword();
            if (!TextUtils.isEmpty(input) && searchActivity.isFromHint() && !input.equals(lastKeyword)) {
                search(input);
                lastKeyword = input;
            }
        }
    }

    @Override
    public String getTabName() {
        return "球队/球员";
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 24959, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
                return;
            }
            // Header rows shift positions. With one header, tapped position 3 is adapter item 2
            // and is reported as position "3".
            int itemPosition = position - listView.getHeaderViewsCount();
            DataItem dataItem = adapter.getItem(itemPosition);
            // A null item ends the click with no tracking or navigation.
            if (dataItem == null) {
                return;
            }
            StatisticsReporter.trackEvent("搜索结果页", "点击搜索结果", new StatisticsParams()
                    .setVideoSource(activity.getFrom2())
                    .setFrom("搜索_" + getTabName())
                    .setPosition(String.valueOf(itemPosition + 1))
                    .setTab("球队/球员")
                    .setNumber(String.valueOf(getResultCount())).setTitle(activity.getSearchText())
                    .setType("球队/球员").setTag(dataItem.name));
            // When openLocalPage returns false, the URL is shown in WebActivity instead.
            if (!WebToAppPage.openLocalPage(getActivity(), dataItem.url, "搜索_球队/球员")) {
                WebParameter webParameter = new WebParameter(dataItem.url);
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("web_parameter", webParameter);
                startActivity(intent);
            }
        }
    };

    /**
     * Holds the search state between helper calls: the current keyword, nextPage from the last
     * successful response, and that response's notice. search() sets the keyword and triggers a
     * refresh; refresh loads the first page, and loadMore requests nextPage.
     */
    public class SearchDataSource implements IDataSource<List<DataItem>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String nextPage = null;
        private String keyword;
        private Gson gson = new Gson();
        private SearchPublicityHintBean notice;

        /**
         * Signs the URL with the keyword, fetches it and parses a SearchDataInfo. Only status
         * "success" updates nextPage and notice and returns the list; any other status throws a
         * TipException carrying a failure message. Network and parse errors propagate as
         * exceptions.
         */
        private List<DataItem> loadData(String url) throws Exception {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 24963, new Class[]{String.class}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
            List<DataItem> dataItem = null;
            String result = HttpUtils.get(SearchRequestSigner.appendSign(keyword, url));
            SearchDataInfo info = gson.fromJson(result, new TypeToken<SearchDataInfo>() {
            }.getType());
            if ("success".equals(info.status)) {
                nextPage = info.next_page;
                notice = info.notice;
                dataItem = info.list;
                return dataItem;
            }
            throw new TipException("加载数据失败了~");
        }

        public SearchPublicityHintBean getNotice() {
            return notice;
        }

        /**
         * UTF-8 form encoding; for example, "a b" becomes "a+b". A null keyword returns null,
         * which the URL concatenation renders as "null".
         */
        private String encodedKeyword() throws UnsupportedEncodingException {
            return keyword == null ? null : URLEncoder.encode(keyword, "UTF-8");
        }

        public void search(String word) {
            if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 24960, new Class[]{String.class}, void.class).isSupported) {
                return;
            }
            keyword = word;
            // The loading view is shown first, then the helper is asked to refresh the list from
            // this data source.
            mvcHelper.getLoadView().showLoading();
            mvcHelper.refresh();
        }

        @Override
        public List<DataItem> refresh() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24961, new Class[0], List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            // Clearing nextPage first means a failed first-page load leaves hasMore false, instead
            // of keeping the previous search's next page.
            nextPage = null;
            String url = "http://api.sports.example/application/search/?_url=/player&word=" + encodedKeyword();
            return loadData(url);
        }

        @Override
        public List<DataItem> loadMore() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24962, new Class[0], List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            // Appends the page token from the last successful response; hasMore is true only while
            // that token is non-empty.
            String url = "http://api.sports.example/application/search/?_url=/player&word=" + encodedKeyword() + "&page=" + nextPage;
            return loadData(url);
        }

        @Override
        public boolean hasMore() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24964, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // A null or empty next_page ends paging.
            return !TextUtils.isEmpty(nextPage);
        }
    }
}
