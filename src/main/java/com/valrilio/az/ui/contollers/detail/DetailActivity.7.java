package com.valrilio.az.ui.contollers.detail;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.ExpertInfo;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.detail.FragmentSwitchListener;
import com.valrilio.az.ui.contollers.common.VideoAdvBaseActivity;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.condition.ConditionFragment2;
import com.valrilio.az.ui.contollers.detail.count.BaseCountFragment;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;
import com.valrilio.az.ui.contollers.detail.manager.DetailInfoView;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.manager.DetailPageView;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.manager.DetailView;
import com.valrilio.az.ui.contollers.detail.manager.Lifecycle2;
import com.valrilio.az.ui.contollers.detail.OnRecordListener;
import com.valrilio.az.ui.contollers.detail.manager.ServiceController;
import com.valrilio.az.ui.contollers.detail.params.DetailParamsProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailViewManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.ServiceControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.PageViewProvider;
import com.valrilio.az.ui.contollers.detail.params.HostControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.TabControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.LiveControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.ScreenViewProvider;
import com.valrilio.az.ui.contollers.detail.params.InfoViewProvider;
import com.valrilio.az.ui.contollers.detail.params.DownloadHelperProvider;
import com.valrilio.az.ui.contollers.detail.score.ChannelDialog;
import com.valrilio.az.ui.contollers.detail.score.ScorePlaceholder;
import com.valrilio.az.ui.contollers.detail.tool.VideoShareHelper;
import com.valrilio.az.ui.contollers.detail.view.CornerIconView;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.views.TickTimer;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.LayoutSizeAdjuster;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the detail page and hands its controllers to tabs and views through the provider
 * interfaces it implements. Most controller fields may still be null, so each use checks first.
 */
