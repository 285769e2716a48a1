package com.valrilio.az.ui.contollers.detail;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DetailHeadSection;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.az.ui.contollers.detail.FragmentSwitchListener;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.VideoAdvBaseActivity;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.count.nba.NBATotalCountFragment;
import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;
import com.valrilio.az.ui.contollers.detail.manager.DetailInfoView;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.manager.DetailPageView;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.manager.DetailView;
import com.valrilio.az.ui.contollers.detail.manager.DetailViewProvider;
import com.valrilio.az.ui.contollers.detail.manager.ServiceController;
import com.valrilio.az.ui.contollers.detail.manager.StringMatcher;
import com.valrilio.az.ui.contollers.detail.params.DetailHostControllerOwner;
import com.valrilio.az.ui.contollers.detail.params.DetailInfoViewOwner;
import com.valrilio.az.ui.contollers.detail.params.DetailLiveControllerOwner;
import com.valrilio.az.ui.contollers.detail.params.DetailParamsProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailPlayerViewOwner;
import com.valrilio.az.ui.contollers.detail.params.DetailScreenViewOwner;
import com.valrilio.az.ui.contollers.detail.params.DetailTabControllerOwner;
import com.valrilio.az.ui.contollers.detail.params.DetailViewOwner;
import com.valrilio.az.ui.contollers.detail.params.ServiceControllerOwner;
import com.valrilio.az.ui.contollers.detail.params.StringMatcherOwner;
import com.valrilio.az.ui.contollers.detail.score.ChannelDialog;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.LayoutSizeAdjuster;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 赛事详情页
 */
public class DetailActivity extends VideoAdvBaseActivity implements FragmentSwitchListener, DiscussDataView.DiscussReplyListener<DiscussDataView>, ChatRoomFragment.OnDiscussClickListener, OnRecordListener, ServiceProvider, FragmentPredicate, DetailTextSource, DiscussShareListener, OnCommentClickListener, AdapterProvider, ChannelDialog.DismissCallback, ActivityCallbacks, DetailParamsProvider, DetailViewOwner, DetailLiveControllerOwner, DetailPlayerViewOwner, DetailHostControllerOwner, DetailScreenViewOwner, ServiceControllerOwner, DetailTabControllerOwner, DetailInfoViewOwner, SupportOpposeProvider, AttentionCallback, GuessDisplayInfo, DetailViewProvider, StringMatcherOwner {

    /**
     * This is the Robust hot-patch entry. Each method passes it to PatchProxy with its own id.
     * When a patch for that id is loaded, isSupported is true and the patched result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private DetailInfoView barManager;
    private DetailLoadTask dataTask;
    private ArrayList<DiscussRoom> discussRooms;
    private LayoutSizeAdjuster layoutSizeAdjuster;
    private boolean fromFloatingAnimLive;
    private StringMatcher detailManager;
    private RelativeLayout rootLayout;
    private ViewGroup fragmentContainer;
    private ViewGroup scoreLayout;
    private ViewGroup contentContainer;
    private ViewGroup bottomContainer;
    private boolean animationLive;
    private RelativeLayout liveLayout;
    private View anchorView;
    private int initialTab;
    private boolean hasPendingPop;
    private boolean isLocked;
    protected DetailParam detailParam;
    protected DetailTabAdapter pagerAdapter;
    private DetailParamsModel paramsModel;
    private TextView titleView;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView logoImage;
    private AppBarLayout appBarLayout;
    private TextView titleText;
    private boolean isFollowed;
    private ImageButton backButton;
    private ImageView headerImage;
    private ImageView videoIcon;
    private TextView subtitleText;
    private View anchorView2;
    protected ScrollIndicatorView indicatorView;
    private TextView commentView;
    private ImagePickerHelper imagePickerHelper;
    private LinearLayout bottomBar;
    private DetailScoreFunView scoreFunView;
    private CollapsingHeaderController eventHelper;
    private ImageView arrowImage;
    private DetailView dataManager;
    private RelativeLayout rootLayout2;
    private DetailPlayerView contentManager;
    protected View contentView;
    private DetailLiveController videoManager;
    private LinearLayout contentLayout;
    private DetailPageView tabManager;
    private FrameLayout contentFrame;
    private DetailHostController shareManager;
    private DetailScreenView countManager;
    private String cachedKey;
    private ServiceController audioManager;
    private DownloadHelper downloadManager;
    private DetailTabController currentFragmentHolder;
    private boolean isDiscussClosed = false;
    private boolean dataLoaded = false;
    /**
     * -1 means no position is recorded. getTabTitle resets lastPosition to this value after use.
     */
    public int lastPosition = -1;
    /**
     * updateTabIndex overwrites this only with a non-negative index.
     */
    public int currentPosition = -1;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 屏幕常亮状态：0 已设置常亮，1 已取消常亮，-1 未设置
    private int lastTabIndex = -1;
    /**
     * Holds the tab indices where setBottomBarVisible(true) hid the bottom bar. -1 is stored when
     * no tab controller existed.
     */
    private final Set<Integer> hiddenTabPositions = new HashSet<>();
    /**
     * Starts true, matching the expanded state that setLiveExpanded compares against. That way a
     * first expand request is a no-op.
     */
    private boolean isDetailShown = true;

