/*
 * Lets the user pick which football and basketball leagues a match list shows, plus three "only
 * see" toggles, and then writes that choice back. On create it reads the list type and origin from
 * the intent and takes the MatchListFilter posted as a sticky event, or an empty one. It builds
 * one MatchScheduleHelper per league group over a shared recorder list and maps the two tabs to
 * helpers in tabHelpers. Pages call back through onMatchesChanged and findSection, and each
 * selection change calls reset to recount the badges and gate the confirm button. Confirm merges
 * the tab helpers' recorders into the filter, persists state, and notifies listeners before
 * finishing.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.db.DBExecutor;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.entries.config.MatchsConfig;
import com.valrilio.az.entries.event.AllJumpFilterEvent;
import com.valrilio.az.entries.event.ScheduleFilterUpdateEvent;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.DBMatchScheduleRecorder;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.live.all.adapter.ScheduleTabPagerAdapter;
import com.valrilio.az.ui.contollers.live.all.helper.BasketballMatchScheduleHelper;
import com.valrilio.az.ui.contollers.live.all.helper.CommonDateMatchDataHelper;
import com.valrilio.az.ui.contollers.live.all.helper.FootballMatchScheduleHelper;
import com.valrilio.az.ui.contollers.live.all.helper.MatchConditionFilter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchGoalFilter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleHelper;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleLabelBuilder;
import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleManager;
import com.valrilio.az.ui.contollers.live.all.helper.Refreshable;
import com.valrilio.az.ui.contollers.live.all.helper.ScheduleDataHelper;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.guide.GuideFactory;
import com.valrilio.az.utils.guide.GuideSequence;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that owns the tab pager, the select panel and the confirm flow; it also serves as the
 * MatchDataCallback through which each tab's page registers its helper.
 */
public class MatchScheduleFilterActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener, MatchDataCallback {
    // 頂部 Tab 索引
    private static final int TAB_SYNTHETIC_INDEX = 0;   // 综合
    /**
     * Only indexes 0 and 1 map to a helper in getCurrentHelper; any other page index yields null,
     * which makes the select-all, unselect-all and reset paths do nothing.
     */
    private static final int TAB_BASKETBALL_INDEX = 1;  // 篮球

    /**
     * Only this type turns on isEnabled, which selects database-backed records, the auto-clear
     * switch and the select panel.
     */
    public static final String TYPE_ALL_MATCH = "type_all_match";
    public static final String TYPE_RESULT_MATCH = "type_result_match";
    /**
     * The same labels are written as literals throughout, so a tab label change has to be made in
     * every place the literals appear.
     */
    public static final String TAB_KEY_SECOND = "篮球";
    public static final String TAB_KEY_FIRST = "综合";

    /**
     * Page name attached to every statistics event this screen reports.
     */
    public static final String PAGE_NAME_FILTER = "全部频道筛选";

    /**
     * Redirect hook checked at the top of most methods: when PatchProxy reports the call as
     * supported, the method returns at once, passing back the proxy's result where it has one, and
     * its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private IndicatorViewPager indicatorPager;
    private ImageButton backButton;
    private CheckedTextView autoClearView;
    private ScrollIndicatorView tabIndicator;
    private SViewPager contentPager;
    private TextView selectAllView;
    private TextView unselectAllView;
    private CheckedTextView seePlanView;
    private CheckedTextView seeBigDataView;
    private CheckedTextView seeVipView;
    private TextView confirmView;
    private LinearLayout selectPanel;
    private ScheduleTabPagerAdapter pagerAdapter;
    private String matchType = TYPE_ALL_MATCH;
    private String fromPage;
    /**
     * The three toggle fields hold unconfirmed state; they reach MatchScheduleManager and storage
     * only in saveCheckStates, so leaving without confirming discards them.
     */
    private boolean seePlanChecked;
    private boolean seeBigDataChecked;
    private boolean seeVipChecked;
    private View edgeView;
    /**
     * Set in onResume and read in onPause to report how long the page stayed visible.
     */
    private long enterTime;
    /**
     * True only in all-match mode when VendorUtils does not report disabled; it gates the select
     * panel, saving of the toggles and the exit tip.
     */
    private boolean showSelectPanel;
    // Helper 集合，用於不同類型分組
    private final HashMap<String, MatchScheduleHelper> helpersByKey = new HashMap<>();
    /**
     * Maps tab label to the helper currently backing that tab; insertion order puts 综合 before 篮球,
     * which is the order saveSelection collects recorders in. Values can be replaced, or set to
     * null, by onMatchesChanged.
     */
    private final LinkedHashMap<String, MatchScheduleHelper> tabHelpers = new LinkedHashMap<>();
    private TextView hideMatchView;
    /**
     * Filter delivered by the sticky AllJumpFilterEvent, or an EmptyRefreshHelper when none
     * arrived; it receives the confirmed selection in saveSelection.
     */
    private MatchListFilter filterHelper;
    private GuideSequence tipDialog;
    private GuideSequence guideDialog;
    /**
     * One list shared by every helper built in buildHelpers, loaded from the database in all-match
     * mode and otherwise taken from the filter.
     */
    private List<DBMatchScheduleRecorder> matchRecords = new ArrayList<>();
    protected DBExecutor dbExecutor;

