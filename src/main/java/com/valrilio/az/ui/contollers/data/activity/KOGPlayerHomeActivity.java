/*
 * Shows one player's profile page: a stretchable background header, a collapsing toolbar, and a
 * tab pager whose pages come from a single network request keyed by the player id passed in the
 * launching intent. onCreate reads the intent, restores a cached background URL, finds the views,
 * wires the listeners and then starts the request. On success, the response fills the header,
 * replaces the background if its URL changed, and builds the pager. App-bar scrolling drives
 * toolbar fade and colour changes and gates header stretching. Page entry, exit with duration, and
 * feedback clicks are reported to statistics.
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
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class KOGPlayerHomeActivity extends SwipeBackActivity implements
        AppBarLayout.OnOffsetChangedListener, View.OnClickListener {


    /**
     * playerName and fullName stay null until a successful response carries an info block.
     */
    private String playerId, playerName, fullName;
    private Toolbar toolbar;
    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorViewPager;
    private ViewPager viewPager;
    private TextView titleView, feedbackView;
    private AppBarLayout appBarLayout;
    private ImageView toolbarBgView, logoView;
    private BackgroundTransitionImageView topBgView;
    private FlexibleLayout flexibleLayout;
    private ViewGroup titleLayout;
    private LPLTeamDataHeadView headView;
    private PlayerPagerAdapter pagerAdapter;
    /**
     * Set by onOffsetChanged and read by the header's ready checker, so stretching is only allowed
     * while the app bar is fully expanded.
     */
    private boolean atTop = true;
    private int statusBarHeight;
    private TabBean tabBean;
    private ImageButton backButton;
    /**
     * Starts equal to statisticsFrom, but setFrom can later change it; the statistics reports keep
     * using the intent's original value.
     */
    private String from;
    private LPLTeamBaseInfoBean baseInfo;
    /**
     * True once the toolbar has switched to the dark-text colours, so colours are only reapplied
     * when alpha crosses 0.5, not on every scroll offset.
     */
    private boolean titleColorActive;
    private int normalTextColor, lightTextColor;
    private StatusLayoutManager stateLayout;
    private Call requestCall;
    /**
     * Stores each player's last background URL through put2 and get2, so a reopened page can show
     * it before the request returns.
     */
    private BoundedSearchHistory imageCache;
    private String cachedBgUrl;
    private String statisticsFrom;
    /**
     * Stamped on every resume and used on the next pause to compute time spent on the page.
     */
    private long enterTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lpl_player_home);
        if (getIntent() != null) {
            playerId = getIntent().getStringExtra("id");
            // Both fields take the same extra, which may be null when the page is started without
            // one.
            from = statisticsFrom = getIntent().getStringExtra("from");
        }
        StatusBarHelper.translucentStatusBar(this);
        // Must run before initView, because initView immediately loads the cached background URL
        // this sets.
        initCache();
        initView();
        // Runs after initView because every listener target is assigned there; earlier it would
        // throw on null views.
        bindListeners();
        loadPlayerData();
    }

    private void initCache() {
        // The cache is keyed by player id, so cachedBgUrl is null or empty for a player never seen
        // before, which makes loadBackground show the default image.
        imageCache = new BoundedSearchHistory("kog_player_id", "kog_player_bg_", 30);
        cachedBgUrl = imageCache.get2(playerId);
    }

    private void bindListeners() {
        appBarLayout.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        toolbar.setOnClickListener(this);
    }

    private void initView() {
        normalTextColor = ThemeResolver.getThemeColor(this,R.attr.text_color_333333_d9ffffff);
        lightTextColor = ThemeResolver.getThemeColor(this,R.attr.text_color_ffffff_ffffff);
        flexibleLayout = findViewById(R.id.flexibleLayout);
        topBgView = findViewById(R.id.iv_top_bg);
        // Zero duration is set before the first background load, so the cached image appears
        // without a fade.
        topBgView.setTransitionDuration(0);
        toolbarBgView = findViewById(R.id.iv_toobar_bg);
        titleLayout = findViewById(R.id.layout_title);
        logoView = findViewById(R.id.iv_team_logo);
        loadBackground(cachedBgUrl);
        viewPager = findViewById(R.id.view_pager);
        stateLayout = new StatusLayoutManager(viewPager);
        backButton = findViewById(R.id.ibt_tool_back);
        titleView = findViewById(R.id.tv_title);
        feedbackView = findViewById(R.id.tv_feedback);
        headView = findViewById(R.id.head_view);
        appBarLayout = findViewById(R.id.app_bar_layout);
        indicatorView = findViewById(R.id.indicator_view);
        TabIndicatorStyles.applyPrimaryScrollBar(this, indicatorView);
        toolbar = findViewById(R.id.tool_bar);
        View layoutContent = findViewById(R.id.rl_toolbar_content);
        // Keeps up to six pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(6);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        int toolbarContentHeight = (int) getResources().getDimension(R.dimen.common_dp_44);
        // The status bar is translucent, so the toolbar is made taller by the status-bar height.
        // For example, 44dp at density 3 is 132px, plus a 24px status bar gives 156px.
        toolbar.getLayoutParams().height = toolbarContentHeight + statusBarHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
        // Pushes the toolbar's content below the status bar, so the back button and title do not
        // sit under it.
        layoutParams.topMargin = statusBarHeight;
        layoutContent.setLayoutParams(layoutParams);
        // Gives the header view the same combined height, so its content starts below the overlaid
        // toolbar.
        headView.setTopHeight(statusBarHeight + toolbarContentHeight);
        headView.setAttentionSwitch(false);
        // The header may only stretch while the app bar is fully expanded and the current page reports ready
        flexibleLayout.setReadyChecker(new ReadyChecker() {
            @Override
            public boolean isReady() {
                return atTop && isCurrentFragmentReady();
            }
        });
        flexibleLayout.setHeaderView(topBgView);
    }

    private boolean isCurrentFragmentReady() {
        try {
            // Before the first successful load pagerAdapter is null, so this throws, the exception
            // is swallowed, and the method returns false. Stretching therefore stays disabled
            // until pages exist.
            Fragment fragment = pagerAdapter.findExitFragment(viewPager, indicatorViewPager.getCurrentItem());
            if (fragment instanceof ReadyCheckable) {
                return ((ReadyCheckable) fragment).isReady();
            }
        } catch (Exception ignore) {

        }
        return false;
    }

    private void loadPlayerData() {
        // An empty id or the literal "0" shows the empty state without issuing a request.
        if (TextUtils.equals("0", playerId) || TextUtils.isEmpty(playerId)) {
            indicatorView.setVisibility(View.GONE);
            stateLayout.showEmpty(getString(R.string.data_empty));
            return;
        }
        // Cancels any earlier in-flight call, so a retry tap cannot leave two responses racing to
        // fill the page.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", playerId);
        requestCall = HttpClientProvider.newCallBuilder()
                .url("https://db.sports.example/f/game/kog/player/base")
                .params(params)
                .enqueue(new GsonCallback<BaseDataModel<LPLTeamBaseInfoBean>>() {


                    @Override
                    public void onSuccess(final int statusCode, BaseDataModel<LPLTeamBaseInfoBean> response) throws Exception {
                        // A null body, a non-success status, the server's no-data message text, or
                        // missing data all lead to the same empty state as a missing id.
                        if (response == null || response.getStatus() != BaseDataModel.SUCCESS ||
                                TextUtils.equals(response.getMessage(), "暂无数据") || response.getData() == null) {
                            indicatorView.setVisibility(View.GONE);
                            stateLayout.showEmpty(getString(R.string.data_empty));
                        } else {
                            if (!flexibleLayout.isRefreshing()) {
                                // Skipped while a pull-to-stretch refresh is in progress, so the
                                // header is not snapped back mid-gesture.
                                flexibleLayout.resetHeader();
                            }
                            feedbackView.setVisibility(View.VISIBLE);
                            indicatorView.setVisibility(View.VISIBLE);
                            stateLayout.showContent();
                            baseInfo = response.getData();
                            // Must be assigned before findTabIndex runs, because that method reads
                            // tabBean's position.
                            tabBean = baseInfo.getTab();
                            if (baseInfo.getInfo() != null) {
                                playerName = baseInfo.getInfo().getName();
                                fullName = baseInfo.getInfo().getFull_name();
                                titleView.setText(playerName);
                                ImageLoader.loadImage(logoView.getContext(), logoView, baseInfo.getInfo().getLogo(), ImageLoader.getDefaultSetting());
                            }

                            applyBaseInfo(baseInfo);
                            if (tabBean != null && tabBean.getList() != null) {
                                List<TabBean.ListBean> tabList = tabBean.getList();
                                // A new adapter is built on every successful load, so a retry
                                // replaces the pages rather than appending to them.
                                pagerAdapter = new PlayerPagerAdapter(getSupportFragmentManager(), tabList, 1);
                                // Opens on the tab whose key matches the server's position field,
                                // with every page allowed offscreen.
                                indicatorViewPager.setUp(pagerAdapter, findTabIndex(tabList), pagerAdapter.getCount());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        indicatorView.setVisibility(View.GONE);
                        stateLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPlayerData();
                            }
                        });
                    }
                });
    }

    /**
     * Scans the tabs for the first key equal to tabBean's position and returns its index. With
     * keys [a, b, c] and position "b", it returns 1. It falls back to 0 on an empty list or no
     * match.
     */
    private int findTabIndex(List<TabBean.ListBean> tabs) {
        if (!CollectionUtils.isEmpty(tabs)) {
            for (int i = 0; i < tabs.size(); i++) {
                if (TextUtils.equals(tabs.get(i).getKey(), tabBean.getPosition())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void applyBaseInfo(LPLTeamBaseInfoBean baseInfoBean) {
        if (baseInfoBean.getInfo() != null) {
            // Only reloads and re-caches when the server URL differs from the cached one, which
            // avoids a second fetch of the image already shown.
            if (!TextUtils.equals(cachedBgUrl,baseInfoBean.getInfo().getBg_image())) {
                loadBackground(baseInfoBean.getInfo().getBg_image());
                imageCache.put2(playerId,baseInfoBean.getInfo().getBg_image());
            }
        }
        headView.bindData(baseInfoBean);
    }

    @Override
    public boolean shouldOpenSwipeByDefault() {
        return true;
    }

    public String getStatPageName() {
        return "选手资料页";
    }

    /**
     * Returns the current tab's name, or an empty string when there are no tabs. The feedback link
     * uses it as its label.
     */
    public String initSwipeBack() {
        if (tabBean == null || tabBean.getList() == null || tabBean.getList().isEmpty()) {
            return "";
        } else {
            return tabBean.getList().get(indicatorViewPager.getCurrentItem()).getName();
        }
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return playerId;
    }

    public Fragment getCurrentFragment() {
        // Null until the first successful load creates the adapter; onKeyDown depends on this null
        // case.
        return pagerAdapter == null ? null :
                pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == feedbackView) {
            // Feedback needs the loaded info and tab list, so taps before a successful load are
            // ignored.
            if (baseInfo == null || baseInfo.getTab() == null || baseInfo.getInfo() == null) {
                return;
            }
            try {
                FeedBackLinkEntity feedBackLinkEntity = new FeedBackLinkEntity();
                feedBackLinkEntity.title = baseInfo.getInfo().getName();
                feedBackLinkEntity.label = initSwipeBack();
                // Links the feedback to the API URL of the tab currently on screen, matching the
                // label from initSwipeBack.
                feedBackLinkEntity.link_url = baseInfo.getTab().getList().get(indicatorViewPager.getCurrentItem()).getApi_url();
                feedBackLinkEntity.is_report = false;
                ChatActivity.start(this, new FeedbackParams.FeedbackParamsBuilder()
                        .setFeedBackLink(feedBackLinkEntity)
                        .setSource("game_player_data_page")
                        .setFrom(getStatPageName())
                        .create());
                StatisticsReporter.reportClickEvent(getStatPageName(),
                        "点击反馈",
                        new StatisticsParams()
                                .setId(playerId)
                                .setName(getPlayerName())
                                .setType("王者荣耀"));
            } catch (Exception ignore) {
            }
        } else if (v == toolbar) {
            // Tapping the toolbar expands the app bar with animation, which brings the page back
            // to the top state.
            appBarLayout.setExpanded(true, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A short-video page gets the key first and can consume it; otherwise normal activity
        // handling, such as back, applies.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof DataShortVideoFragment) {
            if (((DataShortVideoFragment) fragment).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a still-pending request on destroy, so its callback does not try to update this
        // page's views.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    public String getFullName() {
        return fullName;
    }

    public String getPlayerName() {
        return playerName;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when fully expanded and grows negative while collapsing, so only the
        // fully expanded state counts as the top.
        atTop = verticalOffset == 0;
        int abs = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The collapse fraction drives the fade. For example, an offset of -150 with a 300px
        // scroll range gives 0.5. The value is clamped so it never exceeds 1.
        float alpha = (float) abs * 1.0f / (float) totalScrollRange;
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        try {
            titleLayout.setAlpha(alpha);
            toolbarBgView.setAlpha(alpha);
            updateToolbarColors(alpha);
        } catch (Exception ignore) {

        }
    }

    private void updateToolbarColors(float alpha) {
        // Each branch runs only when alpha crosses 0.5 in its direction. At 0.6, with colours not
        // yet switched, dark text is applied; 0.7 then changes nothing. In night mode the
        // status-bar font and title colour are left unchanged.
        if (alpha > 0.5f && !titleColorActive) {
            backButton.setColorFilter(normalTextColor);
            feedbackView.setTextColor(normalTextColor);
            if (!AppThemeModeManager.getInstance().isNightModeSaved()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
                titleView.setTextColor(normalTextColor);
            }
        } else if (alpha <= 0.5f && titleColorActive) {
            backButton.setColorFilter(lightTextColor);
            feedbackView.setTextColor(lightTextColor);
            if (!AppThemeModeManager.getInstance().isNightModeSaved()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .init();
                titleView.setTextColor(lightTextColor);
            }
        }
        titleColorActive = alpha > 0.5f;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the enter event sent from onResume; the duration spans from that resume to
        // this pause.
        StatisticsReporter.reportHappenEvent(getStatPageName(),
                "退出页面",
                new StatisticsParams()
                        .setFrom(statisticsFrom)
                        .setId(playerId)
                        .setDuration(StatisticsReporter.getDuration(enterTime, System.currentTimeMillis()))
                        .setType("王者荣耀"));
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageEnter();
    }

    private void reportPageEnter() {
        // Resets the start time on every resume, so each visible stretch is timed separately.
        enterTime = System.currentTimeMillis();
        StatisticsReporter.reportHappenEvent(getStatPageName(),
                "进入页面",
                new StatisticsParams()
                        .setFrom(statisticsFrom)
                        .setId(playerId)
                        .setType("王者荣耀"));
    }

    private void loadBackground(final String bgUrl) {
        // A missing URL shows the bundled default background immediately, without a network load.
        if (TextUtils.isEmpty(bgUrl)) {
            topBgView.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_kog));
        } else {
            ImageLoader.loadIntoTarget(this,
                    new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Both callbacks skip updating the view once the activity is
                            // finishing, since the load can finish after the user has left. A
                            // failed load falls back to the default background.
                            if (!isFinishing()) {
                                topBgView.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_kog));
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (!isFinishing()) {
                                topBgView.setImageDrawable(resource);
                            }
                        }
                    },
                    bgUrl,
                    ImageLoader.getDefaultSetting());
        }
    }

    public static void start(Context context, String playerId, String from) {
        Intent intent = new Intent(context, KOGPlayerHomeActivity.class);
        // A context that is not an Activity, such as an application context, needs the new-task
        // flag to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", playerId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Changes only what getFrom returns; the statistics reports still use statisticsFrom.
     */
    public void setFrom(String from) {
        this.from = from;
    }
}
