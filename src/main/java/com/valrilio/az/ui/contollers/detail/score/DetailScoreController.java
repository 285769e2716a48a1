/*
 * Drives the score header of a match detail screen: it inflates a header layout, picks a header
 * style, and swaps a video or animation live player in and out of that layout. A DetailPresenter
 * polls match data and calls back into onItemChanged, which pushes scores and status text into the
 * header cells, into the shared DetailObject and into any attached player. Play requests from
 * header clicks, channel dialogs, auto-play and player callbacks all pass through playStreamFull,
 * which first tears down a showing player and then builds the new one in startStream. The
 * constructor's order matters: views must exist before the presenter and header are bound, and the
 * controller stays registered with AccountManager until onActivityDestroy removes it.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ExpressionUtils;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.ad.PasterAdvBean;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.RankInfo;
import com.valrilio.az.entries.event.DetailAnimScoreViewEvent;
import com.valrilio.az.entries.live.LiveCodeBean;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.FloatingAnimLiveView;
import com.valrilio.az.ui.contollers.detail.FloatingLiveManager;
import com.valrilio.az.ui.contollers.detail.LiveAudioController;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;
import com.valrilio.az.ui.contollers.detail.manager.DetailScoreHelper;
import com.valrilio.az.ui.contollers.detail.manager.DetailView;
import com.valrilio.az.ui.contollers.detail.manager.DetailViewProvider;
import com.valrilio.az.ui.contollers.detail.manager.OpPlayerDialogManager;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.score.common.CommonVideoScoreView;
import com.valrilio.az.ui.contollers.detail.score.common.DanmuDefinitionListener;
import com.valrilio.az.ui.contollers.detail.score.common.ScoreViewConfig;
import com.valrilio.az.ui.contollers.detail.top.DetailTopAgainstLayout;
import com.valrilio.az.ui.contollers.detail.top.DetailTopDataSource;
import com.valrilio.az.ui.contollers.detail.top.DetailTopHost;
import com.valrilio.az.ui.contollers.detail.top.DetailTopPresenter2;
import com.valrilio.az.ui.contollers.detail.top.LoopStrategy;
import com.valrilio.az.ui.contollers.detail.top.TennisTopStatusPresenter;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements several callback interfaces so the presenter, the header presenters, the channel
 * dialogs and AccountManager can all call back into this one object. Some of those interface
 * methods have empty bodies or return constants.
 */
