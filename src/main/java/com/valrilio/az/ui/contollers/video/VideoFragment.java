/*
 * Builds the video channel of the main screen. It loads the video section list from the local
 * section table and the remote config, hands it to a fragment pager adapter behind a scrolling tab
 * indicator, and picks a start page from a stored setting, the config default or a requested
 * sub-tab. loadData wires listeners onto views that bindViews looks up, so it needs bindViews to
 * have run first. The themed layout choice made in bindViews is kept in isNewStyle and later
 * drives tab padding, tab colours and updateTheme. The channel-edit popup, search, page-change
 * listener and bubble tip all read or replace customSections, the same list the adapter holds.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.SectionDao;
import com.valrilio.az.biz.db.tables.SectionCustiom;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.entries.config.BubbleTipBean;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.entries.config.section.SectionApiItem;
import com.valrilio.az.entries.config.section.SectionItemLabel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.SectionPopWindow;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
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
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.az.utils.guide.GuideSequence;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页视频频道
 */
public class VideoFragment extends MainTabFragment implements FragmentPredicate, IndicatorSelectionTracker.SelectionCallback {
    /**
     * Key for every section-table query and for the channel-edit popup. It is static, so all
     * instances share it.
     */
    private static String channelType = "video";
    private IndicatorViewPager indicatorViewPager;
    private VideoPagerAdapter pagerAdapter;
    private IndicatorRedDotController liveNotifyManager;
    private ViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    /**
     * The adapter keeps this exact list instance after setSections, so assigning a new list here
     * must be followed by setSections and setAdapter before the tabs reflect it.
     */
    List<SectionCustiom> customSections = new ArrayList<SectionCustiom>();  //原始数据库中获取的频道列表+配置文件中新的频道字段
    /**
     * Given to SectionPopWindow as the full candidate list, and rebuilt only in loadData and
     * refreshSections.
     */
    List<SectionCustiom> allSections = new ArrayList<SectionCustiom>(); //原始数据库中的频道列表
    private SectionPopWindow sectionPopWindow;
    private SectionDao sectionDao;
    private ImageButton searchButton;
    private View menuView, uploadView;
    private ImageView moreView;
    private ScrollerMenuView scrollerMenu;
    /**
     * Set when the channel popup opens and read by popDismissListener to work out how long the
     * popup stayed open.
     */
    private long enterTime;
    /**
     * Label of the tab to open first. It comes from the "bundle_subtab" argument or from openPage
     * called before the pager exists, and loadData resolves it through indexOfLabel, which falls
     * back to index 0.
     */
    private String subTab;
    private GuideSequence tabStyleHelper;

    //换肤相关
    private MainActivity mainActivity;
    private boolean isNewStyle;   //显示频道封面换肤
    /**
     * Filled by loadThemeConfig, which isNewStyleEnabled calls; bgUrl and moreText are assigned
     * even when that method returns false.
     */
    private String searchText, moreText, bgUrl;
    /**
     * Parsed colour ints that only hold meaningful values when loadThemeConfig returned true;
     * otherwise they keep their default of 0.
     */
    private int textColor, bgColor;


    @Override
    public void loadData() {
        // Needs the views found in bindViews, because the indicator, pager and click targets are
        // used below without null checks.
        sectionDao = new SectionDao(getApplicationContext());
        SectionItemLabel video = ConfigManager.getConfig().all_sections.sections.labels.video;
        // Without a video label config the method returns before any adapter exists, so
        // pagerAdapter and indicatorViewPager stay null; callers that check them for null then do
        // nothing.
        if (video == null) {
            return;
        }
        allSections = sectionDao.queryAllSections(channelType, video);
        // The custom list is derived from allSections, so the full list must be queried first.
        customSections = sectionDao.queryCustomSections(allSections);

        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);

        liveNotifyManager = new IndicatorRedDotController(2);
        IndicatorSelectionTracker selectionTracker = new IndicatorSelectionTracker(this);


        pagerAdapter = new VideoPagerAdapter(getChildFragmentManager());
        pagerAdapter.setSections(customSections);
        indicatorViewPager.setAdapter(pagerAdapter);

