/*
 * Embeds an inline video player in a detail screen and reports its use to analytics. The
 * constructor inflates the layout, sizes a 16:9 half-screen frame from the screen width, builds
 * the player view and its controller, wires the listeners, and registers network and volume
 * observers. bindChannel picks a playable URL from the stream, falling back to the channel URL,
 * and playCurrentVideo starts it unless that URL is already playing. Full-screen switches, whether
 * from the controller or from orientation changes, resize the views and toggle immersive mode and
 * the activity header. onActivityDestroy reports the exit, releases the player and unregisters
 * both observers before dropping the activity reference.
 */
package com.valrilio.az.ui.contollers.detail.score.common;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailState;
import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;
import com.valrilio.az.ui.contollers.detail.score.BaseScoreController;
import com.valrilio.az.ui.contollers.play.IStatisticsPlayStatues;
import com.valrilio.az.ui.contollers.play.ShortVideoController;
import com.valrilio.az.ui.contollers.play.ShortVideoControllerV2;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.receiver.NetworkChangeReceiver;
import com.valrilio.az.ui.receiver.VolumeChangeObserver;
import com.valrilio.az.ui.views.RatioRelativeLayout;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.image.ImageLoader;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * “综合”视频播放器
 *
 */
public class CommonVideoLogoView extends BaseScoreController implements View.OnClickListener,
        VolumeChangeObserver.VolumeChangeListener,
        ShortVideoControllerV2.TopFullShareClickListener, IStatisticsPlayStatues, ShortVideoController.TopFullRateListener {
    /**
     * Root view inflated in the constructor and returned by getLayout; every player view is looked
     * up inside it.
     */
    private final FrameLayout logoLayout;
    /**
     * Supplied by the caller and hidden on every orientation change, whichever way the screen
     * turns.
     */
    private final View hostView;
    private RelativeLayout videoContainer;
    private ShortVideoControllerV2 videoController;
    private BDCloudVideoView videoView;
    private RelativeLayout contentLayout;
    /**
     * Half-screen size set once in init: the screen width, with the height derived from it in a
     * 16:9 ratio. Both are restored by the screen listener on leaving full screen.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Can be null; the statistics builders and bindVideoMedia skip its fields in that case.
     */
    private DetailUrlInfo.FinishVideo finishVideo;
    private ProgressBar progressBar;
    private View itemView;
    private DetailActivity activity;
    private DetailUrlInfo.FinishVideoMedia videoMedia;
    /**
     * URL most recently accepted by playUrl; playCurrentVideo compares it with videoUrl to avoid
     * restarting the same stream, and stopVideo clears it.
     */
    private String playingUrl;
    private VolumeChangeObserver volumeObserver;
    private Channel channel;
    // 视频流的原始地址
    private String sourceUrl;
    // 实际播放的视频地址
    private String videoUrl;
    private DanmuDefinitionListener definitionListener;
    /**
     * Written by handlePause and read by handleResume, so playback resumes only if it was playing
     * or loading when paused.
     */
    private boolean resumeOnShow;
    private String from;
    /**
     * Set at each bindChannel; reportPageExit measures the page duration from it.
     */
    private long startTime;

    /**
     * 网络变化接收器
     */
    private final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver() {
        @Override
        public void onNetworkChanged(boolean isConnected, boolean isWiFi) {
            // The connected and Wi-Fi flags are ignored; the controller re-checks the network
            // itself on any change.
            if (videoController != null) {
                videoController.checkNetworkAndStart();
            }
        }

        @Override
        public void onNetworkLost() {
        }
    };

    /**
     * Registered on the controller in initVideoViews, so it fires only after videoContainer and
     * itemView exist.
     */
    private final ShortVideoControllerV2.ScreenChangeListener screenChangeListener = new ShortVideoControllerV2.ScreenChangeListener() {
        @Override
        public void onScreenChanged(boolean isFullScreen) {
            applyFullScreenLayout(isFullScreen);
        }

        // Full screen passes false to applyImmersive and hides the header, title and media logo;
        // half screen passes true and shows them again. The back button and top bar stay visible
        // in both modes.
        private void applyFullScreenLayout(boolean isFullScreen) {
            if (isFullScreen) { //全屏
                // 调整沉浸式
                applyImmersive(false);

                activity.updateFullScreenStyle(true);

                // Both the outer container and the inflated item are resized so the player fills
                // the screen, not only its frame.
                videoContainer.setLayoutParams(buildLayoutParams(true, videoContainer.getLayoutParams()));
                itemView.setLayoutParams(buildLayoutParams(true, itemView.getLayoutParams()));

                activity.setHeaderVisible(false);
                if (videoController != null) {
                    videoController.backButton.setVisibility(View.VISIBLE);
                    videoController.titleView.setVisibility(View.GONE);
                    videoController.mediaLogo.setVisibility(View.GONE);

                    videoController.topLayout.setVisibility(View.VISIBLE);
                }
            } else {    //半屏
                // 调整沉浸式
                applyImmersive(true);
                activity.updateFullScreenStyle(false);

                videoContainer.setLayoutParams(buildLayoutParams(false, videoContainer.getLayoutParams()));
                itemView.setLayoutParams(buildLayoutParams(false, itemView.getLayoutParams()));

                activity.setHeaderVisible(true);
                if (videoController != null) {
                    videoController.backButton.setVisibility(View.VISIBLE);
                    videoController.titleView.setVisibility(View.VISIBLE);
                    videoController.mediaLogo.setVisibility(View.VISIBLE);
                    videoController.topLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // Edits the given params in place and returns the same object. Half screen uses the 16:9
        // size computed in init.
        private ViewGroup.LayoutParams buildLayoutParams(boolean isFullScreen, ViewGroup.LayoutParams params) {
            if (isFullScreen) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = videoHeight;
                params.width = videoWidth;
            }
            return params;
        }
    };

    /**
     * 点击返回按钮的监听
     */
    ShortVideoControllerV2.BackClickListener backClickListener = new ShortVideoControllerV2.BackClickListener() {
        // Reports the end of play and resets the controller before notifying the definition
        // listener, then always returns false.
        @Override
        public boolean onBack() {
            if (videoController != null) {
                videoController.reportPlayEnd();
                videoController.reset();
            }

            if (definitionListener != null) {
                definitionListener.onRetry();
            }
            return false;
        }
    };

    /**
     * 显示播放面板的监听
     */
    private final ShortVideoControllerV2.ControllerVisibilityListener visibilityListener = new ShortVideoControllerV2.ControllerVisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean isShow) {

            if (progressBar != null) {
                // The progress bar and the control panel are never shown together: showing the
                // panel hides the bar.
                progressBar.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }

            // 根据全屏状态更新沉浸式
            applyImmersive(!videoController.isFullScreen());
        }
    };

    public CommonVideoLogoView(@NonNull DetailActivity activity, View rootView,
                               ViewGroup container, ViewGroup gestureLayout,
                               View hostView) {
        // The base controller gets no value for its last argument; this view keeps its own
        // reference to the activity instead.
        super(activity, rootView, container, gestureLayout, null);
        this.activity = activity;
        this.hostView = hostView;
        logoLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.layout_common_video_logo, container, false);

        fillWidth();

        init();

        // Runs after init, so the section is expanded and the header shown once the player is
        // built and the observers are registered.
        this.activity.setSectionExpanded(true);
        this.activity.setHeaderVisible(true);
    }

    /**
     * Starts from the entry source set by setFromSource, adds the title, URLs and video id when
     * finishVideo exists, and resolves the page type through the detail params if both lookups
     * succeed; a missing step just leaves those fields unset.
     */
    private StatisticsParams buildVideoParams() {
        StatisticsParams params = new StatisticsParams();
        params.setFrom(from);
        if (finishVideo != null) {
            params.setUrl(finishVideo.origin_url)
                    .setTitle(finishVideo.title) //视频标题
                    .setVideoId(finishVideo.video_id)
                    .setPlayType("竖屏播放"); // 视频播放的类型
        }
        DetailParamsModel detailParamsModel = ManagerLocator.findDetailParams(activity);
        if(detailParamsModel != null){
            DetailParam detailParam = detailParamsModel.getDetailParam();
            if(detailParam != null){
                params.setType(EntityFieldResolver.getPageType(detailParam.getPageType()));
            }
        }

        return params;
    }

    /**
     * Used for both play statistics callbacks: title, original URL and channel URL from
     * finishVideo, or an empty params object when it is null.
     */
    private StatisticsParams buildChannelParams() {
        StatisticsParams params = new StatisticsParams();
        if (finishVideo != null) {
            params.setTitle(finishVideo.title); //视频标题
            params.setUrl(finishVideo.origin_url);
            params.setChannel_url(finishVideo.url);
        }
        return params;
    }

    /**
     * The URL and the page type both come from the activity's detail URL.
     */
    @NonNull
    private StatisticsParams buildDetailParams() {
        StatisticsParams params = new StatisticsParams();
        params.url = activity.getDetailUrl2();
        params.type = EntityFieldResolver.getPageType(activity.getDetailUrl2());
        return params;
    }

    /**
     * Adds the match id and team names to the same URL and page-type fields used by
     * buildDetailParams.
     */
    @NonNull
    private StatisticsParams buildMatchParams() {
        StatisticsParams params = new StatisticsParams();
        params.matchid = activity.getMatchId();
        params.home_team = activity.getHostName();
        params.visit_team = activity.getVisitName();

        params.url = activity.getDetailUrl2();
        params.type = EntityFieldResolver.getPageType(activity.getDetailUrl2());
        return params;
    }

    /**
     * 注册网络变化接收器
     */
    private void registerNetworkReceiver() {
        // Listens for connectivity broadcasts; onActivityDestroy unregisters this same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(networkReceiver, filter);

        // 注册后手动初始化一次网络状态
        networkReceiver.refreshNetworkState();
    }

    /**
     * Builds the player tree: the item layout is inflated without being attached, the player and
     * controller are added into it, the controller is configured, and only then is the item added
     * to the container. The setter calls placed before controller.init() are applied before it
     * runs; the two setCanShow calls come after it.
     */
    private void initVideoViews() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentLayout = (RelativeLayout) logoLayout.findViewById(R.id.content_layout);
        BDCloudVideoView.setAK("YOUR_BAIDU_CLOUD_AK"); // 设置百度云播放AK

        videoContainer = (RelativeLayout) logoLayout.findViewById(R.id.rl_video);
        // Starts at MATCH_PARENT; the screen listener later switches it to videoWidth by
        // videoHeight in half screen.
        videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // 初始化布局
        itemView = inflater.inflate(R.layout.item_short_video_view_v4, videoContainer, false);
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Looked up as a RatioRelativeLayout but kept only as a RelativeLayout, since it is used
        // just as a parent for the player view.
        RelativeLayout rl_video_content = (RatioRelativeLayout) itemView.findViewById(R.id.rl_video_content);      // 视频播放布局
        RelativeLayout rl_controller_content = (RelativeLayout) itemView.findViewById(R.id.rl_controller_content);// 控制器布局
        progressBar = itemView.findViewById(R.id.progress_video);                        // 加载提示
        videoView = new BDCloudVideoView(activity);                                        // 初始化播放器内核
        videoController = new ShortVideoControllerV2(activity);                            // 初始化播放控制器

        // 播放器布局
        RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(videoViewParams);
        rl_video_content.addView(videoView);

        // 播放控制器布局
        rl_controller_content.addView(videoController);
        RelativeLayout rl_direction = (RelativeLayout) itemView.findViewById(R.id.rl_direction);
        RelativeLayout rl_control = (RelativeLayout) itemView.findViewById(R.id.rl_control);
        // Links the controller to the player view created above; the controller's play, pause and
        // stop calls in this class act through it.
        videoController.setVideoView(activity, videoView);                           // 配置播放器
        videoController.setOnErrorRetry(true);                       // 配置播放错误重试
        videoController.setProgressBar(progressBar);                 // 设置进度条
        videoController.setDirectionView(rl_direction);              // 滑动方向布局
        videoController.setSlideControlView(rl_control);             // 滑动控制条布局
        videoController.setOnScreenChangeListener(screenChangeListener);    // 设置全屏<->半屏监听
        videoController.setOnClickBackListener(backClickListener); // 设置点击返回按钮监听
        videoController.setOnShowControllerListener(visibilityListener);      // 设置播放面板显示状态监听
        videoController.setIStatisticsPlayStatues(this);
        videoController.setType(2);
        videoController.setShowTopMore(true);
        videoController.setLodingBackScreenPortrait();
        videoController.setOnAdvPlayCompletedListener(null);
        videoController.setOnTopFullShareClickListener(this);
        videoController.setOnTopFullRateClickListener(this);
        videoController.init();
        videoController.setCanShowTopFullShare(true);
        videoController.setCanShowTopFullRate(true);

        videoController.titleView.setVisibility(View.VISIBLE);
        videoController.titleView.setTextSize(14.0f);

        // Taps on the media logo go to onClick, which opens the media's space page.
        videoController.mediaLogo.setOnClickListener(this);
        videoController.backButton.setVisibility(View.VISIBLE);

        videoController.setOnTopMoreClickListener(new ShortVideoControllerV2.TopMoreClickListener() {
            @Override
            public void onTopMoreClick() {
                // The host controller is looked up on each click and may be absent, in which case
                // nothing is refreshed.
                final DetailHostController manager = ManagerLocator.findHostController(activity);
                if (manager != null) {
                    manager.refresh();
                }
            }
        });

        videoController.setFrom("综合内页");
        // The item is attached only after the controller is fully configured.
        videoContainer.addView(itemView);

        videoController.setMediaOnPreparedListener(new IMediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Once the stream is prepared, the panel is shown and loading stops before any
                // events held by DetailState are dispatched.
                videoController.showControllerView();
                videoController.stopLoading();

                DetailState.getInstance().dispatchPendingEvent();
            }
        });
    }

    private void init() {
        // Example: a 1080-pixel-wide screen gives 1080 / 16 * 9 = 607.5, truncated to a height of
        // 607.
        videoWidth = ScreenUtils2.getScreenWidth(activity);
        videoHeight = (int) (videoWidth / 16.0f * 9.0f);

        // The size must exist before the views are built, because the screen listener registered
        // there reads it.
        initVideoViews();

        // 注册网络变化接收器
        registerNetworkReceiver();
        volumeObserver = new VolumeChangeObserver(activity);
        volumeObserver.setListener(this);
        volumeObserver.register();        //注册监听音量变化
    }

    /**
     * Needs both the activity and videoMedia; without either it does nothing. Otherwise it opens
     * SpaceActivity with the media id, a fixed platform, the entry source and tab index 5.
     */
    private void openSpace() {
        if (activity == null) {
            return;
        }
        if (videoMedia == null) {
            return;
        }
        Intent intent = new Intent(activity, SpaceActivity.class);
        intent.putExtra("intent_string_uid", videoMedia.id);
        intent.putExtra("intent_string_platform", "mobile");
        intent.putExtra("from", "综合内页");
        intent.putExtra("intent_index", 5);

        activity.startActivity(intent);
    }

    public ShortVideoControllerV2 getVideoController() {
        return videoController;
    }

    /**
     * Shows the media name as the title and loads its avatar into the logo; it needs bindChannel
     * to have set videoMedia first.
     */
    private void bindVideoMedia() {
        if (videoController == null) {
            return;
        }
        if (videoMedia == null) {
            return;
        }
        videoController.setTitle(videoMedia.name);
        videoController.mediaLogo.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(videoController.mediaLogo, videoMedia.avatar);
    }

    private void playVideo() {
        videoController.play(true);
    }

    /**
     * Sent from bindChannel, so each bind counts as a fresh page entry.
     */
    private void reportPageEnter() {
        Analytics.reportEvent("短视频内页", "进入页面", buildVideoParams());
    }

    /**
     * The duration spans from the last bindChannel to now, formatted by Analytics.
     */
    private void reportPageExit() {
        StatisticsParams params = buildVideoParams();
        long endTime = System.currentTimeMillis();
        params.setDuration(Analytics.formatDuration(startTime, endTime));
        Analytics.reportEvent("短视频内页", "退出页面", params);
    }

    @Override
    public void onActivityDestroy() {
        // The exit is reported before the player stops, while finishVideo and activity are still
        // set.
        super.onActivityDestroy();
        reportPageExit();

        if (videoController != null) {
            videoController.stop(false);
            videoController.release();
        }
        // Each unregister sits in its own try block, so a failure in one does not skip the other
        // or the steps after it.
        try {
            activity.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
        try {
            if (volumeObserver != null) {
                volumeObserver.unregister();
            }
        } catch (Exception e) {
        }
        // With the activity cleared, applyImmersive and openSpace return early from here on.
        activity = null;
    }

    @Override
    public void onClick(View v) {
        // Both the play button and the error panel restart playback the same way.
        int id = v.getId();
        if (id == R.id.iv_play) {
            playVideo();
        } else if (id == R.id.iv_media_logo) {
            openSpace();
        } else if (id == R.id.ll_error) {
            playVideo();
        }
    }

    @Override
    public void release() {
        // Frees only the controller; the observers are unregistered in onActivityDestroy.
        super.release();
        if (videoController != null) {
            videoController.release();
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        // The new volume index is passed straight to the controller.
        if (videoController != null) {
            videoController.setVoiceByIndex(volume);
        }
    }

    @Override
    public void onTopFullShareClick() {
        // Share clicks are reported with the match fields, not with the video fields.
        StatisticsReporter.trackShareClick("短视频内页", buildMatchParams());
    }

    /**
     * Stops the controller only; unlike stopVideo it leaves playingUrl and the keep-screen-on flag
     * as they are.
     */
    public void onStopPlay() {
        if (videoController != null) {
            videoController.stop(false);
        }
    }

    @Override
    public void showLoading3() {
        // Loading shown elsewhere pauses the player and records whether it should come back.
        handlePause();
    }

    @Override
    public void hideLoading() {
        // The base handling runs first, then playback may resume.
        super.hideLoading();

        handleResume();
    }

    /**
     * 播放指定地址
     */
    public void playCurrentVideo() {
        // TextUtils.equals treats two nulls as equal, so an unchanged URL, including null twice,
        // never restarts playback.
        if (TextUtils.equals(playingUrl, videoUrl)) {
            return;
        }
        // stopVideo clears playingUrl, so the new URL is recorded only if playUrl accepts it
        // below; after a rejected URL, the next call tries again.
        stopVideo();
        addKeepScreenOn();
        // 百度云播放器设置
        if (videoView != null) {
            // Set on every start, so each stream loops.
            videoView.setLooping(true); // 循环播放
        }
        VideoItemInfo videoInfo = new VideoItemInfo();
        if (channel != null) {
            videoInfo.title = channel.name;
        }
        videoInfo.url = videoUrl;
        videoController.setEnableStatistics(true); // 播放统计
        videoController.setVideoInfo(videoInfo);
        boolean ret = videoController.playUrl(videoInfo.url, true);
        if (ret) {
            playingUrl = videoUrl;
            playVideo();
        }
    }

    private void stopVideo() {
        playingUrl = null;
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
        }
        clearKeepScreenOn();
    }

    public void clearKeepScreenOn() {
        if (videoController != null) {
            videoController.setKeepScreenOn(false);
        }
    }

    public void addKeepScreenOn() {
        if (videoController != null) {
            videoController.setKeepScreenOn(true);
        }
    }

    /**
     * @param channel
     * @param stream
     * @param finishVideo
     */
    public void bindChannel(final Channel channel, ZhiboStream stream, DetailUrlInfo.FinishVideo finishVideo) {
        if (channel == null) {
            return;
        }
        if (stream == null) {
            return;
        }
        startTime = System.currentTimeMillis();
        this.channel = channel;
        this.finishVideo = finishVideo;
        reportPageEnter();

        if (finishVideo != null) {
            videoMedia = finishVideo.media;
        }

        bindVideoMedia();

        // The URL is tried in order: the parsed stream URL, with parse errors ignored; then the
        // resolved stream URL; then the resolved channel URL. Each later step runs only if the
        // earlier ones left it empty.
        videoUrl = "";
        sourceUrl = stream.url;
        try {
            videoUrl = UrlUtils.parseUrl(sourceUrl);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(stream.url)) {
            videoUrl = UrlUtils.resolveUrl(stream.url);
        }
        // 直接播放
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = UrlUtils.resolveUrl(channel.url);
        }
        // sourceUrl keeps the raw stream URL and falls back to the channel URL only when the
        // stream has none.
        if (TextUtils.isEmpty(sourceUrl)) {
            sourceUrl = channel.url;
        }
        // The content is made visible before playback starts.
        contentLayout.setVisibility(View.VISIBLE);
        playCurrentVideo();
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        // The isLandscape flag is not used here; the call just flips between full and half screen.
        super.onOrientationChanged(isLandscape);

        hostView.setVisibility(View.GONE);

        if (videoController != null) {
            if (videoController.isFullScreen()) {
                videoController.exitFullScreen("其他");
            } else {
                videoController.enterFullScreen("其他");
            }

        }
    }

    public void handlePause() {
        if (videoController != null) {
            // Recorded before pausing, because pause changes what isPlaying and isLoading report.
            resumeOnShow = videoController.isPlaying() || videoController.isLoading();

            videoController.pause();
            if (videoController.isLoading()) {
                videoController.stopLoading();
            }
        }
    }

    public void handleResume() {
        if (videoController != null) {
            // The player is reset and restarted only when play was interrupted and the controller
            // is not paused; resumePlay runs in every case.
            boolean shouldResumePlay = resumeOnShow && !videoController.isPaused();
            if (shouldResumePlay) {
                videoController.reset();
                videoController.play(false);
            }
            videoController.resumePlay();
        }
    }

    /**
     * 设置全屏/竖屏，沉浸式状态栏
     */
    public void applyImmersive(boolean isImmersive) {
        // After onActivityDestroy the activity is null, so no immersive change happens.
        if (activity == null) {
            return;
        }
        ScreenUtils2.setImmersive(isImmersive, activity);
    }

    public void setDefinitionListener(DanmuDefinitionListener definitionListener) {
        this.definitionListener = definitionListener;
    }

    /**
     * The three rate callbacks share the detail-URL fields and a fixed video source name; only the
     * event, and the rate name for changes, differ.
     */
    @Override
    public void onRateDialogShow() {
        StatisticsParams params = buildDetailParams();
        params.setVideoSource("短视频内页");//视频来源名称
        StatisticsReporter.trackRatePanelShow(params);
    }

    @Override
    public void onRateDialogDismiss() {
        StatisticsParams params = buildDetailParams();
        params.setVideoSource("短视频内页");//视频来源名称
        StatisticsReporter.trackRatePanelHide(params);
    }

    @Override
    public void onRateChanged(String name) {
        StatisticsParams params = buildDetailParams();
        params.setName(name).setVideoSource("短视频内页");
        StatisticsReporter.trackRateItemClick(params);
    }

    @Override
    public void onRateIconClick() {
        // Opening the rate panel pauses the host controller, if one is found.
        final DetailHostController manager = ManagerLocator.findHostController(activity);
        if (manager != null) {
            manager.pause();
        }
    }

    /**
     * The play statistics and general statistics are built the same way, from buildChannelParams.
     */
    @Override
    public StatisticsParams getPlayStatisticsParams() {
        return buildChannelParams();
    }

    @Override
    public StatisticsParams getStatisticsParams() {
        return buildChannelParams();
    }

    /**
     * Read by buildVideoParams, so it should be set before bindChannel for the entry report to
     * carry it.
     */
    public void setFromSource(String from) {
        this.from = from;
    }

    @Override
    public View getLayout() {
        return logoLayout;
    }

    /**
     * Does nothing: the video data reaches this view only through bindChannel.
     */
    @Override
    public void bindDetail(DetailObject detailObject) {

    }

    /** The inline video has nothing to reload; the player keeps its own stream. */
    @Override
    public void refreshData() {
    }

    /**
     * Messages from the web and API sources are ignored by this view.
     */
    @Override
    public void showMessage(String webSource, String apiSource) {

    }

    /**
     * League and round events are not reported from this view.
     */
    @Override
    public void reportEvent(String leaguename, String roundCorrentNum, String roundsum) {

    }

}
