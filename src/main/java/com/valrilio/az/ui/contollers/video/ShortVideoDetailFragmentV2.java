/*
 * Runs one short-video detail page: it plays the video in an embedded player, overlays bullet
 * comments on it, and shows info and comment tabs in a pager under a collapsing app bar.
 * onCreateViewLazy reads the video and detail parameters from the fragment arguments. It then
 * either builds the full player through initViews and initSensor, or, when the detail is already
 * flagged as loaded, builds only an error and retry screen through initViewsAndData. PlayInfoTask
 * resolves the stream address off the main thread and hands it to the controller, and the lazy
 * lifecycle callbacks pause, resume and release that controller. The controller is shared with a
 * cache when seamless play is on, so several steps are skipped in that mode to keep the player
 * alive for the list page. Back-key handling writes the play position and end state into the
 * activity result before finishing.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nordemex.dialog.DialogOnShowAndDismissListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.ShareChannelHelper;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.detail.DetailDataSource3;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.NewsRelationItem;
import com.valrilio.az.entries.share.BaseShareBean;
import com.valrilio.az.entries.share.ShareMiniProgramBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoDurationInfo;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.socialize.Zhibo8SocialSDK;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.impl.SimpleShareListener;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.az.socialize.platform.IPlatform;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.az.ui.adapters.video.VideoDetailIndicatorAdapter;
import com.valrilio.ui.callback.OrientationSensorListener;
import com.valrilio.ui.callback.RotationHandler;
import com.valrilio.az.ui.contollers.common.base.LifeApplication;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailState;
import com.valrilio.az.ui.contollers.detail.DiscussInputPopup;
import com.valrilio.az.ui.contollers.detail.SendDanmukuFragment;
import com.valrilio.az.ui.contollers.detail.TimeRangeProvider;
import com.valrilio.az.ui.contollers.play.DanmakuController;
import com.valrilio.az.ui.contollers.play.IStatisticsPlayStatues;
import com.valrilio.az.ui.contollers.play.ShortVideoController;
import com.valrilio.az.ui.contollers.play.ShortVideoControllerV2;
import com.valrilio.az.ui.contollers.play.VideoPlayerBridge;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.receiver.VolumeChangeObserver;
import com.valrilio.az.ui.views.MyDanmakuView;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.RatioRelativeLayout;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.video.VideoDanmakuBarV2;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements the page contract that the host activity and child tabs call back into. It also acts
 * as the controller's listener for the full-screen share and rate buttons and as its source of
 * play statistics.
 */
public class ShortVideoDetailFragmentV2 extends AbstractShortVideoDetailFragment implements VideoDetailView, ShortVideoControllerV2.TopFullShareClickListener, IStatisticsPlayStatues, ShortVideoController.TopFullRateListener {

    public static final int VIDEO_FROM_LENGTH_LIMIT = 7;
    /**
     * Read in two directions: at startup, a positive value from the list page is passed to
     * controller.setRecordTime, and on back the current position is written under the same key
     * into the activity result.
     */
    public static final String EXTRA_DURATION = "duration";
    public static final String EXTRA_CURRENT_END_ADV = "current_end_adv";
    public static final String EXTRA_CURRENT_END_ADV_DURATION = "current_end_adv_duration";
    /**
     * Read from the launching intent into notRequestStream, and echoed back in the result on back
     * together with EXTRA_CURRENT_PLAY_IS_STREAM.
     */
    public static final String EXTRA_CURRENT_PLAY_NOT_REQUEST_STREAM = "current_play_not_request_stream";
    public static final String EXTRA_CURRENT_PLAY_IS_STREAM = "current_play_is_stream";
    public static final String EXTRA_IS_SHOW_END = "is_show_end";
    public static final String EXTRA_SHOW_COMMENT = "show_comment";
    public static final String EXTRA_INTENT_VIDEO_ID = "intent_video_id";
    public static final String EXTRA_INTENT_CONTINUE_PLAY = "intent_continue_play";

    /**
     * onActivityResult forwards a result to the discuss tab only for this request code combined
     * with result code 101.
     */
    public static final int REQUEST_CODE_BLACK_LIST = 257;
    /**
     * Result code that backClickListener passes to setResult together with the position and
     * end-state extras.
     */
    public static final int RESULTE_CODE = 667;

    public static ChangeQuickRedirect changeQuickRedirect;
    private DetailDataSource3 shareDataLoader;
    /**
     * Loads comments for the current video; its callback spreads them as bullet comments through
     * playerHelper.
     */
    DiscussLoader commentLoader;
    //弹幕帮助类
    private DanmakuController playerHelper;
    private String videoTag;//短视频tag
    private String pageType;
    private String detailUrl;
    private String title;
    private String videoId;
    private String videoStream;
    private String labels;
    private VideoDetailIndicatorAdapter indicatorAdapter;
    private ViewPager viewPager;
    private ShortVideoDetailActivity detailActivity;
    private VideoItemInfo videoItem;
    private DetailParam detailParam;
    private RelativeLayout thumbnailLayout;
    private ImageView thumbnail;
    private RatioImageView thumbnailFront;
    private ImageView thumbnailListImage;
    private ImageView playButton;
    private LinearLayout errorLayout;
    private TextView errorRetryText;
    private RelativeLayout videoViewContainer;
    private RelativeLayout playContainer;
    /**
     * Either a new controller or, in seamless mode, the one taken from ShortVideoControllerCache
     * under the "seamless" key, so it may already be playing when this page opens.
     */
    ShortVideoControllerV2 controller;
    private ZhiboStream zhiboStream;
    private RelativeLayout bottomDirectionView;
    private RatioRelativeLayout ratioVideoContent;
    /**
     * Passed to controller.playUrl. It is cleared when the list page hands over a positive start
     * position, and set back to true when the player is cancelled back to the thumbnail.
     */
    private boolean isFirstPlay = true;
    /**
     * Set only when showCommentInput pauses a full-screen video that was playing, so
     * restoreControllerAfterInput knows to restart playback once input ends.
     */
    private boolean pendingControllerRestore;
    /**
     * Captured in onPauseLazy before pausing; onResumeLazy restarts the video only if it was
     * playing or buffering at that moment.
     */
    private boolean wasPlayingBeforePause = false;
    /**
     * Set to false when a stream resolves while the fragment is not resumed; onResumeLazy then
     * starts playback and sets it back to true.
     */
    private boolean needStart = true;
    private MyDanmakuView danmakuView;
    //加载视频地址
    private PlayInfoTask playInfoTask;
    private DiscussInputPopup replyPopup;
    private DiscussPositionBean discussPosition;
    private Discuss discuss;
    /**
     * Bottom-sheet input used when the player is not full screen; replyPopup is used instead in
     * full screen.
     */
    SendDanmukuFragment sendDanmakuFragment;
    private boolean hasDiscuss;
    /**
     * True when the pager opened on the discuss tab, either by config or because a discuss
     * position was passed in.
     */
    private boolean isDefaultDiscuss;

    private String from = null;

    /**
     * Inflated once and moved between playContainer and the activity's video layout when full
     * screen toggles; a view can have only one parent, so it is always detached before being
     * re-added.
     */
    private View controllerView;

    //重力感应
    private SensorManager sensorManager;
    private Sensor sensor;
    private OrientationSensorListener orientationListener;
    private Handler handler;
    private int screenWidth;
    private int screenHeight;
    ProgressBar progressBar;

    /**
     * Set by the rotation handler just before it requests an orientation, so
     * onConfigurationChanged can label the change as sensor-driven; it is cleared after each
     * configuration change.
     */
    private boolean isOrientationLocked = false;
    /**
     * In-memory copy of the unsent input, mirrored into the danmaku bar, the controller and local
     * storage.
     */
    private String replyDraft;
    private boolean isSeamless = false; // 短视频续播标志位
    private boolean exitedByBack = false; // 标记用户是否通过返回键退出当前短视频
    // 当前播放是否不再请求视频流
    private boolean notRequestStream;
    /**
     * Only ever set to false here, in onShow; while it stays false, dismissing a dialog resumes
     * playback.
     */
    private boolean keepPausedOnDismiss;

