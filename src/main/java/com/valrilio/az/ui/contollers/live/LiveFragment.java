/*
 * Shows the home match channels as a swipeable tab strip: a ViewPager paired with a
 * ScrollIndicatorView through IndicatorViewPager, whose pages SectionPagerAdapter builds from the
 * section list that SectionDao returns for HOME_KEY. bindViews decides whether the theme config
 * passes isNewThemeEnabled, inflates one of two layouts accordingly and finds the views. loadData
 * then builds the adapter, wires the listeners, optionally creates a LoopTaskHelper that polls
 * live scores, and selects the first tab through initTabs. A page change reaches
 * pageChangeListener through the red-dot controller's delegating listener; it retints the top bar
 * via updateTheme, starts or stops polling depending on whether the new page is a live tab, and
 * updates gray mode. Polled data goes through LiveDataAdapter to LiveSectionBroadcaster, and most
 * methods first ask Robust's PatchProxy whether a hot patch replaces their body.
 */
package com.valrilio.az.ui.contollers.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.nordemex.gray.IGrayStyleInterface;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.db.dao.SectionDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.db.tables.SectionCustiom;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.biz.net.live2.LiveListLoader;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.config.BubbleTipBean;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.az.entries.config.TopNavConfig;
import com.valrilio.az.entries.config.section.SectionItemLabel;
import com.valrilio.az.entries.config.section.SectionModify;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.statistics.StaticsPagerHelper;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.SectionPopWindow;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.guess2.GuessMainTypeFragment;
import com.valrilio.az.ui.contollers.live.all.AllHomeFragment;
import com.valrilio.az.ui.contollers.live.worldcup.WorldCupFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.MainTabFragment;
import com.valrilio.az.ui.contollers.menu.ClockChangeDialog;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsActivity;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.az.ui.receiver.TimeZoneChangeReceiver;
import com.valrilio.az.ui.views.LabelView;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.MenuView;
import com.valrilio.az.ui.views.ScrollerMenuView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dialog.BubbleTipPopup;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import okhttp3.HttpUrl;

/**
 * Tab host for the home channels. sections and allSections are shared with SectionPopWindow for
 * reordering. The preference, time-zone, mute and records listeners hooked up in bindViews and
 * loadData are released in onDestroyViewLazy, so any new registration needs a matching removal
 * there.
 */
public class LiveFragment extends MainTabFragment implements FragmentPredicate, IndicatorSelectionTracker.SelectionCallback {
    /**
     * Label constants for other classes. Inside this class the label checks use string literals
     * with the same escapes instead of these fields, so editing a constant here does not change
     * which fragment a tab gets.
     */
    public static final String TAB_FORUM = "\u8bba\u575b";
    public static final String TAB_COMMUNITY = "\u793e\u533a";
    public static final String TAB_WEIBA = "\u5fae\u5427";
    public static final String TAB_NEWS = "\u65b0\u95fb";
    public static final String TAB_FOLLOW = "\u5173\u6ce8";
    public static final String TAB_IMPORTANT = "\u91cd\u8981";
    public static final String TAB_ALL = "\u5168\u90e8";
    public static final String TAB_FINISHED = "\u5b8c\u8d5b";
    public static final String TAB_GUESS = "\u7ade\u731c";
    public static final String TAB_EXPERT = "\u4e13\u5bb6";
    public static final String TAB_OLYMPIC = "\u5965\u8fd0";
    public static final String TAB_GAME = "\u6e38\u620f";
    public static final String TAB_WORLD_CUP = "\u4e16\u754c\u676f";
    /**
     * Key under which SectionDao reads this screen's sections; the same key is handed to
     * SectionPopWindow.
     */
    private static String HOME_KEY = "home";
    /**
     * Hot-patch slot that PatchProxy checks at the top of most methods; each anonymous and inner
     * class below declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MenuView menuView;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private ScrollIndicatorView indicatorView;
    private SectionPagerAdapter pagerAdapter;
    /**
     * Created in loadData; getViewForTab asks it per label whether to show the red dot, and
     * notifyTabSelected tells it the first selected page.
     */
    private IndicatorRedDotController notifyHelper;
    /**
     * Created in loadData with this fragment as its callback; it is only told the starting index
     * on first load.
     */
    private IndicatorSelectionTracker tabListener;
    private ImageView searchButton;
    private ImageView moreButton;
    private SectionDao sectionDao;
    private SectionPopWindow sectionPopWindow;

