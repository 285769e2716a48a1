/*
 * Hosts a tabbed screen. It has four fixed tabs, keyed all, yj, jc and bd, that a pager adapter
 * turns into child pages, under a collapsing app bar whose banner is sized to the screen width.
 * The screen fetches nothing itself: it subscribes to EventBus and, on the main thread, applies
 * the banner URL and VIP data carried by UpsetIndexEvent posts. It meets the DiscussHost contract
 * by switching the collapsing toolbar's scroll flags, and through GuessDisplayInfo it returns the
 * match id and the guess id read from the launching Intent. Resume and pause report page enter and
 * exit events.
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
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.event.UpsetIndexEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessTabPagerAdapter3;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;
import com.valrilio.az.ui.contollers.detail.AppBarOffsetController;
import com.valrilio.az.ui.views.guess.GuessGoToPayEnterView;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 爆冷首页
 */
public class UpsetIndexHomeActivity extends BaseDataActivity implements View.OnClickListener, AppBarOffsetController.DiscussHost, GuessDisplayInfo {

    private ImageButton backButton;

    private ImageView bannerView;

    private GuessGoToPayEnterView vipLayout;

    private AppBarLayout appBarLayout;

    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Created at the end of initView; before that, addAppBarLayoutChangedListener and
     * setDiscussOpen skip it.
     */
    private AppBarOffsetController appBarHelper;

    private String hasLive;
    private String saishiId;

    /**
     * The order of this list sets the page order in the pager.
     */
    private final List<TabBean.ListBean> tabList = new ArrayList<>();

    /**
     * The last banner URL that was loaded, kept so that events repeating the same URL do not
     * reload the image.
     */
    private String bannerUrl;

    private String extraParams;

    public static void start(Context context, String from, String fromSaishiId, String hasLive) {
        Intent intent = new Intent(context, UpsetIndexHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", from);
        intent.putExtra("from_saishi_id", fromSaishiId);
        intent.putExtra("has_live", hasLive);
        // The current guess id is captured at launch time and returned later by getDescription.
        intent.putExtra("extra_params1", GuessUtils.getCurrentGuessId(context));
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upset_index_home);
        if (getIntent() != null) {
            // The same source tag goes into three inherited fields, and trackPageEnter and
            // trackPageExit read from.
            from = dataType = source = getIntent().getStringExtra("from");
            hasLive = getIntent().getStringExtra("has_live");
            saishiId = getIntent().getStringExtra("from_saishi_id");
            extraParams = getIntent().getStringExtra("extra_params1");
        }
        // initTabs must run first, because initView hands tabList to the pager adapter.
        initTabs();
        initView();
        // EventBus throws if an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setListeners();
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
    }

    private void initTabs() {
        TabBean.ListBean bean = new TabBean.ListBean();
        bean.setKey("all");
        bean.setName("全部");
        tabList.add(bean);

        TabBean.ListBean bean1 = new TabBean.ListBean();
        bean1.setKey("yj");
        bean1.setName("一级");
        tabList.add(bean1);

        TabBean.ListBean bean2 = new TabBean.ListBean();
        bean2.setKey("jc");
        bean2.setName(LabelDecoder.getJcTabLabel());
        tabList.add(bean2);

        TabBean.ListBean bean3 = new TabBean.ListBean();
        bean3.setKey("bd");
        bean3.setName(LabelDecoder.getBdTabLabel());
        tabList.add(bean3);
    }

