/*
 * Shows a team data home screen. onCreate reads the team id from the intent, restores a cached
 * background URL, builds the views and click listeners, then loadData requests the subclass's API
 * path with that id. A successful response is converted into the subclass's Data type, and the
 * title, header, background colours and tab pager are filled in that order; an empty or failed
 * response switches the status layout to an empty or retry state. The collapsing app bar fades the
 * toolbar and decides whether the flexible header may be pulled. Subclasses supply the layout,
 * endpoint, statistics names, pager adapter and follow behaviour.
 */
package com.valrilio.az.ui.contollers.data.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.internal.$Gson$Types;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.entries.data.bean.BaseDataModel;
import com.valrilio.az.entries.data.bean.BaseHomeData;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.adapter.BaseTabPagerAdapter;
import com.valrilio.az.ui.contollers.data.fragment.DataShortVideoFragment;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.data.view.HeaderView;
import com.valrilio.az.ui.contollers.data.view.flexible.FlexibleLayout;
import com.valrilio.az.ui.contollers.data.view.flexible.listener.ReadyChecker;
import com.valrilio.az.ui.contollers.detail.manager.NotificationGuideDialogs;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.BackgroundTransitionImageView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Data must be bound by a direct subclass, for example "extends BaseHomeActivity<SomeHomeData>",
 * because parseHomeData reads the type argument from the runtime class's generic superclass.
 */
