/*
 * Lazily builds a pull-to-refresh list for one ranking, using the rank type and match type that
 * newInstance stores in the arguments. In onCreateViewLazy, a ListMvcHelper gets a
 * RankingListDataSource for those two values and a GuessRankingAdapter that displays the rows. It
 * also registers two listeners: a follow-change listener that updates a row's subscribe state in
 * place, and an account listener that reloads the list. onDestroyViewLazy destroys the helper and
 * removes both listeners.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.detail.RankingListDataSource;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.guess.GuessNewRankingListEntry;
import com.valrilio.az.ui.adapters.guess.GuessRankingAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ViewLayoutSwitcher;

public class GuessRankingListFragment extends LazyFragment {
	public static final String KEY_TYPE = "type";
	public static final String KEY_MATCH_TYPE = "match_type";
	private ListMvcHelper<GuessNewRankingListEntry> mvcHelper;

	private String rankType;
	private String matchType;
	private GuessRankingAdapter rankingAdapter;
	private ListView listView;
	private PullToRefreshListView pullToRefreshListView;
	private StatusLayoutManager listPagingHelper;
	/**
	 * Updates only the affected row's subscribe state through the adapter, without reloading; the
	 * null check covers calls before the adapter exists.
	 */
	private SubscribeStore.FollowListener changeListener = new SubscribeStore.FollowListener() {
		@Override
		public void onFollowChanged(String contentId, String followStatus) {
			if (rankingAdapter != null) {
				rankingAdapter.updateSubscribedState(contentId, followStatus);
			}

		}
	};
    /**
     * A change of account refetches the list; logout does nothing.
     */
    private AccountManager.Listener refreshListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {

        }

        @Override
        public void onAccountChanged(String userId) {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }

        }
    };

	/**
	 * Drops any checked rows, then reloads from the data source.
	 */
	public void clearSelectionAndRefresh() {
		if (listView != null) {
			listView.clearChoices();
		}
		if (mvcHelper != null) {
			mvcHelper.refresh();
		}
	}
	/**
	 * Allows pulling only from the top, and turns off row selection so no choices persist.
	 */
	public void resetListState() {
		if (pullToRefreshListView != null) {
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		}
		if (listView != null) {
			listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
			listView.clearChoices();
		}
	}
	@Override
	public void onCreateViewLazy(Bundle savedInstanceState) {
		// The rank type defaults to an empty string, while the match type stays null if it was not
		// supplied.
		rankType = getArguments().getString(KEY_TYPE, "");
		matchType = getArguments().getString(KEY_MATCH_TYPE);

		setContentView(R.layout.fragment_guess_rankinglist);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
		mvcHelper = MvcHelperFactory.create(pullToRefreshListView);
		listView = pullToRefreshListView.getRefreshableView();
		// spacer above the first row
		View view = new View(getActivity());
		view.setBackgroundResource(ThemeResolver.getResourceId(getActivity(), R.attr.bg_color_f7f9fb_121212));
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(getApplicationContext(),10)));
		listView.addHeaderView(view);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // The data source is set before the adapter and before the first refresh.
        mvcHelper.setDataSource(new RankingListDataSource(rankType, matchType));
		listPagingHelper = new StatusLayoutManager(new ViewLayoutSwitcher(listView));
		mvcHelper.setAdapter(rankingAdapter = new GuessRankingAdapter(getActivity(), rankType, findViewById(R.id.adapter_ranking_no_rl),listPagingHelper));
		mvcHelper.setEmptyTip("当前排行榜为空",ThemeResolver.getResourceId(getContext(),R.attr.history_no));
		// Starts the first load and shows the loading state, then resetListState fixes the pull
		// mode after the helper has taken over the list.
		mvcHelper.refresh();
		listPagingHelper.showLoading();
		resetListState();
		// Each listener added here is removed in onDestroyViewLazy, paired with the view's
		// lifetime.
		SubscribeStore.addListener(changeListener);
        AccountManager.addListener(refreshListener);

    }

	@Override
	public void onDestroyViewLazy() {
		super.onDestroyViewLazy();
		if (mvcHelper != null) {
			mvcHelper.destory();
		}
        AccountManager.removeListener(refreshListener);
		SubscribeStore.removeListener(changeListener);

	}

	@Override
	public Statistics onStatistics() {
		return null;
	}

	/**
	 * Stores both values as arguments so they are available when the lazy view is created.
	 */
	public static GuessRankingListFragment newInstance(String type, String matchType) {

		Bundle bundle = new Bundle();
		bundle.putString(KEY_TYPE, type);
		bundle.putString(KEY_MATCH_TYPE, matchType);
		GuessRankingListFragment fragment = new GuessRankingListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

}