public class DetailScoreController extends BaseVideoScoreController implements DetailScoreHelper,
        ScoreCheckable, AccountManager.Listener, DetailTopDataSource,
        DetailPresenter.OnLiveItemListener, DetailPresenter.OnLiveCodeListener, DetailPresenter.Refreshable {

    /**
     * Supplies the header, body and overlay containers. The overlay view is hidden while a player
     * is attached and shown again when that player is removed.
     */
    @NonNull
    private final DetailViewProvider parentContext;

    /**
     * Copied from detailParam.isLotteryType(). isLoginRequired returns it, and together with
     * gameMode it makes reportEvent clear tipShown instead of writing team names into the header.
     */
    private boolean lotteryMode;

    /**
     * 应用上下文
     */
    private final Context appContext;

    /**
     * 是否游戏彩球
     */
    private boolean gameMode;

    /**
     * Used to inflate views, show dialogs, look up shared managers through ManagerLocator and
     * toggle the page chrome (section expansion, header, video controller) when a player comes or
     * goes.
     */
    private final DetailActivity activity;

    /**
     * 队名是否缺失
     */
    private boolean teamNameMissing;

    /**
     * 当前直播状态
     */
    private String statusText;

    /**
     * May be null because ManagerLocator can find nothing. Only setControlsVisible reads it, and
     * it checks for null.
     */
    private final DetailView detailView;

    /**
     * 篮球彩球模式
     */
    private boolean basketballLottery;
    /**
     * Inflated with attachToRoot false, so callers place it through getLayout. Players are
     * appended as children, and the showing checks require indexOfChild > 0. A removed player
     * gives -1, and index 0 is never counted.
     */
    private FrameLayout rootLayout;
    /**
     * Assigned only in startStream's "live" branch and set back to null only in
     * VideoExitListener.onClick, so a non-null value means a video player is built and not yet
     * exited.
     */
    private CommonVideoScoreView videoScoreView;
    /**
     * Created lazily in startStream's "animation" branch and reused for later animation channels.
     * AnimCallback.onBackAction is the only place that sets it back to null.
     */
    private AnimLiveView animScoreView;
    private AthleteDataHotCell athleteHotCell;
    private AthleteDataCustomCell athleteCustomCell;
    private DetailTopAgainstLayout againstLayout;
    /**
     * Filtered list of playable channels. Channel indexes passed to players, dialogs and
     * statistics are positions in this list, and bindDetail replaces it.
     */
    private List<Channel> channels;
    private DetailParam detailParam;
    private DetailObject detailObject;
    private DetailPresenter presenter;
    private ZhiboStream currentStream;
    /**
     * Set only by reportEvent: true once real team names were written in normal mode, false in
     * lottery or game mode. isMatchStarted returns it.
     */
    private boolean tipShown = false;
    /**
     * Start of the current viewing period in milliseconds. It is reset when a stream starts and in
     * hideLoading, and the exit reports format the time from here to now.
     */
    private long startTime = 0;
    private ViewStub hotStub;
    private ViewStub customStub;
    private DetailTopPresenter2 topHeader;
    private ViewStub tennisStub;
    private TennisTopStatusPresenter tennisHeader;
    private DetailTopTennisLayout tennisLayout;
    /**
     * Id of the channel last chosen. It is used to find the channel's index and details for the
     * in-place switch, the picker's preselection and the exit statistics.
     */
    private String currentChannelId;
    /**
     * Set only when a logged-out user asks for a quality change. onAccountChanged consumes it by
     * reopening the picker; resetPending and hideLoading clear it.
     */
    private boolean pendingPlay;
    /**
     * Definition value from the video player's callback. tryStartStream takes its in-place switch
     * path only when this is 1, and resetPending sets it back to 0.
     */
    private int channelMode;
    /**
     * The full-width dialog from openChannelDialog. It is kept so a second open can force-dismiss
     * the first and onActivityDestroy can release it.
     */
    private ChannelDialog channelDialog;
    private LiveItem liveItem;
    ////// 直播相关的属性
    private DetailPresenter.OnLiveItemListener liveListener;
    /**
     * 事件监听器
     */
    private DanmuDefinitionListener animListener;
    private DetailTeam homeTeam;
    private DetailTeam awayTeam;
    private String matchId;
    /**
     * Receives the opCode of each loaded LiveCodeBean so it can load the matching player dialog.
     */
    private final OpPlayerDialogManager opCodeHandler;
    private final DownloadHelper downloadManager;

    /**
     * Construction needs detail params holding both a DetailParam and a DetailObject.
     * initPresenter reads detailParam.getMatchDate(), and bindDetail reads the object's channel
     * list, without null checks.
     */
    public DetailScoreController(DetailActivity activity, @NonNull DetailViewProvider support, DownloadHelper downloadManager) {
        super(support.getTopContainer(), support.getBodyContainer());
        parentContext = support;
        // May return null, which is why each field derived from it below is guarded.
        final DetailParamsModel params = ManagerLocator.findDetailParams(activity);

        if (params != null) {
            // True when either the host or the visit name is empty. setTeams skips
            // topHeader.resetPlayState when it is set, and isFollowed returns it.
            teamNameMissing = TextUtils.isEmpty(params.getHostName()) || TextUtils.isEmpty(params.getVisitName());
        }

        detailParam = params == null ? null : params.getDetailParam();
        detailObject = params == null ? null : params.getDetailObject();
        // Local copy of the field just assigned, so the reads below work on one stable reference.
        final DetailObject detailObject = this.detailObject;
        appContext = activity.getApplicationContext();
        this.activity = activity;
        detailView = ManagerLocator.findDetailView(activity);
        if (detailObject != null) {
            homeTeam = detailObject.left_team;
            awayTeam = detailObject.right_team;
            matchId = detailObject.match_id;
            channels = ScoreBaseController.filterChannels(detailObject.channel);
        }
        this.downloadManager = downloadManager;
        if (detailParam != null) {
            // These flags are read before initViews runs, so the basketballLottery value passed to
            // DetailTopPresenter2 is already the real one.
            lotteryMode = detailParam.isLotteryType();
            gameMode = detailParam.isGameType() || detailParam.isGameLotteryType();
            basketballLottery = detailParam.isBasketballLotteryType();
        }
        // The page's own video controller stays visible until a player takes over; startStream
        // hides it and each teardown path shows it again.
        activity.setVideoControllerVisible(true);
        opCodeHandler = new OpPlayerDialogManager(activity);
        // initViews must come first because it creates topHeader, which initPresenter,
        // bindHeaderParam and initHeaderListeners all use. setupHead inflates at most one header
        // stub for the page's style.
        initViews();
        initPresenter(detailParam, detailObject);

        setupHead(detailParam, detailObject);
        bindHeaderParam(detailParam);
        initHeaderListeners();
        // Paired with removeListener in onActivityDestroy. While registered, account changes can
        // resume a deferred quality change.
        AccountManager.addListener(this);
    }

    /**
     * Builds a ChannelDialog but never calls show. It preselects the current channel by invoking
     * the dialog's own item click handler, so the dialog's selection logic runs and reports back
     * through the stream listener, which plays the stream and releases the dialog.
     */
    private void showChannelPicker() {
        final DetailObject detailObject = this.detailObject;
        final ChannelDialog dialog = new ChannelDialog(
                this.activity,
                downloadManager,
                this.channels,
                this.detailParam,
                this,
                getHostName(),
                getVisitName(),
                this.matchId,
                detailObject == null ? null : detailObject.mChannelExtend,
                false,
                true);
        // Carries the current definition index and play options across, so the picker starts from
        // what the video player is already using.
        if (this.videoScoreView != null) {
            dialog.setScoreMode(this.videoScoreView.getDefinitionIndex());
            dialog.setCommonConfig(this.videoScoreView.getPlayOptions());
        }
        dialog.setStreamListener((stream, target, channelId) -> {
            playStreamFull(stream, target, channelId, false);
            dialog.releaseResources();
        });
        int indexOfFirst = ChannelHelper.indexOfChannel(this.currentChannelId, this.channels);
        // Parent and view are passed as null, so the dialog's handler can only rely on the
        // position. That position comes from looking up currentChannelId in the filtered list.
        dialog.itemClickListener.onItemClick(null, null, indexOfFirst, 0);
    }

    /**
     * Clears both the login-deferred flag and the definition mode. After this, tryStartStream
     * falls through to a full player rebuild.
     */
    private void resetPending() {
        this.pendingPlay = false;
        channelMode = 0;
    }

    /**
     * Label for click statistics. A showing video wins over a showing animation; with neither
     * attached the text label is returned.
     */
    private String getLiveTypeName() {
        if (isVideoShowing()) {
            return "视频直播";
        } else if (isAnimShowing()) {
            return "动画直播";
        } else {
            return "文字直播";
        }
    }

    /**
     * Falls back to "视频信号" when there is no activity; otherwise the activity says where the page
     * was opened from.
     */
    private String getSignalSource() {
        DetailActivity activity = this.activity;

        if (activity == null) {
            return "视频信号";
        }

        return activity.getFromSource();
    }

    /**
     * Both teams must be present. If either is missing, this and getVisitName both return "", so
     * statistics and dialogs never get half a pair.
     */
    private String getHostName() {
        return homeTeam != null && awayTeam != null ? homeTeam.getName() : "";
    }

    private String getVisitName() {
        return homeTeam != null && awayTeam != null ? awayTeam.getName() : "";
    }

    private void initHeaderListeners() {
        // topHeader exists because initViews ran earlier in the constructor. headClickListener is
        // an instance field initialiser, and those run before the constructor body, so it is
        // already set here.
        topHeader.setupLogoClicks();
        // 打开比赛直播信号列表
        topHeader.setPlayClickListener(headClickListener);

        // The tennis presenter exists only when setupHead chose style "3", so it gets the same
        // play-click handler only in that case.
        if (tennisHeader != null) {
            tennisHeader.registerTeamClick();
            tennisHeader.setPlayClickListener(headClickListener);
        }
    }

    private void initViews() {
        // The parent is passed only for layout parameters and attachToRoot is false, so the layout
        // is not yet in the container. The three stubs stay un-inflated until setupHead picks one.
        rootLayout = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.layout_detail_top_score, parentContext.getHeaderContainer(), false);
        againstLayout = rootLayout.findViewById(R.id.against_layout);
        hotStub = rootLayout.findViewById(R.id.stub_hot_athlete_info);
        customStub = rootLayout.findViewById(R.id.stub_custom_athlete_info);
        tennisStub = rootLayout.findViewById(R.id.stub_tennis_info);
        topHeader = new DetailTopPresenter2(activity, againstLayout, this, this.basketballLottery);
    }

    /**
     * Installed on every video player built in startStream. It turns player UI events into channel
     * picker, dialog and refresh actions on this controller.
     */
    public class ScorePlayerListener implements DanmuDefinitionListener {

        @Override
        public void onDefinitionChanged(boolean quality, int channelIndex, int definition) {
            // Maps the player's channel index back to a channel in the filtered list and remembers
            // its current sub-channel id. That id is what the picker preselects and what the
            // in-place switch looks up.
            Channel channel = ChannelHelper.getChannelAt(channelIndex, channels);
            currentChannelId = channel == null ? null : channel.mCurrentPlaySubChanelId;
            channelMode = definition;
            // A quality change while logged out opens the login dialog and sets pendingPlay, and
            // onAccountChanged later opens the picker. Otherwise the picker opens now. Because
            // channelMode was just stored, a choice made with mode 1 switches inside the existing
            // player.
            if (quality && !AccountManager.isUserLogedin2()) {
                pendingPlay = true;
                AccountDialogActivity.open(activity, "视频直播播放器_清晰度");
            } else {
                showChannelPicker();
            }
        }

        @Override
        public void onReset() {
            // Clears any pending state first, so the stream chosen in the full dialog rebuilds the
            // player instead of switching in place.
            resetPending();
            openChannelDialog();
        }

        @Override
        public void onRetry() {
            resetPending();
        }

        @Override
        public void onDismiss() {
            // The host controller may be absent, in which case dismissing does nothing.
            DetailHostController controller = ManagerLocator.findHostController(activity);
            if (controller != null) {
                controller.refresh();
            }
        }
    }

    /**
     * Reports the click only when both detailObject and activity exist; detailParam is read there
     * without a check. Any earlier dialog is force-dismissed before the new one is shown, so at
     * most one full dialog is tracked.
     */
    private void openChannelDialog() {
        String homeName = getHostName();
        String visitName = getVisitName();
        final DetailObject detailObject = this.detailObject;
        if (detailObject != null && activity != null) {
            StatisticsReporter.reportClick(
                    "综合内页", "点击视频直播按钮",
                    new StatisticsParams(detailObject.match_id,
                            detailParam.getDetailUrl(),
                            activity.getType2(),
                            null, homeName, visitName,
                            null, activity.getCurrentPageKey()).setVideoSource(getLiveTypeName()));
        }
        if (channelDialog != null) {
            channelDialog.forceDismiss();
        }
        channelDialog = new ChannelDialog(
                activity,
                downloadManager,
                channels,
                detailParam,
                this,
                homeName, visitName,
                matchId,
                detailObject == null ? null : detailObject.mChannelExtend,
                true,
                true);
        channelDialog.show();

        // Dialog choices go through the normal play path with expectAnimChange false, so any
        // showing animation is closed before the new stream starts.
        channelDialog.setStreamListener((stream, target, channelId) -> {
            playStreamFull(stream, target, channelId, false);
        });

        // 设置水平占满
        final DisplayMetrics metrics = new DisplayMetrics();
        // Reads the display size, then widens the dialog window to the full screen width with x at
        // 0. getWindow is called after show, when the dialog's window has been set up.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        final WindowManager.LayoutParams params = channelDialog.getWindow().getAttributes();
        params.width = width;
        params.x = 0;
        channelDialog.getWindow().setAttributes(params);
    }

    @Override
    public void showLoading3() {
        // Pauses polling while the header is hidden. The return means only the video player, when
        // present, gets the loading state; the animation player gets it only when there is no
        // video player.
        super.showLoading3();
        if (presenter != null) {
            presenter.pause();
        }
        if (videoScoreView != null) {
            videoScoreView.showLoading3();
            return;
        }
        if (animScoreView != null) {
            animScoreView.showLoading3();
        }
    }


    @Override
    public void hideLoading() {
        // Restarting the timer here means exit durations count from the last time the header was
        // shown.
        startTime = System.currentTimeMillis();
        if (presenter != null) {
            presenter.resume();
        }

        // Unlike showLoading3, this forwards only to a player that is actually attached to
        // rootLayout, preferring video over animation.
        if (videoScoreView != null
                && videoScoreView.getShortVideoController() != null
                && rootLayout.indexOfChild(videoScoreView.getLayout()) > 0) {
            videoScoreView.hideLoading();
        } else {
            if (animScoreView != null && rootLayout.indexOfChild(animScoreView.getLayout()) > 0) {
                animScoreView.hideLoading();
            }
        }

        // Showing the header drops any quality change still waiting on login.
        pendingPlay = false;
    }

    @Override
    public DetailTeam getHomeTeam() {
        return homeTeam;
    }

    /**
     * Returns the flag reportEvent maintains.
     */
    @Override
    public boolean isMatchStarted() {
        return tipShown;
    }

    @Override
    public DetailTeam getAwayTeam() {
        return awayTeam;
    }

    /** The home team is the one drawn on the left (getHomeTeam), the away team on the right. */
    @Override
    public boolean isLeftHome() {
        return true;
    }

    /** Nothing is kept of a top host once attached, so there is nothing to let go. */
    @Override
    public void detachTopHost(DetailTopHost host) {
    }

    @Override
    public void refreshData() {
        // Only stops the presenter's loop; resetScore restarts it through startLoop.
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        // Null when there is no activity.
        return activity == null ? null : activity.getLifecycle();
    }

    @Override
    public CommonVideoScoreView getScoreView2() {
        return videoScoreView;
    }

    public boolean isGameMode() {
        return gameMode;
    }

    /**
     * True only when the animation player exists and its layout is a child of rootLayout past
     * index 0.
     */
    public boolean isAnimShowing() {
        return animScoreView != null && rootLayout.indexOfChild(animScoreView.getLayout()) > 0;
    }

    /**
     * Also needs the player's short-video controller, so a video player whose controller is not
     * ready does not count as showing.
     */
    public boolean isVideoShowing() {
        return videoScoreView != null
                && videoScoreView.getShortVideoController() != null
                && rootLayout.indexOfChild(videoScoreView.getLayout()) > 0;
    }


    @Override
    public View getLayout() {
        return this.rootLayout;
    }

    @Override
    public void onActivityDestroy() {

        // Exit statistics are sent only for an attached video player with a current stream and
        // both detail models present. A player already closed by VideoExitListener has
        // currentStream null, so its exit is not reported twice.
        if (videoScoreView != null
                && videoScoreView.getShortVideoController() != null
                && rootLayout.indexOfChild(videoScoreView.getLayout()) > 0) {
            if (currentStream != null) {
                if (detailParam != null && detailObject != null) {
                    String url = detailParam.getDetailUrl();
                    String channelName = detailObject.title;
                    // Defaults are the detail page URL and the match title; when the current
                    // channel is found, its url and name replace them.
                    final Channel channel = ChannelHelper.findChannelById(
                            currentChannelId, channels);
                    if (channel != null) {
                        url = channel.url;
                        channelName = channel.name;
                    }

                    String timeText = StatisticsReporter
                            .formatDuration(startTime, System.currentTimeMillis());

                    StatisticsReporter.reportPage(
                            "综合内页", "视频直播_退出页面",
                            new StatisticsParams()
                                    .setFrom(getSignalSource())
                                    .setVideoChannelSta(
                                            channelName, detailParam.getDetailUrl(),
                                            ChannelDialog.resolvePageType(detailParam.getDetailUrl()),
                                            getVisitName(), getHostName(),
                                            (ChannelHelper.indexOfChannel(currentChannelId, channels) + 1) + "",
                                            url,
                                            matchId,
                                            timeText));
                }
            }
        }


        // Teardown order: stop polling, destroy the one player that exists (video checked first),
        // release the dialog, cancel header requests, then unregister from AccountManager.
        if (presenter != null) {
            presenter.reset();
        }

        if (videoScoreView != null) {
            videoScoreView.onActivityDestroy();
        } else if (animScoreView != null) {
            animScoreView.onActivityDestroy();
        }

        if (channelDialog != null) {
            channelDialog.releaseResources();
        }
        topHeader.cancelRequests();
        AccountManager.removeListener(this);
    }


    /**
     * 屏幕切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only an attached video player hides the overlay, gets the new configuration and triggers
        // refreshTabs in landscape or refreshDiscussFragment in portrait. The animation player
        // gets the configuration whenever it exists, attached or not.
        super.onConfigurationChanged(newConfig);
        if (videoScoreView != null
                && videoScoreView.getShortVideoController() != null
                && rootLayout.indexOfChild(videoScoreView.getLayout()) > 0) {
            parentContext.getOverlayView().setVisibility(View.GONE);
            videoScoreView.onConfigurationChanged(newConfig);
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.refreshTabs();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.refreshDiscussFragment();
            }
        }

        if (animScoreView != null) {
            animScoreView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the attached video player is full screen only leaves full screen and returns
        // true, so the key does not reach the default handling that would leave the page.
        if (videoScoreView != null && keyCode == KeyEvent.KEYCODE_BACK
                && videoScoreView.getShortVideoController() != null
                && videoScoreView.getShortVideoController().isFullScreen()
                && rootLayout.indexOfChild(videoScoreView.getLayout()) > 0) {
            videoScoreView.getShortVideoController().exitFullScreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public DetailPresenter getScoreView() {
        return presenter;
    }

    @Override
    public DetailObject getDetailObject() {
        return detailObject;
    }

    @Override
    public void resetScore() {
        // Restarts the polling loop that refreshData stopped.
        if (presenter != null) {
            presenter.startLoop();
        }
    }

    @Override
    public boolean isLoginRequired() {
        // Lottery pages report that login is needed; reportEvent reads this through
        // isLoginRequired.
        return lotteryMode;
    }

    private void initPresenter(DetailParam param, DetailObject object) {
        // bindDetail runs before the presenter exists, so its presenter.setDetailObject branch is
        // skipped on this first call; the new presenter gets the same object through its
        // constructor.
        topHeader.bindDetail(param, object);
        bindDetail(object);
        // The loop strategy is built from the match date and id. The presenter then gets this
        // controller as refresh, state and code listener, so onItemChanged and onCodeLoaded start
        // firing once it runs.
        presenter = new DetailPresenter(activity, detailParam, detailObject, LoopStrategy.create(detailParam.getMatchDate(), matchId, true));
        presenter.addRefreshListener(this);
        presenter.addStateCallback(this);
        presenter.addCodeListener(this);
    }


    /**
     * Does nothing without a video player or an item. startStream calls it with the last stored
     * item so a new player starts with the current score.
     */
    private void updateScoreItem(LiveItem data) {
        if (videoScoreView == null || data == null) {
            return;
        }

        videoScoreView.updateLiveItem(data);
    }


    /**
     * Writes the same play-button text to whichever header cells have been inflated; the cells
     * that were never created are skipped.
     */
    private void setHeadTitle(String text) {
        if (athleteHotCell != null) {
            athleteHotCell.setPlayButtonText(text);
        }
        if (athleteCustomCell != null) {
            athleteCustomCell.setPlayButtonText(text);
        }
        if (tennisHeader != null) {
            tennisHeader.setPlayText2(text);
        }
    }

    @Override
    public void refresh() {
        // When both players are set, the video player is preferred; release and showPanel use the
        // same order.
        if (videoScoreView != null) {
            videoScoreView.refresh();
        } else if (animScoreView != null) {
            animScoreView.refresh();
        }
    }

    @Override
    public int getCurrentState2() {
        // 0 when there is no presenter yet.
        return presenter == null ? 0 : presenter.getRunState();
    }


    /**
     * 直接播放信号
     *
     * @param channelId 信号编号
     */
    public void playChannel(String channelId) {
        // A bare "live" stream with only its type set. startStream takes the channel details from
        // the id, and playStreamFull may still switch in place when channelMode is 1.
        ZhiboStream stream = new ZhiboStream();
        stream.type = "live";
        playStreamFull(stream, null, channelId, false);
    }


    @Override
    public boolean isFollowed() {
        return teamNameMissing;
    }


    @Override
    public void release() {
        if (videoScoreView != null) {
            videoScoreView.release();
        } else if (animScoreView != null) {
            animScoreView.release();
        }
    }

    public void refresh4() {
        if (presenter == null) {
            return;
        }
        // Prefers the live item's period text with its time fields. Otherwise it uses the
        // presenter's status text with empty time fields, and leaves the header alone when both
        // are empty.
        final LiveItem liveItem = this.liveItem;
        if (liveItem != null && !TextUtils.isEmpty(liveItem.period_cn)) {
            topHeader.setTextState(
                    liveItem.period_cn,
                    liveItem.definite_time,
                    liveItem.definite_char);
        } else {
            String status = presenter.getStatusText();
            if (!TextUtils.isEmpty(status)) {
                topHeader.setTextState(status, "", "");
            }
        }
    }

    @Override
    public void showPanel() {
        if (videoScoreView != null) {
            videoScoreView.showPanel();
        } else if (animScoreView != null) {
            animScoreView.showPanel();
        }
    }


    /**
     * Hands the item to whichever header cells exist, in addition to topHeader, which
     * onItemChanged updates itself.
     */
    private void updateHeadItem(LiveItem data) {
        if (athleteHotCell != null) {
            athleteHotCell.setUp(data);
        }
        if (athleteCustomCell != null) {
            athleteCustomCell.setUp(data);
        }

        if (tennisHeader != null) {
            tennisHeader.showLiveItem(data);
        }
    }

    @Override
    public int getTabIndex() {
        // 1 when there is no presenter yet.
        return presenter == null ? 1 : presenter.getMatchState();
    }

    private void setControlsVisible(boolean visible) {
        if (detailView != null) {
            detailView.setScoreVisible(visible);
        }
    }

    /**
     * In-place switch used after a definition change with mode 1: it keeps the existing video
     * player and only loads the chosen channel into it, returning true so playStreamFull stops.
     * videoScoreView is dereferenced without a check, so this path needs a video player attached.
     */
    private boolean tryStartStream(ZhiboStream stream,
                                   Object object, String channelId) {
        if (this.channelMode == 1) {
            currentChannelId = channelId;
            final Channel channel = ChannelHelper.findChannelById(channelId, channels);

            // 赋值播放地址
            currentStream = stream;
            startTime = System.currentTimeMillis();

            // The shared params model records the new channel so other parts of the page read the
            // same current channel.
            DetailParamsModel paramsModel = ManagerLocator.findDetailParams(activity);
            if (paramsModel != null) {
                paramsModel.setCurrentChannel(channel);
            }

            resolveChannelUrls(channel);

            videoScoreView.setLiveChannel(channel);
            videoScoreView.setChannel(channel, stream, new PasterAdvBean(channel, object, true),
                    ChannelHelper.indexOfChannel(channelId, channels), 1);
            resetPending();
            return true;
        }
        return false;
    }

    @Override
    public boolean isReady() {
        // With no home team there is nothing to check and the answer is true; otherwise the home
        // team's identity must equal "home".
        if (homeTeam == null) {
            return true;
        }
        return TextUtils.equals(homeTeam.getIdentity(), "home");
    }

    /**
     * Applies each polled item in a fixed order: remember it, update the header and cells, the
     * status text, the shared detail object's scores, the video player, then the channel URLs, and
     * finally notify the outside listener. A null item is ignored.
     */
    @Override
    public void onItemChanged(LiveItem data) {
        if (data == null) {
            return;
        }
        this.liveItem = data;
        //文本直播
        topHeader.bindLiveItem(data);
        updateHeadItem(data);

        // Stores ep_msg as the status text and pushes it into any player, so a player created
        // later shows the same message.
        setStatusText(data.ep_msg);
        final DetailObject detailObject = this.detailObject;
        if (detailObject != null && detailObject.left_team != null
                && detailObject.right_team != null) {
            // Uses the period text when present and otherwise keeps whatever state text topHeader
            // already shows. data.left and data.right are read without checks.
            String statusTitle = data.period_cn;
            if (TextUtils.isEmpty(statusTitle)) {
                statusTitle = topHeader.getTextState();
            }
            detailObject.setStatusTitle(statusTitle);
            detailObject.left_team.setScore(data.left.score);
            detailObject.right_team.setScore(data.right.score);
        }

        //视频直播
        updateScoreItem(data);
        // 应用视频地址
        updateVideoList(data);
        if (liveListener != null) {
            liveListener.onItemChanged(data);
        }
    }


    private void setupHead(DetailParam param, final DetailObject object) {
        if (param == null || object == null) {
            return;
        }
        // Style "1", "2" and "3" inflate the hot, custom or tennis stub and hide the against
        // layout; any other value, including null, keeps the against layout. A ViewStub can be
        // inflated only once, so this must run only once per controller.
        String style = object.getHeadSectionStyle();
        if ("1".equals(style)) {
            // 热门赛事
            againstLayout.setVisibility(View.GONE);
            // The cast requires the stub's layout root to be an AthleteDataHotCell; the same holds
            // for the custom and tennis stubs below.
            athleteHotCell = (AthleteDataHotCell) hotStub.inflate();

            athleteHotCell.setOnItemClickListener(this::openChannelDialog);
            athleteHotCell.bindDetail(param, object, false, null);
        } else if ("2".equals(style)) {
            // 自定义赛事
            againstLayout.setVisibility(View.GONE);
            athleteCustomCell = (AthleteDataCustomCell) customStub.inflate();
            athleteCustomCell.setOnItemClickListener(this::openChannelDialog);
            athleteCustomCell.bindDetail(object, false, null);
        } else if (TextUtils.equals(style, "3")) {
            // 网球赛事
            againstLayout.setVisibility(View.GONE);
            tennisLayout = (DetailTopTennisLayout) tennisStub.inflate();
            // The tennis presenter is created only here, so tennisHeader stays null for every
            // other style and all its uses are null-checked.
            tennisHeader = new TennisTopStatusPresenter(activity, tennisLayout, this);
            tennisHeader.setDetail(param, object);
        } else {
            againstLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setTeamNames(String home, String away) {
        // Passes the two names from reportEvent straight to topHeader.setScore.
        topHeader.setScore(home, away);
    }


    private void updateVideoList(LiveItem item) {
        if (item != null && channels != null) {
            // Uses ChannelHelper from the common package, which merges into this controller's
            // filtered list, not into the raw list in the detail object.
            com.valrilio.az.ui.contollers.detail.score.common.ChannelHelper.mergeVideoUrls(channels, item.video_list);
        }
    }

    /**
     * Continues the channel held by FloatingLiveManager inside this page, but only when that
     * channel is one of this match's channels or sub-channels. It starts the audio side with mode
     * 0, plays the floating window's URL as an animation, and then destroys the floating manager.
     */
    private void autoPlayChannel(DetailTopHost host) {
        final DetailParamsModel params = ManagerLocator.findDetailParams(this.activity);
        if (host == null || params == null) {
            return;
        }
        final FloatingLiveManager instance = FloatingLiveManager.getInstance();
        final Channel channel = instance.getChannel();
        if (channel == null) {
            return;
        }
        // 判断直播频道存在可用频道
        boolean pick = false;
        // Two-level search: a top-level match or any match in a channel's sub_list sets pick. For
        // [A with sub_list [B, C]] and floating channel C, A fails, the inner loop finds C, and
        // both loops stop.
        if (params.getDetailObject().channel != null) {
            for (int index = 0; index < params.getDetailObject().channel.size(); index++) {
                final Channel mChannel = params.getDetailObject().channel.get(index);
                if (ChannelHelper.isSameChannel(mChannel, channel)) {
                    pick = true;
                    break;
                }
                if (ListUtils.size(mChannel.sub_list) > 0) {
                    for (Channel subChannel2 : mChannel.sub_list) {
                        if (ChannelHelper.isSameChannel(subChannel2, channel)) {
                            pick = true;
                            break;
                        }
                    }
                    if (pick) {
                        break;
                    }
                }

            }
        }

        if (!pick) {
            return;
        }
        final LiveAudioController audioPlayerSide = host.getTeamRankInfo();
        if (audioPlayerSide != null) {
            audioPlayerSide.setAudioSource(UrlUtils.resolveUrl(
                    channel.audio_url,
                    channel.audio_url),
                    0);
        }

        // The URL is read from the manager before destroy is called below, because destroy ends
        // the floating session that holds it.
        final String url = FloatingLiveManager.getInstance().getChannelUrl();

        playAnimationWithUrl(channel.animation_height_formula, channel.channel_id, url);
        FloatingLiveManager.getInstance().destroy();
    }


    public void playAnimation(String heightFormula, String channelId) {
        // An empty URL means the animation player takes its address from the channel.
        playAnimationWithUrl(heightFormula, channelId, "");
    }

    /**
     * Builds an "animation" stream. When a height formula is given, the formula is evaluated with
     * w as the shorter screen side in dp and rounded up; the result is stored only when it is
     * above 0, otherwise animation_height stays unset.
     */
    public void playAnimationWithUrl(String heightFormula, String channelId, String url) {
        ZhiboStream stream = new ZhiboStream();
        stream.type = "animation";
        stream.url = url;
        if (!TextUtils.isEmpty(heightFormula)) {
            final DisplayMetrics display = ScreenUtils2.getDisplayMetrics2(appContext);
            // The shorter side is used so the height does not depend on orientation. On a 1080 x
            // 2340 px display where pxToDp gives 360, the formula w*0.5625 gives 202.5, and ceil
            // stores "203.0".
            int pWidth = Math.min(display.widthPixels, display.heightPixels);
            final Map<String, Double> para = new HashMap<>(1);
            para.put("w", (double) ScreenUtils2.pxToDp(this.appContext, (float) pWidth));
            double evaluate = ExpressionUtils.evaluateExpression(heightFormula, para, 0.0d);
            double allocHeight = Math.ceil(evaluate);
            if (allocHeight > 0) {
                allocHeight = Math.ceil(allocHeight);
                stream.animation_height = String.valueOf(allocHeight);
            }
        }

        playStreamFull(stream, null, channelId, false);
    }

    public void onTimeUpdate(long time, boolean running) {
        if (presenter != null) {
            // Forwards match time to the presenter, then lets the top header and, when present,
            // the tennis header recompute what they show from it.
            presenter.updateMatchTime(time, running);
        }

        topHeader.updateMatchTime();
        if (tennisHeader != null) {
            tennisHeader.updateMatchStatus();
        }
    }

    private void bindHeaderParam(DetailParam param) {
        topHeader.setPageType(param);
    }


    @Override
    public void onCodeLoaded(LiveCodeBean codeBean) {
        // The opCode goes to the dialog manager only when both the manager and the bean exist; the
        // bean still goes to the video player through sendOpCode.
        if (this.opCodeHandler != null && codeBean != null) {
            this.opCodeHandler.loadPlayerDialog(codeBean.opCode);
        }

        sendOpCode(codeBean);
    }


    /**
     * Any play click on a header opens the full channel dialog.
     */
    private final View.OnClickListener headClickListener = (view) -> {
        // 播放信号
        openChannelDialog();
    };

    @Override
    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        // The listener is dropped when no presenter exists yet.
        if (presenter != null) {
            presenter.setScoreView(listener);
        }
    }

    /**
     * Rewrites the channel's url and audio_url in place through UrlUtils.resolveUrl, passing each
     * value as both arguments. Empty fields are left untouched, and because the channel object is
     * shared, every later reader sees the resolved values.
     */
    private void resolveChannelUrls(Channel channel) {
        if (channel == null) {
            return;
        }

        if (!TextUtils.isEmpty(channel.url)) {
            channel.url = UrlUtils.resolveUrl(channel.url, channel.url);
        }

        if (!TextUtils.isEmpty(channel.audio_url)) {
            channel.audio_url = UrlUtils.resolveUrl(channel.audio_url, channel.audio_url);
        }
    }

    /**
     * 直接播放指定的信号
     *
     * @param stream    直播信号
     * @param channelId 信号编号
     */
    public void startStream(ZhiboStream stream, Object params, String channelId) {
        if (stream == null) {
            return;
        }

        currentChannelId = channelId;

        final int channelIndex = ChannelHelper.indexOfChannel(channelId, channels);
        final Channel snapChannel = ChannelHelper.findChannelById(channelId, channels);

        // Entry statistics are sent only when the channel is found in the filtered list, so the
        // 1-based position is at least "1".
        if (TextUtils.equals(stream.type, "live")) {
            // 赋值播放地址
            currentStream = stream;
            startTime = System.currentTimeMillis();
            //统计

            String hostTeam = getHostName();

            String visitTeam = getVisitName();

            if (channelIndex >= 0) {
                // channelUrl ends up holding the title or channel name and channelName holds the
                // URL, matching the argument order used for exit reports in onActivityDestroy.
                String channelName = stream.url;
                String channelUrl = detailObject == null ? null : detailObject.title;
                if (snapChannel != null) {
                    channelName = snapChannel.url;
                    channelUrl = snapChannel.name;
                }

                StatisticsReporter
                        .reportPage("综合内页",
                                "视频直播_进入页面",
                                new StatisticsParams()
                                        .setFilter_type(String.valueOf(ScreenUtils2.getRefreshRate()))
                                        .setId(channelId)
                                        .setFrom(getSignalSource())
                                        .setVideoChannelSta(
                                                channelUrl,
                                                detailParam.getDetailUrl(),
                                                ChannelDialog.resolvePageType(detailParam.getDetailUrl()),
                                                visitTeam, hostTeam,
                                                (channelIndex + 1) + "",
                                                channelName,
                                                matchId,
                                                null));
            }
            // Expands the section, hides the page's own video controller and shows the header,
            // then records the channel as current in the shared params model.
            if (activity != null) {
                activity.setSectionExpanded(true);
                activity.setVideoControllerVisible(false);
                activity.setHeaderVisible(true);
                final DetailParamsModel params0 = ManagerLocator.findDetailParams(activity);
                if (params0 != null) {
                    params0.setCurrentChannel(snapChannel);
                }
            }
            resolveChannelUrls(snapChannel);
            videoScoreView = new CommonVideoScoreView(
                    this.activity,
                    parentContext.getHeaderContainer(),
                    (ViewGroup) parentContext.getHeaderContainer().getParent(),
                    landscapeContainer,
                    parentContext.getOverlayView(),
                    new ScoreViewConfig.ScoreViewConfigBuilder().buildLive(),
                    null);
            videoScoreView.setFlowPlayAllowed(true);
            videoScoreView.setDefinitionListener(new ScorePlayerListener());
            // The player's back button closes it through the same exit path as playStreamFull,
            // with the index captured now.
            videoScoreView.setBackClickListener(new VideoExitListener(channelIndex));

            // After this addView, isVideoShowing can return true, which the later teardown and
            // configuration paths rely on.
            rootLayout.addView(videoScoreView.getLayout());
            videoScoreView.resetScore();
            videoScoreView.setDetailObject(detailObject);
            videoScoreView.setLiveChannel(snapChannel);

            // A fresh player starts at definition 0; only the in-place switch passes 1.
            byte definition = 0;
            videoScoreView.setChannel(
                    snapChannel,
                    stream,
                    new PasterAdvBean(snapChannel, params, true),
                    channelIndex, definition);
            // liveItem is null before the first poll, in which case updateScoreItem returns
            // without touching the player.
            updateScoreItem(liveItem);
            setControlsVisible(false);
            resetPending();
            parentContext.getOverlayView().setVisibility(View.GONE);
            setStatusText(statusText);
        } else if (TextUtils.equals(stream.type, "animation")) {
            // The animation branch sends no entry statistics and, unlike "live", leaves the header
            // visibility as it is.
            if (activity != null) {

                activity.setSectionExpanded(true);
                activity.setVideoControllerVisible(false);
                final DetailParamsModel params0 = ManagerLocator.findDetailParams(activity);
                if (params0 != null) {
                    params0.setCurrentChannel(snapChannel);
                }
            }

            // A URL carried by the stream, such as the one from a floating window, replaces the
            // channel's own before it is resolved.
            if (snapChannel != null && !TextUtils.isEmpty(stream.url)) {
                snapChannel.url = stream.url;
            }
            resolveChannelUrls(snapChannel);

            FloatingAnimLiveView view = FloatingLiveManager.getInstance().getLiveView();
            //已存在 直播view
            if (activity != null && view != null && view.getAnimScoreView() != null) {
                final Channel channel = view.getAnimScoreView().getChannel();
                StatisticsReporter.reportClick(
                        "动画直播", "关闭浮窗",
                        new StatisticsParams()
                                .setTitle(channel.getTitle())
                                .setUrl(channel.url)
                                .setType("开启新动画")
                                .setMatchId(activity.getMatchId()));
            }
            FloatingLiveManager.getInstance().destroy();

            // Switching animation channels while one is shown keeps the same player and only
            // reloads it; a new player is added to rootLayout and reset before first use.
            if (animScoreView == null) {
                animScoreView = new AnimLiveView(
                        this.activity,
                        parentContext.getOverlayView(),
                        rootLayout,
                        detailParam,
                        downloadManager,
                        true,
                        parentContext.getHeaderContainer(),
                        landscapeContainer);
                rootLayout.addView(animScoreView.getLayout());
                animScoreView.setListener(new AnimCallback());
                animScoreView.resetScore();
            }

            // animation_height is null when no positive height came from a formula.
            animScoreView.setHeightDp(stream.animation_height);
            animScoreView.loadChannel(snapChannel);
            parentContext.getOverlayView().setVisibility(View.GONE);
            setStatusText(statusText);
        }
    }

    /**
     * Pushes the message to whichever players exist and stores it, so startStream can apply it to
     * players created afterwards.
     */
    private void setStatusText(String ep_msg) {
        if (animScoreView != null) {
            animScoreView.setTitleText(ep_msg);
        }

        if (videoScoreView != null) {
            videoScoreView.setMessageTitle(ep_msg);
        }

        statusText = ep_msg;
    }


    /**
     * 播放指定的信号
     *
     * @param stream    直播信号
     * @param channelId 信号编号
     */
    public void playStreamFull(ZhiboStream stream,
                               Object params, String channelId, boolean expectAnimChange) {

        // Sequence: an in-place definition switch ends the call; otherwise a showing video is
        // closed, a showing animation is closed unless expectAnimChange is set, and the new stream
        // starts.
        if (tryStartStream(stream, params, channelId)) {
            return;
        }
        // 视频直播
        if (isVideoShowing()) {
            final int indexOfChannel = ChannelHelper.indexOfChannel(channelId, channels);
            final VideoExitListener listener = new VideoExitListener(indexOfChannel);
            listener.onClick(null);
        }

        // 是否是动画播放
        if ((isAnimShowing() && !expectAnimChange)) {
            // 退出动画播放页面
            // 如果播放过程中，切换播放信号，弹出框不退出动画播放
            AnimCallback cb = new AnimCallback();
            // With expectAnimChange true, a showing animation stays and startStream's animation
            // branch reloads it. The teardown runs inside runOnUiThread, which executes at once
            // when already on the UI thread, so it finishes before startStream.
            cb.onBackAction();
        }

        // 以下从新播放信号【视频直播、动画直播】
        if (stream != null) {
            startStream(stream, params, channelId);
        }
    }

    @Override
    public void switchStream(ZhiboStream stream) {
        // Plays with no channel id and no extra params, and closes any showing animation.
        playStreamFull(stream, null, null, false);
    }

    /**
     * The channel index is captured when the listener is made, so statistics name the channel that
     * was playing then, not the one chosen later.
     */
    public class VideoExitListener implements View.OnClickListener {
        private final int channelIndex;

        public VideoExitListener(int indexOfChannel) {
            channelIndex = indexOfChannel;
        }


        @Override
        public void onClick(View v) {

            // 退出页面
            if (videoScoreView != null) {
                // Clearing the stream first keeps onActivityDestroy from sending a second exit
                // report for this player.
                currentStream = null;

                final String hostTeam = getHostName();
                final String visitTeam = getVisitName();

                // Statistics are sent only for a known channel index; detailParam and detailObject
                // are read without checks. These reports use the page URL and match title, not the
                // channel's URL and name.
                if (channelIndex >= 0) {
                    String url = detailParam.getDetailUrl();
                    String title = detailObject.title;
                    StatisticsReporter
                            .reportClick("综合内页",
                                    "点击退出视频播放器",
                                    new StatisticsParams().setFrom("信号列表_视频播放器"));
                    String timeText = StatisticsReporter
                            .formatDuration(startTime, System.currentTimeMillis());
                    StatisticsReporter.reportPage("综合内页",
                            "视频直播_退出页面",
                            new StatisticsParams()
                                    .setFrom(getSignalSource())
                                    .setVideoChannelSta(title,
                                            detailParam.getDetailUrl(),
                                            ChannelDialog.resolvePageType(detailParam.getDetailUrl()),
                                            visitTeam,
                                            hostTeam, (channelIndex + 1) + "", url,
                                            matchId,
                                            timeText));
                }

                // The player is stopped, removed and destroyed before the field is cleared. Then
                // the pending state is reset and the page chrome changed in startStream is
                // restored.
                videoScoreView.setSmallWindowEnabled(false);
                parentContext.getOverlayView().setVisibility(View.VISIBLE);
                videoScoreView.onStopPlay();
                rootLayout.removeView(videoScoreView.getLayout());
                rootLayout.invalidate();
                videoScoreView.onActivityDestroy();
                videoScoreView = null;
                resetPending();
                if (activity != null) {
                    activity.setSectionExpanded(false);
                    activity.setHeaderVisible(false);
                    activity.setVideoControllerVisible(true);
                }
            }
        }
    }

    //动画直播
    public class AnimCallback implements AnimLiveView.AnimLiveListener {
        @Override
        public void onBackAction() {

            if (activity == null) {
                return;
            }
            // The event is posted before the UI-thread teardown, which removes and destroys the
            // player and restores the overlay and page chrome.
            EventBus.getDefault().post(new DetailAnimScoreViewEvent());
            activity.runOnUiThread(() -> {

                if (animScoreView != null) {
                    parentContext.getOverlayView().setVisibility(View.VISIBLE);
                    animScoreView.showLoading3();
                    rootLayout.removeView(animScoreView.getLayout());
                    rootLayout.invalidate();
                    animScoreView.onActivityDestroy();
                    animScoreView = null;
                    activity.setSectionExpanded(false);
                    activity.setVideoControllerVisible(true);
                }
            });
        }

        @Override
        public void onMoreAction() {
            // Without an activity nothing is forwarded; otherwise animListener.onDismiss runs on
            // the UI thread.
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (animListener != null) {
                    animListener.onDismiss();
                }
            });
        }


        @Override
        public void onSignalSourceSwitch() {
            openChannelDialog();
        }


        /**
         * Builds a one-channel dialog and never shows it, then selects position 0 through its
         * click handler. When the animation is showing and already has a signal, the choice keeps
         * the animation page instead of closing it.
         */
        @Override
        public void onChannelSelected(Channel channel) {
            final List<Channel> channels = new ArrayList<>();
            channels.add(channel);

            final ChannelDialog dialog = new ChannelDialog(
                    activity,
                    downloadManager,
                    channels,
                    detailParam,
                    DetailScoreController.this,
                    getHostName(),
                    getVisitName(),
                    matchId,
                    detailObject == null ? null : detailObject.mChannelExtend,
                    false, false);
            if (videoScoreView != null) {
                dialog.setScoreMode(videoScoreView.getDefinitionIndex());
                dialog.setCommonConfig(videoScoreView.getPlayOptions());
            }
            dialog.setStreamListener((stream, target, channelId) -> {
                boolean expectAnimChange = isAnimShowing() && animScoreView.hasSignal();
                playStreamFull(stream, target, channelId, expectAnimChange);
                dialog.releaseResources();
            });
            dialog.itemClickListener.onItemClick(null, null, 0, 0);
        }
    }

    public void setTeams(DetailTeam left, DetailTeam right) {

        // Both teams are required; a half update is ignored.
        if (left == null || right == null) {
            return;
        }
        if (presenter != null) {
            presenter.updateTeams(left, right);
        }
        this.homeTeam = left;
        this.awayTeam = right;
        // Header team info is refreshed only when both detail models exist, and the play state is
        // reset only when the team names were present at construction.
        if (detailParam != null && detailObject != null) {
            if (!teamNameMissing) {
                topHeader.resetPlayState();
            }
            topHeader.updateTeamInfo(detailParam);
        }
    }

    private void showToast(Context context, CharSequence text) {
        ToastUtils.show(context, text);
    }

    @Override
    public void showMessage(String home, String away) {
        // Same as reportEvent with no tip.
        reportEvent(null, home, away);
    }

    /**
     * The tip argument is not read. In lottery or game mode tipShown is cleared. Otherwise the
     * flag is set and the names are written to the header only when both are non-empty, so empty
     * names leave the flag unchanged.
     */
    @Override
    public void reportEvent(String tip, final String home, final String away) {
        boolean show = isLoginRequired() || isGameMode();
        if (show) {
            tipShown = false;
        } else {
            if (!TextUtils.isEmpty(home) && !TextUtils.isEmpty(away)) {
                tipShown = true;
                setTeamNames(home, away);
            }
        }
    }

    /**
     * detail must not be null, because its channel list is read. With no channels left after filtering,
     * the play text reads "暂无信号".
     */
    @Override
    public void bindDetail(DetailObject detail) {
        this.detailObject = detail;
        // Null on the first call from initPresenter, so only later calls push the new object into
        // the presenter.
        if (presenter != null) {
            presenter.setDetailObject(detail);
        }

        // Replacing the list changes which channel each stored index points to.
        channels = ScoreBaseController.filterChannels(detail.channel);
        String statusText = channels.isEmpty() ? "暂无信号" : "视频直播";
        topHeader.setPlayText(statusText);

        setHeadTitle(statusText);

        // The tennis header shows its play button whenever the detail is bound.
        if (tennisHeader != null) {
            tennisHeader.setPlayButtonVisible(true);
        }
    }


    @Override
    public void setTitle(String statusTitle) {
        topHeader.setSubText(statusTitle);
    }

    // 显示排名信息
    public void setRankInfo(RankInfo rankBean, String leagueName) {

        // A null rank is ignored, leaving the header's current rank display.
        if (rankBean == null) {
            return;
        }
        topHeader.loadTeamRank(rankBean, leagueName);
    }

    @Override
    public void setDanmuDefinitionListener(DanmuDefinitionListener listener) {
        this.animListener = listener;
    }

    @Override
    public void setOnLiveItemListener(DetailPresenter.OnLiveItemListener listener) {
        // Replays the last polled item right away, so a new listener does not have to wait for the
        // next poll. Passing null clears the listener.
        if (listener != null && liveItem != null) {
            listener.onItemChanged(liveItem);
        }

        this.liveListener = listener;
    }

    @Override
    public void attachTopHost(DetailTopHost host) {
        final DetailParamsModel detailParams = ManagerLocator.findDetailParams(this.activity);
        if (host == null || detailParams == null) {
            return;
        }
        // league is read from the URL info without a null check on that info; a missing league
        // gives an empty league name.
        DetailUrlInfo.League league = detailParams.getDetailUrlInfo().league;


        setRankInfo(detailParams.getDetailUrlInfo().rank_info, league == null ? "" : league.name_cn);

        setTeams(detailParams.getDetailUrlInfo().left_team, detailParams.getDetailUrlInfo().right_team);
        // start_time is in seconds and multiplied into milliseconds, so a value of 90 is passed on
        // as 90000.
        long latestMatchTime = detailParams.getDetailUrlInfo().start_time * 1000L;
        onTimeUpdate(latestMatchTime, true);


        // A host that shows team rank continues a floating-window channel. Otherwise, auto-signal
        // pages start the first typed channel, but only when the ep_live config flag is on.
        if (host.isTeamRankShown()) {
            // 自动播放信号
            autoPlayChannel(host);

        } else if (detailParams.getDetailObject().isAutoSignalType()
                || detailParams.getDetailObject().isAutoSignalTypeByLT(detailParams.getDetailParam(), detailParams.isLotteryRoom())) {
            if (ConfigManager.getConfig().ab_mode.ep_live) {
                autoPlayLive(host);
            }
        }
    }


    @Override
    public void setShow(boolean visible) {
        // true shows the header, resuming polling and the player; false puts it into the loading
        // state and pauses polling.
        if (visible) {
            hideLoading();
        } else {
            showLoading3();
        }
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public DetailParam getDetailParam() {
        return detailParam;
    }

    @Override
    public String getLiveTitle(LiveItem item) {
        // presenter must exist; it turns the item into the status title.
        return presenter.formatStatus(item);
    }

    @Override
    public boolean isTopVisible() {
        return false;
    }

    @Override
    public String getMatchId() {
        return "";
    }

    @Override
    public void onAccountChanged(String s) {
        // The flag is cleared before the picker opens, so a later account change does not open it
        // again.
        if (pendingPlay) {
            pendingPlay = false;
            this.showChannelPicker();
        }
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {

    }

    @Override
    public boolean switchChannel(Channel channel, ZhiboStream stream, DetailUrlInfo.FinishVideo video, String channelId) {
        return false;
    }

    private void sendOpCode(LiveCodeBean codeBean) {
        // Only a video player takes live codes; without one the code is dropped.
        if (videoScoreView != null && codeBean != null) {
            videoScoreView.setLiveCode(codeBean);
        }
    }


    /**
     * Starts the first channel in the raw detail channel list whose signal_type is non-empty,
     * skipping null entries. For [null, empty type, "animation"], the third is chosen. "live" sets
     * audio mode 1 and plays by id; "animation" sets audio mode 0 and plays the animation. Any
     * other type plays nothing.
     */
    public void autoPlayLive(DetailTopHost host) {
        final DetailParamsModel params = ManagerLocator.findDetailParams(this.activity);
        if (params == null || params.getDetailObject() == null) {
            return;
        }
        Channel channel = null;

        // 从所有的频道列表中找到一个可用的信号
        if (params.getDetailObject().channel != null) {
            for (int position = 0; position < params.getDetailObject().channel.size(); position++) {
                final Channel mChannel = params.getDetailObject().channel.get(position);
                if (mChannel == null || TextUtils.isEmpty(mChannel.signal_type)) {
                    continue;
                }
                channel = mChannel;
                break;
            }
        }
        if (channel == null) {
            return;
        }

        final LiveAudioController audioPlayerSide = host.getTeamRankInfo();

        if ("live".equals(channel.signal_type)) {
            if (audioPlayerSide != null) {
                audioPlayerSide.setAudioSource(UrlUtils.resolveUrl(
                        channel.url,
                        channel.url),
                        1);
            }
            // The id is then looked up in the filtered list, so a channel removed by filtering
            // plays without channel details or statistics.
            playChannel(channel.channel_id);
        } else if ("animation".equals(channel.signal_type)) {
            if (audioPlayerSide != null) {
                audioPlayerSide.setAudioSource(UrlUtils.resolveUrl(
                        channel.audio_url,
                        channel.audio_url),
                        0);
            }
            playAnimation(channel.animation_height_formula, channel.channel_id);
        }

    }

    @Override
    public String getSchemeId() {
        return matchId;
    }

    @Override
    public void onVisibilityChanged2(boolean visible) {

    }
}
