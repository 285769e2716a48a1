/*
 * Shows the guess home page of one user or team: the intent names the user, and a request to the
 * users/center endpoint fills a header, a subscribe cell and a tab pager of per-type fragments,
 * while loading, empty and error states share one overlay. The response's ui_mode picks one of two
 * header views and the tab bar style, and its type decides between the team and expert page
 * titles. A follow click passes a login check and notification checks before requestSubscribe,
 * whose result SubscribeCallback and SubscribeTask write back into userCenterEntry and the header.
 * Account changes, logout and GuessRefreshData events reload the whole page, and statistics are
 * sent when the page is entered after the first load and on each pause.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailShare;
import com.valrilio.az.entries.guess.EpWxMinProgram;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.az.entries.guess.GuessRefreshData;
import com.valrilio.az.entries.guess.GuessSchemeType;
import com.valrilio.az.entries.guess.GuessUserCenterEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.AppBarOffsetController;
import com.valrilio.az.ui.contollers.detail.tool.ShareInfoProvider;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.guess2.cell.EpSubscribeCell;
import com.valrilio.az.ui.contollers.guess2.cell.GuessMainHeaderView;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.setting.TipSettingActivity;
import com.valrilio.az.ui.contollers.space.TrendsFragment;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the back, share and toolbar views and for the header's follow
 * view. The DiscussHost methods let AppBarOffsetController pin or release the collapsing header,
 * and the GuessDisplayInfo methods hand the forwarded extra_params values on to pages started from
 * here.
 */
public class GuessHomeActivity extends SwipeBackActivity implements AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener, AppBarOffsetController.DiscussHost, GuessDisplayInfo {
    /**
     * Also used as the request parameter name for both the center request and the subscribe
     * request.
     */
    public static final String USER_CODE_EXTRA = "usercode";
    public static final String FROM_EXTRA = "from";
    public static final String TAB_TYPE_EXTRA = "tab_type";
    public static final String MODE_EXTRA = "mode";
    public static final String IS_STRICT_EXPERT_EXTRA = "is_strict_expert";
    private TextView titleView;
    private IndicatorViewPager indicatorPager;
    private ScrollIndicatorView indicatorView;
    private View backButton, backButton2, backButtonNoData, noDataTop;
    /**
     * currentHeader always points at headerOld or headerNew once switchHeader has run, and stays
     * null before the first successful response.
     */
    private GuessMainHeaderView currentHeader, headerOld, headerNew;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Reused for the toolbar height and padding, the no-data bar margin and both header paddings.
     */
    private int statusBarHeight;
    private int themeBgColor;
    private AppBarLayout appBarLayout;
    /**
     * Computed once from the intent, so it stays false even when targetUserCode is later filled
     * from the response.
     */
    private boolean hasUserCode;
    private TabPagerAdapter pagerAdapter;
    private View emptyContainer;
    private StatusLayoutManager emptyStateView;
    private EpSubscribeCell epSubscribeCell;
    private AppBarOffsetController appBarHelper;
    /**
     * Starts as a comparison with the stored login code, then is replaced by the server's is_owner
     * flag in setHeaderData.
     */
    private boolean isSelf = false;
    /**
     * Package-private so SubscribeTask can read it; it is filled from the response when the intent
     * carried no code.
     */
    String targetUserCode;
    private long pageStartTime;
    /**
     * Guards the enter event so it is sent at most once per activity instance, and gates the exit
     * event in onPause.
     */
    private boolean pageEnterReported;
    private String source, tabType, loginUserCode, extraParams1, extraParams2, mode;
    private boolean strictExpert;
    private View shareButton, shareButton2;
    /**
     * Last response with status "success"; SubscribeTask changes its user fields in place after a
     * subscribe request.
     */
    GuessUserCenterEntry userCenterEntry;
    /**
     * Holds only the center request, so a reload or onDestroy can cancel it before its callback
     * touches the views.
     */
    private Call requestCall;
    private String plan;
    /**
     * Replaced only when the response carries a non-empty ui_mode, so a later reply without one
     * keeps the earlier header and tab style.
     */
    private String uiMode;
    private boolean isTeam;
    private boolean pendingPushSettings = false; // 系统设置页返回后校验是否开启

