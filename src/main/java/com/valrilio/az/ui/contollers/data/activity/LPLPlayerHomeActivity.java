/*
 * Shows one player's profile page: it reads the player id and source from the launching intent,
 * restores a cached background URL, builds a collapsing header over a tabbed pager, and fetches
 * the player's base data over HTTP. A successful response fills the title, logo, header and
 * background, and builds the pager with the tab whose key matches the server's position selected
 * first. The app bar's scroll offset drives the title and toolbar fade and the icon tint. The
 * expanded state together with the current page fragment's readiness decides whether the flexible
 * header may be pulled. Page enter and exit are reported on resume and pause with the time spent,
 * and any pending request is cancelled on destroy.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.data.lpl.LPLTeamBaseInfoBean;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.data.BoundedSearchHistory;
import com.valrilio.az.ui.contollers.data.adapter.lpl.PlayerPagerAdapter;
import com.valrilio.az.ui.contollers.data.fragment.DataShortVideoFragment;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.data.view.LPLTeamDataHeadView;
import com.valrilio.az.ui.contollers.data.view.flexible.FlexibleLayout;
import com.valrilio.az.ui.contollers.data.view.flexible.listener.ReadyChecker;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.BackgroundTransitionImageView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Listens to its own app bar offset and to clicks on the back button, feedback text and toolbar,
 * so one onClick dispatches by comparing the clicked view's identity.
 */
