/*
 * Shows a league's match schedule in a pull-to-refresh list. It also reports page-enter and
 * page-exit statistics according to which host activity holds the fragment. setLeague must be
 * called before the view is built, because the league's name picks either a paged NBA or a paged
 * schedule source and its url becomes the base url. getMatchGroups stops the refresh arrow and
 * asks for more pages while fewer than ten matches are shown. For the league named 篮·全部, a loop
 * fetches scores every two seconds for the rows currently attached, whose tags are collected in
 * vtags. It posts them on EventBus, and updateEvent applies them on the main thread.
 */
package com.valrilio.az.ui.contollers.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.live2.BaseDataSource;
import com.valrilio.az.biz.net.live2.PagedNbaDataSource;
import com.valrilio.az.biz.net.live2.PagedScheduleDataSource;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.event.SaishiRefreshEvent;
import com.valrilio.az.entries.event.UpdateEventForSaishiFragmentType;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.EventBean;
import com.valrilio.az.entries.live.MatchBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.live.all.CommonDateMatchListFragment;
import com.valrilio.az.ui.contollers.live.all.adapter.CommMatchAdapter;
import com.valrilio.az.ui.contollers.live.all.adapter.DataSaishiAdapter;
import com.valrilio.az.ui.contollers.live.all.helper.DataSaishiHelper;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.helper.SaishiEventManager;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupDataActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.TickTimer;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ShareHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's position listener and as the LeagueHolder through which the league is set
 * and read.
 */
public class NewDataSaishiListFragment extends CommonDateMatchListFragment implements DataSaishiAdapter.OnPositionListener, LeagueHolder {

    /**
     * Of these three host references, onCreateViewLazy sets at most one, by the type of the host
     * activity. Which one is non-null picks the page name and the statistics branch.
     */
    private DataMoreActivity dataMoreActivity;
    private WorldCupDataActivity worldCupActivity;
    private MainActivity mainActivity;
    private ObjectAnimator rotationAnimator;
    /**
     * Set by setLeague; its url is the data source's base url and its name chooses the data source
     * and the score-polling mode.
     */
    private DataLeague.DataLeagueList league;
    private String year;
    /**
     * Filled from the arguments; when tab is null, the statistics use subTab as the tab and the
     * league name as the hot tab.
     */
    private String tab = null;
    private String subTab = null;

    private String leagueType;
    private DataSaishiHelper dataHelper2;
    private DataSaishiAdapter adapter2;
    /**
     * Header text of the nearest ancestor that is a HeaderTextProvider, read once at the end of
     * onCreateViewLazy.
     */
    private String topTab;

    private String fromPage;
    /**
     * Recorded when the fragment starts, so stopStatistics can report how long the page was shown.
     */
    private long startTimeMillis;
    /**
     * The source last made by createDataSource; onClick resets its paging and getMatchGroups asks
     * it whether more pages exist.
     */
    private BaseDataSource dataSource2;
    private View refreshArrowView;

    /**
     * Built only for the 篮·全部 league and null for every other league, so every use is
     * null-checked.
     */
    private LoopTaskHelper<EventBean> loopTaskHelper;

    /**
     * 32dp converted to pixels once, with the application context, when the fragment is
     * constructed; onPosition uses it as the scroll offset.
     */
    private int scrollOffset = ScreenUtils2.dip2px(App.getInstance(), 32);

    /**
     * Page name for statistics: world cup host first, then the data-more host, otherwise the data
     * channel.
     */
    private String getPage() {
        if (isWorldCupPage()) {
            return "世界杯数据榜单";
        } else if (isDataMorePage()) {
            return "榜单排名";
        }
        return "数据频道";
    }

    private void initParentTitle() {
        Fragment pfragment = getParentFragment();
        // Walks up the ancestors, starting with the direct parent, and stops at the first
        // HeaderTextProvider or at the root; with none, topTab keeps its old value.
        for (; ; ) {
            if (pfragment == null) {
                break;
            }

            if (pfragment instanceof HeaderTextProvider) {
                topTab = ((HeaderTextProvider) pfragment).getHeaderText();
                break;
            }

            pfragment = pfragment.getParentFragment();
        }
    }

    private boolean isDataMorePage() {
        return dataMoreActivity != null;
    }

    private boolean isWorldCupPage() {
        return worldCupActivity != null;
    }

