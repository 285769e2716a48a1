/*
 * Shows the Olympic channel tab as a pull-to-refresh list. A ListMvcHelper loads it from
 * OlympicNewsDataSource into an OlympicAdapter. When the view is lazily created, the fragment
 * registers with LiveSectionBroadcaster, to receive live items and header refreshes, and with
 * settings storage, to track font size changes. onDestroyViewLazy removes the same registrations.
 * A click on an item opens a short-video page or the headline page, writes an operation record and
 * reports the click. Page enter and exit statistics are tied to the lazy start and stop callbacks.
 */
package com.valrilio.az.ui.contollers.live;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.PageRouter;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.net.live2.OlympicNewsDataSource;
import com.valrilio.az.entries.live.HeadlineItem;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.OlympicBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.OlympicAdapter;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.MainTabRefreshFragment;
import com.valrilio.az.ui.contollers.video.ShortVideoDetailActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * 奥运频道
 */

public class OlympicFragment extends MainTabRefreshFragment implements TabScrollable {

    /**
     * Overwritten with the MainActivity tab key at index 0 each time an enter or exit report is
     * built.
     */
    private String currentTab = null;
    private MainActivity mainActivity;
    /**
     * Reset on every lazy start, so the exit duration covers only the most recent visible period.
     */
    private long statisticsStartTime;
    public static final String TAB_LABEL_KEY = "intent_String_tab_label";
    public static final String FROM_KEY = "from";
    private String tabLabel;

    /**
     * When true, the next lazy stop skips the exit report. Every lazy start sets it back to false.
     */
    private boolean skipStopStatistics = false;
    /**
     * Makes sure the enter report is sent only on the first lazy start of this instance, while an
     * exit report goes out on every stop.
     */
    private boolean firstStartPending = true;

    private PullToRefreshRecylerview pullToRefreshView;
    private OlympicAdapter adapter;
    private ListMvcHelper<OlympicBean> dataController;

