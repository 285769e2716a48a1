/*
 * Abstract base screen that hosts one short video. A subclass builds its content in initContent
 * and calls initVideoView, which sizes the player, wires a ShortVideoControllerV2 to a
 * BDCloudVideoView and loads the thumbnail. A tap, or a call to startStreamLoading, runs a
 * StreamLoadTask that resolves the stream off the main thread and hands its URL to the controller;
 * when the screen is not resumed, the start is deferred through pendingStart. Lifecycle callbacks
 * pause, resume and release playback and manage the sensor, connectivity and volume listeners.
 * Full-screen changes move controllerView between videoContainer and the subclass container, and
 * sharing validates the video, reports the click, then shares a mini-program or web page.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ShareChannelHelper;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.share.BaseShareBean;
import com.valrilio.az.entries.share.ShareMiniProgramBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.socialize.Zhibo8SocialSDK;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.impl.SimpleShareListener;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.az.socialize.platform.IPlatform;
import com.valrilio.ui.callback.OrientationSensorListener;
import com.valrilio.ui.callback.RotationHandler;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.detail.DetailState;
import com.valrilio.az.ui.contollers.play.IStatisticsPlayStatues;
import com.valrilio.az.ui.contollers.play.ShortVideoControllerV2;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.receiver.VolumeChangeObserver;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.eyes.StatusBarHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class BaseVideoActivity extends SwipeBackActivity implements VolumeChangeObserver.VolumeChangeListener, IStatisticsPlayStatues {

    /**
     * Player surface. initVideoView creates it unless seamlessPlay is set, in which case it is
     * taken from the cached controller.
     */
    private BDCloudVideoView videoView;
    private RelativeLayout directionView;
    /**
     * Drives playback and holds most player state. It stays null until initVideoView assigns it,
     * so the lifecycle callbacks check it before use.
     */
    private ShortVideoControllerV2 controller;
    /**
     * Inline parent of controllerView. The full-screen path moves controllerView out of it, and
     * the exit path puts it back.
     */
    private RelativeLayout videoContainer;
    private RelativeLayout videoViewLayout;

    private OrientationSensorListener orientationListener;
    private SensorManager sensorManager;
    private Sensor sensor;
    private Handler handler;
    /**
     * Both are set in initVideoView and passed to VideoItemInfo's size methods. screenHeight is a
     * 16:9 height derived from screenWidth, not the real display height.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * True between onResume and onPause. A resolved stream starts at once only while this is true,
     * and the network receiver acts only while it is true.
     */
    private boolean resumed = true;
    /**
     * Inflated player layout holding the video view, controller and progress bar. This is the
     * single view that moves between the inline container and the full-screen container.
     */
    private View controllerView;

    /**
     * Set by the sensor handler just before it requests an orientation. onConfigurationChanged
     * reads it and clears it.
     */
    private boolean orientationForced = false;
    private RelativeLayout thumbnailLayout;
    /**
     * Passed to controller.playUrl when a stream resolves. cancelListener sets it back to true.
     */
    private boolean autoPlay = true;
    private ImageView thumbnail;
    private ImageView listThumbnail;

    private LinearLayout errorLayout;
    private TextView errorRetryView;
    private ImageView thumbnailFront;
    private ImageView playIcon;
    /**
     * Video being shown. Statistics, sizing, sharing and stream loading all read it, and most of
     * them do nothing or return early while it is null.
     */
    private VideoItemInfo videoInfo;

    private ProgressBar progressBar;

    /**
     * Result code passed to setResult by backClickListener just before finish().
     */
    public static final int RESULTE_CODE = 667;
    /**
     * When true, the controller and video view come from ShortVideoControllerCache under the key
     * "seamless", and onDestroy neither stops nor releases that controller.
     */
    private boolean seamlessPlay = false;

    /**
     * Recorded in onPause as whether the video or an ad was playing, then read in onResume to
     * decide whether to restart.
     */
    private boolean pausedWhilePlaying = false;
    /**
     * Set by backClickListener before finish(). In seamless mode this stops the onPause that
     * follows from pausing the controller.
     */
    private boolean exitRequested = false;
    private VolumeChangeObserver volumeObserver;
    /**
     * False means a stream resolved while the screen was not resumed, so its start was deferred.
     * onResume then restarts playback and sets this back to true.
     */
    private boolean pendingStart = true;

    private View topBackView;
    /**
     * Subclass-supplied string, sent as the content_type field of every share report.
     */
    public abstract String initSwipeBack();

    /**
     * Latest play-count request. Each new request overwrites it, and onDestroy cancels it if it is
     * still live.
     */
    private Call statsCall;
    /**
     * At most one load runs at a time. startStreamLoading and onDestroy cancel any task that has
     * not finished.
     */
    private StreamLoadTask streamLoadTask;


    /**
     * Builds a fresh params object on each call, and both statistics getters below return one.
     * With no videoInfo it returns an empty object rather than null.
     */
    private StatisticsParams createStatisticsParams() {
        StatisticsParams params = new StatisticsParams();
        if (videoInfo != null) {
            params.setTitle(videoInfo.title);
            params.setUrl(videoInfo.url);
            params.setChannel_url(videoInfo.getPath());
        }
        return params;
    }

    @Override
    public StatisticsParams getStatisticsParams() {
        return createStatisticsParams();
    }

    @Override
    public StatisticsParams getPlayStatisticsParams() {
        return createStatisticsParams();
    }

    /**
     * Height of the inline player plus the status bar. Returns 0 before initVideoView has set
     * videoInfo.
     */
    public int getContentHeight() {
        return (videoInfo != null) ? videoInfo.getShowHeight(screenWidth, screenHeight)+ScreenUtils2.getStatusBarHeight(this) : 0;
    }

    /**
     * Called from onCreate after initContent. The receiver and volume observer are undone in
     * onDestroy, while the sensor listener is unregistered in onPause and registered again in
     * onResume.
     */
    public void registerListeners() {
        initOrientationSensor();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(networkReceiver, intentFilter);
        volumeObserver = new VolumeChangeObserver(this);
        volumeObserver.setVolumeChangeListener(this);
        volumeObserver.register();
    }

    public void initOrientationSensor(){
        handler = new RotationHandler(this, new RotationHandler.OrientationListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                // Sensor rotations are applied only once the player is ready and auto-rotate is
                // enabled. orientationForced then marks the next direction label as gravity-driven.
                if (controller != null && controller.isActivePlayback()) {
                    if (controller.canChangeOrientation()) {
                        orientationForced = true;
                        setRequestedOrientation(orientation);
                    }
                }
            }
        });
        // The accelerometer feeds OrientationSensorListener at UI rate, and that listener reports
        // through the handler built above.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationSensorListener(handler);
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * The black status bar color is applied only on API 21 and above; older versions keep their
     * default.
     */
    public void setStatusBarColor(){
        //设置沉浸时状态栏颜色
        if(Build.VERSION.SDK_INT >= 21){
            StatusBarHelper.setStatusBarColor(this, Color.BLACK);
        }
    }

    public boolean isSeamlessPlay(){
        return seamlessPlay;
    }

    /**
     * Called when a stream resolves or seamless playback is taken over. Any exception from the
     * window is swallowed.
     */
    public void keepScreenOn() {
        try {
            if (getWindow()!=null)
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }catch (Exception ignored) {}
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The label reports whether this change came from a sensor-driven rotation. The flag is
        // reset after each change.
        super.onConfigurationChanged(newConfig);
        // Each configuration change toggles the mode from the controller's current state: full
        // screen exits, anything else enters.
        if (controller != null) {
            if (controller.isFullScreen()) {
                String direction = orientationForced ? "重力" : "其它";
                controller.exitFullScreen(direction);
            } else {
                String direction = orientationForced ? "重力" : "其它";
                controller.enterFullScreen(direction);
            }
        }
        orientationForced = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The seamless flag from the intent is kept only if the cache holds a controller under
        // "seamless".
        seamlessPlay = getIntent().getBooleanExtra("seamless_play", false);
        if (seamlessPlay && ShortVideoControllerCache.getInstance().get("seamless") == null) {
            seamlessPlay = false;
        }
        seamlessPlay = false;
        // initContent runs before registerListeners, so the subclass has built its views (and
        // normally called initVideoView) before any sensor or network event can arrive.
        initContent(savedInstanceState);
        registerListeners();
    }

    public abstract void initContent(@Nullable Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the unfinished load keeps it from touching this screen's views after
        // destruction.
        if (streamLoadTask != null &&
                streamLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            streamLoadTask.cancel(true);
        }
        // In seamless mode the controller is left alive instead of being stopped and released.
        if (controller != null && !seamlessPlay) {
            controller.stopPlayback();
            controller.release();
        }
        if (statsCall != null && !statsCall.isCanceled()) {
            statsCall.cancel();
        }
        // unregisterReceiver throws if the receiver was never registered; the try keeps that from
        // aborting the rest of the teardown.
        try {
            unregisterReceiver(networkReceiver);
            if (volumeObserver != null) {
                volumeObserver.unregister();
            }
        } catch (Exception e) {}
        if (orientationListener != null) {
            orientationListener = null;
        }
        // Dropping pending messages keeps a queued rotation from calling setRequestedOrientation
        // after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in full screen is consumed only when controllerView is the first child of the
            // subclass container, which is where onScreenChanged(true) places it. That case just
            // leaves full screen.
            if (controller != null && controller.isFullScreen()
                    && getVideoContainer() != null
                    && getVideoContainer().indexOfChild(controllerView) == 0) {
                //全屏落地页返回
                controller.exitFullScreen("其它");
                return true;
            }
        }
        // Otherwise back goes through backClickListener, which finishes the screen, and the key
        // still passes on to the superclass.
        if (backClickListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            backClickListener.onBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    public abstract ViewGroup getVideoContainer();

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Full screen is left before pausing, so the screen comes back inline after resume.
        if (controller != null && controller.isFullScreen()) {
            controller.exitFullScreen("其它");
        }
        if (controller != null) {
            // An ad counts as playing too, so returning to the screen can restart after an
            // interrupted ad.
            pausedWhilePlaying = controller.isActivePlayback() ||
                    controller.isAdvPlaying();
            // This equals !seamlessPlay || !exitRequested, so the pause is skipped only when
            // seamless playback is leaving through the back path.
            if (seamlessPlay && !exitRequested || !seamlessPlay) {
                controller.pause();
            }
            // An end-of-video ad image or an error view hides the controller overlay. Because
            // onResume requires the controller to be visible, this also stops it from counting as
            // a resume-after-pause.
            if (controller.isEndAdvImagePlaying()) {
                controller.hideController();
            }
            if (controller.isErrorShown()) {
                controller.hideController();
            }
            // A playing ad is paused with pauseLazy, in addition to the pause above.
            if (controller.isAdvPlaying()) {
                controller.pauseLazy();
            }
        }
        // The sensor is released while in the background so rotations cannot reach
        // setRequestedOrientation.
        if (sensorManager != null) {
            sensorManager.unregisterListener(orientationListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (sensorManager != null) {
            sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        // A restart after pause needs the controller overlay to be visible. A hidden controller
        // keeps playback paused even if it was playing before.
        boolean resumeAfterPause = pausedWhilePlaying && controller != null &&
                !controller.isControllerHidden();
        // restart when a start was deferred while in the background or playback was interrupted by onPause
        if (!pendingStart || resumeAfterPause) {
            // For example, a stream that resolved while backgrounded left pendingStart false. Here
            // the flag is reset first, then the controller is reset and played from the start.
            pendingStart = true;
            controller.reset();
            controller.play(false);
        }
        // resumePlay runs on every resume, whether or not the restart above happened.
        if (controller != null) {
            controller.resumePlay();
        }
    }

    /**
     * Source label passed to the controller and to the play and share reports.
     */
    public abstract String getFrom();

    /**
     * With the back listener present, a swipe runs the same exit path as the back key: report,
     * reset, set the result and finish.
     */
    @Override
    public boolean isSwipeFinishable(){
        if(backClickListener != null){
            return backClickListener.onBack();
        }
        return super.isSwipeFinishable();
    }

    /**
     * Fire-and-forget play-count report, sent after playUrl accepts a stream. The id is appended
     * to the query without encoding, and both outcomes are ignored.
     */
    public void reportPlayCount(String videoId) {

        String url = "https://tj.videoapp.example/playCount/index.php?video_id="+videoId;
        statsCall = HttpClientProvider.newFormRequest()
                .url(url)
                .enqueue(new GsonCallback<Object>() {

                    @Override
                    public void onFailure(Throwable cause) {

                    }

                    @Override
                    public void onSuccess(int statusCode, Object data) throws Exception {
                    }
                });
    }

    /**
     * Runs ShareStatsTask through execute(), after a share has succeeded.
     */
    private void reportShare() {
        new ShareStatsTask().execute();
    }

    /**
     * A static nested class, so it holds no reference to the screen and can outlive it.
     */
    public static class ShareStatsTask extends AsyncTask<Void, Void, Void> {

        private ShareStatsTask() {}

        /**
         * Sends the share report synchronously on the worker thread; any exception is printed and
         * dropped, and the task always returns null.
         */
        @Override
        public Void doInBackground(Void... params) {
            try {
                HttpClientProvider
                        .newParamsBuilder()
                        .url("https://plapi.videoapp.example/user/share")
                        .execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The play icon and the error layout are mutually exclusive: exactly one of them is visible
     * after each call.
     */
    private void showErrorLayout(boolean show) {
        if (show == false) {
            playIcon.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called with false on entering full screen and with true on leaving it.
     */
    public void setLiftSwipeEnabled(boolean enabled) {
        ScreenUtils2.setImmersive(enabled, this);
    }

    public void setShowTopMore(boolean show) {
        if (controller != null) {
            controller.setShowTopMore(show);
        }
    }

    public void onTopMoreClick() {}

    /**
     * Does nothing without videoInfo, and otherwise dereferences controller, so initVideoView must
     * have completed first.
     */
    public void startStreamLoading(boolean preload) {
        if (videoInfo == null) {
            return;
        }
        controller.showLoading();
        // A retry tap while a load is running cancels it, so only the newest load can deliver a
        // stream.
        if (streamLoadTask != null &&
                streamLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            streamLoadTask.cancel(true);
        }
        // The task runs on ThreadPools.cachedExecutor rather than AsyncTask's default executor.
        streamLoadTask = new StreamLoadTask(this, videoInfo, preload);
        streamLoadTask.executeOnExecutor(ThreadPools.cachedExecutor);
    }

    /**
     * A non-static inner class, so its main-thread callbacks read and change this screen's views
     * and controller directly.
     */
    public class StreamLoadTask extends StreamOpenTask {

        public StreamLoadTask(Activity activity, VideoItemInfo videoInfo,
                              boolean preload) {
            super(activity, videoInfo, preload);
        }

        @Override
        public void loadStream(ZhiboStream stream) {

        }

        /**
         * Runs on the main thread before the background step, resetting the thumbnail area to its
         * play-icon state.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            thumbnailLayout.setVisibility(View.VISIBLE);
            showErrorLayout(false);
        }

        /**
         * When the video has its own video_stream, the stream is built locally without the base
         * task's lookup; otherwise the base class resolves it.
         */
        @Override
        public ZhiboStream doInBackground(Void... params) {
            if (!TextUtils.isEmpty(videoInfo.video_stream)) {
                ZhiboStream stream = new ZhiboStream();
                stream.videoSize = videoInfo.video_size;
                // For example, thumb_handle "1" gives "vertical", while null, empty or any other
                // value gives "auto".
                stream.screen = !TextUtils.isEmpty(videoInfo.thumb_handle) &&
                        videoInfo.thumb_handle.equals("1") ? "vertical" : "auto";
                stream.url = UrlUtils.resolve(videoInfo.video_stream);
                // If UrlUtils.resolve yields nothing, the base class lookup is used as a fallback.
                if (TextUtils.isEmpty(stream.url)) {
                    return super.doInBackground(params);
                }
                if (TextUtils.isEmpty(stream.type) ||
                        "stream".equals(stream.type)) {
                    loadStream(stream);
                }
                return stream;
            }
            return super.doInBackground(params);
        }

        @Override
        public void onStreamResolved(ZhiboStream stream) {
            // A null stream means resolution failed: the thumbnail comes back with the error and
            // retry view.
            if (stream != null) {
                thumbnailLayout.setVisibility(View.GONE);
                showErrorLayout(false);
                keepScreenOn();
                if (controller != null) {
                    if (controller.getVideoInfo() != null) {
                        // The resolved size is written into the controller's own VideoItemInfo,
                        // which may be a different object from videoInfo.
                        controller.getVideoInfo().videoSize = stream.videoSize;
                    }
                    // Without a network the stream is not played and a toast is shown, leaving the
                    // thumbnail hidden.
                    if (NetworkUtils2.isNetworkAvailable(BaseVideoActivity.this)) {
                        // play and the count report follow only when playUrl accepts the URL.
                        if (controller.playUrl(stream.url, autoPlay,
                                stream.isScreenVertical())) {
                            if (resumed) {
                                Logger.debug("ShortVideoDetail", "调用了start");
                                controller.play(true);
                            } else {
                                // Backgrounded: the start is deferred, and onResume sees
                                // pendingStart false and starts playback.
                                pendingStart = false;
                            }
                            reportPlayCount(videoInfo.video_id);
                        }
                    }else{
                        ToastUtils.show(BaseVideoActivity.this,"视频获取失败，请重试");
                    }
                }
            } else {
                // The thumbnail stays visible with the retry view, so a tap on it or on retry
                // calls startStreamLoading again.
                thumbnailLayout.setVisibility(View.VISIBLE);
                showErrorLayout(true);
            }
        }

        /**
         * After the base handling, a non-null stream is reported as an auto-play view. The play
         * number falls back to "1" when there is no controller.
         */
        @Override
        public void onPostExecute(ZhiboStream stream) {
            super.onPostExecute(stream);
            if (stream != null && videoInfo != null) {
                StatisticsReporter.report("短视频内页", "视频播放",
                        new StatisticsParams()
                                .setShortVideoSta(getFrom(), videoInfo.title, videoInfo.url, videoInfo.type, videoInfo.tag, stream.type)
                                .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                .setVideoSource("自动播放")
                                .setVideoId(videoInfo.video_id)
                                .setPlayIn("detail")
                                .setNumber(controller != null ? controller.getNumber() : "1")
                );
            }
        }
    }

    /**
     * Each system volume change is passed to the controller as a volume index.
     */
    @Override
    public void onVolumeChanged(int volume) {
        if (controller != null) {
            controller.setVoiceByIndex(volume);
        }
    }

    /**
     * Registered in registerListeners and unregistered in onDestroy.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Acts only after a stream has been shown (thumbnail gone) and while resumed, so a
                // connectivity change never starts playback in the background or before a stream
                // loads.
                if (controller != null && thumbnailLayout != null &&
                        thumbnailLayout.getVisibility() == View.GONE
                        && resumed) {
                    controller.checkNetworkAndStart();
                }
            }
        }
    };


    /**
     * Needs videoInfo with a title and either url or share_url. Every failure inside, including
     * one thrown by the share request setup, is swallowed, so a failed share shows at most a
     * toast.
     */
    public void shareToPlatform(int channel) {
        IPlatform platform = Zhibo8SocialSDK.getPlatform(BaseVideoActivity.this, channel);

        try {
            if (platform != null) {
                // Platform type 18 must be installed; otherwise a toast is shown and nothing is
                // reported or shared.
                if (platform.getPlatformType() == 18 && !platform.isInstall(BaseVideoActivity.this)) {
                    ToastUtils.show(App.getContext(), "未安装微信客户端");
                    return;
                }
                if (videoInfo == null || TextUtils.isEmpty(videoInfo.title)
                        || (TextUtils.isEmpty(videoInfo.url) && TextUtils.isEmpty(videoInfo.share_url))) {
                    ToastUtils.show(BaseVideoActivity.this, "分享参数为空");
                    return;
                }
                // The description is edited in place on videoInfo, so the change persists for
                // later shares. A 250-character text becomes its first 200 characters plus "...",
                // 203 characters in all.
                if (TextUtils.isEmpty(videoInfo.description)) {
                    videoInfo.description = "准球";
                } else if (videoInfo.description.length() > 200){
                    videoInfo.description = videoInfo.description.substring(0, 200)+"...";
                }

                // The click (action 1) is reported before the share is attempted, so it is counted
                // even if the share later fails.
                reportShareEvent(channel, 1);

                // Only channel 51 first asks the server how to share. Any other channel goes
                // straight to a web share.
                if (channel == 51) {
                    HttpClientProvider
                            .newFormRequest()
                            .url("http://api.videoapp.example/application/share/index.php?_url=/info")
                            .param("url", videoInfo.share_url)
                            .enqueue(new GsonCallback<BaseShareBean>() {
                                @Override
                                public void onSuccess(int statusCode, BaseShareBean data) throws Exception {
                                    if (data == null) {
                                        return;
                                    }
                                    // A status other than 1 shows the server message and shares
                                    // nothing. A failed request, handled below, falls back to a
                                    // web share.
                                    if (data.getStatus() != 1) {
                                        ToastUtils.show(App.getContext(), data.getMessage());
                                        return;
                                    }
                                    ShareMiniProgramBean shareMiniProgramBean = data.getData();
                                    // The server decides between a mini-program share and a plain
                                    // web share.
                                    if (shareMiniProgramBean.getSmallAppShare()) {
                                        shareMiniProgram(shareMiniProgramBean, channel);
                                    } else {
                                        shareWebPage(channel);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable cause) {
                                    shareWebPage(channel);
                                }
                            });
                } else {
                    shareWebPage(channel);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 分享微信小程序
     */
    private void shareMiniProgram(ShareMiniProgramBean shareMiniProgramBean, final int channel) {
        // The link prefers share_url and falls back to url. The mini-program username, path and
        // share ticket all come from the server response.
        ShareChannelHelper.ShareBuilder builder = new ShareChannelHelper.ShareBuilder();

        builder.setWebContentWithThumb(videoInfo.title, videoInfo.description, !TextUtils.isEmpty(videoInfo.share_url) ?
                        videoInfo.share_url : videoInfo.url, videoInfo.thumbnail)
                .shareMiniProgram(this, channel, shareMiniProgramBean.getUsername(), shareMiniProgramBean.getPath(), shareMiniProgramBean.getShareTicket(), new SimpleShareListener() {

                    @Override
                    public void onStart(int platformId, ShareObj data) {
                    }

                    @Override
                    public void onSuccess() {
                        // On success the share is reported twice: once by the static task and once
                        // as a success event (action 2). Failure and cancel report nothing.
                        reportShare();
                        reportShareEvent(channel, 2);
                    }

                    @Override
                    public void onFailure(SocialError error) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 分享网页
     */
    private void shareWebPage(final int channel) {
        // Same content and success reporting as the mini-program path, but shared as a plain web
        // link.
        ShareChannelHelper.ShareBuilder builder = new ShareChannelHelper.ShareBuilder();
        builder.setWebContentWithThumb(videoInfo.title, videoInfo.description,
                !TextUtils.isEmpty(videoInfo.share_url) ? videoInfo.share_url : videoInfo.url, videoInfo.thumbnail)
                .shareWeb(BaseVideoActivity.this, channel, new SimpleShareListener() {
                    @Override
                    public void onStart(int platformId, ShareObj data) {
                    }

                    @Override
                    public void onSuccess() {
                        reportShare();
                        reportShareEvent(channel, 2);
                    }

                    @Override
                    public void onFailure(SocialError error) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The play icon, the thumbnail area and the retry text all reload the stream with
            // preload set to true.
            switch (view.getId()) {
                case R.id.iv_play:
                case R.id.rl_thumbnail:
                case R.id.tv_error_retry:
                    startStreamLoading(true);
                    break;
                // The top back view is hidden in initVideoView, but a click on it still runs the
                // same exit as the back key.
                case R.id.iv_top_back:
                    backClickListener.onBack();
                    break;
            }
        }
    };

    /**
     * Callers check videoInfo before this runs, since every field below dereferences it. The
     * report is fire-and-forget.
     */
    private void reportShareEvent(int channel, int action) {
        Map<String, String> params = new HashMap<>();
        params.put("from", getFrom());
        // Without share_url, the relative url is appended to a fixed mobile host to form the
        // reported link.
        params.put("url",  !TextUtils.isEmpty(videoInfo.share_url) ?
                videoInfo.share_url : "http://m.shareapp.example"+videoInfo.url);
        // An empty type is derived from the link by EntityFieldResolver.getPageType, using
        // share_url first and url second.
        params.put("type", TextUtils.isEmpty(videoInfo.type) ?
                EntityFieldResolver.getPageType(!TextUtils.isEmpty(videoInfo.share_url) ? videoInfo.share_url : videoInfo.url) :
                videoInfo.type
        );
        params.put("channel", ShareChannelHelper.getChannelName(channel));
        params.put("content_type", initSwipeBack());
        params.put("title", videoInfo.title);
        // A user with no stored code is reported as "0".
        params.put("usercode", LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"));
        // Action 1 is reported as the click label; every other value is reported as the success
        // label.
        params.put("action", action == 1 ? "点击分享" : "分享成功");
        HttpClientProvider.newGetRequest()
                .url("http://api.videoapp.example/application/share/index.php?_url=/report")
                .params(params)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                    }
                });
    }

    /**
     * Moves controllerView into or out of the subclass container. Both branches do nothing when
     * the subclass has no container.
     */
    ShortVideoControllerV2.ScreenChangeListener screenChangeListener = new ShortVideoControllerV2.ScreenChangeListener() {
        @Override
        public void onScreenChanged(boolean fullScreen) {
            if (getVideoContainer() == null) {
                return;
            }
            if (fullScreen) {
                // removeAllViews on the old parent clears all its children, not just
                // controllerView, so the inline container is emptied as well.
                if (controllerView.getParent() != null) {
                    ((ViewGroup) controllerView.getParent()).removeAllViews();
                }
                ImmersionBar.with(BaseVideoActivity.this).fitsSystemWindows(false).init();
                ScreenUtils2.setFullscreen(true, BaseVideoActivity.this);
                listThumbnail.setVisibility(View.VISIBLE);
                videoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.
                        MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                controllerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.
                        MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // controllerView becomes the only child of the subclass container, which is the
                // indexOfChild(...) == 0 case that onKeyDown treats as full screen.
                getVideoContainer().removeAllViews();
                getVideoContainer().addView(controllerView);
                setSwipeEnabled(false);
                setLiftSwipeEnabled(false);
            } else {
                // Leaving full screen restores system-window fitting, the window flags and swipe,
                // then rebuilds the inline sizes.
                ImmersionBar.with(BaseVideoActivity.this).fitsSystemWindows(true).init();
                ScreenUtils2.setFullscreen(false, BaseVideoActivity.this);
                listThumbnail.setVisibility(View.GONE);
                // Inline height comes from videoInfo's display height, or from the 16:9
                // screenHeight when there is no videoInfo.
                controllerView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, videoInfo != null ?
                        videoInfo.getShowHeight(screenWidth, screenHeight) : screenHeight));
                // The video view is re-centered at its computed size only once the controller no
                // longer reports full screen.
                if (!controller.isFullScreen()) {
                    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(videoInfo.getVideoWidth(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)),
                            videoInfo.getVideoHeight(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)));
                    params3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    videoView.setLayoutParams(params3);
                }
                // Both containers and any remaining parent are cleared before controllerView is
                // re-added, so addView does not fail on a view that still has a parent.
                getVideoContainer().removeAllViews();
                videoContainer.removeAllViews();
                if (controllerView.getParent() != null) {
                    ((ViewGroup)controllerView.getParent()).removeAllViews();
                }
                if (controllerView.getParent() == null) {
                    videoContainer.addView(controllerView);
                }
                setSwipeEnabled(true);
                setLiftSwipeEnabled(true);
            }
        }
    };

    /**
     * Shared exit path for the back key, the top back view, swipe and the controller's back
     * button. It always finishes and always returns true.
     */
    ShortVideoControllerV2.BackClickListener backClickListener = new ShortVideoControllerV2.BackClickListener() {
        @Override
        public boolean onBack() {
            if (controller == null) {
                finish();
                return true;
            }
            // The play end is reported only for a playing, non-seamless video.
            if (controller != null && !seamlessPlay && controller.isPlaying()) {
                controller.reportPlayEnd();
            }
            // Set before finish() so the onPause that follows, in seamless mode, leaves the
            // controller running.
            exitRequested = true;
            controller.reset();
            // The result code carries no data intent.
            setResult(RESULTE_CODE, null);
            finish();
            return true;
        }
    };

    /**
     * The thin progress bar and the controller overlay take turns: the bar shows only while the
     * overlay is hidden.
     */
    ShortVideoControllerV2.ControllerVisibilityListener showControllerListener = new ShortVideoControllerV2.ControllerVisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            if (progressBar != null) {
                progressBar.setVisibility(visible ? View.GONE : View.VISIBLE);
            }
        }
    };

    /**
     * Back to the idle thumbnail state: autoPlay is restored, the play icon is shown and playback
     * stops, so a tap loads the stream again.
     */
    ShortVideoControllerV2.CancelListener cancelListener = new ShortVideoControllerV2.CancelListener() {
        @Override
        public void onCancel() {
            autoPlay = true;
            thumbnailLayout.setVisibility(View.VISIBLE);
            showErrorLayout(false);
            if (controller != null) {
                controller.stopPlayback();
            }
        }
    };

    ShortVideoControllerV2.ShareClickListener shareClickListener = new ShortVideoControllerV2.ShareClickListener() {
        @Override
        public void onShare(int channel) {
            shareToPlatform(channel);
        }
    };

    /**
     * Must run before stream loading, since later code dereferences the controller and views found
     * here. With no videoInfo it returns before finding any view, leaving them null.
     */
    public void initVideoView(VideoItemInfo info, View contentView) {
        if (seamlessPlay) {
            // A cached controller also brings its VideoItemInfo and video view and is rebound to
            // this screen.
            controller = ShortVideoControllerCache.getInstance().get("seamless");
            if (controller != null) {
                this.videoInfo = controller.getVideoInfo();
                videoView = controller.getVideoView();
                controller.setActivity(this);
            }
            // Both views are detached from their previous parents so they can be added to this
            // screen's layouts below.
            ShortVideoControllerCache.detachFromParent(controller);
            ShortVideoControllerCache.detachFromParent(videoView);
        } else {
            this.videoInfo = info;
        }
        if (this.videoInfo == null) {
            return;
        }
        // In landscape, the screen height is used as the width so the inline player keeps its
        // portrait size.
        if (ScreenUtils2.isLandscape(BaseVideoActivity.this)) {
            screenWidth = ScreenUtils2.getScreenHeight();
        } else {
            // In portrait, 30dp is taken off the screen width.
            screenWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(App.getContext(), 30);
        }
        // Integer division runs first: a width of 1050 gives 1050 / 16 = 65, then 65 * 9 = 585
        // rather than 590.
        screenHeight = (screenWidth / 16) * 9;

        thumbnail = (ImageView) contentView.findViewById(R.id.iv_thumbnail);
        thumbnailFront = (ImageView) contentView.findViewById(R.id.iv_thumbnail_front);
        thumbnailLayout = (RelativeLayout) contentView.findViewById(R.id.rl_thumbnail);
        playIcon = (ImageView) thumbnailLayout.findViewById(R.id.iv_play);
        errorLayout = (LinearLayout) thumbnailLayout.findViewById(R.id.ll_error);
        errorRetryView = (TextView) thumbnailLayout.findViewById(R.id.tv_error_retry);
        videoViewLayout = (RelativeLayout) contentView.findViewById(R.id.rl_video_view);
        // The outer layout, the container and controllerView all take videoInfo's display height
        // for this width and screenHeight.
        videoViewLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)));
        videoContainer = (RelativeLayout) contentView.findViewById(R.id.rl_video);
        videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)));
        controllerView = LayoutInflater.from(this).inflate(R.layout.item_short_video_view_v3, null, false);
        controllerView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)));
        listThumbnail = (ImageView) controllerView.findViewById(R.id.iv_thumbnail_list);

        RelativeLayout videoLayout = (RelativeLayout) controllerView.findViewById(R.id.rl_video_content);
        RelativeLayout controllerLayout = (RelativeLayout) controllerView.findViewById(R.id.rl_controller_content);
        progressBar = (ProgressBar) controllerView.findViewById(R.id.progress_video);

        // A seamless controller keeps the video view and controller it already has, so new ones
        // are created only otherwise.
        if (!seamlessPlay) {
            videoView = new BDCloudVideoView(this);
            controller = new ShortVideoControllerV2(this);
        }

        // The video view is centered inside the player at the width and height VideoItemInfo
        // computes for the display height.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(videoInfo.getVideoWidth(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)), videoInfo.getVideoHeight(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)));
        params3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        videoView.setLayoutParams(params3);

        videoLayout.addView(videoView);
        controllerLayout.addView(controller);
        directionView = (RelativeLayout) controllerView.findViewById(R.id.rl_direction);
        RelativeLayout controlView = (RelativeLayout) controllerView.findViewById(R.id.rl_control);

        controller.setVideoView(this, videoView);
        controller.setProgressBar(progressBar);
        controller.setDirectionView(directionView);
        controller.setSlideControlView(controlView);
        controller.setOnScreenChangeListener(screenChangeListener);
        controller.setOnClickBackListener(backClickListener);
        controller.setOnShowControllerListener(showControllerListener);
        controller.setType(2);
        controller.setIStatisticsPlayStatues(this);
        controller.setShowTopMore(true);
        controller.setLodingBackScreenPortrait();
        controller.setOnAdvPlayCompletedListener(null);
        controller.setOnTopMoreClickListener(new ShortVideoControllerV2.TopMoreClickListener() {
            @Override
            public void onTopMoreClick() {
                BaseVideoActivity.this.onTopMoreClick();
            }
        });
        controller.setTitle("");

        controller.setOnClickShareListener(shareClickListener);
        controller.setOnCancelListener(cancelListener);

        // Video info and the source labels are set before controllerView joins the container.
        controller.setVideoInfo(videoInfo);
        controller.setFrom(getFrom());
        controller.setSource("自动播放");
        controller.setDanmuInvisible();
        videoContainer.addView(controllerView);

        // Runs once the media is prepared. Full screen gets a black backdrop, while inline gets a
        // transparent one with the video view re-centered.
        controller.setMediaOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                Resources r = BaseVideoActivity.this.getResources();
                if (r == null)
                    return;

                if (controller.isFullScreen()) {
                    controllerView.setBackgroundColor(r.getColor(R.color.color_000000));
                } else {
                    controllerView.setBackgroundColor(r.getColor(R.color.color_00000000));
                    if (videoInfo != null && videoView != null) {
                        if (!controller.isFullScreen()) {
                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(videoInfo.getVideoWidth(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)), videoInfo.getVideoHeight(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)));
                            params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            videoView.setLayoutParams(params2);
                        }
                    }
                    // A vertical video that is not Gaussian also gets the black backdrop inline.
                    if(videoInfo != null && videoInfo.isScreenVertical()){
                        if(!videoInfo.isGaussian()) {
                            controllerView.setBackgroundColor(r.getColor(R.color.color_000000));
                        }
                    }
                }
                // The video view turns black 100ms later, whichever branch ran above.
                videoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView != null) {
                            videoView.setBackgroundColor(r.getColor(R.color.color_000000));
                        }
                    }
                }, 100);
                // Lets DetailState send out any event it held until the player was ready.
                DetailState.getInstance().dispatchPendingEvent();
            }
        });
        // Thumbnail and click wiring come last, after all views used by those paths have been
        // found.
        loadThumbnail(this.videoInfo);
        playIcon.setOnClickListener(clickListener);
        thumbnailLayout.setOnClickListener(clickListener);
        errorRetryView.setOnClickListener(clickListener);
        topBackView = contentView.findViewById(R.id.iv_top_back);
        topBackView.setOnClickListener(clickListener);
        topBackView.setVisibility(View.GONE);
        // In seamless mode playback is already live, so the thumbnail is hidden at once and the
        // screen is kept on.
        if (seamlessPlay) {
            thumbnailLayout.setVisibility(View.GONE);
            showErrorLayout(false);
            keepScreenOn();
        }
    }

    /**
     * Returns without doing anything when videoInfo is null. listThumbnail must already be found
     * by initVideoView, since it is hidden at the end.
     */
    public void loadThumbnail(VideoItemInfo videoInfo){
        if (videoInfo == null) {
            return;
        }
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.thumbnail)) {

            // A vertical video gets a centered front image sized like the video, shown over a
            // blurred copy of the same thumbnail in the background.
            if(videoInfo.isScreenVertical()){
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoInfo.getVideoWidth(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)), videoInfo.getVideoHeight(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                thumbnailFront.setLayoutParams(layoutParams);
                // With no video_ratio the image is fit whole; with a ratio it is center-cropped.
                if(TextUtils.isEmpty(videoInfo.video_ratio)){
                    thumbnailFront.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }else {
                    thumbnailFront.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // The front image stays invisible until its load succeeds, so a failure leaves
                // only the blurred background.
                thumbnailFront.setVisibility(View.INVISIBLE);
                ImageLoader.loadImage(this, thumbnail, videoInfo.thumbnail, ImageLoader.getBlurDefaultSetting(25, 5), new ImageLoadCallback() {
                    @Override
                    public void onImageReady(Drawable drawable, boolean bitmap) {
                    }
                    @Override
                    public void onImageFailed(String path, Exception e) {
                        thumbnail.setBackgroundColor(Color.BLACK);
                    }
                }, null);
                ImageLoader.loadImage(this, thumbnailFront, videoInfo.thumbnail, ImageLoader.defaultSetting, new ImageLoadCallback() {
                    @Override
                    public void onImageReady(Drawable drawable, boolean bitmap) {
                        thumbnailFront.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onImageFailed(String path, Exception e) {
                    }
                }, null);
            }else{
                // Horizontal videos use one unblurred background image and no front image. A
                // failed load leaves a black background instead.
                ImageLoader.loadImage(this, thumbnail, videoInfo.thumbnail, ImageLoader.defaultSetting,
                        new ImageLoadCallback() {
                            @Override
                            public void onImageReady(Drawable drawable, boolean bitmap) {
                            }
                            @Override
                            public void onImageFailed(String path, Exception e) {
                                thumbnail.setBackgroundColor(Color.BLACK);
                            }
                        }, null);
                thumbnailFront.setVisibility(View.GONE);
            }
        }
        // The list thumbnail is hidden inline; the full-screen path shows it again.
        listThumbnail.setVisibility(View.GONE);
    }
}
