/*
 * Shows a KOG hero profile: it reads the hero id and source from the launching intent, paints a
 * cached header background at once, then requests the hero's base data and fills the header cell,
 * title and a tabbed ViewPager from the response. App-bar scrolling drives the toolbar fade, icon
 * tint and status-bar font, and also sets the atTop flag that, together with the current tab
 * fragment's readiness, decides whether the FlexibleLayout may stretch. The feedback button opens
 * a chat prefilled with the current tab's link. Page enter and exit events are reported on resume
 * and pause, with the visit duration measured between them.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.data.fragment.lpl.PageStatisticsHost;
import com.valrilio.az.ui.contollers.data.view.flexible.FlexibleLayout;
import com.valrilio.az.ui.contollers.data.view.flexible.listener.ReadyChecker;
import com.valrilio.az.ui.contollers.detail.count.kog.adapter.KOGHeroPagerAdapter;
import com.valrilio.az.ui.contollers.detail.count.kog.cell.KOGHeroInfoHeadCell;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class KOGHeroHomeActivity extends SwipeBackActivity implements AppBarLayout.OnOffsetChangedListener, PageStatisticsHost, View.OnClickListener {


    private AppBarLayout appBarLayout;
    private Toolbar toolBar;

    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorPager;
    private KOGHeroPagerAdapter heroAdapter;
    /**
     * The pending hero request, kept so a retry or onDestroy can cancel it.
     */
    private Call request;

    private StatusLayoutManager stateManager;
    private KOGHeroInfoHeadCell headView;
    private View lineShadowView;
    private FlexibleLayout flexibleLayout;
    private ImageView topBgView, toolbarBgView;

    private ImageButton backButton;
    private TextView titleView, feedbackView;
    private ViewGroup titleLayout;
    private String heroId;
    private String heroName;
    private LOLHeroHeadBean heroData;
    private TabBean tabInfo;
    /**
     * True once the toolbar has been tinted for the more-than-half-collapsed state;
     * updateToolbarTint compares against it so the tint and status-bar font change only when the
     * half-way mark is crossed.
     */
    private boolean lightStatusBar;
    private int darkTextColor;
    private int lightTextColor;
    private View shadowView;
    private BoundedSearchHistory bgCache;
    /**
     * Background URL stored for this hero by an earlier visit, read before the views exist so the
     * header can be painted before the network answers.
     */
    private String bgUrl;
    /**
     * Copy of the launch source taken once in onCreate; statistics use it, so clearFrom, which
     * rewrites only from, does not change the reported source.
     */
    private String statFrom;
    private String from;
    private long enterTime;

    /**
     * True while the app bar offset is 0; starts true so stretching is not blocked before the
     * first offset callback.
     */
    private boolean atTop = true;

    /**
     * Order matters: the id must be read before loadCachedBg looks up the cached background,
     * loadCachedBg must run before initView paints it, and views must exist before listeners are
     * bound and the request starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kog_hero_info);
        if (getIntent() != null) {
            heroId = getIntent().getStringExtra("id");
            from = getIntent().getStringExtra("from");
            statFrom = from;
        }
        StatusBarHelper.init(this);
        loadCachedBg();
        initView();
        bindListeners();
        loadHeroData();
    }

    private void initView() {
        // Theme colors for the collapsed (dark text) and expanded (light text) toolbar states,
        // used by updateToolbarTint.
        darkTextColor = ThemeResolver.getThemeColor(this, R.attr.text_color_333333_d9ffffff);
        lightTextColor = ThemeResolver.getThemeColor(this, R.attr.text_color_ffffff_ffffff);
        flexibleLayout = findViewById(R.id.flexibleLayout);
        topBgView = findViewById(R.id.iv_top_bg);
        toolbarBgView = findViewById(R.id.iv_toobar_bg);
        titleLayout = findViewById(R.id.layout_title);
        loadBackground(bgUrl);

        viewPager = findViewById(R.id.view_pager);
        stateManager = new StatusLayoutManager(viewPager);

        backButton = findViewById(R.id.ibt_tool_back);
        titleView = findViewById(R.id.tv_title_top);
        feedbackView = findViewById(R.id.tv_feedback);

        shadowView = findViewById(R.id.view_shadow);
        headView = findViewById(R.id.head_view);
        appBarLayout = findViewById(R.id.app_bar_layout);
        indicatorView = findViewById(R.id.indicator_view);
        TabIndicatorStyles.applyPrimaryScrollBar(this, indicatorView);
        toolBar = findViewById(R.id.tool_bar);
        View toolbarContentView = findViewById(R.id.rl_toolbar_content);

        // Keeps one neighbouring page on each side alive while swiping between tabs.
        viewPager.setOffscreenPageLimit(1);
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);

        // The toolbar sits under the status bar, so its height becomes the common_dp_44 dimension
        // plus the status bar height, e.g. 132 + 63 = 195 px, and its content is pushed down by
        // the status bar height; the head cell receives the same total through setTopHeight.
        int statusHeight = ScreenUtils2.getStatusBarHeight((Context) this);
        int toolbarHeight = (int) getResources().getDimension(R.dimen.common_dp_44);
        toolBar.getLayoutParams().height = toolbarHeight + statusHeight;
        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) toolbarContentView.getLayoutParams();
        contentParams.topMargin = statusHeight;
        toolbarContentView.setLayoutParams(contentParams);
        headView.setTopHeight(toolbarHeight + statusHeight);


        // The shadow view is offset by the status bar height too, keeping it aligned with the
        // toolbar content.
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) shadowView.getLayoutParams();
        mp.topMargin = statusHeight;
        shadowView.setLayoutParams(mp);
        // 头部完全展开且当前页面就绪时才允许下拉拉伸
        flexibleLayout.setReadyChecker(new ReadyChecker() {
            @Override
            public boolean isReady() {
                return atTop && isPageReady();
            }
        });

        flexibleLayout.setHeaderView(topBgView);

        lineShadowView = findViewById(R.id.line_shadow);
    }

    /**
     * Asks the fragment of the selected tab whether it is ready. Before the first successful load
     * heroAdapter is still null, so the call throws, the catch swallows it and the result is
     * false, the same as for a fragment that does not implement ReadyCheckable.
     */
    private boolean isPageReady() {
        try {
            Fragment currentFragment = heroAdapter.findExitFragment(viewPager, indicatorPager.getCurrentItem());
            if (currentFragment instanceof ReadyCheckable) {
                return ((ReadyCheckable) currentFragment).isReady();
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private void loadHeroData() {
        // Without an id no request is made; the tabs are hidden and the empty state shown.
        if (TextUtils.isEmpty(heroId)) {
            indicatorView.setVisibility(View.GONE);
            stateManager.showEmpty(getString(R.string.data_empty));
            return;
        }

        // A retry can call this while an earlier request is still pending, so that request is
        // cancelled before the new one starts.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        stateManager.showLoading();
        Map<String, Object> params = new ArrayMap2<>();
        String api = "https://db.datahub.example/f/game/kog/hero/base";
        params.put("id", heroId);
        request = HttpClientProvider.newCallBuilder()
                .url(api)
                .params(params)
                .enqueue(new GsonCallback<BaseDataModel<LOLHeroHeadBean>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseDataModel<LOLHeroHeadBean> model) throws Exception {
                        // Content is shown only for a success status with non-null data whose
                        // message is not the server's no-data text; every other case, including a
                        // null model, falls to the empty state.
                        if (model != null && model.getStatus() == BaseDataModel.SUCCESS && !TextUtils.equals(model.getMessage(), "暂无数据") && model.getData() != null) {
                            if (!flexibleLayout.isRefreshing()) {
                                flexibleLayout.finishRefresh();
                            }
                            feedbackView.setVisibility(View.VISIBLE);
                            indicatorView.setVisibility(View.VISIBLE);
                            stateManager.showContent();
                            heroData = model.getData();
                            tabInfo = heroData.tab;
                            if (heroData.info != null) {
                                heroName = heroData.info.name_cn;
                                titleView.setText(heroData.info.name_cn);
                            }
                            bindHeroHead(heroData);
                            // Tabs are built only when the response lists them, and the adapter is
                            // recreated on every successful load.
                            if (tabInfo != null && tabInfo.getList() != null) {
                                List<TabBean.ListBean> list = tabInfo.getList();
                                heroAdapter = new KOGHeroPagerAdapter(getSupportFragmentManager(), list);
                                indicatorPager.setAdapter(heroAdapter);
                                // Selects, without animation, the first tab whose key equals the
                                // position the server names; e.g. keys [a, b, c] with position b
                                // select index 1. With no match the pager keeps its default page.
                                for (int i = 0; i < list.size(); i++) {
                                    if (TextUtils.equals(list.get(i).getKey(), tabInfo.getPosition())) {
                                        indicatorPager.setCurrentItem(i, false);
                                        break;
                                    }
                                }
                            }
                        } else {
                            indicatorView.setVisibility(View.GONE);
                            stateManager.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        // The retry button simply reruns loadHeroData, which cancels any pending
                        // call before starting a new one.
                        indicatorView.setVisibility(View.GONE);
                        stateManager.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadHeroData();
                            }
                        });
                    }
                });
    }

    private void bindListeners() {
        appBarLayout.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this);
        toolBar.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
    }

    private void loadCachedBg() {
        // bindHeroHead writes newer background URLs back into this store with put2.
        bgCache = new BoundedSearchHistory("kog_hero_id", "kog_hero_bg_", 30);
        bgUrl = bgCache.get2(heroId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request when the screen goes away, then lets the head cell release
        // itself.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        if (headView != null) {
            headView.release();
        }
    }

    @Override
    public boolean shouldOpenSwipeByDefault() {
        return true;
    }

    /**
     * Name of the selected tab, or an empty string when no tabs have loaded; used as the feedback
     * label.
     */
    public String getCurrentTabName() {
        if (tabInfo != null && tabInfo.getList() != null && !tabInfo.getList().isEmpty()) {
            return tabInfo.getList().get(indicatorPager.getCurrentItem()).getName();
        }
        return "";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports leaving the page with the time elapsed since the last onResume, so each resume
        // and pause pair yields one visit duration.
        StatisticsReporter.trackPage(getPageName(),
                "退出页面",
                new StatisticsParams().setFrom(statFrom).setId(heroId).setDuration(StatisticsReporter.getDuration(enterTime, System.currentTimeMillis())));

    }

    @Override
    public void onResume() {
        super.onResume();
        trackPageEnter();
    }

    private String getPageName() {
        return "王者英雄资料页";
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public String getId() {
        return heroId;
    }

    public String getHeroName() {
        return heroName;
    }

    private void bindHeroHead(LOLHeroHeadBean heroData) {
        // The background and cache are updated only when the server URL differs from the one
        // already shown from the cache, so a repeat visit does not reload the same image; a null
        // info leaves the cached background in place.
        if (heroData.info != null && !TextUtils.equals(bgUrl, heroData.info.bg_url)) {
            loadBackground(heroData.info.bg_url);
            bgCache.put2(heroId, heroData.info.bg_url);
        }
        headView.bindData(heroData);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void loadBackground(String url) {
        // An empty URL, which includes having no cached entry, shows the bundled default
        // background.
        if (TextUtils.isEmpty(url)) {
            topBgView.setImageDrawable(getResources().getDrawable(getDefaultBgRes()));
            return;
        }

        ImageLoader.loadIntoTarget(this, new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The image arrives asynchronously, so the view is touched only if the activity is
                // not finishing by then.
                if (!isFinishing()) {
                    topBgView.setImageDrawable(getResources().getDrawable(getDefaultBgRes()));
                }
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (!isFinishing()) {
                    topBgView.setImageDrawable(resource);
                }
            }
        }, url, ImageLoader.getDefaultSetting());
    }

    private int getDefaultBgRes() {
        return R.drawable.bg_default_kog;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == toolBar) {
            appBarLayout.setExpanded(true, true);
        } else if (v == feedbackView) {
            // Building the feedback entry needs the hero info and the selected tab's API URL; if
            // data has not loaded, the exception is caught, no chat opens and no click event is
            // reported.
            try {
                FeedBackLinkEntity feedBackLinkEntity = new FeedBackLinkEntity();
                feedBackLinkEntity.title = heroData.info.title;
                feedBackLinkEntity.label = getCurrentTabName();
                feedBackLinkEntity.link_url = heroData.tab.getList().get(indicatorPager.getCurrentItem()).getApi_url();
                feedBackLinkEntity.is_report = false;
                ChatActivity.start(this,
                        new FeedbackParams
                                .FeedbackParamsBuilder()
                                .setFeedBackLink(feedBackLinkEntity)
                                .setSource("hero_data_page")
                                .setFrom(getPageName()).create());
                StatisticsReporter.trackClick(getPageName(),
                        "点击反馈",
                        new StatisticsParams().setId(heroId).setName(getHeroName()));
            } catch (Exception e) {
            }
        }
    }

    private void trackPageEnter() {
        // Stamps the start time that onPause subtracts to get the duration.
        enterTime = System.currentTimeMillis();
        StatisticsReporter.trackPage(getPageName(),
                "进入页面",
                new StatisticsParams()
                        .setFrom(statFrom)
                        .setId(heroId));
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and grows negative while collapsing; percent is
        // the collapsed fraction, clamped to 1. E.g. offset -150 over a 300 px range gives 0.5, so
        // the title and toolbar background are half opaque.
        atTop = verticalOffset == 0;
        float percent = 1.0f * Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        if (percent > 1f) {
            percent = 1f;
        }

        try {
            titleLayout.setAlpha(percent);
            toolbarBgView.setAlpha(percent);
            updateToolbarTint(percent);

            // The divider under the toolbar shows only when the bar is fully collapsed, e.g.
            // offset -300 on a 300 px range.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                lineShadowView.setVisibility(View.VISIBLE);
            } else {
                lineShadowView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void updateToolbarTint(float percent) {
        // Colors change only when percent crosses 0.5: above it the back icon and feedback text
        // take the dark color, at or below it the light one, and in dark mode the status-bar font
        // and title color are left alone. E.g. 0.6 after 0.4 switches to dark, while 0.7 after 0.6
        // changes nothing.
        if (percent > 0.5f && !lightStatusBar) {
            backButton.setColorFilter(darkTextColor);
            feedbackView.setTextColor(darkTextColor);
            if (!AppThemeModeManager.getInstance().isDarkMode()) {
                ImmersionBar.with(this).statusBarDarkFont(true).init();
                titleView.setTextColor(darkTextColor);
            }
        } else if (percent <= 0.5f && lightStatusBar) {
            backButton.setColorFilter(lightTextColor);
            feedbackView.setTextColor(lightTextColor);
            if (!AppThemeModeManager.getInstance().isDarkMode()) {
                ImmersionBar.with(this).statusBarDarkFont(false).init();
                titleView.setTextColor(lightTextColor);
            }
        }
        lightStatusBar = percent > 0.5f;
    }

    /**
     * Replaces only from; statFrom keeps the launch source for page statistics.
     */
    @Override
    public void clearFrom(String from) {
        this.from = from;
    }

    /**
     * Same intent contract as F1TeamHomeActivity.launch: "id" and "from" extras, plus
     * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
     */
    public static void start(final Context context, final String id, final String from) {
        Intent intent = new Intent(context, KOGHeroHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", from);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
