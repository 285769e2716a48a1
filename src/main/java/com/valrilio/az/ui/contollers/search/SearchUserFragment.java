/*
 * Shows user search results in a pull-to-refresh list. search(keyword) stores the keyword in the
 * inner data source and asks the MVC helper to refresh. The helper then calls refresh or loadMore,
 * which fetch a signed URL and parse the JSON with Gson; the returned page cursor drives hasMore.
 * When a refresh ends, the fragment logs events, calls reportResult and shows the notice from the
 * last successful page. Item clicks report statistics and open SpaceActivity, and becoming visible
 * can rerun the search with the activity's current keyword.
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
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.search.SearchUserInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.search.SearchUserAdapter2;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.az.ui.views.SearchPublicityHintView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.HttpUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果用户顺序列表页
 */

public class SearchUserFragment extends SearchResultStaticsFragment implements SearchKeywordListener {

    /**
     * Stays null until initViews runs; search and setUserVisibleHint test it to learn whether the
     * views exist yet.
     */
    private ListMvcHelper<List<SearchUserInfo.UserItem>> mvcHelper;
    private ListView listView;
    private SearchUserAdapter2 adapter;
    private SearchUserDataSource dataSource;
    PullToRefreshListView pullRefreshListView;
    private String lastKeyword = null;
    private String lastFrom;
    private SearchActivity searchActivity = null;
    private SearchPublicityHintView publicityHintView;

    public static SearchUserFragment newInstance() {
       return new SearchUserFragment();
    }