    private MainActivity mainActivity;
    private LinearLayout indicatorContainer;
    private ScrollerMenuView scrollerMenuView;
    private BubbleTipPopup bubbleDialog;
    /**
     * Created together with loopTaskHelper; muteListener clears its list code when a mute of true
     * arrives.
     */
    private LiveListLoader recordRequest;
    /**
     * Polls scores at the configured interval. It stays null when the config's bifen version is 0,
     * which is why every use checks for null first.
     */
    private LoopTaskHelper<ArrayMap2<String, LiveItem>> loopTaskHelper;
    /**
     * Written by parseThemeColors; an empty value makes the new theme count as disabled.
     */
    private String moreText;
    private String bgImageUrl;
    /**
     * Tab label passed in the arguments under bundle_subtab; initTabs uses it only on first load.
     */
    private String subTab;
    /**
     * Decided once in bindViews, where it picks the layout; later changes to the theme config do
     * not change it for this view.
     */
    private boolean isNewTheme;
    /**
     * Colors parsed by parseThemeColors; only read when isNewTheme is true.
     */
    private int bgColor;
    private int textColor;
    /**
     * True while a per-label special theme is applied. updateTheme resets it to false on each run
     * before deciding, and updateSearchIcon and updateTabTextColors read it.
     */
    private boolean hasSpecial;
    /**
     * Parsed from the matching special entry; -1 (opaque white as a color int) when no entry
     * matched.
     */
    private int specialTextColor;
    private String specialRecommendUrl;
    /**
     * True between onResumeLazy and onPauseLazy; page changes only start polling while it is true.
     */
    private boolean visible;
    /**
     * Copied from the config in loadData; 0 means no poller is created.
     */
    private int bifenVersion = 0;
    /**
     * Set when the channel sort popup opens; popDismissListener measures the time spent in the
     * popup from this value.
     */
    private long startTime;
    /**
     * The time-zone prompt; replaced on each check that finds a difference and dismissed in
     * onDestroyViewLazy.
     */
    private ZBUIBaseDialog dialog;
    /**
     * Visible tabs in display order. The adapter holds this same list object after setSections, so
     * changing it in place changes the tabs.
     */
    List<SectionCustiom> sections = new ArrayList<SectionCustiom>();
    /**
     * Every section known for HOME_KEY, including ones the user hid; used to derive sections and
     * to feed the sort popup.
     */
    List<SectionCustiom> allSections = new ArrayList<SectionCustiom>();
    /**
     * Read once when the fragment is constructed; the config value "1" turns it on. It makes
     * updateTheme skip unless MainActivity accepts this fragment, flips the light-theme argument,
     * and pads the root below the status bar.
     */
    private boolean videoSectionMode = TextUtils.equals(ConfigManager.getConfig().all_sections.video_section_mode, "1");
    /**
     * Times how long the time-zone prompt stays on screen: begin runs on show and getDuring on
     * dismiss.
     */
    private final StaticsPagerHelper pagerHelper = new StaticsPagerHelper(null);
    /**
     * Reports a click event each time the nav bar's scroller menu moves; only attached in the old
     * layout.
     */
    ScrollerMenuView.OnMenuMoveListener menuMoveListener = new ScrollerMenuView.OnMenuMoveListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onMenuMove() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20726, new Class[0], Void.TYPE).isSupported) {
                StatisticsReporter.reportClick("\u9876\u90e8\u5bfc\u822a\u680f", "\u6ed1\u52a8\u5bfc\u822a\u680f", new StatisticsParams(null, "\u4e3b\u9875\u9891\u9053", null));
            }
        }
    };
    /**
     * Closes the bubble tip whenever the tab strip scrolls, since the bubble is anchored to a tab
     * view that the scroll moves.
     */
    ScrollIndicatorView.onScrollChangedListener scrollChangedListener = new ScrollIndicatorView.onScrollChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (!PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 20727, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && LiveFragment.this.bubbleDialog != null) {
                LiveFragment.this.bubbleDialog.close();
            }
        }
    };
    /**
     * Registered in loadData and unregistered in onDestroyViewLazy; each broadcast reruns
     * checkTimeZoneChange.
     */
    private TimeZoneChangeReceiver.Receiver timezoneReceiver = new TimeZoneChangeReceiver.Receiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 20728, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                LiveFragment.this.checkTimeZoneChange();
            }
        }
    };
    /**
     * Opens the channel sort popup when the more button is tapped; the view check ignores any
     * other view this listener might be set on.
     */
    View.OnClickListener sortClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20733, new Class[]{View.class}, Void.TYPE).isSupported && view == LiveFragment.this.moreButton) {
                StatisticsReporter.reportClick("\u9876\u90e8\u5bfc\u822a\u680f", "\u70b9\u51fb\u9891\u9053\u6392\u5e8f", new StatisticsParams(null, "\u4e3b\u9875\u9891\u9053", null));
                // The count of unmovable labels and the initial labels come from the same config
                // block that loadData read.
                SectionItemLabel labels = ConfigManager.getConfig().all_sections.match_sections.labels;
                // A fresh popup is built on every tap and fed the current visible and full section
                // lists.
                LiveFragment.this.sectionPopWindow = new SectionPopWindow(LiveFragment.this.getActivity(), LiveFragment.HOME_KEY, LiveFragment.this.sections, LiveFragment.this.allSections, labels.unmovable.size(), labels.init);
                LiveFragment.this.sectionPopWindow.setSectionCustiomListener(LiveFragment.this.sectionChangeListener);
                // Pre-checks the tab that is currently selected in the strip.
                LiveFragment.this.sectionPopWindow.setCheckedPostion(LiveFragment.this.indicatorView.getCurrentItem());
                LiveFragment.this.sectionPopWindow.setOnClickDataListener(LiveFragment.this.clickDataListener);
                LiveFragment.this.sectionPopWindow.setOnPopDismissListener(LiveFragment.this.popDismissListener);
                BottomPopup.with(LiveFragment.this.getActivity()).setPopupView(LiveFragment.this.sectionPopWindow).setPopupListener((BottomPopup.PopupListener) null).show();
                // Recorded after show() so the reported duration starts once the popup is up.
                LiveFragment.this.startTime = System.currentTimeMillis();
                StatisticsReporter.reportEvent("\u9876\u90e8\u5bfc\u822a\u680f", "\u8fdb\u5165\u81ea\u5b9a\u4e49\u9891\u9053\u9875\u9762", new StatisticsParams().setFrom("\u4e3b\u9875\u9891\u9053"));
            }
        }
    };
    /**
     * onDismiss does nothing; onResult reports the final channel order, how the popup was closed
     * and whether sections changed.
     */
    SectionPopWindow.OnPopDismissListener popDismissListener = new SectionPopWindow.OnPopDismissListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDismiss() {
            // Only the result below matters to this screen.
        }

        @Override
        public void onResult(boolean byButton, List<SectionCustiom> list, boolean modifySections) {
            if (!PatchProxy.proxy(new Object[]{new Byte(byButton ? (byte) 1 : 0), list, new Byte(modifySections ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 20734, new Class[]{Boolean.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                // Joins labels with commas and none after the last: labels A, B, C give "A,B,C"; a
                // null or empty list gives an empty string.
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
                // byButton and modifySections each pick one of two fixed report values.
                String enterWay = byButton ? "\u6309\u94ae" : "\u624b\u52bf";
                // Duration from startTime, set when the popup opened, to now.
                String formatDuration = StatisticsReporter.formatDuration(LiveFragment.this.startTime, currentTimeMillis);
                String modifyType = modifySections ? "\u5df2\u4fee\u6539" : "\u672a\u4fee\u6539";
                StatisticsReporter.reportEvent("\u9876\u90e8\u5bfc\u822a\u680f", "\u9000\u51fa\u81ea\u5b9a\u4e49\u9891\u9053\u9875\u9762", new StatisticsParams().setPopChannelData("\u4e3b\u9875\u9891\u9053", stringBuffer.toString(), enterWay, formatDuration, modifyType));
            }
        }
    };
    /**
     * Applies a reordered section list from the popup and jumps to the given position without
     * animation.
     */
    SectionPopWindow.SectionCustiomListener sectionChangeListener = new SectionPopWindow.SectionCustiomListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSectionChanged(List<SectionCustiom> list, int position) {
            if (!PatchProxy.proxy(new Object[]{list, new Integer(position)}, this, changeQuickRedirect, false, 20718, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // Copies into a new list so later changes the popup makes to its own list do not
                // reach the adapter.
                LiveFragment.this.sections = new ArrayList<>();
                LiveFragment.this.sections.addAll(list);
                LiveFragment.this.pagerAdapter.setSections(LiveFragment.this.sections);
                // The adapter is set before setCurrentItem so that position indexes the new list.
                LiveFragment.this.indicatorViewPager.setAdapter(LiveFragment.this.pagerAdapter);
                LiveFragment.this.indicatorViewPager.setCurrentItem(position, false);
            }
        }
    };
    /**
     * Jumps to the tab the user tapped in the popup; a label not in sections maps to index 0
     * through indexOfLabel.
     */
    SectionPopWindow.OnClickDataListener clickDataListener = new SectionPopWindow.OnClickDataListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClickData(String label) {
            if (!PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 20719, new Class[]{String.class}, Void.TYPE).isSupported) {
                int indexOfLabel = LiveFragment.this.pagerAdapter.indexOfLabel(label);
                LiveFragment.this.viewPager.setCurrentItem(indexOfLabel);
            }
        }
    };
    /**
     * Reacts only to the show-live-score setting. Live sections are hidden first. When the setting
     * turns off, polling stops. When it turns on, a mute of true is dispatched and polling is not
     * restarted here, but on the next page change, start or resume whose checks pass.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (!PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 20720, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported && "setting_boolean_isShowLiveRecordScore".equals(key)) {
                LiveSectionBroadcaster.hideAll();
                // An unset value counts as true, matching the default used by the start checks
                // elsewhere.
                boolean booleanValue = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue();
                if (!booleanValue && LiveFragment.this.loopTaskHelper != null) {
                    LiveFragment.this.loopTaskHelper.stop();
                } else if (booleanValue) {
                    LiveSectionBroadcaster.dispatchMute(true);
                }
            }
        }
    };
    /**
     * Only a mute of true has an effect: the loader's list code is cleared. False is ignored.
     */
    LiveSectionBroadcaster.MuteListener muteListener = new LiveSectionBroadcaster.MuteListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onMuteChanged(boolean mute) {
            if (!PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 20721, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && mute && LiveFragment.this.recordRequest != null) {
                LiveFragment.this.recordRequest.setListCode((String) null);
            }
        }
    };
    /**
     * Registered in loadData and removed in onDestroyViewLazy. Example for the check below: 2
     * deleted, 2 added and 0 updated opens the dialog; 0 deleted and 0 updated does not; 1 deleted
     * and 0 added does not.
     */
    private RecordAlarmManager.RecordsListener recordsListener = new RecordAlarmManager.RecordsListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRecordsChanged(List<OPRecord> deletedRecords, List<OPRecord> addedRecords, List<OPRecord> updatedRecords) {
            // Shows the clock-change dialog only when deletedRecords or updatedRecords is non-empty
            // and deletedRecords and addedRecords have the same size.
            if (!PatchProxy.proxy(new Object[]{deletedRecords, addedRecords, updatedRecords}, this, changeQuickRedirect, false, 20722, new Class[]{List.class, List.class, List.class}, Void.TYPE).isSupported && ListUtils.size(deletedRecords) + ListUtils.size(updatedRecords) != 0 && ListUtils.size(deletedRecords) == ListUtils.size(addedRecords)) {
                new ClockChangeDialog(LiveFragment.this.getActivity(), deletedRecords, addedRecords, updatedRecords).show();
            }
        }
    };
    private IndicatorViewPager.OnIndicatorItemSelectedListener itemSelectedListener = new IndicatorViewPager.OnIndicatorItemSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        int lastPosition = 0;

        @Override
        public void onItemSelected(View view, int select, int preSelect) {
            if (!PatchProxy.proxy(new Object[]{view, new Integer(select), new Integer(preSelect)}, this, changeQuickRedirect, false, 20723, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                if (select == lastPosition) {
                    ToastUtils.show(LiveFragment.this.getContext(), "\u5355\u51fb\u5237\u65b0");
                }
                lastPosition = select;
            }
        }
    };
    /**
     * Main reaction to a tab change, wired through notifyHelper.bindIndicator in loadData. The
     * steps run in this order: retheme, store the all-tab flag, close a bubble pointing at the new
     * tab, start or stop polling, move the selected state between tab views, then apply gray mode.
     */
    private IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            if (PatchProxy.proxy(new Object[]{new Integer(preItem), new Integer(currentItem)}, this, changeQuickRedirect, false, 20724, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Runs first because updateTheme reads the label at the pager's new current item.
            LiveFragment.this.updateTheme();
            // Cleared on every change and set again only when the new tab is the all-tab literal
            // (same escapes as TAB_ALL) while MainActivity's tab index is 0; initTabs reads this
            // flag to reopen that tab on the next load.
            LocalStorageProvider.recordStorage().putAndCommit("location_all_boolean_exit", false);
            if (TextUtils.equals(LiveFragment.this.getSelectedTabLabel(), "\u5168\u90e8") && LiveFragment.this.getActivity() instanceof MainActivity && ((MainActivity) LiveFragment.this.getActivity()).getCurrentTabIndex() == 0) {
                LocalStorageProvider.recordStorage().putAndCommit("location_all_boolean_exit", true);
            }
            // currentItem must index sections; the pager's count comes from the same list.
            SectionCustiom sectionCustiom = LiveFragment.this.sections.get(currentItem);
            BubbleTipBean bubbleTip = ConfigManager.getConfig().all_sections.match_sections.labels.tip.getBubbleTip();
            if (bubbleTip != null && TextUtils.equals(bubbleTip.getLabel(), sectionCustiom.getLabel()) && LiveFragment.this.bubbleDialog != null) {
                LiveFragment.this.bubbleDialog.close();
            }
            // Starts polling only if the poller exists and is idle, the score setting is on, the
            // new page is a live tab and the fragment is visible. Otherwise a running poller is
            // stopped when the new page is not a live tab, and one already running on a live tab
            // is left alone.
            if (LiveFragment.this.loopTaskHelper != null && !LiveFragment.this.loopTaskHelper.isRunning() && LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue() && LiveFragment.this.isLiveTabAt(LiveFragment.this.viewPager.getCurrentItem()) && LiveFragment.this.visible) {
                LiveFragment.this.loopTaskHelper.startImmediately();
            } else if (LiveFragment.this.loopTaskHelper != null && LiveFragment.this.loopTaskHelper.isRunning() && !LiveFragment.this.isLiveTabAt(LiveFragment.this.viewPager.getCurrentItem())) {
                LiveFragment.this.loopTaskHelper.stop();
            }
            // preItem is -1 when there was no previous page; otherwise the old tab's fl_tab view
            // loses its selected state.
            if (preItem != -1 && LiveFragment.this.indicatorView != null && LiveFragment.this.indicatorView.getItemView(preItem) != null) {
                View findViewById = LiveFragment.this.indicatorView.getItemView(preItem).findViewById(R.id.fl_tab);
                if (findViewById != null) {
                    findViewById.setSelected(false);
                }
            }
            // Uses the indicator's own current item rather than currentItem to mark the new tab
            // selected.
            if (LiveFragment.this.indicatorView != null && LiveFragment.this.indicatorView.getItemView(LiveFragment.this.indicatorView.getCurrentItem()) != null) {
                View findViewById = LiveFragment.this.indicatorView.getItemView(LiveFragment.this.indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
                if (findViewById != null) {
                    findViewById.setSelected(true);
                }
            }
            LiveFragment.this.applyGrayStyle();
        }
    };
    /**
     * Handles the menu and search buttons; the menu opens MainActivity's menu only when the
     * fragment is hosted there.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20725, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (view == LiveFragment.this.menuView) {
                if (LiveFragment.this.getActivity() instanceof MainActivity) {
                    ((MainActivity) LiveFragment.this.getActivity()).openMenuActivity("\u4e3b\u9875\u9891\u9053");
                }
            } else if (view == LiveFragment.this.searchButton) {
                // Routing order: a local page match in WebToAppPage wins, then any URL that
                // HttpUrl can parse (http or https) opens in WebActivity. An unparsable value,
                // such as the empty string getSearchUrl returns when nothing is configured, opens
                // SearchActivity with the same from value.
                String searchUrl = LiveFragment.this.getSearchUrl();
                // from is a fixed prefix followed by the current tab label, shared by the click
                // report and whichever page opens.
                String from = "\u4e3b\u9875_" + LiveFragment.this.getCurrentTabLabel();
                StatisticsReporter.reportClick("\u9876\u90e8\u5bfc\u822a\u680f\u641c\u7d22", "\u70b9\u51fb\u641c\u7d22", new StatisticsParams().setFrom(from));
                if (!WebToAppPage.openLocalPage(LiveFragment.this.getContext(), searchUrl, from)) {
                    if (HttpUrl.parse(searchUrl) != null) {
                        WebActivity.open(LiveFragment.this.getContext(), searchUrl, from);
                    } else {
                        Intent intent = new Intent(LiveFragment.this.getApplicationContext(), SearchActivity.class);
                        intent.putExtra("from", from);
                        LiveFragment.this.startActivity(intent);
                    }
                }
            }
        }
    };

    /**
     * True only inside MainActivity with a theme config whose channels.match entry exists and
     * parses. parseThemeColors runs as a side effect, so each call rewrites bgImageUrl, moreText
     * and both colors; getSearchUrl and updateSearchIcon call this again after bindViews.
     */
    private boolean isNewThemeEnabled() { //\u5224\u65ad\u662f\u5426\u4f7f\u7528\u65b0\u724c
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20712, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!(getActivity() instanceof MainActivity)) {
            return false;
        } else {
            ThemeConfig config = ThemeResourceCache.getThemeConfig();
            return (config == null || config.channels == null || config.channels.match == null || !parseThemeColors()) ? false : true;
        }
    }

    /**
     * Applies gray mode only when the indicator container supports it and the theme cache enables
     * fading. Gray is on for one fixed label and off for every other tab, and MainActivity is
     * given the same value.
     */
    private void applyGrayStyle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20715, new Class[0], Void.TYPE).isSupported && (this.indicatorContainer instanceof IGrayStyleInterface) && ThemeResourceCache.isFadeEnabled()) {
            boolean grayMode = TextUtils.equals(getSelectedTabLabel(), "重要");
            ((IGrayStyleInterface) this.indicatorContainer).openGray(grayMode);
            if (this.mainActivity != null) {
                this.mainActivity.setGrayStyle(grayMode);
            }
        }
    }

    /**
     * Default icon from the theme cache under match_recommend; callers treat null as no themed
     * search icon.
     */
    private Drawable getMatchRecommendDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20708, new Class[0], Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return ThemeResourceCache.defaultIcons.get("match_recommend");
    }

    /**
     * Picks the search target in priority order: the new theme's recommend URL if set and its icon
     * exists, then the current special tab's URL if a special theme is on and its icon exists,
     * then the top nav URL if the URL and both icons are set; otherwise an empty string.
     */
    private String getSearchUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20707, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (isNewThemeEnabled() && !TextUtils.isEmpty(ThemeResourceCache.getThemeConfig().channels.match.recommend_url) && getMatchRecommendDrawable() != null) {
            return ThemeResourceCache.getThemeConfig().channels.match.recommend_url;
        } else {
            if (this.hasSpecial && !TextUtils.isEmpty(this.specialRecommendUrl) && getSpecialRecommendDrawable() != null) {
                return this.specialRecommendUrl;
            }
            TopNavConfig topNavConfig = ConfigManager.getConfig().top_nav;
            // The url, icon and icon_night must all be non-empty, the same check updateSearchIcon
            // makes before loading a configured icon.
            return (topNavConfig == null || topNavConfig.getMainRecommend() == null || TextUtils.isEmpty(topNavConfig.getMainRecommend().getUrl()) || TextUtils.isEmpty(topNavConfig.getMainRecommend().getIcon_night()) || TextUtils.isEmpty(topNavConfig.getMainRecommend().getIcon())) ? "" : topNavConfig.getMainRecommend().getUrl();
        }
    }

    /**
     * Looks up the first map in tabBanners by the current label plus "recommend"; for example
     * label L uses key "Lrecommend". tabBanners must hold at least one map.
     */
    private Drawable getSpecialRecommendDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20709, new Class[0], Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return ThemeResourceCache.tabBanners.get(0).get(getCurrentTabLabel() + "recommend");
    }

    /**
     * Copies the match channel's background, more text and colors into fields and reports whether
     * they are usable. It returns false when more is empty, before any color is parsed, and false
     * when either color fails Color.parseColor (a null, empty or malformed string throws and is
     * caught). For example "#202020" and "#FFFFFF" both parse, giving true. Fields written before
     * a failure keep their new values.
     */
    private boolean parseThemeColors() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20713, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        ThemeConfig.ChannelsItemBean channelsItemBean = ThemeResourceCache.getThemeConfig().channels.match;
        this.bgImageUrl = channelsItemBean.bg;
        String bgColorString = channelsItemBean.bg_color;
        String textColorString = channelsItemBean.text_color;
        this.moreText = channelsItemBean.more;
        if (TextUtils.isEmpty(this.moreText)) {
            return false;
        }
        // 1 means both colors parsed; the catch turns it to 0.
        int i = 1;
        try {
            this.bgColor = Color.parseColor(bgColorString);
            this.textColor = Color.parseColor(textColorString);
        } catch (Exception e) {
            i = 0;
        }
        return i == 0 ? false : true;
    }

    /**
     * Without a complete top nav recommend entry the built-in search icon is used; otherwise the
     * configured icon URL is loaded. In both cases the day variant is chosen only when night mode
     * is off and neither the new theme nor a special theme is active.
     */
    private void updateSearchIcon() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20706, new Class[0], Void.TYPE).isSupported) {
            TopNavConfig topNavConfig = ConfigManager.getConfig().top_nav;
            if (topNavConfig == null || topNavConfig.getMainRecommend() == null || TextUtils.isEmpty(topNavConfig.getMainRecommend().getUrl()) || TextUtils.isEmpty(topNavConfig.getMainRecommend().getIcon_night()) || TextUtils.isEmpty(topNavConfig.getMainRecommend().getIcon())) {
                this.searchButton.setImageResource(!AppThemeModeManager.getInstance().isNightModeSaved() && !isNewThemeEnabled() && !this.hasSpecial ? R.drawable.nav_ic_search_nor : R.drawable.nav_ic_search_nor_night);
                return;
            }
            String icon = !AppThemeModeManager.getInstance().isNightModeSaved() && !isNewThemeEnabled() && !this.hasSpecial ? topNavConfig.getMainRecommend().getIcon() : topNavConfig.getMainRecommend().getIcon_night();
            ImageSetting build = new ImageSetting.ImageSettingBuilder().setSize(Integer.MIN_VALUE, Integer.MIN_VALUE).build();
            ImageLoader.loadImage(getContext(), this.searchButton, icon, build, null, null);
        }
    }

    /**
     * Compares raw UTC offsets, so a zone change that keeps the offset, or a daylight-saving
     * difference, does not prompt. Example: an app zone at +8h (28800000 ms) and a device zone at
     * +9h differ, so the dialog opens; two +8h zones with different IDs do not.
     */
    private void checkTimeZoneChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20687, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TimeZone defaultZone = TimeZone.getDefault();
        String defaultZoneId = defaultZone.getID();
        TimeZone baseZone = DateUtils2.getDefaultTimeZone();
        if (DateUtils2.getTimeZone().getRawOffset() != defaultZone.getRawOffset()) {
            // Any prompt still showing is dismissed before a new one replaces the field, so at
            // most one is tracked.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            // Not cancelable by back or outside taps; only the two buttons close it.
            this.dialog = DialogFactory.getInstance()
                    .createTextDialog(getActivity()).setNegativeText("\u53d6\u6d88\u5207\u6362")
                    .setPositiveText("\u786e\u8ba4\u5207\u6362").setTitleVisible(false).setContentGravity(17)
                    .setCancelable(false).setCanceledOnTouchOutside(false)
                    .setContentText(App.getContext().getString(R.string.time_zone_tip_title)).setContentSize(16)
                    .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClickNegative(ZBUIBaseDialog baseDialog, View view) {
                            if (!PatchProxy.proxy(new Object[]{baseDialog, view}, this, changeQuickRedirect, false, 20729, new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                                super.onClickNegative(baseDialog, view);
                                StatisticsReporter.reportEvent("\u5207\u6362\u65f6\u533a\u5f39\u7a97", "\u70b9\u51fb\u53d6\u6d88", new StatisticsParams());
                            }
                        }

                        @Override
                        public void onClickPositive(ZBUIBaseDialog baseDialog, View view) {
                            if (!PatchProxy.proxy(new Object[]{baseDialog, view}, this, changeQuickRedirect, false, 20730, new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                                super.onClickPositive(baseDialog, view);
                                // Confirming adopts the device zone for the app, stores whether it
                                // differs from DateUtils2's default zone, clears the user-set
                                // zone, remembers the device zone ID, and refreshes the current
                                // page with status 1.
                                DateUtils2.setTimeZone(defaultZone);
                                LocalStorageProvider.settingsStorage()
                                        .put("time_zone_boolean_switch", defaultZone.getRawOffset() != baseZone.getRawOffset())
                                        .put("user_set_time_zone", "").put("pre_set_time_zone", defaultZoneId).commit();
                                LiveFragment.this.onStatusChanged(1);
                                StatisticsReporter.reportEvent("\u5207\u6362\u65f6\u533a\u5f39\u7a97", "\u70b9\u51fb\u786e\u5b9a", new StatisticsParams());
                                ToastUtils.show(App.getContext(), "\u5207\u6362\u6210\u529f");
                            }
                        }
                    }).create();
            this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onShow(DialogInterface dialogInterface) {
                    if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 20731, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        // begin here and getDuring on dismiss bracket the dialog's time on screen
                        // for the enter and exit reports.
                        LiveFragment.this.pagerHelper.begin();
                        StatisticsReporter.reportEvent("\u5207\u6362\u65f6\u533a\u5f39\u7a97", "\u8fdb\u5165\u9875\u9762", new StatisticsParams());
                    }
                }
            });
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 20732, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        LiveFragment.this.pagerHelper.getDuring();
                        StatisticsReporter.reportEvent("\u5207\u6362\u65f6\u533a\u5f39\u7a97", "\u9000\u51fa\u9875\u9762", new StatisticsParams().setDuration(LiveFragment.this.pagerHelper.getDuring()));
                    }
                }
            });
            this.dialog.show();
        }
    }

    /**
     * Recolors every tab title. The new theme uses textColor and a special theme uses
     * specialTextColor, both with the white indicator line; otherwise the default dark text and
     * primary indicator are used. Does nothing before an adapter is set.
     */
    public void updateTabTextColors() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20705, new Class[0], Void.TYPE).isSupported && this.indicatorView != null && this.indicatorView.getAdapter() != null) {
            for (int i = 0; i < this.indicatorView.getAdapter().getCount(); i++) {
                View findViewById = this.indicatorView.getItemView(i).findViewById(R.id.tv_tab);
                if (findViewById instanceof TextView) {
                    TextView textView = (TextView) findViewById;
                    if (this.isNewTheme) {
                        textView.setTextColor(this.textColor);
                        TabIndicatorStyles.tintPagerIndicatorWhite(this.indicatorView, getContext());
                    } else if (this.hasSpecial) {
                        textView.setTextColor(this.specialTextColor);
                        TabIndicatorStyles.tintPagerIndicatorWhite(this.indicatorView, getContext());
                    } else {
                        TabIndicatorStyles.applyTextColorDark(textView);
                        TabIndicatorStyles.tintPagerIndicatorPrimary(this.indicatorView, getContext());
                    }
                }
            }
        }
    }

    public void updateTheme() { //\u66f4\u6539\u4e3b\u9898
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20710, new Class[0], Void.TYPE).isSupported && this.mainActivity != null) {
            // In video section mode the theme is only applied when MainActivity accepts this
            // fragment.
            if (this.videoSectionMode && !this.mainActivity.accept(this)) {
                return;
            }
            // Reset on each run so a special theme from the previous tab does not linger when the
            // new tab has none.
            this.hasSpecial = false;
            if (!this.isNewTheme) {
                String currentTabLabel = getCurrentTabLabel();
                Drawable specialRecommendDrawable = getSpecialRecommendDrawable();
                // A special theme also needs a banner keyed by label plus "more" in the first map
                // of tabBanners.
                Drawable drawable = ThemeResourceCache.tabBanners.get(0).get(currentTabLabel + "more");
                ThemeConfig config = ThemeResourceCache.getThemeConfig();
                // No special list configured: default light bar, the default background attribute
                // and the plain search icon.
                if (config == null || config.channels == null || config.channels.match == null || config.channels.match.special == null) {
                    this.mainActivity.setLightTheme(!this.videoSectionMode);
                    this.scrollerMenuView.setTheme(false);
                    this.indicatorContainer.setBackgroundColor(ThemeResolver.getThemeColor(this.mainActivity, R.attr.bg_color_ffffff_252525));
                    updateSearchIcon();
                } else {
                    ArrayList<ThemeConfig.ChannelsSpecialBean> specialBeans = ThemeResourceCache.getThemeConfig().channels.match.special;
                    // set when the entry for the current tab has an unparsable color
                    boolean parseFailed = false;
                    String specialBgColorString = null;
                    this.specialTextColor = -1;
                    // When no special entry matches the current label, specialBgColor stays -1 (opaque white as
                    // a color int), specialBgColorString stays null and the recommend URL stays "".
                    int specialBgColor = -1;
                    this.specialRecommendUrl = "";
                    // Only the first entry whose label equals the current label is used.
                    for (int i2 = 0; i2 < specialBeans.size(); i2++) {
                        ThemeConfig.ChannelsSpecialBean channelsSpecialBean = specialBeans.get(i2);
                        if (TextUtils.equals(channelsSpecialBean.label, currentTabLabel)) {
                            specialBgColorString = channelsSpecialBean.bg_color;
                            String specialTextColorString = channelsSpecialBean.text_color;
                            this.specialRecommendUrl = channelsSpecialBean.recommend_url;
                            try {
                                specialBgColor = Color.parseColor(specialBgColorString);
                                this.specialTextColor = Color.parseColor(specialTextColorString);
                            } catch (Exception e) {
                                parseFailed = true;
                            }
                            break;
                        }
                    }
                    // Falls back to the default look when the banner is missing or a color failed
                    // to parse. With no matching entry and a banner present, the special branch
                    // still runs with the -1 color and a null status bar color string.
                    if (drawable == null || parseFailed) {
                        this.mainActivity.setLightTheme(!this.videoSectionMode);
                        this.scrollerMenuView.setTheme(false);
                        this.indicatorContainer.setBackgroundColor(ThemeResolver.getThemeColor(this.mainActivity, R.attr.bg_color_ffffff_252525));
                        updateSearchIcon();
                    } else {
                        // Example: an entry for L with bg "#102030" and text "#FFFFFF", current
                        // tab L and an "Lmore" banner. The status bar and indicator use
                        // 0xFF102030, hasSpecial becomes true and the tab titles turn white.
                        this.mainActivity.applyStatusBar(specialBgColorString, !this.videoSectionMode);
                        this.scrollerMenuView.setThemeWithBg(drawable, specialBgColor);
                        this.indicatorContainer.setBackgroundColor(specialBgColor);
                        this.searchButton.setBackgroundColor(0);
                        this.hasSpecial = true;
                        if (specialRecommendDrawable == null || TextUtils.isEmpty(this.specialRecommendUrl)) {
                            updateSearchIcon();
                        } else {
                            this.searchButton.setImageDrawable(specialRecommendDrawable);
                        }
                    }
                }
            } else {
                // New theme: a transparent bar over the layout's background image, the match_more
                // icon key, and the themed recommend icon when both the drawable and the URL
                // exist.
                this.mainActivity.initImmersionBar();
                this.scrollerMenuView.setMoreIconKey("match_more");
                this.scrollerMenuView.setTheme(true);
                this.indicatorContainer.setBackgroundColor(0);
                this.searchButton.setBackgroundColor(0);
                Drawable matchRecommendDrawable = getMatchRecommendDrawable();
                if (matchRecommendDrawable == null || TextUtils.isEmpty(ThemeResourceCache.getThemeConfig().channels.match.recommend_url)) {
                    updateSearchIcon();
                } else {
                    this.searchButton.setImageDrawable(matchRecommendDrawable);
                }
            }
            // Runs after every branch above, so the titles follow whatever theme was just chosen.
            updateTabTextColors();
        }
    }

    /**
     * Empty string before loadData has built the adapter and pager, and for an out-of-range index
     * through getLabelAt.
     */
    public String getCurrentTabLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20714, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.pagerAdapter == null || this.indicatorViewPager == null) {
            return "";
        } else {
            return this.pagerAdapter.getLabelAt(this.indicatorViewPager.getCurrentItem());
        }
    }

    /**
     * Only checks pagerAdapter, which loadData creates after indicatorViewPager, so a non-null
     * adapter implies a pager.
     */
    public String getSelectedTabLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20693, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.pagerAdapter == null) {
            return "";
        } else {
            return this.pagerAdapter.getLabelAt(this.indicatorViewPager.getCurrentItem());
        }
    }

    /**
     * Applies the light theme only when the selected tab is the literal with the same escapes as
     * TAB_OLYMPIC.
     */
    public void setOlympicLightTheme() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20711, new Class[0], Void.TYPE).isSupported && this.mainActivity != null && TextUtils.equals("\u5965\u8fd0", getSelectedTabLabel())) {
            this.mainActivity.setLightTheme();
        }
    }

    /**
     * Forwards the result only to a current child of type LiveTypeFragment or LiveRecordFragment;
     * other children do not receive it from here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 20704, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, intent);
            Fragment findExitFragment = this.pagerAdapter.findExitFragment(this.indicatorViewPager.getViewPager(), this.indicatorViewPager.getCurrentItem());
            if (findExitFragment instanceof LiveTypeFragment) {
                findExitFragment.onActivityResult(requestCode, resultCode, intent);
            } else if (findExitFragment instanceof LiveRecordFragment) {
                findExitFragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * True only when fragment is the child shown at the pager's current item; false before
     * loadData.
     */
    @Override
    public boolean accept(Fragment fragment) {
        boolean isCurrent = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 20703, new Class[]{Fragment.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.pagerAdapter == null || this.viewPager == null) {
            return false;
        } else {
            if (this.pagerAdapter.findExitFragment(this.viewPager, this.viewPager.getCurrentItem()) != fragment) {
                isCurrent = false;
            }
            return isCurrent;
        }
    }

    /**
     * Undoes bindViews and loadData: unregisters the time-zone receiver and the mute, preference
     * and records listeners, stops polling and dismisses both dialogs.
     */
    @Override
    public void onDestroyViewLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20692, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyViewLazy();
            TimeZoneChangeReceiver.unregisterTimezoneReceiver(getContext(), this.timezoneReceiver);
            LiveSectionBroadcaster.removeMuteListener(this.muteListener);
            if (this.loopTaskHelper != null) {
                this.loopTaskHelper.stop();
            }
            LocalStorageProvider.settingsStorage().unregister(this.prefListener);
            RecordAlarmManager.removeRecordsListener(this.recordsListener);
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            if (this.bubbleDialog != null) {
                this.bubbleDialog.dismiss();
            }
        }
    }

    /**
     * Restarts polling when the current page is a live tab and the score setting is on; unlike the
     * page-change path, it does not check visible.
     */
    @Override
    public void onFragmentStartLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20688, new Class[0], Void.TYPE).isSupported) {
            super.onFragmentStartLazy();
            EventTracker.trackPage(getApplicationContext(), "page_LiveFragment");
            if (this.loopTaskHelper != null && this.viewPager != null && isLiveTabAt(this.viewPager.getCurrentItem()) && LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue()) {
                this.loopTaskHelper.startImmediately();
            }
        }
    }

    /**
     * Stops polling whenever the fragment stops; onFragmentStartLazy or onResumeLazy start it
     * again.
     */
    @Override
    public void onFragmentStopLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20690, new Class[0], Void.TYPE).isSupported) {
            super.onFragmentStopLazy();
            if (this.loopTaskHelper != null) {
                this.loopTaskHelper.stop();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 20699, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            // DPAD left and right move one tab. BACK is consumed only when the current
            // LiveTypeFragment's refreshOnScroll returns true. Any exception is swallowed and the
            // key is not consumed.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                this.indicatorViewPager.setCurrentItem(this.indicatorViewPager.getCurrentItem() - 1, true);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                this.indicatorViewPager.setCurrentItem(this.indicatorViewPager.getCurrentItem() + 1, true);
            } else if (keyCode == KeyEvent.KEYCODE_BACK && this.viewPager != null) {
                // Children of any other type never consume BACK here.
                Fragment findExitFragment = this.pagerAdapter.findExitFragment(this.viewPager, this.viewPager.getCurrentItem());
                if (findExitFragment instanceof LiveTypeFragment) {
                    return ((LiveTypeFragment) findExitFragment).refreshOnScroll();
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Marks the fragment hidden so page changes do not start polling, then stops the poller and
     * dismisses the bubble.
     */
    @Override
    public void onPauseLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20691, new Class[0], Void.TYPE).isSupported) {
            super.onPauseLazy();
            this.visible = false;
            if (this.loopTaskHelper != null) {
                this.loopTaskHelper.stop();
            }
            if (this.bubbleDialog != null) {
                this.bubbleDialog.dismiss();
            }
        }
    }

    /**
     * Starts polling only when MainActivity currently shows this fragment, the page is a live tab
     * and the score setting is on. Errors from that check are printed and do not stop the bubble
     * and theme updates below.
     */
    @Override
    public void onResumeLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20689, new Class[0], Void.TYPE).isSupported) {
            super.onResumeLazy();
            this.visible = true;
            try {
                if (getActivity() instanceof MainActivity) {
                    MainActivity mainActivity2 = (MainActivity) getActivity();
                    if (mainActivity2 != null && (mainActivity2.getCurrentFragment() instanceof LiveFragment) && this.loopTaskHelper != null && this.viewPager != null && isLiveTabAt(this.viewPager.getCurrentItem()) && LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue()) {
                        this.loopTaskHelper.startImmediately();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A bubble dismissed in onPauseLazy gets its chance to reappear here.
            if (this.bubbleDialog != null) {
                this.bubbleDialog.showIfNeeded();
            }
            updateTheme();
        }
    }

    /**
     * False for seven fixed labels (same escapes as TAB_FORUM, TAB_COMMUNITY, TAB_NEWS, TAB_ALL,
     * TAB_FINISHED, TAB_GUESS and TAB_EXPERT) and true for anything else, including null and the
     * TAB_FOLLOW or TAB_IMPORTANT labels.
     */
    public static boolean isCustomSection(String label) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{label}, null, changeQuickRedirect, true, 20698, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.equals("\u8bba\u575b", label) || TextUtils.equals("\u793e\u533a", label) || TextUtils.equals("\u65b0\u95fb", label) || TextUtils.equals("\u5168\u90e8", label) || TextUtils.equals("\u5b8c\u8d5b", label) || TextUtils.equals("\u7ade\u731c", label) || TextUtils.equals("\u4e13\u5bb6", label)) {
            return false;
        }
        return true;
    }

    /**
     * Forwards the status to the current child. The two checks are independent, so a child that is
     * both TabScrollable and AllHomeFragment gets both calls.
     */
    @Override
    public void onStatusChanged(int status) {
        if (!PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 20694, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Fragment findExitFragment = this.pagerAdapter.findExitFragment(this.indicatorViewPager.getViewPager(), this.indicatorViewPager.getCurrentItem());
            if (findExitFragment instanceof TabScrollable) {
                ((TabScrollable) findExitFragment).scrollToTopAndRefresh(status);
            }
            if (findExitFragment instanceof AllHomeFragment) {
                ((AllHomeFragment) findExitFragment).refreshCurrentList(status);
            }
        }
    }

    /**
     * Moves the pager without animation; ignored before loadData.
     */
    @Override
    public void onTabChanged(int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20700, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.indicatorViewPager != null) {
            this.indicatorViewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Builds a new fragment for the page through getFragmentForPage just to test its type; nothing
     * is attached or reused. Live tabs are LiveTypeFragment, OlympicFragment and WorldCupFragment,
     * and an out-of-range position yields a plain Fragment and so false.
     */
    public boolean isLiveTabAt(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20702, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Fragment fragmentForPage = this.pagerAdapter.getFragmentForPage(position);
        return fragmentForPage instanceof LiveTypeFragment || fragmentForPage instanceof OlympicFragment || fragmentForPage instanceof WorldCupFragment;
    }

    /**
     * This fragment supplies no statistics object.
     */
    @Override
    public Statistics onStatistics() {
        return null;
    }

    /**
     * Jumps to the tab with this label; the other three arguments are ignored and an unknown label
     * lands on index 0.
     */
    @Override
    public void openPage(String label, String str2, String str3, String str4) {
        if (!PatchProxy.proxy(new Object[]{label, str2, str3, str4}, this, changeQuickRedirect, false, 20701, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported && this.pagerAdapter != null && this.indicatorViewPager != null && !TextUtils.isEmpty(label)) {
            this.indicatorViewPager.setCurrentItem(this.pagerAdapter.indexOfLabel(label), false);
        }
    }

    /**
     * The page name is the current tab label, empty before loadData.
     */
    @Override
    public String getPageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20716, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getCurrentTabLabel();
    }

    /**
     * Builds everything that depends on the views and the config; does nothing when the match
     * section labels config is null. The pager must exist before the adapter is set, the adapter
     * before initTabs selects a tab, and the red-dot helper and tab tracker before initTabs so
     * notifyTabSelected can reach them.
     */
    @Override
    public void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20686, new Class[0], Void.TYPE).isSupported) {
            this.sectionDao = new SectionDao(getApplicationContext());
            SectionItemLabel sectionItemLabel = ConfigManager.getConfig().all_sections.match_sections.labels;
            if (sectionItemLabel != null) {
                // The full list comes first, then the visible subset derived from it with the
                // user's customizations.
                this.allSections = this.sectionDao.querySections(HOME_KEY, sectionItemLabel);
                this.sections = this.sectionDao.applyCustomSections(this.allSections);
                this.indicatorViewPager = new IndicatorViewPager(this.indicatorView, this.viewPager);
                this.notifyHelper = new IndicatorRedDotController(1);
                this.notifyHelper.setRedTipListener(this::onRedTipChanged);
                this.tabListener = new IndicatorSelectionTracker(this);
                this.pagerAdapter = new SectionPagerAdapter(getChildFragmentManager());
                this.pagerAdapter.setSections(this.sections);
                this.indicatorViewPager.setAdapter(this.pagerAdapter);
                this.menuView.setOnClickListener(this.clickListener);
                // One delegating listener wraps pageChangeListener and the tab tracker and is
                // installed as both the page-change and the item-selected listener.
                IndicatorRedDotController.DelegatingIndicatorListener bindIndicator = this.notifyHelper.bindIndicator(this.indicatorView, this.pageChangeListener, this.tabListener.wrapListener((IndicatorViewPager.OnIndicatorItemSelectedListener) null));
                this.indicatorViewPager.setOnIndicatorPageChangeListener(bindIndicator);
                this.indicatorViewPager.setOnIndicatorItemSelectedListener(bindIndicator);
                this.indicatorView.setOnScrollChangedListener(this.scrollChangedListener);
                initTabs(sectionItemLabel, true);
                // Keeps up to six pages on each side of the current one alive, so nearby tabs keep
                // their state.
                this.viewPager.setOffscreenPageLimit(6);
                this.bifenVersion = ConfigManager.getConfig().bifen.version;
                // The poller is created at most once per fragment and only when the config version
                // is non-zero; the interval is in seconds, so 15 becomes 15000 ms.
                if (this.bifenVersion != 0 && this.loopTaskHelper == null) {
                    this.recordRequest = new LiveListLoader();
                    this.loopTaskHelper = new LoopTaskHelper<>(this.recordRequest, new LiveDataAdapter());
                    this.loopTaskHelper.setInterval(ConfigManager.getConfig().bifen.interval * 1000);
                }
                RecordAlarmManager.addRecordsListener(this.recordsListener);
                LiveSectionBroadcaster.addMuteListener(this.muteListener);
                this.moreButton.setOnClickListener(this.sortClickListener);
                // Marks the initial tab view selected directly, matching what pageChangeListener
                // does on later changes.
                if (this.indicatorView != null && this.indicatorView.getItemView(this.indicatorView.getCurrentItem()) != null) {
                    View findViewById = this.indicatorView.getItemView(this.indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
                    if (findViewById != null) {
                        findViewById.setSelected(true);
                    }
                }
                // Paired with the unregister in onDestroyViewLazy.
                TimeZoneChangeReceiver.registerTimezoneReceiver(getContext(), this.timezoneReceiver);
            }
        }
    }

    /**
     * Inflates the layout and finds the views that loadData and the listeners use. The theme
     * decision made here also fills bgColor and bgImageUrl for the header background.
     */
    @Override
    public void bindViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20685, new Class[0], Void.TYPE).isSupported) {
            boolean isNewThemeEnabled = isNewThemeEnabled();
            this.isNewTheme = isNewThemeEnabled;
            setContentView(isNewThemeEnabled ? R.layout.fragment_live2 : R.layout.fragment_live);
            // getArguments must be non-null here.
            this.subTab = getArguments().getString("bundle_subtab");
            ImageView imageView = (ImageView) findViewById(R.id.iv_bg);
            if (this.isNewTheme) {
                // New layout: the top row is pushed below the status bar and the background image
                // covers the bar plus the status bar.
                int statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) getActivity());
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_top);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
                marginLayoutParams.setMargins(0, statusBarHeight, 0, 0);
                relativeLayout.setLayoutParams(marginLayoutParams);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Example: at 3x density 44dp is 132 px; with a 72 px status bar the image is 132
                // + 72 + 1 = 205 px tall.
                layoutParams.height = ScreenUtils2.dpToPx(App.getContext(), 44) + statusBarHeight + 1;
                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundColor(this.bgColor);
                if (!TextUtils.isEmpty(this.bgImageUrl)) {
                    ImageLoader.loadBackgroundImage(getContext(), imageView, this.bgImageUrl, ImageLoader.getDefaultSetting(), false);
                }
            } else if (this.videoSectionMode) {
                // Video mode in the old layout pads the root by the status bar height instead.
                int statusBarHeight2 = ScreenUtils2.getStatusBarHeight((Context) getActivity());
                ((RelativeLayout) findViewById(R.id.rl_live_root)).setPadding(0, statusBarHeight2, 0, 0);
            }
            this.indicatorContainer = (LinearLayout) findViewById(R.id.live_indicatorView_rl);
            this.menuView = (MenuView) findViewById(R.id.lmenu_view);
            this.indicatorView = (ScrollIndicatorView) findViewById(R.id.live_indicatorView);
            if (!this.indicatorView.isClipInChildren()) {
                ActivityUtils.setClipInChildren(this.indicatorView, false);
            }
            this.viewPager = (ViewPager) findViewById(R.id.live_viewPager);
            this.searchButton = (ImageView) findViewById(R.id.search_ibt);
            this.searchButton.setOnClickListener(this.clickListener);
            this.scrollerMenuView = (ScrollerMenuView) findViewById(R.id.layout_more);
            // The more button belongs to the scroller menu and gets sortClickListener in loadData.
            this.moreButton = this.scrollerMenuView.getMoreView();
            if (getActivity() instanceof MainActivity) {
                this.mainActivity = (MainActivity) getActivity();
            }
            // Only the old layout ties the scroller menu to the tab strip and reports menu moves.
            if (!this.isNewTheme) {
                this.scrollerMenuView.setScrollView(this.indicatorView);
                this.scrollerMenuView.initMenu();
                this.scrollerMenuView.setOnMenuMoveListener(this.menuMoveListener);
            }
            // Tapping the app title reports a click and opens LikeSportsActivity.
            findViewById(R.id.iv_app_title).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20717, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StatisticsReporter.reportClick("\u9876\u90e8\u5bfc\u822a\u680f", "\u70b9\u51fb\u9876\u90e8\u540d\u79f0", new StatisticsParams(null, "\u4e3b\u9875\u9891\u9053", null));
                        Intent intent = new Intent(LiveFragment.this.getApplicationContext(), LikeSportsActivity.class);
                        intent.putExtra("extra_from", "\u9876\u90e8\u5bfc\u822a\u680f");
                        LiveFragment.this.startActivity(intent);
                    }
                }
            });
            // Registered here and released in onDestroyViewLazy.
            LocalStorageProvider.settingsStorage().register(this.prefListener);
            TabIndicatorStyles.applyLinePagerIndicator(this.indicatorView, getContext());
        }
    }

    /**
     * Reloads sections from the database and config and reselects the default or all tab; subTab
     * is not applied again. The bubble is dismissed first since it is anchored to a tab view.
     */
    @Override
    public void refreshSections() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20695, new Class[0], Void.TYPE).isSupported) {
            if (this.bubbleDialog != null) {
                this.bubbleDialog.dismiss();
            }
            SectionItemLabel sectionItemLabel = ConfigManager.getConfig().all_sections.match_sections.labels;
            // Clears the list the adapter still holds before the new list replaces it.
            this.sections.clear();
            this.allSections = this.sectionDao.querySections(HOME_KEY, sectionItemLabel);
            this.sections = this.sectionDao.applyCustomSections(this.allSections);
            this.pagerAdapter.setSections(this.sections);
            // Notifies the existing adapter, unlike sectionChangeListener, which sets the adapter
            // again.
            this.pagerAdapter.notifyDataSetChanged();
            initTabs(sectionItemLabel, false);
        }
    }

    /**
     * Picks the first tab. On first load with a subTab, that label's index is used, or 0 if
     * absent. Otherwise default_p from the config, or the all-tab index when the stored flag is
     * true. Example: default_p 2 with the flag false gives 2; the flag true and the all tab at 4
     * gives 4; the flag true without that tab gives 0.
     */
    private void initTabs(SectionItemLabel sectionItemLabel, boolean isFirstLoad) {
        if (!PatchProxy.proxy(new Object[]{sectionItemLabel, new Byte(isFirstLoad ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 20696, new Class[]{SectionItemLabel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (!isFirstLoad || TextUtils.isEmpty(this.subTab)) {
                int i = sectionItemLabel.default_p;
                if (LocalStorageProvider.recordStorage().get("location_all_boolean_exit", false).booleanValue()) {
                    i = this.pagerAdapter.indexOfLabel("\u5168\u90e8");
                }
                notifyTabSelected(isFirstLoad, i);
                this.indicatorViewPager.setCurrentItem(i, false);
                return;
            }
            int indexOfLabel = this.pagerAdapter.indexOfLabel(this.subTab);
            notifyTabSelected(true, indexOfLabel);
            this.indicatorViewPager.setCurrentItem(indexOfLabel, false);
        }
    }

    /**
     * Tells the red-dot controller and tab tracker about the start page only on first load;
     * refreshes skip them.
     */
    private void notifyTabSelected(boolean isFirstLoad, int position) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isFirstLoad ? (byte) 1 : 0), new Integer(position)}, this, changeQuickRedirect, false, 20697, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (isFirstLoad && this.notifyHelper != null) {
                this.notifyHelper.onPageSelected(position);
            }
            if (isFirstLoad && this.tabListener != null) {
                this.tabListener.setSelectedIndex(position);
            }
        }
    }

    /**
     * The red-dot controller reports the label of the tab that became current. As on a page
     * change, a bubble tip pointing at that tab is closed.
     */
    private void onRedTipChanged(String label) {
        BubbleTipBean bubbleTip = ConfigManager.getConfig().all_sections.match_sections.labels.tip.getBubbleTip();
        if (bubbleTip != null && TextUtils.equals(bubbleTip.getLabel(), label) && this.bubbleDialog != null) {
            this.bubbleDialog.close();
        }
    }

    /**
     * Receives each poll result from LoopTaskHelper and forwards it to LiveSectionBroadcaster.
     * isEmpty always reports false, and the private constructor leaves creation to this fragment.
     */
    public class LiveDataAdapter implements IDataAdapter<ArrayMap2<String, LiveItem>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayMap2<String, LiveItem> data;

        private LiveDataAdapter() {
        }

        @Override
        public ArrayMap2<String, LiveItem> getData() {
            return this.data;
        }

        @Override
        public void notifyDataChanged(ArrayMap2<String, LiveItem> newData, boolean isRefresh) {
            if (!PatchProxy.proxy(new Object[]{newData, new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 20735, new Class[]{ArrayMap2.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                // A null result is stored but not dispatched, so sections keep the last dispatched
                // data.
                this.data = newData;
                if (newData != null) {
                    LiveSectionBroadcaster.dispatchLiveItems(newData);
                }
            }
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * Maps each section to a child fragment and a tab view; it holds the caller's list by
     * reference through setSections.
     */
    public class SectionPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapterEx {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<SectionCustiom> sections = new ArrayList<>();

        public SectionPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * No copy is made; later changes to list show up in getCount and the tabs.
         */
        public void setSections(List<SectionCustiom> list) {
            this.sections = list;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20736, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return this.sections.size();
        }

        /**
         * Chooses the child by label, compared against literals matching TAB_NEWS, TAB_FOLLOW,
         * TAB_IMPORTANT, TAB_ALL, TAB_FINISHED, TAB_GUESS or TAB_EXPERT, and TAB_OLYMPIC. Follow,
         * important and any other label get LiveTypeFragment with types 0, 1 and 3. The
         * TAB_WORLD_CUP label gets WorldCupFragment only when the config has a world_cup entry,
         * else the generic type 3. Any exception, such as a bad position, returns an empty
         * Fragment.
         */
        @Override
        public Fragment getFragmentForPage(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20739, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            try {
                Bundle bundle = null;
                SectionCustiom sectionCustiom = this.sections.get(position);
                Fragment fragment;
                if (TextUtils.equals("\u65b0\u95fb", sectionCustiom.getLabel())) {
                    bundle = new Bundle();
                    bundle.putString("intent_String_tab_lable", sectionCustiom.getLabel());
                    fragment = new NewsHomeFragment();
                } else if (TextUtils.equals("\u5173\u6ce8", sectionCustiom.getLabel())) {
                    bundle = new Bundle();
                    bundle.putInt("intent_int_type", 0);
                    bundle.putString("intent_String_tab_lable", sectionCustiom.getLabel());
                    fragment = new LiveTypeFragment();
                } else if (TextUtils.equals("\u91cd\u8981", sectionCustiom.getLabel())) {
                    bundle = new Bundle();
                    bundle.putInt("intent_int_type", 1);
                    bundle.putString("intent_String_tab_lable", sectionCustiom.getLabel());
                    fragment = new LiveTypeFragment();
                } else if (TextUtils.equals("\u5168\u90e8", sectionCustiom.getLabel())) {
                    fragment = AllHomeFragment.newInstance();
                } else if (TextUtils.equals("\u5b8c\u8d5b", sectionCustiom.getLabel())) {
                    fragment = new LiveRecordFragment();
                    bundle = new Bundle();
                    bundle.putString("intent_String_tab_lable", sectionCustiom.getLabel());
                } else if (TextUtils.equals("\u7ade\u731c", sectionCustiom.getLabel()) || TextUtils.equals("\u4e13\u5bb6", sectionCustiom.getLabel())) {
                    bundle = new Bundle();
                    bundle.putString("extra_from", "\u4e3b\u9875\u9891\u9053");
                    bundle.putString("extra_tab_name", sectionCustiom.getLabel());
                    fragment = new GuessMainTypeFragment();
                } else if (TextUtils.equals("\u5965\u8fd0", sectionCustiom.getLabel())) {
                    fragment = OlympicFragment.newInstance("from", sectionCustiom.getLabel());
                } else if (!TextUtils.equals("\u4e16\u754c\u676f", sectionCustiom.getLabel()) || ConfigManager.getConfig().world_cup == null) {
                    bundle = new Bundle();
                    bundle.putString("intent_String_tab_lable", sectionCustiom.getLabel());
                    bundle.putInt("intent_int_type", 3);
                    fragment = new LiveTypeFragment();
                } else {
                    fragment = WorldCupFragment.newInstance();
                }
                // The all, Olympic and World Cup fragments come from factories and get no bundle
                // here.
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
                return fragment;
            } catch (Exception e) {
                e.printStackTrace();
                return new Fragment();
            }
        }

        /**
         * Builds or reuses a tab view and sets its label image, mapped text, padding, red dot and
         * bubble tip. Padding example with a 12 px dimension: first tab (0,0,12,0), middle tabs
         * (12,0,12,0), last tab in the old layout (12,0,48,0). With a single tab in the old layout
         * the last-tab rule overwrites the first-tab one.
         */
        @Override
        public View getViewForTab(int position, View view, ViewGroup viewGroup) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 20737, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // A reused view keeps its previous state until every setting below overwrites it.
            if (view == null) {
                view = TabIndicatorStyles.createIndicatorItemView(LiveFragment.this.getContext(), R.layout.tab_live_data_top_notify);
            }
            LabelView labelView = (LabelView) view.findViewById(R.id.fl_tab);
            String label = this.sections.get(position).getLabel();
            // The raw label keys the image; only the displayed text goes through mapLabel.
            labelView.setSrc(label, "match");
            labelView.setText(mapLabel(label));
            int dimension = (int) view.getContext().getResources().getDimension(R.dimen.tab_left_right_padding);
            if (position == 0) {
                view.setPadding(0, 0, dimension, 0);
            } else {
                view.setPadding(dimension, 0, dimension, 0);
            }
            if (position + 1 == this.sections.size() && !LiveFragment.this.isNewTheme) {
                view.setPadding(dimension, 0, dimension * 4, 0);
            }
            View findViewById = view.findViewById(R.id.iv_notify);
            if (LiveFragment.this.notifyHelper == null || !LiveFragment.this.notifyHelper.hasNewVersion(this.sections.get(position).getLabel())) {
                // The red dot shows only when the helper reports a new version for this label.
                findViewById.setVisibility(View.GONE);
            } else {
                findViewById.setVisibility(View.VISIBLE);
            }
            // A bubble is shown when this tab carries the tip's label and the stored bubble
            // version differs from the tip's version; any previous bubble is dismissed first, so
            // only one is held.
            int intValue = LocalStorageProvider.recordStorage().get("bubble_live_version", 0).intValue();
            BubbleTipBean bubbleTip = ConfigManager.getConfig().all_sections.match_sections.labels.tip.getBubbleTip();
            if (bubbleTip != null && TextUtils.equals(bubbleTip.getLabel(), this.sections.get(position).getLabel()) && intValue != bubbleTip.getVersion()) {
                if (LiveFragment.this.bubbleDialog != null) {
                    LiveFragment.this.bubbleDialog.dismiss();
                }
                LiveFragment.this.bubbleDialog = new BubbleTipPopup(LiveFragment.this.getActivity(), 1);
                LiveFragment.this.bubbleDialog.setImage(bubbleTip.getIcon(), bubbleTip.getImg_width(), bubbleTip.getImg_height(), bubbleTip.getVersion());
                LiveFragment.this.bubbleDialog.showAnchored(labelView, LiveFragment.this.getUserVisibleHint());
            }
            return view;
        }

        /**
         * Display name for a label: the first modify entry whose from equals the label supplies
         * its to, and no entries or no match keep the label. Example: entries A→B then A→C show
         * "B" for A.
         */
        private String mapLabel(String label) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 20738, new Class[]{String.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            List<SectionModify> list = ConfigManager.getConfig().all_sections.match_sections.labels.modify;
            if (list == null || list.size() == 0) {
                return label;
            }
            Iterator<SectionModify> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                SectionModify next = it.next();
                if (TextUtils.equals(next.getFrom(), label)) {
                    label = next.getTo();
                    break;
                }
            }
            return label;
        }

        /**
         * Empty string for any position outside the list.
         */
        public String getLabelAt(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20740, new Class[]{Integer.TYPE}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            try {
                return this.sections.get(position).getLabel();
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * First index whose label matches; a missing label returns 0, which cannot be told apart
         * from a match at the first tab.
         */
        public int indexOfLabel(String label) {
            int i = 0;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 20741, new Class[]{String.class}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            while (true) {
                if (i >= this.sections.size()) {
                    i = 0;
                    break;
                } else if (TextUtils.equals(this.sections.get(i).getLabel(), label)) {
                    break;
                } else {
                    i++;
                }
            }
            return i;
        }
    }

}