    /**
     * Base url for the data sources; an empty string when no league has been set.
     */
    private String toggleQuickSelect() {
        return league == null ? "" : league.url;
    }


    /**
     * True when no known host activity was found, and then both statistics methods return without
     * reporting.
     */
    private boolean noStatistics() {
        return mainActivity == null && !isWorldCupPage() && !isDataMorePage();
    }

    @Override
    public void initStaticsHelper() {
    }

    public void initHeaderView() {
    }

    /**
     * 当前列表中可见条目的标签，只刷新这些比赛的比分
     */
    private List<String> vtags = Collections.synchronizedList(new ArrayList<String>());

    /**
     * The contains check keeps each tag at most once, so one remove drops it fully and the ids
     * sent for scores are not repeated. vtags is a synchronized list, so these calls and the copy
     * taken in fetchScoreList each lock it.
     */
    private void addVisibleTag(String tag) {
        if (!vtags.contains(tag)) {
            vtags.add(tag);
        }
    }

    private void removeVisibleTag(String tag) {
        vtags.remove(tag);
    }

    /**
     * Derives three labels from tab, subTab and league name. With tab "A", subTab "B" and league
     * "L" they are tab A, hot tab B, title L. With tab null they are tab B, hot tab L, title null.
     */
    private void startStatistics() {
        if (noStatistics()) return;
        String tab = this.tab == null ? subTab : this.tab;
        String hotTab = this.tab != null ? subTab : league.name;
        String title = this.tab != null ? league.name : null;
        if (isWorldCupPage()) {
            // World cup and data-more hosts give the from value directly; under MainActivity it is
            // the key of tab index 4.
            fromPage = worldCupActivity.getFrom();
            StatisticsReporter.trackPageEvent(
                    getPage(),
                    "进入页面",
                    new StatisticsParams(
                            fromPage,
                            null,
                            hotTab,
                            null,
                            title));
        } else if (isDataMorePage()) {
            fromPage = dataMoreActivity.getFrom();
            StatisticsParams params =
                    new StatisticsParams(
                            fromPage,
                            null,
                            hotTab,
                            null,
                            title)
                            .setType(dataMoreActivity.getType());

            // The host receives the params before the same object is reported.
            dataMoreActivity.applyStatistics(params);

            StatisticsReporter.trackPageEvent(
                    getPage(),
                    "进入页面",
                    params);

        } else {
            fromPage = mainActivity.getTabKeyAt(4);

            StatisticsReporter.trackPageEvent(
                    getPage(),
                    "进入页面",
                    new StatisticsParams(
                            fromPage,
                            null,
                            tab,
                            hotTab,
                            title)
                            .setToptab(topTab)
                            .setType(DataFragmentUtils.sportNameToKey(topTab)));
        }
    }

    /**
     * Mirrors startStatistics with a duration measured from startTimeMillis. Each branch first
     * reads the host's from value for this exit event, then stores this page's tag as the host's
     * next from value.
     */
    private void stopStatistics() {
        if (noStatistics()) return;
        long endTimeMillis = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(startTimeMillis, endTimeMillis);
        String tab = this.tab == null ? subTab : this.tab;
        String hotTab = this.tab != null ? subTab : league.name;
        String title = this.tab != null ? league.name : null;
        if (isWorldCupPage()) {
            fromPage = worldCupActivity.getFrom();
            // World cup and data-more hosts get a tag built from the hot tab and title only.
            // MainActivity gets one built from all three labels.
            worldCupActivity.setFrom(getTag(hotTab, title, null));
            StatisticsReporter.trackPageEvent(
                    getPage(),
                    "退出页面",
                    new StatisticsParams(
                            fromPage,
                            duration,
                            hotTab,
                            null,
                            title));
        } else if (isDataMorePage()) {
            fromPage = dataMoreActivity.getFrom();
            dataMoreActivity.setFrom(getTag(hotTab, title, null));
            StatisticsParams params =
                    new StatisticsParams(
                            fromPage,
                            duration,
                            hotTab,
                            null,
                            title)
                            .setType(dataMoreActivity.getType());
            dataMoreActivity.applyStatistics(params);
            StatisticsReporter.trackPageEvent(
                    getPage(),
                    "退出页面",
                    params);

        } else {
            fromPage = mainActivity.getTabKeyAt(4);
            mainActivity.setFrom(getTag(tab, hotTab, title), 4);
            StatisticsReporter.trackPageEvent(
                    getPage(),
                    "退出页面",
                    new StatisticsParams(
                            fromPage,
                            duration,
                            tab,
                            hotTab,
                            title)
                            .setToptab(topTab)
                            .setType(DataFragmentUtils.sportNameToKey(topTab)));
        }
    }