    /**
     * SubscribeTask publishes follow states on this store, "1" after subscribing and "0" after
     * unsubscribing.
     */
    SubscribeStore followManager = new SubscribeStore();
    /**
     * Ignores changes for other users, so only this page's target refreshes the header follow
     * state.
     */
    private SubscribeStore.FollowListener followListener = new SubscribeStore.FollowListener() {
        @Override
        public void onFollowChanged(String code, String state) {
            if (TextUtils.equals(code, targetUserCode)) {
                updateFollowState(state);
            }
        }
    };

    /**
     * Any login, account switch or logout refetches the page, because ownership and subscription
     * state depend on who is logged in.
     */
    private AccountManager.Listener loginStateListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String userCode) {
            loadUserCenter();
        }

        @Override
        public void onLogout() {
            loadUserCenter();
        }
    };

    /**
     * Without the auth cookie it opens the login dialog, tagged with the page title, and returns
     * false; the caller then does nothing further.
     */
    private boolean ensureLoggedIn() {
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(this, getPageTitle());
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before initView, and views are built before loadUserCenter because the
        // load immediately shows the loading overlay.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_home);
        StatusBarHelper.setLightStatusBar(this, true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        targetUserCode = getIntent().getStringExtra(USER_CODE_EXTRA);
        // Falls back to "0" when no login code is stored, so isSelf is false for a non-empty
        // target code.
        loginUserCode = LocalStorageProvider.settingsStorage()
                .get("account_String_userCode", "0");
        hasUserCode = !TextUtils.isEmpty(targetUserCode);
        source = getIntent().getStringExtra(FROM_EXTRA);
        tabType = getIntent().getStringExtra(TAB_TYPE_EXTRA);
        mode = getIntent().getStringExtra(MODE_EXTRA);
        extraParams1 = getIntent().getStringExtra("extra_params1");
        extraParams2 = getIntent().getStringExtra("extra_params2");
        isSelf = TextUtils.equals(targetUserCode, loginUserCode);
        strictExpert = getIntent().getBooleanExtra(IS_STRICT_EXPERT_EXTRA, false);
        initView();
        initListeners();
        loadUserCenter();
        SubscribeStore.addListener(followListener);
        AccountManager.addListener(loginStateListener);
        // The isRegistered check keeps a second register call from running for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Looks up all views and sets their sizes. The tab indicator starts hidden and only becomes
     * visible once a response has more than one tab.
     */
    private void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);

        headerOld = (GuessMainHeaderView) findViewById(R.id.fl_header_old);
        headerNew = (GuessMainHeaderView) findViewById(R.id.fl_header_new);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        View fl_empty = findViewById(R.id.fl_empty);
        emptyStateView = new StatusLayoutManager(fl_empty);
        emptyContainer = findViewById(R.id.rl_empty);

        backButton = findViewById(R.id.ibt_tool_back);
        backButton2 = findViewById(R.id.ibt_tool_back2);
        backButtonNoData = findViewById(R.id.ibt_tool_back_no_data);
        noDataTop = findViewById(R.id.rl_no_data_top);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        indicatorView.setVisibility(View.GONE);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setOnClickListener(this);
        // Keeps up to three pages on each side of the current one alive, so switching among nearby
        // tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
        // On each tab change it reports a tab click with the tab's type and tells the current
        // header which position is now selected.
        indicatorPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (pagerAdapter != null) {
                    GuessUserCenterEntry.DataBean.DataDetail detail = pagerAdapter.getDetail(currentItem);
                    if (detail != null) {
                        StatisticsReporter.reportClick(getPageTitle(),
                                "点击标签", new StatisticsParams().setTab(detail.type));
                        if (currentHeader != null) {
                            currentHeader.updateHeaderState(currentItem, false);
                        }
                    }
                }
            }
        });

        statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        themeBgColor = ThemeResolver.getThemeColor(this, R.attr.bg_color_ffffff_252525);
        // The toolbar grows by the status bar height and pads its content below it; with a 144px
        // button size and a 72px status bar it becomes 216px tall with 72px of top padding.
        int toolBarHeight = (int) getResources().getDimension(R.dimen.button_head_size);
        toolbar.getLayoutParams().height = toolBarHeight + statusBarHeight;
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        toolbar.setBackgroundColor(themeBgColor);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) noDataTop.getLayoutParams();
        lp.topMargin = statusBarHeight;
        noDataTop.setLayoutParams(lp);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        epSubscribeCell = (EpSubscribeCell) findViewById(R.id.mEpSubscribeCell);

        // The old header is pushed below both the status bar and a 48dp bar, while the new header
        // only clears the status bar.
        headerOld.setHeaderTopPadding(statusBarHeight + (int) getResources().getDimension(R.dimen.common_dp_48));
        headerNew.setHeaderTopPadding(statusBarHeight);

        shareButton = findViewById(R.id.tv_share);
        shareButton2 = findViewById(R.id.tv_share2);
        shareButton.setOnClickListener(this);
        // The second share view may be absent from the layout, hence the null check here and in
        // updateShareButtons.
        if (shareButton2 != null) {
            shareButton2.setOnClickListener(this);
        }
    }

    /**
     * isTeam is false until a successful response, so the expert title is used for the loading
     * state and for failures.
     */
    private String getPageTitle() {
        return isTeam ? "团队主页" : "专家主页";
    }

    /**
     * Football mode gets a 14dp red bar (a darker red at night), a 3dp left margin and no
     * automatic split; every other mode uses the shared primary scroll bar with automatic split.
     */
    private void updateTabStyle() {
        boolean isFootball = GuessUtils.isFootballType(uiMode);
        boolean isNightMode = AppThemeModeManager.getInstance().isNightModeSaved();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams();
        if (isFootball) {
            ColorBar colorBar = new ColorBar(this)
                    .setResourceId(isNightMode ? R.color.color_ac3830 : R.color.color_f44236, R.dimen.common_dp_3);
            colorBar.setWidth(ScreenUtils2.dpToPx(this, 14));
            marginLayoutParams.leftMargin = ScreenUtils2.dpToPx(this, 3);
            indicatorView.setScrollBar(colorBar);
        } else {
            TabIndicatorStyles.applyPrimaryScrollBar(this, indicatorView);
        }
        indicatorView.setSplitAuto(!isFootball);
    }

    /**
     * Any earlier center request is cancelled first, so only the newest response updates the page.
     * With no target code the request is sent without a user code, and the code is then taken from
     * the response user.
     */
    private void loadUserCenter() {
        showLoading();
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(targetUserCode)) {
            params.put(USER_CODE_EXTRA, targetUserCode);
        }
        requestCall = HttpClientProvider.newDataRequest()
                .url("https://guess.api-host.example/api/users/center")
                .build()
                .addParams(params)
                .enqueue(new GsonCallback<GuessUserCenterEntry>() {
                    @Override
                    public void onSuccess(int code, GuessUserCenterEntry guessUserCenterEntry) throws Exception {
                        // The overlay is hidden before the status check; showNoData brings it back
                        // for a missing or unsuccessful response.
                        hideLoading();
                        if (guessUserCenterEntry == null || TextUtils.isEmpty(guessUserCenterEntry.status) ||
                                !TextUtils.equals("success", guessUserCenterEntry.status)) {
                            showNoData();
                        } else {
                            // userCenterEntry is stored before the tabs are built because
                            // selectTabByType reads its tab list.
                            updateShareButtons(guessUserCenterEntry);
                            userCenterEntry = guessUserCenterEntry;
                            if (guessUserCenterEntry.data != null) {
                                if (!TextUtils.isEmpty(guessUserCenterEntry.data.ui_mode)) {
                                    uiMode = guessUserCenterEntry.data.ui_mode;
                                }
                                // switchHeader must run before setHeaderData, which draws on
                                // currentHeader. isTeam must also be set before the header, the
                                // subscribe cell and the title read it.
                                switchHeader();
                                isTeam = TextUtils.equals("user_team", guessUserCenterEntry.data.type);
                                setHeaderData(guessUserCenterEntry.data.user, guessUserCenterEntry.data.data,
                                        false, guessUserCenterEntry.data.wx, isTeam);
                                // Fill the code before the subscribe cell and tabs are built, only
                                // when the intent carried none.
                                if (targetUserCode == null && guessUserCenterEntry.data.getUser() != null) {
                                    // Only a null code is replaced; an empty string from the
                                    // intent stays as it is.
                                    targetUserCode = guessUserCenterEntry.getData().getUser().getUsercode();
                                }
                                epSubscribeCell.setUp(guessUserCenterEntry.data.ep_subs,
                                        targetUserCode, getPageTitle(),null,null);
                                if (guessUserCenterEntry.data.data != null && guessUserCenterEntry.data.data.size() > 0) {
                                    // A single tab hides the indicator, and an empty or missing
                                    // list leaves the pager without an adapter.
                                    indicatorView.setVisibility(guessUserCenterEntry.data.data.size() > 1 ? View.VISIBLE : View.GONE);
                                    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                                            guessUserCenterEntry.data.data, uiMode);
                                    indicatorPager.setAdapter(pagerAdapter);
                                    // The intent's tab type wins. Otherwise the first tab flagged
                                    // is_default is selected, and with no flag the pager stays on
                                    // its first item.
                                    if (!selectTabByType(tabType)) {
                                        for (int i = 0; i < guessUserCenterEntry.data.data.size(); i++) {
                                            GuessUserCenterEntry.DataBean.DataDetail detail = guessUserCenterEntry.data.data.get(i);
                                            if (detail != null && detail.is_default) {
                                                indicatorPager.setCurrentItem(i, false);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (guessUserCenterEntry.data.getUser() != null) {
                                    plan = guessUserCenterEntry.data.getUser().ab;
                                }

                            } else {
                                showNoData();
                            }
                        }
                        // The title and the enter event are updated after both the success and the
                        // no-data paths; reportPageEnter still does nothing while targetUserCode
                        // is null.
                        if (titleView != null) {
                            titleView.setText(getPageTitle());
                        }
                        reportPageEnter();
                    }

                    // Failure sets the title and reports entry, then shows an error with a retry
                    // button that runs the whole load again.
                    @Override
                    public void onFailure(Throwable throwable) {
                        if (titleView != null) {
                            titleView.setText(getPageTitle());
                        }
                        reportPageEnter();
                        showError(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadUserCenter();
                            }
                        });
                    }
                });
    }

    /**
     * Back buttons are null-checked because the layout may omit them. appBarHelper is created
     * here, so addAppBarLayoutChangedListener ignores calls made before this runs.
     */
    private void initListeners() {
        appBarLayout.addOnOffsetChangedListener(this);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (backButton2 != null) {
            backButton2.setOnClickListener(this);
        }
        if (backButtonNoData != null) {
            backButtonNoData.setOnClickListener(this);
        }
        appBarHelper = new AppBarOffsetController(appBarLayout);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (currentHeader == null) {
            return;
        }
        boolean isHome = GuessUtils.isFootballType(uiMode);
        if (!isHome) {
            toolbar.setAlpha(1);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            int offset = Math.abs(verticalOffset);
            float shrinkHeight = appBarLayout.getTotalScrollRange() / 2f;
            if (offset < shrinkHeight) {
                toolbar.setVisibility(View.GONE);
                toolbar.setAlpha(1);
            } else if (offset > shrinkHeight) {
                float alpha = (offset - shrinkHeight) / shrinkHeight;
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setAlpha(alpha);
            }
        }
    }

    /**
     * Unsubscribing goes straight to the request. Subscribing first needs system notifications
     * (dialog type 0) and then the app's push setting, which defaults to true (dialog type 1).
     */
    private void handleFollowClick() {
        boolean subscribed = userCenterEntry.getData().getUser().isIs_subscribed();
        if (subscribed) {// 取消订阅直接请求
            requestSubscribe();
            return;
        }
        if (PermissionUtil.isNotificationEnabled(this)) {
            if (LocalStorageProvider.settingsStorage().get("setting_boolean_push", true)) {
                requestSubscribe();
            } else {
                showNotifyDialog("开启推送通知", 1);
            }
        } else
            showNotifyDialog("开启系统通知", 0);
    }

    /**
     * The flag makes onResume recheck both settings and subscribe when the user comes back from
     * the push settings screen.
     */
    private void openPushSettings() {
        pendingPushSettings = true;
        Intent intent = new Intent(this, TipSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Skipped for teams and while the target code is unknown; the plan, the intent mode, own-page
     * versus other-user and the source go into the event.
     */
    private void reportPageEnter() {
        if (targetUserCode != null && !pageEnterReported && !isTeam) {
            pageEnterReported = true;
            StatisticsParams params = new StatisticsParams().setPlan(plan).setNote(mode)
                    .setGuessHomeSta(loginUserCode, isSelf ? "个人" : "用户", source, null);
            StatisticsReporter.reportPageEvent(getPageTitle(), "进入页面", params);
        }
    }

    private void showNoData() {
        emptyContainer.setVisibility(View.VISIBLE);
        emptyStateView.showEmpty("暂无数据");
    }

    private void showLoading() {
        emptyContainer.setVisibility(View.VISIBLE);
        emptyStateView.showLoading();
    }

    private void hideLoading() {
        // INVISIBLE rather than GONE keeps the overlay's place in the layout while showing the
        // content.
        emptyContainer.setVisibility(View.INVISIBLE);
        emptyStateView.showContent();
    }

    private void showError(String error, String detail, View.OnClickListener listener) {
        emptyContainer.setVisibility(View.VISIBLE);
        emptyStateView.showFailWithRetry(error, detail, listener);
    }

    /**
     * Returns the intent mode, which the daily and football/basketball fragments receive alongside
     * the adapter's ui mode.
     */
    public String getMode() {
        return mode;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ibt_tool_back:
            case R.id.ibt_tool_back2:
            case R.id.ibt_tool_back_no_data:
                finish();
                break;
            // This view belongs to the header and reaches this listener through
            // setFocusClickListener; the login check comes first, then a loaded entry is required.
            case R.id.guess_home_other_follow_ll:
                if (!ensureLoggedIn()) {
                    // no-op
                } else if (userCenterEntry != null) {
                    handleFollowClick();
                }
                break;
            case R.id.tv_share:
            case R.id.tv_share2:
                // Sharing needs a loaded entry with a share block. The provider returns null for
                // everything except that block, and the share title, URL and target code go into
                // the dialog's statistics.
                if (userCenterEntry != null && userCenterEntry.data.share != null) {
                    ToolDialogFragment toolDialog = new ToolDialogFragment();
                    toolDialog.setShareInfo(4, new ShareInfoProvider() {

                        @Override
                        public String getTitle() {
                            return null;
                        }

                        @Override
                        public String getPcUrl() {
                            return null;
                        }

                        @Override
                        public String getDetailUrl() {
                            return null;
                        }

                        @Override
                        public DetailShare getShare() {
                            return userCenterEntry.data.share;
                        }
                    });
                    toolDialog.setStatistics(new StatisticsParams().setSocialShareSta(null,
                            userCenterEntry.data.share.getTitle(), userCenterEntry.data.share.getUrl(),
                            null, null,null).setId(targetUserCode));
                    toolDialog.setReportEnabled(false).
                            setSource(getPageTitle());
                    toolDialog.show(getSupportFragmentManager(), "guess_tool");
                }
                break;
            default:
                break;
        }
        // Checked outside the switch: a tap on the toolbar expands the app bar with animation.
        if (viewId == R.id.tool_bar) {
            appBarLayout.setExpanded(true, true);
        }
    }

    /**
     * Each start variant copies the display name and description of a GuessDisplayInfo found for
     * the context into extra_params1 and extra_params2. NEW_TASK is needed when the context is not
     * an Activity.
     */
    public static void start(Context context, String from, String userCode, boolean strictExpert, boolean isNewTask) {
        Intent intent = new Intent(context, GuessHomeActivity.class);
        intent.putExtra(GuessHomeActivity.FROM_EXTRA, from);
        intent.putExtra(GuessHomeActivity.USER_CODE_EXTRA, userCode);
        intent.putExtra(GuessHomeActivity.IS_STRICT_EXPERT_EXTRA, strictExpert);
        GuessDisplayInfo info = GuessUtils.findGuessActivity(context);
        if (info != null) {
            intent.putExtra("extra_params1", info.getDisplayName());
            intent.putExtra("extra_params2", info.getDescription());
        }
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Leaves the strict expert extra unset, so onCreate reads it as false.
     */
    public static void start(Context context, String from, String userCode, boolean isNewTask) {
        Intent intent = new Intent(context, GuessHomeActivity.class);
        intent.putExtra(GuessHomeActivity.FROM_EXTRA, from);
        intent.putExtra(GuessHomeActivity.USER_CODE_EXTRA, userCode);
        GuessDisplayInfo info = GuessUtils.findGuessActivity(context);
        if (info != null) {
            intent.putExtra("extra_params1", info.getDisplayName());
            intent.putExtra("extra_params2", info.getDescription());
        }
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Delegates with a null mode.
     */
    public static void start(Context context, String from, String userCode, boolean isNewTask, String tabType) {
        start(context, from, userCode, isNewTask, tabType, null);
    }

    public static void start(Context context, String from, String userCode, boolean isNewTask, String tabType, String mode) {
        Intent intent = new Intent(context, GuessHomeActivity.class);
        intent.putExtra(GuessHomeActivity.FROM_EXTRA, from);
        intent.putExtra(GuessHomeActivity.USER_CODE_EXTRA, userCode);
        intent.putExtra(GuessHomeActivity.TAB_TYPE_EXTRA, tabType);
        intent.putExtra(GuessHomeActivity.MODE_EXTRA, mode);
        GuessDisplayInfo info = GuessUtils.findGuessActivity(context);
        if (info != null) {
            intent.putExtra("extra_params1", info.getDisplayName());
            intent.putExtra("extra_params2", info.getDescription());
        }
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Undoes everything registered in onCreate and cancels a pending center request, so its
     * callback does not touch a destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AccountManager.removeListener(loginStateListener);
        SubscribeStore.removeListener(followListener);
    }

    /**
     * A null user returns early, leaving both the header and isSelf as they were. currentHeader
     * must already be set, which switchHeader ensures in the load path. SubscribeTask calls this
     * with isUpdateFollow true.
     */
    public void setHeaderData(GuessHomeEntry.DataBean.UserBean userInfo, List<GuessUserCenterEntry.DataBean.DataDetail> data,
                       boolean isUpdateFollow, EpWxMinProgram wx, boolean isTeam) {
        if (userInfo == null) {
            return;
        }
        isSelf = userInfo.isIs_owner();
        currentHeader.setIsTeam(isTeam);
        currentHeader.setUp(userInfo, hasUserCode, isSelf, data, isUpdateFollow, wx);
    }

    /**
     * Inner class, so each fragment gets the activity's targetUserCode and source at the moment it
     * is created. Its mode field holds the ui mode given at construction, not the intent mode
     * returned by getMode.
     */
    public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public List<GuessUserCenterEntry.DataBean.DataDetail> dataList;
        private String mode;

        public TabPagerAdapter(FragmentManager fragmentManager, @NonNull List<GuessUserCenterEntry.DataBean.DataDetail> data, String mode) {
            super(fragmentManager);
            this.dataList = data;
            this.mode = mode;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            // Tab types map to fragments: evaluate, the dynamic feed (dt), the five daily schemes,
            // and football or basketball; any other type gets an empty Fragment.
            GuessUserCenterEntry.DataBean.DataDetail item = dataList.get(i);
            if (TextUtils.equals(item.type, "evaluate")) {
                return GuessHomeEvaluateFragment.newInstance(targetUserCode, source);
            } else if (TextUtils.equals(item.type, "dt")) {
                return TrendsFragment.newInstance(targetUserCode, "动态", source, "专家主页", true);
            } else if (isDailyScheme(item.type)) {
                return GuessHomeDailyFragment.newInstance(targetUserCode, item, source, getMode());
            } else if (TextUtils.equals(item.type, "football") || TextUtils.equals(item.type, "basketball")) {
                return GuessHomeFragment.newInstance(targetUserCode, item, source, mode, getMode());
            } else {
                return new Fragment();
            }
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView tabTextView;
            if (convertView == null) {
                tabTextView = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.tab_data_top_new, container, false);
            } else {
                tabTextView = (TextView) convertView;
            }
            tabTextView.setMinWidth(ScreenUtils2.dpToPx(container.getContext(), 50));
            int leftPadding = ScreenUtils2.dpToPx(container.getContext(), 10);
            tabTextView.setPadding(leftPadding, 0, leftPadding, 0);
            tabTextView.setText(dataList.get(position).title);
            TabIndicatorStyles.applyTextColorDefault(tabTextView);
            return tabTextView;
        }

        private boolean isDailyScheme(String type) {
            return TextUtils.equals(type, GuessSchemeType.NINE_FOURTEEN.getValue())
                    || TextUtils.equals(type, GuessSchemeType.PER_DAY_ONE.getValue())
                    || TextUtils.equals(type, GuessSchemeType.PER_DAY_TWO.getValue())
                    || TextUtils.equals(type, GuessSchemeType.PER_DAY_THREE.getValue())
                    || TextUtils.equals(type, GuessSchemeType.GOALS_COUNT.getValue());
        }

        /**
         * Out-of-range positions return null instead of throwing, which the page change listener
         * checks for.
         */
        public GuessUserCenterEntry.DataBean.DataDetail getDetail(int index) {
            if (index >= 0 && index < dataList.size()) {
                return dataList.get(index);
            }
            return null;
        }
    }

    /**
     * Lets child views follow app bar offsets; ignored until initListeners has created the helper.
     */
    public void addAppBarLayoutChangedListener(View view) {
        if (appBarHelper != null) {
            appBarHelper.addViewListener(this, view);
        }
    }

    /**
     * "Open" here means the collapsing toolbar has any scroll flag, so the header can scroll away.
     */
    @Override
    public boolean isDiscussOpen() {
        if (collapsingToolbar == null) {
            return false;
        }
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        return params.getScrollFlags() != 0;
    }

    @Override
    public void setDiscussOpen(boolean isOpen) {
        if (collapsingToolbar == null) {
            return;
        }
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        appBarLayout.setExpanded(true, false);

        if (isOpen) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            params.setScrollFlags(0);
            toolbar.setVisibility(View.INVISIBLE);
        }
        collapsingToolbar.setLayoutParams(params);
        if (appBarHelper != null) {
            appBarHelper.dispatchExpanded(isOpen);
        }
    }

    /**
     * 滚动到指定方案界面
     */
    public boolean selectTabByType(String type) {
        // Selects the first tab whose type equals the given one; returns false for an empty type,
        // no pager, no loaded tab list or no match.
        if (TextUtils.isEmpty(type) || indicatorPager == null) {
            return false;
        }
        if (!TextUtils.isEmpty(type) && userCenterEntry != null && userCenterEntry.getData() != null &&
                userCenterEntry.getData().data != null) {
            for (int i = 0; i < userCenterEntry.getData().data.size(); i++) {
                GuessUserCenterEntry.DataBean.DataDetail bean = userCenterEntry.getData().data.get(i);
                if (!TextUtils.isEmpty(bean.type) && TextUtils.equals(type, bean.type)) {
                    indicatorPager.setCurrentItem(i, false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 更新关注状态
     */
    public void updateFollowState(String state) {
        // state is "1" for followed and "0" for not followed, as published by SubscribeTask;
        // nothing happens before a header is chosen.
        if (currentHeader != null) {
            currentHeader.setFollowChange(state, hasUserCode, isSelf, userCenterEntry);
        }
    }

    public boolean isEpSubscribeVisible() {
        return epSubscribeCell != null && epSubscribeCell.getVisibility() == View.VISIBLE;
    }

    /**
     * Acts only when the header kind changes: it hides the previous header, shows and wires the
     * new one, and restyles the tabs, so the tab style changes only together with the header.
     */
    private void switchHeader() {
        boolean isFootball = GuessUtils.isFootballType(uiMode);
        if (isFootball) {
            if (currentHeader != headerNew) {
                if (currentHeader != null) {
                    currentHeader.setVisibility(View.GONE);
                }
                currentHeader = headerNew;
                currentHeader.setVisibility(View.VISIBLE);
                currentHeader.setFocusClickListener(this);
                updateTabStyle();
            }
        } else {
            if (currentHeader != headerOld) {
                if (currentHeader != null) {
                    currentHeader.setVisibility(View.GONE);
                }
                currentHeader = headerOld;
                currentHeader.setVisibility(View.VISIBLE);
                currentHeader.setFocusClickListener(this);
                updateTabStyle();
            }
        }
    }

    private void updateShareButtons(GuessUserCenterEntry entry) {
        // Both share views show only when the response carries a share block.
        shareButton.setVisibility(entry.data != null && entry.data.share != null ? View.VISIBLE : View.GONE);
        if (shareButton2 != null) {
            shareButton2.setVisibility(entry.data != null && entry.data.share != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is consumed once: both system notifications and the app push setting must now
        // be on to subscribe, otherwise a "notification enable failed" toast is shown.
        if (pendingPushSettings) {
            pendingPushSettings = false;
            boolean pushSettingEnabled = LocalStorageProvider.settingsStorage()
                    .get("setting_boolean_push", true);
            boolean notificationEnabled = PermissionUtil.isNotificationEnabled(this);
            if (notificationEnabled && pushSettingEnabled) {
                requestSubscribe();
            } else {
                ToastUtils.show(App.getContext(), "通知开启失败");
            }
        }
        // Reset on each resume, so the exit duration covers only the latest visible stretch.
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only sent once an enter event went out, so a team page or a still unknown user never
        // produces an exit event.
        if (targetUserCode != null && pageEnterReported && !isTeam) {
            String duration = StatisticsReporter.calcDuration(pageStartTime, System.currentTimeMillis());
            StatisticsParams params = new StatisticsParams().setPlan(plan).setNote(mode)
                    .setGuessHomeSta(loginUserCode, isSelf ? "个人" : "用户", source, duration);
            StatisticsReporter.reportPageEvent(getPageTitle(), "退出页面", params);
        }
    }

    /**
     * type 0 sets the pending flag itself and opens the system notification settings; any other
     * type opens the in-app push settings through openPushSettings.
     */
    private void showNotifyDialog(String title, int type) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage("第一时间获取大神精准方案")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 0) {
                            pendingPushSettings = true;
                            PermissionUtil.openNotificationSettings(GuessHomeActivity.this);
                        } else {
                            openPushSettings();
                        }
                    }
                })
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).show();
    }

    /**
     * Sends unsubscribe "1" when currently subscribed and "0" otherwise. The callback gets the
     * prior state so SubscribeTask knows which way to flip, and the click statistic is sent at
     * request time, whatever the result.
     */
    private void requestSubscribe() {
        boolean subscribed = userCenterEntry.getData().getUser().isIs_subscribed();
        String unsubscribe = subscribed ? "1" : "0";
        HttpClientProvider.newDataRequest()
                .url("https://guess.api-host.example/api/users/subscribe")
                .needLogin(true)
                .build()
                .addParam(USER_CODE_EXTRA, targetUserCode)
                .addParam("unsubscribe", unsubscribe)
                .enqueue(new SubscribeCallback(this, subscribed));
        StatisticsReporter.reportClick(getPageTitle(), subscribed ? "取消订阅" : "点击订阅",
                new StatisticsParams().setGuessRecommandSta(loginUserCode, null, null, null, null));
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(GuessRefreshData guessRefreshData) {
        loadUserCenter();
    }

    @Override
    public String getDisplayName() {
        return extraParams1;
    }

    @Override
    public String getDescription() {
        return extraParams2;
    }
}
