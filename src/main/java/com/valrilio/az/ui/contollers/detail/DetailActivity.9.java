package com.valrilio.az.ui.contollers.detail;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.VideoAdvBaseActivity;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.live.TextLiveFragment;
import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.manager.DetailPageView;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.manager.DetailViewProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailHeaderProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailPanelProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailParamsProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailStateProvider;
import com.valrilio.az.ui.contollers.detail.params.HostControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.LiveControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.PlayerViewProvider;
import com.valrilio.az.ui.contollers.detail.params.ScoreManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.ScreenViewProvider;
import com.valrilio.az.ui.contollers.detail.params.TabControllerProvider;
import com.valrilio.az.ui.contollers.detail.score.ChannelDialog;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.scoring.FloatScoringView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.LayoutSizeAdjuster;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DetailActivity extends VideoAdvBaseActivity implements FragmentPredicate,
        DiscussDataView.DiscussReplyListener<DiscussDataView>, ChatRoomFragment.OnDiscussClickListener,
        DiscussShareListener, FragmentSwitchListener, EventCenter, AdapterProvider, OnRecordListener,
        ServiceProvider, DetailTextSource, ChannelDialog.DismissCallback, ActivityCallbacks,
        DetailParamsProvider, PlayerViewProvider, HostControllerProvider, ScreenViewProvider,
        LiveControllerProvider, DetailStateProvider, DetailPanelProvider, TabControllerProvider, DetailHeaderProvider,
        SupportOpposeProvider, AttentionCallback, GuessDisplayInfo, DetailViewProvider, ScoreManagerProvider {
    /**
     * Robust hot-fix hook. Each method below first calls PatchProxy.proxy with its own numeric id,
     * and when a loaded patch supports that method, the patch's result is returned and the body
     * here is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isDiscussClosed = false;
    protected DetailTabAdapter pagerAdapter2;
    protected IndicatorViewPager indicatorViewPager;
    private AdapterFlowLayout bannerContainer;
    public boolean isAutoPlay = false;
    /**
     * -1 means no tab has been resolved yet. onTabSelected overwrites it only with an index of 0
     * or more.
     */
    public int currentPosition = -1;
    private String currentTab;
    private ImageButton backButton2;
    private LinearLayout bottomBar;
    private CollapsingHeaderController eventHelper;
    private DetailScoreFunView scoreFunView;
    private FloatScoringView floatScoringView;
    private LayoutSizeAdjuster screenHelper;
    protected DetailParam detailParam;
    private DetailParamsModel paramsModel;
    private BottomPopup bottomPopup;
    private DiscussDetailRecyPopupView discussPopupView;
    private RelativeLayout rootLayout2;
    private BackPressListener backPressHandler;
    private ArrayList<DiscussRoom> discussRooms;
    private DetailTabController currentFragmentHolder;
    private DetailPlayerView contentManager;
    private DetailScreenView countManager;
    private DetailHostController shareManager;
    private DetailPageView tabManager;
    private DetailLiveController videoManager;
    /**
     * Null until the first detail object arrives, then fixed for the life of the activity.
     */
    private Boolean disableStep;
    private final Set<Integer> hiddenTabPositions = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean hasPendingPop;
    private OPRecordDao operationDao;
    private String discussKey;

    private String cachedKey;
    private View anchorView;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView iconView;
    private ImageView commentIcon;
    private ImageView logoImage;

    /**
     * Only the status "1" closes discussion. Any other value, including null, returns without
     * touching state.
     */
    public void onDiscussSwitch(String switchStatus) {
        if (PatchProxy.proxy(new Object[]{switchStatus}, this, changeQuickRedirect, false, 10563,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.equals("1", switchStatus)) {
            return;
        }
        // The flag is set here and nothing in this class clears it, so a later status other than
        // "1" does not reopen discussion.
        this.isDiscussClosed = true;
        DetailScreenView discussController = countManager;
        if (discussController != null) {
            discussController.closeDiscuss();
        }
        DetailTabController fragmentHolder = currentFragmentHolder;
        // Fragments are found by tab name. If no tab of that name holds the expected fragment
        // type, that step is skipped.
        Fragment commentFragment = fragmentHolder != null ? fragmentHolder.getFragmentByName("评论") : null;
        if (commentFragment instanceof DiscussFragment2) {
            ((DiscussFragment2) commentFragment).setViewInitSkipped(true);
        }
        DetailTabController fragmentHolder2 = currentFragmentHolder;
        Fragment chatFragment = fragmentHolder2 != null ? fragmentHolder2.getFragmentByName("聊天") : null;
        if (chatFragment instanceof ChatRoomFragment) {
            ((ChatRoomFragment) chatFragment).setLoading(true);
        }
        RelativeLayout relativeLayout = rootLayout2;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        LinearLayout linearLayout = bottomBar;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        DetailTabController detailTabController = currentFragmentHolder;
        Fragment currentFragment = detailTabController != null ? detailTabController.getCurrentFragment() : null;
        // Only the fragment on screen is closed through its adapter and its own view. Other
        // DiscussView2 tabs are left as they are.
        if (currentFragment instanceof DiscussView2) {
            DiscussView2 discussView2 = (DiscussView2) currentFragment;
            discussView2.getAdapter().closeDiscuss();
            discussView2.closeDiscuss();
        }
    }

    /**
     * param is the discussion switch status and str2 is the tab name to select.
     */
    public void onTabSelected(String param, String str2) {
        if (PatchProxy.proxy(new Object[]{param, str2}, this, changeQuickRedirect, false, 10549,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        int tabIndex = -1;
        DetailTabController fragmentHolder = currentFragmentHolder;
        if (fragmentHolder != null) {
            tabIndex = fragmentHolder.findTabIndexByName(str2, isDiscussRoomEnabled());
        }
        // An unknown tab name keeps the previous currentPosition, but -1 is still passed to
        // scrollToTab.
        if (tabIndex >= 0) {
            currentPosition = tabIndex;
        }
        boolean isRatingClick = handleRatingClick();
        boolean isDiscussPage = false;
        // The discussion check runs only when the selection is not a rating click, so at most one
        // of the two flags passed to scrollToTab is true.
        if (!isRatingClick) {
            isDiscussPage = handleDiscussPosition();
        }
        // Discussion is closed, if the status asks for it, before the tab is scrolled into view.
        onDiscussSwitch(param);
        scrollToTab(tabIndex, isDiscussPage, isRatingClick);
    }

    @Override
    public AdapterFlowLayout getFlowLayout() {
        return bannerContainer;
    }

    public void setDiscussKey(String key) {
        discussKey = key;
    }

    public void setCallback(BackPressListener listener) {
        backPressHandler = listener;
    }

    /**
     * The icon is shown only when the chat room text is "2", the given fragment is the chat room,
     * and the episode info allows the guess entry with scheme_btn set. In every other case it is
     * hidden. Returns early while commentIcon is unbound.
     */
    public void updateGuessIcon(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 10616,
                new Class[]{Fragment.class}, Void.TYPE).isSupported || commentIcon == null) {
            return;
        }
        EpLiveInfoEntity epInfo = paramsModel.getDetailObject() != null ? paramsModel.getDetailObject().getEp_v2() : null;
        boolean shouldShow = TextUtils.equals("2", getChatRoomText())
                && (fragment instanceof ChatRoomFragment)
                && epInfo != null
                && epInfo.isGuessCanShow()
                && epInfo.scheme_btn;
        // 0 and 8 are View.VISIBLE and View.GONE.
        commentIcon.setVisibility(shouldShow ? 0 : 8);
    }

    public void setToolbarState(boolean expand, boolean animate) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(expand ? (byte) 1 : (byte) 0),
                Byte.valueOf(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10481,
                new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        CollapsingHeaderController controller = eventHelper;
        if (controller != null) {
            controller.setExpanded(expand, animate);
        }
    }

    public void onDiscussRefresh(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10599,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailLiveController controller = videoManager;
        if (controller != null) {
            controller.setTitle(title);
        }
    }

    public void setPageTitle(String title) {
        currentTab = title;
    }

    public void addOffsetListener(AppBarLayout.OnOffsetChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10482,
                new Class[]{AppBarLayout.OnOffsetChangedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        CollapsingHeaderController controller = eventHelper;
        if (controller != null) {
            controller.addOffsetListener(listener);
        }
    }

    @Override
    public DetailScreenView getDiscussController() {
        return countManager;
    }

    /**
     * Labels, discussion key and title overwrite earlier values only when non-empty. Match time,
     * pc_url and share are always overwritten, even with null.
     */
    private void applyDetailInfo(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 10553,
                new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        detailParam.setMatchTime(detailObject.getMatchDate());
        if (!TextUtils.isEmpty(detailObject.labels)) {
            detailParam.setLabels(detailObject.labels);
        }
        if (!TextUtils.isEmpty(detailObject.filename)) {
            detailParam.setDiscussKey(detailObject.filename);
        }
        if (!TextUtils.isEmpty(detailObject.title)) {
            detailParam.setTitle(detailObject.title);
            // A non-empty title also stores an operation record carrying the thumbnail, so
            // repeated loads update that record through the upsert.
            operationDao.upsert(detailParam.toOperationRecord(1).setImg(detailObject.thumbnail));
        }
        detailParam.setPc_url(detailObject.pc_url);
        detailParam.setShare(detailObject.share);
    }

    public void addCallback(AppBarOffsetController.Expandable expandable) {
        if (PatchProxy.proxy(new Object[]{expandable}, this, changeQuickRedirect, false, 10484,
                new Class[]{AppBarOffsetController.Expandable.class}, Void.TYPE).isSupported) {
            return;
        }
        CollapsingHeaderController controller = eventHelper;
        if (controller != null) {
            controller.bindPullListener(expandable);
        }
    }

    // True when the activity runs in a task other than the detail task.
    private boolean isExternalTask(ComponentName componentName) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{componentName}, this,
                changeQuickRedirect, false, 10495, new Class[]{ComponentName.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // An activity with no taskAffinity also differs from the detail affinity, so it counts as
        // external.
        try {
            if (!TextUtils.equals(getPackageManager().getActivityInfo(componentName, 0).taskAffinity,
                    "com.valrilio.az.detail")) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void replyToDiscuss(DiscussBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10509,
                new Class[]{DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replies to a bean with no view and no extra argument.
        onReply(null, bean, null);
    }

    @Override
    public void notifyFragmentShown(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 10521,
                new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailPageView pageView = tabManager;
        if (pageView != null) {
            pageView.addFragment(fragment);
        }
    }

    /**
     * The record is passed only to the fragment on screen, and only if it implements
     * OnRecordListener. Otherwise it is dropped.
     */
    @Override
    public void forwardToFragment(String pid, String userId, int role) {
        if (PatchProxy.proxy(new Object[]{pid, userId, Integer.valueOf(role)}, this, changeQuickRedirect,
                false, 10526, new Class[]{String.class, String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailTabController tabController = currentFragmentHolder;
        Fragment currentFragment = tabController != null ? tabController.getCurrentFragment() : null;
        if (currentFragment instanceof OnRecordListener) {
            ((OnRecordListener) currentFragment).onRecord(pid, userId, role);
        }
    }

    private void updateBottomBar(boolean z, boolean z2) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0),
                Byte.valueOf(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10574,
                new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailHostController hostController = shareManager;
        if (hostController != null) {
            hostController.setScreenState(z, z2);
        }
    }

    @Override
    public String getDetailUrl2() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                10593, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The URL depends on the current tab name, so the same page can return different URLs per
        // tab.
        return getParamUrlFor(currentFragmentHolder.getCurrentTabName());
    }

    /**
     * The analytics event is sent only when isEnable is true. The reply dialog opens either way.
     */
    public void showSpeakTip(boolean isEnable) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isEnable ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 10619, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isEnable) {
            Analytics.statisticsReporter.reportEvent("综合内页", "说一下", null);
        }
        showReplyDialog(1);
    }

    /**
     * Applies a loaded detail response. A null detailData is ignored. Without a detail object only
     * onFragmentChanged(payload) runs, because every later step reads that object.
     */
    public void onDataLoaded(Object payload, DetailData detailData) {
        if (PatchProxy.proxy(new Object[]{payload, detailData}, this, changeQuickRedirect, false, 10534,
                new Class[]{Object.class, DetailData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detailData == null) {
            return;
        }
        // Label views are recorded only until recordLabelView returns true, because isAutoPlay
        // then stays true and this block is skipped on later loads.
        if (!isAutoPlay && detailData.getDetailObject() != null && !TextUtils.isEmpty(detailData.getDetailObject().labels)) {
            String str;
            // The page label follows the type: 2 gives the news label, 1 the video label, anything
            // else (or no detailParam) the general label.
            if (detailParam != null && detailParam.getType() == 2) {
                str = "新闻内页";
            } else if (detailParam != null && detailParam.getType() == 1) {
                str = "视频内页";
            } else {
                str = "综合内页";
            }
            isAutoPlay = LikeSportsReminder.getInstance().recordLabelView(detailData.getDetailObject().labels, str,
                    detailParam != null ? detailParam.getDetailUrl() : getDetailUrl2());
        }
        if (detailData.getDetailObject() != null) {
            // The comment flags are copied onto detailParam, so detailParam has to be set before
            // any response carrying a detail object arrives.
            detailParam.setDisableComment(detailData.getDetailObject().isDisableComment());
            detailParam.setDisableCommentImg(detailData.getDetailObject().isDisableCommentImg());
            detailParam.setEnableCommentVideo(detailData.getDetailObject().isEnableCommentVideo());
        }
        // Hot discussions and the discussion are replaced only when the response carries them, so
        // a response without them keeps the earlier values.
        if (detailData.getHotDiscussBeans() != null) {
            paramsModel.setHotDiscussBeans(detailData.getHotDiscussBeans());
        }
        if (detailData.getDiscuss() != null) {
            paramsModel.setDiscuss(detailData.getDiscuss());
        }
        DetailObject detailObject = detailData.getDetailObject();
        if (detailObject == null) {
            onFragmentChanged(payload);
            return;
        }
        // Only the first detail object decides disableStep. Later loads never change it.
        if (disableStep == null) {
            disableStep = detailObject.isDisableStep();
        }
        if (currentFragmentHolder != null) {
            // The default tab is rewritten through the tab controller before applyDetailData runs.
            detailObject.default_tab = currentFragmentHolder.buildTabId(detailObject.default_tab, true, detailData.getDetailObject());
        }
        String matchId = null;
        // A match_id of "0" counts as absent. For example, match_id "0" with a param match id
        // "123" stores "123". If both are empty, null is stored.
        if (!TextUtils.isEmpty(detailObject.match_id) && !"0".equals(detailObject.match_id)) {
            matchId = detailObject.match_id;
        } else if (!TextUtils.isEmpty(detailParam.getMatchId())) {
            matchId = detailParam.getMatchId();
        }
        paramsModel.setMatchId(matchId);
        discussRooms = detailObject.rooms;
        applyDetailData(detailData);
        if (videoManager != null) {
            videoManager.hideControls();
        }
        if (paramsModel.isVPlayerLive() && detailData.getDetailObject() != null
                && detailData.getDetailObject().video_live != null) {
            Fragment liveFrag = currentFragmentHolder != null ?
                    currentFragmentHolder.getFragmentByName("直播") : null;
            if (liveFrag instanceof TextLiveFragment) {
                ((TextLiveFragment) liveFrag).setVideoLive(detailData.getDetailObject().video_live);
            }
        }
        Fragment currentFrag = currentFragmentHolder != null ? currentFragmentHolder.getCurrentFragment() : null;
        if (currentFrag instanceof ContentFragment2) {
            ((ContentFragment2) currentFrag).reportDetailStatistic();
        }
        if (tabManager != null) {
            // The tab manager receives the payload last, after all the state above has been
            // updated.
            tabManager.setData(payload);
        }
    }

    /**
     * Any popup already shown under the same tag is dismissed first, so only one discussion-detail
     * popup is open at a time. discussBean must be non-null, and disableStep must already be set
     * by onDataLoaded.
     */
    public void showDiscussPopup(DiscussBean discussBean) {
        if (PatchProxy.proxy(new Object[]{discussBean}, this, changeQuickRedirect, false, 10582,
                new Class[]{DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bottomPopup != null) {
            bottomPopup.dismissByTag("DiscussDetailPopupView");
        }
        String title = "";
        String contentType = "";
        // A matched detail takes precedence over the type. Types other than 1 and 2 leave title
        // and content type as empty strings.
        if (isDetailMatched()) {
            contentType = "综合内页";
            title = "赛事";
        } else if (detailParam != null) {
            if (detailParam.getType() == 2) {
                contentType = "新闻内页";
                title = "新闻";
            } else if (detailParam.getType() == 1) {
                contentType = "短视频内页";
                title = "短视频";
            }
        }
        String detailUrl = getDetailUrl2();
        discussPopupView = new DiscussDetailRecyPopupView(this, discussBean.id, detailParam,
                disableStep.booleanValue(), getSupportOpposeParam(), getDiscussPageKey(),
                title, contentType, detailUrl);
        discussPopupView.setDiscussContentType(resolveContentType());
        bottomPopup = BottomPopup.with(this).setPopupView(discussPopupView).setFocusable(true)
                .setPopupListener(new BottomPopup.PopupListener() {
                    // The anonymous listener has its own hook field, so its two callbacks can be
                    // patched independently.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onShow() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10659,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        resetContentState();
                    }

                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10660,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        clearSwipeState();
                    }
                });
        bottomPopup.showWithTag("DiscussDetailPopupView");
    }

    @Override
    public String getMatchId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                10609, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return paramsModel.getMatchId();
    }

    /**
     * The title is updated only when the chat tab holds a ChatRoomFragment.
     */
    public void onRoomChanged(String roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 10595,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailTabController tabManager2 = currentFragmentHolder;
        Fragment chatFragment = tabManager2 != null ? tabManager2.getFragmentByName("聊天") : null;
        if (chatFragment instanceof ChatRoomFragment) {
            DetailPageView detailPageView2 = tabManager;
            if (detailPageView2 != null) {
                detailPageView2.setTitle(roomId);
            }
        }
        DetailTabController detailTabController2 = currentFragmentHolder;
        Fragment currentFragment2 = detailTabController2 != null ? detailTabController2.getCurrentFragment() : null;
        // The icon is refreshed for whatever fragment is current. updateGuessIcon hides it unless
        // that fragment is the chat room.
        if (chatFragment != null) {
            updateGuessIcon(currentFragment2);
        }
    }

}
