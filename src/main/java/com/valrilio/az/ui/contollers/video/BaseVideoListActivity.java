/*
 * Plays short videos inline inside a scrolling list by moving one shared player view
 * (playerItemView, which holds the video view and the controller) between a tapped row's fl_video
 * frame, the subclass's full-screen container, and no parent at all. A tap flows through
 * onItemClick, then playVideo (rebuilds the player and attaches it to the row), then
 * startLoadStream (a background VideoStreamTask), and finally onStreamLoaded, which hands the URL
 * to the controller and starts playback. The fields currentItemView, currentPosition, videoInfo
 * and videoController are shared state. Scroll, lifecycle, orientation-sensor and network
 * callbacks read them to stop playback, keep the screen on or toggle full screen. Subclasses
 * supply the RecyclerView, adapter, layout manager and container. Sharing builds a web or
 * mini-program share and reports both the click and the success.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.valrilio.az.ui.adapters.BaseVideoAdapter;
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
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as the adapter's click and bind listener, the volume listener and the statistics source the
 * controller queries, so all player events come back to this activity's shared fields.
 */
public abstract class BaseVideoListActivity extends SwipeBackActivity
        implements VolumeChangeObserver.VolumeChangeListener, BaseVideoAdapter.OnItemClickListener, BaseVideoAdapter.OnItemBoundListener, IStatisticsPlayStatues {

    public static final String SEAMLESS_KEY = "seamless_play";
    /**
     * onActivityResult only reacts to results that carry this request code.
     */
    public static final int REQUEST_CODE = 987;

    /**
     * Replaced by a new instance on every playVideo through initPlayer(false), so delayed
     * callbacks null-check it before use.
     */
    public BDCloudVideoView videoView;
    //顶部播放视频的item
    public View playerItemView;
    //当前播放的item
    public View currentItemView;
    /**
     * Data position of the playing row after mapPosition, or -1 when nothing has been played. It
     * is compared with RecyclerView positions only after adding adapter.getHeadSize().
     */
    public int currentPosition = -1;
    public ShortVideoControllerV2 videoController;
    public ProgressBar progressBar;
    /**
     * Thumbnail inside playerItemView. It is made visible when entering full screen and hidden
     * when the player returns to a row.
     */
    private ImageView thumbnailView;

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public OrientationSensorListener orientationListener;
    public Handler orientationHandler;
    /**
     * Set to true once a sensor rotation is applied and not reset in this class. It selects which
     * label enterFullScreen and exitFullScreen receive.
     */
    public boolean orientationLocked = false;
    public LinearLayoutManager layoutManager;

    public VolumeChangeObserver volumeObserver;
    /**
     * Cleared in onPause and set again in onResume. The network receiver and updatePlayback only
     * start playback while it is true.
     */
    public boolean isInFront = true;

    private RecyclerView recyclerView;

    private RelativeLayout videoContainer;
    private RelativeLayout directionView;

    private BaseVideoAdapter adapter;

    /**
     * Only the latest task matters: startLoadStream and onDestroy cancel an unfinished one.
     */
    public VideoStreamTask streamTask;
    private VideoItemInfo videoInfo;

    /**
     * Last clicked position after mapPosition. playVideo uses it to put the thumbnail back on the
     * previously playing row.
     */
    private int playingPosition = -1;
    /**
     * Set by enterSeamless and cleared on every onResume. While true, onPause leaves playback
     * running and the failure paths leave the row untouched.
     */
    private boolean isSeamless = false;

    /**
     * On a connectivity broadcast, asks the controller to check the network and start again, but
     * only while the activity is in front and the current row is hosting the player.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (currentItemView != null && videoController != null && isInFront) {
                    // A GONE rl_thumbnail means playVideo or initSwipeBack has put the player into
                    // this row.
                    View child = currentItemView.findViewById(R.id.rl_thumbnail);
                    // 如果缩略图不可见，代表可以播放
                    if (child != null && child.getVisibility() == View.GONE) {
                        videoController.checkNetworkAndStart();
                    }
                }
            }
        }
    };

    /**
     * Runs when the controller cancels playback: it detaches the player, pauses it, and returns
     * the current row to its thumbnail with empty video and danmaku frames.
     */
    ShortVideoControllerV2.CancelListener onCancelListener = new ShortVideoControllerV2.CancelListener() {
        @Override
        public void onCancel() {
            detachPlayerView();
            if (videoController != null) {
                videoController.pausePlayback(false);
            }
            if (currentItemView == null) {
                return;
            }
            // Without an fl_video frame the row is left as it is after the pause.
            RelativeLayout flVideo = currentItemView.findViewById(R.id.fl_video);
            if (flVideo == null) {
                return;
            }
            showThumbnail(currentItemView);
            flVideo.removeAllViews();

            RelativeLayout danmakuViewContainer = currentItemView.findViewById(R.id.fl_danmaku);
            if (danmakuViewContainer != null) {
                danmakuViewContainer.removeAllViews();
            }
        }
    };

    /**
     * The progress bar is visible only while the controls are hidden, and the status bar is hidden
     * while in full screen.
     */
    ShortVideoControllerV2.ControllerVisibilityListener onShowControllerListener = new ShortVideoControllerV2.ControllerVisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean isShow) {
            if (progressBar != null) {
                progressBar.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
            // setFullScreenFlag(true) shows the status bar, so it is shown only outside full
            // screen.
            if (videoController.isFullScreen()) {
                setFullScreenFlag(false);
            } else {
                setFullScreenFlag(true);
            }
            //处理播放时候点击屏幕，直播视频的title栏目显示，再次点击播放区域时候隐藏
            if (videoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PLAYING) {
                if (currentItemView != null) {
                    View rlTitle = currentItemView.findViewById(R.id.rl_title);
                    if (rlTitle != null && rlTitle.getVisibility() == View.VISIBLE) {
                        rlTitle.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Moves the shared player between the row and getContainer(). Entering full screen fills the
     * container at match_parent; leaving restores the row size and reattaches through
     * initSwipeBack.
     */
    ShortVideoControllerV2.ScreenChangeListener onScreenChangeListener = new ShortVideoControllerV2.ScreenChangeListener() {
        @Override
        public void onScreenChanged(boolean isFullScreen) {
            if (getContainer() == null) {
                return;
            }
            if (isFullScreen) {
                if (videoController != null) {
                    // Stores the current playback position in the controller before the view is
                    // re-parented.
                    videoController.setRecordTime(videoController.getCurrentDuration());
                }
                // The setRotationing(true) and setRotationing(false) calls bracket the
                // re-parenting in both branches.
                videoController.setRotationing(true);
                detachPlayerView();
                setFullScreenFlag(false);
                ScreenUtils2.setFullScreen(true, BaseVideoListActivity.this);
                thumbnailView.setVisibility(View.VISIBLE);
                // Empties the container so that playerItemView becomes its only child. onKeyDown
                // relies on this by checking indexOfChild == 0.
                getContainer().removeAllViews();
                playerItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                getContainer().addView(playerItemView);
                playerItemView.requestLayout();
                videoController.setRotationing(false);
            } else {
                videoController.setRotationing(true);
                setFullScreenFlag(true);
                thumbnailView.setVisibility(View.GONE);
                // The row height comes from videoInfo.getShowHeight, or falls back to 16:9. For
                // example, a width of 1080 with no padding gives (1080/16)*9 = 67*9 = 603.
                playerItemView.setLayoutParams(new ViewGroup.LayoutParams(getVideoWidth(), videoInfo != null ? videoInfo.getShowHeight(getVideoWidth(), getVideoHeight()) : getVideoHeight()));
                // In vertical mode the video view keeps whatever layout it already has. Otherwise
                // it is sized from videoInfo and centred.
                if (!videoController.isVerticalMode() && videoInfo != null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoInfo.getVideoWidth(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())),
                            videoInfo.getVideoHeight(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())));
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    videoView.setLayoutParams(params);
                }
                ScreenUtils2.setFullScreen(false, BaseVideoListActivity.this);
                // Clears the container before initSwipeBack puts playerItemView back into the
                // current row's fl_video.
                getContainer().removeAllViews();
                initSwipeBack();
                videoController.setRotationing(false);
            }
        }
    };

    /**
     * Stops playback once the playing row scrolls out of view. The check is skipped during full
     * screen, when the list does not matter.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (videoController != null && videoController.isFullScreen()) {
                return;
            }

            // lastVisibleItem holds the first visible adapter position and firstVisibleItem holds
            // the last one.
            int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int firstVisibleItem = layoutManager.findLastVisibleItemPosition();

            // Example: head size 1 and currentPosition 3 give row 4. If the visible range is 5 to
            // 9, then 5 > 4, so playback is stopped and the row shows its thumbnail.
            if ((lastVisibleItem > (currentPosition + adapter.getHeadSize()) || firstVisibleItem < (currentPosition + adapter.getHeadSize())) && currentPosition != -1) {
                // Keep-screen-on is cleared here. playVideo adds it, and onResume adds it again
                // when the row is visible.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (videoController != null && videoController.hasPlayRecord()) {
                    videoController.reportPlayEnd();
                }
                stopVideoAndShowThumbnail();
            }
        }
    };

    private int screenWidth;
    private int screenHeight;

    /**
     * Two-slot progress memory: the previous video and the current one. saveProgress writes the
     * slots and getSavedProgress reads them.
     */
    private String lastVideoId;
    private int lastProgress;

    private String currentVideoId;
    private int currentProgress;

    /**
     * Forwards the controller's share button code to share, which treats it as the channel.
     */
    ShortVideoControllerV2.ShareClickListener shareClickListener = new ShortVideoControllerV2.ShareClickListener() {
        @Override
        public void onShare(int code) {
            BaseVideoListActivity.this.share(code);
        }
    };


    /**
     * Hook called from onCreate with the saved state, before any receivers or views are built. The
     * default does nothing.
     */
    public void onInitExtra(Bundle bundle) {

    }

    /**
     * 获取页面类型,用于统计
     */
    public abstract String getContentType();

    /**
     * 获取来源，用于跟踪视频播放的来源
     */
    public abstract String getFrom();

    /**
     * 获取短视频的容器
     */
    public abstract ViewGroup getContainer();

    /**
     * 视频列表中是否禁用播放功能
     */
    public abstract boolean isPlayInListDisabled();

    public abstract RecyclerView createRecyclerView();

    public abstract LinearLayoutManager createLayoutManager();

    public abstract BaseVideoAdapter createAdapter();

    /**
     * Hook that turns a clicked adapter position into the data position. The result is stored in
     * currentPosition and playingPosition, and head size is added back when looking up rows.
     */
    public int mapPosition(int position) {
        return position;
    }

    /**
     * Returns empty params when no video is selected. Both the play and error statistics reuse
     * this.
     */
    public StatisticsParams getStatisticsParams() {
        StatisticsParams params = new StatisticsParams();
        if (videoInfo != null) {
            params.setTitle(videoInfo.title);
            params.setUrl(videoInfo.url);
            params.setChannel_url(videoInfo.getPath());
        }
        return params;
    }

    @Override
    public StatisticsParams getPlayStatisticsParams() {
        return getStatisticsParams();
    }

    @Override
    public StatisticsParams getErrorStatisticsParams() {
        return getStatisticsParams();
    }

    /**
     * 将播放器View重新挂到当前item的fl_video中
     */
    public void initSwipeBack() {
        // Used after leaving full screen and from onItemBound. Exceptions are swallowed, so a
        // failure leaves the player detached.
        try {
            detachPlayerView();
            if (currentItemView == null && videoController == null) {
                return;
            }

            RelativeLayout flVideo = currentItemView.findViewById(R.id.fl_video);
            // A row without fl_video cannot host the player, so playback is paused instead.
            if (flVideo == null) {
                videoController.pausePlayback(false);
            } else {
                View imageButton = currentItemView.findViewById(R.id.rl_thumbnail);
                if (imageButton != null) {
                    // Hiding rl_thumbnail marks the row as hosting the player. The network
                    // receiver checks this.
                    imageButton.setVisibility(View.GONE);
                }
                flVideo.removeAllViews();
                // playerItemView must have no parent here, which the detachPlayerView call at the
                // top ensures.
                flVideo.addView(playerItemView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes every child of the player's current parent, not just playerItemView, so that frame
     * ends up empty.
     */
    private void detachPlayerView() {
        if (playerItemView != null && playerItemView.getParent() != null) {
            ((ViewGroup) playerItemView.getParent()).removeAllViews();
        }
    }

    private void reportShareSuccess() {
        new ShareReportTask().execute();
    }

    /**
     * 初始化播放控制器，isCreate为false时重建播放View
     *
     * @param isCreate
     */
    public void initPlayer(boolean isCreate) {
        // With isCreate true, this only rewires the listeners on the existing controller. With
        // false, it detaches the player, resets the controller and swaps in a new BDCloudVideoView
        // before rewiring.
        try {
            if (!isCreate) {
                detachPlayerView();
            }
            if ((videoController != null)) {
                if (!isCreate) {
                    videoController.reset();
                    // The controller is looked up again from playerItemView after reset. A missing
                    // controller aborts without wiring anything.
                    videoController = playerItemView.findViewById(R.id.short_controller);
                    if (videoController == null) {
                        return;
                    }
                    videoContainer.removeAllViews();

                    // The old view is stopped and released, and every listener is cleared, so
                    // callbacks from it no longer reach this activity.
                    if (videoView != null) {
                        videoView.stopPlayback();
                        videoView.release();
                        videoView.setOnPreparedListener(null);
                        videoView.setOnErrorListener(null);
                        videoView.setOnInfoListener(null);
                        videoView.setOnCompletionListener(null);
                        videoView.setOnBufferingUpdateListener(null);
                        videoView.setOnAudioFocusListener(null);
                        videoView.setOnPlayerStateListener(null);
                        videoView = null;
                    }
                    videoView = new BDCloudVideoView(this);
                    videoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    videoContainer.addView(videoView);
                    // The new video view must be bound to the controller before the listeners
                    // below are set.
                    videoController.setVideoView(this, videoView);
                }
                videoController.setProgressBar(progressBar);
                videoController.setDirectionView(directionView);
                videoController.setOnCancelListener(onCancelListener);
                videoController.setOnShowControllerListener(onShowControllerListener);
                videoController.setOnScreenChangeListener(onScreenChangeListener);
                videoController.setOnClickShareListener(shareClickListener);
                videoController.setType(1);
                videoController.setIStatisticsPlayStatues(this);
                videoController.setShowTopMore(false);
                videoController.setLodingBackScreenPortrait();
                // On prepare, vertical mode gets a black backdrop. Otherwise the backdrop is
                // transparent, and the video view is resized and centred unless in full screen.
                videoController.setMediaOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(IMediaPlayer mediaPlayer) {
                        // The callback can arrive late, so a null Resources ends it without
                        // changing anything.
                        Resources resources = getResources();
                        if (resources == null) {
                            return;
                        }
                        if (videoController.isVerticalMode()) {
                            playerItemView.setBackgroundColor(resources.getColor(R.color.color_000000));
                        } else {
                            playerItemView.setBackgroundColor(resources.getColor(R.color.color_00000000));

                            if (videoInfo != null && videoView != null && !videoController.isFullScreen()) {
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoInfo.getVideoWidth(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())),
                                        videoInfo.getVideoHeight(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())));
                                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                videoView.setLayoutParams(params);
                            }
                            //竖屏视频播放源进来，先设置透明背景，播放的时候发现是伸缩类的视频，播放背景应该是黑色的背景，所以此处再判断下
                            if (videoInfo != null && videoInfo.isScreenVertical() && !videoInfo.isGaussian()) {
                                playerItemView.setBackgroundColor(resources.getColor(R.color.color_000000));
                            }
                        }
                        //延迟将播放View的背景设为黑色
                        videoView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (videoView != null) {
                                    videoView.setBackgroundColor(resources.getColor(R.color.color_000000));
                                }
                            }
                        }, 100);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true shows the status bar and false hides it.
     */
    public void setFullScreenFlag(boolean visible) {
        ScreenUtils2.setStatusBarVisible(visible, this);
    }

    private void showRequestFailedToast() {
        ToastUtils.show(this, "视频获取失败，请重试");
    }

    /**
     * Derives a 16:9 height from getVideoWidth using integer division and also stores it in
     * screenHeight. Example: width 1000 gives 1000/16 = 62, and 62*9 = 558.
     */
    public int getVideoHeight() {
        screenHeight = (getVideoWidth() / 16) * 9;
        return screenHeight;
    }

    /**
     * Screen width minus the adapter's horizontal padding. Padding counts as 0 while the adapter
     * is null, which is the case when onCreate runs initViews. Example: 1080 - 30 = 1050.
     */
    public int getVideoWidth() {
        int paddingWidth = adapter != null ? adapter.getHorizontalPadding() : 0;
        return screenWidth - paddingWidth;
    }

    /**
     * 获取保存的进度
     *
     * @param videoId
     * @return
     */
    private int getSavedProgress(String videoId) {
        // Returns 0 for an id in neither slot, and onStreamLoaded treats 0 as "no saved position".
        if (TextUtils.equals(lastVideoId, videoId)) {
            return lastProgress;
        } else if (TextUtils.equals(currentVideoId, videoId)) {
            return currentProgress;
        } else {
            return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 667 result for REQUEST_CODE ends, stops and releases the controller cached under
        // "seamless" and drops it from the cache. The player is then rebuilt.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 667) {
                ShortVideoControllerV2 cacheVideoController = ShortVideoControllerCache.getInstance().get("seamless");
                if (cacheVideoController != null) {
                    if (cacheVideoController.hasPlayRecord()) {
                        cacheVideoController.reportPlayEnd();
                    }
                    cacheVideoController.stopPlayback();
                    cacheVideoController.release();
                    ShortVideoControllerCache.getInstance().remove("seamless");
                }
                // initViews creates a new player first, so stopVideoAndShowThumbnail stops the new
                // controller and resets the current row.
                initViews();
                stopVideoAndShowThumbnail();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoController != null && videoController.canChangeOrientation()) {
            if (videoController.isPlaying()) {
                if (videoController.isFullScreen()) {
                    // The label depends on whether a sensor rotation has been applied since the
                    // activity started.
                    videoController.exitFullScreen(orientationLocked ? "重力" : "其它");
                } else {
                    videoController.enterFullScreen(orientationLocked ? "重力" : "其它");
                }
            } else {
                // When not playing, full screen is entered only if the player is attached and the
                // current row is in view. This range check offsets currentPosition by
                // getHeadSize().
                if (layoutManager != null && playerItemView.getParent() != null) {
                    if (currentPosition == -1) {
                        return;
                    }
                    int comFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int comLastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    if ((comFirstVisibleItem > currentPosition + adapter.getHeadSize() || currentPosition + adapter.getHeadSize() > comLastVisibleItem)) {
                        return;
                    }
                    // This toggles in the same way as the playing branch, after the visibility
                    // check has passed.
                    if (videoController != null && videoController.isFullScreen()) {
                        videoController.exitFullScreen(orientationLocked ? "重力" : "其它");
                    } else {
                        videoController.enterFullScreen(orientationLocked ? "重力" : "其它");
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: screenWidth must be known before initViews sizes the player, and
        // initViews runs before createAdapter, so the first player uses zero padding.
        super.onCreate(savedInstanceState);
        onInitExtra(savedInstanceState);
        screenWidth = ScreenUtils2.getScreenWidth(this);
        // Example: a 1080-wide screen gives (1080/16)*9 = 603. getVideoHeight later overwrites
        // this value.
        screenHeight = (screenWidth / 16) * 9;

        initReceivers();
        initViews();
        recyclerView = createRecyclerView();
        adapter = createAdapter();
        layoutManager = createLayoutManager();
        // createRecyclerView, createAdapter and createLayoutManager must return non-null objects,
        // because they are used immediately here and later without checks.
        recyclerView.addOnScrollListener(scrollListener);
        adapter.setItemClickListener(this);
        adapter.setViewListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering throws when the receiver is not registered, and that exception is
        // swallowed.
        super.onDestroy();
        try {
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
        } catch (Exception ex) {
        }
        if (videoController != null) {
            videoController.release();
        }

        // Cancels a stream lookup that is still running, so onPostExecute does not report for a
        // destroyed activity.
        if (streamTask != null && streamTask.getStatus() != AsyncTask.Status.FINISHED) {
            streamTask.cancel(true);
        }
        if (volumeObserver != null) {
            volumeObserver.unregister();
        }
        // Only the reference is dropped here; onPause is where the sensor listener is
        // unregistered.
        if (orientationListener != null) {
            orientationListener = null;
        }
        if (orientationHandler != null) {
            // A null token removes every pending callback and message from the rotation handler.
            orientationHandler.removeCallbacksAndMessages(null);
            orientationHandler = null;
        }
    }

    /**
     * Accelerometer events go to OrientationSensorListener, which posts to RotationHandler. The
     * handler's callback then requests the new orientation when the controller allows it.
     */
    public void initOrientationSensor() {
        orientationHandler = new RotationHandler(this, new RotationHandler.OrientationListener() {
            @Override
            public void onOrientationChanged(int modeKind) {
                if (videoController != null) {
                    if (videoController.isPlaying()) {
                        if (videoController.canChangeOrientation()) {
                            orientationLocked = true;
                            setRequestedOrientation(modeKind);
                        }
                    } else {
                        // When not playing, a rotation counts only if the player is attached and a
                        // row has been played.
                        if (layoutManager == null || playerItemView.getParent() == null || currentPosition == -1) {
                            return;
                        }
                        int comFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        int comLastVisibleItem = layoutManager.findLastVisibleItemPosition();

                        // The playing row, offset by head size, must lie within the visible range
                        // before the orientation is changed.
                        if (comFirstVisibleItem <= currentPosition + adapter.getHeadSize() && currentPosition + adapter.getHeadSize() <= comLastVisibleItem) {
                            if (videoController.canChangeOrientation()) {
                                orientationLocked = true;
                                setRequestedOrientation(modeKind);
                            }
                        }
                    }
                }
            }
        });
        // The accelerometer is registered at SENSOR_DELAY_UI. onPause unregisters it and onResume
        // registers it again.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);// 获取传感器服务
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//获取加速度传感器
        orientationListener = new OrientationSensorListener(orientationHandler);
        sensorManager.registerListener(orientationListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Called from onCreate before initViews. It starts the sensor, the connectivity receiver and
     * the volume observer, which onDestroy tears down.
     */
    public void initReceivers() {
        initOrientationSensor();

        IntentFilter networkIntentFilter = new IntentFilter();
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkIntentFilter);

        volumeObserver = new VolumeChangeObserver(BaseVideoListActivity.this);
        volumeObserver.setVolumeChangeListener(this);
        volumeObserver.register();
    }

    /**
     * 初始化页面元素
     */
    public void initViews() {
        // Builds a new shared player: it inflates the item layout, sizes it to getVideoWidth by
        // getVideoHeight, and binds a new BDCloudVideoView to the controller found in that layout.
        detachPlayerView();
        playerItemView = LayoutInflater.from(this).inflate(R.layout.item_short_video_view_v2, null, false);
        playerItemView.setLayoutParams(new ViewGroup.LayoutParams(getVideoWidth(), getVideoHeight()));
        thumbnailView = playerItemView.findViewById(R.id.iv_thumbnail_list);

        videoContainer = playerItemView.findViewById(R.id.rl_videoview);
        videoContainer.removeAllViews();
        videoView = new BDCloudVideoView(this);
        videoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        videoContainer.addView(videoView);

        progressBar = playerItemView.findViewById(R.id.progress_video);
        directionView = playerItemView.findViewById(R.id.rl_direction);
        RelativeLayout controlView = playerItemView.findViewById(R.id.rl_control);
        // The layout must contain a ShortVideoControllerV2 with this id, because the cast and the
        // calls below have no null check.
        videoController = (ShortVideoControllerV2) playerItemView.findViewById(R.id.short_controller);
        videoController.setVideoView(this, videoView);
        videoController.setProgressBar(progressBar);
        videoController.setDirectionView(directionView);
        // Only this method sets the slide control view. initPlayer(false) keeps the same
        // controller, so the setting carries over.
        videoController.setSlideControlView(controlView);
        videoController.setOnCancelListener(onCancelListener);
        videoController.setOnShowControllerListener(onShowControllerListener);
        videoController.setOnScreenChangeListener(onScreenChangeListener);
        videoController.setOnClickShareListener(shareClickListener);
        videoController.setType(1);
        videoController.setLodingBackScreenPortrait();
        // Works like the prepare listener in initPlayer, but also dispatches DetailState's pending
        // event once media is prepared.
        videoController.setMediaOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mediaPlayer) {
                //竖屏视频播放源进来，先设置透明背景，播放的时候发现是伸缩类的视频，播放背景应该是黑色的背景，所以此处再判断下
                if (videoController.isVerticalMode()) {
                    playerItemView.setBackgroundColor(getResources().getColor(R.color.color_000000));
                } else {
                    if (videoInfo != null && videoView != null && !videoController.isFullScreen()) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoInfo.getVideoWidth(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())),
                                videoInfo.getVideoHeight(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())));
                        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        videoView.setLayoutParams(params);
                    }
                    if (videoInfo != null && videoInfo.isScreenVertical() && !videoInfo.isGaussian()) {
                        playerItemView.setBackgroundColor(getResources().getColor(R.color.color_000000));
                    }
                }
                //延迟将播放View的背景设为黑色
                videoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView != null && getResources() != null) {
                            videoView.setBackgroundColor(getResources().getColor(R.color.color_000000));
                        }
                    }
                }, 100);
                // Runs after the backdrop and size changes, on every prepare of a player built
                // here.
                DetailState.getInstance().dispatchPendingEvent();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during full screen exits full screen only when playerItemView is the container's
        // first child. In that case the key is consumed; otherwise it falls through.
        if (keyCode == KeyEvent.KEYCODE_BACK && videoController != null && videoController.isFullScreen()) {
            if (getContainer().indexOfChild(playerItemView) == 0) {
                videoController.exitFullScreen("点击");
                return true;
            }

        } else if (keyCode == KeyEvent.KEYCODE_BACK && ScreenUtils2.isLandscapeRequested(this)) {
            // Back while landscape is requested forces portrait, and the key is still passed to
            // super.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // When backgrounded, seamless mode keeps the controller's front state and playback.
        // Otherwise playback is stopped when finishing, or paused.
        super.onPause();

        isInFront = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (videoController != null) {
            if (!isSeamless) {
                videoController.setFront(isInFront);
            }
        }
        sensorManager.unregisterListener(orientationListener);
        if (videoController != null) {
            // The end of playback is reported only when the activity is actually finishing.
            if (this.isFinishing() && videoController.hasPlayRecord()) {
                videoController.reportPlayEnd();
            }
            if (videoController.isPlaying() && !isSeamless) {
                //回到后台时释放播放器
                if (this.isFinishing()) {
                    videoController.stopPlayback();
                } else {
                    // Passes true when the controller says it should keep its state or resume
                    // later.
                    videoController.pausePlayback(videoController.shouldKeepState() || videoController.shouldResumeLater());
                }
            }

            if (videoController.isLoading()) {
                videoController.stopLoading();
            }

            // A video that is still preparing is stopped outright, and its row goes back to the
            // thumbnail.
            if (videoController.isPreparing() && !isSeamless) {
                videoController.stopPlayback();
                stopVideoAndShowThumbnail();
            }
        }
        sensorManager.unregisterListener(orientationListener);

        // 如果是全屏操作，则转换回竖屏
        if (videoController != null && videoController.isFullScreen()) {
            // Any full-screen state is exited when the activity is paused.
            videoController.exitFullScreen("其它");
        }
    }

    @Override
    public void onResume() {
        // Keep-screen-on is restored only when the playing row, offset by head size, lies between
        // the first and last visible positions. Here too lastVisibleItem holds the first visible
        // position.
        super.onResume();
        if (layoutManager != null && currentPosition != -1 && adapter != null) {
            int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int firstVisibleItem = layoutManager.findLastVisibleItemPosition();

            if (lastVisibleItem <= currentPosition + adapter.getHeadSize() && firstVisibleItem >= currentPosition + adapter.getHeadSize()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        isInFront = true;
        if (videoController != null) {
            videoController.setFront(isInFront);
        }
        if (videoController != null) {
            // resumePlay runs on every resume. isSeamless is cleared after it, so the next pause
            // behaves normally.
            videoController.resumePlay();
        }
        isSeamless = false;
        //恢复重力感应监听
        sensorManager.registerListener(orientationListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }


    /**
     * Shows the row's rl_thumbnail overlay, and any exception during lookup is swallowed.
     */
    public void showThumbnail(View view) {
        try {
            //显示缩略图
            View thumbnailHolder = view.findViewById(R.id.rl_thumbnail);
            if (thumbnailHolder != null) {
                thumbnailHolder.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    public boolean isSeamlessSwitching() {
        return isSeamless;
    }

    /**
     * Stops playback and clears videoInfo. With videoInfo null, statistics params are empty and
     * onItemBound no longer sees a match.
     */
    public void resetVideo() {
        if (videoController != null) {
            videoController.pausePlayback(false);
            videoController.stopPlayback();
        }
        videoInfo = null;
        detachPlayerView();
        if (currentItemView == null) {
            return;
        }
        ViewGroup flVideo = currentItemView.findViewById(R.id.fl_video);
        if (flVideo != null) {
            try {
                showThumbnail(currentItemView);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the current row to its thumbnail and stops the controller. currentItemView and
     * currentPosition are kept, so the scroll check can run again.
     */
    public void stopVideoAndShowThumbnail() {
        if (currentItemView == null) {
            return;
        }

        // The thumbnail is shown only for rows whose layout contains iv_play.
        if (currentItemView.findViewById(R.id.iv_play) != null) {
            showThumbnail(currentItemView);
        }
        try {
            RelativeLayout flVideo = currentItemView.findViewById(R.id.fl_video);
            if (flVideo != null) {
                // Clearing fl_video removes the player from the row.
                flVideo.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (videoController != null) {
            videoController.stopPlayback();
        }
    }

    /**
     * 进入无缝播放，缓存当前的播放控制器
     */
    public void enterSeamless() {
        ShortVideoControllerCache.getInstance().put(videoController, "seamless");
        isSeamless = true;
    }

    /**
     * Reads the current videoInfo, so it must follow playVideo. An unfinished earlier task is
     * cancelled first.
     */
    public void startLoadStream() {
        if (streamTask != null && streamTask.getStatus() != AsyncTask.Status.FINISHED) {
            streamTask.cancel(true);
        }
        streamTask = new VideoStreamTask(this, videoInfo);
        streamTask.executeOnExecutor(ThreadPools.cachedExecutor);
    }

    /**
     * Resolves the stream for a video off the main thread and passes the result to onStreamLoaded
     * through onStreamResolved.
     */
    public class VideoStreamTask extends StreamOpenTask {

        public VideoStreamTask(Activity activity, VideoItemInfo data) {
            super(activity, data, true);
        }

        @Override
        public void onPostExecute(ZhiboStream stream) {
            // A play event is reported only when the activity is alive and both the stream and
            // videoInfo exist. The number defaults to "1" without a controller.
            super.onPostExecute(stream);
            if (!BaseVideoListActivity.this.isFinishing() && stream != null && videoInfo != null) {
                StatisticsParams statisticsParams = new StatisticsParams()
                        .setShortVideoSta(getFrom(), videoInfo.title, videoInfo.url, videoInfo.type, videoInfo.label, stream.type)
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo)).setVideoSource("点击播放")
                        .setVideoId(videoInfo.video_id).setPlayIn("list");
                StatisticsReporter.reportEvent("短视频内页", "视频播放", statisticsParams.setNumber(videoController != null ? videoController.getNumber() : "1"));
            }
        }

        @Override
        public ZhiboStream doInBackground(Void... params) {
            // Reads the outer videoInfo, not the data given to the constructor. A non-empty
            // video_stream is resolved locally, and any other case falls back to the base lookup.
            if (!TextUtils.isEmpty(videoInfo.video_stream)) {
                ZhiboStream stream = new ZhiboStream();
                stream.videoSize = videoInfo.video_size;
                // A thumb_handle of "1" gives "vertical". An empty value or any other value gives
                // "auto".
                stream.screen = TextUtils.isEmpty(videoInfo.thumb_handle) ? "auto" : (videoInfo.thumb_handle.equals("1") ? "vertical" : "auto");
                stream.url = UrlUtils.resolve(videoInfo.video_stream);
                // If the resolved URL is empty, the base lookup is used instead.
                if (TextUtils.isEmpty(stream.url)) {
                    return super.doInBackground(params);
                } else {
                    // loadStream runs only for an empty or "stream" type, and this class overrides
                    // it to do nothing.
                    if (TextUtils.isEmpty(stream.type) || "stream".equals(stream.type)) {
                        loadStream(stream);
                    }
                    return stream;
                }
            } else {
                return super.doInBackground(params);
            }
        }

        @Override
        public void loadStream(ZhiboStream data) {

        }

        @Override
        public void onStreamResolved(ZhiboStream data) {
            onStreamLoaded(data);
        }
    }

    /**
     * 音量变化时同步到播放控制器
     *
     * @param volume
     */
    @Override
    public void onVolumeChanged(int volume) {
        // Passes each volume index change to the controller, if one exists.
        if (videoController != null) {
            videoController.setVoiceByIndex(volume);
        }
    }

    /**
     * 上报播放次数
     *
     * @param videoId
     */
    public void reportPlayCount(String videoId) {
        // The id is appended to the query as given. The request is fire-and-forget, with both
        // callbacks empty.
        String url = "https://stats.example/playCount/index.php?video_id=" + videoId;
        HttpClientProvider.get().url(url).enqueue(new GsonCallback<Object>() {
            @Override
            public void onSuccess(int statusCode, Object response) throws Exception {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Returns true only when enable is false and the controller is playing, loading, in vertical
     * mode or being dragged. Every other case returns false.
     */
    public boolean setLiftSwipeEnabled(boolean enable) {
        if (videoController != null) {
            if (!enable && (videoController.isPlaying()
                    || videoController.isLoading() || videoController.isVerticalMode()
                    || videoController.isDragging())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 播放列表中指定位置的视频
     */
    public void playVideo(int position, VideoItemInfo info, View view) {
        // Saves the old video's progress, ends its report, releases the old player, builds a new
        // one with initPlayer(false), and attaches it to the row at position plus head size.
        try {
            if (videoInfo != null && videoController != null) {
                //保存上次页面的进度
                saveProgress(videoInfo.video_id, Math.max(0, videoController.getCurrentDuration() - 2000));
            }

            //保证切换item之前，当前的视频资源释放掉
            if (videoController != null && videoController.hasPlayRecord()) {
                videoController.reportPlayEnd();
            }

            // A null info stops here, after the old record was ended but before any state is
            // changed.
            if (info == null) {
                return;
            }

            videoInfo = info;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            currentItemView = view;
            currentPosition = position;

            if (videoView != null) {
                videoView.stopPlayback();
                videoView.release();
            }
            // 释放播放
            if (videoController != null) {
                videoController.release();
            }

            // A new video view is required because the old one was released just above.
            initPlayer(false);
            if (videoController == null) {
                return;
            }
            if (videoInfo != null && TextUtils.equals(videoInfo.disable_comment, "1")) {
                videoController.hideDanmaku();
            }
            videoController.setTitle("");
            videoController.setVideoInfo(videoInfo);
            videoController.setFrom(getFrom());
            videoController.setSource("点击播放");
            videoController.setDanmuInvisible();

            // The previously played row is found by adapter position. It gets its thumbnail back
            // only if its holder is still laid out.
            if (playingPosition != -1 && playingPosition != position && recyclerView != null &&
                    recyclerView.findViewHolderForAdapterPosition(playingPosition + adapter.getHeadSize()) != null) {
                //显示上次播放item的缩略图
                View previousHolderItemView = recyclerView.findViewHolderForAdapterPosition(playingPosition + adapter.getHeadSize()).itemView;
                if (previousHolderItemView != null) {
                    showThumbnail(previousHolderItemView);
                }
            }

            // The row is looked up by adapter position rather than taken from the view argument.
            // If it is not laid out, the method returns with the player detached.
            View holderView = recyclerView.findViewHolderForAdapterPosition(position + adapter.getHeadSize()) == null ? null : recyclerView.findViewHolderForAdapterPosition(position + adapter.getHeadSize()).itemView;
            if (holderView == null) {
                return;
            }
            RelativeLayout flVideo = holderView.findViewById(R.id.fl_video);
            if (flVideo == null) {
                return;
            }
            View imageButton = holderView.findViewById(R.id.rl_thumbnail);
            if (imageButton != null) {
                imageButton.setVisibility(View.GONE);
            }
            thumbnailView.setVisibility(View.GONE);
            flVideo.removeAllViews();
            // Both backdrops start transparent, and the prepare listener sets their final colours.
            videoView.setBackgroundColor(getResources().getColor(R.color.color_00000000));
            playerItemView.setBackgroundColor(getResources().getColor(R.color.color_00000000));
            // The player takes the row width and videoInfo's show height. The video view inside it
            // is sized from the same values and centred.
            playerItemView.setLayoutParams(new ViewGroup.LayoutParams(getVideoWidth(), info.getShowHeight(getVideoWidth(), getVideoHeight())));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoInfo.getVideoWidth(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())),
                    videoInfo.getVideoHeight(getVideoWidth(), videoInfo.getShowHeight(getVideoWidth(), getVideoHeight())));
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            videoView.setLayoutParams(params);
            flVideo.addView(playerItemView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param videoId
     * @param progress
     */
    private void saveProgress(String videoId, int progress) {
        // Updates the slot that matches the id. Otherwise the current slot shifts to the previous
        // one. Example: (A 5000, B 3000) saving C 1000 gives (B 3000, C 1000), and A is dropped.
        if (TextUtils.equals(lastVideoId, videoId)) {
            lastProgress = progress;
        } else if (TextUtils.equals(currentVideoId, videoId)) {
            currentProgress = progress;
        } else {
            //此次视频id既不等于最近的，也不等于上次的，那么将最近的赋值给次上次
            lastProgress = currentProgress;
            lastVideoId = currentVideoId;

            currentVideoId = videoId;
            currentProgress = progress;
        }
    }

    /**
     * 短视频统一分享
     *
     * @param channel 分享渠道
     */
    public void share(final int channel) {
        // Platform type 18 must be installed first. Title and URL are required, and the
        // description is defaulted or cut to 200 characters plus "...", changing videoInfo itself.
        IPlatform platform = Zhibo8SocialSDK.getPlatform(this, channel);
        if (platform == null) {
            return;
        }
        try {
            if (platform.getPlatformType() == 18) {
                if (!platform.isInstall(this)) {
                    ToastUtils.show(App.getContext(), "未安装微信客户端");
                    return;
                }
            }

            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.title) && !TextUtils.isEmpty(videoInfo.url)) {
                if (TextUtils.isEmpty(videoInfo.description)) {
                    videoInfo.description = "快看体育";
                } else if (videoInfo.description.length() > 200) {
                    videoInfo.description = videoInfo.description.substring(0, 200) + "...";
                }

                // The click is reported before sharing, with action 1.
                reportShareResult(channel, 1);

                //请求服务器判断是否走小程序分享
                if (channel == 51) {
                    HttpClientProvider.get().url("http://api.example/application/share/index.php?_url=/info")
                            .addParam("url", videoInfo.url).enqueue(new GsonCallback<BaseShareBean>() {
                        @Override
                        public void onSuccess(int statusCode, BaseShareBean shareBean) throws Exception {
                            if (shareBean == null) {
                                return;
                            }

                            // A status other than 1 shows the server's message and shares nothing.
                            if (shareBean.getStatus() != 1) {
                                ToastUtils.show(App.getContext(), shareBean.getMessage());
                                return;
                            }
                            ShareMiniProgramBean data = shareBean.getData();
                            // The data is used without a null check when the status is 1.
                            if (data.getSmallAppShare()) {
                                shareMiniProgram(data, channel);
                            } else {
                                shareWeb(channel);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            shareWeb(channel);
                        }
                    });
                } else {
                    shareWeb(channel);
                }
            } else {
                ToastUtils.show(this, "分享参数为空");
            }
        } catch (Exception e) {

        }
    }

    /**
     * 分享网页
     *
     * @param channel
     */
    private void shareWeb(final int channel) {
        // Shares title, description, URL and thumbnail from videoInfo. Only success triggers
        // reporting, with action 2. Failure and cancel are ignored.
        new ShareChannelHelper.ShareBuilder()
                .setWebContentWithThumb(videoInfo.title, videoInfo.description, videoInfo.url, videoInfo.thumbnail)
                .shareWeb(this, channel, new SimpleShareListener() {
                    @Override
                    public void onStart(int accessCode, ShareObj shareObj) {

                    }

                    @Override
                    public void onSuccess() {
                        reportShareSuccess();
                        reportShareResult(channel, 2);
                    }

                    @Override
                    public void onFailure(SocialError socialError) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 分享小程序
     *
     * @param shareMiniBean
     * @param channel
     */
    private void shareMiniProgram(ShareMiniProgramBean shareMiniBean, final int channel) {
        // Uses the same content as shareWeb, plus the username, path and ticket from the server's
        // answer.
        new ShareChannelHelper.ShareBuilder()
                .setWebContentWithThumb(videoInfo.title, videoInfo.description, videoInfo.url, videoInfo.thumbnail)
                .shareMiniProgram(this, channel, shareMiniBean.getUsername(),
                        shareMiniBean.getPath(), shareMiniBean.getShareTicket(),
                        new SimpleShareListener() {
                            @Override
                            public void onStart(int accessCode, ShareObj shareObj) {

                            }

                            @Override
                            public void onSuccess() {
                                reportShareSuccess();
                                reportShareResult(channel, 2);
                            }

                            @Override
                            public void onFailure(SocialError socialError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
    }

    /**
     * Needs a non-null videoInfo. The type falls back to the page type derived from the URL, and
     * usercode defaults to "0".
     */
    private void reportShareResult(int channel, int action) {
        Map<String, String> params = new HashMap<>();
        params.put("from", getFrom());
        params.put("url", videoInfo.url);
        params.put("type", TextUtils.isEmpty(videoInfo.type) ?
                EntityFieldResolver.getPageType(videoInfo.url) : videoInfo.type);
        params.put("channel", ShareChannelHelper.getChannelName(channel));
        params.put("content_type", getContentType());
        params.put("title", videoInfo.title);
        params.put("usercode", LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"));
        // Action 1 maps to the click label, and any other value maps to the success label.
        params.put("action", action == 1 ? "点击分享" : "分享成功");
        HttpClientProvider.post().url("http://api.example/application/share/index.php?_url=/report").params(params).enqueueCallback(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is closed without being read, which releases the connection.
                response.close();
            }
        });
    }

    @Override
    public void onItemClick(int position, VideoItemInfo info, View view) {
        if (isPlayInListDisabled()) {
            return;
        }

        position = mapPosition(position);
        playVideo(position, info, view);
        startLoadStream();
        playingPosition = position;
    }

    @Override
    public void onItemBound(View view, VideoItemInfo videoItemInfo) {
        boolean dataSame = TextUtils.equals(GsonUtils.toJson(videoInfo), GsonUtils.toJson(videoItemInfo));
        // 如果是全屏播放 或者 小屏播放，一定是正在播放
        boolean playing = videoController == null ? false : (videoController.isPlaying() || videoController.isPreparing() || videoController.isBuffering() ? true : false);
        if (playing && dataSame) {
            // 正在播放
            currentItemView = view;
            initSwipeBack();
        }
    }

    /**
     * Returns true when no video is selected or the ids differ, pausing first. The controller must
     * be non-null in that case.
     */
    public boolean switchVideo(VideoItemInfo info) {
        boolean switched = videoInfo == null || !TextUtils.equals(videoInfo.video_id, info.video_id);
        if (switched) {
            videoController.pausePlayback(false);
        }
        return switched;
    }

    public void onStreamLoaded(ZhiboStream stream) {
        // Outside seamless mode, a missing stream, controller or video resets the row and shows a
        // failure toast.
        if (stream == null || videoController == null || videoInfo == null) {
            if (!isSeamless) {
                stopVideoAndShowThumbnail();
                showRequestFailedToast();
            }
            return;
        }

        int time = getSavedProgress(videoInfo.video_id);
        // A saved position from an earlier visit is handed to the controller before playback
        // starts.
        if (time != 0) {
            videoController.setRecordTime(time);
        }
        if (videoController != null) {
            if (videoController.getVideoInfo() != null) {
                videoController.getVideoInfo().videoSize = stream.videoSize;
            }
            if (NetworkUtils2.isNetworkAvailable(this)) {
                if (videoController.playUrl(stream.url, true, stream.isScreenVertical())) {
                    // The play count is reported and playback started only if playUrl succeeded
                    // and the player is still attached to a row or container.
                    if (playerItemView.getParent() != null) {
                        reportPlayCount(videoInfo.video_id);
                        updatePlayback(true);
                    }
                }
            } else {
                stopVideoAndShowThumbnail();
                showRequestFailedToast();
            }
        }
    }

    /**
     * Plays only while in front. Otherwise it stops and resets the row unless a seamless switch is
     * in progress.
     */
    private void updatePlayback(boolean isPlay) {
        if (isInFront && videoController != null) {
            videoController.play(isPlay);
        } else if (!isSeamless) {
            stopVideoAndShowThumbnail();
        }
    }

    /**
     * Returns videoInfo.pinglun with every '-' replaced by '/', so "a-b-c" becomes "a/b/c".
     * Returns null when there is no video or the text is empty.
     */
    private String getCommentDate() {
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.pinglun)) {
            String pingluntime = videoInfo.pinglun;
            pingluntime = pingluntime.replaceAll("-", "/");
            return pingluntime;
        }
        return null;
    }

    /**
     * Created only through reportShareSuccess because its constructor is private. It sends one
     * blocking request in the background, ignores the response and prints any exception.
     */
    public static class ShareReportTask extends AsyncTask<Void, Void, Void> {

        private ShareReportTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                HttpClientProvider.request().url("https://user-api.example/user/share").execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
