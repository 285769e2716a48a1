/*
 * Loads and shows a League of Legends starting-lineup list, and reports page enter and exit
 * analytics for its detail tab. onCreateViewLazy reads the match fields from the arguments, then
 * builds a pull-to-refresh list whose LolLineupDataSource receives domain, date and id, and then
 * triggers the first refresh. The arguments must be read before initRecyclerView, because
 * bindRecyclerView copies the fields into the data source at that moment. initRecyclerView must
 * run before refreshData, because it creates listController. Resume and pause send paired events,
 * and the pause event carries the time spent since the last resume.
 */
package com.valrilio.az.ui.contollers.detail.count.game.lol;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.request.LolLineupDataSource;
import com.valrilio.az.entries.detail.count.lol.LOLPlayerShoufaEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.detail.shou.lol.LOLPlayerShoufaAdapter;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailBaseFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.Analytics;

/**
 * des: 首发
 */
public class LOLShoufaFragment extends DetailBaseFragment {

    /**
     * Keys under which onCreateViewLazy looks up the match and team values in the fragment
     * arguments.
     */
    public static final String INTENT_MATCH_ID = "intent_string_match_id";
    public static final String INTENT_MATCH_DATE = "intent_string_match_date";
    public static final String INTENT_DOMAIN = "INTENT_STRING_DOMAIN";
    public static final String INTENT_HOME = "INTENT_STRING_HOME";
    public static final String INTENT_VISIT = "INTENT_STRING_VISIT";

    private String matchId;
    private String matchDate;
    private String domain;
    private String homeTeam;
    private String visitTeam;

    private ListMvcHelper<LOLPlayerShoufaEntity> listController;

    private DetailActivity detailActivity;
    private String tabTag;
    /**
     * Source value reported in events. startStatistics replaces it only when the activity's from
     * differs from this tab's tag, and stopStatistics always overwrites it with the activity's
     * current from.
     */
    private String previousFrom;
    /**
     * Set on every resume and read on pause to format the visit duration.
     */
    private long startTime;

    @Override
    public void onCreateViewLazy(Bundle saveInstanceState) {
        super.onCreateViewLazy(saveInstanceState);
        setContentView(R.layout.fragment_sale_pulltorefreshrecylerview);

        Bundle args = getArguments();
        // With no arguments every match field stays null, and those nulls are passed to the data
        // source and the events.
        if (args != null) {
            matchId = args.getString(INTENT_MATCH_ID);
            matchDate = args.getString(INTENT_MATCH_DATE);
            domain = args.getString(INTENT_DOMAIN);
            homeTeam = args.getString(INTENT_HOME);
            visitTeam = args.getString(INTENT_VISIT);
        }

        initRecyclerView();
        refreshData();

    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        listController.destory();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        startStatistics();
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        stopStatistics();
    }


    private void refreshData() {
        listController.refresh();
    }

    /**
     * Also captures the hosting DetailActivity and this tab's page key, which both statistics
     * methods use later.
     */
    private void initRecyclerView() {

        PullToRefreshRecylerview pullToRefreshRecylerview = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        pullToRefreshRecylerview.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Under any other host, detailActivity and tabTag stay null, so both statistics methods
        // return right after reading the clock and send nothing.
        if (getActivity() instanceof DetailActivity) {
            DetailActivity activity = (DetailActivity) getActivity();
            activity.addAppBarLayoutChangedListener(pullToRefreshRecylerview);

            detailActivity = (DetailActivity) getActivity();
            tabTag = detailActivity.getCurrentPageKey();
        }
        bindRecyclerView(pullToRefreshRecylerview);
    }

    private void bindRecyclerView(PullToRefreshRecylerview pullToRefreshRecylerview) {

        listController = MvcHelperFactory.create(pullToRefreshRecylerview, new MvcHelperFactory.LoadingViewFactory(), null);
        listController.setDataSource(new LolLineupDataSource(
                domain,
                matchDate,
                matchId));
        listController.setAdapter(new LOLPlayerShoufaAdapter());

        // Applies the load-view style for the first detail tab to the list's loading, empty and
        // error views.
        LayoutUtils.applyLoadViewType(listController, LayoutType.DETAIL_FIRST_TAB);
    }


    private void startStatistics() {
        // The start time is recorded before the null check, so a later pause always has a start
        // value to measure from.
        startTime = System.currentTimeMillis();
        if (detailActivity == null) {
            return;
        }
        String tmpFrom = detailActivity.getFrom();

        // Example: if the activity's from equals tabTag, the navigation came from this same tab,
        // so previousFrom keeps the value saved at the last pause.
        if (!TextUtils.equals(tmpFrom, tabTag)) {
            previousFrom = tmpFrom;
        }

        String viewType = detailActivity.getHeadSectionStyle2();
        Analytics.onEvent(
                "综合内页",
                "进入页面", new StatisticsParams(
                        matchId, detailActivity.getParamUrlFor(tabTag),
                        detailActivity.getType2(), previousFrom, homeTeam, visitTeam, null, tabTag)
                        .setViewType(viewType)
                        .setTag(getTabTitle()));
    }

    private void stopStatistics() {
        long end = System.currentTimeMillis();
        // The duration is computed before the null check, from the startTime set at the last
        // resume.
        String duration = Analytics.formatDuration(startTime, end);

        if (detailActivity == null) {
            return;
        }
        previousFrom = detailActivity.getFrom();
        String viewType = detailActivity.getHeadSectionStyle2();
        Analytics.onEvent(
                "综合内页",
                "退出页面", new StatisticsParams(
                        matchId, detailActivity.getParamUrlFor(tabTag),
                        detailActivity.getType2(), previousFrom, homeTeam, visitTeam, duration, tabTag)
                        .setViewType(viewType));

        // After the exit event, the activity is told that this tab's tag is the current discussion
        // key.
        detailActivity.setDiscussKey(tabTag);
    }
}
