/*
 * Shows the World Cup tab as a sectioned feed that a pull-to-refresh list loads through an MVC
 * helper backed by WorldCupDataSource. On lazy view creation it builds a WorldCupSectionAdapter,
 * wraps it in an ad adapter and starts the first refresh. Item clicks open the right page, upsert
 * a visit record into OPRecordDao and report a click event. Lifecycle callbacks drive the
 * enter/exit page statistics, the tick timer tag and the font-size preference listener, which is
 * registered on view creation and unregistered on view destruction.
 */
package com.valrilio.az.ui.contollers.live.worldcup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.net.live2.WorldCupDataSource;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.WorldCupBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.ui.adapters.adv.RecycleAdvSectionAdapter;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.live.worldcup.adapter.WorldCupSectionAdapter;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.MainTabRefreshFragment;
import com.valrilio.az.ui.contollers.video.ShortVideoDetailActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.TickTimer;
import com.valrilio.az.ui.views.recycler.AdvanceRecyclerViewScrollListener;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.PageRouter;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class WorldCupFragment extends MainTabRefreshFragment implements TabScrollable, SectionedHFAdapter.SectionItemClickListener {
    public static final String SOURCE_NAME = "主页_世界杯";
    /**
     * Read once when the fragment is built; it picks both the statistics channel label and the tab
     * index (1 for the match channel, 0 otherwise) passed to MainActivity.
     */
    private boolean isMatchChannel = FeatureFlags.isSupported();
    //信息流
    private PullToRefreshRecylerview refreshView;
    private RecyclerView recyclerView;
    private WorldCupSectionAdapter sectionAdapter;
    protected RecycleAdvSectionAdapter<WorldCupBean> advAdapter;

    private ListMvcHelper<WorldCupBean> loadController;
    //页面主key
    private String channelId;
    /**
     * Reset to false on every start; stopStatistics runs on stop only while it is false.
     */
    private boolean stopped;
    /**
     * Set on every fragment start and used as the start of the duration reported on stop.
     */
    private long startTime;
    private MainActivity mainActivity;
    /**
     * Starts true so the enter-page event is reported on the first start only, while the exit
     * event is reported on every stop.
     */
    private boolean pendingStatistics = true;
    /**
     * Receives an upsert for each opened video, news or web item.
     */
    private final OPRecordDao recordDao = new OPRecordDao(App.getContext());
    /**
     * Its pending callbacks and messages are all removed in onDestroyViewLazy.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreateViewLazy before initViews, because the section adapter constructor
     * receives it.
     */
    private WorldCupFragmentLifecycleObserve lifecycleObserver;
    public static WorldCupFragment newInstance() {
        return new WorldCupFragment();
    }


    private void registerPreferenceListener() {
        LocalStorageProvider.settingsStorage().register(preferenceListener);
    }

    public void initViews() {
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.recycle_view);
        // This inner list is what initAdvAdapter attaches its scroll listener to.
        recyclerView = refreshView != null ? refreshView.getRefreshableView() : null;
        initLoadController();
    }

    /**
     * Order matters: the section adapter must exist before initAdvAdapter wraps it, and the
     * wrapper is set on the helper before refresh so the first results go through it.
     */
    public void initLoadController() {
        sectionAdapter = new WorldCupSectionAdapter(getActivity(), lifecycleObserver);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(App.getContext()));
        loadController = MvcHelperFactory.create(
                refreshView,
                new MvcHelperFactory.LoadingViewFactory(),
                new MvcHelperFactory.DefaultLoadViewFactory() {
                    @Override
                    public void init(ILoadViewFactory.FootViewAdder footViewAdder, View.OnClickListener onClickListener) {
                        super.init(footViewAdder, onClickListener);
                        // footView is inherited from DefaultLoadViewFactory and is only usable
                        // after super.init has run.
                        footView.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_999fac));
                    }
                });
        initAdvAdapter();
        loadController.setAdapter(advAdapter);
        loadController.setDataSource(new WorldCupDataSource());
        loadController.setOnStateChangeListener(stateChangeListener);
        // Starts the first load; stateChangeListener receives the start and end of this refresh.
        loadController.refresh();
    }

    //广告适配器，包装信息流适配器
    public void initAdvAdapter() {
        // Clicks arrive with positions that count ad rows, so onItemClick maps them back to
        // sectionAdapter data through this wrapper.
        advAdapter = new RecycleAdvSectionAdapter<>(getActivity());
        advAdapter.setAdapter(sectionAdapter);
        advAdapter.setSectionItemClickListener(this);
        // Both abstract hooks are empty and onScrollStateChanged only delegates, so this listener
        // adds only the base class behaviour.
        recyclerView.addOnScrollListener(new AdvanceRecyclerViewScrollListener() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    //刷新状态回调
    private final OnStateChangeListener<WorldCupBean> stateChangeListener = new OnStateChangeListener<WorldCupBean>() {
        @Override
        public void onStartRefresh(IDataAdapter<WorldCupBean> dataAdapter) {
            // The tab animation started here is replaced by refreshTabIcon when the refresh ends.
            startHomeTabAnimation();
        }

        @Override
        public void onEndRefresh(IDataAdapter<WorldCupBean> dataAdapter, WorldCupBean result) {
            refreshTabIcon();
            // A null result puts the load view into its failure state, using a generic Exception
            // since no cause is passed in.
            if (result == null) {
                loadController.getLoadView().showFail(new Exception());
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<WorldCupBean> dataAdapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<WorldCupBean> dataAdapter, WorldCupBean result) {
        }
    };

    //list adapter点击item回调
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onItemClick(SectionedHFAdapter parent, RecyclerView.ViewHolder holder, int section, int position) {
        // Maps the displayed position, which counts ad rows, to the item's index in
        // sectionAdapter's data for that section; realPos + 1 later becomes the 1-based list rank.
        int realPos = advAdapter.getDataPosition(section, position);
        HeadlineItem headline = sectionAdapter.getHeadlineItem(section, realPos);
        if (headline == null) {
            return;
        }
        // Short-circuit: items whose detail_type is not portrait_recommend go straight to
        // PageRouter; portrait_recommend items try handleDetailClick first and fall back to
        // PageRouter only when it returns false.
        if (!TextUtils.equals(headline.detail_type, PORTRAIT_RECOMMEND_TYPE) || !handleDetailClick(headline)) {
            PageRouter.openHeadline(getActivity(), headline,getFrom());
        }


        // A visit record is written whether or not the page was opened through handleDetailClick.
        // Video maps to DetailParam type 1 and news to 2, and the thumbnail is attached before the
        // upsert. The whole list is then redrawn.
        if (TextUtils.equals(VIDEO_TYPE, headline.model) || TextUtils.equals(NEWS_TYPE, headline.model)) {
            DetailParam params = new DetailParam(TextUtils.equals(VIDEO_TYPE, headline.model) ? 1 : 2, headline.getUrl(), null, headline.title, headline.label);
            recordDao.upsert(params.toOperationRecord(1).setImg(headline.thumbnail));
            sectionAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(WEB_TYPE, headline.model)) {
            // Web items skip DetailParam and build the record directly, stamped with the current
            // time and the item's tag.
            OPRecord opRecord = new OPRecord(1, 5, headline.getUrl(), "", headline.title, headline.label, 0L, System.currentTimeMillis(), headline.tag);
            opRecord.setImg(headline.thumbnail);
            recordDao.upsert(opRecord);
            sectionAdapter.notifyDataSetChanged();
        }
        // Reported for every resolved click. For example, realPos 0 gives list "1".
        StatisticsParams params = new StatisticsParams();
        params.setUrl(headline.url)
                .setTab("世界杯")//标签
                .setList(String.valueOf(realPos + 1))
                .setContentType(headline.model);
        StatisticsReporter.reportClickEvent(isMatchChannel ? "比赛频道" : "主页频道", "点击信息流", params);
    }


    /**
     * Returns true only when the URL is a detail URL whose type is 4; it then starts
     * ShortVideoDetailActivity with a DetailParam built from that URL and this fragment's source
     * name. Any other URL leaves navigation to the caller.
     */
    public boolean handleDetailClick(HeadlineItem item) {
        if (!DetailParam.isDetailUrl(item.getUrl())) return false;

        int type = DetailParam.getTypeFromUrl(item.getUrl());
        if (type == 4) {
            Intent intent = new Intent(getActivity(), ShortVideoDetailActivity.class);
            intent.putExtra("intent_param_detail", new DetailParam(item.getUrl()));
            intent.putExtra("intent_from", getFrom());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }
        return false;
    }



    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Only the news font size key matters: the adapter reloads its font scale and then
            // redraws every row so the new size applies.
            if ("detail_int_news_fontsize".equals(key)) {
                sectionAdapter.loadFontScale();
                sectionAdapter.notifyDataSetChanged();
            }
        }
    };

    // 统计-------------------------------------------------------------------------------------------------------------------------------------
    private void startStatistics() {
        // Without a hosting MainActivity no statistics are sent. The channel key is the tab key at
        // index 1 for the match channel, otherwise index 0.
        if (mainActivity == null) return;
        channelId = mainActivity.getTabKeyAt(isMatchChannel ? 1 : 0);
        StatisticsReporter.reportPageEvent(isMatchChannel ? "比赛频道" : "主页频道", "进入页面", new StatisticsParams("世界杯", channelId, null));
    }

    private void stopStatistics() {
        if (mainActivity == null) return;
        long stop = System.currentTimeMillis();
        // Measured from the startTime set in the most recent onFragmentStartLazy up to now.
        String duration = StatisticsReporter.formatDuration(startTime, stop);
        channelId = mainActivity.getTabKeyAt(isMatchChannel ? 1 : 0);
        StatisticsReporter.reportPageEvent(isMatchChannel ? "比赛频道" : "主页频道", "退出页面", new StatisticsParams("世界杯", channelId, duration));
        // Hands the source label and the same tab index to MainActivity after the exit event.
        mainActivity.setFrom("世界杯", isMatchChannel ? 1 : 0);
    }

    public String getFrom() {
        return SOURCE_NAME;
    }

    /**
     * Returns an empty list when there is no adapter or no data. Otherwise it walks the flat data
     * list and keeps the URL of each VideoItemInfo whose DetailParam type is 2, in list order.
     */
    private List<String> collectVideoUrls() {
        List<String> videoUrls = new ArrayList<>();
        if (sectionAdapter == null || CollectionUtils.isEmpty(sectionAdapter.getDataList())) return videoUrls;
        List<Object> array = sectionAdapter.getDataList();
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) instanceof VideoItemInfo) {
                VideoItemInfo item = (VideoItemInfo) array.get(i);
                int type = DetailParam.getTypeFromUrl(item.url);
                if (type == 2) {
                    videoUrls.add(item.url);
                }
            }
        }
        return videoUrls;
    }

    //生命周期-------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_world_cup);
        // mainActivity stays null when hosted elsewhere, which turns both statistics methods into
        // no-ops.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        // Must come before initViews because initLoadController passes this observer into
        // WorldCupSectionAdapter.
        lifecycleObserver = new WorldCupFragmentLifecycleObserve();
        getLifecycle().addObserver(lifecycleObserver);
        initViews();
        registerPreferenceListener();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Undoes the registration made in onCreateViewLazy. A null token makes
        // removeCallbacksAndMessages drop every pending callback and message.
        LocalStorageProvider.settingsStorage().unregister(preferenceListener);
        if (sectionAdapter != null) sectionAdapter.clearLoader();
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        stopped = false;
        startTime = System.currentTimeMillis();
        // Clearing the flag after the first report keeps later starts from re-sending the enter
        // event; startTime is still refreshed each time.
        if (pendingStatistics) {
            startStatistics();
            pendingStatistics = false;
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Sends the exit event with the duration since the last start.
        if (!stopped) stopStatistics();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // The tag is set on resume and ticking is stopped on pause, so the timer runs only while
        // the page is resumed.
        TickTimer.getInstance().setTickTag("tick_tag_live_主页_世界杯");
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        TickTimer.getInstance().stopTicking();
    }

    @Override
    public void scrollToTopAndRefresh(int stayTime) {
        // Scrolls to the top first. A refresh is only triggered when none is already running, so
        // repeated calls don't stack refreshes.
        if (refreshView != null && refreshView.getRefreshableView() != null) {
            refreshView.getRefreshableView().scrollToPosition(0);
        }
        if (loadController != null && !loadController.isRefreshing()) {
            loadController.autoRefresh(true);
        }
    }

    /**
     * Header and footer clicks are received but do nothing.
     */
    @Override
    public void onSectionHeaderClick(SectionedHFAdapter parent, RecyclerView.ViewHolder holder, int section) {
    }


    @Override
    public void onSectionFooterClick(SectionedHFAdapter parent, RecyclerView.ViewHolder holder, int section) {

    }

    /**
     * Compared against headline.detail_type (portrait_recommend) and headline.model (news, video,
     * web) in onItemClick.
     */
    public static final String PORTRAIT_RECOMMEND_TYPE = "portrait_recommend";
    public static final String NEWS_TYPE = "news";
    public static final String VIDEO_TYPE = "video";
    public static final String WEB_TYPE = "web";
}
