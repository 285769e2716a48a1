/*
 * Lazily built tab that lists a match's OlympicDetailData in a RecyclerView and refreshes it by
 * polling. LoopTaskHelper runs an OlympicDetailLoader built from the match id, date and domain
 * arguments and passes each result to DetailDataHolder, which switches the status layout and feeds
 * the list adapter. Polling starts and stops with the hide/show and resume/pause callbacks,
 * tracked by hasResumed and isVisibleToUser. Resume and pause also report page enter and exit
 * events, with the time between them, using details read from the hosting DetailActivity.
 */
package com.valrilio.az.ui.contollers.detail.count;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.olympic.OlympicDetailLoader;
import com.valrilio.az.entries.detail.count.OlympicDetailData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.az.ui.contollers.detail.count.adapter.OlympicDetailDataAdapter;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;

public class OlympicDetailDataFragment extends DetailBaseFragment {
    public static final String KEY_MATCH_ID = "match_id";
    public static final String KEY_MATCH_DATE = "match_date";
    public static final String KEY_MATCH_DOMAIN = "match_domain";


    private RecyclerView recyclerView;
    private OlympicDetailDataAdapter adapter;
    private String matchId;
    private String matchDate;
    private String matchDomain;

    private StatusLayoutManager statusView;

    /**
     * Current page key of the hosting DetailActivity, or null if the host is another activity. It
     * is sent with both events and handed to the list adapter.
     */
    private String sourceId = null;
    private String fromPage = null;
    private LoopTaskHelper<OlympicDetailData> loopTaskHelper;
    private OlympicDetailLoader requestTask;
    private DetailDataHolder dataAdapter;
    private DetailActivity detailActivity;
    private long lastEnterTime;

    /**
     * hasResumed turns true after the first resume or hide/show change. isVisibleToUser says
     * whether polling should run when the fragment resumes.
     */
    private boolean hasResumed = false;
    private boolean isVisibleToUser = false;

    private void stopLoop() {
        if (loopTaskHelper != null) {
            loopTaskHelper.stop();
        }
    }

    private void startLoop() {
        // Resets the loader's cache before asking the helper to run at once rather than after an
        // interval.
        if (requestTask != null) {
            requestTask.resetCache();
        }
        if (loopTaskHelper != null) {
            loopTaskHelper.startImmediately();
        }
    }

    /**
     * 进入页面埋点
     */
    private void trackPageEnter(){
        // Recorded before the host check so the exit duration always has a start time.
        lastEnterTime = System.currentTimeMillis();

        if(detailActivity == null){
            return;
        }

        fromPage = detailActivity.getFrom();


        // No enter event is sent when the activity's from value equals this page's key.
        if(TextUtils.equals(fromPage,sourceId)){
            return;
        }
        String viewType = detailActivity.getHeadSectionStyle2();
        StatisticsReporter.report("\u7efc\u5408\u5185\u9875","\u8fdb\u5165\u9875\u9762",
                new StatisticsParams(detailActivity.getMatchId(),detailActivity.getDetailUrl2(),detailActivity.getType2(),fromPage,detailActivity.getHostName()
                        ,detailActivity.getVisitName(),null,sourceId).setViewType(viewType).setTag(getTabTitle()));
    }

    /**
     * 退出页面埋点
     */
    private void trackPageExit() {
        long now = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(lastEnterTime, now);

        if(detailActivity == null){
            return;
        }
        fromPage = detailActivity.getFrom();
        String viewType = detailActivity.getHeadSectionStyle2();

        StatisticsReporter.report("\u7efc\u5408\u5185\u9875","\u9000\u51fa\u9875\u9762",
                new StatisticsParams(detailActivity.getMatchId(),null,detailActivity.getType2(),fromPage,detailActivity.getHostName()
                        ,detailActivity.getVisitName(),duration,sourceId).setViewType(viewType));

        // After reporting, passes this page's key to the activity as its discuss key.
        detailActivity.setDiscussKey(sourceId);
    }

    /**
     * 构造部分
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_game_event);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            matchId = arguments.getString(KEY_MATCH_ID);
            matchDate = arguments.getString(KEY_MATCH_DATE);
            matchDomain = arguments.getString(KEY_MATCH_DOMAIN);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter = new OlympicDetailDataAdapter());
        recyclerView.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));

        // Inflated with attachToRoot false so the adapter, not the RecyclerView, places the empty
        // header.
        ViewGroup headerView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_olympic_detailactivity_header, recyclerView,false);//添加空headerview
        adapter.addHeader(headerView);

        requestTask = new OlympicDetailLoader(matchId,matchDate,matchDomain);
        dataAdapter = new DetailDataHolder();
        loopTaskHelper =  new LoopTaskHelper<>(requestTask, dataAdapter);
        int interval =  ConfigManager.getConfig().getMatchData().interval;

        // The configured interval is multiplied by 1000 before use, so a value of 5 becomes 5000.
        loopTaskHelper.setInterval(interval * 1000);
        statusView = new StatusLayoutManager(recyclerView);
        statusView.setLayoutType(LayoutType.DETAIL_FIRST_TAB);

        // The holder was created just above, so its data is always null here and the loading state
        // shows until the first result.
        if (dataAdapter.getData()==null) {
            statusView.showLoading();
        }
        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();
            sourceId = detailActivity.getCurrentPageKey();
        }
    }



    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (statusView != null) {
            // DetailDataHolder checks isDetached before most status changes, so results arriving
            // after the view is gone mostly leave it alone.
            statusView.detach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding stops polling only if it was running, and showing always restarts it. hasResumed
        // is set so that a later resume follows isVisibleToUser instead of the first-resume path.
        super.onHiddenChanged(hidden);
        if (hidden) {
            if(isVisibleToUser){
                isVisibleToUser = false;
                stopLoop();
            }
        } else {
            startLoop();
            isVisibleToUser = true;
        }

        hasResumed = true;
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // isVisibleToUser is left unchanged, so the next resume restarts polling unless the
        // fragment was hidden in between.
        if (isVisibleToUser){
            stopLoop();
        }
        trackPageExit();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // The first resume marks the page visible and starts polling. Later resumes restart it
        // only if the page is not hidden.
        if (!hasResumed) {
            hasResumed = true;
            isVisibleToUser = true;
            startLoop();
        } else if (isVisibleToUser){
            startLoop();
        }
        trackPageEnter();
    }

    public class DetailDataHolder implements IDataAdapter<OlympicDetailData> {
        private OlympicDetailData data;

        private DetailDataHolder() {
        }

        @Override
        public void notifyDataChanged(OlympicDetailData newData, boolean isEmpty) {
            try {
                if (newData == null) {
                    statusView.showContent();
                    return;
                }
                if (statusView != null && !statusView.isDetached()) {
                    if (newData.mDataOk && (newData.list == null || newData.list.size() == 0)) {
                        statusView.showEmpty(getResources().getString(R.string.data_empty));
                    } else if (data == null && !newData.mDataOk) {
                        statusView.showEmpty(getResources().getString(R.string.data_empty));
                    } else {
                        statusView.showContent();
                    }
                }

                if (null == newData || !newData.mDataOk) {
                    return;
                }
                data = newData;
                adapter.setData(newData.list, sourceId);
            } catch (Exception e) {
                if (statusView != null && !statusView.isDetached()) {
                    statusView.showFail();
                }
            }
        }

        @Override
        public boolean isEmpty() {
            // True until the first OK result is stored.
            return data == null;
        }

        @Override
        public OlympicDetailData getData() {
            return data;
        }
    }
}
