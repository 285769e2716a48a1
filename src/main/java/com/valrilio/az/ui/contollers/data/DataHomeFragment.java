/*
 * Hosts the data section: a tab strip bound to a ViewPager whose pages come from
 * DataTabPagerAdapter2, plus a search button, a bubble-tip view, an optional themed background and
 * a drag-up bottom popup. onCreateViewLazy inflates the layout, then initViews finds views and
 * wires listeners, then initData builds the adapter, works out theme state and opens any tab named
 * in the arguments, and last the fragment registers with EventBus. Theme state (themeEnabled,
 * bgImageUrl, bgColor, textColor) is filled once in initData and read by loadBackground,
 * applyTheme and updateTabTextColors. Event-bus subscribers switch tabs and tint the backdrop
 * behind the bottom popup. Most methods first ask PatchProxy whether a replacement handles the
 * call and return early if it does.
 */
package com.valrilio.az.ui.contollers.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.az.entries.data.DataResultEntity;
import com.valrilio.az.entries.event.BottomPopScrollEvent;
import com.valrilio.az.entries.event.CollapseBottomPopEvent;
import com.valrilio.az.entries.event.MainJumpEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.main.BaseMainFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.az.ui.views.bottompopupview.SmartDragLayoutContainer;
import com.valrilio.az.ui.views.bottompopupview.colors.ColorEvaluator;
import com.valrilio.az.ui.views.dialog.adapter.DataBubbleTipView;
import com.valrilio.az.ui.views.guide.Guide;
import com.valrilio.az.ui.views.guide.GuideBuilder;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.guide.GuideFactory;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.ui.contollers.data.adapter.DataTabPagerAdapter2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 数据页面
 */
public class DataHomeFragment extends BaseMainFragment implements DataFragment.DataLoadListener, View.OnClickListener {

    /**
     * Passed to every PatchProxy.proxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private DataBubbleTipView bubbleTipView;
    private DataTabPagerAdapter2 adapter;
    private MainActivity mainActivity;
    private ImageButton searchButton;
    /**
     * Read once when the fragment is constructed; true only when video_section_mode equals "1"
     * exactly, and then applyTheme lets a MainActivity host veto theming.
     */
    protected boolean videoSectionMode = TextUtils.equals(ConfigManager.getConfig().all_sections.video_section_mode, "1");

    // 主题相关
    private boolean themeEnabled;
    /**
     * Filled by loadThemeColors; bgImageUrl is set even when color parsing fails, and an empty URL
     * means only bgColor is painted.
     */
    private String bgImageUrl;
    private int bgColor;
    private int textColor;
    /**
     * Night-mode flag seen at the last check; checkThemeChange compares it with
     * AppConstants.isNightMode() to detect a switch.
     */
    private boolean lastThemeMode;

    /**
     * Set by the first non-null onDataLoaded so the data bubble shows at most once per fragment
     * instance.
     */
    private boolean bubbleShown;
    // 底部弹出
    private SmartDragLayoutContainer bottomPopupContainer;
    /**
     * Tinted backdrop over the top of the screen while the bottom popup is dragged; hidden until a
     * BottomPopScrollEvent reports a positive fraction.
     */
    private View halfBgView;
    /**
     * Created on the first positive fraction and reused afterwards.
     */
    private ColorEvaluator bottomPopBgHelper;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6941, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: initData uses indicatorViewPager, bubbleTipView and searchButton, so
        // initViews must run first. Registering last means a sticky MainJumpEvent is delivered to
        // jumpTab only after the adapter exists, and the isRegistered check avoids the exception
        // EventBus throws on a second registration.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_data_home);

