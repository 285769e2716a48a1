/*
 * Shows a football team's profile page, with basic info, honours, transfers and a text
 * introduction, all taken from one JSON request to the URL passed in at creation. onCreateViewLazy
 * builds the statistics parameters, finds the views and creates the adapters before the request
 * fires, because the success callback hands those adapters and parameters to each section. The
 * StatusLayoutManager moves from loading to content, empty or failure-with-retry depending on the
 * response. Resume and pause send enter and exit analytics events through the host
 * BaseDataActivity, and isReady reports whether the scroll view is at its top.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.CommonInfoBean;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.FootballTeamInfoBean;
import com.valrilio.az.entries.data.bean.TeamHonorBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.adapter.NewCommonInfoAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewPlayerTransferAdapter;
import com.valrilio.az.ui.contollers.data.adapter.NewTeamHonorAdapter;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.DataTitleBar;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewFootballTeamHomeFragment extends LazyFragment implements ReadyCheckable {
    private String apiUrl;//接口地址

    /**
     * The in-flight call, kept so that a retry or view teardown can cancel it before its callback
     * touches the views.
     */
    private Call request;
    private StatusLayoutManager statusLayout;
    private NestedScrollView scrollView;
    private CommonExpandMoreLayout infoLayout, honorLayout, transfersLayout;

    //统计
    private long resumeTime;
    /**
     * False until the first resume. That first resume sends the enter event, and later resumes
     * only refresh the host's from2 value.
     */
    private boolean statisticsStarted;
    /**
     * Stays null when the host is not a BaseDataActivity, and is handed as-is to the honour,
     * transfer and intro widgets.
     */
    private StatisticsParams statisticsParams;

    //Adapter
    private NewPlayerTransferAdapter transferAdapter;
    private NewTeamHonorAdapter honorAdapter;
    private NewCommonInfoAdapter infoAdapter;
    //球队简介
    private LinearLayout briefLayout;
    private DataTitleBar titleBar;
    private TextView briefValue;

    /**
     * Stores the URL under the "apiUrl" key that onCreateViewLazy reads back. A fragment built
     * without this method has no arguments, and that read would throw.
     */
    public static NewFootballTeamHomeFragment newInstance(String apiUrl) {
        NewFootballTeamHomeFragment fragment = new NewFootballTeamHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("apiUrl", apiUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_new_football_team_home);
        apiUrl = getArguments().getString("apiUrl");
        // Must run before loadData, because the show methods pass statisticsParams to the section
        // widgets.
        initStatisticsParams();
        initViews();
        loadData();
        setupListeners();
    }

    /**
     * 初始化统计参数
     */
    private void initStatisticsParams() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            String eventAction = dataActivity.getEventAction();
            // The value returned by initSwipeBack is used as the tab for the section widgets'
            // statistics.
            String tab = dataActivity.initSwipeBack();
            statisticsParams = new StatisticsParams().setTid(eventAction).setTab(tab).setType("football");
        }
    }

    private void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        statusLayout = new StatusLayoutManager((View) findViewById(R.id.ll_root));
        //基本信息
        infoLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout);
        // The basic-info section is shown without its title bar, so showInfo gives it an empty
        // title bean.
        infoLayout.hideTitleBar();
        //荣誉信息
        honorLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout1);
        //转会信息
        initTransfersView();
        initBriefViews();
    }

    private void setupListeners() {

    }

    private void loadData() {
        // Loading stays visible until the callback switches to content, empty or failure.
        statusLayout.showLoading();
        //转会信息Adapter
        transferAdapter = new NewPlayerTransferAdapter();
        //荣誉信息Adapter
        honorAdapter = new NewTeamHonorAdapter();
        //基本信息Adapter
        int spanCount = 90;
        // The info adapter gets 90 dp converted to pixels for the current screen density.
        infoAdapter = new NewCommonInfoAdapter(ScreenUtils2.dpToPx(getContext(), spanCount));
        // Cancels any earlier call, for example when retrying, so two callbacks do not both fill
        // the same sections.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        request = HttpClientProvider.newCallBuilder().url(apiUrl).enqueue(new GsonCallback<BaseDataModel<FootballTeamInfoBean>>() {
            @Override
            public void onSuccess(int statusCode, BaseDataModel<FootballTeamInfoBean> model) throws Exception {
                // Content is shown first, and the checks below may still replace it with the empty
                // state.
                statusLayout.showContent();
                // The response counts only when the status is SUCCESS and the message is not the
                // fixed no-data text. Every other case, including a null model, ends in the empty
                // state.
                if (model != null && model.getStatus() == BaseDataModel.SUCCESS && !TextUtils.equals(model.getMessage(), "暂无数据")) {
                    FootballTeamInfoBean footballTeamInfoBean = model.getData();
                    if (footballTeamInfoBean == null) {
                        statusLayout.showEmpty(getString(R.string.data_empty));
                        return;
                    }
                    // When all four parts are null there is nothing to render, so the page skips
                    // the show methods.
                    if (footballTeamInfoBean.getHonor() == null && footballTeamInfoBean.getInfo() == null && footballTeamInfoBean.getIntro() == null && footballTeamInfoBean.getTransfers() == null) {
                        statusLayout.showEmpty(getString(R.string.data_empty));
                        return;
                    }
                    showInfo(footballTeamInfoBean);
                    showHonor(footballTeamInfoBean);
                    showTransfers(footballTeamInfoBean);
                    showBrief(footballTeamInfoBean);
                    // Decided from the sections' final visibility, not from the data. If the intro
                    // text is empty and the other three sections end up GONE, the page still falls
                    // back to empty.
                    if (infoLayout.getVisibility() == View.GONE && honorLayout.getVisibility() == View.GONE && transfersLayout.getVisibility() == View.GONE && briefLayout.getVisibility() == View.GONE) {
                        statusLayout.showEmpty(getString(R.string.data_empty));
                    }
                } else {
                    statusLayout.showEmpty(getString(R.string.data_empty));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Retry calls loadData again, which recreates the adapters and cancels any
                // leftover call before requesting again.
                statusLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancelling here stops a late response from updating views that no longer exist.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            // Measures from the resumeTime set in the latest onResumeLazy, so each exit event
            // reports only the most recent visible span.
            String duration = StatisticsReporter.formatDuration(resumeTime, System.currentTimeMillis());
            // The exit event identifies the page with getFromReferrer and getPageId, while the
            // enter event uses getFrom and initSwipeBack.
            StatisticsReporter.onEvent("球队资料页", "退出页面", new StatisticsParams().setName(dataActivity.getShareContent()).setNewDataTeam(dataActivity.getFromReferrer(), "football", dataActivity.getPageId(), dataActivity.getEventAction()).setDuration(duration));
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Reset on every resume so that the next pause measures from here.
        resumeTime = System.currentTimeMillis();
        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
                // On later resumes the host's from2 is rebuilt from the current initSwipeBack
                // value, without sending another enter event.
                String from2 = "足球球队资料页_" + dataActivity.initSwipeBack();
                dataActivity.setFrom2(from2);
            }
        }
    }

    /**
     * 初始化球队简介
     */
    private void initBriefViews() {
        briefLayout = (LinearLayout) findViewById(R.id.ll_brief);
        titleBar = (DataTitleBar) findViewById(R.id.titlebar_brief);
        briefValue = (TextView) findViewById(R.id.tv_brief_value);
    }

    /**
     * 展示基本信息
     *
     * @param footballTeamInfoBean 全部数据
     */
    private void showInfo(FootballTeamInfoBean footballTeamInfoBean) {
        ArrayList<CommonInfoBean> list = footballTeamInfoBean.getInfo();
        // With no info list the layout is given nulls for list, adapter and title.
        if (list == null) {
            infoLayout.setData(null, null, null, null, true);
            return;
        }
        CommonTitleBean titleBean = new CommonTitleBean();
        infoLayout.setData(list, infoAdapter, titleBean, null, true);
    }

    /**
     * 展示荣誉
     *
     * @param footballTeamInfoBean 全部数据
     */
    private void showHonor(FootballTeamInfoBean footballTeamInfoBean) {
        TeamHonorBean honorBean = footballTeamInfoBean.getHonor();
        if (honorBean == null) {
            honorLayout.setData(null, null, null, null, true);
            return;
        }
        ArrayList<TeamHonorBean.ListBean> list = honorBean.getList();
        // The server's default_show_num becomes the honour adapter's span count.
        honorAdapter.setSpanCount(honorBean.getDefault_show_num());
        CommonTitleBean titleBean = new CommonTitleBean();
        titleBean.setTitle(honorBean.getTitle());
        titleBean.setTipsBean(honorBean.getTips());
        honorLayout.setStatisticsData(statisticsParams);
        // Passes Integer.MAX_VALUE in the slot where the transfers section passes the server's
        // show_more value.
        honorLayout.setData(list, honorAdapter, titleBean, Integer.MAX_VALUE, true);
    }

    /**
     * 展示转会信息内容
     *
     * @param teamInfoBean 数据
     */
    private void showTransfers(FootballTeamInfoBean teamInfoBean) {
        FootballTeamInfoBean.TransfersBean transfersBean = teamInfoBean.getTransfers();
        if (transfersBean == null) {
            // Same null call as the other sections when the response has no transfers part.
            transfersLayout.setData(null, null, null, null, true);
        } else {
            CommonTitleBean titleBean = new CommonTitleBean();
            titleBean.setTitle(transfersBean.getTitle());
            titleBean.setSubTitle(transfersBean.getSub_title());
            titleBean.setTipsBean(transfersBean.getTips());
            transfersLayout.setStatisticsData(statisticsParams);
            // The server's show_more value is passed through unchanged with the transfer list.
            transfersLayout.setData(transfersBean.getList(), transferAdapter, titleBean, transfersBean.getShow_more(), true);
        }
    }

    /**
     * 初始化转会信息
     */
    private void initTransfersView() {
        transfersLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout2);
    }

    /**
     * 展示球队简介
     *
     * @param teamInfoBean 数据
     */
    private void showBrief(FootballTeamInfoBean teamInfoBean) {
        FootballTeamInfoBean.IntroBean introBean = teamInfoBean.getIntro();
        // TextUtils.isEmpty treats null and "" alike, so an intro with no text hides the whole
        // block just as a missing intro does.
        if (introBean == null || TextUtils.isEmpty(introBean.getData())) {
            briefLayout.setVisibility(View.GONE);
        } else {
            briefLayout.setVisibility(View.VISIBLE);
            CommonTitleBean titleBean = new CommonTitleBean();
            titleBean.setTitle(introBean.getTitle());
            titleBean.setTipsBean(introBean.getTips());
            // The team flag and statistics data are set before setUp builds the title bar from the
            // bean.
            titleBar.setFromTeam(true);
            titleBar.setStatisticsData(statisticsParams);
            titleBar.setUp(titleBean);
            briefValue.setText(introBean.getData());
        }
    }

    private int calculateSeasonColumnWidth(ArrayList<TeamHonorBean.ListBean> list) {
        if (list == null) {
            return 0;
        }
        Paint textPaint = new Paint();
        textPaint.setTextSize(ScreenUtils2.spToPx(getApplicationContext(), 13.0F));
        int screenWidth = ScreenUtils2.getScreenWidth(getActivity()) - ScreenUtils2.dpToPx(getApplicationContext(), 100);
        int maxWordNum = 0;
        for (int i = 0; i < list.size(); i++) {
            List<String> seasons = list.get(i).getSeason();
            for (int k = 0; k < seasons.size(); k++) {
                int wordNum = seasons.get(k).length();
                if (maxWordNum < wordNum) {
                    maxWordNum = wordNum;
                }
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < maxWordNum; i++) {
            stringBuffer.append(9);
        }
        return (int) (screenWidth / textPaint.measureText(stringBuffer.toString()));
    }

    /**
     * 启动统计
     */
    private void startStatistics() {
        // Only a BaseDataActivity host gets the enter event and the from2 update. Other hosts get
        // neither.
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
            StatisticsReporter.onEvent("球队资料页", "进入页面", new StatisticsParams().setName(dataActivity.getShareContent()).setNewDataTeam(dataActivity.getFrom(), "football", dataActivity.initSwipeBack(), dataActivity.getEventAction()));
            String from2 = "足球球队资料页_" + dataActivity.initSwipeBack();
            dataActivity.setFrom2(from2);
        }
    }

    /**
     * 是否处于顶部
     *
     * @return true 未向下滚动
     */
    @Override
    public boolean isReady() {
        // True when the scroll view is at the top (scrollY 0), meaning the user has not scrolled
        // down.
        return scrollView.getScrollY() <= 0;
    }
}
