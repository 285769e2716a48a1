/*
 * Shows a football player's season statistics as a row of scrollable tabs, each backed by a
 * CareerStatisticsFragment. When the lazy view is created, it reads the url argument, builds the
 * views and fetches the season data over HTTP. A non-empty tab list is bound to the indicator with
 * one child fragment per tab, and choosing a tab swaps that child into the container. Resume and
 * pause report enter and exit events, with the time spent, when the host is a BaseDataActivity.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.NewFootballPlayerSeasonBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.adapter.TabIndicatorAdapter;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * isReady reports whether the page is scrolled to its top, so a caller can tell when the content
 * is at its starting position.
 */
public class NewFootballPlayerSeasonFragment extends BaseDataTabFragment implements View.OnClickListener, ReadyCheckable {
    private String url;

    private NestedScrollView scrollView;
    private StatusLayoutManager loadingView;
    private Call request;
    private ScrollIndicatorView indicatorView;
    /**
     * tabs and fragments are parallel lists: index i of one matches index i of the other, and both
     * are filled only by bindData.
     */
    private List<NewFootballPlayerSeasonBean.TabBean> tabs;
    private List<Fragment> fragments;

    /**
     * Set on every resume and read on pause, so each exit event carries the length of the latest
     * visible stretch.
     */
    private long startTime;
    /**
     * Keeps the enter event to once per fragment instance; later resumes only refresh the from2
     * label.
     */
    private boolean statisticsStarted;
    private StatisticsParams statisticsParams;

    /**
     * The url goes into the arguments bundle so that it survives fragment recreation;
     * onCreateViewLazy reads it back under the same "url" key.
     */
    public static NewFootballPlayerSeasonFragment newInstance(String url) {
        NewFootballPlayerSeasonFragment fragment = new NewFootballPlayerSeasonFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_new_football_player_season);
        url = getArguments().getString("url");
        // The order matters: initViews must run before loadData, because loadData calls
        // loadingView right away and its callback uses indicatorView.
        initStatisticsParams();
        initViews();
        loadData();
        setupListeners();
    }

    private void initStatisticsParams() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String id = activity.getShareUrl();
            String tab = activity.initSwipeBack();
            statisticsParams = new StatisticsParams()
                    .setId(id)
                    .setTab(tab)
                    .setType("football");
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        startTime = System.currentTimeMillis();
        // Only the first resume reports page entry; each later resume just sets the activity's
        // from2 label again.
        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            activity.setFrom2("足球球员资料页" + "_" + activity.initSwipeBack());
        }
    }

    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            Analytics.StatisticsReporter.track("球员资料页", "进入页面", new StatisticsParams()
                    .setName(activity.getShareContent())
                    .setNewDataPlayer(activity.getFrom(), "football", activity.initSwipeBack(), activity.getShareUrl())
                    .setTag(getDataTitle()));
            activity.setFrom2("足球球员资料页" + "_" + activity.initSwipeBack());
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            // The duration runs from the startTime set in the latest onResumeLazy up to now.
            String duration = Analytics.StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
            // The exit event uses getFromReferrer and getPageId, whereas the enter event uses
            // getFrom and initSwipeBack.
            Analytics.StatisticsReporter.track("球员资料页", "退出页面", new StatisticsParams()
                    .setName(activity.getShareContent())
                    .setNewDataPlayer(activity.getFromReferrer(), "football", activity.getPageId(), activity.getShareUrl())
                    .setDuration(duration)
                    .setTag(getDataTitle()));
        }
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

    private void setupListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    private void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        loadingView = new StatusLayoutManager((View) findViewById(R.id.ll_root));
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        indicatorView.setSplitAuto(false);
        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // A tab tap leads here with the new index, which showTab uses to replace the
                // visible child fragment.
                showTab(select);
            }
        });
    }

    @Override
    public boolean isReady() {
        // True only while the scroll offset is zero or less, meaning the content sits at its top.
        return scrollView.getScrollY() <= 0;
    }

    private void loadData() {
        loadingView.showLoading();
        // Any earlier call is cancelled first, so a retry never leaves two callbacks competing to
        // update the same views.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        request = HttpClientProvider.newCallBuilder().url(url).enqueue(new GsonCallback<BaseDataModel<NewFootballPlayerSeasonBean>>() {
            @Override
            public void onSuccess(int code, BaseDataModel<NewFootballPlayerSeasonBean> response) throws Exception {
                // The content is shown first and then replaced by the empty message if the data
                // turns out to be unusable.
                loadingView.showContent();
                // The data is used only when the response is present, its status equals
                // BaseDataModel.SUCCESS and it has data. Any other case, or a missing or empty tab
                // list, shows the empty message.
                if (response != null && response.getStatus() == BaseDataModel.SUCCESS && response.getData() != null) {
                    NewFootballPlayerSeasonBean bean = response.getData();
                    if (bean == null) {
                        loadingView.showEmpty(getString(R.string.data_empty));
                        return;
                    }
                    if (bean.getTab() == null || bean.getTab().isEmpty()) {
                        loadingView.showEmpty(getString(R.string.data_empty));
                        return;
                    }
                    bindData(bean);
                } else {
                    loadingView.showEmpty(getString(R.string.data_empty));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The retry button calls loadData again, which shows the loading state and issues
                // a fresh request.
                loadingView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }

    private void bindData(NewFootballPlayerSeasonBean bean) {
        tabs = bean.getTab();
        String position = bean.getPosition();

        String[] titles = new String[tabs.size()];
        // The selection defaults to the first tab. If several keys match, the last one wins. For
        // keys "a", "b", "c" and position "b", select becomes 1. TextUtils.equals treats two nulls
        // as equal, so a null position matches a tab whose key is null.
        int select = 0;
        for (int i = 0; i < tabs.size(); i++) {
            NewFootballPlayerSeasonBean.TabBean tab = tabs.get(i);
            titles[i] = tab.getTitle();
            if (TextUtils.equals(position, tab.getKey())) {
                select = i;
            }
        }
        indicatorView.setAdapter(new TabIndicatorAdapter(titles) {
            @Override
            public int getLayoutId() {
                return R.layout.tab_data_season_scroll_item;
            }

            @Override
            public void decorateTab(TextView textView, int position) {
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                // The first tab gets no left margin and every later tab gets 12dp, converted to
                // pixels.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = position == 0 ? 0 : ScreenUtils2.dpToPx(App.getContext(), 12);
                }
            }
        });

        indicatorView.setCurrentItem(select);

        // Builds one new CareerStatisticsFragment per tab, in the same order as the titles, so an
        // indicator index maps directly to a fragments index.
        fragments = new ArrayList<>();
        for (NewFootballPlayerSeasonBean.TabBean tabBean : tabs) {
            CareerStatisticsFragment fragment = new CareerStatisticsFragment();
            fragment.setTabBean(tabBean);
            fragments.add(fragment);
        }

        // Shows the selected tab's child directly, so content appears without waiting for a tap.
        showTab(select);
    }

    private void showTab(int position) {
        final Fragment fragment = fragments.get(position);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes whatever child is in the container. The tag is the tab index as a
        // string.
        transaction.replace(R.id.fragment_container, fragment, String.valueOf(position));
        // commitAllowingStateLoss lets this commit run even after the state has been saved, for
        // example when a network callback arrives late, without throwing. The change can then be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