    /**
     * Cancels the refresh arrow spin started in onClick and re-enables the arrow. Then it may
     * trigger one more page load before returning the current groups.
     */
    @Override
    public Map<String, List<MatchBean>> getMatchGroups() {
        if (refreshArrowView != null && rotationAnimator != null) {
            rotationAnimator.cancel();
            refreshArrowView.setEnabled(true);
        }
        Map<String, List<MatchBean>> allMatches = dataHelper2.allMatches;

//        手动下拉和异步任务 都会调用此方法 所以在这里触发加载下一批赛程
        if (dataSource2 instanceof PagedScheduleDataSource && 1 == ((PagedScheduleDataSource) dataSource2).getUseNext() && dataSource2.hasMore()) {
            mvcHelper.loadMore();
            return allMatches;
        }

//        这里如果当前展示的比赛数不足则主动加载下一批
        if (dataSource2.hasMore() && allMatches != null) {
            // Counts matches across date groups only far enough to know whether there are at least
            // ten. Groups of 4, 3 and 2 give 9, so another page loads. Groups of 6 and 5 stop at
            // 11, so nothing more loads.
            int count = 0;
            for (String date : allMatches.keySet()) {
                List<MatchBean> beans = allMatches.get(date);
                if (beans == null) continue;
                count += beans.size();
                // Once the count passes 9 the answer is known, so the rest of the groups are
                // skipped.
                if (count > 9) {
                    break;
                }
            }
            if (count < 10) {
                mvcHelper.loadMore();
            }
        }

        return allMatches;
    }


    @Override
    public void initViews() {
        super.initViews();
    }

    /**
     * Each call builds a new helper and adapter and replaces the previous ones. The helper reports
     * finished data handling back to this fragment, and leagueType is whatever onCreateViewLazy
     * has read by the time of the call.
     */
    @Override
    public CommMatchAdapter getAdapter() {
        dataHelper2 = new DataSaishiHelper();
        dataHelper2.setOnDataHandleFinishListener(this);
        adapter2 = new DataSaishiAdapter(dataHelper2, 1, leagueType);
        adapter2.setPositionListener(this);
        // Same tick tag that onResumeLazy gives the shared TickTimer.
        adapter2.setTickTag("tick_tag_expert");
        return adapter2;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllRefreshEvent(SaishiRefreshEvent event) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_data_saishi_list;
    }

    @Override
    public String getPageName() {
        return "数据频道_官方";
    }

    @Override
    public DataLeague.DataLeagueList getLeague() {
        return league;
    }

    /**
     * Returns null unless tab is non-null; otherwise joins the non-null parts with underscores.
     * Tab "A", hot tab null and title "T" give "A_T".
     */
    public String getTag(String tab, String hotTab, String title) {
        String tag = null;
        if (tab != null) {
            tag = tab;
            if (hotTab != null) {
                tag += "_" + hotTab;
            }
            if (title != null) {
                tag += "_" + title;
            }
        }
        return tag;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The refresh button spins and disables the arrow until getMatchGroups cancels it, resets
        // paging to the first page and clears the held matches, so the refresh does not add to
        // stale rows.
        if (v.getId() == R.id.refresh_live_bg) {
            adapter2.setFirstLoad(true);
            if (refreshArrowView != null && rotationAnimator != null) {
                if (!rotationAnimator.isStarted()) {
                    rotationAnimator.start();
                }
                refreshArrowView.setEnabled(false);
            }
            if (dataSource2 instanceof PagedNbaDataSource) {
                ((PagedNbaDataSource) dataSource2).resetPaging();

            } else if (dataSource2 instanceof PagedScheduleDataSource) {
                ((PagedScheduleDataSource) dataSource2).resetPaging();
            }
            dataHelper2.allMatches.clear();
            mvcHelper.refresh();
        }
    }

