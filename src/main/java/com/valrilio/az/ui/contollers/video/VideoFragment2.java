/*
 * Runs the video channel screen: a row of section tabs over a pager with one child fragment per
 * section. loadData reads the user's sections through SectionDao and the config, hands the
 * resulting list to ChannelPagerAdapter, and wires the tab, red-dot and selection listeners around
 * an IndicatorViewPager. It relies on bindViews having run first to find the views. Key presses,
 * activity results, share actions and status changes go to the fragment on the current page. On
 * EventBus events and orientation changes the pager moves into the main activity's video layout
 * for portrait full screen, and the top bar opens search, a section editor and an upload flow that
 * requests a signed page URL.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.SectionDao;
import com.valrilio.az.biz.db.tables.SectionCustiom;
import com.valrilio.az.entries.config.BubbleTipBean;
import com.valrilio.az.entries.config.section.SectionApiItem;
import com.valrilio.az.entries.config.section.SectionItemLabel;
import com.valrilio.az.entries.event.ShortVideoPortraitEnterFullEvent;
import com.valrilio.az.entries.event.ShortVideoPortraitExitFullEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.SectionPopWindow;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.live.IndicatorRedDotController;
import com.valrilio.az.ui.contollers.live.IndicatorSelectionTracker;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.MainTabFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsActivity;
import com.valrilio.az.ui.contollers.search.SearchActivity;
import com.valrilio.az.ui.views.LabelView;
import com.valrilio.az.ui.views.ScrollerMenuView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dialog.BubbleTipPopup;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.az.utils.guide.GuideSequence;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment2 extends MainTabFragment
        implements FragmentPredicate, IndicatorSelectionTracker.SelectionCallback, DiscussShareListener {
    /**
     * Every method first calls PatchProxy.proxy with this redirect. When the returned result's
     * isSupported is true, the method returns that result, or just returns, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key under which SectionDao reads and saves this channel's sections. The same key goes to
     * LabelView.setSrc and SectionPopWindow.
     */
    private static String channelType = "video";
    private IndicatorViewPager indicatorViewPager;
    private ChannelPagerAdapter pagerAdapter;
    private IndicatorRedDotController liveNotifier;
    /**
     * The list the adapter shows. setSectionLabels stores this same reference, so whenever the
     * field is reassigned it is handed to the adapter again.
     */
    List<SectionCustiom> displaySections = new ArrayList<>();
    /**
     * Full result of SectionDao.querySections; displaySections is derived from it.
     */
    List<SectionCustiom> customSections = new ArrayList<>();
    private SectionDao sectionDao;
    /**
     * Created by ChannelPagerAdapter.getViewForTab when a configured tip matches a tab. It is
     * dismissed on pause, on refresh, on indicator scroll and when its tab is entered.
     */
    private BubbleTipPopup bubbleDialog;
    private SectionPopWindow sectionPopWindow;
    private GuideSequence loadingHelper;
    private MainActivity mainActivity;
    private View menuView, uploadView;
    private ImageButton searchButton;
    private ScrollerMenuView moreMenuView;
    private ImageView moreView;
    /**
     * Label of the tab to open once the pager exists. It is filled from the "bundle_subtab"
     * argument or by openPage before loadData runs, and read by loadData.
     */
    private String pendingSubTab;
    private SViewPager viewPager;
    private FrameLayout viewPagerRoot;
    private ScrollIndicatorView indicatorView;
    /**
     * Set when the section editor opens, so the dismiss listener can report how long the editor
     * stayed open.
     */
    private long enterTimeMillis;
    private String subTitle;
    private String pageTitle;

    @Override
    public String getPageName() {
        // Returns the label of the current tab, which is "" until loadData has built the adapter
        // and indicator pager.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27835, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getCurrentChannelLabel();
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27817, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        // SectionDao needs an application context, so it is created here rather than in a field
        // initializer.
        sectionDao = new SectionDao(getApplicationContext());
        SectionItemLabel videoSection = ConfigManager.getConfig().all_sections.sections.labels.video;
        // Without a configured video section nothing below runs, and the adapter, indicator pager
        // and red-dot controller stay unset.
        if (videoSection == null) {
            return;
        }

        // customSections holds what querySections returns for this channel. getDisplaySections
        // then derives the shown tabs from it.
        customSections = sectionDao.querySections(channelType, videoSection);
        displaySections = sectionDao.getDisplaySections(customSections);

        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        liveNotifier = new IndicatorRedDotController(2);
        IndicatorSelectionTracker selectionTracker = new IndicatorSelectionTracker(this);

        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        pagerAdapter.setSectionLabels(displaySections);
        indicatorViewPager.setAdapter(pagerAdapter);

        // bindIndicator merges the page-change listener with the tracker-wrapped listener into one
        // delegating listener. That one listener serves both page changes and item selection.
        IndicatorRedDotController.DelegatingIndicatorListener delegatingListener =
                liveNotifier.bindIndicator(
                        indicatorView,
                        indicatorPageChangeListener,
                        selectionTracker.wrapListener(null));

        indicatorViewPager.setOnIndicatorPageChangeListener(delegatingListener);
        indicatorViewPager.setOnIndicatorItemSelectedListener(delegatingListener);

        indicatorView.setOnScrollChangedListener(scrollChangedListener);
        menuView.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        uploadView.setOnClickListener(clickListener);
        moreView.setOnClickListener(clickListener);
        uploadView.setOnClickListener(clickListener);

        // No saved sections for "video" counts as a first visit, and only then is the config's
        // default_p used.
        List<SectionCustiom> savedSections = sectionDao.querySavedSections(channelType);
        boolean isFirstTime = savedSections.isEmpty();

        // Example: first visit with default_p 2 gives position 2. A returning user gets 0, unless
        // the "setting_boolean_video" flag selects the "录像" tab.
        int targetPosition = getDefaultPosition(isFirstTime, videoSection.default_p);
        // A pending sub-tab overrides the default. indexOfLabel falls back to 0 when that label is
        // not among the tabs.
        if (!TextUtils.isEmpty(pendingSubTab)) {
            targetPosition = pagerAdapter.indexOfLabel(pendingSubTab);
            indicatorViewPager.setCurrentItem(targetPosition, false);
        } else {
            indicatorViewPager.setCurrentItem(targetPosition, false);
        }

        // The red-dot controller and the selection tracker are given the starting index directly,
        // so their state matches the tab shown first.
        liveNotifier.onPageSelected(targetPosition);
        selectionTracker.setSelectedIndex(targetPosition);
        // Keeps up to four pages on each side of the current one alive, so nearby video pages are
        // not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(4);

        // Marks the first tab's fl_tab view selected. Later switches are handled by
        // indicatorPageChangeListener.
        if (indicatorView != null && indicatorView.getItemView(indicatorView.getCurrentItem()) != null) {
            View tabView = indicatorView.getItemView(indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
            if (tabView != null) {
                tabView.setSelected(true);
            }
        }

        updateRecommendTab();
    }

    @Override
    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27813, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The overridden setContentView inflates this layout with the theme_night style.
        setContentView(R.layout.fragment_video3);

        // A sub-tab already set through openPage wins over the argument. getArguments() must be
        // non-null here.
        if (TextUtils.isEmpty(pendingSubTab)) {
            pendingSubTab = getArguments().getString("bundle_subtab");
        }

        // EventBus throws when the same subscriber is registered twice, so the check matters if
        // the view is bound again. onDestroyViewLazy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImageView ivBg = (ImageView) findViewById(R.id.iv_bg);
        viewPagerRoot = (FrameLayout) findViewById(R.id.fl_viewpager_root);

        // The top bar is pushed below the status bar, and the background image covers 44dp plus
        // the status bar plus one pixel. Example: a 72px status bar at density 3 gives 132 + 72 +
        // 1 = 205px.
        int statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) getActivity());
        LinearLayout llTop = (LinearLayout) findViewById(R.id.ll_top);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llTop.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        llTop.setLayoutParams(lp);

        ViewGroup.LayoutParams params = ivBg.getLayoutParams();
        params.height = ScreenUtils2.dip2px(App.getContext(), 44) + statusBarHeight + 1;
        ivBg.setLayoutParams(params);


        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        menuView = findViewById(R.id.menu_view);
        searchButton = (ImageButton) findViewById(R.id.search_ibt);
        uploadView = findViewById(R.id.video_uploac);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        // 没有大于屏幕的item不滚动
        indicatorView.setSplitAuto(true);
        moreMenuView = (ScrollerMenuView) findViewById(R.id.layout_more);
        // The more button is taken from the menu view before that menu is hidden. loadData still
        // gives it a click listener.
        moreView = moreMenuView.getMoreView();
        // 隐藏编辑按钮
        moreMenuView.setVisibility(View.GONE);
        viewPager = (SViewPager) findViewById(R.id.viewpager);
        viewPager.setCanScroll(true);
        // Tapping the app title reports a statistics event and opens LikeSportsActivity, tagged
        // with where it came from.
        findViewById(R.id.iv_app_title).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27841, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                StatisticsReporter.reportEvent("顶部导航栏", "点击顶部名称", new StatisticsParams(null, "视频频道", null));

                Intent intent = new Intent(getApplicationContext(), LikeSportsActivity.class);
                intent.putExtra("extra_from", "顶部导航栏");
                startActivity(intent);
            }
        });
        // Created here but not used by the code shown below.
        loadingHelper = new GuideSequence(getActivity());
        TabIndicatorStyles.applyStyle(indicatorView, getContext());
    }


    @Override
    public void refreshSections() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27818, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // A tip anchored to a tab would outlive the tabs that are about to be rebuilt, so it is
        // dismissed first.
        if (bubbleDialog != null) {
            bubbleDialog.dismiss();
        }
        // When a portrait short video is on screen in landscape, the activity is forced back to
        // portrait and the pager returns to its own root before the tabs change.
        if (isPortraitShortVideoShowing() && mainActivity != null && ScreenUtils2.isLandscape(mainActivity)) {
            mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setFullScreen(false);
        }
        SectionItemLabel videoSection = ConfigManager.getConfig().all_sections.sections.labels.video;
        // displaySections is cleared and then replaced by a fresh list. The adapter is handed the
        // new list and set again so the tabs and pages rebuild.
        displaySections.clear();
        customSections = sectionDao.querySections(channelType, videoSection);
        displaySections = sectionDao.getDisplaySections(customSections);
        pagerAdapter.setSectionLabels(displaySections);
        indicatorViewPager.setAdapter(pagerAdapter);
        // Passing true always uses the config's default_p here (or the "录像" tab when that setting
        // is on), whatever the user saved, and the switch is animated.
        int currentItem = getDefaultPosition(true, videoSection.default_p);
        indicatorViewPager.setCurrentItem(currentItem, true);
        viewPager.setOffscreenPageLimit(4);
    }

    public void applyTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27830, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Returns early when the main activity does not accept this fragment.
        if (mainActivity != null && !mainActivity.accept(this)) {
            return;
        }

        indicatorView.setBackgroundColor(Color.TRANSPARENT);
        moreMenuView.setTheme(true);
        mainActivity.initImmersionBar();
    }


    public Fragment getCurrentFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27834, new Class[0],
                Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Returns the child fragment of the current page. This can be null when that page's
        // fragment has not been created yet.
        return pagerAdapter.findExitFragment(viewPager, viewPager.getCurrentItem());
    }

    public String getCurrentChannelLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27833, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Falls back to "" before loadData has run. getLabelAt also returns "" for an index
        // outside the list.
        if (pagerAdapter != null && indicatorViewPager != null) {
            return pagerAdapter.getLabelAt(indicatorViewPager.getCurrentItem());
        }
        return "";
    }

    /**
     * Delivered on the main thread because setFullScreen moves views. It only acts while a
     * portrait short video page is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterFull(ShortVideoPortraitEnterFullEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27836, new Class[]{ShortVideoPortraitEnterFullEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        setFullScreen(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitFull(ShortVideoPortraitExitFullEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27837, new Class[]{ShortVideoPortraitExitFullEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        setFullScreen(false);
    }


    /**
     * 上传
     */
    private void requestUploadSign() {
        // Sends a signed POST request. The response either opens a WebActivity with the returned
        // URL or shows a toast.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27829, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Server time is converted from milliseconds to seconds. The value is sent as "t", and the
        // string returned for it goes out as "sign".
        long time = ConfigManager.getServerTime();
        time = time / 1000;
        String KK = Zhibo8Utils.a(getActivity(), time);
        HttpClientProvider
                .newCallBuilder()
                .url("https://api.videoapp.example/application/video/?_url=/getSign").post()
                .addParam("t", time + "")
                .addParam("sign", KK)
                .addParam("get", "auth")
                .enqueue(new StringBodyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, String body) throws Exception {
                        if (PatchProxy.proxy(new Object[]{statusCode, body}, this, changeQuickRedirect, false, 27850, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            // Outcomes: status "success" with a non-empty data.url opens that URL
                            // in WebActivity. "success" without a url shows a no-permission toast.
                            // Any other status shows the server's "mesg". Any exception, such as a
                            // missing data object, shows the network toast.
                            String status = JsonUtils.parseJsonObject(body).getString("status");
                            JSONObject data = JsonUtils.parseJsonObject(body).getJSONObject("data");
                            data.getString("act");
                            if (TextUtils.equals(status, "success")) {
                                String url = data.getString("url");
                                if (!TextUtils.isEmpty(url)) {
                                    WebParameter parameter = new WebParameter();
                                    parameter.setUrl(url);
                                    Intent intent = new Intent(getContext(), WebActivity.class);
                                    intent.putExtra("web_parameter", parameter);
                                    startActivity(intent);
                                } else {
                                    // The response can arrive after the fragment has left its
                                    // activity, so every toast checks getActivity() first.
                                    if (getActivity() != null)
                                        ToastUtils.showToast(getActivity(), "暂无权限");
                                }

                            } else {
                                if (getActivity() != null)
                                    ToastUtils.showToast(getActivity(),
                                            JsonUtils.parseJsonObject(body).getString("mesg"));
                            }
                        } catch (Exception e) {
                            if (getActivity() != null)
                                ToastUtils.showToast(getActivity(),
                                        "网络不给力，请检查网络设置");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {

                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27851, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // A transport failure gets the same network toast as a response that
                        // cannot be parsed.
                        if (getActivity() != null)
                            ToastUtils.showToast(getActivity(),
                                    "网络不给力，请检查网络设置");
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 27821, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // After the default handling, the result is passed on only when the current page is a
        // ShortVideoFragment. Other page types get nothing from here.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment f = pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
        if (f instanceof ShortVideoFragment) {
            ((ShortVideoFragment) f).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 27839, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onConfigurationChanged(newConfig);
        // Landscape moves the pager to full screen and portrait moves it back. setFullScreen
        // ignores both unless a portrait short video page is showing.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }


    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27814, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroyViewLazy();
        // Ends the EventBus registration made in bindViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 27820,
                new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A ShortVideoFragment decides the result itself. A ShortVideoPortraitFragment in
        // landscape handles the key, the activity returns to portrait and the event is consumed,
        // whatever the key code. Every other case falls through to super.
        Fragment f = pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
        if (f instanceof ShortVideoFragment) {
            return ((ShortVideoFragment) f).onKeyDown(keyCode, event);
        } else if (f instanceof ShortVideoPortraitFragment) {
            if (mainActivity != null && ScreenUtils2.isLandscape(mainActivity)) {
                ((ShortVideoPortraitFragment) f).handleKeyDown(keyCode, event);
                mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27823, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        // Closes the tip so it does not stay over other tabs. The bars are recoloured using the
        // saved night-mode flag.
        if (bubbleDialog != null) {
            bubbleDialog.dismiss();
        }
        mainActivity.adjustStatusBarNavigationBarColor(
                AppThemeModeManager.getInstance().isNightModeSaved(),
                R.color.color_ffffff,
                R.color.color_18171f);
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27822, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Reopens the tip if it still needs showing. The first argument is fixed to true instead
        // of the saved flag used in onPauseLazy, and then applyTheme runs.
        if (bubbleDialog != null) {
            bubbleDialog.showIfNeeded();
        }
        mainActivity.adjustStatusBarNavigationBarColor(
                true,
                R.color.color_ffffff,
                R.color.color_18171f);
        applyTheme();
    }

    @Override
    public void onShareDiscussImg(String id, String category, String imgUrl, boolean fromList) {
        if (PatchProxy.proxy(new Object[]{id, category, imgUrl, Byte.valueOf(fromList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27831, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Share actions are forwarded only to a portrait short video page. On any other page they
        // are dropped.
        Fragment f = pagerAdapter.findExitFragment(viewPager, viewPager.getCurrentItem());
        if (f instanceof ShortVideoPortraitFragment) {
            ((ShortVideoPortraitFragment) f).onShareDiscussImg(id, category, imgUrl, fromList);
        }
    }

    @Override
    public void onShareDiscussVideo(Object item, VideoItemInfo playingVideo) {
        if (PatchProxy.proxy(new Object[]{item, playingVideo}, this, changeQuickRedirect, false, 27832, new Class[]{Object.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same forwarding rule as onShareDiscussImg: only a ShortVideoPortraitFragment on the
        // current page receives the call.
        Fragment f = pagerAdapter.findExitFragment(viewPager, viewPager.getCurrentItem());
        if (f instanceof ShortVideoPortraitFragment) {
            ((ShortVideoPortraitFragment) f).onShareDiscussVideo(item, playingVideo);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (PatchProxy.proxy(new Object[]{layoutResID}, this, changeQuickRedirect, false, 27815, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The inherited inflater field is replaced by a clone bound to theme_night before the
        // layout is inflated. The clone stays in that field for later inflations.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.theme_night);
        inflater = inflater.cloneInContext(contextThemeWrapper);
        super.setContentView(layoutResID);
    }

    @Override
    public boolean accept(Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 27825,
                new Class[]{Fragment.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when the given fragment is the one on the current page. It is false before the
        // adapter and pager exist.
        return pagerAdapter != null && viewPager != null && pagerAdapter.findExitFragment(viewPager, viewPager.getCurrentItem()) == fragment;
    }

    @Override
    public void onStatusChanged(int status) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, false, 27819, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the status to the current page when that page implements TabScrollable.
        Fragment f = pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
        if (f instanceof TabScrollable) {
            ((TabScrollable) f).scrollToTopAndRefresh(status);
        }
    }

    private boolean isPortraitShortVideoShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27840, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks through MainActivity that this video tab is the fragment shown and that its
        // current page is a portrait short video. Without a MainActivity it returns false.
        if (mainActivity != null) {
            Fragment f = mainActivity.getCurrentFragment();
            if (f instanceof VideoFragment2) {
                Fragment e = ((VideoFragment2) f).getCurrentFragment();
                return e instanceof ShortVideoPortraitFragment;
            }
        }
        return false;
    }


    public void setShortVideoFullScreen(boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27828, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only sets the auto-play suppression flag of a ShortVideoFragment page. The more-button
        // handler turns it on while the section editor is shown and off when it closes.
        Fragment f = pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
        if (f instanceof ShortVideoFragment) {
            ((ShortVideoFragment) f).setSuppressAutoPlay(isFullScreen);
        }
    }


    @Override
    public void onTabChanged(int page) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(page)}, this, changeQuickRedirect, false, 27826, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Page indexes outside 0..count-1 are ignored. Valid ones switch with animation.
        if (viewPager != null && pagerAdapter != null && page >= 0 && page < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(page, true);
        }
    }

    private int getDefaultPosition(boolean onlyNotConfigureUser, int defaultPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(onlyNotConfigureUser ? (byte) 1 : (byte) 0), Integer.valueOf(defaultPosition)}, this, changeQuickRedirect, false, 27824, new Class[]{Boolean.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // When "setting_boolean_video" is true and the adapter exists, the "录像" tab wins. Example:
        // tabs ["推荐","热门","录像"] give 2, and 0 when no such tab exists.
        boolean isPipickVideoShown = LocalStorageProvider.settingsStorage().get("setting_boolean_video", false);
        if (isPipickVideoShown && pagerAdapter != null) {
            return pagerAdapter.indexOfLabel("录像");
        }
        // Otherwise the config default is used only for a user with no saved sections. Example:
        // (true, 3) gives 3 and (false, 3) gives 0.
        return onlyNotConfigureUser ? defaultPosition : 0;
    }

    // Moves the pager into the activity's video layout while the portrait short video is full screen
    private void setFullScreen(boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27838, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Nothing happens unless a portrait short video page is showing, so leaving full
            // screen from another page is also skipped.
            if (isPortraitShortVideoShowing()) {
                if (isFullScreen) {
                    // A view that still has a parent cannot be added to another one, so the pager
                    // is removed from its root before it joins the activity's video layout.
                    // Swiping is turned off so the full-screen video cannot be paged away, and the
                    // system bars are hidden.
                    mainActivity.getVideoLayout().removeAllViews();
                    viewPagerRoot.removeView(viewPager);
                    mainActivity.getVideoLayout().addView(viewPager);
                    viewPager.setCanScroll(false);
                    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
                } else {
                    // Clearing the video layout detaches the pager, which makes it free to be
                    // added back to its root. Swiping and the system bars are then restored.
                    mainActivity.getVideoLayout().removeAllViews();
                    viewPagerRoot.addView(viewPager);
                    viewPager.setCanScroll(true);
                    ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init();
                }
            }
        } catch (Exception e) {
        }
    }


    ScrollerMenuView.MenuMoveListener moreMenuListener = new ScrollerMenuView.MenuMoveListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onMenuScrolled() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27842, new Class[0],
                    Void.TYPE).isSupported) {
                return;
            }

            // Reports a statistics event each time the top menu is scrolled.
            StatisticsReporter.reportEvent("顶部导航栏", "滑动导航栏", new StatisticsParams(null, "视频频道", null));
        }
    };

    IndicatorViewPager.OnIndicatorPageChangeListener indicatorPageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            if (PatchProxy.proxy(new Object[]{preItem, Integer.valueOf(currentItem)}, this, changeQuickRedirect, false, 27849, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // displaySections is the same list the adapter shows, so currentItem indexes it
            // directly.
            SectionCustiom item = displaySections.get(currentItem);
            BubbleTipBean tip = ConfigManager.getConfig().all_sections.sections.labels.video.tip.getBubbleTip();
            // Entering the tab that carries the configured tip closes the tip through
            // saveVersionAndDismiss. getViewForTab shows a tip only while the stored
            // "bubble_video_version" differs from the tip's version.
            if (tip != null && TextUtils.equals(tip.getLabel(), item.getLabel()) && bubbleDialog != null) {
                bubbleDialog.saveVersionAndDismiss();
            }

            // A preItem of -1 means there was no previous tab. Otherwise the old fl_tab is
            // deselected before the new one is selected.
            if (preItem != -1 && indicatorView != null && indicatorView.getItemView(preItem) != null) {
                View tabView = indicatorView.getItemView(preItem).findViewById(R.id.fl_tab);
                if (tabView != null) {
                    tabView.setSelected(false);
                }
            }

            if (indicatorView != null && indicatorView.getItemView(indicatorView.getCurrentItem()) != null) {
                View tabView = indicatorView.getItemView(indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
                if (tabView != null) {
                    tabView.setSelected(true);
                }
            }

            updateRecommendTab();
        }
    };

    SectionPopWindow.EmptyPopDismissListener sectionPopDismissListener = new SectionPopWindow.EmptyPopDismissListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(boolean btnClick, List<SectionCustiom> customs, boolean isChanged) {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(btnClick ? (byte) 1 : (byte) 0), customs, Byte.valueOf(isChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27844, new Class[]{Boolean.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Joins the returned labels with commas for the report. Example: ["推荐","热门"] becomes
            // "推荐,热门", and null gives "".
            StringBuffer sb = new StringBuffer();
            if (customs != null) {
                int i = 0;
                while (i < customs.size()) {
                    sb.append(customs.get(i).getLabel());
                    if (i != customs.size() - 1) {
                        sb.append(",");
                    }
                    i++;
                }
            }

            long time = System.currentTimeMillis();
            String way = btnClick ? "按钮" : "手势";
            // The time range runs from enterTimeMillis, set when the editor opened, to now. The
            // report also says whether a button or a gesture closed the editor and whether
            // anything changed.
            String timeRange = StatisticsReporter.formatTimeRange(enterTimeMillis, time);
            String changeState = isChanged ? "已修改" : "未修改";
            StatisticsReporter.reportPageEvent("顶部导航栏", "退出自定义频道页面", new StatisticsParams()
                    .setPopChannelData("视频频道",
                            sb.toString(),
                            way,
                            timeRange,
                            changeState));
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27845, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v == menuView) {
                openMenuActivity("视频频道");
            } else if (v == searchButton) {
                String from = null;
                // The search source is "视频_" plus the current tab's label. Example: on "热门" it is
                // "视频_热门". It stays null when there are no sections.
                if (displaySections != null && displaySections.size() > 0) {
                    from = "视频_" + pagerAdapter.sectionLabels.get(indicatorView.getCurrentItem()).getLabel();
                }
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                StatisticsReporter.reportEvent("顶部导航栏搜索", "点击搜索", new StatisticsParams().setFrom(from));

                intent.putExtra("tab_index", 3);
                intent.putExtra("from", from);
                startActivity(intent);

            } else if (v == moreView) {
                // Opens the section editor in a bottom popup. It is given the shown and full
                // section lists, the count of unmovable sections, the init list and the current
                // tab, and it reports edits, selections and dismissal through the listeners below.
                enterTimeMillis = System.currentTimeMillis();
                StatisticsReporter.reportPageEvent("顶部导航栏", "进入自定义频道页面", new StatisticsParams().setFrom("视频频道"));
                StatisticsReporter.reportEvent("顶部导航栏", "点击频道排序", new StatisticsParams(null, "视频频道", null));
                EventTracker.onEvent(getContext(), "click_video_topmenu");
                SectionItemLabel videoSection = ConfigManager.getConfig().all_sections.sections.labels.video;
                sectionPopWindow = new SectionPopWindow(getActivity(), channelType, displaySections, customSections, videoSection.unmovable.size(), videoSection.init);
                sectionPopWindow.setSectionCustiomListener(sectionCustiomListener);
                sectionPopWindow.setCheckedPostion(indicatorView.getCurrentItem());
                sectionPopWindow.setOnClickDataListener(sectionClickDataListener);
                sectionPopWindow.setOnPopDismissListener(sectionPopDismissListener);

                BottomPopup.with(getActivity())
                        .setPopupView(sectionPopWindow)
                        .setPopupListener(new BottomPopup.PopupListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {

                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27846, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }

                                VideoFragment2.this.setShortVideoFullScreen(false);
                            }
                        }).show();

                // Auto-play of a ShortVideoFragment page is suppressed while the editor is open.
                // The popup's onDismiss turns it back on.
                VideoFragment2.this.setShortVideoFullScreen(true);
            } else if (v == uploadView) {
                StatisticsReporter.reportEvent("顶部导航栏", "点击视频上传", null);
                // A user without an auth cookie gets the account dialog instead of the upload
                // request.
                if (!ConfigManager.hasAuthCookie()) {
                    AccountDialogActivity.open(getApplicationContext(), "顶部导航栏");
                } else {
                    requestUploadSign();
                }
            }
        }
    };

    SectionPopWindow.OnLabelSelectedListener sectionClickDataListener = new SectionPopWindow.OnLabelSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLabelSelected(String sectionLabel) {

            if (PatchProxy.proxy(new Object[]{sectionLabel}, this, changeQuickRedirect, false, 27847, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            // A label that is not found selects tab 0, because indexOfLabel falls back to 0.
            int position = pagerAdapter.indexOfLabel(sectionLabel);
            viewPager.setCurrentItem(position);
        }
    };

    SectionPopWindow.OnSectionsChangedListener sectionCustiomListener = new SectionPopWindow.OnSectionsChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSectionsChanged(List<SectionCustiom> sectionCustioms, int lastPosition) {
            if (PatchProxy.proxy(new Object[]{sectionCustioms, Integer.valueOf(lastPosition)}, this, changeQuickRedirect, false, 27848, new Class[]{List.class, Integer.TYPE},
                    Void.TYPE).isSupported) {
                return;
            }

            // The edited sections are copied into a new list. The adapter is set again so the tabs
            // and pages rebuild, and lastPosition is selected without animation.
            displaySections = new ArrayList<>();
            displaySections.addAll(sectionCustioms);

            pagerAdapter.setSectionLabels(displaySections);
            indicatorViewPager.setAdapter(pagerAdapter);
            indicatorViewPager.setCurrentItem(lastPosition, false);
        }
    };

    ScrollIndicatorView.onScrollChangedListener scrollChangedListener = new ScrollIndicatorView.onScrollChangedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollChanged(int dl, int dt, int ol, int ot) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(dl), Integer.valueOf(dt), Integer.valueOf(ol), Integer.valueOf(ot)}, this, changeQuickRedirect, false, 27843, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Any scroll of the tab row closes the tip the same way as entering its tab does.
            if (bubbleDialog != null) {
                bubbleDialog.saveVersionAndDismiss();
            }
        }
    };

    /**
     * Builds one tab view and one child fragment per entry of sectionLabels. That list is the same
     * reference as the outer displaySections.
     */
    public class ChannelPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<SectionCustiom> sectionLabels = new ArrayList<>();
        private String listTitle;
        private List<SectionApiItem> specialSections = new ArrayList<>();

        public ChannelPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // Special sections and the list title come from the config once, when the adapter is
            // created.
            specialSections = ConfigManager.getConfig().all_sections.sections.api.special;
            listTitle = ConfigManager.getConfig().s_video.list_title;
        }

        @Override
        public int getCount() {

            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27852, new Class[0],
                    Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return sectionLabels.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, container}, this, changeQuickRedirect, false, 27853, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Reuses the indicator's recycled view when one is given, and inflates the tab layout
            // otherwise.
            if (convertView == null) {
                convertView = TabIndicatorStyles.createIndicatorItemView(getContext(), R.layout.tab_data_top_notify2);
            }
            LabelView labelView = convertView.findViewById(R.id.fl_tab);
            String label = sectionLabels.get(position).getLabel();
            labelView.setSrc(label, channelType);
            // The "推荐" tab shows the configured list_title when one is set. Every other tab shows
            // its own label.
            if (TextUtils.equals(label, "推荐") && !TextUtils.isEmpty(listTitle)) {
                labelView.setText(listTitle);
            } else {
                labelView.setText(label);
            }

            int m_padding = (int) getResources().getDimension(R.dimen.tab_left_right_padding);
            convertView.setPadding(m_padding, 0, m_padding, 0);
            View iconView = convertView.findViewById(R.id.iv_notify);
            // The red dot appears only when the red-dot controller reports something new for this
            // label.
            if (liveNotifier != null && liveNotifier.hasNewVersion(sectionLabels.get(position).getLabel())) {
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // A tip is shown when its label matches this tab and the stored version differs.
            // Example: stored 0 and tip version 3 shows it, and once 3 is stored it no longer
            // does. Each new match replaces any open tip.
            int preTipVersion = LocalStorageProvider.recordStorage().get("bubble_video_version", 0);
            BubbleTipBean tip = ConfigManager.getConfig().all_sections.sections.labels.video.tip.getBubbleTip();
            if (tip != null
                    && TextUtils.equals(tip.getLabel(), sectionLabels.get(position).getLabel())
                    && preTipVersion != tip.getVersion()) {
                if (bubbleDialog != null) {
                    bubbleDialog.dismiss();
                }
                bubbleDialog = new BubbleTipPopup(getActivity(), 2);
                bubbleDialog.setImage(tip.getIcon(), tip.getImg_width(), tip.getImg_height(), tip.getVersion());
                bubbleDialog.showAnchored(labelView, getUserVisibleHint());
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 27854, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            // "推荐" and "热门" get the portrait short video fragment. Every other label gets the
            // two-column or the single-column short video fragment, chosen by
            // VideoFragment.isSvideoStyleEnabled(). That choice is made in both places: for a
            // special "svideo" section whose label contains this one, and for any other label.
            String label = sectionLabels.get(position).getLabel();
            if (TextUtils.equals(label, "推荐") || TextUtils.equals(label, "热门")) {
                return ShortVideoPortraitFragment.newInstance(null, "视频_" + label, label, "0", true);
            }
            if (specialSections != null && specialSections.size() > 0) {
                for (SectionApiItem sectionApiItem : specialSections) {
                    if (sectionApiItem.label.contains(label) && TextUtils.equals(sectionApiItem.style, "svideo")) {
                        if (VideoFragment.isSvideoStyleEnabled()) {
                            return ShortVideoTwoColumnsFragment.newInstance(label, true);
                        } else {
                            return ShortVideoFragment.newInstance(label, true);
                        }
                    }
                }

            }
            if (VideoFragment.isSvideoStyleEnabled()) {
                return ShortVideoTwoColumnsFragment.newInstance(label, true);
            } else {
                return ShortVideoFragment.newInstance(label, true);
            }
        }

        /**
         * Stores the reference as given, with no copy. Callers in this class follow it with
         * indicatorViewPager.setAdapter so the change shows.
         */
        public void setSectionLabels(List<SectionCustiom> labels) {
            sectionLabels = labels;
        }


        public int indexOfLabel(String label) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 27855, new Class[]{String.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Returns the first index whose label matches. Example: "热门" in ["推荐","热门"] gives 1. A
            // label that is absent gives 0, so callers then land on the first tab.
            for (int i = 0; i < sectionLabels.size(); i++) {
                if (TextUtils.equals(sectionLabels.get(i).getLabel(), label)) {
                    return i;
                }
            }
            return 0;
        }

        public String getLabelAt(int position) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 27856, new Class[]{Integer.TYPE}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // An index outside the list gives "" instead of an exception.
            try {
                return sectionLabels.get(position).getLabel();
            } catch (Exception e) {
                return "";
            }
        }
    }

    @Override
    public void openPage(String key, String from, String title, String url) {
        if (PatchProxy.proxy(new Object[]{key, from, title, url}, this, changeQuickRedirect, false, 27827, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // When the pager is ready the tab switches right away. Otherwise the key is kept for
        // loadData, and bindViews keeps it instead of reading the argument.
        if (viewPager != null && pagerAdapter != null) {
            onTabChanged(pagerAdapter.indexOfLabel(key));
        } else {
            pendingSubTab = key;
        }
    }

    private void updateRecommendTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27816, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Nothing to check until the indicator and its current tab view exist.
        if (indicatorView == null || indicatorView.getItemView(indicatorView.getCurrentItem()) == null) return;

        View lableView = indicatorView.getItemView(indicatorView.getCurrentItem()).findViewById(R.id.tv_tab);

        // Only a current tab whose tv_tab text is exactly "推荐" triggers onRecommendTabSelected.
        if (lableView instanceof TextView && "推荐".equals(((TextView) lableView).getText().toString())) {
            onRecommendTabSelected();
        }
    }

    private void onRecommendTabSelected() {

    }

}
