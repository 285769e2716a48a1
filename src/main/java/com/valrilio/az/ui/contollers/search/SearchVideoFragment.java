/*
 * Shows one tab of search results in a pull-to-refresh list: plain videos, or recorded videos when
 * the fragment is created with VIDEO_TAPE. A keyword arrives through search() or when the tab
 * becomes visible and is handed to the inner VideoDataSource. The list helper then calls refresh()
 * and loadMore(), which fetch signed pages and keep the next_id cursor and the notice between
 * calls. After each refresh the fragment logs page-view events, reports the results and shows the
 * notice above the list. Item clicks report statistics, store an operation record and open either
 * a portrait video player or a detail page. Each method first offers its call to PatchProxy with
 * changeQuickRedirect; when the proxy result is supported, it returns that result instead of
 * running its own body.
 */
package com.valrilio.az.ui.contollers.search;

import android.content.SharedPreferences;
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
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.entries.SearchPublicityHintBean;
import com.valrilio.az.entries.search.SearchVideoInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.AdvClickHandler;
import com.valrilio.az.ui.adapters.search.SearchVideoAdapter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.video.ShortVideoSearchPortraitActivity;
import com.valrilio.az.ui.contollers.video.VideoPlaylist;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.az.ui.views.SearchPublicityHintView;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoFragment extends SearchResultStaticsFragment implements
		SearchKeywordListener {

	/**
	 * Redirect handle passed to every PatchProxy.proxy call in this class and its inner classes.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public static final String VIDEO = "video";
	/**
	 * Type value that switches the query, the click event and the tab label to recorded videos;
	 * any other type is treated as plain video.
	 */
	public static final String VIDEO_TAPE = "video_tape";

	private static final String TYPE_PARAM = "type";

	PullToRefreshListView pullToRefreshListView;
	private String searchType;
	private ListView listView;
	private SearchVideoAdapter adapter;
	private ListMvcHelper<List<VideoItemInfo>> listHelper;
	private VideoDataSource dataSource;
	private SearchPublicityHintView publicityHintView;
	/**
	 * Last keyword that setUserVisibleHint searched, so returning to the tab does not repeat the
	 * same search.
	 */
	private String lastKeyword = null;
	/**
	 * Stays null when the host activity is not a SearchActivity; the start and stop callbacks then
	 * skip their statistics.
	 */
	private SearchActivity searchActivity = null;
	private String from;

	/**
	 * Returns one label for VIDEO_TAPE and another for every other type; the same label serves as
	 * tab name, exposure host, statistics tab, type and from value.
	 */
	private String isStaticsHost() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25097, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		
		return TextUtils.equals(VIDEO_TAPE, searchType) ? "录像" : "视频";
	}

	/**
	 * 搜索关键字监听
	 */
	@Override
	public void search(String key) {
		// Requires the host activity to be a SearchActivity, because of the unchecked cast below.
		if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 25091, new Class[]{String.class}, void.class).isSupported) {
			return;
		}
		
		setKeyword(key);
		((SearchActivity) getActivity()).setHintVisibility(View.GONE);

		// dataSource is created inside initListView, so the list must exist before setKeyword is
		// called on the last line.
		if (listHelper == null) {
			initListView();
		} else if (adapter.getCount() > 0) {
			listHelper.setAdapter(adapter);
		}

		// Stores the keyword, shows the loading view and starts a refresh, which ends in
		// onEndRefresh below.
		dataSource.setKeyword(key);
	}

	/**
	 * Builds the list helper, adapter, click listener and data source once per view; search() and
	 * onCreateViewLazy both call it.
	 */
	private void initListView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25089, new Class[0], void.class).isSupported) {
			return;
		}
		
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
		listHelper = MvcHelperFactory.create(pullToRefreshListView);
		adapter = new SearchVideoAdapter(inflater, getActivity());
		listHelper.setAdapter(adapter);

		listView = pullToRefreshListView.getRefreshableView();
		listView.setOnItemClickListener(itemClickListener);
		listView.setDivider(null);
		listView.setDivider(ThemeResolver.getThemeDrawableOrNull(getContext(),
				R.attr.listview_divider_inset_15));
		dataSource = new VideoDataSource();
		listHelper.setDataSource(dataSource);

		// Runs after each refresh finishes, whatever the size of the result.
		listHelper
				.setOnStateChangeListener(new OnRefreshStateChangeListener<List<VideoItemInfo>>() {
					@Override
					public void onStartRefresh(IDataAdapter adapter) {

					}

					@Override
					public void onEndRefresh(
							IDataAdapter<List<VideoItemInfo>> adapter,
							List<VideoItemInfo> data) {
						if (PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 25098, new Class[]{IDataAdapter.class, List.class}, void.class).isSupported) {
							return;
						}
						
						// A null or empty page counts as "nothing found" for the page-view event.
						if (data != null && !data.isEmpty()) {
							EventTracker.onEvent(
									getContext(),
									"page_search_result_video_pv");
						} else {
							EventTracker.onEvent(
									getContext(),
									"page_SearchNothing_pv");
						}
						reportResult();

						// 显示公示提示
						SearchPublicityHintBean notice = dataSource.getNotice();
						publicityHintView.setUp(notice);
					}
				});
		listHelper.setEmptyState("搜索无结果",
				ThemeResolver.getThemeResourceId(getContext(),
						R.attr.ic_no_search), null, null);
	}

	/**
	 * 创建fragment的静态方法
	 */
	public static SearchVideoFragment newInstance(String text) {
		// Stores the type under TYPE_PARAM so that onCreateViewLazy can read it back into
		// searchType.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 25086, new Class[]{String.class}, SearchVideoFragment.class);
		if (proxyResult.isSupported) {
			return (SearchVideoFragment) proxyResult.result;
		}
		
		SearchVideoFragment fragment = new SearchVideoFragment();
		Bundle bundle = new Bundle();
		bundle.putString(TYPE_PARAM, text);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreateViewLazy(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25087, new Class[]{Bundle.class}, void.class).isSupported) {
			return;
		}
		
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.layout_with_top_hint_list_view);

		publicityHintView = (SearchPublicityHintView) findViewById(R.id.v_publicity_hint);
		// searchType must be set before the first refresh, because refresh(), loadMore() and the
		// click handler compare it with VIDEO_TAPE.
		searchType = getArguments().getString(TYPE_PARAM);
		initListView();
		// Registered here and unregistered in onDestroyViewLazy, so font-size changes reach the
		// adapter only while the view exists.
		LocalStorageProvider.settingsStorage().register(preferenceListener);
		if (getActivity() instanceof SearchActivity) {
			searchActivity = (SearchActivity) getActivity();
		}
	}

	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 25101, new Class[]{SharedPreferences.class, String.class}, void.class).isSupported) {
				return;
			}
			
			// Only this font-size key makes the adapter reload its text scale and redraw; other
			// settings keys are ignored.
			if ("detail_int_news_fontsize".equals(key)) {
				adapter.loadTextScale();
				adapter.notifyDataSetChanged();
			}
		}
	};

	private long startTime = 0;

	@Override
	public void onDestroyViewLazy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25092, new Class[0], void.class).isSupported) {
			return;
		}
		
		// Tears down the list helper, cancels the adapter's pending comment loads, then stops
		// listening for settings changes.
		super.onDestroyViewLazy();
		if (listHelper != null) {
			listHelper.destory();
		}

		if (adapter != null) {
			adapter.cancelCommentLoads();
		}

		LocalStorageProvider.settingsStorage().unregister(preferenceListener);
	}

	@Override
	public void onFragmentStartLazy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25095, new Class[0], void.class).isSupported) {
			return;
		}
		
		super.onFragmentStartLazy();
		if (searchActivity == null) {
			return;
		}
		// Keeps the activity's source only when it differs from this tab's own label;
		// onFragmentStopLazy sets that label on leaving, so the next tab sees where the user came
		// from.
		if (!TextUtils.equals(isStaticsHost(), searchActivity.getFrom())) {
			from = searchActivity.getFrom();
		}
		// Start of the visible period; onFragmentStopLazy reports the duration from here to the
		// stop time.
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onFragmentStopLazy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25096, new Class[0], void.class).isSupported) {
			return;
		}
		
		super.onFragmentStopLazy();
		if (searchActivity == null) {
			return;
		}
		long endTime = System.currentTimeMillis();
		StatisticsReporter.reportDuration(startTime, endTime);
		// Leaves this tab's label as the source for the tab shown next.
		searchActivity.setFrom(isStaticsHost());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25088, new Class[]{boolean.class}, void.class).isSupported) {
			return;
		}
		
		super.setUserVisibleHint(isVisibleToUser);

		// Runs only after initListView, and only when the tab becomes visible.
		if (isVisibleToUser && listHelper != null) {
			SearchActivity activity = (SearchActivity) getActivity();

			String keyword = activity.getInputKeyword();
			// Searches again only for a non-empty keyword that came from a hint and differs from
			// the last one; with "abc" already searched, switching away and back does nothing.
			if (!TextUtils.isEmpty(keyword) && activity.isFromHint()
					&& !keyword.equals(lastKeyword)) {
				search(keyword);
				lastKeyword = keyword;
			}

		}

	}

	@Override
	public SearchExposureStaticsHelper createExposureHelper() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25090, new Class[0], SearchExposureStaticsHelper.class);
		if (proxyResult.isSupported) {
			return (SearchExposureStaticsHelper) proxyResult.result;
		}
		
		// Supplies exposure items for the visible rows, with this tab's label as host.
		return new SearchExposureStaticsHelper(isStaticsHost(), listHelper) {
			@Override
			public List<ExposureItem> getExposureItems(int firstPos, int lastPos) {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(firstPos), new Integer(lastPos)}, this, changeQuickRedirect, false, 25099, new Class[]{int.class, int.class}, List.class);
				if (proxyResult.isSupported) {
					return (List) proxyResult.result;
				}
				
				List<VideoItemInfo> data = adapter.getData();
				// Returns null rather than an empty list when the adapter has no data.
				if (CollectionUtils.isEmpty(data)) {
					return null;
				}
				// Clamps the end index to the data: firstPos 0 and lastPos 12 over 10 items gives
				// indexes 0 to 9.
				lastPos = lastPos >= data.size() ? data.size() - 1 : lastPos;

				List<ExposureItem> result = new ArrayList<>();
				for (int i = firstPos; i <= lastPos; i++) {
					VideoItemInfo item = data.get(i);
					// Each item uses its list index, a fixed category label and its title.
					result.add(new ExposureItem(i,
							"视频", item.title));
				}
				return result;
			}
		};
	}

	@Override
	public int getResultCount() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25094, new Class[0], int.class);
		if (proxyResult.isSupported) {
			return ((Integer) proxyResult.result).intValue();
		}
		
		// Counts the adapter's rows, which feeds the number field of the click statistics.
		return adapter.getCount();
	}

	@Override
	public String getTabName() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25093, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		
		return isStaticsHost();
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position_old, long id) {
			if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position_old), new Long(id)}, this, changeQuickRedirect, false, 25100, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
				return;
			}
			
			// position_old counts header rows. With one header and position_old 3, the adapter
			// index is 2 and the reported position is "3".
			int position = position_old - listView.getHeaderViewsCount();
			final VideoItemInfo item = (VideoItemInfo) adapter.getItem(position);
			if (item == null) {
				return;
			}
			StatisticsReporter.reportEvent("搜索结果页",
					"点击搜索结果",
					new StatisticsParams()
							.setVideoSource(searchActivity.getFrom2())
							.setFrom("搜索_" + isStaticsHost()).setPosition(String.valueOf(position + 1))
							.setNumber(String.valueOf(getResultCount()))
							.setTab(isStaticsHost()).setTitle(searchActivity.getSearchText())
							.setType(isStaticsHost())
							.setTag(item.title));

			String titleText = item.title;
			// The title is filtered only while the click is handled; it is restored both after an
			// ad click and at the end of the method.
			item.title = StringUtils.filterText(titleText);
			if (searchType.equals(SearchVideoFragment.VIDEO_TAPE)) {
				// 搜索结果录像点击
				EventTracker.onEvent(getContext(),
						"click_search_result_record");
			} else {
				EventTracker.onEvent(getContext(),
						"click_search_result_video");
			}

			// When AdvClickHandler takes the click, no operation record is stored and no page is
			// opened.
			if(AdvClickHandler.handleClick(getActivity(), item)){
				item.title = titleText;
				return;
			}
			DetailParam param = new DetailParam(1,item);
			OPRecordDao dao = new OPRecordDao(getApplicationContext());
			// Stores the click as an operation record with the thumbnail, then redraws the rows.
			dao.upsert(param.toOperationRecord(1).setImg(item.thumbnail));
			adapter.notifyDataSetChanged();

			// Portrait playback gets the adapter's portrait items, this item's index among them,
			// and the current keyword and cursor, so the player can continue the same search.
			if(item.canJumpSearchPortrait()&&null!=dataSource){
				List<VideoItemInfo> videos = adapter.getPortraitItems();
				ShortVideoSearchPortraitActivity.start(getActivity(),
						videos,
						VideoPlaylist.indexOf(videos, item),
						"搜索_视频",dataSource.getKeyword(),dataSource.getNextId());
			} else {
				// A detail launch is built only when openLocalPage returns false.
				if (!WebToAppPage.openLocalPage(getActivity(),param.getDetailUrl(),"搜索_"+isStaticsHost())) {
					DetailLauncher.DetailLauncherBuilder builder = new DetailLauncher.DetailLauncherBuilder().setContext(getActivity());
					builder.setDetailParam(param);
					DetailLauncher.launch(builder.setFrom("搜索_"+isStaticsHost()).build());
				}
			}
			item.title = titleText;
		}
	};

	/**
	 * Paging source for the list helper; keyword, cursor and notice are kept between refresh and
	 * loadMore calls.
	 */
	public class VideoDataSource implements IDataSource<List<VideoItemInfo>> {
		/**
		 * Cursor from the last page; null or empty means there are no more pages.
		 */
		private String nextId = null;
		private String keyword;
		private Gson gson = new Gson();

		private SearchPublicityHintBean notice;

		/**
		 * Each new keyword shows the loading view and restarts from the first page.
		 */
		public void setKeyword(String keyword) {
			if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 25102, new Class[]{String.class}, void.class).isSupported) {
				return;
			}
			
			this.keyword = keyword;

			listHelper.getLoadView().showLoading();
			listHelper.refresh();
		}

		public SearchPublicityHintBean getNotice() {
			return notice;
		}

		public String getKeyword() {
			return keyword;
		}

		@Override
		public List<VideoItemInfo> refresh() throws Exception {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25103, new Class[0], List.class);
			if (proxyResult.isSupported) {
				return (List) proxyResult.result;
			}
			// The cursor is cleared first, so a failed first page leaves hasMore() false.
			nextId = null;
			String url;
			// The two queries differ only in the extra is_luxiang=1 flag for VIDEO_TAPE; the
			// keyword is URL-encoded.
			if (searchType.equals(SearchVideoFragment.VIDEO_TAPE)) {
				url = "http://api.sportsapp.example/application/search/?_url=/video&word="
						+ Uri.encode(keyword) + "&is_luxiang=1";
			} else {
				url = "http://api.sportsapp.example/application/search/?_url=/video&word="
						+ Uri.encode(keyword);

			}
			return fetchPage(url);
		}

		@Override
		public List<VideoItemInfo> loadMore() throws Exception {
			String url;
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25104, new Class[0], List.class);
			if (proxyResult.isSupported) {
				return (List) proxyResult.result;
			}
			
			// Same query as refresh(), with the cursor from the previous page appended as next_id.
			if (searchType.equals(SearchVideoFragment.VIDEO_TAPE)) {
				url = "http://api.sportsapp.example/application/search/?_url=/video&word="
						+ Uri.encode(keyword) + "&next_id=" + nextId + "&is_luxiang=1";
			} else {
				url = "http://api.sportsapp.example/application/search/?_url=/video&word="
						+ Uri.encode(keyword) + "&next_id=" + nextId;

			}
			return fetchPage(url);
		}

		@Override
		public boolean hasMore() {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25106, new Class[0], boolean.class);
			if (proxyResult.isSupported) {
				return ((Boolean) proxyResult.result).booleanValue();
			}
			
			// Returns false for both a null and an empty cursor.
			return !TextUtils.isEmpty(nextId);
		}

		private List<VideoItemInfo> fetchPage(String url) throws Exception {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 25105, new Class[]{String.class}, List.class);
			if (proxyResult.isSupported) {
				return (List) proxyResult.result;
			}
			
			// Signs the URL with the keyword, fetches it and parses the body into a
			// SearchVideoInfo.
			String s = HttpUtils.get(SearchRequestSigner.appendSign(keyword,url));
			SearchVideoInfo searchVideoInfo = gson.fromJson(s,
					new TypeToken<SearchVideoInfo>() {
					}.getType());
			// Any status other than "success" throws a TipException carrying the message that the
			// list helper shows; the cursor and notice keep their old values.
			if (!"success".equals(searchVideoInfo.status)) {
				throw new TipException("加载数据失败了~");
			}
			// The cursor and notice are replaced on every successful page, including loadMore
			// pages.
			nextId = searchVideoInfo.next_id;
			notice = searchVideoInfo.notice;
			return searchVideoInfo.list;
		}

		public String getNextId(){return nextId;}
	}
}
