/*
 * Runs the index-change home screen: a collapsing app bar with a banner and a VIP entry view above
 * a four-tab pager. onCreate fills the tab list before building views, then registers on the
 * default EventBus so setBannerAndVip can update the banner and VIP view from posted events. Child
 * fragments call back through addAppBarLayoutChangedListener and refreshVipLayout. The DiscussHost
 * methods switch the app bar between collapsible and pinned by rewriting the toolbar's scroll
 * flags. Enter and exit analytics are paired across onResume and onPause.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.event.UpsetIndexEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessTabPagerAdapter;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.detail.AppBarOffsetController;
import com.valrilio.az.ui.views.guess.GuessGoToPayEnterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 指数异动主页
 */
public class ChangeIndexHomeActivity extends BaseDataActivity implements View.OnClickListener, AppBarOffsetController.DiscussHost {
    /**
     * Tab descriptors in display order, filled once by initTabs; initTabs must run before initView
     * so this list already holds all four entries when it is handed to the pager adapter.
     */
    private final List<TabBean.ListBean> tabList = new ArrayList<>();

    private ImageView topBannerView;
    private ImageButton backButton;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private GuessGoToPayEnterView vipLayout;

    private AppBarOffsetController appBarHelper;

    /**
     * Last banner URL loaded, compared in setBannerAndVip so a repeated URL does not reload the
     * image.
     */
    private String bannerUrl;


    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added only then; the "from" extra is read back in onCreate.
     */
    public static void start(Context activity, String type) {
        Intent intent = new Intent(activity, ChangeIndexHomeActivity.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", type);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upset_index_home);
        // The one "from" extra feeds three inherited fields: the analytics source, the referrer
        // and the data type.
        from = getIntent().getStringExtra("from");
        referrer = from;
        dataType = from;
        initTabs();
        initView();
        // The guard avoids EventBus rejecting a second registration of the same subscriber; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindListeners();
    }

    @Override
    public String initSwipeBack() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the timing begun by reportPageEnter in onResume, so each pause reports the time
        // since the last resume.
        reportPageExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageEnter();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(LabelDecoder.getTitlePrefix() + "异动");
        topBannerView = findViewById(R.id.iv_top_banner);
        int width = ScreenUtils2.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = topBannerView.getLayoutParams();
        layoutParams.width = width;
        // Keeps the banner at 8:3 of the screen width, e.g. 1080 px wide gives 1080 * 3 / 8 = 405
        // px tall; integer division drops any remainder.
        layoutParams.height = width * 3 / 8;
        topBannerView.setLayoutParams(layoutParams);
        backButton = findViewById(R.id.ibt_back);
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        appBarLayout = findViewById(R.id.app_bar_layout);
        vipLayout = findViewById(R.id.vip_layout);
        vipLayout.setModel(LabelDecoder.getTitlePrefix() + "异动");
        ScrollIndicatorView scrollIndicatorView = findViewById(R.id.indicator_view);
        TabIndicatorStyles.applyPrimaryScrollBar(this, scrollIndicatorView);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // With four tabs, a limit of 4 keeps every tab's page alive while any other tab is shown.
        viewPager.setOffscreenPageLimit(4);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new GuessTabPagerAdapter(getSupportFragmentManager(), tabList));
        appBarHelper = new AppBarOffsetController(appBarLayout);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
    }

    private void initTabs() {
        TabBean.ListBean all = new TabBean.ListBean();
        all.setKey("all");
        all.setName("全部");
        TabBean.ListBean spf = new TabBean.ListBean();
        spf.setKey("spf");
        spf.setName("胜平负");
        TabBean.ListBean rq = new TabBean.ListBean();
        rq.setKey("rq");
        rq.setName("让球");
        TabBean.ListBean dx = new TabBean.ListBean();
        dx.setKey("dx");
        dx.setName(LabelDecoder.getDxTabName());
        tabList.add(all);
        tabList.add(spf);
        tabList.add(rq);
        tabList.add(dx);
    }


    /**
     * Delivered on the main thread, so the view updates below run on the UI thread whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBannerAndVip(UpsetIndexEvent event) {
        if (event == null) {
            return;
        }
        // The VIP view is only set up when the event carries VIP data; an event with just a URL
        // leaves it unchanged.
        if (vipLayout != null && event.getVip() != null) {
            vipLayout.setUp(this, event.getVip(), "page_odds");
        }
        String s = event.getUrl();
        // Reloads only for a non-empty URL that differs from the last one, so a null or empty URL
        // never clears the current banner.
        if (!TextUtils.equals(bannerUrl, s) && !TextUtils.isEmpty(s)) {
            bannerUrl = s;
            ImageLoader.loadImage(topBannerView, bannerUrl);
        }
    }

    /**
     * Called by list fragments when a hidden item is tapped; forwards to the VIP view's pay flow.
     */
    public void refreshVipLayout() {
        if (vipLayout != null) {
            vipLayout.goToPay();
        }
    }

    /**
     * Lets a fragment's scrolling view follow the app bar offset; ignored if initView has not yet
     * created the helper.
     */
    public void addAppBarLayoutChangedListener(View listenerView) {
        if (appBarHelper != null) {
            appBarHelper.addViewListener(this, listenerView);
        }
    }

    @Override
    public boolean isDiscussOpen() {
        // Non-zero scroll flags mean the toolbar currently collapses with scrolling, which this
        // host treats as open.
        return collapsingToolbar != null && ((AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams()).getScrollFlags() != 0;
    }

    @Override
    public void setDiscussOpen(boolean isOpen) {
        AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // Expands the bar at once, without animation, before the flags change, so it is fully
        // expanded whichever flags follow.
        appBarLayout.setExpanded(true,false);
        // Open lets the toolbar scroll away until collapsed; closed sets flags to 0, which fixes
        // it in place.
        if (isOpen) {
            appBarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            appBarLayoutParams.setScrollFlags(0);
        }
        // Reassigning the layout params makes the app bar pick up the new scroll flags.
        collapsingToolbar.setLayoutParams(appBarLayoutParams);
        if (appBarHelper != null) {
            appBarHelper.dispatchExpanded(isOpen);
        }
    }

    private void reportPageEnter() {
        startTime = System.currentTimeMillis();
        Analytics.reporter.reportPage(LabelDecoder.getTitlePrefix() + "异动", "进入页面", new StatisticsParams().setFrom(from));
    }

    private void reportPageExit() {
        long endTime = System.currentTimeMillis();
        String durationStr = Analytics.reporter.calcDuration(startTime, endTime);
        Analytics.reporter.reportPage(LabelDecoder.getTitlePrefix() + "异动", "退出页面", new StatisticsParams().setFrom(from).setDuration(durationStr));
    }
}
