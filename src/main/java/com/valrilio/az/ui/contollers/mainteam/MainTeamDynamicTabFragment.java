/*
 * Shows a pull-to-refresh, paged feed of match schedule entries and news, gallery, web and video
 * items for one team, loaded from a URL passed in the fragment arguments. The inner data source
 * fetches and parses each page and sets the shared hasSchedule flag and the score auto-refresher
 * that the lifecycle callbacks later pause and resume. Taps are routed by item class and the
 * item's status or model string to detail, web, gallery or headline screens, then reported and
 * sometimes saved as an operation record. Listeners registered in onInitListener are removed again
 * in onDestroyViewLazy.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.shizhefei.recyclerview.IMultiType;
import com.nordemex.dialog.bottompopupview.DividerItemDecoration;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.live.MatchObject;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.AdvClickHandler;
import com.valrilio.az.ui.contollers.common.base.QuickBaseRefreshFragment;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.PageRouter;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.biz.net.api.SearchRequestSigner;

import java.util.ArrayList;
import java.util.List;

/*
 *   主队频道-动态Tab fragment
 **/
public class MainTeamDynamicTabFragment extends QuickBaseRefreshFragment<IMultiType, List<IMultiType>> implements AppBarOffsetListener {

    /**
     * True only while the current first page began with schedule entries; it shifts the position
     * labels used in click reports and news exposure reports, and gates pausing and resuming the
     * auto-refresher.
     */
    private boolean hasSchedule = false;
    /**
     * Set from outside; notified whenever the pull view enters a refreshing state, which also
     * covers refreshes not started by a pull gesture.
     */
    private RefreshListener refreshListener;//下拉刷新监听

    //下拉刷新监听
    public interface RefreshListener {

        void onRefresh();
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public BaseViewHolder<IMultiType> onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Inner class so it can read url, hasSchedule, autoRefresher and statisticsHelper of the
     * fragment; refresh restarts paging and loadMore continues from the cursor kept in nextId.
     */
    public class MainTeamDataSource implements IDataSource<List<IMultiType>> {

        /**
         * Paging cursor taken from the last response; null or empty means the last page has been
         * reached.
         */
        private String nextId = null;
        private final Gson gson = GsonUtils.getGson();

        /**
         * Shared by refresh and loadMore; schedule entries are only taken from the first page, so
         * later pages add feed items only.
         */
        private List<IMultiType> requestData(String url, boolean isFirstPage) throws Exception {

            // The request URL is first passed through SearchRequestSigner together with the team
            // ID, so getTeamId must already return a value when a page is requested.
            String text = HttpClientProvider.newCallBuilder()
                    .url(SearchRequestSigner.appendSign(getTeamId(), url))
                    .execute()
                    .body()
                    .string();
            // parse
            BaseInfo<MainTeamDynamicInfo> baseInfo = gson.fromJson(text, new TypeToken<BaseInfo<MainTeamDynamicInfo>>() {
            }.getType());
            // A missing body, a failed status or null data all surface as a TipException carrying
            // the user-facing message instead of an empty list.
            if (baseInfo == null || !baseInfo.isSuccess() || baseInfo.getData() == null) {
                throw new TipException("加载数据失败了~");
            }
            MainTeamDynamicInfo dynamicInfo = baseInfo.getData();
            // Overwritten on every page, so an answer without next_id ends paging and hasMore
            // turns false.
            nextId = dynamicInfo.next_id;
            List<IMultiType> records = new ArrayList<>();
            // parse schedule
            MatchObject schedule = dynamicInfo.schedule;
            // Reset before parsing so a refreshed first page without schedule entries no longer
            // shifts the position labels.
            if (isFirstPage) {
                hasSchedule = false;
            }
            // The schedule entries go in front of the feed items, and the auto-refresher is
            // created lazily on the first such page and resumed after refresh paused it.
            if (schedule != null && !CollectionUtils.isEmpty(schedule.list) && isFirstPage) {
                records.addAll(schedule.list);
                hasSchedule = true;
                if (autoRefresher == null) {
                    autoRefresher = new MainTeamScoreController();

                }
                autoRefresher.resume();
            }
            // parse main
            if (!CollectionUtils.isEmpty(dynamicInfo.list)) {
                records.addAll(dynamicInfo.list);
            }
            // Clears the helper's exposure state after every page, including load-more pages, so
            // visible items can be reported again.
            if (statisticsHelper != null) {
                statisticsHelper.reset();
            }
            return records;
        }

