/*
 * Fetches a King of Glory pre-match analysis over HTTP and fills three result cells. It also shows
 * loading, empty or retry states while the request runs. initData reads the match arguments and
 * finds the hosting DetailActivity. It then creates the status layout and starts the request,
 * whose URL combines a configured domain, the match date and the id. The visible and resumedOnce
 * flags coordinate onHiddenChanged with lazy resume and pause, so that each exit analytics event
 * follows an enter event. Both events are built from the same parameters, and the exit event adds
 * the elapsed duration.
 */
package com.valrilio.az.ui.contollers.detail.count.kog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.databinding.FragmentKogDataPreAnalysisBinding;
import com.valrilio.az.entries.game.KogPreAnalysisEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseExtLazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;
import com.valrilio.az.utils.http.okhttp.ext.exception.HttpException;

public class KOGDataPreAnalysisFragment extends BaseExtLazyFragment<FragmentKogDataPreAnalysisBinding> {


    /**
     * The match id and date come from the arguments under the keys extra_params1 and
     * extra_params2.
     */
    private String matchId;
    private String matchDate;
    private StatusLayoutManager stateView;
    private DetailActivity detailActivity;
    /**
     * resumedOnce records that a first resume or hidden change has happened. visible records
     * whether an enter event is currently open.
     */
    private boolean resumedOnce = false;
    private boolean visible = false;

    private String detailTag;
    /**
     * Set by startStatistics from the parent fragment and included in both events.
     */
    private String from;
    private long startTime;

    /**
     * Stores the id, date and from value in the arguments under the keys that initData reads.
     */
    public static KOGDataPreAnalysisFragment newInstance(String matchId, String matchDate, String from) {
        KOGDataPreAnalysisFragment instance = new KOGDataPreAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_params1", matchId);
        bundle.putString("extra_params2", matchDate);
        bundle.putString("from", from);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Dereferences detailActivity without a check, so it is only reached from the statistics
     * methods, which first confirm that detailActivity is not null.
     */
    private StatisticsParams buildStatisticsParams() {

        return new StatisticsParams()
                .setTab(detailTag)
                .setFrom(from)
                .setMatchId(matchId)
                .setSubtab("赛前分析")
                .setVisit_team(detailActivity.getVisitName())
                .setHome_team(detailActivity.getHostName())
                .setTag(getParentTag())
                .setUrl(detailActivity.getDetailUrl2())
                .setType(detailActivity.getType2());
    }

    /**
     * Returns the parent tab title when the parent is a DetailBaseFragment, and null under any
     * other parent.
     */
    private String getParentTag() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DetailBaseFragment) {
            return ((DetailBaseFragment) parentFragment).getTabTitle();
        }
        return null;
    }


    private void stopStatisticsSafely() {
        stopStatistics();
    }

    private void startStatisticsSafely() {
        startStatistics();
    }

    /**
     * Reads the source from a KOGHomeDataFragment parent, and returns null under any other parent.
     */
    private String getFrom() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof KOGHomeDataFragment) {
            KOGHomeDataFragment homeDataFragment = (KOGHomeDataFragment) fragment;
            return homeDataFragment.getFromSource();
        }

        return null;
    }


    @Override
    public FragmentKogDataPreAnalysisBinding createBinding() {
        return FragmentKogDataPreAnalysisBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

        if (getArguments() != null) {
            matchId = getArguments().getString("extra_params1");
            matchDate = getArguments().getString("extra_params2");
        }

        // Under another host, detailActivity stays null, and the statistics methods then send
        // nothing.
        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();

            detailTag = detailActivity.getCurrentPageKey();
        }

        // The status layout must exist before requestData, which immediately shows loading through
        // it.
        stateView = new StatusLayoutManager(binding.layoutConainer);
        stateView.setLayoutType(LayoutType.DETAIL_FIRST_TAB);

        requestData();
    }

    @Override
    public void initListener() {

    }

    private void requestData() {

        // Example: with the date D and the id 42, the URL is the configured domain followed by
        // /pre_match_data/v1/D/42.htm.
        String url = buildUrl(matchDate, matchId);
        stateView.showLoading();

        HttpClientProvider.newCallBuilder().url(url)
                .parseType(new TypeReference<KogPreAnalysisEntity>() {
                })
                .compose(RxUtils.ioMainTransformer())
                .as(RxUtils.autoDispose(this))
                .subscribe(entity -> {
                    // A null body counts as no data, not as an error.
                    if (entity == null) {
                        stateView.showEmpty("暂无数据");
                    } else {
                        stateView.showContent();
                        bindData(entity);
                    }
                }, throwable -> {

                    // An HTTP 404 shows the empty state. Any other failure shows a retry button
                    // that calls requestData again.
                    if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404) {
                        stateView.showEmpty("暂无数据");
                    } else {
                        stateView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), retryListener);
                    }
                });
    }

    /**
     * Created with the fragment, so it already exists when the failure callback passes it to the
     * status layout.
     */
    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestData();
        }
    };

    public void bindData(KogPreAnalysisEntity entity) {
        binding.cellRecentPerformance.setUp(entity);
        binding.cellHeroBp.setUp(entity);
        binding.cellRecordCompare.setUp(entity);

        // Each divider copies the visibility its cell has after setUp, so the divider hides
        // together with the cell above it.
        binding.dividerOne.setVisibility(binding.cellRecentPerformance.getVisibility());
        binding.dividerTwo.setVisibility(binding.cellHeroBp.getVisibility());
    }

    public String buildUrl(String matchDate, String matchId) {
        return ConfigManager.getConfig().ziliao.pre_match.getDomain() + "/pre_match_data/v1/" + matchDate + "/" + matchId + ".htm";
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When hidden, the exit event is sent only if an enter event is open. When shown, a new
        // enter event starts and visible becomes true.
        if (hidden) {
            if (visible) {
                visible = false;
                stopStatisticsSafely();
            }
        } else {
            startStatisticsSafely();
            visible = true;
        }

        // Marked here as well, so a later first onResumeLazy follows the visible flag instead of
        // forcing an enter event.
        resumedOnce = true;
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();

        // visible stays true across the pause, so the next resume reopens the enter event.
        if (visible) {
            stopStatisticsSafely();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();

        // The first resume always opens an enter event. Later resumes open one only when visible,
        // so a fragment hidden before a pause stays silent when it resumes.
        if (!resumedOnce) {
            resumedOnce = true;
            visible = true;
            startStatisticsSafely();
        } else {
            if (visible) {
                startStatisticsSafely();
            }
        }
    }

    /**
     * startTime and from are refreshed only when a DetailActivity is present, and from is read
     * anew on each start.
     */
    private void startStatistics() {
        if (detailActivity != null) {
            startTime = System.currentTimeMillis();
            from = getFrom();
            Analytics.onEvent("综合内页", "进入页面", buildStatisticsParams());
        }
    }

    private void stopStatistics() {
        if (detailActivity != null) {
            long now = System.currentTimeMillis();
            String duration = Analytics.formatDuration(startTime, now);

            // Sends the same parameters as the enter event, plus the time since the last start.
            Analytics.onEvent("综合内页", "退出页面", buildStatisticsParams().setDuration(duration));
        }
    }
}
