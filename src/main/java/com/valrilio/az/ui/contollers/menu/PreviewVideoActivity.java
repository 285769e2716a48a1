/*
 * Shows a full-page preview of one video, either a local file passed as a VideoMediaEntity or an
 * online item passed as a VideoItemInfo, in a GSY-based PreviewVideoPlayer. onCreate reads the
 * intent extras, creates a ShortVideoPlayTracker only for online items, builds and starts the
 * player, and then binds the listeners. That order matters: setupPlayer reports play start through
 * the tracker and fetches the back button that bindListeners needs. Player callbacks pass state,
 * progress and click events to the tracker, and StatisticsReporter events are sent only for online
 * items. The flags playerReady, paused and fullscreenPending decide whether an orientation change
 * is handled and reported, and volume changes keep the voice checkboxes in sync.
 */
package com.valrilio.az.ui.contollers.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.e.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.g.b_2;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYVideoPlayer;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.contollers.video.ShortVideoPlayTracker;
import com.valrilio.az.ui.receiver.VolumeChangeObserver;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.utils.file.VideoMediaEntity;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;

public class PreviewVideoActivity
        extends SwipeBackActivity
        implements View.OnClickListener,
        VolumeChangeObserver.VolumeChangeListener {
    
    /**
     * Every method here first passes its arguments to PatchProxy with this field. When the result
     * reports isSupported, the method returns at once and skips its own body; getVideoUrl returns
     * the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Intent keys used by the two launch overloads. The entity travels as a Parcelable, the item
     * as a Serializable, and the from label is copied into every statistics event.
     */
    public static final String EXTRA_VIDEO_ENTITY = "intent_object_video_entity";
    public static final String EXTRA_VIDEO_ITEM = "intent_object_video_entity2";
    public static final String EXTRA_FROM = "intent_string_from";
    
    /**
     * Only one of these is normally set. If both are null the activity finishes; if both are set,
     * getVideoUrl prefers the entity's file path.
     */
    private VideoMediaEntity videoEntity;
    private VideoItemInfo videoItem;
    private String from;
    
    /**
     * Set to true only by the l callback of the option builder. It gates both the player release
     * in onDestroy and the rotation handling in onConfigurationChanged.
     */
    private boolean playerReady;
    /**
     * Set just before this code changes the orientation itself (fullscreen button, auto-complete,
     * back press). onConfigurationChanged then skips its own rotation event, so the change is not
     * reported twice, and it clears the flag after every configuration change.
     */
    private boolean fullscreenPending;
    /**
     * True between onPause and onResume, so configuration changes are ignored while the page is in
     * the background.
     */
    private boolean paused;
    
    private PreviewVideoPlayer playerView;
    /**
     * The fullscreen copy of the player, received through onFullscreenReady; onVolumeChanged
     * updates its checkbox as well as the inline one.
     */
    private PreviewVideoPlayer fullscreenPlayer;
    private ImageView backButton;
    private CheckBox voiceCheckBox;
    
    /**
     * Null for local files, so every use below goes through initSwipeBack() with a null check.
     */
    private ShortVideoPlayTracker playerController;
    OrientationUtils orientationUtils;
    private VolumeChangeObserver volumeObserver;
    
    /**
     * Taken in onStart and compared with the stop time in onStop to give the time spent on the
     * page.
     */
    private long startTime;
    
    // region initialize
    
    private void initView() {
        // Finds the player and checkbox views, connects player state changes to the tracker, and
        // then builds the player through setupPlayer.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        
        playerView = findViewById(R.id.video_player);
        voiceCheckBox = findViewById(R.id.cb_bottom_voice);
        
        // Maps GSY player states onto BDCloudVideoView states for the tracker. States not listed
        // in the switch are ignored.
        playerView.setMyOnPlayerStateListener(new BaseGSYVideoPlayer.OnPlayerStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void onStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 22430, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                switch (state) {
                    case GSYVideoView.CURRENT_STATE_PREPAREING:
                        if (initSwipeBack() != null)
                            initSwipeBack().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PREPARING);
                        break;
                    case GSYVideoView.CURRENT_STATE_PLAYING:
                        if (initSwipeBack() != null)
                            initSwipeBack().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PLAYING);
                        break;
                    case GSYVideoView.CURRENT_STATE_AUTO_COMPLETE:
                        // When playback finishes while the video is not in portrait, it goes back
                        // to portrait. fullscreenPending is raised first, so the resulting
                        // configuration change is not counted again. This path logs an
                        // exit-fullscreen event with operate "结束".
                        voiceCheckBox.setChecked(d_2.l().i());
                        if (orientationUtils.getScreenType() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && videoItem != null && playerController != null) {
                            fullscreenPending = true;
                            orientationUtils.backToProtVideo();
                            StatisticsReporter.trackEvent("短视频内页", "退出全屏播放", new StatisticsParams()
                                    .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
                                    .setFrom(from)
                                    .setOperate("结束")
                                    .setVideoSource(playerController.videoSource)
                                    .setPlayIn(playerController.playIn)
                                    .setNumber("" + playerController.number)
                                    .setTitle(videoItem.title)
                                    .setUrl(videoItem.getPath())
                                    .setVideoId(videoItem.video_id));
                        }
                        if (initSwipeBack() != null)
                            initSwipeBack().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED);
                        break;
                }
            }
            
            @Override
            public void onPrepared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22431, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (initSwipeBack() != null)
                    initSwipeBack().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PREPARED);
            }
            
            @Override
            public void onVideoPause() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22432, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (initSwipeBack() != null)
                    initSwipeBack().onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PAUSED);
            }
        });
        
        setupPlayer();
    }
    
    /**
     * Reads the three extras. For an online item on a mobile (non-Wi-Fi) connection it shows the
     * mobile data toast whenever PlayDialogs.shouldConfirmCellPlay() allows it. If the
     * confirmation was not yet stored, it is recorded after the toast.
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        
        final Intent intent = getIntent();
        videoEntity = intent.getParcelableExtra(EXTRA_VIDEO_ENTITY);
        videoItem = (VideoItemInfo) intent.getSerializableExtra(EXTRA_VIDEO_ITEM);
        from = intent.getStringExtra(EXTRA_FROM);
        
        if (videoItem != null && NetworkUtils2.isNetworkAvailable(App.getContext()) && !NetworkUtils2.isWifiConnected(App.getContext())) {
            if (PlayDialogs.shouldConfirmCellPlay()) {
                if (PlayDialogs.cellPlayConfirmed) {
                    showMobileDataTip();
                } else {
                    showMobileDataTip();
                    PlayDialogs.setCellPlayConfirm();
                }
            }
        }
        
        // finish() only asks the system to close the activity. onCreate still goes on to create
        // the tracker and build the player, with getVideoUrl falling back to an empty string.
        if (videoEntity == null && videoItem == null) {
            finish();
        }
    }
    
    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        
        // The observer registered here is unregistered in onDestroy. Its callbacks arrive in
        // onVolumeChanged.
        volumeObserver = new VolumeChangeObserver(this);
        volumeObserver.setVolumeChangeListener(this);
        volumeObserver.register();
        backButton.setOnClickListener(this);
        
        // Passes the checkbox state to d_2.l().a, the same call onVolumeChanged and onDestroy
        // make. A mute-click event is logged only for online items.
        playerView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22425, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                d_2.l().a(isChecked);
                
                if (videoItem != null) {
                    StatisticsReporter.trackClick("短视频内页", "点击静音", new StatisticsParams()
                            .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
                            .setType(isChecked ? "静音" : "非静音")
                            .setFrom(from));
                }
                
            }
        });
        
        // Keeps the fullscreen player once it is created, so later volume changes can update its
        // checkbox.
        playerView.setOnStarWindowFullscreenListener(new PreviewVideoPlayer.FullscreenReadyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void onFullscreenReady(PreviewVideoPlayer player) {
                if (PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 22426, new Class[]{PreviewVideoPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                fullscreenPlayer = player;
            }
        });
        // Forwards only currentPosition and duration to the tracker; progress and secProgress are
        // not used.
        playerView.setGSYVideoProgressListener(new com.shuyu.gsyvideoplayer.g.d_2() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void a(int progress, int secProgress, int currentPosition, int duration) {
                if (PatchProxy.proxy(new Object[]{new Integer(progress), new Integer(secProgress), new Integer(currentPosition), new Integer(duration)}, this, changeQuickRedirect, false, 22427, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (initSwipeBack() != null)
                    initSwipeBack().onProgress(currentPosition, duration);
            }
        });
        // Tapping start after the video has completed counts as a new play. The tracker's number
        // is raised before the click and start are reported. Any other tap reports only the click.
        playerView.setOnClickStartIconListener(new BaseGSYVideoPlayer.OnClickStartIconListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22428, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (initSwipeBack() != null) {
                    // replaying after completion counts as a new play
                    if (playerView.getCurrentState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                        initSwipeBack().increaseNumber();
                        initSwipeBack().reportClickPlay();
                        initSwipeBack().reportPlayStart();
                    } else {
                        initSwipeBack().reportClickPlay();
                    }
                }
            }
            
            @Override
            public void onPause() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22429, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (initSwipeBack() != null)
                    initSwipeBack().reportClickPause();
            }
        });
    }
    
    /**
     * Configures and starts the inline player. Orientation handling stays disabled until the l
     * callback enables it and sets playerReady at the same time. The i callback sends the screen
     * back to portrait.
     */
    private void setupPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        
        // The back button comes from the player view, so it exists only after playerView has been
        // found in initView.
        backButton = playerView.getBackButton();
        backButton.setVisibility(View.VISIBLE);
        
        orientationUtils = new OrientationUtils(this, playerView);
        orientationUtils.setEnable(false);
        
        GSYVideoOptionBuilder gsyVideoOption =
                new GSYVideoOptionBuilder();
        // Turns off auto rotation, landscape lock and auto fullscreen, so fullscreen is entered
        // only through the button handler below. Playback is cached and does not loop.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setCacheWithPlay(true)
                .setLooping(false)
                .setUrl(getVideoUrl())
                .setVideoTitle(null)
                .setVideoAllCallBack(new b_2() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    
                    @Override
                    public void l(String url, Object... objects) {
                        if (PatchProxy.proxy(new Object[]{url, objects}, this, changeQuickRedirect, false, 22433, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.l(url, objects);
                        orientationUtils.setEnable(true);
                        playerReady = true;
                    }
                    
                    @Override
                    public void a(String url, Object... objects) {
                        if (PatchProxy.proxy(new Object[]{url, objects}, this, changeQuickRedirect, false, 22436, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.a(url, objects);
                    }
                    
                    @Override
                    public void m(String url, Object... objects) {
                        if (PatchProxy.proxy(new Object[]{url, objects}, this, changeQuickRedirect, false, 22435, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.m(url, objects);
                    }
                    
                    @Override
                    public void i(String url, Object... objects) {
                        if (PatchProxy.proxy(new Object[]{url, objects}, this, changeQuickRedirect, false, 22434, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.i(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).build(playerView);
        
        // The cover image is loaded from the same path the player plays.
        ImageLoader.loadCover(this, playerView.getCoverImage(), getVideoUrl());
        
        playerView.setFullscreenButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22437, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                fullscreenPending = true;
                // The screen type is read before resolveByClick toggles it, so it is the
                // orientation before the tap. For example, portrait becomes "进入全屏播放" (entering
                // fullscreen), and any other value becomes "退出全屏播放".
                int screenType = orientationUtils.getScreenType();
                orientationUtils.resolveByClick();
                playerView.startWindowFullscreen(PreviewVideoActivity.this, true, true);
                
                if (videoItem != null && playerController != null) {
                    voiceCheckBox.setChecked(d_2.l().i());
                    StatisticsReporter.trackEvent("短视频内页", screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "进入全屏播放" : "退出全屏播放", new StatisticsParams()
                            .setFrom(from)
                            .setOperate("点击")
                            .setVideoSource(playerController.videoSource)
                            .setPlayIn(playerController.playIn)
                            .setNumber("" + playerController.number)
                            .setTitle(videoItem.title)
                            .setUrl(videoItem.getPath())
                            .setVideoId(videoItem.video_id));
                }
            }
        });
        
        // Playback starts as soon as the player is built. The play-start report then needs the
        // tracker, which onCreate creates before initView runs.
        playerView.startPlayLogic();
        if (initSwipeBack() != null)
            initSwipeBack().reportPlayStart();
    }
    
    private void showMobileDataTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.showToast(App.getContext(), getResources().getString(R.string.user_cell_data_play_video_no_wifi_tip));
    }
    
    /**
     * Returns the tracker, which is null when a local file is shown. Every caller checks for null.
     */
    public ShortVideoPlayTracker initSwipeBack() {
        return playerController;
    }
    
    /**
     * Picks the path in a fixed order: the local entity's file path, then the online item's path,
     * and otherwise an empty string.
     */
    public String getVideoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22413, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        
        if (videoEntity != null)
            return videoEntity.getFilePath();
        else if (videoItem != null)
            return videoItem.getPath();
        else
            return "";
    }
    
    /**
     * A tracker exists only for online items. Local files get no play tracking.
     */
    public void createPlayerController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22415, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        
        if (videoItem != null) {
            playerController = new ShortVideoPlayTracker();
            playerController.bind(this, videoItem, from);
            playerController.setVideoSourceType(1);
        }
    }
    
    // endregion initialize
    
    // region override
    
    
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With an online item shown outside portrait, back counts as leaving fullscreen. The flag
        // is raised and the exit event is logged with operate "返回" before the press is passed on.
        if (videoItem != null && orientationUtils != null && orientationUtils.getScreenType() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            fullscreenPending = true;
            
            if (videoItem != null && playerController != null) {
                voiceCheckBox.setChecked(d_2.l().i());
                StatisticsReporter.trackEvent("短视频内页", "退出全屏播放", new StatisticsParams()
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
                        .setFrom(from)
                        .setOperate("返回")
                        .setVideoSource(playerController.videoSource)
                        .setPlayIn(playerController.playIn)
                        .setNumber("" + playerController.number)
                        .setTitle(videoItem.title)
                        .setUrl(videoItem.getPath())
                        .setVideoId(videoItem.video_id));
            }
        }
        // When d_2.d(this) returns true, the press is treated as handled and the activity stays
        // open. Otherwise the normal back behaviour closes it.
        if (d_2.d(this))
            return;
        super.onBackPressed();
    }
    
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22416, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        
        // The player's own back button behaves exactly like the system back key.
        if (v == backButton)
            onBackPressed();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 22423, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        
        // Rotations are handled only after the video is prepared and while the page is in the
        // foreground. A change not started by this code (fullscreenPending false) is attributed to
        // the device sensor and logged with operate "重力". playerView still receives the change
        // whether or not an event is logged.
        if (playerView != null && playerReady && !paused) {
            if (!fullscreenPending && videoItem != null) {
                voiceCheckBox.setChecked(d_2.l().i());
                StatisticsReporter.trackEvent("短视频内页", orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "进入全屏播放" : "退出全屏播放", new StatisticsParams()
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
                        .setFrom(from)
                        .setOperate("重力")
                        .setVideoSource(playerController.videoSource)
                        .setPlayIn(playerController.playIn)
                        .setNumber("" + playerController.number)
                        .setTitle(videoItem.title)
                        .setUrl(videoItem.getPath())
                        .setVideoId(videoItem.video_id));
            }
            playerView.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
        
        // Cleared after every configuration change, even an ignored one, so one flagged change
        // never suppresses the next.
        fullscreenPending = false;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22408, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The extras must be read before the tracker is created, and the tracker before initView
        // starts playback. bindListeners must come last because it uses the back button set in
        // setupPlayer.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        
        ImmersionBar.with(this).navigationBarEnable(true).statusBarColor(R.color.color_000000).statusBarDarkFont(false).fitsSystemWindows(true).navigationBarColor(R.color.color_000000).init();
        
        readIntentExtras();
        createPlayerController();
        initView();
        bindListeners();
    }
    
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The player is released only if it ever got prepared. The orientation listener is
        // released whenever orientationUtils was created.
        if (playerView != null && playerReady)
            playerView.getCurrentPlayer().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        
        // Resets the same setting the voice checkbox controls, passing false, when the page goes
        // away.
        d_2.l().a(false);
        
        // Any exception from unregistering the observer is swallowed, so the rest of teardown is
        // not affected.
        try {
            if (volumeObserver != null) {
                volumeObserver.unregister();
            }
        } catch (Exception e) {
        }
    }
    
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22418, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pauses the current player, which may be the fullscreen one, before the activity pauses.
        // It then marks the page as paused for onConfigurationChanged.
        if (playerView != null)
            playerView.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }
    
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resumes the current player with false as its argument, then clears the paused flag.
        if (playerView != null)
            playerView.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }
    
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        
        // Page enter and exit events are sent only for online items. Local previews record no
        // start time.
        if (videoItem == null) {
            return;
        }

        startTime = System.currentTimeMillis();
        StatisticsReporter.trackEvent("短视频内页", "进入页面", new StatisticsParams()
                .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
                .setFrom(from)
                .setUrl(videoItem.getPath())
                .setVideoId(videoItem.video_id));
    }
    
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22420, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        if (videoItem == null) {
            return;
        }

        // The time on the page runs from the startTime of the latest onStart to now. For example,
        // onStart at 10,000 ms and onStop at 25,000 ms pass a 15,000 ms span to formatDuration.
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.trackEvent("短视频内页", "退出页面", new StatisticsParams()
                .setVideoDuration(VideoItemInfo.getDurationSec(videoItem))
                .setDuration(duration)
                .setFrom(from)
                .setUrl(videoItem.getPath())
                .setVideoId(videoItem.video_id));
    }
    
    @Override
    public void onVolumeChanged(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, this, changeQuickRedirect, false, 22424, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A volume level of 0 calls d_2.l().a(true); any other level calls it with false. Both the
        // inline checkbox and, if present, the fullscreen checkbox are then set from d_2.l().i().
        // For example, turning the volume to 0 updates both boxes from that same value.
        if (level == 0) {
            d_2.l().a(true);
        } else {
            d_2.l().a(false);
        }
        voiceCheckBox.setChecked(d_2.l().i());
        if (fullscreenPlayer != null && fullscreenPlayer.voiceCheckBox != null) {
            fullscreenPlayer.voiceCheckBox.setChecked(d_2.l().i());
        }
    }
    
    // endregion
    
    // region Launch
    
    public static void launch(Context context, VideoMediaEntity videoEntity, String from) {
        // Opens the preview for a local file. FLAG_ACTIVITY_NEW_TASK is added when the context is
        // not an Activity, because Android requires a task to start an activity from such a
        // context.
        if (PatchProxy.proxy(new Object[]{context, videoEntity, from}, null, changeQuickRedirect, true, 22406, new Class[]{Context.class, VideoMediaEntity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PreviewVideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_ENTITY, videoEntity);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    /**
     * Opens the preview for an online item. This is the only path that creates a tracker and sends
     * statistics.
     */
    public static void launch(Context context, VideoItemInfo videoItem, String from) {
        if (PatchProxy.proxy(new Object[]{context, videoItem, from}, null, changeQuickRedirect, true, 22407, new Class[]{Context.class, VideoItemInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PreviewVideoActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_VIDEO_ITEM, videoItem);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    // endregion Launch
    
}
