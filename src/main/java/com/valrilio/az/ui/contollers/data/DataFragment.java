/*
 * Shows one sport's data section as a row of league tabs over a swipeable pager, with one child
 * fragment per league built by LeaguePagerAdapter. onCreateViewLazy reads the title and league
 * type from the arguments, decides the themed compact mode and whether to use top data, builds the
 * views, then calls loadData. A successful response is reduced to a DataObject that feeds
 * setupPager and then scrollToImportant. Tab selections asked for before the pager can take them
 * are held in pendingIndex, pendingSelect and pendingChannel until those two methods run. Lazy
 * creation registers refreshListener with CallbackRegistry and the fragment with EventBus, and
 * destroying the lazy view removes both.
 */
package com.valrilio.az.ui.contollers.data;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.PreferenceUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.SectionRedDot;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.data.DataObject;
import com.valrilio.az.entries.data.DataResultEntity;
import com.valrilio.az.entries.event.BottomPopScrollEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.CallbackRegistry;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.live.IndicatorRedDotController;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.ui.views.LabelView;
import com.valrilio.az.ui.views.ScrollerMenuView;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataFragment extends LazyFragment implements ChannelNameListener, HeaderTextProvider {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; whenever such a call
     * reports isSupported, the method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    private ViewGroup indicatorContainer;
    private LeaguePagerAdapter pagerAdapter;
    private IndicatorViewPager pager;
    /**
     * League list from the last successful load, null before it; selectLeagueByName and the more
     * button's click handler do nothing while it is null.
     */
    private List<DataLeague> leagues;
    private ImageView moreButton;
    private ScrollerMenuView menuView;
    private String title;
    /**
     * Read from "extra_params1". It is sent as the "type" request parameter, filters
     * BottomPopScrollEvent, picks the channel holder and is passed to child pages.
     */
    private String leagueType;
    /**
     * In-flight request; it is cancelled before a new load starts and when the lazy view is
     * destroyed, so at most one response is awaited.
     */
    private Call dataCall;
    private StatusLayoutManager loadingView;
    /**
     * Only assigned when useTopData is true; every dereference in this class sits behind a
     * useTopData check.
     */
    private DataChannelHolder sectionHelper;
    /**
     * Either the top or the info part of the last response, as chosen by extractData.
     */
    private DataObject dataObject;
    private DataLoadListener dataLoadListener;
    private String redirectUri;
    private String moreUrl;
    /**
     * bgColor and textColor keep their default of 0 until initThemeColors parses them.
     */
    private int bgColor;
    private int textColor;
    private String bgImage;
    /**
     * Set once from shouldShowChannelEntry at lazy creation. When true, tabs get the fixed theme
     * text color and the indicator gets the theme background; when false, tabs use the themed
     * selector attribute.
     */
    private boolean compactMode;
    /**
     * Computed when the fragment object is constructed, by comparing the config's
     * video_section_mode with "1".
     */
    protected boolean videoMode = TextUtils.equals(ConfigManager.getConfig().all_sections.video_section_mode, "1");
    /**
     * Chooses the leagueV2 endpoint, the top half of the response and the bottom-pop behaviour of
     * the more button.
     */
    private boolean useTopData;
    /**
     * Created on the first setupPager call and then reused across reloads; notifyLiveTab is a
     * no-op until then.
     */
    private IndicatorRedDotController liveTabController;

    /**
     * Fills the theme fields from the channels' data entry and reports whether compact mode can be
     * used. bgImage and moreUrl are stored before any check, so they persist even when it returns
     * false. bgColor is parsed before textColor, so if only the text color is bad, bgColor is
     * already overwritten.
     */
    private boolean initThemeColors() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6755, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Dereferences channels.data without checks; the only caller, shouldShowChannelEntry,
        // verifies each level first.
        ThemeConfig.ChannelsItemBean channelsItemBean = ThemeResourceCache.getThemeConfig().channels.data;
        this.bgImage = channelsItemBean.bg;
        String bgColorString = channelsItemBean.bg_color;
        String textColorString = channelsItemBean.text_color;
        this.moreUrl = channelsItemBean.more;
        // An empty more URL rules out compact mode even when both colors would parse.
        if (TextUtils.isEmpty(this.moreUrl)) {
            return false;
        }
        try {
            this.bgColor = Color.parseColor(bgColorString);
            this.textColor = Color.parseColor(textColorString);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * "football" always uses top data; "basketball" uses it only while the ranking-style flag is
     * on; any other type, such as "tennis", uses the older list endpoint.
     */
    private boolean isTopSection() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6739, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return TextUtils.equals(this.leagueType, "football")
                || (TextUtils.equals(this.leagueType, "basketball") && FeatureFlags.isBasketballRankingStyleEnabled());
    }

    /**
     * Without top data it opens a channel picker in a bottom popup. With top data it acts only
     * when the parent is a DataHomeFragment, the pager is bound and the channel holder has a
     * league. A class league hides the current page's bottom pop; otherwise the parent is asked to
     * scroll its bottom pop tab.
     */
    private void showChannelMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!this.useTopData) {
            DataSelectChannelPopWindow dataSelectChannelPopWindow = new DataSelectChannelPopWindow(getActivity(), this.title, this.dataObject, getCurrentLeagueName());
            dataSelectChannelPopWindow.setOnChannelItemClickListener(this);
            // This fragment is registered as the picker's listener; its onNameChanged override
            // selects the tab with the chosen name.
            BottomPopup.with(getActivity()).setPopupView(dataSelectChannelPopWindow).setPopupListener(null).show();
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DataHomeFragment) {
            if (this.pagerAdapter != null && this.pager != null) {
                if (this.sectionHelper.getLeague() != null) {
                    DataLeague leagueAt = this.pagerAdapter.leagueAt(this.pager.getCurrentItem());
                    // An index outside the league list yields null through leagueAt, and the
                    // method stops there.
                    if (leagueAt == null) {
                        return;
                    }
                    if (DataFragmentUtils.isClassLeague(leagueAt)) {
                        // Looks up the already created page fragment for the current item; only a
                        // DataWholeFragment is told to hide its bottom pop.
                        Fragment findExitFragment = this.pagerAdapter.findExitFragment(this.pager.getViewPager(), this.pager.getCurrentItem());
                        if (findExitFragment instanceof DataWholeFragment) {
                            ((DataWholeFragment) findExitFragment).hideBottomPop();
                        }
                    } else {
                        // The screen Y distance between the two spacer views becomes the scroll
                        // amount: a top spacer at y=200 and a bottom spacer at y=1400 pass 1200
                        // along with the league type.
                        View topSpacer = findViewById(R.id.space_top);
                        View bottomSpacer = findViewById(R.id.space_bottom);
                        int[] topLocation = new int[2];
                        topSpacer.getLocationOnScreen(topLocation);
                        int[] bottomLocation = new int[2];
                        bottomSpacer.getLocationOnScreen(bottomLocation);
                        ((DataHomeFragment) parentFragment).scrollBottomPopTab(bottomLocation[1] - topLocation[1], this.leagueType);
                    }
                } else {
                    return;
                }
            }
        }
    }

    private void notifyLiveTab(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6748, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || this.liveTabController == null) {
            return;
        }
        this.liveTabController.onPageSelected(position);
    }

    /**
     * Returns false outside MainActivity. The && chain short-circuits, so initThemeColors, which
     * also fills the theme fields, runs only when the theme config, its channels and their data
     * are all present.
     */
    public boolean shouldShowChannelEntry() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6754, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (!(getActivity() instanceof MainActivity)) {
            return false;
        }
        ThemeConfig themeConfig = ThemeResourceCache.getThemeConfig();
        return themeConfig != null && themeConfig.channels != null && themeConfig.channels.data != null && initThemeColors();
    }

    /**
     * Returns 0 before initViews has created the pager; bindResult passes this value so that a
     * reload keeps the page the user was on.
     */
    public int getCurrentPage() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6745, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        if (this.pager != null) {
            return this.pager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Returns "" until both the pager and an adapter exist, and also when the index is out of
     * range.
     */
    public String getCurrentLeagueName() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6756, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (this.pagerAdapter == null || this.pager == null) {
            return "";
        }
        return this.pagerAdapter.leagueNameAt(this.pager.getCurrentItem());
    }

    /**
     * Recolors the tv_tab text of every tab. It returns early while the indicator has no adapter,
     * so setupPager calls it again in compact mode once tabs exist.
     */
    public void updateTabColors() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6753, new Class[0], Void.TYPE).isSupported || this.indicatorView == null || this.indicatorView.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < this.indicatorView.getAdapter().getCount(); i++) {
            View tabText = this.indicatorView.getItemView(i).findViewById(R.id.tv_tab);
            if (tabText instanceof TextView) {
                if (this.compactMode) {
                    ((TextView) tabText).setTextColor(this.textColor);
                } else {
                    ((TextView) tabText).setTextColor(ThemeResolver.resolveColorAttr(getActivity(), R.attr.tab_top_selector));
                }
            }
        }
    }

    /**
     * Requires the content view set by onCreateViewLazy. It also creates the IndicatorViewPager,
     * so selectTab and getCurrentPage work from here on, even before any data arrives.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.viewPager = (SViewPager) findViewById(R.id.data_viewPager);
        this.viewPager.setCanScroll(true);
        // loadData and its callback switch this between the loading, failure and empty states.
        this.loadingView = new StatusLayoutManager(this.viewPager);
        this.indicatorView = (ScrollIndicatorView) findViewById(R.id.data_indicatorView);
        this.indicatorContainer = (ViewGroup) findViewById(R.id.layout_indicator);
        this.menuView = (ScrollerMenuView) findViewById(R.id.layout_more);
        this.moreButton = this.menuView.getMoreView();
        // Keeps three pages on each side of the current one alive while swiping.
        this.viewPager.setOffscreenPageLimit(3);
        this.pager = new IndicatorViewPager(this.indicatorView, this.viewPager);
        this.moreButton.setOnClickListener(this.moreClickListener);
        updateTabColors();
        // Compact mode uses the "data_more" icon key and the theme background, and does not link
        // the menu to indicator scrolling, so menuMoveListener is never registered.
        if (this.compactMode) {
            this.menuView.setMoreIconKey("data_more");
            this.menuView.setTheme(true);
            this.indicatorContainer.setBackgroundColor(this.bgColor);
            return;
        }
        this.menuView.setOnMenuMoveListener(this.menuMoveListener);
        this.menuView.setScrollView(this.indicatorView);
        this.menuView.setCanScrollMenu(false);
        this.menuView.setTheme(false);
        // A background of 0 is fully transparent.
        this.indicatorContainer.setBackgroundColor(0);
    }

    /**
     * Shows the loading state, cancels any earlier request and posts the league list query.
     * Parameters are "1"/"0" flags for followed teams and teen mode, plus the league type. Both
     * retry buttons in the callback call this method again.
     */
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.loadingView.showLoading();
        if (this.dataCall != null && !this.dataCall.isCanceled()) {
            this.dataCall.cancel();
            this.dataCall = null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("is_attention_team", AttentionManager.getInstance().hasAttention() ? "1" : "0");
        params.put("teen_mode", !TeenModeHelper.getInstance().hasPassword() ? "0" : "1");
        params.put("type", this.leagueType);
        String domain = ConfigManager.getConfig().ziliao.stats.domain;
        String url = domain + "/shuju/public/index.php?_url=/list/league";
        // Top-data sections such as "football" use the leagueV2 path on the same configured
        // domain.
        if (this.useTopData) {
            url = domain + "/shuju/public/index.php?_url=/list/leagueV2";
        }
        this.dataCall = HttpClientProvider.getInstance().url(url).params(params).execute(new GsonCallback<BaseMesg<DataResultEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Throwable th) {
                if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 6762, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                DataFragment.this.loadingView.showFailWithRetry(DataFragment.this.getString(R.string.load_error), DataFragment.this.getString(R.string.refresh_retry), new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6764, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DataFragment.this.loadData();
                    }
                });
            }

            @Override
            public void onSuccess(int code, BaseMesg<DataResultEntity> baseMesg) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(code), baseMesg}, this, changeQuickRedirect, false, 6760, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The content state is shown first; the check below may still switch to the empty
                // state.
                DataFragment.this.loadingView.showContent();
                // extractData picks the top or info half, so which half is missing decides
                // emptiness. An empty but non-null league list passes this check and is bound as
                // zero tabs.
                if (baseMesg == null || baseMesg.getData() == null || DataFragment.this.extractData(baseMesg.getData()) == null || DataFragment.this.extractData(baseMesg.getData()).league == null) {
                    DataFragment.this.loadingView.showEmptyWithRetry("暂无数据", "点击重试", new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // android.view.View.OnClickListener
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6763, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DataFragment.this.loadData();
                        }
                    });
                    return;
                }
                // The listener gets the whole entity before this fragment's fields are updated.
                if (DataFragment.this.dataLoadListener != null) {
                    DataFragment.this.dataLoadListener.onDataLoaded(baseMesg.getData());
                }
                DataFragment.this.dataObject = DataFragment.this.extractData(baseMesg.getData());
                DataFragment.this.leagues = DataFragment.this.dataObject.league;
                DataFragment.this.redirectUri = baseMesg.getData().getRedirect_uri();
                // Only top-data sections push the class league and both redirect URIs into the
                // channel holder; showChannelMenu reads getLeague from it.
                if (DataFragment.this.useTopData) {
                    DataFragment.this.sectionHelper.setLeague(baseMesg.getData().getClass_league());
                    DataFragment.this.sectionHelper.setRedirectUri(baseMesg.getData().getRedirect_uri());
                    DataFragment.this.sectionHelper.setRedirectMatchUri(baseMesg.getData().getRedirect_match_uri());
                }
                bindResult(DataFragment.this.dataObject, baseMesg.getData());
                // After rebinding, the tab container of the current item is marked selected,
                // because the pager may report no page change when the item stays the same.
                if (DataFragment.this.indicatorView != null && DataFragment.this.indicatorView.getItemView(DataFragment.this.indicatorView.getCurrentItem()) != null) {
                    View tabView = DataFragment.this.indicatorView.getItemView(DataFragment.this.indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
                    if (tabView != null) {
                        tabView.setSelected(true);
                    }
                }
                // Cleared after setupPager has used it. pendingChannel is not cleared, so
                // scrollToImportant keeps moving to that channel on every later load.
                DataFragment.this.pendingSelect = false;
            }

            // Rebuilds the pager at the current page without red-dot data, then lets
            // scrollToImportant move to a pending or important page.
            private void bindResult(DataObject dataObject, DataResultEntity dataResultEntity) {
                if (PatchProxy.proxy(new Object[]{dataObject, dataResultEntity}, this, changeQuickRedirect, false, 6761, new Class[]{DataObject.class, DataResultEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                DataFragment.this.setupPager(dataObject.league, null, DataFragment.this.getCurrentPage(), dataResultEntity);
                DataFragment.this.scrollToImportant(dataObject);
            }
        });
    }

    /**
     * Same as loadData; refreshListener calls it when CallbackRegistry notifies.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadData();
    }

    @Override
    public String getHeaderText() {
        return this.title;
    }

    /**
     * Calls selectTab for every league whose name matches, so with duplicates the last one wins:
     * leagues [A, B, A] and name A select 0 and then 2. It does nothing before the first
     * successful load.
     */
    public void selectLeagueByName(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 6757, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!CollectionUtils.isEmpty(this.leagues)) {
            for (int i = 0; i < this.leagues.size(); i++) {
                if (TextUtils.equals(this.leagues.get(i).name, name)) {
                    selectTab(i);
                }
            }
        }
    }

    /**
     * Order matters. compactMode must be known before initViews reads it and the colors.
     * useTopData must be set before the holder lookup and before loadData chooses an endpoint.
     * initViews must create loadingView and the pager before loadData uses them.
     */
    @Override
    public void onCreateViewLazy(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6738, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(bundle);
        this.compactMode = shouldShowChannelEntry();
        setContentView(R.layout.fragment_data);
        // Assumes arguments exist, as newInstance always sets them.
        this.title = getArguments().getString("title");
        this.leagueType = getArguments().getString("extra_params1");
        this.useTopData = isTopSection();
        if (this.useTopData) {
            // The holder is looked up per league type from DataCacheRegistry.
            this.sectionHelper = DataCacheRegistry.getChannelHolder(this.leagueType);
        }
        initViews();
        loadData();
        CallbackRegistry.addListener(this.refreshListener);
        // The isRegistered guard avoids registering twice if the lazy view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Cancels the pending request so its callbacks do not arrive after the views are gone, then
     * removes both registrations made in onCreateViewLazy before the superclass tears down.
     */
    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.dataCall != null && !this.dataCall.isCanceled()) {
            this.dataCall.cancel();
            this.dataCall = null;
        }
        CallbackRegistry.removeListener(this.refreshListener);
        EventBus.getDefault().unregister(this);
        super.onDestroyViewLazy();
    }

    /**
     * Runs on the main thread and ignores events for other league types. A fraction above 0 (for
     * example 0.3) locks swiping between leagues; 0 or less unlocks it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubTabBottomPopScroll(BottomPopScrollEvent bottomPopScrollEvent) {
        if (PatchProxy.proxy(new Object[]{bottomPopScrollEvent}, this, changeQuickRedirect, false, 6740, new Class[]{BottomPopScrollEvent.class}, Void.TYPE).isSupported || !TextUtils.equals(this.leagueType, bottomPopScrollEvent.getType())) {
            return;
        }
        if (bottomPopScrollEvent.getFraction() > 0.0f) {
            this.viewPager.setCanScroll(false);
        } else {
            this.viewPager.setCanScroll(true);
        }
    }

    /**
     * Stores the two keys that onCreateViewLazy reads back: "extra_params1" for the league type
     * and "title".
     */
    public static DataFragment newInstance(String leagueType, String title) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{leagueType, title}, null, changeQuickRedirect, true, 6737, new Class[]{String.class, String.class}, DataFragment.class);
        if (patchProxyResult.isSupported) {
            return (DataFragment) patchProxyResult.result;
        }
        DataFragment dataFragment = new DataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_params1", leagueType);
        bundle.putString("title", title);
        dataFragment.setArguments(bundle);
        return dataFragment;
    }

    @Override
    public void onNameChanged(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 6749, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        selectLeagueByName(name);
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    /**
     * Records the index first; once the pager exists it is applied with animation and the record
     * is cleared. Since initViews creates the pager, only calls made before lazy view creation
     * stay pending for scrollToImportant.
     */
    public void selectTab(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 6750, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.pendingIndex = index;
        if (this.pager != null) {
            this.pager.setCurrentItem(index, true);
            this.pendingIndex = -1;
        }
    }

    /**
     * Top-data sections read getTop and others read getInfo; callers must pass a non-null entity.
     */
    private DataObject extractData(DataResultEntity dataResultEntity) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dataResultEntity}, this, changeQuickRedirect, false, 6744, new Class[]{DataResultEntity.class}, DataObject.class);
        if (patchProxyResult.isSupported) {
            return (DataObject) patchProxyResult.result;
        }
        return this.useTopData ? dataResultEntity.getTop() : dataResultEntity.getInfo();
    }

    /**
     * A null list leaves the current adapter in place. A negative index means "stay on the current
     * page". Each call builds a new adapter over the given list. The controller's bindIndicator
     * wraps pageChangeListener, and that one delegate serves as both the page change and the item
     * selected listener.
     */
    public void setupPager(List<DataLeague> list, SectionRedDot sectionRedDot, int index, DataResultEntity dataResultEntity) {
        if (PatchProxy.proxy(new Object[]{list, sectionRedDot, new Integer(index), dataResultEntity}, this, changeQuickRedirect, false, 6746, new Class[]{List.class, SectionRedDot.class, Integer.TYPE, DataResultEntity.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        if (index < 0) {
            index = getCurrentPage();
        }
        if (this.liveTabController == null) {
            this.liveTabController = new IndicatorRedDotController(4, sectionRedDot);
        }
        this.pagerAdapter = new LeaguePagerAdapter(getChildFragmentManager(), list, dataResultEntity, this.leagueType);
        this.pager.setAdapter(this.pagerAdapter);
        IndicatorRedDotController.DelegatingIndicatorListener bindIndicator = this.liveTabController.bindIndicator(this.indicatorView, this.pageChangeListener, null);
        this.pager.setOnIndicatorPageChangeListener(bindIndicator);
        this.pager.setOnIndicatorItemSelectedListener(bindIndicator);
        // A pending channel takes priority over index. indexOfLeague returns 0 for an unknown
        // name, so an unmatched channel lands on the first tab.
        this.pager.setCurrentItem(this.pendingSelect && !TextUtils.isEmpty(this.pendingChannel) ? this.pagerAdapter.indexOfLeague(this.pendingChannel) : index, false);
        if (this.compactMode) {
            updateTabColors();
        }
    }

    /**
     * Picks the page to show in priority order: the pending channel, then a pending index (cleared
     * after use), then the server's important index when it is inside the league list. With five
     * leagues, important=2 selects page 2 and important=5 is ignored. Each choice informs the
     * live-tab controller before moving the pager.
     */
    public void scrollToImportant(DataObject dataObject) {
        if (PatchProxy.proxy(new Object[]{dataObject}, this, changeQuickRedirect, false, 6747, new Class[]{DataObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(this.pendingChannel)) {
            int indexOfLeague = this.pagerAdapter.indexOfLeague(this.pendingChannel);
            notifyLiveTab(indexOfLeague);
            this.pager.setCurrentItem(indexOfLeague, true);
        } else if (this.pendingIndex != -1) {
            notifyLiveTab(this.pendingIndex);
            this.pager.setCurrentItem(this.pendingIndex, true);
            this.pendingIndex = -1;
        } else if (dataObject.important >= 0 && dataObject.important < dataObject.league.size()) {
            notifyLiveTab(dataObject.important);
            this.pager.setCurrentItem(dataObject.important, true);
        }
    }

    /**
     * Only channelName is used. With an adapter in place the tab is selected at once; otherwise
     * the name is kept so that the next setupPager and scrollToImportant apply it.
     */
    public void selectChannel(String channelName, String str2, String str3, String str4) {
        if (PatchProxy.proxy(new Object[]{channelName, str2, str3, str4}, this, changeQuickRedirect, false, 6751, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.pagerAdapter != null && this.pager != null) {
            this.pager.setCurrentItem(this.pagerAdapter.indexOfLeague(channelName), true);
            return;
        }
        this.pendingSelect = true;
        this.pendingChannel = channelName;
    }

    public void setDataLoadListener(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
    }

    /**
     * Maps each league to a child fragment and a tab view. It keeps the list reference it was
     * given, so its indexes match DataFragment.leagues for the same load.
     */
    public static class LeaguePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        String leagueType;
        DataResultEntity recentData;
        List<DataLeague> leagues;
        LayoutInflater inflater;

        public LeaguePagerAdapter(FragmentManager fragmentManager, List<DataLeague> leagues, DataResultEntity recentData, String leagueType) {
            super(fragmentManager);
            this.leagues = leagues;
            this.recentData = recentData;
            this.leagueType = leagueType;
        }

        /**
         * Returns the first index whose name matches, and 0 when nothing matches or the list is
         * null; for example, "X" in [A, B] gives 0.
         */
        public int indexOfLeague(String name) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 6771, new Class[]{String.class}, Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
            if (this.leagues == null) {
                return 0;
            }
            for (int i = 0; i < this.leagues.size(); i++) {
                if (TextUtils.equals(this.leagues.get(i).name, name)) {
                    return i;
                }
            }
            return 0;
        }

        @Override
        public int getCount() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6768, new Class[0], Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
            if (this.leagues != null) {
                return this.leagues.size();
            }
            return 0;
        }

        /**
         * The catch turns a null list or an out-of-range index into null.
         */
        public DataLeague leagueAt(int index) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 6773, new Class[]{Integer.TYPE}, DataLeague.class);
            if (patchProxyResult.isSupported) {
                return (DataLeague) patchProxyResult.result;
            }
            try {
                return this.leagues.get(index);
            } catch (Exception unused) {
                return null;
            }
        }

        /**
         * A null list or an out-of-range index yields "" rather than an exception.
         */
        public String leagueNameAt(int index) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 6772, new Class[]{Integer.TYPE}, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            if (this.leagues == null) {
                return "";
            }
            try {
                return this.leagues.get(index).name;
            } catch (Exception unused) {
                return "";
            }
        }

        /**
         * Returns a blank Fragment when there is no list. Only a DataWholeFragment receives the
         * recent hot matches and rule, plus arguments holding the section's league type and the
         * league's own type; other fragments are returned as DataFragmentUtils built them.
         */
        @Override
        public Fragment getFragmentForPage(int position) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6770, new Class[]{Integer.TYPE}, Fragment.class);
            if (patchProxyResult.isSupported) {
                return (Fragment) patchProxyResult.result;
            }
            if (this.leagues == null) {
                return new Fragment();
            }
            DataLeague dataLeague = this.leagues.get(position);
            Fragment createLeagueFragment = DataFragmentUtils.createLeagueFragment(dataLeague);
            if (createLeagueFragment instanceof DataWholeFragment) {
                if (this.recentData != null) {
                    ((DataWholeFragment) createLeagueFragment).setMatchData(this.recentData.getRecent_hot(), this.recentData.getRecent_hot_rule());
                }
                Bundle bundle = new Bundle();
                bundle.putString("extra_params1", this.leagueType);
                bundle.putString("extra_params2", dataLeague.type);
                createLeagueFragment.setArguments(bundle);
            }
            return createLeagueFragment;
        }

        /**
         * Reuses the recycled tab view when one is given and inflates tab_data_top_item otherwise.
         * The inflater is created once from the parent's context. Each tab gets its league's label
         * under the "data" key, the league name and equal left and right padding from
         * tab_center_padding_10.
         */
        @Override
        public View getViewForTab(int position, View view, ViewGroup viewGroup) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 6769, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (patchProxyResult.isSupported) {
                return (View) patchProxyResult.result;
            }
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(viewGroup.getContext());
            }
            if (view == null) {
                view = this.inflater.inflate(R.layout.tab_data_top_item, viewGroup, false);
            }
            LabelView labelView = (LabelView) view.findViewById(R.id.fl_tab);
            labelView.setSrc(this.leagues.get(position).label, "data");
            labelView.setText(this.leagues.get(position).name);
            int dimension = (int) viewGroup.getContext().getResources().getDimension(R.dimen.tab_center_padding_10);
            view.setPadding(dimension, 0, dimension, 0);
            return view;
        }
    }

    /**
     * Reports a statistics event when the user swipes the top navigation; only the non-compact
     * branch of initViews registers it.
     */
    ScrollerMenuView.MenuMoveListener menuMoveListener = new ScrollerMenuView.MenuMoveListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onMenuMove() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6759, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            StatisticsReporter.reportEvent("顶部导航栏", "滑动导航栏", new StatisticsParams(null, "数据频道", null));
        }
    };
    /**
     * Acts only when the click comes from moreButton and leagues have loaded. It reports the page
     * entry and the click with "数据频道_" plus the title as source, records the click under
     * "click_stats_more", then opens the channel menu.
     */
    View.OnClickListener moreClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6765, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (view == DataFragment.this.moreButton && DataFragment.this.leagues != null) {
                StatisticsReporter.reportPageEnter("顶部导航栏", "进入自定义频道页面", new StatisticsParams().setFrom("数据频道_" + DataFragment.this.title));
                StatisticsReporter.reportEvent("顶部导航栏", "点击频道排序", new StatisticsParams(null, "数据频道_" + DataFragment.this.title, null));
                PreferenceUtils.recordClick(DataFragment.this.getContext(), "click_stats_more");
                DataFragment.this.showChannelMenu();
            }
        }
    };
    /**
     * Clears the selected state on the previous tab's container, skipping preItem -1, and sets it
     * on the tab the indicator now reports as current rather than on currentItem.
     */
    IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            View preTabView;
            if (PatchProxy.proxy(new Object[]{new Integer(preItem), new Integer(currentItem)}, this, changeQuickRedirect, false, 6766, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (!(preItem == -1 || DataFragment.this.indicatorView == null || DataFragment.this.indicatorView.getItemView(preItem) == null || (preTabView = DataFragment.this.indicatorView.getItemView(preItem).findViewById(R.id.fl_tab)) == null)) {
                preTabView.setSelected(false);
            }
            if (DataFragment.this.indicatorView != null && DataFragment.this.indicatorView.getItemView(DataFragment.this.indicatorView.getCurrentItem()) != null) {
                View currentTabView = DataFragment.this.indicatorView.getItemView(DataFragment.this.indicatorView.getCurrentItem()).findViewById(R.id.fl_tab);
                if (currentTabView != null) {
                    currentTabView.setSelected(true);
                }
            }
        }
    };
    /**
     * -1 means no index is pending; selectTab and scrollToImportant set and clear it.
     */
    private int pendingIndex = -1;
    /**
     * Set by selectChannel when no adapter exists yet; read by setupPager and reset after each
     * successful load.
     */
    private boolean pendingSelect = false;
    /**
     * Channel name kept by selectChannel; scrollToImportant prefers it whenever it is non-empty.
     */
    private String pendingChannel;
    /**
     * Added to CallbackRegistry on lazy creation and removed on lazy view destruction; each
     * notification reloads the league list.
     */
    CallbackRegistry.Callback refreshListener = new CallbackRegistry.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onNotify() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6767, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            DataFragment.this.refresh();
        }
    };

    /**
     * Called once per successful, non-empty load with the whole response entity, including parts
     * this fragment does not keep.
     */
    public interface DataLoadListener {
        void onDataLoaded(DataResultEntity dataResultEntity);
    }
}
