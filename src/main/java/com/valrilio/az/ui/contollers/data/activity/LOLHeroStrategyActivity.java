/*
 * Shows a League of Legends hero-strategy screen built from two sources: this activity's own HTTP
 * request, which fills the header, favorite heroes and hero grid, and an embedded fragment that
 * reports version data through the DataCallback methods. onCreate binds views, sizes the toolbar,
 * registers listeners and commits the fragment; onResume then loads the request whenever
 * needRefresh is set. Both sources write shared flags (requestFinished, dataReady, hasFavorites,
 * hasHeroList, hasVersion), and updateVersionTitle and updateViewState re-read them, so whichever
 * source finishes last settles the layout. App-bar scrolling fades the toolbar background and
 * switches its colors at half collapse.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.data.lpl.LOLStrategyCollectHeroEvent;
import com.valrilio.az.entries.data.lpl.LOLStrategyEntity;
import com.valrilio.az.entries.live.BaseDataModel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LOLCollectHeroAdapter;
import com.valrilio.az.ui.contollers.data.cell.lpl.LOLHeroStrategyView;
import com.valrilio.az.ui.contollers.data.fragment.FragmentCallback;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.az.ui.contollers.detail.AppBarOffsetController;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.hero.lol.LOLHeroStrategyFragment;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 英雄联盟：英雄攻略页
 */
