/*
 * Lazy-loaded fragment for one sport's data channel: a five-column grid of recent hot items,
 * loaded through a list MVC helper, under a draggable bottom panel that holds a paged continent
 * indicator. Fragment arguments give the sport type and an extra parameter, and the sport type
 * also selects the shared channel holder from DataCacheRegistry, so initArguments must run before
 * any code that reads dataManager. When a refresh ends, the channel holder is updated from the
 * data source's result, and on the basketball channel only a two-step guide starts. Event bus
 * handlers merge history updates into the grid and collapse the panel, and the fragment start and
 * stop callbacks report page entry and exit with a duration.
 */
package com.valrilio.az.ui.contollers.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.data.RecentHotDataSource;
import com.valrilio.az.entries.data.DataAllLeague;
import com.valrilio.az.entries.data.DataRecentHot;
import com.valrilio.az.entries.data.DataResultEntity;
import com.valrilio.az.entries.event.BottomPopScrollEvent;
import com.valrilio.az.entries.event.CollapseBottomPopEvent;
import com.valrilio.az.entries.event.DataHistoryEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.bottompopupview.SmartDragLayout1;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ShareHelper;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.guide.GuideFactory;
import com.valrilio.az.utils.guide.GuideSequence;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataWholeFragment extends LazyFragment {

    /**
     * Backing list handed to RecentHotDataSource; setMatchData replaces its contents in place, so
     * the data source keeps seeing the same list object.
     */
    private List<DataRecentHot> matchList = new ArrayList<DataRecentHot>();
    /**
     * Read only when onCreateViewLazy builds the data source, so a tip set later does not reach an
     * existing data source.
     */
    private DataResultEntity.Tip tip;
    private DataRecentMatchAdapter matchAdapter;
    private ListMvcHelper<List<DataRecentHot>> dataController;
    private RecentHotDataSource dataSource;

    private IndicatorViewPager indicatorViewPager;
    private GuideSequence guideManager;
    private View guide1View;
    private View guide2View;

    private SmartDragLayout1 dragLayout;
    private PullToRefreshRecylerview refreshView;
    private ImageView collapseIcon;

    private String sportType; // 运动类型
    private String extraParam;
    private String topTab;

    private DataChannelHolder dataManager;
    private View rootView;
    private boolean minYInitialized;
    /**
     * Set in startStatistics and read in stopStatistics to format how long the page stayed
     * visible.
     */
    private long startTime;

    private MainActivity mainActivity;
    private String fromPage;

    /**
     * Sent as the tab name in both page reports and joined with topTab when stopStatistics sets
     * the activity's from value.
     */
    private final String allTabName = "全部";

    /**
     * Uses the channel holder's key both as the type and, mapped through DataFragmentUtils, as the
     * top tab; callers chain extra fields such as the name onto the returned object.
     */
    private StatisticsParams createStatisticsParams() {
        StatisticsParams params = new StatisticsParams();
        params.setToptab(DataFragmentUtils.getTopTab(dataManager.getKey())).setType(dataManager.getKey());
        return params;
    }

    /**
     * refreshView must already be found, because it is passed to the drag panel as both its
     * outside view and its top pull view.
     */
    private void initIndicator() {
        ScrollIndicatorView indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_top);
        indicatorView.setSplitAuto(false);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);

        dragLayout = (SmartDragLayout1) findViewById(R.id.drag_layout);
        dragLayout.setOutSideViews(refreshView);
        dragLayout.setBgColorEnabled(true);
        dragLayout.setTopPullView(refreshView);
        collapseIcon = (ImageView) findViewById(R.id.iv_collapse);

        dragLayout.setOnCloseListener(new SmartDragLayout1.DragListener() {

            @Override
            public void onOpen() {

            }

            @Override
            public void onScroll(float interpolatedProgress) {
                // The collapse icon shows only when progress is exactly 1 and is hidden for every
                // other value; each step is also posted with the channel key so subscribers can
                // tell channels apart.
                collapseIcon.setVisibility(interpolatedProgress == 1 ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(new BottomPopScrollEvent(interpolatedProgress, dataManager.getKey()));
            }

            @Override
            public void onClose() {
            }
        });

        // Paired with unregisterPager in onDestroyViewLazy, so the holder tracks the pager only
        // while this view exists.
        dataManager.registerPager(indicatorViewPager);

        collapseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dragLayout.dismiss();
            }
        });

        DataAllLeague entity = dataManager.getLeague();
        List<DataAllLeague.ContinentItem> items = dataManager.getContinentItems();
        // The league's important value picks the first page, falling back to 0 when there is no
        // league or the index is out of range, e.g. important 7 with 5 continent items selects
        // page 0.
        int defaultSelectIndex = (entity != null ? entity.important : 0);
        if (defaultSelectIndex >= items.size()) {
            defaultSelectIndex = 0;
        }

        SelectChannelPopup.ChannelPagerAdapter adapter = new SelectChannelPopup.ChannelPagerAdapter(getChildFragmentManager(), viewPager, dataManager);
        indicatorViewPager.setUp(adapter, defaultSelectIndex, items.size());

        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // The list is read again on each change rather than captured, and the bounds check
                // skips the report when the page index is past the list's end.
                List<DataAllLeague.ContinentItem> items = dataManager.getContinentItems();
                if (currentItem < items.size()) {
                    DataAllLeague.ContinentItem item = items.get(currentItem);
                    StatisticsReporter.reportEvent(getPage(), "切换赛事分类", createStatisticsParams().setName(item.name));
                }
            }
        });
    }

    /**
     * guideManager must already exist; onCreateViewLazy creates it before calling this. The two
     * steps run in the order they are added, anchored to the guide1 and guide2 views.
     */
    private void initGuides() {
        guide1View = findViewById(R.id.guide1);
        guide2View = findViewById(R.id.guide2);


        GuideSequence.GuideStep theStep1 = GuideFactory.basketballRevisionStep2Guide(getActivity(), guide1View);
        GuideSequence.GuideStep theStep2 = GuideFactory.basketballRevisionStep3Guide(getActivity(), guide2View);

        guideManager.add(theStep1);
        guideManager.add(theStep2);
    }

    private void showBasketballGuide() {
        if (TextUtils.equals(sportType, "basketball")) {// 仅篮球频道展示引导
            // The guide start runs 50 ms later on the UI thread instead of inside the refresh
            // callback.
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideManager.start();
                }
            }, 50L);
        }
    }

    /**
     * After each finished refresh, pushes the data source's result entity into the shared channel
     * holder and then tries the basketball guide.
     */
    OnRefreshStateChangeListener<List<DataRecentHot>> stateChangeListener = new OnRefreshStateChangeListener<List<DataRecentHot>>() {
        @Override
        public void onStartRefresh(IDataAdapter<List<DataRecentHot>> adapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<List<DataRecentHot>> adapter, List<DataRecentHot> result) {
            dataManager.updateFromResult(dataSource.getResultEntity());
            showBasketballGuide();
        }
    };

    private void updateDragMinY() {
        // Runs once per created view; the flag is cleared when the view is destroyed. The work is
        // posted because heights are 0 before layout.
        if (!minYInitialized) {
            minYInitialized = true;

            rootView.post(new Runnable() {
                @Override
                public void run() {
                    // 收起时保留到 guide2 底部的高度
                    int minY = rootView.getHeight() - guide2View.getBottom();
                    // Example: a root height of 1800 px and a guide2 bottom of 600 px give a minY
                    // of 1200.
                    dragLayout.setMinY(minY, false);
                    dragLayout.expand(false);
                }
            });
        }
    }

    /**
     * Calls open() on the panel, while the collapse icon and CollapseBottomPopEvent call
     * dismiss().
     */
    public void hideBottomPop() {
        dragLayout.open();
    }

    /**
     * Delivered on the main thread because it touches the panel view; it only arrives between
     * registration in onCreateViewLazy and unregistration in onDestroyViewLazy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collapseBottomPopEvent(CollapseBottomPopEvent event) {
        dragLayout.dismiss();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_whole_data);

        // Must come before the data source, adapter and indicator are built, since they read
        // sportType, extraParam and dataManager.
        initArguments();

        rootView = findViewById(R.id.root_content);
        refreshView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        
        int padding = ScreenUtils2.dpToPx(getContext(), 3);
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setNestedScrollingEnabled(false);

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 and 11 span the whole row and every other cell takes one of five
                // columns, so positions 1 to 10 fill exactly two rows of five between the two
                // full-width rows.
                if (position == 0 || position == 11) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        // Created before the first refresh and before initGuides, because both the guide steps and
        // the refresh-end callback use it.
        guideManager = new GuideSequence(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        dataController = MvcHelperFactory.create(refreshView, new MvcHelperFactory.LoadingViewFactory() {
            @Override
            public void showEmpty() {

            }
        }, new MvcHelperFactory.DefaultLoadViewFactory() {
            @Override
            public void showNomore() {
                super.showNomore();
                footView.setVisibility(View.GONE);
            }
        });

        // The data source receives the sport type, the extra parameter, the shared matchList and
        // the current tip; the adapter is built on the same data source.
        dataController.setDataSource(dataSource = new RecentHotDataSource(sportType, extraParam, matchList, tip));
        dataController.setAdapter(matchAdapter = new DataRecentMatchAdapter(getContext(), dataSource, sportType));
        dataController.refresh();
        dataController.setOnStateChangeListener(stateChangeListener);

        initGuides();
        initIndicator();

        // EventBus throws if the same subscriber registers twice, hence the check when a new view
        // is created.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Under any other host activity mainActivity stays null, which makes both statistics
        // methods return without reporting.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        dataManager.unregisterPager(indicatorViewPager);
        minYInitialized = false;
        if (dragLayout != null) {
            dragLayout.removeScrollListener();

            // If the panel is still opening when the view goes away, a progress of 0 is posted for
            // this channel, the same event type that onScroll sends.
            if (dragLayout.isOpening()) {
                EventBus.getDefault().post(new BottomPopScrollEvent(0, dataManager.getKey()));
            }
        }
    }

    private void initArguments() {
        // Without arguments, sportType and dataManager stay null, and initIndicator then
        // dereferences dataManager.
        if (getArguments() != null) {
            sportType = getArguments().getString("extra_params1");
            dataManager = DataCacheRegistry.getChannelHolder(sportType);
            extraParam = getArguments().getString("extra_params2");
            topTab = DataFragmentUtils.getTopTab(sportType);
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Called on every resume, but the flag limits the layout work to the first resume after
        // each view creation.
        updateDragMinY();
        ShareHelper.getInstance().bindFragment(getActivity(), this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHistoryEvent(DataHistoryEvent event) {
        // Events for other sports are ignored. Non-null data is first added to that sport's shared
        // store, then the adapter is refilled from the store's hot list; a null payload still
        // refreshes from the store.
        if (!TextUtils.equals(sportType, event.getType())) {
            return;
        }

        if (event.getData() != null) {
            DataCacheRegistry.getRecentHotStore(event.getType()).add(event.getData());
        }

        if (matchAdapter != null) {
            matchAdapter.refreshData(DataCacheRegistry.getRecentHotStore(event.getType()).getHotList(), true, false);
        }
    }

    /**
     * A null list leaves matchList empty. The tip is only stored here and reaches a data source
     * only if one is created afterwards.
     */
    public void setMatchData(List<DataRecentHot> list, DataResultEntity.Tip tip) {
        matchList.clear();
        if (list != null) {
            matchList.addAll(list);
        }
        this.tip = tip;
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        startStatistics();
    }

    private void startStatistics() {
        if (mainActivity == null) {
            return;
        }

        startTime = System.currentTimeMillis();
        // The source page is the key of the activity's tab at index 4.
        fromPage = mainActivity.getTabKeyAt(4);
        StatisticsReporter.reportPage(getPage(), "进入页面", new StatisticsParams().setToptab(topTab).setFrom(fromPage)
                .setTab(allTabName)
                .setType(DataFragmentUtils.getSportTypeByName(topTab)));
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        stopStatistics();
    }

    private void stopStatistics() {
        if (mainActivity == null) {
            return;
        }

        long endTime = System.currentTimeMillis();
        // Measured from the startTime set in startStatistics; both methods return early under the
        // same null check, so the pair stays consistent.
        String duration = StatisticsReporter.formatDuration(startTime, endTime);
        // fromPage is read before the activity's from value for tab 4 is overwritten, so the exit
        // report carries the earlier source; a top tab X becomes X_全部.
        fromPage = mainActivity.getTabKeyAt(4);
        mainActivity.setFrom(topTab + "_" + allTabName, 4);
        StatisticsReporter.reportPage(getPage(), "退出页面", new StatisticsParams().setToptab(topTab)
                .setType(DataFragmentUtils.getSportTypeByName(topTab))
                .setFrom(fromPage)
                .setTab(allTabName)
                .setDuration(duration));
    }

    private String getPage() {
        return "数据频道";
    }
}
