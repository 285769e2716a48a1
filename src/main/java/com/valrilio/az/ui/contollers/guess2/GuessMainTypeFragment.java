/*
 * Shows a tabbed channel screen: a scrollable indicator strip over a NoScrollViewPager whose pages
 * are built from a menu fetched over HTTP. onCreateViewLazy styles the strip (themed when
 * isSpecialTabStyle matches), attaches an adapter over the still-empty menus list, then calls
 * loadMenu. On success loadMenu refills menus, notifies the adapter and selects the entry matching
 * defaultType. TypePagerAdapter reads menus, from, tabModel and the theme colour fields owned by
 * the fragment, so those must be set before it builds tabs or pages. After a menu load and on each
 * lazy resume, loadResultNotice and loadPopupNotice fetch server data and may show dialogs; popups
 * requested from onResumeLazy are limited by checkAndRecordPopTime to one per server day per
 * storage key, while those triggered by RequestNewUserPopEvent are not.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.az.entries.event.RequestNewUserPopEvent;
import com.valrilio.az.entries.guess.EpNoticeAllEntity;
import com.valrilio.az.entries.guess.GuessMainItemEntity;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;
import com.valrilio.az.entries.guess.GuessResultNoticeEntity;
import com.valrilio.az.entries.guess.GuessTabItemEntity;
import com.valrilio.az.entries.live.BaseDataModel;
import com.valrilio.az.ui.contollers.common.FragmentProxyActivity;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.TabScrollable;
import com.valrilio.az.ui.contollers.main.BaseMainFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.views.NoScrollViewPager;
import com.valrilio.az.ui.views.SelectedChangeSizeTextView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.PackageChecker;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuessMainTypeFragment extends BaseMainFragment implements TabScrollable, HomeTabListener {
    /**
     * Robust hot-patch hook: when a patch is loaded and PatchProxy.isSupport accepts a method's
     * id, that method hands its arguments to PatchProxy.accessDispatch and returns its result
     * instead of running the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Argument keys read in onCreateViewLazy; the tab name also selects which themed banners and
     * colours apply.
     */
    public static final String EXTRA_TAB_NAME = "extra_tab_name";
    public static final String EXTRA_FROM = "extra_from";
    public static final String PAGE_TITLE_CHANNEL = "主页频道";
    public static final String EXTRA_DEFAULT_TYPE = "extra_default_type";
    private ScrollIndicatorView indicatorView;
    private NoScrollViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private TypePagerAdapter adapter;
    private StatusLayoutManager statusLayout;
    /**
     * Menu type to select after the menu loads; null or no matching entry leaves the pager on its
     * current page.
     */
    private String defaultType;
    private GuessMainTypeEntity menuEntity;
    private Call menuCall;
    private Call redPacketCall;
    private GuessResultNoticeDialog resultNoticeDialog;
    private String from;
    private String tabName;
    /**
     * Colours parsed by isSpecialTabStyle; they are only applied when hasSpecialTheme is true.
     */
    private int tabBackgroundColor;
    private int tabTextColor;
    /**
     * Computed once in onCreateViewLazy and read both by the strip styling there and by
     * getViewForTab.
     */
    private boolean hasSpecialTheme;
    /**
     * Visible channels shared with TypePagerAdapter, whose getCount and getFragmentForPage read
     * it; each refill in loadMenu is followed by notifyDataSetChanged so the pager sees the new
     * count.
     */
    private List<GuessMainTypeEntity.DataBean.MenuBean> menus = new ArrayList<>();
    /**
     * One TabModel instance shared by every rank, user, ep and number page the adapter builds.
     */
    private GuessCommendListFragment.TabModel tabModel = new GuessCommendListFragment.TabModel();
    /**
     * Set on a successful menu response and never reset here; onResumeLazy waits for it before
     * requesting the result notice.
     */
    private boolean menuLoaded = false;

    /**
     * Pending popup request; a new loadPopupNotice call or view destruction cancels it.
     */
    private Call popCall;

    //首页中且主题配置了该频道的颜色时，使用主题的Tab样式
    private boolean isSpecialTabStyle() {

        // Returns true only when the host is MainActivity, hasMatchChannel is false, all three
        // banner drawables for tabName exist in the first tabBanners map, and a special entry
        // labelled tabName has two colours that Color.parseColor accepts.
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19145, new Class[0], Boolean.TYPE)) {

            return ((Boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19145, new Class[0], Boolean.TYPE)).booleanValue();
        }

        if (!(getActivity() instanceof MainActivity)) {
            return false;
        }
        if (hasMatchChannel()) {
            return false;
        }
        // Keys are tabName plus a suffix: for tabName "X" they are "Xsearch", "Xmore" and
        // "Xrecommend".
        Drawable search = ThemeResourceCache.tabBanners.get(0).get(tabName + "search");
        Drawable more = ThemeResourceCache.tabBanners.get(0).get(tabName + "more");
        Drawable recommond = ThemeResourceCache.tabBanners.get(0).get(tabName + "recommend");

        // Also fills tabBackgroundColor and tabTextColor as a side effect, so it must run before
        // the strip and tabs read them. If no special entry has label equal to tabName, no colour
        // is set and the themed style is not used.
        if (ThemeResourceCache.getThemeConfig() != null && ThemeResourceCache.getThemeConfig().channels != null &&
                ThemeResourceCache.getThemeConfig().channels.match != null && ThemeResourceCache.getThemeConfig().channels.match.special != null) {
            // Two flags keep the outcomes apart: no entry with this label, or an entry whose
            // colour string cannot be parsed; either one makes the result false.
            boolean colorParseFailed = false;
            boolean colorMatched = false;
            ArrayList<ThemeConfig.ChannelsSpecialBean> data = ThemeResourceCache.getThemeConfig().channels.match.special;
            for (int i = 0; i < data.size(); i++) {
                ThemeConfig.ChannelsSpecialBean bgData = data.get(i);
                if (TextUtils.equals(bgData.label, tabName)) {
                    colorMatched = true;
                    String bgColor = bgData.bg_color;
                    String textColor = bgData.text_color;

                    // A value such as "#FF3300" parses. A malformed string throws and is caught
                    // here; tabBackgroundColor may already hold a value if only the text colour
                    // fails, but the false result keeps it from being used.
                    try {
                        tabBackgroundColor = Color.parseColor(bgColor);
                        tabTextColor = Color.parseColor(textColor);
                    } catch (Exception e) {
                        colorParseFailed = true;
                    }

                    // Only the first entry with a matching label is used.
                    break;
                }
            }
            return search != null && more != null && recommond != null && colorMatched && !colorParseFailed;
        }
        return false;
    }

    //判断专家频道是否配置了背景
    private boolean hasMatchBackground() {
        // Reads match without null checks, so callers must first confirm that the config, channels
        // and match exist, as hasMatchChannel does; either a background colour or a background
        // image counts.
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19147, new Class[0], Boolean.TYPE)) {

            return ((Boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19147, new Class[0], Boolean.TYPE)).booleanValue();
        }

        ThemeConfig.ChannelsItemBean match = ThemeResourceCache.getThemeConfig().channels.match;
        return !TextUtils.isEmpty(match.bg_color) || !TextUtils.isEmpty(match.bg);
    }


    //判断专家频道是否存在且配置了背景
    private boolean hasMatchChannel() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19146, new Class[0], Boolean.TYPE)) {

            return ((Boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19146, new Class[0], Boolean.TYPE)).booleanValue();
        }

        // A missing config, channels or match counts as no match channel, which lets
        // isSpecialTabStyle go on to its own checks.
        ThemeConfig themeConfig = ThemeResourceCache.getThemeConfig();
        if (themeConfig != null && themeConfig.channels != null && themeConfig.channels.match != null) {
            return hasMatchBackground();
        }
        return false;
    }

    /**
     * Builds the pages and tab views from the fragment's menus list; pages are created on demand
     * and cached by position.
     */
    public class TypePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Map<Integer, Fragment> fragmentCache = new HashMap<>();

        public TypePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19159, new Class[0], Integer.TYPE)) {

                return ((Integer) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19159, new Class[0], Integer.TYPE)).intValue();
            }

            // Zero until loadMenu adds entries, so the pager holds no pages right after
            // setAdapter.
            return menus.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (com.meituan.robust.PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 19161, new Class[]{Integer.TYPE}, Fragment.class)) {

                return (Fragment) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 19161, new Class[]{Integer.TYPE}, Fragment.class);
            }

            // The cache is keyed by index, so once a page exists at an index the same instance is
            // returned for that index from then on.
            Fragment cacheFragment = fragmentCache.get(position);
            if (cacheFragment != null) {
                return cacheFragment;
            }
            LazyFragment fragment = null;
            // Example: with menus [recommend, rank, plan], position 1 has type "rank" and gets a
            // GuessExpertRankHomeFragment2 named after that entry and sharing tabModel. Any
            // unknown type falls back to a recommend page.
            String type = menus.get(position).getType();

            if (TextUtils.equals(type, "recommend")) {
                fragment = GuessRecommendFragment.newInstance(from, menus.get(position).getName());
            } else if (TextUtils.equals(type, "rank")) {
                fragment = GuessExpertRankHomeFragment2.newInstance(menus.get(position).getName(), tabModel, from);
            } else if (TextUtils.equals(type, "vip")) {
                // The vip, bd and plan pages take fixed arguments and do not use the menu entry's
                // name.
                fragment = GuessMemberFragment.newInstance(from, true, "ep", "专家频道");
            } else if (TextUtils.equals(type, "bd")) {
                fragment = GuessForecastFragment.newInstance(from, "专家频道");
            } else if (TextUtils.equals(type, "user")) {
                fragment = GuessMyHomeFragment.newInstance(menus.get(position).getName(), tabModel, from);
            } else if (TextUtils.equals(type, "ep")) {
                fragment = GuessMyHomeFragment.newInstance(menus.get(position).getName(), tabModel, from);
            } else if (TextUtils.equals(type, "number")) {
                fragment = GuessDigitalLotteryFragment.newInstance(menus.get(position).getName(), tabModel, from);
            } else if (TextUtils.equals(type, "plan")) {
                fragment = GuessPlanFragment.newInstance(from, null, null, false);
            } else {
                fragment = GuessRecommendFragment.newInstance(from, menus.get(position).getName());
            }
            fragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (com.meituan.robust.PatchProxy.isSupport(new Object[]{position, convertView, container}, this, changeQuickRedirect, false, 19160, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {

                return (View) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{position, convertView, container}, this, changeQuickRedirect, false, 19160, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            }

            SelectedChangeSizeTextView view = null;
            if (convertView == null) {
                // convertView is reused when the indicator passes one back, so every property
                // below is set again on each call.
                view = (SelectedChangeSizeTextView) inflater.inflate(R.layout.tab_data_top_v2, container, false);
            } else {
                view = (SelectedChangeSizeTextView) convertView;
            }
            view.setText(menus.get(position).getName());
            // Selected tabs are drawn at 17 and unselected ones at 14, with the selected label in
            // bold.
            view.setSelectSize(17);
            view.setUnSelectSize(14);
            view.setSelectBold(true);
            int padding = (int) getResources().getDimension(R.dimen.space_10);
            view.setPadding(padding, 0, padding, 0);
            // Themed tabs get a transparent background so the strip colour set in onCreateViewLazy
            // shows through. Otherwise, outside the app package, the background comes from the
            // current theme attribute; inside it, the layout's own background stays.
            if (hasSpecialTheme) {
                view.setBackgroundColor(0);
                view.setTextColor(tabTextColor);
            } else {
                if (!PackageChecker.isAppPackage()) {
                    view.setBackgroundResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.bg_color_f7f9fb_121212));
                }
            }
            return view;
        }
    }

    /**
     * 加载频道菜单
     */
    private void loadMenu() {
        // Any pending menu request is cancelled first so that only the latest response refills
        // menus.
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19140, new Class[0], Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19140, new Class[0], Void.TYPE);
            return;
        }

        if (menuCall != null && !menuCall.isCanceled()) {
            menuCall.cancel();
            menuCall = null;
        }

        // The callback reads statusLayout, adapter and indicatorViewPager, so this method must
        // only run after onCreateViewLazy has created them.
        menuCall = HttpClientProvider.newRequest()
                .url("https://tips.example/api/c/menu")
                .useCookie(true)
                .build()
                .enqueue(new StringBodyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, final String body) throws Exception {
                        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{statusCode, body}, this, changeQuickRedirect, false, 19152, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{statusCode, body}, this, changeQuickRedirect, false, 19152, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                            return;
                        }

                        // The body is parsed through GuessHelper.executeWithErrorLog together with
                        // the request details; a null result or any status other than "success"
                        // takes the else branch.
                        GuessMainTypeEntity baseMesg = GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<GuessMainTypeEntity>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public GuessMainTypeEntity fetch() throws Exception {

                                if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19154, new Class[0], GuessMainTypeEntity.class)) {

                                    return (GuessMainTypeEntity) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19154, new Class[0], GuessMainTypeEntity.class);
                                }

                                return GsonUtils.fromJson(body, GuessMainTypeEntity.class);
                            }
                        }, new GuessHelper.RequestConfig("https://tips.example/api/c/menu", null, "POST", body));
                        // menus is cleared before the status check, so after a failed response the
                        // notify in the else branch leaves the strip with no tabs.
                        menus.clear();

                        if (baseMesg != null && "success".equals(baseMesg.getStatus())) {
                            menuEntity = baseMesg;
                            menuLoaded = true;
                            // Content is shown even when data or menu is null, which leaves an
                            // empty strip.
                            statusLayout.showContent();

                            // /若无数据也不影响首页数据流程
                            if (baseMesg.getData() != null && baseMesg.getData().menu != null) {
                                for (GuessMainTypeEntity.DataBean.MenuBean menuBean : baseMesg.getData().menu) {
                                    // In the app package both user and ep entries are dropped. For
                                    // example, [recommend, user, rank] becomes [recommend, rank],
                                    // which shifts the indices of later tabs.
                                    if (PackageChecker.isAppPackage() && (TextUtils.equals(menuBean.getType(), "user") || TextUtils.equals(menuBean.getType(), "ep"))) {
                                        //app版隐藏掉“我的”
                                        continue;
                                    }
                                    menus.add(menuBean);
                                }

                                // The result notice is requested here only when a menu list is
                                // present and an auth cookie exists; later requests come from
                                // onResumeLazy.
                                if (ConfigManager.hasAuthCookie()) {
                                    loadResultNotice();
                                }
                            }

                            // The adapter is notified before the defaultType loop so the pager
                            // knows the new page count when setCurrentItem runs.
                            adapter.notifyDataSetChanged();

                            // Only a FragmentProxyActivity host takes the server title; under any
                            // other host the title is left as it is.
                            if (getActivity() instanceof FragmentProxyActivity && baseMesg.getData() != null && !TextUtils.isEmpty(baseMesg.getData().getTitle())) {
                                getActivity().setTitle(baseMesg.getData().getTitle());
                            }

                            for (int i = 0; i < menus.size(); i++) {
                                GuessMainTypeEntity.DataBean.MenuBean menu = menus.get(i);
                                // The first entry whose type equals defaultType is selected
                                // without animation; if nothing matches, the current page stays.
                                if (TextUtils.equals(defaultType, menu.getType())) {
                                    indicatorViewPager.setCurrentItem(i, false);
                                    break;
                                }
                            }

                        } else {
                            adapter.notifyDataSetChanged();
                            if (statusLayout != null) {
                                statusLayout.showFailWithRetry("baseMesg.getMsg()", "重试", new View.OnClickListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onClick(View view) {
                                        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 19155, new Class[]{View.class}, Void.TYPE)) {
                                            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 19155, new Class[]{View.class}, Void.TYPE);
                                            return;
                                        }

                                        // Retry repeats the whole request; loadMenu cancels any
                                        // earlier call itself.
                                        loadMenu();

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 19153, new Class[]{Throwable.class}, Void.TYPE)) {
                            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 19153, new Class[]{Throwable.class}, Void.TYPE);
                            return;
                        }
                        // A network failure leaves menus and the adapter as they were and only
                        // shows the retry view with the localized error and retry strings.
                        if (statusLayout != null) {
                            statusLayout.showFailWithRetry(getString(R.string.load_error), getString(R.string.refresh_retry), new View.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onClick(View view) {
                                    if (com.meituan.robust.PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 19156, new Class[]{View.class}, Void.TYPE)) {
                                        com.meituan.robust.PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 19156, new Class[]{View.class}, Void.TYPE);
                                        return;
                                    }

                                    loadMenu();

                                }
                            });
                        }

                    }
                });
    }

    /**
     * Null until the first successful menu response, and only replaced by a later success, so a
     * failed reload keeps the previous entity.
     */
    public GuessMainTypeEntity getMenuEntity() {
        return menuEntity;
    }


    /**
     * Any pending notice request is cancelled first, so overlapping calls from loadMenu and
     * onResumeLazy leave only the latest request active.
     */
    public void loadResultNotice() {

        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19144, new Class[0], Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19144, new Class[0], Void.TYPE);
            return;
        }

        if (redPacketCall != null && !redPacketCall.isCanceled()) {
            redPacketCall.cancel();
            redPacketCall = null;
        }

        redPacketCall = HttpClientProvider
                .newRequest()
                .url("https://tips.example/api/ep/red")
                .useCookie(true)
                .build()
                .enqueue(new GsonCallback<BaseMesg<GuessResultNoticeEntity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, BaseMesg<GuessResultNoticeEntity> baseMesg) throws Exception {
                        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{statusCode, baseMesg}, this, changeQuickRedirect, false, 19157, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE)) {
                            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{statusCode, baseMesg}, this, changeQuickRedirect, false, 19157, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE);
                            return;
                        }
                        if (baseMesg != null && TextUtils.equals("success", baseMesg.getStatus())) {
                            if (baseMesg.getData() != null) {
                                // A dialog still showing from an earlier response is dismissed
                                // before the new one is created, so notices never stack.
                                if (resultNoticeDialog != null && resultNoticeDialog.isShowing()) {
                                    resultNoticeDialog.dismiss();
                                    resultNoticeDialog = null;
                                }
                                // Only a success status with non-null data shows a dialog; every
                                // other response, and any failure, is silent.
                                resultNoticeDialog = new GuessResultNoticeDialog(getActivity(), baseMesg.getData());
                                resultNoticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                    }
                                });
                                resultNoticeDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Setup order matters. tabName is read first because isSpecialTabStyle keys its lookups on it
     * and fills the colour fields that the strip styling below uses.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19135, new Class[]{Bundle.class}, Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19135, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreateViewLazy(savedInstanceState);
        tabName = getArguments().getString(EXTRA_TAB_NAME);
        hasSpecialTheme = isSpecialTabStyle();
        setContentView(R.layout.viewpager_indicator);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicatorView);
        indicatorView.setSplitAuto(false);
        StatusBarHelper.setPinnedTabView(this, R.id.indicatorView);
        StatusBarHelper.setPinnedTabBarInFragment(this, false);
        // Themed strip: the background takes tabBackgroundColor, and the bar under the selected
        // tab is 14dp wide and 3dp high in the text colour, with 7dp of bottom padding on the
        // strip.
        if (hasSpecialTheme) {
            indicatorView.setBackgroundColor(tabBackgroundColor);
            ColorBar indicator = new ColorBar(getApplicationContext());

            indicator.setColor(tabTextColor);
            indicator.setHeight(ScreenUtils2.dp2px(App.getAppContext(), 3));
            indicator.setWidth(ScreenUtils2.dp2px(App.getAppContext(), 14));
            indicatorView.setScrollBar(indicator);
            indicatorView.setPadding(0, 0, 0, ScreenUtils2.dp2px(App.getAppContext(), 7));
        } else {
            TabIndicatorStyles.apply(indicatorView, getContext());
        }
        findViewById(R.id.v_line).setVisibility(View.GONE);

        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        // Up to five pages on each side of the current one stay alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(5);
        adapter = new TypePagerAdapter(getChildFragmentManager());
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(adapter);

        // from and defaultType are read after setAdapter. menus is still empty at this point, so
        // no page that needs from is built before it is set.
        from = getArguments().getString(EXTRA_FROM);
        defaultType = getArguments().getString(EXTRA_DEFAULT_TYPE);

        bindIndicatorSelection(indicatorView);

        // The loading view is shown before the request starts; loadMenu then replaces it with
        // content or a retry view.
        statusLayout = new StatusLayoutManager((View) findViewById(R.id.ll_root));
        statusLayout.showLoading();
        loadMenu();
        // Registration comes last, so the subscribers below can use menus and indicatorViewPager,
        // which already exist by then.
        EventBus.getDefault().register(this);
    }

    /**
     * Cancels all three pending requests so their callbacks stop working on destroyed views, and
     * unregisters from EventBus to pair with the registration in onCreateViewLazy.
     */
    @Override
    public void onDestroyViewLazy() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19136, new Class[0], Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19136, new Class[0], Void.TYPE);
            return;
        }

        super.onDestroyViewLazy();

        if (menuCall != null && !menuCall.isCanceled()) {
            menuCall.cancel();
            menuCall = null;
        }
        if (redPacketCall != null && !redPacketCall.isCanceled()) {
            redPacketCall.cancel();
            redPacketCall = null;
        }
        if (popCall != null && !popCall.isCanceled()) {
            popCall.cancel();
            popCall = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * On each lazy resume: refreshes the result notice once the menu has loaded and a cookie is
     * present, sets the pay config primary when hosted by MainActivity, and requests popups with
     * isAutoPop false, so each dialog is limited to one showing per server day.
     */
    @Override
    public void onResumeLazy() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19143, new Class[0], Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19143, new Class[0], Void.TYPE);
            return;
        }

        super.onResumeLazy();

        if (ConfigManager.hasAuthCookie() && menuLoaded) {
            loadResultNotice();
        }

        if (getActivity() instanceof MainActivity) {
            GuessPayConfig.setPrimary("专家频道");
        }

        loadPopupNotice(false, "专家频道");
    }

    /**
     * Runs on the main thread for each RequestNewUserPopEvent. It asks for popups with isAutoPop
     * true, which bypasses the daily limit and shows a toast when the status is not success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void popNewUserDialog(RequestNewUserPopEvent event) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 19142, new Class[]{RequestNewUserPopEvent.class}, Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 19142, new Class[]{RequestNewUserPopEvent.class}, Void.TYPE);
            return;
        }

        loadPopupNotice(true, "专家频道_新用户大礼包");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToType(GuessMainItemEntity event) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 19141, new Class[]{GuessMainItemEntity.class}, Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 19141, new Class[]{GuessMainItemEntity.class}, Void.TYPE);
            return;
        }

        // Events flagged needCheckFragmentOnResume are dropped while this fragment is not lazily
        // resumed; unflagged events are handled at any time.
        if(!isResumeLazy() && event.needCheckFragmentOnResume){
            return;
        }

        String selectedType = event.tabType;
        String type = event.type;
        String tab = event.tab;

        // A "rank" tabType does not switch tabs; it opens GuessExpertRankHomeFragment2 in a
        // FragmentProxyActivity, passing the event's type and tab as the default tab.
        if (TextUtils.equals(selectedType, "rank")) {

            if (getContext() != null) {
                Intent intent = new Intent(getContext(), FragmentProxyActivity.class);
                intent.putExtra("intent_string_fragment_name", GuessExpertRankHomeFragment2.class.getName());
                intent.putExtra("intent_string_fragment_title", "达人榜");
                intent.putExtra("intent_boolean_fragment_open_swipe", true);
                intent.putExtra("default_tab", new GuessTabItemEntity(type, tab));
                intent.putExtra("from", "主页_专家频道");
                getContext().startActivity(intent);
            }
            return;
        }

        // Any other type selects the first menu entry whose non-empty type matches; an empty
        // tabType or no match changes nothing.
        if (!TextUtils.isEmpty(selectedType) && menus != null && menus.size() > 0) {
            for (int i = 0; i < menus.size(); i++) {
                GuessMainTypeEntity.DataBean.MenuBean menuItem = menus.get(i);
                if (menuItem != null && !TextUtils.isEmpty(menuItem.getType()) && TextUtils.equals(menuItem.getType(), selectedType)) {
                    indicatorViewPager.setCurrentItem(i, false);
                    break;
                }

            }
        }

    }

    @Override
    public void openPage(String name, String recommend_channel, String topic_num, String topic_name) {
    }

    @Override
    public void onTabChanged(int alpha) {

    }

    /**
     * The position is not used; when hosted by MainActivity, this only asks the activity to
     * refresh its tab icon text.
     */
    @Override
    public void scrollToTopAndRefresh(int posistion) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{new Integer(posistion)}, this, changeQuickRedirect, false, 19138, new Class[]{Integer.TYPE}, Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{new Integer(posistion)}, this, changeQuickRedirect, false, 19138, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateTabIconText();
        }
    }

    @Override
    public void onTabChanged(String type) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 19139, new Class[]{String.class}, Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 19139, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // index counts entries in menus order, so the first entry whose type equals type is
        // selected; if nothing matches, the page stays unchanged.
        int index = 0;
        for (GuessMainTypeEntity.DataBean.MenuBean menuItem : menus) {
            if (TextUtils.equals(type, menuItem.getType())) {
                indicatorViewPager.setCurrentItem(index, false);
                return;
            }
            index++;
        }

    }


    /**
     * Tapping a tab moves the pager to the same index with no slide animation.
     */
    private void bindIndicatorSelection(ScrollIndicatorView indicator) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{indicator}, this, changeQuickRedirect, false, 19137, new Class[]{ScrollIndicatorView.class}, Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{indicator}, this, changeQuickRedirect, false, 19137, new Class[]{ScrollIndicatorView.class}, Void.TYPE);
            return;
        }

        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemSelected(View select, int selectIndex, int preSelectIndex) {
                if (com.meituan.robust.PatchProxy.isSupport(new Object[]{select, selectIndex, preSelectIndex}, this, changeQuickRedirect, false, 19151, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    com.meituan.robust.PatchProxy.accessDispatch(new Object[]{select, selectIndex, preSelectIndex}, this, changeQuickRedirect, false, 19151, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }

                indicatorViewPager.setCurrentItem(selectIndex, false);
            }
        });

    }

    /**
     * 请求弹窗配置，并按条件展示对应的弹窗
     */
    public void loadPopupNotice(final boolean isAutoPop, String from) {
        // Cancels any pending popup request, then queries the server with from as the only
        // parameter; unlike the menu and notice requests, useCookie is not called on this one.
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{new Byte((isAutoPop ? (byte) 1 : (byte) 0)), from}, this, changeQuickRedirect, false, 19148, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{new Byte((isAutoPop ? (byte) 1 : (byte) 0)), from}, this, changeQuickRedirect, false, 19148, new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }

        if (popCall != null && !popCall.isCanceled()) {
            popCall.cancel();
            popCall = null;
        }

        popCall = HttpClientProvider
                .newRequest()
                .addParam("from", from)
                .url("https://tips.example/api/z/p")
                .enqueue(new GsonCallback<BaseDataModel<EpNoticeAllEntity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, BaseDataModel<EpNoticeAllEntity> baseMesg) {
                        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{statusCode, baseMesg}, this, changeQuickRedirect, false, 19158, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE)) {
                            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{statusCode, baseMesg}, this, changeQuickRedirect, false, 19158, new Class[]{Integer.TYPE, BaseDataModel.class}, Void.TYPE);
                            return;
                        }

                        // Nothing is shown once the activity is gone or finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // Only an isAutoPop call reports a non-success status; otherwise a
                            // non-success response still goes on to the data checks below.
                            if (isAutoPop && !TextUtils.equals(baseMesg.getStatus(), "success")) {
                                ToastUtils.show(App.getAppContext(), baseMesg.getMsg());
                                return;
                            }
                            if (baseMesg.getData() == null) {
                                return;
                            }
                            // At most one of these three dialogs shows per response, tried in this
                            // order; an enabled flag whose key was already recorded today falls
                            // through to the next check. Each check that returns false also
                            // records the current server time. For example, if isPopNewUserPic is
                            // true on the first resume of a day, EpNormalDialog shows, and later
                            // resumes that day fall through to the isPopNewUser check.
                            if (baseMesg.getData().isPopNewUserPic() && !checkAndRecordPopTime("long_ep_normal_type_time", isAutoPop)) {
                                EpNormalDialog epNormalDialog = new EpNormalDialog(getActivity(), baseMesg.getData());
                                epNormalDialog.show();
                            } else if (baseMesg.getData().isPopNewUser() && !checkAndRecordPopTime("long_ep_new_user_type_time", isAutoPop)) {
                                GuessNewUserPopDialog newUserPopDialog = new GuessNewUserPopDialog(getActivity(), baseMesg.getData(), "新用户弹窗", true);
                                newUserPopDialog.show();
                            } else if (baseMesg.getData().isPopNewUser2() && !checkAndRecordPopTime("long_ep_new_user2_type_time", isAutoPop)) {
                                GuessNewUserPopDialog newUserPopDialog2 = new GuessNewUserPopDialog(getActivity(), baseMesg.getData(), "新用户弹窗", false);
                                newUserPopDialog2.show();
                            }

                            // The new-activity dialog is independent of the chain above and can
                            // show in addition to one of those dialogs. Its daily key includes
                            // type, so each type is limited separately, and a null type gives a
                            // key ending in "null".
                            if (baseMesg.getData().isAbUserNewActivity()) {
                                if (!shouldSkipNewActivityPop(baseMesg.getData().type, isAutoPop)) {

                                    GuessAllItemClickPopDialog clickDialog = new GuessAllItemClickPopDialog(getActivity(),baseMesg.getData(),"新用户方案折扣");
                                    clickDialog.show();
                                }

                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });


    }

    /**
     * Returns true when this type's new-activity dialog was already recorded today; when it
     * returns false, it also records today as the latest showing.
     */
    private boolean shouldSkipNewActivityPop(String type, boolean isAutoPop) {



        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{type, new Byte((isAutoPop ? (byte) 1 : (byte) 0))}, this, changeQuickRedirect, false, 19150, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)) {

            return ((Boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{type, new Byte((isAutoPop ? (byte) 1 : (byte) 0))}, this, changeQuickRedirect, false, 19150, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }

        return checkAndRecordPopTime("long_ep_new_activity_time_pre_" + type, isAutoPop);
    }

    /**
     * Returns true to skip the dialog and false to show it. The second argument receives isAutoPop
     * from loadPopupNotice; when it is true, nothing is read or written.
     */
    private boolean checkAndRecordPopTime(String storageKey, boolean fromClick ) {

        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{storageKey, new Byte((fromClick ? (byte) 1 : (byte) 0))}, this, changeQuickRedirect, false, 19149, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)) {

            return ((Boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{storageKey, new Byte((fromClick ? (byte) 1 : (byte) 0))}, this, changeQuickRedirect, false, 19149, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }

        if(fromClick){
            return false;//点击直接弹窗
        }
        // Compares the stored time (0 when absent) with the server time from ConfigManager. On a
        // different day it commits the server time and returns false, so a second call on the same
        // server day returns true.
        if (DateTimeUtils.isSameDay(LocalStorageProvider.settingsStorage().get(storageKey, 0L), ConfigManager.getTimeSync().getServerTime())) {
            return true;//今天弹过了
        } else {
            LocalStorageProvider.settingsStorage().put(storageKey, ConfigManager.getTimeSync().getServerTime()).commit();
            return false;
        }
    }

}
