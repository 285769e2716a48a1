/*
 * Shows a pull-to-refresh list of scheme entries for one match, built from the `daily` part of a
 * `GuessComprehensiveEntry`. `newInstance` packs the arguments into a Bundle, and
 * `handleArguments` reads back `matchId`, `sourceTag` and `subtab` under the same keys.
 * `onCreateViewLazy` wires the layout manager, adapter, data source and state listener, then
 * starts the first refresh. When each refresh ends, the listener fills `plan`, replaces or removes
 * the live banner header and logs the page entry. An account listener added on view creation
 * refreshes the list again, and `onDestroyViewLazy` removes it and destroys the helper.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.detail.AbstractGuessDataSource;
import com.valrilio.az.entries.guess.GuessComprehensiveEntry;
import com.valrilio.az.entries.guess.GuessLivePopupEntity;
import com.valrilio.az.entries.guess.GuessSchemeListEntity;
import com.valrilio.az.ui.adapters.guess.GuessSchemeListAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.LayoutUtils;

public class DetailEpComprehensiveFragment extends GuessSubFragment {

    /**
     * Created in onCreateViewLazy and null before that, which is why onDestroyViewLazy and
     * refreshListener check it.
     */
    private ListMvcHelper<GuessSchemeListEntity> mvcHelper;

    private GuessSchemeListAdapter schemeAdapter;

    /**
     * The banner header currently in the adapter. It is replaced whenever a refresh brings a
     * banner and removed when a refresh brings none.
     */
    private WrapEpLiveBannerView liveBannerView;

    private static final String MATCH_ID_KEY = "matchId";

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_guess_plan);
        PullToRefreshRecylerview pullToRefreshRecylerview = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);

        final RecyclerView refreshableView = pullToRefreshRecylerview.getRefreshableView();
        // The RecyclerView needs its layout manager before the helper binds data to it.
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));

        mvcHelper = MvcHelperFactory.create(pullToRefreshRecylerview);

        String from = "综合内页_专家";
        String type = "综合内页_专家";
        String title = "点击团队方案";
        schemeAdapter = new GuessSchemeListAdapter(getContext(), from, null, type, title);
        mvcHelper.setAdapter(schemeAdapter);
        // 创建数据
        mvcHelper.setDataSource(new AbstractGuessDataSource<GuessSchemeListEntity>(matchId, sourceTag, getEntry()) {

            @Override
            public GuessSchemeListEntity convertEntry(@NonNull GuessComprehensiveEntry t, boolean isFirstPage) {
                // Only the daily section is used. A missing section becomes an empty entity, so
                // the helper never gets a null result from this conversion.
                GuessSchemeListEntity schemeListEntity = t.daily;
                if(schemeListEntity == null) {
                    schemeListEntity = new GuessSchemeListEntity();
                }
                return schemeListEntity;
            }

            @Override
            public String extractLastId(@NonNull GuessSchemeListEntity t) {
                // Supplies the cursor the data source uses to request the next page.
                return t.getLast_id();
            }
        });
        mvcHelper.setOnStateChangeListener(new OnStateChangeListener<GuessSchemeListEntity>() {
            @Override
            public void onEndLoadMore(IDataAdapter<GuessSchemeListEntity> adapter, GuessSchemeListEntity result) {

            }

            @Override
            public void onStartRefresh(IDataAdapter<GuessSchemeListEntity> adapter) {

            }

            @Override
            public void onStartLoadMore(IDataAdapter<GuessSchemeListEntity> adapter) {

            }

            @Override
            public void onEndRefresh(IDataAdapter<GuessSchemeListEntity> adapter, GuessSchemeListEntity result) {
                // plan is filled only once, from the first item's ab, and only while it is still
                // empty and the list has items.
                if(TextUtils.isEmpty(plan) && result != null
                        && !CollectionUtils.isEmpty(result.getList())) {
                    plan = result.getList().get(0).getAb();
                }
                // A banner in the result swaps in a fresh header. No banner removes any header
                // left from an earlier refresh.
                if(result != null && result.getBanner() != null) {
                    showLiveBanner(result.getBanner());
                }else {
                    if(liveBannerView != null && schemeAdapter != null) {
                        schemeAdapter.removeHeader(liveBannerView);
                    }
                }
                logEnterPage();
            }
        });
        // The first load starts only after the adapter and data source are set, because refresh
        // needs both.
        mvcHelper.refresh();

        LayoutUtils.applyLoadViewType(mvcHelper, LayoutType.DETAIL_SECOND_TAB);
        // Paired with the removeListener call in onDestroyViewLazy, so the listener lives only as
        // long as this view.
        AccountManager.addListener(refreshListener);
        // Only a DetailActivity host gets the pull view registered for app bar changes. Any other
        // host skips it.
        com.valrilio.az.ui.contollers.detail.DetailActivity activity13 = getActivity() instanceof com.valrilio.az.ui.contollers.detail.DetailActivity
                ? (com.valrilio.az.ui.contollers.detail.DetailActivity) getActivity() : null;
        if (activity13 != null) {
            activity13.addAppBarLayoutChangedListener(pullToRefreshRecylerview);
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if(mvcHelper != null) {
            mvcHelper.destory();
        }
        AccountManager.removeListener(refreshListener);
    }

    /**
     * A token change reloads the list, while logout does nothing.
     */
    AccountManager.Listener refreshListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String accessToken) {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }

        @Override
        public void onLogout() {

        }
    };

    /**
     * handleArguments here reads back only matchId, sourceTag and subtab. from and
     * is_default_tab_statics stay in the bundle for other readers.
     */
    public static DetailEpComprehensiveFragment newInstance(String matchId, String sourceTag, String subtab, String from, boolean isDefaultTabStatics) {
        DetailEpComprehensiveFragment fragment = new DetailEpComprehensiveFragment();
        Bundle args = new Bundle();
        args.putString(MATCH_ID_KEY, matchId);
        args.putString("extra_params1", sourceTag);
        args.putString("from", from);
        args.putString("extra_params2", subtab);
        args.putBoolean("is_default_tab_statics", isDefaultTabStatics);
        fragment.setArguments(args);
        return fragment;
    }

    public void showLiveBanner(GuessLivePopupEntity.GuessLiveBannerEntity netBean) {
        // The old header is removed first, so at most one banner header is in the list at a time.
        if(liveBannerView != null && schemeAdapter != null) {
            schemeAdapter.removeHeader(liveBannerView);
        }
        liveBannerView = new WrapEpLiveBannerView(getContext());
        schemeAdapter.addHeader(liveBannerView);
        liveBannerView.setUp(netBean, 10, 10, true);
    }


    @Override
    public void handleArguments(@NonNull Bundle arguments) {
        matchId = arguments.getString(MATCH_ID_KEY);
        sourceTag = arguments.getString("extra_params1");
        subtab = arguments.getString("extra_params2");
    }
}
