/*
 * Builds and drives a floating speech playback bar. The bar is inflated into the nearest content
 * parent of an anchor view and shows two sources reported by a NewsSpeechConnection: a player,
 * whose events put the float layout in mode 4097, and a live source, whose events put it in 4098.
 * Player, speech and connection callbacks refresh the bar's images, play icons and rotation
 * animators, while show, hide, add and remove requests are queued on a main-thread Handler and run
 * there. The static currentMode picks the wide (4097) or narrow (4098) layout and is shared by
 * every instance; switchMode changes it and posts the layout change. The connection is bound and
 * the listeners registered only while the float layout is attached to a window, and a settings
 * popup writes voice and pacing choices to settings storage, whose change listener feeds them back
 * into the popup controls.
 */
package com.valrilio.az.ui.service;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.OrientationSensorListener;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.live.LiveInfoProvider;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.service.listener.PlayerListener;
import com.valrilio.az.ui.service.listener.PlayerListenerAdapter;
import com.valrilio.az.ui.service.listener.SpeechEventListener;
import com.valrilio.az.ui.views.KeyRadioGroup;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * Receives clicks from both the float bar and the settings popup, the float layout's close
 * callback, and the start and end of its mode animations. The constructor is private, so instances
 * come only from create.
 */
public class SpeechPanel implements View.OnClickListener, SpeechPanelFloatLayout.OnCloseListener, SpeechPanelFloatLayout.AnimationStateListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns that result and skips its own body. Each anonymous class below carries its
     * own field of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four message codes; mainHandler switches on the same literal values 0 to 3, so
     * renumbering one here needs the matching case changed there.
     */
    private static final int MSG_UPDATE_LAYOUT = 0;
    private static final int MSG_HIDE_PANEL = 1;
    private static final int MSG_ADD_VIEW = 2;
    private static final int MSG_REMOVE_VIEW = 3;
    /**
     * These values are used both for the float layout's own mode and for currentMode; in
     * updateLayoutWidth, currentMode 4097 gives the wide layout with controls and 4098 gives the
     * 44 dp strip.
     */
    public static final int MODE_PANEL_NORMAL = 4097;
    public static final int MODE_PANEL_FLOAT = 4098;
    /**
     * Static, so every SpeechPanel shares one value: a switchMode on one panel changes what
     * updateLayoutWidth, onClick and showSettingsPopup see on all the others. It starts at 4098,
     * and resetState puts it back there.
     */
    private static int currentMode = 4098;
    private final Context context;
    private final ViewGroup container;
    private final ObjectAnimator floatAnimator;
    private final ObjectAnimator firstAnimator;
    private final ObjectAnimator secondAnimator;
    private final View floatRoot;
    private final SpeechPanelFloatLayout floatLayout;
    private final RelativeLayout contentLayout;
    private final ImageView floatPanelImage;
    private final ViewGroup floatPanelDouble;
    private final ImageSetting imageSetting;
    private final ImageView circleImageFirst;
    private final ImageView circleImageSecond;
    private final ViewGroup circleLayoutFirst;
    private final ViewGroup circleLayoutSecond;
    private final ImageView playImage;
    private final ImageView nextImage;
    private final ImageView settingImage;
    private final ImageView closeImage;
    /**
     * Bottom popup holding the voice radios, the pacing bar and the back, play and forward
     * buttons. Its controls are looked up once in the constructor, and the same view is handed to
     * BottomPopup each time showSettingsPopup runs.
     */
    final BottomPopupView popupView;
    private KeyRadioGroup declaimerGroup;
    private SeekBar pacingSeekBar;
    private Button backButton;
    private Button forwardButton;
    private Button playButton;
    private View popupCloseView;
    private View backLayout;
    private View forwardLayout;
    /**
     * Source of play status, live status and every command sent from the bar. It is created once,
     * bound in onViewAttachedToWindow and unbound on detach.
     */
    private final NewsSpeechConnection speechConnection;
    private NewsSpeechConnection.ConnectionListener connectionListener;
    /**
     * Drawable ids resolved from the theme. playIcon and stopIcon go on the popup's playButton
     * background, and floatPauseIcon and floatPlayIcon on the bar's playImage; updatePlayState
     * picks one of each pair.
     */
    private int playIcon;
    private int stopIcon;
    private int floatPauseIcon;
    private int floatPlayIcon;
    /**
     * Set when the settings popup is shown and read on dismiss to format how long it stayed open.
     */
    public long popupShowTime;
    // Panel view changes are posted to the main thread; msg.obj carries the target panel.
    private Handler mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Returns true for the four known codes, so the message counts as handled, and false for
        // any other code. Each case casts msg.obj back to SpeechPanel, so every sender must pass
        // the panel as obj, as requestLayoutUpdate, hidePanel, addPanel and removePanel do.
        @Override
        public boolean handleMessage(Message msg) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 28310, new Class[]{Message.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            } else {
                switch (msg.what) {
                    case 0:
                        ((SpeechPanel) msg.obj).updateLayoutWidth();
                        return true;
                    case 1:
                        ((SpeechPanel) msg.obj).hideAnimated();
                        return true;
                    case 2:
                        ((SpeechPanel) msg.obj).addPanelView();
                        return true;
                    case 3:
                        ((SpeechPanel) msg.obj).removePanelView();
                        return true;
                    default:
                        return false;
                }
            }
        }
    });
    /**
     * dragging changes only through setDragging. While it is true, player state and progress
     * events leave the layout alone, and show or hide use the slide animation. locked drops layout
     * requests, suppressed keeps a speaking live source from showing the panel, and popupPending
     * makes the next updateLayoutWidth open the settings popup.
     */
    private boolean dragging;
    private boolean locked;
    private boolean suppressed;
    private boolean popupPending;
    private int bottomOffset;
    /**
     * Callbacks for the live source. Each one first refreshes liveInfo from the connection, so
     * later steps such as isLiveActive and getSourceName see current data.
     */
    private SpeechEventListener speechListener = new SpeechEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Redraws the bar for a live source, but only while the float layout is in 4098. With
        // liveInfo.extra of "a;b;c", split gives three parts, so a and b become two image paths, c
        // the picture URL, and the two rotating circles are shown. An extra of "a;b" gives only
        // two parts and, like an empty or rejected extra, falls back to one image loaded from
        // extra itself.
        @Override
        public void onPause() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28326, new Class[0], Void.TYPE).isSupported) {
                liveInfo = getLiveInfo();
                if (floatLayout.getMode() == 4098) {
                    String[] floatPanels;
                    if (SpeechPanel.this.liveInfo != null) {
                        String extra = SpeechPanel.this.liveInfo.extra;
                        String path1 = null;
                        String path2 = null;
                        String picUrl = null;

                        if (!TextUtils.isEmpty(extra) && !NetworkUtils2.isInvalid(extra) && extra.contains(";") && (floatPanels = extra.split(";")).length > 2) {
                            path1 = floatPanels[0];
                            path2 = floatPanels[1];
                            picUrl = floatPanels[2];
                        }

                        if (!TextUtils.isEmpty(path1) && !TextUtils.isEmpty(path2) && !TextUtils.isEmpty(picUrl)) {
                            floatPanelDouble.setVisibility(View.VISIBLE);
                            floatPanelImage.setVisibility(View.GONE);
                            ImageLoader.loadPathImage(circleImageFirst.getContext(), circleImageFirst, picUrl, path1, ImageLoader.homeDefaultSetting);
                            ImageLoader.loadPathImage(circleImageSecond.getContext(), circleImageSecond, picUrl, path2, ImageLoader.visitDefaultSetting);
                        } else {
                            floatPanelImage.setVisibility(View.VISIBLE);
                            floatPanelDouble.setVisibility(View.GONE);
                            ImageLoader.loadImage(floatPanelImage.getContext(), floatPanelImage, liveInfo.extra, imageSetting);
                        }
                    }

                    // Runs even when liveInfo is null. isLiveActive is then false, so the
                    // animators stop and both play icons show the paused state.
                    updatePlayState(isLiveActive());
                }
            }
        }

        // A live source started. The bar asks for a layout pass unless suppressed, ends the
        // connection's other session through onLiveEnd when it is connected, and then redraws as
        // live.
        @Override
        public void onStart() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28324, new Class[0], Void.TYPE).isSupported) {
                liveInfo = getLiveInfo();
                if (!isSuppressed()) {
                    requestLayoutUpdate();
                }

                if (speechConnection.isConnected()) {
                    speechConnection.onLiveEnd();
                }

                // The mode must be set before onPause, which returns at once unless the
                // float layout is in 4098.
                floatLayout.setMode(4098);
                onPause();
            }
        }

        // resetState hides the panel only when the connection is neither speaking nor connected,
        // so a stop while the other source still plays leaves the panel in place.
        @Override
        public void onStop() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28325, new Class[0], Void.TYPE).isSupported) {
                liveInfo = getLiveInfo();
                resetState();
            }
        }
    };
    /**
     * Callbacks for the player source, the counterpart of speechListener, tied to float layout
     * mode 4097.
     */
    private PlayerListener playerListener = new PlayerListenerAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Uses the reported state directly as the new currentMode, without animation and without
        // calling the connection's setMode. It is ignored while dragging.
        @Override
        public void onStateChanged(int state) {
            if (!PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 28330, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && !SpeechPanel.this.dragging) {
                SpeechPanel.this.switchMode(state, false);
            }

        }

        // Redraws the bar from the player's status: one image from status.imageUrl, and icons from
        // status.playing. It does nothing unless the float layout is in 4097 and a status exists,
        // so it never overwrites a live source's two-circle images.
        @Override
        public void onPause() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28329, new Class[0], Void.TYPE).isSupported) {
                if (floatLayout.getMode() != 4097) {
                    return;
                }

                PlayStatus status = speechConnection.getPlayStatus();
                if (status != null) {
                    floatPanelImage.setVisibility(View.VISIBLE);
                    floatPanelDouble.setVisibility(View.GONE);
                    ImageLoader.loadImage(floatPanelImage.getContext(), floatPanelImage, status.imageUrl, imageSetting);
                    updatePlayState(isPlayingNow());
                }
            }

        }

        @Override
        public void onStart() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28327, new Class[0], Void.TYPE).isSupported) {
                requestLayoutUpdate();
                // Must come before onPause, which does nothing unless the float layout is in
                // 4097.
                floatLayout.setMode(4097);
                speechConnection.setFlag(true);
                onPause();
            }
        }

        @Override
        public void onStop() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28328, new Class[0], Void.TYPE).isSupported) {
                resetState();
            }
        }

        // leftTime and progress are not read. Each update only reapplies the float layout params,
        // and it skips even that while dragging.
        @Override
        public void onProgressChanged(float leftTime, float progress) {
            Object[] objects = new Object[]{leftTime, progress};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Class[] paramTypes = new Class[2];
            paramTypes[0] = paramTypes[1] = Float.TYPE;
            if (!PatchProxy.proxy(objects, this, redirect, false, 28331, paramTypes, Void.TYPE).isSupported) {
                if (!dragging) {
                    floatLayout.setFloatLayoutParams();
                }

            }
        }
    };
    /**
     * Radio ids in the order of the stored voice index: position 0 is rb_speech_declaimer_0, and
     * so on. The position in this array is the value written to and read from
     * setting_speech_baidu_declaimer_v2, so the order must match the radios. setDeclaimer ignores
     * any index outside it.
     */
    private int[] declaimerIds;
    /**
     * Registered with settings storage only while the float layout is attached. A change to the
     * voice key or the pacing key reloads both values into the popup controls.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener;
    /**
     * Cached live status. It is refreshed from the connection in each speech callback, when the
     * service connects and on detach, and it may be null, which getSourceName and isLiveActive
     * both handle.
     */
    private LiveInfoProvider.LiveInfo liveInfo;
    KeyRadioGroup.OnKeyCheckedListener declaimerListener;
    private OrientationSensorListener orientationListener;
    private SensorManager sensorManager;
    android.widget.SeekBar.OnSeekBarChangeListener pacingListener;

    /**
     * The listeners are created before any view is wired, so the setOn...Listener calls further
     * down register real objects. The bar views are found inside floatLayout and the popup
     * controls inside popupView. floatRoot is inflated without being attached; addPanelView adds
     * it later. loadPreferences comes last because it needs declaimerGroup and pacingSeekBar.
     */
    private SpeechPanel(ViewGroup container) {
        this.declaimerIds = new int[]{R.id.rb_speech_declaimer_0, R.id.rb_speech_declaimer_1, R.id.rb_speech_declaimer_2, R.id.rb_speech_declaimer_3, R.id.rb_speech_declaimer_4, R.id.rb_speech_declaimer_5};
        this.declaimerListener = new KeyRadioGroup.OnKeyCheckedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Finds the checked id's position in declaimerIds, logs the matching tone text when
            // the string array has that position, and commits the position to settings. For
            // example, with five texts and position 5, nothing is logged but 5 is still stored.
            // The commit fires prefListener and then setDeclaimer, which detaches this listener
            // while checking, so the write does not loop back here.
            @Override
            public void onKeyChecked(KeyRadioGroup group, int checkedId) {
                if (!PatchProxy.proxy(new Object[]{group, checkedId}, this, changeQuickRedirect, false, 28317, new Class[]{KeyRadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    if (group == declaimerGroup) {
                        for (int i = 0; i < declaimerIds.length; ++i) {
                            if (declaimerIds[i] == checkedId) {
                                String[] list = context.getResources().getStringArray(R.array.setting_speech_declaimer_tone_texts);
                                if (i >= 0 && i < list.length) {
                                    Analytics.event("朗读音色", "朗读音色", (new StatisticsParams()).setVoiceActionSta(list[i]));
                                }
                                LocalStorageProvider.settingsStorage().putAndCommit("setting_speech_baidu_declaimer_v2", i);
                            }
                        }
                    }

                }
            }
        };
        this.pacingListener = new android.widget.SeekBar.OnSeekBarChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Pacing is stored only when the finger lifts, not on every progress change. The value
            // is clamped to 1..100, so a bar left at 0 is saved as 1, and analytics and storage
            // get the same clamped number.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 28318, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    if (seekBar == pacingSeekBar) {
                        int pacing = Math.min(Math.max(1, seekBar.getProgress()), 100);
                        Analytics.event("语音播报", "语速控制", (new StatisticsParams()).setVoiceActionSta("" + pacing));
                        LocalStorageProvider.settingsStorage().putAndCommit("SETTING_SPEECH_PACING", pacing);
                    }

                }
            }
        };
        this.prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Any other key in the same storage is ignored.
                if (!PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 28319, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                    if ("setting_speech_baidu_declaimer_v2".equals(key) || "SETTING_SPEECH_PACING".equals(key)) {
                        SpeechPanel.this.loadPreferences();
                    }

                }
            }
        };
        this.container = container;
        this.context = container.getContext();
        // Icons are resolved once here, from this context's theme.
        this.playIcon = ThemeResolver.getThemeResourceId(this.context, R.attr.ic_speech_play);
        this.stopIcon = ThemeResolver.getThemeResourceId(this.context, R.attr.ic_speech_stop);
        this.floatPauseIcon = ThemeResolver.getThemeResourceId(this.context, R.attr.icon_float_pause);
        this.floatPlayIcon = ThemeResolver.getThemeResourceId(this.context, R.attr.icon_float_playing);
        // Used for the single float image: app_icon_1 as placeholder and the theme colour drawable
        // on error. The two-circle path uses ImageLoader's own default settings instead.
        this.imageSetting = (new ImageSetting.ImageSettingBuilder()).placeholder(R.drawable.app_icon_1).errorDrawable(ImageLoader.getThemeColorDrawable()).build();
        this.floatRoot = LayoutInflater.from(this.context).inflate(R.layout.layout_panel_speech_float_root, this.container, false);
        this.floatLayout = (SpeechPanelFloatLayout) this.floatRoot.findViewById(R.id.float_layout);
        this.contentLayout = (RelativeLayout) this.floatLayout.findViewById(R.id.lyt_speech_panel_content);
        this.floatLayout.setOnAnimEndListener(this);
        this.floatLayout.setOnCloseListener(this);
        this.floatPanelImage = (ImageView) this.floatLayout.findViewById(R.id.iv_float_panel);
        this.floatPanelDouble = (ViewGroup) this.floatLayout.findViewById(R.id.layout_float_panel_double);
        this.circleImageFirst = (ImageView) this.floatLayout.findViewById(R.id.iv_circle_image_first);
        this.circleImageSecond = (ImageView) this.floatLayout.findViewById(R.id.iv_circle_image_second);
        this.circleLayoutFirst = (ViewGroup) this.floatLayout.findViewById(R.id.layout_circle_image_first);
        this.circleLayoutSecond = (ViewGroup) this.floatLayout.findViewById(R.id.layout_circle_image_second);
        this.playImage = (ImageView) this.floatLayout.findViewById(R.id.iv_play);
        this.nextImage = (ImageView) this.floatLayout.findViewById(R.id.iv_next);
        this.settingImage = (ImageView) this.floatLayout.findViewById(R.id.iv_setting);
        this.closeImage = (ImageView) this.floatLayout.findViewById(R.id.iv_close);
        // Only supplies dialog_speech_control as the popup's layout.
        this.popupView = new BottomPopupView(context) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getImplLayoutId() {
                return R.layout.dialog_speech_control;
            }
        };
        this.declaimerGroup = (KeyRadioGroup) this.popupView.findViewById(R.id.krg_speech_declaimer);
        this.pacingSeekBar = (SeekBar) this.popupView.findViewById(R.id.sb_speech_pacing);
        this.backButton = (Button) this.popupView.findViewById(R.id.iv_new_back);
        this.forwardButton = (Button) this.popupView.findViewById(R.id.iv_new_forward);
        this.playButton = (Button) this.popupView.findViewById(R.id.iv_new_play);
        this.popupCloseView = this.popupView.findViewById(R.id.ly_close);
        this.backLayout = this.popupView.findViewById(R.id.btn_new_back);
        this.forwardLayout = this.popupView.findViewById(R.id.btn_new_forward);
        // Every clickable view in both the bar and the popup goes to onClick, which tells them
        // apart by identity.
        this.declaimerGroup.setOnCheckedChangeListener(this.declaimerListener);
        this.pacingSeekBar.setOnSeekBarChangeListener(this.pacingListener);
        this.playButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        this.forwardButton.setOnClickListener(this);
        this.forwardLayout.setOnClickListener(this);
        this.popupCloseView.setOnClickListener(this);
        this.floatPanelImage.setOnClickListener(this);
        this.floatPanelDouble.setOnClickListener(this);
        this.playImage.setOnClickListener(this);
        this.nextImage.setOnClickListener(this);
        this.settingImage.setOnClickListener(this);
        this.closeImage.setOnClickListener(this);
        // One rotator per image holder. updatePlayState starts and stops all three together,
        // whichever layout is visible.
        this.floatAnimator = this.createRotateAnimator(this.floatPanelImage);
        this.firstAnimator = this.createRotateAnimator(this.circleLayoutFirst);
        this.secondAnimator = this.createRotateAnimator(this.circleLayoutSecond);
        this.speechConnection = new NewsSpeechConnection(this.context);
        // Tying bind and registration to window attachment means the connection and the settings
        // listener are live only while the float layout is on a window. Taking floatLayout off its
        // parent is what unbinds.
        this.floatLayout.setOnAttachStateChangeListener(new SpeechModes.ViewAttachStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onViewAttachedToWindow(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28320, new Class[]{View.class}, Void.TYPE).isSupported) {
                    speechConnection.addStatusListener(playerListener);
                    speechConnection.addSpeechListener(speechListener);
                    // connectionListener is read here, at attach time, after the constructor has
                    // assigned it below.
                    speechConnection.setConnectionListener(connectionListener);
                    speechConnection.bind();
                    LocalStorageProvider.settingsStorage().register(prefListener);

                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28321, new Class[]{View.class}, Void.TYPE).isSupported) {
                    speechConnection.removeStatusListener(playerListener);
                    speechConnection.removeSpeechListener(speechListener);
                    speechConnection.setConnectionListener(null);
                    speechConnection.unbind();
                    LocalStorageProvider.settingsStorage().unregister(prefListener);
                    liveInfo = getLiveInfo();

                }
            }
        });
        this.connectionListener = new NewsSpeechConnection.ConnectionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Restores the bar after binding. playerListener.onPause redraws the player state if
            // the float layout is already in 4097, and a connected connection asks for a layout
            // pass. A speaking connection forces mode 4098, redraws from the live status, and asks
            // for layout unless suppressed. Both branches can queue a layout request, each as its
            // own message.
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (!PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 28322, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
                    if (playerListener != null) {
                        playerListener.onPause();
                    }

                    if (speechConnection.isConnected()) {
                        requestLayoutUpdate();
                    }

                    liveInfo = getLiveInfo();
                    if (speechConnection.isSpeaking()) {
                        floatLayout.setMode(4098);
                        if (speechListener != null) {
                            speechListener.onPause();
                        }

                        if (!isSuppressed()) {
                            requestLayoutUpdate();
                        }
                    }

                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // Also set directly, so the connection has this listener before the first attach.
        this.speechConnection.setConnectionListener(this.connectionListener);
        this.floatLayout.setPositionChangeListener(new SpeechPanelFloatLayout.PositionChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // On each position change of the float layout, the current ViewDimensions width and
            // height are forwarded to the connection's setVolume.
            @Override
            public void onPositionChanged() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28323, new Class[0], Void.TYPE).isSupported) {
                    speechConnection.setVolume(ViewDimensions.getWidth(), ViewDimensions.getHeight());
                }

            }
        });
        this.loadPreferences();
    }

    /**
     * Tapping the float image or the two-circle holder expands to 4097 when currentMode is 4098,
     * and otherwise opens the playing source. playImage and playButton share one branch, and so do
     * nextImage with the forward views and backButton with backLayout. Play and close send a
     * different command in float mode 4097 than in 4098, while next, forward and back send the
     * same call in either mode.
     */
    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28303, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (v != this.floatPanelImage && v != this.floatPanelDouble) {
                ImageView toggle = this.playImage;
                String playLabel = "点击播放";
                if (v == toggle) {
                    // In 4097 the analytics label follows status.playing before onLiveError is
                    // sent. With no status yet the event is skipped, but the command is still
                    // sent.
                    if (this.floatLayout.getMode() == 4097) {
                        PlayStatus status = this.speechConnection.getPlayStatus();
                        if (status != null) {
                            Analytics.event("语音播报", status.playing ? "点击暂停" : playLabel, (new StatisticsParams()).setVoiceActionSta("点击", this.getSourceName()));
                        }

                        this.speechConnection.onLiveError();
                    } else if (this.floatLayout.getMode() == 4098) {
                        this.speechConnection.pause();
                    }
                } else if (v == this.nextImage) {
                    Analytics.event("语音播报", "下一条", (new StatisticsParams()).setVoiceActionSta("点击"));
                    this.speechConnection.onLiveStart();
                } else if (v == this.closeImage) {
                    // In 4097 the connection gets onLiveEnd, and in 4098 setFlag(true). In any
                    // other mode no command is sent, but the event is still logged.
                    if (this.floatLayout.getMode() == 4097) {
                        this.speechConnection.onLiveEnd();
                    } else if (this.floatLayout.getMode() == 4098) {
                        this.speechConnection.setFlag(true);
                    }

                    Analytics.event("语音播报", "点击关闭", (new StatisticsParams()).setVoiceActionSta("点击", this.getSourceName()));
                } else if (v == this.playButton) {
                    if (this.floatLayout.getMode() == 4097) {
                        PlayStatus status = this.speechConnection.getPlayStatus();
                        if (status != null) {
                            Analytics.event("语音播报", status.playing ? "点击暂停" : playLabel, (new StatisticsParams()).setVoiceActionSta("点击", this.getSourceName()));
                        }

                        this.speechConnection.onLiveError();
                    } else if (this.floatLayout.getMode() == 4098) {
                        this.speechConnection.pause();
                    }
                } else if (v != this.backLayout && v != this.backButton) {
                    if (v != this.forwardLayout && v != this.forwardButton) {
                        if (v == this.settingImage) {
                            this.showSettingsPopup();
                        } else if (v == this.popupCloseView && this.popupView != null) {
                            this.popupView.dismiss();
                        }
                    } else {
                        Analytics.event("语音播报", "下一条", (new StatisticsParams()).setVoiceActionSta("点击"));
                        this.speechConnection.onLiveStart();
                    }
                } else {
                    this.speechConnection.onLiveStop();
                    Analytics.event("语音播报", "上一条", (new StatisticsParams()).setVoiceActionSta("点击"));
                }
            } else if (currentMode == 4098) {
                this.switchMode(4097, true);
                Analytics.event("语音播报", "点击展开", (new StatisticsParams()).setVoiceActionSta("点击", this.getSourceName()));
            } else {
                this.openSource();
            }

        }
    }

    /**
     * Collapses to 4098 with animation when currentMode is not already there.
     */
    @Override
    public void onClose() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28307, new Class[0], Void.TYPE).isSupported) {
            if (currentMode != 4098) {
                this.switchMode(4098, true);
            }

        }
    }

    // A Boolean tag set by setViewVisible wins over the actual visibility.
    private boolean isHidden(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28275, new Class[]{View.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            Boolean result = null;
            // Example: once animateView starts hiding a view, its tag is false while it is still
            // VISIBLE, so this returns true and a show can begin at once.
            if (view.getTag() instanceof Boolean) {
                result = !(Boolean) view.getTag();
            }

            return result == null ? view.getVisibility() == View.GONE : result;
        }
    }

    /**
     * Mirror of isHidden: a true tag counts as shown even before the view is VISIBLE. Without a
     * Boolean tag only VISIBLE counts, so an INVISIBLE view is neither shown nor hidden.
     */
    private boolean isShown(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28276, new Class[]{View.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            Boolean result = null;
            if (view.getTag() instanceof Boolean) {
                result = (Boolean) view.getTag();
            }

            return result == null ? view.getVisibility() == View.VISIBLE : result;
        }
    }

    /**
     * Builds the panel against the parent found from anchorView but adds nothing to it; addPanel
     * must be called before the panel can appear.
     */
    @NonNull
    public static SpeechPanel create(@NonNull View anchorView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{anchorView}, (Object) null, changeQuickRedirect, true, 28267, new Class[]{View.class}, SpeechPanel.class);
        if (proxyResult.isSupported) {
            return (SpeechPanel) proxyResult.result;
        } else {
            SpeechPanel panel = new SpeechPanel(findContentParent(anchorView));
            panel.setBottomOffset(anchorView.getContext().getResources().getDimensionPixelOffset(R.dimen.main_bttom_height));
            return panel;
        }
    }

    /**
     * Shows or hides contentLayout, and does nothing while floatLayout has no parent. While
     * dragging, the change slides in or out through animateView, with the side picked by
     * isFrameEnabled. Otherwise visibility flips at once and the float layout params are
     * reapplied. The end listener acts only on hide, and only the dragging path passes it on.
     */
    private void animatePanel(final boolean show) {
        if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28277, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            Animation.AnimationListener listener = new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animation animation) {
                }

                // After a slide-out, and only if still dragging with no live source in state 1 or
                // 2, ViewDimensions is set to 0 and TWO_THIRDS_SCREEN_WIDTH and enabled. The
                // layout params are then reapplied and a delayed size push is scheduled.
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 28311, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        if (!show) {
                            if (dragging && !isLiveActive()) {
                                ViewDimensions.setSize(0.0F, ViewDimensions.TWO_THIRDS_SCREEN_WIDTH);
                                ViewDimensions.enabled = true;
                            }

                            floatLayout.setFloatLayoutParams();
                            scheduleSizeUpdate();
                        }

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };
            if (show) {
                if (this.floatLayout.getParent() != null) {
                    if (this.dragging) {
                        this.animateView(this.contentLayout, true, this.isFrameEnabled(), listener);
                    } else {
                        this.setViewVisible(this.contentLayout, true);
                        this.floatLayout.setFloatLayoutParams();
                    }
                }
            } else if (this.floatLayout.getParent() != null) {
                if (this.dragging) {
                    this.animateView(this.contentLayout, false, this.isFrameEnabled(), listener);
                } else {
                    this.setViewVisible(this.contentLayout, false);
                    this.floatLayout.setFloatLayoutParams();
                }
            }

        }
    }

    /**
     * Pushes the ViewDimensions size to the connection 200 ms later. It does so only when the
     * connection is neither speaking nor connected and at least one frame dimension is nonzero;
     * with a frame of 0 by 0 nothing is posted. The size is read when the runnable runs, not when
     * it is posted.
     */
    private void scheduleSizeUpdate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28278, new Class[0], Void.TYPE).isSupported) {
            if (!this.speechConnection.isSpeaking() && !this.speechConnection.isConnected() && (ViewDimensions.getFrameWidth() != 0.0F || ViewDimensions.getFrameHeight() != 0.0F) && this.floatLayout != null) {
                this.floatLayout.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28312, new Class[0], Void.TYPE).isSupported) {
                            if (speechConnection != null) {
                                speechConnection.setVolume(ViewDimensions.getWidth(), ViewDimensions.getHeight());
                            }

                        }
                    }
                }, 200L);
            }
        }
    }

    /**
     * Target of message 2. floatRoot is added once, with -1 (MATCH_PARENT) in both directions; a
     * later call while it has a parent does nothing. contentLayout starts GONE with tag false, so
     * the first show through animatePanel treats it as hidden.
     */
    private void addPanelView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28281, new Class[0], Void.TYPE).isSupported) {
            if (this.floatRoot.getParent() == null) {
                this.container.addView(this.floatRoot, -1, -1);
                this.setViewVisible(this.contentLayout, false);
            }

        }
    }

    /**
     * Target of message 3. It takes floatLayout, not floatRoot, off its parent. If floatLayout was
     * attached, this fires onViewDetachedFromWindow, which unbinds the connection and drops the
     * listeners.
     */
    private void removePanelView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28282, new Class[0], Void.TYPE).isSupported) {
            ViewParent parent = this.floatLayout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.floatLayout);
            }

        }
    }

    /**
     * Asks the connection on every call; callers store the result in liveInfo themselves.
     */
    private LiveInfoProvider.LiveInfo getLiveInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28269, new Class[0], LiveInfoProvider.LiveInfo.class);
        if (proxyResult.isSupported) {
            return (LiveInfoProvider.LiveInfo) proxyResult.result;
        } else {
            return this.speechConnection.getLiveStatus();
        }
    }

    /**
     * Label sent with analytics: a fixed label when the float layout is in 4097, otherwise the
     * cached liveInfo.type, and an empty string when there is no live info.
     */
    private String getSourceName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28305, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            SpeechPanelFloatLayout floatLayout = this.floatLayout;
            if (floatLayout != null) {
                if (floatLayout.getMode() == 4097) {
                    return "新闻语音播报";
                }

                LiveInfoProvider.LiveInfo info = this.liveInfo;
                if (info != null) {
                    return info.type;
                }
            }

            return "";
        }
    }

    /**
     * Target of message 1. The hide slides only while dragging; otherwise it is immediate.
     */
    private void hideAnimated() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28280, new Class[0], Void.TYPE).isSupported) {
            this.animatePanel(false);
        }
    }

    private boolean isFrameEnabled() {
        return ViewDimensions.enabled;
    }

    /**
     * Reads the cached liveInfo, not a fresh status. States 1 and 2 count as active, and any other
     * state or a null liveInfo as inactive. For example, state 0 gives false, so the live onPause
     * path shows stopped icons.
     */
    private boolean isLiveActive() {
        boolean active = false;
        if (this.liveInfo != null) {
            int state = this.liveInfo.state;
            if (state == 2 || state == 1) {
                active = true;
            }
        }

        return active;
    }

    /**
     * False when there is no connection or no play status yet; otherwise status.playing.
     */
    private boolean isPlayingNow() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28270, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean playing = false;
            NewsSpeechConnection connection = this.speechConnection;
            if (connection != null) {
                PlayStatus status = connection.getPlayStatus();
                if (status != null) {
                    playing = status.playing;
                }
            }

            return playing;
        }
    }

    /**
     * Clears suppressed on every stop. Only when the connection neither speaks nor is connected
     * does it put the shared currentMode back to 4098 and queue a hide; if either source is still
     * active, the panel stays as it is.
     */
    private void resetState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28271, new Class[0], Void.TYPE).isSupported) {
            this.suppressed = false;
            if (!this.speechConnection.isSpeaking()) {
                if (!this.speechConnection.isConnected()) {
                    currentMode = 4098;
                    this.hidePanel();
                }
            }
        }
    }

    /**
     * Opens what the bar is playing: the player's status.url in 4097, or the live status cover in
     * 4098. An empty source does nothing. When the current DetailActivity already shows that
     * address, no page is opened: in 4098 the detail live controls are shown, and in 4097 the bar
     * collapses. Otherwise WebToAppPage.openLocalPage is tried, and a false result collapses the
     * bar.
     */
    private void openSource() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28304, new Class[0], Void.TYPE).isSupported) {
            String src = null;
            Context context = this.context;
            String detailUrl = null;
            if (context instanceof DetailActivity) {
                DetailParam param = (DetailParam) ((DetailActivity) context).getIntent().getSerializableExtra("intent_detailparam_detailparam");
                if (param != null) {
                    detailUrl = param.getDetailUrl();
                }
            }

            if (this.floatLayout.getMode() == 4097) {
                PlayStatus status = this.speechConnection.getPlayStatus();
                if (status != null) {
                    src = status.url;
                }
            } else if (this.floatLayout.getMode() == 4098) {
                LiveInfoProvider.LiveInfo info = this.speechConnection.getLiveStatus();
                if (info != null) {
                    src = info.cover;
                }
            }

            if (this.context != null && !TextUtils.isEmpty(src)) {
                if (!TextUtils.isEmpty(detailUrl)) {
                    // Both addresses are normalized first, and a match in either direction counts:
                    // it is enough for one normalized string to contain the other.
                    String current = UrlParamParser.normalize(detailUrl);
                    String target = UrlParamParser.normalize(src);
                    // The source is already open in this detail page.
                    if (current.contains(target) || target.contains(current)) {
                        if (this.floatLayout.getMode() == 4098) {
                            DetailLiveController controller = ManagerLocator.findDetailController(this.context);
                            if (controller != null) {
                                controller.showControls();
                            }
                        } else {
                            this.switchMode(4098, true);
                        }

                        return;
                    }
                }

                if (!WebToAppPage.openLocalPage(this.context, src, "语音播放条")) {
                    this.switchMode(4098, true);
                }

            }
        }
    }

    /**
     * Hands the shared currentMode to the float layout. The change is animated only when the float
     * layout is in 4097, and applied at once otherwise.
     */
    private void applyLayoutMode() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28306, new Class[0], Void.TYPE).isSupported) {
            boolean animate = false;
            if (this.floatLayout.getMode() == 4097) {
                animate = true;
            }

            this.floatLayout.applyMode(currentMode, animate);
        }
    }

    /**
     * Target of message 0. Width depends on both modes: currentMode 4097 with float mode 4097
     * gives 188 dp, with float mode 4098 gives 118 dp, and currentMode 4098 gives 44 dp with the
     * controls gone. A pending popup request is served here and cleared either way, and
     * showSettingsPopup ignores it in 4098. The panel is shown last, so it appears at its new
     * width.
     */
    private void updateLayoutWidth() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28272, new Class[0], Void.TYPE).isSupported) {
            boolean normal = this.floatLayout.getMode() == 4097;
            ViewGroup.LayoutParams lp = this.contentLayout.getLayoutParams();
            if (currentMode == 4097) {
                this.setControlsVisible(currentMode);
                lp.width = ScreenUtils2.dpToPx(this.context, normal ? 188 : 118);
                this.contentLayout.setLayoutParams(lp);
            } else {
                this.setControlsGone(currentMode);
                lp.width = ScreenUtils2.dpToPx(this.context, 44);
                this.contentLayout.setLayoutParams(lp);
            }

            if (this.isPopupPending()) {
                this.showSettingsPopup();
            }

            this.setPopupPending(false);
            this.animatePanel(true);
        }
    }

    /**
     * The isRunning checks keep a repeated call from restarting a rotation at 0 degrees.
     */
    private void startAnimators() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28294, new Class[0], Void.TYPE).isSupported) {
            if (!this.firstAnimator.isRunning()) {
                this.firstAnimator.start();
            }

            if (!this.secondAnimator.isRunning()) {
                this.secondAnimator.start();
            }

            if (!this.floatAnimator.isRunning()) {
                this.floatAnimator.start();
            }

        }
    }

    /**
     * Play time is set to 0 before cancel, so each view is left at its 0 degree start angle rather
     * than where it stopped.
     */
    private void stopAnimators() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28295, new Class[0], Void.TYPE).isSupported) {
            this.floatAnimator.setCurrentPlayTime(0L);
            this.floatAnimator.cancel();
            this.firstAnimator.setCurrentPlayTime(0L);
            this.firstAnimator.cancel();
            this.secondAnimator.setCurrentPlayTime(0L);
            this.secondAnimator.cancel();
        }
    }

    /**
     * Reads the voice index (default 0) and the pacing (default 33) and pushes them into the popup
     * controls. Pacing is clamped to 1..100 first, so a stored 0 shows as 1 and 150 as 100. A
     * voice index outside declaimerIds leaves the radios unchanged.
     */
    private void loadPreferences() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28297, new Class[0], Void.TYPE).isSupported) {
            int declaimerIndex = LocalStorageProvider.settingsStorage().get("setting_speech_baidu_declaimer_v2", 0);
            int pacing = LocalStorageProvider.settingsStorage().get("SETTING_SPEECH_PACING", 33);
            this.setDeclaimer(declaimerIndex);
            this.setPacing(Math.min(Math.max(1, pacing), 100));
        }
    }

    /**
     * Queues message 3; the removal happens later on the main thread, not during this call.
     */
    public void removePanel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28286, new Class[0], Void.TYPE).isSupported) {
            if (this.mainHandler != null) {
                this.mainHandler.sendMessage(this.mainHandler.obtainMessage(3, this));
            }

        }
    }

    public boolean isPopupPending() {
        return this.popupPending;
    }

    /**
     * Queues message 0 unless locked. While locked the request is dropped, not deferred, so
     * unlocking alone does not show the panel.
     */
    public void requestLayoutUpdate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28283, new Class[0], Void.TYPE).isSupported) {
            if (!this.isLocked()) {
                if (this.mainHandler != null) {
                    this.mainHandler.sendMessage(this.mainHandler.obtainMessage(0, this));
                }

            }
        }
    }

    public void setPopupPending(boolean pending) {
        this.popupPending = pending;
    }

    /**
     * Hides next and setting: INVISIBLE in float mode 4097, so the row keeps its width while the
     * frame collapses, and GONE otherwise.
     */
    private void updateNavButtons(int mode) {
        if (!PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 28301, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.floatLayout.getMode() == 4097) {
                this.nextImage.setVisibility(View.INVISIBLE);
                this.settingImage.setVisibility(View.INVISIBLE);
            } else {
                this.nextImage.setVisibility(View.GONE);
                this.settingImage.setVisibility(View.GONE);
            }

        }
    }

    /**
     * true hides the panel. false asks for a layout pass only when the source of the current float
     * mode is active: in 4098 that needs speaking and not suppressed, and in 4097 a connected
     * connection. In any other case nothing happens.
     */
    public void updateVisibility(boolean useFloat) {
        if (!PatchProxy.proxy(new Object[]{new Byte(useFloat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28268, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (useFloat) {
                this.hidePanel();
            } else if (this.floatLayout.getMode() == 4098) {
                if (this.speechConnection.isSpeaking() && !this.isSuppressed()) {
                    this.requestLayoutUpdate();
                }
            } else if (this.floatLayout.getMode() == 4097) {
                if (this.speechConnection.isConnected()) {
                    this.requestLayoutUpdate();
                }
            }

        }
    }

    /**
     * Locking queues a hide. Unlocking only clears the flag; the next requestLayoutUpdate shows
     * the panel again.
     */
    public void setLocked(boolean locked) {
        if (!PatchProxy.proxy(new Object[]{new Byte(locked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28288, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.locked = locked;
            if (this.isLocked()) {
                this.hidePanel();
            }

        }
    }

    /**
     * Acts only while the connection is speaking: clearing the flag asks for a layout pass, and
     * setting it hides the panel. When not speaking only the flag changes, and resetState clears
     * it on the next stop.
     */
    public void setSuppressed(boolean suppressed) {
        if (!PatchProxy.proxy(new Object[]{new Byte(suppressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28289, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.suppressed = suppressed;
            if (this.speechConnection.isSpeaking()) {
                if (!this.isSuppressed()) {
                    this.requestLayoutUpdate();
                } else {
                    this.hidePanel();
                }
            }

        }
    }

    /**
     * Used when a collapse starts. All four controls become INVISIBLE, keeping their space while
     * the frame animates, and then updateNavButtons settles next and setting.
     */
    private void setControlsInvisible(int mode) {
        if (!PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 28293, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.playImage.setVisibility(View.INVISIBLE);
            this.nextImage.setVisibility(View.INVISIBLE);
            this.settingImage.setVisibility(View.INVISIBLE);
            this.closeImage.setVisibility(View.INVISIBLE);
            this.updateNavButtons(mode);
        }
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public boolean isLocked() {
        return this.locked;
    }

    /**
     * One full turn every 5000 ms at constant speed. A repeat count of -1 is
     * ValueAnimator.INFINITE, so it spins until stopAnimators cancels it.
     */
    private ObjectAnimator createRotateAnimator(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28296, new Class[]{View.class}, ObjectAnimator.class);
        if (proxyResult.isSupported) {
            return (ObjectAnimator) proxyResult.result;
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{0.0F, 360.0F});
            animator.setDuration(5000L);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(-1);
            animator.setRepeatMode(ValueAnimator.RESTART);
            return animator;
        }
    }

    /**
     * Takes all four controls out of layout. If both the float layout and mode are 4097,
     * updateSubControls then brings next and setting back as VISIBLE while play and close stay
     * GONE.
     */
    private void setControlsGone(int mode) {
        if (!PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 28291, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.playImage.setVisibility(View.GONE);
            this.nextImage.setVisibility(View.GONE);
            this.settingImage.setVisibility(View.GONE);
            this.closeImage.setVisibility(View.GONE);
            this.updateSubControls(mode);
        }
    }

    /**
     * Sets the shared currentMode and posts applyLayoutMode to the container; with animate, it
     * also posts setMode to the connection. An animated switch to the current mode does nothing,
     * while a non-animated one still reapplies. Something must be active: speaking true with
     * suppressed false goes on, and speaking false with connected false returns at once.
     */
    public void switchMode(final int mode, boolean animate) {
        if (!PatchProxy.proxy(new Object[]{mode, new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28279, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (animate && currentMode == mode) {
                return;
            }

            if (!this.speechConnection.isSpeaking() || this.isSuppressed()) {
                if (!this.speechConnection.isConnected()) {
                    return;
                }
            }

            if (this.contentLayout != null) {
                this.container.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28313, new Class[0], Void.TYPE).isSupported) {
                            applyLayoutMode();
                        }
                    }
                });
            }

            if (animate) {
                this.floatLayout.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28314, new Class[0], Void.TYPE).isSupported) {
                            speechConnection.setMode(mode);
                        }
                    }
                });
            }

            // Written before the posted runnables run, so applyLayoutMode reads the new mode.
            currentMode = mode;
        }
    }

    public boolean isSuppressed() {
        return this.suppressed;
    }

    /**
     * next and setting are shown only when both the float layout and mode are 4097, so a live
     * source in 4098 never shows them; in every other case they are GONE.
     */
    private void updateSubControls(int mode) {
        if (!PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 28300, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.floatLayout.getMode() == 4097) {
                if (mode == 4097) {
                    this.nextImage.setVisibility(View.VISIBLE);
                    this.settingImage.setVisibility(View.VISIBLE);
                } else {
                    this.nextImage.setVisibility(View.GONE);
                    this.settingImage.setVisibility(View.GONE);
                }
            } else {
                this.nextImage.setVisibility(View.GONE);
                this.settingImage.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Slides the view sideways by its own width over 300 ms, with all four values of type 1,
     * Animation.RELATIVE_TO_SELF. showFromLeft true means from or to -1.0, one width to the left,
     * and false means 1.0. A show runs only if the view has a parent and isHidden, and a hide only
     * if it has a parent and isShown. endListener receives the start, end and repeat callbacks
     * either way.
     */
    private void animateView(final View view, final boolean show, final boolean showFromLeft, final Animation.AnimationListener endListener) {
        if (!PatchProxy.proxy(new Object[]{view, new Byte(show ? (byte) 1 : (byte) 0), new Byte(showFromLeft ? (byte) 1 : (byte) 0), endListener}, this, changeQuickRedirect, false, 28273, new Class[]{View.class, Boolean.TYPE, Boolean.TYPE, Animation.AnimationListener.class}, Void.TYPE).isSupported) {
            final TranslateAnimation animation;
            if (show) {
                if (view.getParent() != null && this.isHidden(view)) {
                    animation = new TranslateAnimation(1, showFromLeft ? -1.0F : 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
                    animation.setDuration(300L);
                    // fillAfter holds the final position until the end callback clears the
                    // animation.
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationStart(Animation anim) {
                            if (!PatchProxy.proxy(new Object[]{anim}, this, changeQuickRedirect, false, 28332, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                Animation.AnimationListener listener = endListener;
                                if (listener != null) {
                                    listener.onAnimationStart(anim);
                                }

                            }
                        }

                        @Override
                        public void onAnimationEnd(Animation anim) {
                            if (!PatchProxy.proxy(new Object[]{anim}, this, changeQuickRedirect, false, 28333, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                Animation.AnimationListener listener = endListener;
                                if (listener != null) {
                                    listener.onAnimationEnd(anim);
                                }

                                view.clearAnimation();
                                view.setAnimation((Animation) null);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation anim) {
                            if (!PatchProxy.proxy(new Object[]{anim}, this, changeQuickRedirect, false, 28334, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                Animation.AnimationListener listener = endListener;
                                if (listener != null) {
                                    listener.onAnimationRepeat(anim);
                                }

                            }
                        }
                    });
                    view.startAnimation(animation);
                    // Marked visible right after starting, so the view is on screen while it
                    // slides in. The true tag makes a second show call see it as not hidden and
                    // skip.
                    this.setViewVisible(view, true);
                }
            } else if (view.getParent() != null && this.isShown(view)) {
                animation = new TranslateAnimation(1, 0.0F, 1, showFromLeft ? -1.0F : 1.0F, 1, 0.0F, 1, 0.0F);
                animation.setDuration(300L);
                view.startAnimation(animation);
                // The false tag is set at once while the view stays VISIBLE for the slide. isShown
                // then returns false, so a second hide request during the 300 ms is ignored.
                view.setTag(false);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animation anim) {
                        if (!PatchProxy.proxy(new Object[]{anim}, this, changeQuickRedirect, false, 28335, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                            Animation.AnimationListener listener = endListener;
                            if (listener != null) {
                                listener.onAnimationStart(anim);
                            }

                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation anim) {
                        if (!PatchProxy.proxy(new Object[]{anim}, this, changeQuickRedirect, false, 28336, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                            // Visibility flips to GONE only after the slide ends, and the caller's
                            // listener runs after that, so animatePanel reapplies layout params
                            // with the view already gone.
                            animation.setFillAfter(false);
                            view.clearAnimation();
                            view.setAnimation((Animation) null);
                            setViewVisible(view, false);
                            Animation.AnimationListener listener = endListener;
                            if (listener != null) {
                                listener.onAnimationEnd(anim);
                            }

                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation anim) {
                        if (!PatchProxy.proxy(new Object[]{anim}, this, changeQuickRedirect, false, 28337, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                            Animation.AnimationListener listener = endListener;
                            if (listener != null) {
                                listener.onAnimationRepeat(anim);
                            }

                        }
                    }
                });
            }

        }
    }

    /**
     * Playing starts the rotators and shows stopIcon on playButton and floatPlayIcon on playImage;
     * not playing stops them and shows playIcon and floatPauseIcon. Each call also refreshes next
     * and setting for the shared currentMode.
     */
    public void updatePlayState(boolean playing) {
        if (!PatchProxy.proxy(new Object[]{new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28302, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.updateSubControls(currentMode);
            if (playing) {
                this.startAnimators();
            } else {
                this.stopAnimators();
            }

            this.playButton.setBackgroundResource(playing ? this.stopIcon : this.playIcon);
            this.playImage.setImageResource(playing ? this.floatPlayIcon : this.floatPauseIcon);
        }
    }

    /**
     * The listener is detached while checking, so a check from code logs no analytics and writes
     * nothing back. An index outside 0..5 is ignored.
     */
    public void setDeclaimer(int index) {
        if (!PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 28298, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (index >= 0 && index < this.declaimerIds.length) {
                this.declaimerGroup.setOnCheckedChangeListener((KeyRadioGroup.OnKeyCheckedListener) null);
                this.declaimerGroup.check(this.declaimerIds[index]);
                this.declaimerGroup.setOnCheckedChangeListener(this.declaimerListener);
            }
        }
    }

    /**
     * Queues message 1. setLocked, setSuppressed, setAllowed, setHostActive, resetState and
     * updateVisibility all hide through this call.
     */
    public void hidePanel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28284, new Class[0], Void.TYPE).isSupported) {
            if (this.mainHandler != null) {
                this.mainHandler.sendMessage(this.mainHandler.obtainMessage(1, this));
            }

        }
    }

    /**
     * Shows the popup only while the shared currentMode is 4097; in 4098 the call does nothing.
     * onShow reloads the saved voice and pacing so the controls match storage, and records
     * popupShowTime for onDismiss.
     */
    public void showSettingsPopup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28287, new Class[0], Void.TYPE).isSupported) {
            if (currentMode == 4097) {
                if (this.popupView != null) {
                    BottomPopup.with(this.context).setPopupView(this.popupView).setPopupListener(new BottomPopup.PopupListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onShow() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28315, new Class[0], Void.TYPE).isSupported) {
                                Analytics.event("语音播报", "更多按钮", (StatisticsParams) null);
                                popupShowTime = System.currentTimeMillis();
                                Analytics.pv("语音播报", "进入语音设置页", (new StatisticsParams()).setVoiceViewSta(null, null, null, null, null, null));
                                loadPreferences();
                                SpeechPanelManager.getInstance().setEnabled(true);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28316, new Class[0], Void.TYPE).isSupported) {
                                long end = System.currentTimeMillis();
                                String stay = Analytics.formatDuration(popupShowTime, end);
                                Analytics.pv("语音播报", "退出语音设置页", (new StatisticsParams()).setVoiceViewSta(null, null, null, null, stay, null));
                                SpeechPanelManager.getInstance().setEnabled(false);
                            }
                        }
                    }).show();
                }
            }
        }
    }

    /**
     * Accepts 1..100 only, so 0 or 101 is ignored and the bar keeps its value. The listener is
     * detached around setProgress, the same way setDeclaimer does it.
     */
    public void setPacing(int pacing) {
        if (!PatchProxy.proxy(new Object[]{pacing}, this, changeQuickRedirect, false, 28299, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (pacing >= 1) {
                if (pacing <= 100) {
                    this.pacingSeekBar.setOnSeekBarChangeListener((android.widget.SeekBar.OnSeekBarChangeListener) null);
                    this.pacingSeekBar.setProgress(pacing);
                    this.pacingSeekBar.setOnSeekBarChangeListener(this.pacingListener);
                }
            }
        }
    }

    /**
     * Called when the float layout's mode animation ends. smallFrame true shows all four controls
     * and false removes them; in both cases updateSubControls then settles next and setting for
     * mode.
     */
    @Override
    public void onAnimEnd(int mode, boolean smallFrame) {
        if (!PatchProxy.proxy(new Object[]{mode, new Byte(smallFrame ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28309, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (smallFrame) {
                this.setControlsVisible(mode);
            } else {
                this.setControlsGone(mode);
            }

        }
    }

    /**
     * play and close always become VISIBLE; next and setting stay VISIBLE only when
     * updateSubControls finds both modes 4097.
     */
    private void setControlsVisible(int mode) {
        if (!PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 28292, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.playImage.setVisibility(View.VISIBLE);
            this.nextImage.setVisibility(View.VISIBLE);
            this.settingImage.setVisibility(View.VISIBLE);
            this.closeImage.setVisibility(View.VISIBLE);
            this.updateSubControls(mode);
        }
    }

    /**
     * Keeps the Boolean tag in step with visibility, so isHidden and isShown report what was last
     * requested, even while an animation is still running.
     */
    private void setViewVisible(View view, boolean visible) {
        if (!PatchProxy.proxy(new Object[]{view, new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28274, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
                view.setTag(true);
            } else {
                view.setVisibility(View.GONE);
                view.setTag(false);
            }

        }
    }

    /**
     * Queues message 2. A repeated call finds floatRoot already attached and does nothing.
     */
    public void addPanel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28285, new Class[0], Void.TYPE).isSupported) {
            if (this.mainHandler != null) {
                this.mainHandler.sendMessage(this.mainHandler.obtainMessage(2, this));
            }

        }
    }

    // Walks up to a CoordinatorLayout or the content frame; else the topmost FrameLayout found.
    private static ViewGroup findContentParent(View anchorView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{anchorView}, (Object) null, changeQuickRedirect, true, 28290, new Class[]{View.class}, ViewGroup.class);
        if (proxyResult.isSupported) {
            return (ViewGroup) proxyResult.result;
        } else {
            ViewGroup fallback = null;
            View current = anchorView;

            // Example: an anchor in a plain FrameLayout inside a LinearLayout inside
            // android.R.id.content returns the content frame. When no FrameLayout is met at all,
            // the result is null.
            do {
                if (current instanceof CoordinatorLayout) {
                    return (ViewGroup) current;
                }

                if (current instanceof FrameLayout) {
                    if (current.getId() == android.R.id.content) {
                        return (ViewGroup) current;
                    }

                    fallback = (ViewGroup) current;
                }

                if (current != null) {
                    ViewParent parent = current.getParent();
                    if (parent instanceof View) {
                        current = (View) parent;
                    } else {
                        current = null;
                    }
                }
            } while (current != null);

            return fallback;
        }
    }

    public void setBottomOffset(int offset) {
        this.bottomOffset = offset;
    }

    /**
     * Only a collapsing start acts: the controls become INVISIBLE and keep their space while the
     * frame shrinks. An expanding start changes nothing until onAnimEnd.
     */
    @Override
    public void onAnimStart(int mode, boolean collapsing) {
        if (!PatchProxy.proxy(new Object[]{mode, new Byte(collapsing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28308, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (collapsing) {
                this.setControlsInvisible(mode);
            }

        }
    }

    /**
     * Recorded by setHostActive and read only through isHostActive.
     */
    private boolean hostActive;
    /**
     * Starts true, so a host that never calls setAllowed can show the panel. setAllowed(true) does
     * not show the panel again by itself.
     */
    private boolean allowed = true;

    /**
     * The host activity was resumed (true) or paused (false). A paused host hides its panel; a
     * resumed one lays it out again when its source is active.
     */
    public void setHostActive(boolean active) {
        this.hostActive = active;
        if (!active) {
            this.hidePanel();
        } else if (this.allowed) {
            // A resumed host that is not allowed does nothing here, leaving the panel hidden from
            // the earlier pause or disallow.
            this.updateVisibility(false);
        }
    }

    public boolean isHostActive() {
        return hostActive;
    }

    /**
     * Whether the host may show the panel at all; a host that may not keeps it hidden.
     */
    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
        if (!allowed) {
            this.hidePanel();
        }
    }

    public boolean isAllowed() {
        return allowed;
    }
}