    private void refreshOnTab(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10551, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // hasPendingPop latches. Once a call arrives for initialTab it stays true, and from then
        // on every call refreshes, whatever the index. Calls for other tabs before that do
        // nothing.
        if (!hasPendingPop && initialTab == index) {
            hasPendingPop = true;
        }

        if (hasPendingPop) {
            onRefreshRequested();
        }
    }

    private void notifyFragmentVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10623, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only non-match pages forward visibility changes. A missing paramsModel also returns
        // early.
        if (paramsModel == null || paramsModel.isDetailMatch()) {
            return;
        }
        DetailTabController controller = currentFragmentHolder;
        Fragment fragment = controller != null ? controller.getCurrentFragment() : null;
        // A current fragment that does not implement VisibilityAwareFragment gets no callback.
        if (fragment instanceof VisibilityAwareFragment) {
            if (visible) {
                ((VisibilityAwareFragment) fragment).onVisible();
            } else {
                ((VisibilityAwareFragment) fragment).onInvisible();
            }
        }
    }

    @Override
    public String getDetailUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10618, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getDetailUrl2();
    }

    @Override
    public DetailPlayerView getLayoutManager() {
        return contentManager;
    }

    @Override
    public ViewGroup getVideoContainer() {
        return scoreLayout;
    }

    @Override
    public ViewGroup getLiveContainer() {
        return contentContainer;
    }

    @Override
    public DetailInfoView getCountManager() {
        return barManager;
    }

    @Override
    public SupportOpposeParam getSupportOpposeParam() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10529, new Class[0], SupportOpposeParam.class);
        if (result.isSupported) {
            return (SupportOpposeParam) result.result;
        }
        // This stays null unless the current fragment supplies its own param.
        SupportOpposeParam param = null;
        DetailTabController controller = currentFragmentHolder;
        Fragment fragment = controller != null ? controller.getCurrentFragment() : null;
        if (fragment instanceof SupportOpposeProvider) {
            param = ((SupportOpposeProvider) fragment).getSupportOpposeParam();
        }
        return param;
    }

    @Override
    public View getTabView() {
        return anchorView2;
    }

    @Override
    public String getCurrentTabName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10624, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        DetailTabController detailTabController = currentFragmentHolder;
        if (detailTabController != null) {
            return detailTabController.getTabName(detailTabController.getCurrentIndex());
        }
        // The name is empty while the tab controller is not yet set.
        return "";
    }

    @Override
    public DetailView getSectionManager() {
        return dataManager;
    }

    @Override
    public ViewGroup getFragmentContainer() {
        return fragmentContainer;
    }

    @Override
    public DetailTabController getTabController() {
        return currentFragmentHolder;
    }

    @Override
    public DetailHostController getMenuManager() {
        return shareManager;
    }

    @Override
    public ViewGroup getNewsContainer() {
        return bottomContainer;
    }

    public void onDiscussSwitchVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10480, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CollapsingHeaderController collapsingHeaderController = eventHelper;
        if (collapsingHeaderController != null) {
            collapsingHeaderController.setDiscussVisible(visible);
        }
    }

    public String getParamUrlFor(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10568, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // There is no null check here, so paramsModel must be loaded before this is called.
        return paramsModel.getUrl(key);
    }

    public void setContentVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10555, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // contentLayout and rootLayout2 always get opposite visibility. headerImage is shown in
        // both cases.
        contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        rootLayout2.setVisibility(visible ? View.GONE : View.VISIBLE);
        headerImage.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isFullscreen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10497, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return super.isFullscreen();
    }

    public boolean isTabHandled(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10579, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean z = false;
        DetailTabController controller = currentFragmentHolder;
        Fragment fragment = controller != null ? controller.getCurrentFragment() : null;
        // The result is false when there is no current fragment or it cannot match URLs.
        if (fragment instanceof UrlAwareFragment) {
            if (((UrlAwareFragment) fragment).matchesUrl(key)) {
                z = true;
            }
            return z;
        }
        return false;
    }

    public boolean hasDataTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10600, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // paramsModel must be set before this call. A missing detail object or an empty data_tab_v
        // means no data tab.
        if (paramsModel.getDetailObject() == null) {
            return false;
        }
        boolean hasData = false;
        if (paramsModel.getDetailObject().data_tab_v != null && !paramsModel.getDetailObject().data_tab_v.isEmpty()) {
            String data_version = ConfigManager.getConfig().getMatchData().data_version;
            // The data tab appears only when data_tab_v includes "1" and the configured
            // data_version is empty or exactly "v2". Any other version hides it.
            if (paramsModel.getDetailObject().data_tab_v.contains("1") && (TextUtils.isEmpty(data_version) || TextUtils.equals("v2", data_version))) {
                hasData = true;
            }
            return hasData;
        }
        return false;
    }

    public void setBottomBarVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10561, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception from the fragment lookup or the view update is printed and swallowed,
        // never passed to the caller.
        try {
            Fragment fragment = null;
            if (this.currentFragmentHolder != null) {
                fragment = this.currentFragmentHolder.getCurrentFragment();
            }
            // Nothing changes once the discussion is closed or before bottomBar is bound.
            if (this.bottomBar != null && !this.isDiscussClosed) {
                // Passing true hides bottomBar and records the current tab index. Passing false
                // shows the bar again, but only when the current fragment is a DiscussView2 or
                // ChatRoomFragment.
                if (visible) {
                    // With no tab controller the index -1 is recorded. The set keeps each index
                    // once, however often the bar is hidden there.
                    this.hiddenTabPositions.add(Integer.valueOf(this.currentFragmentHolder != null ? this.currentFragmentHolder.getCurrentIndex() : -1));
                    this.bottomBar.setVisibility(View.GONE);
                } else if ((fragment instanceof DiscussView2) || (fragment instanceof ChatRoomFragment)) {
                    this.hiddenTabPositions.remove(Integer.valueOf(this.currentFragmentHolder != null ? this.currentFragmentHolder.getCurrentIndex() : -1));
                    this.bottomBar.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSubtitle(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10578, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.subtitleText.setText(text);
    }

    public void setKeepScreenOn(boolean keepOn) {
        // Nothing changes while isLocked. A keep-on request is also skipped when the screen is
        // already kept on. 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.
        if (PatchProxy.proxy(new Object[]{new Byte(keepOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10528, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || this.isLocked || (keepOn && this.lastTabIndex == 0)) {
            return;
        }
        // With the guard above, the window flag changes only on a real transition. From the unset
        // state -1 either request applies. A clear request when the state is already 1 does
        // nothing.
        if (keepOn || this.lastTabIndex != 1) {
            if (keepOn) {
                this.lastTabIndex = 0;
                getWindow().addFlags(128);
            } else {
                this.lastTabIndex = 1;
                getWindow().clearFlags(128);
            }
        }
    }

    public void setNested(boolean nested) {
        animationLive = nested;
    }

    @Override
    public String getParamsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10610, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // paramsModel must be loaded before this is called. There is no null check.
        return paramsModel.getDetailParamUrl();
    }

    public void setHeaderVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10479, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DetailInfoView infoView = barManager;
        if (infoView != null) {
            infoView.setHeaderVisible(visible);
        }
    }

    public void setVideoFullscreen(boolean fullscreen) {
        this.isFollowed = fullscreen;
    }

    public void setLiveExpanded(boolean expanded) {
        // A call for the state already in place returns early, so the statistics event below fires
        // once per actual change.
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10581, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || this.isDetailShown == expanded) {
            return;
        }
        // The detail view is told about the change before the containers swap visibility.
        DetailView detailView = this.dataManager;
        if (detailView != null) {
            if (expanded) {
                detailView.onLiveExpanded();
            } else {
                detailView.onLiveCollapsed();
            }
        }
        // Expanding shows fragmentContainer and hides liveLayout, and collapsing does the reverse,
        // so after any change exactly one of the two is visible. On expand, isDetailShown is set
        // before the controller call; on collapse, it is set after.
        if (expanded) {
            this.isDetailShown = true;
            this.liveLayout.setVisibility(View.GONE);
            this.fragmentContainer.setVisibility(View.VISIBLE);
            DetailLiveController liveController = this.videoManager;
            if (liveController != null) {
                liveController.setLiveExpanded(true);
            }
        } else {
            this.liveLayout.setVisibility(View.VISIBLE);
            this.fragmentContainer.setVisibility(View.GONE);
            DetailLiveController liveController2 = this.videoManager;
            if (liveController2 != null) {
                liveController2.setLiveExpanded(false);
            }
            this.isDetailShown = false;
        }
        String str = expanded ? "点击展开直播" : "点击收起直播";
        // One event per real change, labelled as expand or collapse and tagged with the detail
        // URL.
        StatisticsReporter.onEvent("视频直播播放器", str, new StatisticsParams().setUrl(getDetailUrl2()));
    }

    public void setSectionExpanded(boolean expanded) {
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10576, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DetailView detailView = this.dataManager;
        if (detailView != null) {
            detailView.setSectionExpanded(expanded);
        }
    }

    public RelativeLayout getTopContainer() {
        return rootLayout;
    }

    @Override
    public String getPageTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10617, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns one of two fixed page titles, depending on whether the detail is a match.
        return isDetailMatched() ? "综合内页" : "新闻内页";
    }

    @Override
    public boolean isCurrentFragment(Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 10508, new Class[]{Fragment.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        DetailTabController controller = currentFragmentHolder;
        Fragment fragment2 = controller != null ? controller.getCurrentFragment() : null;
        // This is a reference comparison. With no tab controller, only a null argument counts as
        // current.
        return fragment2 == fragment;
    }

    @Override
    public StringMatcher getScoreManager() {
        return detailManager;
    }

    public String getTabTitle(boolean fromSwipe) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(fromSwipe ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10566, new Class[]{Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        DetailTabController controller = this.currentFragmentHolder;
        // A lastPosition of -1 means no earlier tab is recorded. Every path resets it to -1 except
        // a match with the current index, so a recorded position is used up by the first call that
        // sees a different tab.
        if (controller != null && this.lastPosition != -1) {
            int i = this.lastPosition;
            if (i == controller.getCurrentIndex()) {
                return getIntentFrom();
            }
            // Here lastPosition already differs from the current index, so the second test is
            // always false and only fromSwipe decides. With lastPosition 2 and current index 0, a
            // swipe yields getIntentFrom and any other caller gets getFrom.
            if (!fromSwipe || this.lastPosition == this.currentFragmentHolder.getCurrentIndex()) {
                this.lastPosition = -1;
                return getFrom();
            }
            this.lastPosition = -1;
            return getIntentFrom();
        }
        this.lastPosition = -1;
        return getFrom();
    }

    public void setCountVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10580, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DetailTabController controller = currentFragmentHolder;
        Fragment fragment = controller != null ? controller.getCurrentFragment() : null;
        // Only the NBA total count tab reacts. On any other tab the call has no effect.
        if (fragment instanceof NBATotalCountFragment) {
            DetailScreenView screenView = countManager;
            if (screenView != null) {
                screenView.setCountVisible(visible);
            }
        }
    }

    private void updateTabIndex(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 10537, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        int tab_data = -1;
        DetailTabController view = currentFragmentHolder;
        if (view != null) {
            tab_data = view.resolveTabIndex(detailObject, isDiscussRoomEnabled());
        }
        // A negative result, or having no tab controller, leaves currentPosition unchanged.
        if (tab_data >= 0) {
            currentPosition = tab_data;
        }
    }

    private void bindDetailObject(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 10538, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailView detailView = this.dataManager;
        if (detailView != null) {
            detailView.setDetailObject(detailObject);
        }
        // detailObject must be non-null. bo_num is applied only when a head section is present.
        DetailHeadSection detailHeadSection = detailObject.head_section;
        if (detailHeadSection != null) {
            setBoNum(detailHeadSection.bo_num);
        }
    }

    @Override
    public DetailLiveController getLiveManager() {
        return videoManager;
    }

    @Override
    public void onFragmentSelected(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 10520, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailPageView pageView = this.tabManager;
        if (pageView != null) {
            pageView.onFragmentSelected(fragment);
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10558, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty title or the placeholder "示例" shows the logo instead of the title text.
        if (!TextUtils.isEmpty(title) && !TextUtils.equals("示例", title)) {
            this.logoImage.setVisibility(View.GONE);
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(title);
        } else {
            this.logoImage.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.GONE);
        }
        // titleText always receives the raw title, even when it is empty or the placeholder.
        this.titleText.setText(title);
    }

    @Override
    public ServiceController getStatsManager() {
        return audioManager;
    }
}