public class LOLHeroStrategyActivity extends SwipeBackActivity
        implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, AppBarOffsetController.DiscussHost,
        DataCallback, AccountManager.Listener {

    /**
     * Static redirect handle passed to every PatchProxy guard below; when a guard's result reports
     * isSupported, the method returns early (or returns that result) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent extra key for the entry source; start writes it and initView reads it into fromSource
     * for statistics.
     */
    public static final String FROM_KEY = "from";
    private AppBarLayout appBarLayout;
    private AppBarOffsetController appBarHelper;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageButton backButton;
    private TextView titleText;
    private ViewGroup topArea;
    private LOLHeroStrategyView heroListView;
    private CommonExpandMoreLayout collectHeroLayout;
    private StatusLayoutManager stateView;
    protected ImageView bgImage;
    private ImageView toolbarBgImage;
    private FrameLayout fragmentContainer;
    private LOLCollectHeroAdapter collectAdapter;
    private Toolbar toolbar;
    /**
     * Non-null only while a strategy request is in flight; loadStrategy uses it to avoid starting
     * a second request, and both callbacks and onDestroy clear it.
     */
    private Call request;
    /**
     * Embedded strategy fragment, held through its FragmentCallback interface so the activity can
     * push a message to it and ask it to refresh.
     */
    private FragmentCallback strategyFragment;
    private String fromSource;

    /**
     * Back-button and title tints: the dark one for a collapsed app bar, the light one for an
     * expanded app bar over the background image.
     */
    private int titleColorDark;
    private int titleColorLight;
    /**
     * Whether the app bar was last seen past half collapse; updateToolbarStyle compares against it
     * so colors change only when the 0.5 mark is crossed.
     */
    private boolean collapsed;
    private int statusBarHeight;
    /**
     * Status bar height plus the top menu height; the toolbar background reaches full opacity
     * after scrolling this many pixels.
     */
    private int toolbarHeight;
    /**
     * Set by logout, account change or favorite-change events; onResume reloads only while it is
     * true.
     */
    protected boolean needRefresh;
    /**
     * Set on each resume so onPause can report how long the page was shown.
     */
    private long enterTime;
    private boolean hasVersion;
    /**
     * Becomes true once the fragment calls onComplete; until then updateViewState leaves the
     * loading, empty and content states untouched.
     */
    private boolean refreshing;
    private String versionTitle;
    private View versionTitleParent;
    /**
     * True whenever the response carried a favorites block, even with an empty list, because the
     * title and empty tip are still shown.
     */
    private boolean hasFavorites = false;
    private boolean hasHeroList = false;
    /**
     * True after the current request has succeeded or failed; together with dataReady it gates
     * updateViewState.
     */
    private boolean requestFinished;
    /**
     * True once the fragment has delivered its version result; the retry listener clears it so the
     * view state waits for a fresh result.
     */
    private boolean dataReady;
    private TextView emptyTipsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7379, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lol_hero_strategy);
        StatusBarHelper.apply(this);
        // Forces the first onResume to load the strategy data.
        needRefresh = true;
        initView();
        setupToolbar();
        registerListeners();
        // Runs last because the fragment goes into fl_container, which must already be inflated.
        initSwipeBack();
    }

    public void initSwipeBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        strategyFragment = createStrategyFragment();
        // Hands this activity, which implements DataCallback, to the fragment before it is
        // attached.
        strategyFragment.onDataSelected(this);
        // Commits synchronously and tolerates an already saved state, so the fragment is attached
        // as soon as onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, (Fragment) strategyFragment).commitNowAllowingStateLoss();
    }

    public FragmentCallback createStrategyFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7381, new Class[0], FragmentCallback.class);
        if (result.isSupported) {
            return (FragmentCallback) result.result;
        }
        // The fragment page address is built from the configured pre-match domain plus a fixed
        // path; the other two factory arguments are empty strings.
        String strategyUrl = ConfigManager.getConfig().ziliao.pre_match.getDomain() + "/pre_match_data/v1/game/lol_hero_strategy.htm";
        return LOLHeroStrategyFragment.newInstance("", "", strategyUrl);
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Theme-dependent colors are resolved once here and reused on every scroll-triggered style
        // switch.
        titleColorDark = ThemeResolver.getThemeColor(this, R.attr.text_color_333333_d9ffffff);
        titleColorLight = ThemeResolver.getThemeColor(this, R.attr.text_color_ffffff_ffffff);
        stateView = new StatusLayoutManager((View) findViewById(R.id.ll_content_root));
        heroListView = (LOLHeroStrategyView) findViewById(R.id.cell_hero_list);
        heroListView.setStatisticsParamsType(getStatisticsType());
        topArea = (ViewGroup) findViewById(R.id.ll_top_area);
        bgImage = (ImageView) findViewById(R.id.iv_bg);
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_container);
        toolbarBgImage = (ImageView) findViewById(R.id.iv_toobar_bg);
        toolbar = findViewById(R.id.toolbar);
        titleText = (TextView) findViewById(R.id.tv_tool_name);
        versionTitleParent = findViewById(R.id.ll_hero_version_title_parent);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        backButton = (ImageButton) findViewById(R.id.ibt_tool_back);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        collectHeroLayout = (CommonExpandMoreLayout) findViewById(R.id.layout_lol_collect_hero);
        // Inflated without attaching, then added as a column view so the favorites block can show
        // this text when it has no heroes.
        emptyTipsView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_empty_tips, collectHeroLayout, false);
        collectHeroLayout.addColumnView(emptyTipsView);
        collectHeroLayout.setBottomLineVisibility(false);
        collectHeroLayout.setBottomLineColor(ThemeResolver.getThemeColor(this, R.attr.bg_color_ffffff_252525));
        collectHeroLayout.setTitleBarHeight(52);
        collectHeroLayout.hideLine();
        collectHeroLayout.setMoreTextHeight(44, "查看更多", true);
        collectHeroLayout.setCanExpand(true);
        collectHeroLayout.setShowNarrow();
        collectHeroLayout.setStaticPage(getPageName());
        collectHeroLayout.setTitleTextSize(16);
        collectHeroLayout.setBottomLineHeight(15);
        // fromSource must be read before the statistics params below are built, or those params
        // would carry a null source.
        if (getIntent() != null) {
            fromSource = getIntent().getStringExtra(FROM_KEY);
        }
        collectHeroLayout.setStatisticsData(new StatisticsParams().setFrom(fromSource).setName("收藏英雄").setType(getStatisticsType()));
        collectAdapter = new LOLCollectHeroAdapter();
        // Registered here and removed in onDestroy; account callbacks only set needRefresh.
        AccountManager.addListener(this);
    }

    private void setupToolbar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setSupportActionBar(toolbar);
        statusBarHeight = ScreenUtils2.getStatusBarHeight(this);
        int dimension = (int) getResources().getDimension(R.dimen.top_menu_height);
        // Example: a 72 px status bar and a 132 px menu dimension give a 204 px toolbar that
        // extends behind the status bar.
        toolbarHeight = statusBarHeight + dimension;
        toolbar.getLayoutParams().height = toolbarHeight;
        appBarHelper = new AppBarOffsetController(appBarLayout);
        View toolbarContent = findViewById(R.id.rl_toolbar_content);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarContent.getLayoutParams();
        // Pushes the toolbar's content down by the status bar height so it sits below the status
        // bar, while the toolbar background still fills it.
        params.topMargin = statusBarHeight;
        toolbarContent.setLayoutParams(params);
    }

    private void registerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this);
        // Guarded because registering the same subscriber twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Resets enterTime on every resume, so each pause reports only the time since the most
        // recent resume.
        reportPageEnter();
        // Reloads only when something has flagged stale data; a plain return from another screen
        // keeps the current content.
        if (needRefresh) {
            loadStrategy();
        }
    }

    private void loadStrategy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is cleared before the in-flight check, so a call made while a request is
        // pending does nothing more.
        needRefresh = false;
        if (request != null) {
            return;
        }
        // The loading state is shown here only after the fragment has signalled onComplete and
        // while an earlier request is unfinished; the first load leaves that to onComplete.
        if (refreshing && !requestFinished) {
            stateView.showLoading();
        }
        requestFinished = false;
        // The request starts when the builder's call is made; its result arrives in onSuccess or
        // onFailure below.
        request = HttpClientProvider.newCallBuilder()
                .url(getStrategyUrl())
                .callback(new GsonCallback<BaseDataModel<LOLStrategyEntity>>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int code, BaseDataModel<LOLStrategyEntity> result) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 7401, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Both callbacks mark the request finished and clear the handle first, so
                        // a later loadStrategy can start a new one whatever branch follows.
                        requestFinished = true;
                        request = null;
                        // Only a status of "1" with non-null data counts as success; otherwise the
                        // whole top area is hidden and the view state rechecked.
                        if (null == result || !TextUtils.equals("1", result.getStatus()) || result.getData() == null) {
                            topArea.setVisibility(View.GONE);
                            updateViewState();
                            return;
                        }
                        topArea.setVisibility(View.VISIBLE);
                        LOLStrategyEntity data = result.getData();
                        LOLStrategyEntity.BaseBean baseBean = data.base;
                        // The base block is checked separately for title and background, so either
                        // may be missing without affecting the other.
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.title)) {
                            titleText.setText(data.base.title);
                        }
                        LOLStrategyEntity.BaseBean baseBean1 = data.base;
                        if (baseBean1 != null && !TextUtils.isEmpty(baseBean1.bg_url)) {
                            SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onLoadFailed(@Nullable Drawable drawable) {
                                    if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 7404, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    super.onLoadFailed(drawable);
                                }

                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    if (PatchProxy.proxy(new Object[]{drawable, transition}, this, changeQuickRedirect, false, 7403, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // The image may arrive after the activity is closing; the
                                    // drawable is dropped then.
                                    if (isFinishing() || drawable == null) {
                                        return;
                                    }
                                    bgImage.setImageDrawable(drawable);
                                }
                            };
                            ImageLoader.loadIntoTarget(LOLHeroStrategyActivity.this, simpleTarget, data.base.bg_url, ImageLoader.getDefaultSetting());
                        }
                        LOLStrategyEntity.FavoritesBean favoritesBean = data.favorites;
                        if (favoritesBean != null) {
                            // A non-empty favorites list fills the grid and hides the empty tip.
                            if (ListUtils.size(favoritesBean.list) > 0) {
                                LOLHeroStrategyActivity heroStrategyActivity = LOLHeroStrategyActivity.this;
                                heroStrategyActivity.showFavorites(data.favorites.list, data.favorites.title, false);
                                emptyTipsView.setVisibility(View.GONE);
                            } else {
                                // An empty list still shows the title, falling back to "favorite
                                // heroes", and the empty tip below it.
                                showFavorites(null, TextUtils.isEmpty(data.favorites.title) ? "收藏英雄" : data.favorites.title, true);
                                emptyTipsView.setVisibility(View.VISIBLE);
                                String text = data.favorites.login_null_tips;
                                if (TextUtils.isEmpty(text)) {
                                    text = "没有收藏的英雄（点击英雄头像，收藏你关注的英雄）";
                                }
                                // Without an auth cookie the logged-out tip replaces the text; for
                                // example, logged out with an empty no_login_null_tips, the text
                                // ends as the "log in to see favorite heroes" default.
                                if (!ConfigManager.hasAuthCookie()) {
                                    text = data.favorites.no_login_null_tips;
                                }
                                if (TextUtils.isEmpty(text)) {
                                    text = "登录后，查看收藏的英雄";
                                }
                                emptyTipsView.setText(text);
                            }
                            // hasFavorites depends only on the block existing, not on the list
                            // size.
                            hasFavorites = true;
                        } else {
                            showFavorites(null, null, false);
                            emptyTipsView.setVisibility(View.GONE);
                            hasFavorites = false;
                        }
                        LOLStrategyEntity.HeroListBean heroListBean = data.hero_list;
                        // The hero grid shows only when at least one tab exists; its flag feeds
                        // the version divider and the empty-state check.
                        if (heroListBean != null && heroListBean.tab != null && data.hero_list.tab.size() > 0) {
                            heroListView.setVisibility(View.VISIBLE);
                            heroListView.setUp(data.hero_list);
                            hasHeroList = true;
                        } else {
                            hasHeroList = false;
                            heroListView.setVisibility(View.GONE);
                        }
                        // The hero list's title top margin is adjusted according to whether the
                        // favorites block sits above it.
                        heroListView.setTitleMarginTop(hasFavorites);
                        // Re-run because the divider above the version title depends on
                        // hasFavorites and hasHeroList, which have just changed.
                        updateVersionTitle();
                        updateViewState();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 7402, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failure hides the top area; the screen can still show content if the
                        // fragment reports version data.
                        requestFinished = true;
                        request = null;
                        topArea.setVisibility(View.GONE);
                        updateViewState();
                    }
                });
    }

    @Override
    public void onLogout() {
        // Only flags the data; the reload happens on the next onResume.
        needRefresh = true;
    }

    @Override
    public void onAccountChanged(String uid) {
        needRefresh = true;
    }

    public String getStrategyUrl() {
        return "https://db.sports-data.example/f/game/lol/hero/strategy";
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7395, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the back button is registered to this listener; it closes the page.
        if (view == backButton) {
            finish();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 7390, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // AppBarLayout reports offsets from 0 down to minus the total scroll range, so the
        // absolute value is the scrolled distance.
        int abs = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        float absOffset = (float) abs;
        float bgAlpha = 1.0f;
        // Example: 300 px scrolled of a 400 px range gives 0.75; the fraction is capped at 1. With
        // a zero range, float division yields NaN, which matches neither branch of
        // updateToolbarStyle.
        float collapseFraction = ((absOffset * 1.0f) / totalScrollRange) > 1.0f ? 1.0f : (absOffset * 1.0f) / totalScrollRange;
        try {
            // The background fades in over the toolbar height: 102 px scrolled of a 204 px toolbar
            // gives alpha 0.5, and anything beyond 204 px stays at 1.
            if (!((((float) abs) * 1.0f) / toolbarHeight > 1.0f)) {
                bgAlpha = (((float) abs) * 1.0f) / toolbarHeight;
            }
            toolbarBgImage.setAlpha(bgAlpha);
            // Errors raised while styling are caught and ignored, so a scroll callback never ends
            // the activity.
            updateToolbarStyle(collapseFraction);
        } catch (Exception e) {
        }
    }

    private void updateToolbarStyle(float fraction) {
        if (PatchProxy.proxy(new Object[]{new Float(fraction)}, this, changeQuickRedirect, false, 7391, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Switches to dark tints only on the first frame past 0.5; for example, 0.4 to 0.6
        // switches, while 0.6 to 0.7 does nothing.
        if (fraction > 0.5f && !collapsed) {
            backButton.setColorFilter(titleColorDark);
            // 非夜间模式下才切换状态栏字体和标题颜色
            if (!AppThemeModeManager.getInstance().isNightModeSaved()) {
                ImmersionBar.with(this).statusBarDarkFont(true).init();
                titleText.setTextColor(titleColorDark);
            }
        } else if (fraction <= 0.5f && collapsed) {
            backButton.setColorFilter(titleColorLight);
            if (!AppThemeModeManager.getInstance().isNightModeSaved()) {
                ImmersionBar.with(this).statusBarDarkFont(false).init();
                titleText.setTextColor(titleColorLight);
            }
        }
        // Recorded after the checks so the next call compares against this frame's state.
        collapsed = fraction > 0.5f;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // The reported duration runs from the last onResume's enterTime to now.
        StatisticsReporter.report(getPageName(), "退出页面", new com.valrilio.az.entries.statistics.StatisticsParams().setFrom(fromSource).setType(getStatisticsType()).setDuration(StatisticsReporter.duration(enterTime, System.currentTimeMillis())));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Listener removal and request cancellation keep late scroll or network callbacks from
        // touching this destroyed activity.
        appBarLayout.removeOnOffsetChangedListener(this);
        if (request != null) {
            request.cancel();
            request = null;
        }
        AccountManager.removeListener(this);
        // Pairs with the register call in registerListeners.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Marks that the fragment has started reporting, which lets loadStrategy and
        // updateViewState switch the status layout.
        refreshing = true;
        // Avoids restarting the loading view if it is already shown.
        if (!stateView.isLoadingState()) {
            stateView.showLoading();
        }
    }

    @Override
    public void onResult(boolean hasVersion, String versionTitle) {
        if (PatchProxy.proxy(new Object[]{(byte) (hasVersion ? 1 : 0), versionTitle}, this, changeQuickRedirect, false, 7399, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A result arriving while the activity closes is ignored and leaves dataReady unchanged.
        if (isFinishing()) {
            return;
        }
        dataReady = true;
        this.versionTitle = versionTitle;
        this.hasVersion = hasVersion;
        // Sends the fragment the page name joined with the version title, or with a "version hero
        // analysis" default when the title is empty.
        strategyFragment.showMessage(getPageName() + "_" + (TextUtils.isEmpty(versionTitle) ? "版本英雄分析" : versionTitle));
        // Re-run here as well, since hasVersion and versionTitle may arrive before or after the
        // HTTP request finishes.
        updateVersionTitle();
        updateViewState();
    }

    private void updateVersionTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without version data both the title row and the fragment container are hidden.
        if (hasVersion) {
            versionTitleParent.setVisibility(View.VISIBLE);
            fragmentContainer.setVisibility(View.VISIBLE);
            View lineView = versionTitleParent.findViewById(R.id.view_hero_version_line);
            TextView versionTitleView = versionTitleParent.findViewById(R.id.tv_version_hero_title);
            // The divider and 15 dp gap appear only when a favorites block or hero grid is present
            // above the version section.
            boolean showLine = hasFavorites || hasHeroList;
            lineView.setVisibility(showLine ? View.VISIBLE : View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) versionTitleView.getLayoutParams();
            layoutParams.topMargin = showLine ? ScreenUtils2.dpToPx(this, 15) : 0;
            // An empty title hides only its text view; the fragment container stays visible.
            versionTitleView.setVisibility(TextUtils.isEmpty(versionTitle) ? View.GONE : View.VISIBLE);
            versionTitleView.setText(versionTitle);
        } else {
            versionTitleParent.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    private void updateViewState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only after both the request and the fragment have finished, so one fast source
        // cannot show an empty page prematurely.
        if (requestFinished && dataReady) {
            // The empty state with a tap-to-refresh action appears only when none of the three
            // sections has anything to show.
            if (!hasVersion && !hasFavorites && !hasHeroList) {
                // Both branches change the status layout only after onComplete has set refreshing.
                if (refreshing) {
                    stateView.showEmptyWithAction("暂无数据\n点击刷新",
                            ThemeResolver.getThemeResourceId(this, R.attr.empty), retryListener);
                }
            } else {
                if (refreshing) {
                    stateView.showContent();
                }
            }
        }
    }

    /**
     * Delivered on the main thread; like the account callbacks it only flags a reload for the next
     * resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteHeroChanged(LOLStrategyCollectHeroEvent event) {
        needRefresh = true;
    }

    private void reportPageEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Captures the start time that onPause uses to compute the stay duration.
        enterTime = System.currentTimeMillis();
        StatisticsReporter.report(getPageName(), "进入页面", new com.valrilio.az.entries.statistics.StatisticsParams().setFrom(fromSource).setType(getStatisticsType()));
    }

    @Override
    public boolean isDiscussOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7393, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The collapsible header counts as open whenever any scroll flag is set, since
        // setDiscussOpen clears them all when closing.
        return collapsingToolbar != null && ((AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams()).getScrollFlags() != 0;
    }

    public void addAppBarLayoutChangedListener(View layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 7392, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The controller is created in setupToolbar; calls before then are ignored.
        if (appBarHelper != null) {
            appBarHelper.addViewListener(this, layout);
        }
    }

    @Override
    public void setDiscussOpen(boolean open) {
        if (PatchProxy.proxy(new Object[]{(byte) (open ? 1 : 0)}, this, changeQuickRedirect, false, 7394, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (collapsingToolbar == null) {
            return;
        }
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // The app bar is expanded without animation before its flags change, so closing never
        // leaves it stuck part-way collapsed.
        appBarLayout.setExpanded(true, false);

        // Opening restores scroll-and-exit-until-collapsed behavior and shows the toolbar.
        if (open) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            // Zero flags pin the header so it no longer scrolls; the toolbar becomes invisible but
            // keeps its space.
            params.setScrollFlags(0);
            toolbar.setVisibility(View.INVISIBLE);
        }

        // Setting the params back is what applies the changed scroll flags.
        collapsingToolbar.setLayoutParams(params);
        if (appBarHelper != null) {
            // Tells views registered through addAppBarLayoutChangedListener about the new state.
            appBarHelper.dispatchExpanded(open);
        }
    }

    public String getStatisticsType() {
        return "英雄联盟";
    }

    private String getPageName() {
        return "攻略内页";
    }

    public static void start(Context context, String from) {
        if (PatchProxy.proxy(new Object[]{context, from}, null, changeQuickRedirect, true, 7378, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, LOLHeroStrategyActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(LOLHeroStrategyActivity.FROM_KEY, from);
        context.startActivity(intent);
    }

    /**
     * Attached to the empty state's action; it restarts both data sources together.
     */
    View.OnClickListener retryListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7405, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Cleared first so updateViewState waits for the fragment's next onResult, not the old
            // one.
            dataReady = false;
            loadStrategy();
            // Also refreshes the fragment, whose onResult sets dataReady again.
            strategyFragment.refreshData();
        }
    };

    private void showFavorites(List<LOLStrategyEntity.FavoritesList> favoriteHeroList, String favoriteTitle, boolean showTitle) {
        if (PatchProxy.proxy(new Object[]{favoriteHeroList, favoriteTitle, new Byte((byte) (showTitle ? 1 : 0))}, this, changeQuickRedirect, false, 7386, new Class[]{List.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The title bean is built for every branch, including a null title when the response had
        // no favorites block.
        com.valrilio.az.entries.data.bean.CommonTitleBean titleBean = new com.valrilio.az.entries.data.bean.CommonTitleBean();
        titleBean.setTitle(favoriteTitle);
        // Only a non-empty list fills the grid; null or empty lists fall to the title-only or
        // cleared layouts below.
        if (null != favoriteHeroList && !favoriteHeroList.isEmpty()) {
            collectAdapter.setKey(getPageName() + "_" + favoriteTitle);
            // Five columns, matching the limit of five passed to setDataWithLimit.
            GridLayoutManager manager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
            collectHeroLayout.setLayoutManager(manager);
            collectHeroLayout.setDataWithLimit(new ArrayList<>(favoriteHeroList), collectAdapter, titleBean, 5, false);
            collectHeroLayout.getBottomLine().setVisibility(View.GONE);
            // The bottom line shows only when the list fits the limit: 3 heroes show it, 8 hide
            // it.
            collectHeroLayout.setBottomLineVisibility(favoriteHeroList.size() <= 5);
        } else {
            // The title-only branch is used for an empty favorites list, so its title stays above
            // the empty tip.
            if (showTitle) {
                collectHeroLayout.setTitleData(titleBean, false);
                collectHeroLayout.setBottomLineVisibility(false);
            } else {
                // When the response had no favorites block, the layout is given null data and no
                // adapter.
                collectHeroLayout.setData(null, null, titleBean, null, false);
            }
        }
    }
}
