/*
 * Shows a pull-to-refresh list of recommendations whose data source is filtered by a top menu and
 * a sub-menu, and reports page-enter, page-exit and item-exposure statistics. onCreateViewLazy
 * reads the arguments, and initViews wires the layout manager, MVC helper, adapter, data source
 * and state listener before the first refresh. Menu clicks and the filter panel's save button
 * change the data source's selection and then refresh. The adapter's tab bar is pinned into
 * contentLayout once the list scrolls past its first row. The firstLoad flag holds back all page
 * statistics until the first refresh completes, and startTime links each start report to the next
 * stop report.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.GuessMainTypeDataSource;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;
import com.valrilio.az.entries.guess.GuessRefreshData;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessMainTabAdapter;
import com.valrilio.az.ui.adapters.guess.GuessRecommendListAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.guess2.cell.GuessRecommendFilterCell;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.recycler.ScrollTopLayoutManager;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessRecommendFragment extends LazyFragment {

    /**
     * Argument key for the source label; the tab name travels separately under "extra_params1".
     */
    public static final String EXTRA_FROM = "from";

    private FrameLayout contentLayout;
    private RecyclerView recyclerView;
    private GuessRecommendFilterCell filterCell;

    private ListMvcHelper<GuessMainTypeEntity.DataBean> mvcHelper;
    private GuessRecommendListAdapter adapter;
    private GuessMainTypeDataSource dataSource;
    private GuessNewUserEntryView newUserEntryView;
    private LinearLayoutManager layoutManager;
    private RecyclerViewStaticsHelper staticsHelper;

    /**
     * Set on every startStatistics call; stopStatistics measures the visit duration from it, and
     * onResumeLazy hands it to the adapter.
     */
    private long startTime;
    private String from;
    /**
     * Plan label taken from the first item of the first refreshed list; it stays null if that list
     * was null or empty.
     */
    private String abTest;
    private String tabName;
    /**
     * Source remembered between visits when this fragment is the first tab of MainActivity; null
     * until startStatistics sees a different first tab.
     */
    private String lastFrom;

    /**
     * True until the first onEndRefresh; while it is true, startStatistics only stamps startTime
     * and stopStatistics does nothing.
     */
    private boolean firstLoad = true;

    private final OnStateChangeListener<GuessMainTypeEntity.DataBean> stateChangeListener = new OnStateChangeListener<GuessMainTypeEntity.DataBean>() {

        @Override
        public void onStartRefresh(IDataAdapter<GuessMainTypeEntity.DataBean> adapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<GuessMainTypeEntity.DataBean> adapter, GuessMainTypeEntity.DataBean data) {
            // On the first completed refresh the plan is captured and firstLoad is cleared before
            // startStatistics runs, so this call sends the entry report that onResumeLazy skipped
            // while data was still loading.
            if (firstLoad) {
                firstLoad = false;
                if (data != null && !CollectionUtils.isEmpty(data.list)) {
                    abTest = data.list.get(0).getAb();
                }
                startStatistics();
            }
            // Visible rows may have changed, so pending exposures are flushed after every refresh
            // and load-more.
            if (staticsHelper != null) {
                staticsHelper.flush();
            }
            // A refresh that rebuilds the header also clears the previous sub-menu choice and
            // passes the new logo to the new-user entry view.
            if (data != null && data.refreshHeader) {
                if (filterCell != null) {
                    filterCell.resetSelection();
                }
                newUserEntryView.setUp(data.logo);
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<GuessMainTypeEntity.DataBean> adapter) {

        }

        @Override
        public void onEndLoadMore(IDataAdapter<GuessMainTypeEntity.DataBean> adapter, GuessMainTypeEntity.DataBean data) {
            if (staticsHelper != null) {
                staticsHelper.flush();
            }
        }
    };

    private final GuessMainTabAdapter.OnMenuClickListener menuListener = new GuessMainTabAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(GuessMainTypeEntity.DataBean.MenuBean menuBean) {
            if (menuBean != null) {
                StatisticsReporter.reportClick("主页_专家频道", "彩种筛选", new StatisticsParams()
                        .setFrom(from)
                        .setTab(menuBean.name));
            }
            // The selection is set on the data source before refresh() so the reload uses the new
            // menu; the filter panel is reset because its sub-menu choice belonged to the previous
            // menu.
            if (menuBean != null && dataSource != null && mvcHelper != null) {
                // 刷新列表
                dataSource.selectMenu(menuBean.value);
                if (filterCell != null) {
                    filterCell.resetSelection();
                }
                mvcHelper.refresh();
            }
            // Runs even for a null menu, so any click on a top menu closes the filter panel.
            hideFilterCell();
        }

        @Override
        public void onSubMenuClick(GuessMainTypeEntity.DataBean.MenuBean menuBean, List<GuessMainTypeEntity.DataBean.SubMenuBean> subMenuBeans) {
            if (recyclerView != null && adapter != null) {
                // Scrolling to position 1 moves row 0 out of the first visible slot, which makes
                // scrollListener pin the tab bar above the list.
                if (adapter.getItemCount() >= 1) {
                    recyclerView.smoothScrollToPosition(1);
                }
            }
            // Toggles the panel: a hidden (GONE) panel is shown with this menu's sub-menus, and a
            // visible one is closed.
            if (filterCell.getVisibility() == View.GONE) {
                showFilterCell(menuBean, subMenuBeans);
            } else {
                hideFilterCell();
            }
        }
    };

    /**
     * Pins the adapter's tab bar while the first visible position is 1 or more, and puts it back
     * into the list at position 0. For example, first = 3 calls showFilterBar and first = 0 calls
     * hideFilterBar.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            if (adapter != null && layoutManager != null) {
                int first = layoutManager.findFirstVisibleItemPosition();
                if (first >= 1) {
                    showFilterBar();
                } else {
                    hideFilterBar();
                }
            }
        }
    };

    /**
     * Reloads the list on any account switch or logout, as data may depend on the signed-in user.
     */
    private final AccountManager.Listener refreshListener = new AccountManager.Listener(){
        @Override
        public void onAccountChanged(String destAccountName) {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }

        @Override
        public void onLogout() {
            if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }
    };

    /**
     * The tab name is stored under a literal key that onCreateViewLazy reads back with the same
     * string.
     */
    public static GuessRecommendFragment newInstance(String from, String tabName) {
        Bundle bundle = new Bundle();
        GuessRecommendFragment view = new GuessRecommendFragment();
        bundle.putString(EXTRA_FROM, from);
        bundle.putString("extra_params1", tabName);
        view.setArguments(bundle);
        return view;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_guess_recommend);

        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString(EXTRA_FROM);
            tabName = bundle.getString("extra_params1");
        }
        initViews();
        // The isRegistered check prevents a duplicate-registration error if the view is created
        // again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AccountManager.addListener(refreshListener);
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        AccountManager.removeListener(refreshListener);
        if (staticsHelper != null) {
            staticsHelper.release();
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        // The exit report is sent before the panel is hidden, and it uses the startTime from the
        // matching startStatistics call.
        stopStatistics();
        hideFilterCell();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // The adapter receives startTime before startStatistics updates it, so it gets the
        // previous visit's start (0 on the first resume).
        if (adapter != null) {
            adapter.setRefreshTime(startTime);
        }
        startStatistics();
    }

    public void initViews() {
        contentLayout = (FrameLayout) findViewById(R.id.fl_tab_content);
        filterCell = (GuessRecommendFilterCell) findViewById(R.id.mGuessRecommendFilterCell);
        filterCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilterCell();
            }
        });
        PullToRefreshRecylerview pullToRefreshRecylerview = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecyclerview);
        recyclerView = pullToRefreshRecylerview.getRefreshableView();
        recyclerView.addOnScrollListener(scrollListener);
        layoutManager = new ScrollTopLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Adapter, data source and state listener are all attached before refresh(), so the first
        // load's result reaches stateChangeListener.
        mvcHelper = MvcHelperFactory.create(pullToRefreshRecylerview);
        adapter = new GuessRecommendListAdapter(getContext(), from, tabName, null, menuListener, "专家频道_推荐");
        mvcHelper.setAdapter(adapter);
        // The data source starts from the parent's menu entity only when the parent is a
        // GuessMainTypeFragment; otherwise it gets null.
        dataSource = new GuessMainTypeDataSource(getParentFragment() instanceof GuessMainTypeFragment
                ? ((GuessMainTypeFragment) getParentFragment()).getMenuEntity() : null);
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setOnStateChangeListener(stateChangeListener);
        mvcHelper.refresh();
        // The statistics helper is created after the first refresh is started, which is why the
        // state listener checks staticsHelper for null.
        staticsHelper = new RecyclerViewStaticsHelper(pullToRefreshRecylerview.getRefreshableView(),
                tabName, getFrom(), "主页_专家频道");
        staticsHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
            @Override
            public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
                List<RecyclerViewStaticsHelper.ExposureItem> items = new ArrayList<>();
                if (layoutManager == null || staticsHelper == null) {
                    return items;
                }
                // Maps the visible range to adapter items by subtracting the header count. With
                // one header and rows 0..4 visible, items 0..3 are checked and reported with
                // positions "1" to "4". Items whose id is already marked exposed are skipped, so
                // each id is reported once.
                int p1 = layoutManager.findFirstVisibleItemPosition();
                int p2 = layoutManager.findLastVisibleItemPosition();
                for (int i = p1; i <= p2; i++) {
                    if (adapter != null && i >= adapter.getHeadSize()) {
                        int position = i - adapter.getHeadSize();
                        GuessSaishiEntry saishiEntry = adapter.getItem(position);
                        if (saishiEntry != null && !staticsHelper.hasExposed(saishiEntry.getId())) {
                            staticsHelper.markExposed(saishiEntry.getId());
                            RecyclerViewStaticsHelper.ExposureItem item = new RecyclerViewStaticsHelper.ExposureItem();
                            item.position = String.valueOf(position + 1);
                            item.id = saishiEntry.getId();
                            item.plan = saishiEntry.getAb();
                            items.add(item);
                        }
                    }
                }
                return items;
            }
        });
        newUserEntryView = (GuessNewUserEntryView) findViewById(R.id.guess_new_user);
        newUserEntryView.setFrom(getStatsPageName());
    }

    public void showFilterBar() {
        // Acts only when nothing is pinned yet. The tab layout is detached from its current parent
        // first, since an Android view can have only one parent; that parent's other children are
        // removed with it.
        if (contentLayout.getChildCount() == 0) {
            LinearLayout layout = adapter.getTabLayout();
            if (layout != null) {
                if (layout.getParent() != null) {
                    ((ViewGroup) layout.getParent()).removeAllViews();
                }
                contentLayout.removeAllViews();
                contentLayout.addView(layout);
            }
        }
    }

    public void hideFilterBar() {
        // Empties the pinned slot and lets the adapter put the tab layout back into its own
        // header.
        if (contentLayout.getChildCount() > 0) {
            contentLayout.removeAllViews();
            adapter.reattachTabLayout();
        }
    }

    public void showFilterCell(GuessMainTypeEntity.DataBean.MenuBean menuBean, List<GuessMainTypeEntity.DataBean.SubMenuBean> menutabs) {
        if (filterCell == null) {
            return;
        }
        // Returns early so a second request while the panel is open neither replaces the save
        // listener nor schedules another show.
        if (filterCell.getVisibility() == View.VISIBLE) {
            return;
        }
        filterCell.setOnSaveListener(new GuessRecommendFilterCell.OnSaveListener() {
            @Override
            public void onSave(String subMenu, String menuTitle) {
                StatisticsReporter.reportClick("主页_专家频道", "玩法筛选", new StatisticsParams()
                        .setFrom(from)
                        .setTab(menuTitle));
                // Stores the chosen sub-menu on the data source, closes the panel, then reloads
                // with the new filter.
                dataSource.selectSubMenu(subMenu);
                hideFilterCell();
                if (mvcHelper != null) {
                    mvcHelper.refresh();
                }
            }
        });
        // With an empty or null sub-menu list the panel is not set up again and keeps whatever
        // content it had before.
        if (menutabs != null && menutabs.size() > 0) {
            filterCell.setUp(menuBean != null ? menuBean.value : null, filterSubMenus(menuBean, menutabs));
        }
        // The panel appears 100 ms later, giving smoothScrollToPosition time to start. If the list
        // is still at row 0 by then, the tab bar is pinned so it shows next to the panel.
        filterCell.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (filterCell != null) {
                    filterCell.setVisibility(View.VISIBLE);
                }
                if (adapter != null) {
                    adapter.setTabsVisible(true);
                    if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                        showFilterBar();
                    }
                }
            }
        }, 100);
    }

    /**
     * Keeps the sub-menus whose type equals the menu's value, or all of them when the menu is set
     * to show all. For example, with menu value "a" and types [a, b, a], the result is two items.
     * Null entries are dropped.
     */
    public List<GuessMainTypeEntity.DataBean.SubMenuBean> filterSubMenus(GuessMainTypeEntity.DataBean.MenuBean menuBean, List<GuessMainTypeEntity.DataBean.SubMenuBean> subMenuBeans) {
        List<GuessMainTypeEntity.DataBean.SubMenuBean> subMenuList = new ArrayList<>();
        String menuKey = menuBean != null ? menuBean.value : null;
        boolean isShowAll = menuBean != null ? menuBean.isShowAll() : false;
        for (int i = 0; i < subMenuBeans.size(); i++) {
            GuessMainTypeEntity.DataBean.SubMenuBean item = subMenuBeans.get(i);
            if (item != null && (isShowAll || TextUtils.equals(item.type, menuKey))) {
                subMenuList.add(item);
            }
        }
        // When nothing matches, the full list is used instead, so the panel is never set up empty
        // from a non-empty input.
        if (subMenuList.isEmpty()) {
            subMenuList.addAll(subMenuBeans);
        }
        return subMenuList;
    }

    public void hideFilterCell() {
        // Also resets the adapter's tab state. When the list is at row 0, the pinned bar is
        // returned to the list, because only scrolling would otherwise move it back.
        if (filterCell != null && filterCell.getVisibility() == View.VISIBLE) {
            filterCell.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.setTabsVisible(false);
            if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                hideFilterBar();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GuessRefreshData data) {
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    private void startStatistics() {
        // startTime is stamped even before the first load, so the first exit duration counts from
        // the last start.
        startTime = System.currentTimeMillis();
        if (firstLoad) return;
        if (getActivity() instanceof MainActivity) {
            String tab = ((MainActivity) getActivity()).getTabKeyAt(0);
            // when the first tab is this one, report the source remembered before
            String from1 = tab;
            // Inside MainActivity, the first tab's key is the source. When that key equals this
            // tab's name, the remembered lastFrom is reported instead; otherwise the key is
            // remembered in lastFrom.
            if (TextUtils.equals(tab, tabName)) {
                from1 = lastFrom;
            } else {
                lastFrom = tab;
            }
            StatisticsReporter.reportPage("主页_专家频道", "进入页面", new StatisticsParams()
                    .setFrom(from1)
                    .setTab(tabName)
                    .setPlan(abTest));
        } else {
            StatisticsReporter.reportPage(getPage(), "进入页面", new StatisticsParams()
                    .setFrom(from)
                    .setTab(tabName)
                    .setPlan(abTest));
        }
    }

    /**
     * Sends the exit report with the elapsed time formatted by StatisticsReporter. Inside
     * MainActivity it also records this tab name as the activity's source at index 0.
     */
    public void stopStatistics() {
        if (firstLoad) return;
        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(startTime, endTime);
        if (getActivity() instanceof MainActivity) {
            String tab = ((MainActivity) getActivity()).getTabKeyAt(0);
            String from2 = lastFrom;
            // When the first tab is this one, the remembered lastFrom is reported; otherwise the
            // first tab's key is.
            if (TextUtils.equals(tab, tabName)) {
                from2 = lastFrom;
            } else {
                from2 = tab;
            }
            StatisticsReporter.reportPage("主页_专家频道", "退出页面", new StatisticsParams()
                    .setFrom(from2)
                    .setTab(tabName)
                    .setDuration(duration)
                    .setPlan(abTest));
            ((MainActivity) getActivity()).setFrom(tabName, 0);
        } else {
            StatisticsReporter.reportPage(getPage(), "退出页面", new StatisticsParams()
                    .setFrom(from)
                    .setTab(tabName)
                    .setDuration(duration)
                    .setPlan(abTest));
        }
    }

    private String getPage() {
        // Builds the page label from LabelDecoder's prefix and suffix around a fixed middle part.
        // It is used when the host is not MainActivity.
        return LabelDecoder.getPagePrefix() + "专家" + LabelDecoder.getPageSuffix();
    }

    public String getFrom() {
        // Source label passed to the statistics helper: fixed inside MainActivity, and the built
        // page label elsewhere.
        if (getActivity() instanceof MainActivity) {
            return "主页频道_专家";
        }
        return getPage();
    }

    public String getStatsPageName() {
        // Page label given to the new-user entry view, chosen the same way as in getFrom but with
        // a different fixed string.
        if (getActivity() instanceof MainActivity) {
            return "主页_专家频道";
        }
        return getPage();
    }
}