public class DetailActivity extends VideoAdvBaseActivity implements DetailParamsProvider,
                                                                   ServiceControllerProvider,
                                                                   HostControllerProvider,
                                                                   TabControllerProvider,
                                                                   LiveControllerProvider,
                                                                   ScreenViewProvider,
                                                                   InfoViewProvider,
                                                                   DownloadHelperProvider,
                                                                   DetailViewManagerProvider, PageViewProvider,
                                                                   DetailViewProvider,
                                                                   SupportOpposeProvider, ServiceProvider,
                                                                   AdapterProvider, DiscussShareListener,
                                                                   DetailTextSource,
                                                                   ActivityCallbacks, GuessDisplayInfo,
                                                                   FragmentSwitchListener,
                                                                   OnRecordListener, FragmentPredicate,
                                                                   DiscussDataView.DiscussReplyListener<DiscussDataView>,
                                                                   OnCommentClickListener,
                                                                   ChannelDialog.DismissCallback,
                                                                   ChatRoomFragment.OnDiscussClickListener,
                                                                   AttentionCallback {

    // This is the Robust hot-patch hook. When a patch supports a method, PatchProxy runs the
    // patch, the method returns its result, and the body is skipped. The numeric id passed in each
    // call identifies that method to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isAutoPlay = false;
    public int currentPosition = -1;
    protected DetailParam detailParam;
    protected DetailUrlInfo urlInfo;
    protected ScrollIndicatorView indicatorView;
    protected IndicatorViewPager indicatorViewPager;
    private DetailTabController currentFragmentHolder;
    private final List<String> discussTags;
    private final Set<Integer> hiddenTabPositions = new HashSet<>();
    private String replyContent;
    private boolean isCommentShown;
    private DiscussBean selectedDiscuss;
    private DiscussBean pendingDiscuss;
    private boolean fullScreenFlag;
    private String cachedKey;
    private ArrayList<DiscussRoom> discussRooms;
    private View anchorView;
    private DetailPageView tabManager;
    private DetailView dataManager;
    private DiscussDataView pagerAdapter;
    private CornerIconView cornerIcon;
    private DownloadHelper downloadManager;
    private DetailInfoView barManager;
    private ServiceController audioManager;
    private DetailHostController shareManager;
    private DetailScreenView countManager;
    private DetailLiveController videoManager;
    private DetailScoreFunView scoreFunView;
    private LayoutSizeAdjuster screenHelper;
    private ImageView logoImage;
    private TextView titleText;
    private ImageView arrowImage;
    private ImageButton shareButton;
    private ImageButton backButton2;
    private TextView commentView;
    private TextView commentText;
    private ImageView avatarImage;
    private RelativeLayout rootLayout;
    private ViewGroup contentContainer;
    private DetailParamsModel paramsModel;
    // Holds the latest CanSpeakTask so a later reply dialog can cancel a check still running.
    private AsyncTask<?, ?, ?> currentTask;

    {
        // Created in the instance initializer, so the list passed to the reply dialog is never
        // null.
        discussTags = new ArrayList<>();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitSmallWindowEvent( ScorePlaceholder obj ) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10628, new Class[]{ScorePlaceholder.class}, Void.TYPE).isSupported) {
            return;
        }
        // This runs only on API 26 and up, and only while in picture-in-picture. The page reports
        // itself hidden, then finishAndRemoveTask closes the small window and drops the task from
        // recents. Outside PiP the event is ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            if (isInPictureInPictureMode()) {
                onPageVisible(false);
                finishAndRemoveTask();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 10502, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // keyCode 4 is KeyEvent.KEYCODE_BACK. In landscape on a count tab, Back rotates the count
        // fragment instead of leaving the page, and the event is consumed.
        if (keyCode == 4) {
            DetailTabController detailFragmentHolder = this.currentFragmentHolder;
            Fragment fragment = null;
            if (detailFragmentHolder != null) {
                fragment = detailFragmentHolder.getCurrentFragment();
            }
            if ((fragment instanceof BaseCountFragment) && DisplayUtils2.isLandscape(getApplicationContext())) {
                ((BaseCountFragment) fragment).toggleOrientation();
                return true;
            }
        }
        DetailLiveController detailLiveController = videoManager;
        // The live controller sees the key first, and super only sees it when the controller
        // declines. The result is true if either one consumed it.
        if ((detailLiveController == null || !detailLiveController.onKeyDown(keyCode, event)) && !super.onKeyDown(keyCode, event)) {
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10491, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        ServiceController serviceController = audioManager;
        if (serviceController != null) {
            serviceController.onPause();
        }
        Lifecycle2 lifecycle2 = videoManager;
        if (lifecycle2 != null) {
            lifecycle2.onPause();
        }
        DetailScreenView screenController = this.countManager;
        if (screenController != null) {
            screenController.onPause();
        }
        Lifecycle2 lifecycle22 = barManager;
        if (lifecycle22 != null) {
            lifecycle22.onPause();
        }
        // The chat room poller and the shared tick timer stop on every pause. onResume restarts
        // the poller only for type 0 and sets the tick tag again.
        ChatRoomNumPoller chatRoomNumPoller = chatRoomHost;
        if (chatRoomNumPoller != null) {
            chatRoomNumPoller.stop();
        }
        TickTimer.getInstance().stopTicking();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPipMode, Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{new Byte(isInPipMode ? (byte) 1 : (byte) 0), newConfig}, this, changeQuickRedirect, false, 10626, new Class[]{Boolean.TYPE, Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPictureInPictureModeChanged(isInPipMode, newConfig);
        // The PiP state is recorded in the DetailState singleton before the score panel, when
        // present, is told.
        DetailState.getInstance().setPendingEvent(isInPipMode);
        DetailLiveController liveController = videoManager;
        if (liveController != null && liveController.getScorePanel() != null) {
            videoManager.getScorePanel().onPictureInPictureModeChanged(isInPipMode);
        }
        // The layout is re-attached only when leaving PiP, and only if screenHelper already knows
        // a size.
        if (!isInPipMode) {
            if (screenHelper != null) {
                screenHelper.reattachIfSizeKnown();
            }
        }
    }

    @Override
    public void onReply(DiscussDataView discussDataView, DiscussBean discussParent, DiscussBean discussBean) {
        if (PatchProxy.proxy(new Object[]{discussDataView, discussParent, discussBean}, this, changeQuickRedirect, false, 10510, new Class[]{DiscussDataView.class, DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailScreenView countManager = this.countManager;
        // Playback resumes on every reply, before deciding which reply UI opens.
        if (countManager != null) {
            countManager.resumePlayback();
        }
        // This is an identity comparison. The popup replaces the reply dialog only for a reply to
        // the top-level item itself, with no dialog already up, on one of these four tab types.
        if (discussParent == discussBean && !isDialogShowing()) {
            DetailTabController detailFragmentHolder = this.currentFragmentHolder;
            Fragment fragment = null;
            if (detailFragmentHolder != null) {
                fragment = detailFragmentHolder.getCurrentFragment();
            }
            if ((fragment instanceof ContentFragment2) || (fragment instanceof ConditionFragment2) || (fragment instanceof NewsBaseFragment) || (fragment instanceof DiscussFragment2)) {
                showDiscussPopup(discussParent);
                return;
            }
        }
        // showReplyDialog reads selectedDiscuss and pendingDiscuss, so both are stored before the
        // simulated click on commentView.
        this.pagerAdapter = discussDataView;
        this.selectedDiscuss = discussParent;
        this.pendingDiscuss = discussBean;
        this.clickListener.onClick(commentView);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        ServiceController serviceController = audioManager;
        if (serviceController != null) {
            serviceController.onResume();
        }
        restoreReplyDraft();
        Lifecycle2 lifecycle2 = videoManager;
        if (lifecycle2 != null) {
            lifecycle2.onResume();
        }
        DetailScreenView screenController = this.countManager;
        if (screenController != null) {
            screenController.onResume();
        }
        Lifecycle2 lifecycle22 = barManager;
        if (lifecycle22 != null) {
            lifecycle22.onResume();
        }

        // detailParam is read here without a null check, so it must be set before the first
        // onResume. Only type 0 restarts the chat room poller; for any other type it stays stopped
        // after onPause.
        if (detailParam.getType() == 0) {
            ChatRoomNumPoller chatRoomNumPoller = chatRoomHost;
            if (chatRoomNumPoller != null) {
                chatRoomNumPoller.start();
            }
        }
        TickTimer.getInstance().setTickTag("tick_tag_live_detail");
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 10503, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // On models flagged by isSpecialModel nothing is saved, so fragment and view state are not
        // restored after recreation there. The lint suppression covers the skipped super call.
        if (!DeviceUtils.isSpecialModel()) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onShareDiscussImg(String contentId, String content, String url, boolean isGif) {
        if (PatchProxy.proxy(new Object[]{contentId, content, url, new Byte(isGif ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10522, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only GIFs go to the image share page. Without detailParam, the share URL and title are
        // empty strings. A non-GIF share just hides the share controller.
        if (isGif) {
            String typeSharePageName = "";
            DetailParam detailParam2 = detailParam;
            if (detailParam2 != null) {
                typeSharePageName = detailParam2.getDetailShareUrl();
            }
            String title = "";
            DetailParam detailParam3 = detailParam;
            if (detailParam3 != null) {
                title = detailParam3.getTitle();
            }
            ShareDiscussImgActivity.start(this, contentId, title, url, getPageName(), typeSharePageName);
            return;
        }
        DetailHostController shareController = this.shareManager;
        if (shareController != null) {
            shareController.hide();
        }
    }

    @Override
    public void onShareDiscussVideo(Object videoId, VideoItemInfo info) {
        if (PatchProxy.proxy(new Object[]{videoId, info}, this, changeQuickRedirect, false, 10523, new Class[]{Object.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        VideoShareHelper.share(this, info, getPageName(), getType2());
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Paired with pauseAll in onStop, so live sections follow the visible lifetime of the
        // page.
        LiveSectionBroadcaster.startAll();
        Lifecycle2 lifecycle2 = videoManager;
        if (lifecycle2 != null) {
            lifecycle2.onStart();
        }
        Lifecycle2 lifecycle22 = barManager;
        if (lifecycle22 != null) {
            lifecycle22.onStart();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        LiveSectionBroadcaster.pauseAll();
        Lifecycle2 lifecycle2 = videoManager;
        if (lifecycle2 != null) {
            lifecycle2.onStop();
        }
        Lifecycle2 lifecycle22 = barManager;
        if (lifecycle22 != null) {
            lifecycle22.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10547, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // isCommentShown is set on a focus gain and never cleared here. Losing focus leaves it
        // unchanged.
        if (hasFocus) {
            this.isCommentShown = true;
        }
    }

    public void refreshCountLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailScreenView  screenController = this.countManager;
        if (screenController != null) {
            screenController.refreshLayout();
        }
    }

    public String getChatRoomText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10506, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Fragment fragment = null;
        DetailTabController detailFragmentHolder = this.currentFragmentHolder;
        if (detailFragmentHolder != null) {
            // The chat tab is looked up by its name "聊天". A missing tab, or one that is not a
            // ChatRoomFragment, yields "".
            fragment = detailFragmentHolder.getFragmentByName("聊天");
        }
        if (!(fragment instanceof ChatRoomFragment)) {
            return "";
        }
        return ((ChatRoomFragment) fragment).getChatTitle();
    }

    public DetailParam getDetailParam() {
        return this.detailParam;
    }

    public String getDiscussPageKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10519, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getTypePageName());
        try {
            // Only the page named "综合内页" gets a per-tab suffix. Every other key is the page name
            // alone.
            if ("综合内页".equals(sb.toString())) {
                sb.append("_");
                DetailTabController detailFragmentHolder = this.currentFragmentHolder;
                String currentTabName = "";
                if (detailFragmentHolder != null) {
                    currentTabName = detailFragmentHolder.getCurrentTabName();
                }
                // Digits are stripped from the tab name, so a tab named "Tab12" gives "综合内页_Tab".
                // Any exception, including a null tab name reaching replaceAll, leaves the key as
                // built so far, e.g. "综合内页_".
                String replaceAll = currentTabName.replaceAll("\\d", "");
                sb.append(replaceAll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public DownloadHelper getDownloadManager() {
        return this.downloadManager;
    }

    public ExpertInfo getFirstExpert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10591, new Class[0], ExpertInfo.class);
        if (result.isSupported) {
            return (ExpertInfo) result.result;
        }
        ArrayList<DiscussRoom> arrayList = this.discussRooms;
        if (arrayList != null && !arrayList.isEmpty()) {
            // Returns the first expert of the first room whose expert list is non-empty, or null
            // when there are no rooms or no experts.
            for (DiscussRoom discussRoom : this.discussRooms) {
                List<ExpertInfo> list = discussRoom.expert;
                if (list != null && !list.isEmpty()) {
                    return discussRoom.expert.get(0);
                }
            }
        }
        return null;
    }

    public void updateFullScreenStyle(boolean zoomColor) {
        if (PatchProxy.proxy(new Object[]{new Byte(zoomColor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10575, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DetailView dataManager2 = this.dataManager;
        // The flag is passed on to dataManager.setLoading. Before dataManager exists, the call
        // does nothing.
        if (dataManager2 != null) {
            dataManager2.setLoading(zoomColor);
        }
    }

    public String getHeadSectionStyle2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10565, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // paramsModel must be non-null. A missing detail object yields null rather than a default
        // style.
        if (this.paramsModel.getDetailObject() != null) {
            return this.paramsModel.getDetailObject().getHeadSectionStyle();
        }
        return null;
    }

    public String getHostName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10603, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.paramsModel.getHostName();
    }

    public int getContentOffsetY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10585, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int[] iArr = new int[2];
        // anchorView must already be set. The result is the anchor's top measured from the bottom
        // of the status bar: an anchor at screen y 300 with a 72 px status bar gives 228.
        this.anchorView.getLocationOnScreen(iArr);
        return iArr[1] - DisplayUtils2.getStatusBarHeight(this);
    }

    public String getLeftLogo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10605, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.paramsModel.getLeftLogo();
    }

    public String getMatchLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10612, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.paramsModel.getMatchLabel();
    }

    private void showReplyDialog(int showInputType) {
        if (PatchProxy.proxy(new Object[]{new Integer(showInputType)}, this, changeQuickRedirect, false, 10516, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Fragment fragment = null;
        DetailTabController detailFragmentHolder = this.currentFragmentHolder;
        if (detailFragmentHolder != null) {
            fragment = detailFragmentHolder.getCurrentFragment();
        }
        // With no current tab fragment, no dialog is shown and no CanSpeakTask starts.
        if (fragment == null) {
            return;
        }
        String contentName = resolveTitleText();
        List<DiscussRoom> arrayList = new ArrayList<>();
        ArrayList<DiscussRoom> arrayList2 = this.discussRooms;
        // Discuss rooms are offered only on the discuss and chat room tabs. Elsewhere the dialog
        // gets an empty list.
        if (arrayList2 != null && arrayList2.size() > 0) {
            if (fragment instanceof DiscussFragment2) {
                arrayList.addAll(this.discussRooms);
            } else if (fragment instanceof ChatRoomFragment) {
                arrayList.addAll(this.discussRooms);
            }
        }
        ReplyDiscussDialogFragment discussDialog = new ReplyDiscussDialogFragment();
        discussDialog.setContentType2(resolveContentType());
        Bundle arguments = new Bundle();
        // The soft keyboard is requested only for input type 1.
        arguments.putBoolean("showSoft", showInputType == 1);
        discussDialog.setArguments(arguments);
        discussDialog.setupReplyWithOptions(contentName, this.selectedDiscuss, arrayList, this.discussTags, showInputType, this.detailParam != null && this.detailParam.isDisableCommentImg());
        discussDialog.setPresetText(this.replyContent);
        // A reply target id is set only when a dialog is already showing. In that case the new
        // dialog is not dimmed either.
        if (isDialogShowing() && this.pendingDiscuss != null) {
            discussDialog.setReplyToId(this.pendingDiscuss.id);
        }
        discussDialog.setDimEnabled(!isDialogShowing());
        boolean isChatRoom = false;
        // Chat room mode allows one image, uses the chat title as the room id and fixes the
        // subject id to "1". Lottery pages also get a personal room of the live lottery type.
        if (fragment instanceof ChatRoomFragment) {
            ChatRoomFragment chatRoomFragment = (ChatRoomFragment) fragment;
            discussDialog.setMaxImages(1);
            isChatRoom = true;
            discussDialog.setChatRoomMode(true);
            discussDialog.setRoomIdOverride(chatRoomFragment.getChatTitle());
            if (isLotteryType()) {
                discussDialog.setPersonalRoom(new PersonalRoom(PersonalRoom.TYPE_LIVE_LOTTERY, chatRoomFragment.getChatTitle()));
            }
            discussDialog.setSubjectId("1");
        }
        discussDialog.setStatisticsParams(new StatisticsParams().setDiscussSta(getDiscussPageKey(), null).setUrl(this.detailParam != null ? this.detailParam.getDetailUrl() : ""));
        discussDialog.setListener(this.replyDialogListener);
        // Without detailParam the type stays -1, so GIFs are off. They are enabled only for types
        // 1, 2 and 6.
        int type = -1;
        if (this.detailParam != null) {
            type = this.detailParam.getType();
        }
        discussDialog.setGifEnabled(type == 1 || type == 2 || type == 6);
        if (!discussDialog.isAdded()) {
            discussDialog.show(getSupportFragmentManager(), "discuss");
        }
        // Cancel a still running check before starting a new one
        if (this.currentTask != null && this.currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.currentTask.cancel(true);
        }
        // The check receives the dialog and the chat room flag. Keeping the reference lets the
        // next call cancel it.
        this.currentTask = new CanSpeakTask(this, discussDialog, isChatRoom).execute(new Void[0]);
    }
}
