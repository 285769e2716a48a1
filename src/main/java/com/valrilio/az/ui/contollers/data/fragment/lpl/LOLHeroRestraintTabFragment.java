/*
 * Shows counter lists for a hero by position. Each child tab of `posItem` is fetched from `apiUrl`
 * with its `role_text` as the "position" parameter and cached by that text. `initViews` picks the
 * starting tab whose `role_text` matches `posItem.position` and builds a horizontal tab strip.
 * Picking a tab sets `selectedIndex` and calls `loadTabData`, which cancels any running request
 * and then either serves the cache or fetches. `showRestraints` renders the result and sets
 * `loaded`, which stops a late failure callback from covering shown content.
 */
package com.valrilio.az.ui.contollers.data.fragment.lpl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.lpl.GameHeroStrategyEntity;
import com.valrilio.az.entries.data.lpl.LOLHeroRestraintBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LOLHeroTabSelectAdapter;
import com.valrilio.az.ui.contollers.data.cell.lpl.LOLHeroRestraintView;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.LPLRoleImageView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LOLHeroRestraintTabFragment extends BaseLOLSecondTabFragment implements ReadyCheckable {

	private NestedScrollView scrollView;
	/**
	 * Covers the whole root; used only when there is no tab to load.
	 */
	private StatusLayoutManager emptyState;
	/**
	 * Covers just the content area, for loading, empty, failure and content states.
	 */
	private StatusLayoutManager contentState;
	private ViewGroup contentContainer;
	private LPLRoleImageView levelTextView;
	private LPLRoleImageView levelImageView;
	/**
	 * The in-flight fetch, cancelled before a new fetch and when the view is destroyed.
	 */
	private Call request;
	// Loaded restraint lists keyed by position, so switching back does not refetch
	private Map<String, List<LOLHeroRestraintBean>> restraintCache = new HashMap<>();
	private int selectedIndex = 0;
	/**
	 * True once a result or an empty state has been shown for the current load. It is reset at the
	 * start of each `loadTabData`.
	 */
	private boolean loaded;

	private void loadTabData() {
		loaded = false;
		// Needs a tab at `selectedIndex`. For example, with 3 tabs, index 3 falls to the root-wide
		// empty state.
		if (posItem != null && ListUtils.size(posItem.list) > selectedIndex) {
			updateLevelIcons();

			// Cancelling the previous call keeps its response from landing under the newly picked
			// tab.
			if (request != null && !request.isCanceled()) {
				request.cancel();
				request = null;
			}

			GameHeroStrategyEntity.ChildTab tab = posItem.list.get(selectedIndex);

			// A cache hit renders at once without any network call. Only non-null lists are ever
			// stored.
			List<LOLHeroRestraintBean> list = restraintCache.get(tab.role_text);
			if (list != null) {
				showRestraints(list);
				return;
			}

			contentState.showLoading();

			request = HttpClientProvider
					.newCallBuilder()
					.url(apiUrl)
					.addParam("position", tab.role_text)
					.enqueue(new GsonCallback<BaseDataModel<List<LOLHeroRestraintBean>>>() {
						@Override
						public void onSuccess(int statusCode, BaseDataModel<List<LOLHeroRestraintBean>> dataModel) throws Exception {
							// A non-success status or missing data shows empty and caches nothing,
							// so selecting this tab again refetches.
							if (dataModel == null || dataModel.getStatus() != BaseDataModel.SUCCESS || dataModel.getData() == null) {
								contentState.showEmpty(getString(R.string.data_empty));
								loaded = true;
								return;
							}
							List<LOLHeroRestraintBean> list = dataModel.getData();
							if (list != null) {
								// The key is read from `selectedIndex` at callback time, not at
								// request time.
								GameHeroStrategyEntity.ChildTab tab = posItem.list.get(selectedIndex);
								restraintCache.put(tab.role_text, list);
							}
							showRestraints(list);
						}

						@Override
						public void onFailure(Throwable throwable) {
							// A failure arriving after content was shown is ignored.
							if (loaded) return;
							contentState.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Retry reloads whatever tab is selected at click time.
									loadTabData();
								}
							});
						}
					});
		} else {
			emptyState.showEmpty(getString(R.string.data_empty));
			loaded = true;
		}
	}

	private void initViews() {
		scrollView = (NestedScrollView) findViewById(R.id.nested_scrollview);
		emptyState = new StatusLayoutManager((View) findViewById(R.id.ll_root));

		contentContainer = (ViewGroup) findViewById(R.id.ll_content);
		contentState = new StatusLayoutManager(contentContainer);

		levelTextView = (LPLRoleImageView) findViewById(R.id.iv_txt_level);
		levelImageView = (LPLRoleImageView) findViewById(R.id.iv_img_level);

		List<GameHeroStrategyEntity.ChildTab> tabs = null;
		int index = 0;
		// The starting index stays 0 when no child tab matches `posItem.position`.
		if (posItem != null && ListUtils.size(posItem.list) > 0) {
			tabs = posItem.list;
			for (int i = 0, l = tabs.size(); i < l; i++) {
				if (TextUtils.equals(posItem.position, posItem.list.get(i).role_text)) {
					index = i;
					break;
				}
			}
		}

		RecyclerView tabRecycler = (RecyclerView) findViewById(R.id.recycler_tab);
		// Horizontal tab strip; vertical scrolling is refused so the outer scroll view handles it.
		tabRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});

		// Set before the adapter is built so the first `loadTabData` uses the matched tab.
		selectedIndex = index;
		tabRecycler.setAdapter(new LOLHeroTabSelectAdapter(getContext(), index, tabs, new LOLHeroTabSelectAdapter.OnTabSelectListener() {
			@Override
			public void onTabSelected(int position, String text) {
				// Tabs with empty text are neither reported nor loaded.
				if (TextUtils.isEmpty(text)) return;
				StatisticsReporter.trackClickEvent(getPageName(), "点击位置", new StatisticsParams().setTab(parentTab).setSubtab(tabName).setName(text).setType("英雄联盟"));

				selectedIndex = position;
				loadTabData();
			}
		}));
	}

	private void updateLevelIcons() {
		if (posItem != null && ListUtils.size(posItem.list) > selectedIndex) {
			GameHeroStrategyEntity.ChildTab tab = posItem.list.get(selectedIndex);
			// Image names come from the tab level. For example, level "2" gives
			// "lol_hero_lever_txt_2" and "lol_hero_lever_img_2".
			levelTextView.setImageName("lol_hero_lever_txt_" + tab.level);
			levelImageView.setImageName("lol_hero_lever_img_" + tab.level);
		}
	}

	@Override
	public boolean isReady() {
		// Ready when the scroll view is at the top; false before the views exist.
		if (scrollView == null) return false;
		else return scrollView.getScrollY() <= 0;
	}

	@Override
	public void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_lol_hero_overall);
		// `initViews` must come first, because it sets `selectedIndex` and the state managers that
		// `loadTabData` uses.
		initViews();
		loadTabData();
	}

	@Override
	public void onDestroyViewLazy() {
		super.onDestroyViewLazy();
		if (request != null && !request.isCanceled()) {
			request.cancel();
			request = null;
		}
	}

	public static LOLHeroRestraintTabFragment newInstance(String apiUrl, String name, GameHeroStrategyEntity.PosItem item, String parentTab) {
		LOLHeroRestraintTabFragment fragment = new LOLHeroRestraintTabFragment();
		Bundle args = new Bundle();
		args.putString("apiUrl", apiUrl);
		args.putString("tab_name", name);
		args.putString("parent_tab", parentTab);
		args.putSerializable("pos", item);
		fragment.setArguments(args);
		return fragment;
	}

	private void showRestraints(List<LOLHeroRestraintBean> list) {
		loaded = true;
		if (list != null && list.size() != 0) {
			// Each render replaces the previous tab's view with a new one.
			contentContainer.removeAllViews();
			LOLHeroRestraintView view = new LOLHeroRestraintView(getContext());
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			contentContainer.addView(view, layoutParams);
			view.setUp(list);
			view.setFrom(getPageKey());
			contentState.showContent();
		} else {
			// A null or empty list shows the empty state inside the content area only.
			contentState.showEmpty(getString(R.string.data_empty));
		}
	}
}