    /**
     * Returns before any view setup when setLeague was not called first. The arguments are read
     * before super so that leagueType and the tabs are set during the superclass setup.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        Bundle data = getArguments();
        if (league == null) {
            return;
        }

        leagueType = data.getString("extra_params1");
        year = data.getString("data_string_year");
        subTab = data.getString("data_sub_tab");
        tab = data.getString("data_tab");

        super.onCreateViewLazy(savedInstanceState);

        refreshArrowView = findViewById(R.id.iv_refresh_arrow);
        findViewById(R.id.refresh_live_bg).setOnClickListener(this);
        // Rotates from 360 to 0 degrees every 200 ms and repeats without end, so the arrow spins
        // until cancelled.
        rotationAnimator = ObjectAnimator.ofFloat(refreshArrowView, "rotation", 360f, 0f);
        rotationAnimator.setDuration(200);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // Only the first matching host type is stored; other hosts leave all three null and turn
        // statistics off.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        } else if (getActivity() instanceof WorldCupDataActivity) {
            worldCupActivity = (WorldCupDataActivity) getActivity();
        } else if (getActivity() instanceof DataMoreActivity) {
            dataMoreActivity = (DataMoreActivity) getActivity();
        }

        if (league != null && TextUtils.equals("篮·全部", league.name)) {
            // Polls scores every 2000 ms for the visible rows of this league only; other leagues
            // use the shared SaishiEventManager polling.
            loopTaskHelper = new LoopTaskHelper<>(new ScoreListDataSource(), new EventDataAdapter());
            loopTaskHelper.setInterval(2 * 1000);
        }
        initParentTitle();
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();

        // Set before startStatistics so that the next stop measures from this start.
        startTimeMillis = System.currentTimeMillis();

        startStatistics();

    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();

        stopStatistics();

    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // Ticking stops on pause and is restarted with this fragment's tag on resume.
        TickTimer.getInstance().stopTicking();
        // Leagues other than 篮·全部 stop the shared event polling; that league stops its own loop
        // when one exists.
        if (league != null && !TextUtils.equals("篮·全部", league.name)) {
            SaishiEventManager.getInstance().stopPolling();
        } else {
            if (loopTaskHelper != null) {
                loopTaskHelper.stop();
            }
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Resume mirrors pause; the loop starts immediately rather than after the first interval.
        ShareHelper.getInstance().bindFragment(getActivity(), this);
        TickTimer.getInstance().setTickTag("tick_tag_expert");
        if (league != null && !TextUtils.equals("篮·全部", league.name)) {
            SaishiEventManager.getInstance().startPolling();
        } else {

            if (loopTaskHelper != null) {
                loopTaskHelper.startImmediately();
            }
        }
    }

    @Override
    public void setLeague(DataLeague.DataLeagueList v) {
        league = v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(UpdateEventForSaishiFragmentType event) {
        // Events posted by fetchScoreList are marked no-check and go through updateEventNoCheck; a
        // null bean takes the checked path.
        if (event.eventBean != null && event.eventBean.isNoCheck()) {
            dataHelper2.updateEventNoCheck(event.eventBean);
        } else {
            dataHelper2.updateEvent(event.eventBean);
        }
    }

    /**
     * A null match reports nothing. The title is the clicked match's own league name, not this
     * fragment's league.
     */
    private void reportMatchClick(MatchBean matchBean) {
        if (matchBean == null) return;
        String tab = this.tab == null ? subTab : this.tab;
        StatisticsParams params = new StatisticsParams();
        params.setUrl(MatchBean.getUrl(matchBean.getMatch()));
        params.setToptab(topTab);
        params.tab = tab;
        params.title = matchBean.getLeaugeName();
        StatisticsReporter.trackClickEvent(
                "数据频道",
                "点击赛程",
                params);
    }

    @Override
    public void onMatchClick(MatchBean matchBean) {
        super.onMatchClick(matchBean);
        reportMatchClick(matchBean);
    }

