/*
 * Drives playback UI around a BDCloudVideoView. It inflates its own layout of controls, takes a
 * player through setVideoView, and turns the player's callbacks into messages on uiHandler. That
 * handler switches between mutually exclusive panels through setLayoutVisible and refreshes the
 * seek bars every 350 ms while playing. A URL goes through playUrl, which resolves it and applies
 * the cellular-data rules, then through setVideoPath, which stops and resets the player, then play
 * or start. Fields such as preparedFlag, recordTime (a resume position in ms), voiceMuted,
 * fullScreen, playCompleted, the end-ad flags and the play counter number are shared by the
 * listeners, the click handler and the public calls. setVideoView must run before playback, since
 * most paths dereference videoView and the window and rate dialog are created there; release
 * detaches everything and clears both handlers.
 */
package com.valrilio.az.ui.contollers.play;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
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
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.ui.callback.SafeTask;
import com.valrilio.az.ui.contollers.detail.DetailState;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.ui.contollers.video.DescriptionSource;
import com.valrilio.az.ui.service.SpeechPanelManager;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.ScaleTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.FullVideoChangeRateDialog;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.FontSizeUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.StreamUrlUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.voice.AudioFocusHelper;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 短视频控制器
 */
public class ShortVideoControllerV2 extends FrameLayout implements ControllerCallback, FullVideoChangeRateDialog.OnRateSelectedListener {
    /**
     * Number of delayed restarts errorListener schedules when errorRetry is on, before it gives up
     * and shows the error layout; a progress tick resets the counter to zero, so each stretch of
     * healthy playback restores the full budget.
     */
    public static final int ERROR_AUTO_RETRY_MAX_NUM = 3;
    /**
     * Message codes for uiHandler alongside the unnamed codes 1 and 2; each code selects one
     * branch of handleMessage, and the player callbacks post them so UI changes run on the main
     * looper.
     */
    public static final int HANDLER_COMPLETION = 5;
    public static final int HANDLER_ERROR = 6;
    public static final int HANDLER_LODAING = 7;
    public static final int HANDLER_ONPREPARED = 4;
    /**
     * Values for setType. TYPE_DETAIL hides the title and reports "detail" as the play location.
     * TYPE_INNER_DETAIL swaps the play toggle for the bottom pause button, ends on
     * innerFinishLayout and suppresses the pause, resume and end statistics.
     */
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_INNER_DETAIL = 3;
    public static final int TYPE_LIST = 1;
    /**
     * ACTION_START and ACTION_STOP are not broadcast as actions; sendPlayStatusBroadcast puts them
     * in the "status" extra of an ACTION_PLAY_STATUS_CHANGED intent.
     */
    public static final String ACTION_START = "com.valrilio.az.shortvideo.start";
    public static final String ACTION_STOP = "com.valrilio.az.shortvideo.stop";
    public static final String ACTION_PLAY_STATUS_CHANGED = "com.valrilio.az.SHORT_VIDEO_PLAY_STATUS_CHANGED_ACTION";
    protected static final int VIEW_TYPE_LIST = 1;
    protected static final int VIEW_TYPE_DETAIL = 2;
    protected static final int VIEW_TYPE_INNER_DETAIL = 3;
    /**
     * Passed to showError when no network is available; showError here does not read its argument,
     * so the same error layout appears for any value.
     */
    public static final String ERROR_INTERNET = "error_internet";
    /**
     * SIDE_* records which half of the view a touch began in (left for brightness, right for
     * volume); DIRECTION_* records which axis a full-screen drag was classified as. Both are
     * chosen in onTouchEvent.
     */
    private static final int SIDE_LEFT = 1;
    /**
     * Static redirect holder that every PatchProxy.proxy call in this class consults with a
     * per-method id; when it reports isSupported, the method returns that result at once and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int SIDE_RIGHT = 2;
    private static final int DIRECTION_VERTICAL = 1;
    private static final int DIRECTION_HORIZONTAL = 2;
    private RelativeLayout advControllerView;
    private RelativeLayout advControlLayout;
    private boolean isLiveStream;
    private TextView directionTotalTimeView;
    public ImageView backButton;
    /**
     * Source of nearly every statistics field (title, url, label, id, report info); with null most
     * events are skipped and showNetTip omits the file size.
     */
    private VideoItemInfo videoInfo;
    private ProgressBar directionProgressBar;
    public ImageView errorBackButton;
    /**
     * Paging touch slop from init, in pixels; a drag must travel farther than this before
     * onTouchEvent starts a gesture, so taps still toggle the controller.
     */
    private int touchSlop;
    private RelativeLayout controlLayout;
    public ImageView advBackButton;
    private CheckBox voiceCheckBox;
    private ImageView controlImage;
    public ImageView advErrorBackButton;
    private CheckBox advVoiceCheckBox;
    private ProgressBar controlProgressBar;
    public ImageView bottomPauseButton;
    private CheckBox bottomVoiceCheckBox;
    /**
     * Returned by getCurrentEndAdvImageCountDown only while the end-ad image flag is set;
     * otherwise that getter gives 0.
     */
    private long advImageCountDown;
    private CheckBox danmakuCheckBox;
    private CheckBox fullscreenDanmakuCheckBox;
    /**
     * Latches for the 25/50/75 percent events in reportProgressStats; each fires once until
     * progress drops below 25 percent, which clears all three.
     */
    private boolean progress25Reported;
    private ViewGroup footLayout;
    private boolean progress50Reported;
    ScreenChangeListener screenChangeListener;
    private ViewGroup fullscreenFootLayout;
    private boolean progress75Reported;
    BackClickListener backClickListener;
    private TextView sendDanmakuView;
    ShareClickListener shareClickListener;
    private TopMoreClickListener topMoreListener;
    private ControllerVisibilityListener controllerVisibilityListener;
    private CastClickListener castClickListener;
    private CancelListener cancelListener;
    private TopFullShareClickListener topFullShareListener;
    private ShortVideoController.TopFullRateListener topFullRateListener;
    private PlayerStateAndProgressListener playerStateListener;
    private AudioManager audioManager;
    private boolean showTopMore;
    private DanmakuListener danmakuListener;
    /**
     * Stream maximum read once by initAudioManager; it is the volume progress bar's max and the
     * scale for how far a vertical drag moves the volume.
     */
    private int maxVolume;
    private boolean showTopCast;
    private MuteClickListener muteClickListener;
    /**
     * Volume at the start of a vertical drag on the right side; setVolumeControl adds the drag
     * delta to this base instead of to the live volume.
     */
    private int currentVolume;
    public AdvPlayCompletedListener advPlayCompletedListener;
    private Window window;
    private IStatisticsPlayStatues statisticsCallback;
    /**
     * Brightness captured when a left-side vertical drag starts, already scaled to
     * 0..maxBrightness; setBrightnessControl adds the drag delta to it.
     */
    private float startBrightness;
    private boolean alwaysNotRemind;
    private FrameLayout endAdvLayout;
    private View topSideView;
    /**
     * Where the current touch went down; every move and the release measure their deltas from this
     * point until the next ACTION_DOWN.
     */
    float touchDownX;
    private View leftSideView;
    float touchDownY;
    private View rightSideView;
    private View rootView;
    private View bottomSideView;
    private View contentView;
    public LinearLayout topLayout;
    private SeekBar timeSeekBar;
    private boolean forceShowBack;
    private SeekBar fullscreenSeekBar;
    private AudioFocusHelper audioFocusHelper;
    private TextView playTimeView;
    private ImageView topMoreButton;
    private TextView fullscreenPlayTimeView;
    private ImageView topCastButton;
    private TextView totalTimeView;
    private ImageView replayTopMoreButton;
    private TextView fullscreenTotalTimeView;
    private boolean loadingBackEnabled;
    private ToggleButton playToggleButton;
    private boolean preparedFlag;
    public ScaleTextView titleView;
    public ImageView fullScreenButton;
    /**
     * Portrait screen width from init, used with screenHeight to size the video view on replay
     * through VideoItemInfo.
     */
    private int screenWidth;
    private IMediaPlayer.OnPreparedListener mediaPreparedListener;
    public ImageView fullScreenFullscreenButton;
    private int screenHeight;
    public ImageView advFullScreenButton;
    public ImageView loadingBackButton;
    /**
     * Supplies the "list" statistics field through getList; null yields an empty string.
     */
    private DescriptionSource playPosition;
    private RelativeLayout loadingLayout;
    private long timestamp;
    private LinearLayout advLoadingLayout;
    private BDCloudVideoView videoView;
    public ImageView mediaLogo;
    private View errorLayout;
    private ImageView topFullShareButton;
    private View advErrorLayout;
    private Activity activity;
    private ImageView topFullRateButton;
    private LinearLayout delayEndLayout;
    private int fullScreenIconRes;
    private FullVideoChangeRateDialog changeRateDialog;
    private RelativeLayout replayLayout;
    private int exitFullScreenIconRes;
    private boolean canShowTopFullShare;
    private RelativeLayout innerFinishLayout;
    private ProgressBar progressBar;
    private boolean canShowTopFullRate;
    private LinearLayout netLayout;
    private ImageView maskView;
    /**
     * Ten dp in pixels; full-screen landscape pads controllerView by three times this at the sides
     * and once at top and bottom.
     */
    private int marginSize;
    /**
     * URL waiting to be loaded on the next replay or resumePlay; both paths load it and clear it,
     * so it is used once.
     */
    private String pendingUrl;
    private TextView netHintView;
    /**
     * Retries made for the current failure run; capped at ERROR_AUTO_RETRY_MAX_NUM and reset on
     * reaching the cap and by every progress tick.
     */
    private int errorRetryCount;
    private RelativeLayout directionLayout;
    private LinearLayout advNetLayout;
    private RelativeLayout baseControlLayout;
    private boolean errorRetry;
    private ImageView directionImage;
    private RelativeLayout controllerView;
    private View baseBackButton;
    /**
     * When true, focus loss does not pause and no focus is requested or abandoned. init runs
     * inside the constructor while this is still false, so audioFocusHelper is always built; a
     * later setCloseAudioFocus(true) still stops setVideoView from installing the focus and state
     * listeners.
     */
    private boolean closeAudioFocus;
    private TextView directionTimeView;
    /**
     * Starts as TYPE_LIST until setType changes it.
     */
    private int type = 1;
    /**
     * Position in ms to resume from. onPrepared seeks to it only if it is before the end, then
     * clears it. The completion and no-network paths fill it so a retry continues where playback
     * stopped.
     */
    private int recordTime = 0;
    /**
     * URL held back by playUrl when cellular playback is blocked, and cleared on each playUrl
     * call. Retry, resume and live reload fall back to it, and the success and failure reports use
     * it when the player has no URL.
     */
    private String fallbackUrl = null;
    /**
     * While true, statistics events and the state and progress listener are suppressed, and
     * completion goes straight to showCompletion.
     */
    private boolean advPlaying = false;
    /**
     * When true, setVoiceByIndex ignores changes to the system volume index; replay and reset
     * clear it.
     */
    private boolean voiceSyncDisabled = false;
    private String from = null;
    private String source = null;
    /**
     * Screen width from setVideoView; a vertical drag over half of it sweeps the whole brightness
     * or volume range.
     */
    private int screenSize = 0;
    /**
     * Fallback in getScreenBrightness when neither the window nor system settings give a value.
     */
    private float defaultBrightness = 0.5F;
    /**
     * Brightness scale used by the slide panel's progress bar; it is divided back down to the 0..1
     * range of the window attribute.
     */
    private int maxBrightness = 100;
    private boolean statisticsEnabled = true;
    /**
     * Milliseconds play(true) waits before showing the loading panel for an unprepared video, so a
     * quick prepare does not flash the spinner.
     */
    private int loadingDelay = 500;
    /**
     * Play count within this controller, sent as the "number" field. It starts at 1, replay adds
     * one and reset sets it back to 1.
     */
    private int number = 1;
    /**
     * Pauses on permanent or transient focus loss unless closeAudioFocus is set. Focus gain and
     * ducking do nothing here, so playback does not resume on its own when focus returns.
     */
    AudioFocusHelper.AudioFocusListener audioFocusListener = new AudioFocusHelper.AudioFocusListener() {

        @Override
        public void onAudioFocusLoss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24401, new Class[0], void.class).isSupported) {
                return;
            }
            if (!closeAudioFocus) {
                ShortVideoControllerV2.this.pause();
            }
        }

        @Override
        public void onAudioFocusLossTransient() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24400, new Class[0], void.class).isSupported) {
                return;
            }
            if (!closeAudioFocus) {
                ShortVideoControllerV2.this.pause();
            }
        }

        @Override
        public void onAudioFocusGain() {
        }

        @Override
        public void onAudioFocusLossCanDuck() {
        }
    };
    /**
     * Keeps the danmaku box in step with the stored setting when another component changes it;
     * setDanmakuState(open, false) checks danmakuCheckBox, whose change listener then mirrors,
     * notifies and stores the value.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener sharedPrefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 24402,
                    new Class[]{SharedPreferences.class, String.class}, void.class).isSupported) {
                return;
            }
            // Only this key is handled; changes to other settings are ignored.
            if ("setting_default_short_video_open_danmu".equals(key)) {
                boolean open = LocalStorageProvider.settingsStorage()
                        .get("setting_default_short_video_open_danmu", true).booleanValue();
                setDanmakuState(open, false);
            }
        }
    };
    /**
     * One change listener shared by three voice boxes and two danmaku boxes, dispatched by view
     * id. For the voice boxes, checked means muted.
     */
    CompoundButton.OnCheckedChangeListener voiceCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                    false, 24403, new Class[]{CompoundButton.class, boolean.class}, void.class).isSupported) {
                return;
            }
            // The bottom voice box also reports to muteClickListener before the shared mute
            // handling below runs.
            if (buttonView.getId() == R.id.cb_bottom_voice && muteClickListener != null) {
                //设置mute状态
                muteClickListener.onMuteChanged(isChecked);
            }
            int id = buttonView.getId();
            // Any id other than the three voice boxes falls to the danmaku branch; ids that match
            // neither group do nothing.
            if (id != R.id.cb_voice && id != R.id.cb_adv_voice && id != R.id.cb_bottom_voice) {
                if (id == R.id.cb_danmaku || id == R.id.cb_danmaku_fullscreen) {
                    // setDanmakuChecked mirrors the state to both danmaku boxes with listeners
                    // detached, so the second box does not call back into this branch.
                    setDanmakuChecked(isChecked);
                    if (getOnDanmakuListener() != null) {
                        danmakuListener.onDanmakuSwitch(isChecked, false);
                    }
                    LocalStorageProvider.settingsStorage().put("setting_default_short_video_open_danmu", isChecked).commit();
                }
            } else if (videoView != null) {
                // Muted passes -1.0 for both channels and unmuted passes 100.0. A user toggle
                // clears voiceMuteExternal, so the next refreshVoiceMuted no longer forces mute
                // from an external request.
                voiceMuted = isChecked;
                videoView.setVolume(isChecked ? -1.0F : 100.0F, !isChecked ? 100.0F : -1.0F);
                voiceMuteExternal = false;
            }
        }
    };
    private float fontScale = 1.0F;
    private boolean voiceMuted = false;
    private boolean voiceMuteExternal = false;
    /**
     * Single click handler for every button wired in init, dispatched by view id; each branch
     * either forwards to an optional listener or drives playback state directly.
     */
    View.OnClickListener clickListenerValue = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24404, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            int id = view.getId();
            if (id == R.id.iv_back || id == R.id.iv_adv_back || id == R.id.iv_error_back || id == R.id.iv_adv_error_back
                    || id == R.id.iv_base_back) {
                // In full screen, any back button leaves full screen instead of calling
                // backClickListener; isFullScreen also counts landscape orientation.
                if (isFullScreen()) {
                    toggleFullScreen("返回");
                } else {
                    BackClickListener listener = backClickListener;
                    if (listener != null) {
                        listener.onBack();
                    }
                }
            } else if (id == R.id.iv_full_screen || id == R.id.iv_adv_full_screen || id == R.id.iv_full_screen_fullscreen) {
                toggleFullScreen("点击");
            } else if (id == R.id.btn_cancel || id == R.id.btn_adv_cancel) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            } else if (id == R.id.btn_retry || id == R.id.btn_adv_retry || id == R.id.iv_play) {
                // Only the two net-tip retry buttons record cellular consent, so the next playUrl
                // with fromUserClick true skips the prompt; iv_play skips this step.
                if (view.getId() == R.id.btn_retry || view.getId() == R.id.btn_adv_retry) {
                    PlayDialogs.setCellPlayConfirm();
                }
                // For live streams checkNotLive reloads and plays by itself and returns false, so
                // the branch below runs only for on-demand video.
                if (checkNotLive()) {
                    // A non-null fallbackUrl is a URL that was held back by the cellular check. It
                    // is loaded with fromUserClick false, which skips the check, and play(true)
                    // runs only if the path was set. Without one, or while an end-ad video plays,
                    // the current source resumes.
                    if (fallbackUrl != null && !isEndAdvVideoPlaying()) {
                        if (videoView != null && !TextUtils.isEmpty(fallbackUrl)) {
                            if (playUrl(fallbackUrl, false)) {
                                play(true);
                            }
                        }
                    } else {
                        start();
                        showPlaying();
                    }
                }
            } else if (id == R.id.tv_error_retry || id == R.id.tv_adv_error_retry) {
                // Error retry reloads the current URL from scratch through setVideoPath, which
                // resets the player, and play(true) shows loading; a position saved in recordTime
                // is applied again in onPrepared.
                if (checkNotLive()) {
                    String currentPlayingUrl = videoView.getCurrentPlayingUrl();
                    if (!TextUtils.isEmpty(currentPlayingUrl)) {
                        setVideoPath(currentPlayingUrl);
                    }
                    play(true);
                    showPlaying();
                }
            } else if (id == R.id.tv_replay) {
                // Each replay counts as a new play for the "number" field; the count is raised
                // before the event is sent, so the second play reports 2.
                number++;
                if (videoInfo != null) {
                    StatisticsReporter.trackEvent("短视频内页", "视频播放",
                            new StatisticsParams().setList(getList())
                                    .setShortVideoSta(getFrom(), videoInfo.title, videoInfo.url, videoInfo.type,
                                            videoInfo.label, null)
                                    .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                    .setVideoSource(source)
                                    .setPlayIn(type != TYPE_DETAIL ? "list" : "detail")
                                    .setNumber(String.valueOf(number))
                                    .setReport_info(videoInfo.report_info));
                }
                if (getOnPlayerStateAndProgressListener() != null) {
                    getOnPlayerStateAndProgressListener().onReplay();
                }
                // recordTime is cleared so onPrepared does not seek back to a saved position;
                // replay starts from zero.
                voiceSyncDisabled = false;
                recordTime = 0;
                boolean started;
                // A pending URL wins over the current one and is used once. Both cases pass
                // fromUserClick true, so the cellular prompt can block them; then started is false
                // and play is skipped.
                if (videoView != null && !TextUtils.isEmpty(pendingUrl)) {
                    started = playUrl(pendingUrl, true);
                    pendingUrl = null;
                } else {
                    String currentPlayingUrl = videoView.getCurrentPlayingUrl();
                    started = !TextUtils.isEmpty(currentPlayingUrl) ? playUrl(currentPlayingUrl, true) : false;
                }
                if (started) {
                    playCompleted = false;
                    play(true);
                }
                // The video view is resized and centred from videoInfo's own size for the portrait
                // width and its 16:9 height.
                if (videoView != null && videoInfo != null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            videoInfo.getVideoWidth(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)),
                            videoInfo.getVideoHeight(screenWidth, videoInfo.getShowHeight(screenWidth, screenHeight)));
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    videoView.setLayoutParams(params);
                }
            } else if (id == R.id.tv_share_circle) {
                ShareClickListener listener = shareClickListener;
                if (listener != null) {
                    // The share channel codes are passed through unchanged; the listener decides
                    // what they mean.
                    listener.onShare(52);
                }
            } else if (id == R.id.tv_share_wechat) {
                ShareClickListener listener = shareClickListener;
                if (listener != null) {
                    listener.onShare(51);
                }
            } else if (id == R.id.bottom_iv_pause) {
                // The toggle is checked while playback is not running (the progress tick sets it),
                // so a checked toggle means play.
                if (playToggleButton.isChecked()) {
                    play(false);
                    hideController();
                } else {
                    pause();
                }
            } else if (id == R.id.llyt_send_danmaku_fullscreen) {
                if (getOnDanmakuListener() != null) {
                    getOnDanmakuListener().onSendDanmakuClick();
                }
            } else if (id == R.id.top_more_tv || id == R.id.replay_top_more_tv) {
                if (topMoreListener != null) {
                    topMoreListener.onTopMoreClick();
                }
            } else if (id == R.id.cb_voice) {
                // CompoundButton toggles before running its click listener, so isChecked is
                // already the new value; checked means muted, so the stored "open voice" setting
                // is its inverse.
                if (voiceCheckBox != null) {
                    LocalStorageProvider.settingsStorage()
                            .put("setting_default_short_video_open_voice", !voiceCheckBox.isChecked()).commit();
                    StatisticsReporter.trackClick("短视频内页", "点击静音",
                            new StatisticsParams()
                                    .setList(getList())
                                    .setType(!voiceCheckBox.isChecked() ? "非静音" : "静音")
                                    .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                    .setFrom(getFrom()));
                }
            } else if (id == R.id.cb_bottom_voice) {
                if (bottomVoiceCheckBox != null) {
                    LocalStorageProvider.settingsStorage()
                            .put("setting_default_short_video_open_voice", !bottomVoiceCheckBox.isChecked()).commit();
                    StatisticsReporter.trackClick("短视频内页", "点击静音",
                            new StatisticsParams()
                                    .setList(getList())
                                    .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                    .setType(!bottomVoiceCheckBox.isChecked() ? "非静音" : "静音")
                                    .setFrom(getFrom()));
                }
            } else if (id == R.id.cb_adv_voice) {
                // The ad voice box only reports the click; it does not write the stored voice
                // setting.
                if (advVoiceCheckBox != null) {
                    StatisticsReporter.trackClick("短视频内页", "点击静音",
                            new StatisticsParams()
                                    .setList(getList())
                                    .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                    .setType(!advVoiceCheckBox.isChecked() ? "非静音" : "静音")
                                    .setFrom(getFrom()));
                }
            } else if (id == R.id.top_cast) {
                if (castClickListener != null) {
                    castClickListener.onCastClick();
                }
                // Statistics for cast, share, pause and play are sent only for main content with
                // statistics on and video info present.
                if (!advPlaying && statisticsEnabled && videoInfo != null) {
                    StatisticsReporter.trackEvent("短视频内页", "点击投屏",
                            new StatisticsParams(videoInfo.title, videoInfo.url, getPageType(videoInfo.url), null,
                                    getFrom(), null, videoInfo.label)
                                    .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                    .setList(getList())
                                    .setVideoId(videoInfo.video_id)
                                    .setVideoSource(source)
                                    .setPlayIn(type != TYPE_DETAIL ? "list" : "detail")
                                    .setNumber(String.valueOf(number)));
                }
            } else if (id == R.id.iv_top_full_share) {
                if (topFullShareListener != null) {
                    topFullShareListener.onTopFullShareClick();
                }
                if (!advPlaying && statisticsEnabled && videoInfo != null) {
                    StatisticsReporter.trackEvent("短视频内页", "点击分享",
                            new StatisticsParams(videoInfo.title, videoInfo.url, getPageType(videoInfo.url), null,
                                    getFrom(), null, videoInfo.label)
                                    .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                    .setList(getList())
                                    .setVideoId(videoInfo.video_id)
                                    .setVideoSource(source)
                                    .setPlayIn(type != TYPE_DETAIL ? "list" : "detail")
                                    .setNumber(String.valueOf(number)));
                }
            } else if (id == R.id.iv_top_full_rate) {
                if (topFullRateListener != null) {
                    topFullRateListener.onRateIconClick();
                }
                // The rate dialog exists only after setVideoView; before that the listener is
                // still told but no dialog opens.
                if (changeRateDialog != null) {
                    changeRateDialog.show();
                }
            }
        }
    };
    private long playStartTime = 0L;
    private long prepareStartTime = 0L;
    private long playSegmentStart = 0L;
    private float totalPlayedSeconds = 0.0F;
    private boolean playingStarted = false;
    private boolean netLayoutShowing = false;
    boolean directionShowing = false;
    private boolean gestureStarted = false;
    private int gestureDirection = -1;
    private int gestureSide = -1;
    /**
     * Shared by both seek bars; progress is in milliseconds, so the time labels show progress/1000
     * seconds.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 24385, new Class[]{SeekBar.class, int.class, boolean.class}, void.class).isSupported) {
                return;
            }
            int seconds = progress / 1000;
            setTimeText(playTimeView, seconds);
            setTimeText(fullscreenPlayTimeView, seconds);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 24386, new Class[]{SeekBar.class},
                    void.class).isSupported) {
                return;
            }
            // Cancelling pending hide messages keeps the controller up during the drag;
            // seekBarTracking stops progress ticks from moving the thumb under the finger.
            uiHandler.removeMessages(2);
            seekBarTracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 24387, new Class[]{SeekBar.class},
                    void.class).isSupported) {
                return;
            }
            // The seek happens only on release. The hide timer restarts and paused playback
            // resumes without the loading panel.
            int progress = seekBar.getProgress();
            seekTo(progress);
            seekBarTracking = false;
            startHideTimer();
            if (!videoView.isPlaying()) {
                play(false);
            }
        }
    };
    private boolean seekBarTracking = false;
    /**
     * The toggle is checked while playback is not running, so checking it pauses and unchecking it
     * plays. The progress tick removes this listener before it syncs the toggle, so the sync does
     * not pause or play.
     */
    private CompoundButton.OnCheckedChangeListener playToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                    false, 24388, new Class[]{CompoundButton.class, boolean.class}, void.class).isSupported) {
                return;
            }
            if (isChecked) {
                pause();
                if (videoInfo != null && statisticsEnabled) {
                    StatisticsReporter.trackClick("短视频内页", "点击暂停",
                            new StatisticsParams(videoInfo.title, videoInfo.url, getPageType(videoInfo.url), null,
                                    getFrom(), null, videoInfo.label)
                                    .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                    .setList(getList())
                                    .setVideoId(videoInfo.video_id)
                                    .setVideoSource(source)
                                    .setPlayIn(type != TYPE_DETAIL ? "list" : "detail")
                                    .setNumber(String.valueOf(number)));
                }
            } else {
                play(false);
                hideController();
                if (videoInfo != null && statisticsEnabled) {
                    StatisticsReporter.trackClick("短视频内页", "点击播放",
                            new StatisticsParams(videoInfo.title, videoInfo.url, getPageType(videoInfo.url), null,
                                    getFrom(), null, videoInfo.label)
                                    .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                    .setList(getList())
                                    .setVideoId(videoInfo.video_id)
                                    .setVideoSource(source)
                                    .setPlayIn(type != TYPE_DETAIL ? "list" : "detail")
                                    .setNumber(String.valueOf(number)));
                }
            }
        }
    };
    /**
     * Set when completion is handled and cleared by replay and reset; while true
     * getCurrentDuration reports 0 and shouldResumeLater is false.
     */
    public boolean playCompleted = false;
    IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer player, int percent) {
        }
    };
    /**
     * Runs when the player is ready. It reports success, then shows the controller panel unless
     * the net tip is up so a cellular prompt stays visible. It sets preparedFlag, applies any
     * saved position and pauses if this page is not in front. Only then are the external listener
     * and pending detail events dispatched.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer player) {
            if (PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 24390,
                    new Class[]{IMediaPlayer.class}, void.class).isSupported) {
                return;
            }
            reportPlaySuccess();
            Logger.debug("onPrepared", new Object[]{"" + recordTime});
            if (!netLayoutShowing) {
                showPlaying();
            }
            preparedFlag = true;
            // The saved position is applied only if it is before the end: recordTime 30000 with
            // duration 120000 seeks to 30000, while recordTime 120000 does not seek. recordTime is
            // cleared in both cases.
            if (recordTime != 0) {
                if (videoView.getDuration() - recordTime > 0) {
                    seekTo(recordTime);
                }
                recordTime = 0;
            }
            if (!isFront() && isPlaying()) {
                pause();
            }
            if (mediaPreparedListener != null) {
                mediaPreparedListener.onPrepared(player);
            }
            DetailState.getInstance().dispatchPendingEvent();
        }
    };
    /**
     * Runs when the player reports completion. It tells a real end from a stop caused by network
     * loss. An end-ad video's completion is always treated as completion.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer player) {
            if (PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 24391,
                    new Class[]{IMediaPlayer.class}, void.class).isSupported) {
                return;
            }
            int currentPosition = videoView.getCurrentPosition();
            // A real end needs a non-zero duration and a network connection. Otherwise the
            // position is kept in recordTime and the error path runs, so retry can continue from
            // there.
            if (videoView.getDuration() != 0 && NetworkUtils2.isNetworkAvailable(getContext())) {
                if (!isEndAdvVideoPlaying()) {
                    // With a positive delay the delay panel shows first and HANDLER_COMPLETION
                    // follows after it; otherwise completion is posted at once.
                    long delay = getDanmakuDelayComplete();
                    if (delay > 0L) {
                        if (getOnPlayerStateAndProgressListener() != null) {
                            getOnPlayerStateAndProgressListener().onCompletionDelay(true);
                        }
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24392,
                                        new Class[0], void.class).isSupported) {
                                    return;
                                }
                                showDelayEnd();
                            }
                        });
                        playCompleted = true;
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24393,
                                        new Class[0], void.class).isSupported) {
                                    return;
                                }
                                if (getOnPlayerStateAndProgressListener() != null) {
                                    getOnPlayerStateAndProgressListener().onCompletionDelay(false);
                                }
                                uiHandler.sendEmptyMessage(HANDLER_COMPLETION);
                            }
                        }, delay);
                    } else {
                        uiHandler.sendEmptyMessage(HANDLER_COMPLETION);
                    }
                } else {
                    uiHandler.sendEmptyMessage(HANDLER_COMPLETION);
                }
            } else if (isEndAdvVideoPlaying()) {
                uiHandler.sendEmptyMessage(HANDLER_COMPLETION);
            } else {
                recordTime = currentPosition;
                uiHandler.sendEmptyMessage(HANDLER_ERROR);
            }
        }
    };
    /**
     * Restarts the player for an automatic retry; errorListener schedules it on mainHandler after
     * a one-second pause.
     */
    private final SafeTask retryTask = new SafeTask() {
        @Override
        public void execute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24394, new Class[0], void.class).isSupported) {
                return;
            }
            ShortVideoControllerV2.this.start();
        }
    };
    /**
     * Used only for retry scheduling; clearing it before each post leaves at most one retry
     * pending.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Handles player errors in three tiers and always returns false. An H.265 URL falls back to
     * its H.264 counterpart. With errorRetry on, playback is restarted after a delay up to three
     * times before the error layout shows. Otherwise the error layout shows at once.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer player, int what, int extra) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{player, new Integer(what), new Integer(extra)}, this,
                    changeQuickRedirect, false, 24396, new Class[]{IMediaPlayer.class, int.class, int.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            reportPlayFailed(what, extra);
            if (videoView != null && StreamUrlUtils.isH265Url(videoView.getCurrentPlayingUrl())) {
                // h265 播放失败时换用备用地址
                String url = StreamUrlUtils.getH264Url(videoView.getCurrentPlayingUrl());
                // decode is false because the current URL was already resolved, and fromUserClick
                // false skips the cellular prompt; verticalMode is kept as it was.
                playUrl(url, false, Boolean.valueOf(verticalMode), false);
                ShortVideoControllerV2.this.start();
                if (videoInfo != null) {
                    StatisticsReporter.trackEvent("短视频内页", "播放h265失败",
                            new StatisticsParams().setList(getList())
                                    .setShortVideoSta(from, videoInfo.title, videoInfo.url, videoInfo.type,
                                            videoInfo.label, null)
                                    .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                    .setVideoSource(source)
                                    .setPlayIn(type == TYPE_DETAIL ? "detail" : "list")
                                    .setNumber(String.valueOf(number)));
                }
            } else if (errorRetry) {
                // Count sequence: the first three errors each schedule a retry and raise the count
                // to 1, 2 and 3; the fourth, with the count at 3, shows the error with what and
                // extra in the message and resets the count to 0.
                if (errorRetryCount < ERROR_AUTO_RETRY_MAX_NUM) {
                    errorRetryCount++;
                    showLoading();
                    mainHandler.removeCallbacksAndMessages(null);
                    mainHandler.postDelayed(retryTask, 1000L);
                } else {
                    uiHandler.sendMessage(uiHandler.obtainMessage(HANDLER_ERROR, what, extra));
                    mainHandler.removeCallbacksAndMessages(null);
                    errorRetryCount = 0;
                }
            } else {
                uiHandler.sendMessage(uiHandler.obtainMessage(HANDLER_ERROR, what, extra));
            }
            return false;
        }
    };
    /**
     * Turns buffering notices into UI: start shows the loading panel and informs the listener; end
     * posts HANDLER_ONPREPARED, which restores the controller panel. Other codes are ignored and
     * true is returned for all of them.
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer player, int what, int extra) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{player, new Integer(what), new Integer(extra)}, this,
                    changeQuickRedirect, false, 24397, new Class[]{IMediaPlayer.class, int.class, int.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // 701: 开始缓冲, 702: 缓冲结束
            if (what != 701) {
                if (what == 702) {
                    if (getOnPlayerStateAndProgressListener() != null) {
                        getOnPlayerStateAndProgressListener().onBuffering(false);
                    }
                    uiHandler.sendEmptyMessage(HANDLER_ONPREPARED);
                }
            } else {
                if (getOnPlayerStateAndProgressListener() != null) {
                    getOnPlayerStateAndProgressListener().onBuffering(true);
                }
                showLoading();
            }
            return true;
        }
    };
    // 1: 刷新进度, 2: 隐藏控制栏
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so player callbacks from any thread reach the views through
        // these messages.
        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 24398,
                    new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            int what = message.what;
            // Progress tick. In the completed state with a network, it shows duration/duration so
            // the bar ends full instead of at the last sampled position.
            if (what == 1) {
                if (!seekBarTracking) {
                    int currentPosition = videoView.getCurrentPosition();
                    int duration = videoView.getDuration();
                    // A tick means playback is advancing, so the automatic-retry counter starts
                    // over.
                    errorRetryCount = 0;
                    if (duration != 0 && NetworkUtils2.isNetworkAvailable(getContext())
                            && videoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                        updateProgress(duration, duration);
                    } else {
                        updateProgress(currentPosition, duration);
                    }
                }
                // The toggle's listener is detached while it is synced to the real state, so the
                // sync does not call pause or play.
                playToggleButton.setOnCheckedChangeListener(null);
                playToggleButton.setChecked(!videoView.isPlaying());
                bottomPauseButton.setSelected(!videoView.isPlaying());
                playToggleButton.setOnCheckedChangeListener(playToggleListener);
                // arg1 0 makes the tick repeat every 350 ms; arg1 1 from sendDelayedProgressUpdate
                // is a single refresh. startProgressUpdate starts the loop, and
                // restartProgressUpdate swaps it for one final refresh when playback pauses or
                // ends.
                if (message.arg1 == 0) {
                    uiHandler.sendEmptyMessageDelayed(1, 350L);
                }
            } else if (what == 2) {
                // The delayed hide only acts while playing, so a paused video keeps its controls
                // visible.
                if (isPlaying()) {
                    hideController();
                }
            } else if (what == HANDLER_ONPREPARED) {
                // Buffering has ended: the controller panel returns unless the net tip is up, and
                // a page that is not in front is paused.
                if (!netLayoutShowing) {
                    showPlaying();
                }
                if (!isFront() && isPlaying()) {
                    pause();
                }
            } else if (what == HANDLER_COMPLETION) {
                playCompleted = true;
                // Main content that ends during an end-ad video closes the ad through
                // finishEndAdv; ad playback and the inner detail type go straight to
                // showCompletion.
                if (!advPlaying && type != TYPE_INNER_DETAIL) {
                    if (isEndAdvVideoPlaying()) {
                        finishEndAdv();
                    } else {
                        showCompletion();
                    }
                } else {
                    showCompletion();
                }
            } else if (what == HANDLER_ERROR) {
                // The listener sees STATE_ERROR before the error layout appears.
                if (getOnPlayerStateAndProgressListener() != null) {
                    getOnPlayerStateAndProgressListener()
                            .onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_ERROR);
                }
                showError("");
            } else if (what == HANDLER_LODAING) {
                showLoading();
            }
        }
    };
    private boolean showEndAdv = true;
    /**
     * The end-ad flags are set by their setters and cleared together by playUrl, finishEndAdv and
     * reset; while any is set, showController does nothing.
     */
    boolean endAdvVideoPlaying = false;
    boolean endAdvImagePlaying = false;
    boolean endAdvTtadPlaying = false;
    /**
     * Changed only through playUrl's Boolean argument. When true, isFullScreen reads the
     * fullScreen field instead of the orientation, the rate and share icons stay hidden and
     * canChangeOrientation is false.
     */
    private boolean verticalMode = false;
    private boolean fullScreen = false;
    /**
     * When false, onPrepared and the buffering-end message pause playback, so a page in the
     * background does not keep playing.
     */
    private boolean front = true;
    public boolean isRotating = false;
    /**
     * Scaling mode saved when leaving full screen and restored on entering it; 0 until the first
     * exit, and 0 is also the mode forced in portrait.
     */
    private int savedAspectRatio = 0;

    /**
     * All three constructors call init after super, so field initializers have run and the
     * listeners exist before any view is wired.
     */
    public ShortVideoControllerV2(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * In full screen the event source is always the full-screen label, whatever setFrom stored.
     */
    private String getFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24375, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return isFullScreen() ? "全屏播放" : from;
    }

    private String getList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24372, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null position yields an empty string instead of null in every statistics event.
        DescriptionSource position = this.playPosition;
        if (position == null) {
            return "";
        }
        return position.getDescription();
    }

    public static void setMargins(View v, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, null,
                changeQuickRedirect, true, 24343,
                new Class[]{View.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Margins are applied only when the layout params support them; other params leave the
        // view unchanged.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

    private void setMaskBackground(boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24364,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Chooses the large mask drawable in full screen and the small one otherwise; without a
        // mask view it does nothing.
        if (maskView != null) {
            if (isFullScreen) {
                maskView.setBackgroundResource(R.drawable.video_img_mask_l_nor);
            } else {
                maskView.setBackgroundResource(R.drawable.video_img_mask_s_nor);
            }
        }
    }

    private void setTopFullRate(boolean zFullScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(zFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24374,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // All four must hold: the orientation check, the caller's flag, not vertical mode and
        // permission from setCanShowTopFullRate. hideController passes false, so the icon always
        // hides with the controls.
        if (isFullScreen() && zFullScreen && !isVerticalMode() && canShowTopFullRate) {
            topFullRateButton.setVisibility(View.VISIBLE);
        } else {
            topFullRateButton.setVisibility(View.GONE);
        }
    }

    private void setTopFullShare(boolean zFullScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(zFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24373,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Same rule as the rate icon, governed by setCanShowTopFullShare.
        if (isFullScreen() && zFullScreen && canShowTopFullShare && !isVerticalMode()) {
            topFullShareButton.setVisibility(View.VISIBLE);
        } else {
            topFullShareButton.setVisibility(View.GONE);
        }
    }

    private void setVideoPath(String videoPath) {
        if (PatchProxy.proxy(new Object[]{videoPath}, this, changeQuickRedirect, false, 24295, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // preparedFlag is cleared first, so play(true) shows the delayed loading panel; the old
        // stream is stopped and the player reset before the new path is set.
        preparedFlag = false;
        stopPlayback();
        resetVideoView();
        if (videoView != null) {
            videoView.setVideoPath(videoPath);
        }
    }

    /**
     * 切换全屏时改变比例
     */
    private void setVideoRate(boolean isFullScreen) {
        // Entering full screen restores the saved scaling mode. Leaving saves the current mode,
        // forces mode 0 and closes the rate dialog, since its icon disappears in portrait.
        if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24378,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (videoView == null) {
            return;
        }
        if (isFullScreen) {
            videoView.setVideoScalingMode(savedAspectRatio, true);
        } else {
            savedAspectRatio = videoView.getCurrentAspectRatio();
            videoView.setVideoScalingMode(0, true);
            if (changeRateDialog != null && changeRateDialog.isShowing()) {
                changeRateDialog.dismiss();
            }
        }
    }

    public int getCurrentDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24320, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Position in ms. It is 0 while the replay layout shows or after completion, so callers
        // that save progress do not store the end position.
        return videoView != null && !isReplayShowing() && !playCompleted ? videoView.getCurrentPosition() : 0;
    }

    public long getCurrentEndAdvImageCountDown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24354, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (isEndAdvImagePlaying()) {
            return advImageCountDown;
        }
        return 0L;
    }

    public long getCurrentEndAdvVideoCountDown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24355, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Remaining seconds of an end-ad video, truncating duration and position separately: 15500
        // and 3900 ms give 15 - 3 = 12.
        if (videoView != null && isEndAdvVideoPlaying()) {
            int progress = videoView.getCurrentPosition();
            return videoView.getDuration() / 1000 - progress / 1000;
        }
        return 0L;
    }

    public int getCurrentMusicVolume() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24304, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AudioManager manager = audioManager;
        // -1 until initAudioManager has run, which setVideoView does.
        return manager != null ? manager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public BDCloudVideoView.PlayerState getCurrentStatue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24366, new Class[0],
                BDCloudVideoView.PlayerState.class);
        if (result.isSupported) {
            return (BDCloudVideoView.PlayerState) result.result;
        }
        // Needs videoView; calling this before setVideoView throws.
        return videoView.getCurrentPlayerState();
    }

    public String getNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24368, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.valueOf(number);
    }

    public DanmakuListener getOnDanmakuListener() {
        return danmakuListener;
    }

    public PlayerStateAndProgressListener getOnPlayerStateAndProgressListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24365, new Class[0],
                PlayerStateAndProgressListener.class);
        if (result.isSupported) {
            return (PlayerStateAndProgressListener) result.result;
        }
        // Returns null during ad or end-ad video playback, and every dispatch in this class goes
        // through this getter, so the outside listener sees only main content.
        if (!advPlaying && !isEndAdvVideoPlaying()) {
            return playerStateListener;
        }
        return null;
    }

    public TopMoreClickListener getOnTopMoreClickListener() {
        return topMoreListener;
    }

    public String getSource() {
        return source;
    }

    public VideoItemInfo getVideoInfo() {
        return videoInfo;
    }

    public BDCloudVideoView getVideoView() {
        return videoView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 24299,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Always consumes the event. Drags are recognised only in full screen; a touch that is not
        // a horizontal drag toggles the controller on release.
        int action = event.getAction();
        int videoWidth = videoView.getVideoWidth();
        int duration = videoView.getDuration();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            touchDownY = event.getY();
            gestureStarted = false;
            gestureDirection = -1;
            // 右半屏调音量，左半屏调亮度
            if (touchDownX > getWidth() / 2) {
                gestureSide = SIDE_RIGHT;
            } else {
                gestureSide = SIDE_LEFT;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            float deltaX = event.getX() - touchDownX;
            // Releasing a horizontal drag seeks to the offset it shows; calcSeekOffset returns 0
            // while the video width is 0.
            if (Math.abs(event.getX() - touchDownX) > touchSlop && gestureStarted && gestureDirection == DIRECTION_HORIZONTAL) {
                setDirectionData(calcSeekOffset(videoWidth, (int) deltaX, duration), true);
            } else if (baseControlLayout.getVisibility() == View.VISIBLE) {
                hideController();
            } else {
                showController();
                startHideTimer();
            }
            // Release hides the seek panel after a horizontal drag, or otherwise the
            // brightness/volume panel, restarting the hide timer.
            if (gestureDirection == DIRECTION_HORIZONTAL) {
                showDirectionLayout(false);
            } else {
                if (controlLayout != null) {
                    controlLayout.setVisibility(View.GONE);
                    startHideTimer();
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            float deltaX = event.getX() - touchDownX;
            float deltaY = event.getY() - touchDownY;
            // The drag is classified at most once per touch, and only in full screen. Horizontal
            // needs |dx| beyond the slop and above |dy|; vertical needs the reverse. The first
            // match holds until the next ACTION_DOWN.
            if (!gestureStarted && Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(deltaY) && fullScreen) {
                gestureStarted = true;
                gestureDirection = DIRECTION_HORIZONTAL;
            }
            if (!gestureStarted && Math.abs(deltaY) > touchSlop && Math.abs(deltaX) < Math.abs(deltaY) && fullScreen) {
                gestureStarted = true;
                gestureDirection = DIRECTION_VERTICAL;
                if (controlLayout != null) {
                    controlLayout.setVisibility(View.VISIBLE);
                    if (gestureSide == SIDE_LEFT) {
                        // Brightness base in 0..100: a window value of 0.4 gives 40.
                        startBrightness = getScreenBrightness(activity) * maxBrightness;
                        controlImage.setImageResource(R.drawable.ic_light);
                        controlProgressBar.setMax(maxBrightness);
                    } else if (gestureSide == SIDE_RIGHT) {
                        controlProgressBar.setMax(maxVolume);
                        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
            }
            if (gestureStarted) {
                if (gestureDirection == DIRECTION_HORIZONTAL) {
                    int offset = calcSeekOffset(videoWidth, (int) deltaX, duration);
                    if (!directionShowing) {
                        showDirectionLayout(true);
                    }
                    setDirectionData(offset, false);
                } else if (gestureDirection == DIRECTION_VERTICAL) {
                    // Upward drags give a positive distance, which raises brightness or volume.
                    float distance = touchDownY - event.getY();
                    if (gestureSide == SIDE_LEFT) {
                        setBrightnessControl(distance);
                    } else if (gestureSide == SIDE_RIGHT) {
                        setVolumeControl(distance);
                    }
                }
            }
        }
        return true;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAlwaysNotNeedRemind(boolean alwaysNotRemind) {
        this.alwaysNotRemind = alwaysNotRemind;
    }

    /**
     * 滑动调整屏幕亮度
     */
    public void setBrightnessControl(float fDeltaY) {
        // Delta scaling: with screenSize 1080, half is 540; dragging up 270 px adds 100 * 270 /
        // 540 = 50 to a start of 30, giving 80 and window brightness 0.8. The result is clamped to
        // 0..maxBrightness.
        if (PatchProxy.proxy(new Object[]{new Float(fDeltaY)}, this, changeQuickRedirect, false, 24302, new Class[]{float.class},
                void.class).isSupported) {
            return;
        }
        int max = maxBrightness;
        float newBrightness = max * (fDeltaY / (screenSize / 2));
        float start = startBrightness;
        int target = 0;
        if (start + newBrightness >= 0.0F) {
            target = (int) (start + newBrightness > max ? max : start + newBrightness);
        }
        controlProgressBar.setProgress(target);
        setWindowBrightness((float) target / maxBrightness);
    }

    public void setCanShowTopFullRate(boolean canShowTopFullRate) {
        this.canShowTopFullRate = canShowTopFullRate;
    }

    public void setCanShowTopFullShare(boolean canShowTopFullShare) {
        this.canShowTopFullShare = canShowTopFullShare;
    }

    public void setCloseAudioFocus(boolean close) {
        this.closeAudioFocus = close;
    }

    /**
     * 设置面板是否可用
     */
    public void setControllerContentVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24271,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // INVISIBLE rather than GONE keeps the content's space, so the layout does not shift when
        // the panel is disabled.
        if (contentView != null) {
            contentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setDanmuInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24371, new Class[0], void.class).isSupported) {
            return;
        }
        // Hides both danmaku boxes without changing their checked state or the stored setting.
        if (danmakuCheckBox != null) {
            danmakuCheckBox.setVisibility(View.GONE);
        }
        if (fullscreenDanmakuCheckBox != null) {
            fullscreenDanmakuCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * 滑动调整进度
     */
    public void setDirectionData(int offset, boolean seek) {
        // Target position is the current position plus the offset, clamped to 0..duration: at
        // 40000 ms an offset of -50000 gives 0. The panel shows it while dragging, and only seek
        // true moves the player.
        if (PatchProxy.proxy(new Object[]{new Integer(offset), new Byte(seek ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 24307, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        directionImage.setImageResource(offset > 0 ? R.drawable.ic_video_forward : R.drawable.ic_video_back);
        int duration = videoView.getDuration();
        int target = videoView.getCurrentPosition() + offset;
        int position = 0;
        if (target >= 0) {
            if (target >= duration) {
                position = duration;
            } else {
                position = target;
            }
        }
        if (directionTimeView != null) {
            setTimeText(directionTimeView, position / 1000);
        }
        if (directionTotalTimeView != null) {
            setTimeText(directionTotalTimeView, duration / 1000);
        }
        if (directionProgressBar != null) {
            directionProgressBar.setMax(duration);
            directionProgressBar.setProgress(position);
        }
        if (seek) {
            seekTo(position);
        }
    }

    public void setDirectionView(RelativeLayout directionView) {
        if (PatchProxy.proxy(new Object[]{directionView}, this, changeQuickRedirect, false, 24351,
                new Class[]{RelativeLayout.class}, void.class).isSupported) {
            return;
        }
        // The seek-gesture panel is supplied from outside; until then showDirectionLayout does
        // nothing.
        this.directionLayout = directionView;
        directionImage = (ImageView) directionView.findViewById(R.id.iv_direction);
        directionTimeView = (TextView) directionLayout.findViewById(R.id.tv_time);
        directionTotalTimeView = (TextView) directionLayout.findViewById(R.id.tv_all_time);
        directionProgressBar = (ProgressBar) directionLayout.findViewById(R.id.progress_video_dir);
    }

    public void setDuration(int second) {
        if (PatchProxy.proxy(new Object[]{new Integer(second)}, this, changeQuickRedirect, false, 24335,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Writes the raw second count, not the mm:ss form; the next progress tick overwrites it
        // with formatted text.
        totalTimeView.setText(String.valueOf(second));
        fullscreenTotalTimeView.setText(String.valueOf(second));
    }

    public void setEnableStatistics(boolean enable) {
        this.statisticsEnabled = enable;
    }

    public void setEndAdvImagePlaying(boolean playing) {
        this.endAdvImagePlaying = playing;
    }

    public void setEndAdvTTadPlaying(boolean playing) {
        this.endAdvTtadPlaying = playing;
    }

    public void setEndAdvVideoPlaying(boolean playing) {
        this.endAdvVideoPlaying = playing;
    }

    public void setForceShowBack(boolean force) {
        this.forceShowBack = force;
    }

    public void setFrom(String fromPage) {
        from = fromPage;
    }

    public void setFront(boolean isFront) {
        front = isFront;
    }

    public void setIStatisticsPlayStatues(IStatisticsPlayStatues callback) {
        statisticsCallback = callback;
    }

    public void setIvBackVisibility(int visible) {
        if (PatchProxy.proxy(new Object[]{new Integer(visible)}, this, changeQuickRedirect, false, 24291,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Back buttons on the controller, ad, error and ad-error panels follow the argument.
        if (backButton != null) {
            backButton.setVisibility(visible);
        }
        if (advBackButton != null) {
            advBackButton.setVisibility(visible);
        }
        if (errorBackButton != null) {
            errorBackButton.setVisibility(visible);
        }
        if (advErrorBackButton != null) {
            advErrorBackButton.setVisibility(visible);
        }
        // The base back button is only hidden here; hideController shows it in full screen over an
        // error.
        if (baseBackButton != null && visible == View.GONE) {
            baseBackButton.setVisibility(visible);
        }
    }

    public void setLiveStream(boolean liveStream) {
        isLiveStream = liveStream;
    }

    public void setLodingBackListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 24331,
                new Class[]{View.OnClickListener.class}, void.class).isSupported) {
            return;
        }
        // A null listener is ignored and the flag is left as it was; once enabled, showLoading
        // shows the loading back button in full screen.
        if (loadingBackButton != null && listener != null) {
            loadingBackEnabled = true;
            loadingBackButton.setOnClickListener(listener);
        }
    }

    public void setLodingBackScreenPortrait() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24332, new Class[0], void.class).isSupported) {
            return;
        }
        setLodingBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24389,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // On the loading panel, back only leaves full screen; in portrait it does nothing.
                if (isFullScreen()) {
                    toggleFullScreen("返回");
                }
            }
        });
    }

    public void setMediaOnPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {
        this.mediaPreparedListener = preparedListener;
    }

    public void setOnAdvPlayCompletedListener(AdvPlayCompletedListener listener) {
        advPlayCompletedListener = listener;
    }

    public void setOnCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    public void setOnCastClickListener(CastClickListener listener) {
        castClickListener = listener;
    }

    public void setOnClickBackListener(BackClickListener listener) {
        backClickListener = listener;
    }

    public void setOnClickShareListener(ShareClickListener listener) {
        shareClickListener = listener;
    }

    public void setOnDanmakuListener(DanmakuListener listener) {
        danmakuListener = listener;
    }

    public void setOnErrorRetry(boolean retry) {
        this.errorRetry = retry;
    }

    public void setOnMuteClickListener(MuteClickListener listener) {
        muteClickListener = listener;
    }

    public void setOnPlayerStateAndProgressListener(PlayerStateAndProgressListener listener) {
        playerStateListener = listener;
    }

    public void setOnScreenChangeListener(ScreenChangeListener listener) {
        screenChangeListener = listener;
    }

    public void setOnShowControllerListener(ControllerVisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public void setOnTopFullRateClickListener(ShortVideoController.TopFullRateListener listener) {
        topFullRateListener = listener;
    }

    public void setOnTopFullShareClickListener(TopFullShareClickListener listener) {
        topFullShareListener = listener;
    }

    public void setOnTopMoreClickListener(TopMoreClickListener listener) {
        topMoreListener = listener;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    public void setRotationing(boolean isRotationing) {
        isRotating = isRotationing;
    }

    public void setSendDanmakuText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 24272, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        sendDanmakuView.setText(text);
    }

    public void setShowTopCast(boolean showTopCast) {
        if (PatchProxy.proxy(new Object[]{new Byte(showTopCast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24279,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.showTopCast = showTopCast;
        topCastButton.setVisibility(showTopCast ? View.VISIBLE : View.GONE);
    }

    public void setShowTopMore(boolean showTopMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(showTopMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24278,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.showTopMore = showTopMore;
        topMoreButton.setVisibility(showTopMore ? View.VISIBLE : View.GONE);
        replayTopMoreButton.setVisibility(showTopMore ? View.VISIBLE : View.GONE);
    }

    public void setSlideControlView(RelativeLayout layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 24352,
                new Class[]{RelativeLayout.class}, void.class).isSupported) {
            return;
        }
        controlLayout = layout;
        controlImage = (ImageView) layout.findViewById(R.id.iv_control);
        controlProgressBar = (ProgressBar) controlLayout.findViewById(R.id.progress_video_control);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 24334, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // The title is parsed as HTML, so markup in it is rendered as styled text.
        titleView.setText(Html.fromHtml(title));
    }

    public void setType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 24290, new Class[]{int.class},
                void.class).isSupported) {
            return;
        }
        // Visibility changes apply only if init found the views; the danmaku box hides along with
        // the toggle for the inner detail type.
        this.type = type;
        if (titleView != null) {
            titleView.setVisibility(type == TYPE_DETAIL ? View.INVISIBLE : View.VISIBLE);
        }
        if (bottomPauseButton != null && playToggleButton != null) {
            bottomPauseButton.setVisibility(this.type == TYPE_INNER_DETAIL ? View.VISIBLE : View.GONE);
            playToggleButton.setVisibility(this.type == TYPE_INNER_DETAIL ? View.GONE : View.VISIBLE);
            danmakuCheckBox.setVisibility(this.type == TYPE_INNER_DETAIL ? View.GONE : View.VISIBLE);
        }
    }

    public void setVideoInfo(VideoItemInfo info) {
        videoInfo = info;
    }

    public void setVideoPlayPosition(DescriptionSource playPosition) {
        this.playPosition = playPosition;
    }

    public void setVideoView(Activity activity, BDCloudVideoView videoView) {
        if (PatchProxy.proxy(new Object[]{activity, videoView}, this, changeQuickRedirect, false, 24281,
                new Class[]{Activity.class, BDCloudVideoView.class}, void.class).isSupported) {
            return;
        }
        // Must run before playback. It stores the player, registers its callbacks, reads the audio
        // service and window, resets brightness and builds the rate dialog. The focus and state
        // listeners are installed only if closeAudioFocus is false at this moment.
        screenSize = ScreenUtils2.getScreenWidth(activity);
        this.activity = activity;
        this.videoView = videoView;
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24406,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Tapping the video toggles the controller; showing it starts the three-second
                // hide timer.
                if (baseControlLayout.getVisibility() == View.VISIBLE) {
                    hideController();
                } else {
                    showController();
                    startHideTimer();
                }
            }
        });
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        if (!closeAudioFocus) {
            videoView.setOnAudioFocusListener(new BDCloudVideoView.OnAudioFocusListener() {
                @Override
                public void onRequestFocus() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24407, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    // Focus is requested and abandoned only while sound is on, so muted playback
                    // does not interrupt other audio.
                    if (!closeAudioFocus && !isVoiceMuted() && audioFocusHelper != null) {
                        audioFocusHelper.requestFocus();
                    }
                }

                @Override
                public void onAbandonFocus() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24408, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    if (!closeAudioFocus && !isVoiceMuted() && audioFocusHelper != null) {
                        audioFocusHelper.abandonFocus();
                    }
                }
            });
            videoView.setOnPlayerStateListener(new BDCloudVideoView.OnPlayerStateListener() {
                @Override
                public void onPlayerStateChanged(BDCloudVideoView.PlayerState newState) {
                    if (PatchProxy.proxy(new Object[]{newState}, this, changeQuickRedirect, false, 24381,
                            new Class[]{BDCloudVideoView.PlayerState.class}, void.class).isSupported) {
                        return;
                    }
                    // The outside listener hears each state first; the cases below then update
                    // counters, statistics and UI.
                    dispatchPlayerState(newState);
                    switch (newState) {
                        case STATE_PREPARING: {
                            // A new prepare resets the played-seconds total and marks the start
                            // time used for the buffering report.
                            totalPlayedSeconds = 0.0F;
                            prepareStartTime = System.currentTimeMillis();
                            break;
                        }
                        case STATE_PREPARED: {
                            totalPlayedSeconds = 0.0F;
                            recordPlayEvent(prepareStartTime, 0);
                            // The three voice boxes are synced to the refreshed mute state with
                            // listeners detached so they do not fire three times. The listener is
                            // then called once by hand to apply the volume.
                            voiceCheckBox.setOnCheckedChangeListener(null);
                            advVoiceCheckBox.setOnCheckedChangeListener(null);
                            bottomVoiceCheckBox.setOnCheckedChangeListener(null);
                            refreshVoiceMuted();
                            voiceCheckBox.setChecked(voiceMuted);
                            advVoiceCheckBox.setChecked(voiceMuted);
                            bottomVoiceCheckBox.setChecked(voiceMuted);
                            voiceCheckedListener.onCheckedChanged(voiceCheckBox, voiceMuted);
                            voiceCheckBox.setOnCheckedChangeListener(voiceCheckedListener);
                            advVoiceCheckBox.setOnCheckedChangeListener(voiceCheckedListener);
                            bottomVoiceCheckBox.setOnCheckedChangeListener(voiceCheckedListener);
                            // playingStarted is cleared so the first STATE_PLAYING after a prepare
                            // is not reported as a resume.
                            keepScreenOn();
                            playingStarted = false;
                            break;
                        }
                        case STATE_PLAYING: {
                            playStartTime = System.currentTimeMillis();
                            playSegmentStart = System.currentTimeMillis();
                            // Each new segment starts the repeating progress tick and marks the
                            // segment start for the played-time total.
                            startProgressUpdate();
                            // The resume event fires only when playingStarted is already true,
                            // that is from the second STATE_PLAYING after a prepare.
                            if (!advPlaying && type != TYPE_INNER_DETAIL && !isEndAdvVideoPlaying() && playingStarted
                                    && videoInfo != null && statisticsEnabled) {
                                StatisticsReporter.trackEvent("短视频内页", "视频恢复播放",
                                        new StatisticsParams().setList(getList())
                                                .setShortVideoSta(getFrom(), videoInfo.title, videoInfo.url,
                                                        videoInfo.type, videoInfo.label, null)
                                                .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                                .setVideoId(videoInfo.video_id)
                                                .setVideoSource(source)
                                                .setPlayIn(type != TYPE_DETAIL ? "list" : "detail")
                                                .setNumber(String.valueOf(number)));
                            }
                            playingStarted = true;
                            break;
                        }
                        case STATE_PAUSED: {
                            long pauseTime = System.currentTimeMillis();
                            // A paused segment adds its seconds to the total, and the progress
                            // loop is replaced by one final refresh.
                            float playSegmentSeconds = StatisticsReporter.secondsBetween(playSegmentStart, pauseTime);
                            totalPlayedSeconds = totalPlayedSeconds + playSegmentSeconds;
                            restartProgressUpdate();
                            if (!advPlaying && type != TYPE_INNER_DETAIL && !isEndAdvVideoPlaying() && videoInfo != null
                                    && statisticsEnabled) {
                                StatisticsReporter.trackEvent("短视频内页", "视频暂停",
                                        new StatisticsParams().setList(getList())
                                                .setShortVideoSta(getFrom(), videoInfo.title, videoInfo.url,
                                                        videoInfo.type, videoInfo.label, null)
                                                .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                                .setVideoId(videoInfo.video_id)
                                                .setVideoSource(source)
                                                .setPlayIn(type != TYPE_DETAIL ? "list" : "detail")
                                                .setNumber(String.valueOf(number))
                                                .setDuration(String.valueOf(playSegmentSeconds)));
                            }
                            break;
                        }
                        case STATE_PLAYBACK_COMPLETED: {
                            // The completion report uses playStartTime, the latest segment start,
                            // and totalPlayedSeconds includes the last segment.
                            recordPlayEvent(playStartTime, 2);
                            clearKeepScreenOn();
                            restartProgressUpdate();
                            long completedTime = System.currentTimeMillis();
                            float playDuration = StatisticsReporter.secondsBetween(playSegmentStart, completedTime);
                            totalPlayedSeconds = totalPlayedSeconds + playDuration;
                            if (!advPlaying && type != TYPE_INNER_DETAIL && !isEndAdvVideoPlaying() && videoInfo != null
                                    && statisticsEnabled) {
                                StatisticsReporter.trackEvent("短视频内页", "播放结束",
                                        new StatisticsParams().setList(getList())
                                                .setShortVideoSta(getFrom(), videoInfo.title, videoInfo.url,
                                                        videoInfo.type, videoInfo.label, null)
                                                .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                                .setVideoId(videoInfo.video_id)
                                                .setVideoSource(source)
                                                .setPlayIn(type != TYPE_DETAIL ? "list" : "detail")
                                                .setDuration(String.valueOf(totalPlayedSeconds))
                                                .setNumber(String.valueOf(number))
                                                .setStatus("正常")
                                                .setReport_info(videoInfo.report_info));
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
        // The controller starts hidden; hideController does nothing if the player is still
        // preparing.
        hideController();
        this.videoView.setLogEnabled(false);
        initAudioManager();
        window = this.activity.getWindow();
        // -1 is the window value for following the system brightness, so any earlier gesture
        // override is dropped.
        setWindowBrightness(-1.0F);
        // The rate dialog reports selections to onRateSelected and forwards show and dismiss to
        // topFullRateListener.
        changeRateDialog = new FullVideoChangeRateDialog(this.activity);
        changeRateDialog.setOnRateSelectedListener(this);
        changeRateDialog.setShowAndDismissListener(new DialogOnShowAndDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 24382,
                        new Class[]{DialogInterface.class}, void.class).isSupported) {
                    return;
                }
                if (topFullRateListener != null) {
                    topFullRateListener.onRateDialogDismiss();
                }
            }

            @Override
            public void onShow(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 24383,
                        new Class[]{DialogInterface.class}, void.class).isSupported) {
                    return;
                }
                if (topFullRateListener != null) {
                    topFullRateListener.onRateDialogShow();
                }
            }
        });
    }

    public void setVoiceMute(boolean voiceMuted, boolean voiceMuteExternal) {
        // Only stores the flags; the boxes and volume follow at the next STATE_PREPARED or
        // toggleFullScreen.
        this.voiceMuted = voiceMuted;
        this.voiceMuteExternal = voiceMuteExternal;
    }

    public void setVoiceMuteExternal(boolean voiceMute) {
        if (PatchProxy.proxy(new Object[]{new Byte(voiceMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24275,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Checking the main box runs voiceCheckedListener when the state changes, which applies
        // the volume and clears voiceMuteExternal; the mute listener is told either way.
        if (voiceCheckBox != null) {
            voiceCheckBox.setChecked(voiceMute);
        }
        if (muteClickListener != null) {
            muteClickListener.onMuteChanged(voiceMute);
        }
    }

    /**
     * 设置滑动调整音量
     */
    public void setVolumeControl(float fDeltaY) {
        // With maxVolume 15 and screenSize 1080, dragging up 180 px adds 15 * 180 / 540 = 5 to a
        // start of 6, giving 11. The result is clamped to 0..maxVolume, and flag 0 shows no system
        // volume UI.
        if (PatchProxy.proxy(new Object[]{new Float(fDeltaY)}, this, changeQuickRedirect, false, 24300,
                new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        int max = maxVolume;
        float newCurrentVolume = max * (fDeltaY / (screenSize / 2));
        int start = currentVolume;
        int target;
        if (start + newCurrentVolume >= 0.0F) {
            target = (int) (start + newCurrentVolume > max ? max : start + newCurrentVolume);
        } else {
            target = 0;
        }
        controlProgressBar.setProgress(target);
        controlImage.setImageResource(target == 0 ? R.drawable.ic_voice_off : R.drawable.ic_voice_on);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, target, 0);
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24330, new Class[0], void.class).isSupported) {
            return;
        }
        // The loading back button shows only in full screen and only after setLodingBackListener
        // was given a listener.
        if (fullScreen && loadingBackEnabled) {
            loadingBackButton.setVisibility(View.VISIBLE);
        } else {
            loadingBackButton.setVisibility(View.GONE);
        }
        setLayoutVisible(loadingLayout);
        showController();
    }

    /**
     * 直播流直接重新拉流并返回 false，否则返回 true
     */
    private boolean checkNotLive() {
        // Live streams are reloaded from the start of the current or fallback URL and played with
        // loading, and false tells callers not to resume. For other streams nothing is done and
        // true is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24277, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isLiveStream) {
            recordTime = 0;
            String currentPlayingUrl = videoView.getCurrentPlayingUrl();
            if (!TextUtils.isEmpty(currentPlayingUrl)) {
                setVideoPath(currentPlayingUrl);
            } else if (!TextUtils.isEmpty(fallbackUrl)) {
                setVideoPath(fallbackUrl);
            }
            play(true);
            return false;
        }
        return true;
    }

    private void pauseIfPrepared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24313, new Class[0], void.class).isSupported) {
            return;
        }
        Logger.debug("ShortVideoDetail",
                new Object[]{"调用了前==================onPauseLazy:" + this.videoView.getCurrentPlayerState().name()});
        // A pause arrives only after prepare has finished; before that the request is dropped and
        // playback will start when ready.
        if (preparedFlag && !isPreparing()) {
            if (videoView != null) {
                videoView.pause();
            }
        }
        Logger.debug("ShortVideoDetail",
                new Object[]{"调用了后==================onPauseLazy:" + this.videoView.getCurrentPlayerState().name()});
    }

    private void updateSideViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24341, new Class[0], void.class).isSupported) {
            return;
        }
        // Pads the content away from a display cutout in full screen. At rotation 90 the left side
        // view shows and the content gets a left margin, at 270 the right, and at 0 or 180 the
        // top. Without a cutout or outside full screen no side view shows and margins are zero.
        if (activity == null) {
            return;
        }
        int cutoutHeight = ScreenUtils2.getDisplayCutoutHeight(activity);
        if (fullScreen && cutoutHeight > 0) {
            int rotation = ScreenUtils2.getDisplayRotation(activity);
            if (rotation != 0 && rotation != 180) {
                if (rotation == 270) {
                    setSideVisibility(false, false, true, false);
                    setMargins(contentView, 0, 0, cutoutHeight, 0);
                } else if (rotation == 90) {
                    setSideVisibility(true, false, false, false);
                    setMargins(contentView, cutoutHeight, 0, 0, 0);
                }
            } else {
                setSideVisibility(false, true, false, false);
                setMargins(contentView, 0, cutoutHeight, 0, 0);
            }
        } else {
            setSideVisibility(false, false, false, false);
            setMargins(contentView, 0, 0, 0, 0);
        }
        // The side views are then cleared again depending on the visibility of the base and ad
        // control layouts.
        if (baseControlLayout.getVisibility() == View.GONE
                || baseControlLayout.getVisibility() == View.INVISIBLE && advControlLayout.getVisibility() == View.GONE
                || advControlLayout.getVisibility() == View.INVISIBLE) {
            setSideVisibility(false, false, false, false);
        }
    }

    private void restartProgressUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24287, new Class[0], void.class).isSupported) {
            return;
        }
        // Replaces the repeating tick with a single refresh 350 ms later, leaving the bar at the
        // pause or end position.
        uiHandler.removeMessages(1);
        sendDelayedProgressUpdate();
    }

    private void sendDelayedProgressUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24286, new Class[0], void.class).isSupported) {
            return;
        }
        Message msg = new Message();
        msg.what = 1;
        // arg1 1 marks a one-shot refresh: handleMessage does not post another tick.
        msg.arg1 = 1;
        uiHandler.sendMessageDelayed(msg, 350L);
    }

    private void startProgressUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24285, new Class[0], void.class).isSupported) {
            return;
        }
        // Removing queued ticks first keeps exactly one loop running; the immediate message has
        // arg1 0, so it repeats.
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessage(1);
    }

    private void showCellularTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24337, new Class[0], void.class).isSupported) {
            return;
        }
        // The toast shows only for main content on mobile data when no confirmation is required;
        // the size line is added when videoInfo has one.
        if (!isEndAdvVideoPlaying() && !advPlaying && !needCellularConfirm() && NetworkUtils2.isNetworkAvailable(getContext())
                && !NetworkUtils2.isWifi(activity)) {
            String fileSize = null;
            if (videoInfo != null) {
                fileSize = videoInfo.videoSize;
            }
            ToastUtils.show(getContext(),
                    new StringBuilder().append(getResources().getString(R.string.user_cell_data_play_video))
                            .append(!TextUtils.isEmpty(fileSize)
                                    ? getResources().getString(R.string.user_cell_data_play_video_size, fileSize) : "")
                            .toString());
        }
    }

    private void reportPlaySuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24376, new Class[0], void.class).isSupported) {
            return;
        }
        // Without a statistics callback the success report is skipped entirely.
        if (statisticsCallback == null) {
            return;
        }
        StatisticsParams params = statisticsCallback.getPlaySuccessParams();
        if (videoView != null && !TextUtils.isEmpty(videoView.getVideoUrl())) {
            params.setChannel_url(videoView.getVideoUrl());
        } else {
            params.setChannel_url(fallbackUrl);
        }
        StatisticsReporter.trackPlayEvent("视频播放成功", params);
    }

    public boolean isPreparing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24318, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return videoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PREPARING;
    }

    public boolean isReplayShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24323, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False before init finds the layout.
        return replayLayout != null && replayLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isActivePlayback() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24369, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Prepared and neither idle nor completed.
        return preparedFlag && videoView != null
                && videoView.getCurrentPlayerState() != BDCloudVideoView.PlayerState.STATE_IDLE
                && videoView.getCurrentPlayerState() != BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED;
    }

    public boolean isVoiceMuted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24274, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Muted if the field says so or the main voice box is checked.
        if (voiceMuted) {
            return true;
        }
        return voiceCheckBox != null ? voiceCheckBox.isChecked() : false;
    }

    public void checkNetworkAndStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24338, new Class[0], void.class).isSupported) {
            return;
        }
        // No network: the position is saved, playback pauses and the error layout shows. Mobile
        // data needing confirmation: the position is saved and the net tip shows. Otherwise a
        // cellular toast may appear and playback starts.
        if (NetworkUtils2.isNetworkAvailable(getContext())) {
            if (needCellularConfirm() && !NetworkUtils2.isWifi(getContext())) {
                recordTime = videoView.getCurrentPosition();
                pausePlayback(false);
                showNetTip();
            } else {
                showCellularTip();
                showPlaying();
                start();
            }
        } else {
            recordTime = videoView.getCurrentPosition();
            pausePlayback(false);
            showError(ERROR_INTERNET);
        }
    }

    public void resumePlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24336, new Class[0], void.class).isSupported) {
            return;
        }
        // Does nothing while an end-ad image or end-ad TTad shows.
        if (!isEndAdvImagePlaying() && !isEndAdvTtadPlaying()) {
            if (NetworkUtils2.isNetworkAvailable(getContext())) {
                if (needCellularConfirm() && !NetworkUtils2.isWifi(getContext())) {
                    // If cellular play is disabled, the position is saved and the net tip shown;
                    // otherwise consent is recorded and a toast explains it.
                    if (PlayDialogs.isFlowPlayDisabled()) {
                        recordTime = videoView.getCurrentPosition();
                        pause();
                        showNetTip();
                    } else {
                        PlayDialogs.setCellPlayConfirm();
                        ToastUtils.show(getContext(), getResources().getString(R.string.user_cell_data_play_video_no_wifi_tip));
                    }
                } else {
                    showPlaying();
                    if (checkNotLive()) {
                        // A pending URL outranks the current source unless an end-ad video plays;
                        // with no current URL the fallback is loaded. Either is cleared once used.
                        if (!isEndAdvVideoPlaying() && hasPendingUrl()) {
                            recordTime = 0;
                            if (videoView != null && !TextUtils.isEmpty(pendingUrl)) {
                                setVideoPath(pendingUrl);
                                pendingUrl = null;
                            }
                        } else if (TextUtils.isEmpty(videoView.getCurrentPlayingUrl()) && !TextUtils.isEmpty(fallbackUrl)) {
                            setVideoPath(fallbackUrl);
                            fallbackUrl = null;
                        }
                        play(false);
                    }
                }
            } else {
                recordTime = videoView.getCurrentPosition();
                pause();
                showError(ERROR_INTERNET);
            }
        }
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24311, new Class[0], void.class).isSupported) {
            return;
        }
        // onBeforePause runs even without a player; the controller is then shown and stays up,
        // since the delayed hide only acts while playing.
        onBeforePause();
        if (videoView != null) {
            pauseIfPrepared();
            showController();
        }
    }

    public void pauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24312, new Class[0], void.class).isSupported) {
            return;
        }
        // Pauses without the hook or showing the controller.
        pauseIfPrepared();
    }

    public void resumeEndAdv() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24310, new Class[0], void.class).isSupported) {
            return;
        }
        if (isEndAdvVideoPlaying()) {
            play(false);
        }
        startHideTimer();
    }

    public void finishEndAdv() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24350, new Class[0], void.class).isSupported) {
            return;
        }
        // Acts only while some end-ad flag is set. It unmutes, hides the ad layout, pauses, clears
        // all three flags and shows the completion panel.
        if (isEndAdvPlaying()) {
            showEndAdv = false;
            setVoiceMute(false, false);
            advControlLayout.setVisibility(View.GONE);
            if (isPlaying()) {
                pause();
            }
            setEndAdvImagePlaying(false);
            setEndAdvVideoPlaying(false);
            setEndAdvTTadPlaying(false);
            showCompletion();
            clearKeepScreenOn();
        }
    }

    public void resetVideoView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24315, new Class[0], void.class).isSupported) {
            return;
        }
        if (videoView != null) {
            videoView.reset();
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24316, new Class[0], void.class).isSupported) {
            return;
        }
        // Stops and releases the player, then detaches every callback so late events cannot reach
        // this view. Both handlers are cleared, which stops the progress loop and any pending
        // retry.
        preparedFlag = false;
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
        }
        setOnDanmakuListener(null);
        setOnPlayerStateAndProgressListener(null);
        setOnShowControllerListener(null);
        mainHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        LocalStorageProvider.settingsStorage().unregister(sharedPrefListener);
    }

    public void reportPlayEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24370, new Class[0], void.class).isSupported) {
            return;
        }
        // If still playing, the open segment is added before the total is reported.
        if (!advPlaying && type != TYPE_INNER_DETAIL && !isEndAdvVideoPlaying() && videoInfo != null && statisticsEnabled) {
            if (isPlaying()) {
                long playSegmentEnd = System.currentTimeMillis();
                float playSegmentSeconds = StatisticsReporter.secondsBetween(playSegmentStart, playSegmentEnd);
                totalPlayedSeconds += playSegmentSeconds;
            }
            StatisticsReporter.trackEvent("短视频内页", "播放结束",
                    new StatisticsParams().setShortVideoSta(getFrom(), videoInfo.title, videoInfo.url, videoInfo.type,
                                    videoInfo.label, null)
                            .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo)).setList(getList())
                            .setVideoId(videoInfo.video_id).setVideoSource(source)
                            .setPlayIn(type == TYPE_DETAIL ? "detail" : "list")
                            .setDuration(String.valueOf(totalPlayedSeconds)).setNumber(String.valueOf(number))
                            .setStatus("正常").setReport_info(videoInfo.report_info));
        }
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24265, new Class[0], void.class).isSupported) {
            return;
        }
        // Returns the controller to a fresh state for reuse with another video. Counters and saved
        // position are cleared, pending messages dropped, end-ad content removed, bars zeroed and
        // the controller panel shown hidden.
        number = 1;
        playStartTime = 0L;
        prepareStartTime = 0L;
        playCompleted = false;
        recordTime = 0;
        advPlaying = false;
        voiceSyncDisabled = false;
        mainHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        if (endAdvLayout != null) {
            endAdvLayout.removeAllViews();
        }
        showEndAdv = false;
        setVoiceMute(false, false);
        refreshVoiceMuted();
        advControlLayout.setVisibility(View.GONE);
        if (isPlaying()) {
            pause();
        }
        setEndAdvImagePlaying(false);
        setEndAdvVideoPlaying(false);
        setEndAdvTTadPlaying(false);
        timeSeekBar.setMax(0);
        timeSeekBar.setProgress(0);
        fullscreenSeekBar.setMax(0);
        fullscreenSeekBar.setProgress(0);
        setLayoutVisible(controllerView);
        hideController();
        clearKeepScreenOn();
    }

    public void refreshVoiceMuted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24273, new Class[0], void.class).isSupported) {
            return;
        }
        // Muted when an external request is set, the stored voice setting is off, or the system
        // music volume is 0; a volume of -1 before initAudioManager does not count as silent.
        boolean voiceOpened = LocalStorageProvider.settingsStorage()
                .get("setting_default_short_video_open_voice", true).booleanValue();
        int musicVolume = getCurrentMusicVolume();
        voiceMuted = voiceMuteExternal || !voiceOpened || musicVolume == 0;
    }

    /**
     * 显示控制栏
     */
    public void showController() {
        // Does nothing while any end-ad content shows. Otherwise it cancels pending hides,
        // restores full alpha and refreshes the top icons, mask and side views.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24340, new Class[0], void.class).isSupported) {
            return;
        }
        if (!isEndAdvVideoPlaying() && !isEndAdvImagePlaying() && !isEndAdvTtadPlaying()) {
            if (baseBackButton != null) {
                baseBackButton.setVisibility(View.GONE);
            }
            uiHandler.removeMessages(2);
            if (baseControlLayout.getAlpha() != 1.0F) {
                baseControlLayout.setAlpha(1.0F);
            }
            baseControlLayout.setVisibility(View.VISIBLE);
            setTopFullShare(true);
            setTopFullRate(true);
            if (controllerVisibilityListener != null) {
                controllerVisibilityListener.onVisibilityChanged(true);
            }
            showMask(true);
            updateSideViews();
        }
    }

    /**
     * 显示下一秒播放布局
     */
    public void showDelayEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24324, new Class[0], void.class).isSupported) {
            return;
        }
        // Replaces the current panel with the delay panel and hides the controls.
        setLayoutVisible(delayEndLayout);
        hideController();
    }

    public void showFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24326, new Class[0], void.class).isSupported) {
            return;
        }
        // Like showCompletion, but without asking advPlayCompletedListener.
        if (type == TYPE_INNER_DETAIL) {
            setLayoutVisible(innerFinishLayout);
        } else {
            setLayoutVisible(replayLayout);
        }
        showController();
        showDirectionLayout(false);
        if (fullScreen) {
            toggleFullScreen("结束");
        }
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24297, new Class[0], void.class).isSupported) {
            return;
        }
        // The broadcast is sent even without a player, and only while sound is on.
        if (videoView != null) {
            videoView.start();
        }
        sendPlayStatusBroadcast(ACTION_START);
    }

    public void stopPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24314, new Class[0], void.class).isSupported) {
            return;
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    public void updateFontSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24270, new Class[0], void.class).isSupported) {
            return;
        }
        // 获取内容字体
        float scaleValue = fontScale = FontSizeUtils.getScale(LocalStorageProvider.settingsStorage()
                .get("detail_int_news_fontsize", 18).intValue());
        titleView.setScaleTextSize(scaleValue);
    }

    public void clearKeepScreenOn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24283, new Class[0], void.class).isSupported) {
            return;
        }
        // Exceptions are swallowed, so a detached window does not break playback; the stop
        // broadcast follows only when the flag could be cleared.
        try {
            if (activity != null && activity.getWindow() != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                sendPlayStatusBroadcast(ACTION_STOP);
            }
        } catch (Exception exception) {
        }
    }

    public void keepScreenOn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24282, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            if (activity != null && activity.getWindow() != null) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                sendPlayStatusBroadcast(ACTION_START);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * 是否需要流量播放提示
     */
    public boolean needCellularConfirm() {
        // True unless setAlwaysNotNeedRemind(true) was called, and only when PlayDialogs still
        // wants cellular confirmation.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24292, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !alwaysNotRemind && PlayDialogs.shouldConfirmCellPlay();
    }

    public void hideDanmaku() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24268, new Class[0], void.class).isSupported) {
            return;
        }
        //隐藏弹幕和按钮并关闭弹幕
        danmakuCheckBox.setVisibility(View.GONE);
        // needChange true mirrors both boxes and notifies the danmaku listener with needChange
        // set.
        setDanmakuState(false, true);
    }

    /**
     * 隐藏控制栏
     */
    public void hideController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24339, new Class[0], void.class).isSupported) {
            return;
        }
        // Ignored while preparing, so the controls stay up until the video is ready.
        if (isPreparing()) {
            return;
        }
        uiHandler.removeMessages(2);
        baseControlLayout.setVisibility(View.INVISIBLE);
        // Over an error in full screen the base back button stays visible so the user can still
        // leave.
        if (errorLayout.getVisibility() == View.VISIBLE && fullScreen) {
            if (baseBackButton != null) {
                baseBackButton.setVisibility(View.VISIBLE);
            }
        }
        setTopFullShare(false);
        setTopFullRate(false);
        if (controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChanged(false);
        }
        maskView.setVisibility(View.GONE);
        showMask(false);
        updateSideViews();
    }

    public void hideProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24367, new Class[0], void.class).isSupported) {
            return;
        }
        // Hides the portrait seek bar and its time labels; the full-screen bar is unaffected.
        timeSeekBar.setVisibility(View.INVISIBLE);
        playTimeView.setVisibility(View.GONE);
        totalTimeView.setVisibility(View.GONE);
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24266, new Class[0], void.class).isSupported) {
            return;
        }
        // Everything runs in one try, so an exception leaves later fields null and is only
        // printed.
        try {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_short_video_controller_side_v2, this, true);
            marginSize = ScreenUtils2.dpToPx(getContext(), 10);
            int navigationBarHeight = ScreenUtils2.getNavigationBarHeight(getContext());
            topSideView = findViewById(R.id.side_top);
            leftSideView = findViewById(R.id.side_left);
            rightSideView = findViewById(R.id.side_right);
            bottomSideView = findViewById(R.id.side_bottom);
            contentView = findViewById(R.id.content);
            // The four side views are sized to the navigation bar height; updateSideViews chooses
            // which one shows.
            setViewSize(topSideView, ViewGroup.LayoutParams.MATCH_PARENT, navigationBarHeight);
            setViewSize(leftSideView, navigationBarHeight, ViewGroup.LayoutParams.MATCH_PARENT);
            setViewSize(rightSideView, navigationBarHeight, ViewGroup.LayoutParams.MATCH_PARENT);
            setViewSize(bottomSideView, ViewGroup.LayoutParams.MATCH_PARENT, navigationBarHeight);
            baseControlLayout = (RelativeLayout) findViewById(R.id.base_rl);
            baseBackButton = findViewById(R.id.iv_base_back);
            advControlLayout = (RelativeLayout) findViewById(R.id.rl_adv);
            timeSeekBar = (SeekBar) findViewById(R.id.seekbar_time);
            fullscreenSeekBar = (SeekBar) findViewById(R.id.seekbar_time_fullscreen);
            playTimeView = (TextView) findViewById(R.id.tv_play_time);
            fullscreenPlayTimeView = (TextView) findViewById(R.id.tv_play_time_fullscreen);
            totalTimeView = (TextView) findViewById(R.id.tv_total_time);
            fullscreenTotalTimeView = (TextView) findViewById(R.id.tv_total_time_fullscreen);
            titleView = (ScaleTextView) findViewById(R.id.tv_title);
            topLayout = (LinearLayout) findViewById(R.id.ll_top);
            loadingLayout = (RelativeLayout) findViewById(R.id.ll_loading);
            loadingBackButton = (ImageView) findViewById(R.id.iv_loading_back);
            advLoadingLayout = (LinearLayout) findViewById(R.id.ll_adv_loading);
            errorLayout = findViewById(R.id.ll_error);
            advErrorLayout = findViewById(R.id.ll_adv_error);
            replayLayout = (RelativeLayout) findViewById(R.id.rl_replay);
            delayEndLayout = (LinearLayout) findViewById(R.id.ll_delay_end);
            netLayout = (LinearLayout) findViewById(R.id.ll_net);
            netHintView = (TextView) findViewById(R.id.tv_net_hint);
            advNetLayout = (LinearLayout) findViewById(R.id.ll_adv_net);
            controllerView = (RelativeLayout) findViewById(R.id.rl_controller_view);
            advControllerView = (RelativeLayout) findViewById(R.id.rl_adv_controller_view);
            backButton = (ImageView) findViewById(R.id.iv_back);
            mediaLogo = (ImageView) findViewById(R.id.iv_media_logo);
            advBackButton = (ImageView) findViewById(R.id.iv_adv_back);
            errorBackButton = (ImageView) findViewById(R.id.iv_error_back);
            advErrorBackButton = (ImageView) findViewById(R.id.iv_adv_error_back);
            maskView = (ImageView) findViewById(R.id.iv_mask);
            fullScreenButton = (ImageView) findViewById(R.id.iv_full_screen);
            fullScreenFullscreenButton = (ImageView) findViewById(R.id.iv_full_screen_fullscreen);
            advFullScreenButton = (ImageView) findViewById(R.id.iv_adv_full_screen);
            voiceCheckBox = (CheckBox) findViewById(R.id.cb_voice);
            voiceCheckBox.setVisibility(View.GONE);
            advVoiceCheckBox = (CheckBox) findViewById(R.id.cb_adv_voice);
            advVoiceCheckBox.setVisibility(View.GONE);
            bottomVoiceCheckBox = (CheckBox) findViewById(R.id.cb_bottom_voice);
            bottomVoiceCheckBox.setVisibility(View.GONE);
            danmakuCheckBox = (CheckBox) findViewById(R.id.cb_danmaku);
            fullscreenDanmakuCheckBox = (CheckBox) findViewById(R.id.cb_danmaku_fullscreen);
            endAdvLayout = (FrameLayout) findViewById(R.id.layout_end_adv);
            playToggleButton = (ToggleButton) findViewById(R.id.play_toggleButton);
            innerFinishLayout = (RelativeLayout) findViewById(R.id.ll_inner_finish);
            playToggleButton.setOnCheckedChangeListener(playToggleListener);
            bottomPauseButton = (ImageView) findViewById(R.id.bottom_iv_pause);
            bottomPauseButton.setOnClickListener(clickListenerValue);
            footLayout = (ViewGroup) findViewById(R.id.shortcontroller_foot_layout);
            // Widens the seek bar's touch target by 40 px above and below. With the bar at top 100
            // and bottom 130, touches from y 60 to 170 are sent to the bar at y 115, with x
            // shifted by its left edge.
            footLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, e}, this, changeQuickRedirect,
                            false, 24380, new Class[]{View.class, MotionEvent.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    Rect seekBarRect = new Rect();
                    timeSeekBar.getHitRect(seekBarRect);
                    if (e.getY() >= seekBarRect.top - 40 && e.getY() <= seekBarRect.bottom + 40) {
                        float y = seekBarRect.top + seekBarRect.height() / 2;
                        float x = e.getX() - seekBarRect.left;
                        // Touches beyond the bar's left or right end fall through unhandled.
                        if (x >= 0.0F && x <= seekBarRect.width()) {
                            //在SeekBar的控制范围内，将事件分发到SeekBar
                            MotionEvent motionEvent = MotionEvent.obtain(e.getDownTime(), e.getEventTime(),
                                    e.getAction(), x, y, e.getMetaState());
                            return timeSeekBar.onTouchEvent(motionEvent);
                        }
                    }
                    return false;
                }
            });
            fullscreenFootLayout = (ViewGroup) findViewById(R.id.shortcontroller_foot_layout_fullscreen);
            sendDanmakuView = (TextView) findViewById(R.id.tv_send_danmaku);
            topMoreButton = (ImageView) findViewById(R.id.top_more_tv);
            topCastButton = (ImageView) findViewById(R.id.top_cast);
            topFullShareButton = (ImageView) findViewById(R.id.iv_top_full_share);
            topFullRateButton = (ImageView) findViewById(R.id.iv_top_full_rate);
            replayTopMoreButton = (ImageView) findViewById(R.id.replay_top_more_tv);
            // A configured hint replaces the send-danmaku placeholder; an empty one keeps the
            // layout's text.
            String hint = ConfigManager.getInstance().getComment().svideo_input_tip.recommend;
            if (!TextUtils.isEmpty(hint)) {
                sendDanmakuView.setHint(hint);
            }
            rootView.setFocusable(true);
            rootView.setLongClickable(true);
            timeSeekBar.setOnSeekBarChangeListener(seekBarListener);
            fullscreenSeekBar.setOnSeekBarChangeListener(seekBarListener);
            setLayoutVisible(controllerView);
            findViewById(R.id.iv_play).setOnClickListener(clickListenerValue);
            findViewById(R.id.iv_full_screen).setOnClickListener(clickListenerValue);
            findViewById(R.id.iv_full_screen_fullscreen).setOnClickListener(clickListenerValue);
            findViewById(R.id.iv_adv_full_screen).setOnClickListener(clickListenerValue);
            findViewById(R.id.btn_cancel).setOnClickListener(clickListenerValue);
            findViewById(R.id.btn_adv_cancel).setOnClickListener(clickListenerValue);
            findViewById(R.id.btn_retry).setOnClickListener(clickListenerValue);
            findViewById(R.id.btn_adv_retry).setOnClickListener(clickListenerValue);
            findViewById(R.id.tv_error_retry).setOnClickListener(clickListenerValue);
            findViewById(R.id.tv_adv_error_retry).setOnClickListener(clickListenerValue);
            findViewById(R.id.tv_replay).setOnClickListener(clickListenerValue);
            findViewById(R.id.tv_share_circle).setOnClickListener(clickListenerValue);
            findViewById(R.id.tv_share_wechat).setOnClickListener(clickListenerValue);
            findViewById(R.id.iv_back).setOnClickListener(clickListenerValue);
            findViewById(R.id.iv_adv_back).setOnClickListener(clickListenerValue);
            findViewById(R.id.iv_error_back).setOnClickListener(clickListenerValue);
            findViewById(R.id.iv_adv_error_back).setOnClickListener(clickListenerValue);
            findViewById(R.id.iv_base_back).setOnClickListener(clickListenerValue);
            findViewById(R.id.llyt_send_danmaku_fullscreen).setOnClickListener(clickListenerValue);
            findViewById(R.id.top_more_tv).setOnClickListener(clickListenerValue);
            findViewById(R.id.replay_top_more_tv).setOnClickListener(clickListenerValue);
            topCastButton.setOnClickListener(clickListenerValue);
            topFullShareButton.setOnClickListener(clickListenerValue);
            topFullRateButton.setOnClickListener(clickListenerValue);
            fullScreenIconRes = ThemeResolver.getResourceId(getContext(), R.attr.ic_video_full_screen);
            exitFullScreenIconRes = ThemeResolver.getResourceId(getContext(), R.attr.ic_exit_full_screen);
            fullScreenButton.setImageResource(fullScreenIconRes);
            fullScreenFullscreenButton.setImageResource(fullScreenIconRes);
            advFullScreenButton.setImageResource(fullScreenIconRes);
            // Taps on the controller area toggle it like taps on the video.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24395,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (baseControlLayout.getVisibility() == View.VISIBLE) {
                        hideController();
                    } else {
                        showController();
                        startHideTimer();
                    }
                }
            });
            touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
            voiceCheckBox.setOnCheckedChangeListener(voiceCheckedListener);
            advVoiceCheckBox.setOnCheckedChangeListener(voiceCheckedListener);
            bottomVoiceCheckBox.setOnCheckedChangeListener(voiceCheckedListener);
            voiceCheckBox.setOnClickListener(clickListenerValue);
            bottomVoiceCheckBox.setOnClickListener(clickListenerValue);
            // The danmaku boxes share the voice listener, which tells them apart by view id.
            danmakuCheckBox.setOnCheckedChangeListener(voiceCheckedListener);
            fullscreenDanmakuCheckBox.setOnCheckedChangeListener(voiceCheckedListener);
            updateFontSize();
            LocalStorageProvider.settingsStorage().register(sharedPrefListener);
            if (!closeAudioFocus) {
                audioFocusHelper = new AudioFocusHelper(getContext());
                audioFocusHelper.setListener(audioFocusListener);
            }
            // In landscape the screen height is taken, so screenWidth is always the portrait
            // width.
            if (ScreenUtils2.isLandscape(getContext())) {
                screenWidth = ScreenUtils2.getScreenHeight();
            } else {
                screenWidth = ScreenUtils2.getScreenWidth();
            }
            // 16:9 height in integer math: a width of 1080 gives 1080 / 16 = 67, times 9 = 603.
            screenHeight = screenWidth / 16 * 9;
            refreshVoiceMuted();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAudioManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24303, new Class[0], void.class).isSupported) {
            return;
        }
        // Reads the music stream's max and current volume once; the current value is refreshed
        // when a vertical drag starts.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public boolean isAdvPlaying() {
        return advPlaying;
    }

    public boolean isEndAdvImagePlaying() {
        return endAdvImagePlaying;
    }

    public boolean isEndAdvPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24348, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True if any of the video, image or TTad end-ad flags is set.
        return isEndAdvVideoPlaying() || isEndAdvImagePlaying() || isEndAdvTtadPlaying();
    }

    public boolean hasPendingUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24349, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(pendingUrl);
    }

    public boolean isEndAdvTtadPlaying() {
        return endAdvTtadPlaying;
    }

    public boolean isVoiceSyncDisabled() {
        return voiceSyncDisabled;
    }

    public boolean isEndAdvVideoPlaying() {
        return endAdvVideoPlaying;
    }

    public boolean isForceShowBack() {
        return forceShowBack;
    }

    public boolean isFront() {
        return front;
    }

    public boolean isFullScreen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24357, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without an activity the answer is false. In vertical mode the field decides. Otherwise
        // landscape orientation decides, and from Android N the field also counts while in
        // multi-window mode.
        if (activity == null) {
            return false;
        }
        if (isVerticalMode()) {
            return fullScreen;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ScreenUtils2.isLandscape(activity.getApplicationContext())
                    || fullScreen && activity.isInMultiWindowMode();
        }
        return ScreenUtils2.isLandscape(activity.getApplicationContext());
    }

    public boolean isPaused() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24308, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return videoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PAUSED;
    }

    public boolean isPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24317, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return videoView != null ? videoView.isPlaying() : false;
    }

    public boolean isVerticalMode() {
        return verticalMode;
    }

    private void setDanmakuChecked(boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24269,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Listeners are detached while both boxes change, so the shared listener is not
        // re-entered. The send entry shows only when danmaku is on and no teen-mode password is
        // set.
        danmakuCheckBox.setOnCheckedChangeListener(null);
        fullscreenDanmakuCheckBox.setOnCheckedChangeListener(null);
        danmakuCheckBox.setChecked(isChecked);
        fullscreenDanmakuCheckBox.setChecked(isChecked);
        danmakuCheckBox.setOnCheckedChangeListener(voiceCheckedListener);
        fullscreenDanmakuCheckBox.setOnCheckedChangeListener(voiceCheckedListener);
        findViewById(R.id.llyt_send_danmaku_fullscreen).setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        if (TeenModeHelper.getInstance().hasPassword()) {
            findViewById(R.id.llyt_send_danmaku_fullscreen).setVisibility(View.INVISIBLE);
        }
    }

    public void play(boolean showLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(showLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24298,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The controller panel replaces any other panel before playback.
        showPlaying();
        if (showLoading) {
            // Unprepared video shows loading only if still unprepared after loadingDelay; prepared
            // video, as after a seek or retry, shows it at once.
            if (!preparedFlag) {
                if (videoView != null) {
                    videoView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24384, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            if (!preparedFlag) {
                                if (loadingBackButton != null && loadingLayout != null) {
                                    showLoading();
                                }
                            }
                        }
                    }, loadingDelay);
                }
            } else {
                showLoading();
            }
        }
        if (videoView != null) {
            start();
        }
    }

    @Override
    public void showNetTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24333, new Class[0], void.class).isSupported) {
            return;
        }
        // The size appears only for main content with known size; the size line comes before the
        // general tip.
        String fileSize = null;
        if (!advPlaying && !isEndAdvVideoPlaying() && type != TYPE_INNER_DETAIL) {
            if (videoInfo != null) {
                fileSize = videoInfo.videoSize;
            }
        }
        String sizeString = new StringBuilder()
                .append(!TextUtils.isEmpty(fileSize)
                        ? getResources().getString(R.string.user_cell_data_play_video_size_tip, fileSize) : "")
                .append(getResources().getString(R.string.user_cell_data_play_video_tip)).toString();
        netHintView.setText(sizeString);
        setLayoutVisible(netLayout);
        showController();
    }

    public boolean canChangeOrientation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24358, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Vertical mode never rotates; otherwise rotation is allowed except when a TTad end-ad
        // shows in portrait.
        return !isVerticalMode() && (fullScreen || !isEndAdvTtadPlaying());
    }

    @Override
    public void showReplay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24328, new Class[0], void.class).isSupported) {
            return;
        }
        // Shows the replay panel with the controller.
        setLayoutVisible(replayLayout);
        showController();
    }

    public void showMask(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24345,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Does nothing before an activity is set.
        if (activity == null) {
            return;
        }
        if (show) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    public String getPageType(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 24289,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return EntityFieldResolver.getPageType(url);
    }

    public void showDirectionLayout(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24306,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Shows the seek panel only from GONE in full screen and hides the controls; otherwise a
        // visible panel is hidden and the controls return. A hide request for a hidden panel does
        // nothing, so callers may call it freely.
        if (directionLayout == null) {
            return;
        }
        if (show && directionLayout.getVisibility() == View.GONE && isFullScreen()) {
            directionLayout.setVisibility(View.VISIBLE);
            directionShowing = true;
            hideController();
        } else if (directionLayout.getVisibility() == View.VISIBLE) {
            directionLayout.setVisibility(View.GONE);
            showController();
            directionShowing = false;
            startHideTimer();
        }
    }

    private void updateProgress(int currentPosition, int duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentPosition), new Integer(duration)}, this, changeQuickRedirect,
                false, 24347, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // The listener gets the raw ms position. Labels get whole seconds and bars get ms, so a
        // position of 65400 shows 01:05.
        if (getOnPlayerStateAndProgressListener() != null) {
            getOnPlayerStateAndProgressListener().onProgress(currentPosition);
        }
        int currentSeconds = currentPosition / 1000;
        setTimeText(playTimeView, currentSeconds);
        setTimeText(fullscreenPlayTimeView, currentSeconds);
        int durationSeconds = duration / 1000;
        setTimeText(totalTimeView, durationSeconds);
        setTimeText(fullscreenTotalTimeView, durationSeconds);
        timeSeekBar.setMax(duration);
        timeSeekBar.setProgress(currentPosition);
        fullscreenSeekBar.setMax(duration);
        fullscreenSeekBar.setProgress(currentPosition);
        if (progressBar != null) {
            progressBar.setMax(duration);
            progressBar.setProgress(currentPosition);
        }
        // Percentage events and the end-ad countdown hook run on every tick.
        reportProgressStats(duration, currentPosition);
        onProgressUpdate((long) currentSeconds, (long) durationSeconds);
    }

    public void setDanmakuState(boolean isChecked, boolean needChange) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0), new Byte(needChange ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 24267, new Class[]{boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // needChange true mirrors both boxes and notifies the listener directly. false only checks
        // danmakuCheckBox, whose change listener then mirrors, notifies with needChange false and
        // stores the setting.
        if (needChange) {
            setDanmakuChecked(isChecked);
            if (getOnDanmakuListener() != null) {
                danmakuListener.onDanmakuSwitch(isChecked, needChange);
            }
        } else {
            danmakuCheckBox.setChecked(isChecked);
        }
    }

    @Override
    public void showControllerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24327, new Class[0], void.class).isSupported) {
            return;
        }
        // Restores the controller panel and shows the controls.
        setLayoutVisible(controllerView);
        showController();
    }

    /**
     * 竖屏
     */
    public void exitFullScreen(String reason) {
        // Does nothing unless the field says full screen; an empty reason skips the event, so
        // programmatic exits go unreported.
        if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 24361, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (!fullScreen) {
            return;
        }
        if (videoInfo != null && statisticsEnabled && !TextUtils.isEmpty(reason)) {
            StatisticsReporter.trackEvent("短视频内页", "退出全屏播放",
                    new StatisticsParams(videoInfo.title, videoInfo.url, getPageType(videoInfo.url), null, from, null,
                            videoInfo.label)
                            .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo)).setList(getList())
                            .setVideoId(videoInfo.video_id).setVideoSource(source)
                            .setPlayIn(type == TYPE_DETAIL ? "detail" : "list").setOperate(reason)
                            .setNumber(String.valueOf(number)));
        }
        // Foot layouts switch only when the danmaku box is visible.
        if (danmakuCheckBox.getVisibility() != View.GONE) {
            footLayout.setVisibility(View.VISIBLE);
            fullscreenFootLayout.setVisibility(View.GONE);
        }
        if (showTopMore) {
            if (topMoreButton != null) {
                topMoreButton.setVisibility(View.VISIBLE);
            }
            if (replayTopMoreButton != null) {
                replayTopMoreButton.setVisibility(View.VISIBLE);
            }
        }
        if (showTopCast) {
            if (topCastButton != null) {
                topCastButton.setVisibility(View.VISIBLE);
            }
        }
        // Portrait back buttons show only when forced.
        setIvBackVisibility(forceShowBack ? View.VISIBLE : View.GONE);
        loadingBackButton.setVisibility(View.GONE);
        fullScreenButton.setImageResource(fullScreenIconRes);
        fullScreenFullscreenButton.setImageResource(fullScreenIconRes);
        advFullScreenButton.setImageResource(fullScreenIconRes);
        if (titleView != null) {
            titleView.setVisibility(type == TYPE_DETAIL ? View.INVISIBLE : View.VISIBLE);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleView.setSingleLine(false);
        }
        applyFullScreenState(false);
        // Brightness returns to the system value, dropping any gesture override.
        setWindowBrightness(-1.0F);
        if (controlLayout != null && controlLayout.getVisibility() == View.VISIBLE) {
            controlLayout.setVisibility(View.GONE);
        }
        startHideTimer();
    }

    private void sendPlayStatusBroadcast(String status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 24284, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Nothing is broadcast without an activity or while muted, so muted playback does not
        // announce itself.
        if (activity != null && !isVoiceMuted()) {
            activity.sendBroadcast(new Intent(ACTION_PLAY_STATUS_CHANGED).putExtra("status", status));
        }
    }

    /**
     * 切换全屏
     */
    public void toggleFullScreen(String reason) {
        // The direction comes from isFullScreen, which follows orientation, not the field.
        // Orientation 1 is portrait and 0 landscape. Rotation is requested only when
        // canChangeOrientation allows it.
        if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 24359, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (isFullScreen()) {
            //竖屏
            if (canChangeOrientation()) {
                activity.setRequestedOrientation(1);
            }
            exitFullScreen(reason);
        } else {
            //横屏
            if (canChangeOrientation()) {
                activity.setRequestedOrientation(0);
            }
            enterFullScreen(reason);
        }
        // The voice boxes are re-set to voiceMuted; the shared listener runs only for boxes whose
        // state changes.
        voiceCheckBox.setChecked(voiceMuted);
        advVoiceCheckBox.setChecked(voiceMuted);
        bottomVoiceCheckBox.setChecked(voiceMuted);
    }

    public void reportProgressStats(int duration, int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(duration), new Integer(position)}, this, changeQuickRedirect, false, 24276,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Zero duration or position skips reporting. Progress is an integer percentage: 30000 of
        // 120000 ms gives 25 and fires the 25 percent event once. A jump from below 25 straight to
        // 80 fires only the 75 percent event.
        if (duration != 0 && position != 0) {
            VideoItemInfo info = videoInfo;
            if (info != null) {
                int progress = position * 100 / duration;
                if (progress < 25) {
                    progress25Reported = false;
                    progress50Reported = false;
                    progress75Reported = false;
                } else if (progress >= 25 && progress < 50) {
                    if (!progress25Reported) {
                        progress25Reported = true;
                        if (!advPlaying && statisticsEnabled) {
                            StatisticsReporter.trackEvent("短视频内页", "视频播放25%",
                                    new StatisticsParams(info.title, info.url, getPageType(info.url), null, getFrom(), null,
                                            videoInfo.label).setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                            .setList(getList()).setVideoId(videoInfo.video_id).setVideoSource(source)
                                            .setPlayIn(type != TYPE_DETAIL ? "list" : "detail")
                                            .setNumber(String.valueOf(number)));
                        }
                    }
                } else if (progress >= 50 && progress < 75) {
                    if (!progress50Reported) {
                        progress50Reported = true;
                        if (!advPlaying && statisticsEnabled) {
                            StatisticsReporter.trackEvent("短视频内页", "视频播放50%",
                                    new StatisticsParams(videoInfo.title, videoInfo.url, getPageType(videoInfo.url), null,
                                            getFrom(), null, videoInfo.label)
                                            .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                            .setList(getList()).setVideoId(videoInfo.video_id).setVideoSource(source)
                                            .setPlayIn(type != TYPE_DETAIL ? "list" : "detail")
                                            .setNumber(String.valueOf(number)));
                        }
                    }
                } else if (progress >= 75 && !progress75Reported) {
                    progress75Reported = true;
                    if (!advPlaying && statisticsEnabled) {
                        StatisticsReporter.trackEvent("短视频内页", "视频播放75%",
                                new StatisticsParams(videoInfo.title, videoInfo.url, getPageType(videoInfo.url), null,
                                        getFrom(), null, videoInfo.label)
                                        .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                        .setList(getList()).setVideoId(videoInfo.video_id).setVideoSource(source)
                                        .setPlayIn(type != TYPE_DETAIL ? "list" : "detail")
                                        .setNumber(String.valueOf(number)));
                    }
                }
            }
        }
    }

    /**
     * 延时隐藏控制栏
     */
    public void startHideTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24346, new Class[0], void.class).isSupported) {
            return;
        }
        // Posts a hide three seconds later; hides already queued are not removed here.
        uiHandler.sendEmptyMessageDelayed(2, 3000L);
    }

    public void seekTo(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 24319,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (videoView != null) {
            // A target at or past the end is pulled back two seconds: with duration 60000, 60000
            // becomes 58000. A one-shot refresh then updates the bar.
            if (progress >= videoView.getDuration()) {
                progress = videoView.getDuration() - 2000;
            }
            videoView.seekTo(progress);
            if (getOnPlayerStateAndProgressListener() != null) {
                getOnPlayerStateAndProgressListener().onSeekTo(progress);
            }
            sendDelayedProgressUpdate();
        }
    }

    /**
     * 横屏
     */
    public void enterFullScreen(String reason) {
        // Does nothing if the field already says full screen; an empty reason skips the event.
        if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 24360, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (fullScreen) {
            return;
        }
        if (videoInfo != null && statisticsEnabled && !TextUtils.isEmpty(reason)) {
            StatisticsReporter.trackEvent("短视频内页", "进入全屏播放",
                    new StatisticsParams(videoInfo.title, videoInfo.url, getPageType(videoInfo.url), null, from, null,
                            videoInfo.label)
                            .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo)).setList(getList())
                            .setVideoId(videoInfo.video_id).setVideoSource(source)
                            .setPlayIn(type == TYPE_DETAIL ? "detail" : "list").setOperate(reason)
                            .setNumber(String.valueOf(number)));
        }
        // The full-screen foot layout replaces the portrait one only when the danmaku box is
        // visible.
        if (danmakuCheckBox.getVisibility() != View.GONE) {
            footLayout.setVisibility(View.GONE);
            fullscreenFootLayout.setVisibility(View.VISIBLE);
        }
        if (topMoreButton != null) {
            topMoreButton.setVisibility(View.GONE);
        }
        if (replayTopMoreButton != null) {
            replayTopMoreButton.setVisibility(View.GONE);
        }
        if (showTopCast) {
            if (topCastButton != null) {
                topCastButton.setVisibility(View.VISIBLE);
            }
        }
        // All back buttons show in full screen, and the icons switch to the exit image.
        setIvBackVisibility(View.VISIBLE);
        fullScreenButton.setImageResource(exitFullScreenIconRes);
        fullScreenFullscreenButton.setImageResource(exitFullScreenIconRes);
        advFullScreenButton.setImageResource(exitFullScreenIconRes);
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        applyFullScreenState(true);
        setWindowBrightness(-1.0F);
    }

    @Override
    public void showCompletion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24325, new Class[0], void.class).isSupported) {
            return;
        }
        // The inner detail type ends on its own panel. Otherwise an ad completion listener that
        // returns true takes over the display; false or no listener shows replay. Full screen is
        // then left with the end reason.
        if (type == TYPE_INNER_DETAIL) {
            setLayoutVisible(innerFinishLayout);
        } else {
            AdvPlayCompletedListener listener = advPlayCompletedListener;
            if (listener != null) {
                if (!listener.onCompleted()) {
                    setLayoutVisible(replayLayout);
                }
            } else {
                setLayoutVisible(replayLayout);
            }
        }
        showController();
        showDirectionLayout(false);
        if (fullScreen) {
            toggleFullScreen("结束");
        }
    }

    private void reportPlayFailed(int what, int extra) {
        if (PatchProxy.proxy(new Object[]{new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 24377,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Without a statistics callback the failure report is skipped; the content field carries
        // what and extra.
        if (statisticsCallback == null) {
            return;
        }
        StatisticsParams params = statisticsCallback.getPlayFailedParams();
        if (videoView != null && !TextUtils.isEmpty(videoView.getVideoUrl())) {
            params.setChannel_url(videoView.getVideoUrl());
        } else {
            params.setChannel_url(fallbackUrl);
        }
        params.setContent("what = " + what + " extra = " + extra);
        StatisticsReporter.trackPlayEvent("视频播放失败", params);
    }

    private void dispatchPlayerState(final BDCloudVideoView.PlayerState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 24280,
                new Class[]{BDCloudVideoView.PlayerState.class}, void.class).isSupported) {
            return;
        }
        // A completion state waits for the danmaku delay when it is positive; other states are
        // passed on at once.
        final PlayerStateAndProgressListener listener = getOnPlayerStateAndProgressListener();
        if (listener != null) {
            if (state == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                long delay = getDanmakuDelayComplete();
                if (delay > 0L) {
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24405, new Class[0],
                                    void.class).isSupported) {
                                return;
                            }
                            listener.onPlayerStateChanged(state);
                        }
                    }, delay);
                    return;
                }
            }
            listener.onPlayerStateChanged(state);
        }
    }

    private void applyFullScreenState(boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24363,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Order matters: the scale mode, padding and top icons change before the fullScreen field
        // is set. The side-view update is posted so it runs after the field and layout change. A
        // TTad end-ad always ends on a screen change.
        setVideoRate(isFullScreen);
        if (!isFullScreen) {
            showDirectionLayout(false);
        }
        if (controllerView != null) {
            if (isFullScreen && !isVerticalMode()) {
                controllerView.setPadding(marginSize * 3, marginSize, marginSize * 3, marginSize);
            } else {
                controllerView.setPadding(0, 0, 0, 0);
            }
        }
        setTopFullShare(isFullScreen);
        setTopFullRate(isFullScreen);
        if (screenChangeListener != null) {
            screenChangeListener.onScreenChanged(isFullScreen);
        }
        fullScreen = isFullScreen;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24399, new Class[0], void.class).isSupported) {
                    return;
                }
                updateSideViews();
            }
        });
        if (isEndAdvTtadPlaying()) {
            finishEndAdv();
        }
        SpeechPanelManager.setPanelVisible(activity, isFullScreen);
        setMaskBackground(isFullScreen);
    }

    /**
     * 统计播放事件，0: 缓冲成功，1: 播放结束，2: 播放完全
     */
    public void recordPlayEvent(long startTime, int playEvent) {
        // Elapsed seconds from startTime to now go out as the play time. Code 0 is sent on prepare
        // with the prepare start time. Code 2 on completion is skipped for ads. Nothing is sent
        // without video info.
        if (PatchProxy.proxy(new Object[]{new Long(startTime), new Integer(playEvent)}, this, changeQuickRedirect, false, 24288,
                new Class[]{long.class, int.class}, void.class).isSupported) {
            return;
        }
        if (videoInfo == null) {
            return;
        }
        String playTime = String.valueOf(StatisticsReporter.secondsBetween(startTime, System.currentTimeMillis()));
        if (statisticsEnabled) {
            if (playEvent == 1) {
                StatisticsReporter.trackEvent("短视频内页", "播放结束",
                        new StatisticsParams(videoInfo.title, videoInfo.url, getPageType(videoInfo.url), null, getFrom(),
                                playTime, videoInfo.label)
                                .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo)).setList(getList())
                                .setVideoId(videoInfo.video_id).setVideoSource(source)
                                .setPlayIn(type != TYPE_DETAIL ? "list" : "detail").setNumber(String.valueOf(number))
                                .setReport_info(videoInfo.report_info));
            } else if (playEvent == 0) {
                StatisticsReporter.trackEvent("短视频内页", "视频缓冲成功",
                        new StatisticsParams(videoInfo.title, videoInfo.url, getPageType(videoInfo.url), null, getFrom(),
                                playTime, videoInfo.label)
                                .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo)).setList(getList())
                                .setVideoId(videoInfo.video_id).setVideoSource(source)
                                .setPlayIn(type != TYPE_DETAIL ? "list" : "detail").setNumber(String.valueOf(number)));
            } else if (playEvent == 2 && !advPlaying) {
                StatisticsReporter.trackEvent("短视频内页", "视频播放完全",
                        new StatisticsParams(videoInfo.title, videoInfo.url, getPageType(videoInfo.url), null, getFrom(),
                                null, videoInfo.label)
                                .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo)).setList(getList())
                                .setVideoId(videoInfo.video_id).setVideoSource(source)
                                .setPlayIn(type != TYPE_DETAIL ? "list" : "detail").setNumber(String.valueOf(number))
                                .setReport_info(videoInfo.report_info));
            }
        }
    }

    public ShortVideoControllerV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Three-argument form: the URL is always resolved before playing.
     */
    public boolean playUrl(String url, boolean fromUserClick, Boolean verticalMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Byte(fromUserClick ? (byte) 1 : (byte) 0), verticalMode},
                this, changeQuickRedirect, false, 24293, new Class[]{String.class, boolean.class, Boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return playUrl(url, fromUserClick, verticalMode, true);
    }

    public boolean playUrl(String contentUrl, boolean fromUserClick, Boolean verticalMode, boolean decode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{contentUrl, new Byte(fromUserClick ? (byte) 1 : (byte) 0),
                        verticalMode, new Byte(decode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24294,
                new Class[]{String.class, boolean.class, Boolean.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // decode resolves the URL through StreamUrlUtils; callers with a URL that is already
        // resolved pass false.
        if (decode) {
            contentUrl = StreamUrlUtils.resolveUrl(contentUrl);
        }
        // Returns whether a new path was set; with no player nothing happens and false is
        // returned. Clearing fallbackUrl and the end-ad flags first means a new URL always starts
        // as main content.
        if (videoView != null) {
            setEndAdvVideoPlaying(false);
            setEndAdvImagePlaying(false);
            setEndAdvTTadPlaying(false);
            fallbackUrl = null;
            // A null Boolean keeps the current vertical mode.
            if (verticalMode != null) {
                this.verticalMode = verticalMode;
            }
            // Only a user click on mobile data needing confirmation is checked. If cellular play
            // is disabled, the net tip shows, the URL is held as fallbackUrl and false is
            // returned. Otherwise consent is recorded, a toast is shown and the URL loads.
            if (needCellularConfirm() && NetworkUtils2.isNetworkAvailable(getContext()) && !NetworkUtils2.isWifi(activity)
                    && fromUserClick) {
                if (PlayDialogs.isFlowPlayDisabled()) {
                    showNetTip();
                    fallbackUrl = contentUrl;
                    return false;
                }
                PlayDialogs.setCellPlayConfirm();
                ToastUtils.show(getContext(), getResources().getString(R.string.user_cell_data_play_video_no_wifi_tip));
                setVideoPath(contentUrl);
                return true;
            }
            setVideoPath(contentUrl);
            return true;
        }
        return false;
    }

    public boolean playUrl(String url, boolean fromUserClick) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Byte(fromUserClick ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 24296, new Class[]{String.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Two-argument form keeps vertical mode and resolves the URL.
        return playUrl(url, fromUserClick, null);
    }

    public void setVoiceByIndex(int voiceIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(voiceIndex)}, this, changeQuickRedirect, false, 24301,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Ignored during ads or while sync is disabled. Index 0 mutes, and a positive index
        // unmutes and stores voice as on. Setting the boxes runs the shared listener for boxes
        // whose state changes.
        if (!advPlaying && !voiceSyncDisabled) {
            voiceMuted = voiceIndex == 0;
            voiceCheckBox.setChecked(voiceMuted);
            advVoiceCheckBox.setChecked(voiceMuted);
            bottomVoiceCheckBox.setChecked(voiceMuted);
            if (voiceIndex > 0) {
                LocalStorageProvider.settingsStorage().put("setting_default_short_video_open_voice", true).commit();
            }
        }
    }

    public void setWindowBrightness(float fBrightness) {
        if (PatchProxy.proxy(new Object[]{new Float(fBrightness)}, this, changeQuickRedirect, false, 24305,
                new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        // Does nothing until setVideoView has taken the window; -1 restores the system brightness.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = fBrightness;
        window.setAttributes(layoutParams);
    }

    /**
     * 滑动整个视频宽度对应两倍时长
     */
    public int calcSeekOffset(int videoWidth, int deltaX, int duration) {
        // A drag across the full video width seeks twice the duration. Width 1920, drag 480 and
        // duration 100000 give 480 * 2 * 100000 / 1920 = 50000 ms. A width of 0 gives 0.
        if (videoWidth == 0) {
            return 0;
        }
        return deltaX * 2 * duration / videoWidth;
    }

    public void pausePlayback(boolean full) {
        if (PatchProxy.proxy(new Object[]{new Byte(full ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24309,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // full true calls pause, which runs onBeforePause again; full false pauses if prepared and
        // shows the controller.
        onBeforePause();
        if (full) {
            pause();
        } else if (videoView != null) {
            pauseIfPrepared();
            showController();
        }
    }

    private void setLayoutVisible(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24321, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Exactly one of the main panels ends visible, and the ad panels mirror their
        // counterparts. Passing any other view hides them all. netLayoutShowing records whether
        // the net tip is the one showing.
        errorLayout.setVisibility(view == errorLayout ? View.VISIBLE : View.GONE);
        loadingLayout.setVisibility(view == loadingLayout ? View.VISIBLE : View.GONE);
        replayLayout.setVisibility(view == replayLayout ? View.VISIBLE : View.GONE);
        delayEndLayout.setVisibility(view == delayEndLayout ? View.VISIBLE : View.GONE);
        controllerView.setVisibility(view == controllerView ? View.VISIBLE : View.GONE);
        netLayout.setVisibility(view == netLayout ? View.VISIBLE : View.GONE);
        innerFinishLayout.setVisibility(view == innerFinishLayout ? View.VISIBLE : View.GONE);
        advLoadingLayout.setVisibility(view == loadingLayout ? View.VISIBLE : View.GONE);
        advControllerView.setVisibility(view == controllerView ? View.VISIBLE : View.GONE);
        advErrorLayout.setVisibility(view == errorLayout ? View.VISIBLE : View.GONE);
        advNetLayout.setVisibility(view == netLayout ? View.VISIBLE : View.GONE);
        if (netLayout == view) {
            netLayoutShowing = true;
        } else {
            netLayoutShowing = false;
        }
    }

    @Override
    public void showPlaying() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24322, new Class[0], void.class).isSupported) {
            return;
        }
        // Shows the controller panel but hides the controls, leaving a clean video.
        setLayoutVisible(controllerView);
        hideController();
    }

    public ShortVideoControllerV2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 播放失败
     */
    @Override
    public void showError(String quality) {
        // Shows the error layout with the controls and closes the seek panel.
        if (PatchProxy.proxy(new Object[]{quality}, this, changeQuickRedirect, false, 24329, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        setLayoutVisible(errorLayout);
        showController();
        showDirectionLayout(false);
    }

    private void setSideVisibility(boolean left, boolean top, boolean right, boolean bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(left ? (byte) 1 : (byte) 0), new Byte(top ? (byte) 1 : (byte) 0),
                        new Byte(right ? (byte) 1 : (byte) 0), new Byte(bottom ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 24342, new Class[]{boolean.class, boolean.class, boolean.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        // Each side view shows only when its flag is set.
        bottomSideView.setVisibility(bottom ? View.VISIBLE : View.GONE);
        topSideView.setVisibility(top ? View.VISIBLE : View.GONE);
        leftSideView.setVisibility(left ? View.VISIBLE : View.GONE);
        rightSideView.setVisibility(right ? View.VISIBLE : View.GONE);
    }

    private static void setViewSize(View v, int width, int height) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 24344,
                new Class[]{View.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Expects the view to have layout params already; it rewrites width and height and applies
        // them.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        v.setLayoutParams(layoutParams);
    }

    private void setTimeText(TextView textView, int time) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(time)}, this, changeQuickRedirect, false, 24353,
                new Class[]{TextView.class, int.class}, void.class).isSupported) {
            return;
        }
        // Seconds become mm:ss, or hh:mm:ss from one hour: 125 gives "02:05" and 3725 gives
        // "01:02:05".
        int hours = time / 3600;
        int minutes = time % 3600 / 60;
        int seconds = time % 60;
        textView.setText(hours != 0
                ? String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds))
                : String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)));
    }

    public void onProgressUpdate(long currentTime, long totalTime) {
        if (PatchProxy.proxy(new Object[]{new Long(currentTime), new Long(totalTime)}, this, changeQuickRedirect, false, 24356,
                new Class[]{long.class, long.class}, void.class).isSupported) {
            return;
        }
        // Only during an end-ad video, the remaining seconds go to the countdown hook.
        if (isEndAdvVideoPlaying()) {
            onEndAdvCountDown(totalTime - currentTime);
        }
    }

    /**
     * 获取亮度（0 - 1）
     */
    public float getScreenBrightness(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 24362,
                new Class[]{Context.class}, float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // A window override wins. A value of -1 means none, so the system setting from 0 to 255 is
        // used: 128 gives about 0.502. If that also fails, the default 0.5 is returned.
        if (window != null) {
            float brightness = window.getAttributes().screenBrightness;
            if (brightness != -1.0F) {
                return brightness;
            }
        }
        ContentResolver resolver = context.getContentResolver();
        int brightnessInt;
        try {
            brightnessInt = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1);
        } catch (Exception e) {
            e.printStackTrace();
            brightnessInt = -1;
        }
        if (brightnessInt != -1) {
            return brightnessInt / 255.0F;
        }
        return defaultBrightness;
    }

    @Override
    public void onRateSelected(FullVideoChangeRateDialog.RateItem rateItem) {
        if (PatchProxy.proxy(new Object[]{rateItem}, this, changeQuickRedirect, false, 24379,
                new Class[]{FullVideoChangeRateDialog.RateItem.class}, void.class).isSupported) {
            return;
        }
        // The chosen scaling mode applies at once, and the listener gets the item's name.
        if (videoView != null) {
            videoView.setVideoScalingMode(rateItem.type, true);
        }
        if (topFullRateListener != null) {
            topFullRateListener.onRateChanged(rateItem.name);
        }
    }

    private long getDanmakuDelayComplete() {
        // Returns no delay, so completion handling and the completed-state dispatch run at once.
        return 0L;
    }

    /**
     * Empty hook that runs first in pause and pausePlayback.
     */
    public void onBeforePause() {
    }

    /**
     * Empty hook given the remaining end-ad seconds from each progress tick.
     */
    public void onEndAdvCountDown(long countDownTime) {
    }

    /**
     * Returning true means the listener handled completion and the replay panel stays hidden.
     */
    public interface AdvPlayCompletedListener {
        boolean onCompleted();
    }

    public interface MuteClickListener {
        void onMuteChanged(boolean muted);
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ControllerVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Receives the channel code chosen by the share buttons.
     */
    public interface ShareClickListener {
        void onShare(int platform);
    }

    /**
     * Its return value is not read here.
     */
    public interface BackClickListener {
        boolean onBack();
    }

    public interface ScreenChangeListener {
        void onScreenChanged(boolean fullScreen);
    }

    public interface TopFullShareClickListener {
        void onTopFullShareClick();
    }

    public interface CastClickListener {
        void onCastClick();
    }

    public interface TopMoreClickListener {
        void onTopMoreClick();
    }

    public interface BooleanCallback {
        void callback(boolean value);
    }

    /** True while the loading layout shows over a prepared video, i.e. while it buffers. */
    public boolean isBuffering() {
        return preparedFlag && isLoading();
    }

    /**
     * True while the main loading panel shows, whether or not the video is prepared.
     */
    public boolean isLoading() {
        return loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE;
    }

    public void stopLoading() {
        // Hides only the main loading panel; the ad loading panel and other panels are left as
        // they are.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /** A position was saved to resume from. */
    public boolean hasPlayRecord() {
        return recordTime > 0;
    }

    public boolean hasProgress() {
        // True once the player reports a position past zero.
        return videoView != null && videoView.getCurrentPosition() > 0;
    }

    public boolean isErrorShown() {
        return errorLayout != null && errorLayout.getVisibility() == View.VISIBLE;
    }

    public boolean hasError() {
        // True if the error layout shows or the player is in the error state.
        return isErrorShown() || (videoView != null
                && videoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_ERROR);
    }

    public boolean isDialogShowing() {
        // False before setVideoView creates the dialog.
        return changeRateDialog != null && changeRateDialog.isShowing();
    }

    public void dismissDialog() {
        if (isDialogShowing()) {
            changeRateDialog.dismiss();
        }
    }

    public boolean isDragging() {
        return seekBarTracking;
    }

    /** The controls stay as they are while the user drags the seek bar or a gesture runs. */
    public boolean isControlsLocked() {
        return seekBarTracking || gestureStarted;
    }

    public boolean isControllerHidden() {
        // Reads the brightness/volume panel given by setSlideControlView, not baseControlLayout;
        // without that panel it reports hidden.
        return controlLayout == null || controlLayout.getVisibility() != View.VISIBLE;
    }

    /** Playing state worth keeping across a pause: playing, preparing or buffering. */
    public boolean shouldKeepState() {
        // Not playing, preparing or buffering means nothing needs restoring.
        return isPlaying() || isPreparing() || isBuffering();
    }

    /** A saved position waits to be resumed. */
    public boolean shouldResumeLater() {
        // True only for a saved position and playback that has not completed.
        return hasPlayRecord() && !playCompleted;
    }

    /** Stops playback; with keepPosition the current position is saved to resume from. */
    public void stop(boolean keepPosition) {
        // keepPosition saves the current ms position for the next prepare, or leaves it unchanged
        // without a player. false clears it. The player is stopped in both cases.
        if (keepPosition && videoView != null) {
            recordTime = videoView.getCurrentPosition();
        } else if (!keepPosition) {
            recordTime = 0;
        }
        stopPlayback();
    }
}
