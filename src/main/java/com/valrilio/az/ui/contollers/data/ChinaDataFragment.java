/*
 * Shows a medal and record data page in a lazily created fragment. It fetches a ChinaDataEntity
 * from a URL, which comes from the arguments or else from the league's url. The result is passed
 * to four cells, and a StatusLayoutManager moves between the loading, empty, failure and content
 * states. Each new request cancels the one still running, and destroying the view cancels it too.
 * The last successful response's share block feeds the share dialog. Whether the host is a
 * MainActivity decides the page name and the share parameters, and whether enter and exit
 * analytics events are sent.
 */
package com.valrilio.az.ui.contollers.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.ChinaDataEntity;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.view.MedalCountryCell;
import com.valrilio.az.ui.contollers.data.view.MedalDataCell;
import com.valrilio.az.ui.contollers.data.view.MedalPlayerDataCell;
import com.valrilio.az.ui.contollers.data.view.RecordDataCell;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ShareHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

public class ChinaDataFragment extends LazyFragment implements View.OnClickListener, LeagueHolder {
    public static final String URL_KEY = "url";
    // statistics
    private long startTime;
    /**
     * Set only when the host activity is a MainActivity. While it is null, the analytics events on
     * start and stop are skipped and getPageName returns the other label.
     */
    private MainActivity mainActivity;
    private String statisticsKey;
    private String parentTopTitle;
    private String subTab = null;
    private String tab = null;
    private String url;
    private DataLeague.DataLeagueList league;
    /**
     * The request currently in flight. It is cancelled before a new one starts and when the view
     * is destroyed.
     */
    private Call call;
    private PullToRefreshNestedScrollView refreshView;

    private StatusLayoutManager statusView;

    private MedalCountryCell medalCountryCell;
    private MedalDataCell medalDataCell;
    private MedalPlayerDataCell medalPlayerDataCell;
    private RecordDataCell recordDataCell;
    private TextView shareButton;
    /**
     * Taken from the last response that had data. A response with no data leaves the previous
     * value in place, and while this is null the share button does nothing.
     */
    private ChinaDataEntity.Share share;


    /**
     * Leaves parentTopTitle null when no ancestor fragment, starting with the direct parent, is a
     * HeaderTextProvider.
     */
    private void initParentTitle() {
        Fragment fragment = getParentFragment();
        // Leaves parentTopTitle null when no ancestor fragment, starting with the direct parent,
        // is a HeaderTextProvider.
        while (fragment != null) {
            if (fragment instanceof HeaderTextProvider) {
                parentTopTitle = ((HeaderTextProvider) fragment).getHeaderText();
                break;
            }
            fragment = fragment.getParentFragment();
        }
    }