    public MatchScheduleFilterActivity() {
    }

    /**
     * The "type" and "from" extras set here are read back in initData; a missing type makes
     * isEnabled false.
     */
    public static void open(Context context, String type, String fromPage) {
        if (PatchProxy.proxy(new Object[]{context, type, fromPage}, (Object) null, changeQuickRedirect, true, 21193, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, MatchScheduleFilterActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("from", fromPage);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21194, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: registering first lets the sticky filter arrive before initData tests for
        // null, the executor must exist before buildHelpers queries it, views must be found before
        // initData uses them, and reset runs last so the badges and confirm button reflect the
        // initial tab.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_schedule_filter);
        // With the MAIN thread mode, a sticky event that is already posted is handed to
        // receiveData during this register call when it runs on the main thread.
        EventBus.getDefault().register(this);
        dbExecutor = DatabaseProvider.getCacheExecutor(this);
        tipDialog = new GuideSequence(this);
        guideDialog = new GuideSequence(this);
        this.initView();
        this.initData();
        this.bindClickListeners();
        this.selectInitialTab();
        this.reset();
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Pairs with the register in onCreate so that no events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        long now = System.currentTimeMillis();
        // Duration runs from the enterTime stamp of the latest onResume to now, so each visible
        // period is reported separately.
        String duration = StatisticsReporter.formatDuration(this.enterTime, now);
        StatisticsReporter.onPageEvent(PAGE_NAME_FILTER, "退出页面", (new StatisticsParams()).setDuration(duration).setFrom(this.fromPage));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        this.enterTime = System.currentTimeMillis();
        StatisticsReporter.onPageEvent(PAGE_NAME_FILTER, "进入页面", (new StatisticsParams()).setFrom(this.fromPage));
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void receiveData(AllJumpFilterEvent events) {
        // Because the subscription is sticky, the last posted event is replayed on registration;
        // helpers already built keep the filter reference they were constructed with.
        this.filterHelper = events.helper;
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21218, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Compares against the field, which defaults to TYPE_ALL_MATCH until initData overwrites
        // it from the intent; a null type there makes this false.
        return TextUtils.equals(TYPE_ALL_MATCH, this.matchType);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The switch drawable comes from the theme and may be null; setCompoundDrawables uses the
        // drawable's own bounds, so it is sized to 30×16 dp first.
        Drawable night = ThemeResolver.getThemeDrawableOrNull(this, R.attr.checkbox_blue_switch);
        this.backButton = (ImageButton) this.findViewById(R.id.ibt_back);
        this.autoClearView = (CheckedTextView) this.findViewById(R.id.ctv_filter);
        if (night != null) {
            night.setBounds(0, 0, ScreenUtils2.dpToPx(App.getContext(), 30), ScreenUtils2.dpToPx(App.getContext(), 16));
            this.autoClearView.setCompoundDrawables((Drawable) null, (Drawable) null, night, (Drawable) null);
        }

        this.tabIndicator = (ScrollIndicatorView) this.findViewById(R.id.fiv_tab);
        this.contentPager = (SViewPager) this.findViewById(R.id.vp_content);
        this.selectPanel = (LinearLayout) this.findViewById(R.id.ll_content_select);
        this.seePlanView = (CheckedTextView) this.findViewById(R.id.tv_see_plan);
        this.seeBigDataView = (CheckedTextView) this.findViewById(R.id.tv_see_big_data);
        this.seeVipView = (CheckedTextView) this.findViewById(R.id.tv_see_vip);
        this.selectAllView = (TextView) this.findViewById(R.id.tv_select_all);
        this.unselectAllView = (TextView) this.findViewById(R.id.tv_unselect_all);
        this.confirmView = (TextView) this.findViewById(R.id.tv_confirm);
        this.hideMatchView = (TextView) this.findViewById(R.id.tv_hide_match);
        this.edgeView = this.findViewById(R.id.edge);
        // Keeps up to five pages alive on each side so tab pages keep their selection state, and
        // turns off swiping so pages change only through the tab indicator.
        this.contentPager.setOffscreenPageLimit(5);
        this.contentPager.setCanScroll(false);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A sticky event received during register has already set the field; otherwise a no-op
        // filter keeps later calls away from null.
        if (this.filterHelper == null) {
            this.filterHelper = new EmptyRefreshHelper();
        }

        this.fromPage = this.getIntent().getStringExtra("from");
        this.matchType = this.getIntent().getStringExtra("type");
        // isEnabled is only valid after matchType is read, so this line and buildHelpers must
        // follow the intent reads.
        this.showSelectPanel = this.isEnabled() && !VendorUtils.isDisabled();
        this.buildHelpers();
        if (this.isEnabled()) {
            this.autoClearView.setVisibility(View.VISIBLE);
            // The stored flag defaults to true and the checkbox shows its inverse, matching
            // onClick, which stores the inverse of the new checked state.
            boolean checked = LocalStorageProvider.recordStorage().get("match_schedule_auto_clear", true).booleanValue();
            this.autoClearView.setChecked(!checked);
        } else {
            this.autoClearView.setVisibility(View.GONE);
        }

        if (this.showSelectPanel) {
            this.selectPanel.setVisibility(View.VISIBLE);
        } else {
            this.selectPanel.setVisibility(View.GONE);
        }

        // The adapter receives the filter and panel flag, so both must be settled before this
        // point.
        this.indicatorPager = new IndicatorViewPager(this.tabIndicator, this.contentPager);
        this.pagerAdapter = new ScheduleTabPagerAdapter(this, this.getSupportFragmentManager(), this.matchType, this.filterHelper, this.showSelectPanel);
        this.indicatorPager.setAdapter(this.pagerAdapter);
        this.indicatorPager.setOnIndicatorPageChangeListener(this.pageChangeListener);
        // The tab's item view is styled only when it is a CheckedTextView; other view types are
        // left as the adapter built them.
        if (this.tabIndicator != null && this.tabIndicator.getItemView(this.tabIndicator.getCurrentItem()) instanceof CheckedTextView) {
            CheckedTextView checkedTextView = (CheckedTextView) this.tabIndicator.getItemView(this.tabIndicator.getCurrentItem());
            this.pagerAdapter.updateTabStyle(this.tabIndicator.getCurrentItem(), checkedTextView);
        }

        // Loads the confirmed toggle values from the manager and then mirrors them onto the three
        // checkboxes.
        this.loadCheckStates();
        this.restoreCheckStates();
        if (this.tabIndicator != null) {
            // Posting delays the guide until the tab indicator has been laid out, so the guide can
            // anchor to it.
            this.tabIndicator.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21225, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    MatchScheduleFilterActivity.this.showGuideDialog();
                }
            });
        }

    }

