/*
 * Hosts the scrolling comment (danmu) overlay of a live match detail page, together with a
 * chat-room picker, a comment composer and a live-voice button. A LoopTaskHelper repeatedly runs
 * DanmuLoader, which pages through the server's comment data for the discuss key, filters and
 * measures each item, and returns new items; DanmuDataAdapter pushes them into DanmuView. The
 * danmu switch, the saved default and the room choice decide whether that loop runs. A bound
 * speech-service connection reports live-voice state, which drives the audio button's icons,
 * spinner and the collapsed switch's animation. The settings preference, a local broadcast and the
 * EventBus feed in room choices, voice-channel openings and switch commands.
 */
package com.valrilio.az.ui.contollers.detail.live;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.config.Danmu;
import com.valrilio.az.entries.detail.Audio;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DeviceDiscuss;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.entries.event.ControllerBarrageSwitchEvent;
import com.valrilio.az.entries.event.DanmuFragmentSwitchEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.common.base.BaseActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.ChatRoomSelectTask;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.IndexListener;
import com.valrilio.az.ui.contollers.detail.live.LiveInfoProvider.LiveInfo;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.service.NewsSpeechConnection;
import com.valrilio.az.ui.service.SpeechPanel;
import com.valrilio.az.ui.service.listener.SpeechEventListener;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.danmu.AbsDanmuView;
import com.valrilio.az.ui.views.danmu.BitmapCache;
import com.valrilio.az.ui.views.danmu.DanmuView;
import com.valrilio.az.ui.views.guide.GuideBuilder;
import com.valrilio.az.ui.views.guide.GuideView;
import com.valrilio.az.ui.views.guide.component.GuideHighlight;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazy fragment that the detail activity locates through ManagerLocator and its screen view; it
 * reports chat-room state through ChatRoomHost and reacts to page index changes through
 * IndexListener.
 */
public class DanmuFragment extends LazyFragment implements IndexListener, ChatRoomHost {

    public static final String EXTRA_DISCUSS_KEY = "intent_string_discuss_key";
    public static final String EXTRA_MATCH_ID = "intent_string_match_id";
    public static final String EXTRA_MATCH_TITLE = "intent_string_match_title";
    public static final String ACTION_LIVE_VOICE_CHANNEL_OPEN = "com.valrilio.az.livevioce.channelopen";

    /**
     * Animation length in milliseconds for user-triggered show and hide of the overlay;
     * applyDanmuSwitchState passes 0 instead so the initial state applies without animation.
     */
    public static final int DURATION = 300;

    private DetailActivity detailActivity;

    //聊天室Id来源，为0时不使用传入的房间号
    private int controlType;
    /**
     * Room id passed in through the arguments; when non-empty, getSelectedRoomId prefers it over
     * the stored choice, and refreshDiscussRooms clears it first when controlType is 0.
     */
    private String controlRoomId = "";
    private DetailParam detailParam;
    private DetailObject.DanmuParam danmuParam;

    private CheckedTextView danmuSwitch;
    private ScrollIndicatorView roomIndicator;
    /**
     * 编辑view
     */
    private View editView;
    /**
     * 底部背景布局
     */
    private View bgLayout;
    /**
     * 屏幕内容布局
     */
    private View contentLayout;

    /**
     * 跟随滑动的弹幕布局
     */
    private View danmuLayout;
    /**
     * 弹幕view
     */
    private DanmuView danmuView;
    private View switchEndLayout;
    private CheckedTextView switchEndCheck;
    /**
     * Mirrors whether loopHelper is scheduled: set in its scheduleStart override and cleared in
     * its stop override, and returned by isChatRoomOpen.
     */
    private boolean loopRunning;
    private ImageView switchEndPlaying;
    /**
     * Last CanSpeakTask started from the composer; cancelled before a new one starts and in
     * onDestroyViewLazy.
     */
    private AsyncTask<Void, Void, DeviceDiscuss> deviceDiscussTask;
    /**
     * Endless rotation of the loading image on the audio button, created in onCreateViewLazy and
     * started or ended by the voice state methods.
     */
    private ObjectAnimator loadingAnimator;

    private LoopTaskHelper<List<DiscussBean>> loopHelper;

    private DanmuDataAdapter dataAdapter;
    private DanmuLoader roomLoader;

    private DanmuDialog danmuDialog;
    private String matchId;
    private String matchTitle;
    private ArrayList<DiscussRoom> discussRooms;
    /**
     * Last chat-room join task started from the room indicator; the previous one is cancelled
     * before a new one and on view destruction.
     */
    private AsyncTask<?, ?, ?> joinTask;

    private GuideView guideView;
    private View audioButton;
    private ImageView audioButtonBg;
    private ImageView audioButtonPlaying;
    private ArrayList<Audio> audios;
    /**
     * Set by onIndexChanged for index 1 and cleared once a guide is shown, so the voice guide only
     * appears after that page index has been reached.
     */
    private boolean guideAllowed;
    /**
     * Records a guide request made before contentLayout existed; onCreateViewLazy replays it once
     * the views are bound.
     */
    private boolean guidePending;
    private NewsSpeechConnection speechServiceClient;

    /**
     * Switch state received from ControllerBarrageSwitchEvent while the fragment may not be
     * visible: 1 or 2, the same codes applyDanmuSwitchState takes; null when nothing is waiting.
     */
    private Integer pendingVisibility;
    /**
     * True once a chat room is known for loading; while false, onFragmentStartLazy and
     * setDanmuVisible do not start the polling loop.
     */
    private boolean roomSelected = false;

    /**
     * Voice stream URL taken from the service or from the last played audio; when set it overrides
     * the first Audio's URL in getAudioUrl.
     */
    private String voiceUrl = null;

    /**
     * Updated only by setDanmuOffset: true at offset 0 and false at offset 1; isDanmuDisplayed
     * requires it.
     */
    public boolean danmuEnabled = true;

    /**
     * 获取当前音频对象
     */
    private Audio getCurrentAudio() {
        // Takes the first audio entry and overwrites its url with getAudioUrl, so a URL learned
        // from the service or a broadcast replaces the one from the arguments; returns null when
        // no audios were passed.
        Audio result = null;
        if (audios != null && !audios.isEmpty()) {
            result = audios.get(0);
        }
        if (result != null) {
            result.url = getAudioUrl();
        }
        return result;
    }

    /**
     * 获取当前audio url
     */
    private String getAudioUrl() {
        // A non-empty voiceUrl wins; otherwise the first argument audio's URL is used, and null
        // when there are none, which setAudioButtonVisibility treats as a reason to hide the
        // button.
        if (!TextUtils.isEmpty(voiceUrl)) {
            return voiceUrl;
        } else if (audios != null && !audios.isEmpty()) {
            return audios.get(0).url;
        }
        return null;
    }