    private void initView() {
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText("抓冷助手");

        bannerView = findViewById(R.id.iv_top_banner);
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        params.width = ScreenUtils2.getScreenWidth();
        // The banner keeps an 8:3 ratio; for example, a 1080-pixel-wide screen gives 1080 * 3 / 8
        // = 405 pixels of height.
        params.height = params.width * 3 / 8;
        bannerView.setLayoutParams(params);

        backButton = findViewById(R.id.ibt_back);
        collapsingToolbar = findViewById(R.id.toolbar_layout);

        appBarLayout = findViewById(R.id.app_bar_layout);
        vipLayout = findViewById(R.id.vip_layout);
        vipLayout.setModel(LabelDecoder.getColdPageName());

        ScrollIndicatorView indicatorView = findViewById(R.id.indicator_view);
        TabIndicatorStyles.applyPrimaryScrollBar(this, indicatorView);

        ViewPager viewPager = findViewById(R.id.view_pager);
        // With four tabs, a limit of 4 is more than the three pages off screen, so every tab's
        // page stays alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);

        IndicatorViewPager vp = new IndicatorViewPager(indicatorView, viewPager);
        vp.setAdapter(new GuessTabPagerAdapter3(getSupportFragmentManager(), tabList));

        appBarHelper = new AppBarOffsetController(appBarLayout);

    }

    /**
     * Lets child views follow the app bar offset; calls made before initView has finished are
     * ignored.
     */
    public void addAppBarLayoutChangedListener(View view) {
        if (appBarHelper != null) {
            appBarHelper.addViewListener(this, view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBannerAndVip(UpsetIndexEvent event) {
        if (event == null) {
            return;
        }
        // The VIP entry is updated only when the event carries VIP data, so banner-only events
        // leave it alone.
        if (vipLayout != null && event.getVip() != null) {
            vipLayout.setUp(this, event.getVip(), "page_cold", saishiId, hasLive);
        }
        String bannerUrl = event.getUrl();
        // The image is reloaded only when the URL is non-empty and differs from the last one
        // loaded; an empty or repeated URL keeps the current image.
        if (TextUtils.equals(this.bannerUrl, bannerUrl) || TextUtils.isEmpty(bannerUrl)) {
        } else {
            this.bannerUrl = bannerUrl;
            ImageLoader.loadImage(bannerView, bannerUrl);
        }
    }

    @Override
    public boolean isDiscussOpen() {
        // The discussion counts as open whenever the toolbar's scroll flags are anything other
        // than NO_SCROLL.
        if (collapsingToolbar == null) {
            return false;
        }
        return ((AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams()).getScrollFlags()
                != AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL;
    }

    @Override
    public void setDiscussOpen(boolean open) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)
                collapsingToolbar.getLayoutParams();
        // The bar is expanded right away, with no animation, before the flags change, so both
        // modes start from a fully shown bar.
        appBarLayout.setExpanded(true, false);
        if (open) {
            // In open mode the bar scrolls with the content and collapses down to the toolbar; in
            // closed mode it stays fixed.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        }
        // The params are set again so that the changed flags take effect.
        collapsingToolbar.setLayoutParams(params);
        if (appBarHelper != null) {
            // Tells the listeners registered through addAppBarLayoutChangedListener about the new
            // mode.
            appBarHelper.dispatchExpanded(open);
        }
    }

    @Override
    public String getDescription() {
        // The description is the guess id that start captured, not a piece of text.
        return extraParams;
    }

    @Override
    public String getDisplayName() {
        // The display name is the match id taken from the Intent.
        return saishiId;
    }

    @Override
    public String initSwipeBack() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPageEnter();
    }

    @Override
    public void onPause() {
        super.onPause();
        trackPageExit();
    }

    /**
     * 收集页面进入
     */
    private void trackPageEnter() {
        // Starts the visit timer and reports the page entry, tagged with the source.
        startTime = System.currentTimeMillis();
        StatisticsReporter.onEvent(LabelDecoder.getColdPageName(), "进入页面",
                new StatisticsParams().setFrom(from));
    }

    /**
     * 收集页面退出
     */
    private void trackPageExit() {
        long endTime = System.currentTimeMillis();
        // The reported duration covers only the time since the latest resume.
        String duration = StatisticsReporter.getDuration(startTime, endTime);
        StatisticsReporter.onEvent(LabelDecoder.getColdPageName(), "退出页面",
                new StatisticsParams().setFrom(from).setDuration(duration));
    }

    /**
     * Public so that other components can refresh the VIP entry; it does nothing until the view is
     * bound.
     */
    public void refreshVipLayout(){
        if(vipLayout!=null){
            vipLayout.refresh();
        }
    }
}
