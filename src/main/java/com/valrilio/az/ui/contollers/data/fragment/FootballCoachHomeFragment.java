/*
 * Loads a football coach profile from apiUrl and fills three sections: an info list, an honor list
 * and a player-career view. A StatusLayoutManager over the root layout switches between loading,
 * failure with retry, empty and content. onCreateViewLazy inflates the layout, finds the views and
 * then starts the request. onDestroyViewLazy cancels any call still pending. onResumeLazy and
 * onPauseLazy report enter and exit statistics through a hosting BaseDataActivity, with the visit
 * length timed from resumeTime.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.FootballCoachInfoBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.data.adapter.CoachHonorAdapter;
import com.valrilio.az.ui.contollers.data.adapter.CommonInfoAdapter;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.data.view.FootballCoachPlayerCareerView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class FootballCoachHomeFragment extends LazyFragment {
    private String apiUrl;
    private StatusLayoutManager statusView;
    private CommonExpandMoreLayout honorLayout;
    private CommonExpandMoreLayout infoLayout;

    /**
     * Recreated on every loadData call, so a retry binds fresh adapters.
     */
    private CoachHonorAdapter honorAdapter;
    private CommonInfoAdapter infoAdapter;

    /**
     * The pending call; it is cleared after cancelling so a later load starts from a clean state.
     */
    private Call request;
    private FootballCoachPlayerCareerView careerView;
    /**
     * Marks whether the enter event has already been sent for this instance.
     */
    private boolean started;
    private long resumeTime;

    public static FootballCoachHomeFragment newInstance(String apiUrl) {
        FootballCoachHomeFragment fragment = new FootballCoachHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("apiUrl", apiUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_football_coach_home);
        apiUrl = getArguments().getString("apiUrl");
        // Views must be found before loadData, whose callbacks use statusView, both expand layouts
        // and careerView.
        initViews();
        loadData();
        setupListeners();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
    }


    private void initViews() {
        // StatusLayoutManager wraps the whole root, so its state views cover all three sections
        // together.
        statusView = new StatusLayoutManager((View) findViewById(R.id.ll_root));
        honorLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout);
        infoLayout = (CommonExpandMoreLayout) findViewById(R.id.cem_layout1);
        infoLayout.hideLine();
        careerView = (FootballCoachPlayerCareerView) findViewById(R.id.v_player_career);
    }

    private void setupListeners() {

    }

    /**
     * Cancels any earlier call before enqueuing a new one, so repeated retry taps leave only the
     * latest callback to bind results.
     */
    private void loadData() {
        statusView.showLoading();
        honorAdapter = new CoachHonorAdapter();
        infoAdapter = new CommonInfoAdapter();

        if (request != null && !request.isCanceled()){
            request.cancel();
            request = null;
        }

        request = HttpClientProvider.newCallBuilder()
                .url(apiUrl)
                .enqueue(new GsonCallback<BaseDataModel<FootballCoachInfoBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseDataModel<FootballCoachInfoBean> footballCoachInfoBeanBaseDataModel) throws Exception {
                        // Content is shown first, and each check below may replace it with the
                        // empty state.
                        statusView.showContent();

                        // Data counts only when the model is non-null, its status equals
                        // BaseDataModel.SUCCESS and its message is not the server's no-data text
                        // "暂无数据"; every other case is shown as empty.
                        if ((footballCoachInfoBeanBaseDataModel != null
                                && footballCoachInfoBeanBaseDataModel.getStatus() == BaseDataModel.SUCCESS)
                                && !TextUtils.equals(footballCoachInfoBeanBaseDataModel.getMessage(), "暂无数据")) {
                            FootballCoachInfoBean bean = footballCoachInfoBeanBaseDataModel.getData();
                            if (bean == null) {
                                statusView.showEmpty(getString(R.string.data_empty));
                                return;
                            }

                            // If honor, info and career are all null, nothing can be drawn, so the
                            // page shows empty before binding.
                            if(bean.getHonor() == null && bean.getInfo() == null && bean.getPlayer_career() == null) {
                                statusView.showEmpty(getString(R.string.data_empty));
                                return;
                            }
                            // bindInfo fills honorLayout (cem_layout) and bindHonor fills
                            // infoLayout (cem_layout1), so the sections appear in that view order.
                            bindInfo(bean);
                            bindHonor(bean);
                            careerView.setCareer(bean.getPlayer_career());

                            // The check uses each view's visibility after binding, so the page can
                            // still show empty when some field was non-null but every section
                            // ended up GONE.
                            if(honorLayout.getVisibility() == View.GONE
                                    &&infoLayout.getVisibility() == View.GONE
                                    && careerView.getVisibility() == View.GONE ){
                                statusView.showEmpty(getString(R.string.data_empty));
                            }
                        } else {
                            statusView.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }


    /**
     * A null honor block or an empty honor list both pass nulls to infoLayout; otherwise the list
     * goes in with honorAdapter and a title bean carrying the honor title.
     */
    private void bindHonor(FootballCoachInfoBean bean) {
        FootballCoachInfoBean.CoachHonorBean honorBean = bean.getHonor();
        if (honorBean ==null){
            infoLayout.setData(null, null,null, null, true);
            return;
        }
        ArrayList<FootballCoachInfoBean.CoachHonorBean.ListBeanX> list = honorBean.getList();
        if (list == null || list.isEmpty()){
            infoLayout.setData(null, null,null, null, true);
            return;
        }
        CommonTitleBean titleBean = new CommonTitleBean();
        titleBean.setTitle(honorBean.getTitle());
        infoLayout.setData(list, honorAdapter,titleBean, null, true);

    }

    /**
     * The info section shows no title bar, so it gets a blank CommonTitleBean, and bean.getInfo()
     * is passed through even when null.
     */
    private void bindInfo(FootballCoachInfoBean bean) {
        honorLayout.hideTitleBar();
        CommonTitleBean initBean = new CommonTitleBean();
        honorLayout.setData(bean.getInfo(), infoAdapter,initBean, null, true);
    }

    /**
     * Runs only when the host is a BaseDataActivity; it sends the enter event tagged "football"
     * and sets from2 to this page name plus the initSwipeBack() value.
     */
    private void startStatistics() {
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();

            StatisticsReporter.report("教练资料页", "进入页面", new StatisticsParams()
                    .setFrom(activity.getFrom())
                    .setId(activity.getEventAction())
                    .setName(activity.getEventCategory())
                    .setTab(activity.initSwipeBack())
                    .setType("football"));
            activity.setFrom2("教练资料页_" + activity.initSwipeBack());
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();

        // Resets on every resume so each exit event measures only the most recent visit.
        resumeTime = System.currentTimeMillis();
        if (!started) {
            started = true;
            startStatistics();
        } else {
            if (getActivity() instanceof BaseDataActivity) {
                BaseDataActivity activity = (BaseDataActivity) getActivity();
                activity.setFrom2("教练资料页_" + activity.initSwipeBack());
            }
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();

        // Sent on every pause, using the referrer and page id where the enter event used getFrom
        // and initSwipeBack.
        if (getActivity() instanceof BaseDataActivity) {
            BaseDataActivity activity = (BaseDataActivity) getActivity();
            String duration = StatisticsReporter.getDuration(resumeTime, System.currentTimeMillis());
            StatisticsReporter.report("教练资料页", "退出页面", new StatisticsParams()
                    .setFrom(activity.getFromReferrer())
                    .setId(activity.getEventAction())
                    .setName(activity.getEventCategory())
                    .setTab(activity.getPageId())
                    .setDuration(duration)
                    .setType("football"));
        }
    }
}
