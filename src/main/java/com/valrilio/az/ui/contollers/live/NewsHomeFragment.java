/*
 * Shows the home news feed as a scrollable row of section tabs above a pull-to-refresh list.
 * Sections are loaded from SectionDao and merged, then shown by SectionTabAdapter. Choosing a tab
 * or changing sections in the pop window sets the data source label, swaps the item filter and
 * empty view through handleLoadData, and reloads through the ListMvcHelper. NewsListAdapter2 is
 * wrapped by AdvWrapperAdapter, and that wrapper is what the helper displays and what item clicks
 * read. A state listener chains extra load-more calls while the list is short. Page enter and exit
 * analytics are sent on start, stop, refresh and tab switches.
 */
package com.valrilio.az.ui.contollers.live;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.db.tables.SectionCustiom;
import com.valrilio.az.biz.net.section.BaseFeedLoader;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.dao.SectionDao;
import com.valrilio.az.biz.net.news.SportsNewsDataSource;
import com.valrilio.az.entries.BaseEntity;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.config.section.SectionItemLabel;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.NewsListAdapter;
import com.valrilio.az.ui.adapters.NewsListAdapter2;
import com.valrilio.az.ui.contollers.common.ActionButtonBase;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.SectionPopWindow;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailLauncher;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.NewsWeiboDetailActivity;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.image.GifPreviewActivity;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.news.NewsContentCache;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.scroll.OnScrollListenerBase;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.PreLoadHelper;
import com.valrilio.app.utils.PreferenceUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.ui.adapters.adv.AdvWrapperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose listener fields all use members assigned in onCreateViewLazy, so none of them
 * should fire before that method has run.
 */
public class NewsHomeFragment extends LazyFragment implements TabScrollable {
    private ScrollIndicatorView indicatorView;
    private ImageView moreButton;
    private SectionPopWindow sectionPopWindow;
    private PullToRefreshListView pullRefreshList;
    private ListView listView;
    /**
     * sectionList holds the tabs on screen and is replaced when the pop window reports changes;
     * sectionListCopy keeps the stored list from loadSections, and both are passed to the pop
     * window.
     */
    List<SectionCustiom> sectionList = new ArrayList<>();
    List<SectionCustiom> sectionListCopy = new ArrayList<>();

    /**
     * Drives refresh and load-more with dataSource and advAdapter; created in onCreateViewLazy and
     * destroyed in onDestroyViewLazy.
     */
    private ListMvcHelper<ArrayList<NewsInfoItem>> loadController;
    private NewsListAdapter2 newsAdapter;
    /**
     * List positions from item clicks are resolved through this wrapper, not through newsAdapter
     * directly.
     */
    private AdvWrapperAdapter advAdapter;
    private SportsNewsDataSource dataSource;
    /**
     * Decides whether each tab shows its red dot and wraps tab selection events before they reach
     * itemSelectedListener.
     */
    private IndicatorRedDotController notifyHelper;
    private SectionTabAdapter tabAdapter;
    private SectionDao sectionDao;
    private View splitView;
    private Handler handler = new Handler();

    private DislikeReasonDialog blackListPopup;

    /**
     * onActivityResult reloads the list only when this request returns result code 101.
     */
    public final static int REQUEST_CODE_BLACK_LIST = 289;
    private String tabLabel;

    /**
     * Key under which sections are stored, loaded and edited in SectionDao and the pop window.
     */
    private static String sectionKey = "main";

    private String currentTab = null;
    private SectionItemLabel sectionLabel;
    /**
     * Set from ScreenUtils2.isSectionBlacked for the current label; when true, the adapter hides
     * close buttons and removing the last item does not show the empty view.
     */
    private boolean isDefaultSection = false;