        // Merges this fragment's pageChangeListener and the selection tracker's listener into one
        // delegate. It is registered for both page changes and item selection so the red-dot
        // controller, this fragment and the tracker each see every switch.
        IndicatorRedDotController.DelegatingIndicatorListener listener = liveNotifyManager.bindIndicator(indicatorView, pageChangeListener,
                selectionTracker.wrapListener(null));
        indicatorViewPager.setOnIndicatorPageChangeListener(listener);
        indicatorViewPager.setOnIndicatorItemSelectedListener(listener);
        // Keeps up to three pages on each side of the current one alive instead of rebuilding
        // their fragments on each swipe.
        viewPager.setOffscreenPageLimit(3);
        // Any horizontal scroll of the tab strip closes the bubble tip through
        // saveVersionAndDismiss.
        indicatorView.setOnScrollChangedListener(scrollChangedListener);

        menuView.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        uploadView.setOnClickListener(clickListener);
        moreView.setOnClickListener(clickListener);
        uploadView.setOnClickListener(clickListener);

        // When the user has no saved channel rows, the config default page is used. Otherwise the
        // start is 0, unless the short-video entrance setting picks the "录像" tab.
        boolean localCustomSectionsEmpty = sectionDao.queryChannelSections(channelType).isEmpty();
        int initialPage = getInitialPage(localCustomSectionsEmpty, video.default_p);

        //设置Current
        if (!TextUtils.isEmpty(subTab)) {
            // indexOfLabel returns 0 for a label that is not in the list, so an unknown sub-tab
            // opens the first tab.
            initialPage = pagerAdapter.indexOfLabel(subTab);
            indicatorViewPager.setCurrentItem(initialPage, false);
        } else {
            indicatorViewPager.setCurrentItem(initialPage, false);
        }
        // The starting index is passed directly to the red-dot controller and the tracker so their
        // state matches the page just set.
        liveNotifyManager.onPageSelected(initialPage);
        selectionTracker.setSelectedIndex(initialPage);

