/*
 * Drives the score area of a match detail page, which shows either a video player or an animated
 * live view inside one inflated FrameLayout. bindDetail hands match data to a DetailPresenter and
 * takes the channel list from the first GuessLiveChannelBean section. A chosen channel opens as a
 * web page when its name marks text live; otherwise it opens through a MyPlayDialog, whose
 * StreamSelector callback either rebuilds the CommonVideoScoreView or loads an AnimLiveView.
 * channelIndex, lastChannelUrl, qualityIndex and awaitingLogin are shared by these paths and by
 * the definition listener. Listeners registered in the constructor are released in
 * onActivityDestroy.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.ad.PasterAdvBean;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.guesslive.BaseGuessLiveItemBean;
import com.valrilio.az.entries.detail.guesslive.GuessLiveChannelBean;
import com.valrilio.az.entries.live.LiveCodeBean;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.FloatingLiveManager;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.manager.DetailScoreHelper;
import com.valrilio.az.ui.contollers.detail.manager.DetailView;
import com.valrilio.az.ui.contollers.detail.manager.OpPlayerDialogManager;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.market.PlaybackLinkLauncher;
import com.valrilio.az.ui.contollers.detail.score.common.ChannelTimes;
import com.valrilio.az.ui.contollers.detail.score.common.CommonVideoScoreView;
import com.valrilio.az.ui.contollers.detail.score.common.DanmuDefinitionListener;
import com.valrilio.az.ui.contollers.detail.score.common.ScoreViewConfig;
import com.valrilio.az.ui.contollers.detail.top.DetailTopHost;
import com.valrilio.az.ui.contollers.detail.top.LoopStrategy;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.play.PlayDialog;
import com.valrilio.az.ui.contollers.play.control.PlayWay;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

import kotlin.Pair;

public class GuessLiveVideoScoreViewHelper extends BaseVideoScoreController implements DetailScoreHelper,
        VideoChannelDialog.ChannelSelectListener, DetailPresenter.OnTitleListener, View.OnClickListener,
        AccountManager.Listener, DetailPresenter.OnLiveItemListener, DetailPresenter.OnLiveCodeListener, ScoreCheckable {
    /**
     * Redirect hook read by every method below: each one first calls PatchProxy.proxy with its own
     * numeric id, and when the returned result reports isSupported, the method returns that result
     * (or simply returns) instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DetailActivity activity;
    private final ViewGroup contentContainer;
    private final ViewGroup overlayContainer;
    private final View hostView;
    private final FrameLayout rootLayout;
    private final DetailPresenter detailPresenter;
    private final DetailParam param;
    private final String matchId;
    private final DownloadHelper downloader;
    private final ImageView backButton;
    private final ImageView playButton;
    private final DetailView screenManager;
    /**
     * Receives the op code from each loaded LiveCodeBean in onCodeLoaded, so player dialogs driven
     * by server codes are handled apart from the score view.
     */
    private final OpPlayerDialogManager liveCodeHandler;
    /**
     * Position of the playing channel in channelList, or -1 while nothing has been opened; pause
     * and resume only touch the video player when it is not -1, and the exit report sends it as a
     * 1-based number.
     */
    private int channelIndex = -1;
    /**
     * URL of the channel last rebuilt into the video view; playChannelAt compares against it to
     * avoid reopening the same stream on auto-play.
     */
    private String lastChannelUrl = "";
    private AnimLiveView animationView;
    private DetailObject detailObject;
    private List<Channel> channelList;
    private CommonVideoScoreView videoScoreView;
    /**
     * Outer listener set by the host; retry, dismiss and animation "more" actions are forwarded to
     * it.
     */
    private DanmuDefinitionListener scoreListener;
    private DetailPresenter.OnLiveItemListener liveItemListener;
    private VideoChannelDialog channelDialog;
    /**
     * Last title text from the presenter, kept so that score views created later can be given the
     * same title.
     */
    private String currentPageType;
    /**
     * Quality choice reported by the definition listener; when it is 1, the next live or stream
     * result reuses the existing video view instead of rebuilding it.
     */
    private int qualityIndex;
    /**
     * Set while the login dialog is open for a player-type change; onAccountChanged reloads the
     * channel only if it is still set.
     */
    private boolean awaitingLogin;
    private LiveItem currentLiveItem;
    private String currentChannelUrl;
    /**
     * Time the video became visible, taken when loading ends or a channel is rebuilt; the exit
     * report measures watch duration from it.
     */
    private long watchStartTime = 0L;
    /**
     * True only until the first tryShowVideoScore call, so resuming from a floating animation is
     * attempted once per helper.
     */
    private boolean firstShow = true;
    /**
     * Set when the first channel was chosen from the floating animation instead of index 0;
     * closing the animation view then plays channel 0 and clears it.
     */
    private boolean needReloadChannel = false;
    /**
     * The one play dialog kept open at a time; it is dismissed before a new one is built and again
     * on activity destroy.
     */
    private MyPlayDialog playDialog;

    public GuessLiveVideoScoreViewHelper(@NonNull DetailActivity hostActivity, ViewGroup contentContainer,
                                         ViewGroup overlayContainer, ViewGroup contentContainer2, View hostView,
                                         @NonNull DetailParam param, String matchId, DetailObject initialDetail,
                                         DownloadHelper downloadHelper) {
        super(overlayContainer, contentContainer2);
        this.downloader = downloadHelper;
        this.param = param;
        this.activity = hostActivity;
        this.screenManager = ManagerLocator.findDetailView(hostActivity);
        this.contentContainer = contentContainer;
        this.overlayContainer = overlayContainer;
        this.hostView = hostView;
        // The host view starts hidden; the score views built later receive it as a constructor
        // argument.
        hostView.setVisibility(View.GONE);
        this.matchId = matchId;
        // Inflated without attaching to the overlay container; the caller places it through
        // getLayout, and score views are added to it as children.
        this.rootLayout = (FrameLayout) LayoutInflater.from(hostActivity)
                .inflate(R.layout.layout_video_score_guess_live_helper, overlayContainer, false);
        this.backButton = this.rootLayout.findViewById(R.id.iv_back);
        this.playButton = this.rootLayout.findViewById(R.id.iv_play);
        this.liveCodeHandler = new OpPlayerDialogManager(hostActivity);
        this.backButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        // The presenter loops on match data with a strategy built from the match date and id;
        // registering this helper as title, live-item and live-code listener routes its updates
        // into onTitle, onItemChanged and onCodeLoaded.
        this.detailPresenter = new DetailPresenter(hostActivity, param, initialDetail,
                LoopStrategy.create(param.getMatchDate(), matchId, true));
        this.detailPresenter.setTitleListener((DetailPresenter.OnTitleListener) this);
        this.detailPresenter.addStateCallback((DetailPresenter.OnLiveItemListener) this);
        this.detailPresenter.addCodeListener((DetailPresenter.OnLiveCodeListener) this);
        // Global account listener; it must be removed in onActivityDestroy, which is done there.
        AccountManager.addListener(this);
    }

    /**
     * Returns true only on the first call, when the page was opened from a floating animation and
     * that animation's channel id is in channelList. In that case it builds a fresh video view,
     * adds it, keeps the section expanded and plays the matching index with auto-play. For
     * example, with channels [A, B, C] and a floating channel whose id matches B, index 1 is
     * played. Any later call returns false because firstShow is cleared on both paths.
     */
    private boolean tryShowVideoScore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16002, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (firstShow && this.activity != null && this.activity.isFromFloatingAnimLive() && !CollectionUtils.isEmpty(this.channelList)) {
            Channel animChannel = FloatingLiveManager.getInstance().getChannel();
            if (animChannel != null && ChannelHelper.findChannelById(animChannel.channel_id, this.channelList) != null) {
                this.videoScoreView = new CommonVideoScoreView(this.activity, this.contentContainer, this.overlayContainer, this.landscapeContainer, this.hostView, new ScoreViewConfig.ScoreViewConfigBuilder().buildPlayer(), null);
                this.rootLayout.addView(this.videoScoreView.getLayout());
                setFullScreenState(false);
                playChannelAt(this.channelList, ChannelHelper.indexOfChannel(animChannel.channel_id, this.channelList), true);
                firstShow = false;
                return true;
            }
        }
        firstShow = false;
        return false;
    }

    /**
     * Reopens whatever channel the video view reports as current, at the index the view holds,
     * with auto-play off; used after a quality change or after login completes.
     */
    private void refreshVideoScore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.videoScoreView != null) {
            Channel currentChannel = this.videoScoreView.getLiveChannel();
            openChannel(currentChannel, this.videoScoreView.getChannelIndex(), false, false);
        }
    }

    /**
     * Clearing qualityIndex back to 0 means the next live or stream result rebuilds the video view
     * instead of reusing it.
     */
    private void resetPlayState() {
        this.awaitingLogin = false;
        this.qualityIndex = 0;
    }

    private void dismissPlayDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.playDialog != null) {
            // Calls the dialog's onDismiss directly with a null interface, which also cancels any
            // pending stream request held by MyPlayDialog.
            this.playDialog.onDismiss(null);
        }
    }

    /**
     * Picks the statistics label by priority: video wins over animation, and text live is the
     * fallback when neither view is attached past the first child slot.
     */
    private String getLiveTypeLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16010, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (isVideoShowing()) {
            return "视频直播";
        } else {
            return isAnimationShowing() ? "动画直播" : "文字直播";
        }
    }

    private void updateContainerHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keeps a 16:9 box based on the shorter screen side, so rotation does not change it. For
        // example, a 1080 by 2340 screen gives 1080 × 0.5625 = 607.5, truncated to 607 pixels.
        int height = (int) (((float) Math.min(ScreenUtils2.getScreenWidth(this.activity), ScreenUtils2.getScreenHeight(this.activity))) * 0.5625f);
        ViewGroup.LayoutParams params = this.rootLayout.getLayoutParams();
        params.height = height;
        this.rootLayout.setLayoutParams(params);
    }

    /**
     * Replaces any earlier channel dialog with a new one sized to the full display width at x 0.
     * It reads detailObject.mChannelExtend, so detailObject must already be bound;
     * onVideoLiveClicked checks that before calling here.
     */
    private void showChannelDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!CollectionUtils.isEmpty(this.channelList) && this.activity != null) {
            if (this.channelDialog != null) {
                this.channelDialog.close();
            }
            this.channelDialog = new VideoChannelDialog(this.activity, this.channelList, this.param, this.detailObject.mChannelExtend);
            DisplayMetrics metrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            if (this.channelDialog.getWindow() != null) {
                WindowManager.LayoutParams lp = this.channelDialog.getWindow().getAttributes();
                lp.width = widthPixels;
                lp.x = 0;
                this.channelDialog.getWindow().setAttributes(lp);
            }
            this.channelDialog.setChannelListener(this);
        }
    }

    private void onVideoLiveClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The click report is sent whenever detail and activity exist, even if no channel section
        // is present and the dialog step below is skipped.
        if (!(this.detailObject == null || this.activity == null)) {
            StatisticsReporter.reportClick("综合内页", "点击视频直播按钮", new StatisticsParams(this.detailObject.match_id, this.param.getDetailUrl(), this.activity.getType2(), null, this.activity.getHostName(), this.activity.getVisitName(), null, this.activity.getCurrentPageKey()).setVideoSource(getLiveTypeLabel()));
        }
        if (this.detailObject != null && this.detailObject.video_live != null && this.detailObject.video_live.section_info != null) {
            showChannelDialog();
        }
    }

    @Override
    public void showLoading3() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class shows its own loading first; then only one child is told, the video view
        // if it exists and otherwise the animation view.
        super.showLoading3();
        if (this.videoScoreView != null) {
            this.videoScoreView.showLoading3();
        } else if (this.animationView != null) {
            this.animationView.showLoading3();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Loading ends on the video view only when it has a player controller and its layout sits
        // past index 0 in rootLayout; only then is watchStartTime taken. Otherwise the animation
        // view is hidden if attached. awaitingLogin is cleared on both paths.
        if (this.videoScoreView == null || this.videoScoreView.getShortVideoController() == null || this.rootLayout.indexOfChild(this.videoScoreView.getLayout()) <= 0) {
            if (this.animationView != null && this.rootLayout.indexOfChild(this.animationView.getLayout()) > 0) {
                this.animationView.hideLoading();
            }
        } else {
            this.videoScoreView.hideLoading();
            this.watchStartTime = System.currentTimeMillis();
        }
        this.awaitingLogin = false;
    }

    @Override
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Refreshing here only stops the presenter's data loop; resetScore starts it again.
        if (this.detailPresenter != null) {
            this.detailPresenter.stop();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16017, new Class[0], Lifecycle.class);
        if (result.isSupported) {
            return (Lifecycle) result.result;
        } else if (this.activity == null) {
            return null;
        } else {
            return this.activity.getLifecycle();
        }
    }

    @Override
    public CommonVideoScoreView getScoreView2() {
        return this.videoScoreView;
    }

    public DetailPresenter getDetailPresenter() {
        return this.detailPresenter;
    }

    public boolean isAnimationShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16030, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An index of 0 or -1 counts as not showing: indexOfChild gives -1 once the layout was
        // removed, and only a child after at least one other child is treated as visible.
        return this.animationView != null && this.rootLayout.indexOfChild(this.animationView.getLayout()) > 0;
    }

    public boolean isVideoShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16031, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same placement test as isAnimationShowing, plus a player controller must exist.
        return this.videoScoreView != null && this.videoScoreView.getShortVideoController() != null && this.rootLayout.indexOfChild(this.videoScoreView.getLayout()) > 0;
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An attached animation view takes priority; it is frozen by showing its loading state
        // rather than by pausing a player.
        if (this.animationView != null && this.rootLayout.indexOfChild(this.animationView.getLayout()) > 0) {
            this.animationView.showLoading3();
        } else if (this.channelIndex != -1) {
            this.videoScoreView.pausePlay();
        }
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Mirrors pause: the animation view hides its loading state, otherwise the video resumes
        // once a channel has been opened.
        if (this.animationView != null && this.rootLayout.indexOfChild(this.animationView.getLayout()) > 0) {
            this.animationView.hideLoading();
        } else if (this.channelIndex != -1) {
            this.videoScoreView.resumePlay();
        }
    }

    @Override
    public View getLayout() {
        return this.rootLayout;
    }

    @Override
    public void onActivityDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The exit event is reported only when video is actually showing; the channel number is
        // channelIndex + 1, so index 2 is reported as "3", and duration runs from watchStartTime
        // to now.
        if (isVideoShowing()) {
            StatisticsParams sta = new StatisticsParams().setFrom(this.activity.getFrom());
            StatisticsReporter
                    .reportPageEvent("综合内页", "视频直播_退出页面",
                    sta.setVideoChannelSta(this.detailObject != null ? this.detailObject.title : null,
                            this.param.getDetailUrl(), ChannelDialog.resolvePageType(this.param.getDetailUrl()),
                            this.detailPresenter.getAwayName(), this.detailPresenter.getHomeName(),
                            (this.channelIndex + 1) + "", this.currentChannelUrl, this.matchId,
                            StatisticsReporter.calcDuration(this.watchStartTime, System.currentTimeMillis())));
        }
        // Teardown order: stop presenter data, destroy both child views, stop the channel dialog's
        // loading, dismiss the play dialog, then unregister from account changes.
        if (this.detailPresenter != null) {
            this.detailPresenter.reset();
        }
        if (this.animationView != null) {
            this.animationView.onActivityDestroy();
        }
        if (this.videoScoreView != null) {
            this.videoScoreView.onActivityDestroy();
        }
        if (this.channelDialog != null) {
            this.channelDialog.cancelLoading();
        }
        dismissPlayDialog();
        AccountManager.removeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16033, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The back button closes the whole activity; the play button opens channel 0 without
        // auto-play, which always reaches openChannel because playChannelAt only skips on
        // auto-play.
        if (v == this.backButton) {
            this.activity.finish();
        } else if (v == this.playButton) {
            playChannelAt(this.channelList, 0, false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 16026, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Configuration changes reach the video view, and trigger tab or discussion refreshes,
        // only while the video is attached with a controller; orientation 2 is landscape and 1 is
        // portrait in Android's Configuration constants.
        if (this.videoScoreView != null && this.videoScoreView.getShortVideoController() != null && this.rootLayout.indexOfChild(this.videoScoreView.getLayout()) > 0) {
            this.videoScoreView.onConfigurationChanged(newConfig);
            if (newConfig.orientation == 2) {
                this.activity.refreshTabs();
            } else if (newConfig.orientation == 1) {
                this.activity.refreshDiscussFragment();
            }
        }
        // The animation view receives every configuration change while it exists, attached or not.
        if (this.animationView != null) {
            this.animationView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 16027, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.videoScoreView == null || keyCode != 4 || this.videoScoreView.getShortVideoController() == null || !this.videoScoreView.getShortVideoController().isFullScreen() || this.rootLayout.indexOfChild(this.videoScoreView.getLayout()) <= 0) {
            return super.onKeyDown(keyCode, event);
        } else {
            this.videoScoreView.getShortVideoController().exitFullScreen();
            return true;
        }
    }

    @Override
    public void resetScore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores the normal page layout: section expanded, video controls hidden, header shown
        // and the container back at its 16:9 height, then the presenter loop restarts.
        if (this.activity != null) {
            this.activity.setSectionExpanded(true);
            this.activity.setVideoControllerVisible(false);
            this.activity.setHeaderVisible(true);
            updateContainerHeight();
        }
        if (this.detailPresenter != null) {
            this.detailPresenter.startLoop();
        }
    }

    /**
     * Static so that the click report in the play callback can compute the page type from a detail
     * URL; it delegates to EntityFieldResolver.
     */
    public static String getPageType(String detail_url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detail_url}, null, changeQuickRedirect, true, 16008, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return EntityFieldResolver.getPageType(detail_url);
    }

    /**
     * Pushes the title to whichever views exist and stores it so views created later in the stream
     * callback get the same text.
     */
    private void setPageType(String pageType) {
        if (PatchProxy.proxy(new Object[]{pageType}, this, changeQuickRedirect, false, 16036, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.animationView != null) {
            this.animationView.setTitleText(pageType);
        }
        if (this.videoScoreView != null) {
            this.videoScoreView.setMessageTitle(pageType);
        }
        this.currentPageType = pageType;
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.videoScoreView != null) {
            this.videoScoreView.refresh();
        }
        if (this.animationView != null) {
            this.animationView.refresh();
        }
    }

    @Override
    public void onTitle(String timeText) {
        if (PatchProxy.proxy(new Object[]{timeText}, this, changeQuickRedirect, false, 16032, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        setPageType(timeText);
    }

    @Override
    public boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16034, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.detailPresenter != null && this.detailPresenter.isReady();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only one view is released: the video view if present, else the animation view.
        if (this.videoScoreView != null) {
            this.videoScoreView.release();
        } else if (this.animationView != null) {
            this.animationView.release();
        }
    }

    @Override
    public void showPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both views, if present, are asked to show their panels.
        if (this.videoScoreView != null) {
            this.videoScoreView.showPanel();
        }
        if (this.animationView != null) {
            this.animationView.showPanel();
        }
    }

    @Override
    public void detachTopHost(DetailTopHost view) {
    }

    @Override
    public DetailPresenter getScoreView() {
        return this.detailPresenter;
    }

    private void showLiveItem(LiveItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16041, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.videoScoreView != null && item != null) {
            this.videoScoreView.updateLiveItem(item);
        }
    }

    private void setFullScreenState(boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16038, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.screenManager != null) {
            this.screenManager.setSectionExpanded(!isFullScreen);
        }
    }

    /**
     * Only the first GuessLiveChannelBean in section_info is used; its data becomes channelList.
     * If the floating-animation path did not take over, channel 0 is played with auto-play;
     * otherwise needReloadChannel is set so closing the animation plays channel 0 later. Data
     * without a video_live section leaves channelList unchanged.
     */
    private void loadVideoChannels(DetailObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16001, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null && data.video_live != null && data.video_live.section_info != null) {
            for (int i = 0; i < data.video_live.section_info.size(); i++) {
                BaseGuessLiveItemBean bean = data.video_live.section_info.get(i);
                if (bean instanceof GuessLiveChannelBean) {
                    this.channelList = ((GuessLiveChannelBean) bean).data;
                    if (!tryShowVideoScore()) {
                        playChannelAt(this.channelList, 0, true);
                    } else {
                        this.needReloadChannel = true;
                    }
                    return;
                }
            }
        }
    }

    private void updateChannelVideos(LiveItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 16040, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Merges the live item's video list into the existing channels; nothing happens before a
        // channel list exists or for a null item.
        if (item != null && !CollectionUtils.isEmpty(this.channelList)) {
            com.valrilio.az.ui.contollers.detail.score.common.ChannelHelper.mergeVideoUrls(this.channelList, item.video_list);
        }
    }

    @Override
    public void bindDetail(DetailObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16000, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The presenter is given the data before channels load, so team names are available when
        // openChannel reads them.
        this.detailObject = data;
        if (this.detailPresenter != null) {
            this.detailPresenter.setDetailObject(data);
        }
        loadVideoChannels(this.detailObject);
    }

    @Override
    public void onAccountChanged(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 16037, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only an account change made while waiting for a player-type login reloads the channel;
        // the flag is cleared first so a second change does nothing.
        if (this.awaitingLogin) {
            this.awaitingLogin = false;
            refreshVideoScore();
        }
    }

    private void playChannelAt(List<Channel> channels, int index, boolean autoPlay) {
        if (PatchProxy.proxy(new Object[]{channels, Integer.valueOf(index), Byte.valueOf(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16003, new Class[]{List.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // currentChannelUrl is updated even when the channel is not reopened, so the exit report
        // always names the selected URL.
        if (channels != null && index < channels.size()) {
            Channel channel = channels.get(index);
            this.currentChannelUrl = channel.url;
            // Skip reopening the channel that is already playing
            if (this.animationView != null || !autoPlay || !TextUtils.equals(this.lastChannelUrl, channel.url)) {
                openChannel(channel, index, autoPlay, false);
            } else {
                this.channelIndex = index;
            }
        }
    }

    @Override
    public void onItemChanged(LiveItem live) {
        if (PatchProxy.proxy(new Object[]{live}, this, changeQuickRedirect, false, 16039, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only non-null items are cached, but the call is still forwarded; showLiveItem ignores
        // null, and the outer listener receives it as given.
        if (live != null) {
            this.currentLiveItem = live;
        }
        showLiveItem(live);
        updateChannelVideos(live);
        if (this.liveItemListener != null) {
            this.liveItemListener.onItemChanged(live);
        }
    }

    private void openChannel(Channel channel, int index, boolean autoPlay, boolean isLastAnim) {
        if (PatchProxy.proxy(new Object[]{channel, Integer.valueOf(index), Byte.valueOf(autoPlay ? (byte) 1 : (byte) 0), Byte.valueOf(isLastAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16004, new Class[]{Channel.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A channel with an empty name, or a URL that PlaybackLinkLauncher handles as a plugin
        // scheme, opens nothing here. A name containing the text-live label opens the URL in
        // WebActivity; every other channel goes to the stream dialog with home and away names from
        // the presenter.
        if (channel != null && this.activity != null && !TextUtils.isEmpty(channel.name) && !PlaybackLinkLauncher.handlePluginScheme(this.downloader, this.activity, channel.url)) {
            if (TextUtils.isEmpty(channel.name) || !channel.name.contains("文字直播")) {
                String homeName = null;
                String awayName = null;
                if (this.detailPresenter != null) {
                    homeName = this.detailPresenter.getHomeName();
                    awayName = this.detailPresenter.getAwayName();
                }
                playChannelStream(channel, index, homeName, awayName, autoPlay, isLastAnim);
                return;
            }
            Intent intent = new Intent(this.activity, WebActivity.class);
            intent.putExtra("web_parameter", new WebParameter(channel.url));
            this.activity.startActivity(intent);
        }
    }

    /**
     * The names passed in are home then away, taken from openChannel; they are handed to the
     * dialog as its home and away arguments.
     */
    private void playChannelStream(Channel channel, int index, String subtitle, String title, boolean autoPlay, boolean isLastAnim) {
        Channel targetChannel;
        if (PatchProxy.proxy(new Object[]{channel, Integer.valueOf(index), subtitle, title, Byte.valueOf(autoPlay ? (byte) 1 : (byte) 0), Byte.valueOf(isLastAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16006, new Class[]{Channel.class, Integer.TYPE, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DetailParamsModel paramsModel = ManagerLocator.findDetailParams(this.activity);
        // A channel with sub-channels plays the last sub-channel that ChannelHelper finds for this
        // page type, falling back to the parent when none is found; the chosen one is also stored
        // in the shared params model.
        if (channel.sub_list == null || channel.sub_list.size() <= 0) {
            targetChannel = channel;
        } else {
            Channel lastSub = ChannelHelper.findLastSubChannel(channel, this.param.getPageType());
            if (lastSub != null) {
                targetChannel = lastSub;
            } else {
                targetChannel = channel;
            }
        }
        if (paramsModel != null) {
            paramsModel.setCurrentChannel(targetChannel);
        }
        Pair contentInfo = com.valrilio.az.ui.contollers.detail.score.common.ChannelHelper.getChannelSource(targetChannel, this.videoScoreView);
        // The previous dialog is dismissed before a new one is built, which cancels its pending
        // stream request so two selectors do not both report back.
        dismissPlayDialog();
        this.playDialog = new MyPlayDialog(this.activity, this.downloader, this.param, targetChannel, this.param.getTitle(), index, "综合内页", subtitle, title, this.matchId, null, contentInfo, new StreamSelector.StreamCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(ZhiboStream result, Object cmsEntry) {
                if (PatchProxy.proxy(new Object[]{result, cmsEntry}, this, changeQuickRedirect, false, 16045, new Class[]{ZhiboStream.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An audio stream is not played here; it is broadcast with the match id and URL,
                // and no click is reported for it.
                if (TextUtils.equals(result.type, "stream") && TextUtils.equals(result.sub_type, "audio")) {
                    GuessLiveVideoScoreViewHelper.this.activity.sendBroadcast(new Intent("com.valrilio.az.livevioce.channelopen").putExtra("matchid", GuessLiveVideoScoreViewHelper.this.matchId).putExtra("url", result.url));
                } else {
                    reportStreamClick(result);
                    if (TextUtils.equals(result.type, "live") || TextUtils.equals(result.type, "stream")) {
                        // With quality index 1, the existing video view is retargeted in mode 1
                        // and its state reset; channelIndex and lastChannelUrl stay as they were.
                        if (GuessLiveVideoScoreViewHelper.this.qualityIndex == 1) {
                            GuessLiveVideoScoreViewHelper.this.videoScoreView.setLiveChannel(targetChannel);
                            GuessLiveVideoScoreViewHelper.this.videoScoreView.setChannel(targetChannel, result, new PasterAdvBean(targetChannel, cmsEntry, autoPlay), index, 1);
                            GuessLiveVideoScoreViewHelper.this.videoScoreView.setPreTitle(targetChannel);
                            GuessLiveVideoScoreViewHelper.this.resetPlayState();
                            return;
                        }
                        // Closing the animation view with restoreOnClose true may resume or reload
                        // video in its runnable; runOnUiThread runs it at once when already on the
                        // UI thread.
                        if (GuessLiveVideoScoreViewHelper.this.animationView != null) {
                            new AnimationCallback(true).onBackAction();
                        }
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, letting the container follow
                        // the new player's height instead of the fixed 16:9 value.
                        GuessLiveVideoScoreViewHelper.this.rootLayout.getLayoutParams().height = -2;
                        // The old video view is detached and destroyed before the replacement is
                        // built, so only one player is ever attached to rootLayout.
                        if (GuessLiveVideoScoreViewHelper.this.videoScoreView != null) {
                            GuessLiveVideoScoreViewHelper.this.rootLayout.removeView(GuessLiveVideoScoreViewHelper.this.videoScoreView.getLayout());
                            GuessLiveVideoScoreViewHelper.this.rootLayout.invalidate();
                            GuessLiveVideoScoreViewHelper.this.videoScoreView.onActivityDestroy();
                            GuessLiveVideoScoreViewHelper.this.videoScoreView = null;
                        }
                        GuessLiveVideoScoreViewHelper.this.videoScoreView = new CommonVideoScoreView(GuessLiveVideoScoreViewHelper.this.activity, GuessLiveVideoScoreViewHelper.this.contentContainer, GuessLiveVideoScoreViewHelper.this.overlayContainer, GuessLiveVideoScoreViewHelper.this.landscapeContainer, GuessLiveVideoScoreViewHelper.this.hostView, new ScoreViewConfig.ScoreViewConfigBuilder().buildPlayer(), null);
                        // The listener is bound before the view is added and given a channel, so
                        // definition changes from the first frame reach this helper.
                        GuessLiveVideoScoreViewHelper.this.videoScoreView.setFlowPlayAllowed(true);
                        bindScoreListener();
                        GuessLiveVideoScoreViewHelper.this.rootLayout.addView(GuessLiveVideoScoreViewHelper.this.videoScoreView.getLayout());
                        GuessLiveVideoScoreViewHelper.this.videoScoreView.bindDetail(GuessLiveVideoScoreViewHelper.this.detailObject);
                        GuessLiveVideoScoreViewHelper.this.videoScoreView.setBackClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16048, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                GuessLiveVideoScoreViewHelper.this.activity.finish();
                            }
                        });
                        GuessLiveVideoScoreViewHelper.this.videoScoreView.setLiveChannel(targetChannel);
                        GuessLiveVideoScoreViewHelper.this.videoScoreView.setChannel(targetChannel, result, new PasterAdvBean(targetChannel, cmsEntry, autoPlay), index, 0);
                        // Replays the cached live item into the new view, since items that arrived
                        // earlier went to the destroyed one.
                        GuessLiveVideoScoreViewHelper.this.showLiveItem(GuessLiveVideoScoreViewHelper.this.currentLiveItem);
                        GuessLiveVideoScoreViewHelper.this.resetPlayState();
                        // channelIndex and lastChannelUrl are set only on this rebuild path, which
                        // is what lets playChannelAt skip reopening the same URL later.
                        GuessLiveVideoScoreViewHelper.this.channelIndex = index;
                        GuessLiveVideoScoreViewHelper.this.lastChannelUrl = targetChannel != null ? targetChannel.url : "";
                        GuessLiveVideoScoreViewHelper.this.videoScoreView.setPreTitle(targetChannel);
                        GuessLiveVideoScoreViewHelper.this.setPageType(GuessLiveVideoScoreViewHelper.this.currentPageType);
                        GuessLiveVideoScoreViewHelper.this.watchStartTime = System.currentTimeMillis();
                        // The enter event reports the display refresh rate as filter type and the
                        // channel number as channelIndex + 1, the value just assigned.
                        StatisticsReporter.reportPageEvent("综合内页", "视频直播_进入页面", new StatisticsParams().setFilter_type(String.valueOf(ScreenUtils2.getRefreshRate())).setId(targetChannel == null ? null : targetChannel.channel_id).setFrom(GuessLiveVideoScoreViewHelper.this.activity.getFrom()).setVideoChannelSta(GuessLiveVideoScoreViewHelper.this.detailObject != null ? GuessLiveVideoScoreViewHelper.this.detailObject.title : null, GuessLiveVideoScoreViewHelper.this.param.getDetailUrl(), ChannelDialog.resolvePageType(GuessLiveVideoScoreViewHelper.this.param.getDetailUrl()), GuessLiveVideoScoreViewHelper.this.detailPresenter.getAwayName(), GuessLiveVideoScoreViewHelper.this.detailPresenter.getHomeName(), (GuessLiveVideoScoreViewHelper.this.channelIndex + 1) + "", targetChannel.url, GuessLiveVideoScoreViewHelper.this.matchId, null));
                    } else if (TextUtils.equals(result.type, "animation")) {
                        // An existing animation view is closed without restoring video, unless the
                        // selection came from a full-screen animation, in which case the same
                        // animation view is reused.
                        if (!(GuessLiveVideoScoreViewHelper.this.animationView == null || isLastAnim)) {
                            new AnimationCallback(false).onBackAction();
                        }
                        // Any floating animation is destroyed, and the video view is paused with
                        // resume marked pending so closing the animation can bring it back.
                        FloatingLiveManager.getInstance().destroy();
                        if (GuessLiveVideoScoreViewHelper.this.videoScoreView != null) {
                            GuessLiveVideoScoreViewHelper.this.videoScoreView.setResumePending(true);
                            if (GuessLiveVideoScoreViewHelper.this.videoScoreView.isPlaying()) {
                                GuessLiveVideoScoreViewHelper.this.videoScoreView.pausePlay();
                            }
                        }
                        // The animation view is created and attached once; later animation results
                        // only reload its channel. Its callback restores video when the view is
                        // closed.
                        if (GuessLiveVideoScoreViewHelper.this.animationView == null) {
                            GuessLiveVideoScoreViewHelper.this.animationView = new AnimLiveView(GuessLiveVideoScoreViewHelper.this.activity, GuessLiveVideoScoreViewHelper.this.hostView, GuessLiveVideoScoreViewHelper.this.rootLayout, GuessLiveVideoScoreViewHelper.this.param, GuessLiveVideoScoreViewHelper.this.downloader, false);
                            GuessLiveVideoScoreViewHelper.this.rootLayout.addView(GuessLiveVideoScoreViewHelper.this.animationView.getLayout());
                            GuessLiveVideoScoreViewHelper.this.animationView.setListener(new AnimationCallback(true));
                            GuessLiveVideoScoreViewHelper.this.animationView.resetScore();
                        }
                        GuessLiveVideoScoreViewHelper.this.animationView.setHeightDp(result.animation_height);
                        // A synthetic channel carries the match title as name and the stream URL,
                        // while keeping the target's channel id and sub-list so selection inside
                        // the animation can map back to channelList.
                        Channel animChannel = new Channel();
                        animChannel.name = GuessLiveVideoScoreViewHelper.this.detailObject.match_title;
                        animChannel.url = result.url;
                        animChannel.channel_id = targetChannel.channel_id;
                        animChannel.sub_list = targetChannel.sub_list;
                        GuessLiveVideoScoreViewHelper.this.animationView.loadChannel(animChannel);
                        GuessLiveVideoScoreViewHelper.this.setPageType(GuessLiveVideoScoreViewHelper.this.currentPageType);
                    }
                }
            }

            private void bindScoreListener() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16046, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GuessLiveVideoScoreViewHelper.this.videoScoreView.setDefinitionListener(new DanmuDefinitionListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDefinitionChanged(boolean isPlayerChanged, int channelIndex, int qualityIndex) {
                        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isPlayerChanged ? (byte) 1 : (byte) 0), Integer.valueOf(channelIndex), Integer.valueOf(qualityIndex)}, this, changeQuickRedirect, false, 16052, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The indices reported by the player overwrite the helper's own, so the
                        // reload below and the next stream result read the new values.
                        GuessLiveVideoScoreViewHelper.this.channelIndex = channelIndex;
                        GuessLiveVideoScoreViewHelper.this.qualityIndex = qualityIndex;
                        // Changing quality on the same player, or any change while logged in,
                        // reloads at once. Switching player type while logged out opens the login
                        // dialog and defers the reload to onAccountChanged.
                        if (!isPlayerChanged || AccountManager.isLoggedIn()) {
                            GuessLiveVideoScoreViewHelper.this.refreshVideoScore();
                            return;
                        }
                        GuessLiveVideoScoreViewHelper.this.awaitingLogin = true;
                        AccountDialogActivity.open(GuessLiveVideoScoreViewHelper.this.activity, "视频直播播放器_清晰度");
                    }

                    @Override
                    public void onRetry() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16049, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // A retry clears quality and login state before notifying the outer
                        // listener.
                        GuessLiveVideoScoreViewHelper.this.resetPlayState();
                        if (GuessLiveVideoScoreViewHelper.this.scoreListener != null) {
                            GuessLiveVideoScoreViewHelper.this.scoreListener.onRetry();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16050, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (GuessLiveVideoScoreViewHelper.this.scoreListener != null) {
                            GuessLiveVideoScoreViewHelper.this.scoreListener.onDismiss();
                        }
                    }

                    @Override
                    public void onReset() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16051, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // A reset clears play state and reopens the channel picker through the
                        // same path as the video-live button.
                        GuessLiveVideoScoreViewHelper.this.resetPlayState();
                        GuessLiveVideoScoreViewHelper.this.onVideoLiveClicked();
                    }
                });
            }

            private void reportStreamClick(ZhiboStream result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 16047, new Class[]{ZhiboStream.class}, Void.TYPE).isSupported) {
                    return;
                }
                String info = null;
                String tag = null;
                // The card description becomes the report's info, and the recommended tag is added
                // only when the card has a title icon.
                if (targetChannel.card != null) {
                    info = targetChannel.card.desc;
                    if (targetChannel.card.title_icon != null) {
                        tag = "推荐";
                    }
                }
                String name = targetChannel.name;
                // Channels with sub-channels are reported with an animation-live prefix on their
                // name; the position is 1-based, so index 0 is sent as 1.
                if (ListUtils.sizeOf(targetChannel.sub_list) > 0) {
                    name = "动画直播_" + name;
                }
                StatisticsReporter.reportClick("综合内页", "信号列表_信号点击", new StatisticsParams(GuessLiveVideoScoreViewHelper.this.matchId, name, GuessLiveVideoScoreViewHelper.this.param.getDetailUrl(), GuessLiveVideoScoreViewHelper.getPageType(GuessLiveVideoScoreViewHelper.this.param.getDetailUrl()), index + 1, result.url, "视频直播", result.type).setInfo(info).setTag(tag).setId(targetChannel.channel_id));
            }
        }, autoPlay) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isSpecialStream(ZhiboStream entry) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 16053, new Class[]{ZhiboStream.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Returns true for the live, stream and animation types; an audio stream is a
                // stream, so it is included by the plain stream test as well.
                return (TextUtils.equals(entry.type, "stream") && TextUtils.equals(entry.sub_type, "audio")) || TextUtils.equals(entry.type, "live") || TextUtils.equals(entry.type, "stream") || TextUtils.equals(entry.type, "animation");
            }
        };
    }

    public void updateStartTime(long time, boolean clearScore) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(time), Byte.valueOf(clearScore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16012, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.detailPresenter != null) {
            // Forwards to the presenter; calls are ignored while none exists.
            this.detailPresenter.updateMatchTime(time, clearScore);
        }
    }

    public void updateTeams(DetailTeam homeTeam, DetailTeam awayTeam) {
        if (PatchProxy.proxy(new Object[]{homeTeam, awayTeam}, this, changeQuickRedirect, false, 16013, new Class[]{DetailTeam.class, DetailTeam.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.detailPresenter != null) {
            this.detailPresenter.updateTeams(homeTeam, awayTeam);
        }
    }

    @Override
    public void attachTopHost(DetailTopHost view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16016, new Class[]{DetailTopHost.class}, Void.TYPE).isSupported) {
            return;
        }
        // Team and start time come from the shared params model when one is found; start_time is
        // multiplied by 1000 before use, so 90 becomes 90000.
        DetailParamsModel paramsModel = ManagerLocator.findDetailParams(this.activity);
        if (paramsModel != null) {
            updateTeams(paramsModel.getDetailUrlInfo().left_team, paramsModel.getDetailUrlInfo().right_team);
            updateStartTime(paramsModel.getDetailUrlInfo().start_time * 1000L, true);
        }
    }

    @Override
    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 16028, new Class[]{OnSizeChangedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The size listener is handed to the presenter, which owns the score view's size
        // reporting.
        if (this.detailPresenter != null) {
            this.detailPresenter.setScoreView(listener);
        }
    }

    @Override
    public void onChannelSelected(List<Channel> channels, int index) {
        if (PatchProxy.proxy(new Object[]{channels, Integer.valueOf(index)}, this, changeQuickRedirect, false, 16035, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog's list replaces channelList, the selection is mirrored into the video view,
        // and the chosen index is played with auto-play, which may skip reopening if the URL is
        // already playing.
        this.channelList = channels;
        com.valrilio.az.ui.contollers.detail.score.common.ChannelHelper.selectChannel(channels, this.videoScoreView);
        playChannelAt(channels, index, true);
    }

    @Override
    public void setDanmuDefinitionListener(DanmuDefinitionListener outterListener) {
        this.scoreListener = outterListener;
    }

    @Override
    public void setOnLiveItemListener(DetailPresenter.OnLiveItemListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 16042, new Class[]{DetailPresenter.OnLiveItemListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A newly set listener immediately receives the cached live item, so it does not wait for
        // the presenter's next update.
        if (listener != null) {
            if (this.currentLiveItem != null) {
                listener.onItemChanged(this.currentLiveItem);
            }
        }
        this.liveItemListener = listener;
    }

    @Override
    public void onCodeLoaded(LiveCodeBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16043, new Class[]{LiveCodeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The op code goes to the dialog manager and the whole bean to the video view; a null bean
        // changes neither.
        if (this.liveCodeHandler != null && data != null) {
            this.liveCodeHandler.loadPlayerDialog(data.opCode);
        }
        if (this.videoScoreView != null && data != null) {
            this.videoScoreView.setLiveCode(data);
        }
    }

    @Override
    public void setShow(boolean playing) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16044, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Visibility from the host maps to resume when shown and pause when hidden.
        if (playing) {
            resume();
        } else {
            pause();
        }
    }

    @Override
    public boolean switchChannel(Channel channel, ZhiboStream entry, DetailUrlInfo.FinishVideo finishVideo, String soureKey) {
        return false;
    }

    @Override
    public void switchStream(ZhiboStream entry) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void showMessage(String message, String detailId) {
    }

    @Override
    public void reportEvent(String statisticTag, String matchId, String contentHit) {
    }

    /**
     * Listener given to the animation view, and also created ad hoc to close it. restoreOnClose
     * decides whether closing brings video back.
     */
    public class AnimationCallback implements AnimLiveView.AnimLiveListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean restoreOnClose = true;

        public AnimationCallback(boolean restoreOnClose) {
            this.restoreOnClose = restoreOnClose;
        }

        public void setRestoreOnClose(boolean restoreOnClose) {
            this.restoreOnClose = restoreOnClose;
        }

        @Override
        public void onChannelSelected(Channel channel) {
            if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 16060, new Class[]{Channel.class}, Void.TYPE).isSupported) {
                return;
            }
            // isLastAnim is true only when the animation view is attached and in full screen; the
            // stream callback then keeps the current animation view instead of closing it.
            boolean isLastAnim = GuessLiveVideoScoreViewHelper.this.isAnimationShowing() ? GuessLiveVideoScoreViewHelper.this.animationView.isInFullScreen() : false;
            GuessLiveVideoScoreViewHelper.this.openChannel(channel, ChannelHelper.indexOfChannel(channel.channel_id, GuessLiveVideoScoreViewHelper.this.channelList), true, isLastAnim);
        }

        @Override
        public void onBackAction() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16058, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Without an activity there is no UI thread to post to, so the close is skipped.
            if (GuessLiveVideoScoreViewHelper.this.activity == null) {
                return;
            }
            GuessLiveVideoScoreViewHelper.this.activity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16061, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The animation view is detached and destroyed, and the field cleared, which
                    // also makes isAnimationShowing false from here on.
                    if (GuessLiveVideoScoreViewHelper.this.animationView != null) {
                        GuessLiveVideoScoreViewHelper.this.animationView.showLoading3();
                        GuessLiveVideoScoreViewHelper.this.rootLayout.removeView(GuessLiveVideoScoreViewHelper.this.animationView.getLayout());
                        GuessLiveVideoScoreViewHelper.this.rootLayout.invalidate();
                        GuessLiveVideoScoreViewHelper.this.animationView.onActivityDestroy();
                        GuessLiveVideoScoreViewHelper.this.animationView = null;
                    }
                    if (AnimationCallback.this.restoreOnClose) {
                        // After a first show from a floating animation, channel 0 is played at the
                        // 16:9 height; otherwise an existing paused video simply resumes.
                        if (GuessLiveVideoScoreViewHelper.this.needReloadChannel) {
                            GuessLiveVideoScoreViewHelper.this.needReloadChannel = false;
                            GuessLiveVideoScoreViewHelper.this.updateContainerHeight();
                            GuessLiveVideoScoreViewHelper.this.playChannelAt(GuessLiveVideoScoreViewHelper.this.channelList, 0, true);
                        } else if (GuessLiveVideoScoreViewHelper.this.videoScoreView != null) {
                            GuessLiveVideoScoreViewHelper.this.videoScoreView.resumePlay();
                        }
                    }
                    // Cleared after one run, so a second back action on the same callback closes
                    // the view without restoring video again.
                    AnimationCallback.this.restoreOnClose = false;
                }
            });
        }

        @Override
        public void onMoreAction() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16059, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (GuessLiveVideoScoreViewHelper.this.activity == null) {
                return;
            }
            GuessLiveVideoScoreViewHelper.this.activity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16062, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The "more" action only tells the outer listener to dismiss, on the UI
                    // thread.
                    if (GuessLiveVideoScoreViewHelper.this.scoreListener != null) {
                        GuessLiveVideoScoreViewHelper.this.scoreListener.onDismiss();
                    }
                }
            });
        }

        @Override
        public void onSignalSourceSwitch() {
        }
    }

    /**
     * Play dialog that routes stream types it treats as special to a StreamSelector, which
     * reports through StreamCallback. Subclasses decide what counts as special.
     */
    public abstract static class MyPlayDialog extends PlayDialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Token for a stream request deferred for auto-played ad-live channels; cancelRequest and
         * onDismiss cancel it.
         */
        private StreamSelector.CancelToken pendingRequest;
        private StreamSelector streamSelector;

        public abstract boolean isSpecialStream(ZhiboStream zhiboStream);

        public MyPlayDialog(Activity activity, DownloadHelper downloadHelper, DetailParam param, Channel channel, String name, int index, String from, String home, String awary, String id, String playerName, Pair<String, String> channelUrlName, StreamSelector.StreamCallback callback, boolean autoPlay) {
            super(activity, downloadHelper, param, channel, name, index, from, home, awary, id, playerName, channelUrlName);
            setupStreamSelector(channel, callback, autoPlay);
        }

        private void setupStreamSelector(Channel channel, StreamSelector.StreamCallback callback, boolean autoPlay) {
            if (PatchProxy.proxy(new Object[]{channel, callback, Byte.valueOf(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16054, new Class[]{Channel.class, StreamSelector.StreamCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The selector is built for live and stream types and reports its choice to the
            // helper's callback.
            this.streamSelector = new StreamSelector(getHostActivity(), new String[]{"live", "stream"});
            this.streamSelector.setCallback(callback);
            // A request starts at once unless the channel is auto-played and ChannelTimes marks it
            // as ad live; then any earlier token is cancelled and a new cancel token is kept
            // instead.
            if (!autoPlay || !ChannelTimes.isAdLive(channel)) {
                this.streamSelector.onPlayEvent((Object) null);
            } else {
                cancelRequest();
                this.pendingRequest = this.streamSelector.createCancelToken();
            }
        }

        public void cancelRequest() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16056, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Cancelling is skipped when no token exists or it is already cancelled, so repeated
            // calls are harmless.
            if (this.pendingRequest != null && !this.pendingRequest.isCancelled()) {
                this.pendingRequest.cancel();
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 16057, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                return;
            }
            // The base dismissal runs first, then the pending request is cancelled so its callback
            // cannot rebuild views after the dialog is gone.
            super.onDismiss(dialog);
            cancelRequest();
        }

        @Override
        public boolean canPlay(PlayWay way, ZhiboStream entry) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{way, entry}, this, changeQuickRedirect, false, 16055, new Class[]{PlayWay.class, ZhiboStream.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (isSpecialStream(entry)) {
                this.streamSelector.handleStream(entry);
                return true;
            } else {
                return super.canPlay(way, entry);
            }
        }
    }
}