    HFAdapter.OnItemClickListener itemClickListener= new HFAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder holder, int position) {
            HeadlineItem item=OlympicFragment.this.adapter.getItem(position);
            // Thanks to short-circuiting, items whose detail_type is not portrait_recommend always
            // open the headline page. Portrait items fall back to the headline page only if
            // handleShortVideo declines them.
            if(!TextUtils.equals(item.detail_type,"portrait_recommend")||!handleShortVideo(item)){
                PageRouter.openHeadline(getActivity(), item, getFrom());
            }
            if ("video".equals(item.model)||"news".equals(item.model)){
                DetailParam detail;

                // The DetailParam type comes from the model: "video" gives 1 and "news" gives 2.
                detail = new DetailParam("video".equals(item.model) ? 1 : 2, item.getUrl(), null, item.title, item.label);
                OPRecordDao dao = new OPRecordDao(OlympicFragment.this.getApplicationContext());
                dao.upsert(detail.toOperationRecord(1).setImg(item.thumbnail));
                // Rebinds the rows once the operation record has been stored.
                OlympicFragment.this.adapter.notifyDataSetChanged();
            }else if ("web".equals(item.model)) {
                // Web items have no DetailParam, so the record is built directly and stamped with
                // the current time.
                OPRecord op = new OPRecord(1, 5, item.getUrl(), "", item.title, item.label, 0, System.currentTimeMillis(),item.tag);
                op.setImg(item.thumbnail);
                OPRecordDao dao = new OPRecordDao(getApplicationContext());
                dao.upsert(op);
                OlympicFragment.this.adapter.notifyDataSetChanged();
            }
            StatisticsParams sp = new StatisticsParams();
            // The reported list position is 1-based, so adapter position 0 is sent as "1".
            sp.setUrl(item.url).setTab("奥运").setList(String.valueOf(position + 1)).setContentType(item.model);
            StatisticsReporter.reportClick("主页频道", "点击信息流", sp);
        }
    };

    OnStateChangeListener<OlympicBean> stateListener = new OnStateChangeListener<OlympicBean>() {
        @Override
        public void onStartRefresh(IDataAdapter<OlympicBean> adapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<OlympicBean> adapter, OlympicBean result) {
            // A refresh that ends with a null result is shown as a load failure.
            if (result == null) {
                dataController.getLoadView().showFail(new Exception());
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<OlympicBean> adapter) {

        }

        @Override
        public void onEndLoadMore(IDataAdapter<OlympicBean> adapter, OlympicBean result) {

        }
    };
    private final LiveSectionBroadcaster.LiveListListener headlineListener = new LiveSectionBroadcaster.LiveListListener() {
        @Override
        public void onLiveItemsChanged(ArrayMap2<String, LiveItem> data) {
            // Guarded because the adapter only exists once setupList has run.
            if (adapter != null) {
                adapter.setLiveItems(data, true);
            }
        }
    };
    private final LiveSectionBroadcaster.Hideable visibilityListener = new LiveSectionBroadcaster.Hideable() {
        @Override
        public void hide() {
            if (adapter != null) {
                adapter.refreshHeader();
            }
        }
    };
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the news font size key is handled. Any other settings change is ignored.
            if ("detail_int_news_fontsize".equals(key)) {
                adapter.loadFontSize();
                adapter.notifyDataSetChanged();
            }
        }
    };
    private void startStatistics() {
        // mainActivity is set at the end of onCreateViewLazy, and only when the host is a
        // MainActivity. Until then no report is sent.
        if(mainActivity == null){
            return;
        }
        currentTab = mainActivity.getTabKeyAt(0);

        StatisticsReporter.reportPageView("主页频道", "进入页面", new StatisticsParams("奥运", currentTab, null));
    }

    private void stopStatistics() {
        if(mainActivity == null){
            return;
        }
        long time = System.currentTimeMillis();
        // The duration runs from the latest lazy start up to now.
        String durationString = StatisticsReporter.formatDuration(statisticsStartTime, time);

        currentTab = mainActivity.getTabKeyAt(0);

        StatisticsReporter.reportPageView("主页频道", "退出页面", new StatisticsParams("奥运", currentTab, durationString));
        // Tells the activity that the user is leaving from the Olympic tab, after the exit report
        // has been sent.
        mainActivity.setFrom("奥运", 0);
    }


    /**
     * 设置列表适配器
     */
    public void setupList() {
        adapter = new OlympicAdapter(getActivity());

        adapter.setOnItemClickListener(itemClickListener);
        // Needs pullToRefreshView, so findViews must be called before this method.
        RecyclerView recyclerView = pullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataController = MvcHelperFactory.create(pullToRefreshView, new MvcHelperFactory.LoadingViewFactory(), new MvcHelperFactory.DefaultLoadViewFactory() {
            @Override
            public void init(ILoadViewFactory.FootViewAdder adder, View.OnClickListener onClickListener) {
                super.init(adder, onClickListener);
                // Recolours the load-more footer text after the default factory has set it up.
                footView.setTextColor(getResources().getColor(R.color.color_999fac));
            }
        });
        dataController.setAdapter(adapter);
        dataController.setDataSource(new OlympicNewsDataSource());
        dataController.setOnStateChangeListener(stateListener);
        // Starts the first load as soon as the adapter, data source and listener are all attached.
        dataController.refresh();
    }

    /**
     * 初始化控件
     */
    public void findViews() {
        pullToRefreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecyclerview);
    }

    /**
     * 配合tabHost的刷新接口
     */
    @Override
    public void scrollToTopAndRefresh(int screenNum) {
        // Each view is null-checked because the tab host may call this before the lazy view
        // exists.
        if (pullToRefreshView!=null&&pullToRefreshView.getRefreshableView()!=null) {
            pullToRefreshView.getRefreshableView().scrollToPosition(0);
        }
        // Skips the auto-refresh while a refresh is already running, so loads do not overlap.
        if (dataController!=null&&!dataController.isRefreshing()) {
            dataController.autoRefresh(true);
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout has to be set before findViews looks up the list view, which setupList then
        // uses.
        setContentView(R.layout.fragment_olympic);
        if (getArguments() != null) {
            tabLabel = getArguments().getString(TAB_LABEL_KEY);
        }
        findViews();
        setupList();
        // Listeners are registered only after setupList, so the adapter exists whenever they fire.
        LiveSectionBroadcaster.addLiveListener(headlineListener);
        LiveSectionBroadcaster.addHideable(visibilityListener);
        LiveSectionBroadcaster.dispatchMute(true);
        LocalStorageProvider.settingsStorage().register(preferenceListener);
        if(getActivity() instanceof MainActivity){
            mainActivity = (MainActivity) getActivity();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Undoes the broadcaster and settings registrations made in onCreateViewLazy.
        LiveSectionBroadcaster.removeLiveListener(headlineListener);
        LiveSectionBroadcaster.removeHideable(visibilityListener);
        LocalStorageProvider.settingsStorage().unregister(preferenceListener);
        if (adapter != null) {
            adapter.release();
        }

    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        skipStopStatistics = false;
        statisticsStartTime = System.currentTimeMillis();
        // Only the first lazy start sends an enter report. Later starts just reset the timing.
        if(firstStartPending) {
            startStatistics();
            firstStartPending = false;
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if(!skipStopStatistics) {
            stopStatistics();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Skipped when the tab label argument was missing or empty.
        if(!TextUtils.isEmpty(tabLabel)) {
            GuessPayConfig.setPrimary(tabLabel + "频道");
        }
    }
    /**
     * 构造方法
     *
     * @param from from
     * @param tabLabel tabLabel
     * @return OlympicFragment
     */
    public static OlympicFragment newInstance(String from, String tabLabel) {
        // The tab label is read back from the arguments in onCreateViewLazy.
        OlympicFragment fragment = new OlympicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_KEY, from);
        bundle.putString(TAB_LABEL_KEY, tabLabel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns true only when the item URL is a detail URL whose type is 4. In that case it has
     * already launched ShortVideoDetailActivity with the parsed DetailParam. Any other item
     * returns false and the caller opens the headline page.
     */
    public boolean handleShortVideo(HeadlineItem item) {
        if (!DetailParam.isDetailUrl(item.getUrl())) {
            return false;
        }
        if (DetailParam.getTypeFromUrl(item.getUrl()) == 4) {
            Intent intent = new Intent(getActivity(), ShortVideoDetailActivity.class);
            DetailParam param = new DetailParam(item.getUrl());
            intent.putExtra("intent_param_detail", param);
            intent.putExtra("intent_from", this.getFrom());
            // Starts the activity in a new task, as the flag requires.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Returns a fixed source label, which is used for headline routing and the short-video intent.
     */
    public String getFrom() {
        return "主页_奥运";
    }
}