        // Marks the first visible tab as selected; later switches move the selection in
        // pageChangeListener.
        if (indicatorView != null && indicatorView.getItemView(indicatorView.getCurrentItem()) != null) {
            View indicatorItemView = indicatorView.getItemView(indicatorView.getCurrentItem());
            View flTab = indicatorItemView.findViewById(R.id.fl_tab);
            if (flTab != null) {
                flTab.setSelected(true);
            }
        }
        refreshRecommendTab();
    }

    ScrollIndicatorView.onScrollChangedListener scrollChangedListener = new ScrollIndicatorView.onScrollChangedListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (bubbleDialog != null) {
                bubbleDialog.saveVersionAndDismiss();
            }
        }
    };

    /**
     * Acts only when the current tab's displayed text equals "推荐". Because getViewForTab may show
     * listTitle instead of the label, a configured list title makes this comparison not match.
     */
    private void refreshRecommendTab() {
        // 刷新“推荐”
        if (indicatorView == null || indicatorView.getItemView(indicatorView.getCurrentItem()) == null) {
            return;
        }
        View recommendTab = indicatorView.getItemView(indicatorView.getCurrentItem()).findViewById(R.id.tv_tab);
        if (!(recommendTab instanceof TextView)) {
            return;
        }
        String text = ((TextView) recommendTab).getText().toString();
        if ("推荐".equals(text)) {
            clearRecommendTab();
        }
    }

    private void clearRecommendTab() {
    }

    @Override
    public void bindViews() {
        // The layout is chosen once here, and the result is stored in isNewStyle for the rest of
        // the fragment's life. isNewStyleEnabled also fills the theme fields as a side effect.
        setContentView((isNewStyle = isNewStyleEnabled()) ? R.layout.fragment_video2 : R.layout.fragment_video);

        // The argument is read only when openPage has not already set a sub-tab.
        if (TextUtils.isEmpty(subTab))
            subTab = getArguments().getString("bundle_subtab");
        ImageView ivBg = (ImageView) findViewById(R.id.iv_bg);

        if (isNewStyle) {
            int headerHeight = ScreenUtils2.getStatusBarHeight((Context) getActivity());

            LinearLayout llTop = (LinearLayout) findViewById(R.id.ll_top);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) llTop.getLayoutParams();
            // Offsets the top bar by the status-bar height so its content sits below the status
            // bar.
            marginLayoutParams.setMargins(0, headerHeight, 0, 0);
            llTop.setLayoutParams(marginLayoutParams);

            ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
            // Background height is 44dp plus the status bar plus 1px. For example, at density 3
            // with a 72px status bar this gives 132 + 72 + 1 = 205px.
            layoutParams.height = ScreenUtils2.dpToPx(App.getContext(), 44) + headerHeight + 1;
            ivBg.setLayoutParams(layoutParams);
            ivBg.setBackgroundColor(bgColor);

            // The image is loaded over the solid bgColor only when the theme supplies a URL.
            if (!TextUtils.isEmpty(bgUrl))
                ImageLoader.loadImage(getContext(), ivBg, bgUrl, ImageLoader.getDefaultSetting(), false);

        }

        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        menuView = findViewById(R.id.menu_view);
        searchButton = (ImageButton) findViewById(R.id.search_ibt);
        uploadView = findViewById(R.id.video_uploac);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        scrollerMenu = (ScrollerMenuView) findViewById(R.id.layout_more);
        moreView = scrollerMenu.getMoreView();
        // The sliding more-menu is hooked to the indicator only in the plain layout; the themed
        // layout skips its setup.
        if (!isNewStyle) {
            scrollerMenu.setScrollView(indicatorView);
            scrollerMenu.initMenu();
            scrollerMenu.setOnMenuMoveListener(menuMoveListener);
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        findViewById(R.id.iv_app_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsReporter.reportClick("顶部导航栏", "点击顶部名称", new StatisticsParams(null, "视频频道", null));
                Intent favorIntent = new Intent(getApplicationContext(), LikeSportsActivity.class);
                favorIntent.putExtra("extra_from", "顶部导航栏");
                startActivity(favorIntent);
            }
        });
        tabStyleHelper = new GuideSequence(getActivity());

        TabIndicatorStyles.applyLinePagerIndicator(indicatorView,getContext());
    }

    /**
     * Shared by getViewForTab, which creates it, and by the scroll listener, page listener,
     * refreshSections and the pause/resume hooks, which dismiss or re-show it.
     */
    private BubbleTipPopup bubbleDialog;
    ScrollerMenuView.MenuMoveListener menuMoveListener = new ScrollerMenuView.MenuMoveListener() {
        @Override
        public void onMenuMove() {
            StatisticsReporter.reportClick("顶部导航栏", "滑动导航栏", new StatisticsParams(null, "视频频道", null));
        }
    };

    /**
     * Reloads sections from the table and rebuilds the tabs. Unlike loadData, it always passes
     * true so the config default page is used, and it moves there with animation.
     */
    @Override
    public void refreshSections() {
        if (bubbleDialog != null)
            bubbleDialog.dismiss();
        SectionItemLabel video = ConfigManager.getConfig().all_sections.sections.labels.video;
        customSections.clear();
        allSections = sectionDao.queryAllSections(channelType, video);
        customSections = sectionDao.queryCustomSections(allSections);

        pagerAdapter.setSections(customSections);
        // Setting the adapter again makes the indicator rebuild its tabs from the new list.
        indicatorViewPager.setAdapter(pagerAdapter);

        int defaultPageIndex = getInitialPage(true,video.default_p);
        indicatorViewPager.setCurrentItem(defaultPageIndex, true);

    }


    /**
     * One listener for the four header controls, dispatched by comparing the clicked view's
     * identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if(v == menuView){
                openMenuActivity("视频频道");
            }
            else if(v == searchButton){
                String from = null;
                // The source tag is "视频_" plus the current tab's label; for example, a current
                // label of "NBA" gives "视频_NBA". It stays null when there are no sections.
                if (customSections != null && customSections.size() > 0)
                    from = "视频"+ "_" + pagerAdapter.sectionList.get(indicatorView.getCurrentItem()).getLabel();

                StatisticsReporter.reportClick("顶部导航栏搜索", "点击搜索",
                        new StatisticsParams().setFrom(from));

                Intent intent = new Intent(getApplicationContext(),SearchActivity.class);
                intent.putExtra("from",from);
                startActivity(intent);
            }

            else if(v == moreView){
                enterTime = System.currentTimeMillis();
                StatisticsReporter.reportPage("顶部导航栏",
                        "进入自定义频道页面",
                        new StatisticsParams().setFrom("视频频道"));
                StatisticsReporter.reportClick("顶部导航栏", "点击频道排序", new StatisticsParams(null, "视频频道", null));
                EventTracker.trackEvent(getContext(), "click_video_topmenu");

                SectionItemLabel video = ConfigManager.getConfig().all_sections.sections.labels.video;

                // The popup receives the live customSections list, the full list, the count of
                // unmovable labels and the config's init list. Its results come back through the
                // three listeners set below.
                sectionPopWindow = new SectionPopWindow(
                        getActivity(),
                        channelType,
                        customSections,
                        allSections,
                        video.unmovable.size(),
                        video.init
                );
                sectionPopWindow.setSectionCustiomListener(sectionChangeListener);
                sectionPopWindow.setCheckedPostion(indicatorView.getCurrentItem());

                sectionPopWindow.setOnClickDataListener(dataClickListener);
                sectionPopWindow.setOnPopDismissListener(popDismissListener);

                BottomPopup.with(getActivity())
                    .setPopupView(sectionPopWindow)
                    .setPopupListener(new BottomPopup.PopupListener() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {
                            // Dismissal lifts the autoplay suppression that was set right after
                            // show.
                            notifyShortVideoVisibility(false);
                        }
                    })
                    .show();

                // Stops the current short-video page from autoplaying while the popup covers it.
                notifyShortVideoVisibility(true);

            } else if(v == uploadView){
                StatisticsReporter.reportClick("顶部导航栏", "点击视频上传", null);
                // Without an auth cookie the login dialog opens instead of the sign request.
                if(!ConfigManager.hasAuthCookie())
                    AccountDialogActivity.open(getApplicationContext(), "顶部导航栏");
                else {
                    requestUploadSign();
                }
            }
        }
    };

    /**
     * Requests an upload page URL signed with the current server time. On a "success" status with
     * a non-empty URL it opens WebActivity; every other outcome ends in a toast.
     */
    private void requestUploadSign() {
        // Server time in milliseconds is turned into whole seconds, so 5,000,999 ms becomes 5000.
        // The same value is passed both to the sign helper and as the "t" parameter.
        long currentTime = ConfigManager.getServerTime() / 1000;
        String sign = Zhibo8Utils.resolveContextTime(getActivity(), currentTime);
        HttpClientProvider.newCallBuilder()
                .url("https://api.video-service.example/application/video/?_url=/getSign")
                .params()
                .addParam("t", currentTime + "")
                .addParam("sign", sign)
                .addParam("get", "auth")
                .execute(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int status, String body) throws Exception {
                        try {
                            String authCode = JsonUtils.parseJsonObject(body).getString("status");
                            // A body without a data object makes the next line throw, which is
                            // caught below and shown as the network toast.
                            JSONObject data = JsonUtils.parseJsonObject(body).getJSONObject("data");
                            String act = data.getString("act");
                            if (TextUtils.equals(authCode, "success")) {
                                String url = data.getString("url");
                                if (!TextUtils.isEmpty(url)) {
                                    WebParameter webParameter = new WebParameter();
                                    webParameter.setUrl(url);
                                    Intent intent = new Intent(getContext(), WebActivity.class);
                                    intent.putExtra("web_parameter", webParameter);
                                    startActivity(intent);
                                } else {
                                    // The callback may arrive after the fragment has left its
                                    // activity, so each toast checks getActivity first.
                                    if (getActivity() != null) {
                                        ToastUtils.show(getActivity(), "暂无权限");
                                    }
                                }
                            } else {
                                if (getActivity() != null) {
                                    // On a non-success status the server's "mesg" text is shown as
                                    // it is.
                                    ToastUtils.show(getActivity(),
                                            JsonUtils.parseJsonObject(body).getString("mesg"));
                                }
                            }
                        } catch (Exception e) {
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(),
                                        "网络不给力，请检查网络设置");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (getActivity() != null) {
                            ToastUtils.show(getActivity(),
                                    "网络不给力，请检查网络设置");
                        }
                    }
                });
    }

    /**
     * Jumps to the label tapped in the popup; a label that is not found goes to the first tab.
     */
    SectionPopWindow.OnLabelSelectedListener dataClickListener = new SectionPopWindow.OnLabelSelectedListener(){
        @Override
        public void onLabelSelected(String label) {
            int index = pagerAdapter.indexOfLabel(label);
            viewPager.setCurrentItem(index);
        }
    };

    /**
     * Replaces customSections with a fresh copy of the popup's selection, leaving allSections as
     * it was, and then selects pos without animation.
     */
    SectionPopWindow.OnSectionsChangedListener sectionChangeListener = new SectionPopWindow.OnSectionsChangedListener() {
        @Override
        public void onSectionsChanged(List<SectionCustiom> selectSections, int pos) {
            customSections = new ArrayList<SectionCustiom>();
            customSections.addAll(selectSections);

            pagerAdapter.setSections(customSections);
            indicatorViewPager.setAdapter(pagerAdapter);
            indicatorViewPager.setCurrentItem(pos, false);
        }
    };
    /**
     * Returns the index of "录像" when the short-video entrance setting is on and the adapter
     * exists; indexOfLabel gives 0 if it is missing. Otherwise it returns defaultPage when
     * useDefaultPage is set, and 0 in all other cases. For example, with the setting off, (true,
     * 2) returns 2 and (false, 2) returns 0.
     */
    private int getInitialPage(boolean useDefaultPage, int defaultPage) {
        boolean isShortVideoEntrance = LocalStorageProvider.settingsStorage().get("setting_boolean_video", false);
        if (isShortVideoEntrance) {
            if (pagerAdapter != null) return pagerAdapter.indexOfLabel("录像");
        }
        if (useDefaultPage) return defaultPage;
        return  0;
    }


    // AB 配置为 "2" 时短视频频道使用双列样式
    public static boolean isSvideoStyleEnabled() {
        // Each missing link in the config chain, ab_mode or svideo_channel_show_style, yields
        // false.
        Zhibo8Config config = ConfigManager.getConfig();
        if (config == null) return false;
        Zhibo8Config.ABMode abMode = config.ab_mode;
        if (abMode == null) return false;
        Zhibo8Config.VideoChannelABMode svideoChannelShowStyle = abMode.svideo_channel_show_style;
        if (svideoChannelShowStyle == null) return false;
        return TextUtils.equals(svideoChannelShowStyle.getShow_style(), "2");
    }

    /**
     * Maps each section in sectionList to a child fragment and a tab view. Its count and label
     * lookups all read the list given to setSections.
     */
    public class VideoPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private List<SectionCustiom> sectionList = new ArrayList<SectionCustiom>();
        private List<SectionApiItem> apiSections = new ArrayList<>();
        private String listTitle;

        public VideoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // The special API sections and the list title are read once here, so a config change
            // needs a new adapter to take effect.
            apiSections = ConfigManager.getConfig().all_sections.sections.api.special;
            listTitle = ConfigManager.getConfig().s_video.list_title;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Whichever branch below is taken, the page is a ShortVideoTwoColumnsFragment when
            // isSvideoStyleEnabled is true and a ShortVideoFragment otherwise.
            String label = sectionList.get(position).getLabel();
            if (apiSections != null && apiSections.size() > 0) {
                for (SectionApiItem item : apiSections) {
                    if (item.label.contains(label) && TextUtils.equals(item.style, "svideo")) {
                        if (isSvideoStyleEnabled()) {
                            return ShortVideoTwoColumnsFragment.newInstance(label, false);
                        } else {
                            return ShortVideoFragment.newInstance(label, false);
                        }
                    }
                }
            }
            if (isSvideoStyleEnabled()) {
                return ShortVideoTwoColumnsFragment.newInstance(label, false);
            } else {
                return ShortVideoFragment.newInstance(label, false);
            }
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {

            if (convertView == null) {
                // A view passed back in for reuse is kept, and only its contents are updated
                // below.
                convertView = TabIndicatorStyles.createIndicatorItemView(getContext(), R.layout.tab_data_top_notify);
            }

            LabelView tabText = (LabelView) convertView.findViewById(R.id.fl_tab);

            String label = sectionList.get(position).getLabel();

            tabText.setSrc(label, "video");

            // The "推荐" tab shows the configured list title when there is one; every other tab
            // shows its own label.
            if (TextUtils.equals(label, "推荐") && !TextUtils.isEmpty(listTitle)) {
                tabText.setText(listTitle);
            } else {
                tabText.setText(label);
            }

            float paddingLeftByRight = getResources().getDimension(R.dimen.tab_left_right_padding);
            // The first tab gets no left padding and every other tab gets the dimension on both
            // sides. In the plain layout the last tab's right padding is four times larger, so a
            // 12px dimension gives 48px.
            if (position == 0) {
                convertView.setPadding(0, 0, (int) paddingLeftByRight, 0);
            } else {
                convertView.setPadding((int) paddingLeftByRight, 0, (int) paddingLeftByRight, 0);
            }
            if ((position + 1) == sectionList.size() && !isNewStyle) {
                convertView.setPadding((int) paddingLeftByRight, 0, (int) paddingLeftByRight * 4, 0);
            }


            View notifyView = convertView.findViewById(R.id.iv_notify);
            // The red dot shows only when the controller reports new content for this tab's label.
            if (liveNotifyManager != null && liveNotifyManager.hasNewVersion(sectionList.get(position).getLabel()))          // 标签是否有新内容
                notifyView.setVisibility(View.VISIBLE);
            else
                notifyView.setVisibility(View.GONE);


            // Runs each time a tab view is built. A bubble appears for the configured label only
            // when the stored version differs from the configured one, and a new popup replaces
            // any open one.
            int bubbleVersion = LocalStorageProvider.recordStorage().get("bubble_video_version", 0);  //获取本地的版本
            BubbleTipBean bubbleTip = ConfigManager.getConfig().all_sections.sections.labels.video.tip.getBubbleTip();   //获取配置的bubbleTip
            if (bubbleTip != null && TextUtils.equals(bubbleTip.getLabel(), sectionList.get(position).getLabel())
                    && bubbleVersion != bubbleTip.getVersion()) {  //有配置版本并且版本不一样
                if (bubbleDialog != null) bubbleDialog.dismiss();
                bubbleDialog = new BubbleTipPopup(getActivity(), 2);
                bubbleDialog.setImage(bubbleTip.getIcon(), bubbleTip.getImg_width(), bubbleTip.getImg_height(), bubbleTip.getVersion());
                bubbleDialog.showAnchored(tabText, getUserVisibleHint());
            }

            return convertView;
        }


        @Override
        public int getCount() {
            return sectionList.size();
        }

        /**
         * Stores the reference, not a copy, so later edits to that list reach the adapter once
         * setAdapter is called again.
         */
        public void setSections(List<SectionCustiom> sections) {
            this.sectionList = sections;
        }

        /**
         * Returns the first matching index, and 0 both when no label matches and when the list is
         * empty.
         */
        public int indexOfLabel(String titleName) {
            for (int i = 0; i < sectionList.size(); i++) {
                if (TextUtils.equals(sectionList.get(i).getLabel(), titleName)) {
                    return i;
                }
            }

            return 0;
        }

        /**
         * Any out-of-range index returns an empty string instead of throwing.
         */
        public String getLabelAt(int index) {
            try {
                return sectionList.get(index).getLabel();
            } catch (Exception e) {
                return "";
            }
        }
    }


    /**
     * Reads customSections at the new index, which is the same list the adapter is using after
     * each setSections.
     */
    IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {

        @Override
        public void onIndicatorPageChange(int pre, int cur) {
            SectionCustiom sectionCustiom = customSections.get(cur);
            String label = sectionCustiom.getLabel();
            BubbleTipBean bubbleTip = ConfigManager.getConfig().all_sections.sections.labels.video.tip.getBubbleTip();
            // Landing on the tab the bubble points at closes the bubble and saves its version.
            if (bubbleTip != null && TextUtils.equals(bubbleTip.getLabel(), label)) {    //如果出现该频道取消显示
                if (bubbleDialog != null) bubbleDialog.saveVersionAndDismiss();
            }
            // pre of -1 means there was no previous page. Otherwise the old tab's fl_tab is
            // deselected before the current one is selected.
            if(pre != -1 && indicatorView!=null && indicatorView.getItemView(pre)!=null){
                View barView =indicatorView.getItemView(pre).findViewById(R.id.fl_tab);
                if(barView!=null)barView.setSelected(false);
            }
            if(indicatorView!=null && indicatorView.getItemView(indicatorView.getCurrentItem())!=null){
                View barView =indicatorView.getItemView(indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
                if(barView!=null)barView.setSelected(true);
            }

            refreshRecommendTab();
        }
    };


    /**
     * Reports the popup's exit. The parameter shadows the field of the same name, so the label
     * string is built from the popup's list. For example, ["推荐","NBA"] gives "推荐,NBA", and a null
     * list gives an empty string.
     */
    SectionPopWindow.EmptyPopDismissListener popDismissListener = new SectionPopWindow.EmptyPopDismissListener() {
        @Override
        public void onResult(boolean isButtonClose, List<SectionCustiom> customSections, boolean isChanged) {
            StringBuffer label = new StringBuffer();
            if (customSections != null) {
                for (int i = 0; i < customSections.size(); i++) {
                    label.append(customSections.get(i).getLabel());
                    if (i != customSections.size() - 1) {
                        label.append(",");
                    }
                }
            }
            String close_method = "按钮";
            if (!isButtonClose) {
                close_method = "手势";
            }
            long exitTime = System.currentTimeMillis();
            // Measured from enterTime, which the more-button click sets just before the popup
            // opens.
            String popup_stay_duration = StatisticsReporter.formatDuration(enterTime, exitTime);
            String is_modify = "已修改";
            if (!isChanged) {
                is_modify = "未修改";
            }

            StatisticsReporter.reportPage("顶部导航栏",
                    "退出自定义频道页面",
                    new StatisticsParams().setPopChannelData("视频频道",
                            label.toString(),
                            close_method,
                            popup_stay_duration,
                            is_modify));


        }
    };

    /**
     * Recolours every tab. The themed layout uses the parsed textColor with a white indicator, and
     * the plain layout uses dark text with the primary indicator colour.
     */
    public void refreshTabColors() {
        //刷新频道颜色
        if (indicatorView == null || indicatorView.getAdapter() == null)
            return;
        for(int i=0;i<indicatorView.getAdapter().getCount();i++){
            View indicatorItemView = indicatorView.getItemView(i);
            View flTab = indicatorItemView.findViewById(R.id.tv_tab);
            if(flTab instanceof TextView){
                if (isNewStyle) {
                    ((TextView) flTab).setTextColor(textColor);
                    //更新滚动条颜色
                    TabIndicatorStyles.tintPagerIndicatorWhite(indicatorView,getContext());
                } else {
                    TabIndicatorStyles.applyTextColorDark((TextView) flTab);
                    TabIndicatorStyles.tintPagerIndicatorPrimary(indicatorView,getContext());
                }
            }
        }

    }

    /**
     * If the pager is ready it switches tabs at once; otherwise the label is kept in subTab for
     * loadData to apply.
     */
    @Override
    public void openPage(String channelName, String entrancePage, String actionName, String posBlockId) {
        if (viewPager != null && pagerAdapter != null) {
            onTabChanged(pagerAdapter.indexOfLabel(channelName));
        }
        else {
            subTab = channelName;
        }
    }


    /**
     * True only inside MainActivity, when the cached theme has a video channel entry and
     * loadThemeConfig succeeds.
     */
    public boolean isNewStyleEnabled() {
        if (!(getActivity() instanceof MainActivity)) {
            return false;
        }
        ThemeConfig themeConfig = ThemeResourceCache.getThemeConfig();
        boolean isNewStyle = themeConfig != null
                && themeConfig.channels != null
                && themeConfig.channels.video != null;
        return isNewStyle && loadThemeConfig();
    }

    /**
     * Fills the theme fields and succeeds only when the more and search texts are non-empty and
     * both colours parse. Color.parseColor throws on null or on text such as "xyz", which returns
     * false.
     */
    private boolean loadThemeConfig() {


        ThemeConfig.ChannelsItemBean header = ThemeResourceCache.getThemeConfig().channels.video;
        bgUrl = header.bg;
        String bgColor = header.bg_color;
        String textColor = header.text_color;
        moreText = header.more;
        searchText = header.search;
        if (TextUtils.isEmpty(moreText) || TextUtils.isEmpty(searchText)) return false; //不存在直接返回非更换封面
        try {
            // The locals shadow the fields, so this. is what stores the parsed ints.
            this.bgColor = Color.parseColor(bgColor);
            this.textColor = Color.parseColor(textColor);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns an empty string before loadData has created the adapter, or when the current index
     * has no label.
     */
    public String getCurrentChannel() {
        String channel = "";
        if (pagerAdapter != null && indicatorViewPager != null) {
            channel = pagerAdapter.getLabelAt(indicatorViewPager.getCurrentItem());
        }
        return channel;
    }

    @Override
    public String getPageName() {
        return getCurrentChannel();
    }


    /**
     * Does nothing when the activity does not accept this fragment and toggle is false, or when
     * the host is not MainActivity.
     */
    public void updateTheme(boolean toggle) {
        if (mainActivity != null && !mainActivity.accept(this) && !toggle)
            return;
        if (mainActivity == null) return;
        if (isNewStyle) {
            mainActivity.initImmersionBar();
            scrollerMenu.setMoreIconKey("video_more");
            scrollerMenu.setTheme(true);
            indicatorView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            searchButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            // Falls back to the bundled night search icon when the theme cache has no
            // "video_search" drawable.
            Drawable searchIcon = ThemeResourceCache.defaultIcons.get("video_search");
            if (searchIcon == null) {
                searchIcon = ContextCompat.getDrawable(App.getContext(), R.drawable.nav_ic_search_nor_night);
            }
            searchButton.setImageDrawable(searchIcon);

        } else {
            mainActivity.setLightTheme();
            scrollerMenu.setTheme(false);
            indicatorView.setBackgroundColor(ThemeResolver.getThemeColor(mainActivity, R.attr.bg_color_ffffff_252525));
            searchButton.setBackgroundColor(ThemeResolver.getThemeColor(mainActivity, R.attr.bg_color_ffffff_252525));
            searchButton.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.nav_ic_search_nor));
        }
        refreshTabColors();

    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (bubbleDialog != null) {
            bubbleDialog.dismiss();
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if (bubbleDialog != null) {
            bubbleDialog.showIfNeeded();
        }
        updateTheme(false);
    }


    @Override
    public void onTabChanged(int position){
        if(viewPager == null || pagerAdapter == null)
            return;
        if(position < 0 || position >= pagerAdapter.getCount())
            return;
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public boolean accept(Fragment fragment) {
        if (pagerAdapter == null || viewPager == null) return false;
        return pagerAdapter.findExitFragment(viewPager, viewPager.getCurrentItem()) == fragment;
    }

    @Override
    public void onStatusChanged(int newStatus) {
        Fragment fragment = pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
        if (fragment instanceof TabScrollable) {
            ((TabScrollable) fragment).scrollToTopAndRefresh(newStatus);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (pagerAdapter == null || indicatorViewPager == null) return super.onKeyDown(keyCode, event);
        Fragment fragment = pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
        if (fragment instanceof ShortVideoFragment) {
            return ((ShortVideoFragment) fragment).onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
        if (fragment instanceof ShortVideoFragment) {
            ((ShortVideoFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    // 频道编辑弹窗显示或关闭时通知当前短视频页
    public void notifyShortVideoVisibility(boolean visible) {
        // Suppresses or restores autoplay on the current page when it is a ShortVideoFragment.
        Fragment fragment = pagerAdapter.findExitFragment(indicatorViewPager.getViewPager(), indicatorViewPager.getCurrentItem());
        if (fragment instanceof ShortVideoFragment) {
            ((ShortVideoFragment) fragment).setSuppressAutoPlay(visible);
        }
    }


}
