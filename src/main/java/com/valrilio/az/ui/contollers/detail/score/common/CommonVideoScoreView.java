package com.valrilio.az.ui.contollers.detail.score.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nordemex.dialog.ZBUIBaseDialog;
import com.nordemex.dialog.imp.OnBaseDialogClickAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.lifecycle.ForegroundTracker;
import com.valrilio.az.biz.net.lifecycle.SplashVisibilityTracker;
import com.valrilio.az.dialog.DialogFactory;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.ad.PasterAdvBean;
import com.valrilio.az.entries.config.Videolive;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.StreamStatusBean;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.entries.event.ControllerBarrageSwitchEvent;
import com.valrilio.az.entries.event.DanmuFragmentSwitchEvent;
import com.valrilio.az.entries.live.LiveCodeBean;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.LiveItemVideoListBean;
import com.valrilio.az.entries.live.ScoreBoardBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.base.LifeApplication;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailState;
import com.valrilio.az.ui.contollers.detail.DiscussInputPopup;
import com.valrilio.az.ui.contollers.detail.PlaybackController;
import com.valrilio.az.ui.contollers.detail.live.LiveSpeechHelper;
import com.valrilio.az.ui.contollers.detail.live.LiveVideoPlayHelper;
import com.valrilio.az.ui.contollers.detail.live.header.guess.ScaledScoreParser;
import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.manager.DetailUrlCallback;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.score.BaseScoreController;
import com.valrilio.az.ui.contollers.detail.score.LiveVideoTimeDownView;
import com.valrilio.az.ui.contollers.detail.score.ScoreBoardPoller;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.contollers.play.DanmakuListener;
import com.valrilio.az.ui.contollers.play.DanmakuView;
import com.valrilio.az.ui.contollers.play.ShortVideoController;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.receiver.NetworkChangeReceiver;
import com.valrilio.az.ui.views.MarqueeTextView;
import com.valrilio.az.ui.views.MyDanmakuView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.danmu.LiveDanmuView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.voice.VoicePlayer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Detail page header that plays the live video stream and shows its state.
 */
public class CommonVideoScoreView extends BaseScoreController implements View.OnClickListener, ShortVideoController.VideoPlayClickListener, ShortVideoController.PackUpListener, ShortVideoController.DefinitionClickListener, ShortVideoController.TopFullShareListener, VideoDefinitionAdapter.OnDefinitionSelectListener, BDCloudVideoView.DefinitionChangeListener, IMediaPlayer.OnErrorListener, ShortVideoController.SmallWindowListener, DanmakuListener, DetailUrlCallback, ShortVideoController.TopFullRateListener, ScoreBoardPoller.ScoreBoardListener {

    /**
     * Codes for handleLiveState. STATE_RETRY (1) stops the waiting work and plays playUrl,
     * STATE_ENDED (2) leaves full screen and shows the ended screen, and STATE_FAILED (3) tries
     * the backup URL before showing the failure screen and starting a retry loop. Any value other
     * than 2 or 3 takes the same path as STATE_RETRY.
     */
    private static final int STATE_RETRY = 1;
    private static final long ONE_SECOND_MILLIS = 1000L;
    /**
     * Duration in milliseconds of both slide animations of the full screen definition panel, built
     * in initDefinitionViews.
     */
    private static final long ANIMATION_DURATION = 200L;
    private static final int STATE_ENDED = 2;
    private static final int STATE_FAILED = 3;
    /**
     * Default failure text; getFailedText returns it when the last live status response gave no
     * live_status_text.
     */
    private static final String MSG_LOAD_FAILED = "视频加载失败";
    /**
     * Shared by the PatchProxy guards at the top of most methods: when PatchProxy reports a call
     * as supported, the method returns the proxied result and skips its own body. Methods without
     * the guard, such as the plain getters, always run their body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default text of the ended screen; getEndedText replaces it with liveStatusText when the
     * status response carried one.
     */
    private static final String MSG_ENDED = "直播已结束";
    private static final String MSG_NOT_STARTED = "直播未开始";
    /**
     * CONTROL_* values travel as the EXTRA_CONTROL_TYPE extra of the picture-in-picture button
     * broadcasts and are read back by mediaControlReceiver. REQUEST_* are the matching
     * PendingIntent request codes; the play and pause intents differ only in their extras, so
     * distinct request codes keep them from resolving to the same PendingIntent.
     */
    private static final int CONTROL_PLAY = 1;
    private static final int CONTROL_PAUSE = 2;
    private static final int REQUEST_PLAY = 1;
    private static final int REQUEST_PAUSE = 2;
    /**
     * Action string shared by the PendingIntent built in updatePipAction and the IntentFilter of
     * mediaControlReceiver; both sides must use the same value for the small window buttons to
     * reach this view.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final String EXTRA_CONTROL_TYPE = "control_type";

    private RelativeLayout thumbnailPlayLayout;
    private VideoDefinitionAdapter definitionAdapter;
    private RelativeLayout thumbnailLayout;
    private VideoDefinitionAdapter fullDefinitionAdapter;
    private MarqueeTextView titleView;
    private TextView guessLiveStatusText;
    private RelativeLayout actionBarLayout;
    private ImageView titleIcon;
    private ViewGroup thumbnailStatusLayout;
    /**
     * Live end time in seconds taken from updateLiveItem. When positive it wins over the channel's
     * own end time in getEndTime, so server updates can move the end of the live.
     */
    private long endTimeOverride;
    private ViewGroup titleLayout;
    private LiveVideoTimeDownView countDownView;
    /**
     * Live start time in seconds from updateLiveItem. isLiveStarted and checkLiveStart consult it
     * only after the channel start time has not yet passed, as a second source for an earlier
     * start.
     */
    private long startTimeOverride;
    private View backButton;
    private ImageView fillerThumbnail;
    /**
     * Deferred start that the network receiver runs once a connected Wi-Fi network appears. play
     * and stopVideo both set it back to null.
     */
    private StartAction pendingStart;
    private ShortVideoController shortController;
    private DanmuDefinitionListener definitionListener;
    private TextView messageTitle;
    /**
     * Set from outside through setResumePending. resumePlay reads and clears it, scheduleLiveEnd
     * uses it to postpone a filler switch into deferredSwitch, and playWithTip passes it on to
     * switchPlay.
     */
    private boolean resumePending;
    private RelativeLayout loadingLayout;
    /**
     * Marks a filler switch that scheduleLiveEnd put off while resumePending was set. resumePlay
     * performs it, or drops it when the live has already ended.
     */
    private boolean deferredSwitch;
    private RelativeLayout leaveLayout;
    private TextView leaveText;
    /**
     * Keeps the retry loop built by startRetry alive. resetLiveState clears it, after which a
     * retryRunnable that still fires cancels the queue instead of checking again.
     */
    private boolean continuePending;
    private VideoItemInfo videoItemInfo;
    /**
     * Last runnable made by startRetry. scheduleRetry posts it again each time, so it survives
     * pausePlay, which only removes queued callbacks, and resumePlay can start it again.
     */
    private Runnable retryRunnable;
    private ViewGroup contentLayout;
    private Channel currentChannel;
    private ZhiboStream currentStream;
    /**
     * True after onPause handed the video to playbackController for background play. onResume
     * reads it to release that playback, then clears it.
     */
    private boolean playbackPending;
    /**
     * Status endpoint from the channel's live_status_url, asked after a player error. When it is
     * empty a player error goes straight to STATE_FAILED without a request.
     */
    private String liveStatusUrl;
    /**
     * Live URL resolved in setChannel. The retry loop, the voice check in playVoice and
     * STATE_RETRY all play this value, so it must be set before any of them runs.
     */
    private String playUrl;
    private String m3u8Url;
    private boolean danmuVisible;
    /**
     * lastPlayedUrl together with lastFillerLoop records the clip last accepted by play. A filler
     * call for the same URL while it loops returns early, and stopVideo resets both so the next
     * call restarts.
     */
    private String lastPlayedUrl;
    private boolean barrageSwitchLocked;
    private boolean lastFillerLoop;
    /**
     * Last danmu switch the user made, null until a non-silent onDanmakuSwitch. Leaving full
     * screen posts it on the EventBus unless barrageSwitchLocked is set.
     */
    private Boolean barrageOn;
    private boolean scoreFunVisible;
    private DiscussInputPopup discussInput;
    private int channelIndex;
    /**
     * Time full screen was entered, used for the exit duration in reportScreenChange and reset to
     * 0 afterwards.
     */
    private long playStartMillis;
    /**
     * Mirrors the stored setting_boolean_live_auto_enter_small_window flag. tryEnterSmallWindow
     * opens the window only when it is set, updateSmallWindowEntry reloads it, and
     * onSmallWindowClick sets and stores it.
     */
    private boolean autoEnterSmallWindow;
    /**
     * Receiver for the picture-in-picture button broadcasts, created on the first entry into
     * picture-in-picture and registered until onActivityDestroy unregisters and drops it.
     */
    private BroadcastReceiver mediaControlReceiver;
    private MyDanmakuView danmakuView;
    private DiscussDanmuController discussDanmuController;
    private String backupUrl;
    /**
     * True while the backup URL is in use. switchToBackup acts only while it is false, so a run of
     * failures leads to a single backup attempt until onDefinitionSelected or the url_list branch
     * of updateChannelUrls sets it back to false.
     */
    private boolean usingBackup;
    /**
     * Channel set from outside through setLiveChannel; getCurrentPlayUrl and updateChannelUrls
     * read and update its url, backup_url and url_list.
     */
    private Channel liveChannel;
    private View smallWindowMask;
    private String matchTitle;
    private LiveDanmuView liveDanmuView;
    private String liveStatusText;
    /**
     * Definitions of the current channel, taken from its url_list in setChannel; definitionIndex
     * points into this list.
     */
    private List<Channel.VideoDefinition> definitions;
    private PlaybackController playbackController;
    private ConstraintLayout definitionLayout;
    /**
     * screenWidth and screenHeight give the portrait size of the video area, a 16:9 box across the
     * screen width computed in initViews and restored by resizeParams when leaving full screen.
     */
    private int screenWidth;
    private RecyclerView definitionList;
    private int screenHeight;
    private View shareButton;
    private ConstraintLayout definitionFullLayout;
    /**
     * Guards requestLiveStatus so a burst of player errors starts one status check; the status
     * callbacks and setChannel set it back to false.
     */
    private boolean requesting;
    private DetailScoreFunView scoreFunView;
    private ConstraintLayout definitionRightPanel;
    /**
     * In-flight live status request. It is cancelled before a new request is enqueued, in
     * setChannel and in onActivityDestroy.
     */
    private Call statusCall;
    private View signalSourceView;
    private RecyclerView fullDefinitionList;
    private PasterAdvBean pasterAdv;
    private ImageView pickUpButton;
    private ObjectAnimator showAnim;
    /**
     * Picture-in-picture parameters built in enterPictureInPicture. updatePipAction adds its
     * button to this builder, so it relies on enterPictureInPicture having run at least once.
     */
    private PictureInPictureParams.Builder pipBuilder;
    private ImageView watermarkStatusView;
    private ObjectAnimator hideAnim;
    /**
     * Time the small window opened, used for the duration reported when it closes.
     */
    private long watchStartTime;
    private RelativeLayout videoLayout;
    /**
     * Width in pixels of the full screen definition panel, which is also the distance both slide
     * animations move it.
     */
    private int definitionWidth;
    private View videoContainer;
    /**
     * Index of the chosen definition in definitions, set by onDefinitionSelected and read by
     * initDefinitions, getCurrentPlayUrl and updateChannelUrls.
     */
    private int definitionIndex;
    /**
     * True once the ended screen shows and false once play starts a clip. scheduleLiveEnd uses it
     * to put a header that sits on the ended screen back into filler mode when a later end time
     * arrives.
     */
    private boolean waiting;
    private ProgressBar progressBar;
    /**
     * Options created just before each reload request to definitionListener and read back through
     * getPlayOptions; setChannel reads its muted flag to decide on the switch tip.
     */
    private PlayOptions playOptions;
    private ImageView brandLogoView;
    private String definitionText;
    private LiveSpeechHelper.PlayStateListener playStateListener;
    private BDCloudVideoView videoView;
    private String definitionShortText;
    /**
     * Set from outside through setSmallWindowEnabled; canUseSmallWindow requires it to be true,
     * and it starts false.
     */
    private boolean smallWindowEnabled = false;
    /**
     * Set by onSmallWindowClick and on every picture-in-picture mode change. reportScreenChange
     * clears it and skips reporting, and isSmallWindowMode reads it.
     */
    private boolean smallWindowOpened = false;
    /**
     * Reacts to the connectivity broadcasts registered in registerNetworkReceiver: it runs a
     * deferred start on Wi-Fi, otherwise passes the network state to the controller while the
     * player area is showing.
     */
    private final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onNetworkChanged(boolean connected, boolean wifi) {
            if (PatchProxy.proxy(new Object[]{new Byte(connected ? (byte) 1 : (byte) 0), new Byte(wifi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16432, new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // A deferred start runs once and is then cleared, and only on a connected Wi-Fi
            // network; otherwise the else branch runs and the start keeps waiting for a later
            // broadcast.
            if (pendingStart != null && NetworkUtils2.isConnected(shortController.getContext()) && NetworkUtils2.isWifi(shortController.getContext())) {
                pendingStart.run();
                pendingStart = null;
            } else if (thumbnailLayout != null && shortController != null && thumbnailLayout.getVisibility() == View.GONE) {
                boolean playing = shortController.isPlaying();
                // In the background the controller hears about a change only while playing on a
                // non-Wi-Fi network, and then always as not Wi-Fi.
                if (isForeground) {
                    shortController.handleNetworkState(connected, wifi);
                } else if (playing && !wifi) {
                    shortController.handleNetworkState(connected, false);
                }
            }
            // A lost connection turns the picture-in-picture button back to play and shows the
            // mask, through onPlayerStopped.
            if (!connected) {
                onPlayerStopped();
            }
        }

        @Override
        public void onNetworkLost() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16433, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Same guard as above: only a visible player is told that the network is gone.
            if (thumbnailLayout != null && shortController != null && thumbnailLayout.getVisibility() == View.GONE) {
                shortController.handleNetworkState(false, false);
            }
        }
    };
    /**
     * Commands coming from playbackController, which initPlaybackController creates and attaches.
     */
    private final PlaybackController.PlaybackCallback playbackCallback = new PlaybackController.PlaybackCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPlay() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16449, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Restarts only a player that has neither failed nor completed, showing a toast first
            // when the network is not Wi-Fi; onResumePlay runs in every case with a controller.
            if (shortController != null && !shortController.isError() && !shortController.isCompleted()) {
                if (!NetworkUtils2.isWifi(activity)) {
                    ToastUtils.show(activity, "正在使用流量播放视频");
                }
                shortController.startPlayback(false);
            }
            if (shortController != null) {
                shortController.onResumePlay();
            }
        }

        @Override
        public void onPause() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16447, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Routes the pause through backButton's click handling, so whatever listener is on it
            // at that moment runs, either onClick or one given through setBackClickListener.
            if (backButton != null) {
                backButton.performClick();
            }
        }