    public void initViews() {
        // setContentView has to run before this method, because every lookup here reads the
        // inflated layout.
        refreshView = (PullToRefreshNestedScrollView) findViewById(R.id.mPullToRefreshNestedScrollView);
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // A pull passes true, so the loading overlay is skipped and only the pull
                // indicator shows progress.
                loadData(true);
            }
        });
        statusView = new StatusLayoutManager(refreshView);

        medalCountryCell = (MedalCountryCell) findViewById(R.id.mMedalCountryCell);
        medalDataCell = (MedalDataCell) findViewById(R.id.mMedalDataCell);
        medalPlayerDataCell = (MedalPlayerDataCell) findViewById(R.id.mMedalPlayerDataCell);
        recordDataCell = (RecordDataCell) findViewById(R.id.mRecordDataCell);
        shareButton = (TextView) findViewById(R.id.tv_share);
        shareButton.setOnClickListener(this);

    }

    private void loadData(boolean isRefresh) {
        // The url argument wins over league.url. If both are empty, the empty string is what gets
        // requested.
        String url = "";
        if (!TextUtils.isEmpty(this.url)) {
            url = this.url;
        } else if (league != null && !TextUtils.isEmpty(league.url)) {
            url = league.url;
        }

        if (!isRefresh) {
            statusView.showLoadingWithBackground("", ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
        }

        // Cancelling the earlier call keeps a slower, older response from overwriting the views
        // after a newer request has started.
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }

        this.call = HttpClientProvider.newCallBuilder().url(url).enqueue(new GsonCallback<ChinaDataEntity>() {

            @Override
            public void onSuccess(int statusCode, ChinaDataEntity entity) {

                // The refresh indicator is stopped on both the success and the failure path, so it
                // never stays spinning.
                refreshView.onRefreshComplete();
                statusView.showContent();

                // Data counts as empty when the body is null or all four sections are null. Each
                // cell otherwise receives the whole entity and reads its own section.
                if (entity == null ||
                        (entity.medal_country_data == null &&
                                entity.medal_data == null &&
                                entity.player_data == null &&
                                entity.record_data == null)) {
                    statusView.showEmpty("暂无数据");
                    return;
                }

                share = entity.share;

                medalCountryCell.setUp(entity);
                medalDataCell.setUp(entity);
                medalPlayerDataCell.setUp(entity);
                recordDataCell.setUp(entity);
            }

            @Override
            public void onFailure(Throwable error) {
                refreshView.onRefreshComplete();
                statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying passes false, so the full loading overlay replaces the failure
                        // view.
                        loadData(false);
                    }
                });
            }
        });
    }

    /**
     * Sets only the url argument, so tab and subTab stay null and loadData fetches that URL.
     */
    public static ChinaDataFragment newInstanceWithUrl(String url) {
        ChinaDataFragment fragment = new ChinaDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets no url, so loadData falls back to the league's url, which means setLeague has to be
     * called before the first load.
     */
    public static ChinaDataFragment newInstanceWithTabs(String year, String subTab, String tab) {
        ChinaDataFragment fragment = new ChinaDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data_string_year", year);
        bundle.putString("data_sub_tab", subTab);
        bundle.putString("data_tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public DataLeague.DataLeagueList getLeague() {
        return league;
    }

    @Override
    public void setLeague(DataLeague.DataLeagueList leagues) {
        league = leagues;
    }

    /**
     * Unlike the base class version, no parent title prefix is added. For example, tab "A", subTab
     * null and name "C" give "A_C".
     */
    public String getTag(String tab, String subTab, String name) {
        String tag = null;
        if (tab != null) {
            tag = subTab != null ? tab + "_" + subTab : tab;
            if (name != null)
                tag = tag + "_" + name;
        }
        return tag;
    }

    /**
     * When tab is null the values move up one slot. With subTab "S" and league name "L", the event
     * gets tab "S", sub tab "L" and no name. With tab "T", the event gets tab "T", sub tab "S" and
     * name "L".
     */
    private void startStatistics() {
        //Statistic
        if (mainActivity == null || league == null) return;
        String sta_tab = this.tab == null ? this.subTab : this.tab;
        String sta_sub_tab = this.tab == null ? league.name : this.subTab;
        String sta_name = this.tab == null ? null : league.name;
        statisticsKey = mainActivity.getTabKeyAt(4);
        Analytics.reporter.trackEvent("数据频道", "进入页面", new StatisticsParams(statisticsKey, null, sta_tab, sta_sub_tab, sta_name)
                .setToptab(parentTopTitle).setType(DataFragmentUtils.sportNameToKey(parentTopTitle)));
    }

    /**
     * This runs right after the first load starts, so league may still be null and the sub tab
     * then becomes "". Outside a MainActivity the first two cells get null parameters and the
     * other two get only a name.
     */
    public void updateShareParams() {
        if (getActivity() instanceof MainActivity) {
            String sta_tab = this.tab == null ? this.subTab : this.tab;
            String sta_sub_tab = this.tab == null ? league != null ? league.name : "" : this.subTab;
            medalCountryCell.setShareParams(getPageName(), new StatisticsParams().setTab(sta_tab).setSubtab(sta_sub_tab).setName("榜单"));
            medalDataCell.setShareParams(getPageName(), new StatisticsParams().setTab(sta_tab).setSubtab(sta_sub_tab).setName("夺牌历程"));
            medalPlayerDataCell.setShareParams(getPageName(), new StatisticsParams().setTab(sta_tab).setSubtab(sta_sub_tab).setName("个人奖牌榜"));
            recordDataCell.setShareParams(getPageName(), new StatisticsParams().setTab(sta_tab).setSubtab(sta_sub_tab).setName("破记录榜"));
        } else {
            medalCountryCell.setShareParams(getPageName(), null);
            medalDataCell.setShareParams(getPageName(), null);
            medalPlayerDataCell.setShareParams(getPageName(), new StatisticsParams().setName("个人奖牌榜"));
            recordDataCell.setShareParams(getPageName(), new StatisticsParams().setName("破记录榜"));
        }
    }

    public String getPageName() {
        return mainActivity == null ? "中国队详情页" : "数据频道";
    }

    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            showShareDialog();
        }
    }

    public void showShareDialog() {
        // A missing share block makes the tap a no-op. An empty share url is replaced by a fixed
        // default before the dialog is built.
        if (share == null) return;
        String sta_tab = this.tab == null ? this.subTab : this.tab;
        String sta_sub_tab = this.tab == null ? league != null ? league.name : "" : this.subTab;
        // Tab parameters go into the click event only when the host is a MainActivity.
        Analytics.reporter.trackClick(getPageName(), "点击分享", mainActivity != null ? new StatisticsParams().setTab(sta_tab).setSubtab(sta_sub_tab) : null);

        String shareUrl = share.url;
        String mShareIcon = share.logo;
        String mShareTitle = share.title;
        String mShareSummary = share.desc;
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = "http://m.sportsapp.example";
        }

        ToolDialogFragment toolDialogFragment = new ToolDialogFragment();
        toolDialogFragment.setStatisticsParams(new StatisticsParams().setSocialShareSta(getPageName(), mShareTitle, shareUrl, null, null, null));
        toolDialogFragment.setShareInfo(4, mShareIcon, mShareTitle, mShareSummary, shareUrl);
        toolDialogFragment.show(getFragmentManager(), "tool");
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_china_data);
        // Arguments are expected from one of the two factory methods. A fragment built without
        // them has no bundle to read here.
        Bundle bundle = getArguments();
        subTab = bundle.getString("data_sub_tab");
        tab = bundle.getString("data_tab");
        url = bundle.getString(URL_KEY);
        if (getActivity() instanceof MainActivity)
            mainActivity = (MainActivity) getActivity();

        // The views must exist before loadData and updateShareParams, because both use the cells
        // and the status manager.
        initViews();
        loadData(false);
        updateShareParams();
        initParentTitle();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancelling here stops a late callback from updating views that no longer exist.
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
            this.call = null;
        }
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Kept so that onFragmentStopLazy can report how long the page was shown.
        startTime = System.currentTimeMillis();
        startStatistics();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // The tab, sub tab and name are mapped the same way as in startStatistics. The tag built
        // from them is then passed to mainActivity.setFrom.
        if (mainActivity == null || league == null) return;
        //离开页面埋点
        String duration = Analytics.reporter.formatDuration(startTime, System.currentTimeMillis());
        String sta_tab = this.tab == null ? this.subTab : this.tab;
        String sta_sub_tab = this.tab == null ? league.name : this.subTab;
        String sta_name = this.tab == null ? null : league.name;
        statisticsKey = mainActivity.getTabKeyAt(4);
        Analytics.reporter.trackEvent("数据频道", "退出页面", new StatisticsParams(statisticsKey, duration, sta_tab, sta_sub_tab, sta_name)
                .setToptab(parentTopTitle).setType(DataFragmentUtils.sportNameToKey(parentTopTitle)));
        mainActivity.setFrom(getTag(sta_tab, sta_sub_tab, sta_name), 4);
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // This runs on every lazy resume, so sharing is tied to this fragment each time it comes
        // back.
        ShareHelper.getInstance().bindFragment(getActivity(), this);
    }
}