    /**
     * Needs the content view to be set already, because it looks up views and its refresh listener
     * uses publicityHintView. Each call builds a new adapter and data source.
     */
    private void initViews() {
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
        mvcHelper = MvcHelperFactory.create(pullRefreshListView);
        adapter = new SearchUserAdapter2(getContext());
        mvcHelper.setAdapter(adapter);
        listView = pullRefreshListView.getRefreshableView();
        listView.setDivider(null);
        listView.setDivider(ThemeResolver.resolveDrawable(getContext(), R.attr.listview_divider));
        listView.setOnItemClickListener(itemClickListener);
        dataSource = new SearchUserDataSource();
        mvcHelper.setDataSource(dataSource);
        // This empty view is shown when a refresh returns no items.
        mvcHelper.setEmptyView("搜索无结果", ThemeResolver.resolveAttribute(getContext(), R.attr.ic_no_search), null, null);
        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<List<SearchUserInfo.UserItem>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<SearchUserInfo.UserItem>> adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter<List<SearchUserInfo.UserItem>> adapter, List<SearchUserInfo.UserItem> result) {
                // A null result and an empty result are both logged as no result.
                if (result != null && result.size() > 0) {
                    EventTracker.onEvent(getContext(), "page_search_result_all_pv");

                } else {
                    EventTracker.onEvent(getContext(), "page_SearchNothing_pv");
                }
                reportResult();
                // The notice comes from the most recent successful fetchPage call, so after a
                // loadMore it reflects that page.
                SearchPublicityHintBean notice = dataSource.getNotice();
                publicityHintView.setUp(notice);
            }
        });
    }

    @Override
    public SearchExposureStaticsHelper createExposureHelper() {

        // Builds exposure entries from the adapter's data for the visible range from first to
        // last.
        return new SearchExposureStaticsHelper("用户", mvcHelper) {
            @Override
            public List<ExposureItem> getExposureItems(int first, int last) {
                List<SearchUserInfo.UserItem> listData = adapter.getData();

                // Returns null, not an empty list, when the adapter holds no data.
                if (CollectionUtils.isEmpty(listData)) return null;
                // Only last is clamped. For example, with 5 items, first 3 and last 7, last
                // becomes 4, so items 3 and 4 are reported.
                if (last >= listData.size()) last = listData.size() - 1;

                List<ExposureItem> data = new ArrayList<>();
                for (int i = first; i <= last; i++) {
                    SearchUserInfo.UserItem item = listData.get(i);
                    data.add(new ExposureItem(i, "用户", item.username));
                }
                return data;
            }
        };
    }

    @Override
    public int getResultCount() {
        return adapter.getCount();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The click position counts list header views, so they are subtracted to index the
            // adapter. The reported position is that index plus one.
            int itemPosition = position - listView.getHeaderViewsCount();
            SearchUserInfo.UserItem item = adapter.getItem(itemPosition);
            // Combines the activity's source and search text with the clicked user's name and the
            // current result count.
            StatisticsParams params = new StatisticsParams()
                    .setVideoSource(searchActivity.getFrom2())
                    .setFrom("搜索_" + getTabName())
                    .setPosition(String.valueOf(itemPosition + 1))
                    .setTab("用户")
                    .setNumber(String.valueOf(getResultCount()))
                    .setTitle(searchActivity.getSearchText())
                    .setType("用户")
                    .setTag(item.username);
            StatisticsReporter.trackEvent("搜索结果页", "点击搜索结果", params);
            EventTracker.onEvent(getContext(), "click_search_result_guest");

            // Opens the clicked user's space, passing its platform, uid and m_uid and a fixed from
            // value.
            Intent intent = new Intent(getApplicationContext(), SpaceActivity.class);
            intent.putExtra("intent_string_platform", item.platform);
            intent.putExtra("intent_string_uid", item.userid);
            intent.putExtra("intent_string_muid", item.m_uid);
            intent.putExtra("from", "搜索_用户");
            startActivity(intent);
        }
    };

    @Override
    public void search(String keyword) {
        // The keyword is stored before anything else; the result view is then built lazily, or the
        // adapter is set again when it already holds items.
        setKeyword(keyword);
        ((SearchActivity) getActivity()).setHintVisibility(View.GONE);
        if (mvcHelper == null) {
            initViews();
        } else {
            if (adapter.getCount() > 0) mvcHelper.setAdapter(adapter);
        }
        dataSource.search(keyword);
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be inflated before any findViewById call. The hint view is found before
        // initViews because the refresh listener uses it.
        setContentView(R.layout.layout_with_top_hint_list_view);
        publicityHintView = (SearchPublicityHintView) findViewById(R.id.v_publicity_hint);
        initViews();
        // searchActivity stays null for any other host, and the start and stop hooks then return
        // early.
        if (getActivity() instanceof SearchActivity) {
            searchActivity = (SearchActivity) getActivity();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // The null checks cover the case where the views were never created.
        if (mvcHelper != null) mvcHelper.destory();
        if (adapter != null) adapter.destroy();
    }

    public class SearchUserDataSource implements IDataSource<List<SearchUserInfo.UserItem>> {

        private String keyword;
        /**
         * Set to null on refresh and replaced after each successful response. A null or empty
         * value makes hasMore false.
         */
        private String nextPage = null;
        private Gson gson = new Gson();
        private SearchPublicityHintBean notice;

        public SearchPublicityHintBean getNotice() {
            return notice;
        }

        public void search(String keyword) {
            this.keyword = keyword;
            // Shows the loading view, then triggers the helper's refresh, which calls refresh()
            // below.
            mvcHelper.getLoadView().showLoading();
            mvcHelper.refresh();
        }

        @Override
        public List<SearchUserInfo.UserItem> refresh() throws Exception {
            // Cleared first so that a failing first page leaves hasMore false rather than keeping
            // the previous keyword's cursor.
            nextPage = null;
            // The keyword is URL-encoded as UTF-8 in the URL, while signing uses the raw keyword.
            return fetchPage("http://api.sports.example/application/search/?_url=/user&word=" + URLEncoder.encode(keyword, "UTF-8"));
        }

        @Override
        public boolean hasMore() {
            return !TextUtils.isEmpty(nextPage);
        }

        @Override
        public List<SearchUserInfo.UserItem> loadMore() throws Exception {
            // Same request as refresh, with the stored cursor appended as the page parameter.
            return fetchPage("http://api.sports.example/application/search/?_url=/user&word=" + URLEncoder.encode(keyword, "UTF-8") + "&page=" + nextPage);
        }

        private List<SearchUserInfo.UserItem> fetchPage(String url) throws Exception {
            String content = HttpUtils.downloadString(SearchRequestSigner.appendSign(keyword, url));
            SearchUserInfo userSearchInfo = gson.fromJson(content, new TypeToken<SearchUserInfo>() {
            }.getType());
            // Comparing from the literal side works even when status is null. nextPage and notice
            // change only on success; any other status throws a TipException carrying a message
            // for the user.
            if ("success".equals(userSearchInfo.status)) {
                nextPage = userSearchInfo.next_page;
                this.notice = userSearchInfo.notice;
                return userSearchInfo.list;
            } else {
                throw new TipException("加载数据失败了~");
            }
        }
    }

    private long startTime = 0L;

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (searchActivity == null) return;

        // Records the activity's source unless it is "用户". The stop hook sets the source to that
        // value, so restarting this tab keeps the earlier source.
        if (!TextUtils.equals("用户", searchActivity.getFrom())) {
            lastFrom = searchActivity.getFrom();
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (searchActivity == null) return;
        long endTime = System.currentTimeMillis();
        StatisticsReporter.formatDuration(startTime, endTime);
        searchActivity.setFrom5("用户");
    }

    /**
     * 可见时检查是否需要用当前关键词重新搜索
     *
     * @param isVisibleToUser 该Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Searches again only once the views exist, the input is non-empty, isFromHint is true and
        // the keyword differs from lastKeyword. For example, with lastKeyword "a" and input "a",
        // nothing happens.
        if (isVisibleToUser && mvcHelper != null) {
            SearchActivity searchActivity = (SearchActivity) getActivity();
            String keywords = searchActivity.getInputKeyword();
            if (!TextUtils.isEmpty(keywords)
                    && searchActivity.isFromHint()
                    && !keywords.equals(lastKeyword)) {
                search(keywords);
                // lastKeyword is updated only here, not by direct calls to search.
                lastKeyword = keywords;
            }
        }
    }

    @Override
    public String getTabName() {
        return "用户";
    }

}
