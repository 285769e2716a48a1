/*
 * Shows one team's home page: onCreate reads the team id and source from the intent, restores the
 * background image URL saved for that team, builds the views and requests the team's base info. A
 * successful response fills the title, logo and header, and builds the tab pager, opening the tab
 * whose key matches the response's position. Collapsing the app bar fades in the title bar and
 * switches icon and status-bar colours; pull-to-refresh is allowed only while the bar is fully
 * expanded and the current tab fragment reports ready. Page enter and exit events are reported in
 * onStart and onStop, and key presses go to a short-video tab first.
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
import com.valrilio.az.ui.contollers.data.adapter.lpl.TeamPagerAdapter;
import com.valrilio.az.ui.contollers.data.fragment.DataShortVideoFragment;
import com.valrilio.az.ui.contollers.data.fragment.ReadyCheckable;
import com.valrilio.az.ui.contollers.data.fragment.lpl.BaseLPLTabFragment;
import com.valrilio.az.ui.contollers.data.view.BaseLPLDataHeadView;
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
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * LPL队伍主页
 */
public class LPLTeamHomeActivity extends BaseDataActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, BaseLPLDataHeadView.OnHeadViewBtnClickListener {

    private ImageView ivTeamLogo, ivToolbarBg;
    private RelativeLayout rlToolbarContent;
    private TextView titleView;
    private TextView feedbackView;
    private ImageButton backButton;

    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorViewPager;
    private ViewPager viewPager;
    private AppBarLayout appBarLayout;
    private ViewGroup layoutTitle;
    private LPLTeamDataHeadView headView;

    private FlexibleLayout flexibleLayout;
    //动态背景
    private BackgroundTransitionImageView bgImageView;

    private StatusLayoutManager pageStateLayout;
    /**
     * Taken from the "id" extra; "0" or empty means no request is sent and the empty state is
     * shown instead.
     */
    private String teamId;
    /**
     * Read in onCreate from settings under "lpl_team_" + teamId, defaulting to "", so the last
     * known background shows before the network answers.
     */
    private String cachedBgImageUrl;
    /**
     * Stays null until the first accepted response, which is why onClick checks it before building
     * feedback.
     */
    private LPLTeamBaseInfoBean teamBaseInfo;
    private TabBean tabBean;
    /**
     * Null until bindTeamInfo runs; getCurrentFragment checks this, while isCurrentFragmentReady
     * relies on its catch block.
     */
    private TeamPagerAdapter tabAdapter;
    /**
     * The pending base-info request, cancelled before a new one starts and in onDestroy so a late
     * callback does not touch views.
     */
    private Call dataCall;
    private Toolbar toolBar;
    private int statusBarHeight;
    /**
     * Starts true so pull-to-refresh can work before the first offset callback arrives.
     */
    private boolean isAppBarExpanded = true;
    private int titleColorDark;
    private int titleColorLight;
    /**
     * Records which colour set is applied so updateTitleColor restyles only when the collapse
     * ratio crosses 0.5, not on every offset.
     */
    private boolean isTitleDark;

