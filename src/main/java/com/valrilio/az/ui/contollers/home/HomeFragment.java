package com.valrilio.az.ui.contollers.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.dao.SectionDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.db.tables.SectionCustiom;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.biz.net.live2.LiveListLoader;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.config.BubbleTipBean;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.az.entries.config.section.SectionItemLabel;
import com.valrilio.az.entries.config.section.SectionModify;
import com.valrilio.az.entries.event.NewsFollowEvent;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.statistics.StaticsPagerHelper;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.SectionPopWindow;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.guess2.GuessMainTypeFragment;
import com.valrilio.az.ui.contollers.live.IndicatorRedDotController;
import com.valrilio.az.ui.contollers.live.IndicatorSelectionTracker;
import com.valrilio.az.ui.contollers.live.LiveRecordFragment;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.contollers.live.LiveTypeFragment;
import com.valrilio.az.ui.contollers.live.NewsHomeFragment;
import com.valrilio.az.ui.contollers.live.OlympicFragment;
import com.valrilio.az.ui.contollers.live.all.AllHomeFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.MainTabFragment;
import com.valrilio.az.ui.contollers.menu.ClockChangeDialog;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsActivity;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.az.ui.receiver.TimeZoneChangeReceiver;
import com.valrilio.az.ui.views.LabelView;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.MenuView;
import com.valrilio.az.ui.views.MatchHeaderHost;
import com.valrilio.az.ui.views.ScrollerMenuView;
import com.valrilio.az.ui.views.TabPageListener;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dialog.BubbleTipPopup;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.guide.GuideSequence;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends MainTabFragment implements FragmentPredicate, IndicatorSelectionTracker.SelectionCallback, TabPageListener, MatchHeaderHost {
    /**
     * Section labels compared with SectionCustiom.getLabel(); getFragmentForPage maps TAB_LABEL_3
     * through TAB_LABEL_8 to specific fragment types, and TAB_LABEL_6 also drives the stored
     * location_all_boolean_exit flag that setupSections reads.
     */
    public static final String TAB_LABEL_1 = "论坛";
    public static final String TAB_LABEL_2 = "社区";
    public static final String TAB_LABEL_3 = "新闻";
    public static final String TAB_LABEL_4 = "关注";
    public static final String TAB_LABEL_5 = "重要";
    public static final String TAB_LABEL_6 = "全部";
    public static final String TAB_LABEL_7 = "完赛";
    public static final String TAB_LABEL_8 = "专家";
    public static final String TAB_LABEL_9 = "装备";
    public static final String TAB_LABEL_10 = "赛事";
    public static final String TAB_LABEL_11 = "奥运";
    public static final String TAB_LABEL_12 = "游戏";
    /**
     * Key shared by SectionDao.loadAllSections and SectionPopWindow, so loading and re-sorting
     * work on the same saved channel order.
     */
    public static final String HOME_KEY = "home_v2";

    /**
     * Passed to every PatchProxy.proxy call in this class and its inner classes, together with a
     * per-method number; when the returned result is supported, the method returns early (value
     * methods return the proxied result) and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView searchButton;
    private IndicatorViewPager indicatorViewPager;
    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    private View guideTipView;
    private LinearLayout indicatorLayout;
    private MenuView menuView;
    private SectionPagerAdapter pagerAdapter;
    /**
     * Created in loadData only when the config's bifen version is nonzero, so it can stay null for
     * the whole life of the fragment; every start and stop site checks it for null first.
     */
    private LoopTaskHelper<ArrayMap2<String, LiveItem>> loopTaskHelper;
    private LiveListLoader liveListLoader;
    private LiveDataAdapter liveDataAdapter;
    private int bifenVersion = 0;
    /**
     * Visible subset that SectionDao.filterSections derives from allSections; after setSections
     * the pager adapter holds this same list object, so its positions match the pager's positions.
     */
    List<SectionCustiom> sectionList = new ArrayList<>();
    List<SectionCustiom> allSections = new ArrayList<>();
    private ImageView moreView;
    private ScrollerMenuView scrollerMenuView;
    private MainActivity mainActivity;
    private SectionPopWindow sectionPopWindow;

    private SectionDao sectionDao;
    private boolean firstShow = true;
    private GuideSequence guideSequence;
    private ZBUIBaseDialog timeZoneDialog;
    private IndicatorRedDotController redDotController;
    private IndicatorSelectionTracker selectionTracker;
    private String subTab;
    /**
     * Decided once in bindViews by isNewsStyleEnabled; it picks the layout and selects which
     * branch applyTheme, applyTabColors and getViewForTab take.
     */
    private boolean newsStyle;
    /**
     * Read once when the fragment is constructed; true only when the config value equals "1", and
     * any other value, including an empty one, leaves it false.
     */
    private boolean videoSectionMode = TextUtils.equals(ConfigManager.getConfig().all_sections.video_section_mode, "1");
    /**
     * Filled by loadNewsColors together with bgUrl, moreText and searchText; the colors are only
     * used when newsStyle is true, which happens only after both colors parsed.
     */
    private int bgColorInt;
    private int textColorInt;
    private String bgUrl;
    private String moreText, searchText;
    private BubbleTipPopup bubbleTipPopup;
    /**
     * Set in onResumeLazy and cleared in onPauseLazy; pageChangeListener starts polling only while
     * it is true, so swiping tabs in a paused fragment does not restart the loop.
     */
    private boolean resumed;
    /**
     * Attached only in non-news style (bindViews sets it on the scroller menu); each move reports
     * one analytics click for the home channel bar.
     */
    ScrollerMenuView.MenuMoveListener menuMoveListener = new ScrollerMenuView.MenuMoveListener() {
        @Override
        public void onMenuMoved() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20494, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            StatisticsReporter.reportClick("顶部导航栏", "滑动导航栏", new StatisticsParams(null, "主页频道", null));
        }
    };
    /**
     * Any horizontal scroll of the tab strip closes the bubble tip for good: saveVersionAndDismiss
     * is used instead of dismiss so it is not shown again for the same version.
     */
    ScrollIndicatorView.onScrollChangedListener scrollChangedListener = new ScrollIndicatorView.onScrollChangedListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 20495, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (bubbleTipPopup != null) {
                bubbleTipPopup.saveVersionAndDismiss();
            }
        }

    };
    /**
     * Set when the sort popup opens; popDismissListener passes it and the close time to
     * StatisticsReporter.getDuration.
     */
    private long statStartTime;
    /**
     * Its begin and getDuring calls bracket the time zone dialog, from onShow to onDismiss.
     */
    private final StaticsPagerHelper pagerHelper = new StaticsPagerHelper(null);
    /**
     * Registered at the end of loadData and unregistered in onDestroyViewLazy; each received
     * broadcast reruns checkTimeZone, which shows the dialog only when offsets differ.
     */
    private TimeZoneChangeReceiver.Receiver timeZoneReceiver = new TimeZoneChangeReceiver.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 20496, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            checkTimeZone();
        }
    };
    /**
     * Attached only to moreView, and the identity check ignores any other view it might be set on.
     */
    View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20501, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v == moreView) {
                StatisticsReporter.reportClick("顶部导航栏", "点击频道排序", new StatisticsParams(null, "主页频道", null));
                SectionItemLabel newsSectionLabel = getNewsSectionLabel();
                // The popup gets both the visible and the full section lists, the number of
                // unmovable labels and the init value from config; no null check is needed here
                // because loadData attaches this listener only after it found a non-null label.
                sectionPopWindow = new SectionPopWindow(getActivity(), HOME_KEY, sectionList, allSections,
                        newsSectionLabel.unmovable.size(), newsSectionLabel.init);
                sectionPopWindow.setSectionCustiomListener(sectionsChangedListener);
                // Highlights the tab that is open now, so the popup starts with the current
                // section checked.
                sectionPopWindow.setCheckedPostion(indicatorView.getCurrentItem());
                sectionPopWindow.setOnClickDataListener(labelSelectedListener);
                sectionPopWindow.setOnPopDismissListener(popDismissListener);

                BottomPopup.with(getActivity())
                        .setPopupView(sectionPopWindow)
                        .setPopupListener((BottomPopup.PopupListener) null)
                        .show();

                // Recorded after the popup is shown; the dismiss listener subtracts it to report
                // how long the channel editor stayed open.
                statStartTime = System.currentTimeMillis();
                StatisticsReporter.reportEvent("顶部导航栏", "进入自定义频道页面",
                        new StatisticsParams().setFrom("主页频道"));

            }
        }
    };
    SectionPopWindow.EmptyPopDismissListener popDismissListener = new SectionPopWindow.EmptyPopDismissListener() {
        @Override
        public void onResult(boolean isBtnDown, List<SectionCustiom> customList, boolean changeCustom) {
            if (PatchProxy.proxy(new Object[]{new Byte(isBtnDown ? (byte) 1 : (byte) 0), customList, new Byte(changeCustom ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20502, new Class[]{Boolean.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Joins the final labels with commas and no trailing comma: labels A, B, C give
            // "A,B,C"; a null list gives an empty string.
            StringBuffer stringBuffer = new StringBuffer();
            if (customList != null) {
                for (int i = 0; i < customList.size(); i++) {
                    stringBuffer.append(customList.get(i).getLabel());
                    if (i != customList.size() - 1) {
                        stringBuffer.append(",");
                    }
                }
            }
            long statEndTime = System.currentTimeMillis();
            // isBtnDown tells whether the popup was closed with its button or with a gesture, and
            // changeCustom whether the order was edited; both only shape the analytics event.
            String downWay = isBtnDown ? "按钮" : "手势";
            String modify = StatisticsReporter.getDuration(statStartTime, statEndTime);
            String operation = changeCustom ? "已修改" : "未修改";
            StatisticsReporter.reportEvent("顶部导航栏", "退出自定义频道页面",
                    new StatisticsParams().setPopChannelData("主页频道", stringBuffer.toString(), downWay, modify, operation));

        }
    };
    SectionPopWindow.OnSectionsChangedListener sectionsChangedListener = new SectionPopWindow.OnSectionsChangedListener() {
        @Override
        public void onSectionsChanged(List<SectionCustiom> sections, int currentItem) {
            if (PatchProxy.proxy(new Object[]{sections, new Integer(currentItem)}, this, changeQuickRedirect, false, 20486, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A fresh ArrayList holds a copy of the elements, so later changes to the popup's own
            // list object do not reach the adapter; allSections is left as it was.
            sectionList = new ArrayList<>();
            sectionList.addAll(sections);
            pagerAdapter.setSections(sectionList);
            // Setting the adapter again makes the indicator rebuild every tab view from the new
            // list; the jump to currentItem is done without animation.
            indicatorViewPager.setAdapter(pagerAdapter);
            indicatorViewPager.setCurrentItem(currentItem, false);
        }
    };
    SectionPopWindow.OnLabelSelectedListener labelSelectedListener = new SectionPopWindow.OnLabelSelectedListener() {

        @Override
        public void onLabelSelected(String labelName) {
            if (PatchProxy.proxy(new Object[]{labelName}, this, changeQuickRedirect, false, 20487, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // indexOfLabel returns 0 when no section matches, so an unknown label opens the first
            // tab.
            int position = pagerAdapter.indexOfLabel(labelName);
            viewPager.setCurrentItem(position);
        }
    };

    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 20488, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Reacts only to the live score setting key; any other preference change is ignored.
            if ("setting_boolean_isShowLiveRecordScore".equals(key)) {
                LiveSectionBroadcaster.hideAll();
                // Read with a default of true, so a missing value counts as on; turning it off
                // stops polling (when the helper exists), turning it on dispatches a mute of true
                // to all listeners.
                boolean result = LocalStorageProvider.settingsStorage().
                        get("setting_boolean_isShowLiveRecordScore", true).booleanValue();
                if (!result && loopTaskHelper != null) {
                    loopTaskHelper.stop();
                } else if (result) {
                    LiveSectionBroadcaster.dispatchMute(true);
                }
            }
        }
    };

    LiveSectionBroadcaster.MuteListener muteListener = new LiveSectionBroadcaster.MuteListener() {
        @Override
        public void onMuteChanged(boolean mute) {
            if (PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20489, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only a mute of true with an existing loader clears its list code; a mute of false
            // changes nothing here.
            if (mute && liveListLoader != null) {
                liveListLoader.setListCode((String) null);
            }
        }
    };

    private RecordAlarmManager.RecordsListener recordsListener = new RecordAlarmManager.RecordsListener() {
        @Override
        public void onRecordsChanged(List<OPRecord> allRecords,
                                     List<OPRecord> changedRecords,
                                     List<OPRecord> canceledRecords) {
            if (PatchProxy.proxy(new Object[]{allRecords, changedRecords, canceledRecords}, this, changeQuickRedirect, false, 20490, new Class[]{List.class, List.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Nothing to show when both the full and the canceled lists are empty: for example
            // zero records and zero cancellations return at once.
            if (ListUtils.count(allRecords) + ListUtils.count(canceledRecords) == 0)
                return;
            // Goes on only when the counts of all records and changed records match: three of
            // three changed goes on, three with two changed returns.
            if (ListUtils.count(allRecords) != ListUtils.count(changedRecords))
                return;
            OPRecordDao recordDao = new OPRecordDao(getApplicationContext());
            // The dialog is shown only when the DAO reports type 2 records; other record kinds
            // never open it.
            if (recordDao.hasType2Records()) {
                ClockChangeDialog dialog = new ClockChangeDialog(getActivity(), allRecords, changedRecords, canceledRecords);
                dialog.show();
            }
        }
    };
    private IndicatorViewPager.OnIndicatorItemSelectedListener itemSelectedListener = new IndicatorViewPager.OnIndicatorItemSelectedListener() {
        int lastIndex = 0;

        @Override
        public void onItemSelected(View selectItemView, int select, int unSelect) {
            if (PatchProxy.proxy(new Object[]{selectItemView, new Integer(select), new Integer(unSelect)}, this, changeQuickRedirect, false, 20491, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (select == lastIndex) {
                ToastUtils.showToast(getContext(), "单击刷新");
            }
            lastIndex = select;
        }
    };
    /**
     * Passed to redDotController.bindIndicator in loadData, so it runs through the delegating
     * listener on every page change of the indicator.
     */
    private IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {

        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            if (PatchProxy.proxy(new Object[]{new Integer(preItem), new Integer(currentItem)}, this, changeQuickRedirect, false, 20492, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Theme is re-applied on each page change, because applyTheme in video mode only acts
            // when the activity accepts this fragment.
            applyTheme();
            if (pagerAdapter != null && pagerAdapter.containsLabel(TAB_LABEL_6)) {
                // The flag is reset to false on each change and set back to true only while
                // TAB_LABEL_6 is selected and the main activity is on its tab index 0;
                // setupSections later reads it to reopen TAB_LABEL_6.
                LocalStorageProvider.recordStorage().
                        putAndCommit("location_all_boolean_exit", false);
                if (TextUtils.equals(getSelectedTabLabel(), TAB_LABEL_6)
                        && (getActivity() instanceof MainActivity)
                        && ((MainActivity) getActivity()).getCurrentTabIndex() == 0) {
                    LocalStorageProvider.recordStorage().
                            putAndCommit("location_all_boolean_exit", true);
                }
            }
            // currentItem indexes sectionList, the same list the adapter was given, so the
            // position and the section line up.
            SectionCustiom item = sectionList.get(currentItem);
            BubbleTipBean bubble = getNewsSectionLabel().tip.getBubbleTip();
            // Landing on the tab the bubble points at closes it for good, just as scrolling the
            // strip does.
            if (bubble != null && TextUtils.equals(bubble.getLabel(), item.getLabel())) {
                if (bubbleTipPopup != null) {
                    bubbleTipPopup.saveVersionAndDismiss();
                }
            }
            // Starts polling only when the helper exists and is idle, the score setting is on, the
            // new tab is refreshable and the fragment is resumed; a running loop is stopped only
            // when the new tab is not refreshable, otherwise it keeps running.
            if (loopTaskHelper != null &&
                    !loopTaskHelper.isRunning() &&
                    LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue() &&
                    isRefreshableTab(viewPager.getCurrentItem()) && resumed) {
                loopTaskHelper.startImmediately();
            } else if (loopTaskHelper != null && loopTaskHelper.isRunning()) {
                if (!isRefreshableTab(viewPager.getCurrentItem())) {
                    loopTaskHelper.stop();
                }
            }
            // A preItem of -1 is skipped, so there is no earlier tab view whose selected state
            // must be cleared.
            if (preItem != -1) {
                if (indicatorView != null && indicatorView.getItemView(preItem) != null) {
                    View preView = indicatorView.getItemView(preItem).findViewById(R.id.fl_tab);
                    if (preView != null) {
                        preView.setSelected(false);
                    }
                }

            }
            // Selected state is set on the tab's fl_tab child, not the whole item view, for both
            // the old and the new tab.
            if (indicatorView != null && indicatorView.getItemView(indicatorView.getCurrentItem()) != null) {
                View nowView = indicatorView.getItemView(indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
                if (nowView != null) {
                    nowView.setSelected(true);
                }
            }

        }
    };

    /**
     * Shared by menuView (assigned in loadData) and searchButton (assigned in bindViews); the
     * branch is picked by view identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20493, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v == menuView) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).openMenuActivity("主页频道");
                }
            } else if (v == searchButton) {
                // The source string is a fixed prefix plus the current tab label, so with no
                // adapter yet it is the prefix alone; it goes both to analytics and to
                // SearchActivity as the "from" extra.
                String from = "主页_" + getCurrentTabLabel();
                StatisticsReporter.reportClick("顶部导航栏搜索", "点击搜索", new StatisticsParams().setFrom(from));
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                intent.putExtra("from", from);
                startActivity(intent);

            }
        }

    };

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20457, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs getNewsSectionLabel to be non-null; otherwise the method returns before the
        // adapter, indicator listeners, polling and receivers are set up, leaving pagerAdapter and
        // indicatorViewPager null.
        sectionDao = new SectionDao(getApplicationContext());
        SectionItemLabel item = getNewsSectionLabel();
        if (item == null) {
            return;
        }
        // allSections is everything known for HOME_KEY; sectionList is what filterSections keeps
        // and what the tabs show.
        allSections = sectionDao.loadAllSections(HOME_KEY, item);
        sectionList = sectionDao.filterSections(allSections);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        redDotController = new IndicatorRedDotController(6);
        selectionTracker = new IndicatorSelectionTracker(this);
        pagerAdapter = new SectionPagerAdapter(getChildFragmentManager());
        pagerAdapter.setSections(sectionList);
        indicatorViewPager.setAdapter(pagerAdapter);
        menuView.setOnClickListener(clickListener);
        // One delegating listener wraps pageChangeListener and the selection tracker, and is set
        // both as the page change and the item selected listener so red dots and tracking see
        // every selection.
        IndicatorRedDotController.DelegatingIndicatorListener listener = redDotController.bindIndicator(indicatorView,
                pageChangeListener, selectionTracker.wrapListener((IndicatorViewPager.OnIndicatorItemSelectedListener) null));
        indicatorViewPager.setOnIndicatorPageChangeListener(listener);
        indicatorViewPager.setOnIndicatorItemSelectedListener(listener);
        indicatorView.setOnScrollChangedListener(scrollChangedListener);
        // Must follow setAdapter, since setupSections looks up positions by label in the adapter.
        setupSections(item, true);
        // The ViewPager keeps up to six pages on each side of the current one alive instead of
        // destroying them.
        viewPager.setOffscreenPageLimit(6);
        bifenVersion = ConfigManager.getConfig().bifen.version;
        // Polling is set up once per fragment instance, only when the config's bifen version is
        // nonzero; the interval value is scaled by 1000, so a configured 5 becomes 5000.
        if (bifenVersion != 0 && loopTaskHelper == null) {
            liveListLoader = new LiveListLoader();
            liveDataAdapter = new LiveDataAdapter();
            loopTaskHelper = new LoopTaskHelper<>(liveListLoader, liveDataAdapter);
            loopTaskHelper.setInterval(ConfigManager.getConfig().bifen.interval * 1000);
        }
        // Each registration here has its matching removal in onDestroyViewLazy.
        RecordAlarmManager.addRecordsListener(recordsListener);
        LiveSectionBroadcaster.addMuteListener(muteListener);
        moreView.setOnClickListener(sortClickListener);
        // Gives the tab chosen by setupSections the same fl_tab selected state that
        // pageChangeListener applies on later changes.
        if (indicatorView != null && indicatorView.getItemView(indicatorView.getCurrentItem()) != null) {
            View nowView = indicatorView.getItemView(indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
            if (nowView != null) {
                nowView.setSelected(true);
            }
        }
        TimeZoneChangeReceiver.registerTimezoneReceiver(getContext(), timeZoneReceiver);
    }

    /**
     * Static shortcut into the global config; loadData treats a null result as nothing to show,
     * and most other callers use it without a null check.
     */
    public static SectionItemLabel getNewsSectionLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20456, new Class[0], SectionItemLabel.class);
        if (result.isSupported) {
            return (SectionItemLabel) result.result;
        }
        return ConfigManager.getConfig().all_sections.sections.labels.news;
    }

    @Override
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20455, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must run before setContentView because it both picks the layout and fills the news
        // colors, bgUrl and texts used just below.
        newsStyle = isNewsStyleEnabled();
        setContentView(newsStyle ? R.layout.fragment_live2 : R.layout.fragment_live);
        // getArguments is used without a null check, so this fragment needs an arguments Bundle; a
        // missing bundle_subtab simply leaves subTab null.
        subTab = getArguments().getString("bundle_subtab");

        ImageView ivBg = (ImageView) findViewById(R.id.iv_bg);
        if (newsStyle) {
            int sbh = ScreenUtils2.getStatusBarHeight((Context) getActivity());
            RelativeLayout rlTop = (RelativeLayout) findViewById(R.id.rl_top);
            ViewGroup.MarginLayoutParams tlp = (ViewGroup.MarginLayoutParams) rlTop.getLayoutParams();
            tlp.setMargins(0, sbh, 0, 0);
            rlTop.setLayoutParams(tlp);
            ViewGroup.LayoutParams lp = ivBg.getLayoutParams();
            // Background height is 44 dp plus the status bar plus one pixel: a 72 px status bar at
            // density 3 gives 132 + 72 + 1 = 205 px.
            lp.height = ScreenUtils2.dpToPx(App.getContext(), 44) + sbh + 1;
            ivBg.setLayoutParams(lp);
            // The plain color is set first, so it shows when bgUrl is empty or while the image
            // loads.
            ivBg.setBackgroundColor(bgColorInt);
            if (!TextUtils.isEmpty(bgUrl)) {
                ImageLoader.loadImage(getContext(), ivBg, bgUrl, ImageLoader.getDefaultSetting(), false);
            }
        } else if (videoSectionMode) {
            // In video mode the root is padded by the status bar height instead of moving the top
            // bar with a margin.
            int sbh = ScreenUtils2.getStatusBarHeight((Context) getActivity());
            RelativeLayout rlTop = (RelativeLayout) findViewById(R.id.rl_live_root);
            rlTop.setPadding(0, sbh, 0, 0);
        }
        indicatorLayout = (LinearLayout) findViewById(R.id.live_indicatorView_rl);
        menuView = (MenuView) findViewById(R.id.lmenu_view);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.live_indicatorView);
        if (!indicatorView.isClipInChildren()) {
            ActivityUtils.setClipInChildren(indicatorView, false);
        }
        viewPager = (ViewPager) findViewById(R.id.live_viewPager);
        searchButton = (ImageView) findViewById(R.id.search_ibt);
        searchButton.setOnClickListener(clickListener);
        guideTipView = findViewById(R.id.ll_guide_refresh_tip);
        scrollerMenuView = (ScrollerMenuView) findViewById(R.id.layout_more);
        moreView = scrollerMenuView.getMoreView();

        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        // Only the non-news layout links the scroller menu to the tab strip and reports menu
        // moves.
        if (!newsStyle) {
            scrollerMenuView.setScrollView(indicatorView);
            scrollerMenuView.initScrollListener();
            scrollerMenuView.setOnMenuMoveListener(menuMoveListener);
        }

        findViewById(R.id.iv_app_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20485, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsReporter.reportClick("顶部导航栏", "点击顶部名称", new StatisticsParams(null, "主页频道", null));
                Intent intent = new Intent(getApplicationContext(), LikeSportsActivity.class);
                intent.putExtra("extra_from", "顶部导航栏");
                startActivity(intent);
            }
        });
        TabIndicatorStyles.applyLinePagerIndicator(indicatorView, getContext());
        LocalStorageProvider.settingsStorage().register(prefListener);
        // onCreate may already have registered this fragment, and EventBus throws when the same
        // subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        guideSequence = new GuideSequence(getActivity());
    }

    /**
     * Returns the label of the open tab, or an empty string before loadData has built the adapter.
     */
    @Override
    public String getPageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20472, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getCurrentTabLabel();
    }

    /**
     * Requires loadData to have run, since sectionDao, pagerAdapter and indicatorViewPager are
     * used without null checks; it closes the current bubble because the tab views are rebuilt.
     */
    @Override
    public void refreshSections() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bubbleTipPopup != null) {
            bubbleTipPopup.dismiss();
        }
        SectionItemLabel label = getNewsSectionLabel();
        // The old list object is cleared before a new one is assigned; the adapter still holds
        // that old object until setSections swaps it.
        sectionList.clear();
        allSections = sectionDao.loadAllSections(HOME_KEY, label);
        sectionList = sectionDao.filterSections(allSections);
        pagerAdapter.setSections(sectionList);
        indicatorViewPager.setAdapter(pagerAdapter);
        // onLaunch is false here, so subTab is ignored and the tab comes from default_p or, with
        // the stored flag, from TAB_LABEL_6; red dots and the tracker are not updated.
        setupSections(label, false);
    }

    public void applyTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing until bindViews found a MainActivity host, and in video mode also nothing
        // unless the activity accepts this fragment.
        if (mainActivity == null)
            return;
        if (videoSectionMode && !mainActivity.accept(this)) {
            return;
        }
        if (newsStyle) {
            mainActivity.initImmersionBar();
            scrollerMenuView.setMoreIconKey("news_more");
            scrollerMenuView.setTheme(true);

            indicatorLayout.setBackgroundColor(Color.TRANSPARENT);
            searchButton.setBackgroundColor(Color.TRANSPARENT);
            // Uses the cached theme icon when present and otherwise falls back to the bundled
            // night search icon.
            Drawable search = ThemeResourceCache.defaultIcons.get("news_search");
            if (search == null)
                search = ContextCompat.getDrawable(App.getContext(), R.drawable.nav_ic_search_nor_night);
            searchButton.setImageDrawable(search);
        } else {
            // In video mode setLightTheme receives false; otherwise true.
            mainActivity.setLightTheme(!videoSectionMode);
            scrollerMenuView.setTheme(false);
            indicatorView.setBackgroundColor(ThemeResolver.getThemeColor(mainActivity, R.attr.bg_color_ffffff_252525));
            searchButton.setBackgroundColor(ThemeResolver.getThemeColor(mainActivity, R.attr.bg_color_ffffff_252525));
            searchButton.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.nav_ic_search_nor));
        }
        // Tab colors are refreshed on every theme pass, so both branches end with applyTabColors.
        applyTabColors();
    }

    private boolean isNewsStyleEnabled() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20481, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // True only when the theme config, its channels and its news entry are all present and
        // loadNewsColors succeeds; any missing level leaves it false.
        boolean result = false;
        ThemeConfig themeConfig = ThemeResourceCache.getThemeConfig();
        if (themeConfig != null) {
            ThemeConfig.ChannelsBean channels = themeConfig.channels;
            if (channels != null) {
                if (channels.news != null) {
                    if (loadNewsColors()) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    private boolean loadNewsColors() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20482, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Dereferences the theme config without a null check, so it relies on isNewsStyleEnabled
        // having checked config, channels and news first.
        ThemeConfig.ChannelsItemBean news = ThemeResourceCache.getThemeConfig().channels.news;
        // These fields are assigned before the checks, so they keep the config's values even when
        // the method returns false.
        bgUrl = news.bg;
        String bgColor = news.bg_color;
        String textColor = news.text_color;
        moreText = news.more;
        searchText = news.search;
        // An empty more text or search text disables news style before any color is parsed.
        if (TextUtils.isEmpty(moreText) || TextUtils.isEmpty(searchText))
            return false;
        // Color.parseColor throws on an unknown format: "#1A1A1A" parses, a malformed value is
        // caught and returns false, which turns news style off.
        try {
            bgColorInt = Color.parseColor(bgColor);
            textColorInt = Color.parseColor(textColor);

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void applyTabColors() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns early until an adapter is set on the strip, so it is harmless when called from
        // applyTheme before loadData.
        if (indicatorView == null || indicatorView.getAdapter() == null)
            return;
        // Walks every tab, including ones scrolled out of view, and applies the news text color or
        // the dark default, tinting the indicator to match the style.
        for (int i = 0; i < indicatorView.getAdapter().getCount(); i++) {
            View view = indicatorView.getItemView(i).findViewById(R.id.tv_tab);
            if (view instanceof TextView) {
                if (newsStyle) {
                    ((TextView) view).setTextColor(textColorInt);
                    TabIndicatorStyles.tintPagerIndicatorWhite(indicatorView, getContext());
                } else {
                    TabIndicatorStyles.applyTextColorDark((TextView) view);
                    TabIndicatorStyles.tintPagerIndicatorPrimary(indicatorView, getContext());
                }
            }
        }
    }

    @Override
    public void onStatusChanged(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 20466, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the child fragment of the current page is told; a fragment can be both
        // TabScrollable and AllHomeFragment, in which case both calls run.
        Fragment currentFragment = pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(),
                indicatorViewPager.getCurrentItem());
        if (currentFragment instanceof TabScrollable) {
            ((TabScrollable) currentFragment).scrollToTopAndRefresh(status);
        }
        if (currentFragment instanceof AllHomeFragment) {
            ((AllHomeFragment) currentFragment).refreshCurrentList(status);
        }
    }

    public String getCurrentTabLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20467, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns an empty string until loadData has set up both the adapter and the indicator
        // pager; getLabelAt also returns empty for an out-of-range index.
        if (pagerAdapter != null && indicatorViewPager != null) {
            return pagerAdapter.getLabelAt(indicatorViewPager.getCurrentItem());
        }
        return "";
    }

    public String getSelectedTabLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20465, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Checks only the adapter, so it relies on loadData having set indicatorViewPager in the
        // same pass.
        if (pagerAdapter == null)
            return "";
        return pagerAdapter.getLabelAt(indicatorViewPager.getCurrentItem());
    }

    @Override
    public ArrayMap2<String, LiveItem> getLiveItemMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20458, new Class[0], ArrayMap2.class);
        if (result.isSupported) {
            return (ArrayMap2) result.result;
        }
        // Returns the latest map handed to LiveDataAdapter, or null when polling was never set up
        // or no result has arrived.
        if (liveDataAdapter != null) {
            return liveDataAdapter.getData();
        }
        return null;
    }

    /**
     * Delivered on the main thread; only a FeedTypeFragment on the current page refreshes, other
     * tabs pick up follow changes when rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataChang(NewsFollowEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 20484, new Class[]{NewsFollowEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pagerAdapter != null && indicatorViewPager != null) {
            Fragment currentFragment = pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(),
                    indicatorViewPager.getCurrentItem());
            if (currentFragment instanceof FeedTypeFragment) {
                ((FeedTypeFragment) currentFragment).refreshAdapter();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 20478, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // After the normal handling, the result is forwarded only to a current LiveTypeFragment or
        // LiveRecordFragment; other child fragments do not get it from here.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment currentFragment = pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(),
                indicatorViewPager.getCurrentItem());
        if (currentFragment instanceof LiveTypeFragment || currentFragment instanceof LiveRecordFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 20477, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // The guide sequence exists once bindViews has run; before that the change is not
        // forwarded.
        if (guideSequence != null) {
            guideSequence.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20483, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Registering here lets events arrive before the view is bound; bindViews checks again
        // because onDestroyViewLazy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public Statistics onStatistics() {
        // No statistics object is provided for this page.
        return null;
    }

    /**
     * EventBus registration is released here, so events stop once the view is destroyed; bindViews
     * registers again when the view is recreated.
     */
    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Releases what loadData and bindViews registered: the time zone receiver, the mute,
        // preference and records listeners, the polling loop and any open time zone dialog.
        TimeZoneChangeReceiver.unregisterTimezoneReceiver(getContext(), timeZoneReceiver);
        super.onDestroyViewLazy();
        LiveSectionBroadcaster.removeMuteListener(muteListener);
        if (loopTaskHelper != null) {
            loopTaskHelper.stop();
        }
        LocalStorageProvider.settingsStorage().unregister(prefListener);
        RecordAlarmManager.removeRecordsListener(recordsListener);
        EventBus.getDefault().unregister(this);
        if (timeZoneDialog != null) {
            timeZoneDialog.dismiss();
        }

    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        // Polling restarts on start only for a refreshable tab with the score setting on; unlike
        // the page change path it does not wait for resumed.
        EventTracker.trackPage(getApplicationContext(), "page_LiveFragment");
        if (loopTaskHelper != null && viewPager != null && isRefreshableTab(viewPager.getCurrentItem()) &&
                LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue()) {
            loopTaskHelper.startImmediately();
        }
    }

    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStopLazy();
        // Stopping here and in onPauseLazy means the loop never runs while the fragment is hidden
        // or paused.
        if (loopTaskHelper != null) {
            loopTaskHelper.stop();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 20471, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // The guide gets the key first; if it consumes it, paging and back handling are
            // skipped.
            if (guideSequence != null && guideSequence.onKey(keyCode, event)) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left and right move one page with animation; no bounds check happens here.
                indicatorViewPager.setCurrentItem(indicatorViewPager.getCurrentItem() - 1, true);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                indicatorViewPager.setCurrentItem(indicatorViewPager.getCurrentItem() + 1, true);
            } else if (keyCode == KeyEvent.KEYCODE_BACK && viewPager != null) {
                // Back is consumed only when the current page is a LiveTypeFragment whose
                // refreshOnScroll returns true; any exception falls through to false, letting the
                // host handle the key.
                Fragment currentFragment = pagerAdapter.findExitFragment(viewPager,
                        viewPager.getCurrentItem());
                if (currentFragment instanceof LiveTypeFragment) {
                    return ((LiveTypeFragment) currentFragment).refreshOnScroll();
                }
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // Cleared before stopping so pageChangeListener will not restart polling while paused.
        resumed = false;
        if (loopTaskHelper != null) {
            loopTaskHelper.stop();
        }

        if (bubbleTipPopup != null) {
            bubbleTipPopup.dismiss();
        }

    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        resumed = true;
        try {
            if (getActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) getActivity();
                // Polling restarts only when the main activity is showing this home fragment, the
                // tab is refreshable and the score setting is on; exceptions here are logged and
                // the rest of the resume still runs.
                if (mainActivity != null && mainActivity.getCurrentFragment() instanceof HomeFragment &&
                        loopTaskHelper != null && viewPager != null &&
                        isRefreshableTab(viewPager.getCurrentItem()) &&
                        LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue()) {
                    loopTaskHelper.startImmediately();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The bubble is re-shown if needed after onPauseLazy dismissed it, then the theme is
        // re-applied.
        if (bubbleTipPopup != null)
            bubbleTipPopup.showIfNeeded();
        applyTheme();
    }

    @Override
    public boolean accept(Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 20476, new Class[]{Fragment.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only for the exact fragment instance on the current page; false before loadData or
        // for any other page's fragment.
        if (pagerAdapter != null && viewPager != null) {
            if (pagerAdapter.findExitFragment(viewPager,
                    viewPager.getCurrentItem()) == fragment) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTabChanged(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20473, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (indicatorViewPager != null) {
            // Jumps without animation; ignored until loadData has created the indicator pager.
            indicatorViewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void openPage(String tab, String channel, String subTab, String league) {
        if (PatchProxy.proxy(new Object[]{tab, channel, subTab, league}, this, changeQuickRedirect, false, 20474, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the tab argument is used; an empty tab does nothing, and an unknown label opens the
        // first tab because indexOfLabel returns 0.
        if (pagerAdapter != null && indicatorViewPager != null && !TextUtils.isEmpty(tab)) {
            int page = pagerAdapter.indexOfLabel(tab);
            indicatorViewPager.setCurrentItem(page, false);
        }

    }

    public boolean isRefreshableTab(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20475, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // getFragmentForPage builds a new instance each call, so this checks the type the label
        // maps to, not the live fragment: TAB_LABEL_4 or an unmapped label gives FeedTypeFragment
        // and true, TAB_LABEL_6 or TAB_LABEL_7 gives false, and a bad index yields a plain
        // Fragment and false.
        Fragment f = pagerAdapter.getFragmentForPage(position);
        return f instanceof LiveTypeFragment || f instanceof OlympicFragment || f instanceof FeedTypeFragment;
    }

    private void setupSections(SectionItemLabel item, boolean onLaunch) {
        if (PatchProxy.proxy(new Object[]{item, new Byte(onLaunch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20469, new Class[]{SectionItemLabel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // On launch a subTab argument wins; an unknown subTab resolves to position 0.
        if (onLaunch && !TextUtils.isEmpty(subTab)) {
            int position = pagerAdapter.indexOfLabel(subTab);
            notifySelectedIndex(true, position);
            indicatorViewPager.setCurrentItem(position, false);
        } else {
            // Otherwise the config's default position is used, replaced by the TAB_LABEL_6
            // position when the stored flag says the user left on that tab and it is still
            // visible.
            int position = item.default_p;
            boolean allNeedRefresh = LocalStorageProvider.recordStorage().
                    get("location_all_boolean_exit", false).booleanValue();
            if (allNeedRefresh && pagerAdapter != null && pagerAdapter.containsLabel(TAB_LABEL_6)) {
                position = pagerAdapter.indexOfLabel(TAB_LABEL_6);
            }
            notifySelectedIndex(onLaunch, position);
            indicatorViewPager.setCurrentItem(position, false);
        }
    }

    private void notifySelectedIndex(boolean onlunch, int selectedIndex) {
        if (PatchProxy.proxy(new Object[]{new Byte(onlunch ? (byte) 1 : (byte) 0), new Integer(selectedIndex)}, this, changeQuickRedirect, false, 20470, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both updates happen only when onlunch is true, so a refresh through refreshSections
        // leaves red dots and the tracker as they were.
        if (onlunch) {
            if (redDotController != null) {
                redDotController.onPageSelected(selectedIndex);
            }
        }
        if (onlunch) {
            if (selectionTracker != null) {
                selectionTracker.setSelectedIndex(selectedIndex);
            }
        }
    }

    // Offers to switch to the system time zone when it differs from the one in use
    private void checkTimeZone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Compares raw offsets only, so two zones with the same standard offset never trigger the
        // dialog even if their names or daylight rules differ.
        TimeZone defaultTimeZone = TimeZone.getDefault();
        String defaultTimeZoneID = defaultTimeZone.getID();
        TimeZone oldTimeZone = DateUtils2.getDefaultTimeZone();
        TimeZone userTimeZone = DateUtils2.getTimeZone();
        if (userTimeZone.getRawOffset() != defaultTimeZone.getRawOffset()) {
            // A previous dialog is dismissed before a new one is built, so repeated broadcasts
            // leave at most one on screen.
            if (timeZoneDialog != null) {
                timeZoneDialog.dismiss();
            }
            timeZoneDialog = DialogFactory.getInstance().createTextDialog(getActivity())
                    .setNegativeText("取消切换")
                    .setPositiveText("确认切换")
                    .setTitleVisible(false)
                    .setContentGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setContentText(App.getContext().getString(R.string.time_zone_tip_title))
                    .setContentSize(16)
                    .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                        @Override
                        public void onClickNegative(ZBUIBaseDialog dialog, View view) {
                            if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 20497, new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            super.onClickNegative(dialog, view);
                            StatisticsReporter.reportEvent("切换时区弹窗", "点击取消", new StatisticsParams());
                        }

                        @Override
                        public void onClickPositive(ZBUIBaseDialog dialog, View view) {
                            if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 20498, new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            super.onClickPositive(dialog, view);
                            // The device zone becomes the app zone; the switch flag is stored true
                            // only when its offset differs from DateUtils2's default zone, the
                            // user choice is cleared and the device zone id is saved.
                            DateUtils2.setTimeZone(defaultTimeZone);
                            LocalStorageProvider.settingsStorage()
                                    .put("time_zone_boolean_switch", !(defaultTimeZone.getRawOffset() == oldTimeZone.getRawOffset()))
                                    .put("user_set_time_zone", "")
                                    .put("pre_set_time_zone", defaultTimeZoneID)
                                    .commit();
                            // 准备刷新数据
                            onStatusChanged(1);
                            StatisticsReporter.reportEvent("切换时区弹窗", "点击确定", new StatisticsParams());
                            ToastUtils.showToast(App.getContext(), "切换成功");
                        }
                    }).create();
            timeZoneDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 20499, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Timing starts when the dialog becomes visible, and the dismiss listener
                    // reports the elapsed time.
                    pagerHelper.begin();
                    StatisticsReporter.reportEvent("切换时区弹窗", "进入页面", new StatisticsParams());
                }
            });
            timeZoneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 20500, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    pagerHelper.getDuring();
                    StatisticsReporter.reportEvent("切换时区弹窗", "退出页面", new StatisticsParams().setDuration(pagerHelper.getDuring()));
                }
            });
            timeZoneDialog.show();
        }
    }

    /**
     * Inner, non-static class: it reads the fragment's newsStyle, redDotController and
     * bubbleTipPopup, and replaces bubbleTipPopup when it shows a new bubble.
     */
    public class SectionPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapterEx {
        private List<SectionCustiom> sections = new ArrayList<>();

        public SectionPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // 修改item的标题，只对sections 列表起到修改展示的作用
        private String resolveTitle(String origin) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{origin}, this, changeQuickRedirect, false, 20506, new Class[]{String.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The first mapping whose from equals the label wins: with a mapping from X to Y, a
            // tab labelled X shows Y, while lookups by label still use X.
            SectionItemLabel label = getNewsSectionLabel();
            List<SectionModify> mapping = label.modify;
            if (mapping == null)
                return origin;
            if (mapping.size() == 0)
                return origin;
            for (SectionModify modify : mapping) {
                if (TextUtils.equals(modify.getFrom(), origin)) {
                    return modify.getTo();
                }
            }
            return origin;
        }

        public void setSections(List<SectionCustiom> sections) {
            // Keeps the caller's list object itself and does not notify; callers set the adapter
            // on indicatorViewPager again afterwards so the tabs rebuild.
            this.sections = sections;
        }

        public boolean containsLabel(String label) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 20510, new Class[]{String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Linear scan for an exact label match.
            for (int i = 0; i < sections.size(); i++) {
                SectionCustiom tag = sections.get(i);
                if (TextUtils.equals(tag.getLabel(), label)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20504, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return sections.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20507, new Class[]{Integer.TYPE}, Fragment.class);
            if (patchResult.isSupported) {
                return (Fragment) patchResult.result;
            }
            // Each call creates a new fragment chosen by label; TAB_LABEL_4, TAB_LABEL_5 and every
            // unmapped label share FeedTypeFragment, and any exception, such as a bad index,
            // yields an empty Fragment.
            Fragment result;
            try {
                SectionCustiom tag = sections.get(position);
                if (TextUtils.equals(TAB_LABEL_3, tag.getLabel())) {
                    result = new NewsHomeFragment();
                } else if (TextUtils.equals(TAB_LABEL_4, tag.getLabel())) {
                    result = FeedTypeFragment.newInstance(tag.getLabel());
                } else if (TextUtils.equals(TAB_LABEL_5, tag.getLabel())) {
                    result = FeedTypeFragment.newInstance(tag.getLabel());
                } else if (TextUtils.equals(TAB_LABEL_6, tag.getLabel())) {
                    result = AllHomeFragment.newInstance();
                } else if (TextUtils.equals(TAB_LABEL_7, tag.getLabel())) {
                    result = new LiveRecordFragment();
                } else if (TextUtils.equals(TAB_LABEL_8, tag.getLabel())) {
                    // This tab alone gets arguments: the source and its own label as the tab name.
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_from", "主页频道");
                    bundle.putString("extra_tab_name", tag.getLabel());
                    result = new GuessMainTypeFragment();
                    result.setArguments(bundle);
                } else {
                    result = FeedTypeFragment.newInstance(tag.getLabel());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new Fragment();
            }
            return result;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 20505, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Reuses a recycled tab view when given and inflates one only when convertView is
            // null.
            if (convertView == null) {
                convertView = TabIndicatorStyles.createIndicatorItemView(getContext(), R.layout.tab_data_top_notify);
            }
            LabelView labelView = (LabelView) convertView.findViewById(R.id.fl_tab);
            String tabLabel = sections.get(position).getLabel();
            labelView.setSrc(tabLabel, "news");
            // The icon key uses the raw label, while the shown text goes through resolveTitle.
            labelView.setText(resolveTitle(tabLabel));
            // Every tab gets the same side padding; the last tab in non-news style gets four times
            // that on its right, e.g. 30 px becomes 120 px, to leave room at the end of the strip.
            int paddingH = (int) convertView.getContext().getResources().getDimension(R.dimen.tab_center_padding_10);
            convertView.setPadding(paddingH, 0, paddingH, 0);
            if (position + 1 == sections.size() && !newsStyle) {
                convertView.setPadding(paddingH, 0, paddingH * 4, 0);
            }
            View v = convertView.findViewById(R.id.iv_notify);
            // The red dot shows only when the controller exists and reports a new version for this
            // label; otherwise the dot is removed from layout.
            if (redDotController != null && redDotController.hasNewVersion(sections.get(position).getLabel())) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
            int version = LocalStorageProvider.recordStorage().get("bubble_live_version", 0).intValue();
            BubbleTipBean bubble = getNewsSectionLabel().tip.getBubbleTip();
            // A bubble is built only for the tab named by the config bubble and only while its
            // version differs from the saved one; a new popup replaces any open one, anchored to
            // this tab's label view.
            if (bubble != null && TextUtils.equals(bubble.getLabel(), sections.get(position).getLabel()) && version != bubble.getVersion()) {
                if (bubbleTipPopup != null) {
                    bubbleTipPopup.dismiss();
                }
                bubbleTipPopup = new BubbleTipPopup(getActivity(), 1);
                bubbleTipPopup.setImage(bubble.getIcon(),
                        bubble.getImg_width(),
                        bubble.getImg_height(),
                        bubble.getVersion());
                bubbleTipPopup.showAnchored(labelView, getUserVisibleHint());
            }

            return convertView;
        }


        public String getLabelAt(int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 20508, new Class[]{Integer.TYPE}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Any failure, such as an index outside the list, returns an empty string instead of
            // throwing.
            try {
                return sections.get(index).getLabel();
            } catch (Exception e) {
                return "";
            }
        }

        public int indexOfLabel(String label) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 20509, new Class[]{String.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Returns the first matching position, or 0 when none matches, so a missing label
            // cannot be told apart from the first tab.
            for (int i = 0; i < sections.size(); i++) {
                SectionCustiom tag = sections.get(i);
                if (TextUtils.equals(tag.getLabel(), label)) {
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * Result sink for the polling loop: it keeps the latest map for getLiveItemMap and forwards
     * each non-null map to every live section through LiveSectionBroadcaster.
     */
    public class LiveDataAdapter implements IDataAdapter<ArrayMap2<String, LiveItem>> {
        private ArrayMap2<String, LiveItem> data;

        private LiveDataAdapter() {
        }

        @Override
        public void notifyDataChanged(ArrayMap2<String, LiveItem> newData, boolean isRefresh) {
            if (PatchProxy.proxy(new Object[]{newData, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20503, new Class[]{ArrayMap2.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A null result still replaces the stored map but is not dispatched, so listeners keep
            // their last data.
            data = newData;
            if (newData != null) {
                LiveSectionBroadcaster.dispatchLiveItems(newData);
            }
        }

        @Override
        public ArrayMap2<String, LiveItem> getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            // Always reports non-empty, whatever data holds.
            return false;
        }
    }

}