    private void showGuideDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21221, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The posted runnable can run after the activity has begun finishing; showing a guide then
        // is skipped.
        if (this.isFinishing()) {
            return;
        }

        this.guideDialog.add(GuideFactory.allFilterChangeGuide(this, this.tabIndicator));
        this.guideDialog.start();
    }

    private void showTipOrFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tip is shown only when the configured filter tip has both a non-empty icon_url and a
        // non-empty ctx_url. In every other case the screen finishes here; when the tip is shown,
        // the screen stays open.
        MatchsConfig.Tips tips = ConfigManager.getConfig().matchs.tips;
        if (tips == null) {
            this.finish();
        } else {
            MatchsConfig.Filter filter = tips.filter;
            if (filter != null && !TextUtils.isEmpty(filter.icon_url) && !TextUtils.isEmpty(tips.filter.ctx_url)) {
                this.tipDialog.add(GuideFactory.allFilterGuide(this));
                this.tipDialog.start();
            } else {
                this.finish();
            }
        }
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All eight views route to onClick, which branches on the view id.
        this.backButton.setOnClickListener(this);
        this.selectAllView.setOnClickListener(this);
        this.unselectAllView.setOnClickListener(this);
        this.confirmView.setOnClickListener(this);
        this.seePlanView.setOnClickListener(this);
        this.seeBigDataView.setOnClickListener(this);
        this.seeVipView.setOnClickListener(this);
        this.autoClearView.setOnClickListener(this);
    }

    private void buildHelpers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In all-match mode the records come from the cached DBMatchScheduleRecorder table;
        // otherwise from the filter's mFilterLeauges, and if the filter is null the initial empty
        // list stays.
        if (this.isEnabled()) {
            this.matchRecords = this.dbExecutor.findAll(DBMatchScheduleRecorder.class);
        } else if (this.filterHelper != null) {
            this.matchRecords = this.filterHelper.mFilterLeauges;
        }
        // Six helpers are built over the same records, keyed by group name; only one of them backs
        // the 综合 tab at a time.
        this.helpersByKey.put("全部", new MatchScheduleLabelBuilder(this.filterHelper, this.matchRecords, "全部", this.isEnabled()));
        this.helpersByKey.put("一级", new FootballMatchScheduleHelper(this.filterHelper, this.matchRecords, "一级", this.isEnabled()));
        this.helpersByKey.put(MatchListFilter.SCREEN_NORTH, new FootballMatchScheduleHelper(this.filterHelper, this.matchRecords, MatchListFilter.SCREEN_NORTH, this.isEnabled()));
        this.helpersByKey.put(MatchListFilter.SCREEN_FOOTBALL, new FootballMatchScheduleHelper(this.filterHelper, this.matchRecords, MatchListFilter.SCREEN_FOOTBALL, this.isEnabled()));
        this.helpersByKey.put(MatchListFilter.SCREEN_COMPETITIVE, new BasketballMatchScheduleHelper(this.filterHelper, this.matchRecords, MatchListFilter.SCREEN_COMPETITIVE, this.isEnabled()));
        this.helpersByKey.put("篮球", new ScheduleDataHelper(this.filterHelper, this.matchRecords, "篮球", this.isEnabled()));
        // For example, mFilterTab "一级" with mFilterMatchTab "篮球" backs the 综合 tab with the 一级
        // football helper. A mFilterMatchTab other than 综合 or 篮球, or an empty mFilterTab, falls
        // back to the 全部 helper. An mFilterTab that matches no key maps to null.
        if (this.filterHelper != null && !TextUtils.isEmpty(this.filterHelper.mFilterTab)) {
            if (!TextUtils.equals(this.filterHelper.mFilterMatchTab, "综合") && !TextUtils.equals(this.filterHelper.mFilterMatchTab, "篮球")) {
                // 其它來源保持默認綜合
                this.tabHelpers.put("综合", this.helpersByKey.get("全部"));
            } else {
                this.tabHelpers.put("综合", this.helpersByKey.get(this.filterHelper.mFilterTab));
            }
        } else {
            this.tabHelpers.put("综合", this.helpersByKey.get("全部"));
        }

        // The 篮球 tab is always backed by the 篮球 helper here, though onMatchesChanged can replace
        // it later.
        this.tabHelpers.put("篮球", this.helpersByKey.get("篮球"));
    }

    private void loadCheckStates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the manager's confirmed values into the pending fields; later toggles change only
        // the fields until confirm.
        this.seePlanChecked = MatchScheduleManager.getInstance().onlySeePlan;
        this.seeBigDataChecked = MatchScheduleManager.getInstance().onlySeeBigData;
        this.seeVipChecked = MatchScheduleManager.getInstance().onlySeeVip;
    }

    private void restoreCheckStates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Also called on every page change; because the fields are not reloaded there, unconfirmed
        // toggles carry across tabs.
        this.seePlanView.setChecked(this.seePlanChecked);
        this.seeBigDataView.setChecked(this.seeBigDataChecked);
        this.seeVipView.setChecked(this.seeVipChecked);
    }


    private void selectInitialTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.filterHelper != null) {

            // Every tab is checked with no break, so if several labels matched, the last one would
            // win; with no match the pager stays on its default item.
            for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                if (TextUtils.equals(this.pagerAdapter.getTabLabel(i), this.filterHelper.mFilterMatchTab)) {
                    this.indicatorPager.setCurrentItem(i, false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21201, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_select_all) {
            this.selectAllCurrent();
        } else if (id == R.id.tv_unselect_all) {
            this.unselectAllCurrent();
        } else if (id == R.id.tv_confirm) {
            this.confirmFilter();
        } else if (id == R.id.ibt_back) {
            this.finish();
        } else if (id == R.id.tv_see_plan) {
            // The numbers 1, 2 and 3 tell toggleOption which pending field and which statistics
            // event name belong to the clicked view.
            this.toggleOption(this.seePlanView, 1);
        } else if (id == R.id.tv_see_big_data) {
            this.toggleOption(this.seeBigDataView, 2);
        } else if (id == R.id.tv_see_vip) {
            this.toggleOption(this.seeVipView, 3);
        } else if (id == R.id.ctv_filter) {
            // The checkbox flips first and storage receives the inverse of the new state, keeping
            // the inverted mapping read in initData.
            this.autoClearView.setChecked(!this.autoClearView.isChecked());
            LocalStorageProvider.recordStorage().putAndCommit("match_schedule_auto_clear", !this.autoClearView.isChecked());
        }

    }

    private void toggleOption(CheckedTextView view, int type) {
        if (PatchProxy.proxy(new Object[]{view, type}, this, changeQuickRedirect, false, 21202, new Class[]{CheckedTextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The view is flipped before its state is copied, so each pending field and the reported
        // "选中"/"取消选中" type both reflect the new state.
        view.setChecked(!view.isChecked());
        // Statistics tag only index 0 as 综合; any other tab is reported as 其他.
        String tab = this.indicatorPager.getCurrentItem() == 0 ? "综合" : "其他";
        String event = "";
        if (type == 1) {
            this.seePlanChecked = view.isChecked();
            event = "点击查看方案";
        } else if (type == 2) {
            this.seeBigDataChecked = view.isChecked();
            event = "点击查看大数据";
        } else if (type == 3) {
            this.seeVipChecked = view.isChecked();
            event = "点击查看会员";
        }

        StatisticsReporter.onEvent(PAGE_NAME_FILTER, event, new StatisticsParams().setType(view.isChecked() ? "选中" : "取消选中").setTab(tab));
        // Recounts badges and the confirm state; the toggles do not change league counts in reset,
        // but the panel and button are refreshed.
        this.reset();
    }

    private void selectAllCurrent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21203, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only on the helper of the visible tab, after which its page info is refreshed and
        // the counts are redone; on a tab without a helper nothing happens.
        MatchScheduleHelper helper = this.getCurrentHelper();
        if (helper != null) {
            helper.selectAll();
            helper.getInfo().refresh();
            this.reset();
        }

    }

    private void unselectAllCurrent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MatchScheduleHelper helper = this.getCurrentHelper();
        if (helper != null) {
            // Calls toggleSelection on the visible tab's helper and then refreshes the page and
            // the counts, like selectAllCurrent.
            helper.toggleSelection();
            helper.getInfo().refresh();
            this.reset();
        }

    }

    private void confirmFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Toggles are persisted before applyAndExit, whose later refresh through
        // MatchScheduleManager then sees the new values.
        this.saveCheckStates();
        this.applyAndExit();
    }

    private void saveCheckStates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the select panel is hidden the toggles are neither copied to the manager nor
        // stored, so earlier values stay in force.
        if (this.showSelectPanel) {
            this.pagerAdapter.getTabLabel(this.indicatorPager.getCurrentItem());
            MatchScheduleManager.getInstance().onlySeePlan = this.seePlanChecked;
            // Each toggle is copied to the manager singleton and then committed under its own key
            // so it survives restarts.
            LocalStorageProvider.recordStorage().putAndCommit("match_schedule_only_see_plan_boolean", MatchScheduleManager.getInstance().onlySeePlan);
            MatchScheduleManager.getInstance().onlySeeBigData = this.seeBigDataChecked;
            LocalStorageProvider.recordStorage().putAndCommit("match_schedule_only_see_big_data_boolean", MatchScheduleManager.getInstance().onlySeeBigData);
            MatchScheduleManager.getInstance().onlySeeVip = this.seeVipChecked;
            LocalStorageProvider.recordStorage().putAndCommit("match_schedule_only_see_vip_boolean", MatchScheduleManager.getInstance().onlySeeVip);
        }

    }

    private void applyAndExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The index passed on is 1 for the 综合 label and 0 for 篮球 or any other label.
        String currentTabLabel = this.pagerAdapter.getTabLabel(this.indicatorPager.getCurrentItem());
        int selectedIndex = 0;
        if (TextUtils.equals(currentTabLabel, "综合")) {
            selectedIndex = 1;
        } else if (TextUtils.equals(currentTabLabel, "篮球")) {
            selectedIndex = 0;
        }

        // Any exception from saving, reporting or refreshing is printed and ignored, so the exit
        // below still happens.
        try {
            this.saveSelection(selectedIndex, currentTabLabel);
            this.reportConfirmFilter(selectedIndex);
            // Result-type lists and date-based filters skip persistence and the update event; the
            // else branch reloads the filter with its own mData instead.
            if (!TextUtils.equals("type_result_match", this.matchType) && !(this.filterHelper instanceof CommonDateMatchDataHelper)) {
                this.saveFilterState(selectedIndex);
                EventBus.getDefault().post(new ScheduleFilterUpdateEvent());
            } else {
                this.filterHelper.refreshData(((CommonDateMatchDataHelper) this.filterHelper).mData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The exit tip is offered once per guide flag, and only while the select panel is shown;
        // otherwise the screen finishes at once.
        if (this.showSelectPanel && !LocalStorageProvider.settingsStorage().get("guide_main_tab_main_all_filter", false).booleanValue()) {
            this.showTipOrFinish();
        } else {
            this.finish();
        }
    }

    private void reportConfirmFilter(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 21210, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reports the visible tab's label with the summary string; nothing is reported on a tab
        // without a helper.
        MatchScheduleHelper helper = this.getCurrentHelper();
        if (helper != null) {
            StatisticsParams params = new StatisticsParams();
            params.setFilterMatch(helper.getTabLabel(), this.buildFilterSummary(index));
            StatisticsReporter.onEvent(PAGE_NAME_FILTER, "确认筛选", params);
        }

    }

    private void saveFilterState(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 21209, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the label of the pager's current page and, when present, the label of the helper
        // backing 综合, for the list screen to restore later.
        LocalStorageProvider.settingsStorage().putAndCommit("match_schedule_type_tab", this.pagerAdapter.getTabLabel(this.contentPager.getCurrentItem()));
        MatchScheduleHelper helper = this.tabHelpers.get("综合");
        if (helper != null) {
            LocalStorageProvider.settingsStorage().putAndCommit("match_schedule_tab", helper.getTabLabel());
        }

        // These flags mark that a confirmed schedule exists; the confirm time is taken from
        // ConfigManager's server time rather than the device clock.
        LocalStorageProvider.settingsStorage().putAndCommit("match_load_schedule", true);
        LocalStorageProvider.recordStorage().putAndCommit("match_schedule_click_confirm", true);
        MatchScheduleManager.setScheduleDefault(true);
        LocalStorageProvider.recordStorage().putAndCommit("match_schedule_click_confirm_time", ConfigManager.getServerTime());
    }

    private void saveSelection(int index, String currentLabel) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), currentLabel}, this, changeQuickRedirect, false, 21208, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        List<DBMatchScheduleRecorder> selectedLeagues = new ArrayList<>();
        // In all-match mode the goal and condition filters are cleared so that only the league
        // selection applies after confirm.
        if (TextUtils.equals(this.matchType, "type_all_match")) {
            MatchGoalFilter.getInstance().clearAll();
            MatchConditionFilter.getInstance().clear();
        }

        // Each tab helper is refreshed before its recorders are read. The lists are appended in
        // tabHelpers order, 综合 then 篮球, and duplicates between them are kept. A null helper in the
        // map would throw here and end up in the catch in applyAndExit.
        for (Map.Entry<String, MatchScheduleHelper> entry : this.tabHelpers.entrySet()) {
            MatchScheduleHelper entryHelper = entry.getValue();
            entryHelper.refreshIfNeeded();
            if (!CollectionUtils.isEmpty(entryHelper.getRecorders())) {
                selectedLeagues.addAll(entryHelper.getRecorders());
            }

        }

        // The filter receives the 综合 helper's tab label, the visible tab label and the merged
        // recorders; with no 综合 helper the filter is left unchanged.
        MatchScheduleHelper helperOfDefault = this.tabHelpers.get("综合");
        if (helperOfDefault != null) {
            String legoTab = helperOfDefault.getTabLabel();
            this.filterHelper.setFilter(legoTab, currentLabel, selectedLeagues);
        }

        // Re-applies the manager's current data so its filtering uses the new selection.
        MatchScheduleManager.getInstance().refreshData(MatchScheduleManager.getInstance().allBean);
        if (this.isEnabled()) {
            // Deleting all rows before the insert leaves the table holding exactly the confirmed
            // recorders, so unselected leagues do not linger.
            this.dbExecutor.deleteAll(DBMatchScheduleRecorder.class);
            this.dbExecutor.updateAllOrInsertById(selectedLeagues);
        }

    }

    public String buildFilterSummary(int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 21215, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        try {
            // Football names come from the helper in helpersByKey under the 综合 helper's tab label,
            // and basketball names from the 篮球 helper. For example, names [A, B] and [C] give
            // "足球[A, B],篮球[C]". Empty lists add no section, and with no 综合 helper the result is
            // "".
            StringBuffer summary = new StringBuffer();
            MatchScheduleHelper magicHelper = this.tabHelpers.get("综合");
            if (magicHelper != null) {
                String legoTab = magicHelper.getTabLabel();
                MatchScheduleHelper helper = this.helpersByKey.get(legoTab);
                List<String> customNames = null;
                if (helper != null) {
                    customNames = helper.selectedNames();
                }

                MatchScheduleHelper basketballHelper = this.helpersByKey.get("篮球");
                List<String> basketballNames = null;
                if (basketballHelper != null) {
                    basketballNames = basketballHelper.selectedNames();
                }

                if (!CollectionUtils.isEmpty(customNames)) {
                    summary.append("足球");
                    summary.append(customNames);
                    summary.append(",");
                }

                if (!CollectionUtils.isEmpty(basketballNames)) {
                    summary.append("篮球");
                    summary.append(basketballNames);
                    summary.append(",");
                }
            }

            // Each section ends with a comma, so the last comma is dropped when anything was
            // appended.
            if (!TextUtils.isEmpty(summary.toString())) {
                summary.deleteCharAt(summary.lastIndexOf(","));
            }

            return summary.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private MatchScheduleHelper getCurrentHelper() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21223, new Class[0], MatchScheduleHelper.class);
        if (proxyResult.isSupported) {
            return (MatchScheduleHelper) proxyResult.result;
        }
        // Index 0 reads the 综合 helper and index 1 the 篮球 helper; any other index gives null.
        int currentIndex = this.indicatorPager.getCurrentItem();
        if (currentIndex == TAB_SYNTHETIC_INDEX) {
            return this.tabHelpers.get("综合");
        } else {
            return currentIndex == TAB_BASKETBALL_INDEX ? this.tabHelpers.get("篮球") : null;
        }
    }

    private final IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            if (PatchProxy.proxy(new Object[]{preItem, currentItem}, this, changeQuickRedirect, false, 21224, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // The adapter learns the new position first so updateTabStyle can tell the
                // selected tab from the rest; errors during restyling are ignored so that the
                // refresh below still runs.
                MatchScheduleFilterActivity.this.pagerAdapter.setCurrentPosition(currentItem);
                int itemCount = MatchScheduleFilterActivity.this.pagerAdapter.getCount();
                for (int i = 0; i < itemCount; i++) {
                    if (MatchScheduleFilterActivity.this.tabIndicator != null && MatchScheduleFilterActivity.this.tabIndicator.getItemView(i) instanceof CheckedTextView) {
                        CheckedTextView tabView = (CheckedTextView) MatchScheduleFilterActivity.this.tabIndicator.getItemView(i);
                        MatchScheduleFilterActivity.this.pagerAdapter.updateTabStyle(i, tabView);
                    }

                }
            } catch (Exception e) {

            }
            // Re-shows the pending toggles and recounts, which also recolors the badge text for
            // the newly selected tab.
            MatchScheduleFilterActivity.this.restoreCheckStates();
            MatchScheduleFilterActivity.this.reset();
        }
    };

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // With no helper behind the visible tab, nothing is recounted and the views keep their
            // previous state.
            if (this.getCurrentHelper() == null) {
                return;
            }

            MatchScheduleHelper magicHelper = this.tabHelpers.get("综合");
            MatchScheduleHelper basketballHelper = this.tabHelpers.get("篮球");
            this.pagerAdapter.getTabLabel(this.indicatorPager.getCurrentItem());
            // Each tab badge shows its helper's countSelected; a missing helper counts as 0.
            int magicSelected = magicHelper == null ? 0 : magicHelper.countSelected();
            int basketballSelected = basketballHelper == null ? 0 : basketballHelper.countSelected();
            this.edgeView.setVisibility(View.GONE);
            // Index 0 of getSelectedCounts is taken as the football count and index 1 as
            // basketball, summed across both helpers. For example, {3, 0} and {0, 5} give
            // "足球展示3个联赛\n篮球展示5个联赛".
            int[] magicCounts = magicHelper == null ? new int[]{0, 0} : magicHelper.getSelectedCounts();
            int[] basketballCounts = basketballHelper == null ? new int[]{0, 0} : basketballHelper.getSelectedCounts();
            this.hideMatchView.setText(String.format("足球展示%1$d个联赛\n篮球展示%2$d个联赛", magicCounts[0] + basketballCounts[0], magicCounts[1] + basketballCounts[1]));
            this.hideMatchView.setVisibility(View.VISIBLE);
            this.selectAllView.setVisibility(View.VISIBLE);
            this.unselectAllView.setVisibility(View.VISIBLE);
            if (this.showSelectPanel) {
                this.selectPanel.setVisibility(View.VISIBLE);
            } else {
                this.selectPanel.setVisibility(View.GONE);
            }

            // Both badges are updated on every reset, assuming the first two indicator items are
            // CheckedTextViews; a failed cast lands in the catch below and skips the rest of the
            // refresh.
            this.updateTabText(0, (CheckedTextView) this.tabIndicator.getItemView(0), magicSelected);
            this.updateTabText(1, (CheckedTextView) this.tabIndicator.getItemView(1), basketballSelected);
            // Confirm is disabled with the grey background when no league is selected in either
            // tab, so an empty selection cannot be confirmed.
            if (magicSelected + basketballSelected == 0) {
                this.confirmView.setEnabled(false);
                this.confirmView.setBackground(ThemeResolver.getThemeDrawableOrNull(this, R.attr.attr_corner_4_cccccc_a6ffffff));
            } else {
                this.confirmView.setEnabled(true);
                this.confirmView.setBackground(ThemeResolver.getThemeDrawableOrNull(this, R.attr.attr_corner_4_f44236_ac3830));
            }
        } catch (Exception e) {

        }
    }

    private void updateTabText(int index, CheckedTextView view, int count) {
        Object[] params = new Object[]{Integer.valueOf(index), view, Integer.valueOf(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{Integer.TYPE, CheckedTextView.class, Integer.TYPE};
        if (PatchProxy.proxy(params, this, redirect, false, 21214, paramTypes, Void.TYPE).isSupported) {
            return;
        }

        // Builds "label(count)", e.g. "篮球(2)". On the selected tab the whole text takes the
        // selected color; otherwise "篮球" gets the normal color and "(2)" the primary color. Flag
        // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        boolean selected = this.indicatorPager.getCurrentItem() == index;
        String label = this.pagerAdapter.getTabTitle(index);
        String tabText = label + "(" + count + ")";
        SpannableStringBuilder spannable = new SpannableStringBuilder(tabText);
        if (selected) {
            spannable.setSpan(new ForegroundColorSpan(this.pagerAdapter.selectedTextColor), 0, tabText.length(), 17);
        } else {
            spannable.setSpan(new ForegroundColorSpan(this.pagerAdapter.normalTextColor), 0, label.length(), 17);
            spannable.setSpan(new ForegroundColorSpan(this.pagerAdapter.primaryColor), label.length(), tabText.length(), 17);
        }

        // The indicator is measured again after the text changes so that the tab widths fit the
        // new badge text.
        view.setText(spannable);
        ((ScrollIndicatorView) this.indicatorPager.getIndicatorView()).measure(0, 0);
    }

    @Override
    public void onMatchesChanged(String tabKey, String matchType, Refreshable info) {
        if (PatchProxy.proxy(new Object[]{tabKey, matchType, info}, this, changeQuickRedirect, false, 21219, new Class[]{String.class, String.class,
                Refreshable.class}, Void.TYPE).isSupported) {
            return;
        }

        // Attaches the page's Refreshable to the helper for matchType, which selectAllCurrent and
        // unselectAllCurrent later refresh. The tab is then mapped to that helper even when the
        // key is unknown, which stores null and turns the tab's actions into no-ops.
        MatchScheduleHelper helper = this.helpersByKey.get(matchType);
        if (helper != null) {
            helper.setInfo(info);
        }

        this.tabHelpers.put(tabKey, this.helpersByKey.get(matchType));
    }

    @Override
    public MatchScheduleHelper findSection(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 21217, new Class[]{String.class}, MatchScheduleHelper.class);
        // Lets pages fetch any helper by its group key, whether or not it currently backs a tab.
        return proxyResult.isSupported ? (MatchScheduleHelper) proxyResult.result : this.helpersByKey.get(key);
    }

    /**
     * Fallback filter used when no sticky filter was posted; its refreshData ignores the data, so
     * the refresh in applyAndExit changes nothing.
     */
    public static class EmptyRefreshHelper extends MatchListFilter {
        public static ChangeQuickRedirect changeQuickRedirect;

        EmptyRefreshHelper() {
        }

        @Override
        public void refreshData(AllBean allBean) {
        }
    }
}