    SpeechEventListener speechListener = new SpeechEventListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }


        @Override
        public void onPause() {
            // Refreshes the button from the service's current state on this callback; nothing
            // changes when there is no status or when the service's stream is not this match's
            // current URL.
            LiveInfo liveInfo = speechServiceClient.getLiveStatus();
            if (liveInfo == null) {
                return;
            }
            if (!isVoiceUrlCurrent()) {
                return;
            }
            // 状态：1 播放中，-1 已停止，2 加载中
            if (liveInfo.state == 1) {
                showVoicePlaying();
            } else if (liveInfo.state == -1) {
                showVoiceStopped();
            } else if (liveInfo.state == 2) {
                startVoiceLoading();
            }
        }
    };

    /**
     * 恢复直播语音数据
     */
    private void restoreVoiceState() {
        // The service counts as carrying this match's voice when a voice live is running and its
        // anchor equals matchId; its title is then adopted as voiceUrl, the same field
        // isCurrentAudioUrl compares with a URL.
        LiveInfo liveInfo = speechServiceClient.getLiveStatus();
        if (liveInfo != null && liveInfo.isVoiceLive() && TextUtils.equals(liveInfo.anchor, matchId)) {
            voiceUrl = liveInfo.title;
        }
        setAudioButtonVisibility(View.VISIBLE);
    }

    /**
     * 判断服务中的语音是否为当前比赛的语音
     */
    private boolean isVoiceUrlCurrent() {
        // True only while the service is playing voice for this match and its title equals the URL
        // from getAudioUrl; every voice UI method checks this first so another match's stream
        // never changes this page's button.
        return isCurrentAudioUrl(getAudioUrl());
    }

    private boolean isVoicePlaying() {
        // Playing means state 1 in the service status, in addition to the stream being this
        // match's current URL.
        LiveInfo liveInfo = speechServiceClient.getLiveStatus();
        return isVoiceUrlCurrent() && liveInfo != null && liveInfo.state == 1;
    }

    /**
     * @return true: 详情管理器存在且已打开
     */
    private boolean isLiveVoiceManagerReady() {
        // True only when the detail screen view exists and reports its discuss panel open; used to
        // gate the guide and to start polling after a room change.
        DetailScreenView managerV = ManagerLocator.findManagerV(detailActivity);
        if (managerV != null) {
            return managerV.isDiscussOpen();
        }
        return false;
    }

    /**
     * 显示引导页面
     */
    private void showLiveVoiceGuide() {
        // Three gates in order: the guide must be allowed by the page index, not yet shown
        // according to the stored flag, and the layout must exist, else the request is kept in
        // guidePending.
        if (!guideAllowed) {
            return;
        }
        if (LocalStorageProvider.settingsStorage().get("guide_live_voice", false)) {
            return;
        }
        if (contentLayout != null) {
            contentLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is re-read after the 500 ms delay because another request could
                    // have shown the guide in between; the remaining checks require the discuss
                    // panel open, the audio button actually on screen, the danmu switch on, and no
                    // guide already open.
                    if (LocalStorageProvider.settingsStorage().get("guide_live_voice", false)) {
                        return;
                    }
                    if (isLiveVoiceManagerReady() && audioButton.isShown() && audioButton.getVisibility() != View.GONE
                            && danmuSwitch.isChecked() && guideView == null) {
                        View inflate = getLayoutInflater().inflate(R.layout.layout_guide_live_voice, null, false);
                        guideView = new GuideBuilder()
                                .setTargetView(audioButton)
                                .setAlpha(0)
                                .setAutoDismiss(false)
                                .setOutsideTouchable(false)
                                .setGuideListener(new GuideBuilder.GuideListener() {
                                    @Override
                                    public void onDismiss() {
                                        guideView = null;
                                    }

                                    @Override
                                    public void onShown() {
                                        // The shown flag is committed as soon as the guide
                                        // appears, so later requests stop at the early stored-flag
                                        // check.
                                        LocalStorageProvider.settingsStorage().putAndCommit("guide_live_voice", true);
                                    }
                                })
                                .addHighlight(new GuideHighlight(inflate, 2, 48, 5, 0))
                                .build();
                        guideView.setCheckLocationInWindow(false);
                        guideView.show(getActivity());
                        // Cleared so that a later request needs another onIndexChanged(1) before
                        // showing anything.
                        guideAllowed = false;
                    }
                }
            }, 500);
        } else {
            guidePending = true;
        }
    }

    /**
     * 启动语音加载动画和状态
     */
    private void startVoiceLoading() {
        // Loading state: loading background, visible spinning image, button unclickable so a
        // second tap cannot start another play while loading, and the collapsed switch animation
        // runs.
        if (!isVoiceUrlCurrent()) {
            return;
        }
        audioButtonBg.setImageDrawable(ThemeResolver.getDrawable(getContext(), R.attr.ic_live_page_loading_bg));
        audioButtonPlaying.setVisibility(View.VISIBLE);
        loadingAnimator.start();
        audioButton.setClickable(false);
        setVoicePlayingAnim(true);
    }

    /**
     * 语音停止
     */
    private void showVoiceStopped() {
        if (!isVoiceUrlCurrent()) {
            return;
        }
        // end followed by cancel stops the infinite rotation, so the spinner does not keep turning
        // behind the play icon.
        loadingAnimator.end();
        loadingAnimator.cancel();
        audioButtonBg.setImageDrawable(ThemeResolver.getDrawable(getContext(), R.attr.ic_live_page_play));
        audioButton.setClickable(true);
        audioButtonPlaying.setVisibility(View.INVISIBLE);
        setVoicePlayingAnim(false);
    }

    /**
     * 语音播放中
     */
    private void showVoicePlaying() {
        // Playing state uses the suspend icon and hides the spinner, but keeps the collapsed
        // switch animation running as in the loading state.
        if (!isVoiceUrlCurrent()) {
            return;
        }
        loadingAnimator.end();
        loadingAnimator.cancel();
        audioButtonBg.setImageDrawable(ThemeResolver.getDrawable(getContext(), R.attr.ic_live_page_suspend));
        audioButtonPlaying.setVisibility(View.INVISIBLE);
        audioButton.setClickable(true);
        setVoicePlayingAnim(true);
    }

    private void pauseVoiceManager() {
        // Notifies the detail screen view through onIndicatorChanged; setRoomIndicatorVisible
        // calls this on every show or hide of the room list.
        DetailScreenView screenView = ManagerLocator.findManagerV(detailActivity);
        if (screenView != null) {
            screenView.onIndicatorChanged();
        }
    }

    private void refreshDiscussRooms() {
        // With controlType 0 the passed-in room id is discarded, so only the stored choice in
        // settings decides the selected room.
        if (controlType == 0) {
            controlRoomId = "";
        }

        // With zero or one room there is nothing to pick: the list stays hidden and loading may
        // start with the loader's room id left as it is.
        if (discussRooms == null || discussRooms.size() == 0 || discussRooms.size() == 1) {//没有房间号直接显示综合聊天室
            setRoomIndicatorVisible(false);
            roomSelected = true;
        } else if (discussRooms.size() > 1) {// 多个聊天室
            String selectedRoomId = getSelectedRoomId();
            if (TextUtils.isEmpty(selectedRoomId)) {
                setRoomIndicatorVisible(true);//显示聊天室列表
                roomIndicator.setAdapter(new RoomIndicatorAdapter(discussRooms));
                roomSelected = false;
            } else {
                setRoomIndicatorVisible(false);
                // The stored value has the form id,name as written by RoomIndicatorAdapter, so the
                // first part is the room id; for example a value of 12,Main selects room 12 if it
                // is in discussRooms.
                String[] split = selectedRoomId.split(",");
                if (split.length >= 1) {
                    boolean b = false;
                    for (DiscussRoom discussRoom : discussRooms) {
                        if (discussRoom.id.equals(split[0])) {
                            b = true;
                            break;
                        }
                    }
                    // Only a stored id that still matches one of the current rooms is applied to
                    // the loader; an unknown id shows the list again and blocks loading until the
                    // user picks.
                    if (b) {//已选择的房间存在
                        setRoomIndicatorVisible(false);
                        roomLoader.setRoomId(split[0]);
                        roomSelected = true;
                    } else {
                        setRoomIndicatorVisible(true);//显示聊天室列表
                        roomIndicator.setAdapter(new RoomIndicatorAdapter(discussRooms));
                        roomSelected = false;
                    }
                }
            }
        }
    }

    private void syncVoiceManager() {
        // Asks the detail screen view to refresh its danmu layout after any change to the
        // overlay's position or visibility.
        DetailScreenView screenView = ManagerLocator.findManagerV(detailActivity);
        if (screenView != null) {
            screenView.refreshDanmuLayout();
        }
    }

    public String getSelectedRoomId() {
        // The stored choice is read every time, but a non-empty controlRoomId returns first; when
        // both are empty the result is an empty string, which refreshDiscussRooms treats as no
        // selection.
        String value = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "");
        //传入的房间号不为空时，以传入的为主
        String controlRoomIds = "";
        if (!TextUtils.isEmpty(controlRoomId)) {
            controlRoomIds = controlRoomId;
        } else {
            controlRoomIds = value;
        }
        return controlRoomIds;
    }

    public void resetDanmu() {
        if (danmuView != null) {
            // Offset 1 moves the overlay to the bottom edge of contentLayout and marks
            // danmuEnabled false before the view is cleared.
            setDanmuOffset(1f);
            danmuView.reset();
        }
        syncVoiceManager();
    }

    @Override
    public void onActivityFinish() {
        super.onActivityFinish();
    }

    public boolean isDanmuVisible() {
        if (danmuView != null && danmuView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public boolean isDanmuDisplayed() {
        if (danmuView != null) {
            // The view is paused before the check, so calling this also stops the scrolling; the
            // result is true only when the view is visible and danmuEnabled is set.
            danmuView.pause();
            if (danmuView.getVisibility() == View.VISIBLE && danmuEnabled) {
                return true;
            }
        }
        return false;
    }

    public boolean isRoomIndicatorVisible() {
        if (roomIndicator != null && roomIndicator.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public void pauseDanmu() {
        if (danmuView != null) {
            danmuView.pause();
        }
    }

    public void resumeDanmu() {
        if (danmuView != null) {
            danmuView.start();
        }
        showLiveVoiceGuide();
    }

    public void hideDanmu() {
        if (danmuView != null) {
            // Offset 0 places the overlay at its full height above the content bottom and marks
            // danmuEnabled true, then restarts scrolling.
            setDanmuOffset(0);
            danmuView.start();
        }
    }


    public void clearDanmu() {
        if (danmuView != null) {
            // Pausing before reset leaves the view empty and stopped; resumeDanmu or
            // setDanmuVisible(true) starts it again.
            danmuView.pause();
            danmuView.reset();
        }
    }

    @Override
    public boolean isChatRoomOpen() {
        // Reports whether the polling loop is scheduled, not whether the overlay is visible.
        return loopRunning;
    }

    @WorkerThread
    @Override
    public Discuss.ChatRoomNum getSelectedChatRoomNum() {
        // Blocks on a network request, hence the worker-thread annotation; returns null when the
        // loader does not exist yet or the request fails.
        if (roomLoader != null) {
            return roomLoader.fetchChatRoomNumSync();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the user picker started for request code 2334: the chosen name is passed to
        // the open composer, or an empty string when no data came back; resultCode is not checked.
        if (requestCode == 2334) {
            if (danmuDialog != null) {
                String stringExtra = "";
                if (data != null) {
                    stringExtra = data.getStringExtra("intent_string_at_username");
                }
                danmuDialog.addAtUser(stringExtra);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Every field that other callbacks read is bound here; onDestroyViewLazy dereferences
        // danmuView without a null check, so it relies on this having run.
        setContentView(R.layout.fragment_danmu);
        String discussKey = null;

        // Without arguments, matchId, rooms, audios and params stay null, so the voice button
        // stays hidden and the room list is not shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            discussKey = bundle.getString(EXTRA_DISCUSS_KEY);
            matchId = bundle.getString(EXTRA_MATCH_ID);
            matchTitle = bundle.getString(EXTRA_MATCH_TITLE);
            discussRooms = bundle.getParcelableArrayList("intent_parcelable_discussroom");
            audios = bundle.getParcelableArrayList("intent_parcelable_audios");
            detailParam = (DetailParam) bundle.getSerializable("intent_detailparam_detailparam");
            danmuParam = (DetailObject.DanmuParam) bundle.getSerializable("intent_detailparam_danmu");
            controlRoomId = bundle.getString("intent_string_control_discussromm");
            controlType = bundle.getInt("intent_int_control_type_discussroom");
        }
        danmuView = (DanmuView) findViewById(R.id.textlive_danmuView);
        danmuLayout = findViewById(R.id.textlive_danmu_layout);
        danmuSwitch = (CheckedTextView) findViewById(R.id.textlive_swith_checkedTextView);
        editView = findViewById(R.id.textlive_edit_view);
        bgLayout = findViewById(R.id.textlive_bg_layout);
        contentLayout = findViewById(R.id.textlive_layout);

        audioButton = findViewById(R.id.iv_audio_button);
        audioButtonBg = (ImageView) findViewById(R.id.iv_audio_button_bg);
        audioButtonPlaying = (ImageView) findViewById(R.id.iv_audio_button_playing);

        switchEndCheck = (CheckedTextView) findViewById(R.id.textlive_swithEnd_checkedTextView);
        switchEndLayout = findViewById(R.id.textlive_swithEnd_layout);
        switchEndPlaying = (ImageView) findViewById(R.id.textlive_swithEnd_playing);
        roomIndicator = (ScrollIndicatorView) findViewById(R.id.textlive_room_indicatorView);

        // Requests visibility, but setAudioButtonVisibility hides the button again when no audio
        // URL is known.
        setAudioButtonVisibility(View.VISIBLE);

        editView.setOnClickListener(clickListener);
        danmuSwitch.setOnClickListener(clickListener);
        switchEndLayout.setOnClickListener(clickListener);
        audioButton.setOnClickListener(clickListener);

        danmuView.setOnItemClickListener(new AbsDanmuView.OnItemClickListener<DiscussBean>() {
            @Override
            public void onItemClick(DiscussBean item) {
                // Only broadcast items from another match open a page; ordinary comments and this
                // match's own broadcasts ignore the tap.
                if (item.isBroadcast() && !TextUtils.equals(item.match_id, matchId)) {
                    // 点击资讯弹幕时，统计
                    StatisticsReporter.onEvent("综合内页", "点击实时资讯",
                            new StatisticsParams().setMatchId(item.match_id));

                    WebToAppPage.openLocalPage(DanmuFragment.this.getActivity(), item.url, "综合内页_弹幕");
                }
            }
        });
        // matchId is passed into the loader's constructor parameter named userId; the discuss key
        // becomes the path part of every request the loader makes.
        roomLoader = new DanmuLoader(getActivity(), discussKey, matchId, danmuView);
        dataAdapter = new DanmuDataAdapter(this);
        // The overrides keep loopRunning in step with the helper so isChatRoomOpen can answer
        // without touching the helper.
        loopHelper = new LoopTaskHelper<List<DiscussBean>>(roomLoader, dataAdapter) {
            @Override
            public void scheduleStart(long delayMillis) {
                super.scheduleStart(delayMillis);
                loopRunning = true;
            }

            @Override
            public void stop() {
                super.stop();
                loopRunning = false;
            }
        };
        loopHelper.setTag("TextLiveLoopFragment");
        detailActivity = (DetailActivity) getActivity();
        // The composer dialog exists only when the host is a DetailActivity; for lottery pages it
        // is bound to a personal room built from the currently selected room id.
        if (detailActivity == null) {
            ToastUtils.showToast(getApplicationContext(), "暂不能发表，退出再发表弹幕");
        } else {
            danmuDialog = new DanmuDialog();
            PersonalRoom personalRoom = null;
            if (detailParam != null && detailParam.isLotteryType()) {
                personalRoom = new PersonalRoom(PersonalRoom.TYPE_LIVE_LOTTERY, getSelectedRoomId());
            }
            danmuDialog.bindData(discussKey, this, discussRooms, personalRoom);
        }

        // The room choice is resolved before the switch state is applied, because the posted
        // setDanmuVisible call reads roomSelected to decide whether polling starts.
        refreshDiscussRooms();
        Danmu danmuConfig = ConfigManager.getConfig().danmu;
        // Integer.MIN_VALUE marks a version not supplied by the page, so the global config version
        // is used instead; the same rule is repeated in onDanmuFragmentSwitch.
        int danmuVersion = Integer.MIN_VALUE;
        if (danmuParam != null) {
            danmuVersion = danmuParam.version;
        }
        if (danmuVersion == Integer.MIN_VALUE) { // 未设置
            danmuVersion = danmuConfig.version;
        }
        applyDanmuSwitchState(danmuVersion);
        // The config gives the interval in seconds; for example 5 becomes a 5000 ms polling
        // period.
        int interval = danmuConfig.interval * 1000;
        loopHelper.setInterval(interval);
        // The settings listener watches the room choice; it is unregistered in onDestroyViewLazy.
        LocalStorageProvider.settingsStorage().register(prefsListener);


        // Created before the speech connection is bound, since the connection callback immediately
        // calls showVoicePlaying or showVoiceStopped, which use this animator.
        loadingAnimator = ObjectAnimator.ofFloat(audioButtonPlaying, "rotation", 360, 0);
        loadingAnimator.setDuration(500);
        // One counter-clockwise turn per 500 ms, repeated until ended.
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);


        if (guidePending) {
            showLiveVoiceGuide();
            guidePending = false;
        }

        // The receiver is registered only with a live activity and as not exported, so only
        // broadcasts from inside the app open a voice channel.
        Activity activity = getActivity();
        if (activity != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_LIVE_VOICE_CHANNEL_OPEN);
            ContextCompat.registerReceiver(activity, voiceReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        speechServiceClient = new NewsSpeechConnection(getContext());
        speechServiceClient.addSpeechListener(speechListener);
        speechServiceClient.setConnectionListener(new NewsSpeechConnection.ConnectionListener() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Once connected, voiceUrl is restored from the service and the button is set to
                // playing or stopped; the loading state is only shown later through the speech
                // listener.
                restoreVoiceState();
                if (isVoicePlaying()) {
                    showVoicePlaying();
                } else {
                    showVoiceStopped();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
        speechServiceClient.bind();
        // Registration for the switch event is paired with the unregister in onDestroyViewLazy.
        EventBus.getDefault().register(this);
    }

    /**
     * 控制直播间弹幕开关
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanmuFragmentSwitch(ControllerBarrageSwitchEvent event) {
        // Resolves the effective version the same way as onCreateViewLazy; only versions 1 and 2
        // accept the command, and it is stored rather than applied so it takes effect in
        // setMenuVisibility.
        int danmuVersion = Integer.MIN_VALUE;
        if (danmuParam != null) {
            danmuVersion = danmuParam.version;
        }
        if (danmuVersion == Integer.MIN_VALUE) { // 未设置
            danmuVersion = ConfigManager.getConfig().danmu.version;
        }
        if (danmuVersion == 1 || danmuVersion == 2) {
            // A show command stores 1, which applyDanmuSwitchState turns into the saved default
            // setting rather than a forced show; a hide command stores 2, which always turns the
            // overlay off.
            pendingVisibility = event.isShow ? 1 : 2;
        }
    }

    private final BroadcastReceiver voiceReceiver = new BroadcastReceiver() {
        private boolean isSameMatch(Intent intent) {
            // Matches only when the broadcast's matchid extra equals this fragment's matchId; a
            // null intent never matches.
            return intent != null && TextUtils.equals(intent.getStringExtra("matchid"), matchId);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isActivityFinish()) {
                return;
            }
            // A channel-open broadcast for this match plays its URL with syncStats true, so
            // playback starts unless the same stream is already playing.
            if (ACTION_LIVE_VOICE_CHANNEL_OPEN.equals(intent.getAction()) && isSameMatch(intent)) {
                Audio audio = new Audio();
                audio.url = intent.getStringExtra("url");
                playAudio(audio, true);
            }
        }
    };

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Teardown mirrors the registrations made in onCreateViewLazy: EventBus, settings
        // listener, speech listener, connection listener and binding.
        EventBus.getDefault().unregister(this);
        LocalStorageProvider.settingsStorage().unregister(prefsListener);

        if (this.speechServiceClient != null) {
            speechServiceClient.removeSpeechListener(speechListener);
            speechServiceClient.setConnectionListener(null);
            speechServiceClient.unbind();
        }

        // Context.unregisterReceiver throws when the receiver was never registered, which happens
        // when onCreateViewLazy found no activity; the exception is swallowed.
        try {
            getContext().unregisterReceiver(voiceReceiver);
        } catch (Exception ignored) {
        }

        danmuView.reset();
        // Pending join and can-speak tasks are cancelled so they do not finish against a destroyed
        // view.
        if (joinTask != null && joinTask.getStatus() != AsyncTask.Status.FINISHED) {
            joinTask.cancel(true);
        }
        if (this.deviceDiscussTask != null && this.deviceDiscussTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.deviceDiscussTask.cancel(true);
        }
    }


    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Polling and scrolling resume only when the switch is on and a room is chosen; otherwise
        // the fragment waits for the user to turn it on or pick a room.
        if (danmuSwitch.isChecked() && roomSelected) {// 未选择房间时，不刷新数据
            loopHelper.startImmediately();
            danmuView.start();
        }
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Polling stops as soon as the fragment stops; the view's items are only cleared after the
        // 20000 ms passed to resetDelayed.
        loopHelper.stop();
        danmuView.resetDelayed(20000L);
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // A switch command stored by onDanmuFragmentSwitch is applied once when the fragment
        // becomes menu-visible, then cleared so it is not applied twice.
        if (menuVisible && pendingVisibility != null) {
            applyDanmuSwitchState(pendingVisibility);
            pendingVisibility = null;
        }
        super.setMenuVisibility(menuVisible);
    }


    private void applyDanmuSwitchState(int version) {
        // Version codes: 1 restores the saved default (on when never saved), 2 forces off with the
        // full hide animation, and 0 or any other value unchecks the switch and hides the whole
        // overlay layout without touching the loop.
        final boolean defaultOpen;
        switch (version) {
            case 0:
            default:
                danmuSwitch.setChecked(false);
                danmuLayout.setVisibility(View.GONE);
                break;
            case 1:
                defaultOpen = LocalStorageProvider.settingsStorage().get("setting_boolean_default_open_danmu", true);
                danmuSwitch.setChecked(defaultOpen);
                // Posted rather than called directly, so setDanmuVisible runs after view creation
                // returns; the hide branch reads bgLayout.getHeight for its slide distance.
                contentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        setDanmuVisible(defaultOpen, 0, false);
                    }
                });
                break;
            case 2:
                danmuSwitch.setChecked(false);
                contentLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        setDanmuVisible(false, 0, false);
                    }
                });
                break;
        }
    }

    private boolean isCurrentAudioUrl(String url) {
        // True only when the service reports a voice live whose anchor is this matchId and whose
        // title equals url; a null status or null url against a non-null title gives false.
        LiveInfo liveInfo = this.speechServiceClient.getLiveStatus();
        if (liveInfo != null) {
            return liveInfo.isVoiceLive() && TextUtils.equals(liveInfo.anchor, matchId)
                    && TextUtils.equals(liveInfo.title, url);
        }
        return false;
    }

    public void setTopBackgroundVisible(final boolean show) {
        // The top background is looked up on each call and its visibility change is posted to its
        // own queue, so the call can come from outside the main thread's current frame.
        View topBg = findViewById(R.id.textlive_top_bg);
        if (topBg != null) {
            topBg.post(new Runnable() {
                @Override
                public void run() {
                    topBg.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    public void setAudioButtonVisibility(int visibility) {
        audioButton.setVisibility(visibility);
        // The passed visibility is a request: without any audio URL the button is always GONE, for
        // example after arguments with no audios and no service stream.
        if (TextUtils.isEmpty(getAudioUrl())) {
            audioButton.setVisibility(View.GONE);
        }
    }

    @Override
    public Discuss.ChatRoomNum getChatRoomNum() {
        // Returns the count cached by the last poll, without a network request; null before the
        // loader exists or before a poll succeeded.
        return roomLoader != null ? roomLoader.getChatRoomNum() : null;
    }

    @Override
    public void onIndexChanged(int currentIndex) {
        // Index 1 is the only index that permits the voice guide; other indices leave guideAllowed
        // as it is.
        if (currentIndex == 1) {
            guideAllowed = true;
            showLiveVoiceGuide();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == editView) {
                // Statistics parameters are rebuilt on each tap so they carry the current discuss
                // page key and detail URL.
                StatisticsParams statsParams = new StatisticsParams();
                statsParams.setContentType("赛事");
                if (detailActivity != null) {
                    statsParams.setDiscussSta(detailActivity.getDiscussPageKey(), null)
                            .setUrl(detailParam != null ? detailParam.getDetailUrl() : "");
                }

                danmuDialog.setStatsParams(statsParams);
                // Both checks guard against a second add: isAdded can still be false while the
                // first show transaction is pending, but the tag lookup then finds the fragment.
                if (!danmuDialog.isAdded() && getChildFragmentManager().findFragmentByTag("danmu") == null) {
                    danmuDialog.show(getChildFragmentManager(), "danmu");
                }
                // Only one can-speak check runs at a time; an unfinished one is cancelled before a
                // new one is started for the dialog.
                if (deviceDiscussTask != null && deviceDiscussTask.getStatus() != AsyncTask.Status.FINISHED) {
                    deviceDiscussTask.cancel(true);
                }
                deviceDiscussTask = new CanSpeakTask(getActivity(), danmuDialog, true).execute(new Void[0]);
            } else if (view == switchEndLayout) {
                StatisticsReporter.onEvent("综合内页", "开启弹幕", new StatisticsParams().setMatchId(matchId));
                // The collapsed switch re-opens the overlay and the choice is saved as the new
                // default; the danmu switch below closes it and saves off.
                setDanmuVisible(true, DURATION, true);
            } else if (view == danmuSwitch) {
                StatisticsReporter.onEvent("综合内页", "关闭弹幕", new StatisticsParams().setMatchId(matchId));
                setDanmuVisible(false, DURATION, true);
            } else if (view == audioButton) {
                // The button always plays from the first audio entry with its URL replaced by
                // getAudioUrl.
                playAudio(getCurrentAudio(), false);
            }
        }
    };

    /**
     * 启动音频播放
     *
     * @param audio
     * @param syncStats 是否由频道开启的广播触发
     */
    private void playAudio(final Audio audio, boolean syncStats) {
        // No audio or an empty URL does nothing, for example a broadcast without a url extra.
        if (audio == null || TextUtils.isEmpty(audio.url)) {
            return;
        }

        String leftLogo = detailActivity.getLeftLogo();
        String rightLogo = detailActivity.getRightLogo();
        String os = detailActivity.getType2();
        // A missing thumbnail is built only when both team logos and the type are all present,
        // joined with semicolons as left;right;type.
        if (TextUtils.isEmpty(audio.thumbnail) && !TextUtils.isEmpty(leftLogo) && !TextUtils.isEmpty(rightLogo) && !TextUtils.isEmpty(os)) {
            audio.thumbnail = leftLogo + ";" + rightLogo + ";" + os;
        }
        boolean playing = false;

        LiveInfo liveInfo = speechServiceClient.getLiveStatus();
        // Broadcast path: start playback unless this match's stream is already current and in
        // state 1, so a repeated channel-open broadcast does not restart a playing stream.
        if (syncStats) {
            if (!isCurrentAudioUrl(audio.url) || liveInfo.state != 1) {
                speechServiceClient.setFlag(true);
                playing = true;
            }
        } else { // 点击按钮
            // Button path acts as a toggle: a stream that is not current starts, a current stream
            // in state 1 clears the flag and reports a close without opening the dialog, and a
            // current stream in any other state starts again.
            if (!isVoiceUrlCurrent()) {
                speechServiceClient.setFlag(true);
                playing = true;
            } else {
                if (liveInfo.state == 1) {
                    playing = false;
                    speechServiceClient.setFlag(false);
                    //统计语音直播关闭数据
                    if (detailActivity != null) {
                        StatisticsReporter.onEvent("语音播报", "点击语音直播关闭", new StatisticsParams().setVoiceActionSta(matchTitle, liveInfo.title, detailActivity.getType2(), detailActivity.getTypePageName(), matchId));
                    }
                } else {
                    playing = true;
                }
            }
        }
        // Playback begins only after the user confirms the network alert; cancelling leaves the
        // service and the button as they were.
        if (playing) {
            PlayDialogs.showNetworkPlayAlert(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    speechServiceClient.playAudio(audio, matchId, matchTitle,
                            detailParam != null ? detailParam.getDetailUrl() : null,
                            detailActivity != null ? detailActivity.getType2() : null,
                            detailActivity != null ? detailActivity.getHostName() : null,
                            detailActivity != null ? detailActivity.getVisitName() : null,
                            detailActivity != null ? detailActivity.getTypePageName() : null);
                    // The host's speech panel is asked to lay itself out again after the service
                    // starts playing.
                    if (getActivity() instanceof BaseActivity) {
                        SpeechPanel panel = ((BaseActivity) getActivity()).getSpeechPanel();
                        if (panel != null) {
                            panel.requestLayoutUpdate();
                        }
                    }
                    speechServiceClient.resume();

                    if (detailActivity != null) {
                        StatisticsReporter.onEvent("语音播报", "点击语音直播开始", new StatisticsParams().setVoiceActionSta(matchTitle, audio.url, detailActivity.getType2(), detailActivity.getTypePageName(), matchId));
                    }
                    // Remembering the played URL makes getAudioUrl and isVoiceUrlCurrent point at
                    // this stream, so later service callbacks update this button.
                    voiceUrl = audio.url;
                    setAudioButtonVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 播放语音直播动画
     *
     * @param playing
     */
    private void setVoicePlayingAnim(boolean playing) {
        // Ignored when the service's stream is not this match's, so another match's playback does
        // not animate this switch.
        if (!isVoiceUrlCurrent()) {
            return;
        }
        // The frame animation only runs when the image's drawable is an AnimationDrawable; the
        // collapsed check mirrors the playing flag either way.
        switchEndPlaying.setVisibility(playing ? View.VISIBLE : View.GONE);
        Drawable drawable = switchEndPlaying.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            if (playing) {
                ((AnimationDrawable) drawable).start();
            } else {
                ((AnimationDrawable) drawable).stop();
            }
        }
        switchEndCheck.setChecked(playing);
    }

    /**
     * 设置弹幕及语音按钮可见性和播放状态
     *
     * @param visible
     * @param duration
     * @param saveDefault 是否保存设置
     */
    public void setDanmuVisible(final boolean visible, final int duration, boolean saveDefault) {
        // The event is posted before anything else, on both show and hide, so listeners hear the
        // new state even when the views are only being restored.
        EventBus.getDefault().post(new DanmuFragmentSwitchEvent(visible));
        if (saveDefault) {
            // Only user actions pass saveDefault, so the setting that applyDanmuSwitchState
            // restores for version 1 reflects the last manual choice.
            LocalStorageProvider.settingsStorage().put("setting_boolean_default_open_danmu", visible).commit();
        }
        danmuSwitch.setChecked(visible);
        if (visible) {
            danmuSwitch.setVisibility(View.VISIBLE);
            ViewHelper.setAlpha(danmuSwitch, 1);
            ViewHelper.setAlpha(switchEndLayout, 0);
            // Showing re-runs the room logic, which may display the room list and set roomSelected
            // false, so polling below can stay off until a room is picked.
            refreshDiscussRooms();
            danmuView.setVisibility(View.VISIBLE);
            syncVoiceManager();
            // Moves the switch back from the collapsed spot to its own place and normal scale; on
            // end the collapsed layout is hidden and disabled and the voice guide is tried.
            ViewPropertyAnimator.animate(danmuSwitch).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewHelper.setAlpha(switchEndLayout, 0);
                    danmuSwitch.setEnabled(true);
                    switchEndLayout.setEnabled(false);
                    switchEndLayout.setVisibility(View.GONE);
                    showLiveVoiceGuide();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).setDuration(duration).translationX(0).translationY(0).scaleX(1).scaleY(1).start();
            // The bottom background slides back up while the composer and audio button fade in
            // over the same duration.
            ViewPropertyAnimator.animate(bgLayout).setDuration(duration).translationY(0);
            ViewPropertyAnimator.animate(editView).setDuration(duration).alpha(1);
            ViewPropertyAnimator.animate(audioButton).setDuration(duration).alpha(1);
            editView.setEnabled(true);
            audioButton.setEnabled(true);
            audioButton.setClickable(true);
            danmuView.start();
            // Polling starts immediately only with a chosen room; otherwise the room list's click
            // path starts it through the settings listener.
            if (roomSelected) {// 未选择房间时，不刷新数据
                loopHelper.startImmediately();
            }
        } else {
            // The collapsed layout is made visible at alpha 0 first so its position can be read as
            // the target of the switch animation.
            switchEndLayout.setVisibility(View.VISIBLE);
            setRoomIndicatorVisible(false);
            danmuView.setVisibility(View.GONE);
            ViewHelper.setAlpha(switchEndLayout, 0);
            ViewHelper.setAlpha(danmuSwitch, 1);
            // Moves the switch onto the collapsed layout's coordinates and enlarges it to 1.2; on
            // end the collapsed layout becomes opaque and clickable and the switch is hidden and
            // disabled.
            ViewPropertyAnimator.animate(danmuSwitch).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    ViewHelper.setAlpha(switchEndLayout, 0);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewHelper.setAlpha(switchEndLayout, 1);
                    ViewHelper.setAlpha(danmuSwitch, 0);
                    danmuSwitch.setEnabled(false);
                    switchEndLayout.setEnabled(true);
                    danmuSwitch.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).setDuration(duration).x(ViewHelper.getX(switchEndLayout)).y(ViewHelper.getY(switchEndLayout))
                    .scaleX(1.2f).scaleY(1.2f).start();
            // The bottom background slides down by its own height, out of the content area, while
            // the composer and audio button fade out and stop taking taps.
            ViewPropertyAnimator.animate(bgLayout).setDuration(duration).translationY(bgLayout.getHeight());
            ViewPropertyAnimator.animate(editView).setDuration(duration).alpha(0);
            ViewPropertyAnimator.animate(audioButton).setDuration(duration).alpha(0);
            editView.setEnabled(false);
            audioButton.setEnabled(false);
            audioButton.setClickable(false);
            // Hiding clears the view and stops polling, so reopening starts from fresh server
            // data.
            danmuView.reset();
            loopHelper.stop();
        }
        syncVoiceManager();
    }

    public void addDanmuBean(DiscussBean bean) {
        if (roomLoader != null) {
            // Recorded first so DanmuLoader's duplicate check drops this item when it arrives
            // again from the server, then shown at once without waiting for a poll.
            roomLoader.addRecentBean(bean);
        }
        if (dataAdapter != null) {
            dataAdapter.pushDanmuBean(bean);
        }
    }

    public void setDanmuOffset(float scale) {
        // Offsets above 1 are ignored; 0 shows the overlay at full height and 1 puts its top at
        // the content bottom. Example: content y 100, height 1000, overlay height 400, offset 0.5
        // gives top 1100 - 200 = 900.
        if (scale > 1) {
            return;
        }
        if (scale == 0) {
            danmuEnabled = true;
        } else if (scale == 1) {
            danmuEnabled = false;
        }
        if (danmuView == null) {
            return;
        }
        float bottom = ViewHelper.getY(contentLayout) + contentLayout.getHeight();
        float newTop = bottom - (int) ((1 - scale) * danmuLayout.getHeight());
        ViewHelper.setY(danmuLayout, newTop);
        syncVoiceManager();
    }

    /**
     * Adapter between the loop helper and the fragment's view; it holds the fragment weakly so it
     * does not keep a destroyed fragment reachable.
     */
    public static class DanmuDataAdapter implements IDataAdapter<List<DiscussBean>> {
        private WeakReference<DanmuFragment> fragmentRef;

        public DanmuDataAdapter(DanmuFragment fragment) {
            fragmentRef = new WeakReference<DanmuFragment>(fragment);
        }

        @Override
        public List<DiscussBean> getData() {
            // No data is kept here: getData is always null and isEmpty always true, because items
            // are handed straight to the view.
            return null;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public void notifyDataChanged(List<DiscussBean> newData, boolean isEmpty) {
            DanmuFragment controller = getFragment();
            if (controller == null) {
                return;
            }

            // Null or empty results, including the null returned when nothing changed on the
            // server, add nothing.
            if (newData == null || newData.isEmpty()) {
                return;
            }

            // Logos of broadcast items are loaded into the shared bitmap cache before the items
            // are queued in the view.
            for (DiscussBean item : newData) {
                if (item.isBroadcast()) {
                    BitmapCache.getInstance().load(item.getLogo());
                }
            }

            controller.danmuView.addPendingItems(newData);
        }

        public void pushDanmuBean(DiscussBean bean) {
            DanmuFragment controller = getFragment();
            // A locally added comment is dropped when the fragment is gone or its view was never
            // bound.
            if (controller == null || controller.danmuView == null) {
                return;
            }
            controller.danmuView.addNewItem(bean);
        }

        private DanmuFragment getFragment() {
            return fragmentRef.get();
        }
    }

    /**
     * Polls the server for comments in pages: a count document gives the total and page size, then
     * pages are read backwards from the newest until the measured items fill the view's remaining
     * width; lastOrderId marks how far items have been loaded.
     */
    public static class DanmuLoader implements LoopTaskHelper.DataSource2<List<DiscussBean>> {
        /**
         * Filled with a base address, the discuss path, a page number or the word count, and a
         * suffix.
         */
        private static final String DANMU_URL_FORMAT = "%s/%s_%s%s";
        private static final int MAX_WINDOW_PAGES = 15;
        private static final int PREFETCH_COUNT = 8; // 最多回溯的页数

        private Gson gson = new Gson();
        private String matchPath;
        private int pageSize;
        private int lastLoadCount;
        private Discuss.ChatRoomNum chatRoomNum;

        /**
         * Used only for its layout figures, the remaining and total width, and for getLaneIndex.
         */
        private final AbsDanmuView.DanmuLayoutInfo danmuView;
        private final Paint largePaint;
        private final Paint smallPaint;
        private final int largeTextSize;
        private final int smallTextSize;
        private final int itemGap;

        private BlacklistDao blockedUserDao;
        private List<String> blockedUids;
        private String roomId;
        private String userId;
        /**
         * Order id of the newest loaded item; -1 means nothing loaded yet, which makes the next
         * fetch an initial one.
         */
        private int lastOrderId = -1;
        /**
         * Room used by the previous fetch; a different non-empty room resets lastOrderId.
         */
        private String lastRoomId = "";
        /**
         * Items added locally through addRecentBean; fetched items with the same id are rejected
         * as duplicates.
         */
        private List<DiscussBean> loadedMessages = new ArrayList<>();

        public DanmuLoader(Context context, String discussKey, String userId, AbsDanmuView.DanmuLayoutInfo danmuView) {
            this.danmuView = danmuView;
            // Text sizes of 16 dp and 14 dp are converted to pixels once, and the paints are used
            // to measure items before they reach the view.
            largeTextSize = ScreenUtils2.dpToPx(App.getContext(), 16);
            largePaint = new Paint();
            largePaint.setTextSize(largeTextSize);
            smallTextSize = ScreenUtils2.dpToPx(App.getContext(), 14);
            smallPaint = new Paint();
            smallPaint.setTextSize(smallTextSize);
            // Gap of 32 dp added after every measured item when summing a page's length.
            itemGap = ScreenUtils2.dpToPx(App.getContext(), 32);

            this.userId = userId;
            blockedUserDao = new BlacklistDao(context);
            // The blocked user ids are read once here and reused for every page.
            blockedUids = blockedUserDao.getBlockedUids();
            if (!TextUtils.isEmpty(discussKey)) {
                // Dashes become slashes, so a key such as x-y-z yields the path x/y/z; an empty
                // key gives an empty path.
                matchPath = discussKey.replaceAll("-", "/");
            } else {
                matchPath = "";
            }
        }

        public Discuss.ChatRoomNum getChatRoomNum() {
            return chatRoomNum;
        }

        /**
         * @return true: 弹幕可以显示
         */
        public boolean isAcceptable(DiscussBean bean) {
            // With no room set every room passes; otherwise an item must belong to the chosen room
            // or to room 3, which measureDanmuWidths measures with the gift layout.
            if (!TextUtils.isEmpty(roomId) && !roomId.equals(bean.room) && !"3".equals(bean.room)) {
                return false;
            }
            // Both the sender and any related user ids are checked against the block list.
            if (blockedUserDao.isBlocked(blockedUids, bean.m_uid)
                    || blockedUserDao.isBlocked(blockedUids, bean.relation_uids)) {
                return false;
            }
            if (isDuplicate(bean)) {
                return false;
            }
            // Only non-duplicate items with non-empty content are shown.
            return !TextUtils.isEmpty(bean.content);
        }

        private boolean isDuplicate(DiscussBean bean) {
            // Linear scan over locally added items by id; null entries are skipped.
            for (DiscussBean pending : loadedMessages) {
                if (pending != null && TextUtils.equals(pending.id, bean.id)) {
                    return true;
                }
            }
            return false;
        }

        @WorkerThread
        public Discuss.ChatRoomNum fetchChatRoomNumSync() {
            Discuss.ChatRoomNum result = null;
            try {
                // Reads the same count document as the polling fetch, but only the chat number;
                // any failure returns null.
                String response = HttpUtils.get(String.format(DANMU_URL_FORMAT, "http://barrage.example/data", matchPath, "count", ".htm"));
                JSONObject responseObj = JsonUtils.parseJsonObject(response);
                int num = responseObj.getIntValue("chat_num");
                String display = responseObj.getString("chat_num_display");
                result = new Discuss.ChatRoomNum(num, display);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        @Override
        public List<DiscussBean> execute() throws Exception {
            return fetchDanmuPage();
        }

        private List<DiscussBean> fetchDanmuPage() throws Exception {
            // Every poll first reads the count document, whose num field is the total number of
            // comments and whose per_page field can set the page size.
            String response = HttpUtils.get(String.format(DANMU_URL_FORMAT, "http://barrage.example/data", matchPath, "count", ".htm"));
            JSONObject responseObj = JsonUtils.parseJsonObject(response);

            // Switching to another non-empty room forces an initial fetch for the new room.
            if (!TextUtils.isEmpty(roomId) && !TextUtils.equals(roomId, lastRoomId)) {
                lastOrderId = -1;
            }
            // The chat number is cached for getChatRoomNum; a parse failure does not stop the
            // comment fetch.
            try {
                int num = responseObj.getIntValue("chat_num");
                String display = responseObj.getString("chat_num_display");
                chatRoomNum = new Discuss.ChatRoomNum(num, display);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int totalCount = responseObj.getIntValue("num");
            // Unchanged total means no new comments: with lastOrderId 44 and num 45 the poll
            // returns null without page requests.
            if (totalCount == lastOrderId + 1) {
                return null;
            }

            // Page size is resolved once per loader: per_page from the server if present and
            // non-zero, else section_num from the config.
            if (pageSize == 0) {
                if (responseObj.containsKey("per_page")) {
                    try {
                        int perPage = responseObj.getIntValue("per_page");
                        pageSize = perPage;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (pageSize == 0) {
                    pageSize = ConfigManager.getConfig().danmu.section_num;
                }
            }

            // Initial fetch starts up to eight pages before the last one, for example last page 20
            // gives start 12 and last page 2 gives start 0; later fetches start at the page
            // holding the next order id.
            boolean initialFetch = lastOrderId + 1 <= 0;
            int lastPage = totalPages(totalCount);
            int startPage;
            if (!initialFetch) {
                startPage = calcPageIndex(lastOrderId + 1, lastPage);
            } else {
                startPage = Math.max(0, lastPage - PREFETCH_COUNT);
            }

            // The newest loaded item's order id becomes the next starting point; an empty result
            // keeps the old value so the same range is tried again.
            List<DiscussBean> messages = loadDanmuRange(startPage, lastPage);
            if (!messages.isEmpty()) {
                lastOrderId = messages.get(messages.size() - 1).order_id;
            }
            lastRoomId = roomId;
            return messages;
        }

        public void measureDanmuWidths(List<DiscussBean> items) {
            if (CollectionUtils.isEmpty(items)) {
                return;
            }
            for (DiscussBean item : items) {
                // Room 3 items are measured with the gift layout, which returns the width array
                // directly.
                if (TextUtils.equals("3", item.room)) {
                    item.textWidth = DanmuView.measureGift(largePaint, smallPaint, item);
                } else {
                    // Other items are split into text and emoji segments with the large paint; the
                    // width is the sum of segment widths, using an emoji's bitmap width, for
                    // example 40 + 32 + 60 = 132, stored as a one-element array.
                    item.danmuStrList = AbsDanmuView.buildSegments(largePaint, item.content);
                    if (!CollectionUtils.isEmpty(item.danmuStrList)) {
                        int measuredWidth = 0;
                        for (AbsDanmuView.DanmuSegment segment : item.danmuStrList) {
                            measuredWidth += segment.emoji ? segment.bitmap.getWidth() : segment.width;
                        }
                        item.textWidth = new int[1];
                        item.textWidth[0] = measuredWidth;
                    }
                }
            }
        }

        /**
         * 加载服务器中json数据。
         *
         * @param fromPage 从第几页加载
         * @param toPage   加载到第几页
         * @return 数据串
         */
        private List<DiscussBean> loadDanmuRange(int fromPage, int toPage) {
            // Walks from toPage down to fromPage, prepending each page so the result stays oldest
            // first, and stops once the items fill the view.
            List<DiscussBean> dataList = new ArrayList<>();
            int pageCount = 0;
            int page = toPage;
            while (page >= fromPage) {
                pageCount++;
                float buttonLength = 0;
                float initialPosition = 0;
                final AbsDanmuView.DanmuLayoutInfo danmuView = this.danmuView;
                if (danmuView != null) {
                    // Remaining width is the target and total width the starting position; without
                    // a view both are 0, so the first page already satisfies the stop test.
                    buttonLength = danmuView.getRemainWidth();
                    initialPosition = danmuView.getTotalWidth();
                }

                try {
                    String response = HttpUtils.get(String.format(DANMU_URL_FORMAT, "http://barrage.example/data", matchPath, page, ".htm"));
                    List<DiscussBean> pageData = gson.fromJson(response, new TypeToken<List<DiscussBean>>() {
                    }.getType());

                    /*先排除已加载过的，要不然下方measureDanmuWidths时影响排列宽度*/
                    List<DiscussBean> rejectedList = new ArrayList<>();
                    Iterator<DiscussBean> iterator = pageData.iterator();
                    // Drops the leading run of items at or below lastOrderId, stopping at the
                    // first newer item; this happens before measuring so old items do not count
                    // toward the filled width.
                    while (iterator.hasNext() && iterator.next().order_id <= lastOrderId) {
                        iterator.remove();
                    }
                    // Rejected items are collected and removed after the loop, since removing
                    // during a for-each would break the iteration.
                    for (DiscussBean bean : pageData) {
                        if (!isAcceptable(bean)) {
                            rejectedList.add(bean);
                        }
                    }
                    pageData.removeAll(rejectedList);
                    measureDanmuWidths(pageData);
                    dataList.addAll(0, pageData);

                    float pageLength = 0;
                    // The length is summed over everything gathered so far, not only this page, so
                    // it grows as older pages are prepended.
                    for (int i = 0; i < dataList.size(); i++) {
                        DiscussBean item = dataList.get(i);
                        if (item.textWidth != null) {
                            for (int width : item.textWidth) {
                                pageLength += width;
                            }
                            pageLength += itemGap; // spacing at end
                        }
                    }
                    float occupiedLength = initialPosition + pageLength;

                    // While the items still fall short of the remaining width the previous page is
                    // fetched. Example: remaining 2000, start 500, page 1200 gives 1700, so one
                    // more page; adding 600 gives 2300 and the loop stops.
                    if (!(buttonLength <= occupiedLength)) {
                        page--;
                        continue;
                    }
                    // The part beyond the remaining width, 300 in that example, is passed to the
                    // view's getLaneIndex.
                    float overflowLength = occupiedLength - buttonLength;
                    if (this.danmuView != null) {
                        this.danmuView.getLaneIndex(overflowLength);
                    }
                } catch (Exception e) {
                    // A failed page request or parse ends the walk, keeping the pages already
                    // gathered.
                    e.printStackTrace();
                }
                break;
            }
            // Counts pages requested in this call, including a page whose request failed.
            lastLoadCount = pageCount;
            return dataList;
        }

        private int calcPageIndex(int startOrderId, int lastPage) {
            int page;
            // Order id 0 or below maps to the last page; otherwise it is ceiling(id / pageSize) -
            // 1. With pageSize 20, id 41 gives 2 and id 40 gives 1; the result is never more than
            // eight pages before lastPage.
            if (startOrderId <= 0) {
                page = lastPage;
            } else {
                page = startOrderId / pageSize + (startOrderId % pageSize == 0 ? 0 : 1) - 1;
            }
            if (lastPage - page > PREFETCH_COUNT) {
                return lastPage - PREFETCH_COUNT;
            }
            return page;
        }

        private int totalPages(int totalCount) {
            // Zero-based index of the last page: with pageSize 20, a total of 45 gives 2, 40 gives
            // 1, and 0 gives -1, which makes loadDanmuRange return an empty list.
            return (totalCount / pageSize + (totalCount % pageSize == 0 ? 0 : 1)) - 1;
        }

        public void addRecentBean(DiscussBean bean) {
            loadedMessages.add(bean);
        }

        public int getLastLoadCount() {
            return lastLoadCount;
        }

        public void onRangeChanged(int firstVisibleItem, int lastVisibleItem) {

        }
    }

    /**
     * Inner adapter so each row can use the fragment's context, joinTask and settings; each row
     * shows a room's name and its day or night icon.
     */
    public class RoomIndicatorAdapter extends Indicator.IndicatorAdapter {

        public ArrayList<DiscussRoom> rooms = new ArrayList<>();

        public RoomIndicatorAdapter(ArrayList<DiscussRoom> discussRooms) {
            rooms = discussRooms;
        }

        @Override
        public int getCount() {
            return rooms.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Without a context no row is inflated and the method returns the null convertView.
            if (convertView == null) {
                Context context = getContext();
                LayoutInflater inflater = null;
                if (context != null) {
                    inflater = LayoutInflater.from(context);
                }
                if (inflater != null) {
                    convertView = inflater.inflate(R.layout.item_room, parent, false);
                }
            }

            if (convertView != null) {
                TextView tv_room_name = (TextView) convertView.findViewById(R.id.item_room_name);
                ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                View rl_button_layout = convertView.findViewById(R.id.item_room_button_rl);
                final DiscussRoom discussRoom = rooms.get(position);

                tv_room_name.setText(rooms.get(position).name);
                ImageLoader.loadImage(iv_icon, discussRoom.getIcon(AppThemeModeManager.getInstance().isNightModeSaved()));

                rl_button_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without an auth cookie the choice is written straight to settings as
                        // id,name, which fires prefsListener; with one, a join task runs instead
                        // and any unfinished earlier one is cancelled.
                        if (!ConfigManager.hasAuthCookie()) {
                            LocalStorageProvider.settingsStorage().putAndCommit("live_discuss_room_value", discussRoom.id + "," + discussRoom.name);
                        } else {
                            if (joinTask != null && joinTask.getStatus() != AsyncTask.Status.FINISHED) {
                                joinTask.cancel(true);
                            }
                            joinTask = new ChatRoomSelectTask(discussRoom.id, discussRoom.name, getApplicationContext()).execute(new Void[0]);
                        }
                    }
                });
            }

            return convertView;
        }
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }


    SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // A change of the stored room marks a room as selected before any checks; an unknown
            // id or missing room list then ends handling without touching the loader.
            if ("live_discuss_room_value".equals(key)) {// 聊天室监听
                roomSelected = true;
                String ss = LocalStorageProvider.settingsStorage().get(key, "");
                String[] split = ss.split(",");
                boolean b = false;
                if (discussRooms == null) {
                    return;
                }
                for (DiscussRoom discussRoom : discussRooms) {
                    if (discussRoom.id.equals(split[0])) {
                        b = true;
                        break;
                    }
                }
                if (!b) {
                    return;
                }

                // The loader's room is set only when the value holds both id and name parts.
                if (roomLoader != null && split.length > 1) {
                    roomLoader.setRoomId(split[0]);
                }


                // Polling starts only while the detail panel's discuss view is open and the loop
                // is idle, so an active loop is not restarted.
                if (isLiveVoiceManagerReady() && loopHelper != null && !loopHelper.isRunning()) {
                    loopHelper.startImmediately();
                }

                // The room list is hidden once a choice is applied.
                if (roomIndicator.getVisibility() == View.VISIBLE) {
                    setRoomIndicatorVisible(false);
                }
            }
        }
    };


    private void setRoomIndicatorVisible(boolean visible) {
        // Every show or hide also notifies the detail screen view through pauseVoiceManager, even
        // when the indicator is null.
        if (roomIndicator != null) {
            roomIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        pauseVoiceManager();
    }

}
