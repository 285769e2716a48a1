/*
 * Shows a detail page for one match: the match id and two source strings come from the fragment
 * arguments, a remote endpoint is queried with them, and the parsed entity is passed to a header,
 * four content cells and a bottom pay view. Loading starts in onCreateViewLazy, which also
 * subscribes the fragment to EventBus and to account changes. onDestroyViewLazy undoes both
 * subscriptions and cancels any pending call. The page is reloaded from three places: the retry
 * button after a failure, a matching payment event and an account change. Page enter and exit
 * events are reported on resume and pause.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.event.GuessForecastEvent;
import com.valrilio.az.entries.guess.GuessForecastPoissonDetailEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastBottomPayView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastPoissonDistributionCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastPoissonGuideCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastPoissonStrengthCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastPoissonYuceCell;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessForecastPoissonDetailFragment extends LazyFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreateViewLazy.
     */
    public static final String KEY_FROM = "from";
    public static final String KEY_MATCH_ID = "match_id";
    public static final String KEY_URL_PARAMETER_FROM = "urlParameterFrom";
    private String fromSource;
    private String matchId;
    private String urlParameterFrom;
    /**
     * Holds the in-flight call so that a new load or view destruction can cancel it; null when
     * nothing is pending.
     */
    public Call request;
    public StatusLayoutManager statusView;
    public CommonIndexHeaderLayout headerLayout;
    public GuessForecastPoissonStrengthCell strengthCell;
    public GuessForecastPoissonYuceCell yuceCell;
    public GuessForecastPoissonDistributionCell distributionCell;
    public GuessForecastPoissonGuideCell guideCell;
    public GuessForecastBottomPayView bottomPayView;

    /**
     * Keeps the values in the arguments Bundle rather than in fields, so they are still there when
     * the fragment is recreated; any of them may be null.
     */
    public static GuessForecastPoissonDetailFragment newInstance(String matchId, String from, String urlParameterFrom) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FROM, from);
        bundle.putString(KEY_MATCH_ID, matchId);
        bundle.putString(KEY_URL_PARAMETER_FROM,urlParameterFrom);
        GuessForecastPoissonDetailFragment fragment = new GuessForecastPoissonDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_guess_forecast_poisson_detail);

        // Without arguments all three fields stay null, and loadData then sends a null saishi_id.
        if (getArguments() != null) {
            matchId = getArguments().getString(KEY_MATCH_ID);
            fromSource = getArguments().getString(KEY_FROM);
            urlParameterFrom = getArguments().getString(KEY_URL_PARAMETER_FROM);
        }

        // initViews must run before loadData, because loadData immediately calls
        // statusView.showLoading().
        initViews();
        loadData();

        // The guard is needed because EventBus throws if a subscriber is registered twice, which
        // would happen if the lazy view is created again without an unregister in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //注册用户信息监听
        AccountManager.addListener(sessionListener);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }

        EventBus.getDefault().unregister(this);

        //移除用户信息监听
        AccountManager.removeListener(sessionListener);
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();

        // Resume and pause report the same source and match id, so enter and exit events for one
        // visit can be paired.
        StatisticsReporter.reportPageEvent(getPageName(), "进入页面", new StatisticsParams().setFrom(fromSource).setMatchId(matchId));
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();

        StatisticsReporter.reportPageEvent(getPageName(), "退出页面", new StatisticsParams().setFrom(fromSource).setMatchId(matchId));
    }

    public void initViews() {
        statusView = new StatusLayoutManager((View) findViewById(R.id.ll_root));
        headerLayout = (CommonIndexHeaderLayout) findViewById(R.id.head_layout);
        strengthCell = (GuessForecastPoissonStrengthCell) findViewById(R.id.mGuessForecastPoissonStrengthCell);
        yuceCell = (GuessForecastPoissonYuceCell) findViewById(R.id.mGuessForecastPoissonYuceCell);
        distributionCell = (GuessForecastPoissonDistributionCell) findViewById(R.id.mGuessForecastPoissonDistributionCell);
        bottomPayView = (GuessForecastBottomPayView) findViewById(R.id.mGuessForecastBottomPayView);
        guideCell = (GuessForecastPoissonGuideCell) findViewById(R.id.mGuessForecastPoissonGuideCell);
    }

    public void loadData() {
        statusView.showLoading();
        // Cancels the earlier call before starting a new one, so a retry, payment event or account
        // change does not leave several requests running.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("saishi_id", matchId);
        // The from parameter is sent only when it is non-empty; saishi_id is always sent.
        if (!TextUtils.isEmpty(urlParameterFrom)) {
            params.put("from", urlParameterFrom);
        }
        request = HttpClientProvider
                .newDataRequest()
                .url("https://guess.forecast.example/api/bd/bsDetail")
                .params(params)
                .enqueue(new GsonCallback<BaseInfo<GuessForecastPoissonDetailEntity>>() {

                    @Override
                    public void onSuccess(int statusCode, BaseInfo<GuessForecastPoissonDetailEntity> result) {
                        // Content is shown before the result is checked, so a non-success reply
                        // replaces it with the empty state straight away.
                        statusView.showContent();
                        // A reply counts as usable only if its status is exactly "success" and its
                        // data is non-null.
                        if (result != null && TextUtils.equals("success", result.getStatus())
                                && result.getData() != null) {
                            GuessForecastPoissonDetailEntity entity = result.getData();
                            // Inside DetailActivity the header is hidden and never set up; in any
                            // other host it is shown and filled from the entity.
                            if (getActivity() != null && getActivity() instanceof DetailActivity) {
                                headerLayout.setVisibility(View.GONE);
                            } else {
                                headerLayout.setVisibility(View.VISIBLE);

                                headerLayout.setUp(entity.match_end,
                                        entity.saishi_id,
                                        entity.num,
                                        entity.league,
                                        entity.match_time,
                                        entity.url,
                                        entity.left_team,
                                        entity.right_team,
                                        entity.show_time, getPageName(), entity.hit_tips);
                            }

                            strengthCell.setUp(entity);
                            yuceCell.setUp(entity);
                            distributionCell.setUp(entity);
                            guideCell.setUp(entity);
                            // The "page_bs_detail" tag passed here is the same value onPaySuccess
                            // checks, so a payment started from this view reloads this page.
                            bottomPayView.setUp(entity.p, matchId, "page_bs_detail", getPageName());
                        } else if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                            ToastUtils.show(getContext(), result.getMsg());
                            statusView.showEmpty("暂无数据");
                        } else {
                            statusView.showEmpty("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Retry calls loadData again, which first puts the loading state back.
                        statusView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadData();
                                    }
                                });
                    }
                });
    }

    /**
     * 支付完成通知
     *
     * @param data 支付事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(GuessForecastEvent data) {
        // Reloads only for events whose type is "bs", whose match id is non-empty and whose page
        // is "page_bs_detail"; the event's match id is not compared with this fragment's matchId.
        if (data != null && TextUtils.equals(data.type, "bs") && !TextUtils.isEmpty(data.matchId)) {
            if (TextUtils.equals(data.page, "page_bs_detail")) {
                loadData();
            }
        }
    }

    /**
     * Logout is ignored; any account change reloads the data.
     */
    private final AccountManager.Listener sessionListener = new AccountManager.Listener() {

        @Override
        public void onLogout() {
        }

        @Override
        public void onAccountChanged(String token) {
            loadData();
        }
    };

    /**
     * The same name is used for statistics and is also passed to the header and the pay view.
     */
    public String getPageName() {
        return "泊松分布详情页";
    }
}
