/*
 * Shows the news results of one search tab as a pull-to-refresh list, fed by an inner paged data
 * source that signs each request, fetches it and parses the JSON with Gson. A keyword arrives
 * through search() or, when the tab becomes visible, from the host activity's input. If the list
 * is not built yet, the keyword is held until onCreateViewLazy creates the helper, adapter and
 * data source. After each refresh the inherited statistics reporting runs and the hint view is
 * filled from the latest response. Item taps open a screen chosen by the item's model and store an
 * operation record.
 */
package com.valrilio.az.ui.contollers.search;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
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
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.search.SearchNewsInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.search.SearchNewsAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.az.ui.views.SearchPublicityHintView;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsFragment extends SearchResultStaticsFragment implements SearchKeywordListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Stays null until setupListView runs, so search() and setUserVisibleHint treat null as "view
   * not built yet".
   */
  private ListMvcHelper<List<NewsInfoItem>> mvcHelper;
  private NewsSearchDataSource dataSource;
  private SearchNewsAdapter adapter;
  private PullToRefreshListView pullListView;
  /**
   * Last keyword searched from setUserVisibleHint; a tab that becomes visible again with the same
   * input does not search twice.
   */
  private String lastKeyword = null;
  // A keyword searched before the view was built; onCreateViewLazy searches it.
  private String pendingKeyword;
  /**
   * Set in onCreateViewLazy only when the host is a SearchActivity; the start and stop hooks do
   * nothing while it is null.
   */
  private SearchActivity searchActivity = null;
  private ListView listView;
  private SearchPublicityHintView publicityHintView;
  /**
   * Written in onFragmentStartLazy whenever the activity's origin is not this tab's own label.
   */
  private String from;

  public static SearchNewsFragment newInstance() {
    // When the PatchProxy call reports isSupported, its result replaces the method body; most
    // methods here open with the same guard.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25009, new Class[0], SearchNewsFragment.class);
    if (result.isSupported) {
      return (SearchNewsFragment) result.result;
    } else {
      return new SearchNewsFragment();
    }
  }

  /**
   * Runs from onCreateViewLazy. dataSource only exists after this.
   */
  private void setupListView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25012, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    pullListView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
    // The helper owns pull-to-refresh, the loading and empty views, and the calls into the data
    // source; adapter and data source must be attached before any search runs.
    mvcHelper = MvcHelperFactory.create(pullListView);
    listView = pullListView.getRefreshableView();
    listView.setOnItemClickListener(itemClickListener);
    listView.setDivider(null);
    // The themed divider replaces the cleared one; if the theme has no such attribute the helper
    // returns null and the list has no divider.
    listView.setDivider(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.listview_divider_inset_15));
    adapter = new SearchNewsAdapter(inflater, getActivity());
    mvcHelper.setAdapter(adapter);
    dataSource = new NewsSearchDataSource();
    mvcHelper.setDataSource(dataSource);

    mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<List<NewsInfoItem>>() {
      @Override
      public void onStartRefresh(IDataAdapter<List<NewsInfoItem>> adapter) {
      }

      @Override
      public void onEndRefresh(IDataAdapter<List<NewsInfoItem>> adapter, List<NewsInfoItem> result) {
        if (PatchProxy.proxy(new Object[]{adapter, result}, this, changeQuickRedirect, false, 25020,
                new Class[]{IDataAdapter.class, List.class}, Void.TYPE).isSupported) {
          return;
        }

        // A null result and an empty result both count as "nothing found" for the page-view event.
        if (result != null && ! result.isEmpty()) {
          EventTracker.track(getContext(), "page_search_result_news_pv");
        } else {
          EventTracker.track(getContext(), "page_SearchNothing_pv");
        }
        // reportResult reads getResultCount, so the adapter must already hold the new data at this
        // point.
        reportResult();

        // The hint comes from the response of the most recent page fetch, and it may be null when
        // that response carried no notice.
        SearchPublicityHintBean hint = dataSource.getPublicityHint();
        publicityHintView.setUp(hint);
      }
    });

    mvcHelper.setEmptyView("搜索无结果", ThemeResolver.getThemeResourceId(getContext(), R.attr.ic_no_search), null, null);
  }

  @Override
  public SearchExposureStaticsHelper createExposureHelper() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25013, new Class[0], SearchExposureStaticsHelper.class);
    if (result.isSupported) {
      return (SearchExposureStaticsHelper) result.result;
    } else {
      return new SearchExposureStaticsHelper("资讯", mvcHelper) {
        @Override
        public List<ExposureItem> getExposureItems(int firstPosition, int lastPosition) {
          PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(firstPosition), new Integer(lastPosition)}, this, changeQuickRedirect, false, 25021, new Class[]{Integer.TYPE, Integer.TYPE}, List.class);
          if (proxyResult.isSupported) {
            return (List) proxyResult.result;
          }
          // The positions come from the list view, but items are read from the adapter's data.
          List<NewsInfoItem> datas = adapter.getData();
          if (CollectionUtils.isEmpty(datas)) {
            return null;
          }
          // Clamps the visible range to the loaded items. For example, first 3 and last 12 with 10
          // items gives exposure items 3 through 9.
          if (lastPosition >= datas.size()) {
            lastPosition = datas.size() - 1;
          }
          List<ExposureItem> exposureItems = new ArrayList<>();
          for (int i = firstPosition; i <= lastPosition; ++i) {
            NewsInfoItem newsItem = datas.get(i);
            ExposureItem item = new ExposureItem(i, "资讯", newsItem.title);
            exposureItems.add(item);
          }
          return exposureItems;
        }
      };
    }
  }

  AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 25022, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
        return;
      }
      OPRecord record = null;
      NewsInfoItem newsInfoItem = null;
      try {
        // Subtracts the list's header rows. With one header, tapping position 1 reads item 0. A
        // failing lookup, such as a tap on a header, leaves the item null and the tap is ignored.
        newsInfoItem = (NewsInfoItem) adapter.getItem(position - listView.getHeaderViewsCount());
      } catch (Exception e) {
      }
      if (newsInfoItem == null) {
        return;
      }

      // 获取搜索结果常规统计参数
      StatisticsParams statisticsParams = new StatisticsParams().setVideoSource(searchActivity.getFrom2())
              .setFrom("搜索_资讯")
              .setPosition(position + 1 + "")
              .setTab("资讯")
              .setNumber(getResultCount() + "")
              .setTitle(searchActivity.getSearchText())
              .setType("资讯").setTag(newsInfoItem.title);
      // The position sent here is the raw list position plus one, not the index adjusted for
      // headers.
      StatisticsReporter.report("搜索结果页", "点击搜索结果", statisticsParams);


      String title = StringUtils.clean(newsInfoItem.title);
      EventTracker.track(getContext(), "click_search_result_news");

      // The item's model picks the target screen. "news", "web" and "topic" also build an
      // operation record. "gallery" only opens the preview, so nothing is stored for it.
      if ("news".equals(newsInfoItem.model)) {
        DetailParam detailParam = new DetailParam(2, newsInfoItem.url, newsInfoItem.pinglun, title, newsInfoItem.label);
        record = detailParam.toOperationRecord(1);
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                .setContext(getActivity())
                .setDetailParam(detailParam)
                .setFrom("搜索_新闻")
                .build());
      } else if ("gallery".equals(newsInfoItem.model)) {
        Intent gifIntent = new Intent(getApplicationContext(), GifPreviewActivity.class);
        gifIntent.putExtra("intent_gif_string_url", newsInfoItem.gallery_url);
        gifIntent.putExtra("intent_string_from", "搜索_新闻");
        startActivity(gifIntent);
      } else if ("web".equals(newsInfoItem.model)) {
        // A URL that maps to an in-app page opens that page and returns before any record is made.
        if (WebToAppPage.openLocalPage(getActivity(), newsInfoItem.url, "搜索_新闻")) {
          return;
        }

        WebParameter webParameter = new WebParameter(newsInfoItem.url);

        Intent webIntent = new Intent(getApplicationContext(), WebActivity.class);
        webIntent.putExtra("web_parameter", webParameter);
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(webIntent);
        // Type 5 is used for web pages. Unlike the topic record below, it also stores the item's
        // tag.
        record = new OPRecord(
                1, 5,
                newsInfoItem.url, "", title,
                newsInfoItem.label, 0L,
                System.currentTimeMillis(), newsInfoItem.tag);
      } else if ("topic".equals(newsInfoItem.model)) {
        Intent topicIntent = new Intent(getActivity(), SubjectActivity.class);
        topicIntent.putExtra("intent_string_topicurl", newsInfoItem.url);
        topicIntent.putExtra("intent_string_from", "搜索_新闻");
        startActivity(topicIntent);
        record = new OPRecord(
                1, 4,
                newsInfoItem.url, "", title,
                newsInfoItem.label, 0L,
                System.currentTimeMillis()
        );
      } else if (WebToAppPage.openLocalPage(getActivity(), newsInfoItem.url, "搜索_新闻")) {
        return;
      } else {
        DetailParam detailParam = new DetailParam(newsInfoItem.url);
        record = detailParam.toOperationRecord(1);
        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                .setContext(getActivity())
                .setDetailParam(detailParam)
                .setFrom("搜索_新闻")
                .build());
      }
      if (record != null) {
        // The thumbnail is attached before the upsert. The list is then redrawn so rows can
        // reflect the stored record.
        new OPRecordDao(getApplicationContext()).upsert(record.setImg(newsInfoItem.thumbnail));
        adapter.notifyDataSetChanged();
      }
    }
  };

  @Override
  public int getResultCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25016, new Class[0], Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    } else {
      // Counts the adapter's items, so it reflects every page loaded so far.
      return adapter.getCount();
    }
  }

  public class NewsSearchDataSource implements IDataSource<List<NewsInfoItem>> {
    /**
     * Paging cursor taken from the last successful response. Null or empty means no further page.
     */
    private String nextId = null;
    private String keyword;
    private Gson gson = new Gson();
    private SearchPublicityHintBean publicityHint;

    public SearchPublicityHintBean getPublicityHint() {
      return publicityHint;
    }

    /**
     * Keeps the keyword for later loadMore calls, shows the loading view and asks the helper to
     * reload, which goes through refresh().
     */
    public void search(String keyword) {
      if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 25024,
              new Class[]{String.class}, Void.TYPE).isSupported) {
        return;
      }
      this.keyword = keyword;
      mvcHelper.getLoadView().showLoading();
      mvcHelper.refresh();
    }

    public boolean hasMore() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25028,
              new Class[0], Boolean.TYPE);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
      // An empty next_id from the server ends paging as well as a null one.
      return !TextUtils.isEmpty(nextId);
    }

    public List<NewsInfoItem> loadMore() throws Exception {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25026,
              new Class[0], List.class);
      if (result.isSupported) {
        return (List) result.result;
      }
      // Reuses the stored keyword, encoded for the query string, and appends the cursor from the
      // previous page.
      return fetchPage("http://api.sportnews.example/application/search/?_url=/news&word=" + Uri.encode(keyword) + "&next_id=" + nextId);
    }

    public List<NewsInfoItem> refresh() throws Exception {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25025,
              new Class[0], List.class);
      if (result.isSupported) {
        return (List) result.result;
      }
      // Clearing the cursor first means a failed refresh leaves hasMore false instead of pointing
      // into the previous keyword's results.
      nextId = null;
      return fetchPage("http://api.sportnews.example/application/search/?_url=/news&word=" + Uri.encode(keyword));
    }

    private List<NewsInfoItem> fetchPage(String url) throws Exception {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 25027,
              new Class[]{String.class}, List.class);
      if (result.isSupported) {
        return (List) result.result;
      }
      // The signature is computed from the keyword and the full URL, so it is added after every
      // other query parameter.
      url = SearchRequestSigner.appendSign(keyword, url);
      String response = HttpUtils.get(url);
      SearchNewsInfo newsInfo = gson.fromJson(response, new TypeToken<SearchNewsInfo>() {
      }.getType());
      // Only a "success" status updates the cursor and the hint. Any other status throws
      // TipException, whose message the helper can show, and leaves both fields as they were.
      if ("success".equals(newsInfo.status)) {
        nextId = newsInfo.next_id;
        publicityHint = newsInfo.notice;
        return newsInfo.list;
      } else {
        throw new TipException("加载数据失败了~");
      }
    }
  }

  @Override
  public void search(String keyword) {
    if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 25014, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    // Updates the base class's keyword first, which resets its tab-switch state; an empty keyword
    // leaves that state unchanged.
    setKeyword(keyword);
    ((SearchActivity) getActivity()).setHintVisibility(View.GONE);
    // A search that arrives before onCreateViewLazy has set up the list waits for it.
    if (mvcHelper == null) {
      pendingKeyword = keyword;
      return;
    } else {
      // Re-attaches the adapter to the helper only when it already shows earlier results.
      if (adapter.getCount() > 0) {
        mvcHelper.setAdapter(adapter);
      }
    }
    dataSource.search(keyword);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 25017, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onConfigurationChanged(newConfig);
    // The configuration can change before the view, and so the adapter, exists.
    if (adapter != null) {
      adapter.refreshSizes();
    }
  }

  @Override
  public void onCreateViewLazy(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25010, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onCreateViewLazy(savedInstanceState);
    // The layout must be set before findViewById; setupListView depends on it too.
    setContentView(R.layout.layout_with_top_hint_list_view);
    publicityHintView = (SearchPublicityHintView) findViewById(R.id.v_publicity_hint);
    setupListView();
    LocalStorageProvider.settingsStorage().register(preferenceListener);
    if (getActivity() instanceof SearchActivity) {
      searchActivity = (SearchActivity) getActivity();
    }
    // Runs only after setupListView, because search() would otherwise defer the keyword again.
    if (pendingKeyword != null) {
      search(pendingKeyword);
      pendingKeyword = null;
    }
  }

  @Override
  public void onDestroyViewLazy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25015, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onDestroyViewLazy();
    if (mvcHelper != null) {
      // Tears down the helper and cancels the adapter's pending requests, then removes the
      // preference listener registered in onCreateViewLazy.
      mvcHelper.destory();
    }
    if (adapter != null) {
      adapter.cancelRequests();
    }
    LocalStorageProvider.settingsStorage().unregister(preferenceListener);
  }

  private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 25023,
              new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
        return;
      }
      // Only the news font-size key matters; the adapter reloads its scale and redraws the rows.
      if ("detail_int_news_fontsize".equals(key)) {
        adapter.reloadFontScale();
        adapter.notifyDataSetChanged();
      }
    }
  };

  /**
   * Set when the fragment starts and passed with the stop time to the stay-time report.
   */
  private long startTime = 0L;

  @Override
  public void onFragmentStartLazy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25018, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onFragmentStartLazy();
    if (searchActivity == null) {
      return;
    }

    // Keeps the activity's origin unless it is this tab's own label, which onFragmentStopLazy
    // writes back into the activity.
    if (!TextUtils.equals("新闻", searchActivity.getFrom())) {
      this.from = searchActivity.getFrom();
    }
    startTime = System.currentTimeMillis();
  }

  @Override
  public void onFragmentStopLazy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25019, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onFragmentStopLazy();
    if (searchActivity == null) {
      return;
    }
    long endTime = System.currentTimeMillis();

    StatisticsReporter.reportStayTime(startTime, endTime);
    searchActivity.setFrom("新闻");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25011, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    super.setUserVisibleHint(isVisibleToUser);
    // Acts only once the list exists; before that, onCreateViewLazy handles any pending keyword.
    if (isVisibleToUser && mvcHelper != null) {
      SearchActivity searchActivity = (SearchActivity) getActivity();
      String keyword = searchActivity.getInputKeyword();
      // Searches only when the input is non-empty, came from a hint, and differs from the last
      // keyword searched here.
      if (TextUtils.isEmpty(keyword) || ! searchActivity.isFromHint() || keyword.equals(lastKeyword)) {
        return;
      }
      search(keyword);
      lastKeyword = keyword;
    }
  }

  @Override
  public String getTabName() {
    // The same label is used for statistics in the base class and for the origin checks above.
    return "新闻";
  }

}