    // 获取所有的布局元素
    public void initViewsAndData() {
        if (detailParam != null) {
            detailUrl = detailParam.getDetailUrl();
        }
        thumbnailLayout = (RelativeLayout) findViewById(R.id.rl_thumbnail);
        footerErrorHint = (TextView) findViewById(R.id.tv_fragment_short_video_footer_error_hint);
        // The footer hint and the retry text both reload the detail through the activity rather
        // than through loadVideo, because no player exists on this path.
        footerErrorHint.setVisibility(View.VISIBLE);
        footerErrorHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailActivity.loadDetail(detailUrl);
            }
        });
        playButton = (ImageView) thumbnailLayout.findViewById(R.id.iv_play);
        errorLayout = (LinearLayout) thumbnailLayout.findViewById(R.id.ll_error);
        errorRetryText = (TextView) thumbnailLayout.findViewById(R.id.tv_error_retry);
        errorRetryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailActivity.loadDetail(detailUrl);
            }
        });
        View topLeftView = findViewById(R.id.iv_top_back);
        if(topLeftView != null) {
            topLeftView.setOnClickListener(this);
        }
        // This page starts in the error state, so the play button is hidden until a reload
        // succeeds.
        setErrorVisible(true);
    }

    /**
     * Registers an accelerometer listener whose events reach the RotationHandler. Does nothing if
     * the fragment is not attached to an activity.
     */
    public void initSensor() {
        Activity activity = getActivity();
        if (activity == null)
            return;
        handler = new RotationHandler(activity, new RotationHandler.OrientationListener() {
            @Override
            public void onOrientationChanged(int screenOrientation) {
                // Sensor rotation is applied only while a video is playing and the controller
                // allows orientation changes; otherwise the sensor is ignored.
                if (controller != null && controller.isPlaying() && controller.canChangeOrientation()) {
                    isOrientationLocked = true;
                    detailActivity.setRequestedOrientation(screenOrientation);
                }
            }
        });
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationSensorListener(handler);
        // The same listener is registered again in onFragmentStartLazy and onResumeLazy and
        // unregistered in onPauseLazy.
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Builds the pager, the player views and the controller, wires every listener, then either
     * continues seamless playback or starts loading the stream. It needs videoItem to be non-null,
     * which onCreateViewLazy checks before calling it.
     */
    public void initViews() {

        findViewById(R.id.ll_data).setVisibility(View.VISIBLE);
        ScrollIndicatorView indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        TabIndicatorStyles.applyPrimaryScrollBar(getContext(), indicatorView);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorAdapter = new VideoDetailIndicatorAdapter(getChildFragmentManager());
        indicatorViewPager.setAdapter(indicatorAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // When the config does not request the discuss tab and no discuss position was passed, the
        // page stays on the first tab with swiping disabled; otherwise the pager opens on index 1.
        if (!ConfigManager.getConfig().s_video.detail.isDefaultDiscussFragment() && discussPosition == null) {
            if (detailActivity != null) {
                detailActivity.setSwipeEnabled(false);
            }
        } else {
            //默认打开评论页
            isDefaultDiscuss = true;
            viewPager.setCurrentItem(1);
        }

        // In landscape the screen height is taken as the width, so the width used here does not
        // depend on which way the device is held when the page opens.
        if (ScreenUtils2.isLandscape(getContext())) {
            screenWidth = ScreenUtils2.getScreenHeight();
        } else {
            screenWidth = ScreenUtils2.getScreenWidth();
        }

        // Height for a 16:9 player, using integer division before multiplying; for example a width
        // of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603.
        screenHeight = screenWidth / 16 * 9;
        videoViewContainer = (RelativeLayout) findViewById(R.id.rl_video_view);
        videoViewContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        playContainer = (RelativeLayout) findViewById(R.id.rl_video);
        playContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        controllerView = inflater.inflate(R.layout.item_short_video_view_v4, null, false);
        controllerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        thumbnailListImage = (ImageView) controllerView.findViewById(R.id.iv_thumbnail_list);
        ratioVideoContent = (RatioRelativeLayout)controllerView.findViewById(R.id.rl_video_content);
        RelativeLayout controllerContainer = (RelativeLayout) controllerView.findViewById(R.id.rl_controller_content);
        progressBar = (ProgressBar) controllerView.findViewById(R.id.progress_video);
        // Seamless play reuses the cached controller and its video view. Both are detached from
        // their previous parents first, because addView below would fail on a view that still has
        // a parent.
        if(isSeamless) {
            controller = ShortVideoControllerCache.getInstance().get("seamless");
            videoView = controller.getVideoView();

            ShortVideoControllerCache.detachFromParent(controller);
            ShortVideoControllerCache.detachFromParent(videoView);
        } else {
            videoView = new BDCloudVideoView(getContext());
            controller = new ShortVideoControllerV2(getContext());
            RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(params);
        }
        // The container ratio is taken from the video item; the same value is applied again after
        // prepare and on leaving full screen.
        ratioVideoContent.setRatio(videoItem.video_ratio);
        ratioVideoContent.addView(videoView);
        controllerContainer.addView(controller);
        bottomDirectionView = (RelativeLayout) controllerView.findViewById(R.id.rl_direction);
        RelativeLayout controllerSetting = (RelativeLayout) controllerView.findViewById(R.id.rl_control);

        // The video view must be attached to the controller before the other setters, which
        // configure playback on top of it.
        controller.setVideoView(this.getActivity(), videoView);
        controller.setOnErrorRetry(true); //设置错误重试
        controller.setProgressBar(progressBar);
        controller.setDirectionView(bottomDirectionView);
        //设置自定义控制条
        controller.setSlideControlView(controllerSetting);
        //设置屏幕旋转回调
        controller.setOnScreenChangeListener(onScreenChangeListener);
        //设置点击返回键回调
        controller.setOnClickBackListener(backClickListener);
        //设置显示播放器控件的监听
        controller.setOnShowControllerListener(showControllerListener);
        controller.setType(2);
        controller.setIStatisticsPlayStatues(this);
        controller.setShowTopMore(true);
        controller.setCanShowTopFullShare(true);
        controller.setCanShowTopFullRate(true);
        controller.setOnTopFullShareClickListener(this);
        controller.setOnTopFullRateClickListener(this);
        controller.setLodingBackScreenPortrait();
        controller.setOnAdvPlayCompletedListener(null);
        controller.setOnTopMoreClickListener(new ShortVideoControllerV2.TopMoreClickListener() {
            @Override
            public void onTopMoreClick() {
                if (detailActivity != null) {
                    detailActivity.showMoreDialog();
                }
            }
        });
        controller.setTitle(videoItem.title);
        controller.setOnClickShareListener(shareClickListener);
        controller.setOnCancelListener(screenChangeListener);
        controller.setVideoInfo(videoItem);//设置视频信息
        controller.setFrom(from);
        // Marks plays started from this page with the auto-play source label used in statistics.
        controller.setSource("自动播放");
        playContainer.addView(controllerView);
        // The danmaku bar opens the comment input and toggles bullet comments through the
        // controller without changing the stored default.
        danmakuBar = (VideoDanmakuBarV2) findViewById(R.id.fl_danmabar_v2);
        danmakuBar.setListener(new VideoDanmakuBarV2.OnDanmakuBarListener() {
            @Override
            public void onInputClick() {
                showCommentInput();
            }

            @Override
            public void onDanmakuToggled(boolean isOn) {
                controller.setDanmakuState(isOn, false);
            }
        });
        danmakuView = (MyDanmakuView) controllerView.findViewById(R.id.short_danmaku);
        // Restores a saved draft into the bar before the default hint is applied.
        restoreReplyDraft();
        //初始化hint
        String defaultHint = ConfigManager.getConfig().getComment().svideo_input_tip.detail;
        if(!TextUtils.isEmpty(defaultHint)) {
            danmakuBar.setHint(defaultHint);
        }
        // The danmaku controller listens to both player state and progress, so bullet comments
        // follow seeking and pausing.
        playerHelper = new DanmakuController();
        controller.setOnPlayerStateAndProgressListener(playerHelper);
        controller.setOnDanmakuListener(playerHelper);
        // On prepare it first releases any event queued in DetailState. It then sets a black
        // background behind ads and a transparent one for the video, except for vertical videos
        // without the blur style, which also get black.
        controller.setMediaOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                DetailState.getInstance().dispatchPendingEvent();
                Context context = getContext();
                if (context == null) return;
                final Resources resources = context.getResources();
                if (resources == null) return;

                if (controller.isAdvPlaying()) {
                    controllerView.setBackgroundColor(resources.getColor(R.color.color_000000));
                } else {
                    controllerView.setBackgroundColor(resources.getColor(R.color.color_00000000));
                    // Re-centres the video view and reapplies the ratio only outside full screen,
                    // so full-screen layout set by onScreenChangeListener is kept.
                    if(videoItem != null && videoView != null && !controller.isFullScreen()) {
                        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                        videoView.setLayoutParams(videoParams);
                        ratioVideoContent.setRatio(videoItem.video_ratio);
                    }

                    if (videoItem != null && videoItem.isScreenVertical() && !videoItem.isGaussian())
                        controllerView.setBackgroundColor(resources.getColor(R.color.color_000000));
                }
                // The video view's own background turns black about 100 ms after prepare; the null
                // check covers a view cleared in the meantime.
                videoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(videoView!=null) {
                            videoView.setBackgroundColor(resources.getColor(R.color.color_000000));
                        }
                    }
                }, 100);
            }
        });
        // The thumbnail views are looked up again here because initViewsAndData, which also sets
        // some of them, does not run on this path.
        thumbnail = (ImageView) findViewById(R.id.iv_thumbnail);
        thumbnailFront = (RatioImageView) findViewById(R.id.iv_thumbnail_front);
        thumbnailLayout = (RelativeLayout) findViewById(R.id.rl_thumbnail);
        playButton = (ImageView) thumbnailLayout.findViewById(R.id.iv_play);
        errorLayout = (LinearLayout) thumbnailLayout.findViewById(R.id.ll_error);
        errorRetryText = (TextView) thumbnailLayout.findViewById(R.id.tv_error_retry);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        // The second argument is true when no discuss position id was passed in. The header offset
        // comes from the item's shown height for the computed width and height.
        appBarHelper = new VideoAppBarController(appBarLayout, discussPosition == null || TextUtils.isEmpty(discussPosition.getId()));
        appBarHelper.setHeaderOffset(videoItem.getShowHeight(screenWidth, screenHeight));
        appBarHelper.setVideoOffset(screenHeight);
        //默认加载视频截图
        playVideo(videoItem, false);
        playButton.setOnClickListener(this);
        thumbnailLayout.setOnClickListener(this);
        errorRetryText.setOnClickListener(this);
        View topLeftView = findViewById(R.id.iv_top_back);
        if(topLeftView != null) {
            topLeftView.setOnClickListener(this);
        }
        shareDataLoader = new DetailDataSource3(getApplicationContext(), 16, videoItem, discussPosition);
        final String commentText = shareDataLoader.getDiscussText();
        // The loader needs the discuss text from shareDataLoader, so it must be created after it.
        // Loaded comments are spread as bullet comments without being marked as the user's own.
        commentLoader = new DiscussLoader(getContext(), commentText, new DiscussLoader.DiscussCallback(){

            @Override
            public void onDiscussLoaded(List<DiscussBean> discusses) {
                if(playerHelper!=null) {
                    playerHelper.spreadDanmakus(discusses, false);
                }
            }
        });
        // Init must follow commentLoader's creation, since the danmaku controller reads comments
        // through it.
        playerHelper.init(new VideoPlayerBridge(videoView), danmakuView, commentLoader);
        playerHelper.setCallback(playerCallback);
        // The stored bullet-comment default is on when the setting was never saved.
        boolean isDefaultDanmuOpen = LocalStorageProvider.settingsStorage().get("setting_default_short_video_open_danmu", true);
        controller.setDanmakuState(isDefaultDanmuOpen, true);
        // When comments are disabled for this detail, the video is paused and the bar's input is
        // switched off.
        if(detailActivity != null && detailActivity.isCommentDisabled()) {
            if (controller != null) {
                controller.pause();
            }
            danmakuBar.disableComment();
        }
        Activity activity = getActivity();
        if(activity!= null) {
            notRequestStream = activity.getIntent().getBooleanExtra(EXTRA_CURRENT_PLAY_NOT_REQUEST_STREAM, false);
            Bundle bundle = getArguments();
            // Only a page opened from a list carries a start position; a value of 0 or less leaves
            // isFirstPlay true and playback starts from the beginning.
            boolean isFromList = bundle.getBoolean("intent_first_load", false);
            if (isFromList) {
                int durationFlow = activity.getIntent().getIntExtra(EXTRA_DURATION, 0);
                if (durationFlow > 0) {
                    controller.setRecordTime(durationFlow);
                    isFirstPlay = false;
                }
            }
        }

        // In seamless mode the cached player is already running, so no stream is requested. The
        // danmaku controller is started and pushed through the preparing and prepared states,
        // unless it already reports them, so it catches up with the player.
        if(isSeamless) {
            thumbnailLayout.setVisibility(View.GONE);
            setErrorVisible(false);
            keepScreenOn();
            playerHelper.start();
            if (!playerHelper.isPreparing()) {
                playerHelper.onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PREPARING);
            }

            if (!playerHelper.isPrepared()) {
                playerHelper.onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PREPARED);
            }
        } else {
            loadVideo(true);
        }
    }


    /**
     * Opens the comment input. It reports the click even when the video has no comment id, but
     * then returns without showing anything.
     */
    public void showCommentInput() {
        if(videoItem == null) return;
        StatisticsReporter.reportAction(
                "短视频内页",
                "点击弹幕输入框",
                new StatisticsParams()
                        .setShortVideoSta("短视频内页", videoItem.title, videoItem.url, videoItem.type)
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
                        .setTab(getSourceName())
        );
        String cmtId = videoItem.pinglun;
        if(TextUtils.isEmpty(cmtId))
            return;

        // In full screen a playing video is paused and flagged for restart, and the controller's
        // content is hidden while the input is open.
        if (controller != null && controller.isFullScreen()) {
            if(controller.isPlaying()) {
                pendingControllerRestore = true;
                controller.pause();
            }
            controller.setControllerContentVisibility(false);
        }

        // Outside full screen a dialog fragment is used and prefilled with the bar's current text;
        // in full screen a popup is shown inline over the controller with the saved draft.
        if(controller != null && !controller.isFullScreen()) {
            sendDanmakuFragment = new SendDanmukuFragment();
            Bundle arg = new Bundle();
            arg.putString("content", danmakuBar.getInputText());
            arg.putString("hint", ConfigManager.getConfig().getComment().svideo_input_tip.detail);
            sendDanmakuFragment.setArguments(arg);
            sendDanmakuFragment.setDiscussTarget(cmtId, null, null);
            sendDanmakuFragment.setDiscussListener(replyCallback);
            sendDanmakuFragment.setExtraInfo(sendDanmakuCallback);
            sendDanmakuFragment.show(getFragmentManager(), "SendDanmukuFragment");
        } else {
            FragmentActivity activity = getActivity();
            if (activity == null)
                return;
            replyPopup = new DiscussInputPopup(activity, replyDraft,controller != null && controller.isFullScreen(), ConfigManager.getConfig().getComment().svideo_input_tip.detail, "短视频内页");
            replyPopup.setDiscussInfo(cmtId, null, null);
            replyPopup.setDiscussListener(replyCallback);
            replyPopup.setRoomCallback(sendDanmakuCallback);
            // On dismiss, immersive mode is turned off if the controller is full screen and turned
            // on otherwise.
            replyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(controller.isFullScreen()) {
                        setFullScreen(false);
                    } else {
                        setFullScreen(true);
                    }
                }
            });
            // A short video has no personal room (the dialog branch above sets none either); this
            // popup posts with the play time given by setRoomCallback.
            replyPopup.setPersonalRoom(null);
            replyPopup.showInline(controller);
        }
    }

    /**
     * Keeps a single draft in local storage, tagged with the video's comment id; restoreReplyDraft
     * reuses it only when that id matches, and a newer draft overwrites any older one.
     */
    public void saveReplyDraft() {
        if (videoItem == null)
            return;
        FReplyDraftObject replyDraftObject = new FReplyDraftObject();
        replyDraftObject.content = replyDraft;
        replyDraftObject.id = videoItem.pinglun;
        Gson gson = new Gson();
        String jsonString = gson.toJson(replyDraftObject);
        LocalStorageProvider.settingsStorage().putAndCommit("reply_danmaku_content", jsonString);
    }

    //弹幕回调时间的实现
    TimeRangeProvider sendDanmakuCallback = new TimeRangeProvider() {

        @Override
        public Long getStartTime() {
            // The send-click statistic is reported from here, so it fires each time the input asks
            // for a start time.
            if(playerHelper!=null) {
                //点击发送
                StatisticsReporter.reportAction(
                        "短视频内页",
                        "点击发送",
                        new StatisticsParams()
                                .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
                                .setShortVideoSta("短视频内页",null, null, null)
                );
                return playerHelper.getCurrentTime();
            }
            return null;
        }

        @Override
        public Long getEndTime() {
            if(playerHelper!=null) {
                return playerHelper.getDuration();
            }
            return null;
        }
    };

    // 评论实现
    DiscussInputPopup.DiscussListener replyCallback = new DiscussInputPopup.DiscussListener() {

        @Override
        public void onDiscussPosted(PostDiscussResult result, String content, String pid) {
            // The controller is restored and the text shown as a bullet comment before the result
            // is checked, so the text appears locally even if the post result is null.
            restoreControllerAfterInput();
            showDanmaku(content);
            if (result == null || detailActivity == null)
                return;
            // A valid result adds the comment to the discuss tab locally and raises the activity's
            // comment count.
            DiscussBean item = PostDiscussResult.getDiscussBean(result, content, null, pid, null);
            if (item == null)
                return;
            if (indicatorAdapter != null) {
                indicatorAdapter.discussFragment.addLocalDiscuss(item);
            }
            detailActivity.increaseCommentCount();
        }

        @Override
        public void discussCancel() {
            restoreControllerAfterInput();
        }

        @Override
        public void onContentChanged(String content) {
            // Each edit is written to storage at once, so the draft survives closing the input or
            // the page.
            replyDraft = content;
            //设置到弹幕栏
            setDanmakuText(replyDraft);
            saveReplyDraft();
        }
    };

    /**
     * Pauses playback whenever a dialog shows and resumes it on dismiss, unless
     * keepPausedOnDismiss was set after the dialog opened.
     */
    private final DialogOnShowAndDismissListener dialogListener = new DialogOnShowAndDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (!keepPausedOnDismiss && controller != null) {
                controller.play(false);
            }
        }

        @Override
        public void onShow(DialogInterface dialog) {
            keepPausedOnDismiss = false;
            if (controller != null) {
                controller.pause();
            }
        }
    };

    // 输入结束后恢复控制栏及播放
    private void restoreControllerAfterInput() {
        if (controller != null) {
            controller.setControllerContentVisibility(true);
            // Playback restarts only if showCommentInput paused it and no replay screen is
            // showing; stopPlayback comes before play(false) so the play starts from a stopped
            // state.
            if (pendingControllerRestore && !controller.isReplayShowing()) {
                controller.stopPlayback();
                controller.play(false);
            }
        }
        // The flag is cleared in every case, so a cancelled input does not trigger a later
        // restart.
        pendingControllerRestore = false;
    }

    /** Set before the page is added: a list page keeps the screen on from its first resume. */
    private boolean screenKeepOn;

    @Override
    public void setScreenKeepOn(boolean keepScreenOn) {
        this.screenKeepOn = keepScreenOn;
    }

    /**
     * Adds FLAG_KEEP_SCREEN_ON to the activity window. It does nothing without an activity or
     * window, and any exception is swallowed.
     */
    public void keepScreenOn() {
        try {
            Activity activity = getActivity();
            if(activity!=null) {
                if(activity.getWindow()!=null) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Either created in initViews or taken from the cached controller in seamless mode.
     */
    BDCloudVideoView videoView;
    // 弹幕栏处理
    private VideoDanmakuBarV2 danmakuBar;
    private AppBarLayout appBarLayout;
    private VideoAppBarController appBarHelper;

    /**
     * Hiding or showing bullet comments also hides or shows the danmaku bar and refreshes the app
     * bar layout.
     */
    DanmakuController.DanmakuCallback playerCallback = new DanmakuController.DanmakuCallback() {
        @Override
        public void onDanmakuHidden() {
            hideDanmakuBarAndAppBar();
        }

        @Override
        public void onDanmakuShown() {
            showDanmakuBarAndAppBar();
        }

        @Override
        public void onNotify() {
            showCommentInput();
        }

        @Override
        public void onVisibilityChanged(boolean shown, boolean temporary) {
            // Temporary visibility changes are not reported, and a toggle is reported only when
            // this page's activity is the application's top activity.
            if(temporary) return;
            Activity activity = ((LifeApplication)getContext().getApplicationContext()).getTopActivity();
            if(activity == getActivity()) {
                //弹幕按钮点击
                StatisticsReporter.reportAction(
                        "短视频内页",
                        shown ? "打开弹幕" : "关闭弹幕",
                        new StatisticsParams()
                                .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
                                .setShortVideoSta("短视频内页",null, null, null)
                );
            }
        }
    };

    private void showDanmakuBarAndAppBar() {
        danmakuBar.showBar();
        appBarHelper.refreshLayout();
    }

    //增加短视频分享对话框回调
    ShortVideoControllerV2.ShareClickListener shareClickListener = new ShortVideoControllerV2.ShareClickListener() {
        @Override
        public void onShare(int type) {
            shareVideo(type);
        }
    };

    /**
     * Finishes the activity with a result describing where playback stopped. It returns true when
     * it finishes the activity and false only when no activity is attached.
     */
    ShortVideoControllerV2.BackClickListener backClickListener = new ShortVideoControllerV2.BackClickListener() {
        @Override
        public boolean onBack() {
            // Without a controller there is no state to report, so the activity just finishes.
            if (controller == null) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return true;
            }
            //先暂停
            if(controller!=null && !isSeamless) {
                if(controller.isPlaying()) {
                    controller.pause();
                }
            }
            // Must be set before the activity finishes, because the following onPauseLazy reads it
            // to skip pausing in seamless mode.
            exitedByBack = true;
            //停止播放
            controller.stopPlayback();
            //设置返回时长
            Intent intent = new Intent();
            // Math.max keeps the reported position at 0 or above; for example a controller value
            // of -1 is sent as 0.
            intent.putExtra(EXTRA_DURATION, Math.max(0, controller.getCurrentDuration()));
            intent.putExtra(EXTRA_INTENT_VIDEO_ID, videoItem.video_id);
            // The list page is told to continue playing unless the video had reached its end.
            intent.putExtra(EXTRA_INTENT_CONTINUE_PLAY, !controller.playCompleted);
            intent.putExtra(EXTRA_INTENT_VIDEO_ID, videoItem.video_id);
            // The stream flags are only written back when the page was opened with
            // EXTRA_CURRENT_PLAY_NOT_REQUEST_STREAM; a stream whose type is empty or "stream" also
            // sets EXTRA_CURRENT_PLAY_IS_STREAM.
            if(notRequestStream) {
                intent.putExtra(EXTRA_CURRENT_PLAY_NOT_REQUEST_STREAM, true);
                if(zhiboStream != null && (TextUtils.isEmpty(zhiboStream.type) || "stream".equals(zhiboStream.type))) {
                    intent.putExtra(EXTRA_CURRENT_PLAY_IS_STREAM, true);
                }
            }
            // True if any ad, end ad or replay screen is showing, so the list page can restore
            // that end state.
            intent.putExtra(EXTRA_IS_SHOW_END, controller.isEndAdvImagePlaying() ||
                    controller.isAdvPlaying() ||
                    controller.isEndAdvVideoPlaying() ||
                    controller.isReplayShowing()
            );
            Activity mActivity = getActivity();
            if (mActivity != null) {
                mActivity.setResult(RESULTE_CODE, intent);
                mActivity.finish();
                return true;
            }
            return false;
        }
    };

    /**
     * Cancelling returns the page to its thumbnail with the play button. isFirstPlay is reset so
     * the next playUrl treats the play as a first play.
     */
    ShortVideoControllerV2.CancelListener screenChangeListener = new ShortVideoControllerV2.CancelListener() {
        @Override
        public void onCancel() {
            isFirstPlay = true;
            thumbnailLayout.setVisibility(View.VISIBLE);
            setErrorVisible(false);
            if (controller != null)
                controller.pause();
        }
    };

    ShortVideoControllerV2.ControllerVisibilityListener showControllerListener = new PlayerControlListener(this);

    /**
     * Moves the controller view into the activity's video layout for full screen and back into
     * playContainer afterwards. Any open comment input is dismissed first in both directions.
     */
    ShortVideoControllerV2.ScreenChangeListener onScreenChangeListener = new ShortVideoControllerV2.ScreenChangeListener() {

        @Override
        public void onScreenChanged(boolean fullScreen) {
            if (replyPopup != null) {
                replyPopup.dismiss();
            }
            if (sendDanmakuFragment != null) {
                sendDanmakuFragment.dismiss();
            }
            if (fullScreen) {
                // removeAllViews on the old parent frees controllerView before it is added to the
                // activity's layout.
                if (controllerView.getParent() != null) {
                    ((ViewGroup) controllerView.getParent()).removeAllViews();
                }
                detailActivity.updateFullScreenStyle(true);
                View backView = findViewById(R.id.iv_top_back);
                if(backView != null) {
                    backView.setVisibility(View.GONE);
                }
                thumbnailListImage.setVisibility(View.VISIBLE);
                videoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                controllerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // In full screen the content ratio is set to 0 and the video view fills its
                // parent; leaving full screen restores video_ratio unless an ad is playing.
                ratioVideoContent.setRatio(0.0F);
                detailActivity.getVideoLayout().removeAllViews();
                detailActivity.getVideoLayout().addView(controllerView);
                detailActivity.updateFullScreenStyle(false);
            } else {
                detailActivity.updateFullScreenStyle(false);
                View backView = findViewById(R.id.iv_top_back);
                if(backView != null) {
                    backView.setVisibility(View.VISIBLE);
                }
                thumbnailListImage.setVisibility(View.GONE);
                controllerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                //正在播放中广告的时候不处理videoView
                if(!controller.isAdvPlaying()) {
                    RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    videoView.setLayoutParams(params);
                    ratioVideoContent.setRatio(videoItem.video_ratio);
                }
                // Both containers are cleared and the view is detached again; it is added back
                // only when it has no parent, so addView never sees a view that is still attached.
                detailActivity.getVideoLayout().removeAllViews();
                playContainer.removeAllViews();
                if ( controllerView.getParent() != null ) {
                    ( (ViewGroup) controllerView.getParent() ).removeAllViews();
                }
                if ( controllerView.getParent() == null ) {
                    playContainer.addView(controllerView);
                }
                detailActivity.updateFullScreenStyle(true);
            }

        }
    };

    /**
     * Swiping in the activity is enabled only on page index 1, and each page change is reported
     * with the new tab name.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (detailActivity != null) {
                detailActivity.setSwipeEnabled(position == 1);
            }
            reportClickEvent();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void reportClickEvent() {
        String label = "";
        // The label falls back to an empty string when the item or its label is missing;
        // reportEnterPage uses the same rule.
        if (videoItem != null && !TextUtils.isEmpty(videoItem.label)) {
            label = videoItem.label;
        }
        StatisticsReporter.reportPage(
                "短视频内页",
                "点击" + getSourceName(),
                new StatisticsParams(title, detailUrl, pageType, null, from, null, label)
                        .setTab(getSourceName())
                        .setVideoId(videoId)
                        .setVideoSource("短视频详情页")
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
        );
    }

    private void reportEnterPage() {
        String label = "";
        if(videoItem!=null&&!TextUtils.isEmpty(videoItem.label)) {
            label = videoItem.label;
        }
        StatisticsReporter.reportPage(
                "短视频内页",
                "进入页面",
                new StatisticsParams(title, detailUrl, pageType, null, from, null, label)
                        .setTab(getSourceName())
                        .setVideoId(videoId)
                        .setVideoSource("短视频详情页")
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
        );
    }

    /**
     * Loads the stored draft only when its comment id equals this video's. A stored draft for
     * another video leaves the bar unchanged, and empty storage clears the bar.
     */
    private void restoreReplyDraft() {
        String replyJson = LocalStorageProvider.settingsStorage().get("reply_danmaku_content", "");
        if (!TextUtils.isEmpty(replyJson) && videoItem != null) {
            Gson gson = new Gson();
            FReplyDraftObject replyDraftObject = gson.fromJson(replyJson, FReplyDraftObject.class);
            if (replyDraftObject != null && !TextUtils.isEmpty(replyDraftObject.id) && replyDraftObject.id.equals(videoItem.pinglun)) {
                replyDraft = replyDraftObject.content;
                setDanmakuText(replyDraft);
                return;
            }
        } else {
            setDanmakuText(null);
        }
    }

    private void hideDanmakuBarAndAppBar() {
        danmakuBar.hideBar();
        appBarHelper.refreshLayout();
    }

    /**
     * Resolves a playable stream for videoItem off the main thread and starts it on the controller
     * once resolved.
     */
    public class PlayInfoTask extends StreamOpenTask {

        public PlayInfoTask(Activity activity, VideoItemInfo videoItem, boolean userClick) {
            super(activity, videoItem, userClick);
        }

        @Override
        public void onPreExecute() {
            // While loading, the thumbnail with its play button is shown and the error layout is
            // hidden.
            super.onPreExecute();
            thumbnailLayout.setVisibility(View.VISIBLE);
            setErrorVisible(false);
        }

        @Override
        public ZhiboStream doInBackground(Void... params) {
            //判断视频资源是否可用
            if (!TextUtils.isEmpty(videoItem.video_stream)) {
                ZhiboStream zs = new ZhiboStream();
                zs.videoSize = videoItem.video_size;
                // Screen mode comes from thumb_handle: "1" gives "vertical", while an empty or
                // other value gives "auto".
                zs.screen = (!TextUtils.isEmpty(videoItem.thumb_handle)) && videoItem.thumb_handle.equals("1") ? "vertical" : "auto";
                String url = UrlUtils.resolveUrl(videoItem.video_stream);
                zs.url = url;
                if (TextUtils.isEmpty(url))
                    return super.doInBackground(params);
                // A stream whose type is set to something other than "stream" is returned without
                // calling loadStream.
                if (!TextUtils.isEmpty(zs.type) && !"stream".equals(zs.type))
                    return zs;
                loadStream(zs);
                return zs;
            } else {
                return super.doInBackground(params);
            }
        }

        @Override
        public void loadStream(ZhiboStream zs) {
            playerHelper.start();
        }

        @Override
        public void onStreamResolved(ZhiboStream zhiboStream) {
            if (zhiboStream != null) {
                thumbnailLayout.setVisibility(View.GONE);
                setErrorVisible(false);
                keepScreenOn();
                if (controller != null) {
                    if (controller.getVideoInfo() != null) {
                        controller.getVideoInfo().videoSize = zhiboStream.videoSize;
                    }
                    if (NetworkUtils2.isConnected(getContext())) {
                        // Uses isFirstPlay and the stream's vertical flag. The play count is
                        // reported only when playUrl succeeds, whether playback starts now or
                        // later.
                        boolean playSuccess = controller.playUrl(zhiboStream.url, isFirstPlay, zhiboStream.isScreenVertical());
                        if (playSuccess) {
                                // Fragment.isResumed(); when the page is not resumed, start is
                                // deferred by clearing needStart, which onResumeLazy checks.
                                if (isResumed()) {
                                    Logger.debug("ShortVideoDetail","调用了start");
                                    controller.play(true);
                                } else {
                                    needStart = false;
                                }
                            reportPlayCount(videoItem.video_id);
                        }
                    } else {
                        ToastUtils.show(getContext(), "视频获取失败，请重试");
                    }

                }
            } else {
                thumbnailLayout.setVisibility(View.VISIBLE);
                setErrorVisible(true);
            }
        }

        @Override
        public void onPostExecute(ZhiboStream zhiboStream) {
            super.onPostExecute(zhiboStream);
            if (zhiboStream != null && videoItem != null) {
                StatisticsReporter.reportPage(
                        "短视频内页",
                        "视频播放",
                        new StatisticsParams()
                                .setShortVideoSta(from, videoItem.title, videoItem.url, videoItem.type, videoItem.tag, zhiboStream.type)
                                .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
                                .setVideoSource("自动播放")
                                .setVideoId(videoItem.video_id)
                                .setPlayIn("detail")
                                .setNumber(controller != null?controller.getNumber():"1")
                );
            }
        }

        /**
         * Sends a fire-and-forget play-count request; success and failure are both ignored.
         */
        private void reportPlayCount(String videoId) {
            String url = "https://stats.video-service.example/playCount/index.php?video_id=" + videoId;
            HttpClientProvider.newCallBuilder()
                    .url(url)
                    .enqueue(new GsonCallback<Object>() {
                        @Override
                        public void onSuccess(int i, Object playCount) throws Exception {

                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                        }
                    });
        }

    }


    /**
     * Set through setDetailLoaded before the view is built; true selects the lighter
     * initViewsAndData path.
     */
    private boolean isDetailLoaded;

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();
        if (controller != null) {
            if(!isSeamless){
                controller.pause();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_BLACK_LIST:
                if (resultCode == 101) {
                    if (indicatorAdapter != null) {
                        indicatorAdapter.discussFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_play:

            case R.id.tv_error_retry:
                loadVideo(true);
                break;
            case R.id.iv_top_back:
                backClickListener.onBack();
                break;
            case R.id.rl_thumbnail:
                loadVideo(true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (controller != null) {
            if (controller.isFullScreen()) {
                controller.exitFullScreen(isOrientationLocked ? "重力" : "其它");
            } else {
                controller.enterFullScreen(isOrientationLocked ? "重力" : "其它");
            }
        }
        isOrientationLocked = false;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_short_video_v2);
        if (getActivity() instanceof ShortVideoDetailActivity) {
            detailActivity = (ShortVideoDetailActivity) getActivity();
            from = detailActivity.getFrom();
            isSeamless = detailActivity.isSeamlessPlay();
        }
        videoItem = (VideoItemInfo) getArguments().getSerializable("intent_param_video");
        detailParam = (DetailParam) getArguments().getSerializable("intent_param_detail");
        if (!isDetailLoaded) {
            // Without a video item the method returns early, so no receiver, sensor, volume
            // observer or enter report is set up.
            if(videoItem == null){ return; }
            videoTag = videoItem.tag;
            if(detailParam != null) {
                detailUrl = detailParam.getDetailUrl();
                pageType = EntityFieldResolver.getPageType(detailParam.getDetailUrl());
                title = detailParam.getTitle();
                videoId = detailParam.video_id;
                videoStream = videoItem.video_stream;
                labels = detailParam.getLabels();
                discussPosition = detailParam.getDiscussPostion();
            }
            // The connectivity receiver is registered only on the full setup path and only when
            // the host is a ShortVideoDetailActivity.
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            if(detailActivity != null) {
                detailActivity.registerReceiver(networkReceiver, filter);
            }
            initViews();// 初始化所有的View
            initSensor();
        } else {
            initViewsAndData();
        }
        // The volume observer is registered on both setup paths and unregistered in
        // onDestroyViewLazy.
        volumeObserver = new VolumeChangeObserver(getContext());
        volumeObserver.setVolumeChangeListener(this);
        volumeObserver.register();
        reportEnterPage();
    }

    private VolumeChangeObserver volumeObserver;

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (playInfoTask != null && playInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
            playInfoTask.cancel(true);
        }
        if (controller != null) {
            if(!isSeamless) {
                controller.pause();
                controller.release();
            }
            controller.setOnErrorRetry(false);
        }
        if (playerHelper != null) {
            playerHelper.release();
            danmakuView = null;
        }
        if(commentLoader != null) {
            commentLoader.cancelRequests();
        }
        // The try block swallows the exception that unregisterReceiver throws when the receiver
        // was never registered, as on the initViewsAndData path.
        try {
            if(volumeObserver !=null) {
                volumeObserver.unregister();
            }
            getActivity().unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
        //释放重力感应的控制器
        if (orientationListener != null) {
            orientationListener = null;
        }
        // Pending rotation messages are removed before the handler is dropped, so none arrive
        // after the view is gone.
        Handler handler = this.handler;
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        isResumed = true;
        if (sensorManager != null) {
            sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        isResumed = false;
        long endTime = System.currentTimeMillis();
        String residenceTime = StatisticsReporter.formatDuration(lastResumeTime, endTime);
        StatisticsReporter.reportPage(
                "短视频内页",
                "退出页面",
                new StatisticsParams(title, detailUrl, pageType, null, from, residenceTime, videoTag)
                        .setTab(getSourceName())
                        .setVideoSource("短视频详情页")
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
                        .setVideoId(videoId)
        );
        if(controller != null && controller.isFullScreen()) {
            controller.exitFullScreen("其它");
        }
    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (controller != null) {
            wasPlayingBeforePause = controller.isPlaying() || controller.isBuffering();
            // In seamless mode, leaving by the back key skips controller.pause(). exitedByBack
            // is set in backClickListener before the activity finishes. Without the seamless flag,
            // onPause always runs.
            if((isSeamless && !exitedByBack) || !isSeamless) {
                controller.pause();
            }

            // End ads are paused in every mode, including a seamless back exit that skipped the
            // pause above.
            if (controller.isEndAdvImagePlaying()) {
                controller.pause();
            }

            if (controller.isEndAdvVideoPlaying()) {
                controller.pause();
            }

            // A buffering player also gets pauseLazy.
            if (controller.isBuffering()) {
                controller.pauseLazy();
            }
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(orientationListener);
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if (screenKeepOn) {
            keepScreenOn();
        }
        boolean needResume = wasPlayingBeforePause && controller != null && !controller.isReplayShowing();
        if(!needStart || needResume) {
            needStart = true;
            controller.stopPlayback();
            controller.play(false);
        }
        if(controller != null) {
            // resumePlay runs on every resume, after any restart above.
            controller.resumePlay();
        }
        if (sensorManager != null) {
            sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Sends the share-success request on the AsyncTask's background thread; failures are only
     * printed. The private constructor means only startShareRequest creates it.
     */
    public static class ShareReportTask extends AsyncTask<Void, Void, Void> {

        private ShareReportTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                HttpClientProvider.newParamsBuilder().url("https://plapi.video-service.example/user/share").execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private long lastResumeTime = 0;
    /**
     * On a connectivity change, the controller checks the network and starts only when the
     * thumbnail is gone, meaning the player area is showing, and the page is resumed.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if(controller != null && thumbnailLayout != null
                        && thumbnailLayout.getVisibility() == View.GONE && isResumed) {
                    controller.checkNetworkAndStart();
                }
            }
        }
    };
    /**
     * Set by setPageListener and may still be null; most calls on it are guarded.
     */
    private ShortVideoPageListener videoDetailCallback;
    private TextView footerErrorHint;
    /**
     * Starts true and is toggled by onFragmentStartLazy and onFragmentStopLazy.
     */
    private boolean isResumed = true;
    /**
     * Returned by isPlaybackAllowed and also chooses between like and discuss actions in the top
     * share and refresh handlers.
     */
    boolean isDiscussMode = false;

    /**
     * Shares the video to the platform for type. It returns quietly without a platform or
     * activity, and any exception inside is swallowed.
     */
    public void shareVideo(int type) {
        IPlatform platform = Zhibo8SocialSDK.getPlatform(getContext(), type);
        FragmentActivity activity = getActivity();
        if(platform == null || activity == null) {
            return;
        }
        try {
            // For platform type 18 the client must be installed; otherwise a toast is shown and
            // nothing is shared.
            if (platform.getPlatformType() == 18 && !platform.isInstall(activity)) {
                ToastUtils.show(App.getContext(), "未安装微信客户端");
                return;
            }
            // Sharing needs a title plus either url or share_url; otherwise a parameter toast is
            // shown.
            if (videoItem != null && !TextUtils.isEmpty(videoItem.title) && (!TextUtils.isEmpty(videoItem.url) || !TextUtils.isEmpty(videoItem.share_url))) {
                // The description is fixed on videoItem itself, so later shares reuse it. A
                // 250-character description becomes its first 200 characters plus "...", 203 in
                // total.
                if (TextUtils.isEmpty(videoItem.description)) {
                    videoItem.description = "体育视界";
                } else if (videoItem.description.length() > 200) {
                    videoItem.description = videoItem.description.substring(0, 200) + "...";
                }
                // The click is reported with action 1 before the outcome is known; a successful
                // share reports action 2.
                reportShare(type, 1);
                // Type 51 first asks the server whether to share as a mini program; a false flag
                // or a failed request falls back to a web share, and a non-1 status shows the
                // server's message instead.
                if(type==51) {
                    HttpClientProvider.newCallBuilder()
                            .url("http://api.video-service.example/application/share/index.php?_url=/info")
                            .param("url",detailUrl)
                            .enqueue(new GsonCallback<BaseShareBean>() {
                                @Override
                                public void onSuccess(int code, BaseShareBean result) throws Exception {
                                    if(result==null) {
                                        return;
                                    }
                                    if(result.getStatus()!=1) {
                                        ToastUtils.show(App.getContext(), result.getMessage());
                                        return;
                                    }
                                    ShareMiniProgramBean bean = result.getData();
                                    if(bean.getSmallAppShare()){
                                        shareMiniProgram(bean,type);
                                    }else{
                                        shareToPlatform(type);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    shareToPlatform(type);
                                }
                            });
                }else{
                    shareToPlatform(type);
                }
            } else {
                ToastUtils.show(activity, "分享参数为空");
            }
        } catch (Exception e) {

        }
    }

    private void shareMiniProgram(ShareMiniProgramBean bean,final int channel) {
        final FragmentActivity mActivity = getActivity();
        if(mActivity ==null){
            return;
        }
        ShareChannelHelper.ShareBuilder builder = new ShareChannelHelper.ShareBuilder();
        // The link is share_url when set, otherwise the fixed site prefix joined with
        // videoItem.url; shareToPlatform and reportShare use the same rule.
        builder.setWebContentWithThumb(videoItem.title,
                videoItem.description,
                !TextUtils.isEmpty(videoItem.share_url)?
                        videoItem.share_url:"http://m.share-site.example" + videoItem.url,
                videoItem.thumbnail)
                .shareMiniProgram(mActivity, channel, bean.getUsername(),
                        bean.getPath(), bean.getShareTicket(), new SimpleShareListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailure(SocialError e) {

                    }

                    @Override
                    public void onSuccess() {
                        // Only success sends the share request and the success report; cancel and
                        // failure do nothing.
                        startShareRequest();
                        reportShare(channel, 2);
                    }

                    @Override
                    public void onStart(int shareType, ShareObj shareObj) {

                    }
                });
    }

    private void shareToPlatform(final int channel) {
        final FragmentActivity mActivity = getActivity();
        if (mActivity == null)
            return;
        ShareChannelHelper.ShareBuilder builder = new ShareChannelHelper.ShareBuilder();
        builder.setWebContentWithThumb(videoItem.title,
                videoItem.description,
                !TextUtils.isEmpty(videoItem.share_url)?videoItem.share_url:"http://m.share-site.example" + videoItem.url,
                videoItem.thumbnail)
                .shareWeb(mActivity, channel, new SimpleShareListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailure(SocialError e) {

                    }

                    @Override
                    public void onSuccess() {
                        startShareRequest();
                        reportShare(channel, 2);
                    }

                    @Override
                    public void onStart(int shareType, ShareObj shareObj) {
                    }
                });
    }

    private void startShareRequest() {
        new ShareReportTask().execute();
    }

    private void reportShare(int channel, int action) {
        // Posts share statistics as a form and ignores the response. The user code defaults to "0"
        // when none is stored, and action 1 maps to the click label while any other value maps to
        // the success label.
        Map<String, String> params = new HashMap<>();
        params.put("from", "视频内页");
        params.put("url", !TextUtils.isEmpty(videoItem.share_url) ? videoItem.share_url : "http://m.share-site.example" + videoItem.url);
        params.put("type", videoItem.type);
        params.put("channel", ShareChannelHelper.getChannelName(channel));
        params.put("content_type", "短视频");
        params.put("title", videoItem.title);
        String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
        params.put("usercode", userCode);
        params.put("action", action == 1 ? "点击分享" : "分享成功");
        HttpClientProvider.newFormRequest().url("http://api.video-service.example/application/share/index.php?_url=/report").param(params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
        });
    }

    @Override
    public void getScreenSettingStatistics() {
        com.valrilio.az.ui.contollers.detail.score.common.StatisticsReporter.reportClickScreenSetting("短视频内页", null);
    }

    @Override
    public VideoItemInfo getVideoInfo() {
        return videoItem;
    }

    @Override
    public StatisticsParams getStatisticsParams() {
        return buildVideoStatistics();
    }

    /**
     * Called when the page is ready without playback: it pauses the video and switches off comment
     * input.
     */
    @Override
    public void onFragmentReady() {
        if (controller != null) {
            controller.pause();
            danmakuBar.disableComment();
        }
    }

    /**
     * Exposes the back listener so the host can run the same result-and-finish path.
     */
    @Override
    public ShortVideoControllerV2.BackClickListener getController() {
        return backClickListener;
    }

    @Override
    public DiscussPositionBean getDiscussPosition() {
        return discussPosition;
    }

    @Override
    public TimeRangeProvider getDetailController() {
        return sendDanmakuCallback;
    }

    @Override
    public StatisticsParams getPlayStatisticsParams() {
        return buildVideoStatistics();
    }

    /**
     * The tab title of the current pager page, or null before initViews has created the adapter.
     */
    @Override
    public String getSourceName() {
        if (indicatorAdapter != null) {
            return indicatorAdapter.getTabTitle(viewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Returns the discuss-mode flag, so it is true only while the page is in discuss mode.
     */
    @Override
    public boolean isPlaybackAllowed() {
        return isDiscussMode;
    }

    @Override
    public void setSelection(int position) {
        if(indicatorAdapter!=null ) {
            indicatorAdapter.discussFragment.scrollToDiscuss(position);
        }
    }

    @Override
    public DiscussLoader getDiscussLoader() {
        return commentLoader;
    }

    @Override
    public void onRateDialogShow() {
        StatisticsParams params = buildCommentStatistics();
        params.setVideoSource("短视频内页");
        com.valrilio.az.ui.contollers.detail.score.common.StatisticsReporter.reportScreenSettingEnter(params);
    }

    @Override
    public void onRateDialogDismiss() {
        StatisticsParams params = buildCommentStatistics();
        params.setVideoSource("短视频内页");
        com.valrilio.az.ui.contollers.detail.score.common.StatisticsReporter.reportScreenSettingExit(params);
    }


    @Override
    public void onRateChanged(String ratio) {
        StatisticsParams params = buildCommentStatistics();
        params.setName(ratio).setVideoSource("短视频内页");
        com.valrilio.az.ui.contollers.detail.score.common.StatisticsReporter.reportScreenRatioClick(params);
    }

    /**
     * Takes the title and path from the item and the URL from the activity, leaving a field unset
     * when its source is null.
     */
    private StatisticsParams buildVideoStatistics() {
        StatisticsParams params = new StatisticsParams();
        if(videoItem != null) {
            params.setTitle(videoItem.title);
            params.setChannel_url(videoItem.getPath());
        }
        if(detailActivity != null) {
            params.setUrl(detailActivity.getDetailUrl());
        }
        return params;
    }

    @NonNull
    private StatisticsParams buildCommentStatistics() {
        StatisticsParams params = new StatisticsParams();
        params.url = detailUrl;
        params.type = pageType;
        return params;
    }

    private StatisticsParams buildDetailStatistics() {
        StatisticsParams params = new StatisticsParams();
        params.url = detailUrl;
        params.type = pageType;
        params.from = "短视频详情页";
        return params;
    }

    /**
     * Keeps the danmaku bar and the controller's full-screen input showing the same text.
     */
    private void setDanmakuText(String replyDraft) {
        danmakuBar.setUp(replyDraft);
        if (controller != null) {
            controller.setSendDanmakuText(replyDraft);
        }
    }

    @Override
    public DetailDataSource3 getDetailDataSource() {
        return shareDataLoader;
    }

    @Override
    public void setDiscussMode(boolean isComment) {
        isDiscussMode = isComment;
        if (videoDetailCallback != null) {
            // The collection and like buttons hide in discuss mode and show otherwise.
            videoDetailCallback.setCollectionVisible(!isComment);
            videoDetailCallback.setLikeVisible(!isComment);
        }
        // On leaving discuss mode, the like state takes the last value passed to
        // setBottomBarEnabled.
        if (!isComment) {
            videoDetailCallback.setLikeSelected(lastScreenFlag);
        }
    }

    @Override
    public void setDetailLoaded(boolean isDetailLoaded) {
        this.isDetailLoaded = isDetailLoaded;
    }

    public void loadVideo(boolean forceLoad) {
        // Shows loading first, then cancels any unfinished task so only the latest stream result
        // reaches the controller; without an activity no new task starts and loading stays
        // visible.
        if(videoItem == null) { return; }
        controller.showLoading();
        if (playInfoTask != null && playInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
            playInfoTask.cancel(true);
        }
        final Activity activity = getActivity();
        if (activity != null) {
            playInfoTask = new PlayInfoTask(activity, videoItem, forceLoad);
            playInfoTask.executeOnExecutor(ThreadPools.cachedExecutor);
        }
    }

    /**
     * 设置分享地址
     */
    public void updateShareUrl(String shareUrl) {
        videoItem.share_url = shareUrl;
    }

    @Override
    public void setTopFullRateVisible(boolean visible) {
        if (videoDetailCallback != null) {
            videoDetailCallback.setLikeSelected(visible);
        }
    }

    @Override
    public void setBottomBarEnabled(boolean enabled) {
        lastScreenFlag = enabled;
        if (videoDetailCallback != null && !isDiscussMode) {
            videoDetailCallback.setLikeSelected(enabled);
        }
    }

    @Override
    public void setCurrentPosition(int position) {
        if(indicatorAdapter !=null) {
            indicatorAdapter.setCommentCount(position);
        }
    }

    @Override
    public void onTopFullShareClick() {
        if (!isDiscussMode) {
            if (detailActivity != null) {
                detailActivity.showShareDialog();
            }
        } else if (indicatorAdapter != null) {
            indicatorAdapter.discussFragment.triggerSupport();
        }
    }

    @Override
    public void seekTo(int sec) {
        if(controller != null ) {
            controller.seekTo(sec);
        }
    }

    @Override
    public void onRateIconClick() {
        if (detailActivity != null) {
            detailActivity.showFullScreenShareDialog();
        }
    }

    /**
     * Last value given to setBottomBarEnabled, replayed when discuss mode ends.
     */
    private boolean lastScreenFlag;



    @Override
    public boolean isDisableStep() {
        if(detailActivity!=null) {
            return detailActivity.isDisableStep();
        }
        return false;
    }

    @Override
    public void showDanmaku(String text) {
        if(playerHelper!=null) {
            playerHelper.addDanmaku(text, true);
        }
    }


    public void setFullScreen(boolean fullScreen) {
        // Toggles immersive mode on the activity window; it does nothing when detached.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ScreenUtils2.setImmersive(fullScreen, activity);
    }

    @Override
    public boolean dispatchKey(int keyCode, KeyEvent event) {
        //全屏状态下点击返回键则退出全屏
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (controller!= null && controller.isFullScreen()
                    && detailActivity.getVideoLayout().indexOfChild(controllerView) == 0) {
                controller.exitFullScreen("其它");
                return true;
            }
        }
        if(indicatorAdapter!=null) {
            if (indicatorAdapter.discussFragment.handleBackKey(keyCode, event)) {
                return true;
            }
        }
        if (backClickListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            backClickListener.onBack();
        }
        return true;
    }

    @Override
    public void onRelationItemClick(NewsRelationItem item) {
        if (videoItem != null) {
            int duration = Math.max(0, controller.getCurrentDuration() - 2000);
            boolean isShowEnd = controller.isEndAdvImagePlaying() || controller.isAdvPlaying()
                    || controller.isEndAdvVideoPlaying() || controller.isReplayShowing();
            VideoDurationInfo info = new VideoDurationInfo(videoItem.video_id, duration, isShowEnd);
            EventBus.getDefault().post(info);
        }
        if (controller != null && controller.isPlaying()) {
            controller.pause();
        }
        // The new detail loads in the same activity with seamless play turned off and this page as
        // its source.
        detailActivity.setFrom("短视频内页");
        detailActivity.setSeamlessPlay(false);
        detailActivity.loadDetail(item.url);
    }

    @Override
    public void onDetailLoaded(DetailData detailData) {
        if(detailData!=null && detailData.getDiscuss()!=null) {
            updateDiscussInfo(detailData.getDiscuss().getInfo());
        }
        detailActivity.updateDiscussLayout(false);
    }

    @Override
    public void updateDiscussInfo(Discuss.Info discuss) {
        if(detailActivity != null && detailActivity.isCommentDisabled()) {
            return;
        }
        if(videoDetailCallback!=null && discuss!=null) {
            hasDiscuss = true;
            this.videoDetailCallback.onCommentCountChanged(discuss.all_num, discuss.all_short_num);
        }
    }

    @Override
    public void setPageListener(ShortVideoPageListener callback) {
        this.videoDetailCallback = callback;
    }

    @Override
    public void playVideo(VideoItemInfo info, boolean isRefresh) {
        if (info != null && detailParam != null) {
            updateShareUrl(info.share_url);
            VideoItemInfo current = videoItem;
            current.m_uid = info.m_uid;
            if (!isRefresh || current == null || TextUtils.isEmpty(current.thumbnail)) {
                // A vertical video gets a blurred full background plus a front image sized to its
                // ratio. The front image stays invisible until it loads, so no empty frame shows.
                if (info.isScreenVertical()) {
                    // An unparsable or missing ratio becomes 0, and a missing ratio also switches
                    // the front image to FIT_CENTER.
                    thumbnailFront.setRatio(ParseUtils.toFloat(info.video_ratio, 0.0F), 1);
                    if (TextUtils.isEmpty(info.video_ratio)) {
                        thumbnailFront.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        thumbnailFront.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    thumbnailFront.setVisibility(View.INVISIBLE);
                    ImageLoader.load(getContext(), thumbnail, info.thumbnail,
                            ImageLoader.blurOptions(25, 5), new ImageLoadCallback() {
                        @Override
                        public void onImageFailed(String url, Exception e) {
                            // A failed background load leaves an opaque black background behind
                            // the thumbnail.
                            thumbnail.setBackgroundColor(0xFF000000);
                        }

                        @Override
                        public void onImageReady(Drawable drawable, boolean fromCache) {
                        }
                    }, null);
                    ImageLoader.load(getContext(), thumbnailFront, info.thumbnail,
                            ImageLoader.DEFAULT_OPTIONS, new ImageLoadCallback() {
                        @Override
                        public void onImageReady(Drawable drawable, boolean fromCache) {
                            thumbnailFront.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onImageFailed(String url, Exception e) {
                        }
                    }, null);
                } else {
                    ImageLoader.load(getContext(), thumbnail, info.thumbnail,
                            ImageLoader.DEFAULT_OPTIONS, new ImageLoadCallback() {
                        @Override
                        public void onImageFailed(String url, Exception e) {
                            thumbnail.setBackgroundColor(0xFF000000);
                        }

                        @Override
                        public void onImageReady(Drawable drawable, boolean fromCache) {
                        }
                    }, null);
                    thumbnailFront.setVisibility(View.GONE);
                }
            }
            thumbnailListImage.setVisibility(View.GONE);
            // Only a refresh pushes the info to the info tab, and the discuss tab gets it only
            // when it is the default tab.
            if (indicatorAdapter != null && isRefresh) {
                indicatorAdapter.infoFragment.setData(info, isRefresh);
                if (isDefaultDiscuss) {
                    indicatorAdapter.discussFragment.updateVideoInfo(info);
                }
            }
        }
    }

    @Override
    public void loadDetail(String url, DetailParam param) {
        if(indicatorAdapter!=null) {
            indicatorAdapter.discussFragment.showDiscussDetail(url, param);
        }
    }

    @Override
    public String getPageName() {
        if(detailActivity!=null) {
            return detailActivity.getPageName();
        }
        return null;
    }

    @Override
    public boolean isDefaultDiscuss() {
        return isDefaultDiscuss;
    }

    @Override
    public boolean hasDiscuss() {
        return hasDiscuss;
    }

    @Override
    public void addOffsetListener(AppBarLayout.OnOffsetChangedListener offsetListener) {
        if(appBarLayout!=null) {
            appBarLayout.addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    public void setAdapter(DiscussDataView adapter) {
        if(detailActivity!=null) {
            detailActivity.setDiscussAdapter(adapter);
        }
    }

    @Override
    public void setReplyTarget(DiscussDataView adapter, DiscussBean entity) {
        if(detailActivity != null) {
            detailActivity.resetReply(adapter, entity);
        }
    }

    @Override
    public void refreshPlayer() {
        if (indicatorAdapter == null) {
            return;
        }
        if (!isDiscussMode) {
            if (!indicatorAdapter.infoFragment.triggerSupport()) {
                indicatorAdapter.discussFragment.triggerSupport();
            }
        } else {
            indicatorAdapter.discussFragment.triggerSupport();
        }
    }

    @Override
    public void scrollToTop() {
        if (indicatorAdapter != null) {
            indicatorAdapter.discussFragment.bindAdapterToList();
        }
    }

    /**
     * The play button and the error layout are never visible together.
     */
    private void setErrorVisible(boolean showError) {
        if(!showError) {
            playButton.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /** The music volume changed: the player's voice follows it (0 mutes). */
    @Override
    public void onVolumeChanged(int volume) {
        if (controller != null) {
            controller.setVoiceByIndex(volume);
        }
    }

    /** The page's player is in front again. */
    @Override
    public void onAttach() {
        if (controller != null) {
            controller.setFront(true);
        }
    }

    /** The player is let go unless it is the seamless one another page keeps. */
    @Override
    public void onRelease() {
        if (controller != null && !isSeamless) {
            controller.release();
        }
    }

    @Override
    public String getVideoId() {
        return videoItem != null ? videoItem.video_id : null;
    }

    /** The comment list offers its share bar whenever a video is shown. */
    @Override
    public boolean isShareEnabled() {
        return videoItem != null;
    }

    @Override
    public DetailParam getDetailParam() {
        return detailParam;
    }
}