        initViews();
        initData();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void checkThemeChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6948, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Rebuilds the adapter when night mode changed since the last check, so tab pages are
        // recreated under the new mode. Example: lastThemeMode false, isNightMode() now true, so
        // the flag becomes true, a new adapter is set and page 0 is selected without animation.
        if (lastThemeMode != AppConstants.isNightMode()) {
            lastThemeMode = AppConstants.isNightMode();

            adapter = new DataTabPagerAdapter2(getChildFragmentManager(), this);
            indicatorViewPager.setAdapter(adapter);
            indicatorViewPager.setCurrentItem(0, false);
        }
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6942, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // mainActivity stays null under any other host, and applyTheme then does nothing.
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }

        showUpdateBubble();
        lastThemeMode = AppConstants.isNightMode();
        // themeEnabled is assigned only here, so every later theming step sees the value from view
        // creation.
        themeEnabled = isThemeReady();

        loadBackground();

        adapter = new DataTabPagerAdapter2(getChildFragmentManager(), this);
        indicatorViewPager.setAdapter(adapter);
        // Keeps every tab page alive offscreen, so switching tabs does not recreate their
        // fragments.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Arguments may name a top tab (bundle_toptab) and a sub-tab (bundle_subtab) to open at
        // start.
        if (getArguments() != null) {
            openPage(getArguments().getString("bundle_subtab"), null, null, getArguments().getString("bundle_toptab"));
        }

        showGuide();
        TabIndicatorStyles.applyLinePagerIndicator(indicatorView, getContext());
    }

    private boolean loadThemeColors() {
        // Returns true only when both colors parse. Color.parseColor throws on an unknown or
        // malformed string, and the catch turns that into false, which leaves themeEnabled off.
        // Example: "#FF2233" parses, "FF2233" without the hash throws. bgColor can be assigned
        // even when textColor then fails.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6954, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        {
            ThemeConfig.ChannelsItemBean data;
            String bgColorStr;
            String textColorStr;
            boolean themeLoaded = false;
            // No null checks here: isThemeReady calls this only after confirming the config,
            // channels and data are non-null.
            data = ThemeResourceCache.getThemeConfig().channels.data;
            bgImageUrl = data.bg;
            bgColorStr = data.bg_color;
            textColorStr = data.text_color;

            try {
                bgColor = Color.parseColor(bgColorStr);
                textColor = Color.parseColor(textColorStr);
                themeLoaded = true;
            } catch (Exception ignored) {
            }

            return themeLoaded;
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // bubbleTipView.bind needs viewPager and indicatorView, so these lookups come first.
        bubbleTipView = (DataBubbleTipView) findViewById(R.id.bubble_tip);
        searchButton = (ImageButton) findViewById(R.id.search_ibt);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.data_indicatorView);
        viewPager = (ViewPager) findViewById(R.id.data_viewPager);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        bubbleTipView.bind(viewPager, indicatorView);

        bottomPopupContainer = (SmartDragLayoutContainer) findViewById(R.id.bottomPopupContainer_full);
        // The popup hosts its content with this fragment's child FragmentManager.
        bottomPopupContainer.setManager(getChildFragmentManager());
        halfBgView = findViewById(R.id.bg_bottom_popup_half);
        halfBgView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6963, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Tapping the backdrop only posts CollapseBottomPopEvent; the fragment does not
                // collapse the popup itself.
                EventBus.getDefault().post(new CollapseBottomPopEvent());
            }
        });

        // Height is 85 dp converted to pixels plus the status bar height, so the backdrop also
        // covers the status bar area.
        halfBgView.getLayoutParams().height = ScreenUtils2.dpToPx(App.getContext(), 85) + ScreenUtils2.getStatusBarHeight(App.getContext());
        halfBgView.setVisibility(View.GONE);
        searchButton.setOnClickListener(this);
    }

    private void showGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6960, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Shows the basketball channel guide only while the ranking-style flag is on and the step1
        // key is still false. Posting to indicatorView with a 50 ms delay runs it on the main
        // thread after the current work, anchored to the tab item view at position 2.
        if (!LocalStorageProvider.settingsStorage().get("guide_data_basketball_revision_step1", false) && FeatureFlags.isBasketballRankingStyleEnabled()) {
            indicatorView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6964, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    Guide dataPostGuide = GuideFactory.basketballChannelGuide(getActivity(), indicatorView.getItemView(2), new GuideBuilder.GuideListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDismiss() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6966, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            // Calls showUpdateBubble again after the guide closes; step1 is
                            // committed by then, so the update bubble now appears.
                            showUpdateBubble();
                        }

                        @Override
                        public void onShown() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6965, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            // Marks step1 done as soon as the guide is displayed, so it is not
                            // shown again even if dismissed at once.
                            LocalStorageProvider.settingsStorage().putAndCommit("guide_data_basketball_revision_step1", true);
                        }
                    });

                    // The factory may return null, in which case no guide is shown.
                    if (dataPostGuide != null) {
                        dataPostGuide.show(getActivity());
                    }
                }
            }, 50);

        }
    }

    private void showUpdateBubble() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6943, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Runs in initData and again from the guide's onDismiss. The bubble is set while its own
        // key is unset, but shown only once step1 is recorded. Example: first run, step1 false, so
        // the bubble is set but not shown; the guide commits step1; on dismiss this runs again and
        // shows the bubble after 50 ms.
        if (FeatureFlags.isBasketballRankingStyleEnabled() && !LocalStorageProvider.settingsStorage().get("guide_data_basketball_revision_update", false)) {
            bubbleTipView.setUpdateBubble(new DataBubbleTipView.BubbleInfo("全新改版", 2, "guide_data_basketball_revision_update"));

            if (LocalStorageProvider.settingsStorage().get("guide_data_basketball_revision_step1", false)) {
                bubbleTipView.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6962, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        bubbleTipView.showUpdateBubble();
                    }
                }, 50);
            }
        }
    }

    private void loadBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6944, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ImageView bgImageView = (ImageView) findViewById(R.id.iv_bg);
        // The tab strip always gets a status-bar-height top margin, themed or not.
        setStatusBarPadding(true);
        // Without a theme the layout's own search icon and background are kept.
        if (themeEnabled) {
            searchButton.setBackgroundColor(0);
            // Prefers a cached themed search icon and falls back to the night-mode search
            // drawable.
            Drawable drawable = ThemeResourceCache.defaultIcons.get("data_search");
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(App.getContext(), R.drawable.nav_ic_search_nor_night);
            }

            searchButton.setImageDrawable(drawable);

            // The color is painted first, so the area is filled before any image is set.
            bgImageView.setBackgroundColor(bgColor);
            if (!TextUtils.isEmpty(bgImageUrl)) {
                ImageLoader.loadImage(getContext(), bgImageView, bgImageUrl, ImageLoader.getDefaultSetting(), false);
            }
        }
    }

    @Override
    public String getPageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6952, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Uses the tab title at the strip's current position; adapter is only set in initData, so
        // this needs the view to have been created.
        return adapter.getTabTitle(indicatorView.getCurrentItem());
    }

    public boolean isThemeReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6953, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        ThemeConfig themeConfig = ThemeResourceCache.getThemeConfig();
        // Short-circuit order guards loadThemeColors, which dereferences channels.data directly;
        // true only when the config exists and both colors parse.
        return themeConfig != null && themeConfig.channels != null && themeConfig.channels.data != null && loadThemeColors();
    }

    public void applyTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6949, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // In video-section mode a MainActivity host can veto theming through accept(this); without
        // a MainActivity the check is skipped.
        if (videoSectionMode) {
            if (mainActivity != null && !mainActivity.accept(this)) {
                return;
            }
        }

        if (mainActivity != null) {
            // Themed: a transparent strip lets the background image show. Unthemed: the status bar
            // is transparent and the strip takes the theme attribute color.
            if (themeEnabled) {
                mainActivity.initImmersionBar();
                indicatorView.setBackgroundColor(0);
            } else {
                mainActivity.setLightTheme(false);
                ImmersionBar.with(mainActivity).statusBarColor(R.color.color_00000000).init();
                indicatorView.setBackgroundColor(ThemeResolver.getThemeColor(mainActivity, R.attr.bg_color_ffffff_252525));
            }
            updateTabTextColors();
        }
    }

    public void updateTabTextColors() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6950, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // For each tab item whose fl_tab view is a TextView, applies the theme text color or the
        // dark default, with the matching indicator tint; other items are left unchanged.
        if (indicatorView != null && indicatorView.getAdapter() != null) {
            for (int i = 0; i < indicatorView.getAdapter().getCount(); ++i) {
                View view = indicatorView.getItemView(i).findViewById(R.id.fl_tab);
                if (view instanceof TextView) {
                    if (themeEnabled) {
                        ((TextView) view).setTextColor(textColor);
                        TabIndicatorStyles.tintPagerIndicatorWhite(indicatorView, getContext());
                    } else {
                        TabIndicatorStyles.applyTextColorDark((TextView) view);
                        TabIndicatorStyles.tintPagerIndicatorPrimary(indicatorView, getContext());
                    }
                }
            }
        }
    }

    public void setStatusBarPadding(boolean on) {
        // The boolean is handed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(on ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 6945, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // true sets a top margin of the status bar height and false clears it; left, right and
        // bottom margins are always reset to 0. The cast needs the strip's layout params to be
        // MarginLayoutParams.
        int padding = on ? ScreenUtils2.getStatusBarHeight((Context) getActivity()) : 0;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams();
        params.setMargins(0, padding, 0, 0);
        indicatorView.setLayoutParams(params);
    }

    /**
     * Sticky, so a MainJumpEvent posted before registration is delivered on registering. Only the
     * child tab is passed, with a null parent tab key.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void jumpTab(MainJumpEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6956, new Class[]{MainJumpEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (event != null && !TextUtils.isEmpty(event.tab)) {
            openPage(event.tab, null, null, null);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6961, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (view == searchButton) {
            // The source label is "数据_" plus the current tab title, used both in the statistics
            // event and as the "from" extra for SearchActivity.
            String from = "数据_" + getPageName();
            StatisticsReporter.trackEvent("顶部导航栏搜索", "点击搜索", (new StatisticsParams()).setFrom(from));
            Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
            intent.putExtra("from", from);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6958, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroyViewLazy();
        // Pairs with the registration in onCreateViewLazy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTabChanged(int i) {
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6947, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Each resume reapplies the status bar and tab styling, then rebuilds the tabs if night
        // mode changed while away.
        super.onResumeLazy();
        applyTheme();
        checkThemeChange();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onSubTabBottomPopScroll(BottomPopScrollEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6957, new Class[]{BottomPopScrollEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Example: fraction 0.3 shows the backdrop with evaluate(0.3) as its color; fraction 0 or
        // below hides it.
        float fraction = event.getFraction();
        if (fraction > 0.0F) {
            halfBgView.setVisibility(View.VISIBLE);
            if (bottomPopBgHelper == null) {
                bottomPopBgHelper = new ColorEvaluator(halfBgView);
            }

            halfBgView.setBackgroundColor(bottomPopBgHelper.evaluate(fraction));
        } else {
            halfBgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openPage(String childTab, String linkType, String linkValue, String parentTab) {
        if (PatchProxy.proxy(new Object[]{childTab, linkType, linkValue, parentTab}, this, changeQuickRedirect, false, 6951, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // No-op before initData builds the adapter. Otherwise it selects the parent tab by key
        // without animation, then asks that page's fragment to select childTab.
        if (adapter != null && indicatorViewPager != null) {
            int position = adapter.indexOfKey(parentTab);
            indicatorViewPager.setCurrentItem(position, false);
            adapter.getFragmentAt(viewPager, position).selectChannel(childTab, null, null, null);
        }
    }

    public void scrollBottomPopTab(int index, String parentTab) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), parentTab}, this, changeQuickRedirect, false, 6959, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Opens the popup on the given parent tab at the given index.
        bottomPopupContainer.showLayout(parentTab, index);
    }

    @Override
    public void onDataLoaded(DataResultEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 6955, new Class[]{DataResultEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null entity does not use up the one-time bubble.
        if (entity != null && !bubbleShown) {
            bubbleShown = true;
            bubbleTipView.showBubble(entity);
        }
    }
}
