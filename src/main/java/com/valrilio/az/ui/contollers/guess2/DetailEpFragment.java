/*
 * Hosts the expert tabs of a match detail page. loadData fetches a `GuessComprehensiveEntry` on an
 * IO thread and, on the main thread, shows the tabs, an empty state, or a failure view whose retry
 * calls loadData again. showTabs builds tab names and child fragments once, keeping only supported
 * tab types, and picks a default tab. switchTab shows one child through the child FragmentManager
 * and hides the rest. The fragment also lifts the WeChat view as the app bar moves, and tracks
 * "from" values from a DetailActivity host for statistics.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.detail.AbstractGuessDataSource;
import com.valrilio.az.entries.guess.EpWxMinProgram;
import com.valrilio.az.entries.guess.GuessComprehensiveEntry;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.index.basketball.TabIndicatorAdapter;
import com.valrilio.az.ui.contollers.detail.view.EpLiveAddExpertWechatView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.StatisticsReporter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DetailEpFragment extends LazyFragment {

    private static final String SUB_TYPE_SCHEME = "scheme";

    private static final String SUB_TYPE_PLAN = "plan";

    private static final String SUB_TYPE_DAILY = "daily";

    /**
     * Kept in step with tabNames: both are appended together for each supported tab, so index i
     * names and holds the same tab.
     */
    private final List<Fragment> tabFragments = new ArrayList<>();

    /**
     * -1 means no tab has been shown yet. switchTab uses this to skip the stop and start calls on
     * the first show.
     */
    private int currentTab = -1;

    // 微信小程序View
    private EpLiveAddExpertWechatView wechatView;
    // 列表头 滚动指示器
    private ScrollIndicatorView indicatorView;
    private TabIndicatorAdapter tabAdapter;
    private StatusLayoutManager contentState;

    private String matchId;
    private int matchType;
    private DetailActivity activity;

    /**
     * Created on the first loadData and reused by every retry.
     */
    private AbstractGuessDataSource<GuessComprehensiveEntry> dataSource;
    // 列表末尾 避免被微信遮住 距离 px
    private int offsetPx;
    /**
     * 用于统计使用: 比如综合的 讨论 组件内角色仍为综合角色 以进行统计.
     */
    @Nullable
    private String from;
    /**
     * The host's page key captured at creation, restored as the discuss key on pause.
     */
    private String initialFrom = null;
    /**
     * 提供给外部统计上级页面来源
     */
    public String getFrom() {
        return from;
    }

    /**
     * Tab types from the server outside this list are dropped.
     */
    private final List<String> supportedTabTypes = new ArrayList<String>() {
        {
            add(SUB_TYPE_SCHEME);
            add(SUB_TYPE_PLAN);
            add(SUB_TYPE_DAILY);
        }
    };

    private List<String> tabNames = new ArrayList<>();

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_detail_ep);

        // Without arguments the view gets no setup and no data is loaded.
        if (getArguments() == null) return;

        matchId = getArguments().getString("intent_String_detailMatch_id");
        matchType = getArguments().getInt("intent_String_detailMatch_type", 0);

        // 27 dp is converted to pixels once and added to the bottom margin on every app bar
        // offset.
        offsetPx = ScreenUtils2.dpToPx(getContext(), 27);
        wechatView = (EpLiveAddExpertWechatView) findViewById(R.id.guess_add_mini_program);

        wechatView.setStaticData("综合内页", "点击企业微信", "点击企微");

        // activity stays null for any other host, which turns off the offset listener, the discuss
        // key reset and the from tracking.
        if (getActivity() instanceof DetailActivity) {
            activity = (DetailActivity) getActivity();
            initialFrom = ((DetailActivity) getActivity()).getCurrentPageKey();
            activity.addOffsetListener(appBarOffsetListener);
        }
        // Must run before loadData, because showTabs and loadData use tabAdapter, indicatorView
        // and contentState.
        initIndicator();

        loadData();
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if(activity != null) {
            activity.setDiscussKey(initialFrom);
        }
    }

    /**
     * 随AppBar偏移动态移动小程序位置来达到遮不住的目的
     */
    private final AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (wechatView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) wechatView.getLayoutParams();
                // verticalOffset runs from 0 down to minus the scroll range. With a range of 300,
                // an expanded bar gives a margin of 300 + offsetPx and a collapsed bar gives
                // offsetPx alone, so the view follows the visible bottom edge.
                layoutParams.bottomMargin = appBarLayout.getTotalScrollRange() + verticalOffset + offsetPx;
                wechatView.setLayoutParams(layoutParams);
            }
        }
    };

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();

        Analytics.onPageStart("综合内页_专家");

        if(activity != null) {
            // from changes only when the host's value differs from initialFrom. Otherwise it keeps
            // its last value, which starts as null.
            String curr = activity.getFrom();
            if(!TextUtils.equals(curr, initialFrom)) {
                this.from = curr;
            }
        }
    }

    /**
     * 校验tab
     */
    private boolean hasValidTabs(GuessComprehensiveEntry t) {
        // True if at least one tab has a supported type. A null entry or an empty tab list gives
        // false.
        if(t != null && !CollectionUtils.isEmpty(t.tab)) {
            for(GuessComprehensiveEntry.Tab tab : t.tab) {
                if(supportedTabTypes.contains(tab.v)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void showTabs(@NonNull GuessComprehensiveEntry t) {

        // Because tabNames must be empty, tabs are built once only, and later successful loads add
        // no duplicates.
        if(!CollectionUtils.isEmpty(t.tab) && tabNames.size() == 0) {
            int n = t.tab.size();
            int defaultPos = 0;
            for(int i = 0; i < n; i++) {
                GuessComprehensiveEntry.Tab tab = t.tab.get(i);
                if(supportedTabTypes.contains(tab.v)) {
                    tabNames.add(tab.t);
                    if(tab.show) {
                        // The default is the last supported tab marked show, or 0 if none is
                        // marked. For example, [scheme show=false, unknown, plan show=true] gives
                        // names [scheme, plan] and defaultPos 1.
                        defaultPos = tabNames.size() - 1;
                    }
                    tabFragments.add(createTabFragment(tab.v, tab.t , tab.show));
                }
            }
            tabAdapter.setData(tabNames, defaultPos);
            // The check uses n, the raw tab count including unsupported types. Two server tabs
            // with one unsupported show the indicator with a single name.
            indicatorView.setVisibility(n > 1 ? View.VISIBLE : View.GONE);
            // The loaded entry reaches only the default tab. Later taps pass null.
            switchTab(defaultPos, t);
        }
    }

    private Fragment createTabFragment(@NonNull String subtab, String subtabName, boolean isShow) {
        // 修复如果非默认tab也为统计默认tab的情况
        if(getArguments().getBoolean("is_default_tab_statics", false)) {
            isShow = isShow && true;
        }else {
            isShow = false;
        }
        if(TextUtils.equals(subtab, SUB_TYPE_SCHEME)) {
            Bundle args = new Bundle();
            args.putString("intent_String_detailMatch_id", matchId);
            args.putInt("intent_String_detailMatch_type", matchType);
            args.putString("intent_String_detail_sub_type", subtab);
            args.putString("intent_String_detail_sub_name", subtabName);
            args.putBoolean("is_default_tab_statics", isShow);
            GuessNewFragment f = new GuessNewFragment();
            f.setArguments(args);
            return f;
        }else if(TextUtils.equals(subtab, SUB_TYPE_PLAN)) {
            return DetailEpPlanFragment.newInstance(matchId, subtab, subtabName, "综合内页_" + subtabName, isShow);
        }else if(TextUtils.equals(subtab, SUB_TYPE_DAILY)) {
            return DetailEpComprehensiveFragment.newInstance(matchId, subtab, subtabName, "综合内页_" + subtabName, isShow);
        }
        // Any other type gets a plain Fragment. showTabs never asks for one, because it filters by
        // supportedTabTypes first.
        return new Fragment();
    }

    /**
     * 切换tab
     */
    private void switchTab(int idx, @Nullable GuessComprehensiveEntry t) {
        // An out-of-range index or the tab already shown is ignored.
        if(tabFragments.size() <= idx) return ;
        if(currentTab == idx) return ;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment tabFragment = tabFragments.get(idx);
        if(tabFragment instanceof GuessSubFragment) {
            ((GuessSubFragment) tabFragment).setEntry(t);
        }
        // The tag is the tab index. Checking both isAdded and the tag keeps a fragment from being
        // added twice.
        if(!tabFragment.isAdded() && fragmentManager.findFragmentByTag(String.valueOf(idx)) == null) {
            fragmentTransaction.add(R.id.fl_content, tabFragment, String.valueOf(idx));
        }
        int n = tabFragments.size();
        for(int i = 0; i < n; i++) {
            Fragment fragment = tabFragments.get(i);
            if(i != idx && fragment.isAdded()) {
                fragmentTransaction.hide(fragment);
            }
        }
        // Only a GuessSubFragment child gets this lazy stop call. onFragmentStartLazy below is
        // likewise called only when switching from a previous tab, not on the first show.
        if(currentTab != -1) {
            Fragment last = tabFragments.get(currentTab);
            if(last instanceof GuessSubFragment) {
                ((GuessSubFragment) last).onFragmentStopLazy();
            }
        }
        Fragment current = tabFragments.get(idx);
        fragmentTransaction.show(current);
        // Allows the commit even after state is saved, accepting that the change may be lost on
        // restore.
        fragmentTransaction.commitAllowingStateLoss();

        if(currentTab != -1) {
            if(current instanceof GuessSubFragment) {
                ((GuessSubFragment) current).onFragmentStartLazy();
            }
        }

        currentTab = idx;
    }

    /**
     * Needs wechatView, which is set only when onCreateViewLazy ran with arguments.
     */
    public void showWxMiniProgram(EpWxMinProgram miniProgram) {
        wechatView.setUp(miniProgram);
    }

    private void initIndicator() {
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator);
        tabAdapter = new TabIndicatorAdapter(null);
        indicatorView.setAdapter(tabAdapter);
        tabAdapter.setOnTabSelectListener(new TabIndicatorAdapter.TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // The range check guards only the label lookup for the event. switchTab does its
                // own index check.
                if(position < tabNames.size()) {
                    StatisticsReporter.onEvent("综合内页_专家", "点击" + tabNames.get(position), null);
                }
                DetailEpFragment.this.switchTab(position, null);
            }
        });
        // 创建内容
        View contentView = findViewById(R.id.fl_content);
        contentState = new StatusLayoutManager(contentView);
    }

    private void loadData() {
        if(dataSource == null) {
            // The entry passes through unchanged, with no paging cursor and no source tag or
            // preset entry.
            dataSource = new AbstractGuessDataSource<GuessComprehensiveEntry>(matchId, null, null) {
                @Override
                public GuessComprehensiveEntry convertEntry(@NonNull GuessComprehensiveEntry t, boolean isFirstPage) {
                    return t;
                }

                @Override
                public String extractLastId(@NonNull GuessComprehensiveEntry t) {
                    return null;
                }
            };
        }

        contentState.showLoading();

        // refresh runs on an IO thread and results arrive on the main thread. autoDispose ties the
        // subscription to this fragment's lifecycle.
        Observable.fromCallable((Callable<GuessComprehensiveEntry>)() -> {
            return dataSource.refresh();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(RxUtils.autoDispose(this))
                .subscribe(gce -> {

                    if(hasValidTabs(gce)) {
                        contentState.showContent();
                        showTabs(gce);
                    }else {
                        String msg = "暂无数据";
                        contentState.showEmpty(msg);
                    }

                }, throwable -> {
                    // Retry reruns loadData, which reuses dataSource and shows the loading state
                    // again.
                    contentState.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                });
    }
}
