/*
 * Runs the schedule channel's top bar and its pager of sub-tabs. bindViews must run first: it
 * picks one of two layouts, finds every view and reads the channel theme. loadData then builds the
 * visible section list, wires TabPagerAdapter into an IndicatorViewPager and picks the starting
 * tab. TabPagerAdapter turns each section label into a child fragment and a tab header with
 * rename, red dot and bubble tip. Page changes reach indicatorPageChangeListener, which reruns
 * updateTheme for the new label and records whether "全部" was left selected. Lifecycle callbacks
 * drive a MatchScoreWatcher and the bubble popup, and the click listener opens search, the channel
 * menu or the section editor.
 */
package com.valrilio.az.ui.contollers.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.SectionDao;
import com.valrilio.az.biz.db.tables.SectionCustiom;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.entries.config.BubbleTipBean;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.az.entries.config.TopNavConfig;
import com.valrilio.az.entries.config.section.SectionItemLabel;
import com.valrilio.az.entries.config.section.SectionModify;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.SectionPopWindow;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.GuessMainTypeFragment;
import com.valrilio.az.ui.contollers.home.FeedTypeFragment;
import com.valrilio.az.ui.contollers.live.IndicatorRedDotController;
import com.valrilio.az.ui.contollers.live.IndicatorSelectionTracker;
import com.valrilio.az.ui.contollers.live.LiveRecordFragment;
import com.valrilio.az.ui.contollers.live.LiveTypeFragment;
import com.valrilio.az.ui.contollers.live.OlympicFragment;
import com.valrilio.az.ui.contollers.live.all.AllHomeFragment;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.MainTabFragment;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsActivity;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.az.ui.views.LabelView;
import com.valrilio.az.ui.views.ScrollerMenuView;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dialog.BubbleTipPopup;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * 赛程频道 - 管理各子 Tab 页面
 */
