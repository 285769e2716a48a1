/*
 * Loads one basketball player's season statistics from a URL given in the fragment arguments and
 * shows them in six stacked season sections inside a scroll view. Lazy creation reads the URL,
 * builds analytics parameters from the host activity, binds the six section layouts with those
 * parameters, and then sends the request. A successful response fills each section, falls back to
 * an empty state when nothing is shown, and scrolls to the section the home activity asks for.
 * Lazy resume and pause record timing and report analytics events, and the one stored call is
 * cancelled on reload or view destruction.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerSeasonBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.view.CommonSeasonLayout;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

/**
 * The page counts as ready for the host only while the scroll view sits at its top, as isReady
 * reports.
 */
public class NewNBAPlayerSeasonFragment extends BaseDataTabFragment
        implements View.OnClickListener, ReadyCheckable {
    /**
     * Read from the "url" argument in onCreateViewLazy and used by every call to loadData,
     * including retries.
     */
    private String dataUrl;
    private StatusLayoutManager loadingView;

    private CommonSeasonLayout careerLayout;
    private CommonSeasonLayout regularSeasonLayout;
    private CommonSeasonLayout playoffLayout;
    private CommonSeasonLayout sort1Layout;
    private CommonSeasonLayout sort2Layout;
    private CommonSeasonLayout sort3Layout;

    /**
     * Holds the in-flight call: loadData replaces it and onDestroyViewLazy cancels it, so at most
     * one request is tracked at a time.
     */
    private Call request;


    /**
     * Set on each lazy resume; the next lazy pause measures the reported duration from this
     * moment.
     */
    private long resumeTime;

    /**
     * Stays null when the host is not a BaseDataActivity, and the section layouts then receive
     * null parameters.
     */
    private StatisticsParams statisticsParams;

    private NestedScrollView scrollView;

    /**
     * False until the first lazy resume, so the entry event is sent once per fragment instance and
     * later resumes only restore the home tab.
     */
    private boolean statisticsStarted;

    /**
     * The URL is stored under "url", the key onCreateViewLazy reads, so instances should be built
     * here for getArguments() to hold it.
     */
    public static NewNBAPlayerSeasonFragment newInstance(String url) {
        NewNBAPlayerSeasonFragment fragment = new NewNBAPlayerSeasonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_new_nba_player_season);

        dataUrl = getArguments().getString("url");

        // Order matters: the parameters must exist before initViews hands them to each layout, and
        // loadData needs loadingView from initViews.
        initStatisticsParams();
        initViews();
        loadData();
        setupListeners();
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();

        // Reports the pause only under a BaseDataActivity, with the time between the last resume
        // and now as the duration.
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String duration = StatisticsReporter.formatDuration(resumeTime, System.currentTimeMillis());
            StatisticsReporter.onEvent("球员资料页", "退出页面",
                    new StatisticsParams()
                            .setName(activity.getShareContent())
                            .setNewDataPlayer(activity.getFromReferrer(), "basketball",
                                    activity.getPageId(), activity.getShareUrl())
                            .setDuration(duration)
                            .setTag(getDataTitle()));
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();

        resumeTime = System.currentTimeMillis();

        // On the first resume the entry event is sent; on later ones the fragment re-applies the
        // home activity's tab and resets the from2 value.
        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else {
            applyHomeTab();
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                activity.setFrom2("篮球球员资料页_" + activity.initSwipeBack());
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    // 1 scrolls to the playoff section, 0 to the regular season section
    public void scrollToTab(int position) {
        if (position == 1 && playoffLayout != null) {
            // The 300 ms delay defers the scroll, and run re-checks the views, the activity and
            // attachment because the fragment may be gone by the time it fires.
            playoffLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (playoffLayout != null &&
                            scrollView != null &&
                            getActivity() != null &&
                            !getActivity().isFinishing() &&
                            !isDetached()) {
                        try {
                            scrollView.scrollTo(0, playoffLayout.getTop());
                            if (getActivity() instanceof NewNBAPlayerHomeActivity) {
                                NewNBAPlayerHomeActivity activity = ((NewNBAPlayerHomeActivity) getActivity());
                                // The activity's selected tab is cleared, and a non-negative index
                                // from the activity then picks the tab inside the playoff section.
                                activity.setSelectedTab(-1);
                                int matchTab = activity.isCurrentFragmentReady();
                                if (matchTab >= 0) {
                                    playoffLayout.setCurTab(matchTab);
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    }
                }
            }, 300);
        } else if (position == 0 && regularSeasonLayout != null) {
            regularSeasonLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (regularSeasonLayout != null &&
                            scrollView != null &&
                            getActivity() != null &&
                            !getActivity().isFinishing() &&
                            !isDetached()) {
                        try {
                            scrollView.scrollTo(0, regularSeasonLayout.getTop());
                            if (getActivity() instanceof NewNBAPlayerHomeActivity) {
                                NewNBAPlayerHomeActivity activity = ((NewNBAPlayerHomeActivity) getActivity());
                                activity.setSelectedTab(-1);
                                int nowTab = activity.getRegularSeasonTab();
                                if (nowTab >= 0) {
                                    regularSeasonLayout.setCurTab(nowTab);
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    }
                }
            }, 300);
        }
    }

    /**
     * Sends the entry event with getFrom() as the source and initSwipeBack() as the page id, then
     * stores from2 with that same value.
     */
    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            StatisticsReporter.onEvent("球员资料页", "进入页面", new StatisticsParams()
                    .setName(activity.getShareContent())
                    .setNewDataPlayer(activity.getFrom(), "basketball", activity.initSwipeBack(), activity.getShareUrl())
                    .setTag(getDataTitle()));
            activity.setFrom2("篮球球员资料页_" + activity.initSwipeBack());
        }
    }

    @Override
    public boolean isReady() {
        // scrollView is set in initViews, so this is meant to be called after lazy creation; any
        // scroll offset above zero means not ready.
        if (scrollView.getScrollY() <= 0)
            return true;

        return false;
    }

    private void initStatisticsParams() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String id = activity.getShareUrl();
            String tab = activity.initSwipeBack();
            statisticsParams = new StatisticsParams()
                    .setId(id)
                    .setTab(tab)
                    .setType("basketball");
        }
    }

    /**
     * The int from the activity's loadData() is passed to scrollToTab, so 1 goes to playoffs, 0
     * goes to the regular season, and other values do nothing.
     */
    private void applyHomeTab() {
        if (getActivity() instanceof NewNBAPlayerHomeActivity) {
            scrollToTab(((NewNBAPlayerHomeActivity) getActivity()).loadData());
        }
    }

    private void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);

        // The status manager wraps the root layout and switches it between loading, content, empty
        // and failure states.
        loadingView = new StatusLayoutManager((View) findViewById(R.id.ll_root));

        bindCareerLayout();
        bindRegularLayout();
        bindPlayoffLayout();
        bindSortLayouts();
    }

    /**
     * Each bind method finds its layout and gives it the shared statistics parameters, which may
     * be null.
     */
    private void bindCareerLayout() {
        careerLayout = (CommonSeasonLayout) findViewById(R.id.career_layout);
        careerLayout.setStatisticsData(statisticsParams);
    }

    private void bindRegularLayout() {
        regularSeasonLayout = (CommonSeasonLayout) findViewById(R.id.season_layout);
        regularSeasonLayout.setStatisticsData(statisticsParams);
    }

    private void bindPlayoffLayout() {
        playoffLayout = (CommonSeasonLayout) findViewById(R.id.season_layout2);
        playoffLayout.setStatisticsData(statisticsParams);
    }

    private void bindSortLayouts() {
        sort1Layout = (CommonSeasonLayout) findViewById(R.id.season_layout3);
        sort1Layout.setStatisticsData(statisticsParams);

        sort2Layout = (CommonSeasonLayout) findViewById(R.id.season_layout4);
        sort2Layout.setStatisticsData(statisticsParams);

        sort3Layout = (CommonSeasonLayout) findViewById(R.id.season_layout5);
        sort3Layout.setStatisticsData(statisticsParams);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // The pending call is cancelled with the view, so its callback does not reach this
        // fragment once the page is left.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    private void loadData() {
        loadingView.showLoading();
        // A retry can arrive while an earlier call is pending; cancelling it first keeps a stale
        // response from binding over the new one.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        request = HttpClientProvider.newCallBuilder().url(dataUrl)
                .enqueue(new GsonCallback<BaseDataModel<NewBasketballPlayerSeasonBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseDataModel<NewBasketballPlayerSeasonBean> result) throws Exception {
                        // Content is shown first, and each check below may still switch the page
                        // to the empty state.
                        loadingView.showContent();
                        if (result != null && result.getStatus() == BaseDataModel.SUCCESS &&
                                result.getData() != null) {
                            NewBasketballPlayerSeasonBean seasonBean = result.getData();
                            if (seasonBean == null) {
                                loadingView.showEmpty(getString(R.string.data_empty));
                                return;
                            }
                            // When none of the six parts is present, nothing would be drawn, so
                            // the empty state is shown before any layout is bound.
                            if (seasonBean.getRegular() == null &&
                                    seasonBean.getPlayoff() == null &&
                                    seasonBean.getSort_1() == null &&
                                    seasonBean.getSort_2() == null &&
                                    seasonBean.getSort_3() == null &&
                                    seasonBean.getStat() == null) {
                                loadingView.showEmpty(getString(R.string.data_empty));
                                return;
                            }
                            // Every section is bound even when its part is missing; a missing part
                            // is passed as null to that layout.
                            bindStat(seasonBean);
                            bindRegular(seasonBean);
                            bindPlayoff(seasonBean);
                            bindSort1(seasonBean);
                            bindSort2(seasonBean);
                            bindSort3(seasonBean);

                            // If all six sections are GONE after binding, the page is treated as
                            // empty even though the response held data.
                            if (regularSeasonLayout.getVisibility() == View.GONE &&
                                    careerLayout.getVisibility() == View.GONE &&
                                    playoffLayout.getVisibility() == View.GONE &&
                                    sort1Layout.getVisibility() == View.GONE &&
                                    sort2Layout.getVisibility() == View.GONE &&
                                    sort3Layout.getVisibility() == View.GONE) {
                                loadingView.showEmpty(getString(R.string.data_empty));
                                return;
                            }

                            // Scrolling happens only after the sections are bound, so the delayed
                            // scroll reads the tops of filled layouts.
                            applyHomeTab();

                        } else {
                            // A null result, a status other than SUCCESS, or missing data all end
                            // in the same empty message.
                            loadingView.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // The retry button calls loadData again, which shows loading and replaces
                        // the stored call.
                        loadingView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    /**
     * The career section shows the stat part; a null bean or missing part binds null instead.
     */
    private void bindStat(NewBasketballPlayerSeasonBean data) {
        if (data != null && data.getStat() != null) {
            careerLayout.bindData(data.getStat());
        } else {
            careerLayout.bindData(null);
        }
    }

    /**
     * The regular season section, target of scrollToTab(0), receives the regular part or null.
     */
    private void bindRegular(NewBasketballPlayerSeasonBean data) {
        if (data != null && data.getRegular() != null) {
            regularSeasonLayout.bindData(data.getRegular());
        } else {
            regularSeasonLayout.bindData(null);
        }
    }

    /**
     * The playoff section, target of scrollToTab(1), receives the playoff part or null.
     */
    private void bindPlayoff(NewBasketballPlayerSeasonBean data) {
        if (data != null && data.getPlayoff() != null) {
            playoffLayout.bindData(data.getPlayoff());
        } else {
            playoffLayout.bindData(null);
        }
    }

    /**
     * The first sort section receives getSort_1() or null, like the other bind methods.
     */
    private void bindSort1(NewBasketballPlayerSeasonBean data) {
        if (data != null && data.getSort_1() != null) {
            sort1Layout.bindData(data.getSort_1());
        } else {
            sort1Layout.bindData(null);
        }
    }

    /**
     * The second sort section receives getSort_2() or null.
     */
    private void bindSort2(NewBasketballPlayerSeasonBean data) {
        if (data != null && data.getSort_2() != null) {
            sort2Layout.bindData(data.getSort_2());
        } else {
            sort2Layout.bindData(null);
        }
    }

    /**
     * The third sort section receives getSort_3() or null.
     */
    private void bindSort3(NewBasketballPlayerSeasonBean data) {
        if (data != null && data.getSort_3() != null) {
            sort3Layout.bindData(data.getSort_3());
        } else {
            sort3Layout.bindData(null);
        }
    }


    private void setupListeners() {

    }
}