    /**
     * Must run after setContentView and after cachedBgImageUrl is set, since it looks up views and
     * immediately loads the cached background.
     */
    private void initView() {
        ivTeamLogo = findViewById(R.id.iv_team_logo);
        flexibleLayout = findViewById(R.id.flexibleLayout);
        bgImageView = findViewById(R.id.iv_top_bg);
        ivToolbarBg = findViewById(R.id.iv_toobar_bg);
        layoutTitle = findViewById(R.id.layout_title);
        // A zero duration shows the cached or default background at once instead of fading it in.
        bgImageView.setTransitionDuration(0);
        loadBackground(cachedBgImageUrl);
        viewPager = findViewById(R.id.view_pager);
        // Empty and failure states are drawn in place of the pager, so the header stays visible.
        pageStateLayout = new StatusLayoutManager(viewPager);
        backButton = findViewById(R.id.ibt_tool_back);
        titleView = findViewById(R.id.tv_title);
        feedbackView = findViewById(R.id.tv_feedback);
        headView = findViewById(R.id.head_view);
        appBarLayout = findViewById(R.id.app_bar_layout);
        indicatorView = findViewById(R.id.indicator_view);
        TabIndicatorStyles.applyPrimaryScrollBar(this, indicatorView);
        toolBar = findViewById(R.id.tool_bar);
        rlToolbarContent = findViewById(R.id.rl_toolbar_content);
        // Keeps up to six pages on each side of the current one alive, so tab fragments are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(6);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);

        statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) this);
        int titleBarHeight = (int) getResources().getDimension(R.dimen.common_dp_44);
        // The toolbar covers the status bar plus a 44dp bar; with a 24px status bar and 132px for
        // 44dp, it gets 156px.
        int topHeight = titleBarHeight + statusBarHeight;
        toolBar.getLayoutParams().height = topHeight;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlToolbarContent.getLayoutParams();
        // Pushes the toolbar content below the status bar, which the toolbar now extends under.
        lp.topMargin = statusBarHeight;
        headView.setTopHeight(topHeight);
        rlToolbarContent.setLayoutParams(lp);
        //设置一个就绪监听者，主要通过判定当前页面和列表滚动位置来决定是否可以触发下拉刷新了
        flexibleLayout.setReadyChecker(new ReadyChecker() {
            @Override
            public boolean isReady() {
                // Refresh may start only when the app bar sits at offset zero and the visible
                // tab's list is at its top.
                if (isAppBarExpanded && isCurrentFragmentReady()) {
                    return true;
                }
                return false;
            }
        });

        //设置动态背景显示隐藏的监听接口对象
        flexibleLayout.setBackgroundListener(bgImageView);
        headView.setOnHeadViewBtnClickListener(this);
        titleColorDark = ThemeResolver.getThemeColor(this, R.attr.text_color_333333_d9ffffff);
        titleColorLight = ThemeResolver.getThemeColor(this, R.attr.text_color_ffffff_ffffff);
    }

    /**
     * Returns false when the adapter is not built yet (the exception is swallowed) or the fragment
     * does not implement ReadyCheckable.
     */
    private boolean isCurrentFragmentReady() {
        try {
            Fragment fragment = tabAdapter.findExitFragment(viewPager, indicatorViewPager.getCurrentItem());
            if (fragment instanceof ReadyCheckable) {
                return ((ReadyCheckable) fragment).isReady();
            }
        } catch (Exception ignore) {

        }
        return false;
    }

    private void requestTeamBaseInfo() {
        // Zero or empty id skips the network and shows the empty state with the tab bar hidden.
        if (TextUtils.equals("0", teamId) || TextUtils.isEmpty(teamId)) {
            indicatorView.setVisibility(View.GONE);
            pageStateLayout.showEmpty(getString(R.string.data_empty));
            return;
        }
        // Cancels an in-flight request so only the newest response binds data, for example when
        // retry is tapped twice.
        if (dataCall != null && !dataCall.isCanceled()) {
            dataCall.cancel();
            dataCall = null;
        }

        Map<String, Object> mParams = new HashMap<>();
        mParams.put("id", teamId);

        dataCall = HttpClientProvider.getInstance()
                .newRequest("https://db.sportsdata.example/f/game/lol/team/base")
                .params(mParams)
                .enqueue(new GsonCallback<BaseDataModel<LPLTeamBaseInfoBean>>() {
                    @Override
                    public void onSuccess(int code, BaseDataModel<LPLTeamBaseInfoBean> body) throws Exception {
                        // A response counts only with success status, non-null data and a message
                        // other than the fixed no-data text; anything else shows the empty state.
                        if (body != null && body.getStatus() == BaseDataModel.SUCCESS && !TextUtils.equals(body.getMessage(), "暂无数据") && body.getData() != null) {
                            teamBaseInfo = body.getData();
                            if (!flexibleLayout.isRefreshing()) {
                                flexibleLayout.onLoadComplete();
                            }
                            bindTeamInfo();
                        } else {
                            indicatorView.setVisibility(View.GONE);
                            pageStateLayout.showEmpty(getString(R.string.data_empty));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        indicatorView.setVisibility(View.GONE);
                        pageStateLayout.showFailWithRetry(getString(R.string.load_error),
                                getString(R.string.refresh_retry),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retry reuses the same request path, cancelling nothing
                                        // new because the failed call is already done.
                                        requestTeamBaseInfo();
                                    }
                                });
                    }
                });
    }

    private void bindListeners() {
        appBarLayout.addOnOffsetChangedListener(this);
        backButton.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        toolBar.setOnClickListener(this);
    }

    /**
     * Rebuilds the whole page from teamBaseInfo; teamName stays null when info is missing and is
     * passed to the adapter as is.
     */
    private void bindTeamInfo() {
        tabBean = teamBaseInfo.getTab();
        String teamName = null;
        if (teamBaseInfo.getInfo() != null) {
            teamName = teamBaseInfo.getInfo().getName();
            titleView.setText(teamBaseInfo.getInfo().getName());
            ImageLoader.loadImage(ivTeamLogo, teamBaseInfo.getInfo().getLogo());
        }

        feedbackView.setVisibility(View.VISIBLE);
        indicatorView.setVisibility(View.VISIBLE);
        pageStateLayout.showContent();
        List<TabBean.ListBean> items = tabBean.getList();
        // Runs before the adapter is created, so the header and background update even while tabs
        // are being built.
        updateHeader();
        tabAdapter = new TeamPagerAdapter(getSupportFragmentManager(), items, teamId, 0, teamName);
        // Installs a fresh adapter each time, starting on the tab chosen by findTabIndex.
        indicatorViewPager.setUp(tabAdapter, findTabIndex(items), tabAdapter.getCount());
    }

    /**
     * Returns the first item whose key equals the response's position, else 0; keys [a, b, c] with
     * position b give 1.
     */
    private int findTabIndex(List<TabBean.ListBean> items) {
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(items.get(i).getKey(), tabBean.getPosition())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void updateHeader() {
        // Reloads and stores the background only when the URL differs from the cached one, so an
        // unchanged image is not fetched again; the stored value is what the next opening of this
        // team shows first.
        if (teamBaseInfo.getInfo() != null && !TextUtils.equals(teamBaseInfo.getInfo().getBg_image(), cachedBgImageUrl)) {
            loadBackground(teamBaseInfo.getInfo().getBg_image());
            LocalStorageProvider.getSettings().putAndCommit("lpl_team_" + teamId, teamBaseInfo.getInfo().getBg_image());
        }

        headView.bindData(teamBaseInfo);
    }


    /**
     * Returns the name of the current tab, or "" when no tabs have loaded.
     */
    @Override
    public String initSwipeBack() {
        if (tabBean != null && tabBean.getList() != null && tabBean.getList().size() != 0) {
            return tabBean.getList().get(indicatorViewPager.getCurrentItem()).getName();
        } else {
            return "";
        }
    }


    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == feedbackView) {
            // Feedback needs both info and tabs; any failure while reading the current tab, such
            // as an index outside the list, is silently ignored.
            if (teamBaseInfo != null && teamBaseInfo.getTab() != null && teamBaseInfo.getInfo() != null) {
                try {
                    FeedBackLinkEntity feedBackLink = new FeedBackLinkEntity();
                    feedBackLink.title = teamBaseInfo.getInfo().getName();
                    // Label and link both come from the tab at the pager's current index, so the
                    // feedback refers to the tab being viewed.
                    feedBackLink.label = teamBaseInfo.getTab().getList().get(indicatorViewPager.getCurrentItem()).getName();
                    feedBackLink.link_url = teamBaseInfo.getTab().getList().get(indicatorViewPager.getCurrentItem()).getApi_url();
                    feedBackLink.is_report = false;

                    FeedbackParams params = new FeedbackParams.FeedbackParamsBuilder()
                            .setFeedBackLink(feedBackLink)
                            .setSource("game_team_data_page")
                            .setFrom(getStatisticsCategory())
                            .create();
                    ChatActivity.start(this, params);
                    StatisticsReporter.reportClick(getStatisticsCategory(), "点击反馈", new StatisticsParams().setNewDataAttention(getEventAction(), getStatisticsName()));
                } catch (Exception ignore) {
                }
            }
        } else if (v == toolBar) {
            // Tapping the toolbar re-expands the app bar with animation, which in turn re-enables
            // pull-to-refresh.
            appBarLayout.setExpanded(true, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lpl_team_home);
        teamId = getIntent().getStringExtra("id");
        // The same source string feeds three inherited fields used by statistics and by the parent
        // class.
        from = getIntent().getStringExtra("from");
        referrer = from;
        dataType = from;
        // Has to be read before initView, which loads this URL into the background.
        cachedBgImageUrl = LocalStorageProvider.getSettings().get("lpl_team_" + teamId, "");
        StatusBarHelper.apply(this);
        initView();
        bindListeners();
        // Runs after bindListeners so offset and click handlers are in place before data arrives.
        requestTeamBaseInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Prevents callbacks from binding views of a destroyed activity.
        if (dataCall != null && !dataCall.isCanceled()) {
            dataCall.cancel();
            dataCall = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns null before tabs exist, so key events then go straight to the default handling.
        Fragment currentItemFragment = getCurrentFragment();
        if (currentItemFragment instanceof DataShortVideoFragment) {
            // A short-video tab may consume the key (true stops further handling); otherwise the
            // activity handles it.
            if (((DataShortVideoFragment) currentItemFragment).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Only offset zero counts as expanded; any scroll at all blocks pull-to-refresh.
        isAppBarExpanded = verticalOffset == 0 ? true : false;
        int offset = Math.abs(verticalOffset);
        int scrollRange = appBarLayout.getTotalScrollRange();
        // Ratio of collapse, clamped to 1; offset -150 over a 300px range gives 0.5, fading the
        // title bar to half opacity.
        float percent = offset * 1.0f / scrollRange;
        final float finalPercent = percent > 1 ? 1 : percent;
        try {
            layoutTitle.setAlpha(finalPercent);
            ivToolbarBg.setAlpha(finalPercent);
            updateTitleColor(finalPercent);
        } catch (Exception ignore) {

        }
    }

    /**
     * Above 0.5 the icons switch to the dark colour, at or below to the light one; the status-bar
     * font follows only outside night mode.
     */
    private void updateTitleColor(float percent) {
        if (percent > 0.5 && !isTitleDark) {
            backButton.setColorFilter(titleColorDark);
            feedbackView.setTextColor(titleColorDark);
            if (!AppThemeModeManager.getInstance().isNightMode()) {
                ImmersionBar.with(this).statusBarDarkFont(true).init();
            }
        } else if (percent <= 0.5 && isTitleDark) {
            backButton.setColorFilter(titleColorLight);
            feedbackView.setTextColor(titleColorLight);
            if (!AppThemeModeManager.getInstance().isNightMode()) {
                ImmersionBar.with(this).statusBarDarkFont(false).init();
            }
        }
        // Updated on every call so the next call can detect a crossing in either direction.
        isTitleDark = percent > 0.5 ? true : false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The duration runs from startTime, which onStart sets. The exit event is reported in
        // onStop, while the enter event is reported in onStart.
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.reportPageEvent(getStatisticsCategory(), "退出页面", new StatisticsParams()
                .setDuration(duration)
                .setFrom(dataType)
                .setTid(getEventAction())
                .setType(getStatisticsName())
                .setViewType(getEventLabel()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the start time that onStop uses to compute how long the page was shown.
        startTime = System.currentTimeMillis();
        StatisticsReporter.reportPageEvent(getStatisticsCategory(), "进入页面", new StatisticsParams()
                .setFrom(dataType)
                .setTid(getEventAction())
                .setType(getStatisticsName())
                .setViewType(getEventLabel()));
    }

    @Override
    public String getEventAction() {
        // The team id serves as the event action and as the tid in page events.
        return teamId;
    }

    @Override
    public String getEventLabel() {
        return "电竞战队资料页";
    }


    @Override
    public String getShareTitle() {
        return "英雄联盟";
    }

    /**
     * Looks up the fragment already created for the pager's current index, without creating one.
     */
    public Fragment getCurrentFragment() {
        if (tabAdapter == null) {
            return null;
        }
        return tabAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
    }

    private String getTabNameAt(int index) {
        if (tabBean != null && tabBean.getList() != null && tabBean.getList().size() != 0 && tabBean.getList().size() > index) {
            return tabBean.getList().get(index).getName();
        } else {
            return "";
        }
    }

    @Override
    public String getStatisticsCategory() {
        return "战队资料页";
    }

    @Override
    public String getStatisticsName() {
        return "英雄联盟";
    }

    /**
     * Empty URLs and failed loads both fall back to the default drawable; otherwise the image is
     * loaded asynchronously into the background view.
     */
    private void loadBackground(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            bgImageView.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_lpl));
            return;
        }
        ImageLoader.loadIntoTarget(this, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bgImageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                bgImageView.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_lpl));
            }
        }, imageUrl, ImageLoader.getDefaultSetting());
    }

    /**
     * Matches tabs by display name, not key; the first match wins, its fragment (if already
     * created) is marked data-ready, and the pager jumps there without animation. Returns false
     * when tabs are not built or no name matches.
     */
    public boolean selectTabByName(String targetTabName) {
        if (tabAdapter != null && tabAdapter.getTabs() != null && !tabAdapter.getTabs().isEmpty()) {
            List<TabBean.ListBean> tabs = tabAdapter.getTabs();
            for (int i = 0; i < tabs.size(); i++) {
                if (TextUtils.equals(tabs.get(i).getName(), targetTabName)) {
                    Fragment targetTabFrag = tabAdapter.findExitFragment(this.viewPager, i);
                    if (targetTabFrag instanceof BaseLPLTabFragment) {
                        ((BaseLPLTabFragment) targetTabFrag).setDataReady(true);
                    }
                    indicatorViewPager.setCurrentItem(i, false);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getEventCategory() {
        // No event category is supplied for this page.
        return null;
    }

    public static void start(Context context, String teamId, String from) {
        Intent intent = new Intent(context, LPLTeamHomeActivity.class);
        // A non-Activity context has no task to join, so the new-task flag is needed to start the
        // activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("id", teamId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onFollowClick(boolean isAddMode) {
        // isAddMode picks the follow or unfollow label, reported together with the team id and
        // page label.
        String action = isAddMode ? "点击关注" : "取消关注";
        StatisticsReporter.reportClick(getStatisticsCategory(), action, new StatisticsParams().setNewDataAttention(getEventAction(), getStatisticsName()).setViewType(getEventLabel()));
    }

}