public class MatchFragment extends MainTabFragment implements FragmentPredicate,
        IndicatorSelectionTracker.SelectionCallback, MatchScoreWatcher.ScoreHost {
    /**
     * When non-null, the methods that check it first hand their arguments to PatchProxy.proxy and
     * return its result if isSupported is true. When null, the method bodies run directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Key passed to SectionDao.loadSections in loadData and refreshSections, so this channel's
     * stored section list is the one loaded.
     */
    private static final String MATCH_KEY = "match";
    /**
     * Tab labels compared with section labels. TAB_FOLLOW, TAB_IMPORTANT, TAB_ALL, TAB_FINISHED,
     * TAB_EXPERT and TAB_OLYMPIC select dedicated fragments in getFragmentForPage, and TAB_ALL is
     * also the restore target in loadData.
     */
    public static final String TAB_FORUM = "论坛";
    public static final String TAB_COMMUNITY = "社区";
    public static final String TAB_NEWS = "新闻";
    public static final String TAB_FOLLOW = "关注";
    public static final String TAB_IMPORTANT = "重要";
    public static final String TAB_ALL = "全部";
    public static final String TAB_FINISHED = "完赛";
    public static final String TAB_EXPERT = "专家";
    public static final String TAB_EQUIPMENT = "装备";
    public static final String TAB_EVENTS = "赛事";
    public static final String TAB_OLYMPIC = "奥运";
    public static final String TAB_GAME = "游戏";


    /**
     * Strip behind the indicator. updateTheme paints it with the special colour, the theme's
     * default background, or transparent in the new layout.
     */
    private View indicatorParent;
    /**
     * Taken from menuLayout.getMoreView in bindViews. A click on it opens the section editor.
     */
    private ImageView moreIconView;
    private ImageButton searchButton;
    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    /**
     * Requested tab label, from the "bundle_subtab" argument or from openPage. loadData uses it to
     * pick the first page, and getFragmentForPage uses it to decide which page receives
     * pendingSubLabel.
     */
    private String bundleSubTab;
    /**
     * One-shot sub label for the page named by bundleSubTab. getFragmentForPage puts it into that
     * page's arguments and then clears it.
     */
    private String pendingSubLabel;
    /**
     * Read once, when the fragment is constructed. When true, bindViews pads ll_news_root by the
     * status bar height in the old layout, and updateTheme does nothing unless MainActivity
     * accepts this fragment. It also inverts the flag passed to the status bar calls.
     */
    private boolean videoSectionMode = TextUtils.equals(ConfigManager.getConfig().all_sections.video_section_mode, "1");

    // 备选的子 Tab 名称（由 applyChannelTarget 设置）
    private String pendingSubTabLabel;
    /**
     * True between onResumeLazy and onPauseLazy. isUserVisible reports it.
     */
    private boolean resumed;
    /**
     * Set when the section editor opens. popDismissListener measures from it to the moment the
     * editor closes.
     */
    private long tabSwitchTime;
    private IndicatorViewPager indicatorViewPager;
    private ScrollerMenuView menuLayout;
    private View menuView;
    private View splitView;
    private TabPagerAdapter pagerAdapter;
    private SectionDao sectionDao;
    /**
     * Visible, filtered sections that the adapter shows. fullSections holds the unfiltered list
     * from SectionDao, which is handed to the section editor.
     */
    List<SectionCustiom> sections = new ArrayList<>();
    List<SectionCustiom> fullSections = new ArrayList<>();
    /**
     * Created in loadData. getViewForTab asks it through hasNewVersion whether a label's red dot
     * should show, and loadData tells it the starting page.
     */
    private IndicatorRedDotController tabHelper;
    /**
     * searchText, topBgImage and moreText are filled by loadChannelStyle from the theme's match
     * channel. All three must be non-empty for the new layout to be used.
     */
    private String searchText;
    private String topBgImage;
    private String moreText;
    /**
     * Reset to false at the start of each updateTheme. It is set to true only when a special entry
     * for the current label applied both its colour and its "more" banner, and it then selects
     * night icons and specialTextColor.
     */
    private boolean hasSpecialTheme;
    /**
     * Recommend URL of the special entry that matches the current label, or "" when none matches.
     * getSearchUrl uses it only while hasSpecialTheme is true.
     */
    private String specialRecommendUrl;
    // 背景色
    private int bgColor;
    // 文字色
    private int textColor;
    /**
     * Fixed once in bindViews. Every later layout and theme branch reads it.
     */
    private boolean useNewLayout;
    // 当存在专题时使用
    private int specialTextColor;
    /**
     * At most one bubble popup is held. getViewForTab dismisses the old one before creating a new
     * one, and refreshSections and onPauseLazy dismiss it.
     */
    private BubbleTipPopup bubbleDialog;
    /**
     * Null when the host activity is not MainActivity. updateTheme calls it directly in every
     * branch that passes its first check.
     */
    private MainActivity mainActivity;
    /**
     * Created in bindViews with this fragment as its host. The lazy lifecycle callbacks below
     * start, pause, stop and destroy it, and page changes call refreshPolling.
     */
    private MatchScoreWatcher pageTracker;

    @Override
    public boolean isUserVisible() {
        return this.resumed;
    }

    @Override
    public String getPageName() {
        // The page name is the label of the current tab, or "" before the pager exists.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22168, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return getCurrentLabel();
    }

    @Override
    public void loadData() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22162, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        // Precondition: bindViews has already run, because the code below reads indicatorView,
        // viewPager, menuView, searchButton and moreIconView. Without a section label in the
        // config the method stops here, and the pager stays without an adapter.
        this.sectionDao = new SectionDao(getApplicationContext());
        SectionItemLabel matchSectionLabel = getMatchSectionLabel();
        if (matchSectionLabel == null) {
            return;
        }
        // The stored list for MATCH_KEY is built against the configured label; filterSections then
        // keeps the ones that are shown as tabs.
        this.fullSections = this.sectionDao.loadSections(MATCH_KEY, matchSectionLabel);
        SectionDao sectionDao = this.sectionDao;
        List<SectionCustiom> filterSections = sectionDao.filterSections(this.fullSections);
        this.sections = filterSections;
        this.indicatorViewPager = new IndicatorViewPager(this.indicatorView, this.viewPager);
        this.tabHelper = new IndicatorRedDotController(7);
        IndicatorSelectionTracker indicatorSelectionTracker = new IndicatorSelectionTracker(this);
        this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        this.pagerAdapter.setSections(this.sections);
        this.indicatorViewPager.setAdapter(this.pagerAdapter);
        // The single object returned by bindIndicator is built from indicatorPageChangeListener
        // and the tracker's wrapped listener. It is registered below for both page changes and
        // item selections.
        IndicatorRedDotController.DelegatingIndicatorListener bindIndicator = this.tabHelper.bindIndicator(this.indicatorView, this.indicatorPageChangeListener, indicatorSelectionTracker.wrapListener((IndicatorViewPager.OnIndicatorItemSelectedListener) null));
        this.indicatorViewPager.setOnIndicatorPageChangeListener(bindIndicator);
        this.indicatorViewPager.setOnIndicatorItemSelectedListener(bindIndicator);
        this.indicatorView.setOnScrollChangedListener(this.scrollChangedListener);
        this.menuView.setOnClickListener(this.clickListener);
        this.searchButton.setOnClickListener(this.clickListener);
        this.moreIconView.setOnClickListener(this.clickListener);
        // Start index precedence: the configured default_p, replaced by the "全部" index when the
        // last exit left that tab selected, replaced again by bundleSubTab. Example with [关注, 重要,
        // 全部, 完赛] and default_p 1: the exit flag gives 2, and bundleSubTab "完赛" gives 3. A
        // bundleSubTab of "赛事" with no fallback gives 0.
        int i = matchSectionLabel.default_p;
        // 上次退出时是否停留在“全部” Tab
        boolean loadAndCompare = LocalStorageProvider.recordStorage().get("location_all_boolean_exit", false).booleanValue();
        if (loadAndCompare) { // 上次退出定位到全部
            i = this.pagerAdapter.findTabIndex(TAB_ALL, null);
        }
        if (!TextUtils.isEmpty(bundleSubTab)) {
            i = this.pagerAdapter.findTabIndex(bundleSubTab, pendingSubTabLabel);
        }
        // The red-dot controller and the selection tracker are told the index before the pager
        // moves, so their state matches the page that setCurrentItem shows.
        this.tabHelper.onPageSelected(i);
        indicatorSelectionTracker.setSelectedIndex(i);
        this.indicatorViewPager.setCurrentItem(i, false);

        // Keeps up to six pages on each side of the current one alive, so their fragments are not
        // destroyed when the user swipes nearby.
        viewPager.setOffscreenPageLimit(6);


        // Later changes mark the selected header in indicatorPageChangeListener, but the first
        // page needs its fl_tab marked here.
        if (indicatorView != null && indicatorView.getItemView(indicatorView.getCurrentItem()) != null) {
            View findViewById = indicatorView.getItemView(indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
            if (findViewById != null)
                findViewById.setSelected(true);
        }
    }

    @Override
    public void onTabChanged(int position) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 22166, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
        }
        // The move is ignored before loadData has built the pager, and for an index outside 0 to
        // getCount()-1. When allowed, it jumps without animation.
        if (this.viewPager != null && this.pagerAdapter != null && position >= 0 && position < this.pagerAdapter.getCount()) {
            this.viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * tabLabel is the tab label, fallbackLabel a fallback label and subLabel a sub label for that tab's page. If the
     * pager is not built yet, all three are kept for setupTabs. Otherwise it jumps now, and the
     * fallback is used at once without being stored.
     */
    @Override
    public void openPage(String tabLabel, String fallbackLabel, String subLabel, String title) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{tabLabel, fallbackLabel, subLabel, title}, this, changeQuickRedirect, false, 22167, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
        }
        // Before loadData the values are only stored. loadData resolves them, and
        // getFragmentForPage later consumes the sub label.
        if (this.viewPager == null || this.pagerAdapter == null) {
            this.bundleSubTab = tabLabel;
            this.pendingSubTabLabel = fallbackLabel;
            this.pendingSubLabel = subLabel;
            return;
        }
        this.bundleSubTab = tabLabel;
        // The sub label is used only when getFragmentForPage next creates the page named by
        // tabLabel.
        this.pendingSubLabel = subLabel;
        onTabChanged(this.pagerAdapter.findTabIndex(tabLabel, fallbackLabel));
    }

    @Override
    public void bindViews() {
        // useNewLayout is true only when the theme has a match channel and loadChannelStyle
        // accepts it. That call also fills topBgImage and bgColor, which the new-layout branch
        // below reads.
        boolean hasChannelConfig = true;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!hasMatchChannelConfig()) {
            hasChannelConfig = false;
        }
        useNewLayout = hasChannelConfig;
        setContentView(useNewLayout ? R.layout.fragment_matchs2 : R.layout.fragment_matchs);
        // The fragment argument is consulted only when openPage has not already supplied a tab.
        if (TextUtils.isEmpty(bundleSubTab)) {
            this.bundleSubTab = getArguments().getString("bundle_subtab");
        }
        if (this.getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) this.getActivity();
        }
        ImageView imageView = (ImageView) findViewById(R.id.iv_bg);
        indicatorParent = findViewById(R.id.ll_indicator_parent);
        if (useNewLayout) {
            // The new layout pushes ll_top below the status bar and sizes the background image
            // over a 44dp bar, the status bar and 1px. Example: density 3 and a 72px status bar
            // give 132 + 72 + 1 = 205px.
            int statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) getActivity());
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_top);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
            marginLayoutParams.setMargins(0, statusBarHeight, 0, 0);
            linearLayout.setLayoutParams(marginLayoutParams);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = ScreenUtils2.dpToPx(App.getContext(), 44) + statusBarHeight + 1;
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundColor(bgColor);
            ImageLoader.loadImage(getContext(), imageView, topBgImage, ImageLoader.getDefaultSetting(), false);
        } else if (videoSectionMode) {
            int statusBarHeight2 = ScreenUtils2.getStatusBarHeight((Context) getActivity());
            LinearLayout ll_news_root = (LinearLayout) findViewById(R.id.ll_news_root);
            ll_news_root.setPadding(0, statusBarHeight2, 0, 0);
        }
        menuView = findViewById(R.id.menu_view);
        searchButton = (ImageButton) findViewById(R.id.search_ibt);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        menuLayout = (ScrollerMenuView) findViewById(R.id.layout_more);
        moreIconView = menuLayout.getMoreView();
        splitView = findViewById(R.id.v_split);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Only the old layout links the scroll menu to the indicator and reports its moves through
        // menuMoveListener.
        if (!useNewLayout) {
            menuLayout.setScrollView(indicatorView);
            menuLayout.initMenu();
            menuLayout.setOnMenuMoveListener(menuMoveListener);
        }
        // Tapping the title reports a click and opens LikeSportsActivity, with "顶部导航栏" as its
        // origin.
        findViewById(R.id.iv_app_title).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (changeQuickRedirect != null) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22185, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                }

                Analytics.StatisticsReporter.reportClick("顶部导航栏", "点击顶部名称",
                        new StatisticsParams(null, "赛程频道", null));
                Intent intent = new Intent(getApplicationContext(), LikeSportsActivity.class);
                intent.putExtra("extra_from", "顶部导航栏");
                startActivity(intent);
            }
        });
        // The watcher is created after all views exist, so the lifecycle callbacks can forward to
        // it from here on.
        pageTracker = new MatchScoreWatcher(this);
        TabIndicatorStyles.applyLinePagerIndicator(indicatorView, getContext());
    }

    @Override
    public void refreshSections() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22163, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        // Any bubble anchored to an old tab view is dismissed before the tabs are rebuilt.
        BubbleTipPopup bubbleTipPopup = this.bubbleDialog;
        if (bubbleTipPopup != null) {
            bubbleTipPopup.dismiss();
        }
        SectionItemLabel matchSectionLabel = getMatchSectionLabel();
        this.sections.clear();
        // The sections are reloaded from storage and config, as in loadData. Resetting the adapter
        // makes the indicator rebuild every tab header.
        this.fullSections = this.sectionDao.loadSections(MATCH_KEY, matchSectionLabel);
        List<SectionCustiom> filterSections = this.sectionDao.filterSections(this.fullSections);
        this.sections = filterSections;
        this.pagerAdapter.setSections(filterSections);
        int currentItem = this.indicatorViewPager.getCurrentItem();
        this.indicatorViewPager.setAdapter(this.pagerAdapter);
        // After a reload the pager goes to the configured default_p, not back to the previously
        // selected page.
        this.indicatorViewPager.setCurrentItem(matchSectionLabel.default_p, false);
    }

    /**
     * Adapter over a list reference supplied by setSections. The caller replaces the list and then
     * calls setAdapter again to rebuild the tabs and pages.
     */
    public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<SectionCustiom> sections = new ArrayList();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setSections(List<SectionCustiom> list) {
            // The reference is stored as given. A later change to the caller's list shows on the
            // next rebuild.
            this.sections = list;
        }

        @Override
        public int getCount() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22193, new Class[0], Integer.TYPE);
                if (proxyResult.isSupported) {
                    return ((Integer) proxyResult.result).intValue();
                }
            }
            // One page and one tab per visible section. An empty list gives zero pages.
            return this.sections.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 22196, new Class[]{Integer.TYPE}, Fragment.class);
                if (proxyResult.isSupported) {
                    return (Fragment) proxyResult.result;
                }
            }
            try {
                // Label to page: 关注 becomes LiveTypeFragment type 0, 重要 type 1, and any other
                // label type 3. 全部, 完赛, 专家 and 奥运 get their own fragments. 世界杯 gets
                // WorldCupFragment only while the config has world_cup; otherwise it falls through
                // to LiveTypeFragment type 3.
                SectionCustiom sectionCustiom = this.sections.get(position);
                Fragment fragment = null;
                Bundle bundle = null;
                if (TextUtils.equals(MatchFragment.TAB_FOLLOW, sectionCustiom.getLabel())) {//关注
                    bundle = new Bundle();
                    bundle.putInt("intent_int_type", 0);
                    bundle.putString("intent_String_tab_lable", sectionCustiom.getLabel());
                    fragment = new LiveTypeFragment();
                    fragment.setArguments(bundle);

                } else if (TextUtils.equals(MatchFragment.TAB_IMPORTANT, sectionCustiom.getLabel())) {//重要
                    bundle = new Bundle();
                    bundle.putInt("intent_int_type", 1);
                    bundle.putString("intent_String_tab_lable", sectionCustiom.getLabel());
                    fragment = new LiveTypeFragment();
                    fragment.setArguments(bundle);

                } else if (TextUtils.equals(MatchFragment.TAB_ALL, sectionCustiom.getLabel())) {
                    fragment = AllHomeFragment.newInstance();
                } else if (TextUtils.equals(MatchFragment.TAB_FINISHED, sectionCustiom.getLabel())) {
                    fragment = new LiveRecordFragment();
                } else if (TextUtils.equals(MatchFragment.TAB_EXPERT, sectionCustiom.getLabel())) {//专家
                    bundle = new Bundle();
                    bundle.putString("extra_from", "主页频道");
                    bundle.putString("extra_tab_name", sectionCustiom.getLabel());
                    fragment = new GuessMainTypeFragment();
                    fragment.setArguments(bundle);
                } else if (TextUtils.equals(MatchFragment.TAB_OLYMPIC, sectionCustiom.getLabel())) {
                    fragment = OlympicFragment.newInstance("from", sectionCustiom.getLabel());
                } else if (TextUtils.equals("世界杯", sectionCustiom.getLabel()) && ConfigManager.getConfig().world_cup != null) {
                    fragment = WorldCupFragment.newInstance();
                } else {
                    bundle = new Bundle();
                    bundle.putString("intent_String_tab_lable", sectionCustiom.getLabel());
                    bundle.putInt("intent_int_type", 3);
                    fragment = new LiveTypeFragment();
                    fragment.setArguments(bundle);
                }
                // Only pages built with a bundle can receive the sub label, which means the
                // LiveTypeFragment and GuessMainTypeFragment pages. Clearing it means only the
                // first such page created for bundleSubTab gets it.
                if (bundle != null && (TextUtils.equals(sectionCustiom.getLabel(), MatchFragment.this.bundleSubTab)
                        && !TextUtils.isEmpty(MatchFragment.this.pendingSubLabel))) {
                    bundle.putString("intent_string_sub_label", MatchFragment.this.pendingSubLabel);
                    MatchFragment.this.pendingSubLabel = null;
                }
                return fragment;
            } catch (Exception e) {
                e.printStackTrace();
                return new Fragment();
            }
        }

        @Override
        public View getViewForTab(int position, View view, ViewGroup viewGroup) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position), view, viewGroup}, this, changeQuickRedirect, false, 22194, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                if (proxyResult.isSupported) {
                    return (View) proxyResult.result;
                }
            }
            // A recycled header view is reused; a new one is inflated only when none is passed in.
            if (view == null) {
                view = TabIndicatorStyles.createIndicatorItemView(MatchFragment.this.getContext(), R.layout.tab_data_top_notify);
            }
            LabelView labelView = view.findViewById(R.id.fl_tab);
            String label = this.sections.get(position).getLabel();
            // LabelView receives the raw label as its source key, but the display text can be
            // renamed by getModifiedLabel.
            labelView.setSrc(label,"match");
            labelView.setText(getModifiedLabel(label));
            // Padding with dimension 12px: the first tab gets (0,0,12,0) and the others
            // (12,0,12,0). In the old layout the last tab gets (12,0,48,0), and with a single tab
            // that last rule wins.
            int dimension = (int) MatchFragment.this.getResources().getDimension(R.dimen.tab_left_right_padding);
            if (position == 0) {
                view.setPadding(0, 0, dimension, 0);
            } else {
                view.setPadding(dimension, 0, dimension, 0);
            }
            if (position + 1 == this.sections.size() && !MatchFragment.this.useNewLayout) {
                view.setPadding(dimension, 0, dimension * 4, 0);
            }
            View findViewById = view.findViewById(R.id.iv_notify);
            // The red dot shows only after loadData has created tabHelper and it reports a new
            // version for this label.
            if (MatchFragment.this.tabHelper == null || !MatchFragment.this.tabHelper.hasNewVersion(this.sections.get(position).getLabel())) {
                findViewById.setVisibility(View.GONE);
            } else {
                findViewById.setVisibility(View.VISIBLE);
            }
            // A bubble is shown on this tab when its label matches the configured tip and the
            // stored "bubble_news_version" differs from the tip's version. Each rebind of that tab
            // replaces the popup.
            int intValue = LocalStorageProvider.recordStorage().get("bubble_news_version", 0).intValue();
            BubbleTipBean bubbleTip = MatchFragment.getMatchSectionLabel().tip.getBubbleTip();
            if (bubbleTip != null && TextUtils.equals(bubbleTip.getLabel(), this.sections.get(position).getLabel())
                    && intValue != bubbleTip.getVersion()) {
                if (MatchFragment.this.bubbleDialog != null) {
                    MatchFragment.this.bubbleDialog.dismiss();
                }
                MatchFragment.this.bubbleDialog = new BubbleTipPopup(MatchFragment.this.getActivity(), 3);
                MatchFragment.this.bubbleDialog.setTipImage(bubbleTip.getIcon(), bubbleTip.getImg_width(), bubbleTip.getImg_height(), bubbleTip.getVersion());
                // The fragment's user-visible hint is passed to the popup along with the anchor.
                MatchFragment.this.bubbleDialog.showAt(labelView, MatchFragment.this.getUserVisibleHint());
            }
            return view;
        }

        private String getModifiedLabel(String label) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 22195, new Class[]{String.class}, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            // The first rule whose from equals the label wins. Example: a rule from 完赛 to 赛果
            // displays 赛果, while lookups still use 完赛. With no rules, or none matching, the label
            // is returned unchanged.
            List<SectionModify> list = MatchFragment.getMatchSectionLabel().modify;
            if (list != null && list.size() != 0) {
                for (SectionModify sectionModify : list) {
                    if (TextUtils.equals(sectionModify.getFrom(), label)) {
                        return sectionModify.getTo();
                    }
                }
                return label;
            }
            return label;
        }

        /**
         * Tries an exact match on label, then on fallbackLabel, and returns 0 otherwise. Example with [关注,
         * 全部, 完赛]: ("赛事", "完赛") gives 2, and ("赛事", null) gives 0.
         */
        public int findTabIndex(String label, String fallbackLabel) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{label, fallbackLabel}, this, changeQuickRedirect, false, 22197, new Class[]{String.class, String.class}, Integer.TYPE);
                if (proxyResult.isSupported) {
                    return ((Integer) proxyResult.result).intValue();
                }
            }
            for (int i = 0; i < this.sections.size(); i++) {
                if (TextUtils.equals(this.sections.get(i).getLabel(), label)) {
                    return i;
                }
            }
            if (!TextUtils.isEmpty(fallbackLabel)) {
                for (int i2 = 0; i2 < this.sections.size(); i2++) {
                    if (TextUtils.equals(this.sections.get(i2).getLabel(), fallbackLabel)) {
                        return i2;
                    }
                }
            }
            // 0 is also returned when the list is empty. onTabChanged rejects that index because
            // getCount() is then 0.
            return 0;
        }

        public String getLabelAt(int position) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 22198, new Class[]{Integer.TYPE}, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            try {
                // An index outside the list yields "", so getCurrentLabel and getSelectedLabel
                // return "" instead of throwing.
                return this.sections.get(position).getLabel();
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static SectionItemLabel getMatchSectionLabel() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22161, new Class[0], SectionItemLabel.class);
            if (proxyResult.isSupported) {
                return (SectionItemLabel) proxyResult.result;
            }
        }
        // Read from the current config on every call, so the adapter and listeners see config
        // changes without any reload.
        return ConfigManager.getConfig().all_sections.match_sections.labels;
    }

    private boolean hasMatchChannelConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22183, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // False when any part of the theme chain is missing. Otherwise the result is
        // loadChannelStyle's, and that call refreshes the style fields each time, including from
        // updateSearchButtonIcon and getSearchUrl.
        ThemeConfig themeConfig = ThemeResourceCache.getThemeConfig();
        return (themeConfig == null || themeConfig.channels == null || themeConfig.channels.match == null || !loadChannelStyle()) ? false : true;
    }

    private boolean loadChannelStyle() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22184, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Precondition: hasMatchChannelConfig has already checked that the theme, its channels and
        // match are present.
        ThemeConfig.ChannelsItemBean channelsItemBean = ThemeResourceCache.getThemeConfig().channels.match;
        this.topBgImage = channelsItemBean.bg;
        String bgColorValue = channelsItemBean.bg_color;
        String textColorValue = channelsItemBean.text_color;
        this.moreText = channelsItemBean.more;
        this.searchText = channelsItemBean.search;
        // Background image, more text and search text must all be non-empty. Then both colours
        // must parse, for example "#1A1A1A". bgColor can already be updated when the text colour
        // then fails and false is returned.
        if (TextUtils.isEmpty(this.topBgImage) || TextUtils.isEmpty(this.moreText) || TextUtils.isEmpty(this.searchText)) {
            return false;
        }
        try {
            this.bgColor = Color.parseColor(bgColorValue);
            this.textColor = Color.parseColor(textColorValue);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private void updateSearchButtonIcon() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22181, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        TopNavConfig topNavConfig = ConfigManager.getConfig().top_nav;
        // The remote icon is used only when main_recommend has a URL, a day icon and a night icon.
        // The night variant is chosen in night mode, with a channel theme, or with a special
        // theme. Otherwise the built-in drawable is chosen under the same rule.
        if (topNavConfig != null && topNavConfig.getMainRecommend() != null && !TextUtils.isEmpty(topNavConfig.getMainRecommend().getUrl()) && !TextUtils.isEmpty(topNavConfig.getMainRecommend().getIcon_night()) && !TextUtils.isEmpty(topNavConfig.getMainRecommend().getIcon())) {
            ImageLoader.loadImage(getContext(), this.searchButton, (AppThemeModeManager.getInstance().isNightModeSaved() || hasMatchChannelConfig() || this.hasSpecialTheme) ? topNavConfig.getMainRecommend().getIcon_night() : topNavConfig.getMainRecommend().getIcon(), new ImageSetting.ImageSettingBuilder().setSize(Integer.MIN_VALUE, Integer.MIN_VALUE).build(), null, null);
            return;
        }
        this.searchButton.setImageResource((AppThemeModeManager.getInstance().isNightModeSaved() || hasMatchChannelConfig() || this.hasSpecialTheme) ? R.drawable.nav_ic_search_nor_night : R.drawable.nav_ic_search_nor);
    }

    private String getSearchUrl() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22180, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Search target precedence: the channel theme's recommend_url, if the "match_recommend"
        // icon exists; then the special label's URL, if its banner exists; then the complete
        // top_nav main recommend URL. If none applies, "" is returned.
        if (hasMatchChannelConfig() && !TextUtils.isEmpty(ThemeResourceCache.getThemeConfig().channels.match.recommend_url) && getRecommendIcon() != null) {
            return ThemeResourceCache.getThemeConfig().channels.match.recommend_url;
        }
        if (this.hasSpecialTheme && !TextUtils.isEmpty(this.specialRecommendUrl) && getRecommendDrawable() != null) {
            return this.specialRecommendUrl;
        }
        TopNavConfig topNavConfig = ConfigManager.getConfig().top_nav;
        return (topNavConfig == null || topNavConfig.getMainRecommend() == null || TextUtils.isEmpty(topNavConfig.getMainRecommend().getUrl()) || TextUtils.isEmpty(topNavConfig.getMainRecommend().getIcon_night()) || TextUtils.isEmpty(topNavConfig.getMainRecommend().getIcon())) ? "" : topNavConfig.getMainRecommend().getUrl();
    }

    private Drawable getRecommendIcon() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22179, new Class[0], Drawable.class);
            if (proxyResult.isSupported) {
                return (Drawable) proxyResult.result;
            }
        }
        // Looks up the built-in icon map under "match_recommend". getSearchUrl uses the channel
        // URL only when this lookup finds an icon.
        return ThemeResourceCache.defaultIcons.get("match_recommend");
    }

    private Drawable getRecommendDrawable() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22182, new Class[0], Drawable.class);
            if (proxyResult.isSupported) {
                return (Drawable) proxyResult.result;
            }
        }
        // Looks up the first banner map under the current label plus "recommend", for example
        // "全部recommend".
        return ThemeResourceCache.tabBanners.get(0).get(getCurrentLabel() + "recommend");
    }

    @Override
    public void onStatusChanged(int status) {
        Fragment findExitFragment;
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, false, 22164, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ignored until loadData has built the pager. Otherwise the current page is asked to
        // scroll to top and refresh, if it supports TabScrollable.
        if (this.pagerAdapter == null || this.indicatorViewPager == null) {
            return;
        }
        findExitFragment = this.pagerAdapter.findExitFragment(this.indicatorViewPager.getViewPager(), this.indicatorViewPager.getCurrentItem());
        if (findExitFragment instanceof TabScrollable) {
            ((TabScrollable) findExitFragment).scrollToTopAndRefresh(status);
        }
    }

    @Override
    public void onResumeLazy() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22170, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        super.onResumeLazy();
        // The flag is set before the watcher and theme work, so isUserVisible already reports true
        // during those steps.
        this.resumed = true;
        try {
            // The watcher resumes only when MainActivity's current fragment is a MatchFragment.
            // Any exception here is printed and does not stop the resume.
            if (this.pageTracker != null && this.getActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) this.getActivity();
                if (mainActivity != null && mainActivity.getCurrentFragment() instanceof MatchFragment) {
                    this.pageTracker.resumeIfActive();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        BubbleTipPopup bubbleTipPopup = this.bubbleDialog;
        if (bubbleTipPopup != null) {
            // A bubble that was dismissed on pause can show again here if it is still pending.
            bubbleTipPopup.showIfPending();
        }
        // The theme is reapplied on every resume, because the status bar is set per activity.
        updateTheme();
    }

    @Override
    public void onFragmentStartLazy() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22173, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        super.onFragmentStartLazy();
        if (this.pageTracker != null) {
            // Start is forwarded only after bindViews has created the watcher, and the watcher
            // decides whether it is active.
            this.pageTracker.startIfActive();
        }
    }

    @Override
    public void onFragmentStopLazy() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22174, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        super.onFragmentStopLazy();
        if (this.pageTracker != null) {
            // Stop is forwarded, without the active check used on start and resume.
            this.pageTracker.stop();
        }
    }

    @Override
    public void onPauseLazy() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22171, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        super.onPauseLazy();
        // The flag is cleared before the watcher pauses and the bubble is dismissed, so no popup
        // remains over other screens.
        this.resumed = false;
        if (this.pageTracker != null) {
            this.pageTracker.pause();
        }

        BubbleTipPopup bubbleTipPopup = this.bubbleDialog;
        if (bubbleTipPopup != null) {
            bubbleTipPopup.dismiss();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22175, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        super.onDestroyViewLazy();
        if (this.pageTracker != null) {
            // The watcher is destroyed along with the view. A new one is made only if bindViews
            // runs again.
            this.pageTracker.destroy();
        }
    }

    // 当前页是否为直播、奥运或资讯列表页
    public boolean isListPageShowing() {
        TabPagerAdapter tabPagerAdapter;
        Fragment fragmentForPage;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22172, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // True for LiveTypeFragment, OlympicFragment and FeedTypeFragment pages. False before the
        // pager exists or when the current item has no fragment.
        if (this.viewPager != null && (tabPagerAdapter = this.pagerAdapter) != null && (fragmentForPage = tabPagerAdapter.findExitFragment(viewPager, viewPager.getCurrentItem())) != null) {
            if (!(fragmentForPage instanceof LiveTypeFragment)) {
                if (!(fragmentForPage instanceof OlympicFragment)) {
                    if (fragmentForPage instanceof FeedTypeFragment) {
                        return true;
                    }
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean accept(Fragment fragment) {
        TabPagerAdapter tabPagerAdapter;
        ViewPager viewPager;
        Fragment findExitFragment;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 22165, new Class[]{Fragment.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Matches by identity. True only when the given fragment is the one the adapter holds for
        // the viewPager's current item.
        if (this.pagerAdapter == null || this.viewPager == null || (tabPagerAdapter = this.pagerAdapter) == null || (viewPager = this.viewPager) == null) {
            return false;
        } else {
            findExitFragment = tabPagerAdapter.findExitFragment(viewPager, viewPager.getCurrentItem());
        }
        return findExitFragment == fragment;
    }

    ScrollerMenuView.MenuMoveListener menuMoveListener = new ScrollerMenuView.MenuMoveListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override  // com.valrilio.az.ui.views.ScrollerMenuView.MenuMoveListener
        public void onMenuMove() {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22186, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
            }

            Analytics.StatisticsReporter.reportClick("顶部导航栏", "滑动导航栏", new StatisticsParams(null,
                    "赛程频道", null));

        }
    };

    public void updateTheme() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22178, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        // In video section mode the theme is left alone while MainActivity does not accept this
        // fragment, because the status bar belongs to whichever fragment MainActivity accepts.
        if (this.videoSectionMode) {// 不是当前frag
            if (mainActivity != null && !mainActivity.accept(this)) {
                return;
            }
        }
        // Cleared first, so that a label without a special entry goes back to the default look.
        this.hasSpecialTheme = false;
        // Old layout: look for a special entry for the current label. It applies only when the
        // "more" banner for that label exists and both colours parse.
        if (!this.useNewLayout) {
            int themeColor;
            String currentLabel = getCurrentLabel();
            Drawable recommendDrawable = getRecommendDrawable();
            Drawable drawable = ThemeResourceCache.tabBanners.get(0).get(currentLabel + "more");
            ThemeConfig themeConfig = ThemeResourceCache.getThemeConfig();
            if (themeConfig != null && themeConfig.channels != null && themeConfig.channels.match != null && themeConfig.channels.match.special != null) {
                ArrayList<ThemeConfig.ChannelsSpecialBean> specialChannels = ThemeResourceCache.getThemeConfig().channels.match.special;
                boolean colorParseFailed = false;
                String bgColorValue = null;
                themeColor = -1;
                this.specialTextColor = -1;
                this.specialRecommendUrl = "";
                int i = 0;
                // Linear search for the first entry whose label equals the current one. With no
                // match, the colours stay -1, specialRecommendUrl stays "" and colorParseFailed
                // stays false.
                while (true) {
                    if (i >= specialChannels.size()) {
                        break;
                    }
                    ThemeConfig.ChannelsSpecialBean channelsSpecialBean = specialChannels.get(i);
                    if (TextUtils.equals(channelsSpecialBean.label, currentLabel)) {
                        bgColorValue = channelsSpecialBean.bg_color;
                        String textColorValue = channelsSpecialBean.text_color;
                        this.specialRecommendUrl = channelsSpecialBean.recommend_url;
                        try {
                            themeColor = Color.parseColor(bgColorValue);
                            this.specialTextColor = Color.parseColor(textColorValue);
                        } catch (Exception e) {
                            colorParseFailed = true;
                        }
                        break;
                    } else {
                        i++;
                    }
                }
                // Example: an entry for "全部" with bg "#D0021B", a white text colour and a "全部more"
                // banner gives the special status bar, menu and strip. If the banner is missing or
                // a colour fails to parse, the light theme is used instead.
                if (drawable != null && !colorParseFailed) {
                    this.mainActivity.applyStatusBar(bgColorValue, !this.videoSectionMode);
                    this.menuLayout.setThemeWithBg(drawable, themeColor);
                    this.indicatorParent.setBackgroundColor(themeColor);
                    this.searchButton.setBackgroundColor(0);
                    this.hasSpecialTheme = true;
                    // The special recommend drawable replaces the search icon only when both it
                    // and its URL exist, matching what getSearchUrl opens.
                    if (recommendDrawable == null || TextUtils.isEmpty(this.specialRecommendUrl)) {
                        updateSearchButtonIcon();
                    } else {
                        this.searchButton.setImageDrawable(recommendDrawable);
                    }
                } else {
                    this.mainActivity.setLightTheme(!this.videoSectionMode);
                    this.menuLayout.setTheme(false);
                    this.indicatorParent.setBackgroundColor(ThemeResolver.getThemeColor(this.mainActivity, R.attr.bg_color_ffffff_252525));
                    updateSearchButtonIcon();
                }
            } else {
                // Without special entries in the theme, the old layout always gets the light
                // status bar and the default strip colour.
                this.mainActivity.setLightTheme(!this.videoSectionMode);
                this.menuLayout.setTheme(false);
                this.indicatorParent.setBackgroundColor(ThemeResolver.getThemeColor(this.mainActivity, R.attr.bg_color_ffffff_252525));
                updateSearchButtonIcon();
            }
        } else {
            // New layout: immersive status bar, themed more icon, transparent strip and button,
            // and the "match_search" icon, or the night search drawable when that icon is absent.
            this.mainActivity.initImmersionBar();
            this.menuLayout.setMoreIconKey("match_more");
            this.menuLayout.setTheme(true);
            this.indicatorParent.setBackgroundColor(Color.TRANSPARENT);
            this.searchButton.setBackgroundColor(Color.TRANSPARENT);
            Drawable searchIcon = ThemeResourceCache.defaultIcons.get("match_search");
            if (searchIcon == null) {
                Context context = App.getContext();
                searchIcon = ContextCompat.getDrawable(context, R.drawable.nav_ic_search_nor_night);
            }
            this.searchButton.setImageDrawable(searchIcon);
        }
        // Tab text is recoloured after every theme branch, so header colours follow the same
        // choice.
        updateTabTextColors();
    }

    public String getCurrentLabel() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22169, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        TabPagerAdapter tabPagerAdapter = this.pagerAdapter;
        // "" until both the adapter and the indicator pager exist. Otherwise the label of the
        // indicator's current item.
        return (tabPagerAdapter == null || this.indicatorViewPager == null) ? "" : tabPagerAdapter.getLabelAt(this.indicatorViewPager.getCurrentItem());
    }

    public String getSelectedLabel() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22176, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (this.pagerAdapter == null) {
            return "";
        }
        // Same lookup as getCurrentLabel, but it checks only the adapter.
        return this.pagerAdapter.getLabelAt(this.indicatorViewPager.getCurrentItem());
    }

    public void updateTabTextColors() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22177, new Class[0], Void.TYPE).isSupported) {
                return;
            }
        }
        // Nothing happens before the indicator has an adapter. After that, every tab's tv_tab is
        // recoloured.
        if (this.indicatorView == null || this.indicatorView.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < this.indicatorView.getAdapter().getCount(); i++) {
            View findViewById = this.indicatorView.getItemView(i).findViewById(R.id.tv_tab);
            if (findViewById instanceof TextView) {
                // Colour choice: textColor in the new layout, specialTextColor under a special
                // theme, and otherwise the default dark text with the primary indicator tint.
                if (this.useNewLayout) {
                    ((TextView) findViewById).setTextColor(this.textColor);
                    TabIndicatorStyles.tintPagerIndicatorWhite(this.indicatorView, getContext());
                } else if (this.hasSpecialTheme) {
                    ((TextView) findViewById).setTextColor(this.specialTextColor);
                    TabIndicatorStyles.tintPagerIndicatorWhite(this.indicatorView, getContext());
                } else {
                    TabIndicatorStyles.applyTextColorDark((TextView) findViewById);
                    TabIndicatorStyles.tintPagerIndicatorPrimary(this.indicatorView, getContext());
                }
            }
        }
    }

    /**
     * isSelect tells whether the panel closed by button or by gesture, and sectionChanged whether it was modified.
     * Labels are joined with commas, for example [关注, 全部] becomes "关注,全部".
     */
    SectionPopWindow.EmptyPopDismissListener popDismissListener = new SectionPopWindow.EmptyPopDismissListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(boolean isSelect, List<SectionCustiom> list, boolean sectionChanged) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(isSelect ? (byte) 1 : (byte) 0), list, Byte.valueOf(sectionChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22189, new Class[]{Boolean.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
            }
            // Null list: the joined label string stays empty.
            StringBuffer stringBuffer = new StringBuffer();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    stringBuffer.append(list.get(i).getLabel());
                    if (i != list.size() - 1) {
                        stringBuffer.append(",");
                    }
                }
            }
            long currentTimeMillis = System.currentTimeMillis();
            String closeWay = isSelect ? "按钮" : "手势";
            // The duration runs from tabSwitchTime, set when the editor opened, to the moment it
            // closes.
            String formatDuration = Analytics.StatisticsReporter.formatDuration(tabSwitchTime, currentTimeMillis);
            String changeState = sectionChanged ? "已修改" : "未修改";
            Analytics.StatisticsReporter.reportEvent("顶部导航栏", "退出自定义频道页面", new StatisticsParams().setPopChannelData("赛程频道",
                    stringBuffer.toString(), closeWay, formatDuration, changeState));

        }
    };

    SectionPopWindow.OnLabelSelectedListener dataClickListener = new SectionPopWindow.OnLabelSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLabelSelected(String label) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 22190, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
            }
            // An unknown label resolves to index 0. setCurrentItem without the flag lets the pager
            // scroll smoothly.
            int findTabIndex = pagerAdapter.findTabIndex(label, null);
            viewPager.setCurrentItem(findTabIndex);
        }
    };

    SectionPopWindow.OnSectionsChangedListener sectionCustiomListener = new SectionPopWindow.OnSectionsChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSectionsChanged(List<SectionCustiom> list, int position) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{list, Integer.valueOf(position)}, this, changeQuickRedirect, false, 22191, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
            }
            // The editor's list is copied into a new list, so the adapter is not tied to the
            // editor's own list object. fullSections is not changed here.
            sections = new ArrayList();
            sections.addAll(list);
            // Before loadData there is no adapter, so only the copied list is kept.
            if (pagerAdapter == null) {
                return;
            }
            pagerAdapter.setSections(sections);
            indicatorViewPager.setAdapter(pagerAdapter);
            // After the rebuild the pager moves, without animation, to the position the editor
            // reports.
            indicatorViewPager.setCurrentItem(position, false);
        }
    };

    ScrollIndicatorView.onScrollChangedListener scrollChangedListener = new ScrollIndicatorView.onScrollChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollChanged(int i, int i2, int i3, int i4) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, this, changeQuickRedirect, false, 22187, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
            }
            // Any bubble tip is hidden as soon as the tab strip scrolls, because its anchor moves.
            if (bubbleDialog != null) {
                bubbleDialog.hideTip();
            }
        }
    };

    // com.shizhefei.view.indicator.IndicatorViewPager.OnIndicatorPageChangeListener
    IndicatorViewPager.OnIndicatorPageChangeListener indicatorPageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // preItem is the previous index, or -1, and currentItem the new one. updateTheme runs first and reads the
        // newly selected label.
        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(preItem), Integer.valueOf(currentItem)}, this, changeQuickRedirect, false, 22192, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
            }
            updateTheme();
            // The restore flag is cleared on every page change and set again only when "全部" is
            // selected and MainActivity's current tab index is 1. loadData reads it on the next
            // creation.
            LocalStorageProvider.recordStorage().putAndCommit("location_all_boolean_exit", false);

            if (TextUtils.equals(getSelectedLabel(), "全部") && (getActivity() instanceof MainActivity)) {
                if (((MainActivity) getActivity()).getCurrentTabIndex() == 1) {
                    LocalStorageProvider.recordStorage().putAndCommit("location_all_boolean_exit", true);

                }

            }
            // currentItem must be a valid index into sections.
            SectionCustiom sectionCustiom = sections.get(currentItem);
            SectionItemLabel matchSectionLabel = getMatchSectionLabel();
            // Selecting the tab the tip points at hides that tip.
            BubbleTipBean bubbleTip = matchSectionLabel.tip.getBubbleTip();
            if (bubbleTip != null && TextUtils.equals(bubbleTip.getLabel(), sectionCustiom.getLabel()) && bubbleDialog != null) {
                bubbleDialog.hideTip();
            }
            // The watcher is asked to refresh its polling for the newly selected page.
            if (pageTracker != null) {
                pageTracker.refreshPolling();
            }
            // preItem -1 means there was no previous page, so only the new header is marked
            // selected.
            if (preItem != -1 && indicatorView != null && indicatorView.getItemView(preItem) != null) {
                View findViewById = indicatorView.getItemView(preItem).findViewById(R.id.fl_tab);
                if (findViewById != null)
                    findViewById.setSelected(false);
            }

            if (indicatorView != null && indicatorView.getItemView(indicatorView.getCurrentItem()) != null) {
                View findViewById1 = indicatorView.getItemView(indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
                if (findViewById1 != null)
                    findViewById1.setSelected(true);
            }

        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override  // android.view.View.OnClickListener
        public void onClick(View view) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22188, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
            }
            // Handles three views: the menu view opens the channel menu, the search button routes
            // a search, and the more icon opens the section editor.
            if (view == menuView) {
                openMenuActivity("赛程频道");
            } else if (view == searchButton) {
                String searchUrl = getSearchUrl();
                String from = "赛程_" + getCurrentLabel();
                Analytics.StatisticsReporter.reportClick("顶部导航栏搜索", "点击搜索", new StatisticsParams().setFrom(from));
                // Search routing: first an in-app page for the URL. Then, if HttpUrl can parse it,
                // a web page. Otherwise SearchActivity, which also covers the "" case.
                if (!WebToAppPage.openLocalPage(MatchFragment.this.getContext(), searchUrl, from)) {
                    if (HttpUrl.parse(searchUrl) != null) {
                        WebActivity.open(MatchFragment.this.getContext(), searchUrl, from);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                        intent.putExtra("from", from);
                        startActivity(intent);
                    }

                }
            } else if (view == moreIconView) {
                tabSwitchTime = System.currentTimeMillis();
                Analytics.StatisticsReporter.reportClick("顶部导航栏", "点击频道排序", new StatisticsParams(null, "赛程频道", null));

                Analytics.StatisticsReporter.reportEvent("顶部导航栏", "进入自定义频道页面", new StatisticsParams().setFrom("赛程频道"));
                EventTracker.trackEvent(MatchFragment.this.getContext(), "click_news_topmenu");
                // The editor needs the section config. Without it, the clicks are reported but no
                // editor opens.
                SectionItemLabel matchSectionLabel = getMatchSectionLabel();
                if (matchSectionLabel == null) {
                    return;
                }
                List<String> list = matchSectionLabel.unmovable;
                // The number of unmovable labels, or 0 when the list is absent, is passed to the
                // editor together with the init list.
                int size = list == null ? 0 : list.size();
                SectionPopWindow sectionPopWindow = new SectionPopWindow(getActivity(), "match", sections, fullSections, size, matchSectionLabel.init);
                sectionPopWindow.setSectionCustiomListener(sectionCustiomListener);
                // The editor opens with the indicator's current tab checked. Its callbacks feed
                // sectionCustiomListener, dataClickListener and popDismissListener.
                sectionPopWindow.setCheckedPostion(indicatorView.getCurrentItem());
                sectionPopWindow.setOnClickDataListener(dataClickListener);
                sectionPopWindow.setOnPopDismissListener(popDismissListener);
                BottomPopup.with(getActivity()).setPopupView(sectionPopWindow).setPopupListener(null).show();
            }
        }
    };


}