        @Override
        public List<IMultiType> refresh() throws Exception {
            // Paused before the request; requestData resumes it only if the new first page still
            // has schedule entries.
            if (autoRefresher != null) {
                autoRefresher.pause();
            }
            return requestData(url, true);
        }

        @Override
        public List<IMultiType> loadMore() throws Exception {
            // Adds the cursor as a further query parameter, so the base url is expected to already
            // contain a query string.
            return requestData(url + "&next_id=" + nextId, false);
        }

        @Override
        public boolean hasMore() {
            // Both null and an empty string end paging.
            return !TextUtils.isEmpty(nextId);
        }
    }


    /**
     * Feed endpoint read from the "url" argument; it stays null when no arguments were set.
     */
    private String url;
    private MainTeamDynamicAdapter adapter;

    /**
     * Created in onCreateViewLazy and reset by the data source after each page load.
     */
    private RecyclerViewStaticsHelper statisticsHelper;
    /**
     * 默认Tab标记
     */
    protected boolean isDefaultTab = false;
    /**
     * fragment是否不可见
     */
    protected boolean isPaused = false;
    /**
     * 页面开始时间
     */
    protected long pageStartTime;
    /**
     * Tab名
     */
    protected String tabName;
    /**
     * Created by the data source only when a first page has schedule entries, then paused and
     * resumed with the page lifecycle and destroyed with the view.
     */
    private MainTeamScoreController autoRefresher;


    private String getTabName() {
        return tabName;
    }

    /**
     * 获取列表中条目位置标签
     */
    private String getPositionLabel(int position) {
        // Converts an adapter position to the reported list position: without schedule, position 0
        // is reported as "1"; with schedule it is reported as "0", so the first feed item after
        // one schedule entry, at position 1, is reported as "1".
        return String.valueOf(!hasSchedule ? position + 1 : position);
    }