        @Override
        public void onComplete() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16450, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Stores whether it was playing before pausing, the same flag pausePlay sets and
            // resumePlay reads.
            wasPlaying = shortController.isPlaying();
            shortController.pause();
        }

        @Override
        public void onError() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16448, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Brings the detail activity to the front and marks it current; any exception, such as
            // the application context not being a LifeApplication, is ignored.
            try {
                LifeApplication app = (LifeApplication) detailActivity.getApplicationContext();
                app.moveToFront(detailActivity);
                app.setCurrentActivity((Activity) detailActivity);
            } catch (Exception e) {
            }
        }
    };
    private final StatisticsReporter statisticsReporter = new StatisticsReporter();
    /**
     * Called by the controller on each full screen change; onScreenChanged closes the discuss
     * input, reports first and then reworks the views.
     */
    private final ShortVideoController.ScreenChangeListener screenChangeListener = new ShortVideoController.ScreenChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Full screen hides the page chrome (back, share, signal source, score widget, pack-up),
        // shows the controller's own back button and lets the video fill its parent; leaving full
        // screen restores the chrome and the 16:9 portrait size, and swipe navigation follows the
        // opposite of full screen.
        private void updateViews(boolean full) {
            if (PatchProxy.proxy(new Object[]{new Byte(full ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16462, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            updateTitleMargin(full);
            // The overlay stays hidden in both modes when config turns the base info off.
            if (!config.isShowBaseInfo()) {
                overlayView.setVisibility(View.GONE);
            }
            if (full) {
                updateActionBarMargin(true);
                setSystemBarVisible(false);
                backButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                if (shortController != null) {
                    shortController.setPackUpVisibility(false);
                }
                setSignalSourceVisible(false);
                setDefinitionVisible(true);
                setScoreFunVisible(false);
                shortController.setIvBackVisibility(View.VISIBLE);
                detailActivity.updateFullScreenStyle(true);
                videoLayout.setLayoutParams(resizeParams(true, videoLayout.getLayoutParams()));
                videoContainer.setLayoutParams(resizeParams(true, videoContainer.getLayoutParams()));
                detailActivity.setSwipeEnabled(false);
            } else {
                updateActionBarMargin(false);
                setSystemBarVisible(true);
                backButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                if (shortController != null) {
                    shortController.setPackUpVisibility(config.isPickUpEnabled());
                }
                // The score widget returns only when the title bar is showing at that moment, and
                // setScoreFunVisible still requires bindScoreFun to have found content.
                setScoreFunVisible(titleLayout.getVisibility() == View.VISIBLE);
                setSignalSourceVisible(config.isSignalSourceEnabled());
                setDefinitionVisible(true);
                shortController.setIvBackVisibility(View.INVISIBLE);
                detailActivity.updateFullScreenStyle(false);
                videoLayout.setLayoutParams(resizeParams(false, videoLayout.getLayoutParams()));
                videoContainer.setLayoutParams(resizeParams(false, videoContainer.getLayoutParams()));
                detailActivity.setSwipeEnabled(true);
            }
            // Live discuss danmu shows only in full screen with danmu switched on and outside
            // picture-in-picture. In any other case it hides, and the user's last switch is
            // broadcast so other danmu views follow it.
            if (shortController.getShowLiveDanmu()) {
                if (full && danmuVisible && !isInPictureInPicture()) {
                    discussDanmuController.show();
                } else {
                    discussDanmuController.hide();
                    if (barrageOn != null && !barrageSwitchLocked) {
                        EventBus.getDefault().post(new ControllerBarrageSwitchEvent(barrageOn.booleanValue()));
                    }
                }
            }
        }

        // Reports the full screen click and enter events with a start time, or the shrink click
        // and exit events with the time spent. Two separate params objects are built so the
        // duration lands only on the exit event.
        private void reportScreenChange(boolean full) {
            if (PatchProxy.proxy(new Object[]{new Byte(full ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16461, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (detailActivity == null) {
                return;
            }
            // Changes caused by the small window are not reported; the flag is consumed here so
            // the next change is reported again.
            if (isSmallWindowMode()) {
                smallWindowOpened = false;
                return;
            }
            StatisticsParams params = getVideoStatisticsParams();
            params.setVideoSource(null);
            StatisticsParams fullParams = getVideoStatisticsParams();
            fullParams.setVideoSource(null);
            if (full) {
                playStartMillis = System.currentTimeMillis();
                statisticsReporter.reportFullscreenClick(params);
                statisticsReporter.reportFullscreenEnter(fullParams);
            } else {
                statisticsReporter.reportShrinkClick(params);
                // Example: entered at 10,000 ms and left at 70,000 ms, Analytics.getDuration
                // receives those two times for the exit event, and playStartMillis returns to 0
                // for the next entry.
                fullParams.setDuration(Analytics.getDuration(playStartMillis, System.currentTimeMillis()));
                playStartMillis = 0L;
                statisticsReporter.reportFullscreenExit(fullParams);
            }
        }

        @Override
        public void onScreenChanged(boolean full) {
            if (PatchProxy.proxy(new Object[]{new Byte(full ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16460, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // The popup was created with the full screen state of its moment in showDiscussInput,
            // so it is closed before the layout changes.
            if (discussInput != null) {
                discussInput.dismiss();
            }
            reportScreenChange(full);
            updateViews(full);
        }

        // Changes and returns the same params object: MATCH_PARENT both ways in full screen, else
        // screenWidth by screenHeight. Example: a 1080 px wide screen gives 1080 by 603 px.
        private ViewGroup.LayoutParams resizeParams(boolean full, ViewGroup.LayoutParams layoutParams) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(full ? (byte) 1 : (byte) 0), layoutParams}, this, changeQuickRedirect, false, 16463, new Class[]{boolean.class, ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class);
            if (proxyResult.isSupported) {
                return (ViewGroup.LayoutParams) proxyResult.result;
            }
            if (full) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.height = screenHeight;
                layoutParams.width = screenWidth;
            }
            return layoutParams;
        }
    };
    /**
     * Runs whenever the controller shows or hides its controls, keeping the title bar, progress
     * bar and page buttons in step with it.
     */
    private final ShortVideoController.ControllerVisibilityListener controllerVisibilityListener = new ShortVideoController.ControllerVisibilityListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onControllerVisibilityChanged(boolean visible) {
            if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16464, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (progressBar != null) {
                // The thin progress bar appears while the controls are hidden, and only when
                // seeking is enabled in config.
                progressBar.setVisibility(!visible && config.isSeekEnabled() ? View.VISIBLE : View.GONE);
            }
            // While the thumbnail covers the player the title stays visible; otherwise it follows
            // the controls.
            if (thumbnailLayout.getVisibility() != View.GONE) {
                titleLayout.setVisibility(View.VISIBLE);
            } else {
                titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (shortController.isFullScreen()) {
                updateActionBarMargin(true);
                setSystemBarVisible(false);
                backButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                setSignalSourceVisible(false);
                setDefinitionVisible(true);
                setScoreFunVisible(false);
            } else {
                updateActionBarMargin(false);
                setSystemBarVisible(true);
                // Outside full screen, back, share, signal source and score widget follow the
                // title's visibility, so they hide together with the controls.
                backButton.setVisibility(titleLayout.getVisibility());
                shareButton.setVisibility(titleLayout.getVisibility());
                setSignalSourceVisible(titleLayout.getVisibility() == View.VISIBLE);
                setDefinitionVisible(true);
                setScoreFunVisible(titleLayout.getVisibility() == View.VISIBLE);
            }
        }
    };
    /**
     * Runs when the player finishes preparing a stream: hides loading, shows the controls,
     * refreshes the small window entry and reports a successful start.
     */
    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            if (PatchProxy.proxy(new Object[]{iMediaPlayer}, this, changeQuickRedirect, false, 16465, new Class[]{IMediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            shortController.hideLoading();
            shortController.showControllerWithBar();
            updateSmallWindowEntry();
            if (!isInPictureInPicture()) {
                // Pending page events are dispatched only outside picture-in-picture, since the
                // page is not shown in the small window.
                DetailState.getInstance().dispatchPendingEvent();
            }
            Analytics.trackEvent("直播播放成功", getPlayStatisticsParams());
        }
    };
    /**
     * Passed to shortController.playUrl on each start; cancelListener sets it back to true.
     */
    private boolean allowAutoSwitch = true;
    /**
     * A cancel from the controller falls back to the thumbnail with the video stopped.
     */
    private final ShortVideoController.CancelListener cancelListener = new ShortVideoController.CancelListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16466, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            allowAutoSwitch = true;
            showThumbnail();
        }
    };
    /**
     * Watches player state changes: an error starts the recovery path (backup URL, status request,
     * failure screen), and play or pause updates background playback and the picture-in-picture
     * button.
     */
    private final DanmakuView playerStateListener = new DanmakuView() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Recovery after an error, in order: switch to the backup URL when one is left; with no
        // status URL go to STATE_FAILED; otherwise ask the status URL, where stream_status
        // "finished" means ended, and any other status, a null body or a request failure means
        // failed.
        private void requestLiveStatus() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16469, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (requesting) {
                return;
            }
            requesting = true;
            if (switchToBackup()) {
                return;
            }
            if (TextUtils.isEmpty(liveStatusUrl)) {
                requesting = true;
                handleLiveState(STATE_FAILED);
                requesting = false;
                return;
            }
            cancelStatusCall();
            // The previous call was cancelled just above, so only one status response can reach
            // these callbacks.
            statusCall = HttpClientProvider.newRequest().url(liveStatusUrl).enqueue(new GsonCallback<StreamStatusBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(int code, StreamStatusBean data) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 16470, new Class[]{int.class, StreamStatusBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (data == null) {
                        handleLiveState(STATE_FAILED);
                    } else {
                        // The server text is stored before handleLiveState so the ended or failure
                        // screen shows it instead of the default. In the failed branch it is
                        // cleared afterwards, so later failures fall back to MSG_LOAD_FAILED.
                        // Example: status "live" with text T shows T on the failure screen, then
                        // the field is null again.
                        liveStatusText = data.live_status_text;
                        if (TextUtils.equals(data.stream_status, "finished")) {
                            resetLiveState();
                            handleLiveState(STATE_ENDED);
                        } else {
                            handleLiveState(STATE_FAILED);
                            liveStatusText = null;
                        }
                    }
                    requesting = false;
                }

                @Override
                public void onFailure(Throwable e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 16471, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleLiveState(STATE_FAILED);
                    requesting = false;
                }
            });
        }

        // Loading screen shown while the status check runs, hiding the failure, thumbnail and
        // status layouts.
        private void showLoading() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16468, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            leaveLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            thumbnailLayout.setVisibility(View.GONE);
            thumbnailStatusLayout.setVisibility(View.GONE);
        }

        @Override
        public void onStateChanged(BDCloudVideoView.PlayerState state) {
            if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 16467, new Class[]{BDCloudVideoView.PlayerState.class}, Void.TYPE).isSupported) {
                return;
            }
            // With background autoplay on, the player's pause and play are mirrored into
            // playbackController.
            if (PlaybackController.isAutoPlayInBackground()) {
                if (state == BDCloudVideoView.PlayerState.STATE_PAUSED) {
                    if (playbackController != null) {
                        playbackController.pausePlayback();
                    }
                } else if (state == BDCloudVideoView.PlayerState.STATE_PLAYING && playbackController != null) {
                    playbackController.resumePlayback();
                }
            }
            try {
                // requesting keeps repeated error callbacks from starting a second status check
                // while one is running.
                if (state == BDCloudVideoView.PlayerState.STATE_ERROR && !requesting) {
                    showLoading();
                    requestLiveStatus();
                }
                // Any error turns the picture-in-picture button to play; a pause does the same
                // only inside picture-in-picture; playing switches it to pause and hides the mask.
                // Exceptions here are swallowed.
                if (state == BDCloudVideoView.PlayerState.STATE_ERROR) {
                    onPlayerStopped();
                } else if (state == BDCloudVideoView.PlayerState.STATE_PAUSED && isInPictureInPicture()) {
                    setPipPlayAction();
                } else if (state == BDCloudVideoView.PlayerState.STATE_PLAYING) {
                    onPlayerPlaying();
                }
            } catch (Exception e) {
            }
        }

        // Completion, progress, buffering and seek callbacks need no handling for the live header.
        @Override
        public void onCompletion() {
        }

        @Override
        public void onProgress(long position) {
        }

        @Override
        public void onBuffering(boolean value) {
        }

        @Override
        public void onBufferProgress(long position) {
        }

        @Override
        public void onSeekComplete(boolean value) {
        }
    };
    /**
     * Used by playVoice to test whether playUrl can be prepared; resetLiveState stops it.
     */
    private final VoicePlayer voicePlayer = new VoicePlayer();
    /**
     * delayHandler holds only retry callbacks, so cancelRetry can clear it wholesale; timerHandler
     * holds only the live end timer, cleared by cancelEndTimer. Both run on the main thread.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * False between onPause and onResume; the network receiver uses it to decide how much to tell
     * the controller.
     */
    private boolean isForeground = true;
    /**
     * Whether the player was playing when last paused; resumePlay restarts playback only when it
     * is true, then clears it.
     */
    private boolean wasPlaying = false;
    /**
     * Draft text of the discuss input, kept by onContentChanged so a reopened popup starts with
     * it.
     */
    private String discussContent = "";
    /**
     * Receives events from the discuss popup opened in showDiscussInput.
     */
    DiscussInputPopup.DiscussListener discussListener = new DiscussInputPopup.DiscussListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDiscussPosted(PostDiscussResult result, String content, String extra) {
            if (PatchProxy.proxy(new Object[]{result, content, extra}, this, changeQuickRedirect, false, 16455, new Class[]{PostDiscussResult.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (discussDanmuController != null) {
                // A posted comment appears as live danmu at once; a result that yields no
                // DiscussBean is dropped.
                DiscussBean discussBean = PostDiscussResult.getDiscussBean(result, content, null, extra, null);
                if (discussBean == null) {
                    return;
                }
                discussDanmuController.addDiscuss(discussBean);
            }
        }

        @Override
        public void onContentChanged(String content) {
            if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 16456, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            discussContent = content;
        }

        @Override
        public void discussCancel() {
        }
    };
    private DetailActivity detailActivity;
    /**
     * Status bar height in pixels, added to the title's left margin in full screen by
     * updateTitleMargin.
     */
    private final int baseWidth;
    private final ScoreViewConfig config;
    private final View overlayView;
    private final FrameLayout rootLayout;
    /**
     * Polls the score board for the match id and calls onScoreBoardUpdated; setLiveCode starts a
     * request and onActivityDestroy releases it.
     */
    private final ScoreBoardPoller danmuHelper;

    /**
     * Set-up order matters: the layout is inflated and initViews runs before anything that uses
     * the views; shortController exists before the network receiver, whose callbacks use it, is
     * registered; the EventBus registration at the end is undone in onActivityDestroy.
     */
    public CommonVideoScoreView(@NonNull DetailActivity activity, View tosScoreStubView, ViewGroup leftLayout, ViewGroup rightLayout, View baseInfoLayout, ScoreViewConfig defaultConfig, AdapterFlowLayout flowlayout) {
        super(activity, tosScoreStubView, leftLayout, rightLayout, flowlayout);
        this.detailActivity = activity;
        // The status bar height is kept in baseWidth for updateTitleMargin.
        this.baseWidth = ScreenUtils2.getStatusBarHeight(activity);
        this.config = defaultConfig;
        this.overlayView = baseInfoLayout;
        if (!defaultConfig.isShowBaseInfo()) {
            this.overlayView.setVisibility(View.GONE);
        }
        // Inflated without attaching to leftLayout; getLayout hands this root to the caller, which
        // places it.
        rootLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.layout_common_video_score, leftLayout, false);
        fillWidth();
        initViews();
        registerNetworkReceiver();
        initPlaybackController();
        String matchId = this.detailActivity.getMatchId();
        this.danmuHelper = new ScoreBoardPoller(matchId);
        this.danmuHelper.setListener(this);
        this.detailActivity.setHasLiveVideo(true);
        this.detailActivity.setHeaderVisible(true);
        EventBus.getDefault().register(this);
    }

    /**
     * Inside picture-in-picture the button switches to pause; the small window mask hides whenever
     * playback runs.
     */
    private void onPlayerPlaying() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isInPictureInPicture()) {
            setPipPauseAction();
        }
        if (smallWindowMask != null) {
            smallWindowMask.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both watermark views, the one on the video and the one in the title area.
     */
    private void hideWatermark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        brandLogoView.setVisibility(View.GONE);
        watermarkStatusView.setVisibility(View.GONE);
    }

    /**
     * Looks up the title bar views. initVideoView sets visibility and click listeners on
     * backButton, shareButton, signalSourceView and pickUpButton, so this must run before it.
     */
    private void initActionBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        actionBarLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_actionbar);
        backButton = rootLayout.findViewById(R.id.iv_top_back);
        shareButton = rootLayout.findViewById(R.id.iv_top_share);
        scoreFunView = (DetailScoreFunView) rootLayout.findViewById(R.id.cb_clock);
        signalSourceView = rootLayout.findViewById(R.id.iv_signal_source);
        titleView = (MarqueeTextView) rootLayout.findViewById(R.id.tv_title);
        titleIcon = (ImageView) rootLayout.findViewById(R.id.iv_title_icon);
        titleLayout = (ViewGroup) rootLayout.findViewById(R.id.layout_title);
        pickUpButton = (ImageView) rootLayout.findViewById(R.id.iv_pick_up);
        watermarkStatusView = (ImageView) rootLayout.findViewById(R.id.iv_watermark_in_status);
    }

    /**
     * Creates the playback controller, sets playbackCallback and attaches it; onActivityDestroy
     * calls releasePlayback and detach to undo this.
     */
    private void initPlaybackController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        playbackController = new PlaybackController(detailActivity);
        playbackController.setCallback(playbackCallback);
        playbackController.attach();
    }

    /**
     * Needs shortController and liveDanmuView, so it runs after both are found. Without detail
     * params no DiscussDanmuController is made; initLiveDanmu turns live danmu off under the same
     * condition, which keeps updateViews away from the null controller.
     */
    private void initDiscussDanmu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailParamsModel model = ManagerLocator.findDetailParams(detailActivity);
        if (model != null) {
            discussDanmuController = new DiscussDanmuController(shortController, liveDanmuView, model.getDetailParam().getDiscussKey(), model.getMatchId());
        }
        DetailScreenView controller = ManagerLocator.findScreenView(detailActivity);
        if (controller != null && discussDanmuController != null) {
            // setMatchId receives the screen view's tab name, and this view becomes the screen
            // view's action handler for onUrlReady.
            discussDanmuController.setMatchId(controller.getTabName());
            controller.setActionHandler(this);
        }
    }

    /**
     * Chooses the live danmu mode from a version: the detail object's danmu.version, or the app
     * config's when the detail has none (Integer.MIN_VALUE marks missing). Version 1 shows danmu
     * with the stored default open flag (true when unset), version 2 shows it closed, any other
     * version hides it. Example: no danmu in the detail and config version 2 gives visible but
     * closed danmu.
     */
    private void initLiveDanmu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16316, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailParamsModel model = ManagerLocator.findDetailParams(detailActivity);
        if (model == null) {
            shortController.setShowLiveDanmu(false);
            return;
        }
        int version = Integer.MIN_VALUE;
        DetailObject.DanmuParam detailParam = model.getDetailObject().danmu;
        if (detailParam != null) {
            version = detailParam.version;
        }
        if (version == Integer.MIN_VALUE) {
            version = ConfigManager.getConfig().danmu.version;
        }
        switch (version) {
            case 1:
                boolean defaultOpen = LocalStorageProvider.getInstance().get("setting_boolean_default_open_danmu", true);
                shortController.setShowLiveDanmu(true);
                shortController.updateDanmaku(defaultOpen, true);
                break;
            case 2:
                shortController.setShowLiveDanmu(true);
                shortController.updateDanmaku(false, true);
                break;
            default:
                shortController.setShowLiveDanmu(false);
                break;
        }
    }

    /**
     * When definitions may show, the entry at definitionIndex sets the labels and icon and
     * replaces currentChannel.url and backupUrl with its own URLs; an index past the end leaves
     * them as they were but still builds both lists with that index.
     */
    private void initDefinitions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (canShowDefinition()) {
            List<Channel.VideoDefinition> list = definitions;
            int size = list.size();
            if (definitionIndex < size) {
                Channel.VideoDefinition definition = list.get(definitionIndex);
                definitionText = definition.text;
                definitionShortText = definition.s_text;
                String videoDefinitionUrl = definition.image;
                if (shortController != null) {
                    shortController.setDefinitionUrl(videoDefinitionUrl);
                }
                currentChannel.url = definition.url;
                backupUrl = definition.backup_url;
            }

            definitionAdapter = new VideoDefinitionAdapter(list, definitionIndex, false);
            ViewGroup.LayoutParams layoutParams = definitionList.getLayoutParams();
            // The grid is sized for up to three columns of 111dp and two rows of 56dp. Example: 2
            // definitions give 222dp by 56dp (2/3+1 = 1 row) in a 2-column grid; 5 give 333dp by
            // 112dp (5/3+1 = 2 rows).
            layoutParams.width = Math.min(size, 3) * ScreenUtils2.dip2px(App.getContext(), 111);
            layoutParams.height = Math.min((size / 3) + 1, 2) * ScreenUtils2.dip2px(App.getContext(), 56);
            definitionList.setLayoutParams(layoutParams);
            definitionList.setLayoutManager(new GridLayoutManager(App.getContext(), Math.min(size, 3)));
            definitionList.setAdapter(definitionAdapter);
            definitionAdapter.setOnDefinitionSelectListener(this);

            fullDefinitionAdapter = new VideoDefinitionAdapter(list, definitionIndex, true);
            ViewGroup.LayoutParams fullLayoutParams = fullDefinitionList.getLayoutParams();
            // The full screen list has one column of 56dp rows, capped at five rows: 7 entries
            // give 280dp and the rest scroll.
            fullLayoutParams.height = Math.min(size, 5) * ScreenUtils2.dip2px(App.getContext(), 56);
            fullDefinitionList.setLayoutParams(fullLayoutParams);
            fullDefinitionList.setLayoutManager(new LinearLayoutManager(App.getContext()));
            fullDefinitionList.setAdapter(fullDefinitionAdapter);
            fullDefinitionAdapter.setOnDefinitionSelectListener(this);
        }
        // Called even when no list was built; setDefinitionVisible hides the button unless
        // canShowDefinition holds.
        setDefinitionVisible(true);
    }

    /**
     * Clicks on either backdrop close its panel in onClick. definitionWidth must be set before the
     * animators are built, which initViews does before calling this.
     */
    private void initDefinitionViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        definitionLayout = (ConstraintLayout) rootLayout.findViewById(R.id.cl_definition);
        definitionList = (RecyclerView) rootLayout.findViewById(R.id.rv_definition);
        definitionFullLayout = (ConstraintLayout) rootLayout.findViewById(R.id.cl_definition_full);
        definitionRightPanel = (ConstraintLayout) rootLayout.findViewById(R.id.cl_definition_right);
        fullDefinitionList = (RecyclerView) rootLayout.findViewById(R.id.rv_definition_full);

        definitionLayout.setOnClickListener(this);
        definitionFullLayout.setOnClickListener(this);

        // The full screen definition panel slides in from the right edge
        showAnim = ObjectAnimator.ofFloat(definitionRightPanel, "translationX", new float[]{definitionWidth, 0.0F}).setDuration(ANIMATION_DURATION);
        hideAnim = ObjectAnimator.ofFloat(definitionRightPanel, "translationX", new float[]{0.0F, definitionWidth}).setDuration(ANIMATION_DURATION);
        // The panel is made visible as the slide in starts and hidden only after the slide out
        // ends, so it stays visible while it moves.
        showAnim.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 16472, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                definitionFullLayout.setVisibility(View.VISIBLE);
                definitionRightPanel.setVisibility(View.VISIBLE);
            }
        });
        hideAnim.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 16473, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                definitionRightPanel.setVisibility(View.GONE);
                definitionFullLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Listens for connectivity broadcasts and then calls checkNetwork on the receiver;
     * onActivityDestroy unregisters it.
     */
    private void registerNetworkReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        detailActivity.registerReceiver(networkReceiver, filter);
        networkReceiver.checkNetwork();
    }

    /**
     * The pick-up button in the title bar and the controller's pack-up button both follow
     * config.isPickUpEnabled.
     */
    private void initPickUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (config.isPickUpEnabled()) {
            pickUpButton.setVisibility(View.VISIBLE);
        } else {
            pickUpButton.setVisibility(View.GONE);
        }
        shortController.setPackUpVisibility(config.isPickUpEnabled());
    }

    /**
     * Finds the mask that covers the video in the small window while playback is stopped.
     */
    private void initSmallWindowMask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (rootLayout == null) {
            return;
        }
        smallWindowMask = rootLayout.findViewById(R.id.v_mask_small_window);
    }

    /**
     * Builds the player area: the video container is inflated at the 16:9 portrait size, the
     * controller is bound to the video view and receives this class's listeners, and the container
     * is added to videoLayout at the end once all its views are wired.
     */
    private void initVideoView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentLayout = (ViewGroup) rootLayout.findViewById(R.id.content_layout);

        BDCloudVideoView.setAK("YOUR_BDCLOUD_ACCESS_KEY");
        videoLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_video);
        videoLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));

        videoContainer = LayoutInflater.from(detailActivity).inflate(R.layout.item_short_video_view, contentLayout, false);
        videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        danmakuView = (MyDanmakuView) videoContainer.findViewById(R.id.short_danmaku);
        liveDanmuView = (LiveDanmuView) videoContainer.findViewById(R.id.danmu_view);
        RelativeLayout directionLayout = (RelativeLayout) videoContainer.findViewById(R.id.rl_control);
        shortController = (ShortVideoController) videoContainer.findViewById(R.id.short_controller);

        initDiscussDanmu();

        messageTitle = (TextView) videoContainer.findViewById(R.id.tv_msg_title);
        // The message title is capped at half the display width.
        messageTitle.setMaxWidth(ScreenUtils2.getDisplayWidth() / 2);
        brandLogoView = (ImageView) videoContainer.findViewById(R.id.iv_watermark);
        progressBar = (ProgressBar) videoContainer.findViewById(R.id.progress_video);
        videoView = (BDCloudVideoView) videoContainer.findViewById(R.id.baiduVideoView_bVideoView);
        RelativeLayout rlDirection = (RelativeLayout) videoContainer.findViewById(R.id.rl_direction);

        thumbnailPlayLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_thumbnail_play);
        thumbnailLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_thumbnail);
        ImageView ivPlay = (ImageView) rootLayout.findViewById(R.id.iv_play);
        guessLiveStatusText = (TextView) rootLayout.findViewById(R.id.tv_guess_live_status);
        thumbnailStatusLayout = (ViewGroup) rootLayout.findViewById(R.id.rl_thumbnail_status);
        countDownView = (LiveVideoTimeDownView) rootLayout.findViewById(R.id.time_down_view);
        fillerThumbnail = (ImageView) rootLayout.findViewById(R.id.iv_filler_thumbnail);
        loadingLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_loading);
        leaveLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_leave);
        leaveText = (TextView) rootLayout.findViewById(R.id.tv_leave);
        TextView tvRetry = (TextView) rootLayout.findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(this);

        // The danmaku listener is set before initLiveDanmu so the controller's danmaku updates
        // reach onDanmakuSwitch.
        shortController.setOnDanmakuListener(this);
        initLiveDanmu();
        shortController.setVideoView(detailActivity, videoView);
        shortController.setOnChangeDefinitionByPlayerListener(this);

        shortController.initController();
        shortController.setProgressBar(progressBar);
        shortController.setEnableSeekTo(config.isSeekEnabled());
        shortController.setCanShowTopFullShare(true);
        shortController.setCanShowTopFullRate(true);
        shortController.setDirectionView(rlDirection);
        shortController.setSlideControlView(directionLayout);
        shortController.setOnScreenChangeListener(screenChangeListener);
        shortController.setOnShowControllerListener(controllerVisibilityListener);
        shortController.setType(3);
        shortController.setMediaOnPreparedListener(preparedListener);
        shortController.setOnPlayerErrorListener(this);
        shortController.setLodingBackScreenPortrait();
        shortController.setOnCancelListener(cancelListener);
        shortController.setOnPlayerStateAndProgressListener(playerStateListener);
        shortController.setOnVideoPlayClickListener(this);
        shortController.setOnDefinitionClickListener(this);
        shortController.setIvBackVisibility(View.INVISIBLE);
        shortController.setLiveStream(true);
        initPickUp();
        shortController.setOnPackUpListener(this);
        shortController.setOnTopFullShareClickListener(this);
        shortController.setOnSmallWindowClickListener(this);
        shortController.setOnTopFullRateClickListener(this);
        shortController.setFrom("综合内页");
        shortController.initController();

        // Portrait start: back, share and signal source show (subject to config) while the score
        // widget waits for bindScoreFun.
        backButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        setSignalSourceVisible(true);
        scoreFunView.setVisibility(View.GONE);

        thumbnailPlayLayout.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        signalSourceView.setOnClickListener(this);
        thumbnailStatusLayout.setOnClickListener(this);
        pickUpButton.setOnClickListener(this);
        videoLayout.addView(videoContainer);
    }

    /**
     * Sizes come first since the views built next use them. Example: a 1080 px wide screen gives
     * screenHeight (1080/16)*9 = 67*9 = 603 px, as integer division drops the half.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        definitionWidth = ScreenUtils2.dip2px(App.getContext(), 225) + 1;
        screenWidth = ScreenUtils2.getScreenWidth(activity);
        screenHeight = (screenWidth / 16) * 9;

        initActionBar();
        initVideoView();
        initDefinitionViews();
        initSmallWindowMask();
    }

    /**
     * Definitions show only with a non-empty list, config allowing them and no countdown on
     * screen, so they stay hidden while the live has not started.
     */
    private boolean canShowDefinition() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16310, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return !CollectionUtils.isEmpty(definitions) && config.isDefinitionEnabled() && countDownView.getVisibility() != View.VISIBLE;
    }

    /**
     * True in picture-in-picture, or once the small window flag has been set.
     */
    private boolean isSmallWindowMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16407, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (isInPictureInPicture()) {
            return true;
        }
        if (smallWindowOpened) {
            return true;
        }
        return false;
    }

    private boolean isInPictureInPicture() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16327, new Class[0], Boolean.TYPE);
        if (pr.isSupported) {
            return (boolean) pr.result;
        }
        return DetailState.getInstance().isInPipMode(detailActivity);
    }

    /**
     * Reads the live controller's player state; a value of 3 hides the signal source button.
     * Without an activity or live controller the state counts as 0.
     */
    private boolean isLiveStateLocked() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16397, new Class[0], Boolean.TYPE);
        if (pr.isSupported) {
            return (boolean) pr.result;
        }
        DetailLiveController liveController;
        int state;
        if (activity != null && (liveController = ManagerLocator.findLiveController(activity)) != null) {
            state = liveController.getPlayerState();
        } else {
            state = 0;
        }
        return state == 3;
    }

    /**
     * Asks AppOpsManager whether this app's uid may use picture-in-picture. Only MODE_ALLOWED
     * counts; a missing service, a missing activity or any exception gives false.
     */
    private boolean hasPictureInPicturePermission() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16326, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (detailActivity == null) {
            return false;
        }
        try {
            AppOpsManager appOpsManager = (AppOpsManager) detailActivity.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager != null) {
                int mode = appOpsManager.checkOpNoThrow("android:picture_in_picture",
                        detailActivity.getApplicationInfo().uid, detailActivity.getPackageName());
                return mode == AppOpsManager.MODE_ALLOWED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The small window is offered only from API 26, with an activity present and after
     * setSmallWindowEnabled(true).
     */
    private boolean canUseSmallWindow() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16323, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return DetailState.getInstance().isApi26OrLater() && detailActivity != null && smallWindowEnabled;
    }

    /**
     * End time is in seconds and server time in milliseconds, hence the factor 1000; an end time
     * of 0 or less is not treated as ended.
     */
    private boolean isLiveEnded() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16410, new Class[0], Boolean.TYPE);
        if (pr.isSupported) {
            return (boolean) pr.result;
        }
        long end = getEndTime();
        return getEndTime() > 0L && ConfigManager.getServerTime() > end * 1000L;
    }

    /**
     * Replaces any earlier end timer with one for the current end time. Example: an end 90 s after
     * server time gives diff 90,000 ms and onLiveEnd runs then; a diff under 1,000 ms ends the
     * live at once; no end time posts nothing.
     */
    private void scheduleLiveEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelEndTimer();
        long end = getEndTime();
        if (end <= 0L) {
            return;
        }
        long diff = end * 1000L - ConfigManager.getServerTime();
        if (diff < 1000L) {
            onLiveEnd();
            return;
        }
        // A header still on the ended screen returns to filler mode now, or later through
        // resumePlay when resumePending is set.
        if (waiting) {
            if (resumePending) {
                deferredSwitch = true;
            } else {
                startFiller();
            }
        }
        timerHandler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16454, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onLiveEnd();
            }
        }, diff);
    }

    /**
     * False while either slide runs, or after onActivityDestroy dropped the animators; callers
     * then skip moving the panel.
     */
    private boolean isDefinitionAnimIdle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16313, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (showAnim == null || showAnim.isRunning() || hideAnim == null || hideAnim.isRunning()) {
            return false;
        }
        return true;
    }

    /**
     * Stops the waiting work, pauses the player and shows the ended state, which first leaves full
     * screen.
     */
    private void onLiveEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetLiveState();
        if (shortController != null) {
            shortController.pause();
        }
        handleLiveState(STATE_ENDED);
    }

    /**
     * Starts the pre-live path: with a stream, playFiller checks the times and plays either the
     * channel's filler clip or the live stream; without a stream the thumbnail shows.
     */
    private void startFiller() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetLiveState();
        if (currentStream != null) {
            playFiller(currentChannel != null ? currentChannel.filler_url_v2 : null);
        } else {
            showThumbnail();
        }
    }

    /**
     * Posts the retry runnable after videolive.try_interval seconds, first clearing anything
     * queued on delayHandler so only one retry is pending. Example: try_interval 5 posts it 5,000
     * ms ahead. Nothing is posted before startRetry has made a runnable.
     */
    private void scheduleRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (retryRunnable != null) {
            Videolive videoLive = ConfigManager.getConfig().videolive;
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler.postDelayed(retryRunnable, videoLive.try_interval * 1000L);
        }
    }

    /**
     * While the small window is open, a speech start from LiveSpeechHelper pauses a playing live
     * video and switches the picture-in-picture button to play. The listener is created once and
     * reused, so add and remove work on the same object.
     */
    private void registerSpeechListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16415, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (playStateListener == null) {
            playStateListener = new LiveSpeechHelper.PlayStateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16459, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ShortVideoController controller = getShortVideoController();
                    if (controller != null && controller.isPlaying()) {
                        controller.pause();
                        controller.hideController();
                        updatePipAction(R.drawable.video_ic_windowstart_nor, "", CONTROL_PLAY, REQUEST_PLAY);
                    }
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onStop() {
                }
            };
        }
        LiveSpeechHelper.getInstance().addListener(playStateListener);
    }

    /**
     * Shows the channel's cover over the thumbnail when it has one, else hides the cover view.
     */
    private void showCover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String coverUrl = currentChannel != null ? currentChannel.cover_url : null;
        if (!TextUtils.isEmpty(coverUrl)) {
            fillerThumbnail.setVisibility(View.VISIBLE);
            ImageLoader.display(fillerThumbnail.getContext(), fillerThumbnail, coverUrl, ImageLoader.defaultOptions);
        } else {
            fillerThumbnail.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the small window entry after each prepared stream: the activity may auto-enter
     * picture-in-picture only when the window is usable and the stored auto-enter setting (false
     * when unset) is on.
     */
    private void updateSmallWindowEntry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean canShow = canUseSmallWindow();
        autoEnterSmallWindow = LocalStorageProvider.getInstance().get("setting_boolean_live_auto_enter_small_window", false);
        if (activity instanceof DetailActivity) {
            ((DetailActivity) activity).setAutoEnterPip(canShow && autoEnterSmallWindow);
        }
        setSmallWindowVisible(canShow);
    }

    /**
     * Not-started screen: cover image, MSG_NOT_STARTED text and the status layout.
     */
    private void showNotStarted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showCover();
        guessLiveStatusText.setText(MSG_NOT_STARTED);
        thumbnailStatusLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the controls and opens the panel for the current mode. In full screen the right panel
     * slides in, and its enter event is reported only when the slide actually starts; in portrait
     * the grid shows at once.
     */
    private void showDefinitionPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statisticsReporter.reportClarityClick(getDefinitionStatisticsParams());
        boolean fullScreen = false;
        if (shortController != null) {
            fullScreen = shortController.isFullScreen();
            shortController.hideController();
        }
        if (fullScreen) {
            definitionLayout.setVisibility(View.GONE);
            definitionFullLayout.setVisibility(View.VISIBLE);
            if (isDefinitionAnimIdle()) {
                showAnim.start();
                statisticsReporter.reportClarityEnter();
            }
        } else {
            definitionLayout.setVisibility(View.VISIBLE);
            definitionFullLayout.setVisibility(View.GONE);
            statisticsReporter.reportClarityEnter();
        }
    }

    /**
     * Explains the missing permission; the positive button opens the system picture-in-picture
     * settings for this package.
     */
    private void showPipPermissionDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogFactory.getInstance().createTextDialog(detailActivity)
                .setTitleText("开启画中画")
                .setContentText("尚未开启系统画中画权限，开启后可立即使用")
                .setNegativeText("暂不开启")
                .setPositiveText("开启")
                .setOnBaseDialogClickListener(new OnBaseDialogClickAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClickPositive(ZBUIBaseDialog dialog, View view) {
                        if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 16434, new Class[]{ZBUIBaseDialog.class, View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onClickPositive(dialog, view);
                        openPipSettings();
                    }
                })
                .create()
                .show();
    }

    /**
     * Ended screen: cover, status text (server text or MSG_ENDED), back and share visible and the
     * definition button hidden. waiting becomes true so a later end time change can bring the
     * filler back. Exceptions from the views are swallowed.
     */
    private void showLiveEnded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16354, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            waiting = true;
            shortController.hideController();
            shortController.hideLoading();
            showCover();
            countDownView.setVisibility(View.GONE);
            leaveLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            thumbnailLayout.setVisibility(View.VISIBLE);
            thumbnailStatusLayout.setVisibility(View.VISIBLE);
            guessLiveStatusText.setText(getEndedText());
            backButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            setDefinitionVisible(false);
            guessLiveStatusText.setVisibility(View.VISIBLE);
            onPlayerStopped();
        } catch (Exception e) {
        }
    }

    /**
     * Failure screen with the leave layout and the server text or MSG_LOAD_FAILED; handleLiveState
     * follows it with a retry loop.
     */
    private void showLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        leaveLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        thumbnailLayout.setVisibility(View.GONE);
        thumbnailStatusLayout.setVisibility(View.GONE);
        leaveText.setText(getFailedText());
        shortController.hideLoading();
        onPlayerStopped();
    }

    /**
     * Clears every overlay and cancels the countdown so only the player shows.
     */
    private void showPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        countDownView.setVisibility(View.GONE);
        countDownView.cancel();
        leaveLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        thumbnailLayout.setVisibility(View.GONE);
        thumbnailPlayLayout.setVisibility(View.GONE);
        shortController.setVisibility(View.VISIBLE);
    }

    /**
     * Thumbnail with a play button and the video stopped. Full screen is left first, and the
     * thumbnail follows 100 ms later so it is laid out in portrait.
     */
    private void showThumbnail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Runnable runnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16435, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                thumbnailLayout.setVisibility(View.VISIBLE);
                thumbnailStatusLayout.setVisibility(View.GONE);
                countDownView.cancel();
                thumbnailPlayLayout.setVisibility(View.VISIBLE);
                shortController.hideLoading();
                stopVideo();
            }
        };

        // Leave full screen first so the thumbnail is laid out in portrait
        if (shortController != null && shortController.isFullScreen()) {
            shortController.exitFullScreen();
            shortController.postDelayed(runnable, 100L);
        } else {
            runnable.run();
        }
    }

    /**
     * Matters only in picture-in-picture: the mask covers the stopped picture and the button
     * offers play.
     */
    private void onPlayerStopped() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isInPictureInPicture()) {
            if (smallWindowMask != null) {
                smallWindowMask.setVisibility(View.VISIBLE);
            }
            setPipPlayAction();
        }
    }

    /**
     * Sizes both watermark views from the channel's logo size, scaled by density and divided by 3.
     * Example: a 240 by 90 logo at density 2.0 gives 160 by 60 px. Without a logo both views hide.
     */
    private void showBrandLogo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentChannel != null && currentChannel.brand_logo != null) {
            float scale = App.getContext().getResources().getDisplayMetrics().density;

            int width = (int) (currentChannel.brand_logo.width * scale / 3.0F);
            int height = (int) (currentChannel.brand_logo.height * scale / 3.0F);

            brandLogoView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = brandLogoView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            brandLogoView.setLayoutParams(layoutParams);
            ImageLoader.display(activity, brandLogoView, currentChannel.brand_logo.url, ImageLoader.getWatermarkOptions());

            watermarkStatusView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams statusParams = watermarkStatusView.getLayoutParams();
            statusParams.width = width;
            statusParams.height = height;
            watermarkStatusView.setLayoutParams(statusParams);
            ImageLoader.display(activity, watermarkStatusView, currentChannel.brand_logo.url, ImageLoader.getWatermarkOptions());
        } else {
            hideWatermark();
        }
    }

    /**
     * Clears the filler record first so the next play call restarts, drops any deferred start,
     * pauses and resets the video view, and lets the screen turn off.
     */
    private void stopVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lastFillerLoop = false;
        lastPlayedUrl = null;
        pendingStart = null;
        if (videoView != null) {
            videoView.pause();
            videoView.reset();
        }
        disableKeepScreenOn();
    }

    /**
     * Stops the work tied to waiting: watermark, countdown, retry loop (its flag and queued
     * callbacks) and the voice check. The live end timer is left running.
     */
    private void resetLiveState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideWatermark();
        countDownView.cancel();
        countDownView.setVisibility(View.GONE);
        continuePending = false;
        cancelRetry();
        voicePlayer.stop();
    }

    /**
     * Home team name from the params model, null when the activity, model or team is missing.
     */
    private String getHomeTeamName() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16380, new Class[0], String.class);
        if (pr.isSupported) {
            return (String) pr.result;
        }
        if (detailActivity != null && detailActivity.getParamsModel() != null && detailActivity.getParamsModel().getLeftTeam() != null) {
            return detailActivity.getParamsModel().getLeftTeam().getName();
        }
        return null;
    }

    private void unregisterSpeechListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (playStateListener != null) {
            LiveSpeechHelper.getInstance().removeListener(playStateListener);
        }
    }

    /**
     * Params for play success and failure events: match title, detail URL and the controller's
     * current video URL.
     */
    private StatisticsParams getPlayStatisticsParams() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16401, new Class[0], StatisticsParams.class);
        if (pr.isSupported) {
            return (StatisticsParams) pr.result;
        }
        StatisticsParams statisticsParams = new StatisticsParams();
        statisticsParams.setTitle(matchTitle);
        DetailParamsModel detailParams = ManagerLocator.findDetailParams(detailActivity);
        if (detailParams != null) {
            statisticsParams.setUrl(detailParams.getDetailParamUrl());
        }
        if (shortController != null) {
            statisticsParams.setChannel_url(shortController.getVideoUrl());
        }
        return statisticsParams;
    }

    /**
     * Sets the single picture-in-picture button to play; needs pipBuilder from
     * enterPictureInPicture.
     */
    private void setPipPlayAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updatePipAction(R.drawable.video_ic_windowstart_nor, "", CONTROL_PLAY, REQUEST_PLAY);
    }

    /**
     * Params for the rate events: detail URL and the page type derived from it.
     */
    @NonNull
    private StatisticsParams getRateStatisticsParams() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16322, new Class[0], StatisticsParams.class);
        if (pr.isSupported) {
            return (StatisticsParams) pr.result;
        }
        StatisticsParams params = new StatisticsParams();
        params.url = detailActivity.getDetailUrl2();
        params.type = EntityFieldResolver.getPageType(detailActivity.getDetailUrl2());
        return params;
    }

    /**
     * Sets the single picture-in-picture button to pause; needs pipBuilder from
     * enterPictureInPicture.
     */
    private void setPipPauseAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updatePipAction(R.drawable.video_ic_windowpause_nor, "", CONTROL_PAUSE, REQUEST_PAUSE);
    }

    /**
     * Visiting team name from the params model, null when the activity, model or team is missing.
     */
    private String getVisitTeamName() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16381, new Class[0], String.class);
        if (pr.isSupported) {
            return (String) pr.result;
        }
        if (detailActivity != null && detailActivity.getParamsModel() != null && detailActivity.getParamsModel().getRightTeam() != null) {
            return detailActivity.getParamsModel().getRightTeam().getName();
        }
        return null;
    }

    /**
     * Params for small window events: detail URL, match id, match type and both team names, any of
     * which may be null.
     */
    private StatisticsParams getSmallWindowStatisticsParams() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16350, new Class[0], StatisticsParams.class);
        if (pr.isSupported) {
            return (StatisticsParams) pr.result;
        }
        return new StatisticsParams().setUrl(getDetailUrl()).setMatchId(getMatchId()).setType(getMatchType()).setHome_team(getHomeTeamName()).setVisit_team(getVisitTeamName());
    }

    /**
     * Channel start time in seconds from ChannelTimes.
     */
    private long getStartTime() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16365, new Class[0], Long.TYPE);
        if (pr.isSupported) {
            return (long) pr.result;
        }
        return ChannelTimes.getStartTime(currentChannel);
    }

    /**
     * Builds fresh params on each call, so callers may change them; the video source reflects full
     * screen or portrait at the moment of the call.
     */
    @NonNull
    private StatisticsParams getVideoStatisticsParams() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16321, new Class[0], StatisticsParams.class);
        if (pr.isSupported) {
            return (StatisticsParams) pr.result;
        }
        StatisticsParams params = new StatisticsParams();
        params.matchid = detailActivity.getMatchId();
        params.home_team = detailActivity.getHostName();
        params.visit_team = detailActivity.getVisitName();
        params.url = detailActivity.getDetailUrl2();
        params.type = EntityFieldResolver.getPageType(detailActivity.getDetailUrl2());
        if (shortController != null) {
            params.setVideoSource(shortController.isFullScreen() ? "全屏" : "竖屏");
        }
        return params;
    }

    /**
     * Match type from the params model, null without one.
     */
    private String getMatchType() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16379, new Class[0], String.class);
        if (pr.isSupported) {
            return (String) pr.result;
        }
        if (detailActivity != null && detailActivity.getParamsModel() != null) {
            return detailActivity.getParamsModel().getType();
        }
        return null;
    }

    /**
     * Detail URL from the activity's detail param, null without one.
     */
    private String getDetailUrl() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16378, new Class[0], String.class);
        if (pr.isSupported) {
            return (String) pr.result;
        }
        if (detailActivity != null && detailActivity.getDetailParam() != null) {
            return detailActivity.getDetailParam().getDetailUrl();
        }
        return null;
    }

    /**
     * Opens the system picture-in-picture settings for this package when some activity can handle
     * the intent; failures are printed and ignored.
     */
    private void openPipSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS",
                    Uri.fromParts("package", detailActivity.getPackageName(), null));
            if (intent.resolveActivity(detailActivity.getPackageManager()) != null) {
                detailActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShareClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16426, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports the share click with the current video params.
        StatisticsReporter.trackShareClick("视频直播播放器", getVideoStatisticsParams());
    }

    @Override
    public View getLayout() {
        return rootLayout;
    }

    /**
     * Releases what the constructor and playback set up: retry and end timers, score board
     * polling, background playback, the player, both receivers, the animators, the status call,
     * the EventBus subscription and the speech listener. The network receiver's unregister is
     * wrapped since unregisterReceiver throws for a receiver that is not registered.
     */
    @Override
    public void onActivityDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onActivityDestroy();
        resetLiveState();
        danmuHelper.release();
        if (playbackController != null) {
            playbackController.releasePlayback();
            playbackController.detach();
        }
        if (shortController != null) {
            shortController.pause();
            shortController.stopVideo();
            shortController.release();
        }
        try {
            detailActivity.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
        if (showAnim != null) {
            showAnim.cancel();
            // Dropping the animators makes isDefinitionAnimIdle false, so later clicks cannot
            // start them.
            showAnim = null;
        }
        if (hideAnim != null) {
            hideAnim.cancel();
            hideAnim = null;
        }
        cancelEndTimer();
        countDownView.cancel();
        cancelStatusCall();
        if (mediaControlReceiver != null && activity != null) {
            activity.unregisterReceiver(mediaControlReceiver);
            mediaControlReceiver = null;
        }
        EventBus.getDefault().unregister(this);
        unregisterSpeechListener();
    }

    /**
     * Dispatches by view id: back leaves full screen or calls definitionListener.onRetry, share
     * calls onDismiss, pick-up collapses the live header, play and retry take STATE_RETRY, signal
     * source calls onReset, and tapping a definition backdrop closes its panel (the full screen
     * one only when no slide runs) and reports a switch without a change.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16389, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_top_back) {
            if (shortController != null && shortController.isFullScreen()) {
                shortController.exitFullScreen();
            } else if (definitionListener != null) {
                definitionListener.onRetry();
            }
        } else if (id == R.id.iv_top_share) {
            if (definitionListener != null) {
                definitionListener.onDismiss();
            }
        } else if (id == R.id.iv_pick_up) {
            packUp();
        } else if (id == R.id.iv_play || id == R.id.tv_retry) {
            handleLiveState(STATE_RETRY);
        } else if (id == R.id.iv_signal_source) {
            if (definitionListener != null) {
                definitionListener.onReset();
            }
        } else if (id == R.id.cl_definition) {
            definitionLayout.setVisibility(View.GONE);
            statisticsReporter.reportClaritySwitch(getDefinitionStatisticsParams(), false);
        } else if (id == R.id.cl_definition_full && isDefinitionAnimIdle()) {
            hideAnim.start();
            statisticsReporter.reportClaritySwitch(getDefinitionStatisticsParams(), false);
        }
    }

    /**
     * EventBus event delivered on the main thread; shows or hides live danmaku on the controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanmuFragmentSwitch(DanmuFragmentSwitchEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16417, new Class[]{DanmuFragmentSwitchEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null) {
            shortController.setDanmakuVisibleForLive(event.isShow);
        }
    }

    /**
     * Reports the error code pair and returns false, so the player's own error handling still
     * runs.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        PatchProxyResult pr = PatchProxy.proxy(new Object[]{iMediaPlayer, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 16399, new Class[]{IMediaPlayer.class, int.class, int.class}, Boolean.TYPE);
        if (pr.isSupported) {
            return (boolean) pr.result;
        }
        reportPlayError(what, extra);
        return false;
    }

    @Override
    public void onRateIconClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams statisticsParams = getRateStatisticsParams();
        statisticsParams.setVideoSource("视频直播播放器");
        StatisticsReporter.trackRateClick(statisticsParams);
    }

    /**
     * The field is cleared only when a call is cancelled here, so a finished call stays referenced
     * until the next request.
     */
    private void cancelStatusCall() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (statusCall != null && !statusCall.isCanceled()) {
            statusCall.cancel();
            statusCall = null;
        }
    }

    private void cancelEndTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        timerHandler.removeCallbacksAndMessages(null);
    }

    private void cancelRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns true when a backup attempt is allowed: not already on backup, backupUrl non-empty
     * and a connection present. The switch itself, marking usingBackup and asking
     * definitionListener to reload with backup options, happens only when a listener is set. A
     * true result makes callers skip the failure screen.
     */
    private boolean switchToBackup() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16419, new Class[0], Boolean.TYPE);
        if (pr.isSupported) {
            return (boolean) pr.result;
        }
        if (!usingBackup && !TextUtils.isEmpty(backupUrl) && NetworkUtils2.isConnected(App.getContext())) {
            if (definitionListener != null) {
                usingBackup = true;
                playOptions = new PlayOptions(true, true, false);
                definitionListener.onDefinitionChanged(false, channelIndex, 1);
            }
            return true;
        }
        return false;
    }

    /**
     * Full screen is left first by clicking the full screen button, and picture-in-picture starts
     * 600 ms later.
     */
    private void enterSmallWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null && shortController.isFullScreen()) {
            shortController.ivFullScreen.performClick();
            shortController.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16457, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    enterPictureInPicture();
                }
            }, 600L);
        } else {
            enterPictureInPicture();
        }
    }

    private void packUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        detailActivity.setLiveExpanded(false);
    }

    /**
     * Needs API 26 and an activity. Builds the parameters from the header's size, tells the
     * controller and activity, enters picture-in-picture, sets the button to match the play state
     * and registers the button receiver once.
     */
    private void enterPictureInPicture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && detailActivity != null) {
            int width = getLayout().getWidth();
            int height = getLayout().getHeight();
            // Picture-in-picture accepts ratios from 1:2.39 to 2.39:1, and 0.41841 is 1/2.39.
            // Example: a 1080 by 608 header gives 1.78 and is used as is; a 400 by 1000 header
            // gives 0.4 and takes the 1080:607 fallback.
            double ratio = width * 1.0F / height;
            // Fall back to 16:9 when the ratio is outside the range picture-in-picture accepts
            if (ratio < 0.41841 || ratio > 2.39) {
                width = 1080;
                height = 607;
            }
            Rational rational = new Rational(width, height);
            (pipBuilder = new PictureInPictureParams.Builder()).setAspectRatio(rational).build();
            // From API 30 the visible rectangle of the header is given as the source hint for the
            // transition.
            if (Build.VERSION.SDK_INT > 29) {
                Rect rect = new Rect();
                getLayout().getGlobalVisibleRect(rect);
                pipBuilder.setSourceRectHint(rect);
            }
            if (shortController != null) {
                shortController.setPictureInPicture(true);
            }
            detailActivity.onEnterPip();
            detailActivity.enterPictureInPictureMode(pipBuilder.build());
            ShortVideoController controller = getShortVideoController();
            controller.hideController();
            if (controller.isPlaying()) {
                setPipPauseAction();
            } else {
                setPipPlayAction();
            }
            // The receiver is made and registered once and reads CONTROL_PLAY or CONTROL_PAUSE
            // from the button intents. Play is ignored offline or after the live end; both actions
            // hide the controls, flip the button and report the click.
            if (mediaControlReceiver == null) {
                mediaControlReceiver = new BroadcastReceiver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 16458, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (intent != null && ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
                            int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
                            if (controlType == CONTROL_PLAY) {
                                if (NetworkUtils2.isConnected(detailActivity) && !isLiveEnded()) {
                                    controller.startVideo();
                                    controller.cancelErrorTip();
                                    controller.hideController();
                                    setPipPauseAction();
                                    Analytics.trackClick("小窗播放", "点击播放", getSmallWindowStatisticsParams());
                                }
                            } else if (controlType == CONTROL_PAUSE) {
                                controller.pause();
                                controller.hideController();
                                setPipPlayAction();
                                Analytics.trackClick("小窗播放", "点击暂停", getSmallWindowStatisticsParams());
                            }
                        }
                    }
                };
                activity.registerReceiver(mediaControlReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
            }
        }
    }

    /**
     * Countdown length in seconds for the not-started screen, from ChannelTimes.
     */
    private long getCountdownTime() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16360, new Class[0], Long.TYPE);
        if (pr.isSupported) {
            return (long) pr.result;
        }
        return ChannelTimes.getCountdownTime(currentChannel);
    }

    /**
     * URL liveChannel is meant to play now. Without a url_list it is url, or backup_url when on
     * backup and set; with a list it is the entry at definitionIndex, its backup_url when on
     * backup and set, or an empty string when the index is out of range. Example: two entries,
     * index 1, on backup and entry 1 without backup_url gives entry 1's url.
     */
    private String getCurrentPlayUrl() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16423, new Class[0], String.class);
        if (pr.isSupported) {
            return (String) pr.result;
        }
        if (liveChannel != null) {
            List<Channel.VideoDefinition> urlList = liveChannel.url_list;
            if (CollectionUtils.isEmpty(urlList)) {
                if (usingBackup) {
                    return TextUtils.isEmpty(liveChannel.backup_url) ? liveChannel.url : liveChannel.backup_url;
                }
                return liveChannel.url;
            }
            Channel.VideoDefinition definition = getDefinitionAt(urlList, definitionIndex);
            if (definition == null) {
                return "";
            }
            if (usingBackup) {
                return TextUtils.isEmpty(definition.backup_url) ? definition.url : definition.backup_url;
            }
            return definition.url;
        }
        return "";
    }

    /**
     * Params for definition events; content carries the current definition text.
     */
    @NonNull
    private StatisticsParams getDefinitionStatisticsParams() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16396, new Class[0], StatisticsParams.class);
        if (pr.isSupported) {
            return (StatisticsParams) pr.result;
        }
        StatisticsParams params = new StatisticsParams();
        params.matchid = detailActivity.getMatchId();
        params.url = detailActivity.getDetailUrl2();
        params.content = definitionText;
        params.type = EntityFieldResolver.getPageType(detailActivity.getDetailUrl2());
        return params;
    }

    /**
     * Builds the match title for background playback. Example: league L, host A, visitor B gives
     * "L A VS B"; with no league it is "A VS B".
     */
    private String getMatchTitleText() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16375, new Class[0], String.class);
        if (pr.isSupported) {
            return (String) pr.result;
        }
        if (detailActivity == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(detailActivity.getSaiKuangLeague())) {
            builder.append(detailActivity.getSaiKuangLeague());
            builder.append(" ");
        }
        return builder.append(detailActivity.getHostName()).append(" VS ").append(detailActivity.getVisitName()).toString();
    }

    /**
     * The definition button shows only when asked for and canShowDefinition holds.
     */
    private void setDefinitionVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16309, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null) {
            shortController.setDefinitionVisibility(visible && canShowDefinition());
        }
    }

    /**
     * Override end time from updateLiveItem when positive, else the channel's end time.
     */
    private long getEndTime() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16366, new Class[0], Long.TYPE);
        if (pr.isSupported) {
            return (long) pr.result;
        }
        if (endTimeOverride > 0L) {
            return endTimeOverride;
        }
        return ChannelTimes.getEndTime(currentChannel);
    }

    /**
     * Shown only when asked for, enabled in config and the live controller state is not 3.
     */
    private void setSignalSourceVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16330, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        signalSourceView.setVisibility(!visible || !config.isSignalSourceEnabled() || isLiveStateLocked() ? View.GONE : View.VISIBLE);
    }

    /**
     * Server text from the last status response, else MSG_ENDED.
     */
    private String getEndedText() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16357, new Class[0], String.class);
        if (pr.isSupported) {
            return (String) pr.result;
        }
        if (TextUtils.isEmpty(liveStatusText)) {
            return MSG_ENDED;
        }
        return liveStatusText;
    }

    private void setSmallWindowVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16329, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null) {
            shortController.setSmallWindowVisibility(visible);
        }
    }

    /**
     * Server text from the last status response, else MSG_LOAD_FAILED.
     */
    private String getFailedText() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16356, new Class[0], String.class);
        if (pr.isSupported) {
            return (String) pr.result;
        }
        if (TextUtils.isEmpty(liveStatusText)) {
            return MSG_LOAD_FAILED;
        }
        return liveStatusText;
    }

    /**
     * Starts the retry loop. Each run, while continuePending holds, checks the times again: still
     * waiting reposts itself through scheduleRetry, ready resets the state and plays playUrl.
     * scheduled goes to checkLiveStart: false, after a failure, goes straight to the voice check;
     * true, while waiting for the start, compares start times first.
     */
    private void startRetry(boolean scheduled) {
        if (PatchProxy.proxy(new Object[]{new Byte(scheduled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16364, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        continuePending = true;
        retryRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16444, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (continuePending) {
                    checkLiveStart(scheduled, new WaitCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onStillWaiting() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16445, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            scheduleRetry();
                        }

                        @Override
                        public void onReady() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16446, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            resetLiveState();
                            startPlay(playUrl, false);
                        }
                    });
                } else {
                    cancelRetry();
                }
            }
        };
        scheduleRetry();
    }

    /**
     * Lets the host ask for the backup URL; nothing happens when switchToBackup's conditions fail.
     */
    public void onRequestBackup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switchToBackup();
    }

    @Override
    public void onDefinitionClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showDefinitionPanel();
    }

    /**
     * Clears the controller's error tip and shows the player area again.
     */
    public void onReplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null) {
            shortController.cancelErrorTip();
        }
        showPlayer();
    }

    @Override
    public void onRateDialogShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams statisticsParams = getRateStatisticsParams();
        statisticsParams.setVideoSource("视频直播播放器");
        StatisticsReporter.trackRatePanelShow(statisticsParams);
    }

    /**
     * Pauses the controller without recording wasPlaying or stopping retries, unlike pausePlay.
     */
    public void onStopPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null) {
            shortController.pause();
        }
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public PlayOptions getPlayOptions() {
        return playOptions;
    }

    public ShortVideoController getShortVideoController() {
        return shortController;
    }

    public int getDefinitionIndex() {
        return definitionIndex;
    }

    public Channel getLiveChannel() {
        return liveChannel;
    }

    /**
     * The live counts as started when the channel start time, or failing that a non-zero override
     * start, lies at or before server time.
     */
    public boolean isLiveStarted() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16425, new Class[0], Boolean.TYPE);
        if (pr.isSupported) {
            return (boolean) pr.result;
        }
        if (getStartTime() * 1000L <= ConfigManager.getServerTime()) {
            return true;
        }
        long overrideStart = startTimeOverride;
        return overrideStart != 0L && overrideStart * 1000L <= ConfigManager.getServerTime();
    }

    /**
     * Records whether the player was running, pauses it, and removes queued retries; resumePlay
     * restores both.
     */
    public void pausePlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null) {
            wasPlaying = shortController.isPlaying();
            if (wasPlaying) {
                shortController.pause();
            }
        }
        cancelRetry();
    }

    /**
     * Resume order: an ended live shows the ended screen and drops a deferred switch; a deferred
     * filler switch runs next; otherwise a player that was running restarts, with a toast off
     * Wi-Fi. scheduleRetry at the end reposts a retry loop that pausePlay removed.
     */
    public void resumePlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // resumePending is consumed here; deferredSwitch is honoured only when it was set.
        boolean isPendingResume = resumePending;
        resumePending = false;
        long endTime = getEndTime();
        if (endTime > 0L && ConfigManager.getServerTime() > endTime * 1000L) {
            deferredSwitch = false;
            showLiveEnded();
            return;
        }
        if (isPendingResume && deferredSwitch) {
            deferredSwitch = false;
            startFiller();
            return;
        }
        if (wasPlaying && shortController != null && !shortController.isError() && !shortController.isCompleted()) {
            if (!NetworkUtils2.isWifi(activity)) {
                ToastUtils.show(activity, "正在使用流量播放视频");
            }
            wasPlaying = false;
            shortController.startPlayback(false);
        }
        if (shortController != null) {
            shortController.onResumePlay();
        }
        scheduleRetry();
    }

    /**
     * Opens the discuss popup only with detail params and a non-empty discuss key. It starts with
     * the saved draft, knows whether the player is full screen, and on lottery pages is tied to a
     * personal room named after the screen view's tab.
     */
    public void showDiscussInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailParamsModel model = ManagerLocator.findDetailParams(detailActivity);
        if (model == null) {
            return;
        }
        String discussKey = model.getDetailParam().getDiscussKey();
        if (TextUtils.isEmpty(discussKey)) {
            return;
        }
        if (detailActivity != null) {
            discussInput = new DiscussInputPopup(detailActivity, discussContent, shortController != null && shortController.isFullScreen(), ConfigManager.getConfig().getComment().svideo_input_tip.detail, "短视频内页");
            discussInput.setDiscussInfo(discussKey, null, model.getDetailObject().rooms);
            DetailParam detailParam = model.getDetailParam();
            DetailScreenView controller = ManagerLocator.findScreenView(detailActivity);
            if (detailParam != null && detailParam.isLotteryType() && controller != null) {
                discussInput.setPersonalRoom(new PersonalRoom(PersonalRoom.TYPE_LIVE_LOTTERY, controller.getTabName()));
            }
            discussInput.setDiscussListener(discussListener);
            discussInput.showInline(shortController);
        }
    }

    public boolean isWasPlaying() {
        return wasPlaying;
    }

    /**
     * Lets the screen turn off; stopVideo calls it.
     */
    public void disableKeepScreenOn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null) {
            shortController.setKeepScreenOn(false);
        }
    }

    /**
     * Keeps the screen on during playback; play calls it before starting.
     */
    public void enableKeepScreenOn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null) {
            shortController.setKeepScreenOn(true);
        }
    }

    /**
     * Going to the background either pauses through pausePlay or hands the stream to
     * playbackController. The hand-off needs background autoplay on, a playbackController and a
     * current videoItemInfo, and is skipped while the app still has activities unless the splash
     * screen is paused. The live discuss danmu hides in both cases.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isForeground = false;
        boolean notInAppBackground = ForegroundTracker.getInstance().hasActivities();
        boolean isSplashPaused = SplashVisibilityTracker.getInstance().isPaused();
        if (!PlaybackController.isAutoPlayInBackground() || (notInAppBackground && !isSplashPaused) || playbackController == null || videoItemInfo == null) {
            pausePlay();
        } else {
            playbackPending = true;
            // The background player takes the current URL and mirrors the header: resumed when it
            // is playing, paused otherwise.
            playbackController.playVideo(videoItemInfo.url, getMatchId(), getMatchTitleText(), getDetailUrl());
            if (shortController.isPlaying()) {
                playbackController.resumePlayback();
            } else {
                playbackController.pausePlayback();
            }
        }
        if (discussDanmuController != null) {
            discussDanmuController.hide();
        }
    }

    /**
     * Reports the danmu input click and opens the discuss popup.
     */
    @Override
    public void onSendDanmakuClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statisticsReporter.reportDanmuInputClick(getVideoStatisticsParams());
        showDiscussInput();
    }

    /**
     * With the live already started, onReady plays the live stream; otherwise the filler clip, or
     * the not-started screen when there is none, plays while a scheduled retry loop waits for the
     * start.
     */
    private void playFiller(String fillerUrl) {
        if (PatchProxy.proxy(new Object[]{fillerUrl}, this, changeQuickRedirect, false, 16344, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        checkLiveStart(true, new WaitCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStillWaiting() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16437, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                playFillerUrl(fillerUrl);
                startRetry(true);
            }

            @Override
            public void onReady() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16438, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                resetLiveState();
                startPlay(playUrl, false);
            }
        });
    }

    /**
     * A 10dp top margin in full screen, none in portrait.
     */
    private void updateActionBarMargin(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16301, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (actionBarLayout != null && shortController != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) actionBarLayout.getLayoutParams();
            params.topMargin = show ? ScreenUtils2.dip2px(App.getContext(), 10) : 0;
            actionBarLayout.setLayoutParams(params);
        }
    }

    /**
     * Full screen left margin is the status bar height plus 60dp, portrait is 45dp. Example: a 72
     * px status bar at density 3 gives 72 + 180 = 252 px.
     */
    private void updateTitleMargin(boolean fullscreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(fullscreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16308, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        layoutParams.leftMargin = fullscreen ? (baseWidth + ScreenUtils2.dip2px(App.getContext(), 60)) : ScreenUtils2.dip2px(App.getContext(), 45);
        titleLayout.setLayoutParams(layoutParams);
    }

    /**
     * The widget shows only when bindScoreFun found it visible and the caller asks for it.
     */
    public void setScoreFunVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16332, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (scoreFunVisible && visible) {
            scoreFunView.setVisibility(View.VISIBLE);
        } else {
            scoreFunView.setVisibility(View.GONE);
        }
    }

    /**
     * The overlay is hidden on every change, and the controller is told whether the page is in
     * front.
     */
    @Override
    public void onHiddenChanged(boolean hide) {
        if (PatchProxy.proxy(new Object[]{new Byte(hide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16374, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hide);
        overlayView.setVisibility(View.GONE);
        if (shortController != null) {
            if (hide) {
                shortController.setFront(false);
            } else {
                shortController.setFront(true);
            }
        }
    }

    /**
     * Entering records the start time and listens for speech. Leaving tells a closed window
     * (activity only CREATED) from a return to the page: a close ends the task, a return restores
     * the controls. Both leaving paths report the watch duration and drop the speech listener.
     */
    public void onPictureInPictureModeChanged(boolean status) {
        if (PatchProxy.proxy(new Object[]{new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16414, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null) {
            shortController.setPictureInPicture(status);
        }
        if (detailActivity == null) {
            return;
        }
        // Set on every change so the full screen change that goes with it is not reported.
        smallWindowOpened = true;
        Lifecycle.State currentState = detailActivity.getLifecycle().getCurrentState();
        if (!status) {
            // CREATED means the small window itself was closed, not expanded back
            if (currentState == Lifecycle.State.CREATED) {
                detailActivity.setAutoEnterPip(false);
                detailActivity.finishAndRemoveTask();
                Analytics.trackClick("小窗播放", "点击关闭", getSmallWindowStatisticsParams());
            } else {
                Analytics.trackClick("小窗播放", "点击返回内页", getSmallWindowStatisticsParams());
                shortController.hideLoading();
                shortController.showControllerWithBar();
                onPlayerPlaying();
            }
            unregisterSpeechListener();
            Analytics.trackPage("小窗播放", "退出页面", getSmallWindowStatisticsParams().setDuration(Analytics.getDuration(watchStartTime, System.currentTimeMillis())));
        } else {
            watchStartTime = System.currentTimeMillis();
            registerSpeechListener();
        }
    }

    /**
     * Forwards the flag to ScreenUtils2.setFullScreen for the detail activity; nothing happens
     * without one.
     */
    public void setSystemBarVisible(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16320, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detailActivity == null) {
            return;
        }
        ScreenUtils2.setFullScreen(hasFocus, detailActivity);
    }

    public void setResumePending(boolean stopPoll) {
        resumePending = stopPoll;
    }

    /**
     * updateScoreView decides whether the widget has content; that visibility is kept in
     * scoreFunVisible so later show requests cannot reveal an empty widget.
     */
    private void bindScoreFun(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 16331, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detailActivity != null && detailObject != null) {
            detailActivity.updateScoreView(detailObject, scoreFunView, false, true);
            scoreFunVisible = scoreFunView.getVisibility() == View.VISIBLE;
            setScoreFunVisible(scoreFunVisible);
        }
    }

    /**
     * Looks at the first video_list entry whose channel_id matches liveChannel. With a url_list,
     * the entry at definitionIndex is compared with getCurrentPlayUrl; a new URL replaces the list
     * and requests a reload off backup. Without a list, a new single url becomes both url and
     * backup_url and the reload runs on backup. Matching URLs, a missing entry or no matching
     * channel change nothing.
     */
    private void updateChannelUrls(LiveItem liveItem) {
        if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 16420, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (liveItem == null || liveChannel == null) {
            return;
        }
        List<LiveItemVideoListBean> videoList = liveItem.video_list;
        if (CollectionUtils.isEmpty(videoList)) {
            return;
        }
        for (LiveItemVideoListBean zips : videoList) {
            if (!TextUtils.equals(zips.channel_id, liveChannel.channel_id)) {
                continue;
            }
            List<Channel.VideoDefinition> urlList = zips.url_list;
            if (!CollectionUtils.isEmpty(urlList)) {
                Channel.VideoDefinition definition = getDefinitionAt(urlList, definitionIndex);
                if (definition == null || TextUtils.equals(definition.url, getCurrentPlayUrl())) {
                    return;
                }
                liveChannel.url_list = urlList;
                if (definitionListener != null) {
                    usingBackup = false;
                    playOptions = new PlayOptions(usingBackup, false, false);
                    definitionListener.onDefinitionChanged(false, channelIndex, 1);
                }
            } else if (!TextUtils.isEmpty(zips.url) && !TextUtils.equals(zips.url, getCurrentPlayUrl())) {
                if (liveChannel != null) {
                    liveChannel.backup_url = liveChannel.url = zips.url;
                    liveChannel.url_list = zips.url_list;
                    if (definitionListener != null) {
                        usingBackup = true;
                        playOptions = new PlayOptions(true, false, false);
                        definitionListener.onDefinitionChanged(false, channelIndex, 1);
                    }
                }
            }
            return;
        }
    }

    /**
     * Reports a pause click when the flag is true and a play click otherwise.
     */
    @Override
    public void onPlayClick(boolean barrageSwitch) {
        if (PatchProxy.proxy(new Object[]{new Byte(barrageSwitch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16347, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (barrageSwitch) {
            statisticsReporter.reportPauseClick(getVideoStatisticsParams());
        } else {
            statisticsReporter.reportPlayClick(getVideoStatisticsParams());
        }
    }

    /**
     * Hides the title for empty text and sets the text only when it differs from what is shown.
     */
    public void setMessageTitle(String matchTheme) {
        if (PatchProxy.proxy(new Object[]{matchTheme}, this, changeQuickRedirect, false, 16382, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(matchTheme)) {
            messageTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(matchTheme, messageTitle.getText().toString())) {
                messageTitle.setText(matchTheme);
            }
        } else {
            messageTitle.setVisibility(View.GONE);
        }
    }

    public void setSmallWindowEnabled(boolean enabled) {
        this.smallWindowEnabled = enabled;
    }

    /**
     * When the stream was handed to background playback and LiveVideoPlayHelper is still active,
     * that background playback is released instead of resuming here; otherwise resumePlay runs.
     * playbackPending is cleared in both cases.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        isForeground = true;
        if (PlaybackController.isAutoPlayInBackground() && playbackPending && playbackController != null && LiveVideoPlayHelper.getInstance().isActive()) {
            playbackController.releasePlayback();
        } else {
            resumePlay();
        }
        playbackPending = false;
    }

    /**
     * Reports the click and asks the host controller to refresh.
     */
    public void onMoreClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statisticsReporter.reportMoreClick(getVideoStatisticsParams());
        DetailHostController hostController = ManagerLocator.findHostController(detailActivity);
        if (hostController != null) {
            hostController.refresh();
        }
    }

    /**
     * Needs permission, a usable small window, no picture-in-picture yet and a playing video (a
     * missing controller does not block). The page entry is reported once these hold, but the
     * window opens and true returns only with the auto-enter setting on.
     */
    public boolean tryEnterSmallWindow(String from) {
        PatchProxyResult pr = PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 16413, new Class[]{String.class}, Boolean.TYPE);
        if (pr.isSupported) {
            return (boolean) pr.result;
        }
        if (!hasPictureInPicturePermission() || !canUseSmallWindow() || isInPictureInPicture() || (getShortVideoController() != null && !getShortVideoController().isPlaying())) {
            return false;
        }
        StatisticsParams statisticsParams = getSmallWindowStatisticsParams();
        statisticsParams.setInlet(from);
        Analytics.trackPage("小窗播放", "进入页面", statisticsParams);
        if (autoEnterSmallWindow) {
            enterSmallWindow();
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the controller's video when the page stops; onResume later decides whether to
        // restart.
        super.onStop();
        if (shortController != null) {
            shortController.stopVideo();
        }
    }

    /**
     * Reports the chosen rate tag.
     */
    @Override
    public void onRateChanged(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 16427, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams statisticsParams = getRateStatisticsParams();
        statisticsParams.setName(tag).setVideoSource("视频直播播放器");
        StatisticsReporter.trackRateItemClick(statisticsParams);
    }

    @Override
    public void onPackUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        packUp();
    }

    /**
     * Without permission only the dialog shows. A manual entry also turns the stored auto-enter
     * setting on, so later automatic entries through tryEnterSmallWindow are allowed. The source
     * label reflects full screen or portrait.
     */
    @Override
    public void onSmallWindowClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!hasPictureInPicturePermission()) {
            showPipPermissionDialog();
            return;
        }
        smallWindowOpened = true;
        if (!autoEnterSmallWindow) {
            autoEnterSmallWindow = true;
            LocalStorageProvider.getInstance().putAndCommit("setting_boolean_live_auto_enter_small_window", true);
        }
        StatisticsParams statisticsParams = getSmallWindowStatisticsParams();
        if (shortController != null && shortController.isFullScreen()) {
            statisticsParams.source = "全屏";
        } else {
            statisticsParams.source = "竖屏";
        }
        enterSmallWindow();
        Analytics.trackClick("视频直播播放器", "点击小窗播放", statisticsParams);
        StatisticsParams enterParams = getSmallWindowStatisticsParams();
        enterParams.setInlet("点击小窗播放");
        Analytics.trackPage("小窗播放", "进入页面", enterParams);
    }

    /**
     * Runs the action at once on the calling thread.
     */
    private void runPlay(@NonNull Runnable action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 16342, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        action.run();
    }

    /**
     * Turns a state code into a screen; see the STATE_* codes.
     */
    private void handleLiveState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 16390, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (state == STATE_ENDED) {
            // Ended: full screen is left first and the ended screen follows 500 ms later; without
            // the controller or its full screen button nothing is shown.
            if (shortController != null && shortController.ivFullScreen != null) {
                if (shortController.isFullScreen()) {
                    shortController.ivFullScreen.performClick();
                }
                shortController.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16453, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        showLiveEnded();
                    }
                }, 500L);
            }
        } else if (state == STATE_FAILED) {
            // Failed: a backup attempt takes priority; only without one do the failure screen and
            // an unscheduled retry loop follow.
            if (switchToBackup()) {
                return;
            }
            showLoadFailed();
            startRetry(false);
        } else {
            // Any other code is a retry: stop the waiting work and play the live URL.
            resetLiveState();
            startPlay(playUrl, false);
        }
    }

    /**
     * Starts url as the live stream or as a filler clip. An empty URL or missing controller shows
     * the thumbnail instead.
     */
    public void play(String url, boolean filler) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(filler ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16346, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        pendingStart = null;
        if (shortController == null || TextUtils.isEmpty(url)) {
            showThumbnail();
            return;
        }
        showPlayer();
        // A filler already looping on the same URL keeps playing; this check must come before
        // stopVideo, which clears that record.
        if (filler && lastFillerLoop && TextUtils.equals(lastPlayedUrl, url)) {
            return;
        }
        stopVideo();
        enableKeepScreenOn();
        if (videoView != null) {
            // Only filler clips loop, and only when the channel sets filler_loop.
            boolean loop = filler && currentChannel != null && currentChannel.filler_loop;
            videoView.setLooping(loop);
        }
        videoItemInfo = new VideoItemInfo();
        if (currentChannel != null) {
            videoItemInfo.title = currentChannel.name;
        }
        videoItemInfo.url = url;
        shortController.setVideoInfo(videoItemInfo);
        shortController.setOnMuteClickListener(new ShortVideoController.MuteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMuteChanged(boolean mute) {
                if (PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16440, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mute) {
                    statisticsReporter.reportMuteClick(getVideoStatisticsParams());
                } else {
                    statisticsReporter.reportVolumeOnClick(getVideoStatisticsParams());
                }
            }
        });
        shortController.setEnableStatistics(false);
        // Runs the start at once. When shortController.playUrl accepts the URL, the start is
        // recorded, the live flag is set to the opposite of filler and waiting ends; a refused URL
        // leaves the record cleared by stopVideo.
        new StartAction() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16441, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (shortController.playUrl(url, allowAutoSwitch)) {
                    lastPlayedUrl = url;
                    lastFillerLoop = filler;
                    shortController.setLiveStream(!filler);
                    shortController.setAlwaysNotNeedRemind(false);
                    shortController.startPlayback(true);
                    waiting = false;
                }
            }
        }.run();
        pendingStart = null;
    }

    /**
     * Applies the item's live times, which may re-arm the end timer, then its channel URLs.
     */
    public void updateLiveItem(LiveItem liveItem) {
        if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 16391, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (liveItem == null) {
            return;
        }
        updateLiveTime(liveItem.videolive_start_time, liveItem.videolive_end_time);
        updateChannelUrls(liveItem);
    }

    /**
     * Replaces the back listener set in initVideoView and keeps the controller's own back button
     * hidden.
     */
    public void setBackClickListener(final View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 16336, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null) {
            shortController.setIvBackVisibility(View.INVISIBLE);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(listener);
        }
    }

    /**
     * Moves the live discuss danmu to the given room.
     */
    @Override
    public void onUrlReady(String roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 16405, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (discussDanmuController != null) {
            discussDanmuController.switchMatch(roomId);
        }
    }

    /**
     * Binds the score widget from the detail object.
     */
    public void bindDetail(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 16339, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        bindScoreFun(detailObject);
    }

    public void setLiveChannel(Channel channel) {
        liveChannel = channel;
    }

    /**
     * Main entry when a channel is chosen: stores it, rebuilds the definitions, resolves playUrl,
     * m3u8Url and the status URL, sets the title and clears requesting. sourceType 1 with a
     * started live switches the running player to the new URL; any other call restarts the
     * pre-live path through startFiller and re-arms the end timer. A null channel or stream does
     * nothing.
     */
    public void setChannel(Channel channel, ZhiboStream stream, PasterAdvBean adBean, int index, int sourceType) {
        if (PatchProxy.proxy(new Object[]{channel, stream, adBean, new Integer(index), new Integer(sourceType)}, this, changeQuickRedirect, false, 16340, new Class[]{Channel.class, ZhiboStream.class, PasterAdvBean.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (channel == null || stream == null) {
            return;
        }
        channelIndex = index;
        currentChannel = channel;
        pasterAdv = adBean;
        definitions = channel.url_list;
        backupUrl = channel.backup_url;
        currentStream = stream;
        initDefinitions();
        playUrl = "";
        m3u8Url = currentStream.url;
        try {
            // playUrl falls back in order: decoded stream URL, real URL of the stream URL, real
            // URL of channel.url; a decode exception just moves on to the next step.
            playUrl = UrlUtils.decodeUrl(m3u8Url);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(playUrl) && !TextUtils.isEmpty(currentStream.url)) {
            playUrl = UrlUtils.getRealUrl(currentStream.url);
        }
        if (TextUtils.isEmpty(playUrl)) {
            playUrl = UrlUtils.getRealUrl(channel.url);
        }
        if (TextUtils.isEmpty(m3u8Url)) {
            m3u8Url = channel.url;
        }
        liveStatusUrl = channel.live_status_url;

        DetailParamsModel detailParams = ManagerLocator.findDetailParams(detailActivity);
        if (detailParams != null) {
            matchTitle = detailParams.getDetailObject().match_title;
        }
        titleView.setText(matchTitle);
        requesting = false;

        if (sourceType == 1 && isLiveStarted()) {
            // The switch tip names definitionShortText only when playOptions.muted is set;
            // otherwise the tip is empty.
            boolean showTip = playOptions != null ? playOptions.muted : false;
            playWithTip(playUrl, String.format(showTip ? "已为您切换到%s" : "", definitionShortText));
            return;
        }

        resetLiveState();
        cancelStatusCall();
        shortController.setFrom("综合内页");
        shortController.setMatchId(getMatchId());
        runPlay(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16436, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                startFiller();
            }
        });
        scheduleLiveEnd();
    }

    /**
     * Without a filler clip the not-started screen shows, with a countdown when getCountdownTime
     * is positive (seconds, so 120 runs a 120,000 ms countdown) or the status text otherwise; full
     * screen is left first and the screen follows 100 ms later. With a clip the watermark shows
     * and the clip plays as filler.
     */
    private void playFillerUrl(String fillerUrl) {
        if (PatchProxy.proxy(new Object[]{fillerUrl}, this, changeQuickRedirect, false, 16352, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(fillerUrl)) {
            Runnable runnable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16443, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    leaveLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    thumbnailLayout.setVisibility(View.VISIBLE);
                    showNotStarted();
                    if (getCountdownTime() <= 0L) {
                        guessLiveStatusText.setVisibility(View.VISIBLE);
                    } else {
                        countDownView.setVisibility(View.VISIBLE);
                        countDownView.start(getCountdownTime() * 1000L);
                        guessLiveStatusText.setVisibility(View.GONE);
                    }
                    showBrandLogo();
                    shortController.hideLoading();
                    thumbnailPlayLayout.setVisibility(View.GONE);
                    stopVideo();
                }
            };
            if (shortController != null && shortController.isFullScreen()) {
                shortController.exitFullScreen();
                shortController.postDelayed(runnable, 100L);
            } else {
                runnable.run();
            }
        } else {
            showBrandLogo();
            startPlay(fillerUrl, true);
        }
    }

    /**
     * Sets the index passed to definitionListener on reload requests.
     */
    public void setChannelIndex(int index) {
        channelIndex = index;
    }

    /**
     * Empty string without an activity.
     */
    private String getMatchId() {
        PatchProxyResult pr = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16373, new Class[0], String.class);
        if (pr.isSupported) {
            return (String) pr.result;
        }
        if (detailActivity == null) {
            return "";
        }
        return detailActivity.getMatchId();
    }

    /**
     * Replaces the title with the channel's pre_title text and, when parseScaledPair yields a
     * positive width and height, shows its icon at that size in dp; otherwise the icon hides.
     * Without a pre_title the match title comes back.
     */
    public void setPreTitle(Channel channel) {
        if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 16388, new Class[]{Channel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (channel == null) {
            return;
        }
        boolean hasIcon = true;
        if (channel.pre_title != null) {
            if (!TextUtils.isEmpty(channel.pre_title.title)) {
                titleView.setText(channel.pre_title.title);
            }
            int[] iconSize = ScaledScoreParser.parseScaledPair(channel.pre_title.icon_width, channel.pre_title.icon_height);
            if (iconSize[0] > 0 && iconSize[1] > 0) {
                titleIcon.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = titleIcon.getLayoutParams();
                layoutParams.width = ScreenUtils2.dip2px(titleIcon.getContext(), iconSize[0]);
                layoutParams.height = ScreenUtils2.dip2px(titleIcon.getContext(), iconSize[1]);
                titleIcon.setLayoutParams(layoutParams);
                ImageLoader.displayWithListener(titleIcon.getContext(), titleIcon, channel.pre_title.icon, ImageLoader.getIconOptions(), null, null);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                marginLayoutParams.rightMargin = 0;
                titleView.setLayoutParams(marginLayoutParams);
                titleIcon.setVisibility(View.VISIBLE);
            } else {
                hasIcon = false;
            }
        } else {
            titleView.setText(matchTitle);
            hasIcon = false;
        }
        if (!hasIcon) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            marginLayoutParams.rightMargin = 0;
            titleView.setLayoutParams(marginLayoutParams);
            titleIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the action at once and then drops the stored paster ad.
     */
    private void runAfterPaster(@NonNull Runnable action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 16341, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        action.run();
        pasterAdv = null;
    }

    /**
     * Filler clips play directly; live URLs go through runAfterPaster, which clears pasterAdv
     * after starting.
     */
    public void startPlay(String url, boolean filler) {
        if (PatchProxy.proxy(new Object[]{url, new Byte(filler ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16345, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (filler) {
            play(url, true);
            return;
        }
        runAfterPaster(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16439, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                play(url, false);
            }
        });
    }

    /**
     * Hands the switch to the controller together with the current resumePending flag.
     */
    public void playWithTip(String url, String tip) {
        if (PatchProxy.proxy(new Object[]{url, tip}, this, changeQuickRedirect, false, 16418, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null) {
            shortController.switchPlay(url, tip, resumePending);
        }
    }

    /**
     * Null for an empty list or an index outside 0 to size-1.
     */
    private Channel.VideoDefinition getDefinitionAt(List<Channel.VideoDefinition> definitions, int index) {
        PatchProxyResult pr = PatchProxy.proxy(new Object[]{definitions, new Integer(index)}, this, changeQuickRedirect, false, 16424, new Class[]{List.class, int.class}, Channel.VideoDefinition.class);
        if (pr.isSupported) {
            return (Channel.VideoDefinition) pr.result;
        }
        if (CollectionUtils.isEmpty(definitions)) {
            return null;
        }
        if (index >= 0 && index < definitions.size()) {
            return definitions.get(index);
        }
        return null;
    }

    public void setDefinitionListener(DanmuDefinitionListener definitionListener) {
        this.definitionListener = definitionListener;
    }

    /**
     * Reports the choice, stores the index, closes the panel (sliding out in full screen) and
     * clears backup mode. The reload waits 200 ms in full screen so the slide can run, 0 ms
     * otherwise; definitions marked n_l leave full screen first for a logged-out user, and n_l is
     * passed to the reload.
     */
    @Override
    public void onDefinitionSelected(Channel.VideoDefinition definition, int position, boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{definition, new Integer(position), new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16348, new Class[]{Channel.VideoDefinition.class, int.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams statisticsParams = getDefinitionStatisticsParams();
        statisticsParams.setContent(definition.text);
        statisticsReporter.reportClarityMaskClick(statisticsParams);
        statisticsReporter.reportClaritySwitch(statisticsParams, true);
        definitionIndex = position;
        if (isFullScreen && hideAnim != null) {
            hideAnim.start();
        } else {
            definitionLayout.setVisibility(View.GONE);
        }
        usingBackup = false;
        shortController.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16442, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Leave full screen so the login prompt for this definition can be shown
                if (definition.n_l && !AccountManager.isLogin() && isFullScreen) {
                    shortController.ivFullScreen.performClick();
                }
                if (definitionListener != null) {
                    playOptions = new PlayOptions(usingBackup, false, true);
                    definitionListener.onDefinitionChanged(definition.n_l, channelIndex, 1);
                }
            }
        }, isFullScreen ? 200L : 0L);
    }

    /**
     * Starts a score board request for the live code; a null bean is ignored.
     */
    public void setLiveCode(LiveCodeBean liveCodeBean) {
        if (PatchProxy.proxy(new Object[]{liveCodeBean}, this, changeQuickRedirect, false, 16430, new Class[]{LiveCodeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (danmuHelper != null && liveCodeBean != null) {
            danmuHelper.requestScoreBoard(liveCodeBean.liveCode);
        }
    }

    /**
     * Decides between waiting and playing. An ended live shows the ended screen after leaving full
     * screen and calls neither callback. showImmediately false goes straight to the voice check.
     * Otherwise a passed channel start calls onReady, a passed override start runs the voice
     * check, and anything else calls onStillWaiting. Example: start 60 s ahead and no override
     * gives onStillWaiting.
     */
    private void checkLiveStart(boolean showImmediately, WaitCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Byte(showImmediately ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 16367, new Class[]{boolean.class, WaitCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        long end = getEndTime();
        if (end > 0L && ConfigManager.getServerTime() > end * 1000L) {
            if (shortController.isFullScreen()) {
                shortController.ivFullScreen.performClick();
            }
            showLiveEnded();
            return;
        }
        if (!showImmediately) {
            playVoice(playUrl, callback);
            return;
        }
        if (getStartTime() * 1000L <= ConfigManager.getServerTime()) {
            if (callback != null) {
                callback.onReady();
            }
            return;
        }
        long overrideStart = startTimeOverride;
        if (overrideStart != 0L && overrideStart * 1000L <= ConfigManager.getServerTime()) {
            playVoice(playUrl, callback);
            return;
        }
        if (callback != null) {
            callback.onStillWaiting();
        }
    }

    /**
     * Prepares audioUrl in voicePlayer: success calls onReady, failure onStillWaiting; a null
     * callback is allowed.
     */
    private void playVoice(String audioUrl, WaitCallback callback) {
        if (PatchProxy.proxy(new Object[]{audioUrl, callback}, this, changeQuickRedirect, false, 16368, new Class[]{String.class, WaitCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        voicePlayer.play(audioUrl, new VoicePlayer.PlayListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16451, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onStillWaiting();
                }
            }

            @Override
            public void onPrepared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16452, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onReady();
                }
            }
        });
    }

    /**
     * Positive times replace the overrides; only a changed end time re-arms the end timer, and
     * zero or negative values are ignored.
     */
    private void updateLiveTime(long startTime, long endTime) {
        if (PatchProxy.proxy(new Object[]{new Long(startTime), new Long(endTime)}, this, changeQuickRedirect, false, 16392, new Class[]{long.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        if (startTime > 0L && startTimeOverride != startTime) {
            startTimeOverride = startTime;
        }
        if (endTime > 0L && endTime != endTimeOverride) {
            endTimeOverride = endTime;
            scheduleLiveEnd();
        }
    }

    /**
     * Errors after the end time are not reported; others go out with the codes as text, for
     * example "what = 1 extra = 0".
     */
    private void reportPlayError(int what, int extra) {
        if (PatchProxy.proxy(new Object[]{new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 16400, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        long end = getEndTime();
        if (end > 0L && ConfigManager.getServerTime() > end * 1000L) {
            return;
        }
        StatisticsParams statisticsParams = getPlayStatisticsParams();
        statisticsParams.setContent("what = " + what + " extra = " + extra);
        Analytics.trackEvent("直播播放失败", statisticsParams);
    }

    /**
     * Stores the danmu state and applies it to the live discuss danmu in full screen. A silent
     * switch stops there; a user switch is remembered in barrageOn and reported.
     */
    @Override
    public void onDanmakuSwitch(boolean open, boolean silent) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0), new Byte(silent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16402, new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        danmuVisible = open;
        if (discussDanmuController != null) {
            if (shortController != null && shortController.isFullScreen()) {
                discussDanmuController.setVisible(open);
            }
        }
        if (silent) {
            return;
        }
        barrageOn = open;
        statisticsReporter.reportDanmuToggle(getVideoStatisticsParams(), open);
    }

    /**
     * Replaces the picture-in-picture actions with one button broadcasting ACTION_MEDIA_CONTROL
     * with controlType; pipBuilder must already exist. Below API 26 nothing happens.
     */
    private void updatePipAction(@DrawableRes int resId, String title, int controlType, int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId), title, new Integer(controlType), new Integer(requestCode)}, this, changeQuickRedirect, false, 16412, new Class[]{int.class, String.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        ArrayList<RemoteAction> actions = new ArrayList<>();
        PendingIntent intent = PendingIntent.getBroadcast(
                activity,
                requestCode,
                new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType),
                0);
        Icon icon = Icon.createWithResource(activity, resId);
        actions.add(new RemoteAction(icon, title, title, intent));
        pipBuilder.setActions(actions);
        activity.setPictureInPictureParams(pipBuilder.build());
    }

    /**
     * Passes each polled score board to the controller.
     */
    @Override
    public void onScoreBoardUpdated(ScoreBoardBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 16431, new Class[]{ScoreBoardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (shortController != null) {
            shortController.setScoreBoard(bean);
        }
    }

    /**
     * Like, danmu and comment sends need no action in this header.
     */
    public void onLikeClick() {
    }

    public void onSendDanmu(String content, String color) {
    }

    public void onSendComment(String content, String color, String extra) {
    }

    @Override
    public long getMaxDanmakuTime() {
        return 0L;
    }

    /** Loading state of the header: only the loading layout shows until the player reports. */
    @Override
    public void showLoading3() {
        leaveLayout.setVisibility(View.GONE);
        thumbnailLayout.setVisibility(View.GONE);
        thumbnailStatusLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /** The rate panel closing needs nothing here; the choice came through onRateChanged. */
    @Override
    public void onRateDialogDismiss() {
    }

    /** The header shows the match title of the detail params; score texts have no place here. */
    @Override
    public void reportEvent(String competitionName, String homeName, String awayName) {
    }

    /**
     * Messages are not shown by this header.
     */
    @Override
    public void showMessage(String message, String title) {
    }

    /** The stream state is polled by the player itself; there is nothing to reload here. */
    @Override
    public void refreshData() {
    }

    /**
     * False without a controller.
     */
    public boolean isPlaying() {
        return shortController != null && shortController.isPlaying();
    }

    /** Allows playing on mobile data without asking first. */
    public void setFlowPlayAllowed(boolean allowed) {
        if (shortController != null) {
            shortController.setAlwaysNotNeedRemind(allowed);
        }
    }

    /**
     * Notified whether the channel can start playing yet, used by the countdown logic.
     */
    public interface WaitCallback {
        /**
         * checkLiveStart and playVoice call at most one of these per check: onStillWaiting when
         * the live cannot start yet, onReady when playUrl should start now.
         */
        void onStillWaiting();

        void onReady();
    }

    /**
     * play builds one and runs it at once; pendingStart holds one for the network receiver to run
     * once Wi-Fi connects.
     */
    public interface StartAction {
        void run();
    }
}