public abstract class BaseHomeActivity<Data extends BaseHomeData> extends BaseDataActivity implements AppBarLayout.OnOffsetChangedListener
        , View.OnClickListener, HeaderLayoutHolder {
    /**
     * Static hook checked at the start of most methods through PatchProxy.proxy; when that call
     * reports its result as supported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout toolbarLayout, toolbarContentLayout;
    private AppBarLayout appBarLayout;
    private ImageView toolbarBgImage;
    private Toolbar toolbar;
    private ScrollIndicatorView indicatorView;
    private RelativeLayout videoLayout;
    private FlexibleLayout flexibleLayout;
    private BackgroundTransitionImageView topBgImage;
    private TextView titleView, feedbackView;
    protected ToggleButton followButton;
    private int statusBarHeight, bgColor;
    private ImageButton backButton;
    private CoordinatorLayout rootView;
    private ViewPager viewPager;
    private BaseTabPagerAdapter pagerAdapter;
    protected IndicatorViewPager indicatorViewPager;
    /**
     * Starts at 0 and changes only when setupTabs finds a tab whose key equals the tab bean's
     * position.
     */
    private int currentTabIndex = 0;
    /**
     * True only while the app bar offset is exactly 0; the flexible layout's ready checker refuses
     * pulls whenever it is false.
     */
    private boolean isAppBarExpanded = true;
    /**
     * Taken from the "id" intent extra. An empty value or "0" means nothing is requested. It is
     * also appended to the preference key prefix for the cached background URL.
     */
    private String teamId;
    private HeaderView<Data> headView;
    private Data homeData;
    /**
     * Read from settings storage in onCreate before initView, so a previously seen background can
     * be shown before the network answers.
     */
    private String cachedBgUrl;
    private TabBean tabBean;
    private StatusLayoutManager loadingView;
    /**
     * The in-flight home request. It is cancelled before a new request is sent and again in
     * onDestroy.
     */
    private Call requestCall;
    /**
     * Shared by followTeam and unfollowTeam, so subclasses get onFollowStateChanged after either
     * request finishes.
     */
    AttentionManager.RequestCallback2 followListener = new AttentionManager.RequestCallback2() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFinished() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7197, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            onFollowStateChanged(followButton);
        }
    };

    /**
     * Asks the pager's current fragment whether it is ready. Fragments that are not ReadyCheckable
     * count as not ready. Any exception also yields false, for instance a null adapter before the
     * tabs are set up, so the header cannot be pulled until the tabs exist.
     */
    private boolean isCurrentFragmentReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7164, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            try {
                Fragment fragment = pagerAdapter.findExitFragment(viewPager, indicatorViewPager.getCurrentItem());
                return fragment instanceof ReadyCheckable ? ((ReadyCheckable) fragment).isReady() : false;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Empty hook, called after follow requests finish and after each successful load; subclasses
     * use it to sync the toggle.
     */
    public void onFollowStateChanged(ToggleButton followButton) {
    }

    /**
     * Empty hook, reached from onClick when the follow toggle is tapped.
     */
    public void onFollowClicked(ToggleButton followButton) {
    }

    public abstract String getApiPath();

    public abstract String getSourceName();

    public abstract int getHeadLayoutRes();

    /**
     * Sent along with the team id in the feedback statistics event; empty unless overridden.
     */
    public String getStatisticsTag() {
        return "";
    }

    public abstract String getStatisticsPage();

    /**
     * Joined with teamId to form the storage key for the cached background URL; for prefix
     * "team_bg_" and id "12" the key is "team_bg_12".
     */
    public abstract String getPrefKeyPrefix();

    /**
     * When true, the follow toggle fades out as the app bar collapses, in the same way as the
     * feedback view.
     */
    public boolean shouldShowFollowButton() {
        return false;
    }

    /**
     * Called once per successful load with the non-empty tab list; the returned adapter is later
     * used to look up fragments by position.
     */
    public abstract BaseTabPagerAdapter createPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> list);

    /**
     * Requests the home data for teamId and drives the whole fill sequence on success.
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no usable id nothing is sent: the tab strip is hidden and the empty message is
        // shown in place of the pager.
        if (TextUtils.equals("0", teamId) || TextUtils.isEmpty(teamId)) {
            indicatorView.setVisibility(View.GONE);
            loadingView.showEmpty(getString(R.string.data_empty));
        } else {
            // Cancels any earlier request so a retry tap cannot leave two callbacks racing to fill
            // the same views.
            if (requestCall != null && !requestCall.isCanceled()) {
                requestCall.cancel();
                requestCall = null;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("id", teamId);
            requestCall = HttpClientProvider.newCallBuilder().setUrl(getApiPath()).setParams(params).enqueue(new GsonCallback<BaseDataModel<Object>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(int responseCode, BaseDataModel<Object> response) throws Exception {
                    if (PatchProxy.proxy(new Object[]{new Integer(responseCode), response}, this, changeQuickRedirect, false, 7192, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null body, a non-success status or the server's "no data" message are all
                    // shown as the empty state, with the tab strip hidden.
                    if (response == null || response.getStatus() != BaseDataModel.SUCCESS || TextUtils.equals(response.getMessage(), "暂无数据")) {
                        indicatorView.setVisibility(View.GONE);
                        loadingView.showEmpty(getString(R.string.data_empty));
                        return;
                    }
                    // The feedback entry and tab strip become visible only after a usable
                    // response.
                    feedbackView.setVisibility(View.VISIBLE);
                    indicatorView.setVisibility(View.VISIBLE);

                    loadingView.showContent();

                    // Order matters here. homeData must be set before updateTitle and
                    // applyHomeData read it, and tabBean must be set before setupTabs builds the
                    // pager.
                    homeData = parseHomeData(response.getData());
                    tabBean = homeData.getTab();
                    setInfo(homeData.getInfo());

                    updateTitle();
                    applyHomeData();
                    setupTabs();

                    // Lets subclasses refresh the follow toggle now that team info is available.
                    onFollowStateChanged(followButton);
                }

                @Override
                public void onFailure(Throwable e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 7193, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The retry button calls loadData again, which cancels any remaining call
                    // before sending a new one.
                    indicatorView.setVisibility(View.GONE);

                    loadingView.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7194, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            loadData();
                        }
                    });
                }
            });
        }
    }

    /**
     * Every clickable view routes to onClick, which tells them apart by identity. Offset changes
     * go to onOffsetChanged.
     */
    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        toolbar.setOnClickListener(this);
    }

    /**
     * Colours the tab strip from the tab's bg_color, swaps the background when its URL changed,
     * stores the URL for the next launch, then binds the header.
     */
    private void applyHomeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // A string such as "#1A2B3C" parses. A null tab, null colour or malformed string
            // throws and falls through to the fixed colour resource.
            bgColor = Color.parseColor(homeData.getTab().getBg_color());
            indicatorView.setBackgroundColor(bgColor);
        } catch (Exception e) {
            indicatorView.setBackgroundColor(getResources().getColor(R.color.color_226ef0));
        }
        String bgUrl = getBgUrl(homeData);
        // Skips reloading when the URL equals the cached one already loaded in initView. The
        // storage write below always runs, so an empty URL also replaces the cache.
        if (TextUtils.isEmpty(cachedBgUrl) || !TextUtils.equals(bgUrl, cachedBgUrl)) {
            loadBackground(bgUrl);
        }
        LocalStorageProvider.settingsStorage().putAndCommit(getPrefKeyPrefix() + teamId, bgUrl);
        headView.bind(homeData);

        // Refreshed after the header is bound, so the flexible layout works with the header's new
        // content.
        flexibleLayout.refresh();
    }

    /**
     * The ViewStub's layout must be set before inflate. The inflated root is cast to HeaderView,
     * so the subclass's head layout must have a HeaderView as its root. statusBarHeight must
     * already be computed, which initView does first.
     */
    private void initHeadView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewStub headStub = (ViewStub) findViewById(R.id.vb_head_view);
        headStub.setLayoutResource(getHeadLayoutRes());
        headView = (HeaderView<Data>) headStub.inflate();
        headView.setTopHeight(statusBarHeight);
    }

    private void setLiftSwipeEnabled(boolean enabled) {
    }

    /**
     * Falls back to a fixed default title when the team name is empty or there is no team info.
     */
    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7167, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String teamName = getTeamNameOf(homeData);
        titleView.setText(TextUtils.isEmpty(teamName) ? "球队" : teamName);
    }

    /**
     * Builds the pager from the tab list and opens it on the tab whose key equals the bean's
     * position.
     */
    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing tab bean or an empty list shows the empty state instead of the pager.
        if (tabBean == null || CollectionUtils.isEmpty(tabBean.getList())) {
            loadingView.showEmpty("暂无数据");
            return;
        }
        List<TabBean.ListBean> tabs = tabBean.getList();
        // Linear scan for the first key equal to the position. For keys [a, b, c] and position "b"
        // the index is 1. With no match currentTabIndex keeps its previous value, 0 on first load.
        int i = 0;
        while (true) {
            if (i >= tabs.size()) {
                break;
            } else if (TextUtils.equals(tabs.get(i).getKey(), tabBean.getPosition())) {
                currentTabIndex = i;
                break;
            } else {
                i++;
            }
        }
        pagerAdapter = createPagerAdapter(getSupportFragmentManager(), tabs);
        indicatorViewPager.setUp(pagerAdapter, currentTabIndex, 6);
    }

    /**
     * Looks up the views and sets their geometry. statusBarHeight is measured before initHeadView
     * uses it, and indicatorViewPager is created here before any load can call setupTabs.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        flexibleLayout = findViewById(R.id.flexibleLayout);
        topBgImage = (BackgroundTransitionImageView) findViewById(R.id.iv_top_bg);
        toolbarBgImage = (ImageView) findViewById(R.id.iv_toobar_bg);
        topBgImage.setTransitionDuration(0);
        videoLayout = (RelativeLayout) findViewById(R.id.rl_video);
        rootView = (CoordinatorLayout) findViewById(R.id.root_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Wraps the view pager, so empty, loading and failure states replace only the pager area
        // and the header stays visible.
        loadingView = new StatusLayoutManager(viewPager);
        backButton = (ImageButton) findViewById(R.id.ibt_tool_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        feedbackView = (TextView) findViewById(R.id.tv_feedback);
        followButton = (ToggleButton) findViewById(R.id.tb_follow);
        statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) this);

        initHeadView();
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        TabIndicatorStyles.applyWhiteScrollBar(this, indicatorView);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbarLayout = (RelativeLayout) findViewById(R.id.rl_toolbar);
        toolbarContentLayout = (RelativeLayout) findViewById(R.id.rl_toolbar_content);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        if (!TextUtils.isEmpty(cachedBgUrl)) {
            loadBackground(cachedBgUrl);
        }
        // The status bar is made transparent in onCreate, so the toolbar grows by the status bar
        // height and its content is pushed below it. If the dimension resolves to 132 px and the
        // status bar is 72 px, the toolbar is 204 px tall and the content has a 72 px top margin.
        int height = (int) getResources().getDimension(R.dimen.common_dp_44);
        toolbar.getLayoutParams().height = height + statusBarHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarContentLayout.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        toolbarContentLayout.setLayoutParams(layoutParams);

        // The header may be pulled only when the app bar is fully expanded and the current tab's
        // fragment reports ready.
        flexibleLayout.setReadyChecker(new ReadyChecker() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isReady() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7191, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                } else if (!isAppBarExpanded) {
                    return false;
                } else {
                    if (isCurrentFragmentReady()) {
                        return true;
                    }
                    return false;
                }
            }
        });
        flexibleLayout.setHeaderImage(topBgImage);
    }

    /**
     * Returns the name of the tab at the pager's current position, or an empty string before data
     * arrives or when the tab list is empty.
     */
    @Override
    public String initSwipeBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7188, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.homeData == null) {
            return "";
        } else {
            TabBean tab = this.homeData.getTab();
            if (tab == null || tab.getList() == null || tab.getList().size() == 0) {
                return "";
            }
            List<TabBean.ListBean> tabs = tab.getList();
            return tabs.get(this.indicatorViewPager.getCurrentItem()).getName();
        }
    }

    @Override
    public String getShareContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7184, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getTeamNameOf(getHomeData());
    }

    @Override
    public String getShareUrl() {
        return teamId;
    }

    @Override
    public String getShareImageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7185, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getTeamNameOf(getHomeData());
    }

    /**
     * Dispatches by view identity: back finishes, feedback opens the chat screen, a toolbar tap
     * re-expands the app bar, and the follow toggle goes to the subclass hook.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7175, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == backButton) {
            finish();
        } else if (v == feedbackView) {
            // Feedback needs loaded tab data, because the link is built from the current tab's
            // name and API URL.
            if (homeData == null || homeData.getTab() == null) {
                return;
            }
            // Any exception while building the link, such as a missing list entry for the current
            // position, is swallowed and the tap does nothing.
            try {
                FeedBackLinkEntity linkEntity = new FeedBackLinkEntity();
                linkEntity.title = getTeamNameOf(homeData);
                linkEntity.label = homeData.getTab().getList().get(indicatorViewPager.getCurrentItem()).getName();
                linkEntity.link_url = homeData.getTab().getList().get(indicatorViewPager.getCurrentItem()).getApi_url();

                linkEntity.is_report = false;
                ChatActivity.launch(this, new FeedbackParams.FeedbackParamsBuilder().setFeedBackLink(linkEntity).setSource(getSourceName()).setFrom(getStatisticsPage()).create());
                StatisticsReporter.onEvent(getStatisticsPage(), "点击反馈", new StatisticsParams().setNewDataFollow(teamId, getStatisticsTag()));
            } catch (Exception e) {
            }
        } else if (v == toolbar) {
            // Tapping the collapsed toolbar expands the app bar again with animation.
            appBarLayout.setExpanded(true, true);
        } else if (v == followButton) {
            onFollowClicked(followButton);
        }
    }

    /**
     * Order matters here. The layout is set first, the cached URL must be read before initView
     * loads it, and the listeners must be bound before loadData can show the feedback view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7160, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nba_base_home);
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();
        teamId = getIntent().getStringExtra("id");
        // The same "from" extra fills the from, referrer and dataType fields inherited from the
        // base activity.
        this.from = getIntent().getStringExtra("from");
        this.referrer = this.from;
        this.dataType = this.from;
        cachedBgUrl = LocalStorageProvider.settingsStorage().get(getPrefKeyPrefix() + teamId, "");
        initView();
        bindListeners();
        loadData();
    }

    /**
     * Cancels the in-flight request so its callback does not touch views of the destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    /**
     * A short video fragment on the current tab gets the key first; the base handling runs only if
     * that fragment does not consume it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 7176, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Fragment current = getCurrentFragment();
        if ((current instanceof DataShortVideoFragment) && ((DataShortVideoFragment) current).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * verticalOffset is 0 when fully expanded and grows more negative as the bar collapses. With a
     * total range of 400 and an offset of -390, 400 - 390 = 10 is not greater than 10, so feedback
     * is hidden. The percent is 390 / 400 = 0.975, giving the title and toolbar background alpha
     * 0.975 and the feedback view alpha 0.025.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        float percent;
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 7171, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isAppBarExpanded = verticalOffset == 0;
        int offset = Math.abs(verticalOffset);
        // Feedback stays visible until the bar is within 10 px of fully collapsed.
        if (appBarLayout.getTotalScrollRange() - offset > 10) {
            feedbackView.setVisibility(View.VISIBLE);
            setLiftSwipeEnabled(true);
        } else {
            feedbackView.setVisibility(View.GONE);
            setLiftSwipeEnabled(false);
        }
        float percent2 = (1.0f * ((float) offset)) / ((float) appBarLayout.getTotalScrollRange());
        // Clamps the ratio so alphas never exceed 1 when the offset passes the scroll range.
        if (percent2 > 1.0f) {
            percent = 1.0f;
        } else {
            percent = percent2;
        }
        try {
            titleView.setAlpha(percent);
            toolbarBgImage.setAlpha(percent);
            this.feedbackView.setAlpha(1.0f - percent);
            if (shouldShowFollowButton()) {
                this.followButton.setAlpha(1.0f - percent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7178, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets the inherited start time on each start, so the measured time counts from the
        // latest return to the screen.
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    /**
     * Uses the team id from the loaded info unless subclasses hide team info or no info has
     * loaded, in which case the intent's id is used.
     */
    @Override
    public String getEventAction() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7186, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (isTeamInfoHidden() || !hasTeamInfo(homeData)) {
            return teamId;
        } else {
            return homeData.getInfo().getTeam_id();
        }
    }

    /**
     * Mirrors getEventAction. It uses the info's team_name when available, otherwise the name from
     * getTeamNameOf, which is empty without info.
     */
    @Override
    public String getEventCategory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7187, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (isTeamInfoHidden() || !hasTeamInfo(homeData)) {
            return getTeamNameOf(getHomeData());
        } else {
            return homeData.getInfo().getTeam_name();
        }
    }

    /**
     * The video container is exposed as the header layout for the HeaderLayoutHolder interface.
     */
    @Override
    public RelativeLayout getHeaderLayout() {
        return videoLayout;
    }

    /**
     * Hook that makes the statistics methods ignore loaded team info when it returns true.
     */
    public boolean isTeamInfoHidden() {
        return false;
    }

    /**
     * Returns null until setupTabs has created the adapter; afterwards it returns the fragment at
     * the current position.
     */
    public Fragment getCurrentFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7177, new Class[0], Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        } else if (pagerAdapter == null) {
            return null;
        } else {
            return pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
        }
    }

    public Data getHomeData() {
        return homeData;
    }

    /**
     * Runs two loads for the same URL: the top image through a target that falls back to the
     * default drawable on failure, and the toolbar background through a setting with that drawable
     * as placeholder.
     */
    private void loadBackground(String bgUrl) {
        if (PatchProxy.proxy(new Object[]{bgUrl}, this, changeQuickRedirect, false, 7169, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        ImageSetting setting = new ImageSetting.ImageSettingBuilder().setPlaceholder(R.drawable.data_bg_moren_nor).build();

        ImageLoader.loadIntoTarget(this, new SimpleTarget<Drawable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 7195, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                topBgImage.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 7196, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLoadFailed(errorDrawable);
                // On failure the tab strip colour is reset as well, replacing any colour parsed
                // from bg_color, so strip and header stay consistent.
                topBgImage.setImageDrawable(BaseHomeActivity.this.getResources().getDrawable(R.drawable.data_bg_moren_nor));
                indicatorView.setBackgroundColor(BaseHomeActivity.this.getResources().getColor(R.color.color_226ef0));
            }
        }, bgUrl, ImageLoader.getDefaultSetting());
        ImageLoader.loadImage(this, toolbarBgImage, bgUrl, setting, false, null, null);
    }

    /**
     * Returns an empty string without team info; that empty value is still written to the
     * background cache by applyHomeData.
     */
    public String getBgUrl(Data data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7181, new Class[]{BaseHomeData.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!hasTeamInfo(data)) {
            return "";
        } else {
            return data.getInfo().getBg_url();
        }
    }

    /**
     * Prefers the info's name and falls back to name_cn when name is empty. Returns an empty
     * string when there is no info.
     */
    public String getTeamNameOf(Data data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7183, new Class[]{BaseHomeData.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!hasTeamInfo(data)) {
            return "";
        } else {
            if (!TextUtils.isEmpty(data.getInfo().getName())) {
                return data.getInfo().getName();
            }
            return data.getInfo().getName_cn();
        }
    }

    public String getNameEn(Data data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7182, new Class[]{BaseHomeData.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!hasTeamInfo(data)) {
            return "";
        } else {
            return data.getInfo().getName_en();
        }
    }

    /**
     * Besides the follow request, this asks the push dialog manager to show the team notification
     * guide, subject to that manager's interval rule.
     */
    public void followTeam(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 7173, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AttentionManager.getInstance().followTeam(id, followListener);
        PushDialogManager.obtain(this).showIntervalSystemDialog(NotificationGuideDialogs.teamGuideDialog("球队资料页"));
    }

    public void unfollowTeam(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 7172, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AttentionManager.getInstance().unfollowTeam(id, followListener);
    }

    /**
     * Scans every tab without stopping, so the last tab with a matching key wins. For keys [x, y,
     * x] and key "x" the index is 2. No match, or no adapter yet, returns null.
     */
    public Fragment findFragmentByKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 7190, new Class[]{String.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        } else if (pagerAdapter == null || pagerAdapter.getTabs() == null || pagerAdapter.getTabs().isEmpty()) {
            return null;
        } else {
            List<TabBean.ListBean> tabs = pagerAdapter.getTabs();
            int realIndex = -1;
            for (int i = 0; i < tabs.size(); i++) {
                if (TextUtils.equals(tabs.get(i).getKey(), key)) {
                    realIndex = i;
                }
            }
            if (realIndex > -1) {
                return pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), realIndex);
            }
            return null;
        }
    }

    /**
     * Selects the first tab whose name matches, switching without animation. Returns false when no
     * tab matches or the tabs are not set up yet.
     */
    public boolean selectTabByName(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 7189, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (pagerAdapter == null || pagerAdapter.getTabs() == null || pagerAdapter.getTabs().isEmpty()) {
            return false;
        } else {
            List<TabBean.ListBean> tabs = pagerAdapter.getTabs();
            for (int i = 0; i < tabs.size(); i++) {
                if (TextUtils.equals(tabs.get(i).getName(), name)) {
                    indicatorViewPager.setCurrentItem(i, false);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The response body arrives untyped, so it is written back to JSON and read again as the
     * concrete Data type. The cast of getGenericSuperclass fails unless the runtime class directly
     * extends BaseHomeActivity with a type argument.
     */
    public Data parseHomeData(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7168, new Class[]{Object.class}, BaseHomeData.class);
        if (result.isSupported) {
            return (Data) result.result;
        }
        // The concrete Data type is taken from the subclass's generic superclass
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (Data) GsonUtils.fromJson(GsonUtils.toJson(data), $Gson$Types.canonicalize(type));
    }

    /**
     * Used by every name, URL and statistics getter to guard both a null Data and a null info
     * block.
     */
    public boolean hasTeamInfo(Data data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7180, new Class[]{BaseHomeData.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return data != null && data.getInfo() != null;
    }

    /**
     * The left button runs the unfollow action and the right button the cancel action; either may
     * be null. The dialog cannot be cancelled, so the user must choose a button.
     */
    public void showUnfollowDialog(String teamName, Runnable onUnfollowRunnable, Runnable onCancelRunnable) {
        if (PatchProxy.proxy(new Object[]{teamName, onUnfollowRunnable, onCancelRunnable}, this, changeQuickRedirect, false, 7174, new Class[]{String.class, Runnable.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        new TwoBtnDialog.Builder(this).setContent(teamName).setLeftText("取消关注").setLeftTextColor(ThemeResolver.resolveAttrColor(this, R.attr.text_color_7b7e86_a6ffffff)).setRightText("再考虑下").setCallback(new DialogCallbacks.DualButtonCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLeft() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7198, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (onUnfollowRunnable != null) {
                    onUnfollowRunnable.run();
                }
            }

            @Override
            public void onRight() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7199, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (onCancelRunnable != null) {
                    onCancelRunnable.run();
                }
            }
        }).setCancelable(false).build().show();
    }
}