    /**
     * 弹出不感兴趣弹窗，选择后从列表中删除对应条目
     */
    NewsListAdapter.OnItemClickListener adapterListener = new NewsListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, final NewsInfoItem item) {
            // Items with no label get no dialog.
            if (item == null || TextUtils.isEmpty(item.label)) {
                return;
            }
            // Closes any dialog still showing before its reference is replaced, so at most one is
            // open.
            if (blackListPopup != null && blackListPopup.isShowing()) {
                blackListPopup.dismiss();
            }
            blackListPopup = new DislikeReasonDialog(getActivity(), view, pullRefreshList, item.model, item.url, item.createtime, item.label);
            blackListPopup.setSaishiId(item.match_id);
            blackListPopup.setStatisticsParams(new StatisticsParams().setBlackList(getFrom(), item.url, item.type, null, EntityFieldResolver.modelToName(item.model), item.model, item.title));
            blackListPopup.setCallback(new DislikeReasonDialog.DislikeCallback() {
                @Override
                public void onBlacklistSaved() {
                    // Runs once the blacklist entry is saved and removes the rows that match the
                    // chosen item's url.
                    if (newsAdapter != null) {
                        newsAdapter.removeItemsByUrl(item.url);
                        if (!isDefaultSection && newsAdapter.isEmpty()) {
                            showEmptyView();
                        }
                    }
                }
            });
        }
    };

    /**
     * Read again from tab 0 of the main activity each time statistics start or stop.
     */
    String statisticsSource = null;

    private long startTime;
    /**
     * Makes only the first onFragmentStartLazy send a page entry report; later entries are also
     * sent from onStartRefresh.
     */
    boolean firstStart = true;
    /**
     * Set when an item is opened, after stopStatistics has already reported the exit, so
     * onFragmentStopLazy does not report it a second time; cleared on the next start.
     */
    private boolean isFromDetail = false;
    /**
     * Stored by scrollToTopAndRefresh, sent with the pull-refresh event, then reset to 0 when each
     * refresh starts.
     */
    private int refreshType;
    private MainActivity mainActivity;
    private NewsContentCache.NewsPreLoader newsHelper;

    /**
     * Works on a local copy of the controller field and shows the loading view's empty state, if
     * there is a loading view.
     */
    private void showEmptyView() {
        ListMvcHelper<ArrayList<NewsInfoItem>> controller = loadController;
        if (controller != null) {
            MvcHelperFactory.LoadingViewFactory loadView = controller.getLoadView();
            if (loadView != null) {
                loadView.showEmpty();
            }
        }
    }

    /**
     * Builds the source string from the currently selected tab; for a tab labelled "关注" it returns
     * "首页_新闻_关注".
     */
    private String getFrom() {
        SectionCustiom section = null;
        if (tabAdapter != null && indicatorView != null) {
            section = tabAdapter.getSection(indicatorView.getCurrentItem());
        }
        return "首页_新闻_" + section.getLabel();
    }

    /**
     * Sends a page entry report for the current label; does nothing until mainActivity is set near
     * the end of onCreateViewLazy, and never does anything if the host is not MainActivity.
     */
    private void startStatistics() {
        if (mainActivity == null) {
            return;
        }
        statisticsSource = mainActivity.getTabKeyAt(0);
        StatisticsParams params = new StatisticsParams("新闻", statisticsSource, null, dataSource.getLabel(), 0);
        Analytics.reportPage("主页频道", "进入页面", params);
    }

    /**
     * Duration runs from startTime, set in onFragmentStartLazy, to now; after the exit report, the
     * main activity's source is set to "新闻_" plus the label.
     */
    private void stopStatistics() {
        if (mainActivity == null) {
            return;
        }
        long leaveTime = System.currentTimeMillis();
        String durationStr = Analytics.formatDuration(startTime, leaveTime);
        statisticsSource = mainActivity.getTabKeyAt(0);
        StatisticsParams params = new StatisticsParams("新闻", statisticsSource, durationStr, dataSource.getLabel(), 0);
        Analytics.reportPage("主页频道", "退出页面", params);
        mainActivity.setFrom("新闻_" + dataSource.getLabel(), 0);
    }

    /**
     * With no tabs, returns position 0 and "全部". If nothing is stored under sectionKey, it uses
     * the config's default_p; for example, default_p 2 gives position 2 and the third tab's label.
     * Otherwise it returns the first tab.
     */
    private DefaultLabel getDefaultLabel() {
        SectionCustiom sectionCustiom = tabAdapter.getFirstSection();
        if (sectionCustiom == null) {
            return new DefaultLabel(0, "全部");
        }
//        如果本地没有存储栏目，则使用配置中的默认值
        if (sectionDao.findSectionsByKey(sectionKey).isEmpty()) {
            int position = ConfigManager.getConfig().all_sections.sections.labels.main.default_p;
            SectionCustiom section = tabAdapter.getSection(position);
            return new DefaultLabel(position, section.getLabel());
        } else {
            return new DefaultLabel(0, sectionCustiom.getLabel());
        }
    }

    /**
     * 控制 tabbar 的点点 提醒
     */
    public class SectionTabAdapter extends Indicator.IndicatorAdapter {
        /**
         * Replaced as a whole by setSections, so callers must call notifyDataSetChanged
         * afterwards, as onSectionsChanged does.
         */
        public List<SectionCustiom> sections = new ArrayList<SectionCustiom>();

        public void setSections(List<SectionCustiom> sections) {
            this.sections = sections;
        }

        @Override
        public int getCount() {
            return sections.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // Recycled views are reused, so every state below is set again on each call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_data_top_notify, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tab);
            textView.setText(sections.get(position).getLabel());
            final int space12 = (int) getResources().getDimension(R.dimen.space_12);
            // Padding is reset for every position so that a recycled view from the last tab does
            // not keep its wide right padding.
            convertView.setPadding(space12, 0, space12, 0);
            convertView.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.bg_color_f7f9fb_121212));
            // 最后一个tab加个右边距
            if (position + 1 == sections.size()) {
                // Only the last tab gets four times the space on its right; if space_12 were 12px,
                // that would be 48px on the right and 12px on the left.
                convertView.setPadding(space12, 0, 4 * space12, 0);
            }
            View notifyIv = convertView.findViewById(R.id.iv_notify);
            // The red dot shows only when notifyHelper reports a new version for this label;
            // otherwise it is hidden, which also clears it on recycled views.
            if (notifyHelper != null && notifyHelper.hasNewVersion(sections.get(position).getLabel())) {
                notifyIv.setVisibility(View.VISIBLE);
            } else {
                notifyIv.setVisibility(View.GONE);

            }
            return convertView;
        }

        public SectionCustiom getFirstSection() {
            if (sections == null || sections.size() == 0) {
                return null;
            }
            return sections.get(0);
        }

        /**
         * Returns null when the list is null or the position is at or past its size.
         */
        public SectionCustiom getSection(int position) {
            if (sections != null && position < sections.size()) {
                return sections.get(position);
            } else {
                return null;
            }
        }

        /**
         * Returns the first matching index and falls back to 0, so an unknown label selects the
         * first tab.
         */
        public int indexOfLabel(String label) {
            for (int i = 0; i < sections.size(); i++) {
                if (TextUtils.equals(label, sections.get(i).getLabel())) {
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * Must run after newsAdapter is built, because the wrapper takes that adapter.
     */
    private void initAdvAdapter() {
        advAdapter = new AdvWrapperAdapter<>(getActivity());
        advAdapter.setAdapter(newsAdapter);
    }

    /**
     * Registered in onCreateViewLazy and unregistered in onDestroyViewLazy; only the news
     * font-size key reloads the font scale and redraws the rows.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("detail_int_news_fontsize".equals(key)) {
                newsAdapter.loadFontScale();
                newsAdapter.notifyDataSetChanged();
            }
        }
    };

    public Statistics getPageStatistics() {
        return new Statistics("首页界面", "新闻");
    }

    /**
     * Does nothing before the view is created or after the controller is cleared.
     */
    public void loadMoreData() {
        if (loadController != null) {
            loadController.loadMore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the feed after the blacklist screen returns result code 101, since entries may
        // have been hidden there.
        if (requestCode == REQUEST_CODE_BLACK_LIST && resultCode == 101) {
            if (loadController != null) {
                loadController.refresh();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newsAdapter != null) {
            newsAdapter.refresh();
        }
    }

    /**
     * Handles a label tapped in the pop window. It moves the tab indicator, switches the data
     * source label and close-button state, swaps the filter and empty view, then forces a load.
     */
    SectionPopWindow.OnLabelSelectedListener sectionClickListener = new SectionPopWindow.OnLabelSelectedListener() {
        @Override
        public void onLabelSelected(String label) {
            int index = tabAdapter.indexOfLabel(label);
            indicatorView.setCurrentItem(index, true);
            dataSource.setLabel(label);
            isDefaultSection = ScreenUtils2.isSectionBlacked(dataSource.getLabel());
            newsAdapter.setHideCloseButton(isDefaultSection);
            handleLoadData(label);
            loadController.loadData(true);
        }
    };

    SectionPopWindow.OnSectionsChangedListener sectionChangeListener = new SectionPopWindow.OnSectionsChangedListener() {
        @Override
        public void onSectionsChanged(List<SectionCustiom> customs, int position) {
            // Copies the pop window's list into a new list instead of keeping its reference.
            sectionList = new ArrayList<>();
            sectionList.addAll(customs);
            //设置indicate
            tabAdapter.setSections(sectionList);
            tabAdapter.notifyDataSetChanged();
            indicatorView.setCurrentItem(position, true);
            SectionCustiom sectionCustiom = tabAdapter.getSection(position);
            // Falls back to "全部" when the position is outside the new tab list.
            String tabLabel = (sectionCustiom == null) ? "全部" : sectionCustiom.getLabel();
            dataSource.setLabel(tabLabel);
            isDefaultSection = ScreenUtils2.isSectionBlacked(dataSource.getLabel());
            newsAdapter.setHideCloseButton(isDefaultSection);
            loadController.refresh();
        }
    };

    /**
     * Order matters here. Sections load before the tab adapter, and the tab adapter is set before
     * getDefaultLabel reads it. newsAdapter exists before it is wrapped. dataSource and
     * loadController exist before handleLoadData uses them. The refresh comes last, once
     * everything is wired.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Defaults to "" when the argument is absent; it is later used as the GuessPayConfig
            // primary in onResumeLazy.
            tabLabel = getArguments().getString("intent_String_tab_lable", "");
        }
        sectionDao = new SectionDao(getApplicationContext());
        sectionLabel = ConfigManager.getConfig().all_sections.sections.labels.main;
        sectionListCopy = sectionDao.loadSections(sectionKey, sectionLabel);
        // The merged list is what the tabs show; the unmerged stored list stays in
        // sectionListCopy.
        sectionList = sectionDao.mergeSections(sectionListCopy);
        setContentView(R.layout.fragment_homenews);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.ptrPinnedHeaderListView);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        splitView = findViewById(R.id.v_split);
        moreButton = (ImageView) findViewById(R.id.more_iv);
        listView = pullRefreshList.getRefreshableView();
        listView.setDivider(ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.listview_divider_inset_15));
        notifyHelper = new IndicatorRedDotController(5);
        tabAdapter = new SectionTabAdapter();
        tabAdapter.setSections(sectionList);
        indicatorView.setAdapter(tabAdapter);
        DefaultLabel defaultLabel = getDefaultLabel();
        isDefaultSection = ScreenUtils2.isSectionBlacked(defaultLabel.label);
        newsAdapter = new NewsListAdapter2(getActivity(), inflater, null, isDefaultSection) {
            @Override
            public void notifyDataChanged(ArrayList<NewsInfoItem> result, boolean isLoadMore) {
                super.notifyDataChanged(result, isLoadMore);
            }
        };
        initAdvAdapter();
        loadController = MvcHelperFactory.createListHelper(pullRefreshList);
        // dataSource is assigned inline here and must exist before setLabel and handleLoadData
        // below.
        loadController.setDataSource(dataSource = new SportsNewsDataSource(getActivity()));
        // Tells the red-dot controller which tab starts selected before the indicator is bound to
        // it.
        notifyHelper.onPageSelected(defaultLabel.position);
        indicatorView.setCurrentItem(defaultLabel.position, true);
        dataSource.setLabel(defaultLabel.label);
        loadController.setAdapter(advAdapter);
        newsHelper = new NewsContentCache.NewsPreLoader(getContext());
        // The preloader wraps stateChangeListener, so the auto-fill and analytics callbacks run
        // through it.
        loadController.setOnStateChangeListener(newsHelper.wrapListener(loadController, stateChangeListener));
        handleLoadData(defaultLabel.label);
        newsAdapter.setHideCloseButton(isDefaultSection);
        PreLoadHelper.attach(loadController);
        loadController.addOnScrollListener(new OnScrollListenerBase() {
            @Override
            public void onScrollStarted() {
            }

            @Override
            public void onScrollEnded() {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
            }
        });
        // Here the adapter gets the bare label, whereas tab switches later set "首页_新闻_" plus the
        // label.
        currentTab = dataSource.getLabel();
        newsAdapter.setTabName(currentTab);
        moreButton.setOnClickListener(moreClickListener);
        pullRefreshList.setOnItemClickListener(itemClickListener);
        // Tab taps go through notifyHelper's delegating listener, which forwards them to
        // itemSelectedListener.
        IndicatorRedDotController.DelegatingIndicatorListener delegtingListener = notifyHelper.bindIndicator(indicatorView, null, new IndicatorViewPager.OnIndicatorItemSelectedListener() {
            @Override
            public void onItemSelected(View v, int position, int preSelected) {
                itemSelectedListener.onItemSelected(v, position, preSelected);
            }
        });
        // set listener
        indicatorView.setOnItemSelectListener(delegtingListener);
        LocalStorageProvider.settingsStorage().register(prefChangeListener);
        newsAdapter.setOnItemClickListener(adapterListener);
        // Records a view event for the first tab shown.
        PreferenceUtils.recordEvent(getContext(), "新闻_" + defaultLabel.label + "_pv");
        // mainActivity stays null for other hosts, so the statistics methods return early.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        // First load, started only after the label, filter, adapter and listeners are all set.
        loadController.refresh();
    }

    /**
     * Ignored while a refresh is running; otherwise stores refreshType for the pull-refresh report
     * in onStartRefresh.
     */
    @Override
    public void scrollToTopAndRefresh(int refreshType) {
        if (loadController != null && !loadController.isRefreshing()) {
            this.refreshType = refreshType;
            loadController.loadData(true);
        }
    }

    /**
     * Releases the controller and unregisters the preference listener and the attention listener,
     * which handleLoadData may have added.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        loadController.destory();
        newsAdapter.clearCountHelpers();
        LocalStorageProvider.settingsStorage().unregister(prefChangeListener);
        AttentionManager.removeListener(attentionListener);
    }

    /**
     * Added only for the "关注" and "微博" labels; reloads the feed when AttentionManager reports a
     * change.
     */
    private AttentionManager.OnChangeListener attentionListener = new AttentionManager.OnChangeListener() {
        @Override
        public void onChanged(boolean isLogin) {
            loadController.refresh();
        }
    };

    /**
     * Switches the feed to the selected tab. On a real switch, onFragmentStopLazy first sends the
     * exit report for the old tab, unless an item was just opened.
     */
    Indicator.OnItemSelectedListener itemSelectedListener = new Indicator.OnItemSelectedListener() {
        @Override
        public void onItemSelected(View v, int position, int preSelect) {
            if (tabAdapter != null) {
                SectionCustiom tab = tabAdapter.getSection(position);
                // Positions outside the tab list are ignored.
                if (tab == null) {
                    return;
                }
                if (preSelect != -1) {
                    onFragmentStopLazy();
                }
                // Captured before setLabel so the entry report below carries the previous tab as
                // well as the new one.
                String oldLabel = dataSource.getLabel();
                PreferenceUtils.recordEvent(getContext(), "新闻_" + tab.getLabel() + "_pv");
                dataSource.setLabel(tab.getLabel());
                isDefaultSection = ScreenUtils2.isSectionBlacked(dataSource.getLabel());
                newsAdapter.setHideCloseButton(isDefaultSection);
                handleLoadData(dataSource.getLabel());
                loadController.loadData(true);
                if (preSelect != -1) {// 第0次不发
                    Analytics.reportPage("主页频道", "进入页面", new StatisticsParams("新闻", oldLabel, null, dataSource.getLabel(), 0));
                }
                // update tracker, from
                if (mainActivity != null && dataSource != null) {
                    mainActivity.setFrom("新闻_" + dataSource.getLabel(), 0);
                }
                if (newsAdapter != null) {
                    newsAdapter.setTabName("首页_新闻_" + dataSource.getLabel());
                }
            }
        }
    };

    /**
     * Opens the section editor with the current and stored lists, the config's unmovable count and
     * init value, and the current tab checked; its two listeners feed changes back into this
     * fragment.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == moreButton) {
                SectionItemLabel origin = ConfigManager.getConfig().all_sections.sections.labels.main;
                sectionPopWindow = new SectionPopWindow(getActivity(), sectionKey, sectionList, sectionListCopy, origin.unmovable.size(), origin.init);
                sectionPopWindow.setSectionCustiomListener(sectionChangeListener);
                sectionPopWindow.setCheckedPostion(indicatorView.getCurrentItem());
                sectionPopWindow.setOnClickDataListener(sectionClickListener);
                BottomPopup.with(getActivity())
                        .setPopupView(sectionPopWindow)
                        .setPopupListener((BottomPopup.PopupListener) null)
                        .show();
            }
        }
    };

    /**
     * Reset to 0 at the end of each refresh. "loadMoreCount++ < 5" lets counts 0 through 4 pass,
     * so at most five load-more calls follow the one started after a refresh, six in all while the
     * list stays under 10 items.
     */
    private int loadMoreCount = 0;
    private OnStateChangeListener<ArrayList<NewsInfoItem>> stateChangeListener = new OnStateChangeListener<ArrayList<NewsInfoItem>>() {

        @Override
        public void onStartRefresh(IDataAdapter<ArrayList<NewsInfoItem>> adapter) {
            // A page entry report is sent on every refresh start.
            startStatistics();
            // The pull-refresh event is sent only when the list already has rows, so the very
            // first load is not counted.
            if (!adapter.isEmpty() && tabAdapter != null && indicatorView != null) {
                SectionCustiom section = tabAdapter.getSection(indicatorView.getCurrentItem());
                String content = section.getLabel();
                Analytics.reportEvent("事件", "下拉刷新",
                        new StatisticsParams("主页频道", refreshType, "新闻", content, null));
            }
            refreshType = 0;
        }

        @Override
        public void onEndRefresh(IDataAdapter<ArrayList<NewsInfoItem>> adapter, ArrayList<NewsInfoItem> result) {
            // Auto-fill runs only for a non-null result with a network connection; a refresh
            // leaving fewer than 10 items starts one load-more.
            if (result != null && NetworkUtils2.isConnected(getContext()) && newsAdapter != null) {
//                自动填充
                List<NewsInfoItem> data = newsAdapter.getData();
                loadMoreCount = 0;
                if (data.size() < 10 && loadController != null){
                    loadController.loadMore();
                }
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<ArrayList<NewsInfoItem>> adapter) {
            PreferenceUtils.recordPage(getApplicationContext(), "main_news_pull");
        }

        @Override
        public void onEndLoadMore(IDataAdapter<ArrayList<NewsInfoItem>> adapter, ArrayList<NewsInfoItem> result) {
            if (newsAdapter != null && result != null && NetworkUtils2.isConnected(getContext())) {
//                自动填充
                List<NewsInfoItem> data = newsAdapter.getData();
                // Each further load-more after a short page uses one of the five chained attempts
                // counted by loadMoreCount.
                if (data != null && data.size() < 10 && loadMoreCount++ < 5) {
                    if (loadController != null){
                        loadController.loadMore();
                    }

                }
            }
        }
    };

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        PreferenceUtils.recordPage(getApplicationContext(), "page_livelist_news");
        isFromDetail = false;
        startTime = System.currentTimeMillis();
        // The first start reports page entry here; later entries come from refreshes and tab
        // switches.
        if (firstStart) {
            startStatistics();
            firstStart = false;
        }
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Skips the exit report when opening an item has already sent it.
        if (!isFromDetail) {
            stopStatistics();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // With tabLabel "" this sets "频道".
        GuessPayConfig.setPrimary(tabLabel + "频道");
    }

    /**
     * Must run before a load, because the filter applies to the next request. "关注" adds a filter,
     * an action-button empty view and the attention listener. "微博" clears the filter but keeps
     * that empty view and listener. Any other label clears all three. getFrom reads the selected
     * tab, so the indicator should already point at the label.
     */
    public void handleLoadData(String label) {
        if (TextUtils.equals("关注", label)) {
            dataSource.setItemFilter(new SportsNewsDataSource.SportsLabelFilter(getApplicationContext()));
            loadController.setEmptyView(new ActionButtonBase(getActivity(), getFrom()) {
                @Override
                public View.OnClickListener getClickListener() {
                    // Wraps the base click so that each tap records an event and then runs the
                    // original action.
                    final View.OnClickListener baseOnclick = super.getClickListener();
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PreferenceUtils.recordEvent(NewsHomeFragment.this.getContext(), "click_videolist_attention_button");
                            baseOnclick.onClick(view);
                        }
                    };
                }
            });
            AttentionManager.addListener(attentionListener);
        } else if (TextUtils.equals("微博", label)) {
            dataSource.setItemFilter((BaseFeedLoader.NewsItemFilter) null);
            loadController.setEmptyView(new ActionButtonBase(getActivity(), getFrom()) {
                @Override
                public View.OnClickListener getClickListener() {
                    final View.OnClickListener baseOnclick = super.getClickListener();
                    return new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PreferenceUtils.recordEvent(NewsHomeFragment.this.getContext(), "click_videolist_attention_button");
                            baseOnclick.onClick(view);
                        }
                    };
                }
            });
            AttentionManager.addListener(attentionListener);
        } else {
            dataSource.setItemFilter((BaseFeedLoader.NewsItemFilter) null);
            loadController.setEmptyView(null);
            AttentionManager.removeListener(attentionListener);
        }
    }

    /**
     * Opens the tapped feed item by its model and records it. Rows that are not NewsInfoItem are
     * ignored. isFromDetail is set and the exit is reported before launching, so leaving the page
     * does not report twice.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object adapterItem = advAdapter.getItem(position);
            if (adapterItem != null && adapterItem instanceof NewsInfoItem) {
                isFromDetail = true;
                stopStatistics();
                OPRecord mOPRecord = null;
                SectionCustiom tab = tabAdapter.getSection(indicatorView.getCurrentItem());
                NewsInfoItem item = (NewsInfoItem) adapterItem;
                if ("news".equals(item.model)) {
                    DetailParam param = new DetailParam(2, item.url, item.pinglun, item.title, item.label);
                    mOPRecord = param.toOperationRecord(1);
                    DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity()).setDetailParam(param).setFrom("首页_新闻_" + tab.getLabel()).build());
                } else if ("video".equals(item.model)) {
                    DetailParam param = new DetailParam(1, item.url, item.pinglun, item.title, item.label);
                    // Tries an in-app page first; only when that is not handled does it launch the
                    // detail screen and create a history record.
                    if (!WebToAppPage.openLocalPage(getActivity(), param.getDetailUrl(), "首页_新闻_" + tab.getLabel())) {
                        mOPRecord = param.toOperationRecord(1);
                        DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity()).setDetailParam(param).setFrom("首页_新闻_" + tab.getLabel()).build());
                    }
                } else if ("web".equals(item.model)) {
                    // When the url is handled in-app, this returns at once, so no history record
                    // and no click event are sent.
                    if (WebToAppPage.openLocalPage(getActivity(), item.url, "首页_新闻_" + tab.getLabel())) {
                        return;
                    }
                    WebParameter param = new WebParameter();
                    param.setUrl(item.url);
                    Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                    intent.putExtra("web_parameter", param);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    mOPRecord = new OPRecord(1, 5, item.url, "", item.title, item.label, 0L, System.currentTimeMillis());
                } else if ("topic".equals(item.model)) {
                    Intent intent = new Intent(getActivity(), SubjectActivity.class);
                    intent.putExtra("intent_string_topicurl", item.url);
                    intent.putExtra("intent_string_from", "主页_新闻_专题");
                    startActivity(intent);
                    mOPRecord = new OPRecord(1, 4, item.url, "", item.title, item.label, 0L, System.currentTimeMillis());
                } else if ("gallery".equals(item.model)) {
                    Intent intent = new Intent(getApplicationContext(), GifPreviewActivity.class);
                    intent.putExtra("intent_gif_string_url", item.gallery_url);
                    intent.putExtra("intent_string_from", "首页_新闻_" + tab.getLabel());
                    startActivity(intent);
                } else if ("weibo".equals(item.model)) {
                    String weiboId = item.id;
                    Intent intent = new Intent(getActivity(), NewsWeiboDetailActivity.class);
                    intent.putExtra("intent_param_weibo_id", weiboId);
                    intent.putExtra("intent_param_from", "首页_新闻_" + tab.getLabel());
                    startActivity(intent);
                } else {
                    // Any other model opens the detail screen from the url alone.
                    DetailParam param = new DetailParam(item.url);
                    mOPRecord = param.toOperationRecord(1);
                    DetailLauncher.launch(new DetailLauncher.DetailLauncherBuilder().setContext(getActivity()).setDetailParam(param).setFrom("首页_新闻_" + tab.getLabel()).build());
                }
                // Saves the history record with the thumbnail, then re-binds the clicked row in
                // place through the wrapper.
                if (mOPRecord != null) {
                    OPRecordDao dao = new OPRecordDao(getApplicationContext());
                    dao.upsert(mOPRecord.setImg(item.thumbnail));
                    advAdapter.getView(position, view, parent);
                }
                StatisticsParams params = new StatisticsParams();
                params.url = item.url;
                params.type = item.type;
                params.tab = dataSource.getLabel();
                params.tag = item.tag;
                params.content_type = item.model;
                // Positions are reported from 1, so the first row (position 0) is sent as "1".
                params.list = String.valueOf(position + 1);
                params.title = item.title;
                Analytics.reportEvent("新闻频道", "点击新闻", params);
            }
        }
    };

    /**
     * Pairs a tab index with its label, as returned by getDefaultLabel for the initial selection.
     */
    public class DefaultLabel extends BaseEntity {
        public int position;
        public String label;

        public DefaultLabel(int position, String label) {
            this.position = position;
            this.label = label;
        }
    }
}
