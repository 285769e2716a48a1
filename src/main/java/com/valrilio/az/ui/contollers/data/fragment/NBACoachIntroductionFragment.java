/*
 * Shows a coach's honors, coaching career, career totals and playing career in four custom views
 * inside one content area. When the lazy view is created, initViews finds the views and wraps the
 * content area in a status layout. loadData then reads the url argument set by newInstance, shows
 * a loading state and enqueues an asynchronous request. The request's Gson callback either fills
 * the views or switches to an empty state or an error state with a retry button. The pending call
 * is kept so it can be cancelled when the view is destroyed. Resume and pause report enter and
 * exit analytics through a BaseDataActivity host, just as the coach group fragment does.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.CoachIntroduction;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.view.NBACoachCareerView;
import com.valrilio.az.ui.contollers.data.view.NBACoachHonorView;
import com.valrilio.az.ui.contollers.data.view.NBACoachPlayerCareerView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import okhttp3.Call;

public class NBACoachIntroductionFragment extends LazyFragment implements ReadyCheckable {
    private View rootContent;
    private StatusLayoutManager statusViewHelper;
    private NBACoachHonorView honorView;
    private NBACoachPlayerCareerView playerCareerView;
    private NBACoachCareerView careerView;
    /**
     * Second instance of the career view type; it is filled from getCareer_total, while careerView
     * gets getCareer.
     */
    private NBACoachCareerView careerCollectView;
    /**
     * Holds the latest request so it can be cancelled; each retry replaces it.
     */
    private Call call;
    private boolean statisticsStarted;
    private long pageStartTime;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_nba_coach_introduction);

        initViews();
        loadData();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels a request still in flight when the view is torn down; call is null only if
        // loadData never ran.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    private void initViews() {
        honorView = (NBACoachHonorView) findViewById(R.id.v_honor);
        playerCareerView = (NBACoachPlayerCareerView) findViewById(R.id.v_player_career);
        careerView = (NBACoachCareerView) findViewById(R.id.v_career);
        careerCollectView = (NBACoachCareerView) findViewById(R.id.v_career_collect);
        rootContent = findViewById(R.id.root_content);
        // The status helper is built around rootContent, and loadData drives its loading, empty,
        // error and content states.
        statusViewHelper = new StatusLayoutManager(rootContent);
    }

    private void loadData() {
        final String url = getArguments().getString("url");
        statusViewHelper.showLoading();
        call = HttpClientProvider.newCallBuilder()
                .url(url)
                .enqueue(new GsonCallback<BaseDataModel<CoachIntroduction>>() {
                    @Override
                    public void onSuccess(int responseCode, BaseDataModel<CoachIntroduction> dataModel) throws Exception {
                        // Any of these counts as no data: a null model, a non-success status, the
                        // server's fixed no-data message even when the status is success, or a
                        // null payload.
                        if (dataModel == null || dataModel.getStatus() != BaseDataModel.SUCCESS || TextUtils.equals(dataModel.getMessage(), "暂无数据") || dataModel.getData() == null) {
                            statusViewHelper.showEmpty(getString(R.string.data_empty));
                            return;
                        }
                        statusViewHelper.showContent();
                        CoachIntroduction coachIntroduction = dataModel.getData();
                        // Each view gets its own part of the payload, and the values are passed on
                        // without null checks.
                        honorView.setHonor(coachIntroduction.getHonor());
                        careerView.bindCareer(coachIntroduction.getCareer());
                        careerCollectView.bindCareer(coachIntroduction.getCareer_total());
                        playerCareerView.setCareer(coachIntroduction.getPlayer_career());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // The retry button calls loadData again, which shows loading once more and
                        // replaces call with a new request.
                        statusViewHelper.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    public static NBACoachIntroductionFragment newInstance(String url) {
        NBACoachIntroductionFragment fragment = new NBACoachIntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the enter event only when hosted by a BaseDataActivity, then sets the activity's
     * source label from the same tab value.
     */
    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity baseDataActivity = (BaseDataActivity) getActivity();
            StatisticsReporter.trackEvent("教练资料页", "进入页面", new StatisticsParams()
                    .setFrom(baseDataActivity.getFrom())
                    .setId(baseDataActivity.getEventAction())
                    .setName(baseDataActivity.getShareContent())
                    .setTab(baseDataActivity.initSwipeBack())
                    .setType("basketball"));
            baseDataActivity.setFrom2("教练资料页_" + baseDataActivity.initSwipeBack());
        }
    }

    @Override
    public boolean isReady() {
        // Before initViews runs, rootContent is null, so the page reports that it is not ready.
        if (rootContent == null) {
            return false;
        }
        // Ready means the content area is scrolled to its top, where getScrollY is 0.
        return rootContent.getScrollY() <= 0;
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        //统计
        pageStartTime = System.currentTimeMillis();
        // The enter event is sent on the first resume only, because statisticsStarted stays true
        // for the rest of this instance's life.
        if (!statisticsStarted) {
            statisticsStarted = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity baseActivity = (BaseDataActivity) getActivity();
                baseActivity.setFrom2("教练资料页_" + baseActivity.initSwipeBack());
            }
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        //统计
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity baseDataActivity = (BaseDataActivity) getActivity();
            // Measures the time from the last resume, stamped in onResumeLazy, to this pause.
            String durations = StatisticsReporter.formatDuration(pageStartTime, System.currentTimeMillis());
            StatisticsReporter.trackEvent("教练资料页", "退出页面", new StatisticsParams()
                    .setFrom(baseDataActivity.getFromReferrer())
                    .setId(baseDataActivity.getEventAction())
                    .setName(baseDataActivity.getShareContent())
                    .setTab(baseDataActivity.getPageId())
                    .setDuration(durations)
                    .setType("basketball"));
        }
    }
}
