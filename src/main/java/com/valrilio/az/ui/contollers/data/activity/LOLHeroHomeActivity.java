/*
 * Shows a hero profile screen: a collapsible header with a cached background image, and a tabbed
 * pager whose tabs come from a network response. onCreate reads the hero id and source from the
 * launching intent, builds the views, then requests the hero data. The response fills the header,
 * the title and the tab adapter, and selects the tab the server names. Scrolling the app bar fades
 * in the toolbar and switches icon and status-bar colours, while a pull-down header asks the
 * current tab whether it is ready. Page enter and exit events, with time spent, are reported in
 * onResume and onPause.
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
import com.valrilio.az.entries.data.lpl.LOLHeroHeadBean;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.data.BoundedSearchHistory;
import com.valrilio.az.ui.contollers.data.adapter.lpl.HeroTabPagerAdapter;
import com.valrilio.az.ui.contollers.data.fragment.DataShortVideoFragment;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.data.fragment.lpl.PageStatisticsHost;
import com.valrilio.az.ui.contollers.data.view.LOLHeroDataHeadView;
import com.valrilio.az.ui.contollers.data.view.flexible.FlexibleLayout;
import com.valrilio.az.ui.contollers.data.view.flexible.listener.ReadyChecker;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.AppThemeModeManager;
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
 * @description : 英雄资料
 */