    @Override
    public void onCreateViewLazy() {
        // Arguments must be read before the statistics helper is built, because its constructor
        // receives the tab name.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            // 标记默认Tab
            isDefaultTab = bundle.getBoolean("is_default_tab");
            // Tab名
            tabName = bundle.getString("tab_name");
        }
        // Kept final so the exposure provider below can query the visible range on later calls.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recycleview.getRefreshableView().getLayoutManager();
        statisticsHelper = new RecyclerViewStaticsHelper(binding.recycleview.getRefreshableView(), getTabName(), getChannelName(), getDynamicTitle());
        // The helper asks this provider for items to report; each URL is reported once until the
        // helper is reset.
        statisticsHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
            @Override
            public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
                List<RecyclerViewStaticsHelper.ExposureItem> exposureItems = new ArrayList<>();
                if (layoutManager != null && statisticsHelper != null) {
                    // 获取可视的第一个view
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // 获取可视的最后一个view
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // When nothing is visible both positions are -1, and the head size check below
                    // skips that position.
                    for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; position++) {
                        if (adapter != null && position >= adapter.getHeadSize() && !adapter.isEmpty()) {
                            // Maps an adapter position to a data index by subtracting header rows;
                            // with one header, visible positions 1 to 4 become indices 0 to 3.
                            int i = position - adapter.getHeadSize();
                            if (i < adapter.getItemCountHF()) {
                                Object recyclerItem = adapter.getData().get(i);
                                if (recyclerItem instanceof NewsInfoItem) {
                                    NewsInfoItem item = (NewsInfoItem) recyclerItem;
                                    if (!statisticsHelper.isExposed(item.url)) {
                                        statisticsHelper.markExposed(item.url);
                                        RecyclerViewStaticsHelper.ExposureItem exposureItem = new RecyclerViewStaticsHelper.ExposureItem();
                                        // With schedule, a news item at data index 3 is reported
                                        // as position "5"; without, as "4".
                                        exposureItem.position = String.valueOf(hasSchedule ? i + 2 : i + 1);
                                        exposureItem.title = item.title;
                                        exposureItem.url = item.url;
                                        // Only the "video" model is reported as video; every other
                                        // model is reported as news.
                                        exposureItem.type = TextUtils.equals("video", item.model) ? "视频" : "新闻";
                                        exposureItems.add(exposureItem);
                                    }
                                } else if (recyclerItem instanceof MatchItem) {
                                    MatchItem item = (MatchItem) recyclerItem;
                                    if (!statisticsHelper.isExposed(item.getUrl())) {
                                        statisticsHelper.markExposed(item.getUrl());
                                        RecyclerViewStaticsHelper.ExposureItem exposureItem = new RecyclerViewStaticsHelper.ExposureItem();
                                        // Schedule entries always use index plus one, with no
                                        // title or URL filled in; the URL is only used as the
                                        // exposure key.
                                        exposureItem.position = String.valueOf(i + 1);
                                        exposureItem.type = "赛程";
                                        exposureItems.add(exposureItem);
                                    }
                                }
                            }
                        }
                    }
                }
                return exposureItems;
            }
        });
    }

    @Override
    public void onInitListener() {
        if (adapter != null) {
            // Exceptions from the lookup or from onItemClicked are caught and printed, so a bad
            // position does not crash the list.
            adapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(HFAdapter parent, RecyclerView.ViewHolder holder, int position) {
                    try {
                        onItemClicked(adapter.getData().get(position), position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // These three registrations and the preference listener are each undone in
        // onDestroyViewLazy.
        LiveSectionBroadcaster.addLiveListener(liveListener);
        LiveSectionBroadcaster.addHideable(hideListener);
        LiveSectionBroadcaster.dispatchMute(true);
        LocalStorageProvider.settingsStorage().register(preferenceListener);

        refreshView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // Both manual and automatic refresh states notify the outer listener.
                if (state == PullToRefreshBase.State.MANUAL_REFRESHING || state == PullToRefreshBase.State.REFRESHING) {
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
        });
    }

    @Override
    public void onSetupRecyclerView() {
        super.onSetupRecyclerView();
        // Draws a half-dp divider between rows whose color comes from the current theme attribute.
        binding.recycleview.getRefreshableView().addItemDecoration(new DividerItemDecoration(getContext(),
                1,
                ScreenUtils2.dpToPx(getContext(), 0.5f),
                ThemeResolver.getThemeResourceId(getContext(), R.attr.attr_color_f8f8f8_1f1f1f)));
    }

    @Override
    public ISuperDataSource createDataSource() {
        return new MainTeamDataSource();
    }


    @Override
    public IDataAdapter<List<IMultiType>> createAdapter() {
        // Kept in a field because click handling, exposure reporting and the listeners all use it
        // directly.
        adapter = new MainTeamDynamicAdapter(getActivity(), getChildFragmentManager());
        return adapter;
    }

    /**
     * Pages are handed to the adapter unchanged.
     */
    @Override
    public List<IMultiType> transform(List<IMultiType> result) {
        return result;
    }

    /**
     * Empty string for a null item or a missing left team; the left team is reported as the home
     * team.
     */
    private String getHomeTeamName(MatchItem item) {
        if (item == null) {
            return "";
        }
        if (item.left_team != null) {
            return item.left_team.getName();
        } else {
            return "";
        }
    }

    /**
     * Same rules as getHomeTeamName, for the right team, reported as the visiting team.
     */
    private String getVisitTeamName(MatchItem item) {
        if (item == null) {
            return "";
        }
        if (item.right_team != null) {
            return item.right_team.getName();
        } else {
            return "";
        }
    }

    /**
     * 埋点-点击赛程
     */
    public void trackMatchClick(MatchItem item) {
        // Reports under the channel name with team names, tab and type taken from the tab manager.
        StatisticsReporter.report(getChannelName(), "点击赛程",
                new StatisticsParams()
                        .setName(getStatisticsName())
                        .setTab(tabName)
                        .setType(getStatisticsType())
                        .setVisit_team(getVisitTeamName(item))
                        .setHome_team(getHomeTeamName(item)));
    }

    /**
     * Item点击
     */
    private void onItemClicked(IMultiType item, final int position) {
        // Set only by branches that open detail or web content; when set it is saved and the row
        // refreshed at the end.
        OPRecord opRecord = null;
        if (item instanceof MatchItem) {
            MatchItem matchItem = (MatchItem) item;
            // Finished matches open their detail page directly and save no operation record.
            if ("finished".equals(matchItem.status)) {
                DetailParam param = new DetailParam(matchItem.getUrl());
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                        .setContext(getActivity())
                        .setDetailParam(param)
                        .setFrom(getChannelName())
                        .build());
            } else {
                // For "more", and when AdvClickHandler reports the click as handled, nothing else
                // happens here beyond the click report at the end.
                if ("more".equals(matchItem.status)) {

                } else if (AdvClickHandler.handleClick(getActivity(), matchItem.title, matchItem.op_type, matchItem.op_ext, matchItem.thumbnail)) {

                } else {
                    // Returning here skips the match click report.
                    if (TextUtils.isEmpty(matchItem.getUrl())) {
                        ToastUtils.show(getApplicationContext(), getString(R.string.no_game));
                        return;
                    } else {
                        //头条聚合
                        if (item instanceof HeadlineItem) {
                            HeadlineItem headline = (HeadlineItem) item;
                            PageRouter.openHeadline(getActivity(), headline, getChannelName());
                            return;
                        } else {
                            // The operation record is saved with the thumbnail and the row
                            // refreshed before the detail screen opens.
                            DetailParam param = new DetailParam(matchItem.getUrl());
                            OPRecordDao recordDao = new OPRecordDao(getApplicationContext());
                            recordDao.upsert(param.toOperationRecord(1).setImg(matchItem.thumbnail));
                            adapter.notifyItemChanged(position);
                            DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                                    .setContext(getActivity())
                                    .setDetailParam(param)
                                    .setFrom(getPageName())
                                    .build());
                        }
                    }
                }
            }
            // Reached for finished, "more", handler-handled and detail-opened matches.
            trackMatchClick(matchItem);
        } else if (item instanceof NewsInfoItem) {
            NewsInfoItem fsItem = (NewsInfoItem) item;
            // Writes the cleaned title back into the item, so the detail parameters, record and
            // report all use it.
            fsItem.title = StringUtils.cleanTitle(fsItem.title);
            if ("news".equals(fsItem.model)) {
                EventTracker.track(getContext(), "click_search_news");
                // News items open detail with type 2 and save a record built from the same
                // parameters.
                DetailParam param = new DetailParam(2, fsItem.url, fsItem.pinglun, fsItem.title, fsItem.label);
                opRecord = param.toOperationRecord(1);
                DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                        .setContext(getActivity())
                        .setDetailParam(param)
                        .setFrom(getChannelName())
                        .build());
            } else if ("gallery".equals(fsItem.model)) {
                EventTracker.track(getContext(), "click_search_news");
                // Gallery items open the preview screen with the gallery URL and save no record.
                Intent intent = new Intent(getApplicationContext(), GifPreviewActivity.class);
                intent.putExtra("intent_gif_string_url", fsItem.gallery_url);
                intent.putExtra("intent_string_from", getChannelName());
                startActivity(intent);
            } else if ("web".equals(fsItem.model)) {//跳转webactivity

                EventTracker.track(getContext(), "click_search_news");
                // A local page matched from the URL takes precedence; only otherwise is
                // WebActivity started and a record created.
                if (!WebToAppPage.openLocalPage(getActivity(), fsItem.url, getChannelName())) {
                    WebParameter param = new WebParameter(fsItem.url);
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("web_parameter", param);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    opRecord = new OPRecord(1, 5, fsItem.url, "", fsItem.title, fsItem.label, 0L, System.currentTimeMillis());
                }
            } else if (TextUtils.equals("video", fsItem.model)) {
                EventTracker.track(getContext(), "click_search_video");

                // Copies the news fields into a video item so the click handler and detail
                // launcher can take the video form.
                VideoItemInfo vItem = new VideoItemInfo();
                vItem.createtime = fsItem.createtime;
                vItem.forever_show = false;
                vItem.iseRcommend = false;
                vItem.model = fsItem.model;
                vItem.pinglun = fsItem.pinglun;
                vItem.tag = fsItem.tag;
                vItem.thumbnail = fsItem.thumbnail;
                vItem.title = StringUtils.stripTags(fsItem.title);
                vItem.type = fsItem.type;
                vItem.url = fsItem.url;
                if (AdvClickHandler.handleClick(getActivity(), vItem)) {

                } else {
                    DetailParam param = new DetailParam(1, vItem);
                    // The record is created before the local page check, so it is saved even when
                    // a local page opens instead of the detail screen.
                    opRecord = param.toOperationRecord(1);
                    if (!WebToAppPage.openLocalPage(getActivity(), param.getDetailUrl(), getChannelName())) {
                        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder()
                                .setContext(getActivity())
                                .setDetailParam(param)
                                .setFrom(getChannelName())
                                .build());
                    }
                }
            }

            // Same video or news split as the exposure report.
            String clickLabel = TextUtils.equals("video", fsItem.model) ? "点击视频" : "点击新闻";
            StatisticsReporter.report(getChannelName(), clickLabel,
                    new StatisticsParams()
                            .setUrl(fsItem.url)
                            .setTab(tabName)
                            .setType(getStatisticsType())
                            .setTitle(fsItem.title)
                            .setList(getPositionLabel(position)));

            // Stays null for gallery items, handled video items, web items opened as local pages
            // and every model not matched above.
            if (opRecord != null) {
                OPRecordDao recordDao = new OPRecordDao(getApplicationContext());
                recordDao.upsert(opRecord.setImg(fsItem.thumbnail));
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onResumeLazy() {
        // Start time for the duration sent by reportPageLeave.
        pageStartTime = System.currentTimeMillis();
        reportPageView();
        // The refresher is only resumed when the current data contains schedule entries.
        if (autoRefresher != null && hasSchedule) {
            autoRefresher.resume();
        }
    }

    /**
     * 埋点-进入Tab
     */
    public void reportPageView() {
        // The flag is true only until the first pause and only for the default tab, because
        // isPaused is never set back to false here.
        MainTeamTabManager.getInstance().reportEnterTab(getActivity(), tabName, (!isPaused && isDefaultTab));
    }

    @Override
    public void onPauseLazy() {
        // Reported before isPaused is set, so the first leave of the default tab still carries the
        // flag.
        reportPageLeave();
        isPaused = true;
        if (autoRefresher != null && hasSchedule) {
            autoRefresher.pause();
        }
        if (statisticsHelper != null) {
            statisticsHelper.pause();
        }
    }

    /**
     * 埋点-离开Tab
     */
    public void reportPageLeave() {
        // Duration runs from the last onResumeLazy to now.
        String duration = StatisticsReporter.formatDuration(pageStartTime, System.currentTimeMillis());
        MainTeamTabManager.getInstance().reportExitTab(getActivity(), tabName, duration, (!isPaused && isDefaultTab));
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Undoes the registrations made in onInitListener.
        LocalStorageProvider.settingsStorage().unregister(preferenceListener);
        LiveSectionBroadcaster.removeLiveListener(liveListener);
        LiveSectionBroadcaster.removeHideable(hideListener);
        // The controller is destroyed whenever it has been created.
        if (autoRefresher != null) {
            autoRefresher.destroy();
        }
        if (adapter != null) {
            // Releases whatever the adapter holds once the view is gone.
            adapter.release();
        }
    }

    /**
     * Equal to the channel name; it is used as the origin when a match detail is opened.
     */
    public String getPageName() {
        return getChannelName();
    }

    public String getDynamicTitle() {
        return "主队频道动态";
    }

    public String getChannelName() {
        return "主队频道";
    }

    /**
     * 埋点标识-专题
     */
    public String getStatisticsType() {
        return MainTeamTabManager.getInstance().getTypeLabel();
    }

    /**
     * 埋点标识-名称
     */
    public String getStatisticsName() {
        return MainTeamTabManager.getInstance().getSportsName();
    }

    /**
     * Tab的球队ID
     */
    public String getTeamId() {
        // Passed to the request signer for every page request.
        return MainTeamTabManager.getInstance().getSportsId();
    }

    @Override
    public void onAppBarLayoutChange(AppBarLayout appBarLayout, int verticalOffset) {
        // The app bar can report offsets before or after the view binding exists.
        if (binding == null) {
            return;
        }
        // Pull-to-refresh is only enabled while the app bar is fully expanded, at offset 0; any
        // collapse disables it so the two gestures do not clash.
        if (Math.abs(verticalOffset) > 0) {
            binding.recycleview.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            binding.recycleview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only a change of the "detail_int_news_fontsize" setting reloads the adapter's font
            // size and redraws every row.
            if ("detail_int_news_fontsize".equals(key)) {
                adapter.loadFontSize();
                adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * On a hide broadcast, the adapter re-reads its show-score setting.
     */
    private LiveSectionBroadcaster.Hideable hideListener = new LiveSectionBroadcaster.Hideable() {

        @Override
        public void hide() {
            if (adapter != null) {
                adapter.refreshShowScoreSetting();
            }
        }

    };

    /**
     * Passes live item updates from the broadcaster to the adapter with the flag set to true.
     */
    private LiveSectionBroadcaster.LiveListListener liveListener = new LiveSectionBroadcaster.LiveListListener() {
        @Override
        public void onLiveItemsChanged(ArrayMap2<String, LiveItem> items) {
            if (adapter != null) {
                adapter.setLiveItems(items, true);
            }
        }
    };
}
