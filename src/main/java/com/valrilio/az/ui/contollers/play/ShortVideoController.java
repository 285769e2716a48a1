/*
 * Drives a BDCloudVideoView for short videos from a FrameLayout overlay. It installs the player's
 * prepared, error, info, completion and state callbacks, keeps one overlay visible at a time
 * through showOnlyView, and turns taps, seek bars, fullscreen toggles and full-screen swipes into
 * playback, seek, brightness and volume changes. A main-looper Handler ties these together:
 * message 1 refreshes progress, 2 auto-hides the bar, and 4 to 7 apply buffering end, completion,
 * error and loading. setVideoView must run before most other calls, because they use the player
 * and activity it stores. Player state changes and the 25/50/75 percent marks are sent to
 * StatisticsReporter.
 */
package com.valrilio.az.ui.contollers.play;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewConfigurationCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.dialog.DialogOnShowAndDismissListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.live.ScoreBoardBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.detail.DetailState;
import com.valrilio.az.ui.contollers.detail.score.common.VideoScoreWatermarkLayout;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.service.SpeechPanelManager;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.FullVideoChangeRateDialog;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.voice.AudioFocusHelper;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ShortVideoController extends FrameLayout implements ControllerCallback, FullVideoChangeRateDialog.OnRateSelectedListener {
    /**
     * Codes the handler below switches on, written there as plain numbers: 4 after buffering ends,
     * 5 for completion, 6 for error and 7 for loading. Code 1 (progress refresh) and code 2
     * (auto-hide of the bar) have no constant here.
     */
    public static final int HANDLER_COMPLETION = 5;
    public static final int HANDLER_ERROR = 6;
    public static final int HANDLER_LODAING = 7;
    public static final int HANDLER_ONPREPARED = 4;
    //短视频详情
    public static final int TYPE_DETAIL = 2;
    /**
     * With this type, message 5 and showEnd show innerFinishLayout instead of the replay layout,
     * setType hides the danmaku toggle, showNetTip leaves out the video size, and the resume,
     * pause and end statistics are skipped.
     */
    public static final int TYPE_INNER_DETAIL = 3;
    //短视频列表
    public static final int TYPE_LIST = 1;
    /**
     * Read by PatchProxy.proxy at the top of each method. When the returned result reports
     * isSupported, the method returns that result and skips its own body. Each anonymous class
     * below declares its own field of the same name for the same check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 短视频开始播放广播
     */
    public static final String ACTION_SHORT_VIDEO_START = "com.valrilio.az.shortvideo.start";
    //结束播放广播
    public static final String ACTION_SHORT_VIDEO_STOP = "com.valrilio.az.shortvideo.stop";
    /**
     * Every broadcast this class sends uses this action. ACTION_SHORT_VIDEO_START or
     * ACTION_SHORT_VIDEO_STOP travels in its "status" extra, and sendStatusBroadcast sends nothing
     * while the controller is muted.
     */
    public static final String ACTION_PLAY_STATUS_CHANGED =
            "com.valrilio.az.SHORT_VIDEO_PLAY_STATUS_CHANGED_ACTION";
    protected static final int PLAY_MODE_1 = 1;
    protected static final int PLAY_MODE_2 = 2;
    protected static final int PLAY_MODE_3 = 3;
    /**
     * Passed to showErrorTip whenever playback stops because the device is offline.
     */
    public static final String ERROR_INTERNET_TAG = "error_internet";
    private static final int AD_TYPE_IMAGE = 1;
    private static final int AD_TYPE_VIDEO = 2;
    private static final int SIGNAL_A = 1;
    private static final int SIGNAL_B = 2;
    private LinearLayout llAdvNet;
    private RelativeLayout baseLayout;
    private boolean showLiveDanmu;
    private RelativeLayout directionLayout;
    private RelativeLayout controllerView;
    private View baseBack;
    /**
     * Read from ScreenUtils2 in setVideoView. When it is above zero and the controller is full
     * screen, adjustLayoutForOrientation shows one side view and gives contentView a margin of
     * this many pixels.
     */
    private int notchHeight;// 刘海高度
    private ImageView directionIcon;
    private RelativeLayout advControllerView;
    private RelativeLayout advLayout;
    private ImageView topFullRateIcon;
    private TextView directionTime;
    public ImageView ivBack;
    private VideoItemInfo videoInfo;
    private FullVideoChangeRateDialog rateDialog;
    private TextView directionTotalTime;
    public ImageView ivErrorBack;
    /**
     * Scaled paging touch slop, set in initViews. A move must pass it on the dominant axis before
     * onTouchEvent treats the touch as a drag rather than a tap.
     */
    private int touchSlop;
    private VideoScoreWatermarkLayout scoreBoardLayout;
    private ProgressBar directionProgress;
    public ImageView ivAdvBack;
    private CheckBox voiceCheckBox;
    /**
     * When true, focus loss no longer pauses and onError posts the error message itself.
     * setVideoView installs the audio focus and player state listeners only if this is false at
     * that moment, so it must be set before setVideoView to affect them.
     */
    private boolean closeAudioFocus;
    private RelativeLayout slideControlLayout;
    private CheckBox advVoiceCheckBox;
    /**
     * When true, checkLiveStream reloads the stream from its start and returns false. The play and
     * retry paths then skip their resume logic.
     */
    private boolean liveStream;
    private ImageView controlIcon;
    private CheckBox bottomVoiceCheckBox;
    /**
     * When set, onPrepared marks the stream live whenever the player reports a duration of 0.
     */
    private boolean autoOpenLiveStream;
    private ProgressBar controlProgress;
    private CheckBox bottomRightVoiceCheckBox;
    private long advImageCountDown;
    private CheckBox danmakuCheckBox;
    private CheckBox danmakuFullscreenCheckBox;
    private ViewGroup footLayout;
    ScreenChangeListener screenChangeListener;
    private ViewGroup footLayoutFullscreen;
    BackClickListener backClickListener;
    private TextView sendDanmakuText;
    private VideoPlayClickListener videoPlayClickListener;
    private TextView sendDanmakuFootText;
    /**
     * Once-per-pass flags for the 25, 50 and 75 percent reports in setTimeUpdate. All three are
     * cleared whenever progress drops back under 25 percent.
     */
    private boolean progress25Reported;
    ShareClickListener shareClickListener;
    private boolean progress50Reported;
    private ControllerVisibilityListener controllerVisibilityListener;
    private boolean progress75Reported;
    private CancelListener cancelListener;
    private int paddingPx;
    private TopMoreClickListener topMoreClickListener;
    /**
     * Receives progress, seek, buffering, replay and state callbacks. It is only reached through
     * getOnPlayerStateAndProgressListener, which returns null during ads.
     */
    private DanmakuView playerProgressListener;
    private String matchId;
    private boolean topMoreShown;
    private BDCloudVideoView.PlayerStateListener playerStateListener;
    private DanmakuListener danmakuListener;
    private AudioManager audioManager;
    private MuteListener muteListener;
    private int maxVolume;//最大音量
    private CastClickListener castClickListener;
    /**
     * Music stream volume captured when a vertical drag starts on the right half. setVolumeControl
     * adds the drag offset to this base.
     */
    private int currentVolume;
    private PackUpListener packUpListener;
    private DefinitionClickListener definitionClickListener;
    /**
     * Taken from the activity in setVideoView. Until then, setScreenBrightness does nothing and
     * getBrightness falls back to the system setting.
     */
    private Window activityWindow;
    private boolean alwaysNotNeedRemind;
    private TopFullShareListener topFullShareListener;
    /**
     * Brightness on the 0..progressMax scale, captured when a vertical drag starts on the left
     * half. For example, 0.4 is stored as 40.
     */
    private float startBrightness;
    private SmallWindowListener smallWindowListener;
    private View rootView;
    /**
     * Touch-down coordinates; every move and the release are measured against them.
     */
    float touchStartX;
    private TopFullRateListener topFullRateListener;
    private View contentView;
    float touchStartY;
    private SeekBar seekBar;
    private View sideTop;
    private IMediaPlayer.OnErrorListener playerErrorListener;
    private SeekBar seekBarFullscreen;
    private View sideLeft;
    private TextView playTime;
    private View sideRight;
    private TextView playTimeFullscreen;
    private View sideBottom;
    private TextView totalTime;
    private LinearLayout topLayout;
    private TextView totalTimeFullscreen;
    /**
     * When leaving full screen, the back icons stay visible only while this is true.
     */
    private boolean forceShowBack;
    private ToggleButton playToggle;
    private AudioFocusHelper audioFocusHelper;
    private ScaleTextView titleView;
    private ImageView topMoreIcon;
    private View smallWindowGuide;
    private ImageView replayTopMoreIcon;
    private ImageView smallWindow;
    /**
     * Set once a listener is given to the loading back icon. showLoading shows that icon only when
     * this is set and the controller is full screen.
     */
    private boolean loadingBackEnabled;
    public ImageView ivFullScreen;
    /**
     * Set in onPrepared and cleared by setVideoPath. pauseLazy ignores the player until it is set
     * again.
     */
    private boolean prepared;
    public ImageView ivFullScreenFullscreen;
    public ImageView ivAdvFullScreen;
    private IMediaPlayer.OnPreparedListener mediaPreparedListener;
    public ImageView ivLoadingBack;
    public ImageView ivAdvErrorBack;
    /**
     * In ad mode, when this is set, showEnd clicks the replay button instead of showing an end
     * overlay.
     */
    private boolean advAutoReplay;
    private RelativeLayout loadingLayout;
    public ImageView pauseIcon;
    private LinearLayout advLoadingLayout;
    private ImageView maskIcon;
    private ImageView pickUpIcon;
    private View errorLayout;
    private BDCloudVideoView videoView;
    private ImageView definitionIcon;
    /**
     * When true, message 6 shows the error layout 2 seconds later through delayedErrorTip instead
     * of at once. handleNetworkState clears it on every call outside end ads.
     */
    private boolean deferErrorTip;
    private View advErrorLayout;
    private ImageView castIcon;
    private LinearLayout delayEndLayout;
    private Activity activity;
    private long lastActionMillis;
    private RelativeLayout replayLayout;
    private int fullScreenIconRes;
    /**
     * When true, showOnlyView keeps both controller views gone even when one of them is the
     * requested view. setPictureInPicture sets it.
     */
    private boolean hideControllerView;
    private RelativeLayout innerFinishLayout;
    private int exitFullScreenIconRes;
    private ImageView topFullShareIcon;
    private LinearLayout netLayout;
    private ProgressBar progressBar;
    private boolean canShowTopFullShare;
    private TextView netHint;
    /**
     * Set by the host; setTopFullRate shows the rate icon only when this is true.
     */
    private boolean canShowTopFullRate;
    /**
     * A URL that the replay button and handleNetworkState prefer over the current one. Each of
     * them sets it back to null once it is used.
     */
    private String pendingReplayUrl;
    /**
     * One of TYPE_LIST, TYPE_DETAIL or TYPE_INNER_DETAIL. The statistics send "detail" for 2 and
     * "list" for every other type.
     */
    private int videoType = TYPE_LIST;
    /**
     * Position in milliseconds to resume from. It is saved before network pauses and offline
     * completions, applied by onPrepared through seekTo when it lies before the end, and then
     * reset to 0.
     */
    private int recordTime = 0;
    /**
     * A URL held back while playback waits for cellular-data consent or a deferred switch. The
     * play button, handleNetworkState and restartPlayback load it later and clear it.
     */
    private String pendingUrl = null;
    private boolean adMode = false;
    private boolean completed = false;
    private String from = null;
    private String source = null;
    private int screenWidth = 0;
    /**
     * Used by getBrightness when neither the window nor the system setting gives a value.
     */
    private float defaultBrightness = 0.5F;
    /**
     * Brightness drags work on a 0..100 scale, which setBrightnessControl divides back down to the
     * window's 0..1 range.
     */
    private int progressMax = 100;//进度条最大值
    private boolean enableStatistics = true;
    private boolean enableLoadingStatistics = true;
    private boolean enableSeekTo = true;
    /**
     * Play count attached to every statistics event. It starts at 1 and grows on each replay click
     * or increasePlayNumber call.
     */
    private int playNumber = 1;
    /**
     * Pauses on permanent or transient focus loss unless closeAudioFocus is set. Gaining focus and
     * ducking do nothing, so playback is never resumed from here.
     */
    AudioFocusHelper.Callback audioFocusListener = new AudioFocusHelper.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAudioFocusLoss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24253, new Class[0], void.class).isSupported) {
                return;
            }
            if (!ShortVideoController.this.closeAudioFocus) {
                ShortVideoController.this.pause();
            }
        }

        @Override
        public void onAudioFocusLossTransient() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24252, new Class[0], void.class).isSupported) {
                return;
            }
            if (!ShortVideoController.this.closeAudioFocus) {
                ShortVideoController.this.pause();
            }
        }

        @Override
        public void onAudioFocusGain() {
        }

        @Override
        public void onAudioFocusLossTransientCanDuck() {
        }
    };
    /**
     * Registered in initViews and removed in release. It follows the stored short-video danmaku
     * setting so that a change made anywhere updates this controller's toggle.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 24256,
                    new Class[]{SharedPreferences.class, String.class}, void.class).isSupported) {
                return;
            }
            if ("setting_default_short_video_open_danmu".equals(key)) {
                boolean on = LocalStorageProvider.settingsStorage()
                        .get("setting_default_short_video_open_danmu", true).booleanValue();
                // Passing false routes through danmakuCheckBox.setChecked. If the state changes,
                // the shared check listener then syncs both boxes, notifies the danmaku listener
                // and writes the setting back.
                ShortVideoController.this.updateDanmaku(on, false);
            }
        }
    };
    /**
     * Shared by the four mute boxes and the two danmaku boxes; the view id decides which branch
     * runs.
     */
    CompoundButton.OnCheckedChangeListener voiceCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (PatchProxy.proxy(new Object[]{buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 24257, new Class[]{CompoundButton.class, boolean.class}, void.class).isSupported) {
                return;
            }
            int id = buttonView.getId();
            // Danmaku boxes sync each other, tell the listener the switch was not user-selected,
            // and persist the choice. showLiveDanmu picks the live key or the short-video key.
            if (id != R.id.cb_voice && id != R.id.cb_adv_voice && id != R.id.cb_bottom_voice && id != R.id.cb_bottom_right_voice) {
                if (id == R.id.cb_danmaku || id == R.id.cb_danmaku_fullscreen) {
                    ShortVideoController.this.setDanmakuState(isChecked);
                    if (ShortVideoController.this.getOnDanmakuListener() != null) {
                        ShortVideoController.this.danmakuListener.onDanmakuSwitch(isChecked, false);
                    }
                    if (ShortVideoController.this.showLiveDanmu) {
                        LocalStorageProvider.settingsStorage().put("setting_boolean_default_open_danmu", isChecked).commit();
                    } else {
                        LocalStorageProvider.settingsStorage().put("setting_default_short_video_open_danmu", isChecked).commit();
                    }
                }
            } else if (ShortVideoController.this.videoView != null) {
                // Any of the four mute boxes sets voiceMuted, applies a volume chosen by the
                // checked state, and clears voiceMuteExternal.
                ShortVideoController.this.voiceMuted = isChecked;
                ShortVideoController.this.videoView.setVolume(isChecked ? -1.0F : 100.0F, !isChecked ? 100.0F : -1.0F);
                ShortVideoController.this.voiceMuteExternal = false;
            }
            // Only the two bottom mute boxes report to muteListener. The top and ad boxes change
            // the volume silently.
            if ((buttonView.getId() == R.id.cb_bottom_voice || buttonView.getId() == R.id.cb_bottom_right_voice)
                    && ShortVideoController.this.muteListener != null) {
                ShortVideoController.this.muteListener.onMuteChanged(ShortVideoController.this.voiceMuted);
            }
        }
    };
    private float titleFontSize = 1.0F;
    private boolean voiceMuted = false;
    private boolean voiceMuteExternal = false;
    /**
     * Single click handler for every button wired in initViews; the branch is chosen by view id.
     * Each listener call is skipped when that listener is unset.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24258, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            int id = v.getId();
            if (id == R.id.iv_back || id == R.id.iv_adv_back || id == R.id.iv_error_back || id == R.id.iv_adv_error_back
                    || id == R.id.iv_base_back) {
                // In full screen every back button leaves full screen, passing a fixed operate
                // label, instead of calling backClickListener.
                if (ShortVideoController.this.isFullScreenWindow()) {
                    ShortVideoController.this.toggleScreen("\u8fd4\u56de");
                } else if (ShortVideoController.this.backClickListener != null) {
                    ShortVideoController.this.backClickListener.onBack();
                }
            } else if (id == R.id.iv_full_screen || id == R.id.iv_adv_full_screen || id == R.id.iv_full_screen_fullscreen) {
                ShortVideoController.this.toggleScreen("\u70b9\u51fb");
            } else if (id == R.id.btn_cancel || id == R.id.btn_adv_cancel) {
                if (ShortVideoController.this.cancelListener != null) {
                    ShortVideoController.this.cancelListener.onCancel();
                }
            } else if (id == R.id.btn_retry || id == R.id.btn_adv_retry || id == R.id.iv_play) {
                // Pressing either retry button records cellular-play consent with PlayDialogs
                // before playing; iv_play skips that step.
                if (v.getId() == R.id.btn_retry || v.getId() == R.id.btn_adv_retry) {
                    PlayDialogs.setCellPlayConfirm();
                }
                // For a live stream, checkLiveStream has already restarted playback and returns
                // false. Otherwise a URL held back in pendingUrl is loaded and started behind the
                // loading view, a finished video restarts from 0, and any other state simply
                // resumes with the bar hidden.
                if (ShortVideoController.this.checkLiveStream()) {
                    if (ShortVideoController.this.pendingUrl != null && !ShortVideoController.this.isEndAdvVideoPlaying()) {
                        if (ShortVideoController.this.videoView != null
                                && !TextUtils.isEmpty(ShortVideoController.this.pendingUrl)) {
                            if (ShortVideoController.this.playUrl(ShortVideoController.this.pendingUrl, false)) {
                                ShortVideoController.this.startPlayback(true);
                            }
                        }
                    } else if (ShortVideoController.this.videoView.getCurrentPlayerState()
                            == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                        ShortVideoController.this.restartPlayback();
                    } else {
                        ShortVideoController.this.startVideo();
                        ShortVideoController.this.showOnly();
                    }
                }
            } else if (id == R.id.tv_error_retry || id == R.id.tv_adv_error_retry) {
                if (ShortVideoController.this.checkLiveStream()) {
                    // Reloading the current URL forces a fresh prepare. A recordTime saved when
                    // the error came from going offline then makes onPrepared seek back to the old
                    // position.
                    String currentPlayingUrl = ShortVideoController.this.videoView.getCurrentPlayingUrl();
                    if (!TextUtils.isEmpty(currentPlayingUrl)) {
                        ShortVideoController.this.setVideoPath(currentPlayingUrl);
                    }
                    ShortVideoController.this.startPlayback(false);
                    ShortVideoController.this.showOnly();
                }
            } else if (id == R.id.tv_replay) {
                // The count grows before the report is built, so the first replay is reported with
                // number 2.
                ShortVideoController.this.playNumber++;
                if (ShortVideoController.this.videoInfo != null) {
                    StatisticsReporter.reportEvent("\u77ed\u89c6\u9891\u5185\u9875", "\u89c6\u9891\u64ad\u653e",
                            new StatisticsParams()
                                    .setShortVideoSta(ShortVideoController.this.from,
                                            ShortVideoController.this.videoInfo.title, ShortVideoController.this.videoInfo.url,
                                            ShortVideoController.this.videoInfo.type, ShortVideoController.this.videoInfo.label,
                                            null)
                                    .setVideoDuration(VideoItemInfo.getDurationSec(ShortVideoController.this.videoInfo))
                                    .setVideoSource(ShortVideoController.this.source)
                                    .setPlayIn(ShortVideoController.this.videoType == 2 ? "detail" : "list")
                                    .setNumber(String.valueOf(ShortVideoController.this.playNumber))
                                    .setReport_info(ShortVideoController.this.videoInfo.report_info));
                }
                if (ShortVideoController.this.getOnPlayerStateAndProgressListener() != null) {
                    ShortVideoController.this.getOnPlayerStateAndProgressListener().onReplay();
                }
                // Clearing completed and recordTime makes the next prepare start from 0.
                ShortVideoController.this.completed = false;
                ShortVideoController.this.recordTime = 0;
                // playUrl returns false when it shows the cellular tip instead of loading; the URL
                // then waits in pendingUrl and nothing starts. It is also false when there is no
                // URL at all.
                boolean needPrepare;
                if (ShortVideoController.this.videoView != null
                        && !TextUtils.isEmpty(ShortVideoController.this.pendingReplayUrl)) {
                    needPrepare = ShortVideoController.this.playUrl(ShortVideoController.this.pendingReplayUrl, true);
                    ShortVideoController.this.pendingReplayUrl = null;
                } else {
                    String currentPlayingUrl = ShortVideoController.this.videoView.getCurrentPlayingUrl();
                    needPrepare = !TextUtils.isEmpty(currentPlayingUrl)
                            ? ShortVideoController.this.playUrl(currentPlayingUrl, true) : false;
                }
                if (needPrepare) {
                    // Cleared so that getCurrentDuration reports real positions again after the
                    // replay starts.
                    ShortVideoController.this.completionHandled = false;
                    ShortVideoController.this.startPlayback(true);
                }
            } else if (id == R.id.tv_share_circle) {
                if (ShortVideoController.this.shareClickListener != null) {
                    ShortVideoController.this.shareClickListener.onShare(52);
                }
            } else if (id == R.id.tv_share_wechat) {
                if (ShortVideoController.this.shareClickListener != null) {
                    ShortVideoController.this.shareClickListener.onShare(51);
                }
            } else if (id == R.id.bottom_iv_pause) {
                // The toggle's checked state means paused, so a checked toggle resumes here and an
                // unchecked one pauses. The toggle itself only changes at the next progress
                // refresh.
                if (ShortVideoController.this.playToggle.isChecked()) {
                    ShortVideoController.this.startPlayback(false);
                    ShortVideoController.this.hideController();
                } else {
                    ShortVideoController.this.pause();
                }
                if (ShortVideoController.this.videoPlayClickListener != null) {
                    ShortVideoController.this.videoPlayClickListener.onPlayClick(ShortVideoController.this.playToggle.isChecked());
                }
            } else if (id == R.id.llyt_send_danmaku_fullscreen || v == ShortVideoController.this.sendDanmakuFootText) {
                // The foot send box is matched by view reference rather than by id.
                if (ShortVideoController.this.getOnDanmakuListener() != null) {
                    ShortVideoController.this.getOnDanmakuListener().onSendDanmakuClick();
                }
            } else if (id == R.id.top_more_tv || id == R.id.replay_top_more_tv) {
                if (ShortVideoController.this.topMoreClickListener != null) {
                    ShortVideoController.this.topMoreClickListener.onTopMoreClick();
                }
            } else if (id == R.id.iv_pick_up_controller) {
                if (ShortVideoController.this.packUpListener != null) {
                    ShortVideoController.this.packUpListener.onPackUp();
                }
            } else if (id == R.id.top_cast) {
                if (ShortVideoController.this.castClickListener != null) {
                    ShortVideoController.this.castClickListener.onCastClick();
                }
            } else if (id == R.id.iv_definition) {
                if (ShortVideoController.this.definitionClickListener != null) {
                    ShortVideoController.this.definitionClickListener.onDefinitionClick();
                }
            } else if (id == R.id.iv_top_full_share) {
                if (ShortVideoController.this.topFullShareListener != null) {
                    ShortVideoController.this.topFullShareListener.onShareClick();
                }
            } else if (id == R.id.small_window) {
                if (ShortVideoController.this.smallWindowListener != null) {
                    ShortVideoController.this.smallWindowListener.onSmallWindowClick();
                }
            } else if (id == R.id.iv_top_full_rate) {
                if (ShortVideoController.this.topFullRateListener != null) {
                    ShortVideoController.this.topFullRateListener.onRateIconClick();
                }
                // The dialog is created in setVideoView, so before that call only the listener is
                // told.
                if (ShortVideoController.this.rateDialog != null) {
                    ShortVideoController.this.rateDialog.show();
                }
            }
        }
    };
    /**
     * Time of the latest STATE_PLAYING. The playback-complete report measures its duration from
     * here.
     */
    private long playbackStartMillis = 0L;
    /**
     * Time of the latest STATE_PREPARING. The buffering-success report sends the load time
     * measured from here.
     */
    private long preparingMillis = 0L;
    /**
     * Start of the current playing segment. Each pause or completion adds now minus this value to
     * watchedSeconds.
     */
    private long segmentStartMillis = 0L;
    /**
     * Seconds watched, summed over segments since the last STATE_PREPARED. For example, segments
     * of 12.0 and 8.5 give 20.5 in the end report.
     */
    private float watchedSeconds = 0.0F;
    /**
     * Cleared at each prepare and set after the first STATE_PLAYING, so only later PLAYING states
     * are reported as resumes.
     */
    private boolean hasPlayed = false;
    /**
     * True while the network tip is the visible overlay. The prepared and buffering-end paths then
     * leave it up instead of switching to the controls.
     */
    private boolean netErrorShown = false;
    /**
     * Mirrors whether the seek preview layout is showing. onTouchEvent checks it so the preview is
     * shown only once per drag.
     */
    boolean directionVisible = false;
    private boolean gestureDragging = false;
    /**
     * -1 until a drag is recognised, then 1 for a vertical drag (brightness or volume) or 2 for a
     * horizontal drag (seek).
     */
    private int gestureDirection = -1;
    /**
     * 1 when the touch started on the left half of this view, 2 when it started on the right half.
     */
    private int gestureSide = -1;
    /**
     * Shared by seekBar and seekBarFullscreen. Progress is in milliseconds, because
     * updateProgressViews sets the player's millisecond duration as max.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (PatchProxy.proxy(new Object[]{seekBar, Integer.valueOf(progress), Byte.valueOf(fromUser ? (byte) 1 : (byte) 0)},
                    this, changeQuickRedirect, false, 24241, new Class[]{SeekBar.class, int.class, boolean.class},
                    void.class).isSupported) {
                return;
            }
            // Only the time labels follow the thumb, for example 125000 shows 02:05; the player
            // seeks once, on release.
            int seconds = progress / 1000;
            ShortVideoController.this.setTimeText(ShortVideoController.this.playTime, seconds);
            ShortVideoController.this.setTimeText(ShortVideoController.this.playTimeFullscreen, seconds);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 24242, new Class[]{SeekBar.class},
                    void.class).isSupported) {
                return;
            }
            // Cancels the pending auto-hide and sets userSeeking so that the progress loop stops
            // moving the thumb under the finger.
            ShortVideoController.this.handler.removeMessages(2);
            ShortVideoController.this.userSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 24243, new Class[]{SeekBar.class},
                    void.class).isSupported) {
                return;
            }
            // Seeks to the released position and restarts the 3 second auto-hide. A paused player
            // is resumed, so releasing the thumb always plays.
            int progress = seekBar.getProgress();
            ShortVideoController.this.seekTo(progress);
            ShortVideoController.this.userSeeking = false;
            ShortVideoController.this.scheduleHideController();
            if (!ShortVideoController.this.videoView.isPlaying()) {
                ShortVideoController.this.startPlayback(false);
            }
        }
    };
    private boolean userSeeking = false;
    /**
     * Checked means paused. Checking pauses and reports a pause click; unchecking resumes, hides
     * the bar and reports a play click. Reports need videoInfo and enableStatistics.
     */
    private CompoundButton.OnCheckedChangeListener playToggleListener = new CompoundButton.OnCheckedChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (PatchProxy.proxy(new Object[]{buttonView, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 24244, new Class[]{CompoundButton.class, boolean.class}, void.class).isSupported) {
                return;
            }
            if (isChecked) {
                ShortVideoController.this.pause();
                if (ShortVideoController.this.videoInfo != null && ShortVideoController.this.enableStatistics) {
                    StatisticsReporter.reportClickEvent("\u77ed\u89c6\u9891\u5185\u9875", "\u70b9\u51fb\u6682\u505c",
                            new StatisticsParams(ShortVideoController.this.videoInfo.title, ShortVideoController.this.videoInfo.url,
                                    ShortVideoController.this.getPageType(ShortVideoController.this.videoInfo.url), null,
                                    ShortVideoController.this.from, null, ShortVideoController.this.videoInfo.label)
                                    .setVideoDuration(VideoItemInfo.getDurationSec(ShortVideoController.this.videoInfo))
                                    .setVideoId(ShortVideoController.this.videoInfo.video_id)
                                    .setVideoSource(ShortVideoController.this.source)
                                    .setPlayIn(ShortVideoController.this.videoType != 2 ? "list" : "detail")
                                    .setNumber(String.valueOf(ShortVideoController.this.playNumber)));
                }
            } else {
                ShortVideoController.this.startPlayback(false);
                ShortVideoController.this.hideController();
                if (ShortVideoController.this.videoInfo != null && ShortVideoController.this.enableStatistics) {
                    StatisticsReporter.reportClickEvent("\u77ed\u89c6\u9891\u5185\u9875", "\u70b9\u51fb\u64ad\u653e",
                            new StatisticsParams(ShortVideoController.this.videoInfo.title, ShortVideoController.this.videoInfo.url,
                                    ShortVideoController.this.getPageType(ShortVideoController.this.videoInfo.url), null,
                                    ShortVideoController.this.from, null, ShortVideoController.this.videoInfo.label)
                                    .setVideoDuration(VideoItemInfo.getDurationSec(ShortVideoController.this.videoInfo))
                                    .setVideoId(ShortVideoController.this.videoInfo.video_id)
                                    .setVideoSource(ShortVideoController.this.source)
                                    .setPlayIn(ShortVideoController.this.videoType != 2 ? "list" : "detail")
                                    .setNumber(String.valueOf(ShortVideoController.this.playNumber)));
                }
            }
        }
    };
    /**
     * Set when message 5 runs. While it is true, getCurrentDuration returns 0; a successful replay
     * clears it.
     */
    public boolean completionHandled = false;
    /**
     * One runnable is reused, so cancelErrorTip can remove the only pending error tip with
     * removeCallbacks.
     */
    private DelayedErrorTip delayedErrorTip = new DelayedErrorTip();
    IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        }
    };
    /**
     * Runs once the player has prepared a new path. Order matters: the seek to recordTime happens
     * before the overlay changes and before the host's listener hears about it.
     */
    private IMediaPlayer.OnPreparedListener preparedListenerImpl = new IMediaPlayer.OnPreparedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 24246,
                    new Class[]{IMediaPlayer.class}, void.class).isSupported) {
                return;
            }
            // Unlocks the score board that onError locks.
            if (ShortVideoController.this.scoreBoardLayout != null) {
                ShortVideoController.this.scoreBoardLayout.setLockedByPlayer(false);
            }
            ShortVideoController.this.prepared = true;
            // Resumes from recordTime only if it lies before the end. In a 60000 ms video, 30000
            // seeks and 60000 does not; recordTime is reset to 0 either way.
            if (ShortVideoController.this.recordTime != 0) {
                if (ShortVideoController.this.videoView.getDuration() - ShortVideoController.this.recordTime > 0) {
                    ShortVideoController.this.seekTo(ShortVideoController.this.recordTime);
                }
                ShortVideoController.this.recordTime = 0;
            }
            // A live stream is recognised by its duration of 0.
            if (ShortVideoController.this.autoOpenLiveStream) {
                ShortVideoController.this.setLiveStream(ShortVideoController.this.videoView.getDuration() == 0);
            }
            // Keeps the network tip up if it is showing; otherwise shows the controls overlay with
            // the bar hidden.
            if (!ShortVideoController.this.netErrorShown) {
                ShortVideoController.this.showOnly();
            }
            // A controller marked not in front with setFront(false) pauses right after prepare, so
            // it does not play while another one is in use.
            if (!ShortVideoController.this.isFront() && ShortVideoController.this.isPlaying()) {
                ShortVideoController.this.pause();
            }
            if (ShortVideoController.this.mediaPreparedListener != null) {
                ShortVideoController.this.mediaPreparedListener.onPrepared(mp);
            }
        }
    };
    /**
     * Decides whether the end is a real completion (message 5) or a stop caused by a lost network
     * (message 6).
     */
    private IMediaPlayer.OnCompletionListener completionListenerImpl = new IMediaPlayer.OnCompletionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 24247,
                    new Class[]{IMediaPlayer.class}, void.class).isSupported) {
                return;
            }
            // The position is read first so that an offline stop can later resume where it broke
            // off.
            int playTime = ShortVideoController.this.videoView.getCurrentPosition();
            // A real end needs a known duration and a connection. Duration 0 or no network counts
            // as an error, unless an end ad video is playing.
            if (ShortVideoController.this.videoView.getDuration() != 0
                    && NetworkUtils2.isConnected(ShortVideoController.this.getContext())) {
                if (!ShortVideoController.this.isEndAdvVideoPlaying()) {
                    // getDanmakuDelayComplete returns 0 in this class, so message 5 is sent at
                    // once. A positive delay would first show the delay-end layout and post the
                    // completion after that delay.
                    long delay = ShortVideoController.this.getDanmakuDelayComplete();
                    if (delay > 0L) {
                        if (ShortVideoController.this.getOnPlayerStateAndProgressListener() != null) {
                            ShortVideoController.this.getOnPlayerStateAndProgressListener().onDelayComplete(true);
                        }
                        ShortVideoController.this.handler.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24248,
                                        new Class[0], void.class).isSupported) {
                                    return;
                                }
                                ShortVideoController.this.showDelayEnd();
                            }
                        });
                        ShortVideoController.this.handler.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24249,
                                        new Class[0], void.class).isSupported) {
                                    return;
                                }
                                if (ShortVideoController.this.getOnPlayerStateAndProgressListener() != null) {
                                    ShortVideoController.this.getOnPlayerStateAndProgressListener().onDelayComplete(false);
                                }
                                ShortVideoController.this.handler.sendEmptyMessage(5);
                            }
                        }, delay);
                    } else {
                        ShortVideoController.this.handler.sendEmptyMessage(5);
                    }
                } else {
                    ShortVideoController.this.handler.sendEmptyMessage(5);
                }
            } else if (ShortVideoController.this.isEndAdvVideoPlaying()) {
                ShortVideoController.this.handler.sendEmptyMessage(5);
            } else {
                // Saving the position lets a later prepare of the same URL seek back to it.
                ShortVideoController.this.recordTime = playTime;
                ShortVideoController.this.handler.sendEmptyMessage(6);
            }
        }
    };
    /**
     * Locks the score board, forwards the error to the host, and returns false, reporting the
     * error as not handled to the player.
     */
    private IMediaPlayer.OnErrorListener errorListenerImpl = new IMediaPlayer.OnErrorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, Integer.valueOf(what), Integer.valueOf(extra)}, this,
                    changeQuickRedirect, false, 24250, new Class[]{IMediaPlayer.class, int.class, int.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (ShortVideoController.this.scoreBoardLayout != null) {
                ShortVideoController.this.scoreBoardLayout.setLockedByPlayer(true);
            }
            if (ShortVideoController.this.playerErrorListener != null) {
                ShortVideoController.this.playerErrorListener.onError(mp, what, extra);
            }
            // The error overlay is posted from here only when closeAudioFocus is set; what and
            // extra travel in the message.
            if (ShortVideoController.this.closeAudioFocus) {
                ShortVideoController.this.handler.sendMessage(ShortVideoController.this.handler.obtainMessage(6, what, extra));
            }
            return false;
        }
    };
    /**
     * Buffering start shows the loading overlay. Buffering end posts message 4, which restores the
     * controls unless the network tip is up. Always returns true.
     */
    private IMediaPlayer.OnInfoListener infoListenerImpl = new IMediaPlayer.OnInfoListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, Integer.valueOf(what), Integer.valueOf(extra)}, this,
                    changeQuickRedirect, false, 24251, new Class[]{IMediaPlayer.class, int.class, int.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // 701: buffering started, 702: buffering ended
            if (what == 701) {
                // The existing comment's codes: 701 shows loading right away.
                if (ShortVideoController.this.getOnPlayerStateAndProgressListener() != null) {
                    ShortVideoController.this.getOnPlayerStateAndProgressListener().onBuffering(true);
                }
                ShortVideoController.this.showLoading();
            } else if (what == 702) {
                // 702 does not show the controls directly; message 4 also pauses a controller that
                // is not in front.
                if (ShortVideoController.this.getOnPlayerStateAndProgressListener() != null) {
                    ShortVideoController.this.getOnPlayerStateAndProgressListener().onBuffering(false);
                }
                ShortVideoController.this.handler.sendEmptyMessage(4);
            }
            return true;
        }
    };
    /**
     * Runs on the main looper, so messages posted from anywhere update views on the UI thread.
     * release removes every pending message and runnable.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 24254,
                    new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            switch (message.what) {
                // Progress refresh. While the user drags the seek bar, the time views and bars are
                // left alone.
                case 1:
                    if (!ShortVideoController.this.userSeeking) {
                        int position = ShortVideoController.this.videoView.getCurrentPosition();
                        int total = ShortVideoController.this.videoView.getDuration();
                        // Once playback has completed online, the bars are pinned to the total,
                        // for example 60000 of 60000.
                        if (total != 0 && NetworkUtils2.isConnected(ShortVideoController.this.getContext())
                                && ShortVideoController.this.videoView.getCurrentPlayerState()
                                == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                            ShortVideoController.this.updateProgressViews(total, total);
                        } else {
                            ShortVideoController.this.updateProgressViews(position, total);
                        }
                    }
                    // The listener is detached while syncing, so setChecked does not run
                    // playToggleListener and pause or restart the player.
                    ShortVideoController.this.playToggle.setOnCheckedChangeListener(null);
                    ShortVideoController.this.playToggle.setChecked(!ShortVideoController.this.videoView.isPlaying());
                    ShortVideoController.this.pauseIcon.setSelected(!ShortVideoController.this.videoView.isPlaying());
                    ShortVideoController.this.playToggle.setOnCheckedChangeListener(ShortVideoController.this.playToggleListener);
                    // arg1 == 0 keeps the periodic refresh going
                    if (message.arg1 == 0) {
                        // scheduleProgressUpdate posts with arg1 = 1, which refreshes once and
                        // ends the loop; triggerProgressUpdate posts arg1 = 0, which repeats every
                        // 350 ms.
                        ShortVideoController.this.handler.sendEmptyMessageDelayed(1, 350L);
                    }
                    break;
                // Auto-hide posted by scheduleHideController. A paused or stopped player keeps its
                // bar.
                case 2:
                    if (ShortVideoController.this.isPlaying()) {
                        ShortVideoController.this.hideController();
                    }
                    break;
                // Sent when buffering ends. It does the same as the tail of onPrepared: show the
                // controls unless the net tip is up, and pause if not in front.
                case 4:
                    if (!ShortVideoController.this.netErrorShown) {
                        ShortVideoController.this.showOnly();
                    }
                    if (!ShortVideoController.this.isFront() && ShortVideoController.this.isPlaying()) {
                        ShortVideoController.this.pause();
                    }
                    break;
                // In ad mode or with TYPE_INNER_DETAIL the end overlay shows directly. Otherwise
                // an end ad video being shown is closed through endAdvertising, which shows the
                // end overlay itself.
                case 5:
                    ShortVideoController.this.completionHandled = true;
                    if (!ShortVideoController.this.adMode && ShortVideoController.this.videoType != 3) {
                        if (ShortVideoController.this.isEndAdvVideoPlaying()) {
                            ShortVideoController.this.endAdvertising();
                        } else {
                            ShortVideoController.this.showEnd();
                        }
                    } else {
                        ShortVideoController.this.showEnd();
                    }
                    break;
                // Tells the progress listener about STATE_ERROR, then shows the error layout now,
                // or after 2 seconds when deferErrorTip is set.
                case 6:
                    if (ShortVideoController.this.getOnPlayerStateAndProgressListener() != null) {
                        ShortVideoController.this.getOnPlayerStateAndProgressListener()
                                .onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_ERROR);
                    }
                    if (ShortVideoController.this.deferErrorTip) {
                        ShortVideoController.this.showTitleAndInfo("");
                    } else {
                        ShortVideoController.this.showErrorTip("");
                    }
                    break;
                // Shows the loading overlay together with the bar.
                case 7:
                    ShortVideoController.this.showLoading();
                    break;
                default:
                    break;
            }
        }
    };
    private boolean voiceAutoEnabled = true;
    /**
     * End-of-video ad flags set by the host. While any of them is true, showController does
     * nothing; playUrlWithAdFlag and endAdvertising clear all three.
     */
    boolean endAdvVideoPlaying = false;
    boolean endAdvImagePlaying = false;
    boolean endAdvTTadPlaying = false;
    /**
     * Changed only when playUrlWithAdFlag gets a non-null flag. When true, isFullScreenWindow
     * trusts fullScreen alone, and the fullscreen padding, the rate icon and orientation toggling
     * are off.
     */
    private boolean advSpecified = false;
    private boolean fullScreen = false;
    /**
     * Cleared by the host for a controller that is not in use. Prepared and buffering-end paths
     * then pause it.
     */
    private boolean front = true;
    public boolean rotationing = false;
    /**
     * Saved by setVideoRate when leaving full screen and handed back to the player when entering
     * it again.
     */
    private int aspectRatio = 0;//视频尺寸标识

    /**
     * All three constructors inflate and wire the views at once; the player and activity are only
     * attached later by setVideoView.
     */
    public ShortVideoController(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Keeps full-screen content clear of the notch: one side view is shown and contentView gets a
     * margin of notchHeight on that side. Outside full screen, or with no notch height, both are
     * cleared.
     */
    private void adjustLayoutForOrientation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24186, new Class[0], void.class).isSupported) {
            return;
        }
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        if (this.fullScreen && this.notchHeight > 0) {
            // Rotation 0 or 180 uses the top side, 270 the right and 90 the left. With notchHeight
            // 80 and rotation 90, contentView gets a left margin of 80 and only sideLeft is
            // visible.
            int rotation = ScreenUtils2.getRotation(activity);
            if (rotation == 0 || rotation == 180) {
                setLayoutVisibility(false, true, false, false);
                setMargins(this.contentView, 0, this.notchHeight, 0, 0);
            } else if (rotation == 270) {
                setLayoutVisibility(false, false, true, false);
                setMargins(this.contentView, 0, 0, this.notchHeight, 0);
            } else if (rotation == 90) {
                setLayoutVisibility(true, false, false, false);
                setMargins(this.contentView, this.notchHeight, 0, 0, 0);
            }
        } else {
            setLayoutVisibility(false, false, false, false);
            setMargins(this.contentView, 0, 0, 0, 0);
        }
        if (this.baseLayout.getVisibility() == View.GONE || this.baseLayout.getVisibility() == View.INVISIBLE && this.advLayout.getVisibility() == View.GONE
                || this.advLayout.getVisibility() == View.INVISIBLE) {
            setLayoutVisibility(false, false, false, false);
        }
    }

    /**
     * Reloads from the start: the current URL if there is one, otherwise the pending URL, which is
     * then cleared. Playback starts behind the loading view. Used for live streams and finished
     * videos.
     */
    private void restartPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24120, new Class[0], void.class).isSupported) {
            return;
        }
        this.recordTime = 0;
        String currentPlayingUrl = this.videoView.getCurrentPlayingUrl();
        if (!TextUtils.isEmpty(currentPlayingUrl)) {
            setVideoPath(currentPlayingUrl);
        } else if (!TextUtils.isEmpty(this.pendingUrl)) {
            setVideoPath(this.pendingUrl);
            this.pendingUrl = null;
        }
        startPlayback(true);
    }

    /**
     * Stops the 350 ms loop but leaves one last refresh, so the views catch up with a pause or
     * completion and then stop updating.
     */
    private void restartProgressUpdates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24131, new Class[0], void.class).isSupported) {
            return;
        }
        this.handler.removeMessages(1);
        scheduleProgressUpdate();
    }

    /**
     * arg1 = 1 makes this a single refresh 350 ms later. seekTo uses it so the bar shows the new
     * position even while paused, without starting the loop.
     */
    private void scheduleProgressUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24130, new Class[0], void.class).isSupported) {
            return;
        }
        Message message = new Message();
        message.what = 1;
        message.arg1 = 1;
        this.handler.sendMessageDelayed(message, 350L);
    }

    /**
     * Starts the repeating loop: arg1 stays 0, so message 1 posts itself again every 350 ms.
     * Earlier messages are removed first, so only one loop runs.
     */
    private void triggerProgressUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24129, new Class[0], void.class).isSupported) {
            return;
        }
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessage(1);
    }

    /**
     * Toasts that cellular data is in use, adding the video size when known. It only does so on a
     * connected non-Wi-Fi network when no confirmation is needed and no ad is shown; the
     * confirmation case uses the network tip instead.
     */
    private void showCellDataTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24182, new Class[0], void.class).isSupported) {
            return;
        }
        if (!isEndAdvVideoPlaying() && !this.adMode && !needCellConfirm() && NetworkUtils2.isConnected(getContext())
                && !NetworkUtils2.isWifi(this.activity)) {
            String videoSize = null;
            VideoItemInfo info = this.videoInfo;
            if (info != null) {
                videoSize = info.videoSize;
            }
            ToastUtils.show(getContext(), getResources().getString(R.string.user_cell_data_play_video)
                    + (!TextUtils.isEmpty(videoSize)
                    ? getResources().getString(R.string.user_cell_data_play_video_size, videoSize) : ""));
        }
    }

    /**
     * Views whose layout params are not MarginLayoutParams are left untouched; requestLayout
     * applies the new margins.
     */
    public static void setMargins(View view, int n, int n2, int n3, int n4) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(n), Integer.valueOf(n2), Integer.valueOf(n3), Integer.valueOf(n4)},
                null, changeQuickRedirect, true, 24188,
                new Class[]{View.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(n, n2, n3, n4);
            view.requestLayout();
        }
    }

    /**
     * Chooses the large or small mask drawable to match the screen mode.
     */
    private void setMaskBackground(boolean fullscreen) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(fullscreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24191,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (this.maskIcon != null) {
            if (fullscreen) {
                this.maskIcon.setBackgroundResource(R.drawable.video_img_mask_l_nor);
            } else {
                this.maskIcon.setBackgroundResource(R.drawable.video_img_mask_s_nor);
            }
        }
    }

    private void setScoreBoardScale(boolean fullscreen) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(fullscreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24235,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (this.scoreBoardLayout != null) {
            this.scoreBoardLayout.setScoreBoardScale(fullscreen);
        }
    }

    private void setTopFullRate(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24225,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The rate icon shows only in a full-screen window, when asked for, without an ad flag,
        // and once the host allowed it through setCanShowTopFullRate.
        if (isFullScreenWindow() && isShow && !isAdvSpecified() && this.canShowTopFullRate) {
            this.topFullRateIcon.setVisibility(View.VISIBLE);
        } else {
            this.topFullRateIcon.setVisibility(View.GONE);
        }
    }

    private void setTopFullShare(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24224,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.topFullShareIcon.setVisibility(View.GONE);
    }

    /**
     * The guide shows only the first time. The stored flag starts true and is cleared at once, and
     * the guide hides itself 5 seconds later on the app's main handler.
     */
    private void setUpSmallWindowGuide(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24123,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (show) {
            if (LocalStorageProvider.recordStorage().get("small_window_guide", true).booleanValue()) {
                this.smallWindowGuide.setVisibility(View.VISIBLE);
                LocalStorageProvider.recordStorage().putAndCommit("small_window_guide", false);
                App.getMainHandler().postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24259, new Class[0],
                                void.class).isSupported) {
                            return;
                        }
                        ShortVideoController.this.smallWindowGuide.setVisibility(View.GONE);
                    }
                }, 5000L);
            } else {
                this.smallWindowGuide.setVisibility(View.GONE);
            }
        } else {
            this.smallWindowGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Stops and resets the player before giving it the new path. prepared is cleared so pauseLazy
     * ignores the player until onPrepared runs for the new path.
     */
    private void setVideoPath(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 24138, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        this.prepared = false;
        stopVideo();
        releaseVideoView();
        if (this.videoView != null) {
            this.videoView.setVideoPath(path);
        }
    }

    /**
     * Full screen restores the saved aspect ratio, except in picture-in-picture, which uses mode
     * 0. Leaving full screen falls back to mode 0.
     */
    private void setVideoRate(boolean fullScreen2) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(fullScreen2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24231,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        BDCloudVideoView videoView = this.videoView;
        if (videoView == null) {
            return;
        }
        if (fullScreen2) {
            if (DetailState.getInstance().isInPipMode(this.activity)) {
                this.videoView.setVideoScalingMode(0, false);
            } else {
                this.videoView.setVideoScalingMode(this.aspectRatio, true);
            }
        } else {
            // The current ratio is saved before the reset, so re-entering full screen restores the
            // user's choice. An open rate dialog is closed as well.
            this.aspectRatio = videoView.getCurrentAspectRatio();
            this.videoView.setVideoScalingMode(0, false);
            Dialog dialog = this.rateDialog;
            if (dialog != null && dialog.isShowing()) {
                this.rateDialog.dismiss();
            }
        }
    }

    /**
     * Returns the player position in milliseconds, or 0 once the replay layout shows or completion
     * has been handled.
     */
    public int getCurrentDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24162, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.videoView != null && !isReplayShown() && !this.completionHandled ? this.videoView.getCurrentPosition() : 0;
    }

    public long getCurrentEndAdvImageCountDown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24199, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (isEndAdvImagePlaying()) {
            return this.advImageCountDown;
        }
        return 0L;
    }

    /**
     * Whole seconds left in an end ad video. Duration 15000 at position 6500 gives 15 - 6 = 9.
     */
    public long getCurrentEndAdvVideoCountDown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24200, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (this.videoView != null && isEndAdvVideoPlaying()) {
            int currentPosition = this.videoView.getCurrentPosition();
            return this.videoView.getDuration() / 1000 - currentPosition / 1000;
        }
        return 0L;
    }

    public BDCloudVideoView.PlayerState getCurrentStatue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24214, new Class[0],
                BDCloudVideoView.PlayerState.class);
        if (result.isSupported) {
            return (BDCloudVideoView.PlayerState) result.result;
        }
        return this.videoView.getCurrentPlayerState();
    }

    public String getNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24219, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.valueOf(this.playNumber);
    }

    public DanmakuListener getOnDanmakuListener() {
        return this.danmakuListener;
    }

    /**
     * Returns null in ad mode or while an end ad video plays, so every progress, seek, buffering,
     * replay and state callback to the host is muted during ads.
     */
    public DanmakuView getOnPlayerStateAndProgressListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24213, new Class[0],
                DanmakuView.class);
        if (result.isSupported) {
            return (DanmakuView) result.result;
        }
        if (!this.adMode && !isEndAdvVideoPlaying()) {
            return this.playerProgressListener;
        }
        return null;
    }

    public TopMoreClickListener getOnTopMoreClickListener() {
        return this.topMoreClickListener;
    }

    public boolean getShowLiveDanmu() {
        return this.showLiveDanmu;
    }

    public VideoItemInfo getVideoInfo() {
        return this.videoInfo;
    }

    public String getVideoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24230, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty string before setVideoView has attached a player.
        if (this.videoView == null) {
            return "";
        }
        return this.videoView.getVideoUrl();
    }

    /**
     * Recognises a tap, a horizontal seek drag, or a vertical brightness/volume drag. Drags are
     * only recognised in full screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 24142,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The method always returns true, so this view keeps every gesture that starts on it.
        int action = event.getAction();
        // The seek scale uses the video's pixel width reported by the player, not this view's
        // width.
        int width = this.videoView.getVideoWidth();
        int duration = this.videoView.getDuration();
        if (action == MotionEvent.ACTION_DOWN) {
            this.touchStartX = event.getX();
            this.touchStartY = event.getY();
            this.gestureDragging = false;
            this.gestureDirection = -1;
            // right half adjusts volume, left half brightness
            if (this.touchStartX > getWidth() / 2) {
                this.gestureSide = 2;
            } else {
                this.gestureSide = 1;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            float xMove = event.getX() - this.touchStartX;
            float yMove = event.getY() - this.touchStartY;
            // A drag is locked once per touch. Horizontal needs |dx| above touchSlop and larger
            // than |dy|; vertical needs the reverse. Both need full screen.
            if (!this.gestureDragging && Math.abs(xMove) > this.touchSlop && Math.abs(xMove) > Math.abs(yMove) && this.fullScreen) {
                this.gestureDragging = true;
                this.gestureDirection = 2;
            }
            if (!this.gestureDragging && Math.abs(yMove) > this.touchSlop && Math.abs(xMove) < Math.abs(yMove) && this.fullScreen) {
                this.gestureDragging = true;
                this.gestureDirection = 1;
                if (this.slideControlLayout != null) {
                    this.slideControlLayout.setVisibility(View.VISIBLE);
                    if (this.gestureSide == 1) {
                        // The left half starts from the current brightness, for example 0.4
                        // becomes 40 on the 0..100 bar. The right half starts from the music
                        // stream volume (stream 3).
                        this.startBrightness = getBrightness(this.activity) * this.progressMax;
                        this.controlIcon.setImageResource(R.drawable.ic_light);
                        this.controlProgress.setMax(this.progressMax);
                    } else if (this.gestureSide == 2) {
                        this.controlProgress.setMax(this.maxVolume);
                        this.currentVolume = this.audioManager.getStreamVolume(3);
                    }
                }
            }
            if (this.gestureDragging) {
                // During the move only the preview updates; the player seeks on release.
                if (this.gestureDirection == 2 && this.enableSeekTo) {
                    int changeTime = calcSeekDelta(width, (int) xMove, duration);
                    if (!this.directionVisible) {
                        setDirectionVisible(true);
                    }
                    setDirectionData(changeTime, false);
                } else if (this.gestureDirection == 1) {
                    // Measured upward from the touch start, so an upward drag gives a positive
                    // value that raises brightness or volume.
                    float vert = this.touchStartY - event.getY();
                    if (this.gestureSide == 1) {
                        setBrightnessControl(vert);
                    } else if (this.gestureSide == 2) {
                        setVolumeControl(vert);
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // A horizontal drag released past touchSlop seeks through setDirectionData. Any other
            // touch, vertical drags included, toggles the bar, and showing the bar also arms the 3
            // second auto-hide.
            float horMove = event.getX() - this.touchStartX;
            if (Math.abs(event.getX() - this.touchStartX) > this.touchSlop && this.gestureDragging && this.gestureDirection == 2
                    && this.enableSeekTo) {
                setDirectionData(calcSeekDelta(width, (int) horMove, duration), true);
            } else if (this.baseLayout.getVisibility() == View.VISIBLE) {
                hideController();
            } else {
                showController();
                scheduleHideController();
            }
            // After a seek drag the preview hides, which shows the bar again; after any other
            // touch the slide control hides and the auto-hide is armed.
            if (this.gestureDirection == 2) {
                setDirectionVisible(false);
            } else if (this.slideControlLayout != null) {
                this.slideControlLayout.setVisibility(View.GONE);
                scheduleHideController();
            }
        }
        return true;
    }

    public void setAdvAutoReplay(boolean advAutoReplay2) {
        this.advAutoReplay = advAutoReplay2;
    }

    public void setAlwaysNotNeedRemind(boolean alwaysNotNeedRemind2) {
        this.alwaysNotNeedRemind = alwaysNotNeedRemind2;
    }

    public void setAutoOpenLiveStream(boolean autoOpenLiveStream2) {
        this.autoOpenLiveStream = autoOpenLiveStream2;
    }

    /**
     * Maps the drag to brightness over half of screenWidth. With screenWidth 1080 and vert 270,
     * 100 × 270 / 540 = 50; from a start of 40 this gives 90, so the bar shows 90 and the window
     * gets 0.9. Results are clamped to 0..100.
     */
    public void setBrightnessControl(float vert) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(vert)}, this, changeQuickRedirect, false, 24144,
                new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        int progressMax = this.progressMax;
        float percentage = progressMax * (vert / (this.screenWidth / 2));
        float startBrightness = this.startBrightness;
        int scaledBrightness = 0;
        if (startBrightness + percentage >= 0.0F) {
            scaledBrightness = (int) (startBrightness + percentage > progressMax ? progressMax : startBrightness + percentage);
        }
        this.controlProgress.setProgress(scaledBrightness);
        setScreenBrightness((float) scaledBrightness / this.progressMax);
    }

    public void setCanShowTopFullRate(boolean can) {
        this.canShowTopFullRate = can;
    }

    public void setCanShowTopFullShare(boolean can) {
        this.canShowTopFullShare = can;
    }

    public void setCastVisibility(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24223,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.castIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCloseAudioFocus(boolean isClose) {
        this.closeAudioFocus = isClose;
    }

    public void setControllerContentVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24114,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setDefinitionUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 24222, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        ImageLoader.display(this.definitionIcon.getContext(), this.definitionIcon, url, ImageLoader.defaultSetting);
    }

    public void setDefinitionVisibility(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24221,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.definitionIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds changeTime to the current position and clamps to 0..duration. From 50000 with +30000 in
     * a 60000 ms video the target is 60000, which seekTo then moves to 58000. The icon shows
     * forward for positive changes and back for zero or negative ones.
     */
    public void setDirectionData(int changeTime, boolean isSeek) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(changeTime), Byte.valueOf(isSeek ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 24148, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        this.directionIcon.setImageResource(changeTime > 0 ? R.drawable.ic_video_forward : R.drawable.ic_video_back);
        int duration = this.videoView.getDuration();
        int position = this.videoView.getCurrentPosition() + changeTime;
        int target = 0;
        if (position >= 0) {
            target = position >= duration ? duration : position;
        }
        if (this.directionTime != null) {
            setTimeText(this.directionTime, target / 1000);
        }
        if (this.directionTotalTime != null) {
            setTimeText(this.directionTotalTime, duration / 1000);
        }
        if (this.directionProgress != null) {
            this.directionProgress.setMax(duration);
            this.directionProgress.setProgress(target);
        }
        // Only the final call from the release seeks; the calls during the move just update the
        // preview.
        if (isSeek) {
            seekTo(target);
        }
    }

    /**
     * The preview layout comes from the host; without it setDirectionVisible does nothing.
     */
    public void setDirectionView(RelativeLayout view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24196,
                new Class[]{RelativeLayout.class}, void.class).isSupported) {
            return;
        }
        this.directionLayout = view;
        this.directionIcon = (ImageView) view.findViewById(R.id.iv_direction);
        this.directionTime = (TextView) this.directionLayout.findViewById(R.id.tv_time);
        this.directionTotalTime = (TextView) this.directionLayout.findViewById(R.id.tv_all_time);
        this.directionProgress = (ProgressBar) this.directionLayout.findViewById(R.id.progress_video_dir);
    }

    public void setDuration(int duration) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(duration)}, this, changeQuickRedirect, false, 24179,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.totalTime.setText(String.valueOf(duration));
        this.totalTimeFullscreen.setText(String.valueOf(duration));
    }

    public void setEnableLoadingStatistics(boolean enableLoadingStatistics2) {
        this.enableLoadingStatistics = enableLoadingStatistics2;
    }

    public void setEnableSeekTo(boolean enableSeekTo2) {
        this.enableSeekTo = enableSeekTo2;
    }

    public void setEnableStatistics(boolean enableStatistics2) {
        this.enableStatistics = enableStatistics2;
    }

    public void setEndAdvImagePlaying(boolean endAdvImagePlaying2) {
        this.endAdvImagePlaying = endAdvImagePlaying2;
    }

    public void setEndAdvTTadPlaying(boolean endAdvTTadPlaying2) {
        this.endAdvTTadPlaying = endAdvTTadPlaying2;
    }

    public void setEndAdvVideoPlaying(boolean endAdvVideoPlaying2) {
        this.endAdvVideoPlaying = endAdvVideoPlaying2;
    }

    public void setForceShowBack(boolean forceShowBack2) {
        this.forceShowBack = forceShowBack2;
    }

    public void setFrom(String from2) {
        this.from = from2;
    }

    public void setFront(boolean front2) {
        this.front = front2;
    }

    public void setHideControllerView(boolean hideControllerView2) {
        this.hideControllerView = hideControllerView2;
    }

    /**
     * Visibility 8 is GONE. baseBack is only ever hidden here; hideController shows it over a
     * full-screen error layout.
     */
    public void setIvBackVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 24135,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (this.ivBack != null) {
            this.ivBack.setVisibility(visibility);
        }
        if (this.ivAdvBack != null) {
            this.ivAdvBack.setVisibility(visibility);
        }
        if (this.ivErrorBack != null) {
            this.ivErrorBack.setVisibility(visibility);
        }
        if (this.ivAdvErrorBack != null) {
            this.ivAdvErrorBack.setVisibility(visibility);
        }
        if (this.baseBack != null && visibility == 8) {
            this.baseBack.setVisibility(visibility);
        }
    }

    public void setLiveStream(boolean isLive) {
        this.liveStream = isLive;
    }

    /**
     * A null listener is ignored, so the loading back icon stays disabled until a real one is
     * given.
     */
    public void setLodingBackListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 24175,
                new Class[]{View.OnClickListener.class}, void.class).isSupported) {
            return;
        }
        if (this.ivLoadingBack != null && listener != null) {
            this.loadingBackEnabled = true;
            this.ivLoadingBack.setOnClickListener(listener);
        }
    }

    /**
     * The installed listener only acts in full screen, where showLoading is also the only place
     * the icon appears.
     */
    public void setLodingBackScreenPortrait() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24176, new Class[0], void.class).isSupported) {
            return;
        }
        setLodingBackListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24245,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (ShortVideoController.this.isFullScreenWindow()) {
                    ShortVideoController.this.toggleScreen("\u8fd4\u56de");
                }
            }
        });
    }

    public void setMatchId(String matchId2) {
        this.matchId = matchId2;
    }

    public void setMediaOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener) {
        this.mediaPreparedListener = onPreparedListener;
    }

    public void setOnCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnCastClickListener(CastClickListener castClickListener2) {
        this.castClickListener = castClickListener2;
    }

    public void setOnChangeDefinitionByPlayerListener(BDCloudVideoView.DefinitionChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 24229,
                new Class[]{BDCloudVideoView.DefinitionChangeListener.class}, void.class).isSupported) {
            return;
        }
        if (this.videoView != null) {
            this.videoView.setOnChangeDefinitionByPlayerListener(listener);
        }
    }

    public void setOnClickBackListener(BackClickListener listener) {
        this.backClickListener = listener;
    }

    public void setOnClickShareListener(ShareClickListener listener) {
        this.shareClickListener = listener;
    }

    public void setOnDanmakuListener(DanmakuListener onDanmakuListener) {
        this.danmakuListener = onDanmakuListener;
    }

    public void setOnDefinitionClickListener(DefinitionClickListener listener) {
        this.definitionClickListener = listener;
    }

    public void setOnMuteClickListener(MuteListener listener) {
        this.muteListener = listener;
    }

    public void setOnPackUpListener(PackUpListener listener) {
        this.packUpListener = listener;
    }

    public void setOnPlayerErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
        this.playerErrorListener = onErrorListener;
    }

    /**
     * The DanmakuView given here receives progress and state callbacks through
     * getOnPlayerStateAndProgressListener.
     */
    public void setOnPlayerStateAndProgressListener(DanmakuView listener) {
        this.playerProgressListener = listener;
    }

    /**
     * Hears every state after this class has done its own handling. It is only reached when
     * closeAudioFocus was false at setVideoView.
     */
    public void setOnPlayerStateListener(BDCloudVideoView.PlayerStateListener listener) {
        this.playerStateListener = listener;
    }

    public void setOnScreenChangeListener(ScreenChangeListener listener) {
        this.screenChangeListener = listener;
    }

    public void setOnShowControllerListener(ControllerVisibilityListener listener) {
        this.controllerVisibilityListener = listener;
    }

    public void setOnSmallWindowClickListener(SmallWindowListener listener) {
        this.smallWindowListener = listener;
    }

    public void setOnTopFullRateClickListener(TopFullRateListener listener) {
        this.topFullRateListener = listener;
    }

    public void setOnTopFullShareClickListener(TopFullShareListener listener) {
        this.topFullShareListener = listener;
    }

    public void setOnTopMoreClickListener(TopMoreClickListener listener) {
        this.topMoreClickListener = listener;
    }

    public void setOnVideoPlayClickListener(VideoPlayClickListener videoPlayClickListener2) {
        this.videoPlayClickListener = videoPlayClickListener2;
    }

    public void setPackUpVisibility(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24220,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.pickUpIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setPlayButtonVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24218,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.playToggle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgressBar(ProgressBar progressBar2) {
        this.progressBar = progressBar2;
    }

    public void setRecordTime(int recordTime2) {
        this.recordTime = recordTime2;
    }

    public void setRotationing(boolean rotationing2) {
        this.rotationing = rotationing2;
    }

    public void setSendDanmakuText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 24115, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        this.sendDanmakuText.setText(text);
        this.sendDanmakuFootText.setText(text);
    }

    public void setShowLiveDanmu(boolean show) {
        this.showLiveDanmu = show;
    }

    /**
     * topMoreShown is kept so that exitFullScreen can bring back the icons that enterFullScreen
     * hides.
     */
    public void setShowTopMore(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24121,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.topMoreShown = show;
        this.topMoreIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        this.replayTopMoreIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSlideControlView(RelativeLayout view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24197,
                new Class[]{RelativeLayout.class}, void.class).isSupported) {
            return;
        }
        this.slideControlLayout = view;
        this.controlIcon = (ImageView) view.findViewById(R.id.iv_control);
        this.controlProgress = (ProgressBar) this.slideControlLayout.findViewById(R.id.progress_video_control);
    }

    /**
     * Also decides whether the one-time guide for the small window appears.
     */
    public void setSmallWindowVisibility(boolean visibility) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24122,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        setUpSmallWindowGuide(visibility);
        this.smallWindow.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setSource(String source2) {
        this.source = source2;
    }

    /**
     * The title is parsed as HTML, so tags in it render rather than show as text.
     */
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 24178, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        this.titleView.setText(Html.fromHtml(title));
    }

    /**
     * Titles are hidden in TYPE_DETAIL, and the danmaku toggle is hidden in TYPE_INNER_DETAIL. A
     * non-empty detail placeholder from the remote config replaces the common one set in
     * initViews.
     */
    public void setType(int type) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 24134,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.videoType = type;
        if (this.titleView != null) {
            this.titleView.setVisibility(type == 2 ? View.INVISIBLE : View.VISIBLE);
        }
        if (this.pauseIcon != null && this.playToggle != null) {
            this.pauseIcon.setVisibility(View.GONE);
            this.playToggle.setVisibility(View.VISIBLE);
            this.danmakuCheckBox.setVisibility(this.videoType == 3 ? View.GONE : View.VISIBLE);
        }
        if (type == 2) {
            String placeHolder = ConfigManager.getConfig().getComment().svideo_input_tip.detail;
            if (!TextUtils.isEmpty(placeHolder)) {
                this.sendDanmakuText.setHint(placeHolder);
                this.sendDanmakuFootText.setHint(placeHolder);
            }
        }
    }

    public void setVideoInfo(VideoItemInfo videoInfo2) {
        this.videoInfo = videoInfo2;
    }

    /**
     * Attaches the player and the activity and installs every player callback. Most other methods
     * use the stored player, so this must run first, and the closeAudioFocus setting must already
     * be set.
     */
    public void setVideoView(Activity activity2, BDCloudVideoView videoView2) {
        if (PatchProxy.proxy(new Object[]{activity2, videoView2}, this, changeQuickRedirect, false, 24125,
                new Class[]{Activity.class, BDCloudVideoView.class}, void.class).isSupported) {
            return;
        }
        this.screenWidth = ScreenUtils2.getScreenWidth(activity2);
        this.notchHeight = ScreenUtils2.getNotchHeight(activity2);
        this.activity = activity2;
        this.videoView = videoView2;
        // Tapping the video toggles the bar; showing it also arms the 3 second auto-hide.
        videoView2.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24261,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (ShortVideoController.this.baseLayout.getVisibility() == View.VISIBLE) {
                    ShortVideoController.this.hideController();
                } else {
                    ShortVideoController.this.showController();
                    ShortVideoController.this.scheduleHideController();
                }
            }
        });
        videoView2.setOnPreparedListener(this.preparedListenerImpl);
        videoView2.setOnErrorListener(this.errorListenerImpl);
        videoView2.setOnInfoListener(this.infoListenerImpl);
        videoView2.setOnCompletionListener(this.completionListenerImpl);
        videoView2.setOnBufferingUpdateListener(this.bufferingListener);
        // The audio focus and player state listeners exist only when closeAudioFocus is false at
        // this moment.
        if (!this.closeAudioFocus) {
            videoView2.setOnAudioFocusListener(new BDCloudVideoView.AudioFocusListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestAudioFocus() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24262, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    // Focus is requested and abandoned only while unmuted, so a muted video leaves
                    // other audio alone.
                    if (!ShortVideoController.this.closeAudioFocus && !ShortVideoController.this.isMuted()
                            && ShortVideoController.this.audioFocusHelper != null) {
                        ShortVideoController.this.audioFocusHelper.requestAudioFocus();
                    }
                }

                @Override
                public void onAbandonAudioFocus() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24263, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    if (!ShortVideoController.this.closeAudioFocus && !ShortVideoController.this.isMuted()
                            && ShortVideoController.this.audioFocusHelper != null) {
                        ShortVideoController.this.audioFocusHelper.abandonAudioFocus();
                    }
                }
            });
            videoView2.setOnPlayerStateListener(new BDCloudVideoView.PlayerStateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPlayerStateChanged(BDCloudVideoView.PlayerState state) {
                    if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 24238,
                            new Class[]{BDCloudVideoView.PlayerState.class}, void.class).isSupported) {
                        return;
                    }
                    // The host's progress listener hears the state first, this switch handles
                    // timing and statistics, and playerStateListener hears it last.
                    ShortVideoController.this.notifyPlayerState(state);
                    switch (state) {
                        case STATE_PREPARING:
                            ShortVideoController.this.preparingMillis = System.currentTimeMillis();
                            break;
                        case STATE_PREPARED:
                            // Reports buffering success with the time since STATE_PREPARING as its
                            // duration.
                            ShortVideoController.this.reportPlaybackEvent(ShortVideoController.this.preparingMillis, 0);
                            // Listeners are detached so that the four setChecked calls do not each
                            // apply the volume; all four boxes are set to match voiceMuted.
                            ShortVideoController.this.voiceCheckBox.setOnCheckedChangeListener(null);
                            ShortVideoController.this.advVoiceCheckBox.setOnCheckedChangeListener(null);
                            ShortVideoController.this.bottomVoiceCheckBox.setOnCheckedChangeListener(null);
                            ShortVideoController.this.bottomRightVoiceCheckBox.setOnCheckedChangeListener(null);
                            ShortVideoController.this.voiceCheckBox.setChecked(ShortVideoController.this.voiceMuted);
                            ShortVideoController.this.advVoiceCheckBox.setChecked(ShortVideoController.this.voiceMuted);
                            ShortVideoController.this.bottomVoiceCheckBox.setChecked(ShortVideoController.this.voiceMuted);
                            ShortVideoController.this.bottomRightVoiceCheckBox.setChecked(ShortVideoController.this.voiceMuted);
                            // Called once by hand with cb_voice, which applies the volume for
                            // voiceMuted and clears voiceMuteExternal without notifying
                            // muteListener.
                            ShortVideoController.this.voiceCheckedListener.onCheckedChanged(ShortVideoController.this.voiceCheckBox,
                                    ShortVideoController.this.voiceMuted);
                            ShortVideoController.this.voiceCheckBox.setOnCheckedChangeListener(ShortVideoController.this.voiceCheckedListener);
                            ShortVideoController.this.advVoiceCheckBox.setOnCheckedChangeListener(ShortVideoController.this.voiceCheckedListener);
                            ShortVideoController.this.bottomVoiceCheckBox.setOnCheckedChangeListener(ShortVideoController.this.voiceCheckedListener);
                            ShortVideoController.this.bottomRightVoiceCheckBox.setOnCheckedChangeListener(ShortVideoController.this.voiceCheckedListener);
                            // Keeps the screen on and sends the start status; a new prepare also
                            // resets the resume flag and the watched time.
                            ShortVideoController.this.keepScreenOn();
                            ShortVideoController.this.hasPlayed = false;
                            ShortVideoController.this.watchedSeconds = 0.0F;
                            break;
                        case STATE_PLAYING:
                            ShortVideoController.this.playbackStartMillis = System.currentTimeMillis();
                            ShortVideoController.this.segmentStartMillis = System.currentTimeMillis();
                            ShortVideoController.this.triggerProgressUpdate();
                            // A resume is reported only for the second and later PLAYING states
                            // after a prepare, and never for ads, inner detail or end ad videos.
                            if (!ShortVideoController.this.adMode && ShortVideoController.this.videoType != 3
                                    && !ShortVideoController.this.isEndAdvVideoPlaying() && ShortVideoController.this.hasPlayed
                                    && ShortVideoController.this.videoInfo != null && ShortVideoController.this.enableStatistics) {
                                StatisticsReporter.reportEvent("\u77ed\u89c6\u9891\u5185\u9875",
                                        "\u89c6\u9891\u6062\u590d\u64ad\u653e",
                                        new StatisticsParams()
                                                .setShortVideoSta(ShortVideoController.this.from,
                                                        ShortVideoController.this.videoInfo.title, ShortVideoController.this.videoInfo.url,
                                                        ShortVideoController.this.videoInfo.type, ShortVideoController.this.videoInfo.label, null)
                                                .setVideoId(ShortVideoController.this.videoInfo.video_id)
                                                .setVideoSource(ShortVideoController.this.source)
                                                .setPlayIn(ShortVideoController.this.videoType != 2 ? "list" : "detail")
                                                .setNumber(String.valueOf(ShortVideoController.this.playNumber))
                                                .setVideoDuration(VideoItemInfo.getDurationSec(ShortVideoController.this.videoInfo)));
                            }
                            ShortVideoController.this.hasPlayed = true;
                            break;
                        case STATE_PAUSED: {
                            // Adds this segment to the total and restarts the progress loop as a
                            // single refresh. The pause report carries only this segment, for
                            // example 8.5 seconds.
                            long currentTime = System.currentTimeMillis();
                            float duration = StatisticsReporter.getDurationSeconds(ShortVideoController.this.segmentStartMillis,
                                    currentTime);
                            ShortVideoController.this.watchedSeconds = ShortVideoController.this.watchedSeconds + duration;
                            ShortVideoController.this.restartProgressUpdates();
                            if (!ShortVideoController.this.adMode && ShortVideoController.this.videoType != 3
                                    && !ShortVideoController.this.isEndAdvVideoPlaying() && ShortVideoController.this.videoInfo != null
                                    && ShortVideoController.this.enableStatistics) {
                                StatisticsReporter.reportEvent("\u77ed\u89c6\u9891\u5185\u9875",
                                        "\u89c6\u9891\u6682\u505c",
                                        new StatisticsParams()
                                                .setShortVideoSta(ShortVideoController.this.from,
                                                        ShortVideoController.this.videoInfo.title, ShortVideoController.this.videoInfo.url,
                                                        ShortVideoController.this.videoInfo.type, ShortVideoController.this.videoInfo.label, null)
                                                .setVideoId(ShortVideoController.this.videoInfo.video_id)
                                                .setVideoSource(ShortVideoController.this.source)
                                                .setPlayIn(ShortVideoController.this.videoType != 2 ? "list" : "detail")
                                                .setNumber(String.valueOf(ShortVideoController.this.playNumber))
                                                .setDuration(String.valueOf(duration))
                                                .setVideoDuration(VideoItemInfo.getDurationSec(ShortVideoController.this.videoInfo)));
                            }
                            break;
                        }
                        case STATE_PLAYBACK_COMPLETED: {
                            // Reports playback complete, lets the screen turn off, and sends the
                            // summed watched time in the end report.
                            ShortVideoController.this.reportPlaybackEvent(ShortVideoController.this.playbackStartMillis, 2);
                            ShortVideoController.this.clearKeepScreenOn();
                            ShortVideoController.this.restartProgressUpdates();
                            long endTime = System.currentTimeMillis();
                            float segmentSeconds = StatisticsReporter.getDurationSeconds(ShortVideoController.this.segmentStartMillis,
                                    endTime);
                            ShortVideoController.this.watchedSeconds = ShortVideoController.this.watchedSeconds + segmentSeconds;
                            if (!ShortVideoController.this.adMode && ShortVideoController.this.videoType != 3
                                    && !ShortVideoController.this.isEndAdvVideoPlaying() && ShortVideoController.this.videoInfo != null
                                    && ShortVideoController.this.enableStatistics) {
                                StatisticsReporter.reportEvent("\u77ed\u89c6\u9891\u5185\u9875",
                                        "\u64ad\u653e\u7ed3\u675f",
                                        new StatisticsParams()
                                                .setShortVideoSta(ShortVideoController.this.from,
                                                        ShortVideoController.this.videoInfo.title, ShortVideoController.this.videoInfo.url,
                                                        ShortVideoController.this.videoInfo.type, ShortVideoController.this.videoInfo.label, null)
                                                .setVideoId(ShortVideoController.this.videoInfo.video_id)
                                                .setVideoSource(ShortVideoController.this.source)
                                                .setPlayIn(ShortVideoController.this.videoType != 2 ? "list" : "detail")
                                                .setDuration(String.valueOf(ShortVideoController.this.watchedSeconds))
                                                .setNumber(String.valueOf(ShortVideoController.this.playNumber))
                                                .setVideoDuration(VideoItemInfo.getDurationSec(ShortVideoController.this.videoInfo))
                                                .setReport_info(ShortVideoController.this.videoInfo.report_info));
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    if (ShortVideoController.this.playerStateListener != null) {
                        ShortVideoController.this.playerStateListener.onPlayerStateChanged(state);
                    }
                }
            });
        }
        // Runs after videoView is stored, because hideController checks the player's state.
        hideController();
        this.videoView.setLogEnabled(false);
        initAudio();
        this.activityWindow = this.activity.getWindow();
        // -1 is BRIGHTNESS_OVERRIDE_NONE, which hands brightness back to the system.
        setScreenBrightness(-1.0F);
        // The rate dialog reports picks to onRateSelected, and its show and dismiss events go to
        // topFullRateListener.
        this.rateDialog = new FullVideoChangeRateDialog(this.activity);
        this.rateDialog.setOnRateSelectedListener(this);
        this.rateDialog.setShowAndDismissListener(new DialogOnShowAndDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 24239,
                        new Class[]{DialogInterface.class}, void.class).isSupported) {
                    return;
                }
                if (ShortVideoController.this.topFullRateListener != null) {
                    ShortVideoController.this.topFullRateListener.onRateDialogDismiss();
                }
            }

            @Override
            public void onShow(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 24240,
                        new Class[]{DialogInterface.class}, void.class).isSupported) {
                    return;
                }
                if (ShortVideoController.this.topFullRateListener != null) {
                    ShortVideoController.this.topFullRateListener.onRateDialogShow();
                }
            }
        });
    }

    /**
     * Only records the flags. The boxes and the volume follow at the next STATE_PREPARED, which
     * copies voiceMuted into all four boxes.
     */
    public void setVoiceMute(boolean mute, boolean fromSource) {
        this.voiceMuted = mute;
        this.voiceMuteExternal = fromSource;
    }

    public void setVoiceMuteExternal(boolean isMuted) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isMuted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24117,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // setChecked runs voiceCheckedListener only when the state changes, which then sets
        // voiceMuted and the volume. muteListener is told either way.
        if (this.voiceCheckBox != null) {
            this.voiceCheckBox.setChecked(isMuted);
        }
        if (this.muteListener != null) {
            this.muteListener.onMuteChanged(isMuted);
        }
    }

    /**
     * Takes a View visibility value such as View.GONE and applies it to the top mute box only.
     */
    public void setVoiceShow(int isShow) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(isShow)}, this, changeQuickRedirect, false, 24226,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (this.voiceCheckBox != null) {
            this.voiceCheckBox.setVisibility(isShow);
        }
    }

    /**
     * Maps the drag to volume over half of screenWidth. With max 15, screenWidth 1080 and a 270 px
     * upward drag, 15 × 0.5 = 7.5; from 5 that gives 12.5, cut to 12. Flags 0 keep the system
     * volume panel hidden.
     */
    public void setVolumeControl(float horMove) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(horMove)}, this, changeQuickRedirect, false, 24143,
                new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        int maxVolume = this.maxVolume;
        float percentage = maxVolume * (horMove / (this.screenWidth / 2));
        int currentVolume = this.currentVolume;
        int scaledVolume;
        if (currentVolume + percentage >= 0.0F) {
            scaledVolume = (int) (currentVolume + percentage > maxVolume ? maxVolume : currentVolume + percentage);
        } else {
            scaledVolume = 0;
        }
        this.controlProgress.setProgress(scaledVolume);
        this.controlIcon.setImageResource(scaledVolume == 0 ? R.drawable.ic_voice_off : R.drawable.ic_voice_on);
        this.audioManager.setStreamVolume(3, scaledVolume, 0);
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24174, new Class[0], void.class).isSupported) {
            return;
        }
        // The loading back icon appears only in full screen after a listener was set through
        // setLodingBackListener.
        if (this.fullScreen && this.loadingBackEnabled) {
            this.ivLoadingBack.setVisibility(View.VISIBLE);
        } else {
            this.ivLoadingBack.setVisibility(View.GONE);
        }
        showOnlyView(this.loadingLayout);
        showController();
    }

    /**
     * The foot layouts are swapped only for short-video danmaku with a visible toggle; live
     * danmaku and hidden toggles keep the current foot.
     */
    private boolean canSwitchFootLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24208, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !this.showLiveDanmu && this.danmakuCheckBox.getVisibility() != View.GONE;
    }

    /**
     * For a live stream this restarts playback itself and returns false, telling the caller to
     * skip its own start logic.
     */
    private boolean checkLiveStream() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24119, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.liveStream) {
            restartPlayback();
            return false;
        }
        return true;
    }

    /**
     * Pauses only a prepared player that is not preparing; a pause during prepare is dropped. The
     * state is logged before and after.
     */
    private void pauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24155, new Class[0], void.class).isSupported) {
            return;
        }
        Logger.debug("ShortVideoDetail",
                new Object[]{"\u8c03\u7528\u4e86\u524d==================onPauseLazy:"
                        + this.videoView.getCurrentPlayerState().name()});
        if (this.prepared && !isPreparing()) {
            if (this.videoView != null) {
                this.videoView.pause();
            }
        }
        Logger.debug("ShortVideoDetail",
                new Object[]{"\u8c03\u7528\u4e86\u540e==================onPauseLazy:"
                        + this.videoView.getCurrentPlayerState().name()});
    }

    /**
     * Listeners are detached while both boxes sync, so the change is not persisted or reported
     * again.
     */
    private void setDanmakuState(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24112,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.danmakuCheckBox.setOnCheckedChangeListener(null);
        this.danmakuFullscreenCheckBox.setOnCheckedChangeListener(null);
        this.danmakuCheckBox.setChecked(isChecked);
        this.danmakuFullscreenCheckBox.setChecked(isChecked);
        this.danmakuCheckBox.setOnCheckedChangeListener(this.voiceCheckedListener);
        this.danmakuFullscreenCheckBox.setOnCheckedChangeListener(this.voiceCheckedListener);
        // The fullscreen send area turns INVISIBLE rather than GONE, keeping its space in the
        // layout.
        findViewById(R.id.llyt_send_danmaku_fullscreen).setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        // The foot send box shows only in a full-screen window with danmaku on.
        this.sendDanmakuFootText.setVisibility(!isFullScreenWindow() || !isChecked ? View.GONE : View.VISIBLE);
    }

    public boolean isPaused() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24149, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.videoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PAUSED;
    }

    public boolean isPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24159, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.videoView != null) {
            return this.videoView.isPlaying();
        }
        return false;
    }

    public boolean isAdvSpecified() {
        return this.advSpecified;
    }

    public boolean isPreparing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24160, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.videoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PREPARING;
    }

    public boolean isReplayShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24166, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.replayLayout != null && this.replayLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * INVISIBLE also counts as visible here, because each layout is compared against GONE.
     */
    public boolean hasVisibleOverlay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24164, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.errorLayout.getVisibility() != View.GONE || this.loadingLayout.getVisibility() != View.GONE
                || this.replayLayout.getVisibility() != View.GONE || this.delayEndLayout.getVisibility() != View.GONE
                || this.netLayout.getVisibility() != View.GONE;
    }

    /**
     * voiceMuted wins; otherwise the top mute box decides, and with no box the result is not
     * muted.
     */
    public boolean isMuted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24116, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.voiceMuted) {
            return true;
        }
        if (this.voiceCheckBox != null) {
            return this.voiceCheckBox.isChecked();
        }
        return false;
    }

    public void increasePlayNumber() {
        this.playNumber++;
    }

    public void resetScoreBoard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24234, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.scoreBoardLayout != null) {
            this.scoreBoardLayout.reset();
        }
    }

    /**
     * On cellular data with confirmation needed, saves the position, pauses and shows the network
     * tip. Offline, saves the position, pauses and shows the internet error. Otherwise it may
     * toast about cellular data, shows the controls and starts.
     */
    public void checkNetworkAndPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24183, new Class[0], void.class).isSupported) {
            return;
        }
        if (NetworkUtils2.isConnected(getContext())) {
            if (needCellConfirm() && !NetworkUtils2.isWifi(getContext())) {
                this.recordTime = this.videoView.getCurrentPosition();
                pauseWithCallback(false);
                showNetTip();
            } else {
                showCellDataTip();
                showOnly();
                startVideo();
            }
        } else {
            this.recordTime = this.videoView.getCurrentPosition();
            pauseWithCallback(false);
            showErrorTip(ERROR_INTERNET_TAG);
        }
    }

    /**
     * Reads the current connection and Wi-Fi state and hands them to handleNetworkState.
     */
    public void refreshNetworkState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24180, new Class[0], void.class).isSupported) {
            return;
        }
        handleNetworkState(NetworkUtils2.isConnected(getContext()), NetworkUtils2.isWifi(getContext()));
    }

    /**
     * Runs the beforePause hook, pauses through pauseLazy and shows the bar, which stays up
     * because it is not playing.
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24153, new Class[0], void.class).isSupported) {
            return;
        }
        beforePause();
        if (this.videoView != null) {
            pauseLazy();
            showController();
        }
    }

    /**
     * Pauses without the hook and without touching the bar.
     */
    public void pauseOnly() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24154, new Class[0], void.class).isSupported) {
            return;
        }
        pauseLazy();
    }

    public void enableDeferErrorTip() {
        this.deferErrorTip = true;
    }

    /**
     * Resumes the main video only if an end ad video was flagged, then arms the 3 second
     * auto-hide.
     */
    public void onAdvEnded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24152, new Class[0], void.class).isSupported) {
            return;
        }
        if (isEndAdvVideoPlaying()) {
            startPlayback(false);
        }
        scheduleHideController();
    }

    /**
     * Passes a null operate, so no full-screen statistics are reported; the same holds for
     * toggleScreen() and exitFullScreen().
     */
    public void enterFullScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24206, new Class[0], void.class).isSupported) {
            return;
        }
        enterFullScreen(null);
    }

    public void toggleScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24204, new Class[0], void.class).isSupported) {
            return;
        }
        toggleScreen(null);
    }

    public void exitFullScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24209, new Class[0], void.class).isSupported) {
            return;
        }
        exitFullScreen(null);
    }

    public void endAdvertising() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24195, new Class[0], void.class).isSupported) {
            return;
        }
        // Does nothing unless an end ad is flagged. It unmutes, hides the ad layout, pauses,
        // clears every ad flag, shows the end overlay and lets the screen turn off.
        if (isEndAdvVideoPlaying() || isEndAdvImagePlaying() || isEndAdvTTadPlaying()) {
            this.voiceAutoEnabled = false;
            setVoiceMute(false, false);
            this.advLayout.setVisibility(View.GONE);
            if (isPlaying()) {
                pause();
            }
            setEndAdvImagePlaying(false);
            setEndAdvVideoPlaying(false);
            setEndAdvTTadPlaying(false);
            showEnd();
            clearKeepScreenOn();
        }
    }

    /**
     * Resets the player for reuse without releasing it; setVideoPath calls this before every new
     * path.
     */
    public void releaseVideoView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24157, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.videoView != null) {
            this.videoView.resetPlayer();
        }
    }

    /**
     * Stops and releases the player, detaches every callback, and removes all pending handler
     * work, including the progress loop, auto-hide and delayed error tip. The controller should
     * not be played again afterwards.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24158, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.videoView != null) {
            this.videoView.stopPlayback();
            this.videoView.releasePlayer();
            this.videoView.setOnPreparedListener(null);
            this.videoView.setOnErrorListener(null);
            this.videoView.setOnInfoListener(null);
            this.videoView.setOnCompletionListener(null);
            this.videoView.setOnBufferingUpdateListener(null);
            this.videoView.setOnAudioFocusListener(null);
            this.videoView.setOnPlayerStateListener(null);
        }
        setOnDanmakuListener(null);
        setOnPlayerStateAndProgressListener(null);
        setOnShowControllerListener(null);
        this.handler.removeCallbacksAndMessages(null);
        LocalStorageProvider.settingsStorage().unregister(this.prefsListener);
    }

    public void showController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24185, new Class[0], void.class).isSupported) {
            return;
        }
        // Does nothing while an end ad is flagged or in picture-in-picture. Any pending auto-hide
        // is cancelled, so the bar stays until scheduleHideController runs again.
        if (!isEndAdvVideoPlaying() && !isEndAdvImagePlaying() && !isEndAdvTTadPlaying()) {
            if (DetailState.getInstance().isInPipMode(this.activity)) {
                return;
            }
            if (this.baseBack != null) {
                this.baseBack.setVisibility(View.GONE);
            }
            this.handler.removeMessages(2);
            this.baseLayout.setVisibility(View.VISIBLE);
            setTopFullShare(true);
            setTopFullRate(true);
            if (this.controllerVisibilityListener != null) {
                this.controllerVisibilityListener.onControllerVisibilityChanged(true);
            }
            setMaskVisible(true);
            adjustLayoutForOrientation();
        }
    }

    /**
     * Shows the delay-end overlay with the bar hidden.
     */
    public void showDelayEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24167, new Class[0], void.class).isSupported) {
            return;
        }
        showOnlyView(this.delayEndLayout);
        hideController();
    }

    public void showProgressViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24216, new Class[0], void.class).isSupported) {
            return;
        }
        this.seekBar.setVisibility(View.VISIBLE);
        this.playTime.setVisibility(View.VISIBLE);
        this.totalTime.setVisibility(View.VISIBLE);
    }

    public void startVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24140, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.videoView != null) {
            this.videoView.start();
        }
        // The start status goes out on every call, even without a player.
        sendStatusBroadcast(ACTION_SHORT_VIDEO_START);
    }

    public void stopVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24156, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.videoView != null) {
            this.videoView.stopPlayback();
        }
    }

    /**
     * The stored font size, 18 when unset, is turned into a scale for the title.
     */
    public void updateFontSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24113, new Class[0], void.class).isSupported) {
            return;
        }
        float scale = this.titleFontSize = FontSizeUtils.getScaleByFontSize(LocalStorageProvider.settingsStorage()
                .get("detail_int_news_fontsize", 18).intValue());
        this.titleView.setScaleTextSize(scale);
    }

    public void clearKeepScreenOn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24127, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            if (this.activity != null && this.activity.getWindow() != null) {
                // 128 is FLAG_KEEP_SCREEN_ON. Removing it also sends the stop status; any
                // exception is swallowed.
                this.activity.getWindow().clearFlags(128);
                sendStatusBroadcast(ACTION_SHORT_VIDEO_STOP);
            }
        } catch (Exception e) {
        }
    }

    public void keepScreenOn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24126, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            if (this.activity != null && this.activity.getWindow() != null) {
                this.activity.getWindow().addFlags(128);
                sendStatusBroadcast(ACTION_SHORT_VIDEO_START);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Confirmation is needed unless the host turned reminders off or PlayDialogs says consent was
     * already given.
     */
    public boolean needCellConfirm() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24136, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !this.alwaysNotNeedRemind && PlayDialogs.shouldConfirmCellPlay();
    }

    public void hideDanmakuToggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24111, new Class[0], void.class).isSupported) {
            return;
        }
        this.danmakuCheckBox.setVisibility(View.GONE);
        // userSelected true syncs both boxes silently and tells the listener, without writing the
        // setting.
        updateDanmaku(false, true);
    }

    public void hideController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24184, new Class[0], void.class).isSupported) {
            return;
        }
        // Hiding is refused while the player prepares, so the loading state keeps its bar.
        if (isPreparing()) {
            return;
        }
        this.handler.removeMessages(2);
        this.baseLayout.setVisibility(View.INVISIBLE);
        // In full screen with the error layout up, a separate back button stays so the user can
        // still leave.
        if (this.errorLayout.getVisibility() == View.VISIBLE && this.fullScreen) {
            if (this.baseBack != null) {
                this.baseBack.setVisibility(View.VISIBLE);
            }
        }
        setTopFullShare(false);
        setTopFullRate(false);
        if (this.controllerVisibilityListener != null) {
            this.controllerVisibilityListener.onControllerVisibilityChanged(false);
        }
        this.maskIcon.setVisibility(View.GONE);
        setMaskVisible(false);
        adjustLayoutForOrientation();
    }

    public void hideFullScreenIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24217, new Class[0], void.class).isSupported) {
            return;
        }
        this.ivFullScreen.setVisibility(View.GONE);
    }

    public void hideProgressViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24215, new Class[0], void.class).isSupported) {
            return;
        }
        this.seekBar.setVisibility(View.INVISIBLE);
        this.playTime.setVisibility(View.GONE);
        this.totalTime.setVisibility(View.GONE);
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24109, new Class[0], void.class).isSupported) {
            return;
        }
        // Any failure is only printed, leaving later fields null; the remaining setup for that
        // instance is skipped.
        try {
            this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_short_video_controller_side, this, true);
            this.paddingPx = ScreenUtils2.dipToPx(getContext(), 10);
            int sideWidth = ScreenUtils2.getSideViewSize(getContext());
            this.scoreBoardLayout = (VideoScoreWatermarkLayout) findViewById(R.id.score_board);
            this.pickUpIcon = (ImageView) findViewById(R.id.iv_pick_up_controller);
            this.definitionIcon = (ImageView) findViewById(R.id.iv_definition);
            this.castIcon = (ImageView) findViewById(R.id.top_cast);
            this.sideTop = findViewById(R.id.side_top);
            this.sideLeft = findViewById(R.id.side_left);
            this.sideRight = findViewById(R.id.side_right);
            this.sideBottom = findViewById(R.id.side_bottom);
            this.contentView = findViewById(R.id.content);
            // -1 is MATCH_PARENT: the top and bottom sides span the width, the left and right
            // sides the height, each sideWidth thick.
            setLayoutSize(this.sideTop, -1, sideWidth);
            setLayoutSize(this.sideLeft, sideWidth, -1);
            setLayoutSize(this.sideRight, sideWidth, -1);
            setLayoutSize(this.sideBottom, -1, sideWidth);
            this.baseLayout = (RelativeLayout) findViewById(R.id.base_rl);
            this.baseBack = findViewById(R.id.iv_base_back);
            this.advLayout = (RelativeLayout) findViewById(R.id.rl_adv);
            this.seekBar = (SeekBar) findViewById(R.id.seekbar_time);
            this.seekBarFullscreen = (SeekBar) findViewById(R.id.seekbar_time_fullscreen);
            this.playTime = (TextView) findViewById(R.id.tv_play_time);
            this.playTimeFullscreen = (TextView) findViewById(R.id.tv_play_time_fullscreen);
            this.totalTime = (TextView) findViewById(R.id.tv_total_time);
            this.totalTimeFullscreen = (TextView) findViewById(R.id.tv_total_time_fullscreen);
            this.titleView = (ScaleTextView) findViewById(R.id.tv_title);
            this.topLayout = (LinearLayout) findViewById(R.id.ll_top);
            this.loadingLayout = (RelativeLayout) findViewById(R.id.ll_loading);
            this.ivLoadingBack = (ImageView) findViewById(R.id.iv_loading_back);
            this.advLoadingLayout = (LinearLayout) findViewById(R.id.ll_adv_loading);
            this.errorLayout = findViewById(R.id.ll_error);
            this.advErrorLayout = findViewById(R.id.ll_adv_error);
            this.replayLayout = (RelativeLayout) findViewById(R.id.rl_replay);
            this.delayEndLayout = (LinearLayout) findViewById(R.id.ll_delay_end);
            this.netLayout = (LinearLayout) findViewById(R.id.ll_net);
            this.netHint = (TextView) findViewById(R.id.tv_net_hint);
            this.llAdvNet = (LinearLayout) findViewById(R.id.ll_adv_net);
            this.controllerView = (RelativeLayout) findViewById(R.id.rl_controller_view);
            this.advControllerView = (RelativeLayout) findViewById(R.id.rl_adv_controller_view);
            this.ivBack = (ImageView) findViewById(R.id.iv_back);
            this.ivAdvBack = (ImageView) findViewById(R.id.iv_adv_back);
            this.ivErrorBack = (ImageView) findViewById(R.id.iv_error_back);
            this.ivAdvErrorBack = (ImageView) findViewById(R.id.iv_adv_error_back);
            this.maskIcon = (ImageView) findViewById(R.id.iv_mask);
            this.smallWindowGuide = findViewById(R.id.layout_small_window_guide);
            this.smallWindow = (ImageView) findViewById(R.id.small_window);
            this.smallWindow.setOnClickListener(this.clickListener);
            this.ivFullScreen = (ImageView) findViewById(R.id.iv_full_screen);
            this.ivFullScreenFullscreen = (ImageView) findViewById(R.id.iv_full_screen_fullscreen);
            this.ivAdvFullScreen = (ImageView) findViewById(R.id.iv_adv_full_screen);
            this.voiceCheckBox = (CheckBox) findViewById(R.id.cb_voice);
            // The four mute boxes start hidden; setVoiceShow can reveal the top one.
            this.voiceCheckBox.setVisibility(View.GONE);
            this.advVoiceCheckBox = (CheckBox) findViewById(R.id.cb_adv_voice);
            this.advVoiceCheckBox.setVisibility(View.GONE);
            this.bottomVoiceCheckBox = (CheckBox) findViewById(R.id.cb_bottom_voice);
            this.bottomVoiceCheckBox.setVisibility(View.GONE);
            this.bottomRightVoiceCheckBox = (CheckBox) findViewById(R.id.cb_bottom_right_voice);
            this.bottomRightVoiceCheckBox.setVisibility(View.GONE);
            this.danmakuCheckBox = (CheckBox) findViewById(R.id.cb_danmaku);
            this.danmakuFullscreenCheckBox = (CheckBox) findViewById(R.id.cb_danmaku_fullscreen);
            this.playToggle = (ToggleButton) findViewById(R.id.play_toggleButton);
            this.innerFinishLayout = (RelativeLayout) findViewById(R.id.ll_inner_finish);
            this.playToggle.setOnCheckedChangeListener(this.playToggleListener);
            this.pauseIcon = (ImageView) findViewById(R.id.bottom_iv_pause);
            this.pauseIcon.setOnClickListener(this.clickListener);
            this.footLayout = (ViewGroup) findViewById(R.id.shortcontroller_foot_layout);
            this.footLayoutFullscreen = (ViewGroup) findViewById(R.id.shortcontroller_foot_layout_fullscreen);
            this.sendDanmakuText = (TextView) findViewById(R.id.tv_send_danmaku);
            this.sendDanmakuFootText = (TextView) findViewById(R.id.tv_send_danmaku_foot);
            this.topMoreIcon = (ImageView) findViewById(R.id.top_more_tv);
            this.topFullShareIcon = (ImageView) findViewById(R.id.iv_top_full_share);
            this.topFullShareIcon.setVisibility(View.GONE);
            this.topFullRateIcon = (ImageView) findViewById(R.id.iv_top_full_rate);
            this.replayTopMoreIcon = (ImageView) findViewById(R.id.replay_top_more_tv);
            // The placeholder from the remote config is used only when it is not empty.
            String placeHolder = ConfigManager.getConfig().getComment().svideo_input_tip.common;
            if (!TextUtils.isEmpty(placeHolder)) {
                this.sendDanmakuText.setHint(placeHolder);
                this.sendDanmakuFootText.setHint(placeHolder);
            }
            this.rootView.setFocusable(true);
            this.rootView.setLongClickable(true);
            this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
            this.seekBarFullscreen.setOnSeekBarChangeListener(this.seekBarListener);
            // Starts with the controls overlay as the only visible layout.
            showOnlyView(this.controllerView);
            findViewById(R.id.iv_play).setOnClickListener(this.clickListener);
            findViewById(R.id.iv_full_screen).setOnClickListener(this.clickListener);
            findViewById(R.id.iv_full_screen_fullscreen).setOnClickListener(this.clickListener);
            findViewById(R.id.iv_adv_full_screen).setOnClickListener(this.clickListener);
            findViewById(R.id.btn_cancel).setOnClickListener(this.clickListener);
            findViewById(R.id.btn_adv_cancel).setOnClickListener(this.clickListener);
            findViewById(R.id.btn_retry).setOnClickListener(this.clickListener);
            findViewById(R.id.btn_adv_retry).setOnClickListener(this.clickListener);
            findViewById(R.id.tv_error_retry).setOnClickListener(this.clickListener);
            findViewById(R.id.tv_adv_error_retry).setOnClickListener(this.clickListener);
            findViewById(R.id.tv_replay).setOnClickListener(this.clickListener);
            findViewById(R.id.tv_share_circle).setOnClickListener(this.clickListener);
            findViewById(R.id.tv_share_wechat).setOnClickListener(this.clickListener);
            findViewById(R.id.iv_back).setOnClickListener(this.clickListener);
            findViewById(R.id.iv_adv_back).setOnClickListener(this.clickListener);
            findViewById(R.id.iv_error_back).setOnClickListener(this.clickListener);
            findViewById(R.id.iv_adv_error_back).setOnClickListener(this.clickListener);
            findViewById(R.id.iv_base_back).setOnClickListener(this.clickListener);
            this.pickUpIcon.setOnClickListener(this.clickListener);
            this.castIcon.setOnClickListener(this.clickListener);
            this.definitionIcon.setOnClickListener(this.clickListener);
            this.topFullShareIcon.setOnClickListener(this.clickListener);
            this.topFullRateIcon.setOnClickListener(this.clickListener);
            this.sendDanmakuFootText.setOnClickListener(this.clickListener);
            findViewById(R.id.llyt_send_danmaku_fullscreen).setOnClickListener(this.clickListener);
            findViewById(R.id.top_more_tv).setOnClickListener(this.clickListener);
            findViewById(R.id.replay_top_more_tv).setOnClickListener(this.clickListener);
            // Icons come from the current theme; enterFullScreen and exitFullScreen swap between
            // the two.
            this.fullScreenIconRes = ThemeResolver.resolveAttrResId(getContext(), R.attr.ic_video_full_screen);
            this.exitFullScreenIconRes = ThemeResolver.resolveAttrResId(getContext(), R.attr.ic_exit_full_screen);
            this.ivFullScreen.setImageResource(this.fullScreenIconRes);
            this.ivFullScreenFullscreen.setImageResource(this.fullScreenIconRes);
            this.ivAdvFullScreen.setImageResource(this.fullScreenIconRes);
            // Taps on the controller itself toggle the bar just as taps on the video do.
            setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24237,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (ShortVideoController.this.baseLayout.getVisibility() == View.VISIBLE) {
                        ShortVideoController.this.hideController();
                    } else {
                        ShortVideoController.this.showController();
                        ShortVideoController.this.scheduleHideController();
                    }
                }
            });
            // The paging slop is larger than the plain touch slop, so short moves still count as
            // taps.
            this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
            this.voiceCheckBox.setOnCheckedChangeListener(this.voiceCheckedListener);
            this.advVoiceCheckBox.setOnCheckedChangeListener(this.voiceCheckedListener);
            this.bottomVoiceCheckBox.setOnCheckedChangeListener(this.voiceCheckedListener);
            this.bottomRightVoiceCheckBox.setOnCheckedChangeListener(this.voiceCheckedListener);
            this.danmakuCheckBox.setOnCheckedChangeListener(this.voiceCheckedListener);
            this.danmakuFullscreenCheckBox.setOnCheckedChangeListener(this.voiceCheckedListener);
            updateFontSize();
            // Registered here and removed in release.
            LocalStorageProvider.settingsStorage().register(this.prefsListener);
            // During construction closeAudioFocus still holds its default false, so the helper is
            // created here.
            if (!this.closeAudioFocus) {
                this.audioFocusHelper = new AudioFocusHelper(getContext());
                this.audioFocusHelper.setCallback(this.audioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAudio() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24145, new Class[0], void.class).isSupported) {
            return;
        }
        this.audioManager = (AudioManager) getContext().getSystemService("audio");
        // Stream 3 is the music stream; its range bounds the volume drag.
        this.maxVolume = this.audioManager.getStreamMaxVolume(3);
        this.currentVolume = this.audioManager.getStreamVolume(3);
    }

    public boolean isAdMode() {
        return this.adMode;
    }

    public boolean isPlaybackCompleted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24150, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.videoView == null) {
            return false;
        }
        return this.videoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED;
    }

    public boolean isEndAdvImagePlaying() {
        return this.endAdvImagePlaying;
    }

    public boolean hasPendingReplay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24194, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(this.pendingReplayUrl);
    }

    public boolean isEndAdvTTadPlaying() {
        return this.endAdvTTadPlaying;
    }

    public boolean isCompleted() {
        return this.completed;
    }

    public boolean isEndAdvVideoPlaying() {
        return this.endAdvVideoPlaying;
    }

    public boolean isForceShowBack() {
        return this.forceShowBack;
    }

    public boolean isFront() {
        return this.front;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public boolean isFullScreenWindow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24202, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.activity == null) {
            return false;
        }
        // With an ad flag the stored fullScreen flag decides; otherwise landscape counts, and from
        // API 24 so does fullScreen in multi-window mode.
        if (isAdvSpecified()) {
            return this.fullScreen;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            return ScreenUtils2.isLandscape(this.activity.getApplicationContext())
                    || this.fullScreen && this.activity.isInMultiWindowMode();
        }
        return ScreenUtils2.isLandscape(this.activity.getApplicationContext());
    }

    private void sendStatusBroadcast(String status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 24128, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Nothing is sent without an activity or while muted.
        if (this.activity != null && !isMuted()) {
            this.activity.sendBroadcast(new Intent(ACTION_PLAY_STATUS_CHANGED).putExtra("status", status));
        }
    }

    public void setDirectionVisible(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24147,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        RelativeLayout layout = this.directionLayout;
        if (layout == null) {
            return;
        }
        // The preview shows only in a full-screen window and when it is currently gone, and it
        // hides the bar.
        if (isShow && layout.getVisibility() == View.GONE && isFullScreenWindow()) {
            this.directionLayout.setVisibility(View.VISIBLE);
            this.directionVisible = true;
            hideController();
        } else if (this.directionLayout.getVisibility() == View.VISIBLE) {
            // Hiding the preview brings the bar back with a 3 second auto-hide.
            this.directionLayout.setVisibility(View.GONE);
            showController();
            this.directionVisible = false;
            scheduleHideController();
        }
    }

    @Override
    public void showNetTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24177, new Class[0], void.class).isSupported) {
            return;
        }
        String videoSize = null;
        // The size is shown only for a normal video with size info, for example a size prefix
        // followed by the general cellular tip; otherwise only the general tip shows.
        if (!this.adMode && !isEndAdvVideoPlaying() && this.videoType != 3) {
            VideoItemInfo info = this.videoInfo;
            if (info != null) {
                videoSize = info.videoSize;
            }
        }
        String text = (!TextUtils.isEmpty(videoSize)
                ? getResources().getString(R.string.user_cell_data_play_video_size_tip, videoSize) : "")
                + getResources().getString(R.string.user_cell_data_play_video_tip);
        this.netHint.setText(text);
        showOnlyView(this.netLayout);
        showController();
    }

    public void startPlayback(boolean showLoading) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(showLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24141,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The controls are shown first so the loading view, when asked for, replaces them before
        // the player starts.
        showOnly();
        if (showLoading) {
            showLoading();
        }
        if (this.videoView != null) {
            startVideo();
        }
    }

    public String getPageType(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 24133,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return EntityFieldResolver.getPageType(url);
    }

    /**
     * true runs the full pause with its hook; false pauses and shows the bar without the hook.
     */
    public void pauseWithCallback(boolean notifyBeforePause) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(notifyBeforePause ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 24151, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (notifyBeforePause) {
            pause();
        } else if (this.videoView != null) {
            pauseLazy();
            showController();
        }
    }

    @Override
    public void showReplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24170, new Class[0], void.class).isSupported) {
            return;
        }
        showOnlyView(this.replayLayout);
        showController();
    }

    /**
     * Toggling needs no ad flag and no picture-in-picture; an end TT ad only blocks entering, not
     * leaving.
     */
    public boolean canToggleFullScreen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24203, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !isAdvSpecified() && (this.fullScreen || !isEndAdvTTadPlaying())
                && !DetailState.getInstance().isInPipMode(this.activity);
    }

    /**
     * The screen mode is applied in steps: score board scale, video ratio, padding, top icons,
     * then the fullScreen flag and the screen listener.
     */
    private void applyScreenMode(boolean fullscreen) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(fullscreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24212,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        setScoreBoardScale(fullscreen);
        // Runs while fullScreen still holds the old value, so leaving full screen saves the ratio
        // first.
        setVideoRate(fullscreen);
        if (this.controllerView != null) {
            if (fullscreen && !isAdvSpecified()) {
                int padding = this.paddingPx;
                this.controllerView.setPadding(padding * 3, padding, padding * 3, padding);
            } else {
                this.controllerView.setPadding(0, 0, 0, 0);
            }
        }
        setTopFullShare(fullscreen);
        setTopFullRate(fullscreen);
        this.fullScreen = fullscreen;
        if (this.screenChangeListener != null) {
            this.screenChangeListener.onScreenChanged(fullscreen);
        }
        // Posted, so the notch layout runs after the current message finishes rather than inside
        // this call.
        this.handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24255, new Class[0], void.class).isSupported) {
                    return;
                }
                ShortVideoController.this.adjustLayoutForOrientation();
            }
        });
        // Any change of screen mode ends an end TT ad.
        if (isEndAdvTTadPlaying()) {
            endAdvertising();
        }
        SpeechPanelManager.onFullScreenChanged(this.activity, fullscreen);
        setMaskBackground(fullscreen);
    }

    public void setScoreLocked(boolean locked) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(locked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24236,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (this.scoreBoardLayout != null) {
            this.scoreBoardLayout.setLockedByHost(locked);
        }
    }

    /**
     * Earlier pending hides are not removed, so several calls can each fire; showController and
     * hideController remove them all.
     */
    public void scheduleHideController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24192, new Class[0], void.class).isSupported) {
            return;
        }
        this.handler.sendEmptyMessageDelayed(2, 3000L);
    }

    public void exitFullScreen(String operate) {
        if (PatchProxy.proxy(new Object[]{operate}, this, changeQuickRedirect, false, 24210, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Runs only when full screen and not in picture-in-picture; statistics need videoInfo,
        // enableStatistics and a non-empty operate.
        if (this.fullScreen && !DetailState.getInstance().isInPipMode(this.activity)) {
            if (this.videoInfo != null && this.enableStatistics && !TextUtils.isEmpty(operate)) {
                StatisticsReporter.reportEvent("\u77ed\u89c6\u9891\u5185\u9875", "\u9000\u51fa\u5168\u5c4f\u64ad\u653e",
                        new StatisticsParams(this.videoInfo.title, this.videoInfo.url, getPageType(this.videoInfo.url), null,
                                this.from, null, this.videoInfo.label)
                                .setVideoId(this.videoInfo.video_id).setVideoDuration(VideoItemInfo.getDurationSec(this.videoInfo))
                                .setVideoSource(this.source).setPlayIn(this.videoType == 2 ? "detail" : "list")
                                .setOperate(operate).setNumber(String.valueOf(this.playNumber)));
            }
            if (canSwitchFootLayout()) {
                this.footLayout.setVisibility(View.VISIBLE);
                this.footLayoutFullscreen.setVisibility(View.GONE);
            }
            if (this.showLiveDanmu) {
                this.danmakuCheckBox.setVisibility(View.GONE);
                this.sendDanmakuFootText.setVisibility(View.GONE);
            }
            if (this.topMoreShown) {
                if (this.topMoreIcon != null) {
                    this.topMoreIcon.setVisibility(View.VISIBLE);
                }
                if (this.replayTopMoreIcon != null) {
                    this.replayTopMoreIcon.setVisibility(View.VISIBLE);
                }
            }
            // 0 is VISIBLE and 8 is GONE.
            setIvBackVisibility(this.forceShowBack ? 0 : 8);
            this.ivLoadingBack.setVisibility(View.GONE);
            this.ivFullScreen.setImageResource(this.fullScreenIconRes);
            this.ivFullScreenFullscreen.setImageResource(this.fullScreenIconRes);
            this.ivAdvFullScreen.setImageResource(this.fullScreenIconRes);
            if (this.titleView != null) {
                this.titleView.setVisibility(this.videoType == 2 ? View.INVISIBLE : View.VISIBLE);
                this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.titleView.setSingleLine(false);
            }
            // Brightness returns to the system value after the mode switch.
            applyScreenMode(false);
            setScreenBrightness(-1.0F);
            if (this.slideControlLayout != null && this.slideControlLayout.getVisibility() == View.VISIBLE) {
                this.slideControlLayout.setVisibility(View.GONE);
            }
            scheduleHideController();
        }
    }

    @Override
    public void showEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24168, new Class[0], void.class).isSupported) {
            return;
        }
        // In ad mode with auto replay, the replay button is clicked and no end overlay is shown.
        if (this.adMode && this.advAutoReplay) {
            View replay = findViewById(R.id.tv_replay);
            if (replay != null) {
                replay.performClick();
            }
            return;
        }
        if (this.videoType == 3) {
            showOnlyView(this.innerFinishLayout);
        } else {
            showOnlyView(this.replayLayout);
        }
        showController();
        setDirectionVisible(false);
        // Ending in full screen leaves it, passing a fixed label as the operate value for
        // statistics.
        if (this.fullScreen) {
            toggleScreen("\u7ed3\u675f");
        }
    }

    public void updateDanmaku(boolean danmuEnabled, boolean userSelected) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(danmuEnabled ? (byte) 1 : (byte) 0),
                        Byte.valueOf(userSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24110,
                new Class[]{boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // userSelected syncs both boxes and tells the listener directly. Otherwise setChecked on
        // the small box runs the shared listener only if the state changes.
        if (userSelected) {
            setDanmakuState(danmuEnabled);
            if (getOnDanmakuListener() != null) {
                this.danmakuListener.onDanmakuSwitch(danmuEnabled, userSelected);
            }
        } else {
            this.danmakuCheckBox.setChecked(danmuEnabled);
        }
    }

    /**
     * Does nothing until setVideoView has given an activity.
     */
    public void setMaskVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24190,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (this.activity == null) {
            return;
        }
        if (isVisible) {
            this.maskIcon.setVisibility(View.VISIBLE);
        } else {
            this.maskIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Removes a pending delayed error tip; a tip already shown stays.
     */
    public void cancelErrorTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24171, new Class[0], void.class).isSupported) {
            return;
        }
        this.handler.removeCallbacks(this.delayedErrorTip);
    }

    /**
     * Shows the controls overlay together with the bar.
     */
    @Override
    public void showControllerWithBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24169, new Class[0], void.class).isSupported) {
            return;
        }
        showOnlyView(this.controllerView);
        showController();
    }

    public void toggleScreen(String operate) {
        if (PatchProxy.proxy(new Object[]{operate}, this, changeQuickRedirect, false, 24205, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (this.activity == null) {
            return;
        }
        // Orientation 1 is portrait and 0 is landscape. The request is made only when toggling is
        // allowed, but the exit or enter logic runs either way and checks its own conditions.
        if (isFullScreenWindow()) {
            if (canToggleFullScreen()) {
                this.activity.setRequestedOrientation(1);
            }
            exitFullScreen(operate);
        } else {
            if (canToggleFullScreen()) {
                this.activity.setRequestedOrientation(0);
            }
            enterFullScreen(operate);
        }
    }

    public void setTimeUpdate(int duration, int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(duration), Integer.valueOf(position)}, this, changeQuickRedirect, false,
                24118, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Nothing happens at position 0, with a duration of 0, or without videoInfo.
        if (duration != 0 && position != 0) {
            VideoItemInfo info = this.videoInfo;
            if (info != null) {
                // Integer percent: 45000 of 60000 gives 75. Jumping straight from 10 to 80 percent
                // fires only the 75 report.
                int progress = position * 100 / duration;
                if (progress < 25) {
                    this.progress25Reported = false;
                    this.progress50Reported = false;
                    this.progress75Reported = false;
                } else if (progress >= 25 && progress < 50) {
                    if (!this.progress25Reported) {
                        this.progress25Reported = true;
                        if (!this.adMode && this.enableStatistics) {
                            StatisticsReporter.reportEvent("\u77ed\u89c6\u9891\u5185\u9875", "\u89c6\u9891\u64ad\u653e25%",
                                    new StatisticsParams(info.title, info.url, getPageType(info.url), null, this.from, null,
                                            this.videoInfo.label).setVideoId(this.videoInfo.video_id).setVideoSource(this.source)
                                            .setPlayIn(this.videoType != 2 ? "list" : "detail")
                                            .setNumber(String.valueOf(this.playNumber))
                                            .setVideoDuration(VideoItemInfo.getDurationSec(this.videoInfo)));
                        }
                    }
                } else if (progress >= 50 && progress < 75) {
                    if (!this.progress50Reported) {
                        this.progress50Reported = true;
                        if (!this.adMode && this.enableStatistics) {
                            StatisticsReporter.reportEvent("\u77ed\u89c6\u9891\u5185\u9875", "\u89c6\u9891\u64ad\u653e50%",
                                    new StatisticsParams(this.videoInfo.title, this.videoInfo.url,
                                            getPageType(this.videoInfo.url), null, this.from, null, this.videoInfo.label)
                                            .setVideoId(this.videoInfo.video_id).setVideoSource(this.source)
                                            .setPlayIn(this.videoType != 2 ? "list" : "detail")
                                            .setNumber(String.valueOf(this.playNumber))
                                            .setVideoDuration(VideoItemInfo.getDurationSec(this.videoInfo)));
                        }
                    }
                } else if (progress >= 75 && !this.progress75Reported) {
                    this.progress75Reported = true;
                    if (!this.adMode && this.enableStatistics) {
                        StatisticsReporter.reportEvent("\u77ed\u89c6\u9891\u5185\u9875", "\u89c6\u9891\u64ad\u653e75%",
                                new StatisticsParams(this.videoInfo.title, this.videoInfo.url,
                                        getPageType(this.videoInfo.url), null, this.from, null, this.videoInfo.label)
                                        .setVideoId(this.videoInfo.video_id).setVideoSource(this.source)
                                        .setPlayIn(this.videoType != 2 ? "list" : "detail")
                                        .setNumber(String.valueOf(this.playNumber))
                                        .setVideoDuration(VideoItemInfo.getDurationSec(this.videoInfo)));
                    }
                }
            }
        }
    }

    public void enterFullScreen(String operate) {
        if (PatchProxy.proxy(new Object[]{operate}, this, changeQuickRedirect, false, 24207, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Does nothing when already full screen, which keeps repeated calls from reporting twice.
        if (this.fullScreen) {
            return;
        }
        if (this.videoInfo != null && this.enableStatistics && !TextUtils.isEmpty(operate)) {
            StatisticsReporter.reportEvent("\u77ed\u89c6\u9891\u5185\u9875", "\u8fdb\u5165\u5168\u5c4f\u64ad\u653e",
                    new StatisticsParams(this.videoInfo.title, this.videoInfo.url, getPageType(this.videoInfo.url), null,
                            this.from, null, this.videoInfo.label)
                            .setVideoDuration(VideoItemInfo.getDurationSec(this.videoInfo)).setVideoId(this.videoInfo.video_id)
                            .setVideoSource(this.source).setPlayIn(this.videoType == 2 ? "detail" : "list")
                            .setOperate(operate).setNumber(String.valueOf(this.playNumber)));
        }
        if (canSwitchFootLayout()) {
            this.footLayout.setVisibility(View.GONE);
            this.footLayoutFullscreen.setVisibility(View.VISIBLE);
        }
        // Live danmaku shows its toggle only in full screen, with the send box only when danmaku
        // is on.
        if (this.showLiveDanmu) {
            this.danmakuCheckBox.setVisibility(View.VISIBLE);
            this.sendDanmakuFootText.setVisibility(this.danmakuCheckBox.isChecked() ? View.VISIBLE : View.GONE);
        }
        if (this.topMoreIcon != null) {
            this.topMoreIcon.setVisibility(View.GONE);
        }
        if (this.replayTopMoreIcon != null) {
            this.replayTopMoreIcon.setVisibility(View.GONE);
        }
        // 0 is VISIBLE, so every back icon shows in full screen.
        setIvBackVisibility(0);
        this.ivFullScreen.setImageResource(this.exitFullScreenIconRes);
        this.ivFullScreenFullscreen.setImageResource(this.exitFullScreenIconRes);
        this.ivAdvFullScreen.setImageResource(this.exitFullScreenIconRes);
        if (this.titleView != null) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The mode switch comes after the icons, then brightness goes back to the system value.
        applyScreenMode(true);
        setScreenBrightness(-1.0F);
    }

    public void showTitleAndInfo(String errorInfo) {
        if (PatchProxy.proxy(new Object[]{errorInfo}, this, changeQuickRedirect, false, 24172, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Any earlier pending tip is removed, so only the newest message shows, 2 seconds from
        // now.
        cancelErrorTip();
        this.delayedErrorTip.setMessage(errorInfo);
        this.handler.postDelayed(this.delayedErrorTip, 2000L);
    }

    public void handleNetworkState(boolean isConnected, boolean isWifi) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isConnected ? (byte) 1 : (byte) 0), Byte.valueOf(isWifi ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 24181, new Class[]{boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Ignored while an end ad image or TT ad plays; otherwise deferErrorTip is cleared so
        // errors show at once again.
        if (!isEndAdvImagePlaying() && !isEndAdvTTadPlaying()) {
            this.deferErrorTip = false;
            if (isConnected) {
                cancelErrorTip();
                if (needCellConfirm() && !isWifi) {
                    // On cellular data with confirmation needed: when cellular play is disabled,
                    // save the position, pause and show the tip; otherwise record consent and keep
                    // playing with a toast.
                    if (PlayDialogs.isFlowPlayDisabled()) {
                        this.recordTime = this.videoView.getCurrentPosition();
                        pause();
                        showNetTip();
                    } else {
                        PlayDialogs.setCellPlayConfirm();
                        ToastUtils.show(getContext(), getResources().getString(R.string.user_cell_data_play_video_no_wifi_tip));
                    }
                } else {
                    // Connected and allowed: a pending replay URL is loaded from 0, otherwise a
                    // held pending URL is loaded when the player has none, and playback resumes.
                    showOnly();
                    if (checkLiveStream()) {
                        if (!isEndAdvVideoPlaying() && hasPendingReplay()) {
                            this.recordTime = 0;
                            if (this.videoView != null && !TextUtils.isEmpty(this.pendingReplayUrl)) {
                                setVideoPath(this.pendingReplayUrl);
                                this.pendingReplayUrl = null;
                            }
                        } else if (TextUtils.isEmpty(this.videoView.getCurrentPlayingUrl()) && !TextUtils.isEmpty(this.pendingUrl)) {
                            setVideoPath(this.pendingUrl);
                            this.pendingUrl = null;
                        }
                        startPlayback(false);
                    }
                }
            } else {
                // Offline: the position is saved before pausing, so the next load can seek back to
                // it.
                this.recordTime = this.videoView.getCurrentPosition();
                pause();
                showErrorTip(ERROR_INTERNET_TAG);
            }
        }
    }

    /**
     * Forwards the state to the host's progress listener, which is null during ads.
     */
    private void notifyPlayerState(final BDCloudVideoView.PlayerState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 24124,
                new Class[]{BDCloudVideoView.PlayerState.class}, void.class).isSupported) {
            return;
        }
        final DanmakuView listener = getOnPlayerStateAndProgressListener();
        if (listener != null) {
            // With a positive danmaku delay, completion would reach the listener late;
            // getDanmakuDelayComplete returns 0 here, so it is sent at once.
            if (state == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                long danmakuDelayComplete = getDanmakuDelayComplete();
                if (danmakuDelayComplete > 0L) {
                    this.handler.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24260, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            listener.onPlayerStateChanged(state);
                        }
                    }, danmakuDelayComplete);
                    return;
                }
            }
            listener.onPlayerStateChanged(state);
        }
    }

    /**
     * Type 0 reports buffering success, type 1 a playback end with duration, and type 2 a complete
     * playback outside ad mode. The duration is the seconds since startMillis.
     */
    public void reportPlaybackEvent(long startMillis, int eventType) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(startMillis), Integer.valueOf(eventType)}, this, changeQuickRedirect,
                false, 24132, new Class[]{long.class, int.class}, void.class).isSupported) {
            return;
        }
        if (this.videoInfo == null) {
            return;
        }
        String duration = String.valueOf(StatisticsReporter.getDurationSeconds(startMillis, System.currentTimeMillis()));
        if (this.enableStatistics) {
            if (eventType == 1) {
                StatisticsReporter.reportEvent("\u77ed\u89c6\u9891\u5185\u9875", "\u64ad\u653e\u7ed3\u675f",
                        new StatisticsParams(this.videoInfo.title, this.videoInfo.url, getPageType(this.videoInfo.url), null,
                                this.from, duration, this.videoInfo.label)
                                .setVideoDuration(VideoItemInfo.getDurationSec(this.videoInfo)).setVideoId(this.videoInfo.video_id)
                                .setVideoSource(this.source).setPlayIn(this.videoType != 2 ? "list" : "detail")
                                .setNumber(String.valueOf(this.playNumber)).setReport_info(this.videoInfo.report_info));
            } else if (eventType == 0) {
                // Loading reports can be turned off on their own with setEnableLoadingStatistics;
                // a match id is added when one was set.
                if (!this.enableLoadingStatistics) {
                    return;
                }
                StatisticsParams params = new StatisticsParams(this.videoInfo.title, this.videoInfo.url,
                        getPageType(this.videoInfo.url), null, this.from, duration, this.videoInfo.label);
                if (!TextUtils.isEmpty(this.matchId)) {
                    params.setMatchId(this.matchId);
                }
                StatisticsReporter.reportEvent("\u77ed\u89c6\u9891\u5185\u9875", "\u89c6\u9891\u7f13\u51b2\u6210\u529f",
                        params.setVideoDuration(VideoItemInfo.getDurationSec(this.videoInfo)).setVideoId(this.videoInfo.video_id)
                                .setVideoSource(this.source).setPlayIn(this.videoType != 2 ? "list" : "detail")
                                .setNumber(String.valueOf(this.playNumber)));
            } else if (eventType == 2 && !this.adMode) {
                StatisticsReporter.reportEvent("\u77ed\u89c6\u9891\u5185\u9875", "\u89c6\u9891\u64ad\u653e\u5b8c\u5168",
                        new StatisticsParams(this.videoInfo.title, this.videoInfo.url, getPageType(this.videoInfo.url), null,
                                this.from, null, this.videoInfo.label)
                                .setVideoDuration(VideoItemInfo.getDurationSec(this.videoInfo)).setVideoId(this.videoInfo.video_id)
                                .setVideoSource(this.source).setPlayIn(this.videoType != 2 ? "list" : "detail")
                                .setNumber(String.valueOf(this.playNumber)).setReport_info(this.videoInfo.report_info));
            }
        }
    }

    /**
     * Called from message 1. Updates both time labels, both seek bars and the host's progress bar,
     * then checks the percent marks and the ad countdown.
     */
    private void updateProgressViews(int position, int duration) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), Integer.valueOf(duration)}, this, changeQuickRedirect,
                false, 24193, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (getOnPlayerStateAndProgressListener() != null) {
            getOnPlayerStateAndProgressListener().onProgress(position);
        }
        int positionSeconds = position / 1000;
        setTimeText(this.playTime, positionSeconds);
        setTimeText(this.playTimeFullscreen, positionSeconds);
        int durationSeconds = duration / 1000;
        setTimeText(this.totalTime, durationSeconds);
        setTimeText(this.totalTimeFullscreen, durationSeconds);
        // Bars use milliseconds for both max and progress, so the seek bar listener can seek with
        // the raw value.
        this.seekBar.setMax(duration);
        this.seekBar.setProgress(position);
        this.seekBarFullscreen.setMax(duration);
        this.seekBarFullscreen.setProgress(position);
        if (this.progressBar != null) {
            this.progressBar.setMax(duration);
            this.progressBar.setProgress(position);
        }
        setTimeUpdate(duration, position);
        onProgressTick((long) positionSeconds, (long) durationSeconds);
    }

    public ShortVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Clears every end-ad flag and any pending URL. On cellular data with confirmation needed and
     * showNetTip set, it either shows the tip, keeps the URL and returns false, or records consent
     * and loads it. It returns true whenever a path was set.
     */
    public boolean playUrlWithAdFlag(String url, boolean showNetTip, Boolean isAdv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, Byte.valueOf(showNetTip ? (byte) 1 : (byte) 0), isAdv}, this,
                changeQuickRedirect, false, 24137, new Class[]{String.class, boolean.class, Boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.videoView != null) {
            setEndAdvVideoPlaying(false);
            setEndAdvImagePlaying(false);
            setEndAdvTTadPlaying(false);
            // A null flag leaves advSpecified as it was.
            if (isAdv != null) {
                this.advSpecified = isAdv;
            }
            this.pendingUrl = null;
            if (needCellConfirm() && NetworkUtils2.isConnected(getContext()) && !NetworkUtils2.isWifi(this.activity) && showNetTip) {
                if (PlayDialogs.isFlowPlayDisabled()) {
                    showNetTip();
                    this.pendingUrl = url;
                    return false;
                }
                PlayDialogs.setCellPlayConfirm();
                ToastUtils.show(getContext(), getResources().getString(R.string.user_cell_data_play_video_no_wifi_tip));
                setVideoPath(url);
                return true;
            }
            setVideoPath(url);
            return true;
        }
        return false;
    }

    /**
     * Same as playUrlWithAdFlag but keeps the current ad flag.
     */
    public boolean playUrl(String url, boolean showNetTip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, Byte.valueOf(showNetTip ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 24139, new Class[]{String.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return playUrlWithAdFlag(url, showNetTip, null);
    }

    public void setScreenBrightness(float brightness) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(brightness)}, this, changeQuickRedirect, false, 24146,
                new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        Window window = this.activityWindow;
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // The value goes to this window only; -1 returns control to the system.
        lp.screenBrightness = brightness;
        this.activityWindow.setAttributes(lp);
    }

    /**
     * Dragging across the whole video width moves by twice the duration. Width 1280, drag 320 and
     * duration 60000 give 320 × 2 × 60000 / 1280 = 30000 ms. A width of 0 gives 0.
     */
    public int calcSeekDelta(int width, int xMove, int duration) {
        if (width == 0) {
            return 0;
        }
        return xMove * 2 * duration / width;
    }

    public void seekTo(int time) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(time)}, this, changeQuickRedirect, false, 24161,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        BDCloudVideoView videoView = this.videoView;
        if (videoView != null) {
            // A target at or past the end is moved to 2 seconds before it, for example 60000
            // becomes 58000 in a 60000 ms video.
            if (time >= videoView.getDuration()) {
                time = this.videoView.getDuration() - 2000;
            }
            this.videoView.seekTo(time);
            if (getOnPlayerStateAndProgressListener() != null) {
                getOnPlayerStateAndProgressListener().onSeekTo(time);
            }
            // A single refresh makes the bars show the new position even while paused.
            scheduleProgressUpdate();
        }
    }

    private void showOnlyView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24163, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        this.errorLayout.setVisibility(view == this.errorLayout ? View.VISIBLE : View.GONE);
        this.loadingLayout.setVisibility(view == this.loadingLayout ? View.VISIBLE : View.GONE);
        this.replayLayout.setVisibility(view == this.replayLayout ? View.VISIBLE : View.GONE);
        this.delayEndLayout.setVisibility(view == this.delayEndLayout ? View.VISIBLE : View.GONE);
        // The controller views stay gone while hideControllerView is set, even when requested.
        this.controllerView.setVisibility(!this.hideControllerView && view == this.controllerView ? View.VISIBLE : View.GONE);
        this.netLayout.setVisibility(view == this.netLayout ? View.VISIBLE : View.GONE);
        this.innerFinishLayout.setVisibility(view == this.innerFinishLayout ? View.VISIBLE : View.GONE);
        // Each ad layout mirrors its main twin, so the ad overlay matches the normal one.
        this.advLoadingLayout.setVisibility(view == this.loadingLayout ? View.VISIBLE : View.GONE);
        this.advControllerView.setVisibility(!this.hideControllerView && view == this.controllerView ? View.VISIBLE : View.GONE);
        this.advErrorLayout.setVisibility(view == this.errorLayout ? View.VISIBLE : View.GONE);
        this.llAdvNet.setVisibility(view == this.netLayout ? View.VISIBLE : View.GONE);
        // netErrorShown follows the network tip, so it clears when any other overlay is chosen.
        this.netErrorShown = this.netLayout == view;
    }

    /**
     * Shows the controls overlay but hides the bar, leaving only a tap to reveal it.
     */
    @Override
    public void showOnly() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24165, new Class[0], void.class).isSupported) {
            return;
        }
        showOnlyView(this.controllerView);
        hideController();
    }

    /**
     * Shows the error layout with the bar and closes the seek preview.
     */
    @Override
    public void showErrorTip(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 24173, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        showOnlyView(this.errorLayout);
        showController();
        setDirectionVisible(false);
    }

    public ShortVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void setLayoutVisibility(boolean left, boolean top, boolean right, boolean bottom) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(left ? (byte) 1 : (byte) 0), Byte.valueOf(top ? (byte) 1 : (byte) 0),
                        Byte.valueOf(right ? (byte) 1 : (byte) 0), Byte.valueOf(bottom ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 24187, new Class[]{boolean.class, boolean.class, boolean.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        this.sideBottom.setVisibility(bottom ? View.VISIBLE : View.GONE);
        this.sideTop.setVisibility(top ? View.VISIBLE : View.GONE);
        this.sideLeft.setVisibility(left ? View.VISIBLE : View.GONE);
        this.sideRight.setVisibility(right ? View.VISIBLE : View.GONE);
    }

    /**
     * The view must already have layout params, as views inflated into a parent do.
     */
    private static void setLayoutSize(View view, int width, int height) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(width), Integer.valueOf(height)}, null, changeQuickRedirect,
                true, 24189, new Class[]{View.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 3725 seconds show as 01:02:05 and 125 as 02:05; hours appear only when not zero.
     */
    private void setTimeText(TextView view, int seconds) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(seconds)}, this, changeQuickRedirect, false, 24198,
                new Class[]{TextView.class, int.class}, void.class).isSupported) {
            return;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        view.setText(hours != 0
                ? String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(secs))
                : String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(secs)));
    }

    /**
     * progress and total are in seconds. While an end ad video plays, the seconds left go to
     * onAdvCountDown.
     */
    public void onProgressTick(long progress, long total) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(progress), Long.valueOf(total)}, this, changeQuickRedirect, false, 24201,
                new Class[]{long.class, long.class}, void.class).isSupported) {
            return;
        }
        if (isEndAdvVideoPlaying()) {
            onAdvCountDown(total - progress);
        }
    }

    public float getBrightness(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 24211,
                new Class[]{Context.class}, float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        Window window = this.activityWindow;
        if (window != null) {
            // -1 means the window follows the system, so the system setting is read instead,
            // scaled from 0..255; for example 128 gives about 0.502.
            float screenBrightness = window.getAttributes().screenBrightness;
            if (screenBrightness != -1.0F) {
                return screenBrightness;
            }
        }
        ContentResolver contentResolver = context.getContentResolver();
        int brightness;
        try {
            brightness = Settings.System.getInt(contentResolver, "screen_brightness", -1);
        } catch (Exception e) {
            e.printStackTrace();
            brightness = -1;
        }
        if (brightness != -1) {
            return brightness / 255.0F;
        }
        return this.defaultBrightness;
    }

    /**
     * Only live danmaku follows this; for short videos the call is ignored.
     */
    public void setDanmakuVisibleForLive(boolean visible) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24227,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (this.showLiveDanmu) {
            updateDanmaku(visible, false);
        }
    }

    /**
     * Needs setVideoView to have run, since it calls the player directly.
     */
    public void setDanmakuSource(String danmuPoolId, String chatToken, boolean isMember) {
        if (PatchProxy.proxy(new Object[]{danmuPoolId, chatToken, Byte.valueOf(isMember ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 24228, new Class[]{String.class, String.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        this.videoView.setDanmakuSource(danmuPoolId, chatToken, isMember);
    }

    /**
     * Applies the chosen scaling mode and tells the host the chosen name.
     */
    @Override
    public void onRateSelected(FullVideoChangeRateDialog.RateItem option) {
        if (PatchProxy.proxy(new Object[]{option}, this, changeQuickRedirect, false, 24232,
                new Class[]{FullVideoChangeRateDialog.RateItem.class}, void.class).isSupported) {
            return;
        }
        if (this.videoView != null) {
            this.videoView.setVideoScalingMode(option.type, true);
        }
        if (this.topFullRateListener != null) {
            this.topFullRateListener.onRateChanged(option.name);
        }
    }

    /**
     * Ignored when the layout has no score board view.
     */
    public void updateScoreBoard(ScoreBoardBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 24233,
                new Class[]{ScoreBoardBean.class}, void.class).isSupported) {
            return;
        }
        if (this.scoreBoardLayout != null) {
            this.scoreBoardLayout.onScoreBoardUpdated(bean);
        }
    }

    /**
     * Delay before completion is handled; 0 here, so completion is handled at once.
     */
    private long getDanmakuDelayComplete() {
        return 0L;
    }

    /**
     * Hook run by pause() before the player pauses; it does nothing in this class.
     */
    public void beforePause() {
    }

    /**
     * Hook fed by onProgressTick with the seconds left in an end ad video; it does nothing in this
     * class.
     */
    public void onAdvCountDown(long countdown) {
    }

    public interface SmallWindowListener {
        void onSmallWindowClick();
    }

    /**
     * onRateIconClick comes before the dialog shows; show, change and dismiss follow the dialog's
     * own events.
     */
    public interface TopFullRateListener {
        void onRateIconClick();

        void onRateDialogShow();

        void onRateChanged(String rate);

        void onRateDialogDismiss();
    }

    public interface TopFullShareListener {
        void onShareClick();
    }

    public interface CastClickListener {
        void onCastClick();
    }

    public interface DefinitionClickListener {
        void onDefinitionClick();
    }

    public interface PackUpListener {
        void onPackUp();
    }

    /**
     * Told by the bottom mute boxes and by setVoiceMuteExternal.
     */
    public interface MuteListener {
        void onMuteChanged(boolean muted);
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ControllerVisibilityListener {
        void onControllerVisibilityChanged(boolean visible);
    }

    /**
     * Each share button passes its own fixed platform code.
     */
    public interface ShareClickListener {
        void onShare(int platform);
    }

    /**
     * paused is the toggle's checked state read right after the click's pause or resume.
     */
    public interface VideoPlayClickListener {
        void onPlayClick(boolean paused);
    }

    public interface BackClickListener {
        void onBack();
    }

    /**
     * Called from applyScreenMode after fullScreen is updated.
     */
    public interface ScreenChangeListener {
        void onScreenChanged(boolean fullScreen);
    }

    /**
     * Shows the error layout when it runs; showTitleAndInfo posts the single instance, and
     * cancelErrorTip removes it.
     */
    public class DelayedErrorTip implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String message;

        public void setMessage(String message2) {
            this.message = message2;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24264, new Class[0], void.class).isSupported) {
                return;
            }
            ShortVideoController.this.showErrorTip(this.message);
        }
    }

    public interface TopMoreClickListener {
        void onTopMoreClick();
    }

    /*
     * Used by the detail page's live player (CommonVideoScoreView).
     */

    public boolean isError() {
        // True only while the error layout is VISIBLE.
        return this.errorLayout != null && this.errorLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides only the main loading layout; advLoadingLayout keeps its state.
     */
    public void hideLoading() {
        if (this.loadingLayout != null) {
            this.loadingLayout.setVisibility(View.GONE);
        }
    }

    /** Playback went on again: the progress loop restarts. */
    public void onResumePlay() {
        this.handler.removeMessages(1);
        triggerProgressUpdate();
    }

    /** Puts the controller back to its first state once the host has set it up: bar hidden. */
    public void initController() {
        hideController();
    }

    /** In picture-in-picture the controller stays hidden; leaving it lets the bar show again. */
    public void setPictureInPicture(boolean pictureInPicture) {
        // The flag only affects later showOnlyView calls; entering the mode also hides the bar at
        // once.
        setHideControllerView(pictureInPicture);
        if (pictureInPicture) {
            hideController();
        }
    }

    /**
     * Switches to another address of the same live; while the host waits to resume, the address
     * is kept for the next start instead. A non-empty tip is shown over the player.
     */
    public void switchPlay(String url, String tip, boolean deferStart) {
        if (deferStart) {
            this.pendingUrl = url;
        } else if (playUrl(url, false)) {
            startPlayback(true);
        }
        if (!TextUtils.isEmpty(tip)) {
            showErrorTip(tip);
        }
    }

    /**
     * Same effect as updateScoreBoard, without the patch check.
     */
    public void setScoreBoard(ScoreBoardBean bean) {
        if (this.scoreBoardLayout != null) {
            this.scoreBoardLayout.onScoreBoardUpdated(bean);
        }
    }

    /**
     * Reads the small toggle; false when no box exists.
     */
    public boolean isDanmuEnabled() {
        return this.danmakuCheckBox != null && this.danmakuCheckBox.isChecked();
    }
}
