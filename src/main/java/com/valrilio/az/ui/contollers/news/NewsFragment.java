/*
 * Hosts the news channel tab: a scrollable row of section tabs above a ViewPager whose pages are
 * NewsItemFragment instances, one per checked section label. bindViews first picks one of two
 * layouts from the theme config and finds the views. loadData then reads the sections from
 * SectionDao, builds NewsPagerAdapter and IndicatorViewPager, routes page changes through
 * IndicatorRedDotController and chooses the starting tab, so it depends on the views bindViews
 * found. The sections list is shared by the adapter, the section pop window, the red-dot code and
 * the bubble-tip code, and it is replaced whenever the user edits sections or refreshSections
 * reloads them. Most methods first offer their call to the Robust PatchProxy and return the
 * patched result when it reports support.
 */
package com.valrilio.az.ui.contollers.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.valrilio.az.entries.config.section.SectionItemLabel;
import com.valrilio.az.entries.event.NewsFollowEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.TabPageCallback;
import com.valrilio.az.ui.contollers.common.SectionPopWindow;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.live.IndicatorRedDotController;
import com.valrilio.az.ui.contollers.live.IndicatorSelectionTracker;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.MainTabFragment;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsActivity;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.az.ui.views.LabelView;
import com.valrilio.az.ui.views.ScrollerMenuView;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dialog.BubbleTipPopup;
import com.valrilio.az.ui.views.guide.GuideHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends MainTabFragment implements TabPageCallback, IndicatorSelectionTracker.SelectionCallback, FragmentPredicate {

    /**
     * Hook that PatchProxy checks at the top of each patched method of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key under which SectionDao loads and reads saved sections for this fragment, also handed to
     * SectionPopWindow; it is static, so every instance uses the same key.
     */
    private static String sectionKey = "news";
    private View menuView;
    private ImageButton searchButton;
    private ScrollIndicatorView indicatorView;
    private ImageView moreView;
    private View splitView;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private NewsPagerAdapter adapter;
    private SectionDao sectionDao;
    private IndicatorRedDotController redTipManager;
    private GuideHelper guideHelper;
    private String subTab;
    /**
     * Background image source from the theme config, loaded into iv_bg only by the custom theme
     * layout and only when non-empty.
     */
    private String themeBg;
    /**
     * Current bubble tip popup, created in getViewForTab for the tab whose label matches the
     * configured tip. Tab scrolling, a page change to that label, pausing and refreshSections
     * dismiss it, and resuming shows it again if needed.
     */
    private BubbleTipPopup bubbleTipDialog;
    private MainActivity mainActivity;
    private String moreIcon;
    private String searchIcon;
    /**
     * Time the section pop window was opened, set by the more click and used by popDismissListener
     * to report how long the window stayed open.
     */
    private long popShowTime;
    // true when the news channel uses the configured theme colors
    private boolean customTheme;
    /**
     * Parsed theme colors, meaningful only when customTheme is true, since initThemeColors reports
     * success only after both parse.
     */
    private int themeBgColor;
    private int themeTextColor;
    private ScrollerMenuView scrollerMenuView;
    /**
     * Checked sections shown as tabs, in display order. After each setLabels call the adapter
     * holds this same list object, and pageChangeListener and refreshRedTip index into it by tab
     * position, so it must stay in step with the adapter.
     */
    List<SectionCustiom> sections = new ArrayList<>();
    /**
     * Every section known for the key, checked or not, passed to SectionPopWindow so the user can
     * choose among them.
     */
    List<SectionCustiom> allSections = new ArrayList<>();
    /**
     * Read once when the fragment is constructed: true when the config's video_section_mode is
     * "1". It decides the root padding in bindViews, plus the early return and the light-theme
     * choice in updateTheme.
     */
    private boolean videoSectionMode = TextUtils.equals(ConfigManager.getConfig().all_sections.video_section_mode, "1");

    /**
     * Reports one statistics event each time the user drags the scroller menu; it is registered
     * only for the default layout in bindViews.
     */
    ScrollerMenuView.OnMenuMoveListener menuMoveListener = new ScrollerMenuView.OnMenuMoveListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onMenuMove() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23704, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            StatisticsReporter.onEvent("顶部导航栏", "滑动导航栏", new StatisticsParams(null, "新闻频道", null));
        }
    };

    /**
     * Any scroll of the tab row dismisses the bubble tip through saveVersionAndDismiss, and does
     * nothing when no tip popup exists.
     */
    ScrollIndicatorView.onScrollChangedListener scrollChangedListener = new ScrollIndicatorView.onScrollChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)}, this, changeQuickRedirect, false, 23705, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (bubbleTipDialog != null) {
                bubbleTipDialog.saveVersionAndDismiss();
            }
        }
    };

    /**
     * One listener shared by the menu, search and more views, all set in loadData; it tells them
     * apart by object identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23706, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (view == menuView) {
                openMenuActivity("新闻频道");
                return;
            }
            if (view == searchButton) {
                // from stays null when there are no sections. Otherwise it names the current tab,
                // read from the adapter's labels at the indicator's current item: a tab labelled X
                // gives "新闻_X". The same value goes to the statistics event and to SearchActivity
                // as the from extra.
                String from = null;
                if (sections != null && sections.size() > 0) {
                    from = "新闻_" + adapter.labels.get(indicatorView.getCurrentItem()).getLabel();
                }
                StatisticsReporter.onEvent("顶部导航栏搜索", "点击搜索", new StatisticsParams().setFrom(from));
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra("from", from);
                startActivity(intent);
                return;
            }
            if (view == moreView) {
                // The open time is recorded before the pop window is shown so that
                // popDismissListener can compute the stay time on close.
                popShowTime = System.currentTimeMillis();
                StatisticsReporter.onEvent("顶部导航栏", "点击频道排序", new StatisticsParams(null, "新闻频道", null));
                StatisticsReporter.onPageEvent("顶部导航栏", "进入自定义频道页面", new StatisticsParams().setFrom("新闻频道"));
                StatisticsReporter.report(getContext(), "click_news_topmenu");
                SectionItemLabel sectionItemTemp = ConfigManager.getConfig().all_sections.sections.labels.news;
                // Without a news section config there is nothing to edit, so no pop window is
                // shown.
                if (sectionItemTemp == null) return;
                // Number of sections the pop window treats as fixed; a missing unmovable list
                // counts as 0.
                int unmovable_count = sectionItemTemp.unmovable == null ? 0 : sectionItemTemp.unmovable.size();
                // The pop window receives the live sections and allSections lists and reports back
                // through the three listeners set next: edits go to sectionCustiomListener, a
                // tapped label to clickDataListener and closing to popDismissListener.
                SectionPopWindow sectionPopWindow = new SectionPopWindow(getActivity(), sectionKey, sections, allSections, unmovable_count, sectionItemTemp.init);
                sectionPopWindow.setSectionCustiomListener(sectionCustiomListener);
                // Marks the tab currently shown as the checked entry in the pop window.
                sectionPopWindow.setCheckedPostion(indicatorView.getCurrentItem());
                sectionPopWindow.setOnClickDataListener(clickDataListener);
                sectionPopWindow.setOnPopDismissListener(popDismissListener);
                BottomPopup.with(getActivity())
                        .setPopupView(sectionPopWindow)
                        .setPopupListener((BottomPopup.PopupListener) null)
                        .show();
            }
        }
    };

    /**
     * Sends one statistics event when the pop window closes: the remaining labels joined by
     * commas, whether it closed by button or gesture, the time since popShowTime and whether the
     * sections were changed.
     */
    SectionPopWindow.EmptyPopDismissListener popDismissListener = new SectionPopWindow.EmptyPopDismissListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(boolean byButton, List<SectionCustiom> labels, boolean modifySections) {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(byButton ? (byte)1 : 0), labels, Byte.valueOf(modifySections ? (byte)1 : 0)}, this, changeQuickRedirect, false, 23707, new Class[]{Boolean.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            StringBuffer sbLables = new StringBuffer();
            // A null list gives an empty label string. For labels A, B and C the loop builds
            // "A,B,C", with no comma after the last entry.
            if (labels != null) {
                for (int i = 0; i < labels.size(); i++) {
                    sbLables.append(labels.get(i).getLabel());
                    if (i != labels.size() - 1) {
                        sbLables.append(",");
                    }
                }
            }
            long currentTime = System.currentTimeMillis();
            String channelName = "新闻频道";
            String enterWay = byButton ? "按钮" : "手势";
            String stayTime = StatisticsReporter.formatDuration(popShowTime, currentTime);
            String modifyType = modifySections ? "已修改" : "未修改";
            String channelData = sbLables.toString();
            StatisticsReporter.onPageEvent("顶部导航栏", "退出自定义频道页面", new StatisticsParams().setPopChannelData(channelName, channelData, enterWay, stayTime, modifyType));
        }
    };

    /**
     * Switches to the tab whose label was tapped in the pop window. indexOf returns 0 for a label
     * it cannot find, so an unknown label shows the first tab.
     */
    SectionPopWindow.OnClickDataListener clickDataListener = new SectionPopWindow.OnClickDataListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClickData(String label) {
            if (PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 23708, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            int pos = adapter.indexOf(label);
            viewPager.setCurrentItem(pos);
        }
    };

    /**
     * Applies the user's edited sections: it copies them into a new list, points the adapter at
     * that list, sets the adapter on the indicator again and selects checkedPostion without
     * animation.
     */
    SectionPopWindow.SectionCustiomListener sectionCustiomListener = new SectionPopWindow.SectionCustiomListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSectionChanged(List<SectionCustiom> sectionData, int checkedPostion) {
            if (PatchProxy.proxy(new Object[]{sectionData, Integer.valueOf(checkedPostion)}, this, changeQuickRedirect, false, 23709, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A fresh copy means the tabs no longer share the list object the pop window passed
            // in.
            sections = new ArrayList<>();
            sections.addAll(sectionData);
            // Before loadData has built the adapter, only the list is stored, and loadData later
            // replaces it with the sections from SectionDao.
            if (adapter == null) {
                return;
            }
            adapter.setLabels(sections);
            // The adapter is set again because setLabels only swaps the list reference and
            // notifies nothing.
            indicatorViewPager.setAdapter(adapter);
            indicatorViewPager.setCurrentItem(checkedPostion, false);
        }
    };

    /**
     * Runs on each tab change, passed into redTipManager.bindIndicator in loadData. It dismisses
     * the bubble tip when the new tab carries the tip's label, then moves the selected state of
     * the fl_tab view from the previous tab to the current one.
     */
    IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(preItem), Integer.valueOf(currentItem)}, this, changeQuickRedirect, false, 23710, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Indexes sections by the indicator position, which relies on sections being the same
            // list the adapter shows.
            SectionCustiom label = sections.get(currentItem);
            // The tip is read from the config on every change; a null tip dismisses nothing.
            BubbleTipBean tip = ConfigManager.getConfig().all_sections.sections.labels.news.tip.getBubbleTip();
            if (tip != null && TextUtils.equals(tip.getLabel(), label.getLabel()) && bubbleTipDialog != null) {
                bubbleTipDialog.saveVersionAndDismiss();
            }
            // preItem is -1 when there was no previous tab, and then only the new selection is
            // set.
            if (preItem != -1) {
                if (indicatorView != null && indicatorView.getItemView(preItem) != null) {
                    View view = indicatorView.getItemView(preItem).findViewById(R.id.fl_tab);
                    if (view != null) {
                        view.setSelected(false);
                    }
                }
            }
            if (indicatorView != null && indicatorView.getItemView(indicatorView.getCurrentItem()) != null) {
                View view = indicatorView.getItemView(indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
                if (view != null) {
                    view.setSelected(true);
                }
            }
        }
    };

    /**
     * Copies the news channel's theme values into fields and returns whether the custom theme can
     * be used. The result is true only when both the more and search icons are non-empty and both
     * color strings parse. Color.parseColor throws on a malformed or null string; the catch turns
     * that into false, though themeBgColor may already hold a parsed value when only the text
     * color fails. isNewStyleEnabled checks channels.news for null before calling this.
     */
    private boolean initThemeColors() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23696, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        ThemeConfig.ChannelsItemBean channelBean = ThemeResourceCache.getThemeConfig().channels.news;
        themeBg = channelBean.bg;
        String bgColor = channelBean.bg_color;
        String textColor = channelBean.text_color;
        this.moreIcon = channelBean.more;
        this.searchIcon = channelBean.search;
        boolean validColors = false;
        if (!TextUtils.isEmpty(this.moreIcon) && !TextUtils.isEmpty(this.searchIcon)) {
            try {
                themeBgColor = Color.parseColor(bgColor);
                themeTextColor = Color.parseColor(textColor);
                validColors = true;
            } catch (Exception ignored) {
            }
        }
        return validColors;
    }

    /**
     * True only when the config's news_broadcast.enable equals "enable"; TextUtils.equals treats a
     * null value as not equal.
     */
    private boolean isNewsBroadcastEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23684, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals("enable", ConfigManager.getConfig().news_broadcast.enable);
    }

    /**
     * The page name for this tab is the current channel label, which is empty before loadData
     * runs.
     */
    @Override
    public String getPageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23701, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getCurrentChannelLabel();
    }


    /**
     * Builds the data side once bindViews has found the views. It returns early, leaving the pager
     * without an adapter, when the config has no news section item.
     */
    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // sectionDao is created only here, so refreshSections depends on loadData having run.
        sectionDao = new SectionDao(getApplicationContext());
        SectionItemLabel sectionItemTemp = ConfigManager.getConfig().all_sections.sections.labels.news;
        if (sectionItemTemp == null) return;
        // allSections holds every section for the key, and sections keeps only the checked ones,
        // which become the tabs.
        allSections = sectionDao.loadSections(sectionKey, sectionItemTemp);
        sections = sectionDao.getCheckedSections(allSections);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        redTipManager = new IndicatorRedDotController(3);
        redTipManager.setRedTipListener(this::refreshRedTip);
        IndicatorSelectionTracker tracker = new IndicatorSelectionTracker(this);
        adapter = new NewsPagerAdapter(getChildFragmentManager());
        adapter.setLabels(sections);
        indicatorViewPager.setAdapter(adapter);

        // bindIndicator is given pageChangeListener and the tracker's wrapped listener and returns
        // a single listener, which is then installed for both page-change and item-selected
        // events.
        IndicatorRedDotController.DelegatingIndicatorListener newSelectedListener = redTipManager.bindIndicator(indicatorView, pageChangeListener, tracker.wrapListener(null));
        indicatorViewPager.setOnIndicatorPageChangeListener(newSelectedListener);
        indicatorViewPager.setOnIndicatorItemSelectedListener(newSelectedListener);

        indicatorView.setOnScrollChangedListener(scrollChangedListener);

        menuView.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        moreView.setOnClickListener(clickListener);

        // Start tab: the requested subTab when one was set by the arguments or by openPage
        // (indexOf gives 0 if it is not found); else the config's default_p when nothing has been
        // saved; else 0. For example, with no subTab, no saved sections and default_p of 2, the
        // third tab opens.
        int tabIndex;
        List<SectionCustiom> memorizedItems = sectionDao.getSavedSections(sectionKey);
        if (!TextUtils.isEmpty(subTab)) {
            tabIndex = adapter.indexOf(subTab);
        } else if (memorizedItems.isEmpty()) {
            tabIndex = sectionItemTemp.default_p;
        } else {
            tabIndex = 0;
        }
        // The red-dot controller and the selection tracker are given the start index before the
        // pager moves to it.
        redTipManager.onPageSelected(tabIndex);
        tracker.setSelectedIndex(tabIndex);
        indicatorViewPager.setCurrentItem(tabIndex, true);
        // ViewPager keeps three pages on each side of the current one alive instead of the default
        // one.
        viewPager.setOffscreenPageLimit(3);

        // Marks the start tab's fl_tab as selected, as pageChangeListener does for later changes.
        if (indicatorView != null && indicatorView.getItemView(indicatorView.getCurrentItem()) != null) {
            View view = indicatorView.getItemView(indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
            if (view != null) {
                view.setSelected(true);
            }
        }
    }

    /**
     * The layout is chosen first because the custom-theme check also fills the theme colors and
     * icons used further down. The method then finds the views that loadData, updateTheme and the
     * listeners rely on.
     */
    @Override
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        customTheme = isNewStyleEnabled();
        setContentView(customTheme ? R.layout.fragment_news2 : R.layout.fragment_news);
        // The registration is guarded because onCreate also registers, and EventBus throws when
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A subTab already set through openPage takes precedence over the bundle_subtab argument.
        if (TextUtils.isEmpty(subTab)) {
            subTab = getArguments().getString("bundle_subtab");
        }
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        ImageView bgView = (ImageView)findViewById(R.id.iv_bg);
        // The custom layout moves the top bar below the status bar and sizes the background view
        // to 44dp plus the status bar height plus 1 pixel. For example, with a 72px status bar at
        // density 3 this gives 132 + 72 + 1 = 205px. The view is filled with the theme color and,
        // when one is given, the theme image.
        if (customTheme) {
            int statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) getActivity());
            LinearLayout llTop = (LinearLayout) findViewById(R.id.ll_top);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)llTop.getLayoutParams();
            lp.setMargins(0, statusBarHeight, 0, 0);
            llTop.setLayoutParams(lp);
            ViewGroup.LayoutParams playout = bgView.getLayoutParams();
            playout.height = ScreenUtils2.dp2px(App.getAppContext(), 44) + statusBarHeight + 1;
            bgView.setLayoutParams(playout);
            bgView.setBackgroundColor(themeBgColor);
            if (!TextUtils.isEmpty(themeBg)) {
                ImageLoader.load(getContext(), bgView, themeBg, ImageLoader.defaultOptions(), false);
            }
        } else if (videoSectionMode) {
            int statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) getActivity());
            LinearLayout llRoot = (LinearLayout) findViewById(R.id.ll_news_root);
            llRoot.setPadding(0, statusBarHeight, 0, 0);
        }
        menuView = findViewById(R.id.menu_view);
        searchButton = (ImageButton) findViewById(R.id.search_ibt);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        scrollerMenuView = (ScrollerMenuView) findViewById(R.id.layout_more);
        // The more button sits inside the scroller menu view, so it is taken from there rather
        // than found by id.
        moreView = scrollerMenuView.getMoreView();
        splitView = findViewById(R.id.v_split);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Only the default layout links the scroller menu to the tab row and reports drags.
        if (!customTheme) {
            scrollerMenuView.setScrollView(indicatorView);
            scrollerMenuView.bindScroll();
            scrollerMenuView.setOnMenuMoveListener(menuMoveListener);
        }
        // Tapping the app title reports an event and opens LikeSportsActivity, with the top bar
        // named as the source.
        findViewById(R.id.iv_app_title).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23703, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsReporter.onEvent("顶部导航栏", "点击顶部名称", new StatisticsParams(null, "新闻频道", null));
                Intent intent = new Intent(getApplicationContext(), LikeSportsActivity.class);
                intent.putExtra("extra_from", "顶部导航栏");
                startActivity(intent);
            }
        });

        TabIndicatorStyles.initIndicator(indicatorView, getContext());
    }

    /**
     * Reloads the sections from SectionDao and the config and resets the pager to the config's
     * default_p, dismissing any bubble tip first. It uses sectionDao, adapter and
     * indicatorViewPager, so it must run after loadData.
     */
    @Override
    public void refreshSections() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23686, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bubbleTipDialog != null) {
            bubbleTipDialog.dismiss();
        }
        SectionItemLabel sectionItemTemp = ConfigManager.getConfig().all_sections.sections.labels.news;
        // The old list, which the adapter also holds, is cleared before both are replaced by the
        // reloaded list.
        sections.clear();
        allSections = sectionDao.loadSections(sectionKey, sectionItemTemp);
        sections = sectionDao.getCheckedSections(allSections);
        adapter.setLabels(sections);
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setCurrentItem(sectionItemTemp.default_p, true);
    }

    /**
     * The custom theme applies only inside MainActivity and only when the theme config has a news
     * channel entry that passes initThemeColors. As a side effect, the call fills the theme
     * fields.
     */
    public boolean isNewStyleEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23695, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!(getActivity() instanceof MainActivity)) {
            return false;
        }
        ThemeConfig themeConfig = ThemeResourceCache.getThemeConfig();
        if (themeConfig == null) return false;
        if (themeConfig.channels == null) return false;
        if (themeConfig.channels.news == null) return false;
        return initThemeColors();
    }

    /**
     * Applies the top-bar styling for the layout chosen in bindViews, and runs on every lazy
     * resume. In video section mode it does nothing unless MainActivity accepts this fragment;
     * without a MainActivity it does nothing at all.
     */
    public void updateTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoSectionMode && (mainActivity != null && !mainActivity.accept(this))) return;
        if (mainActivity == null) return;
        if (customTheme) {
            mainActivity.initImmersionBar();
            scrollerMenuView.setMoreIconKey("news_more");
            scrollerMenuView.setTheme(true);
            indicatorView.setBackgroundColor(Color.TRANSPARENT);
            searchButton.setBackgroundColor(Color.TRANSPARENT);
            // A cached theme icon stored under news_search is preferred, and the bundled night
            // search icon is the fallback.
            Drawable drawable = ThemeResourceCache.defaultIcons.get("news_search");
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(App.getAppContext(), R.drawable.nav_ic_search_nor_night);
            }
            searchButton.setImageDrawable(drawable);
        } else {
            // The light theme is requested only outside video section mode.
            mainActivity.setLightTheme(!videoSectionMode);
            scrollerMenuView.setTheme(false);
            indicatorView.setBackgroundColor(ThemeResolver.getAttrColor(mainActivity, R.attr.bg_color_ffffff_252525));
            searchButton.setBackgroundColor(ThemeResolver.getAttrColor(mainActivity, R.attr.bg_color_ffffff_252525));
            searchButton.setImageDrawable(ThemeResolver.getAttrDrawable(getContext(), R.attr.nav_ic_search_nor));
        }
        // Tab text colors are reapplied after every theme change.
        updateTabTextColors();
    }

    /**
     * Returns the label of the page shown now, or an empty string before loadData has built the
     * adapter. adapter.getLabel also returns an empty string for an out-of-range position.
     */
    public String getCurrentChannelLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23700, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (adapter != null && indicatorViewPager != null) {
            return adapter.getLabel(indicatorViewPager.getCurrentItem());
        }
        return "";
    }

    /**
     * Recolors each tab's tv_tab text: the theme text color in the custom theme, the default style
     * otherwise. The indicator-wide style call sits inside the loop, so it runs once for each tab
     * that has a TextView.
     */
    public void updateTabTextColors() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23693, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (indicatorView != null && indicatorView.getAdapter() != null) {
            for (int i = 0; i < indicatorView.getAdapter().getCount(); i++) {
                View tabContainer =  indicatorView.getItemView(i);
                View tabTextView = tabContainer.findViewById(R.id.tv_tab);
                if (tabTextView instanceof TextView) {
                    if (customTheme) {
                        ((TextView) tabTextView).setTextColor(themeTextColor);
                        TabIndicatorStyles.applyCustomTheme(indicatorView, getContext());
                    } else {
                        TabIndicatorStyles.applyTabTextColor((TextView) tabTextView);
                        TabIndicatorStyles.applyDefaultTheme(indicatorView, getContext());
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread for each NewsFollowEvent posted while this fragment is registered.
     * It calls refreshAdapter on the visible page only, and only when that page is a
     * NewsItemFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataChang(NewsFollowEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 23699, new Class[]{NewsFollowEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null && indicatorViewPager != null) {
            Fragment item = adapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
            if (item instanceof NewsItemFragment) {
                ((NewsItemFragment) item).refreshAdapter();
            }
        }
    }

    /**
     * Registers as early as onCreate so that events can reach the fragment before bindViews runs;
     * the isRegistered check prevents a double registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23697, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters when the lazy view is destroyed; bindViews registers again if it runs for a new
     * view.
     */
    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The back key makes the visible page scroll to the top and refresh with status 1 when that
     * page is TabScrollable, and the key is still passed on to the parent class. The method
     * dereferences adapter, so it relies on loadData having run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 23702, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = adapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
            if (fragment instanceof TabScrollable) {
                ((TabScrollable) fragment).scrollToTopAndRefresh(1);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the bubble tip while the tab is paused. The popup object is kept, so onResumeLazy can
     * show it again.
     */
    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        if (bubbleTipDialog != null) {
            bubbleTipDialog.dismiss();
        }
    }

    /**
     * Shows the bubble tip again if needed, then reapplies the theme styling.
     */
    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        if (bubbleTipDialog != null) {
            bubbleTipDialog.showIfNeeded();
        }
        updateTheme();
    }

    /**
     * True only when the given fragment is the page the pager shows now; before loadData it is
     * always false.
     */
    @Override
    public boolean accept(Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 23688, new Class[]{Fragment.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (adapter != null && viewPager != null) {
            return adapter.findExitFragment(viewPager, viewPager.getCurrentItem()) == fragment;
        } else {
            return false;
        }
    }

    /** A tab's red tip changed: the dot of each tab with that label follows hasNewVersion. */
    private void refreshRedTip(String label) {
        // Nothing is updated until the views, the section list and the controller exist.
        if (indicatorView == null || sections == null || redTipManager == null) {
            return;
        }
        // Every tab carrying the label is updated, not only the first match.
        for (int i = 0; i < sections.size(); i++) {
            if (TextUtils.equals(sections.get(i).getLabel(), label)) {
                View tab = indicatorView.getItemView(i);
                View dot = tab != null ? tab.findViewById(R.id.iv_notify) : null;
                if (dot != null) {
                    dot.setVisibility(redTipManager.hasNewVersion(label) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Passes the status to the visible page when that page implements TabScrollable.
     */
    @Override
    public void onStatusChanged(int status) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, false, 23687, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Fragment fragment = adapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
        if (fragment instanceof TabScrollable) {
            ((TabScrollable) fragment).scrollToTopAndRefresh(status);
        }
    }

    /**
     * 选中频道
     */
    @Override
    public void onTabChanged(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 23689, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Indexes outside the adapter's range, including the -1 and similar values, are ignored,
        // as are calls made before loadData.
        if (viewPager != null && adapter != null && index >= 0 && index < adapter.getCount()) {
            viewPager.setCurrentItem(index, true);
        }
    }

    /**
     * Before the pager exists, the channel is stored in subTab, which loadData later uses to pick
     * the start tab. Afterwards the tab switches at once, and an unknown channel goes to tab 0
     * through indexOf.
     */
    @Override
    public void openPage(String channel, String subChannel, String module, String title) {
        if (PatchProxy.proxy(new Object[]{channel, subChannel, module, title}, this, changeQuickRedirect, false, 23690, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewPager != null && adapter != null) {
            onTabChanged(adapter.indexOf(channel));
        } else {
            subTab = channel;
        }
    }

    /**
     * Supplies both the tab views and the page fragments from one label list, which is not copied,
     * because setLabels stores the caller's list directly.
     */
    public class NewsPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<SectionCustiom> labels = new ArrayList<>();

        public NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23711, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return labels.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, container}, this, changeQuickRedirect, false, 23712, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // A given convertView is reused; the tab layout is inflated only when none is passed.
            if (convertView == null) {
                convertView = TabIndicatorStyles.inflate(getContext(), R.layout.tab_data_top_notify);
            }
            LabelView labelView = (LabelView) convertView.findViewById(R.id.fl_tab);
            String text = labels.get(position).getLabel();
            labelView.setSrc(text, "news");
            labelView.setText(text);

            // The first tab has no left padding. In the default layout the last tab gets four
            // times the right padding: with a 12px dimension it gets 12px on the left and 48px on
            // the right. A single tab in the default layout gets the last-tab padding, because
            // that check runs second.
            int padding = (int)getResources().getDimension(R.dimen.tab_left_right_padding);
            if (position == 0) {
                convertView.setPadding(0, 0, padding, 0);
            } else {
                convertView.setPadding(padding, 0,padding, 0);
            }

            if ((position + 1) == labels.size()) {
                if (!customTheme) {
                    convertView.setPadding(padding, 0,padding*4, 0);
                }
            }
            // The red dot is visible only when the controller reports a new version for this
            // label.
            View tvNotify = convertView.findViewById(R.id.iv_notify);
            if (redTipManager != null && redTipManager.hasNewVersion(labels.get(position).getLabel())) {
                tvNotify.setVisibility(View.VISIBLE);
            } else {
                tvNotify.setVisibility(View.GONE);
            }
            // A bubble tip is created when this tab's label matches the configured tip and the
            // saved bubble_news_version differs from the tip's version. Any earlier popup is
            // dismissed first, so only one popup exists at a time.
            int localVersion = LocalStorageProvider.getInstance().get("bubble_news_version", 0).intValue();
            BubbleTipBean tip = ConfigManager.getConfig().all_sections.sections.labels.news.tip.getBubbleTip();
            if (tip != null && TextUtils.equals(tip.getLabel(), labels.get(position).getLabel()) && localVersion != tip.getVersion()) {
                if (bubbleTipDialog != null) {
                    bubbleTipDialog.dismiss();
                }
                bubbleTipDialog = new BubbleTipPopup(getActivity(), BubbleTipPopup.PAGE_NEWS);
                bubbleTipDialog.setImage(tip.getIcon(), tip.getImg_width(), tip.getImg_height(), tip.getVersion());
                bubbleTipDialog.showAnchored(labelView, getUserVisibleHint());
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 23713, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            // Each page is a new NewsItemFragment for the label at that position.
            return NewsItemFragment.newInstance(labels.get(position).getLabel());
        }

        /**
         * Stores the list itself. Callers must set the adapter on indicatorViewPager again for the
         * tabs to change.
         */
        public void setLabels(List<SectionCustiom> labels) {
            this.labels = labels;
        }

        /**
         * Linear search by label that returns the first match, or 0 when nothing matches, so a
         * missing label falls back to the first tab. TextUtils.equals treats two nulls as equal.
         */
        public int indexOf(String label) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 23714, new Class[]{String.class}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            int pos = 0;
            for (int i = 0; i < labels.size(); i++) {
                String _label = labels.get(i).getLabel();
                if (TextUtils.equals(_label, label)) {
                    pos = i;
                    break;
                }
            }
            return pos;
        }

        public String getLabel(int pos) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(pos)}, this, changeQuickRedirect, false, 23715, new Class[]{Integer.TYPE}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Any exception, such as one from an out-of-range position, is swallowed and the empty
            // string is returned.
            String currentLabel = "";
            try {
                currentLabel = labels.get(pos).getLabel();
            } catch (Exception ex) {
            }
            return currentLabel;
        }
    }

}
