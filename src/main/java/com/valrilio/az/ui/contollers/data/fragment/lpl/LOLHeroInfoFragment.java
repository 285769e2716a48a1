/*
 * Shows one hero's info as a vertical list loaded from a fallback data source at `apiUrl`, with an
 * attribute header on top that is filled from each refresh result. It also reports page enter and
 * exit events to the host activity. `onCreateViewLazy` reads the arguments, then calls `initViews`
 * to build the recycler and the header view. It then calls `setupController` to wire the list
 * helper to that view, and finally starts the first refresh. `onResumeLazy` records the entry
 * time, which `onPauseLazy` later turns into a stay duration.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.data.LOLHeroInfoFallbackDataSource;
import com.valrilio.az.entries.data.lpl.LOLHeroInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LOLHeroInfoAdapter;
import com.valrilio.az.ui.contollers.data.cell.lpl.LOLHeroInfoAttrView;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;

public class LOLHeroInfoFragment extends LazyFragment implements ReadyCheckable {


	private LinearLayoutManager layoutManager;
	/**
	 * Header row of the list, created in `initViews` and refilled with `result.attribute` after
	 * each successful refresh.
	 */
	private LOLHeroInfoAttrView attrView;
	private PullToRefreshRecylerview refreshView;
	private ListMvcHelper<LOLHeroInfoEntity> dataController;

	private String apiUrl;
	private String tabName;
	/**
	 * The page the user came from. It is replaced on resume only when the host's current origin
	 * differs from this tab's own key, so coming back from a page this tab opened keeps the
	 * earlier origin.
	 */
	private String fromSource;
	/**
	 * Set on every resume; `onPauseLazy` measures the duration from it, so a pause before any
	 * resume would pass null.
	 */
	private Long enterTime;

	// Key identifying this page/tab as the "from" source for the next page
	private String getStatKey() {
		// For example, tab "x" gives "英雄资料页_x", and an empty tab gives "英雄资料页_".
		return getPageName() + "_" + tabName;
	}

	@SuppressWarnings("all")
	private void refreshData() {
		dataController.refresh();
	}

	@SuppressWarnings("all")
	private void setupController() {
		LOLHeroInfoAdapter adapter = new LOLHeroInfoAdapter();

		// The load view overrides `showNomore` to blank its text after the default behaviour, so
		// the end of the list shows no message.
		dataController = MvcHelperFactory.create(refreshView, new MvcHelperFactory.LoadingViewFactory(), new MvcHelperFactory.DefaultLoadViewFactory() {
			@Override
			public void showNomore() {
				super.showNomore();
				textView.setText("");
			}
		});
		// Pull-to-refresh is off; data loads only through `refreshData`.
		refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		dataController.setEmptyView("暂无数据", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), null, null);
		dataController.setAdapter(adapter);
		dataController.setDataSource(new LOLHeroInfoFallbackDataSource(apiUrl));
		dataController.setOnStateChangeListener(stateListener);

		// The header needs `attrView`, which `initViews` creates, so `initViews` must run before
		// this method.
		adapter.addHeader(attrView);
	}

	private void initViews() {
		refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
		layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
		refreshView.getRefreshableView().setLayoutManager(layoutManager);
		attrView = new LOLHeroInfoAttrView(getContext());
	}

	@Override
	public void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_lol_hero_info);

		// Relies on the arguments bundle written by `newInstance`; without it `getArguments()` is
		// null here.
		apiUrl = getArguments().getString("apiUrl");
		tabName = getArguments().getString("tab_name");

		// A null tab name becomes "", so the stat key and tab parameters never carry null.
		if (TextUtils.isEmpty(tabName)) {
			tabName = "";
		}

		// The order matters: the views must exist before the controller binds to them, and the
		// controller must exist before refresh.
		initViews();
		setupController();
		refreshData();
	}

	public static LOLHeroInfoFragment newInstance(String apiUrl, String tabName) {
		LOLHeroInfoFragment fragment = new LOLHeroInfoFragment();
		Bundle args = new Bundle();
		args.putString("apiUrl", apiUrl);
		args.putString("tab_name", tabName);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onDestroyViewLazy() {
		super.onDestroyViewLazy();
		// Releases the list helper when the view goes away.
		dataController.destory();
	}

	@Override
	public void onPauseLazy() {
		super.onPauseLazy();
		if (getActivity() instanceof PageStatisticsHost) {
			PageStatisticsHost pageStatisticsHost = (PageStatisticsHost) getActivity();
			String duration = StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis());
			StatisticsReporter.trackPageEvent(getPageName(), "退出页面", new StatisticsParams().setFrom(fromSource).setTab(tabName).setDuration(duration).setId(pageStatisticsHost.getId()));
			// Clears the origin only if it is this tab's key, so the next page does not inherit
			// it.
			pageStatisticsHost.clearFrom(getStatKey());
		}
	}

	@Override
	public void onResumeLazy() {
		super.onResumeLazy();
		enterTime = System.currentTimeMillis();
		if (getActivity() instanceof PageStatisticsHost) {
			PageStatisticsHost pageStatisticsHost = (PageStatisticsHost) getActivity();
			if (!TextUtils.equals(pageStatisticsHost.getFrom(), getStatKey())) {
				fromSource = pageStatisticsHost.getFrom();
			}
			StatisticsReporter.trackPageEvent(getPageName(), "进入页面", new StatisticsParams().setFrom(fromSource).setTab(tabName).setId(pageStatisticsHost.getId()));
		}
	}

	@Override
	public boolean isReady() {
		// Ready only when the first row is fully visible, that is, when the list is scrolled to
		// the top. It is false before the views exist.
		if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
			return true;
		}
		return false;
	}

	private String getPageName() {
		return "英雄资料页";
	}

	OnStateChangeListener<LOLHeroInfoEntity> stateListener = new OnStateChangeListener<LOLHeroInfoEntity>() {
		@Override
		public void onStartRefresh(IDataAdapter<LOLHeroInfoEntity> adapter) {

		}

		@Override
		public void onEndRefresh(IDataAdapter<LOLHeroInfoEntity> adapter, LOLHeroInfoEntity result) {
			// A null result leaves the header showing its previous data.
			if (result != null) {
				attrView.setUp(result.attribute);
			}
		}

		@Override
		public void onStartLoadMore(IDataAdapter<LOLHeroInfoEntity> adapter) {

		}

		@Override
		public void onEndLoadMore(IDataAdapter<LOLHeroInfoEntity> adapter, LOLHeroInfoEntity result) {

		}
	};
}