public class LOLHeroHomeActivity extends SwipeBackActivity implements AppBarLayout.OnOffsetChangedListener,
        PageStatisticsHost, View.OnClickListener {
    /**
     * Robust hot-patch hook: each method first offers its call to PatchProxy and returns early,
     * using the patch's result when one is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String heroId;
    private LOLHeroDataHeadView headView;
    private TextView titleTextView;
    private TextView feedbackText;
    private ImageView topBgImage;
    private ImageView toolbarBgImage;
    private AppBarLayout appBarLayout;
    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorPager;
    private StatusLayoutManager statusLayoutManager;
    private HeroTabPagerAdapter pagerAdapter;
    private Call requestCall;
    private View shadowView;
    private Toolbar toolbar;
    private ImageButton backButton;
    private View lineShadow;
    private FlexibleLayout flexibleLayout;
    private ViewGroup titleLayout;

    private String title;
    private LOLHeroHeadBean heroHead;
    private TabBean tabBean;
    private int lightTextColor;
    private int darkTextColor;
    /**
     * True only while the app bar offset is exactly 0; starts true because the bar opens fully
     * expanded.
     */
    private boolean appBarExpanded = true;
    /**
     * Last colour state applied by updateTitleColors, so the status bar is restyled only when
     * alpha crosses 0.5 rather than on every offset change.
     */
    private boolean darkStatusIcons;
    /**
     * Background URL cached from an earlier visit to this hero; the header shows it at once,
     * before the network reply arrives.
     */
    private String currentBgUrl;
    private BoundedSearchHistory historyCache;
    private int statusBarHeight;
    /**
     * from may be replaced through clearFrom, while statFrom keeps the launch value for the page
     * enter and exit reports.
     */
    private String from;
    private String statFrom;
    /**
     * Set on each resume and read on pause, so each reported duration covers one visible session.
     */
    private long startTime;

    public static void start(Context context, String id, String from) {
        if (PatchProxy.proxy(new Object[]{context, id, from}, null, changeQuickRedirect, true, 7353, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, LOLHeroHomeActivity.class);
        // Starting an activity from a non-Activity context such as an application context needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7354, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lol_hero_home);

        if (getIntent() != null) {
            heroId = getIntent().getStringExtra("id");
            from =  getIntent().getStringExtra("from");
            statFrom = from;
        }
        // The order matters: initBgUrl must fill currentBgUrl before initView draws the header
        // with it, listeners need the views initView finds, and loadHeroData uses indicatorView
        // and statusLayoutManager.
        StatusBarHelper.translucentStatusBar(this);
        initBgUrl();
        initView();
        bindListeners();
        loadHeroData();
    }

    private void initBgUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // History keyed by hero id, built with a bound of 30, that keeps each hero's last header
        // background URL across visits.
        historyCache = new BoundedSearchHistory("lol_hero_id", "lol_hero_bg_", 30);
        // May return an empty value for a hero never seen; loadHeaderBackground then falls back to
        // the default drawable.
        currentBgUrl = historyCache.get2(heroId);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        darkTextColor = ThemeResolver.getThemeColor(this, R.attr.text_color_333333_d9ffffff);
        lightTextColor = ThemeResolver.getThemeColor(this, R.attr.text_color_ffffff_ffffff);

        flexibleLayout = (FlexibleLayout) findViewById(R.id.flexibleLayout);
        topBgImage = (ImageView) findViewById(R.id.iv_top_bg);
        toolbarBgImage = (ImageView) findViewById(R.id.iv_toobar_bg);
        titleLayout = (ViewGroup) findViewById(R.id.layout_title);

        loadHeaderBackground(currentBgUrl);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        statusLayoutManager = new StatusLayoutManager(viewPager);
        backButton = (ImageButton) findViewById(R.id.ibt_tool_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_top);
        feedbackText = (TextView) findViewById(R.id.tv_feedback);
        shadowView = findViewById(R.id.view_shadow);
        headView = (LOLHeroDataHeadView) findViewById(R.id.head_view);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        TabIndicatorStyles.applyPrimaryScrollBar(this, indicatorView);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        View toolbarContent = findViewById(R.id.rl_toolbar_content);

        // Keeps up to six pages on each side of the current one alive, so switching among the hero
        // tabs keeps their fragments in place.
        viewPager.setOffscreenPageLimit(6);
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);

        // The status bar is translucent, so content draws beneath it; the toolbar grows by its
        // height and its content is pushed down by the same amount.
        statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        int height = (int) getResources().getDimension(R.dimen.common_dp_44);

        // Example: a 72px status bar plus a 132px 44dp dimension gives a 204px toolbar, with its
        // content and the shadow view starting 72px from the top.
        toolbar.getLayoutParams().height = statusBarHeight + height;

        ViewGroup.MarginLayoutParams toolbarContentParams = (ViewGroup.MarginLayoutParams) toolbarContent.getLayoutParams();

        toolbarContentParams.topMargin = statusBarHeight;

        toolbarContent.setLayoutParams(toolbarContentParams);

        headView.setTopHeight(height + statusBarHeight);

        ViewGroup.MarginLayoutParams shadowParams = (ViewGroup.MarginLayoutParams) shadowView.getLayoutParams();
        shadowParams.topMargin = statusBarHeight;
        shadowView.setLayoutParams(shadowParams);

        // The pull-down layout may act only when the app bar is fully open and the visible tab
        // reports that it is ready.
        flexibleLayout.setReadyChecker(new ReadyChecker() {
            @Override
            public boolean isReady() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7372, new Class[0], boolean.class);
                if (result.isSupported) {
                    return (boolean) result.result;
                }
                return appBarExpanded && isCurrentPageReady();
            }
        });
        flexibleLayout.setHeaderView(topBgImage);
        lineShadow = findViewById(R.id.line_shadow);
    }

    /**
     * Finds the fragment for the selected tab and asks it whether it is ready; tabs that do not
     * implement ReadyCheckable count as not ready.
     */
    private boolean isCurrentPageReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7358, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        boolean isReady = false;
        try {
            Fragment f = pagerAdapter.findExitFragment(viewPager, indicatorPager.getCurrentItem());
            if (f instanceof ReadyCheckable) {
                isReady = ((ReadyCheckable) f).isReady();
            }
        } catch (Exception e) {
            return false;
        }

        return isReady;
    }

    private void loadHeroData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An id of "0" or an empty id shows the empty state without making any request.
        if (TextUtils.equals("0", heroId) || TextUtils.isEmpty(heroId)) {
            indicatorView.setVisibility(View.GONE);
            statusLayoutManager.showEmpty(getString(R.string.data_empty));
            return;
        }
        // Cancels an earlier request still in flight, as on a retry tap, so two replies cannot
        // both rebuild the header and tabs.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", heroId);

        requestCall = HttpClientProvider.newCallBuilder()
                .url("https://api.sportsapp.example/f/game/lol/hero/base")
                .params(params)
                .enqueue(new GsonCallback<BaseDataModel<LOLHeroHeadBean>>() {
                    @Override
                    public void onSuccess(int code, BaseDataModel<LOLHeroHeadBean> model) throws Exception {
                        if (PatchProxy.proxy(new Object[]{code, model}, this, changeQuickRedirect, false, 7373, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Content is shown only for a success status with non-null data and a
                        // message other than the fixed no-data text; every other reply takes the
                        // empty-state branch.
                        if (model != null && model.getStatus() == BaseDataModel.SUCCESS &&
                                !TextUtils.equals(model.getMessage(), "暂无数据") && model.getData() != null) {

                            // Resets the pull-down layout unless a refresh gesture is still
                            // running.
                            if (!flexibleLayout.isRefreshing())
                                flexibleLayout.reset();

                            feedbackText.setVisibility(View.VISIBLE);
                            indicatorView.setVisibility(View.VISIBLE);
                            statusLayoutManager.showContent();

                            heroHead = model.getData();
                            tabBean = heroHead.tab;

                            if (heroHead.info != null) {
                                title = heroHead.info.title;
                                titleTextView.setText(heroHead.info.title);
                            }

                            // bind head view
                            applyHeroHead(heroHead);

                            // Without a tab list the header and title stay filled, but no adapter
                            // is set and pagerAdapter keeps its earlier value.
                            if (tabBean == null || tabBean.getList() == null) return;

                            List<TabBean.ListBean> tabList = tabBean.getList();

                            pagerAdapter = new HeroTabPagerAdapter(getSupportFragmentManager(), tabList);
                            indicatorPager.setAdapter(pagerAdapter);

                            // Selects the first tab whose key equals the server's position, with
                            // no animation; for keys ["skill","equip"] and position "equip" it
                            // picks index 1. If nothing matches, the pager keeps its default item.
                            for (int i = 0; i < tabList.size(); i++) {
                                if (TextUtils.equals(tabList.get(i).getKey(), tabBean.getPosition())) {
                                    indicatorPager.setCurrentItem(i, false);
                                    break;
                                }
                            }

                        } else {
                            indicatorView.setVisibility(View.GONE);
                            statusLayoutManager.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 7374, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure the tabs are hidden and a retry button runs loadHeroData
                        // again, which cancels any leftover call first.
                        indicatorView.setVisibility(View.GONE);
                        statusLayoutManager.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7375, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                loadHeroData();
                            }
                        });
                    }
                });
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7356, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        toolbar.setOnClickListener(this);
    }

    /**
     * Returns null until the first successful load creates pagerAdapter.
     */
    public Fragment getCurrentFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7366, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return pagerAdapter == null ? null : pagerAdapter.findExitFragment(indicatorPager.getViewPager(), indicatorPager.getCurrentItem());
    }

    @Override
    public String getId() {
        return heroId;
    }

    public String getHeroName() {
        return title;
    }

    @Override
    public boolean shouldOpenSwipeByDefault() {
        return true;
    }

    public String getPageName() {
        return "英雄资料页";
    }

    /**
     * Returns "" when there are no tabs; otherwise it returns the name at the indicator's current
     * index, which is assumed to lie inside the list.
     */
    public String getCurrentTabName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7368, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return tabBean == null || tabBean.getList() == null || tabBean.getList().isEmpty() ? "" :
                tabBean.getList().get(indicatorPager.getCurrentItem()).getName();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Stops any request from loadHeroData that has not finished yet, before the head view is
        // released.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        headView.release();
    }

    /**
     * Gives the short-video tab the first chance to consume a key press, such as leaving full
     * screen, before default handling like back closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 7365, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof DataShortVideoFragment &&
                ((DataShortVideoFragment) fragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7364, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == backButton) {
            finish();
        } else if (v == feedbackText && heroHead != null && heroHead.tab != null && heroHead.info != null) {
            try {
                FeedBackLinkEntity entity = new FeedBackLinkEntity();
                entity.title = heroHead.info.title;
                entity.label = getCurrentTabName();
                // The link comes from the selected tab's API URL; an empty or missing tab list
                // throws here, and the catch below swallows it, so the click does nothing.
                entity.link_url = heroHead.tab.getList().get(indicatorPager.getCurrentItem()).getApi_url();
                entity.is_report = false;
                ChatActivity.start(this, new FeedbackParams.FeedbackParamsBuilder()
                        .setFeedBackLink(entity)
                        .setSource("hero_data_page")
                        .setFrom(getPageName())
                        .create());
                StatisticsReporter.reportClickEvent(getPageName(), "点击反馈", new StatisticsParams()
                        .setId(heroId).setName(getHeroName())
                );
            } catch (Exception e) {
                // ignore
            }

        } else if (v == toolbar) {
            // 点击标题栏时展开头部
            appBarLayout.setExpanded(true, true);
        }
    }

    /**
     * An empty URL sets the default drawable at once; otherwise Glide loads into a target that
     * also uses the default if loading fails.
     */
    private void loadHeaderBackground(String bgUrl) {
        if (PatchProxy.proxy(new Object[]{bgUrl}, this, changeQuickRedirect, false, 7360, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(bgUrl)) {
            topBgImage.setImageDrawable(getResources().getDrawable(getDefaultBgRes()));
        } else {
            ImageLoader.loadIntoTarget(this, new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 7377, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onLoadFailed(errorDrawable);
                    // The load finishes asynchronously, so both callbacks skip the image update
                    // once the activity is finishing.
                    if (!isFinishing()) {
                        topBgImage.setImageDrawable(getResources().getDrawable(getDefaultBgRes()));
                    }
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 7376, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!isFinishing()) {
                        topBgImage.setImageDrawable(resource);
                    }
                }
            }, bgUrl, ImageLoader.getDefaultSetting());
        }
    }

    private int getDefaultBgRes() {
        return R.drawable.bg_default_lol_hero;
    }

    private void applyHeroHead(LOLHeroHeadBean heroHead) {
        if (PatchProxy.proxy(new Object[]{heroHead}, this, changeQuickRedirect, false, 7361, new Class[]{LOLHeroHeadBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The header reloads only when the server's URL differs from the cached one already shown,
        // and the new URL is saved so the next visit starts with it.
        if (heroHead.info != null && !TextUtils.equals(currentBgUrl, heroHead.info.bg_url)) {
            loadHeaderBackground(heroHead.info.bg_url);
            historyCache.put2(heroId, heroHead.info.bg_url);
        }
        // The head view is bound with every successful reply, even when the background is
        // unchanged.
        headView.bindData(heroHead);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 7362, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // verticalOffset is 0 when the bar is open and goes negative as it collapses, down to
        // minus the total scroll range.
        appBarExpanded = verticalOffset == 0;
        int offset = Math.abs(verticalOffset);
        int maxOffset = appBarLayout.getTotalScrollRange();

        // alpha is the fraction collapsed: with a 300px range and an offset of -150, alpha is 0.5,
        // so the title bar is half opaque. The value is capped at 1.
        float alpha = offset * 1.0f / maxOffset;
        alpha = alpha > 1f ? 1f : alpha;

        // Failures while restyling the views are ignored, so a scroll event never crashes the
        // screen.
        try {
            titleLayout.setAlpha(alpha);
            toolbarBgImage.setAlpha(alpha);
            updateTitleColors(alpha);
            // The line under the toolbar shows only once the bar is fully collapsed.
            if (offset >= maxOffset) lineShadow.setVisibility(View.VISIBLE);
            else lineShadow.setVisibility(View.GONE);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Above 0.5 alpha the toolbar turns to the dark text colour, and at or below it to the light
     * one. Each switch runs once per crossing: going 0.4, 0.6, 0.7 restyles only at 0.6.
     */
    private void updateTitleColors(float alpha) {
        if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 7363, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (alpha > 0.5f && !darkStatusIcons) {
            backButton.setColorFilter(darkTextColor);
            feedbackText.setTextColor(darkTextColor);
            // In saved night mode the status bar font and title colour stay as they are; only the
            // back icon and feedback text change.
            if (!AppThemeModeManager.getInstance().isNightModeSaved()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
                titleTextView.setTextColor(darkTextColor);
            }
        } else if (alpha <= 0.5f && darkStatusIcons) {
            backButton.setColorFilter(lightTextColor);
            feedbackText.setTextColor(lightTextColor);
            if (!AppThemeModeManager.getInstance().isNightModeSaved()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .init();
                titleTextView.setTextColor(lightTextColor);
            }
        }
        // Records the state just applied so the next call can detect a crossing.
        darkStatusIcons = alpha > 0.5f;
    }

    @Override
    public String getFrom() {
        return from;
    }

    /**
     * Replaces from with the given value; statFrom is untouched, so page-event reports keep the
     * launch source.
     */
    @Override
    public void clearFrom(String from) {
        this.from = from;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Runs on every resume, including a return from another screen, so each visible session
        // produces its own enter event.
        reportPageEnter();
    }

    private void reportPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The start of the session that onPause measures when it reports the duration.
        startTime = System.currentTimeMillis();
        StatisticsReporter.reportPageEvent(getPageName(), "进入页面",
                new StatisticsParams().setFrom(statFrom)
                        .setId(heroId)
                        .setType("英雄联盟")
        );
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // The exit event pairs with the enter event from onResume and sends the time between
        // startTime and now.
        StatisticsReporter.reportPageEvent(getPageName(), "退出页面",
                new StatisticsParams().setFrom(statFrom)
                        .setId(heroId).setType("英雄联盟")
                        .setDuration(StatisticsReporter.calculateDuration(startTime, System.currentTimeMillis()))
        );
    }
}