public class LPLPlayerHomeActivity extends SwipeBackActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * Handed to every PatchProxy.proxy call below. When the returned result reports isSupported,
     * the method returns at once, or returns the proxied result, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LPLTeamDataHeadView headView;
    private TextView titleView;
    private IndicatorViewPager indicatorViewPager;
    private String playerId;
    private String playerName;
    private String fullName;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    private BackgroundTransitionImageView backgroundImageView;
    private ImageView logoView;
    private TextView feedbackView;
    private String from;
    private ImageButton backButton;
    private ImageView toolbarBgView;
    private ViewGroup titleLayout;
    private TabBean tabBean;
    private AppBarLayout appBarLayout;
    private FlexibleLayout flexibleLayout;
    /**
     * Starts true because the header is shown expanded. onOffsetChanged sets it only when the
     * offset is exactly zero, and the flexible layout's ReadyChecker reads it.
     */
    private boolean isAppBarExpanded = true;
    /**
     * Maps a player id to the background image URL last seen for that player, so a revisit can
     * show the image before the network answers.
     */
    private BoundedSearchHistory bgImageCache;
    private LPLTeamBaseInfoBean playerData;
    private int lightIconColor;
    private int darkIconColor;
    private PlayerPagerAdapter pagerAdapter;
    /**
     * Records whether the dark colours are currently applied, so updateToolbarTint restyles only
     * when alpha crosses 0.5 and not on every scroll step.
     */
    private boolean isToolbarTinted;
    private StatusLayoutManager loadingView;
    private int statusBarHeight;
    /**
     * The in-flight player request. It is kept so that a reload or onDestroy can cancel it before
     * its callback touches the views.
     */
    private Call requestCall;
    /**
     * Holds the URL read from the cache at creation. bindPlayerInfo compares it with the server's
     * URL to decide whether to reload the background.
     */
    private String bgImageUrl;
    private String statisticsFrom;
    /**
     * Set on each resume, so the duration sent in onPause covers only the latest visible stretch.
     */
    private long enterTime;

    /**
     * Looks up every view and sizes the toolbar to the status bar. It must run after initBgCache,
     * because it loads bgImageUrl, and before bindListeners and loadPlayerData, which use the
     * fields set here.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        darkIconColor = ThemeResolver.getThemeColor(this, R.attr.text_color_333333_d9ffffff);
        lightIconColor = ThemeResolver.getThemeColor(this, R.attr.text_color_ffffff_ffffff);
        flexibleLayout = findViewById(R.id.flexibleLayout);
        backgroundImageView = (BackgroundTransitionImageView) findViewById(R.id.iv_top_bg);
        // A zero transition duration is set before the first image arrives at the next load call.
        backgroundImageView.setTransitionDuration(0);
        toolbarBgView = findViewById(R.id.iv_toobar_bg);
        titleLayout = findViewById(R.id.layout_title);
        logoView = findViewById(R.id.iv_team_logo);
        // Runs right after backgroundImageView is assigned, because loadBackground writes to it.
        // When the cache had no URL, the default drawable is shown.
        loadBackground(bgImageUrl);
        viewPager = findViewById(R.id.view_pager);
        // Wraps the pager so that the empty, failed and content states can be swapped in its
        // place.
        loadingView = new StatusLayoutManager(viewPager);
        backButton = findViewById(R.id.ibt_tool_back);
        titleView = findViewById(R.id.tv_title);
        feedbackView = findViewById(R.id.tv_feedback);
        headView = findViewById(R.id.head_view);
        appBarLayout = findViewById(R.id.app_bar_layout);
        indicatorView = findViewById(R.id.indicator_view);
        TabIndicatorStyles.applyPrimaryScrollBar(LPLPlayerHomeActivity.this, indicatorView);
        toolbar = findViewById(R.id.tool_bar);
        View rlToolbarContent = findViewById(R.id.rl_toolbar_content);
        // Keeps up to six pages on each side of the current one alive, so switching tabs does not
        // recreate those fragments.
        viewPager.setOffscreenPageLimit(6);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        statusBarHeight = ScreenUtils2.getStatusBarHeight(LPLPlayerHomeActivity.this);
        // The toolbar is grown by the status bar height because the page draws under the status
        // bar. For example, a 72 px status bar plus a 132 px dimension gives a 204 px toolbar.
        int toolBarHeight = (int) getResources().getDimension(R.dimen.common_dp_44);
        toolbar.getLayoutParams().height = statusBarHeight + toolBarHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlToolbarContent.getLayoutParams();
        // Pushes the toolbar content below the status bar so it does not sit under the system
        // icons.
        layoutParams.topMargin = statusBarHeight;
        rlToolbarContent.setLayoutParams(layoutParams);
        // Gives the header the same combined height, so its content starts below the toolbar.
        headView.setTopHeight(statusBarHeight + toolBarHeight);
        headView.setAttentionSwitch(false);
        // The header may be pulled only while the app bar is fully expanded and the visible page
        // says it is ready. Either condition failing keeps the gesture off.
        flexibleLayout.setReadyChecker(new ReadyChecker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isReady() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7426, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                return isAppBarExpanded && isPageReady();
            }
        });
        flexibleLayout.setHeaderView(backgroundImageView);
    }

    /**
     * Asks the fragment shown on the current tab whether it is ready. Before the adapter exists,
     * pagerAdapter is null, the resulting exception is caught and the answer is false. A fragment
     * that is not ReadyCheckable also gives false.
     */
    private boolean isPageReady() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7411, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        try {
            final Fragment fragment = pagerAdapter.findExitFragment(viewPager, indicatorViewPager.getCurrentItem());
            if (fragment instanceof ReadyCheckable) {
                return ((ReadyCheckable) fragment).isReady();
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Requests the player's base data, asynchronously. Both callbacks run the empty, failure or
     * content path on the page's views, and the retry button calls this method again.
     */
    private void loadPlayerData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An id of "0" or an empty id shows the empty state and never sends a request.
        if (TextUtils.equals("0", playerId) || TextUtils.isEmpty(playerId)) {
            indicatorView.setVisibility(View.GONE);
            loadingView.showEmpty(getString(R.string.data_empty));
            return;
        }
        // Cancels any earlier request, so that a retry or reload cannot let an older response
        // overwrite a newer one.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", playerId);
        requestCall = HttpClientProvider.newCallBuilder().url("https://db.datahub.example/f/game/lol/player/base").params(params).enqueue(new GsonCallback<BaseDataModel<LPLTeamBaseInfoBean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, BaseDataModel<LPLTeamBaseInfoBean> model) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(code), model}, this, changeQuickRedirect, false, 7427, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null model, a non-success status, the fixed no-data message or null data all
                // count as empty. The tabs are hidden and the empty view is shown.
                if (model == null || model.getStatus() != BaseDataModel.SUCCESS || TextUtils.equals(model.getMessage(), "暂无数据") || model.getData() == null) {
                    indicatorView.setVisibility(View.GONE);
                    loadingView.showEmpty(getString(R.string.data_empty));
                    return;
                }
                // Resets the flexible header unless a pull-refresh is still in progress.
                if (!flexibleLayout.isRefreshing()) {
                    flexibleLayout.reset();
                }
                feedbackView.setVisibility(View.VISIBLE);
                indicatorView.setVisibility(View.VISIBLE);
                loadingView.showContent();
                playerData = model.getData();
                tabBean = playerData.getTab();
                // Without an info block, the title and logo stay as they were, but the header
                // binding and tabs still proceed.
                if (playerData.getInfo() != null) {
                    playerName = playerData.getInfo().getName();
                    fullName = playerData.getInfo().getFull_name();
                    titleView.setText(playerName);
                    ImageLoader.loadImage(logoView.getContext(), logoView, playerData.getInfo().getLogo(), ImageLoader.getDefaultSetting());
                }
                bindPlayerInfo(playerData);
                // Builds a fresh adapter on each successful load and opens it on the tab chosen by
                // findTabIndex. Without a tab list, no pager is set up.
                if (tabBean != null && tabBean.getList() != null) {
                    final List<TabBean.ListBean> list = tabBean.getList();
                    pagerAdapter = new PlayerPagerAdapter(getSupportFragmentManager(), list, 0);
                    indicatorViewPager.setUp(pagerAdapter, findTabIndex(list), pagerAdapter.getCount());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 7428, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                indicatorView.setVisibility(View.GONE);
                // On failure, the tabs are hidden and a retry button is shown. Tapping it reruns
                // loadPlayerData, which cancels the failed call first.
                loadingView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7429, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadPlayerData();
                    }
                });
            }
        });
    }

    /**
     * Registers the activity itself as the offset listener and as the click handler for the three
     * views that onClick distinguishes.
     */
    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        toolbar.setOnClickListener(this);
    }

    /**
     * Opens the id-to-background store, with 30 passed as its bound, and reads this player's saved
     * URL. It must follow reading playerId from the intent in onCreate.
     */
    private void initBgCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bgImageCache = new BoundedSearchHistory("lol_player_id", "lol_player_bg_", 30);
        bgImageUrl = bgImageCache.get2(this.playerId);
    }

    /**
     * Called from onResume. Each return to the page restarts the timer and sends another enter
     * event.
     */
    private void reportEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7425, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        enterTime = System.currentTimeMillis();
        StatisticsReporter.reportPage(getPageName(), "进入页面", new StatisticsParams().setFrom(statisticsFrom).setId(playerId).setType("英雄联盟"));
    }

    /**
     * Returns the name of the tab at the pager's current index, or an empty string while no tab
     * list has loaded.
     */
    public String getCurrentTabName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7422, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (tabBean != null && tabBean.getList() != null && !tabBean.getList().isEmpty()) {
            return tabBean.getList().get(indicatorViewPager.getCurrentItem()).getName();
        }
        return "";
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return playerId;
    }

    public Fragment getCurrentFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7420, new Class[0], Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        // Returns null until a successful load has created the adapter. After that, it looks up
        // the fragment at the current index.
        return pagerAdapter == null ? null : pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
    }

    public String getFullName() {
        return fullName;
    }

    public String getPlayerName() {
        return playerName;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7418, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views are matched by reference, so only the three registered views have any effect.
        if (v == backButton) {
            finish();
        } else if (v == feedbackView) {
            // Acts only after player data with both tabs and info has loaded. Otherwise the tap is
            // ignored.
            if (playerData != null && playerData.getTab() != null && playerData.getInfo() != null) {
                try {
                    final FeedBackLinkEntity entity = new FeedBackLinkEntity();
                    entity.title = playerData.getInfo().getName();
                    entity.label = getCurrentTabName();
                    // The feedback link is the current tab's API URL, taken at the pager's current
                    // index. Any exception here, such as a null tab list, is swallowed, and the
                    // tap then does nothing.
                    entity.link_url = playerData.getTab().getList().get(indicatorViewPager.getCurrentItem()).getApi_url();
                    entity.is_report = false;
                    ChatActivity.start(this, new FeedbackParams.FeedbackParamsBuilder()
                            .setFeedBackLink(entity)
                            .setSource("game_player_data_page")
                            .setFrom(getPageName())
                            .create());
                    StatisticsReporter.reportEvent(getPageName(), "点击反馈", new StatisticsParams()
                            .setId(playerId)
                            .setName(getPlayerName())
                            .setType("英雄联盟"));
                } catch (Exception ignore) {
                }
            }
        } else if (v == toolbar) {
            // Tapping the toolbar re-expands the app bar with animation, which also fades the
            // title back out through onOffsetChanged.
            appBarLayout.setExpanded(true, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7407, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views.
        setContentView(R.layout.activity_lpl_player_home);
        if (getIntent() != null) {
            playerId = getIntent().getStringExtra("id");
            // Both fields start from the same extra. setFrom can later change from, while
            // statisticsFrom keeps the launch value for the reports.
            statisticsFrom = from = getIntent().getStringExtra("from");
        }
        StatusBarHelper.applyStatusBar(LPLPlayerHomeActivity.this);
        // The cache is read before initView, so that the cached background is drawn immediately.
        initBgCache();
        initView();
        bindListeners();
        loadPlayerData();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Cancels the pending request so its callback does not update views of a destroyed
        // activity.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 7419, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        Fragment fragment = getCurrentFragment();
        // A short-video page gets the key event first. Only if it does not consume the event does
        // the default handling run.
        return (fragment instanceof DataShortVideoFragment && ((DataShortVideoFragment) fragment).onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 7416, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An offset of zero means fully expanded. Any scroll clears the flag, which disables the
        // header pull.
        isAppBarExpanded = (verticalOffset == 0);
        int absOffset = Math.abs(verticalOffset);
        int maxOffset = appBarLayout.getTotalScrollRange();
        // The fraction of the scroll range travelled. For example, an offset of -150 with a range
        // of 300 gives 0.5, and values above 1 are clamped to 1.
        float alpha = absOffset * 1.0f / maxOffset;
        if (alpha > 1) {
            alpha = 1;
        }
        // The title and toolbar background fade in together with the scroll. Exceptions from these
        // view updates are swallowed.
        try {
            titleLayout.setAlpha(alpha);
            toolbarBgView.setAlpha(alpha);
            updateToolbarTint(alpha);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Reports the exit with the time between the latest enterTime and now.
        StatisticsReporter.reportPage(getPageName(), "退出页面", new StatisticsParams().setFrom(statisticsFrom).setId(playerId).setDuration(StatisticsReporter.formatDuration(enterTime, System.currentTimeMillis())).setType("英雄联盟"));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7424, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        reportEnter();
    }

    /**
     * Shows the default drawable when the URL is empty. Otherwise it loads the image
     * asynchronously into the header background.
     */
    private void loadBackground(String bgImageUrl) {
        if (PatchProxy.proxy(new Object[]{bgImageUrl}, this, changeQuickRedirect, false, 7414, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(bgImageUrl)) {
            backgroundImageView.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_lpl));
            return;
        }
        ImageLoader.loadIntoTarget(this, new SimpleTarget<Drawable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadFailed(@Nullable Drawable drawable) {
                if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 7431, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLoadFailed(drawable);
                // A result that arrives while the activity is finishing is dropped instead of
                // drawn.
                if (!isFinishing()) {
                    backgroundImageView.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_lpl));
                }
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 7430, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isFinishing()) {
                    backgroundImageView.setImageDrawable(resource);
                }
            }
        }, bgImageUrl, ImageLoader.getDefaultSetting());

    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Launches the page with the player id and source as the "id" and "from" extras that onCreate
     * reads.
     */
    public static void start(Context context, String playerId, String from) {
        if (PatchProxy.proxy(new Object[]{context, playerId, from}, null, changeQuickRedirect, true, 7406, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, LPLPlayerHomeActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", playerId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Finds the first tab whose key equals the server's position. For example, keys a, b, c with
     * position b give 1. An empty list or no match gives 0.
     */
    private int findTabIndex(List<TabBean.ListBean> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 7413, new Class[]{List.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getKey(), tabBean.getPosition())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Binds the header and refreshes the background only when the server's URL differs from the
     * cached one. For example, a null cached URL with a server URL loads that image and stores it
     * under this player's id.
     */
    private void bindPlayerInfo(LPLTeamBaseInfoBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7415, new Class[]{LPLTeamBaseInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data.getInfo() != null && !TextUtils.equals(bgImageUrl, data.getInfo().getBg_image())) {
            loadBackground(data.getInfo().getBg_image());
            bgImageCache.put2(playerId, data.getInfo().getBg_image());
        }
        headView.bindData(data);
    }

    /**
     * Above alpha 0.5 the back icon and feedback text switch to the dark colour; at or below 0.5
     * they switch back to the light colour. In night mode, the status bar font and title colour
     * are left unchanged.
     */
    private void updateToolbarTint(float alpha) {
        if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 7417, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For example, alpha 0.6 while untinted applies the dark colours, and a later 0.7 changes
        // nothing because the tint flag is already set.
        if (alpha > 0.5f && !isToolbarTinted) {
            backButton.setColorFilter(darkIconColor);
            feedbackView.setTextColor(darkIconColor);
            if (!AppThemeModeManager.getInstance().isNightMode()) {
                ImmersionBar.with(LPLPlayerHomeActivity.this)
                        .statusBarDarkFont(true)
                        .init();
                titleView.setTextColor(darkIconColor);
            }
        } else if (alpha <= 0.5f && isToolbarTinted) {
            backButton.setColorFilter(lightIconColor);
            feedbackView.setTextColor(lightIconColor);
            if (!AppThemeModeManager.getInstance().isNightMode()) {
                ImmersionBar.with(LPLPlayerHomeActivity.this)
                        .statusBarDarkFont(false)
                        .init();
                titleView.setTextColor(lightIconColor);
            }
        }
        // Recorded after the checks, so the next call compares against the state just applied.
        isToolbarTinted = alpha > 0.5f;
    }

    @Override
    public boolean shouldOpenSwipeByDefault() {
        return true;
    }

    /**
     * This name labels every statistics report from the page and is passed as the feedback "from".
     */
    public String getPageName() {
        return "选手资料页";
    }

}