    @Override
    public void bindDataHelper(PullToRefreshRecylerview refreshView) {
        // Keeps vtags in step with the rows on screen; only rows whose view tag is a String are
        // tracked.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view.getTag() instanceof String) {
                    addVisibleTag((String) view.getTag());
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view.getTag() instanceof String) {
                    removeVisibleTag((String) view.getTag());
                }
            }
        });
        // The empty view's click refreshes through the same helper, when it exists.
        mvcHelper = MvcHelperFactory.create(refreshView);
        mvcHelper.setEmptyView("暂无数据\n点击刷新", ThemeResolver.getAttrResId(getContext(), R.attr.empty),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mvcHelper != null) {
                            mvcHelper.refresh();
                        }
                    }
                });
    }

    @Override
    public IDataSource<AllBean> createDataSource(MatchListFilter filter) {
        // The 篮·全部 league gets the paged NBA source and every other league the paged schedule
        // source; both use the league url as base. The result is kept in dataSource2 for paging
        // resets and the hasMore checks.
        if (league != null && TextUtils.equals("篮·全部", league.name)) {
            PagedNbaDataSource nbaDataSource = new PagedNbaDataSource();
            dataSource2 = nbaDataSource;
            nbaDataSource.setBaseUrl(toggleQuickSelect());
        } else {
            PagedScheduleDataSource scheduleDataSource = new PagedScheduleDataSource();
            dataSource2 = scheduleDataSource;
            scheduleDataSource.setBaseUrl(toggleQuickSelect());
        }
        return dataSource2;
    }

    /**
     * The table argument is stored under data_sub_tab and subTable under data_tab. The "type"
     * parameter parsed from urls becomes extra_params1, which onCreateViewLazy reads as
     * leagueType.
     */
    public static NewDataSaishiListFragment newInstance(String year, String table, String subTable, String urls) {
        NewDataSaishiListFragment fragment = new NewDataSaishiListFragment();
        Bundle b = new Bundle();
        b.putString("data_string_year", year);
        b.putString("data_sub_tab", table);
        b.putString("data_tab", subTable);

        Map<?, ?> url = UrlParamParser.parse(urls);
        b.putString("extra_params1", (String) url.get("type"));
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onPosition(final int position) {
        // Without a list nothing is scheduled; otherwise the scroll waits 500 ms and lands on the
        // row after the given position, scrollOffset pixels from the top.
        if (recyclerView == null){
            return;
        }

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager m = (LinearLayoutManager) recyclerView.getLayoutManager();
                m.scrollToPositionWithOffset(position + 1, scrollOffset);
            }
        },500);
    }

    /**
     * Always reports itself as non-empty and does nothing on notifyDataChanged; scores reach the
     * list through the event that fetchScoreList posts.
     */
    public class EventDataAdapter implements IDataAdapter<EventBean> {

        private EventBean eventBean;

        private EventDataAdapter() {
        }

        @Override
        public EventBean getData() {
            return eventBean;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public void notifyDataChanged(EventBean data, boolean isEmpty) {

        }
    }

    /**
     * Serves the polling loop: refresh and execute both fetch scores; hasMore is false and
     * loadMore returns null, so there are no pages.
     */
    public class ScoreListDataSource implements LoopTaskHelper.DataSource2<EventBean>, IDataSource<EventBean> {

        private ScoreListDataSource() {
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public EventBean loadMore() throws Exception {
            return null;
        }

        @Override
        public EventBean refresh() throws Exception {
            EventBean eventBean = fetchScoreList();
            return eventBean;
        }

        public EventBean fetchScoreList() throws Exception {
            // With no visible rows no request is made and null is returned.
            if (vtags.isEmpty()) return null;
                StringBuilder sb = new StringBuilder();
                // Iterates over a copy so rows attaching or detaching meanwhile do not disturb the
                // loop. Ids are joined with a trailing comma, so tags a and b give "a,b,".
                for (String tag : new ArrayList<>(vtags)) {
                    sb.append(tag).append(",");
                }
                String scoreListJson = HttpClientProvider.getInstance()
                        .url("https://guess.sportsdata.example/api/saishi/getScoreList")
                        .withCommonParams(true)
                        .get()
                        .addParam("v", "2")
                        .addParam("ids", sb.toString())
                        .execute()
                        .body()
                        .string();

                // The response is parsed into a raw List and wrapped in a no-check EventBean. It
                // is then posted, so updateEvent applies it on the main thread.
                List list = GsonUtils.fromJson(scoreListJson, List.class);
                EventBean b = new EventBean();
                b.setData(list);
                b.setNoCheck(true);
                EventBus.getDefault().post(new UpdateEventForSaishiFragmentType(b));
            return b;
        }

        @Override
        public EventBean execute() throws Exception {
            EventBean eventBean = fetchScoreList();

            return eventBean;
        }
    }
}
